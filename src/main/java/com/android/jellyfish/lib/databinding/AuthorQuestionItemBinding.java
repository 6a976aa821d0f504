/*
 * Wraps the views of an author question item in typed fields: the question texts, the author and
 * date labels, the action button, the dividers and the containers. The layout is either inflated
 * here or taken from an existing root. Both inflate overloads end in bind. bind checks eight
 * children by id in a fixed order and throws on the first one absent, naming it. One container
 * field is the root itself and is never looked up, so the binding is built only when every child
 * is found.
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
import com.android.sears.activity.TextViewSans;
import com.android.sears.corenative.customviews.ButtonSansNormal;

/**
 * View binding for the author_question_item layout.
 */
public final class AuthorQuestionItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind obtains it by an unchecked cast, so a root that is not a
   * LinearLayout fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonSansNormal askQuestion;

  @NonNull
  public final TextViewSans authorName;

  @NonNull
  public final LinearLayout authorQuestionItemContainer;

  @NonNull
  public final LinearLayout displayQuestionContainer;

  @NonNull
  public final ImageView horizontalLineTwo;

  @NonNull
  public final TextViewSans question;

  @NonNull
  public final TextViewSans questionDate;

  @NonNull
  public final TextViewSans questionLbl;

  @NonNull
  public final View verticalDivider;

  @NonNull
  public final TextViewSans viewAnswer;

  private AuthorQuestionItemBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonSansNormal askQuestion, @NonNull TextViewSans authorName,
      @NonNull LinearLayout authorQuestionItemContainer,
      @NonNull LinearLayout displayQuestionContainer, @NonNull ImageView horizontalLineTwo,
      @NonNull TextViewSans question, @NonNull TextViewSans questionDate,
      @NonNull TextViewSans questionLbl, @NonNull View verticalDivider,
      @NonNull TextViewSans viewAnswer) {
    this.rootView = rootView;
    this.askQuestion = askQuestion;
    this.authorName = authorName;
    this.authorQuestionItemContainer = authorQuestionItemContainer;
    this.displayQuestionContainer = displayQuestionContainer;
    this.horizontalLineTwo = horizontalLineTwo;
    this.question = question;
    this.questionDate = questionDate;
    this.questionLbl = questionLbl;
    this.verticalDivider = verticalDivider;
    this.viewAnswer = viewAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached, without a container to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters here. The addView below performs the attach and
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.author_question_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorQuestionItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept in id.
    int id;
    missingId: {
      id = R.id.askQuestion;
      ButtonSansNormal askQuestion = rootView.findViewById(id);
      if (askQuestion == null) {
        break missingId;
      }

      id = R.id.authorName;
      TextViewSans authorName = rootView.findViewById(id);
      if (authorName == null) {
        break missingId;
      }

      // The item container is the root view itself, so it skips the lookup and null check.
      // authorQuestionItemContainer and rootView therefore hold the same object.
      LinearLayout authorQuestionItemContainer = (LinearLayout) rootView;

      // findViewById searches the whole subtree, so the question views are found even when they
      // sit inside this nested container rather than directly under the root.
      id = R.id.displayQuestionContainer;
      LinearLayout displayQuestionContainer = rootView.findViewById(id);
      if (displayQuestionContainer == null) {
        break missingId;
      }

      id = R.id.horizontalLineTwo;
      ImageView horizontalLineTwo = rootView.findViewById(id);
      if (horizontalLineTwo == null) {
        break missingId;
      }

      id = R.id.question;
      TextViewSans question = rootView.findViewById(id);
      if (question == null) {
        break missingId;
      }

      id = R.id.questionDate;
      TextViewSans questionDate = rootView.findViewById(id);
      if (questionDate == null) {
        break missingId;
      }

      id = R.id.questionLbl;
      TextViewSans questionLbl = rootView.findViewById(id);
      if (questionLbl == null) {
        break missingId;
      }

      id = R.id.vertical_Divider;
      // Typed as plain View, so any view type with this id satisfies the lookup.
      View verticalDivider = rootView.findViewById(id);
      if (verticalDivider == null) {
        break missingId;
      }

      id = R.id.viewAnswer;
      TextViewSans viewAnswer = rootView.findViewById(id);
      if (viewAnswer == null) {
        break missingId;
      }

      // Reached only after all eight looked-up children are non-null. The container argument
      // repeats the root.
      return new AuthorQuestionItemBinding((LinearLayout) rootView, askQuestion, authorName,
          authorQuestionItemContainer, displayQuestionContainer, horizontalLineTwo, question,
          questionDate, questionLbl, verticalDivider, viewAnswer);
    }
    // id holds the id of the lookup that failed. For example, with askQuestion through
    // questionDate present but questionLbl absent, id is R.id.questionLbl, and vertical_Divider
    // and viewAnswer are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
