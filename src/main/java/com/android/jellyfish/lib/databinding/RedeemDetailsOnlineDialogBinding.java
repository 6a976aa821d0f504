/*
 * Binds the redeem_details_online_dialog layout, whose LinearLayout root holds a close Button and
 * a dialogClose ImageView. inflate creates the layout, adds it to the parent only on request, and
 * passes the root to bind. bind finds both views by id and throws a NullPointerException naming
 * the first one missing.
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

public final class RedeemDetailsOnlineDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageView dialogClose;

  private RedeemDetailsOnlineDialogBinding(@NonNull LinearLayout rootView,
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
  public static RedeemDetailsOnlineDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedeemDetailsOnlineDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root its layout params. The root joins the parent
    // only through the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.redeem_details_online_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedeemDetailsOnlineDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so if both views are absent the break happens here and the
      // message names btn_close.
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

      return new RedeemDetailsOnlineDialogBinding((LinearLayout) rootView, btnClose, dialogClose);
    }
    // getResourceName renders the failed id as package:id/entry text, for example ending in
    // id/dialogClose when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
