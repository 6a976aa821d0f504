/*
 * Runs a login fragment that switches between a sign-in form, a forgot-password form, a
 * set-new-password form and a token-expired panel by changing layout visibility inside one
 * inflated view. Text watchers and focus listeners clear or raise inline field errors, and onClick
 * sends button taps into login, reset-email or set-password requests, which go either to the
 * sign-in presenter or to background tasks. When a captcha is needed, the user either types it
 * into a native captcha field backed by the check-auth response or gets it from a web page; the
 * public receivedCaptchaResp method takes that result and carries on with the login or the reset.
 * The auth token, the logon id and the set-password flag must be supplied before the view is
 * created, because initViews starts token validation from them. Tab header titles are built in
 * onStart and pushed to the host through its sliding-tab interface as the screen changes.
 */
package com.android.sears.login.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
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
import android.util.Log;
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

import androidx.core.content.ContextCompat;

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
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.LoginContract;
import com.android.sears.login.model.CCILLoginNetworkService;
import com.android.sears.login.presenter.CcilSignInPresenter;
import com.android.sears.login.presenter.SignInPresenter;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements the click and focus listener interfaces itself, so one onClick switch and one
 * onFocusChange switch, both keyed on view id, handle every view registered with this fragment as
 * its listener.
 */
public class NewLoginFragment extends LoginBaseFragment implements View.OnClickListener, View.OnFocusChangeListener {

    private static final String TAG = NewLoginFragment.class.getSimpleName();
    private TextView loginCaptchaLabel;
    private TextView invalidCaptcha;
    private LinearLayout captchaContainer;
    /**
     * Checklist of password rules, shown only while the new-password field has focus and hidden
     * again on blur.
     */
    LinearLayout passwordValidationView;
    private EditText mLoginEmail;
    private CheckBox mRememberEmail;
    private Button loginButton;
    private TextView loginEmaillabel;
    private TextView loginterms;
    private LinearLayout forgotpasswordCaptchaContainer;
    private TextView invalidPassword;
    private TextView invalidEmail;
    private LinearLayout loginPasswordLayout;
    private EditText mLoginPassword;
    private TextView loginPasswordlabel;
    private TextView hideShowPassword;
    private TextView forgotPasswordLabel;
    private LinearLayout loginLayout;
    private LinearLayout resetPasswordLinkLayout;
    private LinearLayout forgotPasswordLayout;
    private TextView resetEmaillabel;
    private TextView invalidResetEmail;
    private EditText mForgotEmail;
    private Button resetPasswordCancelBtn;
    private Button resetPasswordBtn;
    /**
     * Reset token set through setAuthTokenANdLogonId; setNewPassword validates it, set-password
     * submits send it, and the DTS resend passes it as the second argument to sendEmailForDTSuser.
     */
    String auth_token;
    /**
     * Logon id from the same setter; it is the username for resends and for captcha-driven resets,
     * and a null value makes resetPassword fall back to the forgot-email field.
     */
    String logonId;
    TextView newPasswdLabel;
    TextView confrmNewPasswdLabel;
    TextView invalidNewPasswd;
    TextView invalidNewConfrmPasswd;
    TextView showHideNewPasswd;
    TextView showHideNewConfrmPasswd;
    EditText newPassword;
    LinearLayout setNewPasswordLayout;
    LinearLayout newPwdLayout;
    LinearLayout newConfrmPwdLayout;
    EditText confrmNewPassword;
    Button resendPwdReset;
    /**
     * Status icons for the four new-password rules, each redrawn by passwordValidation through
     * setImageIconWithColor.
     */
    MenuIconTextView repeatedcharImg;
    MenuIconTextView noSplCharmg;
    MenuIconTextView minSixCharImg;
    MenuIconTextView numAndLetterImg;
    LinearLayout tokenInvalidLayout;
    Button resetPwdSubmit;
    Button resetPwdCancel;
    LinearLayout passwordResetToast;
    SignInPresenter signInPresenter;
    private TextView forgotCaptchaLabel;
    private TextView forgotInvalidCaptcha;
    private EditText mLogincaptcha;
    private EditText mForgotPasswordcaptcha;
    /**
     * Last route given to forgotPassword; sendCaptchaToResetPassword reads it to choose between
     * the plain reset request and the DTS email request.
     */
    private String route;
    /**
     * Host activity cast in onAttach; it stays null when the host does not implement the
     * interface.
     */
    private LoginContract.slidingTabInterface slidingTabInterface;
    /**
     * Kept from onAttach so that validation styling and the reset result dialog have an Activity
     * context of their own.
     */
    Activity activity;
    /**
     * Must be set before onCreateView, because initViews reads it once to decide whether to start
     * token validation.
     */
    public boolean showSetPasswordScreen = false;
    boolean calledSecondTime = false;
    private TextView resetHeaderMsg;
    /**
     * Two-entry title sets for the host's tab header, filled in onStart: newtitle is for the reset
     * screen, defaultTitle for sign-in and dtstitle for the DTS set-password screen.
     */
    String[] newtitle = new String[2];
    String[] defaultTitle = new String[2];
    String[] dtstitle = new String[2];
    private TextView forgotEmailText;
    /**
     * True while the forgot-password layout is in DTS mode; in that mode the reset button skips
     * email validation and opens the web captcha.
     */
    boolean isDTSuser = false;
    /**
     * Chooses the DTS presenter calls over the plain ones for set-password submit, resend and
     * captcha-driven reset emails.
     */
    boolean isFromDts = false;

    /**
     * Shared progress dialog, created in initViews and shown or dismissed by the reset-password
     * task.
     */
    public ProgressDialog pd;

    public boolean isShowSetPasswordScreen() {
        return showSetPasswordScreen;
    }

    public void setShowSetPasswordScreen(boolean showSetPasswordScreen) {
        this.showSetPasswordScreen = showSetPasswordScreen;
    }

    @Override
    protected String getPreLoginCaptchaReason() {
        // The reason follows whichever form is showing: a visible forgot-password layout means a
        // reset, and anything else, including a view not yet created, means a login.
        if (forgotPasswordLayout != null && forgotPasswordLayout.getVisibility() == View.VISIBLE) {
            return "Reset Password";
        } else {
            return "Pre Login";
        }
    }

    /**
     * Packs the two captcha flags into the fragment's argument bundle under these keys, so they
     * are restored along with the fragment.
     */
    public static NewLoginFragment newInstance(boolean isCaptchaNeeded, boolean isShcCaptcha) {
        Bundle args = new Bundle();
        args.putBoolean("isCaptchaNeeded", isCaptchaNeeded);
        args.putBoolean("isShcCaptcha", isShcCaptcha);
        NewLoginFragment fragment = new NewLoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_new_login, container, false);
        // The presenter has to exist before initViews runs, because initViews asks it for the
        // terms text spannable.
        signInPresenter = getPresenter();
        initViews(view);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebuilt on every start from string resources; all three sets share the join title in
        // slot 1 and differ only in slot 0.
        newtitle[0] = getString(R.string.reset_password_text);
        newtitle[1] = getString(R.string.join_for_free_button_text);
        defaultTitle[0] = getString(R.string.sign_in_button_text);
        defaultTitle[1] = getString(R.string.join_for_free_button_text);
        dtstitle[0] = getString(R.string.set_password_text);
        dtstitle[1] = getString(R.string.join_for_free_button_text);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is guarded so that a non-Activity context leaves the field null instead of
        // throwing.
        if (context instanceof Activity){
            activity = (Activity) context;
        }
        // If the host does not implement the tab interface, the exception is only printed and
        // slidingTabInterface keeps its earlier value, null on first attach.
        try {
            slidingTabInterface = (LoginContract.slidingTabInterface) context;
        }catch (ClassCastException e){
            e.printStackTrace();
        }
    }

    /**
     * Shared watcher for the login email, login password, login captcha and forgot-email fields;
     * as soon as the user edits one of them, it clears that field's error text and restores its
     * normal colours.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The ContextCompat lookups below need a live activity, so edits that arrive after
            // detach or during finishing are ignored.
            if (getActivity() == null || getActivity().isFinishing()) {
                //fragment not attached to activity, do nothing
            } else {

                // The callback gets the edited text but not the field, so it compares hash codes
                // with each field's current text to find which field fired, checking them in this
                // fixed order.
                if (mLoginEmail != null && mLoginEmail.getText().hashCode() == s.hashCode()) {
                    loginEmaillabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                    invalidEmail.setVisibility(View.GONE);
                    // View.setBackground only exists from Jelly Bean onward; older releases use
                    // the deprecated setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        mLoginEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
                    } else {
                        mLoginEmail.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
                    }
                } else if (mLoginPassword != null && mLoginPassword.getText().hashCode() == s.hashCode()) {
                    loginPasswordlabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        loginPasswordLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
                    } else {
                        loginPasswordLayout.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
                    }
                    invalidPassword.setVisibility(View.GONE);
                } else if (mForgotEmail != null && mForgotEmail.getText().hashCode() == s.hashCode()) {
                    resetEmaillabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        mForgotEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
                    } else {
                        mForgotEmail.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
                    }
                    invalidResetEmail.setVisibility(View.GONE);
                } else if (mLogincaptcha != null && mLogincaptcha.getText().hashCode() == s.hashCode()) {
                    loginCaptchaLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        mLogincaptcha.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
                    } else {
                        mLogincaptcha.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
                    }
                    invalidCaptcha.setVisibility(View.GONE);

                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Applies the same error clearing as textWatcher to the forgot-password captcha field, the
     * only field this watcher is attached to in initViews.
     */
    private TextWatcher forgotPasswordTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (getActivity() == null || getActivity().isFinishing()) {
                //fragment not attached to activity, do nothing
            } else {

                if (mForgotEmail != null && mForgotEmail.getText().hashCode() == s.hashCode()) {
                    resetEmaillabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        mForgotEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
                    } else {
                        mForgotEmail.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
                    }
                    invalidResetEmail.setVisibility(View.GONE);
                } else if (mForgotPasswordcaptcha != null && mForgotPasswordcaptcha.getText().hashCode() == s.hashCode()) {
                    forgotCaptchaLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        mForgotPasswordcaptcha.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
                    } else {
                        mForgotPasswordcaptcha.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
                    }
                    forgotInvalidCaptcha.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Watches both new-password fields; edits to the first one also refresh the rule checklist on
     * every keystroke.
     */
    private TextWatcher resetPwdTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (getActivity() == null || getActivity().isFinishing()) {
                //fragment not attached to activity, do nothing
            } else {
                if (newPassword != null && newPassword.getText().hashCode() == s.hashCode()) {
                    newPasswdLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                    // Validation runs before the error is hidden, so the checklist matches the
                    // text the user just typed.
                    passwordValidation(newPassword.getText().toString());
                    invalidNewPasswd.setVisibility(View.GONE);
                    newPwdLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
                } else if (confrmNewPassword != null && confrmNewPassword.getText().hashCode() == s.hashCode()) {
                    confrmNewPasswdLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                    invalidNewConfrmPasswd.setVisibility(View.GONE);
                    newConfrmPwdLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Looks up and wires every view in the inflated layout, applies fonts and styled labels,
     * restores the remembered email and ends by configuring the captchas; the forgot-password
     * captcha views must be bound before showForgotPasswordCaptcha uses them.
     */
    private void initViews(View view) {
        captchaContainer = (LinearLayout) view.findViewById(R.id.captchaContainer);
        mLogincaptcha = (EditText) captchaContainer.findViewById(R.id.captchaText);
        mLogincaptcha.addTextChangedListener(textWatcher);
        mLogincaptcha.setOnFocusChangeListener(this);
        loginCaptchaLabel = (TextView) captchaContainer.findViewById(R.id.captcha_label);
        invalidCaptcha = (TextView) captchaContainer.findViewById(R.id.invalid_capcha_text);
        // This HTML-parsed label is replaced a few lines below by the styled spannable.
        loginCaptchaLabel.setText(Html.fromHtml(getString(R.string.captcha_label), null, null));
        String label = getString(R.string.captcha_label);
        String required = " " + getString(R.string.required);
        SpannableString spannableString = new SpannableString(label + required);
        // Typefaces are loaded from the app's assets each time; the same font files are loaded
        // again for the other labels and buttons.
        Typeface openSansRegularcustomFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Regular.ttf");
        Typeface openSansItalicCustomFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Italic.ttf");
        // Builds label plus suffix in one span string; with a 7-character label and a 9-character
        // suffix, the regular font covers 0 to 7, while 7 to 16 gets 85 percent size and the
        // italic font.
        spannableString.setSpan(new CustomTypefaceSpan("", openSansRegularcustomFont), 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(0.85f), label.length(), (label.length() + required.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new CustomTypefaceSpan("", openSansItalicCustomFont), label.length(), (label.length() + required.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginCaptchaLabel.setText(spannableString);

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

        mRememberEmail.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Regular.ttf"));
        // The checkbox listener only sends tracking events; the remembered email is saved in
        // isValidLogin, and only after a login form passes validation.
        mRememberEmail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    OmnitureUtils.trackLoginAction("Login Page", "Remember My Email CheckboxSelected");
                } else {
                    OmnitureUtils.trackLoginAction("Login Page", "Remember My Email CheckboxUnselected");
                }

            }
        });


        loginButton = (Button) view.findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);
        // The button font depends on the build's store name constant, with one font for the single
        // store name tested here and another for every other store.
        if(AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
            loginButton.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Semibold.ttf"));
        }
        else{
            loginButton.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/pt-sans-narrow-bold.ttf"));
        }
        loginterms = (TextView) view.findViewById(R.id.login_terms);

        // The terms text comes from the presenter as a spannable; LinkMovementMethod is what makes
        // its link spans respond to taps.
        SpannableStringBuilder textSpan = signInPresenter.makeSpannable("login");

        loginterms.setText(textSpan);
        loginterms.setMovementMethod(LinkMovementMethod.getInstance());

        // Created once per view, so the reset task reuses one dialog across repeated requests.
        pd = new ProgressDialog(getActivity());

        loginLayout = (LinearLayout) view.findViewById(R.id.sign_in_layout);
        // Sign-in is the initial screen; the other layouts appear only through forgotPassword,
        // setNewPassword or the captcha routing.
        loginLayout.setVisibility(View.VISIBLE);

        forgotPasswordLayout = (LinearLayout) view.findViewById(R.id.forgot_password_layout);
        resetPasswordLinkLayout = (LinearLayout) forgotPasswordLayout.findViewById(R.id.send_reset_password_link_layout);
        resetHeaderMsg = (TextView) forgotPasswordLayout.findViewById(R.id.reset_msg);
        resetHeaderMsg.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Regular.ttf"));
        mForgotEmail = (EditText) forgotPasswordLayout.findViewById(R.id.forgot_email);
        // The forgot-email field shares the general textWatcher, whose third branch clears its
        // error.
        mForgotEmail.addTextChangedListener(textWatcher);
        invalidResetEmail = (TextView) forgotPasswordLayout.findViewById(R.id.invalid_reset_email_text);
        resetEmaillabel = (TextView) forgotPasswordLayout.findViewById(R.id.reset_email);
        forgotEmailText = (TextView) forgotPasswordLayout.findViewById(R.id.forgot_mail_textView);
        resetPasswordCancelBtn = (Button) forgotPasswordLayout.findViewById(R.id.btn_forgot_cancel);
        resetPasswordCancelBtn.setOnClickListener(this);
        if(AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
            resetPasswordCancelBtn.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Semibold.ttf"));
        }
        else{
            resetPasswordCancelBtn.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/pt-sans-narrow-bold.ttf"));
        }
        resetPasswordBtn = (Button) forgotPasswordLayout.findViewById(R.id.btn_reset);
        resetPasswordBtn.setOnClickListener(this);
        if(AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
            resetPasswordBtn.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Semibold.ttf"));
        }
        else{
            resetPasswordBtn.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/pt-sans-narrow-bold.ttf"));
        }

        // A non-empty saved value both fills the email field and re-checks the box, so the next
        // valid login saves it again.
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

        // The new-password field has its own focus listener instead of this fragment's, so the
        // shared onFocusChange switch never sees it.
        newPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (view.hasFocus()) {
                    passwordValidation(newPassword.getText().toString());
                    passwordValidationView.setVisibility(View.VISIBLE);
                }

                if (!view.hasFocus()) {
                    passwordValidationView.setVisibility(View.GONE);
                    // On blur an empty field is not flagged; the blank case is left to
                    // validateResetPassword at submit time.
                    if (!newPassword.getText().toString().isEmpty() && !Util.isValidPassword(newPassword.getText().toString())) {
                        newPasswdLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
                        invalidNewPasswd.setText("invalid password ");
                        invalidNewPasswd.setVisibility(View.VISIBLE);
                        newPwdLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
                    }
                }
            }
        });

        noSplCharmg = (MenuIconTextView) view.findViewById(R.id.no_space_or_special_char_img);
        minSixCharImg = (MenuIconTextView) view.findViewById(R.id.min_6_char_img);
        numAndLetterImg = (MenuIconTextView) view.findViewById(R.id.numbers_and_letters_char_img);
        repeatedcharImg = (MenuIconTextView) view.findViewById(R.id.no_more_3_repeated_char_img);
        tokenInvalidLayout = (LinearLayout) view.findViewById(R.id.token_expired_layout);
        resendPwdReset = (Button) view.findViewById(R.id.resend_pwd_reset_link);
        resendPwdReset.setOnClickListener(this);
        passwordResetToast = (LinearLayout) view.findViewById(R.id.password_reset_message_layout);
        MenuIconTextView closeToast = (MenuIconTextView) view.findViewById(R.id.passwd_reset_toast_close);
        closeToast.setOnClickListener(this);

        // Token validation starts only when the flag was set before view creation; setNewPassword
        // runs asynchronously and changes the layouts when it finishes.
        if (showSetPasswordScreen) {
            setNewPassword();
        }

        forgotpasswordCaptchaContainer = (LinearLayout) forgotPasswordLayout.findViewById(R.id.forgotpasswordcaptchaContainer);
        // The forgot captcha views are bound first, because the branch below may show that
        // container right away.
        setForgotPasswordCaptcha();
        // With the native captcha, both captcha containers are shown and their images loaded;
        // otherwise both stay hidden and the web captcha is used instead.
        if (isSHCCaptcha()) {
            showCaptcha(false);
            showForgotPasswordCaptcha(false);
        } else {
            captchaContainer.setVisibility(View.GONE);
            forgotpasswordCaptchaContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The forgot form contains a second copy of the captcha block, so its views are looked up
     * inside their own container to keep them apart from the login captcha views with the same
     * ids.
     */
    private void setForgotPasswordCaptcha() {
        mForgotPasswordcaptcha = (EditText) forgotpasswordCaptchaContainer.findViewById(R.id.captchaText);
        forgotpasswordCaptchaContainer.setVisibility(View.GONE);
        mForgotPasswordcaptcha.addTextChangedListener(forgotPasswordTextWatcher);
        mForgotPasswordcaptcha.setOnFocusChangeListener(this);
        forgotCaptchaLabel = (TextView) forgotpasswordCaptchaContainer.findViewById(R.id.captcha_label);
        forgotInvalidCaptcha = (TextView) forgotpasswordCaptchaContainer.findViewById(R.id.invalid_capcha_text);
        forgotCaptchaLabel.setText(Html.fromHtml(getString(R.string.captcha_label), null, null));
        String label = getString(R.string.captcha_label);
        String required = " " + getString(R.string.required);
        SpannableString spannableString = new SpannableString(label + required);
        Typeface openSansRegularcustomFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Regular.ttf");
        Typeface openSansItalicCustomFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Italic.ttf");
        spannableString.setSpan(new CustomTypefaceSpan("", openSansRegularcustomFont), 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(0.85f), label.length(), (label.length() + required.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new CustomTypefaceSpan("", openSansItalicCustomFont), label.length(), (label.length() + required.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        forgotCaptchaLabel.setText(spannableString);

    }

    @Override
    public void onClick(View view) {
        // Each case is chosen by the id of the tapped view; ids that have no case are ignored.
        switch (view.getId()) {

            case R.id.btn_login:
                startLogin();
                break;

            case R.id.login_hide_show_password:
                // The toggle state is read from the label text itself: "show" switches to plain
                // text and relabels the toggle "hide", and any other label switches back.
                if (hideShowPassword.getText().toString().equalsIgnoreCase("show")) {
                    hideShowPassword.setText("hide");
                    mLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    OmnitureUtils.trackLoginAction("Login Page", "Login Page show password");
                } else {
                    hideShowPassword.setText("show");
                    mLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    OmnitureUtils.trackLoginAction("Login Page", "Login Page hide password");
                }

                // Puts the cursor back at the end after the transformation change, so typing
                // continues after the last character.
                mLoginPassword.setSelection(mLoginPassword.getText().length());
                break;

            case R.id.forgot_password:
                // The tab header changes before the layout switch, so the title matches the reset
                // form.
                slidingTabInterface.changeTabHeader(newtitle);
                forgotPassword(AndroidConstants.Str_reset_route, null);
                break;

            case R.id.btn_reset:
                // In DTS mode no email is typed, so the request goes straight to the web captcha
                // page.
                if(isDTSuser){
                    ((LoginActivity)getActivity()).loadWebViewInLogin(RoutingConstants.INDEX+"captcha");
                    OmnitureUtils.trackDTSAction("Send Password Email","Continue");
                }
                else {
                    if (isValidReset()) {
                        if (isSHCCaptcha()) {
                            // An empty captcha sends nothing here; isValidReset has already
                            // returned false and shown the blank-captcha error in that case.
                            if (!mForgotPasswordcaptcha.getText().toString().equalsIgnoreCase("")) {
                                // The captcha key and the typed answer are sent together, and only
                                // when the check-auth response carries captcha data; without it
                                // the tap sends no request.
                                if (getCheckAuthModelResp() != null && getLoginPresenter().getCheckAuthModel().getResponse() != null
                                        && getCheckAuthModelResp().getResponse() != null && getCheckAuthModelResp().getResponse().getShcCaptchaData() != null) {
                                    signInPresenter.setCaptchaText(getCheckAuthModelResp().getResponse().getShcCaptchaData().getKey());
                                    signInPresenter.setShcCaptchaText(mForgotPasswordcaptcha.getText().toString());
                                    sendCaptchaToResetPassword(mForgotPasswordcaptcha.getText().toString());
                                }
                            }
                        } else {
                            // Clearing the native captcha text before opening the web captcha
                            // keeps a stale typed answer out of the next request.
                            signInPresenter.setShcCaptchaText("");
                            ((LoginActivity) getActivity()).loadWebViewInLogin(RoutingConstants.INDEX + "captcha");
                        }
                        // The tracking event is sent for every reset that passed validation,
                        // including one where no request went out because captcha data was
                        // missing.
                        OmnitureUtils.trackDTSAction("Send Password Email","Continue");
                    }
                }
                break;

            case R.id.btn_forgot_cancel:
                // Cancel only swaps the layouts back and restores the default tab titles; it
                // leaves the typed email in place.
                OmnitureUtils.trackLoginAction("Forgot password Page", "Forgot password Page cancel clicked");
                OmnitureUtils.trackDTSAction("Send Password Email","Cancel");
                slidingTabInterface.changeTabHeader(defaultTitle);
                if (null != loginLayout)
                    loginLayout.setVisibility(View.VISIBLE);
                if (null != forgotPasswordLayout)
                    forgotPasswordLayout.setVisibility(View.GONE);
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

            case R.id.reset_pwd_submit:
                // The password goes to the presenter only after every local check passes, and the
                // DTS flag decides which presenter call sends it.
                if (validateResetPassword()) {
                    if(isFromDts){
                        signInPresenter.setPasswordForDtsUser(auth_token, newPassword.getText().toString());
                    }
                    else{
                        signInPresenter.setNewPassword(auth_token, newPassword.getText().toString());
                    }
                    OmnitureUtils.trackDTSAction("Set Password","Submit");
                }
                break;

            case R.id.resend_pwd_reset_link:
                // A resend with the plain flow calls resetPassword without the native captcha and
                // without a captcha value.
                if(isFromDts){
                    signInPresenter.sendEmailForDTSuser(logonId,auth_token);
                }
                else{
                    resetPassword(false, logonId, null);
                }
                break;

            case R.id.passwd_reset_toast_close:
                passwordResetToast.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Validates the login form, then either logs in directly or routes through the native or web
     * captcha, depending on the captcha flags.
     */
    public void startLogin() {
        // The button stays disabled for 4000 ms to absorb repeated taps, and the posted runnable
        // re-enables it whatever the outcome of the login.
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
        if (isValidLogin()) {
            // Recording the page before the captcha branch lets the code that receives the captcha
            // result know a login started it.
            currentPage = "login";
            if (isCaptchaNeeded()) {
                if (isSHCCaptcha()) {
                    // The native captcha path needs both a typed answer and captcha data in the
                    // check-auth response; if either is missing, nothing is sent.
                    if (!mLogincaptcha.getText().toString().equalsIgnoreCase("")) {
                        if (getCheckAuthModelResp() != null && getCheckAuthModelResp().getResponse() != null
                                && getCheckAuthModelResp().getResponse().getShcCaptchaData() != null) {
                            signInPresenter.setCaptchaText(getCheckAuthModelResp().getResponse().getShcCaptchaData().getKey());
                            signInPresenter.setShcCaptchaText(mLogincaptcha.getText().toString());
                            doLogin();
                        }
                    }
                } else {
                    // Without the native captcha, the web captcha page is opened and the login
                    // continues later through receivedCaptchaResp.
                    signInPresenter.setShcCaptchaText("");
                    ((LoginActivity) getActivity()).loadWebViewInLogin(RoutingConstants.INDEX + "captcha");
                }
            } else {
                doLogin();
            }
        }
    }

    /**
     * Must be called before onCreateView when the set-password screen is wanted, because
     * setNewPassword sends these values as soon as the view is built.
     */
    public void setAuthTokenANdLogonId(String authToken, String logonId,boolean isFromDts) {
        this.auth_token = authToken;
        this.logonId = logonId;
        this.isFromDts = isFromDts;
    }

    /**
     * A null email leaves the field unchanged; otherwise the cursor is moved to the end of the new
     * text.
     */
    public void setLoginEmail(String email){
        if(email!=null){
            mLoginEmail.setText(email);
            mLoginEmail.setSelection(mLoginEmail.getText().length());
        }
    }

    /**
     * Configures the forgot-password layout for the reset route, which shows an editable email
     * field, or for any other route, which shows a fixed DTS email with a continue button.
     */
    public void forgotPassword(String route, String email) {
        this.route = route;
        // Only the reset route constant, compared without regard to case, selects the editable
        // email form; a null or different route selects DTS mode.
        if (route != null && AndroidConstants.Str_reset_route.equalsIgnoreCase(route)) {
            currentVisiblePage = "Forgot password Page";
            OmnitureUtils.trackBasicPageView("Login Page", "Forgot password Page");
            OmnitureUtils.trackLoginAction("Login Page", "Reset Password Button clicked");
            loginLayout.setVisibility(View.GONE);
            forgotPasswordLayout.setVisibility(View.VISIBLE);

            forgotEmailText.setVisibility(View.GONE);
            mForgotEmail.setVisibility(View.VISIBLE);
            resetPasswordBtn.setText(getString(R.string.reset_password_submit));
            isDTSuser = false;

        } else {
            // The reset route sets this back to false. While it is set, the reset button
            // always goes to the web captcha.
            isDTSuser = true;
            slidingTabInterface.changeTabHeader(dtstitle);
            loginLayout.setVisibility(View.GONE);
            resetHeaderMsg.setText(getString(R.string.set_pwd_dts_message));
            forgotPasswordLayout.setVisibility(View.VISIBLE);
            // The DTS email defaults to whatever is in the login field, and a non-empty email
            // argument replaces it.
            if(mLoginEmail!=null && mLoginEmail.getText().toString()!=null){
                forgotEmailText.setText(mLoginEmail.getText());
            }
            if(email!=null && !email.isEmpty()){
                forgotEmailText.setText(email);
            }
            forgotEmailText.setVisibility(View.VISIBLE);
            mForgotEmail.setVisibility(View.GONE);
            resetPasswordBtn.setText(getString(R.string.reset_password_continue));

        }
        // Loading the forgot captcha image here refreshes it each time the forgot form opens.
        if (isSHCCaptcha())
            showForgotPasswordCaptcha(false);
    }

    /**
     * Validates auth_token and logonId in the background and then shows either the set-password
     * form or the token-expired panel; both outcomes hide sign-in and keep the forgot layout
     * visible.
     */
    public void setNewPassword() {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        new ValidateAuthTokenTask() {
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
                // Only a non-null response with code 200 counts as a valid token.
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
        }.execute(auth_token, logonId);
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (!b) {
            switch (view.getId()) {
                case R.id.login_email:
                    // An invalid non-empty email is flagged on blur, while an empty one waits for
                    // submit.
                    if (!mLoginEmail.getText().toString().isEmpty() && !Util.isEmailValid(mLoginEmail.getText().toString())) {
                        invalidEmail.setText(getString(R.string.invalid_entry));
                        invalidEmail.setVisibility(View.VISIBLE);
                        mLoginEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
                        loginEmaillabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
                    }else if (!mLoginEmail.getText().toString().isEmpty() && Util.isEmailValid(mLoginEmail.getText().toString())) {
                        checkDTSaccount();
                    }
            }
        }
    }

    /**
     * Checks run in order (email format, email blank, password blank, then native captcha blank),
     * and each one stops at the first failure; for example, "abc" gives the invalid-entry error
     * and an empty field gives the blank-field error.
     */
    private boolean isValidLogin() {
        if (!mLoginEmail.getText().toString().isEmpty() && !signInPresenter.isValidEmail(mLoginEmail.getText().toString())) {
            invalidEmail.setText(getString(R.string.invalid_entry));
            mLoginEmail.setBackground(ContextCompat.getDrawable(activity, R.drawable.signin_edittext_error_background));
            invalidEmail.setVisibility(View.VISIBLE);
            loginEmaillabel.setTextColor(ContextCompat.getColor(activity, R.color.signin_fire_engine_red));
            return false;
        }
        if (mLoginEmail.getText().toString().isEmpty()) {
            invalidEmail.setText(getString(R.string.blank_field));
            mLoginEmail.setBackground(ContextCompat.getDrawable(activity, R.drawable.signin_edittext_error_background));
            invalidEmail.setVisibility(View.VISIBLE);
            loginEmaillabel.setTextColor(ContextCompat.getColor(activity, R.color.signin_fire_engine_red));
            return false;
        }
        // The password is only tested for emptiness here; any rule checks happen elsewhere.
        if (mLoginPassword.getText().toString().isEmpty()) {
            invalidPassword.setText(getString(R.string.blank_field));
            loginPasswordlabel.setTextColor(ContextCompat.getColor(activity, R.color.signin_fire_engine_red));
            invalidPassword.setVisibility(View.VISIBLE);
            loginPasswordLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.signin_edittext_error_background));
            return false;
        }
        if (isSHCCaptcha()) {
            if (mLogincaptcha.getText().toString().isEmpty()) {
                invalidCaptcha.setText(getString(R.string.blank_captcha_field));
                invalidCaptcha.setVisibility(View.VISIBLE);
                loginCaptchaLabel.setTextColor(ContextCompat.getColor(activity, R.color.signin_fire_engine_red));
                mLogincaptcha.setBackground(ContextCompat.getDrawable(activity, R.drawable.signin_edittext_error_background));
                return false;
            }
        }
        // The remembered email is saved or cleared only after all checks pass, so a failed attempt
        // leaves the stored preference unchanged.
        if (mRememberEmail.isChecked()) {

            Util.setStringSharedPreference(activity, "Remember Email", mLoginEmail.getText().toString());
        } else {
            Util.setStringSharedPreference(activity, "Remember Email", "");

        }

        return true;
    }

    /**
     * Same order as isValidLogin for the forgot form: email format, email blank, then the forgot
     * captcha when the native captcha is on.
     */
    private boolean isValidReset() {
        if (!mForgotEmail.getText().toString().isEmpty() && !signInPresenter.isValidEmail(mForgotEmail.getText().toString())) {
            resetEmaillabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidResetEmail.setText(getString(R.string.invalid_entry));
            mForgotEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            invalidResetEmail.setVisibility(View.VISIBLE);
            return false;
        }
        if (mForgotEmail.getText().toString().isEmpty()) {
            resetEmaillabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidResetEmail.setText(getString(R.string.blank_field));
            mForgotEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            invalidResetEmail.setVisibility(View.VISIBLE);
            return false;
        }
        if (isSHCCaptcha()) {
            if (mForgotPasswordcaptcha.getText().toString().isEmpty()) {
                forgotInvalidCaptcha.setText(getString(R.string.blank_captcha_field));
                forgotInvalidCaptcha.setVisibility(View.VISIBLE);
                forgotCaptchaLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
                mForgotPasswordcaptcha.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
                return false;
            }
        }
        return true;
    }

    /**
     * Optionally loads the web init page in the activity's web view, then starts authentication
     * through the presenter; nothing happens if the fragment is detached.
     */
    private void doLogin() {
        if (getActivity() != null) {
            currentPage = "login";
            // The web init page loads only when the activity's origin value is set and contains
            // none of "layaway", "checkout" or "cart".
            if (LoginActivity.from != null && !LoginActivity.from.contains("layaway") && !LoginActivity.from.contains("checkout") && !LoginActivity.from.contains("cart")) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String url = RoutingConstants.INDEX + RoutingConstants.MWEB_INIT;
                        ((LoginActivity) mContext).webView.loadUrl(url);
                    }
                });
            }
            // The email is trimmed before it is sent, but the password is sent exactly as typed.
            signInPresenter.authenticate(mLoginEmail.getText().toString().trim(), mLoginPassword.getText().toString());
        }
    }

    /**
     * Entry point for a captcha answer from the web page: it clears the captcha-needed flag and
     * resumes the reset or the login, depending on which form is visible.
     */
    public void receivedCaptchaResp(String captcha) {
        setCaptchaNeeded(false);
        currentPage = "";
        // The presenter is needed below; a null presenter means the view was never set up, so the
        // answer is only logged and dropped.
        if (signInPresenter == null) {
            Log.e(TAG, "Login fragment is already destroyed");
            return;
        }

        signInPresenter.setCaptchaText(captcha);
        if (forgotPasswordLayout != null && forgotPasswordLayout.getVisibility() == View.VISIBLE) {
            sendCaptchaToResetPassword(captcha);
        } else {
            doLogin();
        }
    }

    /**
     * On the reset route, DTS users get the DTS email call with the logon id, and others go
     * through resetPassword; any other route sends the DTS email to the address shown in the
     * forgot form.
     */
    private void sendCaptchaToResetPassword(String captcha) {
        if (route != null && AndroidConstants.Str_reset_route.equalsIgnoreCase(route)) {
            if(isFromDts){
                signInPresenter.sendEmailForDTSuser(logonId,captcha);
            }
            else{
                resetPassword(isSHCCaptcha(), logonId, captcha);
            }
        } else {
            signInPresenter.sendEmailForDTSuser(forgotEmailText.getText().toString(),captcha);
        }
    }

    /**
     * Sends a reset-password request for the given email, or for the forgot-form email when none
     * is given, and shows the outcome in an alert dialog.
     */
    private void resetPassword(final boolean isSHCCaptcha, String email, String captcha) {
        final String username;
        if (email == null) {
            username = mForgotEmail.getText().toString();
        } else {
            username = email;
        }
        // An invalid username puts an error on the forgot-email field and starts no task.
        if (Util.isEmailValid(username)) {

            // Both captcha values reach the task: the one passed in and the one already stored in
            // the presenter.
            ResetPasswordTask resetPasswordTask = new ResetPasswordTask(getActivity(), isSHCCaptcha, username, captcha, signInPresenter.getCaptchaText()) {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // The shared dialog is shown only if it is not already up, so overlapping
                    // requests reuse it.
                    if(pd != null && !pd.isShowing()) {
                        pd.setMessage("Please wait...");
                        pd.show();
                    }

                }

                @Override
                protected void onPostExecute(SALResponseModel salResponseModel) {
                    super.onPostExecute(salResponseModel);
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    // The dialog is built on the activity stored in onAttach instead of
                    // getActivity().
                    AlertDialog.Builder alertdialog = new AlertDialog.Builder(NewLoginFragment.this.activity);
                    String message = "";
                    String title = "Password Reset";
                    if (salResponseModel != null) {
                        // Codes 200 and 404 get the same "Check Your Email" dialog, and OK on it
                        // finishes the activity.
                        if (salResponseModel.getResponseCode() == 200 || salResponseModel.getResponseCode() == 404) {
                            message = getResources().getString(R.string.password_reset);
                            alertdialog.setMessage(message).setTitle("Check Your Email");
                            alertdialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                }
                            });
                            alertdialog.create().show();
                        } else {
                            message = salResponseModel.getErrorMessage();
                            // A 401 is shown as a captcha failure, with a message that depends on
                            // whether the native captcha was in use.
                            if (salResponseModel.getResponseCode() == 401) {
                                if (isSHCCaptcha)
                                    message = getContext().getString(R.string.blank_captcha_field);
                                else
                                    message = "Invalid captcha";
                                title = "Incorrect Entry";
                            }
                            alertdialog.setMessage(message).setTitle(title);
                            // Try again fetches a fresh captcha through the check-auth call
                            // instead of repeating the request.
                            alertdialog.setPositiveButton(getString(R.string.str_try_again), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    callCheckAuthToGetNewCaptcha();
                                }
                            });
                            alertdialog.create().show();
                            OmnitureUtils.trackDTSErrorAction("Send Password Email","",salResponseModel.getErrorMessage());
                        }
                    } else {
                        message = getResources().getString(R.string.login_service_failure);
                        alertdialog.setMessage(R.string.login_service_failure).setTitle(title);
                        alertdialog.setPositiveButton(getString(R.string.str_try_again), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                callCheckAuthToGetNewCaptcha();
                            }
                        });
                        alertdialog.create().show();
                        OmnitureUtils.trackDTSErrorAction("Send Password Email","",message);
                    }
                }
            };
            // When offline, the task is built but not executed, and the user sees a short toast.
            if (RestClient.isOnline(getActivity())) {
                resetPasswordTask.execute();
            } else {
                Toast.makeText(getActivity(), "No Network Connection", Toast.LENGTH_SHORT).show();
            }
        } else {
            mForgotEmail.setError(getString(R.string.invalid_email));
        }
    }

    /**
     * Asks the host for a new check-auth call, using the stored cart id or an empty string, and
     * clears the login captcha field; the forgot captcha field is left as it is.
     */
    private void callCheckAuthToGetNewCaptcha() {
        if (signInPresenter != null) {
            String cartId = PreferenceManager.getDefaultSharedPreferences(mContext).getString("cartid", "");
            initAuthChkInterface.callInitAuthChk(cartId);
            clearCaptchaField();
        }
    }

    @Override
    public void removeContents() {
        // The fields are kept only when a presenter exists and reports that content should stay;
        // with no presenter they are cleared.
        if (signInPresenter != null && !signInPresenter.isContentToBeRemove()) {
            return;
        }

        if (mLoginEmail != null)
            mLoginEmail.setText("");
        if (mLoginPassword != null)
            mLoginPassword.setText("");
        if (mLogincaptcha != null)
            mLogincaptcha.setText("");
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
     * Progress display is delegated to the hosting LoginActivity, so this fragment has to live
     * inside that activity.
     */
    @Override
    public void showProgressDialog(String msg) {
        ((LoginActivity) mContext).showProgressDialog(msg);
    }

    @Override
    public void hideProgressDialog() {
        ((LoginActivity) mContext).hideProgressDialog();
    }

    /**
     * Updates the four rule icons from the current new-password text. For example, "aaaa12" fails
     * the repeat rule, "abc12" fails the six-character minimum, "abcdef" fails the
     * digit-and-letter rule and "abc 123" fails the special-character rule.
     */
    private void passwordValidation(String password) {
        String trimmedPassword = password.trim();
        // Matches any character followed by three or more copies of itself, so four in a row fail
        // and three pass; with CASE_INSENSITIVE the back-reference also matches "aAaA".
        Pattern patteren = Pattern.compile("(.)\\1{3,}", Pattern.CASE_INSENSITIVE);
        Matcher matcher = patteren.matcher(trimmedPassword);
        if (!matcher.find()) {
            setImageIconWithColor(repeatedcharImg, true);
        } else {
            setImageIconWithColor(repeatedcharImg, false);
        }
        // An empty input shows the repeat rule as passed.
        if (null!=password && password.length() == 0)
            setImageIconWithColor(repeatedcharImg, true);

        // Length is measured after trimming, so "  abc12 " counts as 5 characters and fails.
        if (trimmedPassword.length() < 6) {
            setImageIconWithColor(minSixCharImg, false);
        } else {
            setImageIconWithColor(minSixCharImg, true);
        }
        // The lookaheads need at least one digit and one ASCII letter anywhere in the trimmed
        // text.
        String pattern = "^.*(?=.*\\d)(?=.*[a-zA-Z]).*$";
        patteren = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        matcher = patteren.matcher(trimmedPassword);
        if (matcher.matches()) {
            setImageIconWithColor(numAndLetterImg, true);
        } else {
            setImageIconWithColor(numAndLetterImg, false);
        }
        // special characters, spaces, @  !  ?
        if (null!=password) {
            // This rule tests the untrimmed input, so a leading or trailing space fails it even
            // though the length rule ignores such spaces.
            if(null!=password && !password.contains("@")&&!password.contains("!")&&!password.contains("?")&&!password.contains(" "))
                setImageIconWithColor(noSplCharmg, true);
            else
                setImageIconWithColor(noSplCharmg, false);
        } else {
            setImageIconWithColor(noSplCharmg, true);
        }

    }

    /**
     * Shows the pass state (text "I", colour #347814, 16sp, no padding) or the fail state (text
     * "u", colour #666666, 12sp, padded) on the given icon view.
     */
    private void setImageIconWithColor(MenuIconTextView resourceId, boolean success) {
        final float scale = getResources().getDisplayMetrics().density;
        // Converts 2dp to pixels with rounding: at density 3.0 this is 2 * 3 + 0.5 = 6.5, which
        // truncates to 6 px.
        int padding = (int) (2 * scale + 0.5f);
        if (success) {
            resourceId.setText("I");
            resourceId.setTextColor(Color.parseColor("#347814"));
            resourceId.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            resourceId.setPadding(0, 0, 0, 0);

        } else {
            resourceId.setText("u");
            resourceId.setTextColor(Color.parseColor("#666666"));
            resourceId.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            resourceId.setPadding(padding, padding, padding, padding);
        }

    }

    /**
     * Checks the new password's rule validity, the new password for blank, the confirmation for
     * blank, then whether the two match. The first failure marks its field, moves focus there and
     * clears the other field's error, so only one error shows at a time.
     */
    private boolean validateResetPassword() {
        // Submit uses the presenter's register-password rule, while the blur check above uses
        // Util.isValidPassword.
        if (!newPassword.getText().toString().isEmpty() && !signInPresenter.isValidRegisterPassword(newPassword.getText().toString())) {
            newPasswdLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidNewPasswd.setVisibility(View.VISIBLE);
            newPwdLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            invalidNewPasswd.setText(getString(R.string.password_invalid));
            newPassword.requestFocus();
            resetNewPasswordErrors(newPassword);
            return false;

        }
        if (newPassword.getText().toString().isEmpty()) {
            newPasswdLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidNewPasswd.setText(getString(R.string.blank_field));
            invalidNewPasswd.setVisibility(View.VISIBLE);
            newPwdLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            newPassword.requestFocus();
            resetNewPasswordErrors(newPassword);
            return false;
        }
        if (confrmNewPassword.getText().toString().isEmpty()) {
            confrmNewPasswdLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidNewConfrmPasswd.setText(getString(R.string.blank_field));
            invalidNewConfrmPasswd.setVisibility(View.VISIBLE);
            newConfrmPwdLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            confrmNewPassword.requestFocus();
            resetNewPasswordErrors(confrmNewPassword);
            return false;
        }

        // The comparison is case-sensitive, so "Abc123" and "abc123" do not match.
        if (!confrmNewPassword.getText().toString().equals(newPassword.getText().toString())) {
            confrmNewPasswdLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidNewConfrmPasswd.setText("passwords do not match");
            invalidNewConfrmPasswd.setVisibility(View.VISIBLE);
            newConfrmPwdLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            confrmNewPassword.requestFocus();
            resetNewPasswordErrors(confrmNewPassword);
            return false;
        }
        return true;
    }

    /**
     * Restores normal styling on whichever new-password field is not the one passed in, comparing
     * by view id.
     */
    private void resetNewPasswordErrors(TextView editText) {
        if (confrmNewPassword != null && editText.getId() != confrmNewPassword.getId()) {
            confrmNewPasswdLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
            invalidNewConfrmPasswd.setVisibility(View.GONE);
            newConfrmPwdLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
        }
        if (newPassword != null && editText.getId() != newPassword.getId()) {
            newPasswdLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
            invalidNewPasswd.setVisibility(View.GONE);
            newPwdLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
        }
    }

    /**
     * Returns the screen to sign-in, resets every sub-layout of the forgot form to its default
     * visibility and clears showSetPasswordScreen; the success banner appears only when alert is
     * true.
     */
    @Override
    public void dismissLoginPage(boolean alert) {
        slidingTabInterface.changeTabHeader(defaultTitle);
        loginLayout.setVisibility(View.VISIBLE);
        forgotPasswordLayout.setVisibility(View.GONE);
        resetPasswordLinkLayout.setVisibility(View.VISIBLE);
        setNewPasswordLayout.setVisibility(View.GONE);
        tokenInvalidLayout.setVisibility(View.GONE);
        if(alert)
            passwordResetToast.setVisibility(View.VISIBLE);
        showSetPasswordScreen = false;
    }

    /**
     * Tells the user the DTS password was set, and finishes the activity when they tap OK.
     */
    @Override
    public void dismissLoginAfterDtsAlert() {
        AlertDialog.Builder alertdialog = new AlertDialog.Builder(getActivity());

        alertdialog.setMessage(getResources().getString(R.string.password_set)+ " "+getResources().getString(R.string.password_set2)).setTitle("Set Password");
        alertdialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // If the fragment is already detached, the activity stored in onAttach is finished
                // instead.
                if (getActivity() != null) {
                    getActivity().finish();
                } else {
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
        });
        alertdialog.create().show();
    }

    @Override
    protected String getPostLoginReason() {
        // Unlike the pre-login reason, this reads forgotPasswordLayout without a null check, so it
        // needs the view to have been created.
        if (forgotPasswordLayout.getVisibility() == View.VISIBLE) {
            return "Reset Password";
        } else {
            return "Post Login";
        }
    }

    /**
     * Looks up the account state for the typed login email in the background; an account in state
     * "S" switches the screen to the DTS set-password form, but only when DTS is enabled and the
     * fragment is still attached.
     */
    private void checkDTSaccount() {
        new UserStateTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgressDialog("loading...");
            }

            @Override
            protected void onPostExecute(HashMap<String, String> userStatedataMap) {
                super.onPostExecute(userStatedataMap);
                hideProgressDialog();
                // A null map or a missing "state" entry leaves the screen unchanged.
                if (userStatedataMap != null && userStatedataMap.get("state") != null) {
                    String state = userStatedataMap.get("state");
                    if (state.equalsIgnoreCase("S")) {
                        if (getActivity() != null) {
                            if(isDTSEnabled()) {
                                isDTSuser = true;
                                forgotPassword(AndroidConstants.Str_DTS_route, null);
                                hideKeyboard();
                            }
                        }
                    }
                }
            }
        }.execute(mLoginEmail.getText().toString());
    }

    /**
     * Shows the login captcha and loads its image from the check-auth captcha data; if the forgot
     * form is visible, its captcha is refreshed as well.
     */
    @Override
    public void showCaptcha(boolean showInvalidCaptchaError) {
        captchaContainer.setVisibility(View.VISIBLE);
        final ImageView captchaImage = (ImageView) captchaContainer.findViewById(R.id.captcha_image);
        CheckAuthModel checkAuthModel = getCheckAuthModelResp();
        if (checkAuthModel != null && checkAuthModel.getResponse() != null && checkAuthModel.getResponse().getShcCaptchaData() != null) {
            String captchaSrc = checkAuthModel.getResponse().getShcCaptchaData().getSrc();
            // Picasso loads the image asynchronously into the view; without captcha data the
            // container is shown with whatever image it already had.
            Picasso.get().load(captchaSrc).into(captchaImage);
        }
        if (forgotPasswordLayout != null && forgotPasswordLayout.getVisibility() == View.VISIBLE)
            showForgotPasswordCaptcha(showInvalidCaptchaError);
    }

    /**
     * Shows the forgot-form captcha container and loads the same captcha image source into it, so
     * both containers show one challenge.
     */
    public void showForgotPasswordCaptcha(boolean showInvalidCaptchaError) {
        forgotpasswordCaptchaContainer.setVisibility(View.VISIBLE);
        final ImageView captchaImage = (ImageView) forgotpasswordCaptchaContainer.findViewById(R.id.captcha_image);
        CheckAuthModel checkAuthModel = getCheckAuthModelResp();
        if (checkAuthModel != null && checkAuthModel.getResponse() != null && checkAuthModel.getResponse().getShcCaptchaData() != null) {
            String captchaSrc = checkAuthModel.getResponse().getShcCaptchaData().getSrc();
            Picasso.get().load(captchaSrc).into(captchaImage);
        }
    }

    /**
     * Creates the presenter lazily with double-checked locking, passing this fragment in the three
     * callback slots along with a new network service.
     */
    protected SignInPresenter getPresenter() {
        if (signInPresenter == null) {
            synchronized (this) {
                if (signInPresenter == null) {
                    signInPresenter = new CcilSignInPresenter(mContext, this, new CCILLoginNetworkService(), this, this);
                }
            }
        }
        return signInPresenter;
    }
}
