/*
 * Lets a member type a question about a product and post it, after first making sure the member
 * has a screen name. onCreate reads the product, part number and optional bundle product from the
 * arguments, and starts the login flow when no member is logged in. onCreateView starts a profile
 * fetch that prefills the screen name. On submit, the question is posted straight away when the
 * profile already has a screen name. Otherwise the typed screen name is saved to the profile
 * first, and the question is posted only if that save succeeds. Success swaps in a thank-you
 * fragment, failures show an error dialog, and onDestroyView cancels any running task.
 */
package com.android.sears.corenative.fragment.pdp;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.ErrorCodeDialogFragment;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.questionanswers.AskQuestion;
import com.android.sears.corenative.modals.pdp.questionanswers.AskQuestionResponse;
import com.android.sears.corenative.modals.pdp.reviewrating.Author;
import com.android.sears.corenative.modals.profile.getprofile.ScreenNames;
import com.android.sears.corenative.modals.profile.getprofile.UserProfileModel;
import com.android.sears.corenative.tasks.sal.pdp.questionanswer.AskQuestionTask;
import com.android.sears.corenative.tasks.sal.profile.GetProfileTask;
import com.android.sears.corenative.tasks.sal.profile.UpdateProfileTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.login.view.LoginActivity;
import com.dordavia.android.R;

public class AskAQuestionFragment extends Fragment {

    /**
     * mScreenNameText is prefilled from the profile and read on submit only when the loaded
     * profile has no screen name.
     */
    private EditText mQuestionText, mScreenNameText;

    private TextView requiredScreenNameFieldText, requiredFieldText;

    private CheckBox mEmailMeCheckBox;

    private BaseActivity mBaseactivity;

    private SofthardProductdetail mProductDetail;
    private String mPartNumber;
    private AskQuestionTask mAskQuestionTask;
    private UpdateProfileTask mUpdateProfileTask;
    /**
     * Set only by a profile fetch that returns code 200, so while it is null a non-empty question
     * submit does nothing.
     */
    private UserProfileModel mProfile;
    /**
     * Kept so that the dialog's ok_btn, which routes back through clickListener, can dismiss it.
     */
    private ErrorCodeDialogFragment mErrorDialogFragment;
    private GetProfileTask profileTask;
    private GenericProductDetail bundleProductDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mBaseactivity = (BaseActivity) getActivity();
        Bundle mArgument = getArguments();
        // Arguments must be present, and "product" must hold a SofthardProductdetail because
        // createQuestionModel reads it without a null check.
        mProductDetail = (SofthardProductdetail) mArgument.getSerializable("product");
        mPartNumber = (String) mArgument.getSerializable("partNumber");
        // Optional: forwarded to the thank-you screen only when non-null.
        bundleProductDetail = (GenericProductDetail) mArgument.getSerializable("bundleproduct");
        // Records ASK_QUESTION_SCREEN in LoginActivity.from and sets isLoginFromNative before the
        // profile click runs. The cast requires the host activity to be a MenuDrawerActivity.
        if (!IRPSessionUtils.isMemberLoggedIn()) {
            LoginActivity.from = FragmentsTags.ASK_QUESTION_SCREEN;
            AndroidConstants.isLoginFromNative = true;
            ((MenuDrawerActivity) mBaseactivity).executeProfileClicked(FragmentsTags.ASK_QUESTION_SCREEN, false);
        }
    }

    /*
     * Get the Profile details from Profile task
     */
    private void getProfileDetails() {
        // Shows a non-cancelable progress dialog while the profile loads, and dismisses it on both
        // completion and cancellation.
        profileTask = new GetProfileTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mBaseactivity.showNonCancelableBaseProgressDialog();
            }

            @Override
            protected void onPostExecute(SALResponseModel result) {
                super.onPostExecute(result);
                mBaseactivity.dismissBaseProgressDialog();
                // Only response code 200 counts as success, and only then is the result cast to
                // UserProfileModel.
                if (result != null && result.getResponseCode() == 200) {
                    mProfile = (UserProfileModel) result;
                    // The field is overwritten only when the profile carries a screen name, so
                    // otherwise it keeps whatever the user typed.
                    if (mProfile.getScreenNames() != null && mProfile.getScreenNames().getScreenName() != null) {
                        mScreenNameText.setText(mProfile.getScreenNames().getScreenName());
                    }
                }
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
                // Needed because onDestroyView cancels this task, and the progress dialog would
                // otherwise stay up.
                mBaseactivity.dismissBaseProgressDialog();
            }
        };
        profileTask.execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Started before inflation, but onPostExecute writes mScreenNameText, which is assigned
        // further down in this method.
        getProfileDetails();
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_question, container, false);
        mQuestionText = (EditText) view.findViewById(R.id.questionText);
        requiredFieldText = (TextView) view.findViewById(R.id.requiredtext);
        mScreenNameText = (EditText) view.findViewById(R.id.screennameText);
        requiredScreenNameFieldText = (TextView) view.findViewById(R.id.screennamerequiredtext);
        TextView qtitle = (TextView) view.findViewById(R.id.editetexttitle);
        qtitle.setText(getString(R.string.your_question));
        TextView tittle = (TextView) view.findViewById(R.id.screentitle);
        tittle.setText(getString(R.string.ask_question));
        // The required hint stays hidden until a submit with an empty question.
        requiredFieldText.setVisibility(View.GONE);
        View submitBtn = view.findViewById(R.id.btn_submit);
        submitBtn.setOnClickListener(clickListener);
        View closebtn = view.findViewById(R.id.close_button);
        closebtn.setOnClickListener(clickListener);
        view.findViewById(R.id.presentquestionlayout).setVisibility(View.GONE);
        mEmailMeCheckBox = view.findViewById(R.id.email_me_check);
        // Defaults to checked, and its state is copied into AskQuestion as the email-me flag.
        mEmailMeCheckBox.setChecked(true);
        TextView countertext = (TextView) view.findViewById(R.id.countertext);
        // adding TextWatcher to question edittext
        mQuestionText.addTextChangedListener(new CounterTextWatcher(countertext, 800,
                "Characters Remaining:"));
        return view;
    }

    /**
     * One listener serves the close button, the submit button and the error dialog's ok_btn.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.close_button:
                    ((BaseActivity) getActivity()).showActionBar();
                    getActivity().onBackPressed();
                    break;

                case R.id.btn_submit:
                    // Only a zero-length question counts as empty, so whitespace passes. On empty
                    // it shows both hints where needed and stops, and the boolean from
                    // checkScreenNameAvailable is ignored.
                    if (mQuestionText.getText().toString().isEmpty()) {
                        requiredFieldText.setVisibility(View.VISIBLE);
                        checkScreenNameAvailable();
                    } else if (mProfile != null && mProfile.getScreenNames() != null && mProfile.getScreenNames().getScreenName() != null) {
                        postQuestionOnServer();
                    } else if (mProfile != null && !TextUtils.isEmpty(mScreenNameText.getText().toString())) {
                        postScreenNameToUserProfile();
                    }
                    break;
                case R.id.ok_btn:
                    if (mErrorDialogFragment != null) {
                        mErrorDialogFragment.dismiss();
                    }
                    break;

            }

        }
    };

    /**
     * Updates a label with the characters left under a fixed maximum on every edit.
     */
    class CounterTextWatcher implements TextWatcher {

        CounterTextWatcher(TextView counterTextView, int maxCounter, String counterSuffix) {
            this.counterTextView = counterTextView;
            this.maxCounter = maxCounter;
            this.counterSuffix = counterSuffix;
        }

        private final TextView counterTextView;
        private final int maxCounter;
        private final String counterSuffix;

        @Override
        public void onTextChanged(CharSequence chars, int start, int before, int count) {

            // Uses the whole current text length, not the edit delta. For example, 5 characters
            // with a maximum of 800 gives "Characters Remaining: 795".
            int actualCounter = chars.toString().length();
            int difference = maxCounter - actualCounter;
            String toSet = counterSuffix + " " + difference;
            counterTextView.setText(toSet);
        }

        @Override
        public void afterTextChanged(Editable editable) {

            // Nothing to do here.
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            // Nothing to do here.
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mAskQuestionTask != null) {
            mAskQuestionTask.cancel(true);
            mAskQuestionTask = null;
        }
        if (profileTask != null) {
            profileTask.cancel(true);
            profileTask = null;
        }
        if (mUpdateProfileTask != null) {
            mUpdateProfileTask.cancel(true);
            mUpdateProfileTask = null;
        }
    }

    /**
     * Does nothing unless the fragment is attached and some view has focus. It uses the fragment's
     * root view window token.
     */
    public void hideKeyBoard() {
        if (getActivity() != null && getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            }
        }
    }

    /**
     * The new screen name, with site id "global", is set on mProfile before the request because
     * UpdateProfileTask sends mProfile. The previous value is kept so it can be restored on
     * failure.
     */
    private void postScreenNameToUserProfile() {
        ScreenNames screenNames = new ScreenNames();
        screenNames.setScreenName(mScreenNameText.getText().toString());
        screenNames.setSiteId("global");
        final ScreenNames previousScreenNames = mProfile.getScreenNames();
        mProfile.setScreenNames(screenNames);
        mUpdateProfileTask = new UpdateProfileTask(mBaseactivity, mProfile) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mBaseactivity.showNonCancelableBaseProgressDialog();
            }

            @Override
            protected void onPostExecute(SALResponseModel response) {
                super.onPostExecute(response);
                mBaseactivity.dismissBaseProgressDialog();

                if (response != null && response.getResponseCode() == 200) {
                    // postQuestionOnServer then builds the author from mProfile, which now holds
                    // the new screen name.
                    postQuestionOnServer();
                } else {
                    // Rolling back means that if the old screen names were null, the next submit
                    // takes the profile-update path again instead of posting with an unsaved name.
                    mProfile.setScreenNames(previousScreenNames);
                    String errorMessage = null;
                    // The server's error message is used when it is non-empty, otherwise the
                    // QUESTION_NOT_CREATED string.
                    if (response != null && response.getErrorMessage() != null && !response.getErrorMessage().isEmpty())
                        errorMessage = response.getErrorMessage();
                    else
                        errorMessage = getString(R.string.QUESTION_NOT_CREATED);
                    mErrorDialogFragment = ErrorCodeDialogFragment.newInstance(getString(R.string.error), errorMessage,
                            clickListener);
                    mErrorDialogFragment.show(getFragmentManager(), "error_dialog");
                }
            }
        };
        mUpdateProfileTask.execute();

    }

    /**
     * Returns true when the screen-name field has text, and shows or hides its required hint to
     * match.
     */
    public boolean checkScreenNameAvailable() {
        if (mScreenNameText.getText().toString().isEmpty()) {
            requiredScreenNameFieldText.setVisibility(View.VISIBLE);
            return false;
        } else {
            // View.findViewById returns the view itself when the id matches, so this hides
            // requiredScreenNameFieldText.
            requiredScreenNameFieldText.findViewById(R.id.screennamerequiredtext).setVisibility(View.GONE);
            return true;
        }
    }

    private void postQuestionOnServer() {
        // createQuestionModel runs now, so the question text and checkbox are read at submit time,
        // not when the task finishes.
        mAskQuestionTask = new AskQuestionTask(mBaseactivity, createQuestionModel()) {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((BaseActivity) getActivity()).showNonCancelableBaseProgressDialog();
            }

            @Override
            protected void onPostExecute(SALResponseModel response) {
                super.onPostExecute(response);
                ((BaseActivity) getActivity()).dismissBaseProgressDialog();
                // Success needs both response code 201 and a "201" status. A 201 code with any
                // other status closes the dialog and does nothing more.
                if (response != null && response.getResponseCode() == 201) {
                    AskQuestionResponse askQuestionResponse = (AskQuestionResponse) response;
                    if (askQuestionResponse.getStatus().equalsIgnoreCase("201")) {
                        // This screen's back-stack entry is popped first. The thank-you fragment
                        // is then added to container_fragment, and any fragment still found under
                        // the ask-question tag is hidden.
                        getActivity().getSupportFragmentManager().popBackStack();
                        ReviewThankYouFragment cf = new ReviewThankYouFragment();
                        Bundle bundle = new Bundle();
                        // The thank-you screen receives the part number under "PartNumber" and the
                        // origin "Ask Question".
                        bundle.putString("PartNumber", mPartNumber);
                        bundle.putString("from", "Ask Question");
                        if (bundleProductDetail != null) {
                            bundle.putSerializable("bundleproduct", bundleProductDetail);
                        }
                        cf.setArguments(bundle);
                        FragmentManager mFragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
                        mTransaction.add(R.id.container_fragment, cf, FragmentsTags.REVIEW_THANK_YOU_SCREEN);
                        mTransaction.addToBackStack(FragmentsTags.REVIEW_THANK_YOU_SCREEN);
                        Fragment aaqf = mFragmentManager.findFragmentByTag(FragmentsTags.ASK_QUESTION_SCREEN);
                        if (aaqf != null) {
                            mTransaction.hide(aaqf);
                        }
                        mTransaction.addToBackStack("ReviewThankYouFragment");
                        // Commits even if the activity state has already been saved, which can
                        // happen because this runs in an async callback.
                        mTransaction.commitAllowingStateLoss();
                    }
                } else {
                    String errorMessage = null;
                    if (response != null && response.getErrorMessage() != null && !response.getErrorMessage().isEmpty())
                        errorMessage = response.getErrorMessage();
                    else
                        errorMessage = getString(R.string.QUESTION_NOT_CREATED);
                    mErrorDialogFragment = ErrorCodeDialogFragment.newInstance(getString(R.string.error), errorMessage,
                            clickListener);
                    mErrorDialogFragment.show(getFragmentManager(), "error_dialog");
                }
            }
        };
        mAskQuestionTask.execute();
    }


    /**
     * Builds the question request from the product, the form and the profile. The target
     * description is the description alone when the brandName flag is "true", otherwise brand + "
     * " + description, for example "Acme" and "Drill" give "Acme Drill".
     */
    private AskQuestion createQuestionModel() {
        AskQuestion mAskQuestion = new AskQuestion();
        Author author = new Author();
        mAskQuestion.setTarget_id(mProductDetail.getPartNum());
        if(AppFlagModel.getFlag("brandName").equalsIgnoreCase("true")){
            mAskQuestion.setTarget_description(mProductDetail.getDescriptionName());
        }else {
            mAskQuestion.setTarget_description(mProductDetail.getBrandName() + " " + mProductDetail.getDescriptionName());
        }

        mAskQuestion.setQuestion(mQuestionText.getText().toString());
        mAskQuestion.setEmailMeEnabled(mEmailMeCheckBox.isChecked());
        // The author is attached only when the profile and its screen names exist, otherwise the
        // request goes without one.
        if (mProfile != null && mProfile.getScreenNames() != null) {
            author.setScreenName(mProfile.getScreenNames().getScreenName());
            author.setGlobalUserId(mProfile.getUserId());
            author.setZipCode(mProfile.getZipCode());
            author.setCity("null");
            author.setIpAddress("0.0.0.0");
            author.setState("null");
            // The associate indicator is true whenever the profile has any non-null associate
            // number.
            if (mProfile.getAssociateNumber() != null)
                mAskQuestion.setAssociateInd(true);
            else
                mAskQuestion.setAssociateInd(false);
            mAskQuestion.setAuthor(author);
        }

        return mAskQuestion;
    }

}
