/*
 * Binds the twelve required descendants of a LinearLayout-rooted layout to public final fields, so
 * callers reach them without their own lookups; they include a RecyclerView, two EnterpriseButtons
 * and several text views. Either inflate overload inflates the layout and hands the root to bind.
 * bind resolves every id in turn and builds the object only when all twelve are present, otherwise
 * throwing with the id of the first absent one. The binding holds no other state and does not
 * change after construction.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseButton;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class L4CitipointsBinding implements ViewBinding {
  /**
   * Root of the inflated tree; every child field below is found within it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout accViewRl;

  @NonNull
  public final EnterpriseButton giftButton;

  @NonNull
  public final LinearLayout guestLayout;

  @NonNull
  public final MenuIconTextView modalClose;

  @NonNull
  public final EnterpriseTextView modalDescription;

  @NonNull
  public final EnterpriseTextView modalHeader;

  @NonNull
  public final EnterpriseTextView modalQuestion;

  @NonNull
  public final EnterpriseButton notNowButton;

  @NonNull
  public final EnterpriseTextView onSuccessButton;

  @NonNull
  public final FrameLayout onSuccessFl;

  @NonNull
  public final LinearLayout percentChildItemsLl;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private: bind is the only caller, which is what lets every parameter be declared non-null.
   */
  private L4CitipointsBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout accViewRl,
      @NonNull EnterpriseButton giftButton, @NonNull LinearLayout guestLayout,
      @NonNull MenuIconTextView modalClose, @NonNull EnterpriseTextView modalDescription,
      @NonNull EnterpriseTextView modalHeader, @NonNull EnterpriseTextView modalQuestion,
      @NonNull EnterpriseButton notNowButton, @NonNull EnterpriseTextView onSuccessButton,
      @NonNull FrameLayout onSuccessFl, @NonNull LinearLayout percentChildItemsLl,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.accViewRl = accViewRl;
    this.giftButton = giftButton;
    this.guestLayout = guestLayout;
    this.modalClose = modalClose;
    this.modalDescription = modalDescription;
    this.modalHeader = modalHeader;
    this.modalQuestion = modalQuestion;
    this.notNowButton = notNowButton;
    this.onSuccessButton = onSuccessButton;
    this.onSuccessFl = onSuccessFl;
    this.percentChildItemsLl = percentChildItemsLl;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static L4CitipointsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for an unattached inflate; the caller must add the result to a container before it
    // shows.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static L4CitipointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here is fixed regardless of attachToParent. The inflater uses parent only for
    // layout params, and the manual addView below does the attaching, so the returned view is
    // always the new root and never the parent.
    View root = inflater.inflate(R.layout.l4_citipoints, parent, false);
    // With attachToParent true and parent null, addView on null throws NullPointerException, so
    // the flag is only valid with a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static L4CitipointsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // findViewById walks the root and all its descendants, so an id may sit at any depth. Ids are
    // tried in field order, so with modal_header and recyclerView both absent the error names
    // modal_header.
    missingId: {
      id = R.id.acc_view_rl;
      RelativeLayout accViewRl = rootView.findViewById(id);
      if (accViewRl == null) {
        break missingId;
      }

      id = R.id.gift_button;
      EnterpriseButton giftButton = rootView.findViewById(id);
      if (giftButton == null) {
        break missingId;
      }

      id = R.id.guest_layout;
      LinearLayout guestLayout = rootView.findViewById(id);
      if (guestLayout == null) {
        break missingId;
      }

      id = R.id.modal_close;
      MenuIconTextView modalClose = rootView.findViewById(id);
      if (modalClose == null) {
        break missingId;
      }

      id = R.id.modal_description;
      EnterpriseTextView modalDescription = rootView.findViewById(id);
      if (modalDescription == null) {
        break missingId;
      }

      id = R.id.modal_header;
      EnterpriseTextView modalHeader = rootView.findViewById(id);
      if (modalHeader == null) {
        break missingId;
      }

      id = R.id.modal_question;
      EnterpriseTextView modalQuestion = rootView.findViewById(id);
      if (modalQuestion == null) {
        break missingId;
      }

      id = R.id.not_now_button;
      EnterpriseButton notNowButton = rootView.findViewById(id);
      if (notNowButton == null) {
        break missingId;
      }

      id = R.id.on_success_button;
      EnterpriseTextView onSuccessButton = rootView.findViewById(id);
      if (onSuccessButton == null) {
        break missingId;
      }

      id = R.id.on_success_fl;
      FrameLayout onSuccessFl = rootView.findViewById(id);
      if (onSuccessFl == null) {
        break missingId;
      }

      id = R.id.percent_child_items_ll;
      LinearLayout percentChildItemsLl = rootView.findViewById(id);
      if (percentChildItemsLl == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the root is cast to LinearLayout, so a
      // layout with another root type fails here with ClassCastException.
      return new L4CitipointsBinding((LinearLayout) rootView, accViewRl, giftButton, guestLayout,
          modalClose, modalDescription, modalHeader, modalQuestion, notNowButton, onSuccessButton,
          onSuccessFl, percentChildItemsLl, recyclerView);
    }
    // The resource name, in package:type/entry form, is what appears in the message, which makes
    // the failing id readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    // A runtime NullPointerException keeps bind free of a throws clause; nothing here catches it,
    // so it reaches the caller of inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
