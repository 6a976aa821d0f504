/*
 * Binds the carousel_layout resource: a LinearLayout root holding a page indicator, a pager and
 * left and right nav buttons. inflate builds the tree and delegates to bind, which checks the ids
 * in the order indicator, pager, left, right and stops at the first absent one. An instance exists
 * only after all four lookups succeed, and each field is final, so the references never change for
 * the life of the binding.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.InfiniteCirclePageIndicator;
import com.android.sears.corenative.customviews.InfiniteViewPager;

public final class CarouselLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InfiniteCirclePageIndicator carouselIndicator;

  @NonNull
  public final InfiniteViewPager carouselPager;

  @NonNull
  public final ImageButton leftNav;

  @NonNull
  public final ImageButton rightNav;

  private CarouselLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull InfiniteCirclePageIndicator carouselIndicator,
      @NonNull InfiniteViewPager carouselPager, @NonNull ImageButton leftNav,
      @NonNull ImageButton rightNav) {
    this.rootView = rootView;
    this.carouselIndicator = carouselIndicator;
    this.carouselPager = carouselPager;
    this.leftNav = leftNav;
    this.rightNav = rightNav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.carousel_layout, parent, false);
    // Attaching here rather than in the inflate call lets the inflater apply parent's layout
    // params first; attachToParent true therefore requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource named in the error below.
    int id;
    missingId: {
      id = R.id.carousel_indicator;
      // The assignment to the custom view type compiles through findViewById's generic return
      // type; a view with this id of another class throws ClassCastException here.
      InfiniteCirclePageIndicator carouselIndicator = rootView.findViewById(id);
      if (carouselIndicator == null) {
        break missingId;
      }

      id = R.id.carousel_pager;
      InfiniteViewPager carouselPager = rootView.findViewById(id);
      if (carouselPager == null) {
        break missingId;
      }

      id = R.id.left_nav;
      ImageButton leftNav = rootView.findViewById(id);
      if (leftNav == null) {
        break missingId;
      }

      id = R.id.right_nav;
      ImageButton rightNav = rootView.findViewById(id);
      if (rightNav == null) {
        break missingId;
      }

      return new CarouselLayoutBinding((LinearLayout) rootView, carouselIndicator, carouselPager,
          leftNav, rightNav);
    }
    // Example: with carousel_indicator and carousel_pager present but left_nav missing, right_nav
    // is never looked up and the message names left_nav.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
