/*
 * Binds eight views of the pdp_fulfillment_delivery layout to final fields under a RelativeLayout
 * root. bind looks up the children in a fixed order, breaks out on the first one not found and
 * throws with that id's resource name; otherwise it builds the holder. The delivery field is the
 * root itself rather than a looked-up child, so getRoot() and delivery return the same object.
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

public final class PdpFulfillmentDeliveryBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MenuIconTextView accArrow;

  /**
   * This is the same object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final RelativeLayout delivery;

  @NonNull
  public final TextViewOpenSansRegular deliveryAvailability;

  @NonNull
  public final ImageView deliveryHorizontalBar;

  @NonNull
  public final RelativeLayout deliveryInfo;

  @NonNull
  public final RadioButton deliveryRadio;

  @NonNull
  public final TextViewSansBold deliveryStock;

  @NonNull
  public final TextViewSansBold deliveryTitle;

  private PdpFulfillmentDeliveryBinding(@NonNull RelativeLayout rootView,
      @NonNull MenuIconTextView accArrow, @NonNull RelativeLayout delivery,
      @NonNull TextViewOpenSansRegular deliveryAvailability,
      @NonNull ImageView deliveryHorizontalBar, @NonNull RelativeLayout deliveryInfo,
      @NonNull RadioButton deliveryRadio, @NonNull TextViewSansBold deliveryStock,
      @NonNull TextViewSansBold deliveryTitle) {
    this.rootView = rootView;
    this.accArrow = accArrow;
    this.delivery = delivery;
    this.deliveryAvailability = deliveryAvailability;
    this.deliveryHorizontalBar = deliveryHorizontalBar;
    this.deliveryInfo = deliveryInfo;
    this.deliveryRadio = deliveryRadio;
    this.deliveryStock = deliveryStock;
    this.deliveryTitle = deliveryTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpFulfillmentDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpFulfillmentDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to the addView below. If attachToParent is true and parent is
    // null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.pdp_fulfillment_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpFulfillmentDeliveryBinding bind(@NonNull View rootView) {
    // id holds the required view currently looked up, reported if it is missing.
    int id;
    // If accArrow and delivery_radio are both missing, only accArrow is reported, since the
    // lookups stop at the first null.
    missingId: {
      id = R.id.accArrow;
      MenuIconTextView accArrow = rootView.findViewById(id);
      if (accArrow == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root that is not a RelativeLayout therefore
      // throws ClassCastException before the remaining ids are checked, even if one of them is
      // also missing.
      RelativeLayout delivery = (RelativeLayout) rootView;

      id = R.id.delivery_availability;
      TextViewOpenSansRegular deliveryAvailability = rootView.findViewById(id);
      if (deliveryAvailability == null) {
        break missingId;
      }

      id = R.id.delivery_horizontal_bar;
      ImageView deliveryHorizontalBar = rootView.findViewById(id);
      if (deliveryHorizontalBar == null) {
        break missingId;
      }

      id = R.id.delivery_info;
      RelativeLayout deliveryInfo = rootView.findViewById(id);
      if (deliveryInfo == null) {
        break missingId;
      }

      id = R.id.delivery_radio;
      // The generic findViewById result is cast on assignment. A view of another type under
      // delivery_radio throws ClassCastException rather than breaking to the missing-view path.
      RadioButton deliveryRadio = rootView.findViewById(id);
      if (deliveryRadio == null) {
        break missingId;
      }

      id = R.id.delivery_stock;
      TextViewSansBold deliveryStock = rootView.findViewById(id);
      if (deliveryStock == null) {
        break missingId;
      }

      id = R.id.delivery_title;
      TextViewSansBold deliveryTitle = rootView.findViewById(id);
      if (deliveryTitle == null) {
        break missingId;
      }

      // delivery is passed twice, once as the root and once as the delivery field, so both refer
      // to the inflated RelativeLayout.
      return new PdpFulfillmentDeliveryBinding(delivery, accArrow, delivery, deliveryAvailability,
          deliveryHorizontalBar, deliveryInfo, deliveryRadio, deliveryStock, deliveryTitle);
    }
    // id is the last value assigned before the break, which is the view that could not be found.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
