/*
 * Drives the sign-in, registration and forgot-password panels of one screen, which sits on top of
 * the hosting activity's WebView. Lifecycle callbacks build a LoginPresenter in onCreate, wire
 * views in onViewCreated, and stash or restore typed credentials across pause and resume. Clicks
 * are validated locally and then handed to the presenter; the presenter reports back through the
 * ILoginViewExtended callbacks such as onLoginSucceed, onLoginFailed and needCaptcha. On leaving,
 * popCancelLoginScreen and popLoginScreen steer the WebView history and fragment back stack. Where
 * they go depends on the static fields from, isLoginFromWeb and mDestinationURL, which other
 * screens can set before this one opens.
 */
package com.android.sears.corenative.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.android.sears.IntroScreens.IntroBaseScreen;
import com.android.sears.IntroScreens.OnboardingLoginFragment;
import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.constants.NetworkUrls;
import com.android.sears.corenative.helpers.LoginHelper;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.login.LoginContract;
import com.android.sears.corenative.login.LoginNetworkService;
import com.android.sears.corenative.login.LoginPresenter;
import com.android.sears.corenative.modals.CurrentUser;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.tasks.sal.login.ResetPasswordTask;
import com.android.sears.corenative.tasks.sal.login.UserStateTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.corenative.utils.Util;
import com.android.sears.offers.FiveDollarOffer;
import com.android.sears.pushnotifications.IVPUPushNotificationTask;
import com.android.sears.third_party_utils.Analytics.AppsflyerTracking;
import com.android.sears.utility.ActivityUtils;
import com.android.sears.utility.FetchRoute;
import com.android.sears.utility.LocationServiceAvailibility;
import com.android.sears.utility.OmnitureUtils;
import com.android.sears.webinterface.MainWebInterface;
import com.dordavia.android.R;

import java.util.HashMap;

/**
 * Hosts three collapsible panels (login, register, forgot password) inside one layout and acts as
 * the presenter's view; most fields below are null until onViewCreated runs.
 */
public class LoginFragment extends Fragment implements
		View.OnClickListener, View.OnFocusChangeListener,
		LoginContract.ILoginViewExtended {

	/**
	 * Tag used for this class's log lines.
	 */
	private final String TAG = "LoginFragment";
	/**
	 * Static, so it outlives any one instance; when true, closing the screen returns to or reloads
	 * web content instead of just popping the fragment.
	 */
	public static boolean isLoginFromWeb = false;
	/**
	 * Static marker for the screen or flow that opened login; many branches compare it
	 * case-insensitively and clear it to "" once handled, so a stale value carries into the next
	 * login if no branch consumes it.
	 */
	public static String from = "";
	/**
	 * Static URL that popLoginScreen loads after a web-initiated login, cleared once used.
	 */
	public static String mDestinationURL;

	Context mContext;
	private View mLoginLayout;
	private View mRegisterLayout;
	private View forgotLayout;
	private View forgotOuterlayout;
	private CheckBox mLoginHidePassword;
	private CheckBox mRegisterHidePassword;
	private Button login;
	private Button register;
	private Button reset;
	private Button resetBtn;
	private Button resetCancel;
	private Button btn_register;
	private CheckBox mRememberEmail;
	private CheckBox mRememberEmailReg;
	private EditText mLoginEmail, mLoginPassword, mForgotEmail;
	private EditText mRegisterFirstName, mRegisterLastName, mRegisterPass,
			mRegisterZip, mRegisterEmail, mRegisterEmailConf;
	private TextView mResetEmail, mResetRequired, mResetMsg, remark_register_tv,
			remark_two_register_tv;
	private TextView login_terms_tv;

	private TextView register_term_tv;

	private TextView not_registered_tv;

	private TextView join_free_tv;

	/**
	 * Login email and password copied in onPause and written back in onResume, so the typed values
	 * survive removeContents clearing the fields.
	 */
	private String userName, password;

	/**
	 * Kept so onPause can cancel a reset request still in flight.
	 */
	private ResetPasswordTask resetPasswordTask;

	/**
	 * Single progress dialog shared by the reset task, the presenter callbacks and LoginHelper.
	 */
	private ProgressDialog pd;

	/**
	 * Built in onViewCreated with the shared dialog; onPause calls killTasks on it, and doLogin
	 * passes some from values to it.
	 */
	private LoginHelper loginHelper;

	/**
	 * Holds the latest account-state lookup started when the confirm-email field loses focus.
	 */
	private UserStateTask userStateTask;

	/**
	 * Created in onCreate and nulled in onDestroy; almost every handler uses it, so they must only
	 * run between those two calls.
	 */
	private LoginPresenter loginPresenter;

	/**
	 * Public entry that forwards to the presenter, so it only works after onCreate has created
	 * loginPresenter.
	 */
	public void setIsRegister(boolean isRegister){
			loginPresenter.setIsRegister(isRegister);

	}

	public LoginFragment() {
		// Required empty public constructor
	}

	/**
	 * Reads the register flag and origin from the arguments, builds the presenter, resets captcha
	 * state and starts the auth check before any view exists.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		// A missing "from" argument, or an empty one, leaves the static from value set by the
		// caller untouched.
		Bundle bundle = getArguments();
		boolean isRegister = false;
		if(bundle != null) {
			isRegister = bundle.getBoolean("isRegister");
			String fromval=  bundle.getString("from","");
			if(fromval != null && !fromval.isEmpty())
				from = fromval;
		}
		// setIsRegister on the next line depends on this presenter already existing.
		loginPresenter = new LoginPresenter(mContext, this, new LoginNetworkService());
		setIsRegister(isRegister);
		// Clears the stored captcha value so a new visit to the screen starts without one.
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("captcha", "");
		editor.apply();
		// Starts each visit with captcha off; the register button and the presenter turn it back
		// on.
		loginPresenter.setCaptchaNeeded(false);
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		// The saved cart id is given to the presenter's initial auth check.
		String cartId = preferences.getString("cartid", "");
		loginPresenter.initAuthCheck(cartId);
		// Paired with popFromBackStack in onDestroy so the navigation record tracks this screen's
		// lifetime.
		NavigationHelper.addbackStackRecord(FragmentsTags.LOGIN_SREEN);

	}

	/**
	 * returns false if the passed string is null, empty, "null" or
	 * "undefined"
	 */
	private boolean notNull(String str) {
		return !(str == null || "".equals(str) || "null".equals(str) || "undefined"
				.equals(str));
	}

	/**
	 * Settles the guest-cart flag before inflating, and clears the member session when there is
	 * neither a logged-in member nor a guest cart.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		String cartId = preferences.getString("cartid", "");
		Logger.i("MAINWEBINTERFACE onCreateView", BaseActivity.guestCart + " cartId :" + cartId);
		// A guest cart counts only when no member is logged in and both the cart id and the
		// session token pass notNull; for example cartId "undefined" does not count.
		if (!IRPSessionUtils.isMemberLoggedIn() && notNull(cartId)
				&& notNull(IRPSessionUtils.getIRPSessionToken()))
			BaseActivity.guestCart = true;
		// This file only ever sets guestCart to true, so once a guest cart is detected the session
		// clearing below is skipped on later visits.
		if (!BaseActivity.guestCart&&!IRPSessionUtils.isMemberLoggedIn() )
			ActivityUtils
				.clearMemberSession(getActivity(),
						((MenuDrawerActivity) getActivity()).webView);

		// Reset on entry; only the member_continue button and onRegistrationSuccess set it true.
		MenuDrawerActivity.continueButtonClicked = false;
		Logger.d(LoggerTags.TAG_SESSION, "loginfragment-->");
		OmnitureUtils.trackBasicPageView("Login Page", "Login Page");
		return inflater.inflate(R.layout.fragment_login, container, false);
	}

	/**
	 * Finds every view and attaches listeners; setUpViews runs before pd and loginHelper are
	 * created, and onPause relies on all of them being assigned.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mLoginLayout = view.findViewById(R.id.login_include);
		mRegisterLayout = view.findViewById(R.id.register_include);
		forgotLayout = view.findViewById(R.id.forgot_include);

		// The register flag read in onCreate decides which panel opens first.
		if(loginPresenter.isRegister()){
			mLoginLayout.setVisibility(View.GONE);
			mRegisterLayout.setVisibility(View.VISIBLE);
		}else {
			mLoginLayout.setVisibility(View.VISIBLE);
			mRegisterLayout.setVisibility(View.GONE);
		}

		login = (Button) view.findViewById(R.id.login_button);
		login.setTypeface(BaseActivity.FONT_OPENSANS_LIGHT);
		login.setOnClickListener(this);

		not_registered_tv = (TextView) view
				.findViewById(R.id.not_registered_tv);
		not_registered_tv.setTypeface(BaseActivity.FONT_OPENSANS_REGULAR);

		register = (Button) view.findViewById(R.id.register_button);
		register.setTypeface(BaseActivity.FONT_OPENSANS_LIGHT);
		register.setOnClickListener(this);

		reset = (Button) view.findViewById(R.id.forgot_button);
		reset.setOnClickListener(this);
		forgotOuterlayout = view.findViewById(R.id.forgot_layout);

		join_free_tv = (TextView) view.findViewById(R.id.join_free);
		join_free_tv.setTypeface(BaseActivity.FONT_OPENSANS_REGULAR);
		join_free_tv.setOnClickListener(this);

		resetBtn = (Button) view.findViewById(R.id.btn_reset);
		resetBtn.setOnClickListener(this);

		resetCancel = (Button) view.findViewById(R.id.btn_forgot_cancel);
		resetCancel.setOnClickListener(this);

		view.findViewById(R.id.forgot_password)
				.setOnClickListener(this);

		view.findViewById(R.id.btn_login)
				.setOnClickListener(this);
		view.findViewById(R.id.btn_login_cancel)
				.setOnClickListener(this);


		btn_register = (Button) view.findViewById(R.id.btn_register);
		btn_register.setOnClickListener(this);
		btn_register.setEnabled(true);
		view.findViewById(R.id.btn_register_cancel)
				.setOnClickListener(this);

		view.findViewById(R.id.member_continue).setOnClickListener(this);

		// Must run before onPause or onResume, which read mLoginEmail, mLoginPassword and
		// mRememberEmail without null checks.
		setUpViews(view);
		pd = new ProgressDialog(getActivity());
		loginHelper = new LoginHelper(getActivity(), this, pd, "login");

		login_terms_tv = (TextView) view.findViewById(R.id.login_terms);
		login_terms_tv.setTypeface(BaseActivity.FONT_OPENSANS_REGULAR);

		register_term_tv = (TextView) view.findViewById(R.id.register_term);
		register_term_tv.setTypeface(BaseActivity.FONT_OPENSANS_REGULAR);

		// Both terms TextViews get the same spanned text and the same three links.
		makeSpannable(login_terms_tv, register_term_tv);
		remark_register_tv = (TextView) view
				.findViewById(R.id.remark_register_tv);

		remark_register_tv.setTypeface(BaseActivity.FONT_OPENSANS_REGULAR);

		remark_two_register_tv = (TextView) view
				.findViewById(R.id.remark_two_register_tv);
		remark_two_register_tv
				.setTypeface(BaseActivity.FONT_OPENSANS_REGULAR);
	}

	/**
	 * Saves the typed credentials, then stops pending work and tears down dialogs and errors.
	 */
	@Override
	public void onPause() {
		super.onPause();
		Logger.i(TAG, "onPause");
		// Captured before removeContents below, which may blank these fields; in that case the
		// saved copies are the only ones left for onResume.
		userName = mLoginEmail.getText().toString();
		password = mLoginPassword.getText().toString();

		if (resetPasswordTask != null) {
			resetPasswordTask.cancel(true);
		}

		if (pd != null && pd.isShowing()) {
			pd.dismiss();
		}

		removeSetErrors();
		removeContents();
		// Stops LoginHelper's background work so it does not report to a paused screen.
		loginHelper.killTasks();
	}

	/**
	 * Hides the activity's app message, then restores the email (remembered preference if the box
	 * is ticked, else the saved copy) and the saved password.
	 */
	@Override
	public void onResume() {
		super.onResume();
		((MenuDrawerActivity) mContext).hideAppMessage();
		if (mRememberEmail.isChecked()) {
			mLoginEmail.setText(Util.getStringSharedPreference(getActivity(),
					"Remember Email"));
		} else
			mLoginEmail.setText(userName);
		// On a first resume, password is still null, which leaves the field empty.
		mLoginPassword.setText(password);
		Logger.i(TAG, "onResume");

		if (getView() == null) {
			return;
		}
	}

	/**
	 * Clears the presenter and removes this screen's navigation record; any later handler that
	 * touches loginPresenter will fail.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		loginPresenter = null;
		NavigationHelper.popFromBackStack(FragmentsTags.LOGIN_SREEN);


	}

	/**
	 * Binds the form fields, attaches focus validation and checkbox listeners, and pre-fills a
	 * remembered email.
	 */
	private void setUpViews(View view) {
		mForgotEmail = (EditText) view.findViewById(R.id.forgot_email);
		mLoginEmail = (EditText) view.findViewById(R.id.login_email);
		mLoginPassword = (EditText) view.findViewById(R.id.login_password);
		mLoginHidePassword = (CheckBox) view
				.findViewById(R.id.login_hide_password);
		mLoginHidePassword.setTypeface(BaseActivity.FONT_OPENSANS_REGULAR);
		mRememberEmail = (CheckBox) view.findViewById(R.id.remember_email);
		mRememberEmail.setTypeface(BaseActivity.FONT_OPENSANS_REGULAR);
		mRegisterEmail = (EditText) view.findViewById(R.id.register_email);
		mRegisterEmailConf = (EditText) view
				.findViewById(R.id.register_email_cnf);
		mRegisterPass = (EditText) view.findViewById(R.id.register_password);
		mRegisterHidePassword = (CheckBox) view
				.findViewById(R.id.check_hide_password);
		mRegisterHidePassword.setTypeface(BaseActivity.FONT_OPENSANS_REGULAR);
		mRegisterFirstName = (EditText) view
				.findViewById(R.id.register_first_name);
		mRegisterLastName = (EditText) view
				.findViewById(R.id.register_last_name);
		mRegisterZip = (EditText) view.findViewById(R.id.register_zip_code);
		mRememberEmailReg = (CheckBox) view
				.findViewById(R.id.remember_email_reg);
		mRememberEmailReg.setTypeface(BaseActivity.FONT_OPENSANS_REGULAR);
		mResetEmail = (TextView) view.findViewById(R.id.reset_email);
		mResetRequired = (TextView) view.findViewById(R.id.reset_required);
		mResetMsg = (TextView) view.findViewById(R.id.reset_msg);

		// Focus listeners only validate on focus loss; see onFocusChange.
		mLoginEmail.setOnFocusChangeListener(this);
		mRegisterEmail.setOnFocusChangeListener(this);
		mRegisterEmailConf.setOnFocusChangeListener(this);
		mRegisterPass.setOnFocusChangeListener(this);
		mRememberEmail
				.setOnCheckedChangeListener(rememberEmailCheckChangeListener);

		mRememberEmailReg
				.setOnCheckedChangeListener(rememberEmailCheckChangeListener);

		// Checked masks the login password with PasswordTransformationMethod; unchecked shows it
		// as plain text.
		mLoginHidePassword
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							Logger.e("show password");
							mLoginPassword
									.setTransformationMethod(PasswordTransformationMethod
											.getInstance());
							OmnitureUtils.trackLoginAction("Login Page",
                                    "Hide Password CheckboxChecked");
						} else {
							Logger.e("hide password");
							mLoginPassword
									.setTransformationMethod(HideReturnsTransformationMethod
											.getInstance());
							OmnitureUtils.trackLoginAction("Login Page",
                                    "Hide Password CheckboxUnchecked");
						}
						// Changing the transformation method resets the cursor, so it is moved
						// back to the end of the text.
						mLoginPassword.setSelection(mLoginPassword.getText().length());

						// Toggling with an empty field also shows the invalid-password error.
						if (mLoginPassword.getText().toString().isEmpty()) {
							mLoginPassword.setError(getString(R.string.invalid_password));
						}
					}
				});

		// Same masking toggle for the registration password, without the empty-field error.
		mRegisterHidePassword
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							Logger.e("show password");
							mRegisterPass
									.setTransformationMethod(PasswordTransformationMethod
											.getInstance());
							OmnitureUtils.trackLoginAction("Login Page",
                                    "Hide Password CheckboxChecked");

						} else {
							Logger.e("hide password");
							mRegisterPass
									.setTransformationMethod(HideReturnsTransformationMethod
											.getInstance());
							OmnitureUtils.trackLoginAction("Login Page",
                                    "Hide Password CheckboxUnchecked");

						}
						mRegisterPass.setSelection(mRegisterPass.getText().length());
					}
				});

		// The listener is already attached, so setChecked(true) here fires the remember-email
		// analytics event when a saved email exists.
		if (Util.getStringSharedPreference(getActivity(),
				"Remember Email").length() > 0) {
			mLoginEmail.setText(Util.getStringSharedPreference(getActivity(),
					"Remember Email"));
			mRememberEmail.setChecked(true);
		} else {
			mLoginEmail.setText("");
			mRememberEmail.setChecked(false);
		}
	}

	/**
	 * Builds one sentence with three ClickableSpans, each opening its policy page in the
	 * activity's WebView with the same bold, non-underlined style.
	 */
	private void makeSpannable(TextView login, TextView register) {

		String login_terms = "By signing in, I agree to the";
		String s1 = "Rewards Club\u2120 Program Terms";
		String s2 = "and the Retailer";
		String s3 = "Terms of Use";
		String s4 = "and";
		String s5 = "Privacy Policy";
		final SpannableStringBuilder messageToDisplay;

		// Parts are joined with single spaces, so offsets come out as follows: the lead-in is 29
		// characters, putting s1 at 30–57, s3 at 75–87 and s5 at 92–106.
		messageToDisplay = new SpannableStringBuilder(login_terms + " " + s1
				+ " " + s2 + " " + s3 + " " + s4 + " " + s5);

		// indexOf returns the first match; s1 ends in "Terms" followed by " and", so the first
		// "Terms of Use" is s3 itself.
		int pos1 = messageToDisplay.toString().indexOf(s1);
		int pos3 = messageToDisplay.toString().indexOf(s3);
		int pos5 = messageToDisplay.toString().indexOf(s5);

		// The flag 0 passed with each span range means no inclusive or exclusive flags are set.
		messageToDisplay.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				((BaseActivity) getActivity())
						.loadWebView("http://www.rewardsclub.example/help/policies/about-rewards-club?backFromInternalLink=true");
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(getResources().getColor(R.color.login_text_color));
				ds.setTypeface(Typeface.DEFAULT_BOLD); // change the type face
				ds.setUnderlineText(false);
			}
		}, pos1, pos1 + s1.length(), 0);

		messageToDisplay.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				((BaseActivity) getActivity())
						.loadWebView(RoutingConstants.INDEX +
                                "en_us/customer-service/policies/terms-of-use?backFromInternalLink=true");
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(getResources().getColor(R.color.login_text_color));
				ds.setTypeface(Typeface.DEFAULT_BOLD); // change the type face
				ds.setUnderlineText(false);
			}
		}, pos3, pos3 + s3.length(), 0);

		messageToDisplay.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				((BaseActivity) getActivity())
						.loadWebView
								(RoutingConstants.INDEX +
										"en_us/customer-service/policies/privacy-policy?backFromInternalLink=true");
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(getResources().getColor(R.color.login_text_color));
				ds.setTypeface(Typeface.DEFAULT_BOLD); // change the type face
				ds.setUnderlineText(false);
			}
		}, pos5, pos5 + s5.length(), 0);
		// LinkMovementMethod is what routes taps to the ClickableSpans; without it the links would
		// not respond.
		login.setText(messageToDisplay);
		register.setText(messageToDisplay);
		login.setMovementMethod(LinkMovementMethod.getInstance());
		register.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Routes every button on the three panels; panel header buttons toggle visibility and then
	 * refresh the arrow icons.
	 */
	@Override
	public void onClick(View view) {
		// Reset on every click; only the member_continue case sets it back to true.
		MenuDrawerActivity.continueButtonClicked = false;
		switch (view.getId()) {
		// Validation comes first; when the presenter wants a captcha, the WebView loads the
		// captcha route instead of authenticating.
		case R.id.btn_login:
			if (isValidLogin()) {
				if (loginPresenter.isCaptchaNeeded()) {
					((MenuDrawerActivity) getActivity())
							.loadWebView(
                                    RoutingConstants.INDEX + "captcha");
				} else
					doLogin();
			}
			break;

		// This button doubles as "resend" after a successful reset (see resetPassword); otherwise
		// it closes the forgot panel and shows login again.
		case R.id.btn_forgot_cancel:
			if (resetCancel.getText().toString()
					.equalsIgnoreCase(getString(R.string.resend))) {
				resetPassword();
			} else {
				forgotLayout.setVisibility(View.GONE);
				forgotOuterlayout.setVisibility(View.GONE);
				login.setVisibility(View.VISIBLE);
				mLoginLayout.setVisibility(View.VISIBLE);
			}
			break;

		// After a successful reset this button reads as the login label and returns to the login
		// panel; before that it submits the reset.
		case R.id.btn_reset:
			if (resetBtn.getText().toString()
					.equalsIgnoreCase(getString(R.string.login_btn))) {
				forgotLayout.setVisibility(View.GONE);
                forgotOuterlayout.setVisibility(View.GONE);
                login.setVisibility(View.VISIBLE);
				mLoginLayout.setVisibility(View.VISIBLE);
			} else {
				resetPassword();
			}
			break;

		// Toggles the login panel, closes registration and takes the presenter out of register
		// mode.
		case R.id.login_button:
			mLoginLayout
					.setVisibility(mLoginLayout.getVisibility() == View.VISIBLE ? View.GONE
							: View.VISIBLE);
			mRegisterLayout.setVisibility(View.GONE);
			loginPresenter.setIsRegister(false);
			loginPresenter.setIsUserRegister(false);
			//UI Change
			LoginAndRegisterUpDownIconChnage();
			break;

		// Toggles the forgot panel without hiding the login panel; only forgotPassword hides it.
		case R.id.forgot_button:
			forgotLayout.setVisibility(forgotLayout.getVisibility() == View.VISIBLE ? View.GONE
					: View.VISIBLE);
			mRegisterLayout.setVisibility(View.GONE);
			//UI Change
			LoginAndRegisterUpDownIconChnage();
			break;

		// Both the join link and the register header open registration, closing the other panels
		// and setting register mode.
		case R.id.join_free:
		case R.id.register_button:
			mLoginLayout.setVisibility(View.GONE);
			forgotLayout.setVisibility(View.GONE);
			mRegisterLayout.setVisibility(mRegisterLayout.getVisibility() == View.VISIBLE ? View.GONE
					: View.VISIBLE);
			loginPresenter.setIsRegister(true);
			loginPresenter.setIsUserRegister(true);
			//UI Change
			LoginAndRegisterUpDownIconChnage();
			break;

		case R.id.forgot_password:
			forgotPassword();
			break;

		// Both cancel buttons fall through to the same exit path.
		case R.id.btn_register_cancel:

		case R.id.btn_login_cancel:
			popCancelLoginScreen();
			break;

		// Disables the button while submitting and marks the presenter as registering with captcha
		// required.
		case R.id.btn_register:
			if (isValidRegister()) {
				btn_register.setEnabled(false);
				loginPresenter.setIsRegister(true);
				loginPresenter.setCaptchaNeeded(true);
				register();
				MenuDrawerActivity.IntroScreenIsShowing = true;
			}
			break;
		// Leaves as a guest; on API 23 and up, when the flow started on the intro choice screen,
		// the intro dialog is shown again.
		case R.id.member_continue:
			MenuDrawerActivity.IntroScreenIsShowing = false;
			MenuDrawerActivity.continueButtonClicked = true;
			popLoginScreen();
			// SDK_INT > 22 means API level 23 or later; older versions only get the action bar
			// back.
			if(FragmentsTags.INTRO_LOGIN_CHOICE_FRAGMENT.equalsIgnoreCase(from) && Build.VERSION.SDK_INT > 22) {
				((BaseActivity) getActivity()).showActionBar();
				IntroBaseScreen introBaseFragment = new IntroBaseScreen();
				introBaseFragment.show(getActivity().getSupportFragmentManager()
						.beginTransaction(), "IntroScreens");
			}
			else
				((BaseActivity) getActivity()).showActionBar();
			break;

		default:
			break;

		}
	}

	/**
	 * Reached from popLoginScreen while the presenter is in register mode; it calls popLoginScreen
	 * again.
	 */
	private void onRegistrationSuccess() {
		MenuDrawerActivity.IntroScreenIsShowing = false;
		MenuDrawerActivity.continueButtonClicked = true;

		// List-related origins are rewritten to a marker value before popLoginScreen reads from.
		if (from.equalsIgnoreCase(FragmentsTags.ADD_TO_LISTS) || from.equalsIgnoreCase(FragmentsTags.MANAGE_LISTS_SCREEN)) {
			from = "LoginSucessFromAddToListBuilder";
		}
		// popLoginScreen cleared the register flag before calling here, so this call goes to its
		// non-register branch as long as the presenter reports the cleared flag.
		popLoginScreen();
		if(FragmentsTags.INTRO_LOGIN_CHOICE_FRAGMENT.equalsIgnoreCase(from) && Build.VERSION.SDK_INT > 22) {
			((BaseActivity) getActivity()).showActionBar();
			IntroBaseScreen introBaseFragment = new IntroBaseScreen();
			introBaseFragment.show(getActivity().getSupportFragmentManager()
					.beginTransaction(), "IntroScreens");
		}
		else
			((BaseActivity) getActivity()).showActionBar();
	}

	/**
	 * Shows only the forgot panel and resets its texts, since an earlier successful reset may have
	 * changed them.
	 */
	private void forgotPassword() {
		forgotLayout.setVisibility(View.VISIBLE);
		forgotOuterlayout.setVisibility(View.VISIBLE);
		login.setVisibility(View.GONE);
		mLoginLayout.setVisibility(View.GONE);
		resetPasswordScreenUpdate();
		OmnitureUtils.trackLoginAction("Login Page", "Forgot password Page");
	}

	/**
	 * Shows the signing-up progress and re-enables the register button; the field reads do not
	 * keep their values.
	 */
	private void register() {
		mRegisterFirstName.getText().toString();
		mRegisterLastName.getText().toString();
		mRegisterPass.getText().toString();
		mRegisterZip.getText().toString();
		mRegisterEmail.getText().toString();
		showProgressDialog("Signing up");
		btn_register.setEnabled(true);
	}

	/**
	 * Does nothing if the fragment is detached; otherwise it points the WebView at the login route
	 * and starts authentication.
	 */
	private void doLogin() {
		if(getActivity()!=null){

			// loadUrl is posted to the UI thread because WebView calls must run there.
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					String url = RoutingConstants.INDEX +"login";
					((MenuDrawerActivity)mContext).webView.loadUrl(url);
				}
			});
			// Only these two origins are passed to LoginHelper.
			if(from.equalsIgnoreCase("abandonCart")){
				loginHelper.setFrom(from);
			}
			if(from.equalsIgnoreCase("surprisePtsLanding")){
				loginHelper.setFrom(from);
			}
			// The email is trimmed but the password is sent exactly as typed.
			loginPresenter.authenticate(mLoginEmail.getText().toString().trim(), mLoginPassword.getText().toString());
			// Clears the intro flag that the register button sets.
			if(MenuDrawerActivity.IntroScreenIsShowing){
				Logger.i(TAG, "introscreenishowing true");
				MenuDrawerActivity.IntroScreenIsShowing = false;
			}else
				Logger.i(TAG, "introscreenishowing false");
		}
	}

	/**
	 * Closes the screen without logging in, returning to the web page, a fragment or the
	 * onboarding dialog depending on isLoginFromWeb and from.
	 */
	public void popCancelLoginScreen() {

		removeSetErrors();
		removeContents();
		((BaseActivity) mContext).hideKeyBoard();

		// historyUrl stays "" unless a previous history entry exists; it is used to spot the
		// network-error page.
		String historyUrl="";
		WebBackForwardList mWebBackForwardList = ((BaseActivity)mContext).webView.copyBackForwardList();
		if( mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1) != null ) {
			historyUrl =mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1).getUrl();
		}

		// Cleared first so a later popLoginScreen does not treat this exit as a registration.
		loginPresenter.setIsRegister(false);
		// Web-initiated login: steps the WebView back, popping the fragment instead when the
		// previous page is the network-error page or there is no history.
		if (isLoginFromWeb) {
			Logger.i(TAG, "isLoginFromWeb true");
			if (((BaseActivity)mContext).webView
					.canGoBack()) {
				Logger.i(TAG, "webview can go back");
				// Going back to the error page would be pointless, so the fragment is popped
				// instead.
				if(historyUrl.equalsIgnoreCase(NetworkUrls.NETWORK_ERROR)) {
					Logger.i(TAG, "webview can go back and network error");
					((BaseActivity) mContext).getSupportFragmentManager().popBackStack();
				}
				else {
					Logger.i(TAG, "webview can go back no network error");

					// After one goBack, a logged-out user still on a captcha or login URL is
					// stepped back again, up to two more pages.
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							((BaseActivity)mContext).webView.goBack();
							if (!IRPSessionUtils.isMemberLoggedIn()) {
								if (((BaseActivity) mContext).webView.getUrl().contains("captcha")) {
									((BaseActivity) mContext).webView.goBack();
								}
								if (((BaseActivity) mContext).webView.getUrl().contains("login")) {
									((BaseActivity) mContext).webView.goBack();
								}
							}
						}
					});
					// A promo origin goes to the home container; other origins go to the web
					// container, where cart and checkout origins load the cart URL.
					if (from
							.equalsIgnoreCase("promo")) {
						Logger.i(TAG, "in promo redirected to login url"
						+ ((BaseActivity) getActivity()).webView.getUrl());

						from = "";
						((BaseActivity) mContext).showHomeContainer();
					} else {
						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (!IRPSessionUtils.isMemberLoggedIn()) {
									if (((BaseActivity) mContext).webView.getUrl().contains("captcha")) {
										((BaseActivity) mContext).webView.goBack();
									}
									if (((BaseActivity) mContext).webView.getUrl().contains("login")) {
										((BaseActivity) mContext).webView.goBack();
									}
								}
							}
						});
						// cart, checkout and layawayCheckout all load the same cart URL and clear
						// from.
						if (from
								.equalsIgnoreCase("cart")
								|| from.equalsIgnoreCase("checkout")) {
							Logger.i(TAG, "in checkout");
							((MenuDrawerActivity) mContext).webView.loadUrl(FetchRoute.getCart());
							from = "";
						} else if (from
								.equalsIgnoreCase("layawayCheckout")) {

							from = "";
							((MenuDrawerActivity)mContext).webView.loadUrl(FetchRoute.getCart());
						}
						((BaseActivity) mContext).isStartDetails = true;
						((BaseActivity) mContext).showWebContainer();
					}
					// Reset after leaving so the next visit starts as a non-web login.
					isLoginFromWeb = false;

				}
			} else {
				Logger.i(TAG, "isLoginFromWeb true and webview cant go back");

				((BaseActivity) mContext).getSupportFragmentManager()
						.popBackStack();
			}
		} else {
			// Native-initiated login: steps the WebView back if it can, then decides which
			// fragment to leave by from.
			Logger.i(TAG, "isLoginFromWeb false");

			if (((BaseActivity) mContext).webView
					.canGoBack()) {
				((BaseActivity) mContext).webView.goBack();
			}
			// For the question and review screens, the back stack is popped up to and including
			// the entry tagged with from; for fivedollar nothing is popped.
			if(!from.equalsIgnoreCase(FragmentsTags.ASK_QUESTION_SCREEN)
					&& !from.equalsIgnoreCase(FragmentsTags.REVIEW_LIST_SCREEN)) {
				if (from.equalsIgnoreCase("fivedollar")) {
					from = "";
				} else if (FragmentsTags.INTRO_LOGIN_CHOICE_FRAGMENT.equalsIgnoreCase(from)) {
					from = "";
					((BaseActivity) mContext).getSupportFragmentManager()
							.popBackStack();
					// From the intro choice screen, this screen is popped and the onboarding login
					// dialog is shown instead.
					OnboardingLoginFragment onboardingLoginFragment  = new OnboardingLoginFragment();
					onboardingLoginFragment.show(getActivity().getSupportFragmentManager().beginTransaction(), OnboardingLoginFragment.class.getName());
				} else
					((BaseActivity) mContext).getSupportFragmentManager()
							.popBackStack();
			}
			else{
				((BaseActivity) mContext).getSupportFragmentManager()
						.popBackStack(from, FragmentManager.POP_BACK_STACK_INCLUSIVE);
				from = "";
			}
		}
	}

	/**
	 * Records the URL in the WebView navigation history before loading it, so back navigation can
	 * find it.
	 */
	private void webviewLoadUrl(String url) {
		NavigationHelper.addWebViewbackStackRecord(url);
		((MenuDrawerActivity)mContext).webView.loadUrl(url);
	}

	/**
	 * Exit after a successful login or registration, or after "continue as guest"; it picks the
	 * next destination from the register flag, the location-page flag, isLoginFromWeb,
	 * mDestinationURL, from and the previous history URL, in that order.
	 */
	public void popLoginScreen() {
		String cartId;
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(mContext);
		cartId = preferences.getString("cartid", "");
		Logger.i(TAG, "popLoginScreen " + cartId);
		removeSetErrors();
		removeContents();
		((BaseActivity) mContext).hideKeyBoard();
		// historyUrl stays "" when there is no previous entry.
		String historyUrl="";
		WebBackForwardList mWebBackForwardList = ((BaseActivity)mContext).webView.copyBackForwardList();
		if( mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1) != null ) {
			historyUrl =mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1).getUrl();
		}

		// Register mode short-circuits everything else; the flag is cleared before
		// onRegistrationSuccess re-enters this method.
		if (loginPresenter.isRegister()) {
			loginPresenter.setIsRegister(false);
			loginPresenter.setIsUserRegister(true);
			onRegistrationSuccess();
		} else {
			loginPresenter.setIsRegister(false);

			Logger.i(TAG, "AndroidConstants.isLogginFromIPVU= " + AndroidConstants.isLogginFromIPVU);
			// When login was started from the location feature, it opens that feature if GPS or
			// network location is on, or asks for location services and sets ivpMenuClicked so the
			// request can be picked up later.
			if (AndroidConstants.isLogginFromIPVU) {
				 LocationManager locationManager = (LocationManager) mContext.getApplicationContext()
						.getSystemService(Context.LOCATION_SERVICE);
				 // Both GPS and network providers must be off to take the prompt path; either one
				 // enabled goes straight to onClickedIVP.
				 if (!locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER) &&
						!locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER)) {
					 new LocationServiceAvailibility((MenuDrawerActivity)getActivity()).checkIfProvidersAvailable(
					 	R.string.gps_not_found_message, true, true);
					 MenuDrawerActivity.ivpMenuClicked = true;
				 } else {
					 ((MenuDrawerActivity) mContext).onClickedIVP();
				 }
			}
			else if (isLoginFromWeb) {
				// When the current page is the network-error page the fragment is just popped;
				// otherwise mDestinationURL wins over history-based routing.
				Logger.d(LoggerTags.TAG_REROUTE, "<--Login called by Reroute/menu items-->");
				if(((BaseActivity)mContext).webView.getUrl().equalsIgnoreCase(NetworkUrls.NETWORK_ERROR)){
					getActivity().getSupportFragmentManager().popBackStack();
				}
				else if( mDestinationURL != null && !mDestinationURL.equalsIgnoreCase("")){
					// Loads the pending destination, shows the web container and clears both
					// statics so the next login does not reuse them.
					Logger.d(LoggerTags.TAG_REROUTE, "Destination URL-->"+ mDestinationURL);
					webviewLoadUrl(mDestinationURL);
					((BaseActivity) mContext).isStartDetails = true;
					((BaseActivity) mContext).showWebContainer();
					isLoginFromWeb = false;
					mDestinationURL ="";
				}
				else if (((BaseActivity) getActivity()).webView.canGoBack()) {
					// With history: steps back past captcha and login pages, then loads a
					// follow-up page chosen from from or the previous URL.
					if(historyUrl.equalsIgnoreCase(NetworkUrls.NETWORK_ERROR)) {
						((BaseActivity) mContext).getSupportFragmentManager().popBackStack();
					}
					else {
						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
                                ((BaseActivity) mContext).webView.goBack();
								if (!IRPSessionUtils.isMemberLoggedIn()) {
									if (((BaseActivity) mContext).webView.getUrl().contains("captcha")) {
										((BaseActivity) mContext).webView.goBack();
									}
									if (((BaseActivity) mContext).webView.getUrl().contains("login")) {
										((BaseActivity) mContext).webView.goBack();
									}
								}
							}
						}
						);
						// ordercenter, layaway and homeregistry origins are loaded directly as
						// URLs and from is left unchanged; any other non-empty from is passed to
						// the page's redirectToSALCart function and cleared.
						if (from
								.equalsIgnoreCase("promo")) {
							Logger.i(TAG, "in promo redirected to login url"
									+ ((BaseActivity) getActivity()).webView.getUrl());

							from = "";
							((BaseActivity) mContext).showHomeContainer();
						} else if (from.contains("ordercenter")) {
							webviewLoadUrl(from);
						}
						else if (from.contains("layaway")) {
							webviewLoadUrl(from);
						}
						else if (from.contains("homeregistry")) {
							webviewLoadUrl(from);
						}
						else if (!from.equalsIgnoreCase("")) {
							Logger.i(TAG, "in checkout|cart-->" + from);
							// escape the value before embedding it in the JavaScript string literal
							String script = "javascript:redirectToSALCart('"
									+ from.replace("\\", "\\\\").replace("'", "\\'") + "');";
							webviewLoadUrl(script);
							from = "";
						}
						else if(historyUrl.contains("columbusdaysweeps")) {
							webviewLoadUrl("https://cpe.retailer.example/sweepstakes/mobile/?source=retailer#sweep/35348/details");
						}
						else if (historyUrl.contains("redirectUrl")) {
							String destinationUrl = "https://cpe.retailer.example/sweepstakes/mobile/?source=retailer&sweepId=35160";
							webviewLoadUrl(destinationUrl);
						}
						((BaseActivity) mContext).isStartDetails = true;
						((BaseActivity) mContext).showWebContainer();
						isLoginFromWeb = false;

					}
				}  else {
					// No history: the same follow-up choice without steps back, though the
					// error-page pop does not stop the later branches from running.
					if(historyUrl.equalsIgnoreCase(NetworkUrls.NETWORK_ERROR)) {
						((BaseActivity) mContext).getSupportFragmentManager().popBackStack();
					}
					if (from
							.equalsIgnoreCase("promo")) {
						Logger.i(TAG, "in promo redirected to login url"
								+ ((BaseActivity) getActivity()).webView.getUrl());

						from = "";
						((BaseActivity) mContext).showHomeContainer();
					} else if (!from.equalsIgnoreCase("")) {
						Logger.i(TAG, "in checkout|cart-->" + from);
						// escape the value before embedding it in the JavaScript string literal
						String script = "javascript:redirectToSALCart('"
								+ from.replace("\\", "\\\\").replace("'", "\\'") + "');";
						webviewLoadUrl(script);
						from = "";
					}
					else if(historyUrl.contains("columbusdaysweeps")) {
						webviewLoadUrl("https://cpe.retailer.example/sweepstakes/mobile/?source=retailer#sweep/35348/details");
					}
					else if (historyUrl.contains("redirectUrl")) {
						String destinationUrl = "https://cpe.retailer.example/sweepstakes/mobile/?source=retailer&sweepId=35160";
						webviewLoadUrl(destinationUrl);
					}
					((BaseActivity) mContext).isStartDetails = true;
					((BaseActivity) mContext).showWebContainer();
					isLoginFromWeb = false;

				}
			} else {

				((BaseActivity) mContext).getSupportFragmentManager()
						.popBackStack();
				// Plain native login pops this screen, then opens the offer screen named by from;
				// for example "fivedollar" clears from and shows the redemption offer.
				if ("mysterybag".equals(from)) {
					from = "";
					((BaseActivity) getActivity()).showCouponDetailsFragment(
							null, null, null, null, "mysterybag", true, false,null, null);
				} else if ("freefriday".equals(from)) {
					from = "";
					((BaseActivity) getActivity()).showCouponDetailsFragment(
							null, null, null, null, "freefriday", true, false,null, null);
				}else if ("fivedollar".equals(from)) {
					from = "";
					//Here we showing the Five Dollar Rewards Fragment
					FiveDollarOffer fiveDollarOffer=new FiveDollarOffer(mContext);
					fiveDollarOffer.showOfferRedem();
				}else if (from.equalsIgnoreCase("ivpu_cancel")) {
					((BaseActivity)mContext).getSupportFragmentManager().popBackStack(from, FragmentManager.POP_BACK_STACK_INCLUSIVE);
					((BaseActivity)mContext).showHomeContainer();
					from ="";
				}
			}
		}
	}

	/**
	 * Puts the forgot panel back to its input state, undoing the success texts set in
	 * resetPassword.
	 */
	private void resetPasswordScreenUpdate() {

		mResetEmail.setVisibility(View.VISIBLE);
		mForgotEmail.setVisibility(View.VISIBLE);
		mResetMsg.setText(R.string.forgot_message);
		mResetRequired.setText(R.string.login_required);
		resetCancel.setText(R.string.button_cancel);
		resetBtn.setText(R.string.reset);
	}

	/**
	 * Validates the email, then runs a reset request whose callbacks manage the shared dialog and
	 * swap the panel to its success texts.
	 */
	private void resetPassword() {
		String email = mForgotEmail.getText().toString();
		// An invalid email sets an error on the field and sends no request.
		if (Util.isEmailValid(email)) {
			// After success the two buttons are relabelled "resend" and login, which the onClick
			// cases use to decide what they do.
			resetPasswordTask = new ResetPasswordTask(getActivity()) {
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					if (pd != null && !pd.isShowing()) {
						pd.setMessage("Please wait...");
						pd.show();
					}

				}

				@Override
				protected void onPostExecute(Boolean result) {
					super.onPostExecute(result);
					if (pd != null && pd.isShowing()) {
						pd.dismiss();
					}

					if (result) {
						mResetEmail.setVisibility(View.GONE);
						mForgotEmail.setVisibility(View.GONE);
						mResetMsg.setText(R.string.password_reset);
						mResetRequired.setText(R.string.password_reset2);
						resetCancel.setText(R.string.resend);
						resetBtn.setText(R.string.login_btn);
					} else
						mForgotEmail
								.setError(getString(R.string.password_reset_error));
				}
			};

			// Offline, the task is built but never executed and a no-network alert is shown.
			if (RestClient.isOnline(getActivity()))
				resetPasswordTask.execute(email);
			else {
				// Display Network not connected
				displayAlert("No Network Connection");
			}
		} else {
			mForgotEmail
					.setError(getString(R.string.invalid_email));
		}
	}

	/**
	 * Checks email then password, showing only the first error; on success it also saves or clears
	 * the remembered email as a side effect.
	 */
	private boolean isValidLogin() {
		boolean isValid = false;
		if (!loginPresenter.isValidEmail(mLoginEmail.getText().toString())) {
			mLoginEmail.setError(getString(R.string.invalid_email));
		} else if (!loginPresenter.isValidPassword(mLoginPassword.getText().toString())) {
			mLoginPassword.setError(getString(R.string.invalid_password));
		} else if (mRememberEmail.isChecked()) {
			Util.setStringSharedPreference(getActivity(),
					"Remember Email", mLoginEmail.getText()
							.toString());
			isValid = true;
		} else {
			Util.setStringSharedPreference(getActivity(),
					"Remember Email", "");
			isValid = true;
		}
		return isValid;
	}

	/**
	 * Checks fields in order: email, confirm email, case-insensitive match, password, first name,
	 * last name and ZIP; the first failure sets an error and stops.
	 */
	private boolean isValidRegister() {
		boolean isValid = false;
		if (!loginPresenter.isValidEmail(mRegisterEmail.getText().toString())) {
			mRegisterEmail.setError(getString(R.string.invalid_email));
		} else if (!loginPresenter.isValidEmail(mRegisterEmailConf.getText().toString())) {
			mRegisterEmailConf.setError(getString(R.string.invalid_email));
		} else if (!(mRegisterEmailConf.getText().toString().equalsIgnoreCase(mRegisterEmail.getText().toString()))) {
			mRegisterEmailConf.setError(getString(R.string.email_not_match));
		} else if (!loginPresenter.isValidRegisterPassword(mRegisterPass.getText().toString())) {
			mRegisterPass.setError(getString(R.string.invalid_password2));
		} else if (!loginPresenter.notNull(mRegisterFirstName.getText().toString())) {
			mRegisterFirstName.setError(getString(R.string.required_first));
		} else if (!loginPresenter.notNull(mRegisterLastName.getText().toString())) {
			mRegisterLastName.setError(getString(R.string.required_last));
		} else if (!loginPresenter.isValidZipCode(mRegisterZip.getText().toString())) {
			mRegisterZip.setError(getString(R.string.required_zip));
		} else if (mRememberEmailReg.isChecked()) {
			Util.setStringSharedPreference(getActivity(),
					"Remember Email", mRegisterEmail.getText()
							.toString());
			isValid = true;
		} else {
			Util.setStringSharedPreference(getActivity(),
					"Remember Email", "");
			isValid = true;
		}
		return isValid;
	}

	/**
	 * Sets each header's right-hand arrow to up when its panel is visible and down otherwise, so
	 * it must run after any visibility change.
	 */
	private void LoginAndRegisterUpDownIconChnage() {
		if (mLoginLayout.getVisibility() == View.VISIBLE) {
			login.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.dark_gray_arrow_up, 0);
		} else {
			login.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.dark_gray_arrow_down, 0);
		}

		if (mRegisterLayout.getVisibility() == View.VISIBLE) {
			register.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.dark_gray_arrow_up, 0);
		} else {
			register.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.dark_gray_arrow_down, 0);
		}

		if (forgotLayout.getVisibility() == View.VISIBLE) {
			reset.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.dark_gray_arrow_up, 0);
		} else {
			reset.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.dark_gray_arrow_down, 0);
		}
	}

	/**
	 * Validates a field when it loses focus; gaining focus returns at once.
	 */
	@Override
	public void onFocusChange(View v, boolean hasfocus) {

		if (hasfocus)
			return;

		switch (v.getId()) {
		case R.id.login_email:
			if (!Util.isEmailValid(mLoginEmail.getText().toString())) {
				mLoginEmail.setError(getString(R.string.invalid_email));
			}
			break;

		case R.id.register_email:
			if (!Util.isEmailValid(mRegisterEmail.getText().toString())) {
				mRegisterEmail.setError(getString(R.string.invalid_email));
			}
			break;

		// When the confirmation is valid and matches, it asks UserStateTask about the email; a
		// result whose state equals "L" shows a dialog that sends the user back to login.
		case R.id.register_email_cnf:
			if (!Util.isEmailValid(mRegisterEmailConf.getText().toString())) {
				mRegisterEmailConf.setError(getString(R.string.invalid_email));
			} else if (!(mRegisterEmailConf.getText().toString()
					.equalsIgnoreCase(mRegisterEmail.getText().toString()))) {
				mRegisterEmailConf
						.setError(getString(R.string.email_not_match));
			} else {
				userStateTask = new UserStateTask() {
					@Override
					protected void onPostExecute(
							HashMap<String, String> result) {
						super.onPostExecute(result);
						// A null result or a missing state key shows nothing.
						if (result != null && result.get("state") != null
								&& result.get("state").equalsIgnoreCase("L")) {
							AlertDialog.Builder builder;
							builder = new AlertDialog.Builder(getActivity());
							builder.setMessage(getString(R.string.email_not_register));
							builder.setCancelable(false);
							builder.setPositiveButton("OK",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {

											removeContents();
											removeSetErrors();
											// Clicking the login header toggles the login panel
											// open, since registration is visible at this point
											// and login is hidden.
											login.performClick();

										}
									});

							AlertDialog dialog = builder.create();
							dialog.show();

						}
					}
				};

				userStateTask.execute(mRegisterEmail.getText().toString());
			}
			break;

		case R.id.register_password:
			if (!Util.isPasswordValid(mRegisterPass.getText().toString())) {
				mRegisterPass.setError(getString(R.string.invalid_password2));
			}
			break;
		default:
			break;
		}
	}


	/**
	 * Shared by both remember-email boxes and only records analytics; saving the email happens in
	 * isValidLogin and isValidRegister.
	 */
	private CompoundButton.OnCheckedChangeListener rememberEmailCheckChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton checkbox, boolean isChecked) {

			switch (checkbox.getId()) {
				case R.id.remember_email:
				case R.id.remember_email_reg:
					if(isChecked) {
						OmnitureUtils.trackLoginAction("Login Page",
                                "Remember My Email CheckboxChecked");
					} else {
						OmnitureUtils.trackLoginAction("Login Page",
								"Remember My Email CheckboxUnchecked");

					}
					break;
                default:
                	break;
            }
        }
    };


	/**
	 * Each field is null-checked so this can run before setUpViews has assigned it.
	 */
	public void removeSetErrors() {
		if (mForgotEmail != null) {
			mForgotEmail.setError(null);
		}
		if (mLoginEmail != null) {
			mLoginEmail.setError(null);
		}
		if (mLoginPassword != null) {
			mLoginPassword.setError(null);
		}

		if (mRegisterEmail != null) {
			mRegisterEmail.setError(null);
		}
		if (mRegisterEmailConf != null) {
			mRegisterEmailConf.setError(null);
		}
		if (mRegisterPass != null) {
			mRegisterPass.setError(null);
		}

		if (mRegisterFirstName != null) {
			mRegisterFirstName.setError(null);
		}

		if (mRegisterLastName != null) {
			mRegisterLastName.setError(null);
		}

		if (mRegisterZip != null) {
			mRegisterZip.setError(null);
		}
	}

	/**
	 * Only blanks the fields when the presenter says content should be removed; onPause and the
	 * exit paths rely on this decision.
	 */
	private void removeContents() {
		if (loginPresenter.isContentToBeRemove()) {

			if (mForgotEmail != null) {
				mForgotEmail.setText("");
			}
			if (mLoginEmail != null) {
				mLoginEmail.setText("");
			}
			if (mLoginPassword != null) {
				mLoginPassword.setText("");
			}

			if (mRegisterEmail != null) {
				mRegisterEmail.setText("");
			}
			if (mRegisterEmailConf != null) {
				mRegisterEmailConf.setText("");
			}
			if (mRegisterPass != null) {
				mRegisterPass.setText("");
			}

			if (mRegisterFirstName != null) {
				mRegisterFirstName.setText("");
			}

			if (mRegisterLastName != null) {
				mRegisterLastName.setText("");
			}

			if (mRegisterZip != null) {
				mRegisterZip.setText("");
			}
		}
	}

	/**
	 * Called by needCaptcha so the user must retype the password.
	 */
	public void clearPasswordField() {
		mLoginPassword.setText("");
	}

	/**
	 * If the dialog is already showing, this does nothing, including keeping its old message; it
	 * cannot be dismissed by touch or back.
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

	/**
	 * Dismisses only a showing dialog, so repeated calls are harmless.
	 */
	@Override
	public void hideProgressDialog() {
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
		}
	}

	/**
	 * Shows the mapped alert and reports the failure to analytics; registration tracking is added
	 * only in register mode.
	 */
	@Override
	public void onLoginFailed(final String errorCode, final String errorMessage) {
		displayAlert(errorMessage);
		// Uses the email currently in the login field, trimmed as it is when submitted.
		LoginPresenter.trackOmniture(true, false, null, errorMessage, mLoginEmail.getText().toString().trim());
		AppsflyerTracking.appsFlyerLoginTracking(mContext.getApplicationContext(), false, errorCode, errorMessage);
		if(loginPresenter.isRegister())
			AppsflyerTracking.appsFlyerRegisterTracking(mContext.getApplicationContext(), false, errorCode, errorMessage);
	}

	/**
	 * Stores the session and cart in the WebView, refreshes user details, leaves the screen, then
	 * handles follow-up actions by from.
	 */
	@Override
	public void onLoginSucceed(final CurrentUser currentUser, final boolean isFromRegister) {
		LoginPresenter.trackOmniture(false, isFromRegister,
				currentUser, "", currentUser.getUserEmail());

		AppsflyerTracking.appsFlyerLoginTracking(mContext.getApplicationContext(), true, null, null);
		if (isFromRegister) {
			AppsflyerTracking.appsFlyerRegisterTracking(mContext.getApplicationContext(), true, null, null);
		}

		// The session is written before popLoginScreen so pages loaded during the exit see the
		// logged-in state.
		ActivityUtils.setUserSession((MenuDrawerActivity)mContext,
				(((MenuDrawerActivity)mContext).webView),currentUser );
		if (currentUser.getCartModal() != null) {
			ActivityUtils.setCart((MenuDrawerActivity)mContext,
					((MenuDrawerActivity)mContext).webView, currentUser.getCartModal());
		}
		((MenuDrawerActivity)mContext).setUpUserDetails();
		// popLoginScreen may clear or rewrite from, so the checks below see the value it leaves;
		// for example a web login with history and from "abandonCart" is handled by
		// redirectToSALCart and goToCart is skipped.
		popLoginScreen();
		//send geofence notification from here
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(mContext);
		// A saved geofence-enter flag triggers a push-notification task unless this login started
		// from the location feature.
		Boolean transitionStatus = preferences.getBoolean(
				"GEOFENCE_TRANSITION_ENTER", false);

		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("captcha", "");
		editor.apply();
		// The task is built on mContext and runs after the screen has been popped.
		if (transitionStatus && !(AndroidConstants.isLogginFromIPVU)) {
			IVPUPushNotificationTask mIVPUPushTask = new IVPUPushNotificationTask(
					mContext);
			mIVPUPushTask.execute();
		}
		Logger.i("LoginHelper", "From " + from);
		if (from.equalsIgnoreCase("abandonCart")) {
			((MenuDrawerActivity)mContext).goToCart();
		}

		if(from.equalsIgnoreCase("surprisePtsLanding")){
		((BaseActivity)mContext).showSurprisePointsLandingFragment();
	}

		// Same list-origin rewrite as in onRegistrationSuccess, applied after the exit.
		if (from.equalsIgnoreCase(FragmentsTags.ADD_TO_LISTS) || from.equalsIgnoreCase(FragmentsTags.MANAGE_LISTS_SCREEN)) {
			from = "LoginSucessFromAddToListBuilder";
		}

		// The intro dialog is only re-shown after a plain login, not a registration, and only on
		// API 23 and up.
		if(FragmentsTags.INTRO_LOGIN_CHOICE_FRAGMENT.equalsIgnoreCase(from) && FragmentsTags.INTRO_LOGIN_CHOICE_FRAGMENT.equalsIgnoreCase(from)
				&& !isFromRegister) {
			if (Build.VERSION.SDK_INT > 22) {
				((BaseActivity) getActivity()).showActionBar();
				IntroBaseScreen introBaseFragment = new IntroBaseScreen();
				introBaseFragment.show(getActivity().getSupportFragmentManager()
						.beginTransaction(), "IntroScreens");
			}
			else
				((BaseActivity) getActivity()).showActionBar();
		}
	}

	/**
	 * Only ADD_TO_LISTS is rewritten to the marker here, not MANAGE_LISTS_SCREEN.
	 */
	@Override
	public void retryLogin() {
		if (from.equalsIgnoreCase(FragmentsTags.ADD_TO_LISTS)) {
			from = "LoginSucessFromAddToListBuilder";
		}
	}

	/**
	 * Blanks the password and reuses the invalid-credentials alert with a "Try Again" button.
	 */
	@Override
	public void needCaptcha() {
		clearPasswordField();
		displayAlert("Invalid username/password. Please try again.", "Try Again");
	}

	@Override
	public void showCaptcha(final boolean isValidCaptcha) {
	}

	/**
	 * Offers a dismiss button or a jump to the forgot-password panel.
	 */
	@Override
	public void onAccountLocked() {
			AlertDialog.Builder alertDialogbuilder = new AlertDialog.Builder(getActivity());
			alertDialogbuilder.setMessage(R.string.login_failed_account_locked_message)
					.setTitle(R.string.login_failed_account_locked);

			alertDialogbuilder.setNegativeButton(
					"Dismiss",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
			alertDialogbuilder.setPositiveButton(
					"Reset Password",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							forgotPassword();
						}
					});
			alertDialogbuilder.create().show();

	}

	/**
	 * Maps known server messages to friendlier strings: an exact, case-insensitive match for
	 * invalid credentials, a substring match for service failure, and otherwise the raw message
	 * under a generic title.
	 */
	private void displayAlert(final String message, final String buttonText) {
		AlertDialog.Builder alertDialogbuilder = new AlertDialog.Builder(getActivity());
		if(message.equalsIgnoreCase("Invalid username/password. Please try again.")) {
			alertDialogbuilder.setMessage(getString(R.string.login_failed_invalid_email))
					.setTitle("Incorrect Login");
		}
		else if(message.contains("A service failure has occured.")) {
			alertDialogbuilder.setMessage(getString(R.string.login_service_failure))
					.setTitle("We\u2019re Sorry");
		}
		else {
			alertDialogbuilder.setMessage(message)
					.setTitle("Sorry!");
		}

		alertDialogbuilder.setPositiveButton(
				buttonText,
				new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int which) {
						dialog.cancel();
					}
				});
		alertDialogbuilder.create().show();
	}

	/**
	 * Convenience form with an "OK" button, used for failures and the offline reset case.
	 */
	private void displayAlert(final String message) {
		displayAlert(message, "OK");
	}
}
