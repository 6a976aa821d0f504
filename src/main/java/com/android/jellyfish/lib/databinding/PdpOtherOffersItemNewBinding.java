/*
 * Binds the pdp_other_offers_item_new layout to final typed fields: a selection radio button, the
 * sale price, shipping price and condition texts, a shop name and header, a seller details text,
 * and the layouts that hold them. The one-argument inflate delegates with no parent, and the
 * three-argument form inflates and optionally attaches the root; both end in bind. bind resolves
 * eleven ids in a fixed order and throws on the first one absent, so a returned binding always
 * carries all eleven views.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.NewTextFieldNormal;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class PdpOtherOffersItemNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ebayLogo;

  @NonNull
  public final LinearLayout ebaySellerLogoLayout;

  @NonNull
  public final NewTextFieldNormal itemConditionVal;

  @NonNull
  public final NewTextFieldNormal salePriceVal;

  /**
   * An AppCompat radio button; the binding only holds it and registers nothing on it.
   */
  @NonNull
  public final AppCompatRadioButton selectedRadioBtn;

  @NonNull
  public final EnterpriseTextView sellerLayoutHeader;

  @NonNull
  public final LinearLayout shippingPriceLayout;

  @NonNull
  public final NewTextFieldNormal shippingPriceVal;

  @NonNull
  public final EnterpriseTextView tvShopName;

  @NonNull
  public final NewTextFieldNormal viewSellerDetails;

  @NonNull
  public final LinearLayout viewSellerDetailsLayout;

  /**
   * Every reference is assigned once here and never reassigned.
   */
  private PdpOtherOffersItemNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ebayLogo, @NonNull LinearLayout ebaySellerLogoLayout,
      @NonNull NewTextFieldNormal itemConditionVal, @NonNull NewTextFieldNormal salePriceVal,
      @NonNull AppCompatRadioButton selectedRadioBtn,
      @NonNull EnterpriseTextView sellerLayoutHeader, @NonNull LinearLayout shippingPriceLayout,
      @NonNull NewTextFieldNormal shippingPriceVal, @NonNull EnterpriseTextView tvShopName,
      @NonNull NewTextFieldNormal viewSellerDetails,
      @NonNull LinearLayout viewSellerDetailsLayout) {
    this.rootView = rootView;
    this.ebayLogo = ebayLogo;
    this.ebaySellerLogoLayout = ebaySellerLogoLayout;
    this.itemConditionVal = itemConditionVal;
    this.salePriceVal = salePriceVal;
    this.selectedRadioBtn = selectedRadioBtn;
    this.sellerLayoutHeader = sellerLayoutHeader;
    this.shippingPriceLayout = shippingPriceLayout;
    this.shippingPriceVal = shippingPriceVal;
    this.tvShopName = tvShopName;
    this.viewSellerDetails = viewSellerDetails;
    this.viewSellerDetailsLayout = viewSellerDetailsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpOtherOffersItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the caller gets a detached root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpOtherOffersItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because attachToRoot is false. Attachment is the
    // addView below, which throws NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.pdp_other_offers_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpOtherOffersItemNewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it pointing at the
    // absent view. If shipping_price_val and tv_shop_name are both missing, only
    // shipping_price_val is reported because it is checked first.
    missingId: {
      id = R.id.ebay_logo;
      ImageView ebayLogo = (ImageView) rootView.findViewById(id);
      if (ebayLogo == null) {
        break missingId;
      }

      id = R.id.ebay_seller_logo_layout;
      LinearLayout ebaySellerLogoLayout = (LinearLayout) rootView.findViewById(id);
      if (ebaySellerLogoLayout == null) {
        break missingId;
      }

      id = R.id.item_condition_val;
      NewTextFieldNormal itemConditionVal = (NewTextFieldNormal) rootView.findViewById(id);
      if (itemConditionVal == null) {
        break missingId;
      }

      id = R.id.sale_price_val;
      NewTextFieldNormal salePriceVal = (NewTextFieldNormal) rootView.findViewById(id);
      if (salePriceVal == null) {
        break missingId;
      }

      id = R.id.selected_radio_btn;
      // A view with this id but another class causes ClassCastException here instead of the
      // missing-view error.
      AppCompatRadioButton selectedRadioBtn = (AppCompatRadioButton) rootView.findViewById(id);
      if (selectedRadioBtn == null) {
        break missingId;
      }

      id = R.id.seller_layout_header;
      EnterpriseTextView sellerLayoutHeader = (EnterpriseTextView) rootView.findViewById(id);
      if (sellerLayoutHeader == null) {
        break missingId;
      }

      id = R.id.shipping_price_layout;
      LinearLayout shippingPriceLayout = (LinearLayout) rootView.findViewById(id);
      if (shippingPriceLayout == null) {
        break missingId;
      }

      id = R.id.shipping_price_val;
      NewTextFieldNormal shippingPriceVal = (NewTextFieldNormal) rootView.findViewById(id);
      if (shippingPriceVal == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      EnterpriseTextView tvShopName = (EnterpriseTextView) rootView.findViewById(id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.view_seller_details;
      NewTextFieldNormal viewSellerDetails = (NewTextFieldNormal) rootView.findViewById(id);
      if (viewSellerDetails == null) {
        break missingId;
      }

      id = R.id.view_seller_details_layout;
      LinearLayout viewSellerDetailsLayout = (LinearLayout) rootView.findViewById(id);
      if (viewSellerDetailsLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view. The root cast throws ClassCastException
      // if the inflated root is not a LinearLayout.
      return new PdpOtherOffersItemNewBinding((LinearLayout) rootView, ebayLogo,
          ebaySellerLogoLayout, itemConditionVal, salePriceVal, selectedRadioBtn, sellerLayoutHeader,
          shippingPriceLayout, shippingPriceVal, tvShopName, viewSellerDetails,
          viewSellerDetailsLayout);
    }
    // Runs only after a break from the block above; the resource name goes into the message of the
    // thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
