/*
 * Binds the seven children of the pdp_prd_question_answer layout to final fields: buttons, a
 * ProgressBar, LinearLayout containers and a TextViewSansItalic. inflate produces the layout root,
 * and bind resolves each id in field order. bind throws a NullPointerException naming the first id
 * it cannot find. A constructed binding holds only these references, and getRoot returns its
 * LinearLayout root.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.ButtonSansNormal;
import com.android.sears.corenative.customviews.TextViewSansItalic;

public final class PdpPrdQuestionAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button askQuestionBtn;

  @NonNull
  public final ButtonSansNormal beFirstToAskQuestion;

  /**
   * Resolved by id like the other children; if the root itself carried this id, findViewById would
   * return the root.
   */
  @NonNull
  public final LinearLayout parentContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout questionAnswersContainer;

  @NonNull
  public final TextViewSansItalic questionsCount;

  @NonNull
  public final Button seeAllBtn;

  /**
   * Private; bind calls it only after all seven lookups succeeded, so no argument is null.
   */
  private PdpPrdQuestionAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull Button askQuestionBtn, @NonNull ButtonSansNormal beFirstToAskQuestion,
      @NonNull LinearLayout parentContainer, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout questionAnswersContainer, @NonNull TextViewSansItalic questionsCount,
      @NonNull Button seeAllBtn) {
    this.rootView = rootView;
    this.askQuestionBtn = askQuestionBtn;
    this.beFirstToAskQuestion = beFirstToAskQuestion;
    this.parentContainer = parentContainer;
    this.progressBar = progressBar;
    this.questionAnswersContainer = questionAnswersContainer;
    this.questionsCount = questionsCount;
    this.seeAllBtn = seeAllBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpPrdQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpPrdQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root; passing true would make it
    // return parent, which bind would then search and cast.
    View root = inflater.inflate(R.layout.pdp_prd_question_answer, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpPrdQuestionAnswerBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the code after the block can name the view that
    // was not found.
    int id;
    // Breaking out of this block skips the constructor; for example, a layout missing progressBar
    // reports progressBar, and later ids are not checked.
    missingId: {
      id = R.id.askQuestionBtn;
      Button askQuestionBtn = rootView.findViewById(id);
      if (askQuestionBtn == null) {
        break missingId;
      }

      id = R.id.beFirstToAskQuestion;
      ButtonSansNormal beFirstToAskQuestion = rootView.findViewById(id);
      if (beFirstToAskQuestion == null) {
        break missingId;
      }

      id = R.id.parentContainer;
      LinearLayout parentContainer = rootView.findViewById(id);
      if (parentContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.questionAnswersContainer;
      LinearLayout questionAnswersContainer = rootView.findViewById(id);
      if (questionAnswersContainer == null) {
        break missingId;
      }

      id = R.id.questionsCount;
      TextViewSansItalic questionsCount = rootView.findViewById(id);
      if (questionsCount == null) {
        break missingId;
      }

      id = R.id.seeAllBtn;
      Button seeAllBtn = rootView.findViewById(id);
      if (seeAllBtn == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, so a root of another type fails with
      // ClassCastException after the children were found.
      return new PdpPrdQuestionAnswerBinding((LinearLayout) rootView, askQuestionBtn,
          beFirstToAskQuestion, parentContainer, progressBar, questionAnswersContainer,
          questionsCount, seeAllBtn);
    }
    // Converts the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
