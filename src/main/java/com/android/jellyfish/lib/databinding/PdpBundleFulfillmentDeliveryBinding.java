/*
 * Binds the pdp_bundle_fulfillment_delivery layout, whose root is a RelativeLayout. bind takes the
 * root itself as the delivery field and resolves six required children by id: three bold text
 * views, an image, an inner RelativeLayout and a radio button. The inflate methods produce the
 * root and defer to bind. A missing child raises a NullPointerException with the resource name of
 * the first id in lookup order that was not found.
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
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class PdpBundleFulfillmentDeliveryBinding implements ViewBinding {
  /**
   * Same object as the delivery field; both come from the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set from the root in bind rather than by lookup, so it can never be missing and
   * binding.delivery is the very view getRoot returns.
   */
  @NonNull
  public final RelativeLayout delivery;

  @NonNull
  public final TextViewSansBold deliveryAvailability;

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

  /**
   * Only bind constructs instances, and only after every lookup has succeeded.
   */
  private PdpBundleFulfillmentDeliveryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout delivery, @NonNull TextViewSansBold deliveryAvailability,
      @NonNull ImageView deliveryHorizontalBar, @NonNull RelativeLayout deliveryInfo,
      @NonNull RadioButton deliveryRadio, @NonNull TextViewSansBold deliveryStock,
      @NonNull TextViewSansBold deliveryTitle) {
    this.rootView = rootView;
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
  public static PdpBundleFulfillmentDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpBundleFulfillmentDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes this return the layout root, which bind needs;
    // attaching is done by addView afterwards.
    View root = inflater.inflate(R.layout.pdp_bundle_fulfillment_delivery, parent, false);
    if (attachToParent) {
      // parent is dereferenced without a check, so attachToParent true needs a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpBundleFulfillmentDeliveryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // id is assigned only before real lookups, and every break follows such an assignment, which
    // is why id is always set when the throw below runs.
    missingId: {
      // This cast comes first, so a root that is not a RelativeLayout throws ClassCastException
      // before any child is searched.
      RelativeLayout delivery = (RelativeLayout) rootView;

      // Failed lookups from here on break to the throw with id naming the missing view. If
      // delivery_info is absent, for example, delivery_radio and the later lookups are skipped.
      id = R.id.delivery_availability;
      TextViewSansBold deliveryAvailability = rootView.findViewById(R.id.delivery_availability);
      if (deliveryAvailability == null) {
        break missingId;
      }

      id = R.id.delivery_horizontal_bar;
      ImageView deliveryHorizontalBar = rootView.findViewById(R.id.delivery_horizontal_bar);
      if (deliveryHorizontalBar == null) {
        break missingId;
      }

      id = R.id.delivery_info;
      RelativeLayout deliveryInfo = rootView.findViewById(R.id.delivery_info);
      if (deliveryInfo == null) {
        break missingId;
      }

      id = R.id.delivery_radio;
      RadioButton deliveryRadio = rootView.findViewById(R.id.delivery_radio);
      if (deliveryRadio == null) {
        break missingId;
      }

      id = R.id.delivery_stock;
      TextViewSansBold deliveryStock = rootView.findViewById(R.id.delivery_stock);
      if (deliveryStock == null) {
        break missingId;
      }

      id = R.id.delivery_title;
      TextViewSansBold deliveryTitle = rootView.findViewById(R.id.delivery_title);
      if (deliveryTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and delivery refer to the same
      // view.
      return new PdpBundleFulfillmentDeliveryBinding((RelativeLayout) rootView, delivery,
          deliveryAvailability, deliveryHorizontalBar, deliveryInfo, deliveryRadio, deliveryStock,
          deliveryTitle);
    }
    // Turns the recorded numeric id into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
