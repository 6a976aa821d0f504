/*
 * Binds the pdp_bundle_fulfillment_shipping layout, whose RelativeLayout root also serves as the
 * shipping field. bind resolves eight required children by id in a fixed order: a radio button,
 * two regular and three bold text views, an image and an inner RelativeLayout. Only when all eight
 * are found does it call the private constructor. The inflate methods create the root and hand it
 * to bind. Any absent child ends binding with a NullPointerException naming the first id that
 * failed, so layout ids and these lookups must stay in step.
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
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class PdpBundleFulfillmentShippingBinding implements ViewBinding {
  /**
   * Root given to bind and returned by getRoot; it is the same object as the shipping field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton radioBtn;

  /**
   * Taken from the root by a cast in bind, not by lookup, so it is never reported as missing.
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
   * Private so that instances come only from bind after every lookup has succeeded.
   */
  private PdpBundleFulfillmentShippingBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton radioBtn, @NonNull RelativeLayout shipping,
      @NonNull TextViewOpenSansRegular shippingAvailability,
      @NonNull TextViewSansBold shippingFreeText, @NonNull ImageView shippingHorizontalBar,
      @NonNull RelativeLayout shippingInfo, @NonNull TextViewOpenSansRegular shippingSoonestDate,
      @NonNull TextViewSansBold shippingStock, @NonNull TextViewSansBold shippingTitle) {
    this.rootView = rootView;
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
  public static PdpBundleFulfillmentShippingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpBundleFulfillmentShippingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false; the parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.pdp_bundle_fulfillment_shipping, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent is not supported, since parent is used without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpBundleFulfillmentShippingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks to the throw with id set to the view just searched. The order
    // matters: radio_btn is checked before the root's type, so a missing radio button is reported
    // even if the root is of the wrong type.
    missingId: {
      id = R.id.radio_btn;
      RadioButton radioBtn = rootView.findViewById(R.id.radio_btn);
      if (radioBtn == null) {
        break missingId;
      }

      // This cast runs only after radio_btn is found, and it throws ClassCastException if the root
      // is not a RelativeLayout. No id is recorded here because no lookup can fail.
      RelativeLayout shipping = (RelativeLayout) rootView;

      // From here each failed lookup reports its own id. For example, a missing shipping_stock
      // stops binding before shipping_title is searched.
      id = R.id.shipping_availability;
      TextViewOpenSansRegular shippingAvailability = rootView.findViewById(R.id.shipping_availability);
      if (shippingAvailability == null) {
        break missingId;
      }

      id = R.id.shipping_free_text;
      TextViewSansBold shippingFreeText = rootView.findViewById(R.id.shipping_free_text);
      if (shippingFreeText == null) {
        break missingId;
      }

      id = R.id.shipping_horizontal_bar;
      ImageView shippingHorizontalBar = rootView.findViewById(R.id.shipping_horizontal_bar);
      if (shippingHorizontalBar == null) {
        break missingId;
      }

      id = R.id.shipping_info;
      RelativeLayout shippingInfo = rootView.findViewById(R.id.shipping_info);
      if (shippingInfo == null) {
        break missingId;
      }

      id = R.id.shipping_soonest_date;
      TextViewOpenSansRegular shippingSoonestDate = rootView.findViewById(R.id.shipping_soonest_date);
      if (shippingSoonestDate == null) {
        break missingId;
      }

      id = R.id.shipping_stock;
      TextViewSansBold shippingStock = rootView.findViewById(R.id.shipping_stock);
      if (shippingStock == null) {
        break missingId;
      }

      id = R.id.shipping_title;
      TextViewSansBold shippingTitle = rootView.findViewById(R.id.shipping_title);
      if (shippingTitle == null) {
        break missingId;
      }

      // rootView and shipping receive the same object, once through this cast and once through the
      // earlier one.
      return new PdpBundleFulfillmentShippingBinding((RelativeLayout) rootView, radioBtn, shipping,
          shippingAvailability, shippingFreeText, shippingHorizontalBar, shippingInfo,
          shippingSoonestDate, shippingStock, shippingTitle);
    }
    // Resolves the last recorded id, which belongs to the failed lookup, to its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
