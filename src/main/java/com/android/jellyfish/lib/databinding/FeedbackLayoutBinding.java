/*
 * Binds the feedback form layout to typed references to its RelativeLayout root and ten children.
 * These are cancel and submit buttons, a text input, three question labels, two rating bars, an
 * error label and a title. The inflate overloads build the tree from R.layout.feedback_layout and
 * hand it to bind. bind looks up all ten ids in a fixed order and stops at the first absent one.
 * Only a full set reaches the private constructor, so every field of a returned binding is
 * non-null.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class FeedbackLayoutBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; all ten public fields are its descendants.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button feebackCancelBtn;

  @NonNull
  public final Button feebackSubmitBtn;

  @NonNull
  public final EditText feedbackEditText;

  @NonNull
  public final TextViewSansBold feedbackQuestion1;

  @NonNull
  public final TextViewSansBold feedbackQuestion2;

  @NonNull
  public final TextViewSansBold feedbackQuestion3;

  /**
   * First of two separate rating bars; they come from different ids, feedback_rating_bar and
   * feedback_rating_bar2, and are distinct views.
   */
  @NonNull
  public final RatingBar feedbackRatingBar;

  @NonNull
  public final RatingBar feedbackRatingBar2;

  /**
   * A label found by its own id, rating_bar_error; this binding only stores it and sets no text or
   * visibility on it.
   */
  @NonNull
  public final TextViewSansBold ratingBarError;

  @NonNull
  public final TextViewSans title;

  /**
   * Private, and takes the ten views in the same order that bind finds them.
   */
  private FeedbackLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button feebackCancelBtn,
      @NonNull Button feebackSubmitBtn, @NonNull EditText feedbackEditText,
      @NonNull TextViewSansBold feedbackQuestion1, @NonNull TextViewSansBold feedbackQuestion2,
      @NonNull TextViewSansBold feedbackQuestion3, @NonNull RatingBar feedbackRatingBar,
      @NonNull RatingBar feedbackRatingBar2, @NonNull TextViewSansBold ratingBarError,
      @NonNull TextViewSans title) {
    this.rootView = rootView;
    this.feebackCancelBtn = feebackCancelBtn;
    this.feebackSubmitBtn = feebackSubmitBtn;
    this.feedbackEditText = feedbackEditText;
    this.feedbackQuestion1 = feedbackQuestion1;
    this.feedbackQuestion2 = feedbackQuestion2;
    this.feedbackQuestion3 = feedbackQuestion3;
    this.feedbackRatingBar = feedbackRatingBar;
    this.feedbackRatingBar2 = feedbackRatingBar2;
    this.ratingBarError = ratingBarError;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the caller receives a detached root.
   */
  @NonNull
  public static FeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToRoot false. A non-null parent only supplies layout
   * params, and attachToParent true adds the root with addView, which needs a non-null parent.
   */
  @NonNull
  public static FeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feedback_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is feeback_cancel_btn, feeback_submit_btn, feedback_editText, the three question
   * labels, the two rating bars, rating_bar_error and title. Each result is cast to its field
   * type, so a view with the right id but a different class throws a ClassCastException rather
   * than the missing-view exception. Example: if the first seven are found and
   * feedback_rating_bar2 is absent, id holds R.id.feedback_rating_bar2 at the break, and
   * rating_bar_error and title are never looked up.
   */
  @NonNull
  public static FeedbackLayoutBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.feeback_cancel_btn;
      Button feebackCancelBtn = rootView.findViewById(id);
      if (feebackCancelBtn == null) {
        break missingId;
      }

      id = R.id.feeback_submit_btn;
      Button feebackSubmitBtn = rootView.findViewById(id);
      if (feebackSubmitBtn == null) {
        break missingId;
      }

      id = R.id.feedback_editText;
      EditText feedbackEditText = rootView.findViewById(id);
      if (feedbackEditText == null) {
        break missingId;
      }

      id = R.id.feedback_question1;
      TextViewSansBold feedbackQuestion1 = rootView.findViewById(id);
      if (feedbackQuestion1 == null) {
        break missingId;
      }

      id = R.id.feedback_question2;
      TextViewSansBold feedbackQuestion2 = rootView.findViewById(id);
      if (feedbackQuestion2 == null) {
        break missingId;
      }

      id = R.id.feedback_question3;
      TextViewSansBold feedbackQuestion3 = rootView.findViewById(id);
      if (feedbackQuestion3 == null) {
        break missingId;
      }

      id = R.id.feedback_rating_bar;
      RatingBar feedbackRatingBar = rootView.findViewById(id);
      if (feedbackRatingBar == null) {
        break missingId;
      }

      id = R.id.feedback_rating_bar2;
      RatingBar feedbackRatingBar2 = rootView.findViewById(id);
      if (feedbackRatingBar2 == null) {
        break missingId;
      }

      id = R.id.rating_bar_error;
      TextViewSansBold ratingBarError = rootView.findViewById(id);
      if (ratingBarError == null) {
        break missingId;
      }

      // title is checked last, so a missing title is reported only after all nine other views are
      // present.
      id = R.id.title;
      TextViewSans title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout.
      return new FeedbackLayoutBinding((RelativeLayout) rootView, feebackCancelBtn,
          feebackSubmitBtn, feedbackEditText, feedbackQuestion1, feedbackQuestion2,
          feedbackQuestion3, feedbackRatingBar, feedbackRatingBar2, ratingBarError, title);
    }
    // Resolves the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
