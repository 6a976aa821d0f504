/*
 * Gives typed access to a question form inside a ScrollView. The form holds several TextViewSans
 * labels, an EditText, a CheckBox, two Buttons, a TextViewSansBold and two included sub-layouts,
 * each wrapped in its own binding class. Either inflate overload creates the tree from
 * R.layout.fragment_question_answer and passes the root to bind. bind resolves twelve children by
 * id in a fixed order and hands them to the private constructor.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class FragmentQuestionAnswerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnAskquestionCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextViewSans countertext;

  @NonNull
  public final TextViewSans editetexttitle;

  @NonNull
  public final CheckBox emailMeCheck;

  /**
   * A child binding rather than a view. bind finds its container under R.id.prdReviewContainer and
   * builds this binding from it before moving on to the next lookup.
   */
  @NonNull
  public final ReviewProductLayoutBinding prdReviewContainer;

  @NonNull
  public final LinearLayout presentquestionlayout;

  @NonNull
  public final EditText questionText;

  @NonNull
  public final TextViewSans questionstr;

  @NonNull
  public final TextViewSans requiredtext;

  /**
   * Like prdReviewContainer, this is a child binding rather than a view. Its container is found
   * under R.id.screennamecontainer, the eleventh of the twelve lookups.
   */
  @NonNull
  public final ScreennameContainerBinding screennamecontainer;

  @NonNull
  public final TextViewSansBold screentitle;

  /**
   * Called only from bind once all twelve lookups have succeeded, so every field is non-null as
   * annotated.
   */
  private FragmentQuestionAnswerBinding(@NonNull ScrollView rootView,
      @NonNull Button btnAskquestionCancel, @NonNull Button btnSubmit,
      @NonNull TextViewSans countertext, @NonNull TextViewSans editetexttitle,
      @NonNull CheckBox emailMeCheck, @NonNull ReviewProductLayoutBinding prdReviewContainer,
      @NonNull LinearLayout presentquestionlayout, @NonNull EditText questionText,
      @NonNull TextViewSans questionstr, @NonNull TextViewSans requiredtext,
      @NonNull ScreennameContainerBinding screennamecontainer,
      @NonNull TextViewSansBold screentitle) {
    this.rootView = rootView;
    this.btnAskquestionCancel = btnAskquestionCancel;
    this.btnSubmit = btnSubmit;
    this.countertext = countertext;
    this.editetexttitle = editetexttitle;
    this.emailMeCheck = emailMeCheck;
    this.prdReviewContainer = prdReviewContainer;
    this.presentquestionlayout = presentquestionlayout;
    this.questionText = questionText;
    this.questionstr = questionstr;
    this.requiredtext = requiredtext;
    this.screennamecontainer = screennamecontainer;
    this.screentitle = screentitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the returned root is detached, and the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies only layout params during inflation. attachToParent true with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_question_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionAnswerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // id is reassigned before every lookup, so on a break it identifies exactly the view whose
    // lookup returned null. Lookups and child bindings after that point never run.
    missingId: {
      id = R.id.btn_askquestion_cancel;
      Button btnAskquestionCancel = rootView.findViewById(id);
      if (btnAskquestionCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.countertext;
      TextViewSans countertext = rootView.findViewById(id);
      if (countertext == null) {
        break missingId;
      }

      id = R.id.editetexttitle;
      TextViewSans editetexttitle = rootView.findViewById(id);
      if (editetexttitle == null) {
        break missingId;
      }

      id = R.id.email_me_check;
      CheckBox emailMeCheck = rootView.findViewById(id);
      if (emailMeCheck == null) {
        break missingId;
      }

      id = R.id.prdReviewContainer;
      View prdReviewContainer = rootView.findViewById(id);
      if (prdReviewContainer == null) {
        break missingId;
      }
      // The child binding is created right after its container is found. It is therefore built
      // even if a later lookup, such as screentitle, fails and the whole bind throws.
      ReviewProductLayoutBinding binding_prdReviewContainer = ReviewProductLayoutBinding.bind(prdReviewContainer);

      id = R.id.presentquestionlayout;
      LinearLayout presentquestionlayout = rootView.findViewById(id);
      if (presentquestionlayout == null) {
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
      // Built at the same point in the sequence as the other child binding, after its container
      // check and before the screentitle lookup.
      ScreennameContainerBinding binding_screennamecontainer = ScreennameContainerBinding.bind(screennamecontainer);

      id = R.id.screentitle;
      TextViewSansBold screentitle = rootView.findViewById(id);
      if (screentitle == null) {
        break missingId;
      }

      // The root passed to bind must be a ScrollView. Any other type fails with
      // ClassCastException, and only after all twelve lookups have succeeded.
      return new FragmentQuestionAnswerBinding((ScrollView) rootView, btnAskquestionCancel,
          btnSubmit, countertext, editetexttitle, emailMeCheck, binding_prdReviewContainer,
          presentquestionlayout, questionText, questionstr, requiredtext,
          binding_screennamecontainer, screentitle);
    }
    // Example: if every view is present except requiredtext, the tenth lookup breaks with id set
    // to R.id.requiredtext. screennamecontainer and screentitle are never looked up, and the
    // message reports the requiredtext resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
