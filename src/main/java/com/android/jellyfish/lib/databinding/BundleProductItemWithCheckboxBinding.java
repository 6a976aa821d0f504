/*
 * Binds the bundle_product_item_with_checkbox layout, whose LinearLayout root holds a CheckBox and
 * a plain View, to two final fields. inflate feeds bind, which looks up pickup_pipe and then
 * select_product, and throws with the missing id's resource name if either is absent.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class BundleProductItemWithCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View pickupPipe;

  @NonNull
  public final CheckBox selectProduct;

  private BundleProductItemWithCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull View pickupPipe, @NonNull CheckBox selectProduct) {
    this.rootView = rootView;
    this.pickupPipe = pickupPipe;
    this.selectProduct = selectProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BundleProductItemWithCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has nothing to build the root's layout parameters from, so
    // layout attributes on the root element are dropped; use the three-argument overload when the
    // parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BundleProductItemWithCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bundle_product_item_with_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BundleProductItemWithCheckboxBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.pickup_pipe;
      View pickupPipe = rootView.findViewById(id);
      if (pickupPipe == null) {
        break missingId;
      }

      id = R.id.select_product;
      CheckBox selectProduct = rootView.findViewById(id);
      if (selectProduct == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so a layout whose top element is not a
      // LinearLayout throws ClassCastException here, after both child checks have passed.
      return new BundleProductItemWithCheckboxBinding((LinearLayout) rootView, pickupPipe,
          selectProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
