/*
 * Binds one item of the soft variant dialog layout, rooted in a RelativeLayout, and exposes its
 * image, a not-available label, an attribute value text and a price text as typed fields. inflate
 * creates the view tree and calls bind, and bind can also wrap a view that already exists. bind
 * looks up the four children by id in order and builds the binding only when all are found;
 * otherwise it throws, naming the first missing id.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class SoftVariantDialogItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextViewOpenSansRegular tvNotAvaliable;

  @NonNull
  public final TextViewOpenSansRegular tvProductAttributeValue;

  @NonNull
  public final TextViewSansBold tvProductPrice;

  /**
   * Private, so bind is the only caller and every field it receives has already passed a null
   * check.
   */
  private SoftVariantDialogItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull TextViewOpenSansRegular tvNotAvaliable,
      @NonNull TextViewOpenSansRegular tvProductAttributeValue,
      @NonNull TextViewSansBold tvProductPrice) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvNotAvaliable = tvNotAvaliable;
    this.tvProductAttributeValue = tvProductAttributeValue;
    this.tvProductPrice = tvProductPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoftVariantDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoftVariantDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the item take the container's layout params
    // without being attached; attachToParent then decides whether addView is called, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.soft_variant_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoftVariantDialogItemBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the constructor; id then holds the first of the four views
    // not found, and the error path turns it into a resource name for the exception. If a view
    // with the right id has a different class, the assignment from findViewById fails with a
    // ClassCastException instead.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_not_avaliable;
      TextViewOpenSansRegular tvNotAvaliable = rootView.findViewById(id);
      if (tvNotAvaliable == null) {
        break missingId;
      }

      id = R.id.tv_product_attribute_value;
      TextViewOpenSansRegular tvProductAttributeValue = rootView.findViewById(id);
      if (tvProductAttributeValue == null) {
        break missingId;
      }

      id = R.id.tv_product_price;
      TextViewSansBold tvProductPrice = rootView.findViewById(id);
      if (tvProductPrice == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new SoftVariantDialogItemBinding((RelativeLayout) rootView, imageView,
          tvNotAvaliable, tvProductAttributeValue, tvProductPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
