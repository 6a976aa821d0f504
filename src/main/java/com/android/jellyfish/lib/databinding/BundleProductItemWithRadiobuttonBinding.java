/*
 * Binds the bundle_product_item_with_radiobutton layout in the same way as the checkbox variant,
 * except that select_product is held as a RadioButton. The inflate overloads end in bind, which
 * requires pickup_pipe and select_product under a LinearLayout root and reports the first missing
 * one by resource name.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class BundleProductItemWithRadiobuttonBinding implements ViewBinding {
  /**
   * Exposed through getRoot, whose LinearLayout return type lets callers use layout members
   * without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View pickupPipe;

  @NonNull
  public final RadioButton selectProduct;

  private BundleProductItemWithRadiobuttonBinding(@NonNull LinearLayout rootView,
      @NonNull View pickupPipe, @NonNull RadioButton selectProduct) {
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
  public static BundleProductItemWithRadiobuttonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BundleProductItemWithRadiobuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bundle_product_item_with_radiobutton, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BundleProductItemWithRadiobuttonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.pickup_pipe;
      View pickupPipe = rootView.findViewById(id);
      if (pickupPipe == null) {
        break missingId;
      }

      id = R.id.select_product;
      // The id name is shared with the checkbox variant, but here the view must be a RadioButton
      // or a subclass; otherwise this assignment throws ClassCastException.
      RadioButton selectProduct = rootView.findViewById(id);
      if (selectProduct == null) {
        break missingId;
      }

      return new BundleProductItemWithRadiobuttonBinding((LinearLayout) rootView, pickupPipe,
          selectProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
