/*
 * Binds the ratings_and_reviews_2x2_card layout to typed references for an image view and a
 * LinearLayout, both required. inflate creates the tree and bind resolves review_image_2 before
 * review_video_2, building the binding only when both exist and otherwise throwing with the
 * missing ID's name.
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

public final class RatingsAndReviews2x2CardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView reviewImage2;

  @NonNull
  public final LinearLayout reviewVideo2;

  private RatingsAndReviews2x2CardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView reviewImage2, @NonNull LinearLayout reviewVideo2) {
    this.rootView = rootView;
    this.reviewImage2 = reviewImage2;
    this.reviewVideo2 = reviewVideo2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingsAndReviews2x2CardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingsAndReviews2x2CardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params even when not attaching; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.ratings_and_reviews_2x2_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingsAndReviews2x2CardBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Any break jumps past the return to the throw; if only review_video_2 is missing, the image
    // lookup passes and id stays R.id.review_video_2, so that name is reported.
    missingId: {
      id = R.id.review_image_2;
      ImageView reviewImage2 = rootView.findViewById(id);
      if (reviewImage2 == null) {
        break missingId;
      }

      id = R.id.review_video_2;
      LinearLayout reviewVideo2 = rootView.findViewById(id);
      if (reviewVideo2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new RatingsAndReviews2x2CardBinding((LinearLayout) rootView, reviewImage2,
          reviewVideo2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
