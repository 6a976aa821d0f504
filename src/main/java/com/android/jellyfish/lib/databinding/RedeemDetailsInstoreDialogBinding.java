/*
 * Binds the redeem_details_instore_dialog layout, whose LinearLayout root holds a close Button and
 * a dialogClose ImageView. inflate creates the layout, optionally adds it to a parent and passes
 * the root to bind. bind finds both views by id and throws a NullPointerException naming the first
 * one that is absent.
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

public final class RedeemDetailsInstoreDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageView dialogClose;

  private RedeemDetailsInstoreDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClose, @NonNull ImageView dialogClose) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.dialogClose = dialogClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedeemDetailsInstoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedeemDetailsInstoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root gets the parent's layout params without being added twice.
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.redeem_details_instore_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedeemDetailsInstoreDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_close is checked first, so if both views are missing the message names btn_close.
      id = R.id.btn_close;
      Button btnClose = (Button) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.dialogClose;
      ImageView dialogClose = (ImageView) rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      // RedeemDetailsOnlineDialogBinding looks up these same two ids. Only the inflated layout
      // resource differs between the two classes.
      return new RedeemDetailsInstoreDialogBinding((LinearLayout) rootView, btnClose, dialogClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
