/*
 * Holds eleven public view fields of the pdp_fulfillment_pickup layout, all under a RelativeLayout
 * root that also serves as the storePickup field. Both inflate overloads reach bind, which
 * resolves ten child ids in a fixed order. It stops at the first absent one and throws with its
 * resource name. Only after all ten are found is the root cast and the holder built, so callers
 * never see a partly filled binding.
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

public final class PdpFulfillmentPickupBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewSansBold pickupAvailability;

  @NonNull
  public final TextViewOpenSansRegular pickupFindNewStore;

  @NonNull
  public final ImageView pickupHorizontalBar;

  @NonNull
  public final RelativeLayout pickupInfo;

  @NonNull
  public final TextViewOpenSansRegular pickupPipe;

  @NonNull
  public final RadioButton pickupRadio;

  @NonNull
  public final TextViewOpenSansRegular pickupStoreDetails;

  @NonNull
  public final TextViewSansBold pickupStoreName;

  @NonNull
  public final TextViewSansBold pickupTitle;

  @NonNull
  public final TextViewOpenSansRegular pickupUnavailable;

  /**
   * This field is not looked up by id; bind assigns the root view here, so it is the same object
   * as getRoot().
   */
  @NonNull
  public final RelativeLayout storePickup;

  /**
   * The constructor is private, so instances come only from bind, which passes views it has
   * already found.
   */
  private PdpFulfillmentPickupBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewSansBold pickupAvailability,
      @NonNull TextViewOpenSansRegular pickupFindNewStore,
      @NonNull ImageView pickupHorizontalBar, @NonNull RelativeLayout pickupInfo,
      @NonNull TextViewOpenSansRegular pickupPipe, @NonNull RadioButton pickupRadio,
      @NonNull TextViewOpenSansRegular pickupStoreDetails,
      @NonNull TextViewSansBold pickupStoreName,
      @NonNull TextViewSansBold pickupTitle,
      @NonNull TextViewOpenSansRegular pickupUnavailable,
      @NonNull RelativeLayout storePickup) {
    this.rootView = rootView;
    this.pickupAvailability = pickupAvailability;
    this.pickupFindNewStore = pickupFindNewStore;
    this.pickupHorizontalBar = pickupHorizontalBar;
    this.pickupInfo = pickupInfo;
    this.pickupPipe = pickupPipe;
    this.pickupRadio = pickupRadio;
    this.pickupStoreDetails = pickupStoreDetails;
    this.pickupStoreName = pickupStoreName;
    this.pickupTitle = pickupTitle;
    this.pickupUnavailable = pickupUnavailable;
    this.storePickup = storePickup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpFulfillmentPickupBinding inflate(@NonNull LayoutInflater inflater) {
    // This convenience form uses no parent and does no attaching, so the root gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpFulfillmentPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. Attaching is done by the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pdp_fulfillment_pickup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpFulfillmentPickupBinding bind(@NonNull View rootView) {
    // id holds the required view currently looked up, reported if it is missing.
    int id;
    // Each break leaves id at the lookup that failed. With pickup_pipe and pickup_title both
    // missing, the exception names pickup_pipe because it is checked earlier.
    missingId: {
      id = R.id.pickup_availability;
      TextViewSansBold pickupAvailability = rootView.findViewById(id);
      if (pickupAvailability == null) {
        break missingId;
      }

      id = R.id.pickup_findNewStore;
      TextViewOpenSansRegular pickupFindNewStore = rootView.findViewById(id);
      if (pickupFindNewStore == null) {
        break missingId;
      }

      id = R.id.pickup_horizontal_bar;
      ImageView pickupHorizontalBar = rootView.findViewById(id);
      if (pickupHorizontalBar == null) {
        break missingId;
      }

      id = R.id.pickup_info;
      RelativeLayout pickupInfo = rootView.findViewById(id);
      if (pickupInfo == null) {
        break missingId;
      }

      id = R.id.pickup_pipe;
      TextViewOpenSansRegular pickupPipe = rootView.findViewById(id);
      if (pickupPipe == null) {
        break missingId;
      }

      id = R.id.pickup_radio;
      // findViewById is cast to the declared type on assignment. A view of another class under
      // pickup_radio throws ClassCastException instead of reaching the missing-view report.
      RadioButton pickupRadio = rootView.findViewById(id);
      if (pickupRadio == null) {
        break missingId;
      }

      id = R.id.pickup_storeDetails;
      TextViewOpenSansRegular pickupStoreDetails = rootView.findViewById(id);
      if (pickupStoreDetails == null) {
        break missingId;
      }

      id = R.id.pickup_storeName;
      TextViewSansBold pickupStoreName = rootView.findViewById(id);
      if (pickupStoreName == null) {
        break missingId;
      }

      id = R.id.pickup_title;
      TextViewSansBold pickupTitle = rootView.findViewById(id);
      if (pickupTitle == null) {
        break missingId;
      }

      id = R.id.pickup_unavailable;
      TextViewOpenSansRegular pickupUnavailable = rootView.findViewById(id);
      if (pickupUnavailable == null) {
        break missingId;
      }

      // The root is cast after every lookup has succeeded, so a root of the wrong type fails with
      // ClassCastException only when all ten children exist.
      RelativeLayout storePickup = (RelativeLayout) rootView;

      // The same root object is passed as both rootView and storePickup.
      return new PdpFulfillmentPickupBinding((RelativeLayout) rootView, pickupAvailability,
          pickupFindNewStore, pickupHorizontalBar, pickupInfo, pickupPipe, pickupRadio,
          pickupStoreDetails, pickupStoreName, pickupTitle, pickupUnavailable, storePickup);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
