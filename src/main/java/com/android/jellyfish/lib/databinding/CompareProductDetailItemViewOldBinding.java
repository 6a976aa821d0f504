/*
 * Binds the compare-product detail item layout to typed references for its eight child views and
 * its LinearLayout root. A caller either calls inflate, which builds the view tree and passes it
 * to bind, or calls bind on a view it already has. bind finds each child by id and throws before
 * building anything if one is absent, so a returned binding never holds a null view. All fields
 * are final and set once, so a binding always reflects the tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseButton;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class CompareProductDetailItemViewOldBinding implements ViewBinding {
  /**
   * The root view, returned by getRoot(); bind fills it by casting the view it is given to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView attributeRecyclerview;

  @NonNull
  public final EnterpriseButton goToPdpBtn;

  @NonNull
  public final TextView priceDiffTxt;

  @NonNull
  public final EnterpriseTextView productDescription;

  @NonNull
  public final ImageView productImg;

  @NonNull
  public final EnterpriseTextView productPrice;

  @NonNull
  public final MenuIconTextView ratingStar;

  @NonNull
  public final EnterpriseTextView reviewCount;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private CompareProductDetailItemViewOldBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView attributeRecyclerview, @NonNull EnterpriseButton goToPdpBtn,
      @NonNull TextView priceDiffTxt, @NonNull EnterpriseTextView productDescription,
      @NonNull ImageView productImg, @NonNull EnterpriseTextView productPrice,
      @NonNull MenuIconTextView ratingStar, @NonNull EnterpriseTextView reviewCount) {
    this.rootView = rootView;
    this.attributeRecyclerview = attributeRecyclerview;
    this.goToPdpBtn = goToPdpBtn;
    this.priceDiffTxt = priceDiffTxt;
    this.productDescription = productDescription;
    this.productImg = productImg;
    this.productPrice = productPrice;
    this.ratingStar = ratingStar;
    this.reviewCount = reviewCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompareProductDetailItemViewOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompareProductDetailItemViewOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout's own
    // root rather than the parent. A non-null parent still supplies the layout params; attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.compare_product_detail_item_view_old, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompareProductDetailItemViewOldBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Lookups run in a fixed order and stop at the first null, so only the first missing view is
    // reported. For example, if product_price is absent, id still holds R.id.product_price at the
    // break, the five earlier lookups have succeeded, and rating_star and review_count are never
    // searched.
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

      id = R.id.price_diff_txt;
      TextView priceDiffTxt = rootView.findViewById(id);
      if (priceDiffTxt == null) {
        break missingId;
      }

      id = R.id.product_description;
      EnterpriseTextView productDescription = rootView.findViewById(id);
      if (productDescription == null) {
        break missingId;
      }

      id = R.id.product_img;
      ImageView productImg = rootView.findViewById(id);
      if (productImg == null) {
        break missingId;
      }

      id = R.id.product_price;
      EnterpriseTextView productPrice = rootView.findViewById(id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.rating_star;
      MenuIconTextView ratingStar = rootView.findViewById(id);
      if (ratingStar == null) {
        break missingId;
      }

      id = R.id.review_count;
      EnterpriseTextView reviewCount = rootView.findViewById(id);
      if (reviewCount == null) {
        break missingId;
      }

      // The bound view itself must be a LinearLayout; any other root fails here with a
      // ClassCastException even when every child was found.
      return new CompareProductDetailItemViewOldBinding((LinearLayout) rootView, attributeRecyclerview,
          goToPdpBtn, priceDiffTxt, productDescription, productImg, productPrice, ratingStar,
          reviewCount);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
