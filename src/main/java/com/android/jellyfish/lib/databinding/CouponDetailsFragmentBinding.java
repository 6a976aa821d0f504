/*
 * Wraps the coupon_details_fragment layout, whose root is a ScrollView, and holds twelve of its
 * child views as final fields. The views are a button, images, a progress bar, two linear layouts
 * and several text views. Both inflate overloads inflate the layout and pass the resulting tree to
 * bind. bind looks up every child and throws before construction if any is absent, so every field
 * can be used without null checks. getRoot gives callers the ScrollView to install as a fragment
 * or container view.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;
import com.android.sears.corenative.customviews.TextViewSansBold;

/**
 * A view binding class for the layout coupon_details_fragment.xml.
 */
public final class CouponDetailsFragmentBinding implements ViewBinding {
  /**
   * The scrolling root; it is returned as a ScrollView by getRoot and is not itself a public
   * field.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnLoadCoupon;

  @NonNull
  public final ImageView couponBarcode;

  @NonNull
  public final LinearLayout couponDetailsLayout;

  @NonNull
  public final TextViewSansBold couponExpireStatus;

  @NonNull
  public final ImageView couponImage;

  @NonNull
  public final TextViewSansBold couponRedemableStatus;

  @NonNull
  public final ProgressBar couponSpinner;

  @NonNull
  public final TextViewSansBold couponTitle;

  @NonNull
  public final TextViewSans descText;

  @NonNull
  public final TextViewSans descTitle;

  @NonNull
  public final LinearLayout detailsNotAvailable;

  @NonNull
  public final TextViewSans disclaimerText;

  /**
   * Reachable only through bind, which checks all twelve arguments before calling it.
   */
  private CouponDetailsFragmentBinding(@NonNull ScrollView rootView, @NonNull Button btnLoadCoupon,
      @NonNull ImageView couponBarcode, @NonNull LinearLayout couponDetailsLayout,
      @NonNull TextViewSansBold couponExpireStatus, @NonNull ImageView couponImage,
      @NonNull TextViewSansBold couponRedemableStatus, @NonNull ProgressBar couponSpinner,
      @NonNull TextViewSansBold couponTitle, @NonNull TextViewSans descText,
      @NonNull TextViewSans descTitle, @NonNull LinearLayout detailsNotAvailable,
      @NonNull TextViewSans disclaimerText) {
    this.rootView = rootView;
    this.btnLoadCoupon = btnLoadCoupon;
    this.couponBarcode = couponBarcode;
    this.couponDetailsLayout = couponDetailsLayout;
    this.couponExpireStatus = couponExpireStatus;
    this.couponImage = couponImage;
    this.couponRedemableStatus = couponRedemableStatus;
    this.couponSpinner = couponSpinner;
    this.couponTitle = couponTitle;
    this.descText = descText;
    this.descTitle = descTitle;
    this.detailsNotAvailable = detailsNotAvailable;
    this.disclaimerText = disclaimerText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the layout's root params are not resolved against a container; use
    // the three-argument form when the view goes into one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so the returned view is the inflated ScrollView itself; attaching,
    // when asked, is done separately below.
    View root = inflater.inflate(R.layout.coupon_details_fragment, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponDetailsFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so it still identifies the failing view once control leaves
    // the block.
    int id;
    // Each findViewById searches the root and its descendants; the first miss breaks out, and
    // later views are never looked up.
    missingId: {
      id = R.id.btn_load_coupon;
      Button btnLoadCoupon = rootView.findViewById(id);
      if (btnLoadCoupon == null) {
        break missingId;
      }

      id = R.id.coupon_barcode;
      ImageView couponBarcode = rootView.findViewById(id);
      if (couponBarcode == null) {
        break missingId;
      }

      id = R.id.coupon_details_layout;
      LinearLayout couponDetailsLayout = rootView.findViewById(id);
      if (couponDetailsLayout == null) {
        break missingId;
      }

      id = R.id.coupon_expire_status;
      TextViewSansBold couponExpireStatus = rootView.findViewById(id);
      if (couponExpireStatus == null) {
        break missingId;
      }

      id = R.id.coupon_image;
      ImageView couponImage = rootView.findViewById(id);
      if (couponImage == null) {
        break missingId;
      }

      id = R.id.coupon_redemable_status;
      TextViewSansBold couponRedemableStatus = rootView.findViewById(id);
      if (couponRedemableStatus == null) {
        break missingId;
      }

      id = R.id.coupon_spinner;
      ProgressBar couponSpinner = rootView.findViewById(id);
      if (couponSpinner == null) {
        break missingId;
      }

      id = R.id.coupon_title;
      TextViewSansBold couponTitle = rootView.findViewById(id);
      if (couponTitle == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextViewSans descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.desc_title;
      TextViewSans descTitle = rootView.findViewById(id);
      if (descTitle == null) {
        break missingId;
      }

      id = R.id.details_not_available;
      LinearLayout detailsNotAvailable = rootView.findViewById(id);
      if (detailsNotAvailable == null) {
        break missingId;
      }

      id = R.id.disclaimer_text;
      TextViewSans disclaimerText = rootView.findViewById(id);
      if (disclaimerText == null) {
        break missingId;
      }

      // Casting to ScrollView means bind accepts only a tree whose root is a ScrollView, and any
      // other type throws ClassCastException.
      return new CouponDetailsFragmentBinding((ScrollView) rootView, btnLoadCoupon, couponBarcode,
          couponDetailsLayout, couponExpireStatus, couponImage, couponRedemableStatus,
          couponSpinner, couponTitle, descText, descTitle, detailsNotAvailable, disclaimerText);
    }
    // For example, if the first eleven lookups succeed and disclaimer_text fails, the message
    // carries the full resource name of disclaimer_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
