/*
 * Runs the account sign-up form. It sets up the email, confirm-email, password, first-name,
 * last-name, ZIP and captcha inputs, styles each one as in error or normal, and passes valid input
 * to a registration presenter that it builds on first use. Checks run at three moments: when a
 * field loses focus, when its text changes (which clears that field's error), and on submit, where
 * isValidRegister stops at the first bad field and clears the others through resetErrors. Leaving
 * the confirm-email field can start an account-state lookup, which may swap the form for an
 * "account exists" panel holding the entered email. Submitting sets the register and captcha flags
 * on the shared login presenter and then calls register(); receivedCaptchaResp later reads the
 * register flag to retry sign-up with a captcha key and the stored cart id.
 */
package com.android.sears.login.view;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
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

import androidx.core.content.ContextCompat;
import androidx.transition.TransitionManager;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.customviews.CustomTypefaceSpan;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.modals.CurrentUser;
import com.android.sears.corenative.modals.login.CheckAuthModel;
import com.android.sears.corenative.tasks.sal.login.SignUpTask;
import com.android.sears.corenative.tasks.sal.login.UserStateTask;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.model.LoginNetworkService;
import com.android.sears.login.presenter.RegistrationPresenter;
import com.android.sears.utility.OmnitureUtils;
import com.androidquery.AQuery;
import com.dordavia.android.R;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * this is register page
 */
public class RegistrationFragment extends RegistrationBaseFragment implements View.OnClickListener, View.OnFocusChangeListener {

    private final String TAG = "NewRegistrationFragment";
    /**
     * Holds the captcha label, input, error text and image. It starts visible only when the login
     * presenter reports captcha mode, and showCaptcha makes it visible again later.
     */
    private LinearLayout captchaContainer;
    private  EditText mLogincaptcha;
    private TextView loginCaptchaLabel;
    private TextView invalidCaptcha;
    private LinearLayout passwordValidationView;
    private EditText registerConfirmEmail;
    private TextView registerConfirmEmail_label;
    private EditText registerEmail;
    private TextView registerEmail_label;
    private EditText registerPassword;
    private LinearLayout registerPasswordLayout;
    private TextView registerPassword_label;
    private MenuIconTextView noSplCharmg;
    private MenuIconTextView minSixCharImg;
    private MenuIconTextView numAndLetterImg;
    private MenuIconTextView repeatedcharImg;
    private TextView registerTerms;
    private EditText firstName;
    private TextView firstName_label;
    private EditText lastName;
    private TextView lastName_label;
    private EditText zipCode;
    private TextView zipcode_label;
    private Button registerButton;
    private TextView invalidEmail;
    private TextView invalidConfEmail;
    private TextView invalidPassword;
    private TextView invalidFirst;
    private TextView invalidLast;
    private TextView invalidZip;
    /**
     * The fragment's own progress dialog, shown by receivedCaptchaResp. hideProgressDialog
     * dismisses it together with the host activity's dialog.
     */
    private ProgressDialog pd;
    private TextView regHideShowPassword;
    private LinearLayout userExistsLayout, mainRegLayout;
    private Button yesSignInBtn;
    private TextView replaceEmailText, createNewAccTxt;
    /**
     * Email of an account that the state lookup found to exist. The "yes, sign in" action passes
     * it to goToPage, and choosing to create a new account clears it.
     */
    private String email;
    private LinearLayout transitionLayout;
    /**
     * Expand and collapse animations for the password rule checklist. They are loaded after
     * initViews and are played by the password field's focus listener.
     */
    private Animation animShow;
    private Animation animHide;
    /**
     * Latest account-state lookup. A new one replaces it each time the confirm-email field loses
     * focus while the email field is filled and neither confirm-email error branch applies.
     */
    private UserStateTask userStateTask;

    public RegistrationFragment() {
    }

    /**
     * Every use in this class goes through getRegistrationPresenter, which builds this presenter
     * on the first call.
     */
    private RegistrationPresenter registrationPresenter;

    /**
     * Signs up through the cart-based service; a new account then takes the login presenter's cart
     * step.
     */
    private RegistrationPresenter getRegistrationPresenter() {
        // Built only once; later calls return the same instance. Values set on it, such as the
        // captcha texts from register(), therefore carry over to later sign-up attempts.
        if (registrationPresenter == null) {
            registrationPresenter = new RegistrationPresenter(mContext, this, new LoginNetworkService(), this, this) {
                @Override
                public void setUserCart(CurrentUser currentUser, boolean loginFromRegister, boolean isAutologoutLogin) {
                    getLoginPresenter().setUserCart(currentUser, loginFromRegister, isAutologoutLogin);
                }
            };
        }
        return registrationPresenter;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // initViews wires every field and listener on this view before the view is returned for
        // the host to attach.
        View view = inflater.inflate(R.layout.fragment_registration, container, false);
        initViews(view);
        initAnimation();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Loaded once per onCreateView: expand_collapse plays when the checklist appears and
     * expand_collapse_up plays when it hides.
     */
    private void initAnimation() {
        animShow = AnimationUtils.loadAnimation(getActivity(), R.anim.expand_collapse);
        animHide = AnimationUtils.loadAnimation(getActivity(), R.anim.expand_collapse_up);
    }

    /**
     * Looks up every view and attaches the listeners. Most inputs get both the shared text watcher
     * and this fragment's focus handler, while the password field gets its own focus listener. It
     * must run before the click, focus and presenter callbacks below, which read these fields.
     */
    private void initViews(View view) {
        captchaContainer = (LinearLayout) view.findViewById(R.id.registrationCaptchaContainer);
        // showCaptcha only needs captchaContainer, which is assigned just above, so it can run
        // before the captcha input and labels are looked up.
        if (getLoginPresenter().isSHCCaptcha()){
            showCaptcha(false);
        }
        else {
            captchaContainer.setVisibility(View.GONE);
        }

        mLogincaptcha = captchaContainer.findViewById(R.id.captchaText);
        // The captcha input shares the form-wide watcher, so typing in it clears its error
        // styling. It also uses this fragment's focus handler, which has no case for it.
        mLogincaptcha.addTextChangedListener(generalTextWatcher);
        mLogincaptcha.setOnFocusChangeListener(this);
        loginCaptchaLabel = captchaContainer.findViewById(R.id.captcha_label);
        invalidCaptcha=captchaContainer.findViewById(R.id.invalid_capcha_text);
        // The spannable built just below replaces this text.
        loginCaptchaLabel.setText(Html.fromHtml(getString(R.string.captcha_label), null, null));

        // Builds the label text plus a " required" suffix. The label part gets the regular face;
        // the suffix gets the italic face at 85% size. For a 7-character label and a 9-character
        // suffix, the spans cover 0–7 and 7–16.
        final String regex = getString(R.string.captcha_label);
        final String addedText = " " + getString(R.string.required);
        final SpannableString spann = new SpannableString(regex + addedText);
        Typeface semiBoldTypefaceSpan;
        Typeface semiBoldTypefaceSpan2;
        // The store name constant picks the font pair, and the match ignores case; any other store
        // name gets the second pair.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            semiBoldTypefaceSpan = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Regular.ttf");
            semiBoldTypefaceSpan2 = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Italic.ttf");
        } else {
            semiBoldTypefaceSpan = Typeface.createFromAsset(getContext().getAssets(), "fonts/helvetica-normal.ttf");
            semiBoldTypefaceSpan2 = Typeface.createFromAsset(getContext().getAssets(), "fonts/helvetica-oblique.ttf");
        }
        spann.setSpan(new CustomTypefaceSpan("", semiBoldTypefaceSpan), 0, regex.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spann.setSpan(new RelativeSizeSpan(0.85f), regex.length(), regex.length() + addedText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spann.setSpan(new CustomTypefaceSpan("", semiBoldTypefaceSpan2), regex.length(), regex.length() + addedText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginCaptchaLabel.setText(spann);

        // transitionLayout is the root for the animated swap between the form and the
        // account-exists panel.
        transitionLayout = view.findViewById(R.id.transition_layout);
        mainRegLayout = view.findViewById(R.id.main_registration_layout);
        registerEmail = view.findViewById(R.id.register_email);
        registerEmail.setOnFocusChangeListener(this);
        registerEmail.addTextChangedListener(generalTextWatcher);
        registerConfirmEmail = view.findViewById(R.id.register_email_cnf);
        registerConfirmEmail.setOnFocusChangeListener(this);
        registerConfirmEmail.addTextChangedListener(generalTextWatcher);
        registerPasswordLayout = view.findViewById(R.id.register_password_layout);
        regHideShowPassword = view.findViewById(R.id.register_hide_show_password_label);
        regHideShowPassword.setOnClickListener(this);
        registerPassword = view.findViewById(R.id.register_password);
        registerPassword.addTextChangedListener(generalTextWatcher);
        registerPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On gaining focus the checklist is refreshed for the current text before it
                // becomes visible, so the icons are right from the first frame.
                if (v.hasFocus()) {
                    passwordValidation(registerPassword.getText().toString());
                    passwordValidationView.setVisibility(View.VISIBLE);
                    passwordValidationView.startAnimation(animShow);
                } else if (!v.hasFocus()) {
                    passwordValidationView.setVisibility(View.GONE);
                    passwordValidationView.startAnimation(animHide);
                    // An empty password is not flagged on focus loss; submit reports it as blank.
                    // This uses Util.isValidPassword, while submit runs the presenter's
                    // isValidRegisterPassword instead.
                    if (!registerPassword.getText().toString().isEmpty() && !Util.isValidPassword(registerPassword.getText().toString())) {
                        registerPassword_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
                        invalidPassword.setText("invalid password ");
                        invalidPassword.setVisibility(View.VISIBLE);
                        registerPasswordLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
                    }
                }
            }
        });
        firstName = view.findViewById(R.id.register_first_name);
        firstName.setOnFocusChangeListener(this);
        firstName.addTextChangedListener(generalTextWatcher);
        lastName = view.findViewById(R.id.register_last_name);
        lastName.setOnFocusChangeListener(this);
        lastName.addTextChangedListener(generalTextWatcher);
        zipCode = view.findViewById(R.id.register_zipcode);
        zipCode.setOnFocusChangeListener(this);
        zipCode.addTextChangedListener(generalTextWatcher);
        registerButton = view.findViewById(R.id.btn_register);
        // The button font follows the same case-insensitive store name test as the captcha label
        // fonts.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
            registerButton.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/OpenSans-Semibold.ttf"));
        } else {
            registerButton.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/pt-sans-bold.ttf"));
        }
        invalidEmail = view.findViewById(R.id.register_invalid_email_text);
        invalidConfEmail = view.findViewById(R.id.register_email_not_matching);
        invalidPassword = view.findViewById(R.id.register_invalid_password);
        invalidFirst = view.findViewById(R.id.register_invalid_firstname);
        invalidLast = view.findViewById(R.id.register_invalid_lastname);
        invalidZip = view.findViewById(R.id.register_invalid_zipcode);

        registerEmail_label = view.findViewById(R.id.register_email_label);
        registerConfirmEmail_label = view.findViewById(R.id.register_conf_email_label);
        registerPassword_label = view.findViewById(R.id.register_password_label);
        firstName_label = view.findViewById(R.id.firstname_label);
        lastName_label = view.findViewById(R.id.lastname_label);
        zipcode_label = view.findViewById(R.id.zipcode_label);

        // icons initialized here
        noSplCharmg = view.findViewById(R.id.no_space_or_special_char_img);
        minSixCharImg = view.findViewById(R.id.min_6_char_img);
        numAndLetterImg = view.findViewById(R.id.numbers_and_letters_char_img);
        repeatedcharImg = view.findViewById(R.id.no_more_3_repeated_char_img); // Repeated

        registerButton = view.findViewById(R.id.btn_register);
        registerButton.setOnClickListener(this);
        registerTerms = view.findViewById(R.id.register_term);
        // The terms text comes from the login presenter as a spannable. LinkMovementMethod is what
        // lets its clickable spans respond to taps.
        SpannableStringBuilder ssb = getLoginPresenter().makeSpannable("register");
        registerTerms.setText(ssb);
        registerTerms.setMovementMethod(LinkMovementMethod.getInstance());
        passwordValidationView = view.findViewById(R.id.password_validation_view);
        pd = new ProgressDialog(getActivity());
        // The "account exists" panel and its two actions; both clicks are handled in onClick.
        userExistsLayout = view.findViewById(R.id.user_already_exists_layout);
        replaceEmailText = view.findViewById(R.id.replace_email_text);
        createNewAccTxt = view.findViewById(R.id.create_new_account_text);
        createNewAccTxt.setOnClickListener(this);
        yesSignInBtn = view.findViewById(R.id.yes_sign_in);
        yesSignInBtn.setOnClickListener(this);
    }

    @Override
    public void clearCaptchaField(){
        // Setting empty text also fires the shared watcher, which clears the captcha error
        // styling.
        mLogincaptcha.setText("");
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.register_hide_show_password_label:
                // The error visibility is saved before the toggle and reapplied after it. It also
                // picks the background: 0 is View.VISIBLE, so a shown error keeps the error
                // background and otherwise the normal background is set.
                int isInvalid = invalidPassword.getVisibility();
                // The label text itself holds the state. "show" means the password is masked, so a
                // tap unmasks it and flips the label to "hide", and the reverse.
                if (regHideShowPassword.getText().toString().equalsIgnoreCase("show")) {
                    regHideShowPassword.setText("hide");
                    registerPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    regHideShowPassword.setText("show");
                    registerPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                invalidPassword.setVisibility(isInvalid);
                if (isInvalid == 0) {
                    registerPasswordLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
                } else {
                    registerPasswordLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
                }
                //to adjust cursor position
                registerPassword.setSelection(registerPassword.getText().length());
                break;
            case R.id.btn_register:
                // The dialog goes up before validation and comes down here only when validation
                // fails; on success it is left to the sign-up flow.
                showProgressDialog("Signing up");
                hideKeyboard();
                OmnitureUtils.trackLoginAction("Register Page", "Register Page submitted");
                if (isValidRegister()) {
                    // These flags live on the shared login presenter. receivedCaptchaResp reads
                    // isRegister to tell that a captcha answer belongs to sign-up.
                    getLoginPresenter().setIsRegister(true);
                    getLoginPresenter().setCaptchaNeeded(true);
                    currentPage = "Register";
                    register();
                } else {
                    hideProgressDialog();
                }
                break;
            case R.id.create_new_account_text:
                // Forgets the existing-account email and brings the form back.
                email = "";
                showdefaultRegisterPage();
                break;
            case R.id.yes_sign_in:
                // Hands the stored existing-account email to goToPage with page index 0, then
                // restores the form layout.
                goToPage(0,email);
                showdefaultRegisterPage();
                break;
        }
    }

    private void showdefaultRegisterPage() {
        // Animates the change of visibility inside transitionLayout.
        TransitionManager.beginDelayedTransition(transitionLayout);
        mainRegLayout.setVisibility(View.VISIBLE);
        userExistsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only focus loss is handled. Each case marks a non-empty field that fails its check;
        // empty fields are left for submit to flag as blank.
        if (!hasFocus) {
            switch (view.getId()) {
                case R.id.register_email:
                    if (!registerEmail.getText().toString().isEmpty() && !Util.isEmailValid(registerEmail.getText().toString())) {
                        registerEmail_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
                        invalidEmail.setText(getString(R.string.invalid_entry));
                        invalidEmail.setVisibility(View.VISIBLE);
                        registerEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
                    }
                    break;
                case R.id.register_email_cnf:
                    // Three ordered branches: a malformed confirm email, then both emails filled
                    // but unequal ignoring case, then any non-empty email, which starts the
                    // account lookup. So the lookup also runs while the confirm field is still
                    // empty.
                    if (!registerConfirmEmail.getText().toString().isEmpty() && !Util.isEmailValid(registerConfirmEmail.getText().toString())) {
                        registerConfirmEmail_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
                        invalidConfEmail.setText(getResources().getString(R.string.invalid_entry));
                        invalidConfEmail.setVisibility(View.VISIBLE);
                        registerConfirmEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
                    } else if (!registerEmail.getText().toString().isEmpty() && !registerConfirmEmail.getText().toString().isEmpty() && !registerConfirmEmail.getText().toString().equalsIgnoreCase(registerEmail.getText().toString())) {
                        registerConfirmEmail_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
                        invalidConfEmail.setText(getResources().getString(R.string.email_not_match));
                        invalidConfEmail.setVisibility(View.VISIBLE);
                        registerConfirmEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
                    } else if (!registerEmail.getText().toString().isEmpty()) {
                        // check whether an account already exists for this email
                        userStateTask = new UserStateTask() {
                            @Override
                            protected void onPreExecute() {
                                super.onPreExecute();
                                // A "loading..." dialog covers the lookup, and onPostExecute hides
                                // it whatever the result.
                                showProgressDialog("loading...");
                            }

                            @Override
                            protected void onPostExecute(HashMap<String, String> stringStringHashMap) {
                                super.onPostExecute(stringStringHashMap);
                                hideProgressDialog();
                                // Only a non-null map whose "state" equals "L", ignoring case,
                                // swaps the panels. A null map, a missing key or any other value
                                // leaves the form as it is. The getActivity check skips the view
                                // work once the fragment has no activity.
                                if (stringStringHashMap != null && stringStringHashMap.get("state") != null && stringStringHashMap.get("state").equalsIgnoreCase("L")) {
                                    if(getActivity()!=null) {
                                        TransitionManager.beginDelayedTransition(transitionLayout);
                                        mainRegLayout.setVisibility(View.GONE);
                                        userExistsLayout.setVisibility(View.VISIBLE);
                                        // Read before removeContents, which may empty the email
                                        // field.
                                        email = registerEmail.getText().toString();
                                        replaceEmailText.setText(String.format(getResources().getString(R.string.email_already_exist), email));
                                        removeContents();
                                        hideKeyboard();
                                    }
                                }
                            }
                        };
                        // The entered email is the only argument passed to the lookup.
                        userStateTask.execute(new String[]{registerEmail.getText().toString()});
                    }
                    break;
                case R.id.register_first_name:
                    // Validity comes from the login presenter's notNull. invalidFirst's text is
                    // not set here, so it shows whatever it last held.
                    if (!firstName.getText().toString().isEmpty() && !getLoginPresenter().notNull(firstName.getText().toString())) {
                        firstName_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
                        invalidFirst.setVisibility(View.VISIBLE);
                        firstName.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
                    }
                    break;
                case R.id.register_last_name:
                    if (!lastName.getText().toString().isEmpty() && !getLoginPresenter().notNull(lastName.getText().toString())) {
                        lastName_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
                        invalidLast.setVisibility(View.VISIBLE);
                        lastName.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
                    }
                    break;
                case R.id.register_zipcode:
                    // Validity comes from the login presenter's isValidZipCode; the message shown
                    // is a fixed literal.
                    if (!zipCode.getText().toString().isEmpty() && !getLoginPresenter().isValidZipCode(zipCode.getText().toString())) {
                        invalidZip.setText("ZIP code must be 5 digits long ");
                        zipcode_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
                        invalidZip.setVisibility(View.VISIBLE);
                        zipCode.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
                    }
                    break;
            }
        }
    }

    // validates all entered field values, marking the first invalid one
    private boolean isValidRegister() {
        // Checks run in this order: email, confirm email, match, password, first name, last name,
        // ZIP, then captcha. Each failing branch styles one field, focuses it, calls resetErrors
        // so that only this field shows an error, and returns false. Example: a valid email with
        // an empty confirm email and an empty password stops at the confirm email, and any
        // password error styling is cleared.
        String blankField = getString(R.string.blank_field);
        // A filled but malformed value is tested before emptiness, so each case gets its own
        // message.
        if (!registerEmail.getText().toString().isEmpty() && !getLoginPresenter().isValidEmail(registerEmail.getText().toString())) {
            registerEmail_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidEmail.setVisibility(View.VISIBLE);
            invalidEmail.setText(getResources().getString(R.string.invalid_entry));
            registerEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            registerEmail.requestFocus();
            resetErrors(registerEmail);

            return false;
        } else if (registerEmail.getText().toString().isEmpty()) {
            registerEmail_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidEmail.setText(blankField);
            invalidEmail.setVisibility(View.VISIBLE);
            registerEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            registerEmail.requestFocus();
            resetErrors(registerEmail);

            return false;
        } else if (!registerConfirmEmail.getText().toString().isEmpty() && !getLoginPresenter().isValidEmail(registerConfirmEmail.getText().toString())) {
            registerConfirmEmail_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidConfEmail.setText(getResources().getString(R.string.invalid_entry));
            invalidConfEmail.setVisibility(View.VISIBLE);
            registerConfirmEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            registerConfirmEmail.requestFocus();
            resetErrors(registerConfirmEmail);

            return false;
        } else if (registerConfirmEmail.getText().toString().isEmpty()) {
            registerConfirmEmail_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidConfEmail.setText(blankField);
            invalidConfEmail.setVisibility(View.VISIBLE);
            registerConfirmEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            registerConfirmEmail.requestFocus();
            resetErrors(registerConfirmEmail);
            return false;
        } else if (!registerConfirmEmail.getText().toString().equalsIgnoreCase(registerEmail.getText().toString())) {
            registerConfirmEmail_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidConfEmail.setText(getResources().getString(R.string.email_not_match));
            invalidConfEmail.setVisibility(View.VISIBLE);
            registerConfirmEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            registerConfirmEmail.requestFocus();
            resetErrors(registerConfirmEmail);

            return false;
        } else if (!registerPassword.getText().toString().isEmpty() && !getLoginPresenter().isValidRegisterPassword(registerPassword.getText().toString())) {
            registerPassword_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidPassword.setVisibility(View.VISIBLE);
            registerPasswordLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            invalidPassword.setText(getString(R.string.password_invalid));
            registerPassword.requestFocus();
            resetErrors(registerPassword);

            return false;
        } else if (registerPassword.getText().toString().isEmpty()) {
            registerPassword_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidPassword.setText(getString(R.string.blank_field));
            invalidPassword.setVisibility(View.VISIBLE);
            registerPasswordLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            registerPassword.requestFocus();
            resetErrors(registerPassword);

            return false;
        } else if (!getLoginPresenter().notNull(firstName.getText().toString())) {
            firstName_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidFirst.setText(blankField);
            invalidFirst.setVisibility(View.VISIBLE);
            firstName.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            firstName.requestFocus();
            resetErrors(firstName);

            return false;
        } else if (!getLoginPresenter().notNull(lastName.getText().toString())) {
            lastName_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidLast.setText(blankField);
            invalidLast.setVisibility(View.VISIBLE);
            lastName.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            lastName.requestFocus();
            resetErrors(lastName);

            return false;
        } else if (!zipCode.getText().toString().isEmpty() && !getLoginPresenter().isValidZipCode(zipCode.getText().toString())) {
            zipcode_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidZip.setText("ZIP code must be 5 digits long ");
            invalidZip.setVisibility(View.VISIBLE);
            zipCode.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            zipCode.requestFocus();
            resetErrors(zipCode);

            return false;
        } else if (zipCode.getText().toString().isEmpty()) {
            zipcode_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidZip.setText(blankField);
            invalidZip.setVisibility(View.VISIBLE);
            zipCode.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            zipCode.requestFocus();
            resetErrors(zipCode);

            return false;
        } else if (getLoginPresenter().isSHCCaptcha() && mLogincaptcha.getText().toString().isEmpty()) {
            invalidCaptcha.setText(getString(R.string.blank_captcha_field));
            invalidCaptcha.setVisibility(View.VISIBLE);
            loginCaptchaLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            mLogincaptcha.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            return false;
        } else {
            return true;
        }
    }

    private void register() {
        String first = firstName.getText().toString();
        String last = lastName.getText().toString();
        String regPassword = registerPassword.getText().toString();
        String zip = zipCode.getText().toString();
        String email = registerEmail.getText().toString();
        // The captcha key and typed answer go to the presenter only when captcha mode is on, the
        // answer is non-empty, and every link from the check-auth response down to its captcha
        // data is non-null. Otherwise sign-up proceeds without setting them, and any values set on
        // an earlier attempt stay on the reused presenter.
        if (isSHCCaptcha()&& !mLogincaptcha.getText().toString().equalsIgnoreCase("") && getCheckAuthModelResp()!=null && getLoginPresenter().getCheckAuthModel().getResponse()!=null
                && getCheckAuthModelResp().getResponse()!=null && getCheckAuthModelResp().getResponse().getShcCaptchaData()!=null
                ) {
            getRegistrationPresenter().setCaptchaText(getCheckAuthModelResp().getResponse().getShcCaptchaData().getKey());
            getRegistrationPresenter().setShcCaptchaText(mLogincaptcha.getText().toString());
        }
        prepareFabricCaptchaEvent();
        // Arguments are passed in the order first name, last name, password, ZIP, email.
        getRegistrationPresenter().registerUser(first, last, regPassword, zip, email);
    }

    /**
     * Delegates to the host activity. mContext must be a LoginActivity, or the cast throws
     * ClassCastException.
     */
    @Override
    public void showProgressDialog(String message) {
        ((LoginActivity) mContext).showProgressDialog(message);
    }

    /**
     * Hides both the activity's dialog and the fragment's own dialog, because receivedCaptchaResp
     * can show the latter.
     */
    @Override
    public void hideProgressDialog() {
        ((LoginActivity) mContext).hideProgressDialog();
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    @Override
    public void receivedCaptchaResp(String captchaKey) {
        // currentPage is cleared first, even when no login presenter exists.
        currentPage = "";
        if (getLoginPresenter() == null)
            return;

        getLoginPresenter().setCaptchaNeeded(false);
        // Only a pending sign-up, flagged by the register button, is retried here; otherwise the
        // method ends after clearing the captcha-needed flag.
        if (getLoginPresenter().isRegister()) {
            // Shows the fragment's own dialog unless it is already showing.
            if (pd != null && !pd.isShowing()) {
                pd.setMessage("Signing up");
                pd.show();
            }
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // Cart id stored under "cartid" in the default preferences; an empty string is sent
            // when none is stored.
            String cartId = prefs.getString("cartid", "");
            String first = firstName.getText().toString();
            String last = lastName.getText().toString();
            String regPassword = registerPassword.getText().toString();
            String zip = zipCode.getText().toString();
            String email = registerEmail.getText().toString();
            // Retries sign-up in the SignUpTask.GOOGLE_CAPTCHA mode with the cart id, the received
            // key and an empty fourth value, followed by the same five form values that register()
            // reads.
            getRegistrationPresenter().registerUserNotHavingCart(SignUpTask.GOOGLE_CAPTCHA, cartId, captchaKey, "", first, last, regPassword, zip, email);
        }
    }

    @Override
    public boolean showToast() {
        return false;
    }

    @Override
    public void showCaptcha(boolean toastError){
        // The container is made visible even when no captcha data has arrived. The image loads
        // only when the check-auth response carries captcha data, using its src as the image
        // source for AQuery.
        captchaContainer.setVisibility(View.VISIBLE);
        ImageView captchaImage = captchaContainer.findViewById(R.id.captcha_image);
        CheckAuthModel checkAuthResp = getCheckAuthModelResp();
        if(checkAuthResp!=null&&checkAuthResp.getResponse()!=null&&checkAuthResp.getResponse().getShcCaptchaData()!=null) {
            String src = checkAuthResp.getResponse().getShcCaptchaData().getSrc();
            AQuery aQuery = new AQuery(getContext());
            aQuery.id(captchaImage).image(src);
        }
    }

    //clear the fields
    @Override
    public void removeContents() {
        // Clears the fields only when the registration presenter allows it; with no login
        // presenter the fields are cleared without asking. Each setText also fires the watcher,
        // which resets that field's error styling. The null checks let this run before initViews
        // has assigned the fields.
        if (getLoginPresenter() != null && !getRegistrationPresenter().isContentToBeRemove())
            return;

        if (null != registerEmail)
            registerEmail.setText("");
        if (null != registerConfirmEmail)
            registerConfirmEmail.setText("");
        if (null != registerPassword)
            registerPassword.setText("");
        if (null != firstName)
            firstName.setText("");
        if (null != lastName)
            lastName.setText("");
        if (null != zipCode)
            zipCode.setText("");
    }

    private void passwordValidation(String password) {
        // The repeat, length and letter-and-digit checks use the trimmed text. The
        // special-character check uses the raw text, so a trailing space fails it.
        String trimmed = password.trim();
        // Matches any character followed by three or more copies of itself, i.e. four in a row:
        // "aaa1" passes and "aaaa1" fails.
        String passwordPattern4 = "(.)\\1{3,}";
        Pattern pattern = Pattern.compile(passwordPattern4, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(trimmed);

        if (!matcher.find()) {
            setImageIconWithColor(repeatedcharImg, true);
        } else {
            setImageIconWithColor(repeatedcharImg, false);
        }
        // An empty password counts as having no repeats.
        if (password != null && password.length() == 0) {
            setImageIconWithColor(repeatedcharImg, true);
        }
        // minSixCharImg takes the correct style from 8 trimmed characters: "abc1234" (7) stays
        // incorrect and "abc12345" (8) turns correct.
        if (trimmed.length() < 8) {
            setImageIconWithColor(minSixCharImg, false);
        } else
            setImageIconWithColor(minSixCharImg, true);
        // The lookaheads require at least one digit and one ASCII letter anywhere: "abc123"
        // matches, while "abcdef" and "123456" do not.
        String passwordPattern3 = "^.*(?=.*\\d)(?=.*[a-zA-Z]).*$";
        pattern = Pattern.compile(passwordPattern3, Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(trimmed);
        if (matcher.matches()) {
            setImageIconWithColor(numAndLetterImg, true);
        } else {
            setImageIconWithColor(numAndLetterImg, false);
        }
        if (password != null) {
            // Only '@', '!', '?' and space are tested; other symbols such as '#' pass.
            if (password != null && (password.contains("@") || password.contains("!") || password.contains("?") || password.contains(" "))) {
                setImageIconWithColor(noSplCharmg, false);
            } else {
                setImageIconWithColor(noSplCharmg, true);
            }
        } else {
            setImageIconWithColor(noSplCharmg, true);
        }
    }

    /**
     * correct=true shows glyph "I" in green at 16sp with no padding. false shows "u" in grey at
     * 12sp with 2dp of padding on every side.
     */
    private void setImageIconWithColor(MenuIconTextView menuIconTextView, boolean correct) {
        int icon_size = 12;
        int paddingPixel = 2;
        float density = this.getResources().getDisplayMetrics().density;
        // Converts 2dp to pixels, rounding to the nearest whole pixel: density 2.75 gives
        // 2*2.75+0.5 = 6.0, so 6px.
        int paddingDp = (int) (paddingPixel * density + 0.5f);
        if (correct) {
            menuIconTextView.setText("I");
            menuIconTextView.setTextColor(Color.parseColor("#347814"));
            menuIconTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            menuIconTextView.setPadding(0, 0, 0, 0);
        } else {
            menuIconTextView.setText("u");
            menuIconTextView.setTextColor(Color.parseColor("#666666"));
            menuIconTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, icon_size);
            menuIconTextView.setPadding(paddingDp, paddingDp, paddingDp, paddingDp);
        }
    }

    /**
     * Restores the normal label colour, hides the error text and resets the background for every
     * form field except the one passed in, matched by view id. The password branch also refreshes
     * the checklist. The captcha field is not touched.
     */
    private void resetErrors(TextView textView) {
        if (registerEmail != null && textView.getId() != registerEmail.getId()) {
            registerEmail_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
            invalidEmail.setVisibility(View.GONE);
            registerEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
        }

        if (registerConfirmEmail != null && textView.getId() != registerConfirmEmail.getId()) {
            registerConfirmEmail_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
            invalidConfEmail.setVisibility(View.GONE);
            registerConfirmEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
        }

        if (registerPassword != null && textView.getId() != registerPassword.getId()) {
            registerPassword_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
            passwordValidation(registerPassword.getText().toString());
            invalidPassword.setVisibility(View.GONE);
            registerPasswordLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
        }

        if (firstName != null && textView.getId() != firstName.getId()) {
            firstName_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
            invalidFirst.setVisibility(View.GONE);
            firstName.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
        }

        if (lastName != null && textView.getId() != lastName.getId()) {
            lastName_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
            invalidLast.setVisibility(View.GONE);
            lastName.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
        }

        if (zipCode != null && textView.getId() != zipCode.getId()) {
            zipcode_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
            invalidZip.setVisibility(View.GONE);
            zipCode.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
        }
    }

    /**
     * One watcher serves all seven inputs. onTextChanged finds the source by comparing each
     * field's text hash with the hash of s, in form order with the captcha last. The first match
     * wins, and only that field's error styling is cleared.
     */
    private TextWatcher generalTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before,
                                  final int count) {
            if (registerEmail != null && registerEmail.getText().hashCode() == s.hashCode()) {
                registerEmail_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                invalidEmail.setVisibility(View.GONE);
                registerEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
            } else if (registerConfirmEmail != null && registerConfirmEmail.getText().hashCode() == s.hashCode()) {
                registerConfirmEmail_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                invalidConfEmail.setVisibility(View.GONE);
                registerConfirmEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
            } else if (registerPassword != null && registerPassword.getText().hashCode() == s.hashCode()) {
                registerPassword_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                // Recomputes the checklist on every edit, so the icons follow the text as it is
                // typed.
                passwordValidation(registerPassword.getText().toString());
                invalidPassword.setVisibility(View.GONE);
                registerPasswordLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
            } else if (firstName != null && firstName.getText().hashCode() == s.hashCode()) {
                firstName_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                invalidFirst.setVisibility(View.GONE);
                firstName.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
            } else if (lastName != null && lastName.getText().hashCode() == s.hashCode()) {
                lastName_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                invalidLast.setVisibility(View.GONE);
                lastName.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
            } else if (zipCode != null && zipCode.getText().hashCode() == s.hashCode()) {
                zipcode_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                invalidZip.setVisibility(View.GONE);
                zipCode.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
            }else if (mLogincaptcha!= null && mLogincaptcha.getText().hashCode() == s.hashCode()) {
                loginCaptchaLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                mLogincaptcha.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
                invalidCaptcha.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(final Editable s) {
        }
    };
}
