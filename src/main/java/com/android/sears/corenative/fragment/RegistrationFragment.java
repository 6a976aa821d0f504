/*
 * Drives an account sign-up form: it wires up the input fields, checks each field when it loses
 * focus and again, in a fixed order, when the submit button is tapped, and hands the collected
 * values to the loginPresenter inherited from LoginBaseFragment. One TextWatcher serves all seven
 * inputs and clears a field's error styling as soon as it is edited, while resetErrors clears the
 * styling of every other field when submission stops on one field. When the confirmation e-mail
 * loses focus, a background lookup of the primary e-mail can replace the form with an "account
 * already exists" panel, from which the user either goes to sign-in or returns to a blank form. A
 * captcha block appears only when the presenter requires one, and receivedCaptchaResp sends the
 * same field values again together with the captcha answer.
 */
package com.android.sears.corenative.fragment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.transition.TransitionManager;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.customviews.CustomTypefaceSpan;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.modals.login.CheckAuthModel;
import com.android.sears.corenative.tasks.sal.login.UserStateTask;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;
import com.androidquery.AQuery;
import com.dordavia.android.R;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegistrationFragment extends LoginBaseFragment implements
        View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Fixed log tag for this fragment.
     */
    private final String TAG = "NewRegistrationFragment";

    /**
     * The seven text inputs of the form. Each one is registered with generalTextWatcher in
     * initViews, and all except the password also use this fragment as their focus listener.
     */
    private EditText registerEmail, firstName, lastName, zipCode, registerPassword, registerConfirmEmail, mLogincaptcha;
    /**
     * Labels and error message views. A field in error shows a red label, a visible message and an
     * error background, and a field in its normal state shows an oxford-blue label, a hidden
     * message and the normal background.
     */
    private TextView registerEmail_label, invalidEmail, registerConfirmEmail_label,invalidConfEmail, invalidFirst,invalidLast,loginCaptchaLabel;
    private TextView zipcode_label, invalidZip, registerPassword_label, invalidPassword, invalidCaptcha;
    private TextView firstName_label;
    private TextView lastName_label;
    private TextView regHideShowPassword;
    private TextView registerTerms;
    /**
     * Icon views for the four password rules. passwordValidation sets each one to its pass or fail
     * style through setImageIconWithColor.
     */
    private MenuIconTextView noSplCharmg, minSixCharImg, numAndLetterImg, repeatedcharImg;
    
    /**
     * mainRegLayout and userExistsLayout take turns being visible inside transitionLayout, which
     * is the root of the animated swap between the two panels.
     */
    private LinearLayout captchaContainer,mainRegLayout,userExistsLayout,transitionLayout;
    private LinearLayout passwordValidationView, registerPasswordLayout;
    /**
     * Single progress dialog, created in initViews and shared by the submit flow, the e-mail
     * lookup and the captcha resubmission.
     */
    private ProgressDialog pd;
    /**
     * animShow is played when the password rule panel opens on focus, and animHide when it closes.
     */
    private Animation animHide, animShow;
    private Button registerButton, yesSignInBtn;
    private TextView replaceEmailText,createNewAccTxt;
    /**
     * E-mail that the lookup reported as already registered. It is handed to goToPage when the
     * user picks sign-in and is cleared when the user asks for a new account instead.
     */
    private String email;

    /**
     * The most recent existence lookup. A new task is created on each qualifying focus loss of the
     * confirmation field.
     */
    private UserStateTask userStateTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it, because the fragment machinery adds the
        // returned view to the container.
        View view = inflater.inflate(R.layout.fragment_registration,container,false);
        // Views are bound before the animations are loaded. Nothing plays an animation until the
        // password field gains focus, which cannot happen before onCreateView returns.
        initViews(view);
        initAnimation();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Loads the two animations used by the password rule panel.
     */
    private void initAnimation() {
        animShow = AnimationUtils.loadAnimation(getActivity(), R.anim.expand_collapse);
        animHide = AnimationUtils.loadAnimation(getActivity(), R.anim.expand_collapse_up);
    }

    /**
     * Binds every view, attaches the listeners and builds the styled captcha label. Fields that
     * other methods read are assigned here, so those methods depend on this having run.
     */
    private void initViews(View view) {
        captchaContainer=(LinearLayout) view.findViewById(R.id.registrationCaptchaContainer);

        // The captcha block is visible only when the presenter reports that a captcha is required.
        // Otherwise it is removed from the layout, but its views are still bound below so the
        // watcher and removeContents can reference them.
        if(loginPresenter.isSHCCaptcha()){
            showCaptcha(false);
        }
        else{
            captchaContainer.setVisibility(View.GONE);
        }
        mLogincaptcha= (EditText) captchaContainer.findViewById(R.id.captchaText);
        mLogincaptcha.addTextChangedListener(generalTextWatcher);
        mLogincaptcha.setOnFocusChangeListener(this);

        loginCaptchaLabel = (TextView) captchaContainer.findViewById(R.id.captcha_label);
        invalidCaptcha = (TextView) captchaContainer.findViewById(R.id.invalid_capcha_text);

        // This HTML-parsed label is replaced further down by the spannable version.
        loginCaptchaLabel.setText(Html.fromHtml(getString(R.string.captcha_label), null, null));

        String labelText = getString(R.string.captcha_label);
        // Suffix appended after the captcha label: a space followed by the "required" string.
        String optional = " "+getString(R.string.required);

        // Label and suffix are kept in one spannable so each part can take its own typeface and
        // size.
        Spannable spannableLabel = new SpannableString(labelText+optional);

        Typeface robotoRegular;
        Typeface robotoItalic;

        // The store name, compared without regard to case, chooses which pair of regular and
        // italic font assets is used for the label.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            robotoRegular = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Regular.ttf");
            robotoItalic = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Italic.ttf");
        } else {
            robotoRegular = Typeface.createFromAsset(getContext().getAssets(), "fonts/helvetica-normal.ttf");
            robotoItalic = Typeface.createFromAsset(getContext().getAssets(), "fonts/helvetica-oblique.ttf");
        }

        // The spans meet at labelText.length(). For example, a 10-character label with a
        // 9-character suffix gives a regular typeface on 0–10 and a smaller italic on 10–19, and
        // the exclusive flags keep both spans from spreading over text inserted at their edges.
        spannableLabel.setSpan(new CustomTypefaceSpan("", robotoRegular), 0, labelText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The suffix is drawn at 85% of the label's text size.
        spannableLabel.setSpan(new RelativeSizeSpan(.85f), labelText.length(), labelText.length() + optional.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableLabel.setSpan(new CustomTypefaceSpan("", robotoItalic), labelText.length(), labelText.length() + optional.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        loginCaptchaLabel.setText(spannableLabel);

        transitionLayout=(LinearLayout)view.findViewById(R.id.transition_layout);
        mainRegLayout=(LinearLayout)view.findViewById(R.id.main_registration_layout);
        registerEmail = (EditText) view.findViewById(R.id.register_email);
        registerEmail.setOnFocusChangeListener(this);
        registerEmail.addTextChangedListener(generalTextWatcher);

        registerConfirmEmail = (EditText) view.findViewById(R.id.register_email_cnf);
        registerConfirmEmail.setOnFocusChangeListener(this);
        registerConfirmEmail.addTextChangedListener(generalTextWatcher);


        // The password uses a wrapping layout for its background, so password errors restyle
        // registerPasswordLayout rather than the EditText itself.
        registerPasswordLayout = (LinearLayout)view.findViewById(R.id.register_password_layout);
        regHideShowPassword=(TextView)view.findViewById(R.id.register_hide_show_password_label);
        regHideShowPassword.setOnClickListener(this);
        registerPassword = (EditText) view.findViewById(R.id.register_password);
        registerPassword.addTextChangedListener(generalTextWatcher);
        // The password field has its own focus listener, so this fragment's onFocusChange never
        // handles it.
        registerPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus refreshes the rule icons for the text already entered before the
                // rule panel is shown with the expand animation.
                if (v.hasFocus()) {
                    passwordValidation(registerPassword.getText().toString());
                    passwordValidationView.setVisibility(View.VISIBLE);
                    passwordValidationView.startAnimation(animShow);

                } else if (!v.hasFocus()) {
                    passwordValidationView.setVisibility(View.GONE);
                    passwordValidationView.startAnimation(animHide);
                    // An empty password shows no error on focus loss. The blank case is reported
                    // only by isValidRegister at submit time.
                    if(registerPassword.getText().toString().isEmpty()){

                    }
                    else if(!Util.isValidPassword(registerPassword.getText().toString())) {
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
        zipCode = (EditText) view.findViewById(R.id.register_zipcode);
        zipCode.setOnFocusChangeListener(this);
        zipCode.addTextChangedListener(generalTextWatcher);

        registerButton=(Button)view.findViewById(R.id.btn_register);
        // The store name, compared without regard to case, also chooses the button's bold font
        // asset.
        if(AndroidConstants.STORE_NAME.equalsIgnoreCase("sears"))
            registerButton.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/OpenSans-Semibold.ttf"));
            else
            registerButton.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/pt-sans-bold.ttf"));
        invalidEmail = (TextView) view.findViewById(R.id.register_invalid_email_text);
        invalidConfEmail = (TextView) view.findViewById(R.id.register_email_not_matching);
        invalidPassword = (TextView) view.findViewById(R.id.register_invalid_password);
        invalidFirst = (TextView) view.findViewById(R.id.register_invalid_firstname);
        invalidLast = (TextView) view.findViewById(R.id.register_invalid_lastname);
        invalidZip = (TextView) view.findViewById(R.id.register_invalid_zipcode);

        registerEmail_label = (TextView) view.findViewById(R.id.register_email_label);
        registerConfirmEmail_label = (TextView) view.findViewById(R.id.register_conf_email_label);
        registerPassword_label = (TextView) view.findViewById(R.id.register_password_label);
        firstName_label = (TextView) view.findViewById(R.id.firstname_label);
        lastName_label = (TextView) view.findViewById(R.id.lastname_label);
        zipcode_label = (TextView) view.findViewById(R.id.zipcode_label);

        noSplCharmg = (MenuIconTextView) view.findViewById(R.id.no_space_or_special_char_img);
        minSixCharImg = (MenuIconTextView) view.findViewById(R.id.min_6_char_img);
        numAndLetterImg = (MenuIconTextView) view.findViewById(R.id.numbers_and_letters_char_img);
        repeatedcharImg = (MenuIconTextView) view.findViewById(R.id.no_more_3_repeated_char_img);
        // The button is looked up again here before the click listener is attached to it.
        registerButton = (Button) view.findViewById(R.id.btn_register);
        registerButton.setOnClickListener(this);
        registerTerms = (TextView) view.findViewById(R.id.register_term);
        // The terms text comes from the presenter as a spannable. LinkMovementMethod lets the
        // clickable spans in it respond to taps.
        SpannableStringBuilder ssb = loginPresenter.makeSpannable("register");
        registerTerms.setText(ssb);
        registerTerms.setMovementMethod(LinkMovementMethod.getInstance());

        passwordValidationView = (LinearLayout) view.findViewById(R.id.password_validation_view);
        // The dialog is created only once the activity is available. Because of this,
        // showProgressDialog and hideProgressDialog check it for null.
        pd = new ProgressDialog(getActivity());
        
        userExistsLayout=(LinearLayout)view.findViewById(R.id.user_already_exists_layout);
        replaceEmailText=(TextView)view.findViewById(R.id.replace_email_text);
        createNewAccTxt=(TextView)view.findViewById(R.id.create_new_account_text);
        createNewAccTxt.setOnClickListener(this);
        yesSignInBtn=(Button)view.findViewById(R.id.yes_sign_in);
        yesSignInBtn.setOnClickListener(this);
    }

    @Override
    public void clearCaptchaField() {
        mLogincaptcha.setText("");
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_hide_show_password_label:
                // The current visibility of the password error is saved, so the toggle leaves the
                // error message and its matching background as they were.
                int errorMsgVisiblity = invalidPassword.getVisibility();
                // The label's own text holds the toggle state. "show" means the password is masked
                // at present, so tapping reveals it and changes the label to "hide".
                if(regHideShowPassword.getText().toString().equalsIgnoreCase("show")) {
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
                // The cursor is put back after the last character once the display mode has
                // changed.
                registerPassword.setSelection(registerPassword.getText().length());
                break;

            case R.id.btn_register:
                // The dialog is shown before validation and hidden again if validation fails. On
                // success it stays up while the presenter handles the registration.
                showProgressDialog("Signing up");
                hideKeyboard();
                OmnitureUtils.trackLoginAction("Register Page","Register Page submitted");
                // On success the presenter is marked as being in a registration flow that needs a
                // captcha. receivedCaptchaResp reads these flags and later clears currentPage and
                // the captcha flag.
                if (isValidRegister()) {
                    loginPresenter.setIsRegister(true);
                    loginPresenter.setCaptchaNeeded(true);
                    currentPage="Register";
                    register();
                    MenuDrawerActivity.IntroScreenIsShowing=true;
                } else {
                    hideProgressDialog();
                }
                break;

            case R.id.yes_sign_in:
                // Goes to page 0 with the e-mail that the lookup found, then resets this fragment
                // to its form panel.
                goToPage(0, email);
                showdefaultRegisterPage();
                break;

            case R.id.create_new_account_text:
                // The stored e-mail is cleared and the form comes back. The form fields themselves
                // were already cleared by removeContents when the panel was shown, if the
                // presenter allowed it.
                email="";
                showdefaultRegisterPage();
                break;

            default:
                break;

        }
    }

    /**
     * Brings back the form panel with an animated transition inside transitionLayout.
     */
    private void showdefaultRegisterPage(){
        TransitionManager.beginDelayedTransition(transitionLayout);
        mainRegLayout.setVisibility(View.VISIBLE);
        userExistsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            switch (v.getId()) {
                case R.id.register_email:
                    // On focus loss this check uses Util.isEmailValid, while submission uses
                    // loginPresenter.isValidEmail.
                    if (!registerEmail.getText().toString().isEmpty() && !Util.isEmailValid(registerEmail.getText().toString())) {
                        registerEmail_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
                        invalidEmail.setText(getString(R.string.invalid_entry));
                        invalidEmail.setVisibility(View.VISIBLE);
                        registerEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
                    }
                    break;

                case R.id.register_email_cnf:
                    // The confirmation field checks format first and the match second. A malformed
                    // confirmation shows the "invalid entry" message even when it differs from the
                    // primary e-mail.
                    if (!registerConfirmEmail.getText().toString().isEmpty() && !Util.isEmailValid(registerConfirmEmail.getText().toString())) {
                        registerConfirmEmail_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
                        invalidConfEmail.setText(getResources().getString(R.string.invalid_entry));
                        invalidConfEmail.setVisibility(View.VISIBLE);
                        registerConfirmEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
                    } else if ((!registerEmail.getText().toString().isEmpty() && !registerConfirmEmail.getText().toString().isEmpty()) && !registerConfirmEmail.getText().toString().equalsIgnoreCase(registerEmail.getText().toString()))    {
                        registerConfirmEmail_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
                        invalidConfEmail.setText(getResources().getString(R.string.email_not_match));
                        invalidConfEmail.setVisibility(View.VISIBLE);
                        registerConfirmEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));

                    }else if(!registerEmail.getText().toString().isEmpty()){

                        // Look up whether this e-mail already has an account
                        userStateTask = new UserStateTask() {
                            @Override
                            protected void onPreExecute() {
                                super.onPreExecute();
                                showProgressDialog("loading...");
                            }

                            @Override
                            protected void onPostExecute(HashMap<String, String> hashMap) {
                                super.onPostExecute(hashMap);
                                hideProgressDialog();
                                // The panel swaps only when the lookup returns a "state" value of
                                // "L" (case ignored) and the fragment is still attached to an
                                // activity. A null map, a missing state or any other value only
                                // dismisses the dialog.
                                if(hashMap!=null && hashMap.get("state")!=null && hashMap.get("state").equalsIgnoreCase("L") && getActivity()!=null){
                                    TransitionManager.beginDelayedTransition(transitionLayout);
                                    mainRegLayout.setVisibility(View.GONE);
                                    userExistsLayout.setVisibility(View.VISIBLE);

                                    // The e-mail is saved before removeContents can clear the
                                    // field, because the sign-in button needs it.
                                    email=registerEmail.getText().toString();

                                    replaceEmailText.setText(String.format(getResources().getString(R.string.email_already_exist), email));
                                    removeContents();
                                    hideKeyboard();
                                }
                            }
                        };
                        userStateTask.execute(registerEmail.getText().toString());
                    }
                    break;

                case R.id.register_first_name:
                    // A name is flagged when it is non-empty and loginPresenter.notNull rejects
                    // it. The message view is made visible with whatever text it holds at that
                    // moment.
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

                case R.id.register_zipcode:
                    // The ZIP message is a fixed literal here and at submit time, not a string
                    // resource.
                    if (!zipCode.getText().toString().isEmpty() && !loginPresenter.isValidZipCode(zipCode.getText().toString())) {
                        invalidZip.setText("ZIP code must be 5 digits long ");
                        zipcode_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
                        invalidZip.setVisibility(View.VISIBLE);
                        zipCode.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
                    }
                    break;

                default:
                    break;

            }

        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure: e-mail format, e-mail
     * blank, confirmation format, confirmation blank, e-mail mismatch, password format, password
     * blank, first name, last name, ZIP format, ZIP blank, then the captcha. The failing field is
     * shown in error and focused, and returns false. Only when every check passes does it return
     * true.
     */
    private boolean isValidRegister() {
        boolean isValid = false;
        // Shared "blank field" message used by the empty-field branches.
        String emptyFieldError = getString(R.string.blank_field);
        if(!registerEmail.getText().toString().isEmpty() && !loginPresenter.isValidEmail(registerEmail.getText().toString())) {
            registerEmail_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidEmail.setVisibility(View.VISIBLE);
            invalidEmail.setText(getResources().getString(R.string.invalid_entry));
            registerEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            registerEmail.requestFocus();
            // Once the e-mail field is marked in error, every other field goes back to its normal
            // styling, so only one field shows an error after a submit attempt.
            resetErrors(registerEmail);
        } else if (registerEmail.getText().toString().isEmpty()) {
            registerEmail_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidEmail.setText(emptyFieldError);
            invalidEmail.setVisibility(View.VISIBLE);
            registerEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            registerEmail.requestFocus();
            resetErrors(registerEmail);
        }
        else if (!registerConfirmEmail.getText().toString().isEmpty() && !loginPresenter.isValidEmail(registerConfirmEmail.getText().toString())) {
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
        }
        else if(!registerConfirmEmail.getText().toString().equalsIgnoreCase(registerEmail.getText().toString())) {
            registerConfirmEmail_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidConfEmail.setText(getResources().getString(R.string.email_not_match));
            invalidConfEmail.setVisibility(View.VISIBLE);
            registerConfirmEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            registerConfirmEmail.requestFocus();
            resetErrors(registerConfirmEmail);

        }

        else if (!registerPassword.getText().toString().isEmpty() && !loginPresenter.isValidRegisterPassword(registerPassword.getText().toString())) {
            registerPassword_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidPassword.setVisibility(View.VISIBLE);
            registerPasswordLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            invalidPassword.setText(getString(R.string.password_invalid));
            registerPassword.requestFocus();
            resetErrors(registerPassword);
        }
        else if (registerPassword.getText().toString().isEmpty()) {
            registerPassword_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidPassword.setText(getString(R.string.blank_field));
            invalidPassword.setVisibility(View.VISIBLE);
            registerPasswordLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            registerPassword.requestFocus();
            resetErrors(registerPassword);
        }
        else if (!loginPresenter.notNull(firstName.getText().toString())) {
            firstName_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidFirst.setText(emptyFieldError);
            invalidFirst.setVisibility(View.VISIBLE);
            firstName.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            firstName.requestFocus();
            resetErrors(firstName);
        }
        else if (!loginPresenter.notNull(lastName.getText().toString())) {
            lastName_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidLast.setText(emptyFieldError);
            invalidLast.setVisibility(View.VISIBLE);
            lastName.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            lastName.requestFocus();
            resetErrors(lastName);
        }
        else if (!zipCode.getText().toString().isEmpty() && !loginPresenter.isValidZipCode(zipCode.getText().toString())) {
            zipcode_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidZip.setText("ZIP code must be 5 digits long ");
            invalidZip.setVisibility(View.VISIBLE);
            zipCode.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            zipCode.requestFocus();
            resetErrors(zipCode);
        }else if(zipCode.getText().toString().isEmpty()) {
            zipcode_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidZip.setText(emptyFieldError);
            invalidZip.setVisibility(View.VISIBLE);
            zipCode.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            zipCode.requestFocus();
            resetErrors(zipCode);
        }
        else if (loginPresenter.isSHCCaptcha() && mLogincaptcha.getText().toString().isEmpty()) {
            invalidCaptcha.setText(getString(R.string.blank_captcha_field));
            invalidCaptcha.setVisibility(View.VISIBLE);
            loginCaptchaLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            mLogincaptcha.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
        }
        else {
            isValid = true;
        }
        return isValid;

    }

    /**
     * Reads the form values and passes them to the presenter. When a captcha is required and has
     * been typed, the captcha key from the check-auth response and the typed answer are stored on
     * the presenter first.
     */
    private void register(){
        String firstName=this.firstName.getText().toString();
        String lastName=this.lastName.getText().toString();
        String password=registerPassword.getText().toString();
        String zipCode=this.zipCode.getText().toString();
        String email=registerEmail.getText().toString();
        // An empty captcha answer skips storing the captcha data, but registerUser is still
        // called.
        if (loginPresenter.isSHCCaptcha() && !mLogincaptcha.getText().toString().equalsIgnoreCase("")) {
            if(loginPresenter.getCheckAuthModel()!=null && loginPresenter.getCheckAuthModel().getResponse()!=null){
                // The key comes from the captcha data of the last check-auth response, which is
                // the same response whose image showCaptcha loaded.
                loginPresenter.setCaptchaText(loginPresenter.getCheckAuthModel().getResponse().getShcCaptchaData().getKey());
                loginPresenter.setShcCaptchaText(mLogincaptcha.getText().toString());
            }
        } loginPresenter.
                registerUser(firstName,lastName,password,zipCode,email);
    }


    @Override
    public void showProgressDialog(String msg) {
        if (pd != null) {
            if (!pd.isShowing()) {
                pd.setMessage(msg);
                pd.setCanceledOnTouchOutside(false);
                pd.setCancelable(false);
                pd.show();
            }
        }
    }

    @Override
    public void hideProgressDialog() {
        if (pd != null) {
            if (pd.isShowing()) {
                pd.dismiss();
            }
        }
    }

    /**
     * Sends the registration again once a captcha answer arrives, reading the same form fields
     * that register() used. It acts only while the presenter is in the registration flow set up by
     * the submit click, and always clears currentPage and the captcha flag first.
     */
    public void receivedCaptchaResp(String captcha) {

        currentPage="";
        loginPresenter.setCaptchaNeeded(false);
        if(loginPresenter.isRegister()){
            if (pd != null) {
                if (!pd.isShowing()) {
                    pd.setMessage("Signing up");
                    // This path calls show() directly, so the dialog keeps whatever cancelable
                    // settings were set on it before.
                    pd.show();
                }
            }
            // The cart id is read from the default shared preferences, and an empty string is used
            // when none is stored.
            String cartId  = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("cartid", "");
            String firstName=this.firstName.getText().toString();
            String lastName=this.lastName.getText().toString();
            String password=registerPassword.getText().toString();
            String zipCode=this.zipCode.getText().toString();
            String email=registerEmail.getText().toString();
            loginPresenter.registerUserNotHavingCart(cartId, captcha,"", firstName,lastName,password,zipCode,email);

        }
    }

    @Override
    public void removeContents() {
        if (loginPresenter == null) {
            loginPresenter = ((LoginBaseFragment)getParentFragment()).loginPresenter;
        }
        // The fields are cleared when no presenter could be found, or when the presenter says the
        // content should be removed.
        if(loginPresenter==null || loginPresenter.isContentToBeRemove()){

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
     * Updates the four rule icons from the password text. It is called when the password field
     * gains focus, on each edit of the password and from resetErrors, so the checklist always
     * reflects the current text.
     */
    private void passwordValidation(String pwd) {
        String pwdNewExp = "^.*(?=.*\\d)(?=.*[a-zA-Z]).*$";
        // Trimmed text is used for the repeat, length and letter-plus-digit checks. The
        // special-character check reads the untrimmed pwd, so "pass word1" fails that rule because
        // of its inner space.
        CharSequence inputStr = pwd.trim();
        // Matches any character followed by three or more copies of itself, ignoring case: "aaaa"
        // and "aAaa" fail the rule, while "aaa" passes.
        String pattern = "(.)\\1{3,}";
        Pattern pattern1 = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        Matcher matcher1 = pattern1.matcher(inputStr);
        if (!matcher1.find()) {
            setImageIconWithColor(repeatedcharImg, true);
        } else {
            setImageIconWithColor(repeatedcharImg, false);
        }

        // An empty password is always shown as passing the repeat rule.
        if (pwd != null && pwd.length() == 0) {
            setImageIconWithColor(repeatedcharImg, true);
        }

        // Fewer than 8 characters after trimming fails the length rule: "abc1234" (7) fails and
        // "abc12345" (8) passes.
        if (inputStr.length() < 8) {
            setImageIconWithColor(minSixCharImg, false);
        } else {
            setImageIconWithColor(minSixCharImg, true);
        }
        // Both lookaheads must succeed, so the text needs at least one digit and at least one
        // ASCII letter: "abc123" passes and "abcdef" fails.
        Pattern pattern2 = Pattern.compile(pwdNewExp, Pattern.CASE_INSENSITIVE);
        Matcher matcher2 = pattern2.matcher(inputStr);
        if (matcher2.matches()) {
            setImageIconWithColor(numAndLetterImg, true);
        } else {
            setImageIconWithColor(numAndLetterImg, false);
        }
        if(pwd != null ){
            // The rule passes only when the password contains none of '@', '!', '?' or a space.
            if( ( pwd == null) || (! pwd.contains("@")
                    && ! pwd.contains("!") && ! pwd.contains("?") && ! pwd.contains(" "  ) )  ) {
                setImageIconWithColor(noSplCharmg, true);
            }
            else{

                setImageIconWithColor(noSplCharmg, false);
            }
        }else {
            setImageIconWithColor(noSplCharmg, true);
        }

    }

    // Shows a pass or fail icon glyph for one password rule
    private void setImageIconWithColor(MenuIconTextView resourceId, boolean isPassed) {
        final float scale = getResources().getDisplayMetrics().density;
        // Converts 2dp to pixels, rounding to nearest. For example, density 3.0 gives 2 × 3 + 0.5
        // = 6.5, which truncates to 6 px.
        int  padding_in_px = (int) (2 * scale + 0.5f);
        if (isPassed) {
            resourceId.setText("I");
            resourceId.setTextColor(Color.parseColor("#347814"));
            resourceId.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            resourceId.setPadding(0, 0, 0, 0);
        } else {
            resourceId.setText("u");
            resourceId.setTextColor(Color.parseColor("#666666"));
            resourceId.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            resourceId.setPadding( padding_in_px,  padding_in_px,  padding_in_px, padding_in_px);
        }
    }

    /**
     * Returns every form field except the given one to its normal styling, matching by view id, so
     * the field just flagged by isValidRegister keeps its error. The captcha field is not touched.
     */
    private void resetErrors(TextView view){
        if(registerEmail != null && view.getId() != registerEmail.getId()){
            registerEmail_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
            invalidEmail.setVisibility(View.GONE);
            registerEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
        }

        if(registerConfirmEmail != null && view.getId() != registerConfirmEmail.getId() ){
            registerConfirmEmail_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
            invalidConfEmail.setVisibility(View.GONE);
            registerConfirmEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
        }

        if( registerPassword != null && view.getId() != registerPassword.getId() ) {
            registerPassword_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
            // Resetting the password also refreshes its rule icons to match the current text.
            passwordValidation(registerPassword.getText().toString());
            invalidPassword.setVisibility(View.GONE);
            registerPasswordLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
        }

        if(firstName != null && view.getId() != firstName.getId() ) {
            firstName_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
            invalidFirst.setVisibility(View.GONE);
            firstName.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
        }

        if(lastName != null && view.getId() != lastName.getId() ) {
            lastName_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
            invalidLast.setVisibility(View.GONE);
            lastName.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
        }
        if(zipCode != null && view.getId() != zipCode.getId() ) {
            zipcode_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
            invalidZip.setVisibility(View.GONE);
            zipCode.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
        }
    }

    @Override
    public void showCaptcha(boolean captchaErrMsg) {
        captchaContainer.setVisibility(View.VISIBLE);
        ImageView captchaImage=(ImageView)captchaContainer.findViewById(R.id.captcha_image);

        CheckAuthModel checkAuthModel=loginPresenter.getCheckAuthModel();
        if(checkAuthModel!=null && checkAuthModel.getResponse()!=null && checkAuthModel.getResponse().getShcCaptchaData()!=null) {
            String captchaImageSrc = checkAuthModel.getResponse().getShcCaptchaData().getSrc();
            // A new AQuery instance is created on each call and loads the image asynchronously
            // into the ImageView.
            AQuery aq = new AQuery(getContext());
            aq.id(captchaImage).image(captchaImageSrc);
        }

    }


    /**
     * A single watcher is shared by the seven inputs. It finds the edited field and returns only
     * that field to its normal styling, so an error disappears as soon as the user starts fixing
     * it.
     */
    private TextWatcher generalTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The edited field is found by comparing the hash code of the changed text with each
            // field's current text, in the order e-mail, confirmation, password, first name, last
            // name, ZIP, captcha. The first field that matches is the one handled.
            if(registerEmail != null && registerEmail.getText().hashCode() == charSequence.hashCode()) {
                registerEmail_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                invalidEmail.setVisibility(View.GONE);
                registerEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
            } else if(registerConfirmEmail != null && registerConfirmEmail.getText().hashCode() == charSequence.hashCode()){
                registerConfirmEmail_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                invalidConfEmail.setVisibility(View.GONE);
                registerConfirmEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
            }else if( registerPassword != null && registerPassword.getText().hashCode() == charSequence.hashCode() ) {
                registerPassword_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                // Each password edit also refreshes the rule checklist.
                passwordValidation(registerPassword.getText().toString());
                invalidPassword.setVisibility(View.GONE);
                registerPasswordLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
            }else if(firstName != null && firstName.getText().hashCode() == charSequence.hashCode() ) {
                firstName_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                invalidFirst.setVisibility(View.GONE);
                firstName.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
            }else if(lastName != null && lastName.getText().hashCode() == charSequence.hashCode() ) {
                lastName_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                invalidLast.setVisibility(View.GONE);
                lastName.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
            }else if(zipCode != null && zipCode.getText().hashCode() == charSequence.hashCode() ) {
                zipcode_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                invalidZip.setVisibility(View.GONE);
                zipCode.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
            }else if( mLogincaptcha != null && mLogincaptcha.getText().hashCode() == charSequence.hashCode() ) {
                loginCaptchaLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                mLogincaptcha.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
                invalidCaptcha.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };



}
