/*
 * Binds the layout R.layout.product_detail_item, a LinearLayout root holding a required
 * RecyclerView and button, through the same inflate, bind and private-constructor path as the
 * other bindings here.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseButton;

/**
 * Immutable holder; both child fields are non-null once built.
 */
public final class ProductDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView attributeRecyclerview;

  @NonNull
  public final EnterpriseButton goToPdpBtn;

  private ProductDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView attributeRecyclerview, @NonNull EnterpriseButton goToPdpBtn) {
    this.rootView = rootView;
    this.attributeRecyclerview = attributeRecyclerview;
    this.goToPdpBtn = goToPdpBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root is returned; attachToParent needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.product_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailItemBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // attribute_recyclerview is checked first, so if both ids are missing the message names that
    // one.
    missingId: {
      id = R.id.attribute_recyclerview;
      RecyclerView attributeRecyclerview = rootView.findViewById(id);
      if (attributeRecyclerview == null) {
        break missingId;
      }

      id = R.id.go_to_pdp_btn;
      EnterpriseButton goToPdpBtn = rootView.findViewById(id);
      if (goToPdpBtn == null) {
        break missingId;
      }

      // The cast of the root comes after both lookups, so a non-LinearLayout root throws
      // ClassCastException only when both children exist.
      return new ProductDetailItemBinding((LinearLayout) rootView, attributeRecyclerview,
          goToPdpBtn);
    }
    // For example, missing go_to_pdp_btn alone gives a message ending in id/go_to_pdp_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
