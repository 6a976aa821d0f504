/*
 * Wraps the views of the coupon-center dialog layout in typed, non-null fields. The layout is
 * either inflated here or an already inflated root is passed in. Both inflate overloads end in
 * bind. bind looks up each required child by id and throws as soon as one is absent, so a binding
 * is only ever built once all three views are found.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.CheckBoxOpenSans;

/**
 * View binding for the after_login_coupon_center_dialog layout.
 */
public final class AfterLoginCouponCenterDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout, so a root of any other type
   * fails there with a ClassCastException before any field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final CheckBoxOpenSans dontShowCheckbox;

  private AfterLoginCouponCenterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClose, @NonNull ImageView dialogClose,
      @NonNull CheckBoxOpenSans dontShowCheckbox) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.dialogClose = dialogClose;
    this.dontShowCheckbox = dontShowCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AfterLoginCouponCenterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AfterLoginCouponCenterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters. Attaching is
    // left to the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.after_login_coupon_center_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AfterLoginCouponCenterDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept in id.
    int id;
    missingId: {
      id = R.id.btn_close;
      Button btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.dialogClose;
      ImageView dialogClose = rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dont_show_checkbox;
      CheckBoxOpenSans dontShowCheckbox = rootView.findViewById(id);
      if (dontShowCheckbox == null) {
        break missingId;
      }

      // findViewById searches the root and all its descendants, so each child may sit at any depth
      // in the layout.
      return new AfterLoginCouponCenterDialogBinding((LinearLayout) rootView, btnClose,
          dialogClose, dontShowCheckbox);
    }
    // Reached only through a break. For example, if btn_close and dialogClose are found but
    // dont_show_checkbox is not, id still holds R.id.dont_show_checkbox, so the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
