/*
 * Binds the before_login_coupon_center_dialog layout: a root LinearLayout holding two Buttons, two
 * ImageViews and three bold text views for the offer. inflate builds the tree and hands it to
 * bind, which resolves all seven children by ID before calling the private constructor. Any
 * instance therefore has every field set. When one ID is absent, bind throws and no binding is
 * returned.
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
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class BeforeLoginCouponCenterDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextViewSansBold offerDescription;

  @NonNull
  public final TextViewSansBold offerExpiresDate;

  @NonNull
  public final TextViewSansBold offerExpiresTitle;

  @NonNull
  public final ImageView offerHighlight;

  /**
   * Stores the views bind found; getRoot later returns the same root passed here.
   */
  private BeforeLoginCouponCenterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClose, @NonNull Button btnLogin, @NonNull ImageView dialogClose,
      @NonNull TextViewSansBold offerDescription, @NonNull TextViewSansBold offerExpiresDate,
      @NonNull TextViewSansBold offerExpiresTitle, @NonNull ImageView offerHighlight) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnLogin = btnLogin;
    this.dialogClose = dialogClose;
    this.offerDescription = offerDescription;
    this.offerExpiresDate = offerExpiresDate;
    this.offerExpiresTitle = offerExpiresTitle;
    this.offerHighlight = offerHighlight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeforeLoginCouponCenterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeforeLoginCouponCenterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation and the optional addView handles attaching, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.before_login_coupon_center_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeforeLoginCouponCenterDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Checks run in field order. With dialogClose and offer_highlight both missing, id holds
    // R.id.dialogClose when the block exits, so that is the name reported.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.dialogClose;
      // The ImageView and TextViewSansBold locals cast the found view on assignment, so a view of
      // another class under these IDs throws ClassCastException instead of the missing-view error.
      ImageView dialogClose = rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.offer_description;
      TextViewSansBold offerDescription = rootView.findViewById(id);
      if (offerDescription == null) {
        break missingId;
      }

      id = R.id.offer_expires_date;
      TextViewSansBold offerExpiresDate = rootView.findViewById(id);
      if (offerExpiresDate == null) {
        break missingId;
      }

      id = R.id.offer_expires_title;
      TextViewSansBold offerExpiresTitle = rootView.findViewById(id);
      if (offerExpiresTitle == null) {
        break missingId;
      }

      id = R.id.offer_highlight;
      ImageView offerHighlight = rootView.findViewById(id);
      if (offerHighlight == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new BeforeLoginCouponCenterDialogBinding((LinearLayout) rootView, btnClose, btnLogin,
          dialogClose, offerDescription, offerExpiresDate, offerExpiresTitle, offerHighlight);
    }
    // getResourceName maps the last searched ID to its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
