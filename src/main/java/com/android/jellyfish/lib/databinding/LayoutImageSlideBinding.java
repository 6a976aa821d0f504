/*
 * Binds R.layout.layout_image_slide, a FrameLayout root holding an InfiniteCirclePageIndicator and
 * a ViewPager. bind requires both children, looking up carousel_indicator before imageSlider, and
 * throws a NullPointerException naming the first one absent.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.InfiniteCirclePageIndicator;

public final class LayoutImageSlideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final InfiniteCirclePageIndicator carouselIndicator;

  @NonNull
  public final ViewPager imageSlider;

  private LayoutImageSlideBinding(@NonNull FrameLayout rootView,
      @NonNull InfiniteCirclePageIndicator carouselIndicator, @NonNull ViewPager imageSlider) {
    this.rootView = rootView;
    this.carouselIndicator = carouselIndicator;
    this.imageSlider = imageSlider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new FrameLayout. The parent, if given, only
    // supplies layout params, and addView below attaches the root when requested.
    View root = inflater.inflate(R.layout.layout_image_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageSlideBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return with id still on the lookup that failed. If both views are
    // missing, only carousel_indicator is reported because the second lookup never runs.
    missingId: {
      id = R.id.carousel_indicator;
      InfiniteCirclePageIndicator carouselIndicator = rootView.findViewById(id);
      if (carouselIndicator == null) {
        break missingId;
      }

      id = R.id.imageSlider;
      ViewPager imageSlider = rootView.findViewById(id);
      if (imageSlider == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new LayoutImageSlideBinding((FrameLayout) rootView, carouselIndicator, imageSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
