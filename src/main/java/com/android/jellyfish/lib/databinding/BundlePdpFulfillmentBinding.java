/*
 * Binds bundle_pdp_fulfillment, combining a sold-by text view with three nested bindings for the
 * delivery, shipping and store pickup sections. bind finds each section's root view by ID and
 * passes it to that section's binding class, storing the resulting objects instead of raw views.
 * If any of the four outer IDs is absent, binding stops with an exception that names it.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;

public final class BundlePdpFulfillmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PdpBundleFulfillmentDeliveryBinding delivery;

  @NonNull
  public final PdpBundleFulfillmentShippingBinding shipping;

  @NonNull
  public final TextViewOpenSansRegular soldBy;

  @NonNull
  public final PdpFulfillmentPickupBinding storePickup;

  /**
   * Receives nested binding objects rather than raw views for three of the four children.
   */
  private BundlePdpFulfillmentBinding(@NonNull LinearLayout rootView,
      @NonNull PdpBundleFulfillmentDeliveryBinding delivery,
      @NonNull PdpBundleFulfillmentShippingBinding shipping,
      @NonNull TextViewOpenSansRegular soldBy, @NonNull PdpFulfillmentPickupBinding storePickup) {
    this.rootView = rootView;
    this.delivery = delivery;
    this.shipping = shipping;
    this.soldBy = soldBy;
    this.storePickup = storePickup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BundlePdpFulfillmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BundlePdpFulfillmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters; addView does any attaching and needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bundle_pdp_fulfillment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BundlePdpFulfillmentBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.delivery;
      View delivery = rootView.findViewById(id);
      if (delivery == null) {
        break missingId;
      }
      // Each nested bind runs as soon as its root is found, so it completes before shipping and
      // the later outer IDs are checked.
      PdpBundleFulfillmentDeliveryBinding binding_delivery = PdpBundleFulfillmentDeliveryBinding.bind(delivery);

      id = R.id.shipping;
      View shipping = rootView.findViewById(id);
      if (shipping == null) {
        break missingId;
      }
      PdpBundleFulfillmentShippingBinding binding_shipping = PdpBundleFulfillmentShippingBinding.bind(shipping);

      id = R.id.sold_by;
      TextViewOpenSansRegular soldBy = rootView.findViewById(id);
      if (soldBy == null) {
        break missingId;
      }

      id = R.id.storePickup;
      // Kept as a plain View because it is only handed on to PdpFulfillmentPickupBinding.bind, not
      // stored.
      View storePickup = rootView.findViewById(id);
      if (storePickup == null) {
        break missingId;
      }
      PdpFulfillmentPickupBinding binding_storePickup = PdpFulfillmentPickupBinding.bind(storePickup);

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new BundlePdpFulfillmentBinding((LinearLayout) rootView, binding_delivery,
          binding_shipping, soldBy, binding_storePickup);
    }
    // Reached only when one of the four outer lookups fails, and names the ID held in id at that
    // moment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
