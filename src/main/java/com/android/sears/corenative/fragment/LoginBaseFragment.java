/*
 * Runs the member sign-in and join screens. It builds a two-page pager: the login page, plus one
 * of two sign-up pages picked by a remote flag. It passes presenter callbacks (captcha, lockout,
 * failure, success) to the right child page and shows linked pages in an embedded web view.
 * onCreate must run before onCreateView, because it creates the presenter, the child pages and the
 * adapter that the view setup fills. On leaving, popLoginScreen (after success) and
 * popCancelLoginScreen (after close or back) use the static entry fields to steer the activity's
 * web view or fragment stack.
 */
package com.android.sears.corenative.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.sears.IntroScreens.IntroBaseScreen;
import com.android.sears.IntroScreens.OnboardingLoginFragment;
import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.constants.NetworkUrls;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.login.LoginContract;
import com.android.sears.corenative.login.LoginNetworkService;
import com.android.sears.corenative.login.LoginPresenter;
import com.android.sears.corenative.login.SlidingTabLayout;
import com.android.sears.corenative.member_messaging.MemberMessagingHelper;
import com.android.sears.corenative.modals.CurrentUser;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.offers.FiveDollarOffer;
import com.android.sears.pushnotifications.IVPUPushNotificationTask;
import com.android.sears.third_party_utils.Analytics.AppsflyerTracking;
import com.android.sears.utility.ActivityUtils;
import com.android.sears.utility.FetchRoute;
import com.android.sears.utility.LocationServiceAvailibility;
import com.android.sears.utility.OmnitureUtils;
import com.android.sears.webinterface.WebViewClientUtility;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.List;

public class LoginBaseFragment extends Fragment implements View.OnClickListener, LoginContract.ILoginViewExtended, LoginContract.loginWebViewListener {

    /**
     * Page to open in the activity web view after a successful login that began from the web.
     * popLoginScreen loads it once and then sets it to "", so a later login does not reuse it.
     */
    public static String mDestinationURL;
    /**
     * Chooses the web-return branches in both pop methods. popLoginScreen sets it false at its
     * end, and popCancelLoginScreen sets it false only in its can-go-back, no-network-error
     * branch.
     */
    public static boolean isLoginFromWeb = false;
    /**
     * Tag of the flow that opened login, matched against literals and FragmentsTags values to pick
     * where the user lands. It is static, so it outlives an instance. onCreate overwrites it only
     * with a non-empty argument, and many branches reset it to "" once used.
     */
    public static String from = "";
    /**
     * Read only by receivedCaptcha, where "register" in any case sends the captcha to the sign-up
     * page. It is not written in this class.
     */
    public static String currentPage = "";
    View view;
    LoginContract.loginWebViewListener loginWebViewListener;
    public ProgressDialog progress;
    public LoginPresenter loginPresenter;
    public SlidingTabLayout mSlidingTabLayout;
    /**
     * Child pages for the pager. Only one of the two sign-up fields is created in onCreate, chosen
     * by isNewMemberSignUp, so the other stays null and callers check the same flag or test for
     * null.
     */
    NewLoginFragment newLoginFragment;
    NewMemberSignUpFragment newMemberSignUpFragment;
    RegistrationFragment registrationFragment;
    private TextView pageHeader;
    Context mContext;
    private ViewPagerAdapter adapter;
    private ViewPager mViewPager;
    /**
     * Set by onLoginSucceed for a registration and consumed once at the end of popLoginScreen to
     * show the success toast.
     */
    private boolean isSuccessfulRegistration;
    /**
     * authToken, logonId and fromDts come from the forgotten-password link in extractAuthToken
     * during onCreate, and are handed to the login page in onCreateView.
     */
    private String authToken;
    private String logonId;
    public boolean setNewPassword;
    private boolean fromDts = false;
    private LinearLayout webviewLayout, loginContainer;
    private WebView webView;
    /**
     * Page name sent to analytics when the close button dismisses login. onCreateView sets it to
     * the register or login page name.
     */
    public String currentVisiblePage;

    /**
     * Delegates to the presenter. It only works between onCreate, which creates the presenter, and
     * onDestroy, which clears it.
     */
    public void setIsRegister(boolean isRegistered) {
        loginPresenter.setIsRegister(isRegistered);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // All state the view setup needs is built here: the presenter, the child pages and the
        // adapter. onCreateView depends on it existing.
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        boolean isRegister = false;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getBoolean defaults to false when the key is missing, so login opens on the sign-in
            // tab unless "isRegister" is passed as true.
            isRegister = bundle.getBoolean("isRegister");
            String fromval = bundle.getString("from", "");
            // getString falls back to "" for a missing key. An empty value leaves the static field
            // as it was, so an earlier caller's tag can still be in effect.
            if (fromval != null && !fromval.isEmpty()) {
                from = fromval;
            }
            // When "forgottenpass" is true, the link in "url" is parsed for the token fields.
            // Without a url they stay null, and onCreateView still passes those nulls to the login
            // page.
            setNewPassword = bundle.getBoolean("forgottenpass");
            if (setNewPassword) {
                String forgottenPassUrl = bundle.getString("url");
                if (forgottenPassUrl != null)
                    extractAuthToken(forgottenPassUrl);
            }

        }

        // The fragment is passed twice, once as the login view and once as the web view listener,
        // so presenter callbacks for both arrive in this class.
        loginPresenter = new LoginPresenter(mContext, this, new LoginNetworkService(), this);
        // Applied only after the presenter exists, because setIsRegister writes straight into it.
        setIsRegister(isRegister);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = pref.edit();
        // Clears any stored captcha response and the presenter's captcha flag before the auth
        // check starts, so this screen begins without a captcha from an earlier attempt.
        editor.putString("captcha", "");
        editor.apply();
        loginPresenter.setCaptchaNeeded(false);
        String cartId = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("cartid", "");
        // Starts the presenter's auth check with the saved cart id, or "" when none is stored.
        // onLoginFailed repeats the same call after a failed attempt.
        loginPresenter.initAuthCheck(cartId);
        newLoginFragment = new NewLoginFragment();
        // The remote flag decides which single sign-up page exists for this instance.
        // setupViewPagerAndSliding, showCaptcha and receivedCaptcha read the flag again to pick
        // the same one.
        if (isNewMemberSignUp()) {
            newMemberSignUpFragment = new NewMemberSignUpFragment();
        } else {
            registrationFragment = new RegistrationFragment();
        }

        // Uses the child fragment manager because the pages live inside this fragment rather than
        // in the activity.
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        // Pushes a login record that onDestroy pops with the same tag.
        NavigationHelper.addbackStackRecord(FragmentsTags.LOGIN_SREEN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The first tab title depends on the entry. Example: a forgotten-password link with
        // dtsPwd=true gives the set-password title, without it the reset-password title, and a
        // normal entry gives the sign-in title. The second tab is always the join title.
        view = inflater.inflate(R.layout.fragment_login_base, container, false);
        if (setNewPassword) {
            // The login page is told to open its set-password screen with the token values parsed
            // in onCreate, before the pager attaches it.
            newLoginFragment.setShowSetPasswordScreen(true);
            newLoginFragment.setAuthTokenANdLogonId(authToken, logonId, fromDts);
            if (fromDts) {
                setupViewPagerAndSliding(view, getString(R.string.set_password_text), getString(R.string.join_for_free_button_text));
            } else {
                setupViewPagerAndSliding(view, getString(R.string.reset_password_text), getString(R.string.join_for_free_button_text));
            }
        } else {
            setupViewPagerAndSliding(view, getString(R.string.sign_in_button_text), getString(R.string.join_for_free_button_text));
        }
        // The two containers are looked up before the web view is set up. onClick and
        // popCancelLoginScreen later switch between them to show either the form or a web page.
        webviewLayout = (LinearLayout) view.findViewById(R.id.login_webview_container);
        loginContainer = (LinearLayout) view.findViewById(R.id.login_container);
        initiateWebview();
        // Registration entry opens page index 1, the sign-up page, because
        // setupViewPagerAndSliding always adds the login page first.
        if (loginPresenter.isRegister()) {
            mViewPager.setCurrentItem(1);
            OmnitureUtils.trackBasicPageView("Register Page", "Register Page");
            OmnitureUtils.trackLoginAction("Register Page", "Join for Free Button clicked");
            currentVisiblePage = "Register Page";

        } else {
            OmnitureUtils.trackBasicPageView("Login Page", "Login Page");
            OmnitureUtils.trackLoginAction("Login Page", "Sign in Button clicked");
            currentVisiblePage = "Login Page";
        }
        ((InitialOfferActivity) getActivity()).hideProgressBar();

        // The inflated root is also kept in the view field, which initiateWebview and
        // popCancelLoginScreen read.
        return view;
    }

    private void initiateWebview() {
        // Configures the embedded web view that shows pages opened from the login form, such as
        // policy links handed to onWebViewClick.
        webView = (WebView) view.findViewById(R.id.login_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setSupportMultipleWindows(false);
        // Caching is turned off so the page is always loaded fresh.
        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCachePath("");
        webSettings.setGeolocationDatabasePath("");
        webSettings.setDatabasePath("");
        webView.setVisibility(View.VISIBLE);

        // API 19 and above render the web view on a hardware layer. Older versions use a software
        // layer.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }
        String nativeAppVersion = "6.0.0";
        // Appends an app version marker and an Android device marker to the default user agent, so
        // every page loaded here carries them.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "/AppVersionNumber=" + nativeAppVersion + "/MobileDevice=android");
        webView.setWebViewClient(new WebViewClientUtility(new WebViewClientUtility.WebViewClientCallback() {
            // A single dialog belongs to this callback object and is reused. It is shown on every
            // page start and dismissed on page finish only while it is showing and the activity is
            // alive and not finishing.
            ProgressDialog progress = new ProgressDialog(getActivity());

            @Override
            public boolean onPageFinished(WebView view, String url) {
                // Guards against dismissing after the activity has gone, which would otherwise
                // touch a dialog whose window no longer exists.
                if (progress != null && progress.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
                    progress.dismiss();
                }
                return true;
            }

            @Override
            public boolean onPageStarted(WebView view, String url) {
                // Style, message and non-cancelable mode are set again on each start before
                // showing, so the user cannot dismiss the dialog while a page loads.
                progress.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
                progress.setMessage("Loading...");
                progress.setCancelable(false);
                progress.show();
                return true;
            }

            @Override
            public boolean onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                return false;
            }

            @Override
            public boolean onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                return false;
            }

            @Override
            public boolean onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("T&C", "loading: " + url);
                // Only the three policy paths that carry the exact text
                // "?backFromInternalLink=true" stay in the embedded view. Example:
                // ".../policies/terms-of-use?backFromInternalLink=true" loads here, while
                // ".../policies/terms-of-use" alone falls through to the external browser.
                if ((url.contains("/policies/shop-your-way") || url.contains("/policies/terms-of-use") || url.contains("/policies/privacy-policy")) && url.contains("?backFromInternalLink=true")) {
                    view.loadUrl(url);
                    return true;
                }
                // Any other URL is handed to an app that handles ACTION_VIEW, and loading in the
                // embedded view is stopped.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                getActivity().startActivity(browserIntent);
                view.stopLoading();
                return false;
            }

            @Override
            public boolean onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                return false;
            }
        }).getWebViewClient());
        // Console messages from pages are consumed by returning true.
        webView.setWebChromeClient(new WebChromeClient() {
            public boolean onConsoleMessage(ConsoleMessage cm) {
                return true;
            }
        });

    }

    public void setupViewPagerAndSliding(View view, String title1, String title2) {
        // Sets the header font by store name, fills the pager with the two pages and binds the tab
        // strip. Each call appends pages to the adapter made in onCreate.
        pageHeader = (TextView) view.findViewById(R.id.page_header);
        // The store name is compared case-insensitively. A match gets one bundled font, and every
        // other store name gets the other.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
            pageHeader.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/OpenSans-Regular.ttf"));
        } else {
            pageHeader.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/pt-sans-narrow-bold.ttf"));
        }
        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // A limit of 2 keeps both pages alive while the user switches tabs, so text typed on one
        // tab is not lost.
        mViewPager.setOffscreenPageLimit(2);
        // The login page is always index 0 and the sign-up page index 1. onCreateView, goToPage
        // and gotoDtsPage rely on these indices.
        adapter.addFragment(newLoginFragment, title1);
        if (isNewMemberSignUp()) {
            adapter.addFragment(newMemberSignUpFragment, title2);
        } else {
            adapter.addFragment(registrationFragment, title2);
        }
        mViewPager.setAdapter(adapter);

        mSlidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
        mSlidingTabLayout.setDistributeEvenly(true);
        mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // Resources are read only while the fragment is attached. Otherwise fixed blue and
                // white are returned, because getResources and getContext need an attached
                // fragment.
                return isAdded() ? getResources().getColor(R.color.sign_in_header_title_color) : Color.BLUE;
            }
            // colors for the divider/line between each tabs
            @Override
            public int getDividerColor(int position) {
                return isAdded() ? ContextCompat.getColor(getContext(), R.color.white) : Color.WHITE;
            }
        });
        // Both the header and the close button report to onClick, which acts only on the close
        // button id.
        view.findViewById(R.id.header_layout).setOnClickListener(this);
        view.findViewById(R.id.close_login).setOnClickListener(this);
        // Bound after the adapter is set, so the strip can read the page titles through
        // getPageTitle.
        mSlidingTabLayout.setViewPager(mViewPager);

    }

    public void extractAuthToken(String url) {
        try {
            Uri uri = Uri.parse(url);
            logonId = uri.getQueryParameter("logonid");
            // getQueryParameter already returns the decoded value.
            authToken = uri.getQueryParameter("auth_token");
            fromDts = uri.getBooleanQueryParameter("dtsPwd", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void goToPage(int number, String email) {
        // Acts on the parent fragment's pager, so it has effect only when this instance sits
        // inside another LoginBaseFragment. Otherwise the cast or null access throws and the
        // exception is only printed. number 0 is the login page and 1 the sign-up page; the email
        // is prefilled on the login page.
        try {
            LoginBaseFragment parentFrag = (LoginBaseFragment) getParentFragment();
            parentFrag.mViewPager.setCurrentItem(number);
            parentFrag.newLoginFragment.setLoginEmail(email);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void gotoDtsPage(String email) {
        // Switches the parent's pager to the login page and starts its forgot-password flow on the
        // DTS route with the given email. Parent-cast failures are printed as in goToPage.
        try {
            LoginBaseFragment parentFrag = (LoginBaseFragment) getParentFragment();
            parentFrag.mViewPager.setCurrentItem(0);
            parentFrag.newLoginFragment.forgotPassword(AndroidConstants.Str_DTS_route, email);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getTypeFace(String fontname) {
        Typeface.createFromAsset(mContext.getAssets(), "fonts/pt-sans-narrow-bold.ttf");
        Typeface.createFromAsset(mContext.getAssets(), "fonts/openSans.ttf");
    }

    @Override
    public void onResume() {
        // The host activity is cast to MenuDrawerActivity and InitialOfferActivity here, to clear
        // its web-loading flag, dismiss its base progress dialog and hide its app message on every
        // resume.
        super.onResume();
        ((MenuDrawerActivity) getActivity()).setmWebLoadingFalse();
        ((InitialOfferActivity) getActivity()).dismissBaseProgressDialog();
        ((MenuDrawerActivity) mContext).hideAppMessage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the presenter cleared, popLoginScreen returns at once and the close button skips
        // its presenter reset.
        loginPresenter = null;
        // Pops the login record pushed in onCreate with the same tag.
        NavigationHelper.popFromBackStack(FragmentsTags.LOGIN_SREEN);
    }

    @Override
    public void onClick(View view) {
        // The close button acts on whichever container is showing. When the form is visible, login
        // is closed; when the embedded web page is visible, the form is brought back instead.
        switch (view.getId()) {
            case R.id.close_login:
                // Form visible: register mode is dropped, popLoginScreen runs its full routing,
                // the dismiss is tracked under the page name from onCreateView, and the action bar
                // returns.
                if (loginContainer != null && loginContainer.getVisibility() == View.VISIBLE) {
                    webviewLayout.setVisibility(View.GONE);
                    if (loginPresenter != null)
                        loginPresenter.setIsRegister(false);
                    popLoginScreen();
                    if (currentVisiblePage != null && !currentVisiblePage.isEmpty())
                        OmnitureUtils.trackLoginAction(currentVisiblePage, currentVisiblePage + "Dismiss");
                    ((BaseActivity) getActivity()).showActionBar();
                } else if (webviewLayout != null && webviewLayout.getVisibility() == View.VISIBLE) {
                    // Web page visible: the form is shown again and the header reset, but the
                    // fragment stays open.
                    loginContainer.setVisibility(View.VISIBLE);
                    webviewLayout.setVisibility(View.GONE);
                    pageHeader.setText("Member Account");
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void retryLogin() {
        // Only the add-to-list flow is rewritten, to the post-login marker that onLoginSucceed and
        // onRegistrationSuccess also use. Any other tag is left unchanged.
        if (from.equalsIgnoreCase(FragmentsTags.ADD_TO_LISTS)) {
            from = "LoginSucessFromAddToListBuilder";
        }
    }

    @Override
    public void needCaptcha() {
        // Clears the form fields, dismisses the activity's progress dialog and shows one combined
        // message that covers email, password and captcha.
        clearPasswordField();
        clearCaptchaField();
        ((MenuDrawerActivity) getActivity()).dismissBaseProgressDialog();
        displayAlert("Email address or password or captcha was invalid, please correct and try again", "OK");
    }

    @Override
    public void showCaptcha(boolean isvalidCaptcha) {
        // Sends the captcha state to the page in use: the login page when not registering,
        // otherwise whichever sign-up page exists for this instance.
        if (!loginPresenter.isRegister()) {
            newLoginFragment.showCaptcha(isvalidCaptcha);
        } else if (isNewMemberSignUp()) {
            newMemberSignUpFragment.showCaptcha(isvalidCaptcha);
        } else {
            registrationFragment.showCaptcha(isvalidCaptcha);
        }
    }

    @Override
    public void onAccountLocked() {
        // Offers either closing the dialog or a reset: the reset button reaches the login page
        // through the parent fragment and starts the forgot-password flow on the reset route with
        // no email.
        AlertDialog.Builder alertDialogbuilder = new AlertDialog.Builder(getActivity());
        alertDialogbuilder.setMessage(R.string.login_failed_account_locked_message).setTitle(R.string.login_failed_account_locked);
        alertDialogbuilder.setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        alertDialogbuilder.setPositiveButton("Reset Password",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        NewLoginFragment newLoginFragment = ((LoginBaseFragment) getParentFragment()).newLoginFragment;
                        newLoginFragment.forgotPassword(AndroidConstants.Str_reset_route, null);
                    }
                });

        AlertDialog alertDialog = alertDialogbuilder.create();
        alertDialog.show();
    }

    @Override
    public void showProgressDialog(String progressDialogMessage) {
    }

    @Override
    public void hideProgressDialog() {
    }

    @Override
    public void onLoginFailed(String errorCode, String errorMessage) {
        // When the presenter still exists, the auth check is restarted with the saved cart id, the
        // captcha is cleared and the error is shown, so the next attempt starts from a new check.
        if (loginPresenter != null) {
            String cartId = PreferenceManager.getDefaultSharedPreferences(mContext).getString("cartid", "");
            loginPresenter.initAuthCheck(cartId);
            clearCaptchaField();
            displayAlert(errorMessage);
        }
        // The login failure is always tracked with the server's code and message. It is also
        // tracked as a registration failure while register mode is on.
        AppsflyerTracking.appsFlyerLoginTracking(mContext.getApplicationContext(), false, errorCode, errorMessage);
        if (loginPresenter != null && loginPresenter.isRegister()) {
            AppsflyerTracking.appsFlyerRegisterTracking(mContext.getApplicationContext(), false, errorCode, errorMessage);

        }
    }

    @Override
    public void onLoginSucceed(CurrentUser currentUser, boolean isFromRegister) {

        // Order matters. Analytics come first, then the session and any cart are pushed into the
        // activity's main web view, then the user details refresh, and only after that
        // popLoginScreen leaves.
        LoginPresenter.trackOmniture(false, isFromRegister, currentUser, "", currentUser.getUserEmail());
        AppsflyerTracking.appsFlyerLoginTracking(mContext.getApplicationContext(), true, null, null);
        if (isFromRegister) {
            isSuccessfulRegistration = true;
            AppsflyerTracking.appsFlyerRegisterTracking(mContext.getApplicationContext(), true, null, null);
        }
        ActivityUtils.setUserSession((MenuDrawerActivity) mContext, ((MenuDrawerActivity) mContext).webView, currentUser);
        // The cart is set only when the user object carries one, so a login without a cart leaves
        // the web view's cart as it was.
        if (currentUser.getCartModal() != null) {
            ActivityUtils.setCart((MenuDrawerActivity) mContext, ((MenuDrawerActivity) mContext).webView, currentUser.getCartModal());
        }
        ((MenuDrawerActivity) mContext).setUpUserDetails();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        Boolean transitionStatus = preferences.getBoolean("GEOFENCE_TRANSITION_ENTER", false);
        SharedPreferences.Editor editor = preferences.edit();
        // The stored captcha response is cleared so the next login does not reuse it.
        editor.putString("captcha", "");
        editor.apply();
        // The push task runs only when the stored geofence-enter flag is true and the login did
        // not start from the IVP path. popLoginScreen handles that path itself.
        if (transitionStatus && !AndroidConstants.isLogginFromIPVU) {
            IVPUPushNotificationTask task = new IVPUPushNotificationTask(mContext);
            task.execute();
        }
        // Add-to-list and manage-lists entries are rewritten to the post-login marker before
        // popLoginScreen reads the tag.
        if (from.equalsIgnoreCase(FragmentsTags.ADD_TO_LISTS) || from.equalsIgnoreCase(FragmentsTags.MANAGE_LISTS_SCREEN)) {
            from = "LoginSucessFromAddToListBuilder";
        }
        popLoginScreen();
    }

    public void hideKeyboard() {
        // The input method manager needs a window token, which the existing comments below show
        // how it is obtained.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = getActivity().getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(getActivity());
        }
        // Flag 0 hides the keyboard with no extra hide conditions.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // records the url in the web back stack and loads it in the activity's webview
    private void webviewLoadUrl(String url) {
        // The URL is recorded before the activity loads it, so the activity's web back stack
        // includes every redirect made from login.
        NavigationHelper.addWebViewbackStackRecord(url);
        ((MenuDrawerActivity) mContext).webRedirectFromLogin(url);
    }

    public void popLoginScreen() {
        // Returns before any UI change once onDestroy has cleared the presenter, so a late call
        // does nothing.
        if (loginPresenter == null) {
            return;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        String cartId = preferences.getString("cartid", "");
        Logger.i("LoginFragment", "popLoginScreen " + cartId);
        if (((BaseActivity) getActivity()) != null) {
            ((BaseActivity) getActivity()).showActionBar();
        }
        // Child page contents are cleared before the routing below decides where to go.
        removeContents();
        ((BaseActivity) mContext).hideKeyBoard();
        // historyUrl is the activity web view entry just before the current one, or "" when there
        // is none. Example: history [home, product, login] at index 2 gives the product URL. At
        // index 0, index -1 is out of range, getItemAtIndex returns null, and the value stays "".
        WebBackForwardList mWebBackForwardList = ((BaseActivity) mContext).webView.copyBackForwardList();
        String historyUrl = "";
        if (mWebBackForwardList.getItemAtIndex((mWebBackForwardList.getCurrentIndex()) - 1) != null) {
            historyUrl = mWebBackForwardList.getItemAtIndex((mWebBackForwardList.getCurrentIndex()) - 1).getUrl();

        }
        // Registration end: the presenter is marked as a registered user and onRegistrationSuccess
        // calls this method again. Register mode is already false on that second pass, so it takes
        // the login branch below.
        if (loginPresenter.isRegister()) {
            loginPresenter.setIsRegister(false);
            loginPresenter.setIsUserRegister(true);
            onRegistrationSuccess();
        } else {
            loginPresenter.setIsRegister(false);
            Logger.i("LoginFragment", "AndroidConstants.isLogginFromIPVU= " + AndroidConstants.isLogginFromIPVU);
            // IVP entry: when neither GPS nor the network location provider is on, the user is
            // prompted and the pending IVP click is remembered. Otherwise the IVP screen opens
            // directly.
            if (AndroidConstants.isLogginFromIPVU) {
                LocationManager locationManager = (LocationManager) mContext.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    new LocationServiceAvailibility((MenuDrawerActivity) getActivity()).checkIfProvidersAvailable(R.string.gps_not_found_message, true, true);
                    MenuDrawerActivity.ivpMenuClicked = true;
                } else
                    ((MenuDrawerActivity) mContext).onClickedIVP();
            } else if (isLoginFromWeb) {
                // Web entry, in order of precedence: a network-error page pops the fragment stack,
                // an explicit destination is loaded, and otherwise the web history and the tag
                // decide.
                Logger.d(LoggerTags.TAG_REROUTE, "<--Login called by Reroute/menu items-->");
                if (NetworkUrls.NETWORK_ERROR.equalsIgnoreCase(((BaseActivity) mContext).webView.getUrl())) {
                    getActivity().getSupportFragmentManager().popBackStack();
                } else if (mDestinationURL != null && !mDestinationURL.equalsIgnoreCase("")) {
                    Logger.d(LoggerTags.TAG_REROUTE, "Destination URL-->" + mDestinationURL);
                    webviewLoadUrl(mDestinationURL);
                    ((BaseActivity) mContext).isStartDetails = true;
                    ((BaseActivity) mContext).showWebContainer();
                    isLoginFromWeb = false;
                    mDestinationURL = "";
                } else if (((BaseActivity) getActivity()).webView.canGoBack()) {
                    // When the previous web entry is the network-error page, the fragment stack is
                    // popped rather than going back onto that page.
                    if (historyUrl.equalsIgnoreCase(NetworkUrls.NETWORK_ERROR)) {
                        ((BaseActivity) mContext).getSupportFragmentManager().popBackStack();
                    } else {
                        // Steps the activity web view back once on the UI thread. While still
                        // logged out, it takes extra steps back when the current URL contains
                        // "captcha" and then "login", to move past those pages.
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
                        });
                        // Destination by tag, checked in this order: "promo" shows home, the
                        // contains-checks load the tag as a URL, and cart/checkout depend on login
                        // state. Any other non-empty tag becomes a cart-redirect script argument.
                        // Example: "ordercenter/x" loads as a URL, while "abc" becomes
                        // javascript:redirectToSALCart('abc');.
                        if (from.equalsIgnoreCase("promo")) {
                            Logger.i("LoginFragment", "in promo redirected to login url" + ((BaseActivity) getActivity()).webView.getUrl());
                            from = "";
                            ((BaseActivity) mContext).showHomeContainer();
                        } else if (from.contains("ordercenter")) {
                            webviewLoadUrl(from);
                        } else if (from.contains("layaway")) {
                            String s = "javascript:redirectToSALCart('" + from + "');";
                            webviewLoadUrl(FetchRoute.getCart());
                        } else if (from.contains("homeregistry")) {
                            webviewLoadUrl(from);
                        } else if (from.contains("wishbook") || from.contains("toybook")) {
                            webviewLoadUrl(from);
                        } else if (from.equalsIgnoreCase("cart") || from.equalsIgnoreCase("checkout")) {
                            Logger.i("LoginFragment", "in checkout");
                            if (IRPSessionUtils.isMemberLoggedIn()) {
                                String s = "javascript:redirectToSALCart('" + from + "');";
                                webviewLoadUrl(s);
                            } else {
                                ((MenuDrawerActivity) mContext).webRedirectFromLogin(FetchRoute.getCart());
                            }
                            from = "";
                        } else if (!from.equalsIgnoreCase("")) {
                            Logger.i("LoginFragment", "in checkout|cart-->" + from);
                            String s = "javascript:redirectToSALCart('" + from + "');";
                            webviewLoadUrl(s);
                            from = "";
                        } else if (historyUrl.contains("columbusdaysweeps")) {
                            String url = "https://cpe.dordavia.com/sweepstakes/mobile/?source=sears#sweep/35348/details";
                            webviewLoadUrl(url);
                        } else if (historyUrl.contains("redirectUrl")) {
                            String url = "https://cpe.dordavia.com/sweepstakes/mobile/?source=sears&sweepId=35160";
                            webviewLoadUrl(url);
                        } else if (mWebBackForwardList.getSize() >= 1 && !mWebBackForwardList.getItemAtIndex(0).getUrl().isEmpty()) {
                            webviewLoadUrl(mWebBackForwardList.getItemAtIndex(0).getUrl());
                        }
                    }

                } else {

                    // No web history to step back. A network-error previous page pops the fragment
                    // stack but still falls through to the tag checks. Here "layawayCheckout" must
                    // match exactly, and the contains-checks of the branch above are not used.
                    if (historyUrl.equalsIgnoreCase(NetworkUrls.NETWORK_ERROR)) {
                        ((BaseActivity) mContext).getSupportFragmentManager().popBackStack();
                    }
                    if (from.equalsIgnoreCase("promo")) {
                        Logger.i("LoginFragment", "in promo redirected to login url" + ((BaseActivity) getActivity()).webView.getUrl());
                        from = "";
                        ((BaseActivity) mContext).showHomeContainer();
                    } else if (from.equalsIgnoreCase("cart") || from.equalsIgnoreCase("checkout")) {
                        Logger.i("LoginFragment", "in checkout");
                        if (IRPSessionUtils.isMemberLoggedIn()) {
                            String s = "javascript:redirectToSALCart('" + from + "');";
                            webviewLoadUrl(s);
                        } else {
                            ((MenuDrawerActivity) mContext).webRedirectFromLogin(FetchRoute.getCart());
                        }
                        from = "";
                    } else if (from.equalsIgnoreCase("layawayCheckout")) {
                        Logger.i("LoginFragment", "in layawayCheckout");
                        if (IRPSessionUtils.isMemberLoggedIn()) {
                            String s = "javascript:redirectToSALCart('" + from + "');";
                            webviewLoadUrl(s);
                        } else {
                            ((MenuDrawerActivity) mContext).webRedirectFromLogin(FetchRoute.getCart());
                        }
                        from = "";
                    } else if (!from.equalsIgnoreCase("")) {
                        Logger.i("LoginFragment", "in checkout|cart-->" + from);
                        String s = "javascript:redirectToSALCart('" + from + "');";
                        webviewLoadUrl(s);
                        from = "";
                    } else if (historyUrl.contains("columbusdaysweeps")) {
                        String url = "https://cpe.dordavia.com/sweepstakes/mobile/?source=sears#sweep/35348/details";
                        webviewLoadUrl(url);
                    } else if (historyUrl.contains("redirectUrl")) {
                        String url = "https://cpe.dordavia.com/sweepstakes/mobile/?source=sears&sweepId=35160";
                        webviewLoadUrl(url);
                    } else if (mWebBackForwardList.getSize() >= 1 && !mWebBackForwardList.getItemAtIndex(0).getUrl().isEmpty()) {
                        webviewLoadUrl(mWebBackForwardList.getItemAtIndex(0).getUrl());
                    }
                }
            } else {
                ((BaseActivity) mContext).getSupportFragmentManager().popBackStack();
                // Native entry: login was already popped off the fragment stack on the line above,
                // and the tag picks a follow-up. "freefriday" and "fivedollar" act only when
                // logged in, while the review tags act only when still logged out.
                if ("mysterybag".equals(from)) {
                    from = "";
                    ((BaseActivity) getActivity()).showCouponDetailsFragment(null, null, null, null, "mysterybag", true, false, null, null);

                } else if (from.equalsIgnoreCase(FragmentsTags.INTRO_LOGIN_CHOICE_FRAGMENT)) {
                    // The intro-choice flow pops one more fragment. Logged in on API above 22
                    // shows the intro screens dialog, logged in on older APIs only restores the
                    // action bar, and logged out shows the onboarding login.
                    from = "";
                    ((BaseActivity) mContext).getSupportFragmentManager().popBackStack();
                    if (IRPSessionUtils.isMemberLoggedIn()) {
                        if (Build.VERSION.SDK_INT > 22) {
                            ((BaseActivity) getActivity()).showActionBar();
                            IntroBaseScreen introBaseFragment = new IntroBaseScreen();
                            introBaseFragment.show(getActivity().getSupportFragmentManager().beginTransaction(), "IntroScreens");
                        } else {
                            ((BaseActivity) getActivity()).showActionBar();
                        }
                    } else {
                        OnboardingLoginFragment onboardingLoginFragment = new OnboardingLoginFragment();
                        onboardingLoginFragment.show(getActivity().getSupportFragmentManager().beginTransaction(), OnboardingLoginFragment.class.getName());
                    }

                } else if ("freefriday".equals(from) && IRPSessionUtils.isMemberLoggedIn()) {
                    from = "";
                    ((BaseActivity) getActivity()).showCouponDetailsFragment(null, null, null, null, "freefriday", true, false, null, null);
                } else if ("fivedollar".equals(from) && IRPSessionUtils.isMemberLoggedIn()) {
                    from = "";
                    // The presenter's static registered-user flag is reset before the offer
                    // redemption is shown.
                    LoginPresenter.isUserRegister = false;
                    FiveDollarOffer fiveDollarOffer = new FiveDollarOffer(mContext);
                    fiveDollarOffer.showOfferRedem();
                } else if (from.equalsIgnoreCase("ivpu_cancel")) {
                    ((BaseActivity) mContext).getSupportFragmentManager().popBackStack(from, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    ((BaseActivity) mContext).showHomeContainer();
                    // After popping back through the "ivpu_cancel" entry inclusively and showing
                    // home, the tag is cleared.
                    from = "";
                } else if (from.equalsIgnoreCase("abandonCart")) {
                    ((MenuDrawerActivity) mContext).goToCart();
                } else if (from.equalsIgnoreCase("surprisePtsLanding")){
                    ((BaseActivity) mContext).showSurprisePointsLandingFragment();
                } else if (from.equalsIgnoreCase(FragmentsTags.WRITE_REVIEW_SCREEN)) {
                    // Still logged out: the fragment stack is popped back through the entry named
                    // by the tag, inclusively, so the user leaves that review screen too.
                    if (!IRPSessionUtils.isMemberLoggedIn()) {
                        ((BaseActivity) mContext).getSupportFragmentManager().popBackStack(from, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        from = "";
                    }
                } else if (from.equalsIgnoreCase(FragmentsTags.ASK_QUESTION_SCREEN) || from.equalsIgnoreCase(FragmentsTags.REVIEW_LIST_SCREEN)) {
                    if (!IRPSessionUtils.isMemberLoggedIn()) {
                        ((BaseActivity) mContext).getSupportFragmentManager().popBackStack(from, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        from = "";
                    }
                } else if (from.equalsIgnoreCase(FragmentsTags.L2_MemberMessaging_DIALOG) || from.equalsIgnoreCase(FragmentsTags.L4_MemberMessaging_FRAGMENT)) {
                    ((BaseActivity) mContext).getSupportFragmentManager().popBackStack(from, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    // Pops back through the messaging entry inclusively, then asks the helper to
                    // load its model again for the host activity.
                    MemberMessagingHelper memberMessagingHelper = new MemberMessagingHelper(getActivity(), (MenuDrawerActivity) getActivity(), "true");
                    memberMessagingHelper.memberMessagingModel("2");
                    from = "";
                }
            }
        }
        ((BaseActivity) getActivity()).setUpUserDetails();
        // Entry flags are reset after every routing path of this method, so the next login starts
        // from native defaults.
        isLoginFromWeb = false;
        AndroidConstants.isLogginFromIPVU = false;
        AndroidConstants.isLoginFromNative = false;

        // Shown once per successful registration, and only in the new sign-up flow, because the
        // flag is cleared here.
        if (isSuccessfulRegistration && isNewMemberSignUp()) {
            isSuccessfulRegistration = false;
            ((BaseActivity) getActivity()).showToast(getString(R.string.registration_success), false);
        }
    }

    public void popCancelLoginScreen() {
        // The action bar returns only while the embedded web view is hidden. While a linked page
        // shows, the login header stays in place.
        if (webviewLayout != null && webviewLayout.getVisibility() == View.GONE)
            ((BaseActivity) getActivity()).showActionBar();
        removeContents();
        ((BaseActivity) mContext).hideKeyBoard();
        // historyUrl is derived exactly as in popLoginScreen: the previous activity web entry, or
        // "" at the start of history.
        WebBackForwardList mWebBackForwardList = ((BaseActivity) mContext).webView.copyBackForwardList();
        String historyUrl = "";
        if (mWebBackForwardList.getItemAtIndex((mWebBackForwardList.getCurrentIndex()) - 1) != null) {
            historyUrl = mWebBackForwardList.getItemAtIndex((mWebBackForwardList.getCurrentIndex()) - 1).getUrl();

        }
        // Register mode is dropped before routing. Unlike popLoginScreen, no presenter null check
        // comes first.
        loginPresenter.setIsRegister(false);
        if (isLoginFromWeb) {
            // Web entry, cancelled: the activity web view is stepped back when it can be;
            // otherwise cart/checkout open the cart route, and anything else pops the fragment
            // stack.
            Logger.i("LoginFragment", "isLoginFromWeb true");
            if (((BaseActivity) mContext).webView.canGoBack()) {
                Logger.i("LoginFragment", "webview can go back");
                if (historyUrl.equalsIgnoreCase(NetworkUrls.NETWORK_ERROR)) {
                    Logger.i("LoginFragment", "webview can go back and network error");
                    ((BaseActivity) mContext).getSupportFragmentManager().popBackStack();
                } else {
                    Logger.i("LoginFragment", "webview can go back no network error");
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
                    });
                    // After the posted back step, "promo" shows home and other tags reopen the web
                    // container.
                    if (from.equalsIgnoreCase("promo")) {
                        Logger.i("LoginFragment", "in promo redirected to login url" + ((BaseActivity) getActivity()).webView.getUrl());
                        from = "";
                        ((BaseActivity) mContext).showHomeContainer();
                    } else {
                        // This second posted pass only skips past captcha or login pages while
                        // logged out, with no first step back of its own.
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
                        // Cart or checkout opens the cart route whatever the login state, and
                        // "layawayCheckout" loads the cart route and resets the tag.
                        if (from.equalsIgnoreCase("cart") || from.equalsIgnoreCase("checkout")) {
                            Logger.i("LoginFragment", "in checkout");
                            ((MenuDrawerActivity) mContext).webRedirectFromLogin(FetchRoute.getCart());
                            from = "";
                        } else if (from.equalsIgnoreCase("layawayCheckout")) {
                            String s = "javascript:redirectToSALCart('" + from + "');";
                            webviewLoadUrl(FetchRoute.getCart());
                            from = "";
                        }
                        ((BaseActivity) mContext).isStartDetails = true;
                        ((BaseActivity) mContext).showWebContainer();
                    }
                    // Cleared only on this branch. The network-error and no-history branches of
                    // the web path leave the flag set.
                    isLoginFromWeb = false;
                }
            } else if (from.equalsIgnoreCase("cart") || from.equalsIgnoreCase("checkout")) {
                Logger.i("LoginFragment", "in checkout");
                ((MenuDrawerActivity) mContext).webRedirectFromLogin(FetchRoute.getCart());
                from = "";
            } else {
                Logger.i("LoginFragment", "isLoginFromWeb true and webview cant go back");
                ((BaseActivity) mContext).getSupportFragmentManager().popBackStack();
            }
        } else {
            // Native entry, cancelled: the activity web view steps back once when it can, and the
            // tag or the visible container then decides the rest.
            Logger.i("LoginFragment", "isLoginFromWeb false");
            if (((BaseActivity) mContext).webView.canGoBack())
                ((BaseActivity) mContext).webView.goBack();
            if (from.equalsIgnoreCase(FragmentsTags.ASK_QUESTION_SCREEN) || from.equalsIgnoreCase(FragmentsTags.REVIEW_LIST_SCREEN)) {
                ((BaseActivity) mContext).getSupportFragmentManager().popBackStack(from, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                from = "";
            } else if (from.equalsIgnoreCase("fivedollar")) {
                from = "";
            } else if (from.equalsIgnoreCase(FragmentsTags.INTRO_LOGIN_CHOICE_FRAGMENT)) {
                from = "";
                ((BaseActivity) mContext).getSupportFragmentManager().popBackStack();
                if (IRPSessionUtils.isMemberLoggedIn()) {
                    if (Build.VERSION.SDK_INT > 22) {
                        ((BaseActivity) getActivity()).showActionBar();
                        IntroBaseScreen introBaseFragment = new IntroBaseScreen();
                        introBaseFragment.show(getActivity().getSupportFragmentManager().beginTransaction(), "IntroScreens");
                    } else {
                        ((BaseActivity) getActivity()).showActionBar();
                    }
                } else {
                    OnboardingLoginFragment onboardingLoginFragment = new OnboardingLoginFragment();
                    onboardingLoginFragment.show(getActivity().getSupportFragmentManager().beginTransaction(), OnboardingLoginFragment.class.getName());
                }
            } else if (webviewLayout != null && webviewLayout.getVisibility() == View.VISIBLE) {
                // histUrl is the previous entry of the embedded login web view. Example: history
                // [terms] gives "", so the form returns. History [terms, privacy] at index 1 gives
                // terms, so the view steps back to terms, unless its current URL equals the
                // activity's historyUrl.
                WebBackForwardList loginBackForwardList = webView.copyBackForwardList();
                String histUrl = "";
                if (loginBackForwardList.getItemAtIndex((loginBackForwardList.getCurrentIndex()) - 1) != null) {
                    histUrl = loginBackForwardList.getItemAtIndex((loginBackForwardList.getCurrentIndex()) - 1).getUrl();

                }
                // The form comes back when the login web view history has no previous entry, or
                // when the login web view shows the activity's previous entry. Otherwise the login
                // web view steps back one page.
                if (webView.getUrl() != null && histUrl != null && (histUrl.equalsIgnoreCase("") || webView.getUrl().equalsIgnoreCase(historyUrl))) {
                    view.findViewById(R.id.login_container).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.login_webview_container).setVisibility(View.GONE);
                    pageHeader.setText("Member Account");
                } else {
                    webView.goBack();
                }
            } else if (from.equalsIgnoreCase(FragmentsTags.WRITE_REVIEW_SCREEN)) {
                // Still logged out: pops back through the review screen inclusively and resets the
                // tag. A logged-in user stays where they are.
                if (!IRPSessionUtils.isMemberLoggedIn()) {
                    ((BaseActivity) mContext).getSupportFragmentManager().popBackStack(from, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    from = "";
                }
            } else {
                ((BaseActivity) getActivity()).showActionBar();
                ((BaseActivity) mContext).getSupportFragmentManager().popBackStack();
            }
        }
    }

    private void onRegistrationSuccess() {
        // Resets the activity's intro-screen flags, rewrites list-flow tags to the post-login
        // marker, then runs popLoginScreen again with register mode already off.
        MenuDrawerActivity.IntroScreenIsShowing = false;
        MenuDrawerActivity.continueButtonClicked = true;
        if (from.equalsIgnoreCase(FragmentsTags.ADD_TO_LISTS) || from.equalsIgnoreCase(FragmentsTags.MANAGE_LISTS_SCREEN)) {
            from = "LoginSucessFromAddToListBuilder";
        }
        popLoginScreen();
    }

    /**
     * Passes the captcha response to the registration page or the login page.
     *
     * @param captcha is the captcha response
     */
    public void receivedCaptcha(String captcha) {
        // The captcha-needed flag is cleared first. The response then goes to the sign-up page
        // that exists when currentPage is "register", and to the login page otherwise.
        loginPresenter.setCaptchaNeeded(false);
        if (currentPage != null && currentPage.equalsIgnoreCase("register")) {
            if (isNewMemberSignUp()) {
                newMemberSignUpFragment.receivedCaptchaResp(captcha);
            } else {
                registrationFragment.receivedCaptchaResp(captcha);
            }
        } else {
            newLoginFragment.receivedCaptchaResp(captcha);
        }
    }

    public void removeContents() {
        // Each page is checked for null because only one sign-up page is ever created, and the
        // fields may be unset.
        if (newLoginFragment != null) {
            newLoginFragment.removeContents();
        }

        if (newMemberSignUpFragment != null) {
            newMemberSignUpFragment.removeContents();
        }

        if (registrationFragment != null) {
            registrationFragment.removeContents();
        }
    }

    public void clearPasswordField() {
    }

    public void clearCaptchaField() {
    }

    private void displayAlert(String message, String buttonText) {
        // Does nothing while detached. Exactly "Invalid username/password. Please try again." (any
        // case) maps to the local invalid-email text. A message containing the service-failure
        // sentence maps to the local service text, and anything else is shown as given under
        // "Sorry!".
        if (getActivity() != null) {
            AlertDialog.Builder alertDialogbuilder = new AlertDialog.Builder(getActivity());
            if (message.equalsIgnoreCase("Invalid username/password. Please try again.")) {
                alertDialogbuilder.setMessage(getString(R.string.login_failed_invalid_email)).setTitle("Incorrect Login");
            } else if (message.contains("A service failure has occured.")) {
                alertDialogbuilder.setMessage(getString(R.string.login_service_failure)).setTitle("We’re Sorry");
            } else {
                alertDialogbuilder.setMessage(message).setTitle("Sorry!");
            }
            alertDialogbuilder.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            AlertDialog alertDialog = alertDialogbuilder.create();
            alertDialog.show();
        }
    }

    private void displayAlert(String message) {
        // Single-argument form with an "OK" button, used for server error messages.
        displayAlert(message, "OK");
    }

    @Override
    public void onWebViewClick(String url, String title) {
        // Works on the parent fragment's view: it hides the form, shows the web container, loads
        // the URL and sets the header to the given title. The webView field is replaced by the
        // view found there.
        View view = getParentFragment().getView();
        view.findViewById(R.id.login_container).setVisibility(View.GONE);
        view.findViewById(R.id.login_webview_container).setVisibility(View.VISIBLE);
        webView = (WebView) view.findViewById(R.id.login_webview);
        webView.loadUrl(url);
        TextView pageHeader = (TextView) view.findViewById(R.id.page_header);
        pageHeader.setText(title);
    }

    @Override
    public void dismissLoginPage(boolean success) {
    }

    @Override
    public void dismissLoginAfterDtsAlert() {
    }

    private boolean isNewMemberSignUp() {
        // The remote flag counts as on only for the text "true" in any case. Any other value
        // selects the older registration page.
        if (AppFlagModel.getFlag("newMemberSignUp").equalsIgnoreCase("true")) {
            return true;
        }
        return false;
    }

    public boolean isDTSEnabled() {
        // Same rule as isNewMemberSignUp, for the "newDTSFlow" flag.
        return AppFlagModel.getFlag("newDTSFlow").equalsIgnoreCase("true");
    }

    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Page fragments and titles sit in two lists read by position, and the state adapter asks
         * getItem only for positions below getCount.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            // An already-added fragment is moved to the end of the page list, while its title is
            // appended in both cases.
            if (!fragment.isAdded()) {
                mFragmentList.add(fragment);
                mFragmentTitleList.add(title);
            } else {
                mFragmentList.remove(fragment);
                mFragmentList.add(fragment);
                mFragmentTitleList.add(title);
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come back by the order of addFragment calls. The tab strip reads them once it
            // is bound in setupViewPagerAndSliding.
            return mFragmentTitleList.get(position);
        }
    }


}
