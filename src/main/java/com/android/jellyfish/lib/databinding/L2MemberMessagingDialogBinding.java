/*
 * Binds the second-level member messaging dialog, a LinearLayout root holding seven required
 * children. These are a header, a close control, a RecyclerView, an ImageView, and a guest section
 * with a login button and a join link. inflate builds the layout detached, attaches it to a parent
 * only on request, and hands it to bind. bind resolves every child by ID before casting the root.
 * A missing child aborts with a NullPointerException naming its resource, so callers get either a
 * complete binding or none.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseButton;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class L2MemberMessagingDialogBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the view it receives to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout guestLayout;

  @NonNull
  public final EnterpriseTextView joinFreeLink;

  @NonNull
  public final RecyclerView l2MmRecyclerView;

  @NonNull
  public final EnterpriseButton loginButton;

  @NonNull
  public final MenuIconTextView modalClose;

  @NonNull
  public final EnterpriseTextView modalHeader;

  @NonNull
  public final ImageView noAlertsView;

  private L2MemberMessagingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout guestLayout, @NonNull EnterpriseTextView joinFreeLink,
      @NonNull RecyclerView l2MmRecyclerView, @NonNull EnterpriseButton loginButton,
      @NonNull MenuIconTextView modalClose, @NonNull EnterpriseTextView modalHeader,
      @NonNull ImageView noAlertsView) {
    this.rootView = rootView;
    this.guestLayout = guestLayout;
    this.joinFreeLink = joinFreeLink;
    this.l2MmRecyclerView = l2MmRecyclerView;
    this.loginButton = loginButton;
    this.modalClose = modalClose;
    this.modalHeader = modalHeader;
    this.noAlertsView = noAlertsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static L2MemberMessagingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: passes a null parent and no attach, so getRoot is not yet in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static L2MemberMessagingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent contribute layout parameters only. The explicit
    // addView then attaches, and it throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.l2_member_messaging_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static L2MemberMessagingDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run in field order. The first null leaves its ID in id and jumps past the return to
    // the error path.
    missingId: {
      id = R.id.guest_layout;
      LinearLayout guestLayout = rootView.findViewById(id);
      if (guestLayout == null) {
        break missingId;
      }

      id = R.id.join_free_link;
      EnterpriseTextView joinFreeLink = rootView.findViewById(id);
      if (joinFreeLink == null) {
        break missingId;
      }

      id = R.id.l2_mm_recycler_view;
      // The declared type drives an implicit cast: a view with this ID that isn't a RecyclerView
      // throws ClassCastException instead of reaching the missing-ID report.
      RecyclerView l2MmRecyclerView = rootView.findViewById(id);
      if (l2MmRecyclerView == null) {
        break missingId;
      }

      id = R.id.login_button;
      EnterpriseButton loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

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

      id = R.id.no_alerts_view;
      ImageView noAlertsView = rootView.findViewById(id);
      if (noAlertsView == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all seven lookups succeed, so a wrong root
      // type surfaces as ClassCastException rather than the missing-ID error.
      return new L2MemberMessagingDialogBinding((LinearLayout) rootView, guestLayout, joinFreeLink,
          l2MmRecyclerView, loginButton, modalClose, modalHeader, noAlertsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
