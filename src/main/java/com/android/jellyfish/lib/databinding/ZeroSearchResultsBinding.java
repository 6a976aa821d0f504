/*
 * A view binding for the zero-search-results layout: `inflate` builds the view tree from
 * `R.layout.zero_search_results` and hands it to `bind`, which looks up ten required child views
 * by id and keeps them in public final fields. A caller either inflates through this class or
 * passes an already inflated root to `bind`, then reads the fields directly. `getRoot` returns the
 * scroll view at the top of the layout.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class ZeroSearchResultsBinding implements ViewBinding {
  /**
   * The layout's top view, returned by `getRoot`; `bind` casts the root it is given to
   * `NestedScrollView`, so any other root type fails there.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout departmentContainer;

  @NonNull
  public final LinearLayout llRecommended;

  @NonNull
  public final TextViewSansBold noResultsStr;

  @NonNull
  public final TextViewSansBold noSearchSponsoredProducts;

  @NonNull
  public final CardView recentlyViewedProducts;

  @NonNull
  public final RecyclerView rvRecommendedProducts;

  @NonNull
  public final CardView shopDeals;

  @NonNull
  public final CardView shopDepartments;

  @NonNull
  public final RecyclerView sponsoredProductsList;

  @NonNull
  public final TextViewSansBold tvRecommendedProducts;

  /**
   * Private, so the only way to get an instance is `bind`, which first checks that every view is
   * present.
   */
  private ZeroSearchResultsBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout departmentContainer, @NonNull LinearLayout llRecommended,
      @NonNull TextViewSansBold noResultsStr, @NonNull TextViewSansBold noSearchSponsoredProducts,
      @NonNull CardView recentlyViewedProducts, @NonNull RecyclerView rvRecommendedProducts,
      @NonNull CardView shopDeals, @NonNull CardView shopDepartments,
      @NonNull RecyclerView sponsoredProductsList,
      @NonNull TextViewSansBold tvRecommendedProducts) {
    this.rootView = rootView;
    this.departmentContainer = departmentContainer;
    this.llRecommended = llRecommended;
    this.noResultsStr = noResultsStr;
    this.noSearchSponsoredProducts = noSearchSponsoredProducts;
    this.recentlyViewedProducts = recentlyViewedProducts;
    this.rvRecommendedProducts = rvRecommendedProducts;
    this.shopDeals = shopDeals;
    this.shopDepartments = shopDepartments;
    this.sponsoredProductsList = sponsoredProductsList;
    this.tvRecommendedProducts = tvRecommendedProducts;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates without a parent, so the returned root has no layout params from any
   * container until someone adds it.
   */
  @NonNull
  public static ZeroSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false and then adds the root by hand, so `bind` runs on
   * the inflated root itself. When attachToParent is true, parent must not be null, because
   * `addView` is called on it.
   */
  @NonNull
  public static ZeroSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zero_search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in a fixed order and stops at the first one that is missing. For example,
   * if `department_container` exists but `ll_recommended` does not, `id` still holds
   * `R.id.ll_recommended` when the block exits, and that id is the one reported.
   */
  @NonNull
  public static ZeroSearchResultsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id, which is reported below.
    int id;
    // Labeled block: each `break missingId` skips the constructor call and falls through to the
    // error path with `id` still set to the failing lookup.
    missingId: {
      id = R.id.department_container;
      LinearLayout departmentContainer = rootView.findViewById(id);
      if (departmentContainer == null) {
        break missingId;
      }

      id = R.id.ll_recommended;
      LinearLayout llRecommended = rootView.findViewById(id);
      if (llRecommended == null) {
        break missingId;
      }

      id = R.id.noResultsStr;
      TextViewSansBold noResultsStr = rootView.findViewById(id);
      if (noResultsStr == null) {
        break missingId;
      }

      id = R.id.no_search_sponsored_products;
      TextViewSansBold noSearchSponsoredProducts = rootView.findViewById(id);
      if (noSearchSponsoredProducts == null) {
        break missingId;
      }

      id = R.id.recentlyViewedProducts;
      CardView recentlyViewedProducts = rootView.findViewById(id);
      if (recentlyViewedProducts == null) {
        break missingId;
      }

      id = R.id.rv_recommended_products;
      RecyclerView rvRecommendedProducts = rootView.findViewById(id);
      if (rvRecommendedProducts == null) {
        break missingId;
      }

      id = R.id.shopDeals;
      CardView shopDeals = rootView.findViewById(id);
      if (shopDeals == null) {
        break missingId;
      }

      id = R.id.shopDepartments;
      CardView shopDepartments = rootView.findViewById(id);
      if (shopDepartments == null) {
        break missingId;
      }

      id = R.id.sponsored_products_list;
      RecyclerView sponsoredProductsList = rootView.findViewById(id);
      if (sponsoredProductsList == null) {
        break missingId;
      }

      id = R.id.tv_recommended_products;
      TextViewSansBold tvRecommendedProducts = rootView.findViewById(id);
      if (tvRecommendedProducts == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the cast throws `ClassCastException`
      // if the root is not a `NestedScrollView`.
      return new ZeroSearchResultsBinding((NestedScrollView) rootView, departmentContainer,
          llRecommended, noResultsStr, noSearchSponsoredProducts, recentlyViewedProducts,
          rvRecommendedProducts, shopDeals, shopDepartments, sponsoredProductsList,
          tvRecommendedProducts);
    }
    // Turns the numeric id into its resource name, so the exception message names the missing view
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
