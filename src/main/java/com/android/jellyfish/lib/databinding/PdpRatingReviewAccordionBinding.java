/*
 * Binds the views of the rating and review accordion layout to typed fields, so callers reach them
 * without their own lookups. Either inflate overload loads the layout and passes the resulting
 * root to bind. bind looks up each child by id and throws a NullPointerException naming the first
 * one that is absent. Otherwise it builds an instance holding the root and six children. The
 * instance only holds references fixed at construction; changing what the views show is left to
 * callers.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;

public final class PdpRatingReviewAccordionBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it as a LinearLayout so callers need
   * no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuIconTextView accArrow;

  @NonNull
  public final TextViewOpenSansRegular accSubTitle;

  @NonNull
  public final LinearLayout noReviewView;

  @NonNull
  public final RatingBar prdRating;

  @NonNull
  public final LinearLayout ratingContainer;

  @NonNull
  public final TextViewSans reviewsCount;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private PdpRatingReviewAccordionBinding(@NonNull LinearLayout rootView,
      @NonNull MenuIconTextView accArrow, @NonNull TextViewOpenSansRegular accSubTitle,
      @NonNull LinearLayout noReviewView, @NonNull RatingBar prdRating,
      @NonNull LinearLayout ratingContainer, @NonNull TextViewSans reviewsCount) {
    this.rootView = rootView;
    this.accArrow = accArrow;
    this.accSubTitle = accSubTitle;
    this.noReviewView = noReviewView;
    this.prdRating = prdRating;
    this.ratingContainer = ratingContainer;
    this.reviewsCount = reviewsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpRatingReviewAccordionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpRatingReviewAccordionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below makes inflate return the inflated root itself
    // rather than the parent. The parent is still passed so the root gets layout params that suit
    // that container. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.pdp_rating_review_accordion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpRatingReviewAccordionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // Each step sets id before searching, so a break leaves id holding the id that failed. For
    // example, if accArrow exists but accSubTitle does not, id is R.id.accSubTitle when the
    // exception is built.
    missingId: {
      id = R.id.accArrow;
      MenuIconTextView accArrow = rootView.findViewById(id);
      if (accArrow == null) {
        break missingId;
      }

      id = R.id.accSubTitle;
      TextViewOpenSansRegular accSubTitle = rootView.findViewById(id);
      if (accSubTitle == null) {
        break missingId;
      }

      id = R.id.no_review_view;
      LinearLayout noReviewView = rootView.findViewById(id);
      if (noReviewView == null) {
        break missingId;
      }

      id = R.id.prdRating;
      RatingBar prdRating = rootView.findViewById(id);
      if (prdRating == null) {
        break missingId;
      }

      id = R.id.ratingContainer;
      LinearLayout ratingContainer = rootView.findViewById(id);
      if (ratingContainer == null) {
        break missingId;
      }

      id = R.id.reviewsCount;
      TextViewSans reviewsCount = rootView.findViewById(id);
      if (reviewsCount == null) {
        break missingId;
      }

      // Throws ClassCastException if the root being bound is not a LinearLayout.
      return new PdpRatingReviewAccordionBinding((LinearLayout) rootView, accArrow, accSubTitle,
          noReviewView, prdRating, ratingContainer, reviewsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
