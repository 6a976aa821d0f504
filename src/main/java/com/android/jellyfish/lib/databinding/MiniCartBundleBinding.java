/*
 * Holds typed references to the nine child views of mini_cart_bundle under a LinearLayout root:
 * text shown in three custom text view types, one image and one plain TextView. inflate creates
 * the tree from the layout resource and passes it to bind, which finds each child by ID in a fixed
 * order and only then builds the instance, so an instance exists only when all nine are present.
 * Callers read the public final fields to fill in the row; none of them is reassigned after
 * construction.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;
import com.android.sears.corenative.customviews.TextViewKmartScriptBold;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;

public final class MiniCartBundleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewKmartScriptBold bundleCost;

  @NonNull
  public final ImageView bundleImage;

  @NonNull
  public final TextViewOpenSansRegular bundleName;

  @NonNull
  public final TextViewOpenSansRegular bundleStoreName;

  @NonNull
  public final TextViewSans cartSubtotal;

  @NonNull
  public final TextViewSans continueChkOutToSeeBundlePrice;

  /**
   * Declared as a plain TextView, so the lookup accepts any TextView subclass placed at that ID.
   */
  @NonNull
  public final TextView continuetocartBtn;

  @NonNull
  public final TextViewOpenSansRegular includedItems;

  @NonNull
  public final TextViewOpenSansRegular removeId;

  /**
   * The constructor is private, so instances come only from bind, which passes it only non-null
   * views.
   */
  private MiniCartBundleBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewKmartScriptBold bundleCost, @NonNull ImageView bundleImage,
      @NonNull TextViewOpenSansRegular bundleName, @NonNull TextViewOpenSansRegular bundleStoreName,
      @NonNull TextViewSans cartSubtotal, @NonNull TextViewSans continueChkOutToSeeBundlePrice,
      @NonNull TextView continuetocartBtn, @NonNull TextViewOpenSansRegular includedItems,
      @NonNull TextViewOpenSansRegular removeId) {
    this.rootView = rootView;
    this.bundleCost = bundleCost;
    this.bundleImage = bundleImage;
    this.bundleName = bundleName;
    this.bundleStoreName = bundleStoreName;
    this.cartSubtotal = cartSubtotal;
    this.continueChkOutToSeeBundlePrice = continueChkOutToSeeBundlePrice;
    this.continuetocartBtn = continuetocartBtn;
    this.includedItems = includedItems;
    this.removeId = removeId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniCartBundleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniCartBundleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; root stays detached unless attachToParent is
    // true.
    View root = inflater.inflate(R.layout.mini_cart_bundle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniCartBundleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in a fixed order and the block is left at the first null; for example, if both
      // bundle_image and remove_id are absent, only bundle_image is reported.
      id = R.id.bundle_cost;
      // findViewById searches the root and its descendants, and the result is cast by assignment,
      // so a view of another class at this ID throws ClassCastException here instead of being
      // reported as missing.
      TextViewKmartScriptBold bundleCost = rootView.findViewById(id);
      if (bundleCost == null) {
        break missingId;
      }

      id = R.id.bundle_image;
      ImageView bundleImage = rootView.findViewById(id);
      if (bundleImage == null) {
        break missingId;
      }

      id = R.id.bundle_name;
      TextViewOpenSansRegular bundleName = rootView.findViewById(id);
      if (bundleName == null) {
        break missingId;
      }

      id = R.id.bundle_store_name;
      TextViewOpenSansRegular bundleStoreName = rootView.findViewById(id);
      if (bundleStoreName == null) {
        break missingId;
      }

      id = R.id.cart_subtotal;
      TextViewSans cartSubtotal = rootView.findViewById(id);
      if (cartSubtotal == null) {
        break missingId;
      }

      id = R.id.continue_chk_out_to_see_bundle_price;
      TextViewSans continueChkOutToSeeBundlePrice = rootView.findViewById(id);
      if (continueChkOutToSeeBundlePrice == null) {
        break missingId;
      }

      id = R.id.continuetocart_btn;
      TextView continuetocartBtn = rootView.findViewById(id);
      if (continuetocartBtn == null) {
        break missingId;
      }

      id = R.id.included_items;
      TextViewOpenSansRegular includedItems = rootView.findViewById(id);
      if (includedItems == null) {
        break missingId;
      }

      id = R.id.remove_id;
      TextViewOpenSansRegular removeId = rootView.findViewById(id);
      if (removeId == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nine lookups succeed, so a wrong root type
      // is noticed last.
      return new MiniCartBundleBinding((LinearLayout) rootView, bundleCost, bundleImage, bundleName,
          bundleStoreName, cartSubtotal, continueChkOutToSeeBundlePrice, continuetocartBtn,
          includedItems, removeId);
    }
    // id holds the ID whose lookup returned null, and getResourceName turns it into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
