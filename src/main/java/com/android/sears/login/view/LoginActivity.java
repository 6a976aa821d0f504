/*
 * Hosts sign-in and join-for-free as two ViewPager tabs, plus an embedded WebView for policy pages
 * and hybrid captcha pages. onCreate reads the intent extras (register flag, return origin,
 * password-reset deep link), clears the stored captcha and asks the presenter to run the auth
 * check for the saved cart. onStart builds the fragments and tabs, sets up the WebView and picks
 * the starting tab. Presenter and web-page callbacks are routed to whichever fragment is visible:
 * index 1 is registration, anything else goes to login. Back, the close button on the account
 * header and sendMessage each set a result intent before finishing, 2331 for success and 2332
 * otherwise.
 */
package com.android.sears.login.view;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.modals.CurrentUser;
import com.android.sears.corenative.modals.login.CheckAuthModel;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.LoginContract;
import com.android.sears.login.LoginWebInterface;
import com.android.sears.login.adapters.LoginViewPagerAdapter;
import com.android.sears.login.model.CCILLoginNetworkService;
import com.android.sears.login.presenter.LoginParentPresenter;
import com.android.sears.utility.OmnitureUtils;
import com.android.sears.webinterface.WebViewClient_21;
import com.dordavia.android.R;

/**
 * Login activity is the main activity of the login module.
 */
public class LoginActivity extends AppCompatActivity
        implements View.OnClickListener, LoginContract.ILoginProgressDialog,
        LoginContract.ILoginCaptchaData, LoginContract.ILoginCheckAuthData, LoginContract.ILoginInitAuthChk,
        LoginContract.captchaFromHybridPage, LoginContract.slidingTabInterface {

    Context mContext;
    RegistrationBaseFragment registrationFragment;
    NewLoginFragment newLoginFragment;
    public ProgressDialog pd;
    /**
     * Taken from the "forgottenpass" extra; when true, onStart opens the login fragment on its
     * set-password screen.
     */
    public boolean setNewPassword;
    private LoginParentPresenter loginParentPresenter;
    /**
     * Header text saved by the titled loadWebViewInLogin overload, so onClick can restore it when
     * the web page is closed.
     */
    private String previousPageTitle = "";

    private LoginViewPagerAdapter loginViewPagerAdapter;
    private ViewPager mViewPager;

    /**
     * Static, so it outlives this activity; onCreate only overwrites it with a non-empty "from"
     * extra, and otherwise the previous value is returned in the result intent.
     */
    public static String from = "";

    public WebView webView;
    LoginWebInterface lwi;
    private LinearLayout webviewLayout;
    private LinearLayout loginContainer;
    public String currentVisiblePage;
    public SlidingTabLayout mSlidingTabLayout;
    public static boolean isLoginFromWeb = false;
    private TextView pageHeader;
    private String authToken;
    private String logonId;
    /**
     * Set by extractAuthToken from the dtsPwd query parameter; it selects the set-password title
     * instead of the reset-password title.
     */
    private boolean fromDts = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_login_base);
        mContext = LoginActivity.this;
        boolean isRegister = false;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isRegister = bundle.getBoolean("isRegister");
            // An absent or empty "from" extra leaves the static value unchanged.
            String backFrom = bundle.getString("from", "");
            if (!TextUtils.isEmpty(backFrom)) {
                from = backFrom;
            }
            setNewPassword = bundle.getBoolean("forgottenpass");
            // A password-reset launch carries a deep link whose query holds the logon id and
            // token; without "url" both stay null and are still passed to the fragment in onStart.
            if (setNewPassword) {
                String url = bundle.getString("url");
                if (url != null)
                    extractAuthToken(url);
            }
        }

        /*
         * Clear any stored captcha state before checking again.
         * */
        loginParentPresenter = new LoginParentPresenter(this, this, this, new CCILLoginNetworkService());
        loginParentPresenter.setRegister(isRegister);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("captcha", "");
        editor.apply();
        // Falls back to an empty cart id when none has been saved.
        String cartId = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this).getString("cartid", "");
        //To check whether captcha is required or not for this cart
        loginParentPresenter.initAuthCheck(cartId);

    }

    /**
     * Override method. Executes on start of the activity
     */
    @Override
    protected void onStart() {
        super.onStart();

        // onStart runs on every return to the foreground; the null check builds the fragments and
        // adds them to the adapter only the first time, so the tabs are not added twice.
        if (newLoginFragment == null) {
            newLoginFragment = new NewLoginFragment();
            registrationFragment = new NewMemberSignUpFragment();
            newLoginFragment.setInitAuthChk(this);
            registrationFragment.setInitAuthChk(this);

            loginViewPagerAdapter = new LoginViewPagerAdapter(getSupportFragmentManager());
            if (setNewPassword) {
                newLoginFragment.setShowSetPasswordScreen(true);
                // Hands over the values parsed by extractAuthToken, which may be null if the link
                // lacked them.
                newLoginFragment.setAuthTokenANdLogonId(authToken, logonId, fromDts);

                if (fromDts) {
                    setupViewPagerAndSliding(getString(R.string.set_password_text),
                            getString(R.string.join_for_free_button_text));
                } else {
                    setupViewPagerAndSliding(getString(R.string.reset_password_text),
                            getString(R.string.join_for_free_button_text));
                }
            } else {
                setupViewPagerAndSliding(getString(R.string.sign_in_button_text),
                        getString(R.string.join_for_free_button_text));
            }
        }

        // The web view setup below and the dialog at the end run on each start, not only the
        // first.
        webviewLayout = (LinearLayout) findViewById(R.id.login_webview_container);
        loginContainer = (LinearLayout) findViewById(R.id.login_container);
        initiateWebview();

        // Page 1 is the registration tab because setupViewPagerAndSliding adds it second.
        if (loginParentPresenter.isRegister()) {
            mViewPager.setCurrentItem(1);
            OmnitureUtils.trackBasicPageView("Register Page", "Register Page");
            OmnitureUtils.trackLoginAction("Register Page", "Join for Free Button clicked");
            currentVisiblePage = "Register Page";
        } else {
            OmnitureUtils.trackBasicPageView("Login Page", "Login Page");
            OmnitureUtils.trackLoginAction("Login Page", "Sign in Button clicked");
            currentVisiblePage = "Login Page";
        }

        // pd exists only from here on, so showProgressDialog does nothing while pd is still null.
        pd = new ProgressDialog(LoginActivity.this);
    }


    @Override
    public void finish() {
        super.finish();
        // Hides the keyboard and plays the slide-down exit animation after the finish request.
        Util.hideKeyboard(this);
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    @Override
    public void onBackPressed() {
        // Back counts as a cancelled login: result 2332 with loginSuccess "false".
        setLoginCompleteIntent("false", 2332);

        finish();


        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_login) {
            // A header other than "Member Account" means a titled web page is showing. For
            // example, after loadWebViewInLogin(url, "Privacy") close restores the saved title and
            // shows the login container again. Only at the account header does close end the
            // activity.
            if (!pageHeader.getText().toString().equalsIgnoreCase("Member Account")) {
                pageHeader.setText(previousPageTitle);
                webviewLayout.setVisibility(View.GONE);
                loginContainer.setVisibility(View.VISIBLE);
            } else {
                setLoginCompleteIntent("false", 2332);
                finish();
            }
        }
    }

    @Override
    public void showCaptcha(boolean isvalidCaptcha) {
        // With no pager yet, or on tab 0, the login fragment receives the result.
        if (mViewPager != null && mViewPager.getCurrentItem() == 1) {
            registrationFragment.showCaptcha(isvalidCaptcha);
        } else {
            newLoginFragment.showCaptcha(isvalidCaptcha);
        }
    }

    public void showProgressDialog(String message) {
        // Skips the dialog once the window is finishing or destroyed, and skips a dialog that is
        // already visible, so its message is not updated then.
        if (!isDestroyed() && !isFinishing()) {
            if (pd != null && !pd.isShowing()) {
                pd.setMessage(message);
                // The user cannot dismiss it; only hideProgressDialog closes it.
                pd.setCanceledOnTouchOutside(false);
                pd.setCancelable(false);
                pd.show();
            }
        }
    }

    @Override
    public void hideProgressDialog() {
        if (!isDestroyed() && !isFinishing()) {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        }
    }

    @Override
    public void setCheckAuthResponse(CheckAuthModel checkAuthResponse) {
        // Both tabs get the same check-auth model so each can decide on its own captcha state.
        newLoginFragment.setCheckAuthModelResp(checkAuthResponse);
        registrationFragment.setCheckAuthModelResp(checkAuthResponse);
    }

    public void callInitAuthChk(String cartId) {
        loginParentPresenter.initAuthCheck(cartId);
    }

    @Override
    public void setCaptchaData(boolean isCaptchaNeeded, boolean isSHCCaptcha) {
    }

    public void onCaptchaReceived(String captchaText) {
        // The captcha page is hidden first so the form that asked for it is visible again when the
        // text arrives.
        hideWebView();
        if (mViewPager != null && mViewPager.getCurrentItem() == 1) {
            registrationFragment.receivedCaptchaResp(captchaText);
        } else {
            newLoginFragment.receivedCaptchaResp(captchaText);
        }
    }

    @Override
    public void onCaptchaFailed() {
        Toast.makeText(this, "captcha failed", Toast.LENGTH_SHORT).show();
        hideWebView();
    }

    @Override
    public void changeTabHeader(String[] headerText) {
        mSlidingTabLayout.updateTitle(headerText);
    }

    /**
     * method which sets the view pager and sliding tab layout features.
     */
    public void setupViewPagerAndSliding(String leftTab, String rightTab) {

        // pageHeader is assigned only here, so onClick and the titled loadWebViewInLogin depend on
        // this method having run.
        pageHeader = (TextView) findViewById(R.id.page_header);

        // The header font depends on the configured store name.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears"))
            pageHeader.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/OpenSans-Regular.ttf"));
        else
            pageHeader.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/pt-sans-narrow-bold.ttf"));

        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(2);
        // The order of these calls fixes the indices: 0 is login, 1 is registration, matching the
        // getCurrentItem() == 1 checks.
        loginViewPagerAdapter.addFragment(newLoginFragment, leftTab);
        loginViewPagerAdapter.addFragment(registrationFragment, rightTab);

        mViewPager.setAdapter(loginViewPagerAdapter);
        mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        mSlidingTabLayout.setDistributeEvenly(true);
        mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {

                // After destruction, fixed colours are returned instead of looking up resources.
                if (!isDestroyed())
                    return getResources().getColor(R.color.sign_in_header_title_color);
                else
                    return Color.BLUE;
            }

            @Override
            public int getDividerColor(int position) {
                if (!isDestroyed())
                    return ContextCompat.getColor(mContext, R.color.white);
                else
                    return Color.WHITE;
            }
        });

        // Both views send clicks to onClick, which acts only on the close button's id.
        findViewById(R.id.header_layout).setOnClickListener(this);
        findViewById(R.id.close_login).setOnClickListener(this);
        mSlidingTabLayout.setViewPager(mViewPager);

    }

    private void initiateWebview() {
        webView = (WebView) findViewById(R.id.login_webview);
        // The interface gets this activity as its callbacks, so page scripts calling
        // "AndroidHybrid" reach onCaptchaReceived and onCaptchaFailed.
        lwi = new LoginWebInterface(webView, this, this);
        webView.addJavascriptInterface(lwi, "AndroidHybrid");
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setSupportMultipleWindows(false);
        // App cache is off and no-cache mode makes each load fetch fresh content.
        settings.setAppCacheEnabled(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCachePath("");
        settings.setGeolocationDatabasePath("");
        settings.setDatabasePath("");
        // The later call wins, so multiple windows end up enabled.
        settings.setSupportMultipleWindows(true);
        // Wide viewport, overview mode and an initial scale of 1 fit the page to the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setInitialScale(1);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        else
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Adds app version and platform tags to the default user agent so the server can tell app
        // traffic apart.
        settings.setUserAgentString(settings.getUserAgentString() + "/AppVersionNumber=6.0.0" + "/MobileDevice=android");

        webView.setWebViewClient(new WebViewClient_21() {
            // A dialog owned by the client, shown when each page starts and dismissed when it
            // finishes.
            ProgressDialog progress = new ProgressDialog(LoginActivity.this);

            public void onPageFinished(WebView view, String url) {
                if (progress != null && progress.isShowing() && !isDestroyed()) {
                    progress.dismiss();
                }
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progress.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
                progress.setMessage("Loading...");
                progress.setCancelable(false);
                if (!isFinishing())
                    progress.show();
            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("T&C", "loading: " + url);
                // Policy links stay in the WebView only with the flag. For example,
                // ".../policies/privacy-policy?backFromInternalLink=true" loads here, while
                // ".../policies/privacy-policy" goes to an outside app. The path check ignores
                // case, but the flag check does not.
                if ((url.toLowerCase().contains("/policies/shop-your-way") ||
                        url.toLowerCase().contains("/policies/terms-of-use") || url.toLowerCase().contains("/policies/privacy-policy"))
                        && url.contains("?backFromInternalLink=true")) {
                    view.loadUrl(url);
                    return true;
                } else if (url.contains("captcha")) {
                    view.loadUrl(url);
                    return true;
                } else if (url.contains("skip")) {
                    return true;
                } else {
                    // Every other URL is handed to an external app; if no app can handle it, the
                    // URL is only logged, and the WebView stops loading either way.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        Log.i("T&C", "no handler for: " + url);
                    }
                    view.stopLoading();
                    return true;
                }
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                // Returning true marks console messages as handled, so the WebView does not log
                // them itself.
                return true;
            }
        });
    }

    /**
     * Reads logonid, auth_token and dtsPwd from the link; a missing parameter gives null, and for
     * dtsPwd "false" or "0" gives false and any other value true. On a parse error the fields keep
     * their earlier values.
     */
    public void extractAuthToken(String deepLinkUrl) {

        try {
            Uri uri = Uri.parse(deepLinkUrl);
            logonId = uri.getQueryParameter("logonid");
            authToken = uri.getQueryParameter("auth_token");
            fromDts = uri.getBooleanQueryParameter("dtsPwd", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadWebViewInLogin(String url) {
        showWebView();
        webView.loadUrl(url);
    }

    /**
     * Unlike the untitled overload, this one also swaps the header so onClick can tell a web page
     * is open and restore the title.
     */
    public void loadWebViewInLogin(String url, String webPageTitle) {
        showWebView();
        webView.loadUrl(url);

        previousPageTitle = pageHeader.getText().toString();
        pageHeader.setText(webPageTitle);
    }

    private void showWebView() {
        webviewLayout.setVisibility(View.VISIBLE);
        loginContainer.setVisibility(View.GONE);
    }

    private void hideWebView() {
        webviewLayout.setVisibility(View.GONE);
        loginContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Tells local listeners that login succeeded and passes them the user, then returns result
     * 2331 and closes.
     */
    public void sendMessage(CurrentUser currentUser) {
        Intent intent = new Intent("On-Login-Success");
        intent.putExtra("current_user", currentUser);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        setLoginCompleteIntent("true", 2331);
        finish();
    }

    /**
     * All extras are strings; isLoginFromWeb is read from LoginBaseFragment's static, not from
     * this class's field.
     */
    public void setLoginCompleteIntent(String loginSucess, int result) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("from", from);
        returnIntent.putExtra("loginSuccess", loginSucess);
        returnIntent.putExtra("isLoginFromWeb", String.valueOf(LoginBaseFragment.isLoginFromWeb));
        setResult(result, returnIntent);
    }

    public void gotoPage(int pageNumber, String email) {
        try {
            // The email is set on the login fragment whichever page is chosen; errors, such as a
            // null pager before onStart, are printed and ignored.
            mViewPager.setCurrentItem(pageNumber);
            newLoginFragment.setLoginEmail(email);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void gotoDtsPage(String dts_email){
        try {
            // Switches to the login tab before starting its forgot-password flow on the DTS route
            // with the given email.
            mViewPager.setCurrentItem(0);
            newLoginFragment.forgotPassword(AndroidConstants.Str_DTS_route, dts_email);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
