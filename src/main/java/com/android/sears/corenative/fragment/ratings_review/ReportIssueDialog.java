/*
 * Shows a full-screen dialog where the user reports a problem with one review by entering an email
 * and a description, then sends both in a background task. newInstance stores the review id and
 * part number as arguments, and onViewCreated reads them back while wiring up the views. Typing in
 * either field clears that field's error styling, and leaving the email field flags a malformed
 * address. The report button runs validateFields before reportReview. The owning
 * RatingsAndReviewFragment, passed in through setRatingsAndReviewFragment, shows progress and the
 * success toast, so it must be set before a report is sent.
 */
package com.android.sears.corenative.fragment.ratings_review;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;

/**
 * Handles the report and close buttons through onClick, and focus loss on the email field through
 * onFocusChange, as its own listener.
 */
public class ReportIssueDialog extends DialogFragment implements View.OnClickListener, View.OnFocusChangeListener {

    EditText email;
    TextView invalidEmail;
    TextView desclbl;
    TextView emailLbl;
    TextView characterRemaining;
    TextView invalidDesc;
    EditText issueDescription;
    String reviewId;
    String partnum;
    RatingsAndReviewFragment ratingsAndReviewFragment;

    /**
     * Length that the remaining-character count is measured against; the count is only displayed,
     * and the description text is not cut at this length.
     */
    final int descTotalChar = 800;

    /**
     * Arguments go in a Bundle so they survive the fragment being recreated; onViewCreated reads
     * them back under the same keys.
     */
    public static ReportIssueDialog newInstance(String reviewId, String partnum) {
        ReportIssueDialog reportIssueDialog = new ReportIssueDialog();
        Bundle bundle = new Bundle();
        bundle.putString("reviewId", reviewId);
        bundle.putString("partnum", partnum);
        reportIssueDialog.setArguments(bundle);
        return reportIssueDialog;
    }
    
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Builds a dialog with no title whose window is white and fills the screen in both
        // directions; the form itself comes from the layout inflated in onCreateView.
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(layoutParams);

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(relativeLayout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ratings_and_reviews_report_issue, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each argument is read only when its key is present, so a dialog created without
        // newInstance keeps reviewId and partnum as null.
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("reviewId")) {
            reviewId = bundle.getString("reviewId");
        }

        if (bundle != null && bundle.containsKey("partnum")) {
            partnum = bundle.getString("partnum");
        }

        email = view.findViewById(R.id.email);
        email.setOnFocusChangeListener(this);
        email.addTextChangedListener(this.generalTextWatcher);

        characterRemaining = view.findViewById(R.id.characterRemaing_count);

        issueDescription = view.findViewById(R.id.issue_desc);

        // Each edit of the description clears its error state and refreshes the counter: with 35
        // characters typed, afterTextChanged shows "Characters Remaining : 765", and past 800
        // characters the number goes negative.
        issueDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Uses desclbl and invalidDesc, which are looked up further down this method; this
                // works because the watcher fires only on later edits, after onViewCreated has
                // finished.
                desclbl.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                invalidDesc.setVisibility(View.GONE);
                issueDescription.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String remainingChars = "Characters Remaining : " + (descTotalChar - editable.toString().length());
                characterRemaining.setText(remainingChars);
            }
        });

        invalidDesc = view.findViewById(R.id.invalid_desc);
        invalidEmail = view.findViewById(R.id.invalid_email);
        emailLbl = view.findViewById(R.id.email_lbl);
        desclbl = view.findViewById(R.id.desc_lbl);

        Button report = view.findViewById(R.id.btn_report);
        report.setOnClickListener(this);

        view.findViewById(R.id.close_report_issue).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // The report is sent only when validateFields passes, and the dialog stays open until the
        // task reports success.
        if (view.getId() == R.id.btn_report) {
            if (validateFields())
                reportReview(reviewId, issueDescription.getText().toString());
        } else if (view.getId() == R.id.close_report_issue) {
            dismiss();
        }
    }

    private TextWatcher generalTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // clear the email error state once the email text changes
            if (email != null && email.getText().hashCode() == s.hashCode()) {
                emailLbl.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                invalidEmail.setVisibility(View.GONE);
                email.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };



    /**
     * Must be called before a report is sent, because both task callbacks use this fragment.
     */
    public void setRatingsAndReviewFragment(RatingsAndReviewFragment ratingsAndReviewFragment) {
        this.ratingsAndReviewFragment = ratingsAndReviewFragment;
    }

    /**
     * Runs ReportReviewTask with its arguments in this order: review id, description, part number,
     * email; progress is shown on the owning fragment before the task runs and hidden when it
     * finishes.
     */
    public void reportReview(String reviewId, String desc) {
        new ReportReviewTask() {

            @Override
            protected void onPreExecute() {
                ratingsAndReviewFragment.showProgressDialog();
            }

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {

                super.onPostExecute(salResponseModel);
                ratingsAndReviewFragment.dismissProgressDialog();
                // Only a non-null response with code 200 counts as success, which shows the
                // owner's toast and closes the dialog; any other result, null included, leaves the
                // dialog open with an error toast so the user can try again.
                if (salResponseModel != null && salResponseModel.getResponseCode() == 200) {
                    ratingsAndReviewFragment.showToast();
                    dismiss();
                } else {
                    Toast.makeText(getActivity(), "Sorry! something went wrong.", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute(reviewId, desc, partnum, email.getText().toString());
    }


    /**
     * Checks run in order and stop at the first failure: a non-empty but malformed email, then an
     * empty email, then a description that is blank after trimming, so three spaces fail. The
     * failing field gets a red label and background and takes focus, and resetErrors clears the
     * other field's error.
     */
    private boolean validateFields() {

        if (!email.getText().toString().isEmpty() && !Util.isEmailValid(email.getText().toString()))// true for invalid fields
        {
            emailLbl.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidEmail.setVisibility(View.VISIBLE);
            invalidEmail.setText(getResources().getString(R.string.invalid_entry));
            email.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            email.requestFocus();
            resetErrors(email);
            return false;
        } else if (email.getText().toString().isEmpty())// true for invalid fields

        {
            emailLbl.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidEmail.setText("Email is required ");
            invalidEmail.setVisibility(View.VISIBLE);
            email.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            email.requestFocus();
            resetErrors(email);
            return false;
        } else if (issueDescription.getText().toString().trim().isEmpty()) {
            desclbl.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidDesc.setText("Issue description is required ");
            invalidDesc.setVisibility(View.VISIBLE);
            issueDescription.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            issueDescription.requestFocus();
            resetErrors(issueDescription);
            return false;
        }
        return true;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // focus shifted from email field, validate email and display appropriate message
        if (!hasFocus && v.getId() == R.id.email && (!email.getText().toString().isEmpty()) && !Util.isEmailValid(email.getText().toString())) {
            emailLbl.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidEmail.setText(getString(R.string.invalid_entry));
            invalidEmail.setVisibility(View.VISIBLE);
            email.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
        }
    }

    /**
     * Clears error styling from every field whose id differs from skipTextView's, so only the
     * field just marked stays red.
     */
    private void resetErrors(TextView skipTextView) {
        // clean properties from other fields
        if (email != null && skipTextView.getId() != email.getId()) {
            emailLbl.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
            invalidEmail.setVisibility(View.GONE);
            email.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
        }
        if (issueDescription != null && skipTextView.getId() != issueDescription.getId()) {
            desclbl.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
            invalidDesc.setVisibility(View.GONE);
            issueDescription.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
        }
    }
}
