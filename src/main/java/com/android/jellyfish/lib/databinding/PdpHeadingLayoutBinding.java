/*
 * Inflates or wraps the pdp_heading_layout view tree and keeps typed references to a LinearLayout
 * root and eight children: a title, a RatingBar inside a RelativeLayout container, a review count,
 * share icon and label, a divider and a review link. The inflate overloads create the root and
 * pass it to bind, which resolves each child once in a fixed order. If every lookup succeeds the
 * private constructor stores them in final public fields; otherwise bind throws a
 * NullPointerException naming the first id it could not find.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class PdpHeadingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewSansBold pdpTitle;

  @NonNull
  public final RatingBar prdRating;

  @NonNull
  public final RelativeLayout ratingContainer;

  @NonNull
  public final TextViewSans reviewsCount;

  @NonNull
  public final AppCompatImageView shareIconImage;

  @NonNull
  public final TextViewOpenSansRegular shareItem;

  /**
   * Typed as plain View, so any widget carrying vertical_Divider in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View verticalDivider;

  @NonNull
  public final TextViewOpenSansRegular writeReview;

  private PdpHeadingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewSansBold pdpTitle, @NonNull RatingBar prdRating,
      @NonNull RelativeLayout ratingContainer, @NonNull TextViewSans reviewsCount,
      @NonNull AppCompatImageView shareIconImage, @NonNull TextViewOpenSansRegular shareItem,
      @NonNull View verticalDivider, @NonNull TextViewOpenSansRegular writeReview) {
    this.rootView = rootView;
    this.pdpTitle = pdpTitle;
    this.prdRating = prdRating;
    this.ratingContainer = ratingContainer;
    this.reviewsCount = reviewsCount;
    this.shareIconImage = shareIconImage;
    this.shareItem = shareItem;
    this.verticalDivider = verticalDivider;
    this.writeReview = writeReview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpHeadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpHeadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the heading root rather than parent, which bind
    // needs; parent is still used for layout params.
    View root = inflater.inflate(R.layout.pdp_heading_layout, parent, false);
    // addView runs on the caller's parent, so a true flag needs that parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpHeadingLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Searches run in field order, title first and write_review last; the first null ends the
    // block with id naming that view, so with prdRating and reviewsCount both absent only
    // prdRating is reported.
    missingId: {
      id = R.id.pdpTitle;
      TextViewSansBold pdpTitle = rootView.findViewById(id);
      if (pdpTitle == null) {
        break missingId;
      }

      id = R.id.prdRating;
      RatingBar prdRating = rootView.findViewById(id);
      if (prdRating == null) {
        break missingId;
      }

      // ratingContainer and prdRating are each looked up from the root, so the rating bar is found
      // wherever it sits in the tree, not only inside the container.
      id = R.id.ratingContainer;
      RelativeLayout ratingContainer = rootView.findViewById(id);
      if (ratingContainer == null) {
        break missingId;
      }

      id = R.id.reviewsCount;
      TextViewSans reviewsCount = rootView.findViewById(id);
      if (reviewsCount == null) {
        break missingId;
      }

      id = R.id.share_icon_image;
      AppCompatImageView shareIconImage = rootView.findViewById(id);
      if (shareIconImage == null) {
        break missingId;
      }

      id = R.id.share_item;
      TextViewOpenSansRegular shareItem = rootView.findViewById(id);
      if (shareItem == null) {
        break missingId;
      }

      // The id is written with a capital D exactly as declared in the resources, and the result is
      // kept as a plain View.
      id = R.id.vertical_Divider;
      View verticalDivider = rootView.findViewById(id);
      if (verticalDivider == null) {
        break missingId;
      }

      id = R.id.write_review;
      TextViewOpenSansRegular writeReview = rootView.findViewById(id);
      if (writeReview == null) {
        break missingId;
      }

      // All eight children are non-null here; the cast fails with ClassCastException if the root
      // is not a LinearLayout.
      return new PdpHeadingLayoutBinding((LinearLayout) rootView, pdpTitle, prdRating,
          ratingContainer, reviewsCount, shareIconImage, shareItem, verticalDivider, writeReview);
    }
    // getResourceName maps the stored numeric id to its resource name so the exception text
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
