/*
 * Binds compare_product_detail_item_view, a layout with no child views exposed, so the binding
 * holds only its LinearLayout root. inflate builds the tree and calls bind, which performs no id
 * lookups at all.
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

public final class CompareProductDetailItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CompareProductDetailItemViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompareProductDetailItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompareProductDetailItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.compare_product_detail_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompareProductDetailItemViewBinding bind(@NonNull View rootView) {
    // With no child lookups there is no id to report, so a null root throws with the parameter
    // name as its message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a LinearLayout throws ClassCastException here.
    return new CompareProductDetailItemViewBinding((LinearLayout) rootView);
  }
}
