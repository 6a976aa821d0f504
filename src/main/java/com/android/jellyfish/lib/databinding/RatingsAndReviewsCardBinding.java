/*
 * Gives typed access to the fourteen required child views of the ratings_and_reviews_card layout:
 * text views for the review's fields, a star icon, two radio buttons, a RecyclerView for review
 * images and a LinearLayout container. Both inflate overloads create the tree and pass its root to
 * bind. bind looks the views up in alphabetical ID order, stops at the first one missing and
 * throws with its name, and calls the private constructor only when all fourteen are found, so a
 * binding never holds a null view. The two radio buttons are found separately; nothing here links
 * them.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.NewTextFieldNormal;
import com.android.sears.corenative.customviews.NewTextViewSemiBold;
import com.android.sears.corenative.customviews.TextViewOpenSansBold;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class RatingsAndReviewsCardBinding implements ViewBinding {
  /**
   * bind casts the bound view to this type, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatRadioButton noRadioBtn;

  @NonNull
  public final MenuIconTextView ratingStar;

  @NonNull
  public final TextViewOpenSansRegular reviewAffiliate;

  @NonNull
  public final NewTextFieldNormal reviewAuthorName;

  @NonNull
  public final TextViewOpenSansRegular reviewDescription;

  @NonNull
  public final NewTextViewSemiBold reviewHeader;

  @NonNull
  public final NewTextFieldNormal reviewHelpfulCount;

  /**
   * This binding sets no adapter or layout manager on the RecyclerView; the caller must supply
   * both before it can show any items.
   */
  @NonNull
  public final RecyclerView reviewImagesRecyclerview;

  @NonNull
  public final TextViewOpenSansBold reviewRecommendFriend;

  @NonNull
  public final TextViewOpenSansRegular reviewSample;

  @NonNull
  public final NewTextFieldNormal reviewTime;

  @NonNull
  public final EnterpriseTextView rrReportIssue;

  @NonNull
  public final LinearLayout verifiedPurchaseLayout;

  @NonNull
  public final AppCompatRadioButton yesRadioBtn;

  private RatingsAndReviewsCardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton noRadioBtn, @NonNull MenuIconTextView ratingStar,
      @NonNull TextViewOpenSansRegular reviewAffiliate,
      @NonNull NewTextFieldNormal reviewAuthorName,
      @NonNull TextViewOpenSansRegular reviewDescription, @NonNull NewTextViewSemiBold reviewHeader,
      @NonNull NewTextFieldNormal reviewHelpfulCount,
      @NonNull RecyclerView reviewImagesRecyclerview,
      @NonNull TextViewOpenSansBold reviewRecommendFriend,
      @NonNull TextViewOpenSansRegular reviewSample, @NonNull NewTextFieldNormal reviewTime,
      @NonNull EnterpriseTextView rrReportIssue, @NonNull LinearLayout verifiedPurchaseLayout,
      @NonNull AppCompatRadioButton yesRadioBtn) {
    this.rootView = rootView;
    this.noRadioBtn = noRadioBtn;
    this.ratingStar = ratingStar;
    this.reviewAffiliate = reviewAffiliate;
    this.reviewAuthorName = reviewAuthorName;
    this.reviewDescription = reviewDescription;
    this.reviewHeader = reviewHeader;
    this.reviewHelpfulCount = reviewHelpfulCount;
    this.reviewImagesRecyclerview = reviewImagesRecyclerview;
    this.reviewRecommendFriend = reviewRecommendFriend;
    this.reviewSample = reviewSample;
    this.reviewTime = reviewTime;
    this.rrReportIssue = rrReportIssue;
    this.verifiedPurchaseLayout = verifiedPurchaseLayout;
    this.yesRadioBtn = yesRadioBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingsAndReviewsCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingsAndReviewsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; the addView below attaches, and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ratings_and_reviews_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingsAndReviewsCardBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Any break leaves this block early, skipping the constructor and reaching the throw with id
    // set to the failed lookup.
    missingId: {
      id = R.id.no_radio_btn;
      // The found view is assigned to the declared type, so one with this ID but another class
      // throws ClassCastException instead of the missing-view error.
      AppCompatRadioButton noRadioBtn = rootView.findViewById(id);
      if (noRadioBtn == null) {
        break missingId;
      }

      id = R.id.rating_star;
      MenuIconTextView ratingStar = rootView.findViewById(id);
      if (ratingStar == null) {
        break missingId;
      }

      id = R.id.review_affiliate;
      TextViewOpenSansRegular reviewAffiliate = rootView.findViewById(id);
      if (reviewAffiliate == null) {
        break missingId;
      }

      id = R.id.review_author_name;
      NewTextFieldNormal reviewAuthorName = rootView.findViewById(id);
      if (reviewAuthorName == null) {
        break missingId;
      }

      id = R.id.review_description;
      TextViewOpenSansRegular reviewDescription = rootView.findViewById(id);
      if (reviewDescription == null) {
        break missingId;
      }

      id = R.id.review_header;
      NewTextViewSemiBold reviewHeader = rootView.findViewById(id);
      if (reviewHeader == null) {
        break missingId;
      }

      id = R.id.review_helpful_count;
      NewTextFieldNormal reviewHelpfulCount = rootView.findViewById(id);
      if (reviewHelpfulCount == null) {
        break missingId;
      }

      id = R.id.review_images_recyclerview;
      RecyclerView reviewImagesRecyclerview = rootView.findViewById(id);
      if (reviewImagesRecyclerview == null) {
        break missingId;
      }

      id = R.id.review_recommend_friend;
      TextViewOpenSansBold reviewRecommendFriend = rootView.findViewById(id);
      if (reviewRecommendFriend == null) {
        break missingId;
      }

      id = R.id.review_sample;
      TextViewOpenSansRegular reviewSample = rootView.findViewById(id);
      if (reviewSample == null) {
        break missingId;
      }

      id = R.id.review_time;
      NewTextFieldNormal reviewTime = rootView.findViewById(id);
      if (reviewTime == null) {
        break missingId;
      }

      id = R.id.rr_report_issue;
      EnterpriseTextView rrReportIssue = rootView.findViewById(id);
      if (rrReportIssue == null) {
        break missingId;
      }

      // Required like every other view here: removing it from the layout makes bind throw, so it
      // can only be hidden through its visibility.
      id = R.id.verified_purchase_layout;
      LinearLayout verifiedPurchaseLayout = rootView.findViewById(id);
      if (verifiedPurchaseLayout == null) {
        break missingId;
      }

      id = R.id.yes_radio_btn;
      AppCompatRadioButton yesRadioBtn = rootView.findViewById(id);
      if (yesRadioBtn == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; a root other than a LinearLayout throws
      // ClassCastException at this cast.
      return new RatingsAndReviewsCardBinding((LinearLayout) rootView, noRadioBtn, ratingStar,
          reviewAffiliate, reviewAuthorName, reviewDescription, reviewHeader, reviewHelpfulCount,
          reviewImagesRecyclerview, reviewRecommendFriend, reviewSample, reviewTime, rrReportIssue,
          verifiedPurchaseLayout, yesRadioBtn);
    }
    // Example: if review_time is missing, the ten lookups before it pass and id stays
    // R.id.review_time; should yes_radio_btn also be missing, only review_time is reported, since
    // the search stops at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
