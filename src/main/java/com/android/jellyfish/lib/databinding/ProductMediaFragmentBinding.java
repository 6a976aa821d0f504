/*
 * Wraps the product_media_fragment layout so callers reach its RelativeLayout root and three child
 * views through typed fields instead of repeated lookups. Either inflate overload creates the view
 * tree and passes it to bind, which finds every child by ID once and builds the instance. A caller
 * that already holds an inflated view calls bind directly. The fields are final, so the references
 * stay fixed for the life of the binding.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.PdpMediaExtendedViewPager;

public final class ProductMediaFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomlayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PdpMediaExtendedViewPager viewPager;

  private ProductMediaFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomlayout, @NonNull RecyclerView recyclerView,
      @NonNull PdpMediaExtendedViewPager viewPager) {
    this.rootView = rootView;
    this.bottomlayout = bottomlayout;
    this.recyclerView = recyclerView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductMediaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductMediaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false here delays
    // attaching so that addView below runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.product_media_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductMediaFragmentBinding bind(@NonNull View rootView) {
    // id always holds the last ID tried, so when the block is left by break it names the first
    // view that was not found.
    int id;
    missingId: {
      id = R.id.bottomlayout;
      LinearLayout bottomlayout = rootView.findViewById(id);
      if (bottomlayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      PdpMediaExtendedViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ProductMediaFragmentBinding((RelativeLayout) rootView, bottomlayout, recyclerView,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
