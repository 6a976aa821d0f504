/*
 * Drives a new-member registration form: initViews binds every field, focus-loss checks flag bad
 * entries, and a shared text watcher clears a field's error styling as soon as it is edited.
 * Pressing register runs isValidRegister, which flags only the first failing field. On success a
 * chain of async tasks runs in order, validateAddress then validateMobileNum then register, each
 * step started from the previous task's onPostExecute. Leaving the email field starts a separate
 * account-state lookup that may swap the form for an already-exists panel or go on to email
 * validation. One non-cancelable progress dialog is shared by all steps, and loginPresenter from
 * the base fragment holds the captcha, register and navigation state that register and
 * receivedCaptchaResp set and read.
 */
package com.android.sears.corenative.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.transition.TransitionManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.customviews.CustomTypefaceSpan;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.login.AddressValidationTask;
import com.android.sears.corenative.login.EmailValidationTask;
import com.android.sears.corenative.login.PhoneNumberValidation;
import com.android.sears.corenative.modals.login.AddressValidationModel;
import com.android.sears.corenative.modals.login.CheckAuthModel;
import com.android.sears.corenative.modals.login.EmailValidationModel;
import com.android.sears.corenative.tasks.sal.login.UserStateTask;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;
import com.androidquery.AQuery;
import com.dordavia.android.R;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class NewMemberSignUpFragment extends LoginBaseFragment implements View.OnClickListener, View.OnFocusChangeListener {
    private final String TAG = "NewMemberSignUpFragment";
    /**
     * Single dialog reused by every step of the sign-up flow; showProgressDialog and
     * hideProgressDialog both check isShowing first, so overlapping calls neither stack a second
     * show nor dismiss a dialog that is already down.
     */
    private ProgressDialog pd;

    /**
     * transitionLayout is the parent that beginDelayedTransition animates when mainRegLayout and
     * userExistsLayout swap visibility; passwordValidationView holds the four password checklist
     * icons.
     */
    private LinearLayout mainRegLayout, userExistsLayout, transitionLayout, passwordValidationView;
    private LinearLayout stateLayout, registerPasswordLayout;
    private Button registerButton, yesSignInBtn;
    private EditText registerEmail, registerConfirmEmail, firstName, lastName, mobileNum, zipCode, address1, address2, city;
    private TextView regHideShowPassword, registerEmail_label, registerConfirmEmail_label, registerPassword_label;
    private TextView firstName_label, lastName_label, zipcode_label, regAddress1_label, regAddress2_label, regCity_label, regState_label, regMobile_label;
    /**
     * email holds the address shown on the already-exists panel and is handed to goToPage by the
     * sign-in button; selectedState holds the province name derived from the spinner, and while it
     * is empty the state check in isValidRegister fails as a blank field.
     */
    private String email, selectedState;
    private EditText registerPassword;
    private MenuIconTextView noSplCharmg, minSixCharImg, numAndLetterImg, repeatedcharImg;
    private TextView addressWhy, phoneWhy;
    /**
     * Sent as the override flag in getAddressObj; it starts false and the shown code sets it true
     * only when the user chooses Proceed in showAddressAlert, so the payload tells the server the
     * user kept an address the validator rejected.
     */
    private boolean overrideAddress;
    private EditText state;
    private CheckBox termsAndConCheckBox;

    /**
     * One message view per checked field; each is shown together with a red label and error
     * background, and hidden again by resetErrors, generalTextWatcher or a field's own listener.
     */
    private TextView invalidEmail, invalidConfEmail, invalidPassword, invalidFirst, invalidLast, invalidAddress1, invalidCity, invalidState, invalidMobileNum, invalidZip;

    private TextView replaceEmailText, createNewAccTxt;

    private TextView registerTerms, termsAndCond;
    private Spinner stateSpinner;

    private TextView loginCaptchaLabel, invalidCaptcha;
    private EditText mLogincaptcha;
    /**
     * Expand and collapse animations for the password checklist, loaded in initAnimation and used
     * only by the password focus listener.
     */
    private Animation animShow;
    private Animation animHide;

    private LinearLayout captchaContainer;

    private UserStateTask userStateTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews runs before initAnimation; that order works because the animations are read
        // only later, inside the password focus callback, by which time both are loaded.
        View view = inflater.inflate(R.layout.fragment_new_member_signup, container, false);
        initViews(view);
        initAnimation();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initAnimation() {
        animShow = AnimationUtils.loadAnimation(getActivity(), R.anim.expand_collapse);
        animHide = AnimationUtils.loadAnimation(getActivity(), R.anim.expand_collapse_up);
    }

    /**
     * Binds every view and listener. Fields that should be checked on focus loss register this
     * fragment as their OnFocusChangeListener, fields whose error should vanish when edited
     * register generalTextWatcher, and the password, state spinner and mobile fields get listeners
     * of their own.
     */
    private void initViews(View view) {

        captchaContainer = (LinearLayout) view.findViewById(R.id.registrationCaptchaContainer);
        // The captcha block is shown only when the presenter reports captcha is on, and
        // showCaptcha also loads its image; otherwise the container is hidden, but its entry field
        // is still bound below.
        if (loginPresenter.isSHCCaptcha()) {
            showCaptcha(false);
        } else {
            captchaContainer.setVisibility(View.GONE);
        }

        // The captcha entry is looked up inside the container whether or not it is visible, so
        // clearCaptchaField, the watcher and isValidRegister can always reach it.
        mLogincaptcha = (EditText) captchaContainer.findViewById(R.id.captchaText);
        mLogincaptcha.addTextChangedListener(generalTextWatcher);
        mLogincaptcha.setOnFocusChangeListener(this);
        loginCaptchaLabel = (TextView) captchaContainer.findViewById(R.id.captcha_label);
        invalidCaptcha = (TextView) captchaContainer.findViewById(R.id.invalid_capcha_text);
        loginCaptchaLabel.setText(Html.fromHtml(getString(R.string.captcha_label), null, null));

        //for custom font
        String captchaLabelText = getString(R.string.captcha_label);
        // Builds the label as the captcha text followed by a space and the required word. With,
        // say, a 10-character label and a 9-character suffix, the regular font spans 0 to 10 while
        // the 0.85 size and the italic font both span 10 to 19, so only the suffix is smaller and
        // slanted.
        String requiredStr = " " + getString(R.string.required);
        Spannable spannable = new SpannableString(captchaLabelText  + requiredStr);
        Typeface regularFont;
        Typeface italicFont;
        // The font pair depends on the configured store name compared without case; any other
        // store name takes the second pair. Both typefaces are loaded from the app's assets each
        // time the view is built.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            regularFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Regular.ttf");
            italicFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Italic.ttf");
        } else {
            regularFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/helvetica-normal.ttf");
            italicFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/helvetica-oblique.ttf");
        }


        spannable.setSpan(new CustomTypefaceSpan("", regularFont), 0, captchaLabelText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new RelativeSizeSpan(0.85f), captchaLabelText.length(), captchaLabelText.length() + requiredStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new CustomTypefaceSpan("", italicFont), captchaLabelText.length(), captchaLabelText.length() + requiredStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        loginCaptchaLabel.setText(spannable);
        transitionLayout = (LinearLayout) view.findViewById(R.id.transition_layout);
        mainRegLayout = (LinearLayout) view.findViewById(R.id.main_registration_layout);
        registerEmail = (EditText) view.findViewById(R.id.register_email);
        registerEmail.setOnFocusChangeListener(this);
        registerEmail.addTextChangedListener(generalTextWatcher);
        registerConfirmEmail = (EditText) view.findViewById(R.id.register_email_cnf);
        registerConfirmEmail.setOnFocusChangeListener(this);
        registerConfirmEmail.addTextChangedListener(generalTextWatcher);
        registerPasswordLayout = (LinearLayout) view.findViewById(R.id.register_password_layout);
        regHideShowPassword = (TextView) view.findViewById(R.id.register_hide_show_password_label);
        regHideShowPassword.setOnClickListener(this);
        registerPassword = (EditText) view.findViewById(R.id.register_password);
        registerPassword.addTextChangedListener(generalTextWatcher);
        // The password field uses its own focus listener instead of onFocusChange. On gaining
        // focus it refreshes the checklist icons for the text already typed before showing the
        // checklist; on losing focus it hides the checklist and flags a non-empty password that
        // Util.isValidPassword rejects. An empty password is not flagged here; isValidRegister
        // reports it on submit.
        registerPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (view.hasFocus()) {
                    passwordValidation(registerPassword.getText().toString());
                    passwordValidationView.setVisibility(View.VISIBLE);
                    passwordValidationView.startAnimation(animShow);
                } else if (!view.hasFocus()) {
                    passwordValidationView.setVisibility(View.GONE);
                    passwordValidationView.startAnimation(animHide);
                    if (!registerPassword.getText().toString().isEmpty() && !Util.isValidPassword(registerPassword.getText().toString())) {
                        registerPassword_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
                        invalidPassword.setText("invalid password ");
                        invalidPassword.setVisibility(View.VISIBLE);
                        registerPasswordLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
                    }
                }
            }
        });
        firstName = (EditText) view.findViewById(R.id.register_first_name);
        firstName.setOnFocusChangeListener(this);
        firstName.addTextChangedListener(generalTextWatcher);
        lastName = (EditText) view.findViewById(R.id.register_last_name);
        lastName.setOnFocusChangeListener(this);
        lastName.addTextChangedListener(generalTextWatcher);
        address1 = (EditText) view.findViewById(R.id.register_address1);
        address1.setOnFocusChangeListener(this);
        address1.addTextChangedListener(generalTextWatcher);
        addressWhy = (TextView) view.findViewById(R.id.address_why);
        addressWhy.setOnClickListener(this);
        address2 = (EditText) view.findViewById(R.id.register_address2);
        city = (EditText) view.findViewById(R.id.register_city);
        city.addTextChangedListener(generalTextWatcher);
        stateLayout = (LinearLayout) view.findViewById(R.id.register_state_layout);
        state = (EditText) view.findViewById(R.id.register_state);
        stateSpinner = (Spinner) view.findViewById(R.id.register_state_spinner);
        selectedState = "";
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Maps the chosen item's text to a province name with Util.getProvinceName and
                // stores that name; it, not the item text, is what validateAddress and
                // getAddressObj send. Choosing any item also clears the state error styling.
                selectedState = Util.getProvinceName(adapterView.getItemAtPosition(i).toString(), mContext);
                regState_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                invalidState.setVisibility(View.GONE);
                stateLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mobileNum = (EditText) view.findViewById(R.id.register_mobile_num);

        mobileNum.setOnFocusChangeListener(this);
        // From Lollipop on, the formatter is built for US numbers; earlier versions use the
        // no-argument constructor, which formats by the device locale. Both subclasses clear the
        // mobile error on every change, because the mobile field is not registered with
        // generalTextWatcher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mobileNum.addTextChangedListener(new PhoneNumberFormattingTextWatcher("US") {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Calling super first keeps the number formatting in place; the error clearing
                    // then runs on every change to the field.
                    super.onTextChanged(s, start, before, count);
                    regMobile_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                    invalidMobileNum.setVisibility(View.GONE);
                    mobileNum.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
                }
            });
        } else {
            mobileNum.addTextChangedListener(new PhoneNumberFormattingTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                    regMobile_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                    invalidMobileNum.setVisibility(View.GONE);
                    mobileNum.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
                }
            });
        }
        phoneWhy = (TextView) view.findViewById(R.id.mobile_why);
        phoneWhy.setOnClickListener(this);
        zipCode = (EditText) view.findViewById(R.id.register_zipcode);
        zipCode.setOnFocusChangeListener(this);

        zipCode.addTextChangedListener(generalTextWatcher);
        termsAndConCheckBox = (CheckBox) view.findViewById(R.id.registration_terms_cond);
        // Checked by default; register and receivedCaptchaResp read it as the wireless opt-in flag
        // they send with the registration.
        termsAndConCheckBox.setChecked(true);
        registerButton = (Button) view.findViewById(R.id.btn_register);
        // The button font follows the same store-name test as the captcha label, loading from
        // assets through mContext.
        if(AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
            registerButton.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/OpenSans-Semibold.ttf"));
        }else{
            registerButton.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/pt-sans-bold.ttf"));
        }
        invalidEmail = (TextView) view.findViewById(R.id.register_invalid_email_text);
        invalidConfEmail = (TextView) view.findViewById(R.id.register_email_not_matching);
        invalidPassword = (TextView) view.findViewById(R.id.register_invalid_password);
        invalidFirst = (TextView) view.findViewById(R.id.register_invalid_firstname);
        invalidLast = (TextView) view.findViewById(R.id.register_invalid_lastname);
        invalidAddress1 = (TextView) view.findViewById(R.id.register_invalid_address1);
        invalidCity = (TextView) view.findViewById(R.id.register_invalid_city);
        invalidState = (TextView) view.findViewById(R.id.register_invalid_state);
        invalidMobileNum = (TextView) view.findViewById(R.id.register_invalid_mobile_num);
        invalidZip = (TextView) view.findViewById(R.id.register_invalid_zipcode);
        registerEmail_label = (TextView) view.findViewById(R.id.register_email_label);
        registerConfirmEmail_label = (TextView) view.findViewById(R.id.register_conf_email_label);
        registerPassword_label = (TextView) view.findViewById(R.id.register_password_label);
        firstName_label = (TextView) view.findViewById(R.id.firstname_label);
        lastName_label = (TextView) view.findViewById(R.id.lastname_label);
        zipcode_label = (TextView) view.findViewById(R.id.zipcode_label);
        regAddress1_label = (TextView) view.findViewById(R.id.address1_label);
        regAddress2_label = (TextView) view.findViewById(R.id.address2_label);
        regCity_label = (TextView) view.findViewById(R.id.city_town_label);
        regState_label = (TextView) view.findViewById(R.id.state_label);
        regMobile_label = (TextView) view.findViewById(R.id.mobile_phone_label);
        noSplCharmg = (MenuIconTextView) view.findViewById(R.id.no_space_or_special_char_img);
        minSixCharImg = (MenuIconTextView) view.findViewById(R.id.min_6_char_img);
        numAndLetterImg = (MenuIconTextView) view.findViewById(R.id.numbers_and_letters_char_img);
        repeatedcharImg = (MenuIconTextView) view.findViewById(R.id.no_more_3_repeated_char_img);
        registerButton = (Button) view.findViewById(R.id.btn_register);
        registerButton.setOnClickListener(this);
        registerTerms = (TextView) view.findViewById(R.id.register_term);
        // The presenter builds both terms texts with their spans; LinkMovementMethod is what lets
        // clickable spans in a TextView respond to taps.
        SpannableStringBuilder spannableString = loginPresenter.makeRegistrationTerms();
        registerTerms.setText(spannableString);
        registerTerms.setMovementMethod(LinkMovementMethod.getInstance());
        termsAndCond = (TextView) view.findViewById(R.id.terms_and_cond);
        SpannableStringBuilder spann = loginPresenter.makeSpannable("register");
        termsAndCond.setText(spann);
        termsAndCond.setMovementMethod(LinkMovementMethod.getInstance());
        passwordValidationView = (LinearLayout) view.findViewById(R.id.password_validation_view);
        // Created once per view build with the activity as context and reused by every async step
        // of the flow.
        pd = new ProgressDialog(getActivity());
        // Panel that replaces the form when the email already belongs to an account; both
        // yesSignInBtn and createNewAccTxt on it lead back to the form through
        // showdefaultRegisterPage.
        userExistsLayout = (LinearLayout) view.findViewById(R.id.user_already_exists_layout);
        replaceEmailText = (TextView) view.findViewById(R.id.replace_email_text);
        createNewAccTxt = (TextView) view.findViewById(R.id.create_new_account_text);
        createNewAccTxt.setOnClickListener(this);
        yesSignInBtn = (Button) view.findViewById(R.id.yes_sign_in);
        yesSignInBtn.setOnClickListener(this);

    }

    @Override
    public void clearCaptchaField() {
        mLogincaptcha.setText("");
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id for every view that initViews wired to this fragment as its click
        // listener.
        switch (view.getId()) {
            case R.id.register_hide_show_password_label:
                // The visibility of the password error is read before the toggle and reapplied
                // after it, and the layout background is set to match, so the error border and the
                // message stay in step across the switch.
                int errorMsgVisiblity = invalidPassword.getVisibility();
                // The label text itself is the toggle state: show switches to plain text and
                // relabels the control hide, anything else masks the text and relabels it show.
                if (regHideShowPassword.getText().toString().equalsIgnoreCase("show")) {
                    regHideShowPassword.setText("hide");
                    registerPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    regHideShowPassword.setText("show");
                    registerPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

                }
                invalidPassword.setVisibility(errorMsgVisiblity);

                if (errorMsgVisiblity == View.VISIBLE) {
                    registerPasswordLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
                } else {
                    registerPasswordLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
                }

                // Puts the cursor after the last character so typing continues at the end once the
                // display mode has changed.
                registerPassword.setSelection(registerPassword.getText().length());
                break;

            case R.id.address_why:
                showAlert(getString(R.string.address_why));
                break;
            case R.id.mobile_why:
                showAlert(getString(R.string.mobile_why));

                break;
            case R.id.btn_register:
                // The dialog goes up before validation so it covers the whole chain. Because
                // showProgressDialog ignores calls while showing, the address task's own message
                // is not applied: the user sees Signing up until that task finishes and hides it.
                // If the form fails, the dialog is taken down at once.
                showProgressDialog("Signing up");
                hideKeyboard();
                OmnitureUtils.trackLoginAction("Register Page", "Register Page submitted");
                // Success starts validateAddress, whose 00 result starts validateMobileNum, whose
                // 00 result calls register; any other outcome along the way ends the chain with an
                // alert or toast, and the user must press the button again.
                if (isValidRegister()) {
                    validateAddress();
                } else {
                    hideProgressDialog();
                }
                break;
            case R.id.yes_sign_in:
                // Passes the stored email to the sign-in page, then restores the form panel behind
                // it.
                goToPage(0, email);
                showdefaultRegisterPage();
                break;
            case R.id.create_new_account_text:
                email = "";
                showdefaultRegisterPage();
                break;
        }
    }

    /**
     * beginDelayedTransition must come before the visibility changes so the swap of the two panels
     * inside transitionLayout is animated.
     */
    private void showdefaultRegisterPage() {
        android.support.transition.TransitionManager.beginDelayedTransition(transitionLayout);
        mainRegLayout.setVisibility(View.VISIBLE);
        userExistsLayout.setVisibility(View.GONE);

    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            switch (view.getId()) {
                case R.id.register_email:
                    // A well-formed, non-empty email starts checkIfEmailIsLinkedToSYWR, a network
                    // lookup, on each blur, so leaving the field again repeats the request.
                    if (!registerEmail.getText().toString().isEmpty() && !(Util.isEmailValid(registerEmail.getText().toString()))) {
                        registerEmail_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
                        invalidEmail.setText(getString(R.string.invalid_entry));
                        invalidEmail.setVisibility(View.VISIBLE);
                        registerEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
                    }else if (!registerEmail.getText().toString().isEmpty()) {
                        checkIfEmailIsLinkedToSYWR();
                    }
                    break;
                case R.id.register_email_cnf:
                    if (!registerConfirmEmail.getText().toString().isEmpty() && !Util.isEmailValid(registerConfirmEmail.getText().toString())) {
                        registerConfirmEmail_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
                        invalidConfEmail.setText(getResources().getString(R.string.invalid_entry));
                        invalidConfEmail.setVisibility(View.VISIBLE);
                        registerConfirmEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
                    }else if(!registerEmail.getText().toString().isEmpty() && !registerConfirmEmail.getText().toString().isEmpty() &&
                            !registerConfirmEmail.getText().toString().equalsIgnoreCase(registerEmail.getText().toString())){
                        registerConfirmEmail_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
                        invalidConfEmail.setText(getResources().getString(R.string.email_not_match));
                        invalidConfEmail.setVisibility(View.VISIBLE);
                        registerConfirmEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
                    }
                    break;
                case R.id.register_first_name:
                    // The presenter's notNull decides whether the name counts as filled; here only
                    // visibility is set, so the message shown is whatever text invalidFirst last
                    // held.
                    if (!firstName.getText().toString().isEmpty() && !loginPresenter.notNull(firstName.getText().toString())) {
                        firstName_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
                        invalidFirst.setVisibility(View.VISIBLE);
                        firstName.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
                    }
                    break;
                case R.id.register_last_name:
                    if (!lastName.getText().toString().isEmpty() && !loginPresenter.notNull(lastName.getText().toString())) {
                        lastName_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
                        invalidLast.setVisibility(View.VISIBLE);
                        lastName.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
                    }
                    break;
                case R.id.register_address1:
                    if (!address1.getText().toString().isEmpty()) {

                    }
                    break;
                case R.id.register_zipcode:
                    // The zip rule itself is the presenter's isValidZipCode; only the message text
                    // is fixed here. The mobile case below works the same way with
                    // isvalidMobileNum.
                    if (!zipCode.getText().toString().isEmpty() && !loginPresenter.isValidZipCode(zipCode.getText().toString())) {
                        invalidZip.setText("ZIP code must be 5 digits long ");
                        zipcode_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
                        invalidZip.setVisibility(View.VISIBLE);
                        zipCode.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
                    }
                    break;
                case R.id.register_mobile_num:


                    if (!mobileNum.getText().toString().isEmpty() && !loginPresenter.isvalidMobileNum(mobileNum.getText().toString())) {
                        invalidMobileNum.setText("Mobile number must be 10 digits long ");
                        regMobile_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
                        invalidMobileNum.setVisibility(View.VISIBLE);
                        mobileNum.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
                    }
                    break;
            }
        }
    }

    private boolean isValidRegister() {
        String emptyFieldError = getString(R.string.blank_field);
        boolean isValid = false;
        // For each text field the format check comes before the blank check, so a blank field
        // falls through to the second branch and gets the blank-field message rather than the
        // invalid-entry one.
        if (!registerEmail.getText().toString().isEmpty() && !loginPresenter.isValidEmail(registerEmail.getText().toString())) {
            registerEmail_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidEmail.setVisibility(View.VISIBLE);
            invalidEmail.setText(getResources().getString(R.string.invalid_entry));
            registerEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            registerEmail.requestFocus();
            resetErrors(registerEmail);
        } else if (registerEmail.getText().toString().isEmpty()) {
            registerEmail_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidEmail.setText(emptyFieldError);
            invalidEmail.setVisibility(View.VISIBLE);
            registerEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            registerEmail.requestFocus();
            resetErrors(registerEmail);
        } else if (!registerConfirmEmail.getText().toString().isEmpty() && !loginPresenter.isValidEmail(registerConfirmEmail.getText().toString())) {
            registerConfirmEmail_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidConfEmail.setText(getResources().getString(R.string.invalid_entry));
            invalidConfEmail.setVisibility(View.VISIBLE);
            registerConfirmEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            registerConfirmEmail.requestFocus();
            resetErrors(registerConfirmEmail);
        } else if (registerConfirmEmail.getText().toString().isEmpty()) {
            registerConfirmEmail_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidConfEmail.setText(emptyFieldError);
            invalidConfEmail.setVisibility(View.VISIBLE);
            registerConfirmEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            registerConfirmEmail.requestFocus();
            resetErrors(registerConfirmEmail);
        } else if (!registerConfirmEmail.getText().toString().equalsIgnoreCase(registerEmail.getText().toString())) {
            registerConfirmEmail_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidConfEmail.setText(getResources().getString(R.string.email_not_match));
            invalidConfEmail.setVisibility(View.VISIBLE);
            registerConfirmEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            registerConfirmEmail.requestFocus();
            resetErrors(registerConfirmEmail);

        } else if (!registerPassword.getText().toString().isEmpty() && !loginPresenter.isValidRegisterPassword(registerPassword.getText().toString())) {
            registerPassword_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidPassword.setVisibility(View.VISIBLE);
            registerPasswordLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            invalidPassword.setText(getString(R.string.password_invalid));
            registerPassword.requestFocus();
            resetErrors(registerPassword);
        } else if (registerPassword.getText().toString().isEmpty()) {
            registerPassword_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidPassword.setText(getString(R.string.blank_field));
            invalidPassword.setVisibility(View.VISIBLE);
            registerPasswordLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            registerPassword.requestFocus();
            resetErrors(registerPassword);
        } else if (!loginPresenter.notNull(firstName.getText().toString())) {
            firstName_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidFirst.setText(emptyFieldError);
            invalidFirst.setVisibility(View.VISIBLE);
            firstName.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            firstName.requestFocus();
            resetErrors(firstName);
        } else if (!loginPresenter.notNull(lastName.getText().toString())) {
            lastName_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidLast.setText(emptyFieldError);
            invalidLast.setVisibility(View.VISIBLE);
            lastName.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            lastName.requestFocus();
            resetErrors(lastName);
        } else if (!loginPresenter.notNull(address1.getText().toString())) {
            regAddress1_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidAddress1.setText(emptyFieldError);
            invalidAddress1.setVisibility(View.VISIBLE);
            address1.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            address1.requestFocus();
            resetErrors(address1);
        } else if (!loginPresenter.notNull(city.getText().toString())) {
            regCity_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidCity.setText(emptyFieldError);
            invalidCity.setVisibility(View.VISIBLE);
            city.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            city.requestFocus();
            resetErrors(city);
        } else if (!loginPresenter.notNull(selectedState)) {
            regState_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidState.setText(emptyFieldError);
            invalidState.setVisibility(View.VISIBLE);
            stateLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            stateSpinner.requestFocus();
            resetErrors(state);
        } else if (!zipCode.getText().toString().isEmpty() && !loginPresenter.isValidZipCode(zipCode.getText().toString())) {
            zipcode_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidZip.setText("ZIP code must be 5 digits long ");
            invalidZip.setVisibility(View.VISIBLE);
            zipCode.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            zipCode.requestFocus();
            resetErrors(zipCode);
        } else if (zipCode.getText().toString().isEmpty()) {
            zipcode_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidZip.setText(emptyFieldError);
            invalidZip.setVisibility(View.VISIBLE);
            zipCode.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            zipCode.requestFocus();
            resetErrors(zipCode);
        } else if (loginPresenter.isSHCCaptcha() && mLogincaptcha.getText().toString().isEmpty()) {
            invalidCaptcha.setText(getString(R.string.blank_captcha_field));
            invalidCaptcha.setVisibility(View.VISIBLE);
            loginCaptchaLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            mLogincaptcha.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
        } else if (!mobileNum.getText().toString().isEmpty() && !loginPresenter.isvalidMobileNum(mobileNum.getText().toString())) {
            regMobile_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidMobileNum.setText("Mobile number must be 10 digits long ");
            invalidMobileNum.setVisibility(View.VISIBLE);
            mobileNum.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            mobileNum.requestFocus();
            resetErrors(mobileNum);
        } else if (mobileNum.getText().toString().isEmpty()) {
            regMobile_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidMobileNum.setText(emptyFieldError);
            invalidMobileNum.setVisibility(View.VISIBLE);
            mobileNum.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            mobileNum.requestFocus();
            resetErrors(mobileNum);
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Last step of the chain, called once the mobile check returns 00; it collects the form values
     * and sends them to loginPresenter.registerUser together with the address JSON.
     */
    private void register() {
        // Both presenter flags are set before the request; receivedCaptchaResp acts only while
        // isRegister is true, and it resets the captcha-needed flag and currentPage.
        loginPresenter.setIsRegister(true);
        loginPresenter.setCaptchaNeeded(true);
        currentPage = "Register";
        // Writes a static field on MenuDrawerActivity, so the value is seen by any code reading
        // it, not only by this fragment.
        MenuDrawerActivity.IntroScreenIsShowing = true;
        String firstName, lastName, password, zipCode, email, mobNum;
        firstName = this.firstName.getText().toString();
        lastName = this.lastName.getText().toString();
        password = registerPassword.getText().toString();
        zipCode = this.zipCode.getText().toString();
        email = registerEmail.getText().toString();
        // normalizeNumber strips the formatting added by the watcher, so a field showing (555)
        // 123-4567 is sent as 5551234567.
        mobNum = PhoneNumberUtils.normalizeNumber(mobileNum.getText().toString());
        boolean wirelessOptin = termsAndConCheckBox.isChecked();

        // The captcha key and typed answer are handed to the presenter only when captcha is on, an
        // answer was typed and the check-auth model has a response; otherwise registerUser runs
        // without setting them.
        if (loginPresenter.isSHCCaptcha() && !mLogincaptcha.getText().toString().equalsIgnoreCase("")
                && loginPresenter.getCheckAuthModel() != null &&
                loginPresenter.getCheckAuthModel().getResponse() != null) {
            loginPresenter.setCaptchaText(loginPresenter.getCheckAuthModel().getResponse().getShcCaptchaData().getKey());
            loginPresenter.setShcCaptchaText(mLogincaptcha.getText().toString());
        }

        // The address JSON carries overrideAddress, which is true here if the user chose Proceed
        // in showAddressAlert.
        JSONObject addressObj = getAddressObj();
        loginPresenter.registerUser(firstName, lastName, password, zipCode, email, mobNum, addressObj, wirelessOptin);
    }

    @Override
    public void showProgressDialog(String msg) {
        if (pd != null && !pd.isShowing()) {
            pd.setMessage(msg);
            pd.setCanceledOnTouchOutside(false);
            pd.setCancelable(false);
            pd.show();
        }
    }


    @Override
    public void hideProgressDialog() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    /**
     * Handles a captcha response for the sign-up path. It clears currentPage and the
     * captcha-needed flag, then acts only if register() set the presenter's register flag. The
     * fields are read again from the form, so edits made since register() are what gets sent,
     * along with the response string and the cart id.
     */
    public void receivedCaptchaResp(String responseStr) {
        currentPage = "";
        loginPresenter.setCaptchaNeeded(false);
        if (loginPresenter.isRegister()) {
            if (pd != null && !pd.isShowing()) {
                pd.setMessage("Signing up");
                pd.show();
            }

            // Cart id comes from default shared preferences under cartid; when absent, an empty
            // string is sent rather than null.
            String cartId = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("cartid", "");
            String firstName = this.firstName.getText().toString();
            String lastName = this.lastName.getText().toString();
            String password = registerPassword.getText().toString();
            String zipCode = this.zipCode.getText().toString();
            String email = registerEmail.getText().toString();
            String mobile = PhoneNumberUtils.normalizeNumber(mobileNum.getText().toString());
            JSONObject addrObj = getAddressObj();
            boolean isWirelessOptIn = termsAndConCheckBox.isChecked();
            loginPresenter.registerUserNotHavingCart(cartId, responseStr, "", firstName, lastName, password, zipCode, email, mobile, addrObj, isWirelessOptIn);
        }
    }

    @Override
    public void removeContents() {
        if (loginPresenter == null) {
            loginPresenter = ((LoginBaseFragment) getParentFragment()).loginPresenter;
        }
        if (loginPresenter == null || loginPresenter.isContentToBeRemove()) {
            if (registerEmail != null) {
                registerEmail.setText("");
            }
            if (registerConfirmEmail != null) {
                registerConfirmEmail.setText("");
            }
            if (registerPassword != null) {
                registerPassword.setText("");
            }
            if (firstName != null) {
                firstName.setText("");
            }
            if (lastName != null) {
                lastName.setText("");
            }
            if (zipCode != null) {
                zipCode.setText("");
            }
        }
    }

    /**
     * Updates the four checklist icons for the given password. The repeat, length and
     * letter-and-digit rules look at the trimmed text, while the special-character rule looks at
     * the raw text, so a leading or trailing space fails that rule even though the other rules
     * ignore it.
     */
    private void passwordValidation(String password) {
        CharSequence inputStr = password.trim();
        String expression = "^.*(?=.*\\d)(?=.*[a-zA-Z]).*$";
        // A character followed by three or more copies of itself, which is four identical
        // characters in a row: aaab passes, aaaab fails.
        String repeatedCharExp = "(.)\\1{3,}";
        Pattern pattern1 = Pattern.compile(repeatedCharExp, Pattern.CASE_INSENSITIVE);
        Matcher matcher1 = pattern1.matcher(inputStr);
        if (!matcher1.find()) {
            setImageIconWithColor(repeatedcharImg, true);
        } else {
            setImageIconWithColor(repeatedcharImg, false);
        }
        // An empty password shows the repeat rule as met.
        if (password != null && password.length() == 0) {
            setImageIconWithColor(repeatedcharImg, true);
        }
        // Length counts the trimmed text and needs at least 8: abc12345 passes, while "  abc123  "
        // counts as 6 and fails.
        if (inputStr.length() < 8) {
            setImageIconWithColor(minSixCharImg, false);
        } else {
            setImageIconWithColor(minSixCharImg, true);
        }
        // matches() with the two lookaheads needs at least one digit and one ASCII letter anywhere
        // in the text: abcdef fails, abc1 passes. Letters outside a to z, such as accented ones,
        // do not count.
        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            setImageIconWithColor(numAndLetterImg, true);
        } else {
            setImageIconWithColor(numAndLetterImg, false);
        }

        // Only @, !, ? and space fail this rule; other symbols such as # or $ leave the icon
        // marked passed.
        if (password != null) {
            if (password != null && (password.contains("@") || password.contains("!") ||
                    password.contains("?") || password.contains(" "))) {
                setImageIconWithColor(noSplCharmg, false);
            } else {
                setImageIconWithColor(noSplCharmg, true);
            }
        } else {
            setImageIconWithColor(noSplCharmg, true);
        }
    }

    /**
     * Draws one checklist icon as a font glyph: passed uses one glyph and colour at 16sp with no
     * padding; failed uses another glyph and colour at 12sp with 2dp padding on every side, so
     * both states take up a similar space.
     */
    private void setImageIconWithColor(MenuIconTextView icon, boolean isPassed) {
        final float scale = getResources().getDisplayMetrics().density;
        // Converts 2dp to pixels with rounding: at density 2.0 this is (int)(4.5) = 4 px, at
        // density 1.5 it is (int)(3.5) = 3 px.
        int padding_in_px = (int) (2 * scale + 0.5f);
        if (isPassed) {
            icon.setText("I");
            icon.setTextColor(Color.parseColor("#347814"));
            icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            icon.setPadding(0, 0, 0, 0);
        } else {
            icon.setText("u");
            icon.setTextColor(Color.parseColor("#666666"));
            icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            icon.setPadding(padding_in_px, padding_in_px, padding_in_px, padding_in_px);

        }
    }

    private void resetErrors(TextView skipField) {
        if (registerEmail != null && !(skipField.getId() == registerEmail.getId())) {
            registerEmail_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
            invalidEmail.setVisibility(View.GONE);
            registerEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
        }
        if (registerConfirmEmail != null && !(skipField.getId() == registerConfirmEmail.getId())) {
            registerConfirmEmail_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
            invalidConfEmail.setVisibility(View.GONE);
            registerConfirmEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
        }
        if (registerPassword != null && !(skipField.getId() == registerPassword.getId())) {
            registerPassword_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
            passwordValidation(registerPassword.getText().toString());
            invalidPassword.setVisibility(View.GONE);
            registerPasswordLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
        }
        if (firstName != null && !(skipField.getId() == firstName.getId())) {
            firstName_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
            invalidFirst.setVisibility(View.GONE);
            firstName.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
        }
        if (lastName != null && !(skipField.getId() == lastName.getId())) {
            lastName_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
            invalidLast.setVisibility(View.GONE);
            lastName.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
        }
        if (address1 != null && !(skipField.getId() == address1.getId())) {
            regAddress1_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
            invalidAddress1.setVisibility(View.GONE);
            address1.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
        }
        if (zipCode != null && !(skipField.getId() == zipCode.getId())) {
            zipcode_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
            invalidZip.setVisibility(View.GONE);
            zipCode.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
        }
        if (mobileNum != null && !(skipField.getId() == mobileNum.getId())) {
            regMobile_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
            invalidMobileNum.setVisibility(View.GONE);
            mobileNum.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
        }

        if (city != null && !(skipField.getId() == city.getId())) {
            regCity_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
            invalidCity.setVisibility(View.GONE);
            city.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
        }
        if (state != null && !(skipField.getId() == state.getId())) {
            regState_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
            invalidState.setVisibility(View.GONE);
            stateLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
        }

    }

    /**
     * Swaps the form for the already-exists panel with an animated transition and fills its
     * message with the entered email, which is kept in email for the sign-in button. Nothing runs
     * once the fragment is detached, since the transition, resources and keyboard calls need the
     * activity.
     */
    private void showEmailLinkedAlert() {
        if (getActivity() != null) {
            android.support.transition.TransitionManager.beginDelayedTransition(transitionLayout);
            mainRegLayout.setVisibility(View.GONE);
            userExistsLayout.setVisibility(View.VISIBLE);
            email = registerEmail.getText().toString();
            replaceEmailText.setText(String.format(getResources().getString(R.string.email_already_exist), email));
            removeContents();
            hideKeyboard();
        }
    }

    /**
     * Non-cancelable message dialog; the OK listener is empty because an AlertDialog button
     * dismisses the dialog by itself.
     */
    private void showAlert(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Looks up the account state for the typed email and branches on the state value in the result
     * map, compared without case: L shows the already-exists panel, S hands off to gotoDtsPage
     * when isDTSEnabled is true and clears the form, and any other non-null state goes on to
     * validateEmail. A null map or missing state only hides the dialog.
     */
    private void checkIfEmailIsLinkedToSYWR() {
        UserStateTask userStateTask = new UserStateTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgressDialog("loading...");
            }

            @Override
            protected void onPostExecute(HashMap<String, String> result) {
                super.onPostExecute(result);
                // When detached, the callback stops before touching the dialog or any view.
                if (getActivity() == null) {
                    return;
                }
                hideProgressDialog();
                // Same steps as showEmailLinkedAlert, performed inline.
                if (result != null && result.get("state") != null && result.get("state").equalsIgnoreCase("L")) {
                    if (getActivity() != null) {
                        android.support.transition.TransitionManager.beginDelayedTransition(transitionLayout);
                        mainRegLayout.setVisibility(View.GONE);
                        userExistsLayout.setVisibility(View.VISIBLE);
                        email = registerEmail.getText().toString();
                        replaceEmailText.setText(String.format(getResources().getString(R.string.email_already_exist), email));
                        removeContents();
                        hideKeyboard();
                    }
                } else if (result != null && result.get("state") != null && result.get("state").equalsIgnoreCase("S")) {
                    if (isDTSEnabled()) {
                        gotoDtsPage(registerEmail.getText().toString());
                        removeContents();
                    }
                } else if (result != null && result.get("state") != null) {

                    // Emails ending in automation.com skip the email validation service.
                    if (!registerEmail.getText().toString().endsWith("automation.com")) {
                        validateEmail(registerEmail.getText().toString());
                    }
                }
            }
        };
        // A new task is built and run with the current email text on each focus loss that reaches
        // here.
        userStateTask.execute(registerEmail.getText().toString());
    }


    /**
     * Maps the service status to an action: 00 does nothing, so the user keeps filling the form;
     * 71 shows the already-exists panel; 72 rejects the email; 73 and any other code show the
     * service's message. Only 71, 72 and 73 are reported to the tracking utility. A null or
     * non-200 response shows a toast instead.
     */
    private void validateEmail(String email) {
        EmailValidationTask task = new EmailValidationTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgressDialog("validating email...");
            }

            @Override
            protected void onPostExecute(SALResponseModel aSALResponseModel) {
                super.onPostExecute(aSALResponseModel);
                // The task can finish after the fragment has left its activity (the user left the
                // screen or turned it); its dialogs, strings and views are gone then.
                if (getActivity() == null) {
                    return;
                }
                hideProgressDialog();
                if (aSALResponseModel != null && aSALResponseModel.getResponseCode() == 200) {
                    // The cast requires the task to return an EmailValidationModel whenever the
                    // response code is 200.
                    EmailValidationModel emailValidationModel = (EmailValidationModel) aSALResponseModel;
                    if (emailValidationModel != null && emailValidationModel.getStatus() != null) {

                        int actionType = 0;
                        // The string switch turns service codes into small action numbers; any
                        // code not listed becomes -1 and lands in the default branch.
                        switch (emailValidationModel.getStatus()) {
                            case "00":
                                actionType = 0;
                                break;
                            case "71":
                                actionType = 1;
                                break;
                            case "72":
                                actionType = 2;
                                break;
                            case "73":
                                actionType = 3;
                                break;
                            default:
                                actionType = -1;
                                break;
                        }
                        switch (actionType) {
                            case 0:
                                break;
                            case 1:
                                showEmailLinkedAlert();
                                OmnitureUtils.trackErrorAction(emailValidationModel.getStatus(), emailValidationModel.getMessage());
                                break;
                            case 2:
                                // Here email is the method parameter, not the field. Rejection
                                // shows the invalid-entry alert, clears the form through
                                // removeContents and puts focus back on the email field; addresses
                                // ending in automation.com are exempt and nothing happens for
                                // them.
                                if (email != null && !email.endsWith("automation.com")) {
                                    showAlert(getString(R.string.invalid_entry));
                                    removeContents();
                                    registerEmail.requestFocus();
                                    OmnitureUtils.trackErrorAction(emailValidationModel.getStatus(), emailValidationModel.getMessage());
                                }
                                break;
                            case 3:
                                showAlert(emailValidationModel.getMessage());
                                OmnitureUtils.trackErrorAction(emailValidationModel.getStatus(), emailValidationModel.getMessage());
                                break;
                            default:
                                showAlert(emailValidationModel.getMessage());
                                break;
                        }
                    }
                } else {
                    Toast.makeText(mContext, "Sorry! something went wrong in email validation.", Toast.LENGTH_SHORT).show();
                }
            }
        };
        task.execute(email);
    }


    /**
     * Normalizes the number to digits before sending it. Status 00 is the only path on to
     * register(); other codes stop the chain with an alert, and a null or non-200 response stops
     * it with a toast, so the user must submit again.
     */
    private void validateMobileNum(String phone) {
        String phoneNo = PhoneNumberUtils.normalizeNumber(phone);
        PhoneNumberValidation task = new PhoneNumberValidation() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgressDialog("validating mobile number...");
            }

            @Override
            protected void onPostExecute(SALResponseModel aSALResponseModel) {
                super.onPostExecute(aSALResponseModel);
                if (getActivity() == null) {
                    return;
                }
                hideProgressDialog();
                if (aSALResponseModel != null && aSALResponseModel.getResponseCode() == 200) {
                    // The phone response is read through EmailValidationModel, so the phone task
                    // must return that model type on a 200 response.
                    EmailValidationModel emailValidationModel = (EmailValidationModel) aSALResponseModel;
                    if (emailValidationModel != null && emailValidationModel.getStatus() != null) {

                        int actionType = 0;
                        switch (emailValidationModel.getStatus()) {
                            case "00":
                                actionType = 0;
                                break;
                            case "90":
                                actionType = 1;
                                break;
                            case "91":
                                actionType = 2;
                                break;
                            case "92":
                                actionType = 3;
                                break;
                            case "93":
                                actionType = 4;
                                break;
                            default:
                                actionType = -1;
                                break;
                        }
                        switch (actionType) {
                            case 0:// valid number, go on with registration
                                register();
                                break;
                            case 1:// linked to active
                                showAlert("Mobile number exists on an Active member");
                                OmnitureUtils.trackErrorAction(emailValidationModel.getStatus(), emailValidationModel.getMessage());
                                break;
                            case 2:
                                showAlert(getString(R.string.number_linked_to_4_accounts));
                                OmnitureUtils.trackErrorAction(emailValidationModel.getStatus(), emailValidationModel.getMessage());
                                break;
                            case 3:// invalid phone number
                                showAlert(getString(R.string.invalid_number));
                                OmnitureUtils.trackErrorAction(emailValidationModel.getStatus(), emailValidationModel.getMessage());
                                break;
                            case 4:
                                // Status 93 and unknown codes both show the service's message, but
                                // only 93 is reported to the tracking utility.
                                showAlert(emailValidationModel.getMessage());
                                OmnitureUtils.trackErrorAction(emailValidationModel.getStatus(), emailValidationModel.getMessage());
                                break;

                            default:
                                showAlert(emailValidationModel.getMessage());
                                break;
                        }
                    }
                } else {
                    Toast.makeText(mContext, "Sorry! something went wrong phone number validation.", Toast.LENGTH_SHORT).show();
                }
            }
        };
        task.execute(phoneNo);
    }

    private void validateAddress() {

        String add1 = address1.getText().toString();
        String add2 = address2.getText().toString();
        String city_name = city.getText().toString();
        String state_name = selectedState;
        String zip = zipCode.getText().toString();

        AddressValidationTask task = new AddressValidationTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgressDialog("validating address...");
            }

            @Override
            protected void onPostExecute(SALResponseModel aSALResponseModel) {
                super.onPostExecute(aSALResponseModel);
                if (getActivity() == null) {
                    return;
                }
                hideProgressDialog();
                // The status is tested inside the condition, so a response whose status is null
                // falls to the toast instead of reaching the switch, where switching on a null
                // String would throw.
                if (aSALResponseModel != null && aSALResponseModel.getResponseCode() == 200
                        && ((AddressValidationModel) aSALResponseModel).getStatus() != null) {
                    AddressValidationModel addressValidationModel = (AddressValidationModel) aSALResponseModel;

                    int actionType = 0;
                    switch (addressValidationModel.getStatus()) {
                        case "00":
                            actionType = 0;
                            break;
                        case "92":
                            actionType = 1;
                            break;
                        case "93":
                            actionType = 2;
                            break;
                        default:
                            actionType = -1;
                            break;
                    }
                    switch (actionType) {
                        case 0:// moving to phone number validation
                            validateMobileNum(mobileNum.getText().toString());
                            break;
                        case 1:// address error
                            showAddressAlert();
                            OmnitureUtils.trackErrorAction(addressValidationModel.getStatus(), addressValidationModel.getMessage());
                            break;
                        case 2:
                            showAlert(addressValidationModel.getMessage());
                            OmnitureUtils.trackErrorAction(addressValidationModel.getStatus(), addressValidationModel.getMessage());
                            break;

                        default:
                            showAlert(addressValidationModel.getMessage());
                            break;
                    }
                } else {
                    Toast.makeText(mContext, "Sorry! something went wrong in address validation.", Toast.LENGTH_SHORT).show();
                }
            }
        };
        task.execute(add1, add2, city_name, state_name, zip);
    }

    /**
     * Builds the address part of the registration payload from the current field text,
     * selectedState and overrideAddress, keyed by the AndroidConstants names; both register and
     * receivedCaptchaResp call it. A JSONException from put is printed and the partly built object
     * is still returned.
     */
    public JSONObject getAddressObj() {
        String zipCode = this.zipCode.getText().toString();
        String addr1 = address1.getText().toString();
        String addr2 = address2.getText().toString();
        String cityName = city.getText().toString();
        JSONObject addressObj = new JSONObject();
        try {
            addressObj.put(AndroidConstants.Str_address1, addr1);
            addressObj.put(AndroidConstants.Str_address2, addr2);
            addressObj.put(AndroidConstants.Str_city, cityName);
            addressObj.put(AndroidConstants.Str_state, selectedState);
            addressObj.put(AndroidConstants.Str_zip, zipCode);
            addressObj.put(AndroidConstants.Str_override_addr, overrideAddress);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return addressObj;
    }

    public void showAddressAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.wrong_address_alert));
        builder.setCancelable(false);
        builder.setPositiveButton("Proceed", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                overrideAddress = true;
                validateMobileNum(mobileNum.getText().toString());
            }
        });
        builder.setNegativeButton("Edit Address", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                address1.requestFocus();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    // Shared watcher: the changed field is identified by comparing its text hash with the incoming text.
    private TextWatcher generalTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (registerEmail != null && registerEmail.getText().hashCode() == charSequence.hashCode()) {
                registerEmail_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                invalidEmail.setVisibility(View.GONE);
                registerEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
            } else if (registerConfirmEmail != null && registerConfirmEmail.getText().hashCode() == charSequence.hashCode()) {
                registerConfirmEmail_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                invalidConfEmail.setVisibility(View.GONE);
                registerConfirmEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
            } else if (registerPassword != null && registerPassword.getText().hashCode() == charSequence.hashCode()) {
                registerPassword_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                passwordValidation(registerPassword.getText().toString());
                invalidPassword.setVisibility(View.GONE);
                registerPasswordLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
            } else if (firstName != null && firstName.getText().hashCode() == charSequence.hashCode()) {
                firstName_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                invalidFirst.setVisibility(View.GONE);
                firstName.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
            } else if (lastName != null && lastName.getText().hashCode() == charSequence.hashCode()) {
                lastName_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                invalidLast.setVisibility(View.GONE);
                lastName.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
            } else if (zipCode != null && zipCode.getText().hashCode() == charSequence.hashCode()) {
                zipcode_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                invalidZip.setVisibility(View.GONE);
                zipCode.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
            } else if (address1 != null && address1.getText().hashCode() == charSequence.hashCode()) {
                regAddress1_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                invalidAddress1.setVisibility(View.GONE);
                address1.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
            } else if (city != null && city.getText().hashCode() == charSequence.hashCode()) {
                regCity_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                invalidCity.setVisibility(View.GONE);
                city.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
            } else if (mLogincaptcha != null && mLogincaptcha.getText().hashCode() == charSequence.hashCode()) {
                loginCaptchaLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                mLogincaptcha.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
                invalidCaptcha.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    public void showCaptcha(boolean isvalidCaptcha) {
        captchaContainer.setVisibility(View.VISIBLE);
        ImageView captchaImage = (ImageView) captchaContainer.findViewById(R.id.captcha_image);
        CheckAuthModel obj = loginPresenter.getCheckAuthModel();
        if (obj != null && obj.getResponse() != null && obj.getResponse().getShcCaptchaData() != null) {
            String imgSrc = obj.getResponse().getShcCaptchaData().getSrc();
            AQuery aq = new AQuery(getContext());
            aq.id(captchaImage).image(imgSrc);
        }
    }


}
