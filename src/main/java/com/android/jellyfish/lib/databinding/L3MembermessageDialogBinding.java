/*
 * Binds the third-level member message dialog, a LinearLayout root holding a title, header, close
 * control, message list and a verification section. inflate creates the view detached, attaches it
 * only on request, and passes it to bind. bind fetches all five children by ID in a fixed order
 * and fails fast on the first missing one. The resulting binding keeps direct references, so
 * callers reach each view without further lookups.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class L3MembermessageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EnterpriseTextView messageTitle;

  @NonNull
  public final RecyclerView mmRecyclerView;

  @NonNull
  public final MenuIconTextView modalClose;

  @NonNull
  public final EnterpriseTextView modalHeader;

  @NonNull
  public final LinearLayout verifyMessageLayout;

  private L3MembermessageDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EnterpriseTextView messageTitle, @NonNull RecyclerView mmRecyclerView,
      @NonNull MenuIconTextView modalClose, @NonNull EnterpriseTextView modalHeader,
      @NonNull LinearLayout verifyMessageLayout) {
    this.rootView = rootView;
    this.messageTitle = messageTitle;
    this.mmRecyclerView = mmRecyclerView;
    this.modalClose = modalClose;
    this.modalHeader = modalHeader;
    this.verifyMessageLayout = verifyMessageLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static L3MembermessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach, leaving the caller to place getRoot in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static L3MembermessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflation detached. The separate addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.l3_membermessage_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static L3MembermessageDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // id is set before each search, so a break leaves the failing ID behind. Example: if
    // mm_recycler_view is absent, message_title was already found, and the message names
    // mm_recycler_view.
    missingId: {
      id = R.id.message_title;
      EnterpriseTextView messageTitle = rootView.findViewById(id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.mm_recycler_view;
      RecyclerView mmRecyclerView = rootView.findViewById(id);
      if (mmRecyclerView == null) {
        break missingId;
      }

      // modal_close and modal_header are the same IDs the second-level dialog uses. Each binding
      // searches only beneath its own root, so the shared names do not collide.
      id = R.id.modal_close;
      MenuIconTextView modalClose = rootView.findViewById(id);
      if (modalClose == null) {
        break missingId;
      }

      id = R.id.modal_header;
      EnterpriseTextView modalHeader = rootView.findViewById(id);
      if (modalHeader == null) {
        break missingId;
      }

      id = R.id.verify_message_layout;
      LinearLayout verifyMessageLayout = rootView.findViewById(id);
      if (verifyMessageLayout == null) {
        break missingId;
      }

      // All five children are non-null here. Casting the root last means a wrong root type shows
      // up as ClassCastException, not a missing-ID error.
      return new L3MembermessageDialogBinding((LinearLayout) rootView, messageTitle, mmRecyclerView,
          modalClose, modalHeader, verifyMessageLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
