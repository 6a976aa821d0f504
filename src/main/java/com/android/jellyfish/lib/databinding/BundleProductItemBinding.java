/*
 * Holds typed references to the views of the bundle_product_item layout so callers can reach its
 * rating bar, image, texts and icons without repeated lookups. Both inflate overloads end in bind,
 * which finds each required child by id under the given root, stops at the first one that is
 * absent, and builds an instance only once all eight are present. Each instance keeps references
 * into one inflated view tree and shares no state with other instances.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class BundleProductItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RatingBar bProductRatingbar;

  @NonNull
  public final MenuIconTextView checkmarkIcon;

  @NonNull
  public final FrameLayout flImage;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextViewSansBold lblTitle;

  @NonNull
  public final TextViewSansBold notavailableText;

  @NonNull
  public final TextViewOpenSansRegular productPriceText;

  @NonNull
  public final MenuIconTextView rightArrowIcon;

  /**
   * Private, so bind is the only way to build one; by then every argument has been checked for
   * null, which is what the NonNull annotations on the fields rely on.
   */
  private BundleProductItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RatingBar bProductRatingbar, @NonNull MenuIconTextView checkmarkIcon,
      @NonNull FrameLayout flImage, @NonNull ImageView ivImage, @NonNull TextViewSansBold lblTitle,
      @NonNull TextViewSansBold notavailableText,
      @NonNull TextViewOpenSansRegular productPriceText,
      @NonNull MenuIconTextView rightArrowIcon) {
    this.rootView = rootView;
    this.bProductRatingbar = bProductRatingbar;
    this.checkmarkIcon = checkmarkIcon;
    this.flImage = flImage;
    this.ivImage = ivImage;
    this.lblTitle = lblTitle;
    this.notavailableText = notavailableText;
    this.productPriceText = productPriceText;
    this.rightArrowIcon = rightArrowIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BundleProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BundleProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the call return the layout's own root rather than parent, which
    // bind needs, while parent still supplies layout parameters; attaching is done by hand below.
    View root = inflater.inflate(R.layout.bundle_product_item, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this throws NullPointerException
      // before bind is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BundleProductItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks run in field order, so when several views are absent the message names the first of
    // them: b_product_ratingbar before checkmark_icon, and so on.
    missingId: {
      id = R.id.b_product_ratingbar;
      // Assigning the generic result to a typed local casts it, so a view with this id but an
      // unrelated class throws ClassCastException instead of breaking out.
      RatingBar bProductRatingbar = rootView.findViewById(id);
      if (bProductRatingbar == null) {
        break missingId;
      }

      id = R.id.checkmark_icon;
      MenuIconTextView checkmarkIcon = rootView.findViewById(id);
      if (checkmarkIcon == null) {
        break missingId;
      }

      id = R.id.fl_image;
      FrameLayout flImage = rootView.findViewById(id);
      if (flImage == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextViewSansBold lblTitle = rootView.findViewById(id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.notavailable_text;
      TextViewSansBold notavailableText = rootView.findViewById(id);
      if (notavailableText == null) {
        break missingId;
      }

      id = R.id.product_price_text;
      TextViewOpenSansRegular productPriceText = rootView.findViewById(id);
      if (productPriceText == null) {
        break missingId;
      }

      id = R.id.right_arrow_icon;
      MenuIconTextView rightArrowIcon = rootView.findViewById(id);
      if (rightArrowIcon == null) {
        break missingId;
      }

      return new BundleProductItemBinding((RelativeLayout) rootView, bProductRatingbar,
          checkmarkIcon, flImage, ivImage, lblTitle, notavailableText, productPriceText,
          rightArrowIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
