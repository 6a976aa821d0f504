/*
 * Binds one store row whose root is a LinearLayout, exposing a radio button, a title container and
 * several store text views as final fields. Both inflate methods end in bind, which resolves all
 * nine children by id in a fixed order. It builds the object only when every lookup succeeds;
 * otherwise it throws a NullPointerException naming the first id not found. Holding the found
 * views in fields lets callers reach them later without searching the tree again.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class PdpProductAvailabilityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nearestStore;

  @NonNull
  public final RadioButton radioBtn;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final TextView storeAddress;

  @NonNull
  public final TextView storeDistance;

  @NonNull
  public final TextView storeId;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView storeZipCode;

  @NonNull
  public final TextView tvPickupOn;

  private PdpProductAvailabilityItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nearestStore, @NonNull RadioButton radioBtn,
      @NonNull RelativeLayout rlTitleContainer, @NonNull TextView storeAddress,
      @NonNull TextView storeDistance, @NonNull TextView storeId, @NonNull TextView storeName,
      @NonNull TextView storeZipCode, @NonNull TextView tvPickupOn) {
    this.rootView = rootView;
    this.nearestStore = nearestStore;
    this.radioBtn = radioBtn;
    this.rlTitleContainer = rlTitleContainer;
    this.storeAddress = storeAddress;
    this.storeDistance = storeDistance;
    this.storeId = storeId;
    this.storeName = storeName;
    this.storeZipCode = storeZipCode;
    this.tvPickupOn = tvPickupOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the row's root gets no parent-derived layout parameters and is
   * left unattached.
   */
  @NonNull
  public static PdpProductAvailabilityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpProductAvailabilityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does the attaching. That call needs parent
    // to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pdp_product_availability_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpProductAvailabilityItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it names exactly the view that was
      // missing. Example: with nine lookups, a row lacking only tv_pickup_on passes the first
      // eight and reports R.id.tv_pickup_on.
      id = R.id.nearest_store;
      TextView nearestStore = rootView.findViewById(id);
      if (nearestStore == null) {
        break missingId;
      }

      id = R.id.radio_btn;
      RadioButton radioBtn = rootView.findViewById(id);
      if (radioBtn == null) {
        break missingId;
      }

      id = R.id.rl_title_container;
      RelativeLayout rlTitleContainer = rootView.findViewById(id);
      if (rlTitleContainer == null) {
        break missingId;
      }

      id = R.id.store_address;
      TextView storeAddress = rootView.findViewById(id);
      if (storeAddress == null) {
        break missingId;
      }

      id = R.id.storeDistance;
      TextView storeDistance = rootView.findViewById(id);
      if (storeDistance == null) {
        break missingId;
      }

      id = R.id.store_id;
      TextView storeId = rootView.findViewById(id);
      if (storeId == null) {
        break missingId;
      }

      id = R.id.store_name;
      TextView storeName = rootView.findViewById(id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.store_zip_code;
      TextView storeZipCode = rootView.findViewById(id);
      if (storeZipCode == null) {
        break missingId;
      }

      id = R.id.tv_pickup_on;
      TextView tvPickupOn = rootView.findViewById(id);
      if (tvPickupOn == null) {
        break missingId;
      }

      // The root is cast, not searched, so a root that is not a LinearLayout throws
      // ClassCastException here even when all children exist.
      return new PdpProductAvailabilityItemBinding((LinearLayout) rootView, nearestStore, radioBtn,
          rlTitleContainer, storeAddress, storeDistance, storeId, storeName, storeZipCode,
          tvPickupOn);
    }
    // getResourceName yields the full package:type/entry name of the id held when the block was
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
