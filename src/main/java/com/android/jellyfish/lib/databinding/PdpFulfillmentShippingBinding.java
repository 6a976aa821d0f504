/*
 * Wraps ten public view fields of the pdp_fulfillment_shipping layout, whose RelativeLayout root
 * doubles as the shipping field. The inflate overloads inflate the layout and hand the root to
 * bind. bind looks up nine child ids in a fixed order and either throws with the first missing
 * id's resource name or builds the holder.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class PdpFulfillmentShippingBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MenuIconTextView accArrow;

  @NonNull
  public final RadioButton radioBtn;

  /**
   * This is the same object as the root; bind sets it from rootView, not from a lookup.
   */
  @NonNull
  public final RelativeLayout shipping;

  @NonNull
  public final TextViewOpenSansRegular shippingAvailability;

  @NonNull
  public final TextViewSansBold shippingFreeText;

  @NonNull
  public final ImageView shippingHorizontalBar;

  @NonNull
  public final RelativeLayout shippingInfo;

  @NonNull
  public final TextViewOpenSansRegular shippingSoonestDate;

  @NonNull
  public final TextViewSansBold shippingStock;

  @NonNull
  public final TextViewSansBold shippingTitle;

  /**
   * The constructor is private, so bind is the only way to build one, after all nine lookups have
   * succeeded.
   */
  private PdpFulfillmentShippingBinding(@NonNull RelativeLayout rootView,
      @NonNull MenuIconTextView accArrow, @NonNull RadioButton radioBtn,
      @NonNull RelativeLayout shipping,
      @NonNull TextViewOpenSansRegular shippingAvailability,
      @NonNull TextViewSansBold shippingFreeText,
      @NonNull ImageView shippingHorizontalBar,
      @NonNull RelativeLayout shippingInfo,
      @NonNull TextViewOpenSansRegular shippingSoonestDate,
      @NonNull TextViewSansBold shippingStock, @NonNull TextViewSansBold shippingTitle) {
    this.rootView = rootView;
    this.accArrow = accArrow;
    this.radioBtn = radioBtn;
    this.shipping = shipping;
    this.shippingAvailability = shippingAvailability;
    this.shippingFreeText = shippingFreeText;
    this.shippingHorizontalBar = shippingHorizontalBar;
    this.shippingInfo = shippingInfo;
    this.shippingSoonestDate = shippingSoonestDate;
    this.shippingStock = shippingStock;
    this.shippingTitle = shippingTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpFulfillmentShippingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated detached and without parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpFulfillmentShippingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and attaching happens in the addView below. That
    // addView throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.pdp_fulfillment_shipping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpFulfillmentShippingBinding bind(@NonNull View rootView) {
    // id holds the required view currently looked up, reported if it is missing.
    int id;
    // Lookups stop at the first null. If accArrow and shipping_title are both absent, only
    // accArrow appears in the message.
    missingId: {
      id = R.id.accArrow;
      MenuIconTextView accArrow = rootView.findViewById(id);
      if (accArrow == null) {
        break missingId;
      }

      id = R.id.radio_btn;
      RadioButton radioBtn = rootView.findViewById(id);
      if (radioBtn == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a RelativeLayout throws
      // ClassCastException before the later ids are checked, even if one of them is missing.
      RelativeLayout shipping = (RelativeLayout) rootView;

      id = R.id.shipping_availability;
      TextViewOpenSansRegular shippingAvailability = rootView.findViewById(id);
      if (shippingAvailability == null) {
        break missingId;
      }

      id = R.id.shipping_free_text;
      TextViewSansBold shippingFreeText = rootView.findViewById(id);
      if (shippingFreeText == null) {
        break missingId;
      }

      id = R.id.shipping_horizontal_bar;
      ImageView shippingHorizontalBar = rootView.findViewById(id);
      if (shippingHorizontalBar == null) {
        break missingId;
      }

      id = R.id.shipping_info;
      // The RelativeLayout type is enforced on assignment, so a different view class under
      // shipping_info throws ClassCastException.
      RelativeLayout shippingInfo = rootView.findViewById(id);
      if (shippingInfo == null) {
        break missingId;
      }

      id = R.id.shipping_soonest_date;
      TextViewOpenSansRegular shippingSoonestDate = rootView.findViewById(id);
      if (shippingSoonestDate == null) {
        break missingId;
      }

      id = R.id.shipping_stock;
      TextViewSansBold shippingStock = rootView.findViewById(id);
      if (shippingStock == null) {
        break missingId;
      }

      id = R.id.shipping_title;
      TextViewSansBold shippingTitle = rootView.findViewById(id);
      if (shippingTitle == null) {
        break missingId;
      }

      // The root is cast again here and also passed as shipping, so rootView and shipping hold the
      // same object.
      return new PdpFulfillmentShippingBinding((RelativeLayout) rootView, accArrow, radioBtn,
          shipping, shippingAvailability, shippingFreeText, shippingHorizontalBar, shippingInfo,
          shippingSoonestDate, shippingStock, shippingTitle);
    }
    // id holds the lookup that broke out, and getResourceName gives its package:type/entry form
    // for the message.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
