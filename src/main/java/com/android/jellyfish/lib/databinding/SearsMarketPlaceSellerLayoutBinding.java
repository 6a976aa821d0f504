/*
 * Binds a seller information block: a logo image and five EnterpriseTextView children holding a
 * header, the seller name, a return policy, a disclaimer and a view-seller-products text, all
 * under one LinearLayout root. inflate builds the layout and hands it to bind. bind finds the six
 * children in field order and builds a holder whose fields are all final. Any absent id stops
 * binding with an exception that names it.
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
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class SearsMarketPlaceSellerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ebayLogo;

  @NonNull
  public final EnterpriseTextView searsDisclaimer1;

  @NonNull
  public final EnterpriseTextView sellerLayoutHeader;

  @NonNull
  public final EnterpriseTextView sellerName;

  @NonNull
  public final EnterpriseTextView sellerReturnPolicy;

  @NonNull
  public final EnterpriseTextView viewSellerProducts;

  /**
   * Private, so only bind creates instances, and only after all six children were found.
   */
  private SearsMarketPlaceSellerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ebayLogo, @NonNull EnterpriseTextView searsDisclaimer1,
      @NonNull EnterpriseTextView sellerLayoutHeader, @NonNull EnterpriseTextView sellerName,
      @NonNull EnterpriseTextView sellerReturnPolicy,
      @NonNull EnterpriseTextView viewSellerProducts) {
    this.rootView = rootView;
    this.ebayLogo = ebayLogo;
    this.searsDisclaimer1 = searsDisclaimer1;
    this.sellerLayoutHeader = sellerLayoutHeader;
    this.sellerName = sellerName;
    this.sellerReturnPolicy = sellerReturnPolicy;
    this.viewSellerProducts = viewSellerProducts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearsMarketPlaceSellerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearsMarketPlaceSellerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching happens afterwards through parent.addView, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sears_market_place_seller_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearsMarketPlaceSellerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ebay_logo;
      ImageView ebayLogo = (ImageView) rootView.findViewById(id);
      if (ebayLogo == null) {
        break missingId;
      }

      id = R.id.sears_disclaimer1;
      EnterpriseTextView searsDisclaimer1 = (EnterpriseTextView) rootView.findViewById(id);
      if (searsDisclaimer1 == null) {
        break missingId;
      }

      id = R.id.seller_layout_header;
      EnterpriseTextView sellerLayoutHeader = (EnterpriseTextView) rootView.findViewById(id);
      if (sellerLayoutHeader == null) {
        break missingId;
      }

      id = R.id.seller_name;
      EnterpriseTextView sellerName = (EnterpriseTextView) rootView.findViewById(id);
      if (sellerName == null) {
        break missingId;
      }

      id = R.id.seller_return_policy;
      EnterpriseTextView sellerReturnPolicy = (EnterpriseTextView) rootView.findViewById(id);
      if (sellerReturnPolicy == null) {
        break missingId;
      }

      id = R.id.view_seller_products;
      EnterpriseTextView viewSellerProducts = (EnterpriseTextView) rootView.findViewById(id);
      if (viewSellerProducts == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null, so every public field is set; the
      // root must be a LinearLayout for this cast to succeed.
      return new SearsMarketPlaceSellerLayoutBinding((LinearLayout) rootView, ebayLogo,
          searsDisclaimer1, sellerLayoutHeader, sellerName, sellerReturnPolicy,
          viewSellerProducts);
    }
    // The name reported is that of the first id, in field order, that findViewById could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
