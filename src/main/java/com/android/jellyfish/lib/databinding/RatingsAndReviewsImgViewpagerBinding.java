/*
 * Wraps the ratings_and_reviews_img_viewpager layout in a typed holder, so callers reach its
 * caption text field and detail image without their own lookups. Either inflate overload creates
 * the layout and passes its root to bind. bind finds both children by id and stores them in final
 * fields. bind can also be called on a view that was inflated elsewhere.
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
import com.android.sears.corenative.customviews.NewTextFieldNormal;

public final class RatingsAndReviewsImgViewpagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewTextFieldNormal captionText;

  @NonNull
  public final ImageView detailedImg;

  private RatingsAndReviewsImgViewpagerBinding(@NonNull LinearLayout rootView,
      @NonNull NewTextFieldNormal captionText, @NonNull ImageView detailedImg) {
    this.rootView = rootView;
    this.captionText = captionText;
    this.detailedImg = detailedImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingsAndReviewsImgViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingsAndReviewsImgViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater give the root the parent's layout params
    // while leaving attaching to the next step. With attachToParent true the parent must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.ratings_and_reviews_img_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingsAndReviewsImgViewpagerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first id that came back null,
    // and the message below names that view.
    missingId: {
      id = R.id.caption_text;
      NewTextFieldNormal captionText = (NewTextFieldNormal) rootView.findViewById(id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.detailed_img;
      ImageView detailedImg = (ImageView) rootView.findViewById(id);
      if (detailedImg == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new RatingsAndReviewsImgViewpagerBinding((LinearLayout) rootView, captionText,
          detailedImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
