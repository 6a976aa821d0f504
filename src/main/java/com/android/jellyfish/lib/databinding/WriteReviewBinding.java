/*
 * Wraps a review form whose root is a ScrollView, exposing its check boxes, buttons, rating bar,
 * text fields, labels and a LinearLayout, plus two nested bindings for included sub-layouts.
 * inflate creates the tree and calls bind. bind looks up fifteen views by ID in a fixed order and
 * builds the nested bindings from the two container views it finds. The nested bind calls run
 * inside this bind, between this class's own lookups. Only bind calls the private constructor.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;

public final class WriteReviewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox affiliatedProductcheck;

  @NonNull
  public final LinearLayout bottomlayout;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Button btnWritereviewCancel;

  @NonNull
  public final CheckBox freesampleProductcheck;

  /**
   * Typed as a binding, not a view: callers reach the included sub-layout's children through this
   * object.
   */
  @NonNull
  public final ReviewProductLayoutBinding prdReviewContainer;

  @NonNull
  public final TextViewSans ratingrequirederror;

  @NonNull
  public final CheckBox recommendProductcheck;

  @NonNull
  public final RatingBar reviewRatingBar;

  @NonNull
  public final EditText reviewtext;

  @NonNull
  public final TextViewSans reviewtips;

  @NonNull
  public final TextViewSans reviewtype;

  /**
   * Also a nested binding, built from the screennamecontainer view during bind.
   */
  @NonNull
  public final ScreennameContainerBinding screennamecontainer;

  @NonNull
  public final TextViewSans titlerequirederror;

  @NonNull
  public final EditText titletext;

  /**
   * Receives the nested bindings already built by bind, not the raw container views.
   */
  private WriteReviewBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox affiliatedProductcheck, @NonNull LinearLayout bottomlayout,
      @NonNull Button btnSubmit, @NonNull Button btnWritereviewCancel,
      @NonNull CheckBox freesampleProductcheck,
      @NonNull ReviewProductLayoutBinding prdReviewContainer,
      @NonNull TextViewSans ratingrequirederror, @NonNull CheckBox recommendProductcheck,
      @NonNull RatingBar reviewRatingBar, @NonNull EditText reviewtext,
      @NonNull TextViewSans reviewtips, @NonNull TextViewSans reviewtype,
      @NonNull ScreennameContainerBinding screennamecontainer,
      @NonNull TextViewSans titlerequirederror, @NonNull EditText titletext) {
    this.rootView = rootView;
    this.affiliatedProductcheck = affiliatedProductcheck;
    this.bottomlayout = bottomlayout;
    this.btnSubmit = btnSubmit;
    this.btnWritereviewCancel = btnWritereviewCancel;
    this.freesampleProductcheck = freesampleProductcheck;
    this.prdReviewContainer = prdReviewContainer;
    this.ratingrequirederror = ratingrequirederror;
    this.recommendProductcheck = recommendProductcheck;
    this.reviewRatingBar = reviewRatingBar;
    this.reviewtext = reviewtext;
    this.reviewtips = reviewtips;
    this.reviewtype = reviewtype;
    this.screennamecontainer = screennamecontainer;
    this.titlerequirederror = titlerequirederror;
    this.titletext = titletext;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WriteReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WriteReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here; attaching, if requested, happens next and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.write_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WriteReviewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.affiliatedProductcheck;
      CheckBox affiliatedProductcheck = rootView.findViewById(id);
      if (affiliatedProductcheck == null) {
        break missingId;
      }

      id = R.id.bottomlayout;
      LinearLayout bottomlayout = rootView.findViewById(id);
      if (bottomlayout == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btn_writereview_cancel;
      Button btnWritereviewCancel = rootView.findViewById(id);
      if (btnWritereviewCancel == null) {
        break missingId;
      }

      id = R.id.freesampleProductcheck;
      CheckBox freesampleProductcheck = rootView.findViewById(id);
      if (freesampleProductcheck == null) {
        break missingId;
      }

      id = R.id.prdReviewContainer;
      // Fetched as a plain View because only its presence is checked here; its children are
      // resolved by the nested bind that follows.
      View prdReviewContainer = rootView.findViewById(id);
      if (prdReviewContainer == null) {
        break missingId;
      }
      // This nested bind runs before ratingrequirederror and later IDs are checked; if it throws,
      // those lookups never happen and this method's own message is not produced.
      ReviewProductLayoutBinding binding_prdReviewContainer =
          ReviewProductLayoutBinding.bind(prdReviewContainer);

      id = R.id.ratingrequirederror;
      TextViewSans ratingrequirederror = rootView.findViewById(id);
      if (ratingrequirederror == null) {
        break missingId;
      }

      id = R.id.recommendProductcheck;
      CheckBox recommendProductcheck = rootView.findViewById(id);
      if (recommendProductcheck == null) {
        break missingId;
      }

      id = R.id.reviewRatingBar;
      RatingBar reviewRatingBar = rootView.findViewById(id);
      if (reviewRatingBar == null) {
        break missingId;
      }

      id = R.id.reviewtext;
      EditText reviewtext = rootView.findViewById(id);
      if (reviewtext == null) {
        break missingId;
      }

      id = R.id.reviewtips;
      TextViewSans reviewtips = rootView.findViewById(id);
      if (reviewtips == null) {
        break missingId;
      }

      id = R.id.reviewtype;
      TextViewSans reviewtype = rootView.findViewById(id);
      if (reviewtype == null) {
        break missingId;
      }

      id = R.id.screennamecontainer;
      // Same pattern as prdReviewContainer: presence is checked here, and the container's children
      // are left to ScreennameContainerBinding.bind.
      View screennamecontainer = rootView.findViewById(id);
      if (screennamecontainer == null) {
        break missingId;
      }
      ScreennameContainerBinding binding_screennamecontainer =
          ScreennameContainerBinding.bind(screennamecontainer);

      id = R.id.titlerequirederror;
      TextViewSans titlerequirederror = rootView.findViewById(id);
      if (titlerequirederror == null) {
        break missingId;
      }

      id = R.id.titletext;
      EditText titletext = rootView.findViewById(id);
      if (titletext == null) {
        break missingId;
      }

      // The nested binding objects, not the container views, go to the constructor; the root must
      // be a ScrollView or this cast throws ClassCastException.
      return new WriteReviewBinding((ScrollView) rootView, affiliatedProductcheck, bottomlayout,
          btnSubmit, btnWritereviewCancel, freesampleProductcheck, binding_prdReviewContainer,
          ratingrequirederror, recommendProductcheck, reviewRatingBar, reviewtext, reviewtips,
          reviewtype, binding_screennamecontainer, titlerequirederror, titletext);
    }
    // For example, if only titletext is missing, the fourteen earlier lookups and both nested
    // binds succeed, id ends at R.id.titletext and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
