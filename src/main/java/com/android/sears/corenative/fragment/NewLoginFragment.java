/*
 * Runs the sign-in tab of a login screen and the password-reset flows, all inside one inflated
 * layout, by switching which of four sections is visible: sign-in, forgot-password,
 * set-new-password and expired-token. Fields are checked locally on focus loss and on submit, and
 * text watchers clear the error styling as the user types. Input that passes goes to the inherited
 * loginPresenter for authentication, captcha, DTS email and new-password calls, or to async tasks
 * for the reset email, token validation and user-state lookup. The parent fragment's tab titles
 * are swapped using three two-slot arrays that onStart fills. setAuthTokenANdLogonId has to run
 * before token validation, resend or new-password submit, because all three read the token and
 * logon id it stores.
 */
package com.android.sears.corenative.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.customviews.CustomTypefaceSpan;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.modals.login.CheckAuthModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.tasks.sal.login.ResetPasswordTask;
import com.android.sears.corenative.tasks.sal.login.UserStateTask;
import com.android.sears.corenative.tasks.sal.login.ValidateAuthTokenTask;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;
import com.androidquery.AQuery;
import com.dordavia.android.R;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The fragment is its own click and focus listener, so one id-based switch in onClick and one in
 * onFocusChange handle every view registered with this.
 */
public class NewLoginFragment extends LoginBaseFragment implements View.OnClickListener, View.OnFocusChangeListener {
    private LinearLayout loginLayout;
    private LinearLayout forgotPasswordLayout;
    private EditText mLoginEmail;
    private TextView loginEmaillabel;
    private TextView loginPasswordlabel;
    private TextView invalidEmail;
    private TextView invalidPassword;
    private EditText mLoginPassword;
    private EditText mForgotEmail;
    private TextView invalidResetEmail;
    private TextView loginterms;
    private TextView forgotPasswordLabel;
    private Button loginButton;
    private TextView hideShowPassword;
    private LinearLayout loginPasswordLayout;
    private CheckBox mRememberEmail;
    private Button resetPasswordCancelBtn;
    private Button resetPasswordBtn;
    private TextView resetEmaillabel;
    private TextView forgotEmailText;
    private LinearLayout resetPasswordLinkLayout;
    /**
     * Assigned in onStart from getParentFragment. Its mSlidingTabLayout receives the title arrays
     * whenever the visible section changes.
     */
    LoginBaseFragment parentFrag;
    private TextView resetHeaderMsg;
    private LinearLayout captchaContainer;
    private TextView loginCaptchaLabel;
    private TextView invalidCaptcha;
    private EditText mLogincaptcha;
    /**
     * Created in initViews and shared by the reset-email task and by showProgressDialog and
     * hideProgressDialog. Every caller checks isShowing first, so a dialog already on screen is
     * never shown twice or re-messaged.
     */
    public ProgressDialog pd;

    LinearLayout setNewPasswordLayout;
    TextView newPasswdLabel;
    TextView confrmNewPasswdLabel;
    TextView invalidNewPasswd;
    TextView invalidNewConfrmPasswd;
    EditText newPassword;
    EditText confrmNewPassword;
    TextView showHideNewPasswd;
    TextView showHideNewConfrmPasswd;
    Button resetPwdCancel;
    Button resetPwdSubmit;
    /**
     * Set only through setAuthTokenANdLogonId. setNewPassword passes them to token validation,
     * resend uses logonId, and new-password submit uses auth_token.
     */
    String auth_token;
    String logonId;
    LinearLayout passwordValidationView;
    MenuIconTextView noSplCharmg;
    MenuIconTextView minSixCharImg;
    MenuIconTextView numAndLetterImg;
    MenuIconTextView repeatedcharImg;
    LinearLayout tokenInvalidLayout;
    Button resendPwdReset;
    LinearLayout passwordResetToast;
    /**
     * Each array holds the two titles handed to the parent tab layout. Slot 1 is always the join
     * text and slot 0 names the current screen. onStart fills them from string resources, so they
     * hold nulls until then.
     */
    String [] newtitle =new String[2];
    String [] defaultTitle =new String[2];
    String [] dtstitle =new String[2];
    /**
     * if showsetpassword screen is true , show set password screen else if
     * false hide
     */
    public boolean showSetPasswordScreen = false;
    LinearLayout newPwdLayout;
    LinearLayout newConfrmPwdLayout;
    boolean calledSecondTime = false;
    /**
     * True while the forgot-password section is in its DTS form. It makes the reset button open
     * the web captcha instead of sending a reset email. checkDTSaccount and the DTS branch of
     * forgotPassword set it; the normal branch clears it.
     */
    boolean isDTSuser = false;
    /**
     * Chooses the DTS presenter calls over the normal ones for resend and new-password submit.
     */
    boolean isFromDts = false;
    public boolean isShowSetPasswordScreen() {
        return showSetPasswordScreen;
    }

    public void setShowSetPasswordScreen(boolean showSetPasswordScreen) {
        this.showSetPasswordScreen = showSetPasswordScreen;
    }


    /**
     * One watcher serves four fields, so onTextChanged has to work out which field s came from. It
     * compares the hash code of each field's current text with that of s. On a match it undoes
     * that field's error styling: the label color goes back, the default background returns and
     * the error text is hidden.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // ContextCompat lookups need the activity, so a detached or finishing fragment does
            // nothing here.
            if (getActivity() != null && !getActivity().isFinishing()) {
                if ((mLoginEmail != null) && (mLoginEmail.getText().hashCode() == s.hashCode())) {
                    loginEmaillabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                    invalidEmail.setVisibility(View.GONE);
                    mLoginEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));

                } else if ((mLoginPassword != null) && (mLoginPassword.getText().hashCode() == s.hashCode())) {
                    loginPasswordlabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                    loginPasswordLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
                    invalidPassword.setVisibility(View.GONE);
                } else if ((mForgotEmail != null) && (mForgotEmail.getText().hashCode() == s.hashCode())) {
                    resetEmaillabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                    mForgotEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
                    invalidResetEmail.setVisibility(View.GONE);
                } else if ((mLogincaptcha != null) && (mLogincaptcha.getText().hashCode() == s.hashCode())) {
                    loginCaptchaLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                    mLogincaptcha.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
                    invalidCaptcha.setVisibility(View.GONE);
                }
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }


        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Works the same way for the two new-password fields. For the first field it also reruns
     * passwordValidation on each change, which keeps the rule checklist icons in step with the
     * text.
     */
    private TextWatcher resetPwdTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                if ((newPassword != null) && (newPassword.getText().hashCode() == s.hashCode())) {
                    newPasswdLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                    passwordValidation(newPassword.getText().toString());
                    invalidNewPasswd.setVisibility(View.GONE);
                    newPwdLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
                } else if ((confrmNewPassword != null) && (confrmNewPassword.getText().hashCode() == s.hashCode())) {
                    confrmNewPasswdLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                    invalidNewConfrmPasswd.setVisibility(View.GONE);
                    newConfrmPwdLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(
                R.layout.fragment_new_login, container, false);
        // initViews depends on the inflated view and on loginPresenter already being set, because
        // it asks the presenter about captcha and the terms text right away.
        initViews(view);
        PreferenceManager.getDefaultSharedPreferences(
                getActivity()).getString("cartid", "");

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            parentFrag = (LoginBaseFragment) getParentFragment();
        } catch (NullPointerException e) {
            Logger.e("NewLoginFragment", "null " + e);
        }
        // The title arrays are filled here and not at construction, because getString needs the
        // fragment attached to a context.
        newtitle[0] = getString(R.string.reset_password_text);
        newtitle[1] = getString(R.string.join_for_free_button_text);
        defaultTitle[0] = getString(R.string.sign_in_button_text);
        defaultTitle[1] = getString(R.string.join_for_free_button_text);
        dtstitle[0] = getString(R.string.set_password_text);
        dtstitle[1] = getString(R.string.join_for_free_button_text);
    }

    /**
     * Finds every view and wires listeners across all four sections. The captcha container is
     * found first because showCaptcha uses it. Token validation starts last, after every layout it
     * toggles has been found.
     */
    private void initViews(View view) {
        // LOGIN PAGE
        captchaContainer = (LinearLayout) view.findViewById(R.id.captchaContainer);

        // For SHC captcha the container is shown and the image is loaded right away. Otherwise it
        // stays hidden until the login flow sends the user to the web captcha page.
        if (loginPresenter.isSHCCaptcha()) {
            showCaptcha(false);
        } else {
            captchaContainer.setVisibility(View.GONE);
        }
        mLogincaptcha = (EditText) captchaContainer.findViewById(R.id.captchaText);
        mLogincaptcha.addTextChangedListener(textWatcher);
        mLogincaptcha.setOnFocusChangeListener(this);

        loginCaptchaLabel = (TextView) captchaContainer.findViewById(R.id.captcha_label);
        invalidCaptcha = (TextView) captchaContainer.findViewById(R.id.invalid_capcha_text);
        loginCaptchaLabel.setText(Html.fromHtml(getString(R.string.captcha_label),
                null, null));
        // Builds the label as the captcha text, a space, then the required text. The suffix is
        // drawn at 85% size in the italic face. For a 7-character label, the regular span covers 0
        // to 7, and the size and italic spans cover 7 up to 7 plus the suffix length.
        String captchaText = getString(R.string.captcha_label);
        String smallText = " " + getString(R.string.required);
        Spannable spannable = new SpannableString(captchaText + smallText);
        Typeface regular = null, italic = null;
        // The font pair depends on STORE_NAME, compared without regard to case. The button fonts
        // further down use the same test.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            regular = Typeface.createFromAsset(
                    getContext().getAssets(), "fonts/OpenSans-Regular.ttf");
            italic = Typeface.createFromAsset(
                    getContext().getAssets(), "fonts/OpenSans-Italic.ttf");
        } else {
            regular = Typeface.createFromAsset(
                    getContext().getAssets(), "fonts/helvetica-normal.ttf");
            italic = Typeface.createFromAsset(
                    getContext().getAssets(), "fonts/helvetica-oblique.ttf");
        }

        spannable.setSpan(new CustomTypefaceSpan("", regular), 0, captchaText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new RelativeSizeSpan(0.85f), captchaText.length(), captchaText.length() + smallText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new CustomTypefaceSpan("", italic), captchaText.length(), captchaText.length() + smallText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginCaptchaLabel.setText(spannable);
        mLoginEmail = (EditText) view.findViewById(R.id.login_email);
        mLoginEmail.addTextChangedListener(textWatcher);
        mLoginEmail.setOnFocusChangeListener(this);
        loginEmaillabel = (TextView) view.findViewById(R.id.email_label);
        invalidEmail = (TextView) view.findViewById(R.id.invalid_email_text);
        invalidPassword = (TextView) view.findViewById(R.id.invalid_password_text);
        loginPasswordLayout = (LinearLayout) view.findViewById(R.id.login_password_layout);

        mLoginPassword = (EditText) view.findViewById(R.id.login_password);
        mLoginPassword.addTextChangedListener(textWatcher);
        loginPasswordlabel = (TextView) view.findViewById(R.id.password_label);
        hideShowPassword = (TextView) view.findViewById(R.id.login_hide_show_password);
        hideShowPassword.setOnClickListener(this);

        forgotPasswordLabel = (TextView) view.findViewById(R.id.forgot_password);
        forgotPasswordLabel.setOnClickListener(this);

        mRememberEmail = (CheckBox) view.findViewById(R.id.remember_email);
        // Checking or unchecking only sends analytics. The remembered email is written or cleared
        // in isValidLogin, once a login passes validation.
        mRememberEmail.setTypeface(BaseActivity.FONT_OPENSANS_REGULAR);
        mRememberEmail
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {
                            OmnitureUtils.trackLoginAction("Login Page", "Remember My Email CheckboxSelected");
                        } else {
                            OmnitureUtils.trackLoginAction("Login Page", "Remember My Email CheckboxUnselected");
                        }
                    }
                });

        loginButton = (Button) view.findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
            loginButton.setTypeface(Typeface.createFromAsset(
                    getContext().getAssets(), "fonts/OpenSans-Semibold.ttf"));
        } else {
            loginButton.setTypeface(Typeface.createFromAsset(
                    getContext().getAssets(), "fonts/pt-sans-narrow-bold.ttf"));
        }

        /**
         * Login terms text
         */
        loginterms = (TextView) view.findViewById(R.id.login_terms);
        // The presenter builds the terms text with its spans. LinkMovementMethod is needed for
        // clickable spans in it to react to taps.
        SpannableStringBuilder ssb = loginPresenter.makeSpannable("login");
        loginterms.setText(ssb);
        loginterms.setMovementMethod(LinkMovementMethod.getInstance());
        pd = new ProgressDialog(getActivity());
        /**
         * Login Layout
         */
        loginLayout = (LinearLayout) view.findViewById(R.id.sign_in_layout);
        loginLayout.setVisibility(View.VISIBLE);

        /**
         * Forgot Password Layout
         */
        forgotPasswordLayout = (LinearLayout) view.findViewById(R.id.forgot_password_layout);
        // The reset-link section and the set-new-password section are swapped inside
        // forgotPasswordLayout. setNewPassword hides this one, and dismissLoginPage shows it again
        // for the next forgot flow.
        resetPasswordLinkLayout = (LinearLayout) forgotPasswordLayout.findViewById(R.id.send_reset_password_link_layout);
        resetHeaderMsg = (TextView) forgotPasswordLayout.findViewById(R.id.reset_msg);
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
            resetHeaderMsg.setTypeface(Typeface.createFromAsset(
                    getContext().getAssets(), "fonts/OpenSans-Regular.ttf"));
        } else {
            resetHeaderMsg.setTypeface(Typeface.createFromAsset(
                    getContext().getAssets(), "fonts/helvetica-normal.ttf"));
        }
        mForgotEmail = (EditText) forgotPasswordLayout.findViewById(R.id.forgot_email);
        mForgotEmail.addTextChangedListener(textWatcher);
        invalidResetEmail = (TextView) forgotPasswordLayout.findViewById(R.id.invalid_reset_email_text);
        resetEmaillabel = (TextView) forgotPasswordLayout.findViewById(R.id.reset_email);
        forgotEmailText = (TextView) forgotPasswordLayout.findViewById(R.id.forgot_mail_textView);

        resetPasswordCancelBtn = (Button) forgotPasswordLayout.findViewById(R.id.btn_forgot_cancel);
        resetPasswordCancelBtn.setOnClickListener(this);
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
            resetPasswordCancelBtn.setTypeface(Typeface.createFromAsset(
                    getContext().getAssets(), "fonts/OpenSans-Semibold.ttf"));
        } else {
            resetPasswordCancelBtn.setTypeface(Typeface.createFromAsset(
                    getContext().getAssets(), "fonts/pt-sans-narrow-bold.ttf"));
        }

        resetPasswordBtn = (Button) forgotPasswordLayout.findViewById(R.id.btn_reset);
        resetPasswordBtn.setOnClickListener(this);
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
            resetPasswordBtn.setTypeface(Typeface.createFromAsset(
                    getContext().getAssets(), "fonts/OpenSans-Semibold.ttf"));
        } else {
            resetPasswordBtn.setTypeface(Typeface.createFromAsset(
                    getContext().getAssets(), "fonts/pt-sans-narrow-bold.ttf"));
        }


        // A non-empty "Remember Email" preference pre-fills the email field and ticks the
        // checkbox. An empty one clears both, which keeps the checkbox in line with what is
        // stored.
        if (Util.getStringSharedPreference(getActivity(), "Remember Email").length() > 0) {
            mLoginEmail.setText(Util.getStringSharedPreference(getActivity(), "Remember Email"));
            mRememberEmail.setChecked(true);
        } else {
            mLoginEmail.setText("");
            mRememberEmail.setChecked(false);
        }


        setNewPasswordLayout = (LinearLayout) view.findViewById(R.id.new_password_layout);
        passwordValidationView = (LinearLayout) view.findViewById(R.id.password_validation_view_reset_flow);
        newPassword = (EditText) setNewPasswordLayout.findViewById(R.id.new_passwd_reset_flow);
        newPassword.addTextChangedListener(resetPwdTextWatcher);
        newPwdLayout = (LinearLayout) view.findViewById(R.id.set_new_password_layout);
        newConfrmPwdLayout = (LinearLayout) view.findViewById(R.id.set_new_password_confirm_layout);
        confrmNewPassword = (EditText) setNewPasswordLayout.findViewById(R.id.new_confirm_passwd_reset_text);
        confrmNewPassword.addTextChangedListener(resetPwdTextWatcher);
        newPasswdLabel = (TextView) setNewPasswordLayout.findViewById(R.id.set_new_password_label);
        confrmNewPasswdLabel = (TextView) setNewPasswordLayout.findViewById(R.id.set_new_confrm_password_label);
        invalidNewPasswd = (TextView) setNewPasswordLayout.findViewById(R.id.set_new_passwd_error);
        invalidNewConfrmPasswd = (TextView) setNewPasswordLayout.findViewById(R.id.set_new_confrm_passwd_error);
        showHideNewPasswd = (TextView) setNewPasswordLayout.findViewById(R.id.new_passwd_show_hide);
        showHideNewPasswd.setOnClickListener(this);
        showHideNewConfrmPasswd = (TextView) setNewPasswordLayout.findViewById(R.id.new_confrm_passwd_show_hide);
        showHideNewConfrmPasswd.setOnClickListener(this);
        resetPwdCancel = (Button) setNewPasswordLayout.findViewById(R.id.reset_pwd_cancel);
        resetPwdCancel.setOnClickListener(this);
        resetPwdSubmit = (Button) setNewPasswordLayout.findViewById(R.id.reset_pwd_submit);
        resetPwdSubmit.setOnClickListener(this);

        // This listener replaces this for newPassword, so the onFocusChange switch below never
        // sees it. On focus the checklist is refreshed and shown. On blur it is hidden, and
        // non-empty text that Util.isValidPassword rejects is marked red. Empty text is left for
        // submit validation.
        newPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v.hasFocus()) {
                    passwordValidation(newPassword.getText().toString());
                    passwordValidationView.setVisibility(View.VISIBLE);
                } else if (!v.hasFocus()) {
                    passwordValidationView.setVisibility(View.GONE);
                    if (!newPassword.getText().toString().isEmpty() && !Util.isValidPassword(newPassword.getText().toString())) {
                        newPasswdLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
                        invalidNewPasswd.setText("invalid password ");
                        invalidNewPasswd.setVisibility(View.VISIBLE);
                        newPwdLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
                    }
                }
            }
        });
        // The four checklist icons that passwordValidation updates, one per rule.
        noSplCharmg = (MenuIconTextView) view.findViewById(R.id.no_space_or_special_char_img);
        minSixCharImg = (MenuIconTextView) view.findViewById(R.id.min_6_char_img);
        numAndLetterImg = (MenuIconTextView) view.findViewById(R.id.numbers_and_letters_char_img);
        repeatedcharImg = (MenuIconTextView) view.findViewById(R.id.no_more_3_repeated_char_img);

        tokenInvalidLayout = (LinearLayout) view.findViewById(R.id.token_expired_layout);
        resendPwdReset = (Button) view.findViewById(R.id.resend_pwd_reset_link);
        resendPwdReset.setOnClickListener(this);

        passwordResetToast = (LinearLayout) view.findViewById(R.id.password_reset_message_layout);
        MenuIconTextView pwdResetClose = (MenuIconTextView) view.findViewById(R.id.passwd_reset_toast_close);
        pwdResetClose.setOnClickListener(this);


        // Token validation starts as soon as the view is built, but only if showSetPasswordScreen
        // was set before inflation.
        if (showSetPasswordScreen) {
            setNewPassword();
        }
    }

    /**
     * Each branch is picked by the id of the tapped view; only views registered with this reach
     * here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:

                // Disables the login button for 4000 ms so repeated taps don't send several auth
                // requests. The posted runnable turns it back on whatever the outcome.
                loginButton.setClickable(false);
                loginButton.setEnabled(false);
                loginButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loginButton.setClickable(true);
                        loginButton.setEnabled(true);
                    }
                }, 4000);

                hideKeyboard();
                OmnitureUtils.trackLoginAction("Login Page", "Login Page submitted");
                // After validation: if no captcha is needed it logs in directly. With SHC captcha
                // it copies the key and the typed answer into the presenter and then logs in. Any
                // other captcha goes to the web captcha page, and receivedCaptchaResp logs in once
                // that page answers.
                if (isValidLogin()) {
                    currentPage = "login";
                    if (loginPresenter.isCaptchaNeeded()) {
                        if (loginPresenter.isSHCCaptcha()) {
                            // An empty SHC captcha never gets this far, because isValidLogin
                            // already rejects it. Without a stored check-auth response nothing is
                            // sent.
                            if (!mLogincaptcha.getText().toString().equalsIgnoreCase("")) {
                                if (loginPresenter.getCheckAuthModel() != null && loginPresenter.getCheckAuthModel().getResponse() != null) {
                                    loginPresenter.setCaptchaText(loginPresenter.getCheckAuthModel().getResponse().getShcCaptchaData().getKey());
                                    loginPresenter.setShcCaptchaText(mLogincaptcha.getText().toString());
                                    doLogin();
                                }
                            }
                        } else {
                            loginPresenter.setShcCaptchaText("");
                            ((MenuDrawerActivity) getActivity()).loadWebView(RoutingConstants.INDEX + "captcha");
                        }

                    } else {
                        doLogin();
                    }

                }
                break;

            // Goes back to the sign-in section and its default titles without clearing what was
            // typed in the forgot form.
            case R.id.btn_forgot_cancel:
                OmnitureUtils.trackLoginAction("Forgot password Page", "Forgot password Page cancel clicked");
                OmnitureUtils.trackDTSAction("Send Password Email", "Cancel");
                parentFrag.mSlidingTabLayout.updateTitle(defaultTitle);
                if (loginLayout != null) {
                    loginLayout.setVisibility(View.VISIBLE);
                }
                if (forgotPasswordLayout != null) {
                    forgotPasswordLayout.setVisibility(View.GONE);
                }
                break;

            // In DTS mode the web captcha is opened; its reply comes back through
            // receivedCaptchaResp, which sees the forgot section visible and sends the DTS email.
            // Otherwise the typed email is checked, and resetPassword is passed null so it reads
            // that field.
            case R.id.btn_reset:
                if (isDTSuser) {
                    ((MenuDrawerActivity) mContext).loadWebView(RoutingConstants.INDEX + "captcha");
                    OmnitureUtils.trackDTSAction("Send Password Email", "Continue");
                    break;
                }
                if (isValidReset()) {
                    OmnitureUtils.trackLoginAction("Forgot password Page", "Forgot password Page submitted");
                    resetPassword(null);
                }
                break;

            // Shown on the expired-token section. It reuses the logonId stored by
            // setAuthTokenANdLogonId, and the DTS path also sends the token.
            case R.id.resend_pwd_reset_link:
                if(isFromDts)
                {
                    loginPresenter.sendEmailForDTSuser(logonId,auth_token);
                }else {
                    resetPassword(logonId);
                }
                break;

            // The label text itself stores the state: "show" means the password is masked. Any
            // other text, whatever its case, is taken as unmasked and flips back to masked.
            case R.id.login_hide_show_password:
                if (hideShowPassword.getText().toString().equalsIgnoreCase("show")) {
                    hideShowPassword.setText("hide");
                    mLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    OmnitureUtils.trackLoginAction("Login Page", "Login Page show password");
                } else {
                    hideShowPassword.setText("show");
                    mLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    OmnitureUtils.trackLoginAction("Login Page", "Login Page hide password");

                }
                // Puts the cursor back at the end after the transformation method is swapped.
                mLoginPassword.setSelection(mLoginPassword.getText().length());
                break;

            // Only this caller sets newtitle; forgotPassword's reset branch leaves the titles
            // alone.
            case R.id.forgot_password:
                parentFrag.mSlidingTabLayout.updateTitle(newtitle);
                forgotPassword(AndroidConstants.Str_reset_route, null);
                break;

            case R.id.passwd_reset_toast_close:
                passwordResetToast.setVisibility(View.GONE);
                break;

            case R.id.new_passwd_show_hide:
                if (showHideNewPasswd.getText().toString().equalsIgnoreCase("show")) {
                    showHideNewPasswd.setText("hide");
                    newPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    showHideNewPasswd.setText("show");
                    newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

                }
                newPassword.setSelection(newPassword.getText().length());
                break;

            case R.id.new_confrm_passwd_show_hide:
                if (showHideNewConfrmPasswd.getText().toString().equalsIgnoreCase("show")) {
                    showHideNewConfrmPasswd.setText("hide");
                    confrmNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    showHideNewConfrmPasswd.setText("show");
                    confrmNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

                }
                confrmNewPassword.setSelection(confrmNewPassword.getText().length());
                break;
            case R.id.reset_pwd_cancel:
                popLoginScreen();
                break;

            // The password goes to the DTS or the normal presenter call depending on isFromDts.
            // The analytics event fires for both, but only after validateResetPassword passes.
            case R.id.reset_pwd_submit:
                if (validateResetPassword()) {
                    if(isFromDts) {
                        loginPresenter.setPasswordForDtsUser(auth_token,newPassword.getText().toString());
                    }else
                    {
                     loginPresenter.setNewPassword(auth_token, newPassword.getText().toString());
                    }
                    OmnitureUtils.trackDTSAction("Set Password", "Submit");
                }
                break;

            default:
                break;
        }
    }

    /**
     * Has to be called before setNewPassword or the resend and submit buttons, which read these
     * three values.
     */
    public void setAuthTokenANdLogonId(String authToken, String logonId, boolean fromDts) {
        this.auth_token = authToken;
        this.logonId = logonId;
        this.isFromDts = fromDts;
    }

    /**
     * A null email leaves the field as it is. Otherwise the cursor is placed after the inserted
     * text.
     */
    public void setLoginEmail(String email) {
        if (email != null) {
            mLoginEmail.setText(email);
            mLoginEmail.setSelection(mLoginEmail.getText().length());
        }

    }

    /**
     * this method shows forgot password page or set password page based on flag
     * if route is DTS then dont show email text field while call reset ony email field show
     *
     * @param routeToForgotPassword
     */
    public void forgotPassword(String routeToForgotPassword, String logonDTSuser) {
        // Only Str_reset_route, matched without regard to case, opens the normal page with an
        // editable email field. Any other route, null included, opens the DTS form with a
        // read-only address and a continue label.
        if (routeToForgotPassword != null && AndroidConstants.Str_reset_route.equalsIgnoreCase(routeToForgotPassword)) {
            currentVisiblePage = "Forgot password Page";
            isDTSuser = false;
            OmnitureUtils.trackBasicPageView("Login Page", "Forgot password Page");
            OmnitureUtils.trackLoginAction("Login Page", "Reset Password Button clicked");
            loginLayout.setVisibility(View.GONE);
            forgotPasswordLayout.setVisibility(View.VISIBLE);
            forgotEmailText.setVisibility(View.GONE);
            mForgotEmail.setVisibility(View.VISIBLE);
            resetPasswordBtn.setText(getString(R.string.reset_password_submit));
        } else {
            // Stays set until the normal forgot-password page is opened, so until then the reset
            // button goes to the web captcha.
            isDTSuser = true;
            parentFrag.mSlidingTabLayout.updateTitle(dtstitle);
            loginLayout.setVisibility(View.GONE);
            resetHeaderMsg.setText(getString(R.string.set_pwd_dts_message));
            forgotPasswordLayout.setVisibility(View.VISIBLE);
            // The read-only address starts as whatever is in the login field.
            if (mLoginEmail != null && mLoginEmail.getText().toString() != null) {
                forgotEmailText.setText(mLoginEmail.getText());
            }
            // A non-empty logonDTSuser replaces the login field value.
            if (logonDTSuser != null && !logonDTSuser.isEmpty()) {
                forgotEmailText.setText(logonDTSuser);
            }
            forgotEmailText.setVisibility(View.VISIBLE);
            mForgotEmail.setVisibility(View.GONE);
            resetPasswordBtn.setText(getString(R.string.reset_password_continue));
        }
    }

    /**
     * Checks the stored token and logon id in the background, with a progress dialog of its own
     * separate from pd. A 200 response shows the set-new-password form inside the forgot section.
     * A null response or any other code shows the expired-token section with its resend button.
     */
    public void setNewPassword() {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        ValidateAuthTokenTask validateAuthTokenTask = new ValidateAuthTokenTask() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressDialog.setMessage("validating token..");
                progressDialog.show();
            }

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (salResponseModel != null && salResponseModel.getResponseCode() == 200) {
                    loginLayout.setVisibility(View.GONE);
                    forgotPasswordLayout.setVisibility(View.VISIBLE);
                    resetPasswordLinkLayout.setVisibility(View.GONE);
                    setNewPasswordLayout.setVisibility(View.VISIBLE);
                    tokenInvalidLayout.setVisibility(View.GONE);
                } else {
                    loginLayout.setVisibility(View.GONE);
                    forgotPasswordLayout.setVisibility(View.VISIBLE);
                    resetPasswordLinkLayout.setVisibility(View.GONE);
                    setNewPasswordLayout.setVisibility(View.GONE);
                    tokenInvalidLayout.setVisibility(View.VISIBLE);
                }

            }

        };
        // The arguments go in this order: token first, then logon id.
        validateAuthTokenTask.execute(auth_token, logonId);


    }


    /**
     * Only login_email is handled, even though the captcha field also registers this listener.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Leaving a non-empty, invalid email shows the error. A non-empty valid email starts the
        // DTS account lookup. An empty field does nothing.
        if (!hasFocus) {
            switch (v.getId()) {
                case R.id.login_email:
                    if (!mLoginEmail.getText().toString().isEmpty() && !Util.isEmailValid(mLoginEmail.getText().toString())) {
                        invalidEmail.setText(getString(R.string.invalid_entry));
                        invalidEmail.setVisibility(View.VISIBLE);
                        mLoginEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
                        loginEmaillabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
                    } else if (!mLoginEmail.getText().toString().isEmpty() && Util.isEmailValid(mLoginEmail.getText().toString())) {
                        checkDTSaccount();
                    }
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Checks run in order and only the first failure is shown. For example, with both email and
     * password empty, only the blank-email error appears. This uses loginPresenter.isValidEmail,
     * while the focus check uses Util.isEmailValid.
     */
    private boolean isValidLogin() {
        boolean isValid = false;
        if (!mLoginEmail.getText().toString().isEmpty() && !loginPresenter.isValidEmail(mLoginEmail.getText().toString())) {
            invalidEmail.setText(getString(R.string.invalid_entry));
            mLoginEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            invalidEmail.setVisibility(View.VISIBLE);
            loginEmaillabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
        } else if (mLoginEmail.getText().toString().isEmpty()) {
            invalidEmail.setText(getString(R.string.blank_field));
            mLoginEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            invalidEmail.setVisibility(View.VISIBLE);
            loginEmaillabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
        } else if (mLoginPassword.getText().toString().isEmpty()) {
            invalidPassword.setText(getString(R.string.blank_field));
            loginPasswordlabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidPassword.setVisibility(View.VISIBLE);
            loginPasswordLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
        } else if (loginPresenter.isSHCCaptcha() && mLogincaptcha.getText().toString().isEmpty()) {
            invalidCaptcha.setText(getString(R.string.blank_captcha_field));
            invalidCaptcha.setVisibility(View.VISIBLE);
            loginCaptchaLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            mLogincaptcha.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
        } else {
            // The remembered email is saved or cleared only on a login that passes validation,
            // following the checkbox at that moment.
            isValid = true;
            if (mRememberEmail.isChecked()) {
                Util.setStringSharedPreference(getActivity(), "Remember Email", mLoginEmail.getText().toString());
            } else {
                Util.setStringSharedPreference(getActivity(), "Remember Email", "");
            }
        }
        return isValid;
    }

    /**
     * Same scheme for the forgot-password email: an invalid non-empty address and an empty field
     * get different messages, and only one is shown.
     */
    private boolean isValidReset() {
        boolean isValid = false;
        if (!mForgotEmail.getText().toString().isEmpty() && !loginPresenter.isValidEmail(mForgotEmail.getText().toString())) {
            resetEmaillabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidResetEmail.setText(getString(R.string.invalid_entry));
            mForgotEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            invalidResetEmail.setVisibility(View.VISIBLE);
        } else if (mForgotEmail.getText().toString().isEmpty()) {
            resetEmaillabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidResetEmail.setText(getString(R.string.blank_field));
            mForgotEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            invalidResetEmail.setVisibility(View.VISIBLE);
        } else
            isValid = true;
        return isValid;
    }

    /**
     * Does nothing when the fragment is detached. Otherwise it sends the trimmed email and the
     * untrimmed password to the presenter.
     */
    private void doLogin() {

        if (getActivity() != null) {
            currentPage = "login";
            // The web init URL loads only when from is set and contains none of layaway, checkout
            // or cart. A from of "cart_page" skips it, and so does a null from.
            if (from != null && !from.contains("layaway") && !from.contains("checkout") && !from.contains("cart")) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String url = RoutingConstants.INDEX + RoutingConstants.MWEB_INIT;
                        ((MenuDrawerActivity) mContext).webView.loadUrl(url);

                    }
                });

            }
            loginPresenter.authenticate(mLoginEmail.getText().toString().trim(),
                    mLoginPassword.getText().toString());

            // Clears the static intro-screen flag shared with MenuDrawerActivity once a login has
            // been sent.
            if (MenuDrawerActivity.IntroScreenIsShowing) {
                Logger.i("LoginFragment", "introscreenishowing true");
                MenuDrawerActivity.IntroScreenIsShowing = false;
            } else {
                Logger.i("LoginFragment", "introscreenishowing false");
            }
        }
    }

    /**
     * Called with the solved web captcha. It stores the text in the presenter and sends it on
     * according to which section is visible.
     */
    public void receivedCaptchaResp(String captchaText) {
        currentPage = "";
        loginPresenter.setCaptchaText(captchaText);
        // A visible forgot section means the captcha came from the DTS reset button, so the DTS
        // email goes to the displayed address. Otherwise the captcha came from login.
        if (forgotPasswordLayout != null && forgotPasswordLayout.getVisibility() == View.VISIBLE) {
            loginPresenter.sendEmailForDTSuser(forgotEmailText.getText().toString(), null);
        } else {
            doLogin();
        }

    }

    /**
     * A null userId means the typed forgot email is used. The address is checked with
     * Util.isEmailValid before the task is built. Success shows a dialog whose OK pops the
     * cancel-login screen. Failure shows an error dialog and sends DTS error analytics.
     */
    private void resetPassword(String userId) {
        if(userId ==null) {
            userId = mForgotEmail.getText().toString();
        }
        // An address that fails the check puts the error on mForgotEmail, even when the address
        // came from the stored logonId.
        if (Util.isEmailValid(userId)) {
            ResetPasswordTask resetPasswordTask = new ResetPasswordTask(getActivity()) {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    if (pd != null && !pd.isShowing()) {
                        pd.setMessage("Please wait...");
                        pd.show();
                    }
                }

                @Override
                protected void onPostExecute(Boolean isPasswordReset) {
                    super.onPostExecute(isPasswordReset);
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    AlertDialog.Builder alertDialogbuilder = new AlertDialog.Builder(getActivity());
                    // The Boolean result chooses between the success dialog and the error dialog.
                    if (isPasswordReset) {
                        alertDialogbuilder.setMessage(getResources().getString(R.string.password_reset) + " " + getResources().getString(R.string.password_reset2)).setTitle("Password Reset");
                        alertDialogbuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                popCancelLoginScreen();
                            }
                        });
                        alertDialogbuilder.create().show();
                    } else {
                        alertDialogbuilder.setMessage(R.string.password_reset_error).setTitle("Password Reset");
                        alertDialogbuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        });
                        alertDialogbuilder.create().show();
                        OmnitureUtils.trackDTSErrorAction("Send Password Email", "",getResources().getString(R.string.password_reset_error));
                    }
                }
            };
            // When offline the task is never run and only a toast appears.
            if (RestClient.isOnline(getActivity())) {
                resetPasswordTask.execute(userId);
            } else {
                Toast.makeText(getActivity(), "No Network Connection", Toast.LENGTH_SHORT).show();
            }
        } else {
            mForgotEmail.setError(getString(R.string.invalid_email));
        }
    }

    /**
     * Clears the three input fields, unless the presenter says the content should stay.
     */
    @Override
    public void removeContents() {
        // Falls back to the parent fragment's presenter when this fragment has none yet.
        if (loginPresenter == null) {
            loginPresenter = ((LoginBaseFragment) getParentFragment()).loginPresenter;
        }
        // With no presenter at all, the fields are cleared anyway.
        if (loginPresenter == null || loginPresenter.isContentToBeRemove()) {
            if (mLoginEmail != null) {
                mLoginEmail.setText("");
            }
            if (mLoginPassword != null) {
                mLoginPassword.setText("");
            }
            if (mLogincaptcha != null) {
                mLogincaptcha.setText("");
            }
        }
    }

    @Override
    public void clearPasswordField() {
        mLoginPassword.setText("");
    }

    @Override
    public void clearCaptchaField() {
        mLogincaptcha.setText("");
    }

    /**
     * The dialog can't be dismissed by the user; hideProgressDialog has to close it. If a dialog
     * is already showing its message is kept. For example, while the reset task's "Please wait..."
     * is up, showProgressDialog("loading...") changes nothing.
     */
    @Override
    public void showProgressDialog(String message) {
        if (pd != null && !pd.isShowing()) {
            pd.setMessage(message);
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
     * Sets the four checklist icons for the given text. Three rules use the trimmed text: no
     * character repeated four times in a row, at least six characters, and at least one digit plus
     * one letter. The special-character rule uses the raw text. For "abc12 " the repeat and
     * digit-letter rules pass, length fails (5 after trim), and special fails because of the
     * space.
     */
    private void passwordValidation(String str) {
        CharSequence inputStr = str.trim();
        String expression = "^.*(?=.*\\d)(?=.*[a-zA-Z]).*$";
        // One character followed by three or more copies of it, so "aaa" passes and "aaaa" fails.
        String exp = "(.)\\1{3,}";
        Pattern pattern = Pattern.compile(exp, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        if (!matcher.find()) {
            setImageIconWithColor(repeatedcharImg, true);
        } else {
            setImageIconWithColor(repeatedcharImg, false);
        }
        // Empty input always shows the repeat rule as passed.
        if (str != null && str.length() == 0) {
            setImageIconWithColor(repeatedcharImg, true);
        }
        // The length is measured after trimming, so surrounding spaces don't count toward the six.
        if (inputStr.length() < 6) {
            setImageIconWithColor(minSixCharImg, false);

        } else {
            setImageIconWithColor(minSixCharImg, true);

        }
        // The two lookaheads need some digit and some letter anywhere in the text, in either
        // order. For example "1a" matches and "abc" does not.
        pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            setImageIconWithColor(numAndLetterImg, true);
        } else {
            setImageIconWithColor(numAndLetterImg, false);
        }
        // @, !, ? and space are the only characters rejected here; other symbols pass.
        if (str != null) {
            if (str != null && (str.contains("@") || str.contains("!") || str.contains("?") || str.contains(" "))) {
                setImageIconWithColor(noSplCharmg, false);
            } else {
                setImageIconWithColor(noSplCharmg, true);
            }
        } else {
            setImageIconWithColor(noSplCharmg, true);
        }

    }

    /**
     * Passed icons get the "I" text, the first color, 16sp and no padding. Failed icons get "u",
     * the second color, 12sp and 2dp of padding on each side.
     */
    private void setImageIconWithColor(MenuIconTextView passwordIcon, boolean showRightImg) {
        float scale = getResources().getDisplayMetrics().density;
        // Converts 2dp to pixels and rounds to nearest. At density 3.0 this gives 2 × 3 + 0.5 =
        // 6.5, which truncates to 6 px.
        int padding_in_px = (int) (2 * scale + 0.5f);
        if (showRightImg) {
            passwordIcon.setText("I");
            passwordIcon.setTextColor(Color.parseColor("#347814"));
            passwordIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            passwordIcon.setPadding(0, 0, 0, 0);
        } else {
            passwordIcon.setText("u");
            passwordIcon.setTextColor(Color.parseColor("#666666"));
            passwordIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            passwordIcon.setPadding(padding_in_px, padding_in_px, padding_in_px, padding_in_px);
        }
    }

    /**
     * Checks run in order and only the first failure is flagged. Focus moves to that field and the
     * other field's error is cleared. The rule check here is the presenter's
     * isValidRegisterPassword, not the Util.isValidPassword used on blur.
     */
    private boolean validateResetPassword() {
        boolean isvalid = false;
        // A non-empty password that fails the rules is caught before the empty check, so each case
        // gets its own message.
        if (!newPassword.getText().toString().isEmpty() && !loginPresenter.isValidRegisterPassword(newPassword.getText().toString())) {
            newPasswdLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidNewPasswd.setVisibility(View.VISIBLE);
            newPwdLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            invalidNewPasswd.setText(getString(R.string.password_invalid));
            newPassword.requestFocus();
            resetNewPasswordErrors(newPassword);
        } else if (newPassword.getText().toString().isEmpty()) {
            newPasswdLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidNewPasswd.setText(getString(R.string.blank_field));
            invalidNewPasswd.setVisibility(View.VISIBLE);
            newPwdLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            newPassword.requestFocus();
            resetNewPasswordErrors(newPassword);
        } else if (confrmNewPassword.getText().toString().isEmpty()) {
            confrmNewPasswdLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidNewConfrmPasswd.setText(getString(R.string.blank_field));
            invalidNewConfrmPasswd.setVisibility(View.VISIBLE);
            newConfrmPwdLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            confrmNewPassword.requestFocus();
            resetNewPasswordErrors(confrmNewPassword);
        } else if (!confrmNewPassword.getText().toString().equals(newPassword.getText().toString())) {
            confrmNewPasswdLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidNewConfrmPasswd.setText("passwords do not match");
            invalidNewConfrmPasswd.setVisibility(View.VISIBLE);
            newConfrmPwdLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            confrmNewPassword.requestFocus();
            resetNewPasswordErrors(confrmNewPassword);
        } else {
            isvalid = true;
        }
        return isvalid;
    }

    /**
     * Undoes the error styling on whichever of the two new-password fields isn't skipField,
     * matched by view id.
     */
    private void resetNewPasswordErrors(TextView skipField) {
        //reset errors
        if (confrmNewPassword != null && skipField.getId() != confrmNewPassword.getId()) {
            confrmNewPasswdLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
            invalidNewConfrmPasswd.setVisibility(View.GONE);
            newConfrmPwdLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
        }
        if (newPassword != null && skipField.getId() != newPassword.getId()) {
            newPasswdLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
            invalidNewPasswd.setVisibility(View.GONE);
            newPwdLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
        }
    }

    /**
     * @param passwordreset : is password reset successfull, if true display a
     *                      toast message
     */
    @Override
    public void dismissLoginPage(boolean passwordreset) {
        // Puts the sign-in section and the default titles back. It also resets the inner sections
        // so the next forgot flow starts on the reset-link form.
        parentFrag.mSlidingTabLayout.updateTitle(defaultTitle);
        loginLayout.setVisibility(View.VISIBLE);
        forgotPasswordLayout.setVisibility(View.GONE);
        resetPasswordLinkLayout.setVisibility(View.VISIBLE);
        setNewPasswordLayout.setVisibility(View.GONE);
        tokenInvalidLayout.setVisibility(View.GONE);
        if (passwordreset) {
            // The success banner is a layout, hidden again by the passwd_reset_toast_close button
            // in onClick.
            passwordResetToast.setVisibility(View.VISIBLE);
        }
        // Cleared so that building the view again doesn't restart token validation.
        showSetPasswordScreen = false;
    }

    /**
     * Tells the user a DTS password was set; OK pops the login screen.
     */
    @Override
    public void dismissLoginAfterDtsAlert() {
        AlertDialog.Builder alertDialogbuilder = new AlertDialog.Builder(getActivity());
        alertDialogbuilder.setMessage(getResources().getString(R.string.password_set) + " " + getResources().getString(R.string.password_set2)).setTitle("Set Password");
        alertDialogbuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                popLoginScreen();
            }
        });
        alertDialogbuilder.create().show();
    }

    /**
     * Looks up the account state for the email in the login field, using the shared pd through
     * show and hideProgressDialog. A state of "S", matched without regard to case, while attached
     * and with DTS enabled, switches straight to the DTS form of the forgot section.
     */
    private void checkDTSaccount() {

        UserStateTask userStateTask = new UserStateTask() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgressDialog("loading...");
            }

            @Override
            protected void onPostExecute(HashMap<String, String> dtsResponse) {
                super.onPostExecute(dtsResponse);
                hideProgressDialog();
                // A null response or a missing state leaves the sign-in section as it is.
                if (dtsResponse != null && dtsResponse.get("state") != null && dtsResponse.get("state").equalsIgnoreCase("S")) {
                    if (getActivity() != null && isDTSEnabled()) {
                        isDTSuser = true;
                        forgotPassword(AndroidConstants.Str_DTS_route, null);
                        hideKeyboard();

                    }
                }
            }
        };
        userStateTask.execute(mLoginEmail.getText().toString());
    }

    /**
     * Always makes the container visible. The image is loaded from the check-auth model's captcha
     * src only when the model, its response and its captcha data are all present; otherwise the
     * image view stays as it was.
     */
    @Override
    public void showCaptcha(boolean isShowReponse) {
        captchaContainer.setVisibility(View.VISIBLE);
        ImageView captcha = (ImageView) captchaContainer.findViewById(R.id.captcha_image);
        CheckAuthModel checkAuthModel = loginPresenter.getCheckAuthModel();
        if (checkAuthModel != null && checkAuthModel.getResponse() != null && checkAuthModel.getResponse().getShcCaptchaData() != null) {
            String imagesource = checkAuthModel.getResponse().getShcCaptchaData().getSrc();
            AQuery aq = new AQuery(getContext());
            aq.id(captcha).image(imagesource);
        }

    }

}
