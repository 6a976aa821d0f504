/*
 * Gives typed, field-level access to the views of the fragment_question layout, so callers do not
 * have to search by id themselves. Both inflate variants build the view tree and pass its top view
 * to bind. bind looks up each required id beneath that view, then either returns a new instance or
 * throws naming the first id it could not find. The entries prdReviewContainer and
 * screennamecontainer are stored as their own binding objects rather than as plain views. An
 * instance keeps only the references its constructor sets once.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;
import com.android.sears.corenative.customviews.CheckBoxNormal;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.corenative.customviews.TextViewSansBoldItalic;

public final class FragmentQuestionBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and handed out through getRoot; bind casts the view it
   * receives to LinearLayout, so any other root type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final MenuIconTextView closeButton;

  @NonNull
  public final TextViewSansBoldItalic countertext;

  @NonNull
  public final TextViewSansBold editetexttitle;

  @NonNull
  public final CheckBoxNormal emailMeCheck;

  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * Built by handing the view found under the prdReviewContainer id to
   * ReviewProductLayoutBinding.bind, so that layout's children are reached through this object.
   */
  @NonNull
  public final ReviewProductLayoutBinding prdReviewContainer;

  @NonNull
  public final LinearLayout presentquestionlayout;

  @NonNull
  public final LinearLayout questionContainer;

  @NonNull
  public final EditText questionText;

  @NonNull
  public final TextViewSans questionstr;

  @NonNull
  public final TextViewSans requiredtext;

  @NonNull
  public final ScreennameContainerBinding screennamecontainer;

  @NonNull
  public final TextView screentitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it just stores the
   * references it is given.
   */
  private FragmentQuestionBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull MenuIconTextView closeButton, @NonNull TextViewSansBoldItalic countertext,
      @NonNull TextViewSansBold editetexttitle, @NonNull CheckBoxNormal emailMeCheck,
      @NonNull RelativeLayout headerLayout, @NonNull ReviewProductLayoutBinding prdReviewContainer,
      @NonNull LinearLayout presentquestionlayout, @NonNull LinearLayout questionContainer,
      @NonNull EditText questionText, @NonNull TextViewSans questionstr,
      @NonNull TextViewSans requiredtext, @NonNull ScreennameContainerBinding screennamecontainer,
      @NonNull TextView screentitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.closeButton = closeButton;
    this.countertext = countertext;
    this.editetexttitle = editetexttitle;
    this.emailMeCheck = emailMeCheck;
    this.headerLayout = headerLayout;
    this.prdReviewContainer = prdReviewContainer;
    this.presentquestionlayout = presentquestionlayout;
    this.questionContainer = questionContainer;
    this.questionText = questionText;
    this.questionstr = questionstr;
    this.requiredtext = requiredtext;
    this.screennamecontainer = screennamecontainer;
    this.screentitle = screentitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add it.
   */
  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater resolve layout params for that container, while the inflater
   * itself is never asked to attach; parent must be non-null whenever attachToParent is true,
   * since addView is called on it directly.
   */
  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_question, parent, false);
    // Attaching by hand keeps root equal to the layout's own top view, whereas asking the inflater
    // to attach would make it return the parent, so bind always receives the right view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses findViewById on rootView, which also matches rootView itself and searches all
   * its descendants. Ids are tried in a fixed order, and that order decides which one is reported:
   * if both countertext and screentitle are absent, the message names countertext.
   */
  @NonNull
  public static FragmentQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.close_button;
      MenuIconTextView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.countertext;
      TextViewSansBoldItalic countertext = rootView.findViewById(id);
      if (countertext == null) {
        break missingId;
      }

      id = R.id.editetexttitle;
      TextViewSansBold editetexttitle = rootView.findViewById(id);
      if (editetexttitle == null) {
        break missingId;
      }

      id = R.id.email_me_check;
      CheckBoxNormal emailMeCheck = rootView.findViewById(id);
      if (emailMeCheck == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.prdReviewContainer;
      // Fetched as a plain View and null-checked before being handed to the nested binding, so an
      // absent container is reported here under its own id.
      View prdReviewContainer = rootView.findViewById(id);
      if (prdReviewContainer == null) {
        break missingId;
      }
      ReviewProductLayoutBinding binding_prdReviewContainer = ReviewProductLayoutBinding.bind(prdReviewContainer);

      id = R.id.presentquestionlayout;
      LinearLayout presentquestionlayout = rootView.findViewById(id);
      if (presentquestionlayout == null) {
        break missingId;
      }

      id = R.id.question_container;
      LinearLayout questionContainer = rootView.findViewById(id);
      if (questionContainer == null) {
        break missingId;
      }

      id = R.id.questionText;
      EditText questionText = rootView.findViewById(id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.questionstr;
      TextViewSans questionstr = rootView.findViewById(id);
      if (questionstr == null) {
        break missingId;
      }

      id = R.id.requiredtext;
      TextViewSans requiredtext = rootView.findViewById(id);
      if (requiredtext == null) {
        break missingId;
      }

      id = R.id.screennamecontainer;
      View screennamecontainer = rootView.findViewById(id);
      if (screennamecontainer == null) {
        break missingId;
      }
      ScreennameContainerBinding binding_screennamecontainer = ScreennameContainerBinding.bind(screennamecontainer);

      id = R.id.screentitle;
      TextView screentitle = rootView.findViewById(id);
      if (screentitle == null) {
        break missingId;
      }

      // The cast runs only after all fourteen lookups pass, so a root of the wrong type shows up
      // as a ClassCastException, not as a missing-view error.
      return new FragmentQuestionBinding((LinearLayout) rootView, btnSubmit, closeButton,
          countertext, editetexttitle, emailMeCheck, headerLayout, binding_prdReviewContainer,
          presentquestionlayout, questionContainer, questionText, questionstr, requiredtext,
          binding_screennamecontainer, screentitle);
    }
    // Reached only through a break, with id still holding the failing lookup; getResourceName
    // turns that number into the full package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
