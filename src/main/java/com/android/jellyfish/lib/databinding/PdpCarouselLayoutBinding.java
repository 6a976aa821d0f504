/*
 * Binds the views of the pdp_carousel_layout: inflate builds the tree and hands its root to bind.
 * bind finds an InfiniteCirclePageIndicator and an InfiniteViewPager by id and returns them with
 * the root. The root LinearLayout is exposed twice, through getRoot and through cv. bind checks
 * carousel_indicator first and pdp_carousel_pager second, and throws on the first one it cannot
 * find.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.InfiniteCirclePageIndicator;
import com.android.sears.corenative.customviews.InfiniteViewPager;

public final class PdpCarouselLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InfiniteCirclePageIndicator carouselIndicator;

  /**
   * Not looked up by id: bind assigns the root view itself, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout cv;

  @NonNull
  public final InfiniteViewPager pdpCarouselPager;

  private PdpCarouselLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull InfiniteCirclePageIndicator carouselIndicator, @NonNull LinearLayout cv,
      @NonNull InfiniteViewPager pdpCarouselPager) {
    this.rootView = rootView;
    this.carouselIndicator = carouselIndicator;
    this.cv = cv;
    this.pdpCarouselPager = pdpCarouselPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpCarouselLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpCarouselLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView gives the same end result as attaching
    // during inflation, and the parent is still used to build the root's layout params. A true
    // attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.pdp_carousel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpCarouselLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.carousel_indicator;
      // A view with this id but of another class makes the cast throw ClassCastException rather
      // than the missing-view error.
      InfiniteCirclePageIndicator carouselIndicator = (InfiniteCirclePageIndicator) rootView.findViewById(id);
      if (carouselIndicator == null) {
        break missingId;
      }

      // Taking the root needs no lookup, so id is unchanged here and a later failure still reports
      // pdp_carousel_pager.
      LinearLayout cv = (LinearLayout) rootView;

      id = R.id.pdp_carousel_pager;
      InfiniteViewPager pdpCarouselPager = (InfiniteViewPager) rootView.findViewById(id);
      if (pdpCarouselPager == null) {
        break missingId;
      }

      return new PdpCarouselLayoutBinding((LinearLayout) rootView, carouselIndicator, cv,
          pdpCarouselPager);
    }
    // Reached only through a break, so id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
