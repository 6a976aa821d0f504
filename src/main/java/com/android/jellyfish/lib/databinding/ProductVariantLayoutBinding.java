/*
 * Binds the product_variant_layout tree, whose LinearLayout root is exposed twice, through getRoot
 * and through the field cv, next to a nested LinearLayout, a MenuIconTextView and three attribute
 * text views. inflate builds the tree and calls bind. bind takes the root first, then looks up
 * five children by ID in a fixed order and fails on the first one that is absent.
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
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansItalic;

public final class ProductVariantLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns it from the root itself, not from a lookup, so no
   * separate ID is checked for it.
   */
  @NonNull
  public final LinearLayout cv;

  @NonNull
  public final LinearLayout llProductAttribute;

  @NonNull
  public final MenuIconTextView rightArrowIcon;

  @NonNull
  public final TextViewOpenSansRegular tvProductAttribute;

  @NonNull
  public final TextViewSansItalic tvProductAttributeRequired;

  @NonNull
  public final TextViewOpenSansRegular tvProductAttributeValue;

  private ProductVariantLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cv,
      @NonNull LinearLayout llProductAttribute, @NonNull MenuIconTextView rightArrowIcon,
      @NonNull TextViewOpenSansRegular tvProductAttribute,
      @NonNull TextViewSansItalic tvProductAttributeRequired,
      @NonNull TextViewOpenSansRegular tvProductAttributeValue) {
    this.rootView = rootView;
    this.cv = cv;
    this.llProductAttribute = llProductAttribute;
    this.rightArrowIcon = rightArrowIcon;
    this.tvProductAttribute = tvProductAttribute;
    this.tvProductAttributeRequired = tvProductAttributeRequired;
    this.tvProductAttributeValue = tvProductAttributeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductVariantLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductVariantLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation; attaching is left to addView so that it
    // happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.product_variant_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductVariantLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when all five child IDs exist.
      LinearLayout cv = (LinearLayout) rootView;
      // From here on, id is set before each lookup so the error below can name the view that
      // failed.
      id = R.id.ll_product_attribute;
      LinearLayout llProductAttribute = rootView.findViewById(id);
      if (llProductAttribute == null) {
        break missingId;
      }

      id = R.id.right_arrow_icon;
      MenuIconTextView rightArrowIcon = rootView.findViewById(id);
      if (rightArrowIcon == null) {
        break missingId;
      }

      id = R.id.tv_product_attribute;
      TextViewOpenSansRegular tvProductAttribute = rootView.findViewById(id);
      if (tvProductAttribute == null) {
        break missingId;
      }

      // For example, if only tv_product_attribute_required is absent, the first three lookups
      // succeed, id is left at this value and the break skips to the throw, which names it.
      id = R.id.tv_product_attribute_required;
      TextViewSansItalic tvProductAttributeRequired = rootView.findViewById(id);
      if (tvProductAttributeRequired == null) {
        break missingId;
      }

      id = R.id.tv_product_attribute_value;
      TextViewOpenSansRegular tvProductAttributeValue = rootView.findViewById(id);
      if (tvProductAttributeValue == null) {
        break missingId;
      }

      // rootView is cast again here and passed alongside cv, so the constructor receives two
      // references to the same LinearLayout.
      return new ProductVariantLayoutBinding((LinearLayout) rootView, cv, llProductAttribute,
          rightArrowIcon, tvProductAttribute, tvProductAttributeRequired, tvProductAttributeValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
