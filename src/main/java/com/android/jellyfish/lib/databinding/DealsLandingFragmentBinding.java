/*
 * Collects the views of the deals_landing_fragment layout, whose root is a ScrollView: a category
 * container, two RecyclerViews and a sponsored-products heading. inflate creates the tree,
 * attaches it to a parent only when asked, and hands it to bind. bind finds the four children by
 * id in declaration order and throws on the first absent one. getRoot returns the root typed as a
 * ScrollView.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;

public final class DealsLandingFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final RecyclerView dealsLandingList;

  @NonNull
  public final TextViewSans dealsSponsoredProducts;

  @NonNull
  public final RecyclerView sponsoredProductsListList;

  private DealsLandingFragmentBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout categoryLayout, @NonNull RecyclerView dealsLandingList,
      @NonNull TextViewSans dealsSponsoredProducts,
      @NonNull RecyclerView sponsoredProductsListList) {
    this.rootView = rootView;
    this.categoryLayout = categoryLayout;
    this.dealsLandingList = dealsLandingList;
    this.dealsSponsoredProducts = dealsSponsoredProducts;
    this.sponsoredProductsListList = sponsoredProductsListList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with no parent and no attachment, leaving the root detached.
   */
  @NonNull
  public static DealsLandingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealsLandingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets parent shape the root's layout params,
    // while the explicit addView below handles attachment.
    View root = inflater.inflate(R.layout.deals_landing_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealsLandingFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups fixes which id is reported when several are missing: category_layout
      // first, sponsored_products_list_list last.
      LinearLayout categoryLayout = rootView.findViewById(R.id.category_layout);
      if (categoryLayout == null) {
        id = R.id.category_layout;
        break missingId;
      }

      RecyclerView dealsLandingList = rootView.findViewById(R.id.deals_landing_list);
      if (dealsLandingList == null) {
        id = R.id.deals_landing_list;
        break missingId;
      }

      TextViewSans dealsSponsoredProducts = rootView.findViewById(R.id.deals_sponsored_products);
      if (dealsSponsoredProducts == null) {
        id = R.id.deals_sponsored_products;
        break missingId;
      }

      RecyclerView sponsoredProductsListList = rootView.findViewById(R.id.sponsored_products_list_list);
      if (sponsoredProductsListList == null) {
        id = R.id.sponsored_products_list_list;
        break missingId;
      }

      // The root is cast to ScrollView, so bind accepts only a ScrollView root. Any other root
      // throws ClassCastException here, after all four children were found.
      return new DealsLandingFragmentBinding((ScrollView) rootView, categoryLayout,
          dealsLandingList, dealsSponsoredProducts, sponsoredProductsListList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
