/*
 * Wraps one row of mini_cart_bundle_item: a LinearLayout root holding an image and a name text.
 * inflate creates the row from the layout resource and passes it to bind, which checks both IDs
 * and builds the instance only when both views are found.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;

public final class MiniCartBundleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bundleItemImage;

  @NonNull
  public final TextViewOpenSansRegular bundleItemName;

  private MiniCartBundleItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bundleItemImage, @NonNull TextViewOpenSansRegular bundleItemName) {
    this.rootView = rootView;
    this.bundleItemImage = bundleItemImage;
    this.bundleItemName = bundleItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniCartBundleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniCartBundleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the row is added on the next line only when
    // attachToParent is true, and that add throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.mini_cart_bundle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniCartBundleItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The image is checked before the name, so when both are absent the exception names
      // bundle_item_image.
      id = R.id.bundle_item_image;
      ImageView bundleItemImage = rootView.findViewById(id);
      if (bundleItemImage == null) {
        break missingId;
      }

      id = R.id.bundle_item_name;
      TextViewOpenSansRegular bundleItemName = rootView.findViewById(id);
      if (bundleItemName == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes after both lookups, so a missing child is reported
      // before a wrong root type raises ClassCastException.
      return new MiniCartBundleItemBinding((LinearLayout) rootView, bundleItemImage,
          bundleItemName);
    }
    // id holds the ID whose lookup failed; for example, if only bundle_item_name is absent, id is
    // R.id.bundle_item_name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
