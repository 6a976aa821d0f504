/*
 * Binds hardline_variant_layout, whose root is a RelativeLayout, exposing a LinearLayout under
 * product_not_found_sorry and a RecyclerView under rv_hardline_variant. inflate builds the tree
 * from the resource and hands it to bind. bind finds the two ids in order, casts the root and
 * builds the holder, or throws an exception naming the first id that is missing.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class HardlineVariantLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id like the RecyclerView; the holder only references both and leaves their visibility
   * to its callers.
   */
  @NonNull
  public final LinearLayout productNotFoundSorry;

  @NonNull
  public final RecyclerView rvHardlineVariant;

  private HardlineVariantLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout productNotFoundSorry, @NonNull RecyclerView rvHardlineVariant) {
    this.rootView = rootView;
    this.productNotFoundSorry = productNotFoundSorry;
    this.rvHardlineVariant = rvHardlineVariant;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HardlineVariantLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HardlineVariantLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it supply layout parameters; the attach flag stays false so the
    // addView below alone decides attachment.
    View root = inflater.inflate(R.layout.hardline_variant_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HardlineVariantLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Both lookups precede the cast at the return, so a root of the wrong type throws
    // ClassCastException only after both ids are found.
    missingId: {
      id = R.id.product_not_found_sorry;
      LinearLayout productNotFoundSorry = rootView.findViewById(id);
      if (productNotFoundSorry == null) {
        break missingId;
      }

      id = R.id.rv_hardline_variant;
      RecyclerView rvHardlineVariant = rootView.findViewById(id);
      if (rvHardlineVariant == null) {
        break missingId;
      }

      return new HardlineVariantLayoutBinding((RelativeLayout) rootView, productNotFoundSorry,
          rvHardlineVariant);
    }
    // Example: if product_not_found_sorry is absent, id still holds its value, rv_hardline_variant
    // is never searched, and the message names product_not_found_sorry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
