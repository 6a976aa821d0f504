/*
 * Hosts a navigation-drawer screen that switches between a native fragment container and a single
 * WebView. It loads URLs into the WebView and shows the offer dialogs. onCreate binds layout views
 * into instance and static fields, adds a headless OfferManager fragment, wires the drawer and
 * starts the current-store lookup that ends in the subclass's startHomeLoad. loadWebView rewrites
 * each URL (beta origin, tracking id, https), then either loads it directly or routes it through
 * the page's own script, and finally shows the web container and refreshes the offer manager.
 * Several methods cast this to MenuDrawerActivity, so the concrete activity must be that type.
 * Sidebar membership data flow from PointsUpdateTask and BannerDataSource into
 * SearsApp.userDataResponseStatus and shared preferences.
 */
package com.android.sears.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.sears.ResourceProvider;
import com.android.sears.SearsApp;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.coremodule.models.AppUpgradeModel;
import com.android.sears.corenative.Parser.HomeJSONParser;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.corenative.customviews.builders.GiftRegistryViewBuilder;
import com.android.sears.corenative.fragment.FeedbackDialog;
import com.android.sears.corenative.fragment.NativeDialogFragment;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.modals.home.AvailablePointsDataModel;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.location.ZipCodeLocationModal;
import com.android.sears.corenative.modals.tec.member.points.PointsModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.receivers.NetworkChangeUtil;
import com.android.sears.corenative.tasks.layoutapis.PointsUpdateTask;
import com.android.sears.corenative.tasks.sal.store.ZipCodeLocationTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.corenative.utils.Util;
import com.android.sears.home.models.UserData;
import com.android.sears.offers.IssuanceResultModal;
import com.android.sears.offers.OfferManager;
import com.android.sears.offers.OfferModal;
import com.android.sears.offers.RedeemSpinner;
import com.android.sears.offers.model.Offer;
import com.android.sears.services.BannerDataSource;
import com.android.sears.services.ListDataSource;
import com.android.sears.services.ResponseCallback;
import com.android.sears.utility.ActivityUtils;
import com.android.sears.utility.OmnitureUtils;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.dordavia.android.R;

import java.math.RoundingMode;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Response;

/**
 * Implements the OfferManager, OfferModal and IssuanceResultModal listener interfaces, so those
 * fragments call back into this activity. PopupMenu item clicks are forwarded to
 * optionsMenuListener.
 */
@SuppressWarnings("deprecation")
public abstract class InitialOfferActivity extends AppCompatActivity implements
        OfferManager.Listener, OfferModal.Listener, IssuanceResultModal.Listener, PopupMenu.OnMenuItemClickListener {

    /**
     * Static, so a single listener is shared by every instance. It is only called from
     * showExistingNativeScreen2, and only when the home fragment is on top of the back stack.
     */
    public static OnConnectedRefreshListener connectedRefreshListener;
    public static Boolean showMemberMessage = false;
    /**
     * These static view references are bound in onCreate. Being static, they outlive the activity
     * that owns them, and each newly created instance overwrites them.
     */
    public static TextView mL4MsgDismiss, mL1CallToAction, mL1CallToAction2;
    public static TextView mL4MsgDescription, mL4MsgDetails, mL4MsgCountDown;
    public static TextView mL4MsgTitle, mL1MsgTitle, mL4MsgOfferEnds, versionName;
    public static ImageView mL4MsgImg;
    public static RelativeLayout mLMsgContainer, mL1MsgContainer, mL4MsgContainer, feedbackContent;
    /**
     * Holds the URL that loadWebView was given while the native container was visible. It stays
     * "blank" until that first happens.
     */
    public static String mNativeToWebCallingURL = "blank";
    public static LinearLayout mL4SurprisePointsLayout, feedback_layout, image_view_cross;
    public static TextView mL4MsgSuprisePoints;
    public static TextViewOpenSansRegular versionDescription;
    public static TextViewSansBold feedback_description_tv, feedback_second_tv;
    public static String APP_VERSION, APP_DESCRIPTION;
    /**
     * Updated at the end of every loadWebView call, even when webView is null.
     */
    public static String mDesiredURL = "blank";// this variable is used to set url for web screens
    /**
     * When true, loadWebView reloads the page if the previous URL contains the new one, and only
     * then resets the flag to false.
     */
    public static boolean iszipcodeChanged = false;
    private static final long DialogTimeOut = 750L;
    public View mContainer;
    public NavigationView mNavigationView;
    public WebView webView;
    public Toolbar actionbar;
    public ImageView profileButton;
    public ProgressDialog mBaseProgressDialog;
    public TextView mUserNameTextView;
    /**
     * showWebContainer sets this when the device is online, and showWebScreen consumes and resets
     * it. showWebScreen only swaps to the web container while it is true.
     */
    public boolean isStartDetails = false;
    public RelativeLayout llEmptyState;
    public AppBarLayout appBar;
    public Button btnTryAgain;
    public View emptyStateView;
    public View mWebContainer;
    public View prefNotification;
    protected DrawerLayout mDrawerLayout;
    /**
     * The listener last passed to setCurrentStore. It is notified only after the asynchronous
     * zip-code lookup finishes.
     */
    public UpdateCurrentStoreListener listener = null;
    public TextView currentStore = null;
    /**
     * True between onStop and onStart. The non-cancelable progress dialog checks it so that it is
     * not shown while the activity is stopped.
     */
    private boolean isActivityStopped;
    private View loggedInUserLayout;
    private View guestUserLayout;
    private String TAG = "InitialOfferActivity";
    private IOptionsMenuListener optionsMenuListener;
    private ImageView feedback_cross;
    private ProgressBar homeSpinner;

    /**
     * For a guest, pushes null into both shared data holders so observers drop member data. For a
     * logged-in member it does nothing.
     */
    public void updateUserData() {
        if (!IRPSessionUtils.isMemberLoggedIn()) {
            SearsApp.userDataResponseStatus.setSuccess(null);
            ListDataSource.listData.setSuccess(null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        setContentView(R.layout.drawer_activity);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
       // Runs with loadHomeScreen set to true, so startHomeLoad is reached from onCreate: either
       // immediately or from the zip lookup callback, which fires after onCreate returns. The
       // method looks up its own TextViews, so the order relative to the other bindings does not
       // matter.
       setCurrentStore(Util.getZipCode(this),null,true);

        webView = findViewById(R.id.sWebview);

        emptyStateView = findViewById(R.id.view_empty_state);
        // The empty-state layout is found inside emptyStateView using the same id as the outer
        // view.
        llEmptyState = emptyStateView.findViewById(R.id.view_empty_state);

        appBar = findViewById(R.id.appbar);

        // container -> Native
        mContainer = findViewById(R.id.container);
        mWebContainer = findViewById(R.id.content);
        prefNotification = findViewById(R.id.push_settings);

        //share to device feedback Layout
        feedback_layout = (LinearLayout) findViewById(R.id.feedback_layout);
        feedbackContent = (RelativeLayout) findViewById(R.id.feedbackContent);
        feedback_description_tv = (TextViewSansBold) findViewById(R.id.feedback_description_tv);
        feedback_second_tv = (TextViewSansBold) findViewById(R.id.feedback_second_tv);
        feedback_cross = (ImageView) findViewById(R.id.feedback_cross);
        image_view_cross = (LinearLayout) findViewById(R.id.image_view_cross);
        btnTryAgain = findViewById(R.id.btn_try_again);
        // Tapping the feedback banner opens FeedbackDialog with "from" set to "Home". It is shown
        // through the framework fragment manager, not the support one used by the offer dialogs.
        feedbackContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackDialog feedbackDialog = FeedbackDialog.newInstance(InitialOfferActivity.this);
                Bundle bundle = new Bundle();
                bundle.putString("from", "Home");
                feedbackDialog.setArguments(bundle);
                feedbackDialog.show(getFragmentManager(), "feedbackDialog");
            }
        });

        // Both cross views only hide the banner. Nothing is saved, so the banner's later
        // visibility depends on code that sets it again.
        image_view_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (feedbackContent != null) {
                    feedbackContent.setVisibility(View.GONE);
                }
            }
        });

        feedback_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (feedbackContent != null) {
                    feedbackContent.setVisibility(View.GONE);
                }
            }
        });

        loggedInUserLayout = findViewById(R.id.login_user_layout);
        guestUserLayout = findViewById(R.id.guest_user_layout);
        mUserNameTextView = findViewById(R.id.userName);

        mNavigationView = findViewById(R.id.navigation_view);

        mLMsgContainer = findViewById(R.id.app_messaging_layout);
        mL1MsgContainer = findViewById(R.id.l1_member_messaging);
        mL4MsgContainer = findViewById(R.id.l4_member_messaging);
        mL4MsgTitle = findViewById(R.id.app_message_title);
        mL4MsgDescription = findViewById(R.id.app_message_text);
        mL4MsgDetails = findViewById(R.id.app_message_see_details);
        mL4MsgDismiss = findViewById(R.id.app_message_dismiss);
        mL4MsgImg = findViewById(R.id.app_message_image);
        mL4MsgCountDown = findViewById(R.id.app_message_countdown);
        mL4MsgOfferEnds = findViewById(R.id.app_message_offer_ends);
        mL4SurprisePointsLayout = findViewById(R.id.app_surprise_points);
        mL4MsgSuprisePoints = findViewById(R.id.app_surprise_points_dollar);

        mL1MsgTitle = findViewById(R.id.app_l1message_title);
        mL1CallToAction = findViewById(R.id.app_l1message_actionlink);
        mL1CallToAction2 = findViewById(R.id.app_l1message_actionlink2);
        homeSpinner = (ProgressBar)findViewById(R.id.home_spinner);

        mBaseProgressDialog = new ProgressDialog(this);

        actionbar = findViewById(R.id.toolbar);

        setSupportActionBar(actionbar);

        profileButton = findViewById(R.id.profileButton);

        setUpNavigationViewAndDrawer();

        // The OfferManager is added only when no fragment tagged "offerManager" exists, so a
        // recreated activity with restored fragments does not get a second one. Every offer
        // callback looks the manager up by this tag.
        if (getOfferManager() == null) {
            OfferManager offerManager = OfferManager.newInstance();
            getSupportFragmentManager().beginTransaction().add(offerManager, "offerManager").commit();
        }

        final TextView joinFreeLink = findViewById(R.id.join_free_link);
        // ORs the underline flag into the existing paint flags, so the other flags already set are
        // kept.
        joinFreeLink.setPaintFlags(joinFreeLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        joinFreeLink.setText(getString(R.string.join_free));

        // The client is built here, connected in onStart and disconnected in onStop. Both
        // lifecycle methods rely on onCreate having set it.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The index action is ended before disconnecting, because ending it needs the client while
        // it is still connected.
        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        isActivityStopped = true;
        client.disconnect();
    }

    @Override
    protected void onStart() {
        super.onStart();

        client.connect();
        // Cleared before the index action starts, so progress dialogs can be shown again once the
        // activity is visible.
        isActivityStopped = false;
        AppIndex.AppIndexApi.start(client, getIndexApiAction());

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relaxes the fixed portrait lock set in onCreate to sensor portrait, which allows both
        // upright and upside-down portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    public void showProgressBar(){
        if(homeSpinner != null) {
            homeSpinner.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgressBar(){
        if(homeSpinner != null){
            homeSpinner.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the spinner's visibility constant. It falls back to View.GONE when the spinner is
     * missing, so callers can compare the result with View.VISIBLE without a null check.
     */
    public int isProgressBarVisible(){
        return homeSpinner != null ? homeSpinner.getVisibility() : View.GONE;
    }

    public void showNonCancelableBaseProgressDialog() {
        showNonCancelableBaseProgressDialog("Loading...");
    }

    /**
     * Shows the dialog only when the activity is not stopped, the dialog exists and it is not
     * already showing. Calling again while it is up keeps the original message.
     */
    public void showNonCancelableBaseProgressDialog(String message) {
        if (!isActivityStopped && mBaseProgressDialog != null && !mBaseProgressDialog.isShowing()) {
            mBaseProgressDialog.setCanceledOnTouchOutside(false);
            mBaseProgressDialog.setCancelable(false);
            mBaseProgressDialog.setMessage(message);
            mBaseProgressDialog.show();
        }
    }

    public void showCancelableBaseProgressDialog() {
        showCancelableBaseProgressDialog("Please wait...");

    }

    /**
     * The cancel flags and the message are applied even when the dialog is already showing. Only
     * show() is skipped in that case.
     */
    public void showCancelableBaseProgressDialog(String message) {
        mBaseProgressDialog.setCanceledOnTouchOutside(true);
        mBaseProgressDialog.setCancelable(true);
        mBaseProgressDialog.setMessage(message);
        if (mBaseProgressDialog != null && !mBaseProgressDialog.isShowing()) {
            mBaseProgressDialog.show();
        }
    }

    /**
     * A true flag gives a short toast and false a long one, so the one-argument overload always
     * shows a long toast.
     */
    public void showToast(String message, boolean isShortLong) {
        Toast.makeText(this, message, (isShortLong) ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG)
                .show();
    }

    public void showToast(String message) {
        showToast(message, false);
    }

    /**
     * Leaves the dialog up while MenuDrawerActivity reports a web page still loading. onPause and
     * onDestroy also go through this check. Casting this throws ClassCastException if the activity
     * is not a MenuDrawerActivity.
     */
    public void dismissBaseProgressDialog() {

        if (!((MenuDrawerActivity) this).mWebPageLoading) {
            if (mBaseProgressDialog != null
                    && mBaseProgressDialog.isShowing()) {
                mBaseProgressDialog.dismiss();
            }
        }
    }


    private GoogleApiClient client;

    /**
     * Returns null until the transaction added in onCreate has run. FragmentTransaction.commit is
     * asynchronous, so a lookup right after onCreate can still miss the fragment.
     */
    public OfferManager getOfferManager() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("offerManager");
        return fragment == null ? null : (OfferManager) fragment;
    }

    /* Retrieves offer modal so there is only one instance (in body) */
    private OfferModal getOfferModal() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("offerModal");
        return fragment == null ? null : (OfferModal) fragment;
    }

    /* Offer Manager */

    @Override
    public boolean isReadyForModal() {
        // The WebView URL is read before the native check, but it is only used when the native
        // container is not visible.
        String url = webView.getUrl();

        // A visible native container counts as ready regardless of the web page.
        if (mContainer.getVisibility() == View.VISIBLE) {
            return true;
        }

        try {
            // Decoding lets percent-encoded URLs compare equal to INDEX. A failure, including a
            // null URL, is swallowed and the raw value is kept.
            url = URLDecoder.decode(url, "UTF-8");
        } catch (Exception e) {
            /**No need to handle this as just in try block it is used in place of ternary operator**/
        }

        // Matches when the URL equals INDEX ignoring case, contains "home", or differs from INDEX
        // only by a trailing slash. For example, with INDEX "a/b", both "a/b" and "a/b/" match. An
        // empty or null URL falls through to false.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(RoutingConstants.INDEX)) {
            if (RoutingConstants.INDEX.equalsIgnoreCase(url)) {
                return true;
            }

            if (url.contains("home")) {
                return true;
            }

            if (RoutingConstants.INDEX.equalsIgnoreCase(url + "/")) {
                return true;
            }

            if ((RoutingConstants.INDEX + "/").equalsIgnoreCase(url)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onDisplayOfferModal(Offer offer, String offerImage) {

        // Keeps a single offer modal. If a modal for the same offer id is already up, the call
        // does nothing. A modal for a different offer is dismissed and replaced.
        OfferModal modal = getOfferModal();

        if (modal != null) {
            if (modal.getOffer().offerId == offer.offerId) {
                return;
            } else {
                modal.dismiss();
            }
        }

        OfferModal.newInstance(offer, offerImage).show(
                getSupportFragmentManager().beginTransaction(), "offerModal");
    }

    @Override
    public void onDisplayRedemptionSpinner() {
        // The tag lookup stops a second spinner from being stacked on top of one that is already
        // showing.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("redeemSpinner");
        if (fragment != null) {
            return;
        }

        RedeemSpinner.newInstance().show(getSupportFragmentManager().beginTransaction(),
                "redeemSpinner");
    }

    @Override
    public void onDismissRedemptionSpinner() {
        // Dismissing when no spinner is present is a no-op, so repeated dismiss callbacks are
        // harmless.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("redeemSpinner");
        if (fragment == null) {
            return;
        }
        ((RedeemSpinner) fragment).dismiss();
    }

    @Override
    public void onDisplayIssuanceResultModal(Offer offer, String offerImage) {
        // Unlike the offer modal, an existing issuance result modal is always dismissed and a new
        // one is shown, even for the same offer.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("issuanceResultModal");
        if (fragment != null) {
            ((DialogFragment) fragment).dismiss();
        }

        IssuanceResultModal.newInstance(offer, offerImage).show(
                getSupportFragmentManager().beginTransaction(), "issuanceResultModal");
    }

    @Override
    public void onDisplayOfferDetails() {
        // The details page is opened through loadWebView, so it gets the same URL rewriting and
        // container switching as any other web page.
        loadWebView(RoutingConstants.getIndexWithPath("surprisePtsLanding"));
    }

    @Override
    public void onOfferOptIn(Offer offer) {
       // Builds a one-element JavaScript array literal for the page's tracking function. The offer
       // name is escaped, so an apostrophe cannot end the quoted string: O'Neil becomes O\'Neil
       // inside ['...>O\'Neil'].
       String stringOne= "['SpecialOffers Popup>Yes I Accept Button Clicked>";
        String stringTwo=escapeJsString(offer.offerName) + "']";
        String params=stringOne+stringTwo;
        // After reporting the click, the offer is marked redeemable in the OfferManager found by
        // its tag.
        webView.loadUrl("javascript:fireOmnitureEvent(\"trackGenericClick\"," + params + ");");
        ((OfferManager) getSupportFragmentManager().findFragmentByTag(
                "offerManager")).setCanRedeemOffer(offer);
    }

    @Override
    public void onOfferOptOut(Offer offer) {
        String stringOne= "['SpecialOffers Popup>No Thanks Button Clicked>";
        String stringTwo=escapeJsString(offer.offerName) + "']";
        String params=stringOne+stringTwo;
        // Same tracking call as opt-in, with a different label. The OfferManager only re-evaluates
        // its state and does not mark the offer redeemable.
        webView.loadUrl("javascript:fireOmnitureEvent(\"trackGenericClick\"," + params + ");");
        ((OfferManager) getSupportFragmentManager().findFragmentByTag(
                "offerManager")).updateState();
    }

    private static String escapeJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '%': sb.append("\\u0025"); break;
                case '<': sb.append("\\u003C"); break;
                case '>': sb.append("\\u003E"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04X", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }

    @Override
    public void onRequestLogin(Offer offer) {
        Toast.makeText(this, R.string.login_for_offer_toast, Toast.LENGTH_LONG).show();
        ((OfferManager) getSupportFragmentManager().findFragmentByTag(
                "offerManager")).setCanRedeemOffer(offer);
        profileButton.performClick();
    }

    public void showWebScreen() {

        // Clears the home-visible flag and pushes the stored zip code into the page on every call,
        // whether or not the containers are swapped.
        AndroidConstants.isHomeScreenVisible = false;
        Util.setZipCodeToWeb(webView, Util.getZipCode(this));

        // The zip code is pushed a second time right before the swap. prefNotification is hidden
        // so only the web container shows.
        if (isStartDetails) {

            Util.setZipCodeToWeb(webView, Util.getZipCode(this));
            prefNotification.setVisibility(View.GONE);
            mContainer.setVisibility(View.GONE);
            mWebContainer.setVisibility(View.VISIBLE);
        }
        // Reset unconditionally, so the next call swaps only if showWebContainer sets the flag
        // again.
        isStartDetails = false;
    }

    public void showExistingNativeScreen() {
            // Loading about:blank stops the current page. It also makes loadWebView treat the next
            // URL as a first load, because that previous URL is skipped.
            webView.loadUrl("about:blank");
            mContainer.setVisibility(View.VISIBLE);
            mWebContainer.setVisibility(View.GONE);
            prefNotification.setVisibility(View.GONE);
            ((MenuDrawerActivity)this).hideAppMessage();

    }

    /**
     * Unlike showExistingNativeScreen, this keeps the page loaded in the WebView and shows the app
     * message. It also asks the home fragment to refresh when that fragment is on top.
     */
    public void showExistingNativeScreen2() {
        mWebContainer.setVisibility(View.GONE);
        mContainer.setVisibility(View.VISIBLE);
        prefNotification.setVisibility(View.GONE);
        ((MenuDrawerActivity)this).showAppMessage();

        String currentFragment = getCurrentFragmentTag();

        if (FragmentsTags.HOME_SREEN.equals(currentFragment)) {

            if (getSupportFragmentManager().findFragmentByTag(FragmentsTags.HOME_SREEN) != null) {
                if (connectedRefreshListener != null) {
                    connectedRefreshListener.onConnectedRefresh(true);
                }
            }

        }

    }

    /**
     * Returns the name of the top back stack entry, or "" when the stack is empty. An entry added
     * without a name yields null, which then fails the equals check in showExistingNativeScreen2.
     */
    private String getCurrentFragmentTag() {
        FragmentManager fm = getSupportFragmentManager();
        String name = "";
        if(fm.getBackStackEntryCount() != 0) {
            FragmentManager.BackStackEntry backStackEntry = fm.getBackStackEntryAt(fm.getBackStackEntryCount()-1);
            if(null != backStackEntry) {
                name = backStackEntry.getName();
            }
        }
        return name;
    }

    public void showWebContainer() {

        // Clears the MenuDrawerActivity login flag on every attempt to show web content.
        MenuDrawerActivity.isLoginCalledSecondTime=false;

        ((MenuDrawerActivity)this).hideAppMessage();

        // When online, the flag plus showWebScreen perform the swap. When offline, the web
        // container still shows, but with the empty-state view and try-again button, the drawer
        // closed, the app bar hidden and any progress dialog dismissed.
        if (RestClient.isOnline(this)) {
            isStartDetails = true;
            showWebScreen();
        } else {
            mContainer.setVisibility(View.GONE);
            prefNotification.setVisibility(View.GONE);
            mWebContainer.setVisibility(View.VISIBLE);
            mDrawerLayout.closeDrawers();
            appBar.setVisibility(View.GONE);
            dismissBaseProgressDialog();
            NetworkChangeUtil.showEmptyState(llEmptyState, btnTryAgain);
        }
    }

    public void showWebScreen(int duration) {
        // Posts to the main looper, so it can be called from any thread. The delay flag is cleared
        // first, so later loadWebView calls show the container right away instead of waiting.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                MenuDrawerActivity.mIsWebviewDelayNeeded=false;
                showWebContainer();
                // dismiss the Base Progress dialog.
                dismissBaseProgressDialog();
            }
        }, duration);
    }

    /**
     * Steps back through WebView history only while the web container is hidden. It stops as soon
     * as the container becomes visible, there is no more history, or webView is null, and the
     * conditions are re-checked after every step.
     */
    public void clearWebView() {
        while (true) {
            if (webView != null && webView.canGoBack() && mWebContainer.getVisibility() == View.GONE) {
                webView.goBack();
            } else {
                break;
            }
        }
    }

    @Override
    protected void onPause() {
        // The progress dialog is dismissed before the activity is paused, subject to the
        // web-loading check in dismissBaseProgressDialog.
        dismissBaseProgressDialog();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        dismissBaseProgressDialog();
        super.onDestroy();
    }

    public void loadWebView(String strURL) {

        Logger.d(LoggerTags.TAG_REROUTE, TAG + " " + strURL);

        // Every URL except captcha pages is recorded in the web back stack before any rewriting,
        // so the record holds the caller's URL without the added parameters.
        if(!strURL.contains("captcha")) {
            NavigationHelper.addWebViewbackStackRecord(strURL);
        }

        String envBeta = Util.getStringSharedPreference(this,"BYOD_APP_ENV");

        // In a beta environment, origin=beta is appended using ? or & depending on whether a query
        // exists. For example, page becomes page?origin=beta, and page?a=1 becomes
        // page?a=1&origin=beta.
        if(strURL!=null && envBeta!=null && envBeta.contains("beta")){

            if(strURL.contains("?")){
                strURL = strURL + "&origin" + "=" + "beta";
            }else{
                strURL = strURL + "?origin" + "=" + "beta";
            }

        }

        // The skip flag is only logged here and does not affect loading.
        boolean isSkip = isNativeSkipLoaded();
        Logger.e("MENU_DRAWER","" +isSkip);
        hideKeyBoard();

        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Caching is disabled, so every load fetches the page from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }


        // Promo pages other than the local ad keep the web container hidden. The /promos/ check
        // further down also stops loading and shows the native container.
        if (strURL.contains("promos") && !strURL.contains("your-local-ad"))
            mWebContainer.setVisibility(View.GONE);



        // URLs matching these substrings are handed to an external viewer with ACTION_VIEW. There
        // is no return, so the same URL is still loaded in the WebView below.
        if (strURL.contains("pdf") || strURL.contains("s7.dordavia.com") || strURL.contains(".17") ||  strURL.contains("s.shld.net")){
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(strURL));
            startActivity(i);
        }

        if (webView != null && !TextUtils.isEmpty(strURL)) {

            // The tracking id is appended after any beta parameter. For example, page?origin=beta
            // becomes page?origin=beta&appvi= followed by the id.
            if (strURL.contains("?")) {
                strURL = strURL + "&appvi=" + OmnitureUtils.returnOmnTrackingId();
            } else {
                strURL = strURL + "?appvi=" + OmnitureUtils.returnOmnTrackingId();
            }

            String previousLoadedURL = "";

            try {

                URL url = null;

                if (strURL.contains("/promos/") && !strURL.contains("your-local-ad")) {
                    mWebContainer.setVisibility(View.GONE);
                    webView.stopLoading();
                    mContainer.setVisibility(View.VISIBLE);

                }

                if (strURL.startsWith("//")) {
                    strURL = "http:" + strURL;
                }

                if (strURL.contains("http://") && !strURL.contains(":3000") && !strURL.contains("solveandwin.hit2c")) {
                    strURL = strURL.replace("http://", "https://");
                }

                // The previous URL is captured before loading, so the reload checks below compare
                // old and new pages.
                previousLoadedURL = webView.getUrl();

                // A first load, a load of the same URL, or a load after about:blank skips routing
                // and goes to the whole-URL branch.
                if (previousLoadedURL != null && !previousLoadedURL.equalsIgnoreCase(strURL)
                        && !previousLoadedURL.equalsIgnoreCase("about:blank")) {

                    // Loads directly for the index page, for API levels below Jelly Bean, or when
                    // shouldRoute finds the hosts do not both belong to INDEX.
                    if (strURL.equalsIgnoreCase(RoutingConstants.INDEX) || android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN || !shouldRoute(strURL)) {
                        webView.loadUrl(strURL);
                    } else {

                        Logger.i("LOADWEBVIEW", "url before truncating base is: " + strURL);

                        url = new URL(strURL);

                        // getFile returns the path plus the query. For a URL with path /a/b and
                        // query x=1, it gives /a/b?x=1, which the page router receives.
                        String pathAndQueryString = url.getFile();

                        Logger.i("LOADWEBVIEW", "url after truncating base is: " + strURL);

                        Log.i("LOADWEBVIEW ", "loading SEO url" + strURL);

                        // Pages under /dap/ reload fully. Other paths are routed in-page unless
                        // they contain an apostrophe or one of the excluded segments. The path is
                        // inserted unescaped into a single-quoted script string, which is why
                        // apostrophes are excluded. When AppSecurityObject is undefined, the
                        // script hands the full URL to the native loadWebViewByJavascript bridge
                        // instead.
                        if (previousLoadedURL.contains("/dap/")) {


                            webView.loadUrl(strURL);

                        } else if (!pathAndQueryString.contains("'") && !pathAndQueryString.contains("ecoupons") && !pathAndQueryString.contains("captcha") && !pathAndQueryString.contains("promos") && !pathAndQueryString.contains("catalog")) {
                            // route SEO urls through the page's own router when it is available
                            webView.loadUrl("javascript:if(typeof AppSecurityObject == 'undefined') { AndroidHybrid.loadWebViewByJavascript('"
                                    + strURL
                                    + "')} else AppSecurityObject.route('"
                                    + pathAndQueryString + "');");

                        } else
                            webView.loadUrl(strURL);

                    }

                } else {
                    // Reached for first loads, repeated URLs and loads after about:blank.
                    Logger.i("loadWebView", "loading whole URL");
                    webView.loadUrl(strURL);

                }

            } catch (MalformedURLException e) {
                // Either new URL or shouldRoute can throw. The raw string is then loaded directly,
                // so a malformed URL still reaches the WebView.
                webView.loadUrl(strURL);
                e.printStackTrace();
            }


            // After a zip change or a gift registry load, the page is reloaded when the old URL
            // contains the new one. Both flags are reset only in that case, so they stay set
            // across loads of other pages.
            if(iszipcodeChanged || GiftRegistryViewBuilder.isLoadingForGiftRegistry) {

                if(previousLoadedURL != null && previousLoadedURL.contains(strURL)) {
                    iszipcodeChanged = false;
                    GiftRegistryViewBuilder.isLoadingForGiftRegistry = false;
                    webView.reload();

                }

            }

            // Reloads when the old and new URLs are both near-stores pages or both local-ad pages,
            // so navigating to the same route refreshes its content.
            if (strURL != null && previousLoadedURL != null && (strURL.contains("store/nearStores") && previousLoadedURL.contains("store/nearStores") ||
                    strURL.contains("promos/your-local-ad") && previousLoadedURL.contains("promos/your-local-ad"))) {
                webView.reload();
            }

            // Both halves of this condition test the same thing. A captcha page opened while a
            // captcha page is showing is reloaded to fetch a fresh challenge.
            if (strURL != null && previousLoadedURL != null && strURL.contains("captcha") && previousLoadedURL.contains("captcha") ||
                    strURL != null && previousLoadedURL != null && strURL.contains("captcha") && previousLoadedURL.contains("captcha")) {
                webView.reload();
            }

            // The two campaign paths are reloaded when reopened, just like the store and ad pages
            // above.
            if (strURL != null&& previousLoadedURL != null && (strURL.contains("dap/smobile/BTS/treasurehunt") && previousLoadedURL.contains("dap/smobile/BTS/treasurehunt") ||
                    strURL.contains("dap/kmobile/special/elfinwildtoyhunt") && previousLoadedURL.contains("dap/kmobile/special/elfinwildtoyhunt"))) {
                webView.reload();

            }

            // Extra logging of the URL and user agent only when the SETTINGS constant is on.
            if (AndroidConstants.SETTINGS) {
                Logger.i("WEBVIEW LOAD URL", "url " + strURL);
                Logger.i("USER AGENT", "user agent: " + webView.getSettings().getUserAgentString());
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Remote debugging of web contents is switched on only when the installed build
                // carries FLAG_DEBUGGABLE, and only on KitKat or later.
                if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                    WebView.setWebContentsDebuggingEnabled(true);
                }
            }

        } else {
            Logger.i("WEBVIEW", "webview returns null while loadingWebUrl!");
        }

        // Remembers the URL that took the user from the native screen to the web. Because the
        // check runs before showWebContainer, it sees the container state from before this load.
        if(mContainer.getVisibility() == View.VISIBLE){
            mNativeToWebCallingURL = strURL;
        }
        mDesiredURL = strURL;// this variable is used to set url for web screens

        // When a delay is needed, showWebScreen(int) shows the container later and clears the
        // flag.
        if(!MenuDrawerActivity.mIsWebviewDelayNeeded) {

            showWebContainer();

        }

        // The offer manager is refreshed only when the native screen or a home URL is up, the same
        // test used before showing an offer modal.
        if (isReadyForModal() && getOfferManager() != null) {
            getOfferManager().updateState();
        }

        // clear the web history shortly after loading, except for login, native, register and captcha pages
        if(!strURL.contains("login") && !strURL.contains("native") && !strURL.contains("register") && !strURL.contains("captcha")) {
            // Two seconds after loading, history is cleared so Back cannot return to earlier
            // pages. Login, native, register and captcha URLs keep their history. The Handler is
            // bound to the looper of the calling thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.clearHistory();

                }
            }, 2000);
        }


    }

    /**
     * Replaces only the first class of character found, checked in the order +, ', &. For example,
     * a+b&c becomes a%20b&c, and its & is left as is.
     */
    private String encodeURL(String strURL) {

        if (strURL.contains("+")) {
            strURL = strURL.replace("+", "%20");
        } else if (strURL.contains("'")) {
            strURL = strURL.replace("'", "%27");
        } else if (strURL.contains("&")) {
            strURL = strURL.replace("&", "%26");
        }


        return strURL;
    }

    /**
     * Returns true only when the WebView has a current URL, its host is non-empty, and both that
     * host and the target's host are substrings of INDEX. A malformed URL throws to loadWebView,
     * which then loads the raw string.
     */
    private boolean shouldRoute(String strURL) throws MalformedURLException {

        String lastUrl = webView.getUrl();

        boolean result = false;


        if (lastUrl != null) {
            String host = new URL(webView.getUrl()).getHost();

            if (!TextUtils.isEmpty(host) && RoutingConstants.INDEX.contains(host) && RoutingConstants.INDEX.contains(new URL(strURL).getHost())) {

                result = true;
            }


        }

        return result;
    }

    public void hideKeyBoard() {
        // The decor view's token hides the keyboard whichever view has focus. A null service is
        // skipped.
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null)
            inputManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    public String getStringPreference(String key) {
        // Missing keys read as "".
        return getStringPreference(key, "");
    }

    /**
     * All preference helpers share the default shared preferences returned by
     * getPreferenceManager.
     */
    public String getStringPreference(String key, String defValue) {
        SharedPreferences preference = getPreferenceManager();
        return preference.getString(key, defValue);
    }

    public void setStringPreference(String key, String value) {
        SharedPreferences preference = getPreferenceManager();
        // apply() writes asynchronously, unlike the commit() calls used for the points values
        // further down.
        preference.edit().putString(key, value).apply();
    }

    public boolean getBooleanPref(String key) {
        return getBooleanPref(key, false);
    }

    public boolean getBooleanPref(String key, boolean defaultValue) {
        SharedPreferences preference = getPreferenceManager();
        return preference.getBoolean(key, defaultValue);
    }


    public SharedPreferences getPreferenceManager() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    /**
     * The preference key comes from a string resource, so code elsewhere must use that same
     * resource to write it.
     */
    public boolean isNativeSkipLoaded() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        return preferences.getBoolean(getString(R.string.isNativeSkipLoaded), false);
    }

    private void setUpNavigationViewAndDrawer() {
        // A null tint list keeps the menu icons' own colors instead of a single tint.
        mNavigationView.setItemIconTintList(null);

        mDrawerLayout = findViewById(R.id.drawer_layout);
        final ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                actionbar, R.string.openDrawer, R.string.closeDrawer) {

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Opening the drawer hides the keyboard and refreshes the current store label. It
                // uses the two-argument overload, so the home screen is not reloaded.
                super.onDrawerOpened(drawerView);

                hideKeyBoard();
                setCurrentStore(Util.getZipCode(InitialOfferActivity.this),null);

            }
        };

        //Setting the actionbarToggle to drawer layout
        mDrawerLayout.setDrawerListener(drawerToggle);
        //calling sync state is recommended for toggle to display the toggle button during activity start

        drawerToggle.syncState();

        // setUpUserDetails uses loggedInUserLayout, guestUserLayout and mUserNameTextView.
        // onCreate binds them before calling this method, and that order must be kept.
        setUpUserDetails();

    }

    public void setUpUserDetails(){
        TextView textView = findViewById(R.id.welcometext);

        // The welcome font is chosen by STORE_NAME from assets. A missing asset file makes
        // Typeface.createFromAsset throw.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("kmart")) {
            textView.setTypeface(Typeface.createFromAsset(getAssets(), "KmartScriptBold.otf"));
        } else {
            textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Light.ttf"));
        }

        // A logged-in member sees the profile header and the first name stored in preferences.
        // Reward points are fetched only when STORE_NAME differs from the literal checked below. A
        // guest sees the welcome text and the guest label.
        if (IRPSessionUtils.isMemberLoggedIn()) {
            findViewById(R.id.profile_header).setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            loggedInUserLayout.setVisibility(View.VISIBLE);
            guestUserLayout.setVisibility(View.GONE);

            final String firstName = Util.getStringSharedPreference(this, "FIRST_NAME");

            mUserNameTextView.setText(firstName);

            if (!AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
                getRewardPointData();
            }
        } else {
            findViewById(R.id.profile_header).setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            guestUserLayout.setVisibility(View.VISIBLE);
            loggedInUserLayout.setVisibility(View.GONE);
            mUserNameTextView.setText(getResources().getString(R.string.guest));

        }

    }

    /**
     * Stores and shows the installed version name. The label update is posted to the UI thread.
     * The upgrade check runs only when the appUpgrade flag is "true". Any exception, including a
     * missing flag or a bad version string, is printed and ignored.
     */
    public void setupVersion() {
        versionName = findViewById(R.id.menu_version);
        versionDescription = findViewById(R.id.menu_version_description);
        try {
            final String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            APP_VERSION = version;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (versionName != null) {
                        versionName.setText("Version " + version);
                    }
                }
            });
            String appUpgradeFlag = AppFlagModel.getFlag("appUpgrade");
            if (appUpgradeFlag.equalsIgnoreCase("true")) {
                checkForAppUpgrade(version);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares only the major and then the minor number. Upgrade 5.3 against current 5.2.1
     * prompts, because the majors are equal and 3 > 2. Upgrade 5.2.9 against 5.2.1 does not,
     * because the third part is ignored. A non-numeric part or a missing minor number throws,
     * which setupVersion catches when it is the caller.
     */
    public void checkForAppUpgrade(String currentVersion) {
        String upgradeVersion = AppUpgradeModel.getUpgradeVersion();

        String[] upgradeVersionSplit = upgradeVersion.split("\\.");
        String[] currentVersionSplit = currentVersion.split("\\.");

        // The upgrade type picks between a tappable sidebar note and an immediate dialog. Unknown
        // types show nothing.
        if (Integer.parseInt(upgradeVersionSplit[0]) > Integer.parseInt(currentVersionSplit[0]) ||
                (Integer.parseInt(upgradeVersionSplit[0]) == Integer.parseInt(currentVersionSplit[0]) &&
                        Integer.parseInt(upgradeVersionSplit[1]) > Integer.parseInt(currentVersionSplit[1]))) {
            //Check upgrade flag:
            switch (AppUpgradeModel.getUpgradeType()) {
                case "feature":
                    showFeatureUpgradeMessage(AppUpgradeModel.getUpgradeMessage());
                    break;
                case "soft":
                    showSoftUpgradeMessage(AppUpgradeModel.getUpgradeMessage());
                    break;
                case "hard":
                    showHardUpgradeMessage(AppUpgradeModel.getModalDescription());
                    break;
                default:
                    break;
            }
        }
    }

    private void showSoftUpgradeMessage(String msg) {

        Logger.i("InitialOffer", "in soft, type: " + AppUpgradeModel.getUpgradeType() + " : " + AppUpgradeModel.getUpgradeMessage());
        // The phrase is appended to the message and its first occurrence is colored. The plain
        // text without the color span is kept in APP_DESCRIPTION.
        final SpannableStringBuilder messageToDisplay = new SpannableStringBuilder(msg + " Google Play Store");
        String theWord = "Google Play Store";
        int start = messageToDisplay.toString().indexOf(theWord);
        messageToDisplay.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.login_text_color)), start, start + theWord.length(), 0);

        APP_DESCRIPTION = messageToDisplay.toString();

        // Tapping the version description opens the store listing through ActivityUtils.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                versionDescription.setText(messageToDisplay);
                versionDescription.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityUtils.launchPlayStore(InitialOfferActivity.this);
                    }
                });
            }
        });
    }

    private void showFeatureUpgradeMessage(String msg) {

        Logger.i("InitialOffer", "in feature, type: " + AppUpgradeModel.getUpgradeType() + " : " + AppUpgradeModel.getUpgradeMessage());
        // Here only "Learn more" is colored. A tap opens the feature-upgrade dialog instead of the
        // store.
        final SpannableStringBuilder messageToDisplay = new SpannableStringBuilder(msg + " Google Play Store. Learn more");
        String theWord = "Learn more";
        int start = messageToDisplay.toString().indexOf(theWord);
        messageToDisplay.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.login_text_color)), start, start + theWord.length(), 0);

        APP_DESCRIPTION = messageToDisplay.toString();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                versionDescription.setText(messageToDisplay);
                versionDescription.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NativeDialogFragment dialog = new NativeDialogFragment(InitialOfferActivity.this, "AppFeatureUpgrade");
                        dialog.show(getSupportFragmentManager(), "AppFeatureUpgrade");
                    }
                });
            }
        });

    }

    private void showHardUpgradeMessage(String msg) {
        Logger.i("InitialOffer", "in hard, type: " + AppUpgradeModel.getUpgradeType() + " : " + AppUpgradeModel.getUpgradeMessage());
        // A hard upgrade shows its dialog immediately with the modal description. It does not wait
        // for a tap on the sidebar text.
        NativeDialogFragment dialog = new NativeDialogFragment(this, "AppHardUpgrade", msg);
        dialog.show(getSupportFragmentManager(), "AppHardUpgrade");
    }



    private void getRewardPointData() {
        // When the points task finishes, the sidebar is updated first; a null or empty result
        // shows the zero state. Surprise points are then requested, and the lists are refreshed
        // whatever the points result.
        new PointsUpdateTask(this) {
            @Override
            protected void onPostExecute(final AvailablePointsDataModel availablePointsDataModel) {
                super.onPostExecute(availablePointsDataModel);
                if (availablePointsDataModel != null && availablePointsDataModel.hasData) {
                    updateRewardPointData(availablePointsDataModel);
                } else {
                    updateRewardPointData(null);
                }

                (new BannerDataSource()).getSurprisePoints(getString(R.string.tel_core_url) + getString(R.string.tel_member_messaging_path), getSurprisePointsParams())
                        .listener(new ResponseCallback<PointsModel>() {
                            @Override
                            public void onSuccess(PointsModel response) {
                                // On success, the sidebar name is refreshed and a UserData is
                                // built from the points result, the first name and the parsed
                                // banner. That UserData is published to the shared holder.
                                String firstName = Util.getStringSharedPreference(InitialOfferActivity.this, "FIRST_NAME");
                                mUserNameTextView.setText(firstName);
                                UserData userData = new UserData();
                                userData.availablePointsDataModel = availablePointsDataModel;
                                userData.firstName = firstName;
                                userData.surprisePointsDataModel = HomeJSONParser.parseMessageBannerText(response);

                                /*Surprise points and their count are stored in shared preferences
                                * so the sidebar counts can be updated*/
                                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplication().getApplicationContext()).edit();
                                // These preference keys must stay spelled exactly as written for
                                // readers of them to match. commit() writes them synchronously
                                // before the data is published.
                                editor.putString("surpisePoints", String.valueOf(userData.surprisePointsDataModel.surprisePoints));
                                editor.putString("surpirsePointsCount", userData.surprisePointsDataModel.surprisePointsOffer);
                                editor.commit();

                                SearsApp.userDataResponseStatus.setSuccess(userData);
                            }

                            @Override
                            public void onFailure(String error, Response<PointsModel> response) {
                            }
                        });

                //update available list data
                new ListDataSource(new ResourceProvider(getBaseContext())).getLists();
            }
        }.execute();
    }

    private HashMap<String, String> getSurprisePointsParams() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // An empty or "0" zip falls back to the default zip resource. The member ids default to ""
        // when absent.
        String zip = prefs.getString("zipcode", "");

        if (zip.equals("") || zip.equalsIgnoreCase("0")) {
            zip = getString(R.string.default_zipcode);
        }

        String sywr = prefs.getString("encryptedSywr", "");

        String psId = prefs.getString("psId", "");
        String uuid = prefs.getString("userId", "");

        HashMap<String, String> map = new HashMap<>();
        map.put("zip", zip);
        map.put("location", "PointsPage");
        map.put("sywr", sywr);
        map.put("uType", "R");
        map.put("psid", psId);
        map.put("uid", uuid);
        map.put("category", "category");

        // The source value is chosen by STORE_NAME. The "mm" flag is added only when the API index
        // is not production.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
            map.put("source", "androidsears");
        } else {
            map.put("source", "androidkmart");
        }

        if (!RoutingConstants.isProdApiIndex()) {
            map.put("mm", "isTrue");
        }

        return map;
    }

    public void updateRewardPointData(AvailablePointsDataModel availablePointsDataModel) {

        LinearLayout linearLayout = findViewById(R.id.reward_membership);
        View view = findViewById(R.id.vertical_devider);
        TextView earned_doller = findViewById(R.id.earned_doller_value);
        TextView expiring_doller = findViewById(R.id.expiring_doller_value);
        TextView expiry_date = findViewById(R.id.expiry_date);

        // Both formats round down. df keeps two decimals, so 12.349 becomes 12.34, and df2 drops
        // the fraction, so 1234.56 becomes 1234.
        DecimalFormat df = new DecimalFormat("0.00");
        DecimalFormat df2 = new DecimalFormat("0");

        df.setMaximumFractionDigits(2); //sets the maximum allowed number of characters for the fractional part
        df.setRoundingMode(RoundingMode.DOWN); //sets the rounding strategy

        df2.setMaximumFractionDigits(0); //sets the maximum allowed number of characters for the fractional part
        df2.setRoundingMode(RoundingMode.DOWN); //sets the rounding strategy

        float expiringDoller = 0.0f;

        if (availablePointsDataModel != null) {

            Double d = Double.parseDouble(availablePointsDataModel.availableDollars);

            // Balances above 1000.99 are shown in whole dollars and smaller ones with cents. For
            // example, 1234.56 shows as $1234 and 12.5 as $12.50.
            if (d > 1000.99) {
                earned_doller.setText("$" + df2.format(d));

            } else {

                earned_doller.setText("$" + df.format(d));
            }

            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();

            if (availablePointsDataModel.pointsToExpire != null) {

                int value = 0;
                String point = availablePointsDataModel.pointsToExpire;

                // Non-numeric points count as 0. Points convert to dollars at 1000 points per
                // dollar, so 2500 points shows as $2.50 and is saved as "2.50".
                try {
                    value = Integer.parseInt(point);
                } catch (NumberFormatException e) {
                }

                expiringDoller = value / 1000.0f;

                editor.putString("pointsToExpire", df.format(expiringDoller));
                editor.commit();

                double dollarAmountDouble = expiringDoller;

                if (dollarAmountDouble <= 1000.99) {
                    expiring_doller.setText("$" + df.format(dollarAmountDouble));
                } else {
                    expiring_doller.setText("$" + df2.format(dollarAmountDouble));
                }

            } else {
                expiring_doller.setText("$0.00");
            }

            // The membership block is hidden only when nothing expires and available dollars are
            // exactly "0.00". A value such as "0" still shows the block.
            if (expiringDoller == 0 && availablePointsDataModel.availableDollars.equalsIgnoreCase("0.00")) {
                linearLayout.setVisibility(View.GONE);
                view.setVisibility(View.GONE);

            } else {
                linearLayout.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
                // The expiry date appears only when a positive amount expires. It is reformatted
                // from yyyyMMdd to MM/dd/yy, and the text is cleared if parsing fails.
                if (expiringDoller > 0 && availablePointsDataModel.pointExpirationDate != null) {
                    expiry_date.setVisibility(View.VISIBLE);

                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMdd");
                    SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yy");
                    String outputDateStr = null;
                    try {
                        Logger.i("InitialOffer", ":" + availablePointsDataModel.pointExpirationDate);
                        Date date = inputFormat.parse(availablePointsDataModel.pointExpirationDate);
                        outputDateStr = outputFormat.format(date);
                        expiry_date.setText(getString(R.string.on) + outputDateStr);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        expiry_date.setText("");
                    }
                } else {
                    expiry_date.setVisibility(View.GONE);
                }

            }

        } else {
            // A null model resets every amount to $0.00 and hides the membership block and
            // divider.
            expiry_date.setVisibility(View.GONE);
            expiring_doller.setText("$0.00");
            earned_doller.setText("$0.00");
            linearLayout.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }


    }

    public void setCurrentStore(final String zipCod,final UpdateCurrentStoreListener listener){
        // Refreshes the label without starting the home load.
        setCurrentStore(zipCod,listener,false);
    }

    public void setCurrentStore(final String zipCod,final UpdateCurrentStoreListener listener,final boolean loadHomeScreen) {

        currentStore = (TextView) findViewById(R.id.current_store_text);
        TextView currentStoreTitle = (TextView) findViewById(R.id.current_store);
        this.listener = listener;

        StoreLocationModel storeLocationModel = Util.getSelectedStore(this);

        if(storeLocationModel != null) {
            storeLocationModel.getStoreZipCode();
        }

        // With a saved store, a STORE_NAME match and an empty zip, the label is set synchronously
        // from the saved store's city and state. startHomeLoad runs right away, and the listener
        // is not called on this path.
        if (storeLocationModel != null && AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS") && "".equalsIgnoreCase(zipCod)) {
            String storeCity = Util.makeFirstLetterToUpperCase(storeLocationModel.getStoreCity()) + ", " + storeLocationModel.getStoreStateCode();
            currentStore.setText(storeCity);
            if(loadHomeScreen) {
                startHomeLoad();
            }

        } else {

            // Otherwise, the zip stored by Util is looked up asynchronously; the zipCod argument
            // is only used for display. In the callback, the home load starts before the label is
            // set, and the listener is called after it.
            new ZipCodeLocationTask(this) {
                @Override
                protected void onPostExecute(ZipCodeLocationModal zipCodeLocationModal) {
                    super.onPostExecute(zipCodeLocationModal);

                    Log.d("HomeViewBuilder", "zipCodeLocation i m here ");
                    if(loadHomeScreen) {
                        startHomeLoad();
                    }
                    if (zipCodeLocationModal != null) {
                        Log.d("HomeViewBuilder", "zipCodeLocation not null " + zipCodeLocationModal.getCity());

                        // With a STORE_NAME match, the label shows the looked-up city and state.
                        // Otherwise the title changes to the current-zip text and the zip itself
                        // is shown. A null result shows the zip either way.
                        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {

                            String storeCity = Util.makeFirstLetterToUpperCase(zipCodeLocationModal.getCity()) + ", " + zipCodeLocationModal.getState();
                            currentStore.setText(storeCity);

                        } else {

                            currentStoreTitle.setText(getString(R.string.current_zipcode));
                            currentStore.setText("" + zipCod);

                        }

                    } else {

                        Log.d("HomeViewBuilder", "zipCodeLocation null");
                        currentStore.setText("" + zipCod);

                    }

                    if (listener != null) {
                        listener.storeUpdated();
                    }

                }

            }.execute(Util.getZipCode(this));

        }

    }

    /**
     * Builds a new completed view action on each call. onStart and onStop pass it to the App
     * Indexing start and end calls.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("InitialOffer Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    /**
     * Set by screens that show the list popup menu. onMenuItemClick calls it for the five list
     * actions.
     */
    public void setOptionsMenuListener(IOptionsMenuListener listener) {
        this.optionsMenuListener = listener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Each of the five list actions passes its title to the listener and is consumed. Any
        // other item returns false, so other handlers can process it.
        switch (item.getItemId()) {
            case R.id.menu_share_items:
                optionsMenuListener.onMenuItemClicked((String) item.getTitle());
                return true;
            case R.id.menu_rename_list:
                optionsMenuListener.onMenuItemClicked((String) item.getTitle());
                return true;
            case R.id.menu_remove_list:
                optionsMenuListener.onMenuItemClicked((String) item.getTitle());
                return true;
            case R.id.menu_move_items_to_layaway:
                optionsMenuListener.onMenuItemClicked((String) item.getTitle());
                return true;
            case R.id.menu_move_items_to_another_list:
                optionsMenuListener.onMenuItemClicked((String) item.getTitle());
                return true;
            default:
                return false;
        }
    }

    /**
     * Called from setCurrentStore when loadHomeScreen is true, which happens from onCreate: either
     * synchronously or after the zip lookup completes.
     */
    public abstract void startHomeLoad();


    /**
     * Implemented by the home screen. showExistingNativeScreen2 calls it with true when returning
     * to a visible home fragment.
     */
    public interface OnConnectedRefreshListener {
        void onConnectedRefresh(boolean isRefresh);
    }

    /**
     * Receives the title of the chosen list popup menu item.
     */
    public interface IOptionsMenuListener {
        void onMenuItemClicked(String menuItem);
    }

    /**
     * Called once the asynchronous zip lookup in setCurrentStore has updated the label.
     */
    public interface UpdateCurrentStoreListener {
        void storeUpdated();
    }

}
