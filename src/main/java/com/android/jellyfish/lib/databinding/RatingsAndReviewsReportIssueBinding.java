/*
 * Binds the ratings_and_reviews_report_issue layout: a report Button, a close control, two
 * EditText inputs (email and issue_desc), their two label views, the NewTextViewItalic views
 * invalid_email and invalid_desc, the characterRemaing_count view, a header RelativeLayout and a
 * page_header view. The inflate overloads create the layout and defer to bind. bind resolves all
 * eleven child views by id and returns a holder with public final fields. A caller can then read
 * the inputs and change the other views without repeating any findViewById calls.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.NewTextViewItalic;
import com.android.sears.corenative.customviews.TextViewSansItalic;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class RatingsAndReviewsReportIssueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReport;

  @NonNull
  public final TextViewSansItalic characterRemaingCount;

  @NonNull
  public final MenuIconTextView closeReportIssue;

  @NonNull
  public final EnterpriseTextView descLbl;

  @NonNull
  public final EditText email;

  @NonNull
  public final EnterpriseTextView emailLbl;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final NewTextViewItalic invalidDesc;

  @NonNull
  public final NewTextViewItalic invalidEmail;

  @NonNull
  public final EditText issueDesc;

  @NonNull
  public final EnterpriseTextView pageHeader;

  private RatingsAndReviewsReportIssueBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnReport, @NonNull TextViewSansItalic characterRemaingCount,
      @NonNull MenuIconTextView closeReportIssue, @NonNull EnterpriseTextView descLbl,
      @NonNull EditText email, @NonNull EnterpriseTextView emailLbl,
      @NonNull RelativeLayout headerLayout, @NonNull NewTextViewItalic invalidDesc,
      @NonNull NewTextViewItalic invalidEmail, @NonNull EditText issueDesc,
      @NonNull EnterpriseTextView pageHeader) {
    this.rootView = rootView;
    this.btnReport = btnReport;
    this.characterRemaingCount = characterRemaingCount;
    this.closeReportIssue = closeReportIssue;
    this.descLbl = descLbl;
    this.email = email;
    this.emailLbl = emailLbl;
    this.headerLayout = headerLayout;
    this.invalidDesc = invalidDesc;
    this.invalidEmail = invalidEmail;
    this.issueDesc = issueDesc;
    this.pageHeader = pageHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingsAndReviewsReportIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingsAndReviewsReportIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root the parent's layout params. The
    // root is added by hand only when attachToParent is true, so a null parent is accepted only
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.ratings_and_reviews_report_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingsAndReviewsReportIssueBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in alphabetical field order from btn_report to page_header. Since id is
    // assigned before each findViewById, the exception names the first absent view in that order,
    // even if later ones are missing too. Example: a layout lacking both email and issue_desc
    // reports only email.
    missingId: {
      id = R.id.btn_report;
      // Each cast throws ClassCastException if the view found under the id is of another type.
      // Only a null result takes the break to the missing-view exception.
      Button btnReport = (Button) rootView.findViewById(id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.characterRemaing_count;
      TextViewSansItalic characterRemaingCount = (TextViewSansItalic) rootView.findViewById(id);
      if (characterRemaingCount == null) {
        break missingId;
      }

      id = R.id.close_report_issue;
      MenuIconTextView closeReportIssue = (MenuIconTextView) rootView.findViewById(id);
      if (closeReportIssue == null) {
        break missingId;
      }

      id = R.id.desc_lbl;
      EnterpriseTextView descLbl = (EnterpriseTextView) rootView.findViewById(id);
      if (descLbl == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = (EditText) rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_lbl;
      EnterpriseTextView emailLbl = (EnterpriseTextView) rootView.findViewById(id);
      if (emailLbl == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = (RelativeLayout) rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.invalid_desc;
      NewTextViewItalic invalidDesc = (NewTextViewItalic) rootView.findViewById(id);
      if (invalidDesc == null) {
        break missingId;
      }

      id = R.id.invalid_email;
      NewTextViewItalic invalidEmail = (NewTextViewItalic) rootView.findViewById(id);
      if (invalidEmail == null) {
        break missingId;
      }

      id = R.id.issue_desc;
      EditText issueDesc = (EditText) rootView.findViewById(id);
      if (issueDesc == null) {
        break missingId;
      }

      id = R.id.page_header;
      EnterpriseTextView pageHeader = (EnterpriseTextView) rootView.findViewById(id);
      if (pageHeader == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The root is cast to LinearLayout,
      // so a layout whose root is another type fails here even with every child present.
      return new RatingsAndReviewsReportIssueBinding((LinearLayout) rootView, btnReport,
          characterRemaingCount, closeReportIssue, descLbl, email, emailLbl, headerLayout,
          invalidDesc, invalidEmail, issueDesc, pageHeader);
    }
    // getResourceName turns the int id left by the last lookup into its package:type/entry form.
    // For example, a missing R.id.email yields a message ending in id/email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
