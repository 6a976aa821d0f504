/*
 * Binds the eight children of the pdp_prd_reviews_item layout to final fields, most of them text
 * views plus a RatingBar. The inflate overloads inflate the layout and pass its root to bind. bind
 * finds each child by id in field order and throws on the first that is missing. An instance
 * therefore has every reference set, with getRoot returning the LinearLayout root.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;
import com.android.sears.corenative.customviews.TextViewSansBold;

/**
 * Fields are final and assigned once by the private constructor, so one instance stays tied to one
 * inflated tree.
 */
public final class PdpPrdReviewsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewSansBold readfullReviewsLink;

  @NonNull
  public final TextViewSans reviewDate;

  @NonNull
  public final TextViewSans reviewDescription;

  @NonNull
  public final TextViewSans reviewFullDescription;

  @NonNull
  public final TextViewSans reviewLocation;

  @NonNull
  public final RatingBar reviewRatingBar;

  /**
   * Declared as a plain TextView while its siblings use TextViewSans or TextViewSansBold; the view
   * found by id is cast to the declared type at assignment.
   */
  @NonNull
  public final TextView reviewTitle;

  @NonNull
  public final TextViewSansBold reviewVerifiedPurchase;

  /**
   * Private; only bind calls it, with views whose lookups all succeeded.
   */
  private PdpPrdReviewsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewSansBold readfullReviewsLink, @NonNull TextViewSans reviewDate,
      @NonNull TextViewSans reviewDescription, @NonNull TextViewSans reviewFullDescription,
      @NonNull TextViewSans reviewLocation, @NonNull RatingBar reviewRatingBar,
      @NonNull TextView reviewTitle, @NonNull TextViewSansBold reviewVerifiedPurchase) {
    this.rootView = rootView;
    this.readfullReviewsLink = readfullReviewsLink;
    this.reviewDate = reviewDate;
    this.reviewDescription = reviewDescription;
    this.reviewFullDescription = reviewFullDescription;
    this.reviewLocation = reviewLocation;
    this.reviewRatingBar = reviewRatingBar;
    this.reviewTitle = reviewTitle;
    this.reviewVerifiedPurchase = reviewVerifiedPurchase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpPrdReviewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpPrdReviewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because inflating with true would
    // return parent instead of the layout root that bind expects.
    View root = inflater.inflate(R.layout.pdp_prd_reviews_item, parent, false);
    // With attachToParent true, parent must be non-null for the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpPrdReviewsItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the first null result jumps past the constructor; with
    // reviewDate missing, for example, the message names reviewDate even if later views are
    // missing too.
    missingId: {
      id = R.id.readfullReviewsLink;
      TextViewSansBold readfullReviewsLink = rootView.findViewById(id);
      if (readfullReviewsLink == null) {
        break missingId;
      }

      id = R.id.reviewDate;
      TextViewSans reviewDate = rootView.findViewById(id);
      if (reviewDate == null) {
        break missingId;
      }

      id = R.id.reviewDescription;
      TextViewSans reviewDescription = rootView.findViewById(id);
      if (reviewDescription == null) {
        break missingId;
      }

      id = R.id.reviewFullDescription;
      TextViewSans reviewFullDescription = rootView.findViewById(id);
      if (reviewFullDescription == null) {
        break missingId;
      }

      id = R.id.reviewLocation;
      TextViewSans reviewLocation = rootView.findViewById(id);
      if (reviewLocation == null) {
        break missingId;
      }

      id = R.id.reviewRatingBar;
      RatingBar reviewRatingBar = rootView.findViewById(id);
      if (reviewRatingBar == null) {
        break missingId;
      }

      id = R.id.reviewTitle;
      TextView reviewTitle = rootView.findViewById(id);
      if (reviewTitle == null) {
        break missingId;
      }

      id = R.id.reviewVerifiedPurchase;
      TextViewSansBold reviewVerifiedPurchase = rootView.findViewById(id);
      if (reviewVerifiedPurchase == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded; the root must be a LinearLayout or this
      // cast throws ClassCastException.
      return new PdpPrdReviewsItemBinding((LinearLayout) rootView, readfullReviewsLink, reviewDate,
          reviewDescription, reviewFullDescription, reviewLocation, reviewRatingBar, reviewTitle,
          reviewVerifiedPurchase);
    }
    // getResourceName turns the failing id into a readable name for the exception, so callers
    // never get a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
