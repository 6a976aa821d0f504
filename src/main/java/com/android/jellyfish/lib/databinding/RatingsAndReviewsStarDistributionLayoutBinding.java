/*
 * Binds the ratings_and_reviews_star_distribution_layout row: the NewTextFieldNormal views
 * chart_stars_name and chart_stars_count, the MenuIconTextView chart_stars_icon and the
 * ProgressBar reviewStarProgressbar. Either inflate overload inflates the layout and calls bind.
 * bind finds the four children by id and keeps them in public final fields beside the LinearLayout
 * root. Every field is set once in the private constructor, so a binding only ever refers to the
 * one root it was built from.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.NewTextFieldNormal;

public final class RatingsAndReviewsStarDistributionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewTextFieldNormal chartStarsCount;

  @NonNull
  public final MenuIconTextView chartStarsIcon;

  @NonNull
  public final NewTextFieldNormal chartStarsName;

  @NonNull
  public final ProgressBar reviewStarProgressbar;

  private RatingsAndReviewsStarDistributionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull NewTextFieldNormal chartStarsCount, @NonNull MenuIconTextView chartStarsIcon,
      @NonNull NewTextFieldNormal chartStarsName, @NonNull ProgressBar reviewStarProgressbar) {
    this.rootView = rootView;
    this.chartStarsCount = chartStarsCount;
    this.chartStarsIcon = chartStarsIcon;
    this.chartStarsName = chartStarsName;
    this.reviewStarProgressbar = reviewStarProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingsAndReviewsStarDistributionLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingsAndReviewsStarDistributionLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent with attach false so the root gets that parent's
    // layout params. It is attached by the addView below only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.ratings_and_reviews_star_distribution_layout, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingsAndReviewsStarDistributionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go count, icon, name, progress bar, and id is reassigned before each. So if
    // chart_stars_icon and reviewStarProgressbar are both absent, the break happens at
    // chart_stars_icon and only that name reaches the message.
    missingId: {
      id = R.id.chart_stars_count;
      NewTextFieldNormal chartStarsCount = (NewTextFieldNormal) rootView.findViewById(id);
      if (chartStarsCount == null) {
        break missingId;
      }

      id = R.id.chart_stars_icon;
      MenuIconTextView chartStarsIcon = (MenuIconTextView) rootView.findViewById(id);
      if (chartStarsIcon == null) {
        break missingId;
      }

      id = R.id.chart_stars_name;
      NewTextFieldNormal chartStarsName = (NewTextFieldNormal) rootView.findViewById(id);
      if (chartStarsName == null) {
        break missingId;
      }

      id = R.id.reviewStarProgressbar;
      ProgressBar reviewStarProgressbar = (ProgressBar) rootView.findViewById(id);
      if (reviewStarProgressbar == null) {
        break missingId;
      }

      // Only reached once all four views are found. The root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new RatingsAndReviewsStarDistributionLayoutBinding((LinearLayout) rootView,
          chartStarsCount, chartStarsIcon, chartStarsName, reviewStarProgressbar);
    }
    // The id still holds the lookup that failed, and getResourceName renders it as
    // package:id/entry for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
