/*
 * Binds the ratings_and_reviews_3x3_image_card layout, whose root must be a LinearLayout, to a
 * single required ImageView. inflate builds the tree and passes it to bind, which either returns a
 * binding holding review_image_3 or throws naming that ID.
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

public final class RatingsAndReviews3x3ImageCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView reviewImage3;

  private RatingsAndReviews3x3ImageCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView reviewImage3) {
    this.rootView = rootView;
    this.reviewImage3 = reviewImage3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingsAndReviews3x3ImageCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingsAndReviews3x3ImageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.ratings_and_reviews_3x3_image_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingsAndReviews3x3ImageCardBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // With one lookup, the only ID the throw below can report is review_image_3.
    missingId: {
      id = R.id.review_image_3;
      ImageView reviewImage3 = rootView.findViewById(id);
      if (reviewImage3 == null) {
        break missingId;
      }

      return new RatingsAndReviews3x3ImageCardBinding((LinearLayout) rootView, reviewImage3);
    }
    // getResourceName turns the int ID into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
