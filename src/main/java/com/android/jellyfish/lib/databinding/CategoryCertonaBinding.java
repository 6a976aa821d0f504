/*
 * Binds category_certona, whose FrameLayout root holds an include bound through LoadLayoutBinding,
 * a LinearLayout, a TextViewSans and a RecyclerView. bind finds each child by id; for the include
 * it finds the included root view and passes it to LoadLayoutBinding.bind, storing that nested
 * binding rather than the view. The resulting binding is itself nested by the two category landing
 * bindings, which call this bind on their certona_carousal view.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;

public final class CategoryCertonaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding object rather than a View; the included root view is reached through its
   * getRoot.
   */
  @NonNull
  public final LoadLayoutBinding categoryProgressBar;

  @NonNull
  public final LinearLayout certonaItems;

  @NonNull
  public final TextViewSans topProducts;

  @NonNull
  public final RecyclerView topProductsHorizontal;

  private CategoryCertonaBinding(@NonNull FrameLayout rootView,
      @NonNull LoadLayoutBinding categoryProgressBar, @NonNull LinearLayout certonaItems,
      @NonNull TextViewSans topProducts, @NonNull RecyclerView topProductsHorizontal) {
    this.rootView = rootView;
    this.categoryProgressBar = categoryProgressBar;
    this.certonaItems = certonaItems;
    this.topProducts = topProducts;
    this.topProductsHorizontal = topProductsHorizontal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryCertonaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryCertonaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.category_certona, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryCertonaBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource named in the error below.
    int id;
    missingId: {
      id = R.id.category_progressBar;
      View categoryProgressBar = rootView.findViewById(id);
      if (categoryProgressBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception it throws surfaces before
      // certona_items and the later ids are checked.
      LoadLayoutBinding binding_categoryProgressBar = LoadLayoutBinding.bind(categoryProgressBar);

      id = R.id.certona_items;
      LinearLayout certonaItems = rootView.findViewById(id);
      if (certonaItems == null) {
        break missingId;
      }

      id = R.id.top_products;
      TextViewSans topProducts = rootView.findViewById(id);
      if (topProducts == null) {
        break missingId;
      }

      id = R.id.top_products_horizontal;
      RecyclerView topProductsHorizontal = rootView.findViewById(id);
      if (topProductsHorizontal == null) {
        break missingId;
      }

      // The root cast needs a FrameLayout; the progress bar argument is the nested binding built
      // above, not the raw view.
      return new CategoryCertonaBinding((FrameLayout) rootView, binding_categoryProgressBar,
          certonaItems, topProducts, topProductsHorizontal);
    }
    // Example: if category_progressBar and certona_items are found but top_products is missing, id
    // holds R.id.top_products and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
