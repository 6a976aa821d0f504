/*
 * Runs the app's main drawer screen, which holds a hybrid web view alongside native fragment
 * screens, and sends every entry point to either a web page or a native screen: drawer taps, web
 * route callbacks from the JavaScript bridge, deep links, Branch links, push intents, and activity
 * and permission results. onCreate wires the web view and its bridge handler, the broadcast
 * receivers, consent handling and a flag fetch whose callback builds the drawer menu; each
 * onResume then replays pending push, deep-link and location-monitoring work. Much of the state is
 * held in static flags such as bootStrapFinished, isLogoOutClicked, isBackfromScan and
 * LoginActivity.from, which one callback sets and a later callback reads, so the order of the
 * lifecycle and web callbacks matters. Login results come back through onActivityResult, and some
 * of them are finished only in onPostResume, once the fragments have resumed.
 */
package com.android.sears.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.akamai.botman.CYFMonitor;
import com.android.sears.ivpu.IVPUHelper;
import com.android.sears.IntroScreens.activity.IntroScreenActivity;
import com.android.sears.SearsApp;
import com.android.sears.adapter.LocationPrefAdapater;
import com.android.sears.adapter.MainMenuListAdapter;
import com.android.sears.adapter.NotificationPrefAdapter;
import com.android.sears.adapter.SubMenuListAdapter;
import com.android.sears.basemodule.models.DapResponseModel;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.beacons.BluetoothActivity;
import com.android.sears.beacons.CheckTopActivity;
import com.android.sears.beacons.FeedbackFragment;
import com.android.sears.beacons.IvpuReceiver;
import com.android.sears.beacons.UseCaseManager;
import com.android.sears.beacons.Utils;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.coremodule.models.AppUpgradeModel;
import com.android.sears.coremodule.tasks.AppFlagsTask;
import com.android.sears.corenative.AppConfigManager;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.constants.NetworkUrls;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.constants.TecConfig;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.corenative.customviews.builders.HomeViewBuilder;
import com.android.sears.corenative.fragment.BrowseLandingFragment;
import com.android.sears.corenative.fragment.DealsLandingFragment;
import com.android.sears.corenative.fragment.FeedbackDialog;
import com.android.sears.corenative.fragment.HomeFragment;
import com.android.sears.corenative.fragment.MemberMsgCenterFragment;
import com.android.sears.corenative.fragment.NativeDialogFragment;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.SearchHeaderFragment;
import com.android.sears.corenative.fragment.SearchListFragment;
import com.android.sears.corenative.fragment.SearchResultFragment;
import com.android.sears.corenative.fragment.UserAccountFragment;
import com.android.sears.corenative.fragment.ZipCodeDialogFragment;
import com.android.sears.corenative.fragment.pdp.WebViewDialogFragment;
import com.android.sears.corenative.fragment.pdp.wishlists.ListItemDetailsFragment;
import com.android.sears.corenative.fragment.pdp.wishlists.ManageListsFragment;
import com.android.sears.corenative.helpers.CategoryHelper;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.helpers.SearchHelper;
import com.android.sears.corenative.member_messaging.L2MemberMessagingDialogFragment;
import com.android.sears.corenative.member_messaging.MemberMessagingHelper;
import com.android.sears.corenative.member_messaging.MemberMessaingAPIListener;
import com.android.sears.corenative.modals.AppSingleton;
import com.android.sears.corenative.modals.CurrentUser;
import com.android.sears.corenative.modals.tec.member.message.Strategyitem;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.receivers.NetworkChangeReceiver;
import com.android.sears.corenative.receivers.NetworkChangeUtil;
import com.android.sears.corenative.receivers.SearsPhoneStateListener;
import com.android.sears.corenative.shortcuts.ShortcutHelper;
import com.android.sears.corenative.tasks.layaway.ScanLayawayListTask;
import com.android.sears.corenative.tasks.sal.logout.LogOutTask;
import com.android.sears.corenative.utils.CertonaUtil;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.corenative.utils.Util;
import com.android.sears.geofence.GeofenceSampleReceiver;
import com.android.sears.helpers.InAppUpdaterHelper;
import com.android.sears.login.model.AutoLoginController;
import com.android.sears.login.view.LoginActivity;
import com.android.sears.login.view.LoginBaseFragment;
import com.android.sears.offers.FiveDollarOffer;
import com.android.sears.parser.VersionsParser;
import com.android.sears.parser.object.LocationPrefNode;
import com.android.sears.parser.object.NotificationPrefNode;
import com.android.sears.pushnotifications.PushNotificationsUpdateTask;
import com.android.sears.receiver.EventReceiver;
import com.android.sears.scanmodule.BarcodeScanActivity;
import com.android.sears.scanmodule.ScanTask;
import com.android.sears.security.Permissions;
import com.android.sears.task.listener.GlobalErrorListener;
import com.android.sears.task.listener.MainWebInterfaceListener;
import com.android.sears.task.listener.NotificationCountListener;
import com.android.sears.task.listener.RouteChangeSuccessListener;
import com.android.sears.utility.ActivityUtils;
import com.android.sears.utility.FetchRoute;
import com.android.sears.utility.GeofenceUtility;
import com.android.sears.utility.ListUtils;
import sears.com.location.LocationPermission;
import com.android.sears.utility.LocationServiceAvailibility;
import com.android.sears.utility.LocationUtils;
import com.android.sears.utility.NotificationUtils;
import com.android.sears.utility.OmnitureUtils;
import com.android.sears.utility.SetUpUtils;
import com.android.sears.utility.StringsUtility;
import com.android.sears.utility.UpdateUIUtils;
import com.android.sears.utility.Variables;
import com.android.sears.webinterface.MainWebInterface;
import com.android.sears.webinterface.WebViewClient_21;
import com.dordavia.android.R;
import com.example.beaconsupportlibrary.core.BeaconSDKService;
import com.example.beaconsupportlibrary.core.SearsBeaconProxyManager;
import com.forter.mobile.fortersdk.ForterSDK;
import com.forter.mobile.fortersdk.models.TrackType;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onetrust.otpublisherssdk.DownloadCompleteStatus;
import com.onetrust.otpublisherssdk.OTPublishersSDK;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.Executors;
import org.json.JSONException;
import org.json.JSONObject;
import sears.com.global.GeofenceUtils;
import sears.com.location.LocationUpdater;

public class MenuDrawerActivity extends BaseActivity implements RouteChangeSuccessListener, MainWebInterfaceListener, NotificationCountListener, GlobalErrorListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, NetworkChangeReceiver.ConnectivityReceiverListener, MemberMessaingAPIListener, IRPSessionUtils.ICookieChanged, OTPublishersSDK.OneTrustDataDownloadListener {

    public static final String TAG = "MENU_DRAWER";
    /**
     * Action shared by the receiver registered in onCreate's brand block and by checkTopActivity,
     * which is registered for the same action further down in onCreate.
     */
    public static final String BROADCAST = "com.android.sears.beacons.android.action.broadcast";
    /**
     * Location permission request codes, all answered in onRequestPermissionsResult; they differ
     * in whether the dialog check runs before or after geofencing starts, and the IVP code is
     * acted on only while continueButtonClicked is set.
     */
    public final static int REQUEST_CODE_LOCATION_PERMISSION = 2942;
    public final static int REQUEST_CODE_LOCATION_MONITORING_PERMISSION = 2943;
    public final static int REQUEST_CODE_LOCATION_MONITORING_PERMISSION_CMD_BY_LOGIN = 2944;
    public final static int REQUEST_CODE_LOCATION_MONITORING_PERMISSION_CMD_BY_GEOFENCE_EXPIRY = 2945;
    public final static int REQUEST_CODE_LOCATION_MONITORING_PERMISSION_TRIGGER_GPS_FOR_IVP = 2946;
    /**
     * Set true by callFromOutsideApp when the web container was showing as an external link
     * arrived; this class only ever sets it.
     */
    public static boolean webVisibleBeforePush;
    /**
     * Cleared in onCreate and set true in onResumeFragments just before a pending native search
     * result screen is shown.
     */
    public static boolean isFromSearchAction;
    /**
     * While true, callBackStrategyItems leaves alertsCount unchanged even when new member messages
     * arrive.
     */
    public static boolean alertViewed;

    /**
     * Created in onCreate; selectNavigationItem, updateWebview, handleScanResult and the submenu
     * openers resolve menu titles through it, so none of them may run before onCreate assigns it.
     */
    public static StringsUtility sUt;

    /**
     * Number of unviewed member messages, written by callBackStrategyItems and set back to zero
     * whenever checkVisibilityOfLogOutInMenu runs on a built menu.
     */
    public static int alertsCount = 0;
    /**
     * Needed for Geofences
     **/
    private final static int REQUEST_ENABLE_BT = 500;
    private final static int REQUEST_ENABLE_LOCATION = 501;
    private final static int REQUEST_ENABLE_NOTIFICATION = 502;
    /**
     * Static, so it outlives the instance; setupWebView hands it to MainWebInterface, whose bridge
     * posts what codes 0, 1, 3 and 4, and onCreate must assign it before setupWebView runs or the
     * bridge keeps the previous or a null handler.
     */
    static Handler mainHandler;

    /**
     * True while the notification preference panel has replaced both containers; closeMenu uses it
     * to put the web container back and clears it.
     */
    static boolean isPushPageVisible = false;
    /**
     * The 7l literal makes the whole product a long: 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, the
     * same figure onResume uses as its default geofence expiry.
     */
    static final long ONE_WEEK_IN_MILLISECOND = 7l * 24 * 60 * 60 * 1000;

    /**
     * Static, so it is shared across instances: the first onRouteStart sets it and onDestroy
     * clears it; before it is set, onPageStarted shows "Loading" and onRouteStart copies a
     * member's session storage into the page.
     */
    public static boolean bootStrapFinished = false;
    public static boolean hasGoogleServices = false;
    /**
     * Set to a fixed store ID when in-store mode is switched on from the settings result.
     */
    public static String mpuStoreID = "";

    /**
     * Marks an IVP request that waits for GPS; onResume opens IVP and clears it once the GPS
     * provider reports enabled.
     */
    public static boolean ivpMenuClicked = false;
    /**
     * versionName read in onCreate; setupMenuDrawer appends it to the user agent and
     * showFeatureUpgradeDapModal splits it on dots, so it needs at least a major.minor form there.
     */
    public static String nativeAppVersion;

    /**
     * Set when a scan result leads to a page; while it is true, onCreate sets up a fresh web view
     * instead of restoring the saved one, and onResume clears it.
     */
    public static boolean isBackfromScan = false;
    /**
     * The IVP location permission result is acted on only while this is true, and the handler
     * clears it afterwards.
     */
    public static boolean continueButtonClicked = false;
	/**
	 * executeProfileClicked and loadWebViewAfterLogin clear it and a "home" route sets it;
	 * navigateToNativeScreen opens the native login screen for login and register routes only
	 * while it is false.
	 */
	public static boolean isLoginCalledSecondTime=false;
    /**
     * onRouteChangedTo sends a promos URL to navigateToNativeScreen only while this is 0; this
     * class never changes it.
     */
    public static Integer count = 0;
    /**
     * Captured when the connection drops; on reconnect the desired URL is reloaded only if the web
     * container was showing at that moment.
     */
    public static boolean isWebPageVisible = false;
    /**
     * Set by the Logout menu item; the next "native" route change runs doLogout and clears it.
     */
    public static boolean isLogoOutClicked = false;
    /**
     * Chooses the doLogout variant that onRouteChangedTo runs: true ends on the login screen,
     * false on the home screen.
     */
    public static boolean ifAutoLogoOutFromProfile = false;
    /**
     * When true, onRouteChangedTo keeps the progress dialog up and shows the web screen after 2000
     * ms instead of at once.
     */
    public static boolean mIsWebviewDelayNeeded = false;
    public static boolean mIsSearchRequestFromDeepLink = false;
    /**
     * Script location passed to the OneTrust SDK both when the banner is first initialised and
     * when the Do Not Sell item reopens the preference center.
     */
    public static String urlForOneTrust = "https://cdn.cookielaw.org/scripttemplates/otSDKStub.js";
    /**
     * Last counts the web page reported; the UI runnables posted by notificationCountReceived and
     * cartCountReceived read these fields when they run.
     */
    public static String nCount;
    public static String cCount;
    /**
     * Local receiver for the geofence library actions registered near the end of onCreate;
     * onDestroy unregisters it.
     */
    protected GeofenceSampleReceiver mBroadcastReceiver;
    /**
     * displaySavingsPage sets this to true and nothing in this class clears it.
     */
    public boolean clickFromDeals = false;
    public String zipCode = null;
    /**
     * True from onPageStarted until onPageFinished or onViewLoaded clears it.
     */
    public boolean mWebPageLoading = false;
    public ListView pushPreferences;
    public ListView locationPreferences;
    public ProgressBar menuSpinner;
    private OTPublishersSDK otPublishersSDK;
    /**
     * The activity itself; onCreate assigns it before its early onNewIntent call and again
     * afterwards, because click listeners and receivers cast it back to MenuDrawerActivity.
     */
    Context mContext;
    /**
     * The same activity typed as BaseActivity, used where base-class screen methods are called
     * from listeners.
     */
    BaseActivity webViewActivity;
    /**
     * Taken from the web view in setupWebView; setupMenuDrawer sets the user agent only when it is
     * non-null.
     */
    WebSettings webSettings;
    /**
     * Built once in onCreate with the location services API; onStart connects it only after
     * enableGoogleAPI has been set by the code 100 result.
     */
    public GoogleApiClient mGoogleApiClient;
    public SearchHeaderFragment searchFragment;
    protected IntentFilter mIntentFilter;
    Drawable navCart;
    Drawable navCartSelected;
    Drawable navMan;
    Drawable navManSelected;
    Drawable navSearch;
    Drawable navSearchSelected;
    Drawable navBell;
    Drawable navBellSelected;
    protected ImageView cartButton;
    protected TextView notificationCount;
    protected ListView menuListView;
    protected Drawable bell;
    public TextView cartCount;
    /**
     * Latest member messaging items; callBackStrategyItems stores them, goToL2MemberMessaging
     * passes them to the dialog, and checkVisibilityOfLogOutInMenu empties the list.
     */
    public ArrayList<Strategyitem> mStrategyItem;
    /**
     * Last push or notification URL; the 3-second runnable in onResume reads this field when it
     * fires, so an assignment inside that window changes the page that loads.
     */
    String url;
    CheckTopActivity checkTopActivity;
    GeofenceUtility geofenceUtility;
    /**
     * 1 or 2 depending on which brand the package name matches, and 0 when it matches neither.
     */
    int appScope = 0;
    public String appName = "";
    String apiKey = "";
    EventReceiver eventReceiver;
    IvpuReceiver ivpuReceiver;
    LocationUpdater locationUpdater;
    /**
     * Launch intent extras; when present they are passed through onNewIntent and their URL becomes
     * selectedFragment.
     */
    Bundle Extras;
    /**
     * Department and event read from the launch intent; updateWebview uses both for the DWELL
     * event case.
     */
    public String depart;
    /**
     * URL or keyword from the launch intent that updateWebview acts on after a page finishes
     * loading, and then sets to null so it is used only once.
     */
    public String selectedFragment;
    public String eventIntent;
    /**
     * Set by the code 100 result when a location provider is on and no usable zip code is stored;
     * onStart then connects mGoogleApiClient.
     */
    boolean enableGoogleAPI;
    public boolean isCancelIVPU = false;
    BluetoothAdapter mBluetoothAdapter;
    MainWebInterface mwi;
    public String sid;
    public String store;
    public String storeName;
    /**
     * Minutes since the epoch at the latest onResume, compared with tInitial to decide whether the
     * last page is reloaded.
     */
    public int tCurrent;
    public int tInitial; // Variables for calculating time difference
    Handler handler2;
    LocationManager locationManager;
    NotificationPrefAdapter notifAdapter;
    LocationPrefAdapater locationprefAdapter;
    ShortcutHelper mShortcutHelper;
    /**
     * Registered in onResume and unregistered in onPause, so each foreground period has exactly
     * one registration.
     */
    NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();
    MainMenuListAdapter menuAdapter;

    /**
     * Raw list of drawer titles; it stays null until setupMenuDrawer runs in the AppFlagsTask
     * callback, which is why checkVisibilityOfLogOutInMenu tests it first.
     */
    private ArrayList adapterValue;
    /**
     * Set with loginFrom by login results that must wait for fragments to resume; onPostResume
     * acts on the pair and then clears this flag.
     */
    private boolean mReturningWithResult = false;
    private String[] toolsMenuValues;
    private String[] mainMenuListValues;
    private String[] giftcardMenuValues;
    private String[] helpMenuValues;
    private String[] profileMenuValues;
    private FirebaseAnalytics mFirebaseAnalytics;
    private SharedPreferences preferences;
    private TelephonyManager telephonyManager;
    private SearsPhoneStateListener phoneStateListener;
    private String loginFrom;
    /**
     * A Branch link received while signed out, kept until a later Branch callback or
     * handlePushNotificationIntentAfterLogin finds a member signed in.
     */
    private String branchLinkToBeHandledAfterLogin;
    /**
     * backgroundDate is stamped in onPause and resumeDate in onResume; whole minutes between them
     * decide whether the resume counts as a new launch.
     */
    private Date resumeDate;
    private Date backgroundDate;
    private BroadcastReceiver myReceiver;
    /**
     * Set by a location permission result so that the onResume which follows skips restarting
     * location monitoring; onResume clears it at its end.
     */
    private boolean isReturningFromLocationPermissionRequest = false;
    private String TAG_LIFECYCLE = "LifeCycle";

    /**
     * Pending native search: onClickedSearch sets both fields and onResumeFragments consumes them.
     */
    private boolean showSearchFragment = false;
    private String searchString = "";
    /**
     * Sign-in state captured once in onCreate; onRouteStart reads this snapshot, not the live
     * state.
     */
    private boolean isMember = false;
    /**
     * Deep link that arrived while signed out, opened by handlePushNotificationIntentAfterLogin
     * once automatic sign-in completes.
     */
    private String urlOfAppStartedIntent;
    /**
     * Created only in the AppFlagsTask callback, so onResume and onActivityResult check it for
     * null.
     */
    private InAppUpdaterHelper inAppUpdaterHelper;

    /**
     * Runs on the local "On-Login-Success" broadcast; the intent must carry extras because
     * getExtras() is read without a check, and a null current_user only refreshes the menu header.
     */
    private BroadcastReceiver mLoginBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //if user logs into android app
            setUpUserDetails();
            //set last logged in details
            CurrentUser currentUser = (CurrentUser) intent.getExtras().getSerializable("current_user");
            // With a user present, the session is copied into the web view first and the cart
            // after it.
            if (currentUser != null) {
                ActivityUtils.setUserSession(((MenuDrawerActivity)mContext), webView, currentUser);
                ActivityUtils.setCart(((MenuDrawerActivity)mContext), webView, currentUser);
            }
        }
    };

    // Handles clicks on the menu header items and closes the drawer afterwards
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_login:
                    // Marks the login as started from the native menu; executeProfileClicked
                    // consumes the flag when the native container is visible.
                    AndroidConstants.isLoginFromNative = true;
                    OmnitureUtils.trackBasicClick("Menu > Login");
                    executeProfileClicked(false);
                    break;
                case R.id.clipped_coupon:
                    showCouponCenterFragment();
                    OmnitureUtils.trackBasicClick("Menu > My Coupons");
                    break;
                case R.id.current_store_text:
                    Logger.i(TAG, Util.getZipCode(MenuDrawerActivity.this));
                    // The current zip code is both the dialog's argument and its fragment tag, and
                    // store changes made in the dialog go to the home view's store-change
                    // listener.
                    ZipCodeDialogFragment zipCodeDialog = ZipCodeDialogFragment.newInstance(Util.getZipCode(MenuDrawerActivity.this));
                    zipCodeDialog.show(getSupportFragmentManager(), Util.getZipCode(MenuDrawerActivity.this));
                    zipCodeDialog.setStoreChangeListener(HomeViewBuilder.getStoreChangeListener());
                    break;
                case R.id.join_free_link:
                    OmnitureUtils.trackBasicClick("Menu > Join For Free");
                    executeProfileClicked(true);
                    break;
                case R.id.layaway:
                    showLayawayLandingFragment();
                    OmnitureUtils.trackBasicClick("Menu > Layaway");
                    break;
                case R.id.my_lists:
                    showManageListsFragment();
                    OmnitureUtils.trackBasicClick("Menu > Lists");
                    break;
                case R.id.open_order:
                    loadWebView(FetchRoute.getOrderCenter());
                    OmnitureUtils.trackBasicClick("Menu > Open Orders");
                    break;
                case R.id.profile_header_info_layout:
                    hideAppMessage();
                    // Signed-in members open the native account list; guests have the feedback
                    // prompt turned off and go to the login screen.
                    if (IRPSessionUtils.isMemberLoggedIn()) {
                        launchUserAccountList();
                    } else {
                        setPreferenceIfShowingFeedback(getString(R.string.isShowFeedback), false);
                        executeProfileClicked(false);
                    }
                    OmnitureUtils.trackBasicClick("Menu > Account");
                    break;
                case R.id.reward_membership:
                    // The rewards page is member-only, so guests are routed to login with the
                    // feedback prompt turned off, as in the account header case.
                    if (IRPSessionUtils.isMemberLoggedIn()) {
                        showMemberRewardsLandingFragment();
                    } else {
                        setPreferenceIfShowingFeedback(getString(R.string.isShowFeedback), false);
                        executeProfileClicked(false);
                    }
                    break;
                default:
                    break;
            }
            // Runs after every case, the default one included, so any header tap closes the
            // drawer.
            closeDrawerWithdelay();
        }
    };

    BroadcastReceiver updateUiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            "com.valtenor.bcothercats.ACTION_UPDATE_UI".equals(intent.getAction());
        }
    };

    /**
     * Order matters here: mainHandler is created before setupWebView hands it to the bridge, the
     * drawer menu is built only when AppFlagsTask returns, and the receivers and location updater
     * are created before the first onResume uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate: ");
        getSupportActionBar().hide();
        otPublishersSDK = new OTPublishersSDK(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        CYFMonitor.initialize(getApplication());
        CYFMonitor.setLogLevel(4);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        registerPhoneStateListener();
        enableGoogleAPI = false;
        isFromSearchAction = false;
        // This holds whole minutes since the epoch, so a difference taken from it counts the
        // elapsed minutes.
        tInitial = (int) (System.currentTimeMillis() / 60000);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Snapshot of the sign-in state; onRouteStart uses it to decide whether to copy session
        // storage on the first route.
        isMember = IRPSessionUtils.isMemberLoggedIn();
        AndroidConstants.isHomeScreenVisible = true;
        Log.d(TAG, isMember + "onCreate Called" + preferences.getString("cartid", ""));
        getIntent().getBooleanExtra("startup", false);
        // Registers this activity for cookie-change callbacks; cookieChanged answers them by
        // starting automatic sign-in.
        IRPSessionUtils.cookieChanged = this;
        setMenuHeaderClicks();

        //For Geofences
        String deviceId = ActivityUtils.kycCreateHashedID(this);
        String packageName = getApplicationContext().getPackageName();

        // The package name selects one of two brand setups (scope, app name and geofence API key);
        // any other package leaves appScope 0 and appName empty.
        if (packageName.contains("sears") || packageName.equals("com.dordavia.android")) {
            Logger.d("GEOFENCE", "package name is sears");
            appScope = 1;
            appName = "Sears";
            apiKey = GeofenceUtils.apiKeySears;
        } else if (packageName.contains("kmart")) {
            Logger.d("GEOFENCE", "package name is kmart");
            appScope = 2;
            appName = "Kmart";
            apiKey = GeofenceUtils.apiKeyKmart;
        }

        geofenceUtility = new GeofenceUtility(getApplicationContext());
        geofenceUtility.setAppName(appName);

        // Deep-link extras, department and event are read only when the app name matched one of
        // the brands above.
        if (appName.equalsIgnoreCase("Sears") || appName.equalsIgnoreCase("Kmart")) {
            handler2 = new Handler();

            //Get the Bundle that was used to Start the activity including Data from DeepLink
            Extras = getIntent().getExtras();
            if (Extras != null) {
                // The launch intent goes through onNewIntent, the same path as intents delivered
                // later. This call runs before webViewActivity and sUt are assigned further
                // down, so anything it reaches must not depend on them.
                mContext = this;
                onNewIntent(getIntent());
                // Read from the extras after onNewIntent has run; updateWebview uses it when the
                // next page finishes loading.
                selectedFragment = Extras.getString("URL");

            }

            depart = getIntent().getStringExtra("DEPARTMENT");
            eventIntent = getIntent().getStringExtra("EVENT");
            final IntentFilter filter = new IntentFilter(BROADCAST);
            registerReceiver(myReceiver, filter);
        }

        mContext = this;
        webViewActivity = this;
        sUt = new StringsUtility(this);

        // The config manager must exist before setupAppConstants reads the launch intent into the
        // app constants.
        AppConfigManager.getAppConfigManager(getApplicationContext());
        AppConfigManager.setupAppConstants(getIntent());
        //Find the App Version...
        try {
            PackageManager pm = this.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(this.getPackageName(), 0);
            // versionName is what the user agent and the feature upgrade check use; versionCode is
            // only logged.
            nativeAppVersion = packageInfo.versionName;
            String version = "" + packageInfo.versionCode;
            Logger.i("TEST", "Version Number: " + nativeAppVersion + "\nVersion Code: " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        setupViews();
        // The OneTrust interaction receiver is registered before the banner starts, so an
        // interaction broadcast sent during start-up is received.
        initUserInteractionReceiver();

        // Start OneTrust SDK
        initOneTrustLoadBanner();

        mainHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // Code 0 starts location monitoring tagged as requested by login, then
                        // starts geofencing and beacons if the permission allows it.
                        LocationUtils.setLocationMonitoring(MenuDrawerActivity.this, "requestByLogin");
                        attemptGeofenceAndBeaconsStart();
                        break;
                    case 1:
                        onClickedIVP();
                        break;
                    // Code 3 is sent by loadHome; code 4 opens the browse screen through
                    // startBrowse.
                    case 3:
                        loadIndexUrl();
                        break;
                    case 4:
                        startBrowse(mContext);
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };


        //Check for restoring the webview
        if (savedInstanceState != null && webView != null && !isBackfromScan) {
            WebBackForwardList restoredList = webView.restoreState(savedInstanceState);
            setupWebView();
            Logger.i("SETUPWEB", "Restore WebView" + restoredList);
        } else {
            Logger.i("SETUPWEB", "Setup WebView");
            setupWebView();
        }
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        menuListView = (ListView) findViewById(R.id.left_drawer);
        menuSpinner = (ProgressBar) findViewById(R.id.menuProgressSpinner);
        //Set a custom shadow that overlays the main content when the drawer opens
        mDrawerLayout.setDrawerShadow(R.drawable.top_shadow3, GravityCompat.START);
        // Only open and close are tracked, as analytics clicks; slide and state changes are
        // ignored.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View view, float v) {

            }

            @Override
            public void onDrawerOpened(View view) {
                OmnitureUtils.trackBasicClick("Header > Menu > Open");
            }

            @Override
            public void onDrawerClosed(View view) {
                OmnitureUtils.trackBasicClick("Header > Menu > Closed");
            }

            @Override
            public void onDrawerStateChanged(int i) {

            }
        });
        //Gets the AppFlags from Server and it should setup the listView at last
        new AppFlagsTask(this) {

            // Runs once the flags are fetched: the menu is built here so it reads the preferences
            // current at that time, such as ivpu_enabled; automatic sign-in runs only when
            // connected, and the update helper is created last.
            @Override
            protected void onPostExecute(DapResponseModel dapResponseModel) {
                setupMenuDrawer();
                if (NetworkChangeReceiver.isConnected())
                    new AutoLoginController(MenuDrawerActivity.this).triggerAutoLogin();
                inAppUpdaterHelper = new InAppUpdaterHelper(MenuDrawerActivity.this, findViewById(R.id.root_layout));
                inAppUpdaterHelper.checkAppUpdateAvailable();
                super.onPostExecute(dapResponseModel);
            }

        }.execute();

        //IvpuReceiver class initiation and and initialisation for calling the event
        ivpuReceiver = new IvpuReceiver();
        final IntentFilter filter2 = new IntentFilter();
        filter2.addAction("com.geofence.eventid");
        // ivpuReceiver is registered while filter2 holds only the geofence event action.
        this.registerReceiver(ivpuReceiver, filter2);

        //EventReceiver class initiation and and initialisation for calling the event
        eventReceiver = new EventReceiver();
        // Adding to filter2 after the first registration means eventReceiver is registered for
        // both the geofence event and the event-id action.
        filter2.addAction("sears.com.EVENT_ID");
        this.registerReceiver(eventReceiver, filter2);

        //For IVPU Alerts
        checkTopActivity = new CheckTopActivity();
        final IntentFilter filter4 = new IntentFilter();
        filter4.addAction(BROADCAST);
        this.registerReceiver(checkTopActivity, filter4);

        //Local broadcasts from the geofence library
        mBroadcastReceiver = new GeofenceSampleReceiver(this, geofenceUtility);
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("com.geofencelibrary.ACTION_GEOFENCES_ADDED");
        mIntentFilter.addAction("com.geofencelibrary.ACTION_GEOFENCES_DELETED");
        mIntentFilter.addAction("com.geofencelibrary.ACTION_GEOFENCE_TRANSITION");
        mIntentFilter.addAction("com.geofencelibrary.ACTION_GEOFENCES_ERROR");
        mIntentFilter.addAction("ivpu_alertmessage");
        mIntentFilter.addAction("free_shipping_alert");
        mIntentFilter.addAction("instore_mode");
        // With this category in the filter, local intents carrying no category or this one still
        // match, while intents with any other category are filtered out.
        mIntentFilter.addCategory("com.geofencelibrary" + ".CATEGORY_LOCATION_SERVICES");
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, mIntentFilter);
        // Field used by the settings screen, the pause and destroy paths and
        // checkGPSAndRequestLocation.
        locationUpdater = new LocationUpdater(this, webViewActivity);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // commit() writes synchronously, so the ID is on disk before anything else reads it.
        sharedPref.edit().putString("kycHashedDeviceID", deviceId).commit();

        // Allow disk and network access on the main thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        //Below code take cares for show feedback view in home page
        if (null != sharedPref) {
            // Every launch re-enables the feedback prompt before the launch count is raised and
            // checked.
            setPreferenceIfShowingFeedback(getString(R.string.isShowFeedback), true);

            Logger.i(TAG, "preferences object is not null");
            Logger.i(TAG, "preferences numberAppLaunched before " + getNumberAppLuanch());

            // Worked example: a stored count of 7 is written as 8, then
            // executeTheFeedbackMessage(8) sees 8 % 4 == 0 and schedules the feedback message for
            // 45 seconds later.
            numberAppLuach("appLaunchCount", getNumberAppLuanch() + 1);
            Logger.i(TAG, "preferences numberAppLaunched after " + getNumberAppLuanch());

            executeTheFeedbackMessage(getNumberAppLuanch());
        }

        AndroidConstants.isFeedbackSubmitted = false;

        searchFragment = new SearchHeaderFragment();
        // loadWebView collapses this fragment after every load, so the field must be set before
        // any later loadWebView call.
        getSupportFragmentManager().beginTransaction().add(R.id.searchLayoutFragment, searchFragment).commit();

        // Built only once; the client is connected in onStart.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }

        // handlePushNotificationIntentAfterLogin uses this helper to check for app shortcut
        // actions.
        mShortcutHelper = new ShortcutHelper(this);
        // Local login broadcasts; onDestroy unregisters this receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mLoginBroadcastReceiver,
                new IntentFilter("On-Login-Success"));
    }

    /**
     * Once the banner has been shown, the saved consent is applied directly; otherwise the SDK is
     * initialised and, on success, the preference center opens under request code 1, which the
     * search and settings screens also use, so onActivityResult tells them apart only by result
     * code and extras.
     */
    private void initOneTrustLoadBanner() {
        // consent managed based on banner presented
        if (otPublishersSDK.isBannerShown() > 0) {
            initialiseSDKBasedOnConsent();
        } else {
            otPublishersSDK.initializeOneTrustPublishersSDK(urlForOneTrust, "YOUR_ONETRUST_DOMAIN_ID", val -> {
                if (val) {
                    //Start the Privacy Preference Center to allow the user to consent
                    Intent consentIntent = otPublishersSDK.loadPreferenceCenter(false);
                    startActivityForResult(consentIntent, 1);
                }
            });
        }
    }

	/**
	 * The given ID is used as the intent action; registration is through registerReceiver, so
	 * onDestroy must unregister it.
	 */
	private  void registerSDKEventBroadCast(String uniqueId,BroadcastReceiver consentUpdatedSuccessReceiver){
		IntentFilter mIntentFilter = new IntentFilter();
		mIntentFilter.addAction(uniqueId);
		registerReceiver(consentUpdatedSuccessReceiver, mIntentFilter);
	}

	/**
	 * userInteractionReceiver reapplies the consent settings each time the SDK broadcasts that the
	 * user interacted with it; onDestroy unregisters it.
	 */
	private void initUserInteractionReceiver(){
		userInteractionReceiver=new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				initialiseSDKBasedOnConsent();
			}
		};
		registerSDKEventBroadCast("OTSDKInteractedWith",userInteractionReceiver);
	}

	/**
	 * A status above zero is treated as consent for that SDK; every other value counts as refused.
	 */
	private void initialiseSDKBasedOnConsent() {
		int branchStatus = otPublishersSDK.getConsentStatusForSDKId("f82b1b54-0c74-4f8f-9dcc-51282a1c50d7");
		// Branch tracking is switched on or off on every call, so a changed choice takes effect at
		// once.
		if (branchStatus > 0) {
			Branch.getInstance().disableTracking(false);
		} else {
			Branch.getInstance().disableTracking(true);
		}

		int fcbc = otPublishersSDK.getConsentStatusForSDKId("c891b94a-8a81-40d9-8801-6fa6fd6abeb4");
		// The advertising ID is fetched on a new single-thread executor, and only while none is
		// cached in AndroidConstants.GOGGLE_AD_ID.
		if(fcbc>0&& TextUtils.isEmpty(AndroidConstants.GOGGLE_AD_ID)) {
			Executors.newSingleThreadExecutor().execute(advertisingIdRunnable);
		}
		int firebaseStatus = otPublishersSDK.getConsentStatusForSDKId("1771f9f0-1504-40c5-81ad-5bdc52606f57");
		// Only a denial is set here: ad storage and analytics storage are both denied, and a
		// positive status leaves the Firebase consent untouched.
		if(firebaseStatus <=0){
			Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> consentSettings =
					new HashMap<>();
			consentSettings.put(FirebaseAnalytics.ConsentType.AD_STORAGE, FirebaseAnalytics.ConsentStatus.DENIED);
			consentSettings.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, FirebaseAnalytics.ConsentStatus.DENIED);
			mFirebaseAnalytics.setConsent(consentSettings);
		}

	}
	/**
	 * Builds the drawer list from the menu resource, applies the flag and user-agent settings,
	 * then attaches the adapter and click listener; it runs from the AppFlagsTask callback.
	 */
	private void setupMenuDrawer() {

		setupMenus();

		// The list is shared through Variables so other code can reach the same titles and
		// adapter.
		Variables.setAdapterValue(adapterValue = new ArrayList<>(
				Arrays.asList(mainMenuListValues)));


		// Defaults to true, so the pickup item stays unless the preference is explicitly false.
		boolean ivpuFlag = preferences.getBoolean("ivpu_enabled", true);

		for (int i = 0; i < adapterValue.size(); i++) {
			if (!ivpuFlag && adapterValue.get(i).toString().contains("Vehicle Pickup")) {
				adapterValue.remove(i);
				Logger.i("MAIN MENU",
						"Removing In-Vehicle PickUp from menu.....");
			}
			if (alertsCount > 0) {
				if(adapterValue.get(i).toString().contains("Your Alerts")) {
					adapterValue.add(alertsCount + i);
				}
			}
		}

		// webSettings is set by setupWebView, which runs synchronously in onCreate before this
		// callback, so it is normally present here.
		if (webSettings != null) {
			String ua = "none";
			if (!SearsApp.isAutomation) {
				// Example: with versionName V the agent becomes the web view's default agent
				// followed by "/AppVersionNumber=V/MobileDevice=android"; automation runs add "
				// SHC Automation".
				ua = webSettings.getUserAgentString() + "/AppVersionNumber=" + nativeAppVersion + "/MobileDevice=android";
			} else {
				/*********
				 * Changing user agent string for automation testing purpose only**
				 */
				ua = webSettings.getUserAgentString() + "/AppVersionNumber=" + nativeAppVersion + "/MobileDevice=android SHC Automation";
			}

			webSettings.setUserAgentString(ua);
			// The same agent is handed to SALConfig and saved in shared preferences under
			// "userAgent", so non-web requests can send it too.
			SALConfig.setUserAgent(ua);
			//save user agent in sharedpref
			if(ua != null){
				Log.e("taag", "Saving userAgent in shared pref. UserAgent = "+ua);
				Utils.saveStringInSharedPreferences("userAgent", ua );
			}
		}

		// Any "Settings" entry is removed by a case-insensitive match.
		for (int i = 0; i < adapterValue.size(); i++) {
			if (adapterValue.get(i).toString().equalsIgnoreCase("Settings")) {
				adapterValue.remove(i);
				Logger.i("MAIN MENU",
						"Removing Settings menu.....");
			}
		}
		// On the first build the list has no adapter yet, so the logout check inside
		// setUpUserDetails returns without acting; the explicit call after setAdapter below does
		// the work.
		setUpUserDetails();

		Variables.setMenuAdapter(menuAdapter = new MainMenuListAdapter(
				getApplicationContext(), adapterValue));


		menuListView.setAdapter(menuAdapter);
		// Inserts or removes the Logout entry now that the adapter exists.
		checkVisibilityOfLogOutInMenu();

		menuListView.setOnItemClickListener(new DrawerItemClickListener());

	}

	/**
	 * Routes by the text shown in the row, so menu titles must match the string resources that
	 * selectNavigationItem compares against.
	 */
	private class DrawerItemClickListener implements
			ListView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {

			TextView view1 = (TextView) view.findViewById(R.id.homeListText);
			selectNavigationItem(view1.getText().toString());


		}
	}

	private void registerPhoneStateListener() {
		// Listens for signal strength changes only; onDestroy stops it with LISTEN_NONE.
		phoneStateListener = new SearsPhoneStateListener(this);
		telephonyManager.listen(phoneStateListener,
				PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		// A null or empty zip from the location client leaves the stored zip unchanged.
		String zipCode = Util.getCurrentZip(mGoogleApiClient, this);
		if (zipCode != null && !"".equals(zipCode)) {
			Util.setZipCode(this, zipCode);
		}
	}

	/**
	 * Every header view shares clickListener, which tells them apart by view ID.
	 */
	private void setMenuHeaderClicks() {
		findViewById(R.id.btn_login).setOnClickListener(clickListener);
		findViewById(R.id.join_free_link).setOnClickListener(clickListener);
		findViewById(R.id.open_order).setOnClickListener(clickListener);
		findViewById(R.id.clipped_coupon).setOnClickListener(clickListener);
		findViewById(R.id.layaway).setOnClickListener(clickListener);
		findViewById(R.id.my_lists).setOnClickListener(clickListener);
		findViewById(R.id.reward_membership).setOnClickListener(clickListener);
		findViewById(R.id.profile_header_info_layout).setOnClickListener(clickListener);
		findViewById(R.id.current_store_text).setOnClickListener(clickListener) ;

	}

	/*******
	 * method to check if the given service is running or not
	 *************************/
	private boolean isMyServiceRunning(Class<?> serviceClass) {
		// Compares the fully qualified class name with every running service the ActivityManager
		// reports.
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Drops every title containing "Vehicle Pickup", then gives the list a new adapter and
	 * publishes it through Variables.
	 */
	protected void delKmartIVP() {

		for (int i = 0; i < adapterValue.size(); i++) {
			if (adapterValue.get(i).toString()
					.contains("Vehicle Pickup")) {
				adapterValue.remove(i);
				Logger.i("resetDropDown",
						"Removing Kmart IVP menu.....");
			}
		}
		Variables.setMenuAdapter(menuAdapter = new MainMenuListAdapter(
				getApplicationContext(), adapterValue));
		menuListView.setAdapter(menuAdapter);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Binds the header views and the nav drawables; profileButton is inherited and must already be
	 * inflated.
	 */
	private void setupViews() {


		cartCount = (TextView) findViewById(R.id.cartCountBubble);
		cartButton = (ImageView) findViewById(R.id.cartButton);

		bell = getResources().getDrawable(R.drawable.nav_bell);

		cartButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				OmnitureUtils.trackBasicClick("Header > Cart");
				// goToCart loads the cart route; closeMenu also hides the notification panel if it
				// is showing.
				goToCart();
				closeMenu() ;
			}
		});
		profileButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Clears the flag the web page uses to note that the profile API already returned,
				// before the login or profile flow starts.
				ActivityUtils.runMwebScript(MenuDrawerActivity.this, webView, "sessionStorage.removeItem('profileAPIReturned');");
				AndroidConstants.isLogginFromIPVU = false;
				Logger.i("MENU_DRAWER", "the please wait dialog not running");
				Logger.d("MENU_DRAWER", "is in cart, login, register");
				setPreferenceIfShowingFeedback(getString(R.string.isShowFeedback), false) ;
				executeProfileClicked( false);
			}

		});
		navMan = getResources().getDrawable(R.drawable.nav_man_default);
		navSearch = getResources().getDrawable(R.drawable.nav_search_default);
		navBell = getResources().getDrawable(R.drawable.nav_bell);
		navCart = getResources().getDrawable(R.drawable.nav_cart_default);
		navManSelected = getResources().getDrawable(R.drawable.nav_man_active);
		navSearchSelected = getResources().getDrawable(R.drawable.nav_search_active);
		navBellSelected = getResources().getDrawable(R.drawable.nav_bell_active);
		navCartSelected = getResources().getDrawable(R.drawable.nav_cart_active);

	}

	// Decides whether to show the register or the login screen
	public void executeProfileClicked(boolean isRegisterMenuClick){
		// An empty origin means no LoginActivity.from is set unless the web view is on a cart
		// page.
		executeProfileClicked("",isRegisterMenuClick);
	}
	/**
	 * Offline it only shows a toast; online it records where the login started, and for guests it
	 * opens the login or register screen, adjusting the origin for cart pages.
	 */
	public void executeProfileClicked(String from,boolean isRegisterMenuClick){

		if(RestClient.isOnline(mContext)) {
			OmnitureConstants.GETLOGINLOCATION = "buddy icon";
			OmnitureUtils.trackBasicClick("Profile");

			Logger.e("MENU_DRAWER", "" + AndroidConstants.isHomeScreenVisible);
			Logger.e("MENU_DRAWER", "" + IRPSessionUtils.isMemberLoggedIn());
			isLoginCalledSecondTime=false;
			// The first matching rule sets the login origin: a guest on the home screen gets
			// native login; a visible native container with isLoginFromNative set gets native
			// login and consumes that flag; a visible web container gets web login.
			if (AndroidConstants.isHomeScreenVisible && !IRPSessionUtils.isMemberLoggedIn()) {
				Logger.i("MainWebInterface", "login screen true");
				LoginBaseFragment.isLoginFromWeb = false;
				LoginActivity.isLoginFromWeb = false;
			} else if (mContainer.getVisibility() == View.VISIBLE && AndroidConstants.isLoginFromNative) {
				Logger.i("MainWebInterface", "login from menu");
				LoginBaseFragment.isLoginFromWeb = false;
				AndroidConstants.isLoginFromNative = false;
				LoginActivity.isLoginFromWeb = false;
			} else if (mWebContainer.getVisibility() == View.VISIBLE) {
				LoginBaseFragment.isLoginFromWeb = true;
				LoginActivity.isLoginFromWeb = true;
			}

			// Only the abandoned-cart origin is stored this early; other origins are stored in the
			// guest branch below.
			if (from.equalsIgnoreCase("abandonCart")) {
				LoginActivity.from = from;
			}

			/**
			 * If the member is already logged in, the login or register
			 * page is not shown again; otherwise the login screen is opened.
			 * */

			if (IRPSessionUtils.isMemberLoggedIn()) {
				Logger.i("TEST", "currentUrl is: " + webView.getUrl() + " and loggedinSTtausis: " + IRPSessionUtils.isMemberLoggedIn());
				String currentUrl = webView.getUrl() ;
				if(currentUrl != null && currentUrl.contains("/wlcc-sal")) {
					Logger.i("TEST", "clicking on buddyicon from cart page");
					if (currentUrl.contains("shipping-fulfillment") || currentUrl.contains("cart")){

					}
				}

			} else {
				// On a web cart page the origin becomes "cart" whatever the caller passed in, so
				// the login result later returns to the cart.
				if(mWebContainer.getVisibility() == View.VISIBLE && webView.getUrl() != null && webView.getUrl().contains("cart")){
					LoginActivity.from = "cart";
					from = "cart";
				}else if(!TextUtils.isEmpty(from)){
					LoginActivity.from = from;
				}
				// The register screen is chosen when isRegisterMenuClick is true, otherwise the
				// login screen.
				showLoginScreen(isRegisterMenuClick, from);
				Logger.d(LoggerTags.TAG_LOGIN, "Not Logged,current url-->" + webView.getUrl());

			}
			closeMenu();
		}
		else
		{
			Toast.makeText(mContext,getString(R.string.no_network_error),Toast.LENGTH_LONG).show();
		}
	}

	public void setSessionStorage() {
		ActivityUtils.setSessionStorage(this, webView);
	}

	/**
	 * Loads the main, gift card, help, tools and profile menu arrays from resources;
	 * setupMenuDrawer and openSubmenu rely on them being loaded first.
	 */
	protected void setupMenus() {
		mainMenuListValues = getResources().getStringArray(R.array.menu_list_values);
		Variables.setMainMenuListValues(mainMenuListValues);
		Logger.i("MENU SETUP", Arrays.toString(mainMenuListValues));
		giftcardMenuValues = getResources().getStringArray(R.array.giftcards_menu_values);
		Logger.i("MENU SETUP", Arrays.toString(giftcardMenuValues));
		helpMenuValues = getResources().getStringArray(R.array.help_menu_values);
		toolsMenuValues = getResources().getStringArray(R.array.tools_menu_values);
		Logger.i("MENU SETUP", Arrays.toString(helpMenuValues));
		profileMenuValues = getResources().getStringArray(R.array.my_profile_menu_values);
		for (int i = 0; i < profileMenuValues.length; i++) {
			Logger.i("PROFILE SUB MENU VALUES", profileMenuValues[i] + "");
		}
	}

    /**
     * Attaches the JavaScript bridge, the settings and the web view client to the inherited web
     * view; it must run after mainHandler is created.
     */
    public void setupWebView() {
        Variables.setWebView(webView);
        MainWebInterface.ctx = this.getApplicationContext();
        mwi = new MainWebInterface(this, webView, this, this, this);
        // Pages call native code through the "AndroidHybrid" object, which is backed by this
        // MainWebInterface.
        webView.addJavascriptInterface(mwi, "AndroidHybrid");
        MainWebInterface.mHandler = mainHandler;
        webSettings = webView.getSettings();
        // Overview mode together with the wide viewport lets the page set its own layout width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webView.requestFocus();

        // Hardware layers from KitKat onwards, software layers before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        SetUpUtils.setupWebViewSettings(webSettings);
        SetUpUtils.setWebChromeClient(webView,this);
        webView.setWebViewClient(new WebViewClient_21() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Any finished load clears the loading flag and the progress dialog, whatever the
                // URL.
                mWebPageLoading = false;
                dismissBaseProgressDialog();
                // The network error page itself brings the web screen forward.
                if (url.equalsIgnoreCase(NetworkUrls.NETWORK_ERROR)) {
                    Logger.d(LoggerTags.TAG_LOGIN, "Network error");
                    showWebScreen();
                } else if (url.contains("https://www.loyalty-portal.example/secured/m/sign-in-or-register")) {
                    // Prefill the stored e-mail on the sign-in page
                    String js = "javascript:var a = document.getElementById('"
                            + "email"
                            + "').value='"
                            + Util.getStringSharedPreference(
                            mContext, "EMAIL")
                            + "';";
                    webView.loadUrl(js);
                }
                SetUpUtils.setOnPageFinished(view, mContext);

                // The launch intent's selectedFragment is applied only for the brand whose app
                // name is checked here.
                if (appName.equals("Sears")) {
                    updateWebview();
                }
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A home URL is not shown in the web view: the native home opens, session storage
                // is copied, and the web view loads the index plus its init route.
                if (isHomeUrl(url)) {
                    navigateToNativeScreen(url);
                    ActivityUtils.setSessionStorage(MenuDrawerActivity.this, MenuDrawerActivity.this.webView);
                    view.loadUrl(RoutingConstants.INDEX + RoutingConstants.MWEB_INIT);
                }

                // Until the first route finishes bootstrapping, normal pages show "Loading" and
                // the network error page shows "Please wait"; after bootstrap every page shows
                // "Please wait".
                if (!bootStrapFinished) {
                    if (!url.equalsIgnoreCase(NetworkUrls.NETWORK_ERROR)) {
                        showNonCancelableBaseProgressDialog("Loading");
                        Logger.d(LoggerTags.TAG_PROGRESS_DIALOG, "<--onPageStarted()-->" + url);
                    } else {
                        Logger.d(LoggerTags.TAG_PROGRESS_DIALOG, "<--onPageStarted()-->" + url);
                        showNonCancelableBaseProgressDialog("Please wait");
                    }
                } else {
                    Logger.d(LoggerTags.TAG_PROGRESS_DIALOG, "<--onPageStarted()-->" + url);
                    showNonCancelableBaseProgressDialog("Please wait");
                }

                mWebPageLoading = true;
                // Values of one character or less are not injected, so neither a cached
                // advertising ID nor the PSID reaches the page unless it is at least two
                // characters long.
                if (AndroidConstants.GOGGLE_AD_ID != null && AndroidConstants.GOGGLE_AD_ID.length() > 1) {
                    String js = "javascript:sharedData.setItem('advertisingId','" + AndroidConstants.GOGGLE_AD_ID + "',true);";
                    webView.loadUrl(js);
                }

                if (TecConfig.getPsid() != null && TecConfig.getPsid().length() > 1) {
                    String js = "javascript:sharedData.setItem('app_pUserId','" + TecConfig.getPsid() + "',true);";
                    webView.loadUrl(js);
                }

                // Example: ".../p-123%23reviews" is reloaded as ".../p-123#reviews"; the new load
                // has no "%23", so it does not repeat.
                if (url.contains("%23")) {
                    String newurl = url.replace("%23", "#");
                    webView.loadUrl(newurl);
                }

            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // The dialog is dismissed before the inherited handler deals with the SSL error.
                dismissBaseProgressDialog();
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Logger.e("MENU_DRAWER", "" + error.getErrorCode());
                // Only a host lookup failure while offline switches to the empty state; other
                // errors are only logged.
                if (error.getErrorCode() == ERROR_HOST_LOOKUP) {
                    if (!RestClient.isOnline(MenuDrawerActivity.this)) {
                        mDrawerLayout.closeDrawers();
                        appBar.setVisibility(View.GONE);
                        dismissBaseProgressDialog();
                        NetworkChangeUtil.showEmptyState(llEmptyState, btnTryAgain);
                    }
                }

            }

            // Older platform overload with the same offline handling as the request-based one
            // above.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Logger.e("MENU_DRAWER", "" + errorCode);
                if (errorCode == ERROR_HOST_LOOKUP) {
                    if (!RestClient.isOnline(MenuDrawerActivity.this)) {
                        mDrawerLayout.closeDrawers();
                        appBar.setVisibility(View.GONE);
                        dismissBaseProgressDialog();
                        NetworkChangeUtil.showEmptyState(llEmptyState, btnTryAgain);
                    }
                }
            }

            // Both overloads hand the decision to SetUpUtils, so the new and the legacy paths
            // decide in the same way.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return SetUpUtils.setUpShouldURLOverride(request.getUrl().toString(), mContext, webViewActivity);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                return SetUpUtils.setUpShouldURLOverride(url, mContext, webViewActivity);
            }

            // HTTP errors only close the dialog; the page stays as the server returned it.
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                dismissBaseProgressDialog();
            }

        });


    }

    @Override
    public void cookieChanged() {
        // Cookie change callbacks may arrive off the UI thread, so automatic sign-in is posted to
        // it and runs only while connected.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(NetworkChangeReceiver.isConnected())
                new AutoLoginController(MenuDrawerActivity.this).
                        triggerAutoLogin();
            }
        });

    }

    /**
     * Applies the launch intent's target once, then clears selectedFragment so later page loads do
     * not repeat it.
     */
    private void updateWebview() {

        if (selectedFragment != null && !selectedFragment.isEmpty()) {

            // A 120- or 10-minute dwell event loads the department page from SwitchCase3 with the
            // sid appended.
            if ("DWELL120".equalsIgnoreCase(eventIntent)||"DWELL10".equalsIgnoreCase(eventIntent)) {
                String department = SwitchCase3(depart);
                showWebContainer();
                webView.loadUrl(department+ "&sid="+sid);
            }
            else if (selectedFragment.equals("splash")) {
                Intent splashPendingNotificationIntent = new Intent(MenuDrawerActivity.this, SplashPendingNotify.class);
                splashPendingNotificationIntent.putExtra("STORE",store);
                splashPendingNotificationIntent.putExtra("STORENAME",storeName);
                startActivity(splashPendingNotificationIntent);
                OmnitureUtils.trackBasicPageView("Splash > Opt In Page", "Splash > Opt In Page",sid, Utils.getBtLoc(SearsApp.getContext()));
            }
            else if (selectedFragment.equals("pickup")) {
                // "pickup" goes through the same path as the IVP drawer item.
                selectNavigationItem(sUt.strById(R.string.menu_ivp));
            } else if (selectedFragment.equals("cart")) {
                String appendSid = (FetchRoute.getCart().indexOf('?') != -1)
                        ? "&" : "?";
                appendSid = appendSid + "sid=" + sid;
                showWebContainer();
                webView.loadUrl(FetchRoute.getCart()+ appendSid);
            } else {
                // Any other value is treated as a URL; the current load is stopped first.
                webView.stopLoading();
                showWebContainer();
                webView.loadUrl(selectedFragment);
            }
            selectedFragment = null;
        }
    }


    /**
     * Switches the server environment, then shows the native home and closes the menu.
     */
    protected void onEnvironmentChanged(String environment, String apiEnvironment) {
        AppConfigManager.getAppConfigManager(this).switchEnv(environment, apiEnvironment);
        setNativeHomeVisible();
        closeMenu();

    }

    protected void onClickedSearchAndScan() {
        Intent searchScanner = new Intent(MenuDrawerActivity.this, Search.class);
        // Request code 1 comes back as result 6 with a scan URL or result 2 with a search string.
        startActivityForResult(searchScanner, 1);
    }

    protected void openSearchScanner() {
        Intent searchScanner = new Intent(MenuDrawerActivity.this, Search.class);
        searchScanner.putExtra("openScan", true);
        startActivityForResult(searchScanner, 1);
    }

    @Override
    public void loggedInFlagReceived(final String psid) {
        Logger.i("LOGIN", "CHANGE THE BUDDYICON TO BELL ICON and email idis: " + psid);
        // The flag tells the home screen to reload for the new login state on its next load.
        AndroidConstants.isHomeReloadForLogin = true;

    }

    @Override
    public void logoutFlagReceived(final String sid) {
        Logger.i("LOGOUT", "CHANGE THE BELL ICON TO BUDDY ICON");
        AndroidConstants.isHomeReloadForLogin = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hides the cart bubble on the UI thread, because the logout flag can arrive from
                // the web bridge.
                cartCount.setVisibility(View.GONE);

            }
        });

    }

    /**
     * Example: sid "S1" and cart "C1" give
     * "javascript:sharedData.setCartId('C1');sharedData.setSessionId('S1');".
     */
    private String setCookie(String sid, String cartId) {
        String js = "javascript:" + "sharedData.setCartId('"
                + cartId + "');";
        js += "sharedData.setSessionId('" + sid + "');";
        return js;
    }

    /**
     * Counts unviewed messages: items of templates 7, 15 and 17 count their unviewed children,
     * every other item counts itself when unviewed.
     */
    @Override
    public void callBackStrategyItems(final ArrayList<Strategyitem> mStrategyItems) {
        this.mStrategyItem = mStrategyItems;
        int count = 0;
        if (mStrategyItems != null) {
            for (int i = 0; i < mStrategyItems.size(); i++) {
                // Worked example: a template-7 item whose children have viewed values 0, 1, 0 plus
                // a template-3 item with viewed 0 gives 2 + 1 = 3.
                if (mStrategyItems.get(i).getTemplateId().equalsIgnoreCase("7") ||
                        mStrategyItems.get(i).getTemplateId().equalsIgnoreCase("15") ||
                        mStrategyItems.get(i).getTemplateId().equalsIgnoreCase("17")) {

                    if (!mStrategyItems.get(i).getChilditems().isEmpty() && mStrategyItems.get(i).getChilditems().size() > 0) {
                        for (int j = 0; j < mStrategyItems.get(i).getChilditems().size(); j++) {

                            // A child's "viewed" value must be a Double, or the cast throws
                            // ClassCastException.
                            if (((Double) mStrategyItems.get(i).getChilditems().get(j).get("viewed")).intValue() == 0) {
                                count++;
                            }
                        }

                    } else {
                        count = 0;
                    }
                } else {
                    if (mStrategyItems.get(i).getViewed() == 0) {
                        count++;
                    }
                }
            }
            Logger.d("count", "counts" + alertsCount);
            // While alertViewed is set, the new count is computed but not stored.
            if (!alertViewed)
                alertsCount = count;
        }
        // The adapter published by setupMenuDrawer must exist, so this callback must not arrive
        // before the menu is built.
        Variables.getMenuAdapter().notifyDataSetChanged();
    }

    /**
     * The dialog receives the stored strategy items; commitAllowingStateLoss lets it open even
     * after the state has been saved.
     */
    public void goToL2MemberMessaging() {
        L2MemberMessagingDialogFragment dialog = new L2MemberMessagingDialogFragment();
        Bundle mArgs = new Bundle();
        mArgs.putParcelableArrayList("strategyItems", mStrategyItem);
        mArgs.putString("from", FragmentsTags.L2_MemberMessaging_FRAGMENT);
        dialog.setArguments(mArgs);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(dialog, FragmentsTags.L2_MemberMessaging_FRAGMENT);
        transaction.commitAllowingStateLoss();
    }

    /**
     * The session flag is set in the current page first, then the cart route loads in the same web
     * view.
     */
    public void goToCart() {
        String js = "javascript:sessionStorage.setItem('isExpress', 'false');";
        webView.loadUrl(js);
        Logger.i("HEADER", "Cart is clicked: going to cart url " + FetchRoute.getCart());
        loadWebView(FetchRoute.getCart());
    }

    public void selectNavigationItem(String menuItemTitle) {

        // Product detail web views are paused so they stop running while another screen opens.
        if (ProductDetailFragment.sRunningWebviewContainer != null &&
                ProductDetailFragment.sRunningWebviewContainer.size() > 0)
            for (WebView webview : ProductDetailFragment.sRunningWebviewContainer) {
                // pause running product detail web views
                webview.onPause();
            }

        final Handler handler1 = new Handler();
        // The main web view's history is cleared two seconds later, after the new page has had
        // time to start.
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {

                ((MenuDrawerActivity) mContext).webView.clearHistory();

            }
        }, 2000);
        boolean closeDrawer = false;
        // Titles are matched case-insensitively against string resources in a chain; the first
        // match wins.
        if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.menu_home))) {
            AndroidConstants.isHomeReloadForLogin = true;

            OmnitureUtils.trackBasicClick("Menu > Home");
            // Home starts a fresh navigation back stack holding only the home screen.
            NavigationHelper.backStack = new Stack<>();
            NavigationHelper.addbackStackRecord(FragmentsTags.HOME_SREEN);
            showHomeContainer();


        } else if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.menu_browse))) {
            OmnitureUtils.trackBasicClick("Menu > Browse");
            BrowseLandingFragment.showFragment(this);


        } else if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.sub_menu_do_not_sell_my_info))) {

            OmnitureUtils.trackBasicClick("Menu > Help & Contact Us > Do Not Sell My Information");

            // The callback opens the preference center under request code 1 for any value it
            // reports.
            otPublishersSDK.initializeOneTrustPublishersSDK(
                    urlForOneTrust,
                    "YOUR_ONETRUST_DOMAIN_ID",
                    success -> {
                        // SDK initialized: show the preference center
                        startActivityForResult(otPublishersSDK.loadPreferenceCenter(true), 1);
                    }
            );

        } else if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.menu_lists))) {

            OmnitureUtils.trackBasicClick("Menu > Lists");

            // launch manage list
            ManageListsFragment.showManageListsFragment(this, null,"Menu");


        } else if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.menu_savings))) {
            OmnitureUtils.trackBasicClick("Menu > Savings");

            displaySavingsPage();

        } else if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.menu_ivp))) {

            OmnitureUtils.trackBasicClick("Menu > Invehicle Pickup");
            // Guests get the IVP sign-in screen; members need GPS on, otherwise a provider prompt
            // shows and ivpMenuClicked lets onResume open IVP once GPS is enabled.
            if (!IRPSessionUtils.isMemberLoggedIn()) {
                initIVPScreen(false);
            } else {

                locationManager = (LocationManager) getApplicationContext().getSystemService(LOCATION_SERVICE);
                boolean locationGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                if (!locationGPSEnabled) {
                    LocationServiceAvailibility locationAvailibilityHelper = new LocationServiceAvailibility(this);
                    locationAvailibilityHelper.checkIfProvidersAvailable(R.string.gps_not_found_message, true);
                    ivpMenuClicked = true;

                } else {
                    if (IRPSessionUtils.isMemberLoggedIn()) {
                        onClickedIVP();
                    }
                }
            }
            closeDrawerWithdelay();
        } else if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.menu_sears_card))) {

            OmnitureUtils.trackBasicClick("Menu > Sears Card");
            loadWebView(FetchRoute.getSearsCardUrl());
            closeDrawerWithdelay();

        } else if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.menu_store_finder))) {

            // The stored zip code is passed to the store finder as its zipCode query parameter.
            String zipCode = Util.getZipCode(this);
            loadWebView(FetchRoute.getStoreFinder() + "?zipCode=" + zipCode);
            OmnitureUtils.trackBasicClick("Menu > Services > Store Finder");

        } else if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.menu_Parts_Services))) {

            OmnitureUtils.trackBasicClick("Menu > Services > Repair Services");
            // The repair page path depends on which brand's host RoutingConstants.INDEX contains;
            // if it contains neither, nothing loads.
            if (RoutingConstants.INDEX.contains("sears")) {
                loadWebView(RoutingConstants.INDEX + getResources().getString(R.string.repair_services));
            } else if (RoutingConstants.INDEX.contains("kmart")) {
                loadWebView(RoutingConstants.INDEX + getResources().getString(R.string.repair_services_kmart));
            }

        } else if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.menu_repairservices))) {

            String repair_services = getResources().getString(R.string.repair_services);
            loadWebView(RoutingConstants.INDEX + repair_services);
            OmnitureUtils.trackBasicClick("Menu > Services > Repair Services");

        } else if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.menu_pharmacy))) {

            Util.openKmartPharmacyApplication(this, getResources().getString(R.string.pharmacy_package_name));
            OmnitureUtils.trackBasicClick("Menu > Services > Pharmacy");

        } else if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.menu_lay_away))) {

            showLayawayLandingFragment();
            OmnitureUtils.trackBasicClick("Menu > Services > Layaway");

        } else if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.settings))) {

            // The settings result comes back under request code 1 and carries the environment and
            // in-store extras handled in onActivityResult.
            startActivityForResult(new Intent(getApplicationContext(), SettingsActivity.class), 1);
            OmnitureUtils.trackBasicClick("Menu > Settings");


        } else if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.menu_tools_services))) {

            // Submenus swap the list adapter and return early, so the drawer stays open.
            openToolsServicesSubMenu(menuItemTitle);
            OmnitureUtils.trackBasicClick("Menu > Services");
            isDrawerHasToClose(closeDrawer);
            return;

        } else if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.menu_email_a_gift_card))) {

            loadWebView(FetchRoute.getEmailaGiftCard());
            OmnitureUtils.trackBasicClick("Menu > Services > Email a Gift Card");

        } else if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.menu_mail_a_gift_card))) {

            loadWebView(FetchRoute.getMailaGiftCard());
            OmnitureUtils.trackBasicClick("Menu > Services > Mail a Gift Card");

        } else if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.menu_check_balance))) {

            loadWebView(FetchRoute.getCheckBalance());
            OmnitureUtils.trackBasicClick("Menu > Services > Check Balance");

        } else if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.sub_menu_gift_registry))) {

            loadWebView(FetchRoute.getGiftRegistry());
            OmnitureUtils.trackBasicClick("Menu > Services > Gift Registry");

        } else if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.sub_menu_holiday_gifts))) {

            loadWebView(FetchRoute.getHolidayGiftURL());
            OmnitureUtils.trackBasicClick("Menu > Services > Holiday Gifts");

        } else if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.sub_menu_leasing))) {

            // The leasing page is built on the PROD_URL string resource, not on a FetchRoute
            // route.
            String leasingUrl = getResources().getString(R.string.leasing_dap_url);
            loadWebView(getString(R.string.PROD_URL) + leasingUrl);
            OmnitureUtils.trackBasicClick("Menu > Services > Leasing");

        } else if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.menu_order_center))) {

            loadWebView(FetchRoute.getOrderCenter());
            OmnitureUtils.trackBasicClick("Menu > Services > Order Center");

        } else if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.menu_help_contact_us))) {

            openHelpAndContactUsSubMenu(menuItemTitle);
            OmnitureUtils.trackBasicClick("Menu > Help & Contact Us");
            isDrawerHasToClose(closeDrawer);
            return;

        } else if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.sub_menu_contact_us))) {

            loadWebView(FetchRoute.getContactUs());
            OmnitureUtils.trackBasicClick("Menu > Help & Contact Us > Contact us");
        } else if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.sub_menu_customer_service))) {

            loadWebView(FetchRoute.getContactUs());
            OmnitureUtils.trackBasicClick("Menu > Help & Contact Us > Customer Service");

        } else if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.sub_menu_about_marketPlace))) {
            loadWebView(FetchRoute.getAboutMarketPlace(appName));
            OmnitureUtils.trackBasicClick("Menu > Help & Contact Us > About Marketplace");

        } else if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.sub_menu_feedback))) {

            // The feedback dialog uses the platform fragment manager and is tagged as coming from
            // Help & Contact Us.
            FeedbackDialog feedbackDialog = FeedbackDialog.newInstance(this);
            Bundle bundle = new Bundle();
            bundle.putString("from", "Help & Contact Us");
            feedbackDialog.setArguments(bundle);
            feedbackDialog.show(getFragmentManager(), "feedbackDialog");
            OmnitureUtils.trackBasicClick("Menu > Help & Contact Us > Feedback");

        } else if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.sub_menu_rate_in_play_store))) {

            ActivityUtils.launchPlayStore(webViewActivity);
            OmnitureUtils.trackBasicClick("Menu > Help & Contact Us > Rate App");

        } else if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.sub_menu_careers))) {

            // Careers opens in an external browser, not in the app web view.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            String url = FetchRoute.getCareers();
            browserIntent.setData(Uri.parse(url));
            startActivity(browserIntent);
            OmnitureUtils.trackBasicClick("Menu > Help & Contact Us > Careers");


        } else if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.sub_menu_terms_conditions))) {

            String url = FetchRoute.getNewTerms(appName);
            loadWebView(url);
            OmnitureUtils.trackBasicClick("Menu > Help & Contact Us > |Terms & Conditions");

        } else if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.sub_menu_privacy_policy))) {

            String url = FetchRoute.getNewPrivacy(appName);
            loadWebView(url);
            OmnitureUtils.trackBasicClick("Menu > Help & Contact Us > Privacy Policy");

        } else if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.menu_app_settings))) {
            hideAppMessage();
            goToPushSettingsScreen(this);
            closeDrawerWithdelay();

        } else if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.sub_menu_california_privacy_policy))) {

            String url = FetchRoute.getNewCalifornia(appName);
            loadWebView(url);
            OmnitureUtils.trackBasicClick("Menu > Help & Contact Us > California Privacy Policy");

        } else if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.sub_menu_eBay_privacy_policy))) {

            // External policy pages open in a dialog web view, so the main web view keeps its
            // page.
            String url = "https://pages.ebay.com/help/policies/privacy-policy.html";
            String title = getString(R.string.sub_menu_eBay_privacy_policy);
            openWebViewInDialog(url, title);
            OmnitureUtils.trackBasicClick("Menu > Help & Contact Us > eBay Privacy Policy");

        } else if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.sub_menu_eBay_user_agreement))) {

            String url = "https://pages.ebay.com/help/policies/user-agreement.html";
            String title = getString(R.string.sub_menu_eBay_user_agreement);
            openWebViewInDialog(url, title);
            OmnitureUtils.trackBasicClick("Menu > Help & Contact Us > eBay User Agreement");

        } else if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.menu_main_menu))) {

            Logger.i("MAIN MENU", "Main Menu pressed");

            OmnitureUtils.trackBasicClick("Menu > Main Menu");
            // Main Menu puts the main list back instead of opening a submenu.
            openSubmenu(menuItemTitle);
            isDrawerHasToClose(closeDrawer);

            return;

        } else if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.menu_logout))) {

            OmnitureUtils.trackBasicClick("Menu > Logout");
            // Loading the skip URL leads to a "native" route change, and onRouteChangedTo then
            // runs doLogout because this flag is set.
            isLogoOutClicked = true;
            CertonaUtil.clearContextData(this);
            loadWebView(FetchRoute.nativeSkipURL);

        } else if (menuItemTitle.contains(sUt.strById(R.string.menu_alerts))) {
            goToL2MemberMessaging();
        } else if (menuItemTitle.equalsIgnoreCase(getResources().getString(R.string.menu_shopYourWay))) {
            OmnitureUtils.trackBasicClick("Menu > Shop Your Way app clicked");
            redirectToSyWApp();

        } else if (menuItemTitle.equalsIgnoreCase(getResources().getString(R.string.menu_Relay))) {
            OmnitureUtils.trackBasicClick("Menu > Shop Your Way Relay app clicked");
            redirectToRelayApp();

        } else if (menuItemTitle.equalsIgnoreCase(getResources().getString(R.string.menu_PersonalShopper))) {
            OmnitureUtils.trackBasicClick("Menu > Personal Shopper app clicked");
            redirectToPersonalShoppersApp();

        } else if (menuItemTitle.equalsIgnoreCase(getResources().getString(R.string.menu_sears))) {
            OmnitureUtils.trackBasicClick("Menu > Sears app clicked");
            redirectToSears();

        } else if (menuItemTitle.equalsIgnoreCase(getResources().getString(R.string.menu_kmart))) {
            OmnitureUtils.trackBasicClick("Menu > Kmart app clicked");
            redirectToKmart();
        } else if (menuItemTitle.equalsIgnoreCase(getResources().getString(R.string.menu_kmart_pharmacy))) {
            OmnitureUtils.trackBasicClick("Menu > Kmart app clicked");
            redirectToKmartPharmacy();
        }

        // Every branch that did not return above closes the drawer here.
        closeDrawer = true;
        isDrawerHasToClose(closeDrawer);
    }

    /**
     * Opens the given URL in a web view dialog.
     */
    private void openWebViewInDialog(String url, String pageHeader) {
        final FragmentManager fm = getSupportFragmentManager();
        WebViewDialogFragment editNameDialogFragment = WebViewDialogFragment.newInstance(url, pageHeader, null);
        editNameDialogFragment.show(fm, WebViewDialogFragment.class.getName());
    }


    /**
     * Opens the store listing for the appId_syw package through the market: scheme and falls back
     * to the web listing when no app handles that scheme.
     */
    private void redirectToSyWApp() {
        final String appPackageName = getResources().getString(R.string.appId_syw);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }

    }

    /**
     * Same market-first, web-listing fallback as redirectToSyWApp, for the appId_relay package.
     */
    private void redirectToRelayApp() {
        final String appPackageName = getResources().getString(R.string.appId_relay);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }

    }

    /**
     * Same fallback pattern, for the appId_personalShopper package.
     */
    private void redirectToPersonalShoppersApp() {
        final String appPackageName = getResources().getString(R.string.appId_personalShopper);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }

    }

    /**
     * Same fallback pattern, for the appId_kmart_pharmacy package.
     */
    private void redirectToKmartPharmacy() {
            final String appPackageName = getResources().getString(R.string.appId_kmart_pharmacy);
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
            }

    }

    /**
     * Tries the brand's app link in a new task first; only when no activity can open it does the
     * web store listing for appId_sears open.
     */
    private void redirectToSears() {
        final String appPackageName = getResources().getString(R.string.appId_sears);
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse("https://sears.app.link/5NZRiWbdMN"));
            browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(browserIntent);
        } catch (ActivityNotFoundException anfe) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName));
            browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(browserIntent);
        }

    }

    /**
     * Same app-link-first pattern as redirectToSears, falling back to the appId_kmart web listing.
     */
    private void redirectToKmart() {
        final String appPackageName = getResources().getString(R.string.appId_kmart);

        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse("https://kmart.app.link/5NZRiWbdMN"));
            browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(browserIntent);
        } catch (ActivityNotFoundException anfe) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName));
            browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(browserIntent);
        }

    }


    /**
     * Signs out through the API, clears the member data held here and in the web view, then resets
     * the screens according to the caller.
     */
    public void doLogout(final boolean isFromHomeScreen, boolean isFromShoppingCart) {
        LogOutTask task = new LogOutTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                // When the call finishes, the menu header and the Logout entry are refreshed for
                // the signed-out state.
                super.onPostExecute(salResponseModel);

                setUpUserDetails();
            }
        };

        if (BaseActivity.isOpenL3) {
            BaseActivity.isOpenL3 = false;
        }
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        final String email = sharedPreferences.getString("EMAIL", "");

        // The task runs in the background; the session, cart and cache clearing below happens
        // right away, without waiting for it.
        task.execute();
        ActivityUtils.clearMemberSession(this, webView);
        Util.clearVisitedPDPData(mContext);

        AppSingleton.clear();

        // The logout flag, which hides the cart bubble, is raised only when an e-mail is stored.
        if (email != null && email.equalsIgnoreCase("") == false) {
            logoutFlagReceived(email);

        }

        MainWebInterface.sywrID = "";

        // From the home screen every fragment is removed and home is rebuilt; from the cart the
        // same happens and the login screen then opens with origin "personal_info".
        if (isFromHomeScreen) {
            removeAllFragments(true);
            initHomeScreen();

        } else if (isFromShoppingCart) {

            removeAllFragments(true);
            initHomeScreen();
            showLoginScreen(false, "personal_info");
        }
        // The fraud SDK is told about the logout after the local reset.
        ForterSDK.getInstance().trackAction(TrackType.ACCOUNT_LOGOUT);
    }

    @Override
    public void setUpUserDetails() {
        super.setUpUserDetails();
        // After the base class refreshes the header, the Logout entry is brought in line with the
        // sign-in state.
        checkVisibilityOfLogOutInMenu();

    }

    /**
     * Shows or hides the Logout item in the menu based on the member's sign-in state.
     */
    private void checkVisibilityOfLogOutInMenu() {
        // Cached strategy items are dropped whenever the sign-in state is rechecked.
        if (mStrategyItem != null)
            mStrategyItem.clear();

        if (adapterValue != null)

        {
            if (menuListView.getAdapter() != null) {
                // The Logout entry is placed right after the app-settings entry: with settings at
                // index 5 it goes to 6; without settings, indexOf gives -1 and it goes to index 0.
                int logOutIndex = adapterValue.indexOf(getResources().getString(R.string.menu_app_settings));

                if (IRPSessionUtils.isMemberLoggedIn()) {
                    if (!adapterValue.contains(getString(R.string.menu_logout))) {
                        adapterValue.add(logOutIndex + 1, getString(R.string.menu_logout));
                    }


                } else {
                    // Removal relies on Logout still sitting directly after the app-settings
                    // entry, where the insert above put it.
                    if (adapterValue.contains(getString(R.string.menu_logout)))
                        adapterValue.remove(logOutIndex + 1);
                }

                // The alert count restarts at zero and the list redraws.
                alertsCount = 0;
                ((BaseAdapter) menuListView.getAdapter()).notifyDataSetChanged();


            }
        }
    }

    private void isDrawerHasToClose(boolean close)
    {
        if (close) closeDrawerWithdelay();
    }

    /**
     * Reuses a Deals fragment found by tag or creates one, rebuilds it if it is already added, and
     * pushes a back-stack entry only when it is not already on top.
     */
    private void displaySavingsPage() {

        hideAppMessage();

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(FragmentsTags.DEALS_LANDING_SREEN);

        DealsLandingFragment dealsLandingFragment;
        if (fragment != null)
            dealsLandingFragment = (DealsLandingFragment) fragment;
        else
            dealsLandingFragment = new DealsLandingFragment();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();

        // A new instance is never added, so the detach and attach branch runs only for the
        // fragment found by tag and fragment is non-null there.
        if (!dealsLandingFragment.isAdded()) {
            fragmentTransaction.replace(R.id.container_fragment,
                    dealsLandingFragment, FragmentsTags.DEALS_LANDING_SREEN);
        } else {
            fragmentTransaction.detach(fragment).attach(fragment);
        }
        // Skipping the back-stack entry when Deals is already on top keeps repeated taps from
        // stacking duplicate entries.
        if (!isfragmentAtTopOfBackStack(fragmentManager,
                FragmentsTags.DEALS_LANDING_SREEN)) {
            fragmentTransaction
                    .addToBackStack(FragmentsTags.DEALS_LANDING_SREEN);
        }

        fragmentTransaction.commitAllowingStateLoss();
        showExistingNativeScreen();

        clickFromDeals = true;
    }

    /**
     * Clears every fragment, then shows the message center with its own back-stack entry.
     */
    private void launchMemberMsgCenterFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        webViewActivity.removeAllFragments(false);
        fragmentTransaction.replace(R.id.container_fragment,
                new MemberMsgCenterFragment(),
                FragmentsTags.MEMBER_MSG_CENTER_FRAGMENT);
        fragmentTransaction
                .addToBackStack(FragmentsTags.MEMBER_MSG_CENTER_FRAGMENT);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Same reuse-or-create pattern as displaySavingsPage, for the account list; afterwards the
     * native container is swapped in if the web container was showing.
     */
    private void launchUserAccountList() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager
                .findFragmentByTag(FragmentsTags.USER_ACCOUNT);

        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();

        UserAccountFragment userAccountFragment;

        if (fragment != null) {
            userAccountFragment = (UserAccountFragment) fragment;
        } else {
            userAccountFragment = new UserAccountFragment();
        }

        if (!userAccountFragment.isAdded()) {
            fragmentTransaction.replace(R.id.container_fragment,
                    userAccountFragment, FragmentsTags.USER_ACCOUNT);
        } else {
            fragmentTransaction.detach(fragment).attach(fragment);
        }

        if (!isfragmentAtTopOfBackStack(fragmentManager,
                FragmentsTags.USER_ACCOUNT)) {
            fragmentTransaction.addToBackStack(FragmentsTags.USER_ACCOUNT);
        }

        fragmentTransaction.commitAllowingStateLoss();
        if (mWebContainer.getVisibility() == View.VISIBLE) {
            mWebContainer.setVisibility(View.INVISIBLE);
            mContainer.setVisibility(View.VISIBLE);
        }
    }

    /* handle login here */

    private void loadWebViewAfterLogin(String url) {
        getSupportFragmentManager().findFragmentByTag(FragmentsTags.LOGIN_SREEN);
        // Stores the destination for after login, opens the login screen, marks the login as
        // web-originated, and loads the login route in the web view.
        if (webView != null){
              LoginBaseFragment.mDestinationURL = url;   
                 showLoginScreen(false);
            isLoginCalledSecondTime = false;
            LoginBaseFragment.isLoginFromWeb = true;
            LoginActivity.isLoginFromWeb = true;
            webView.loadUrl(FetchRoute.getLogin());
        } else {
            closeMenu();
        }
    }

    @Override
    public void goToPushSettingsScreen(Context context)
    {
        // Runs on the UI thread because the push settings screen can also be opened from the web
        // bridge.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // While this flag is true, closeMenu swaps the web container back in.
                isPushPageVisible = true;

                mWebContainer.setVisibility(View.GONE);
                mContainer.setVisibility(View.GONE);
                prefNotification.setVisibility(View.VISIBLE);

                // The task calls onResult with the notification and location preference lists and
                // the titles that fill the panel.
                new PushNotificationsUpdateTask(MenuDrawerActivity.this) {
                    @Override
                    protected void onResult(List<NotificationPrefNode> result, List<LocationPrefNode> locationNodeList,
                                            Map<String, String> map, List<String> titles, List<String> locationTitles)
                    {
                            /* Push Notifications feature */
                        pushPreferences = (ListView) MenuDrawerActivity.this.prefNotification.findViewById(R.id.prefList);
                        locationPreferences = (ListView) MenuDrawerActivity.this.prefNotification.findViewById(R.id.locationList);
                            /* Notification Banner */
                        TextViewSansBold TBnotificationBanner = (TextViewSansBold) prefNotification.findViewById(R.id.notification_banner_text);

                        // Each banner shows on or off text from the current system state; a tap
                        // opens the matching system settings page.
                        if (NotificationUtils.isNotificationEnabled())
                            TBnotificationBanner.setText(Html.fromHtml(getString(R.string.settings_on)));
                        else TBnotificationBanner.setText(Html.fromHtml(getString(R.string.settings_off)));

                        TBnotificationBanner.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", SearsApp.getSearsApplication().getPackageName(), null);
                                intent.setData(uri);
                                // The three REQUEST_ENABLE_ codes tell apart the Bluetooth, location and
                                // app-details settings screens when their results come back.
                                startActivityForResult(intent, REQUEST_ENABLE_NOTIFICATION);
                            }
                        });
                            /* Location banner */
                        TextViewSansBold TBlocationBanner = (TextViewSansBold)MenuDrawerActivity.this. findViewById(R.id.location_banner_text);
                        // Banner text colours follow the brand named by appName.
                        if (appName.equals("Sears")){
                            TBlocationBanner.setTextColor(getResources().getColor(R.color.blue_sears));
                            TBnotificationBanner.setTextColor(getResources().getColor(R.color.blue_sears));
                        }
                        else{
                            TBlocationBanner.setTextColor(getResources().getColor(R.color.red_kmart));
                            TBnotificationBanner.setTextColor(getResources().getColor(R.color.red_kmart));

                        }

                        if (locationUpdater.checkLocationService(getApplicationContext()))
                            TBlocationBanner.setText(Html.fromHtml(getString(R.string.settings_on)));
                        else
                        {
                            TBlocationBanner.setVisibility(View.VISIBLE);
                            TBlocationBanner.setText(Html.fromHtml(getString(R.string.settings_off)));
                        }

                        TBlocationBanner.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_ENABLE_LOCATION);
                            }
                        });

                            /* Bluetooth banner */

                        View mBluetoothLayout = findViewById(R.id.BluetoothLayout);

                        // The Bluetooth row appears only for one brand; when the device has no
                        // adapter, the banner reports that and gets no tap action.
                        if (appName.equals("Sears")) {

                            TextViewSansBold TBbluetoothBanner = (TextViewSansBold) findViewById(R.id.bluetooth_banner_text);
                            TBbluetoothBanner.setTextColor(getResources().getColor(R.color.blue_sears));
                            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                            // Checks if Bluetooth is supported on the device.
                            if (mBluetoothAdapter == null)
                                TBbluetoothBanner.setText(Html.fromHtml(getString(R.string.bluetooth_devicenotsupported)));
                            else {
                                if (!mBluetoothAdapter.isEnabled())
                                    TBbluetoothBanner.setText(Html.fromHtml(getString(R.string.settings_off)));
                                else
                                    TBbluetoothBanner.setText(Html.fromHtml(getString(R.string.settings_on)));

                                TBbluetoothBanner.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
                                        startActivityForResult(intent, REQUEST_ENABLE_BT);
                                    }
                                });
                            }
                        } else
                            mBluetoothLayout.setVisibility(View.GONE);

                        /* Set the data calling push notifications api */
                        notifAdapter = new NotificationPrefAdapter(MenuDrawerActivity.this, titles, map, result, pushPreferences);
                        MenuDrawerActivity.this.locationprefAdapter = new LocationPrefAdapater(MenuDrawerActivity.this,locationTitles, map, locationNodeList, locationPreferences);
                        pushPreferences.setAdapter(notifAdapter);
                        locationPreferences.setAdapter(locationprefAdapter);
                        // Each list is sized to its content through ListUtils after its adapter is
                        // set.
                        ListUtils.setDynamicHeight(pushPreferences);
                        ListUtils.setDynamicHeight(locationPreferences);
                    }

                };
            }
        });
    }

    /**
     * Closes the drawer and, when the preference panel is showing, hides it and puts the web
     * container back.
     */
    public void closeMenu()
    {
        closeDrawerWithdelay();
        if (isPushPageVisible){
        isPushPageVisible = false;
            mWebContainer.setVisibility(View.VISIBLE);
            prefNotification.setVisibility(View.GONE);
        }
    }
    /**
     * Closing is deferred by about 50 ms on a background thread and then posted to the UI thread,
     * so it runs after the current click handling has returned.
     */
    private void closeDrawerWithdelay()
    {
        new Thread(){

            @Override
            public void run()
            {
                SystemClock.sleep(50);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run()
                    {
                        mDrawerLayout.closeDrawers();
                    }
                });
            }
        }.start();
    }
    /**
     * Closes at once and marks the preference panel as showing, so the next closeMenu() brings the
     * web container back.
     */
    protected void closeMenu(boolean isLoginClick)
    {
        mDrawerLayout.closeDrawers();
        isPushPageVisible = true;
    }

    /**
     * Called with the Help title it shows the help list; with Main Menu it restores the main list
     * and the Logout check; any other title gives the submenu adapter a null list.
     */
    private void openHelpAndContactUsSubMenu(String mainMenuName)
    {
        ArrayList<String> helpMenuValuesList = null;
        if (mainMenuName
                .equalsIgnoreCase(sUt.strById(R.string.menu_help_contact_us))) {
            helpMenuValuesList = new ArrayList<String>(Arrays.asList(helpMenuValues));
        }
        if (mainMenuName
                .equalsIgnoreCase(sUt.strById(R.string.menu_main_menu))) {

            MainMenuListAdapter mainMenuAdapter = new MainMenuListAdapter(
                    mContext, adapterValue);
            menuListView.setAdapter(mainMenuAdapter);
            checkVisibilityOfLogOutInMenu();
        } else {
            SubMenuListAdapter subMenuAdapter = new SubMenuListAdapter(mContext,
                    helpMenuValuesList);
            menuListView.setAdapter(subMenuAdapter);
        }
    }

    /**
     * Same pattern as openHelpAndContactUsSubMenu, for the tools list.
     */
    private void openToolsServicesSubMenu(String mainMenuName)
    {
        ArrayList<String> toolsMenuNameList = null;
        if (mainMenuName
                .equalsIgnoreCase(sUt.strById(R.string.menu_tools_services))) {
            toolsMenuNameList = new ArrayList<String>(Arrays.asList(toolsMenuValues));
        }
        if (mainMenuName
                .equalsIgnoreCase(sUt.strById(R.string.menu_main_menu))) {
            MainMenuListAdapter mainMenuAdapter = new MainMenuListAdapter(mContext, adapterValue);
            menuListView.setAdapter(mainMenuAdapter);
            checkVisibilityOfLogOutInMenu();
        } else {
            SubMenuListAdapter subMenuAdapter = new SubMenuListAdapter(mContext,
                    toolsMenuNameList);
            menuListView.setAdapter(subMenuAdapter);
        }
    }


    /*
     * Shows the submenu entries for the given main menu item, or the main menu
     * itself.
     */
    protected void openSubmenu(String mainMenu) {

        ArrayList<String> menuNameList = null;
        if (mainMenu
                .equalsIgnoreCase(sUt.strById(R.string.menu_help_contact_us))) {
            menuNameList = new ArrayList<String>(Arrays.asList(helpMenuValues));
            // The help list gets a fixed "Version 77.0" row appended to it.
            menuNameList.add("Version 77.0");
        } else if (mainMenu
                .equalsIgnoreCase(sUt.strById(R.string.menu_tools_services))) {
            menuNameList = new ArrayList<String>(Arrays.asList(toolsMenuValues));

        } else if (mainMenu.equalsIgnoreCase(sUt.strById(R.string.menu_gift_cards))) {
            menuNameList = new ArrayList<String>(Arrays.asList(giftcardMenuValues));
        } else if (mainMenu
                .equalsIgnoreCase(sUt.strById(R.string.menu_my_profile))) {
            menuNameList = new ArrayList<String>(Arrays.asList(profileMenuValues));
        } else if (mainMenu
                .equalsIgnoreCase(sUt.strById(R.string.menu_main_menu))) {
            menuNameList = new ArrayList<String>(Arrays.asList(mainMenuListValues));
            if (!AndroidConstants.SETTINGS) {
                for (int i = 0; i < menuNameList.size(); i++) {
                    if (menuNameList.get(i).equalsIgnoreCase("Settings")) {
                        menuNameList.remove(i);
                    }

                }
            }
        }

        // The main menu branch shows adapterValue, the list already adjusted for flags and login,
        // and reruns the Logout check.
        if (mainMenu
                .equalsIgnoreCase(sUt.strById(R.string.menu_main_menu))) {
            MainMenuListAdapter mainMenuAdapter = new MainMenuListAdapter(
                    mContext, adapterValue);
            menuListView.setAdapter(mainMenuAdapter);
            checkVisibilityOfLogOutInMenu();
        }
        else {
            SubMenuListAdapter subMenuAdapter = new SubMenuListAdapter(mContext,
                    menuNameList);
            menuListView.setAdapter(subMenuAdapter);
        }

    }

    @Override
    public void startNewSearch(Context ctx)
    {
        runOnUiThread(() -> {
            // The page is told about the native search first, then the search screen opens under
            // request code 1; ctx must be an Activity.
            webView.loadUrl("javascript:androidNativeSearch();");
            Intent searchIntent = new Intent(ctx, Search.class);
            ((Activity) ctx).startActivityForResult(searchIntent, 1);
        });
    }

    public void onScanClicked(String url)
    {
        // Product URLs containing "/p-" open the native product page; everything else loads in the
        // web view.
        if (url != null && url.contains("/p-"))
        {
            dismissBaseProgressDialog();
            showExistingNativeScreen();
            ProductDetailFragment.showPdpScreen(MenuDrawerActivity.this, null,
                    url, false, true, false, false);
        } else
            loadWebView(url);

    }

    public void onClickedSearch(String text)
    {
        // The search runs through onResumeFragments, which consumes the pending flag and string.
        showSearchFragment = true;
        searchString = text;
        onResumeFragments();
    }
    /**
     * Clears the welcome acceptance; onDestroy calls this, so every new instance starts with it
     * unset.
     */
    public void removeWelcomePageSettings(){
        preferences.edit().putBoolean("welcomeAccepted", false).commit();
    }

    public void onClickedIVP()
    {
        // Releases the orientation lock before IVP opens.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
        IVPUHelper helper = new IVPUHelper(this);
        helper.launchIVPU();
    }

    @Override
    public void setInStoreJavascript()
    {
        ActivityUtils.setInStoreJavascript(this, webView);
    }

    private void attemptGeofenceAndBeaconsStart() {

        // Below Marshmallow the install-time permission is enough; from Marshmallow onwards, start
        // only with fine location granted, and otherwise do nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            startGeofenceAndBeaconLibrary();
        else
        {
            if (this.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                startGeofenceAndBeaconLibrary();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults)
    {
        Log.d("MENU_DRAWER","********REQUESTCODE****** - "+requestCode);

        // An empty result array, as when the request is interrupted, goes to the base class only.
        if (grantResults == null || grantResults.length <= 0)
        {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        switch (requestCode)
        {
            // Code 5 opens the scanner and returns through onActivityResult's code 5 path; a
            // refusal shows the camera message.
            case 5:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    Intent intent = new Intent(this, BarcodeScanActivity.class);
                    startActivityForResult(intent, 5);
                    OmnitureUtils.trackBasicPageView("scan page", "scan page", OmnitureUtils.getSid(), "");
                } else
                    Toast.makeText(this, getString(R.string.camera_permission_message), Toast.LENGTH_SHORT).show();
                break;

            // Code 2002 also opens the scanner under request code 5, without tracking and without
            // a refusal message.
            case 2002:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    Intent i = new Intent(this, BarcodeScanActivity.class);
                    startActivityForResult(i, 5);
                }
                break;

            // Code 6666 scans for layaway; its result starts ScanLayawayListTask in
            // onActivityResult.
            case 6666:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    Intent i = new Intent(this, BarcodeScanActivity.class);
                    startActivityForResult(i, 6666);
                    OmnitureUtils.trackBasicPageView("scan page", "scan page", OmnitureUtils.getSid(), "");
                }
                else
                    Toast.makeText(this, getString(R.string.camera_permission_message), Toast.LENGTH_SHORT).show();
                break;

            // Code 9999 opens the scanner under its own code, with the same tracking and refusal
            // message as code 5.
            case 9999:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    Intent i = new Intent(this, BarcodeScanActivity.class);
                    startActivityForResult(i, 9999);
                    OmnitureUtils.trackBasicPageView("scan page", "scan page", OmnitureUtils.getSid(), "");
                } else
                    Toast.makeText(this, getString(R.string.camera_permission_message), Toast.LENGTH_SHORT).show();
                break;

            // REQUEST_CODE_LOCATION_PERMISSION starts geofencing before the dialog check. The three
            // monitoring codes run the dialog check first and then start geofencing.
            case REQUEST_CODE_LOCATION_PERMISSION:
                isReturningFromLocationPermissionRequest = true;
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    attemptGeofenceAndBeaconsStart();
                LocationPermission.checkNeedsDialog(this);
                break;
            case REQUEST_CODE_LOCATION_MONITORING_PERMISSION:
                isReturningFromLocationPermissionRequest = true;
                LocationPermission.checkNeedsDialog(this);
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    attemptGeofenceAndBeaconsStart();
                break;
            case REQUEST_CODE_LOCATION_MONITORING_PERMISSION_CMD_BY_LOGIN:
                isReturningFromLocationPermissionRequest = true;
                LocationPermission.checkNeedsDialog(this);
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                attemptGeofenceAndBeaconsStart();
                break;
            case REQUEST_CODE_LOCATION_MONITORING_PERMISSION_CMD_BY_GEOFENCE_EXPIRY:
                isReturningFromLocationPermissionRequest = true;
                LocationPermission.checkNeedsDialog(this);
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                attemptGeofenceAndBeaconsStart();
                break;
            // This is handled only when the continue button raised the request. The flag is
            // cleared afterwards so a later result for this code is ignored. The base class is
            // called either way.
            case REQUEST_CODE_LOCATION_MONITORING_PERMISSION_TRIGGER_GPS_FOR_IVP:
                if (continueButtonClicked) {
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED)
                    {
                        showHomeContainer();
                    }
                    else if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                        IVPUHelper helper = new IVPUHelper(this);
                        helper.launchIVPU();
                    }
                    // Geofencing and beacon check.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                        attemptGeofenceAndBeaconsStart();


                    continueButtonClicked = false;
                }
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * The checks below are independent ifs, not one chain, so more than one block can act on the
     * same result unless a block returns.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Fragments and the base class see the result before the blocks below run.
        super.onActivityResult(requestCode, resultCode, data);

        // Code 8 resets navigation to a fresh home back stack and reloads home for the login
        // state.
        if (requestCode == 8) {
            AndroidConstants.isHomeReloadForLogin = true;
            AndroidConstants.updateHome = true;
            NavigationHelper.backStack = new Stack<>();
            NavigationHelper.addbackStackRecord(FragmentsTags.HOME_SREEN);
            showHomeContainer();
        }

        // Code 1001 with RESULT_OK restarts geofencing here; its analytics and layaway handling
        // follow in the second 1001 block.
        if (requestCode == 1001) {
            if(resultCode == RESULT_OK) {
                attemptGeofenceAndBeaconsStart();
            }
        }

        if (requestCode == UseCaseManager.REQUEST_SPLASH_CLICK) {
            if (resultCode == RESULT_OK) {
                Log.d("REQUEST_CODE", String.valueOf(UseCaseManager.REQUEST_SPLASH_CLICK));
                // With RESULT_OK the intent must be non-null; a missing CASE extra gives -1, which
                // matches no case.
                int clickCase = data.getIntExtra("CASE", -1);
                Log.d("ClickCase",String.valueOf(clickCase));
                switch (clickCase) {
                    case 0:
                        if (!IRPSessionUtils.isMemberLoggedIn()) {
                            initIVPScreen(false);
                        } else {
                            onClickedIVP();
                        }
                        break;
                    case 1:
                        // Case 1 opens the savings page.
                        storeSavings();
                        break;
                    case 2:
                        Intent intent = new Intent(this, BarcodeScanActivity.class);
                        startActivityForResult(intent, 5);
                        OmnitureUtils.trackBasicPageView("scan page",
                                "scan page",
                                OmnitureUtils.getSid(), "");
                        break;
                    case 3:
                        // Offer in-store opt-in only when a store is known and the member has not opted in yet
                        if (Utils.getStoreId(getApplicationContext()) != null &&
                                Utils.getStoreId(getApplicationContext()).length() > 0 && !Utils.isMemberOptIn(getApplicationContext())) {
                            OmnitureUtils.trackBasicClick(Utils.getWelcomeSid(SearsApp.getContext()) + " > InStore Mode Clicked", "");
                            Intent bluetoothIntent = new Intent(getApplicationContext(), BluetoothActivity.class);
                            bluetoothIntent.putExtra("STORENAME", Utils.getStoreName(SearsApp.getContext()));
                            bluetoothIntent.putExtra("STORECLOSETIME", Utils.getStoreClosingTime(SearsApp.getContext()));
                            // The opt-in answer returns as REQ_BT_ACTIVITY and is handled further
                            // down.
                            startActivityForResult(bluetoothIntent, BluetoothActivity.REQ_BT_ACTIVITY);
                        }
                        break;
                }

            }
        }

        // Code 100 arms the Google location client when a provider is on and the stored zip is
        // empty or the default; onStart then connects it.
        if (requestCode == 100) {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                String zipCode = defaultPreferences.getString("zipcode", "");
                boolean isDefaultZipCode = defaultPreferences.getBoolean("isDefaultZipCode", false);
                if (zipCode == null || zipCode.equalsIgnoreCase("") || isDefaultZipCode) {
                    enableGoogleAPI = true;
                }
            }
        }

        if(requestCode == BluetoothActivity.REQ_BT_ACTIVITY) {
            // Acceptance stores the opt-in, enables the beacon message and marks setup as
            // complete.
            if (resultCode == RESULT_OK) {
                Utils.setMemberOptIn(true, getApplicationContext());
                UseCaseManager.trackOptIn(Utils.getWelcomeSid(SearsApp.getContext()) + " > RE",
                        "Accept Clicked for Opt In");
                Utils.setMemberOptIn(true, mContext);
                // As opt in successful activate Beacon message
                Utils.setBeaconMessageFlag(true, SearsApp.getContext());
                Utils.setAllSetBool(true, SearsApp.getContext());

            }
            // A cancel without the optInAccept extra is tracked as a refusal before opting out; a
            // cancel with it opts out untracked, in the next block.
            if (data != null && resultCode == RESULT_CANCELED && data.getStringExtra("optInAccept") == null) {
                Log.d("MENU_DRAWER","CANCELLING...............");
                UseCaseManager.trackOptIn(Utils.getWelcomeSid(SearsApp.getContext()) + " > RE",
                        "Not Today Clicked for Opt In");
                Utils.setMemberOptIn(false, getApplicationContext());
            }
            if(data != null &&resultCode == RESULT_CANCELED && data.getStringExtra("optInAccept") != null){
                Log.d("MENU_DRAWER", Utils.getWelcomeSid(SearsApp.getContext()) + " > RE > Cancel Button Clicked");
                Utils.setMemberOptIn(false, getApplicationContext());
            }
        }

        // Code 1001 replays each analytics JavaScript URL in the web view, refreshes the layaway
        // list on success, and returns, so none of the later blocks see this code.
        if (requestCode == 1001) {
            if (data != null) {
                List<String> qliEvents = data.getStringArrayListExtra("events");
                if (qliEvents != null && !qliEvents.isEmpty()) {
                    for (String analyticsEvent : qliEvents) {
                        Logger.i("Analytics", analyticsEvent);
                        webView.loadUrl(analyticsEvent);
                    }
                }
            }
            if (resultCode == RESULT_OK){
                webView.loadUrl("javascript:showAndRefreshLayawayList();");
            }
            return;
        }

        // Generic success results, mainly from the settings screen under code 1, carry
        // environment, automation or in-store extras.
        if (resultCode == RESULT_OK) {

            if (data != null) {
                // The env and salEnv extras both switch environments with the same call.
                if (data.hasExtra("env")) {
                    String env = data.getStringExtra("env");
                    String apiEnv = data.getStringExtra("apiEnv");
                    Logger.i("SETTINGS", "Results received: " + env);
                    onEnvironmentChanged(env, apiEnv);
                }
                if (data.hasExtra("salEnv")) {
                    String env = data.getStringExtra("salEnv");
                    String apiEnv = data.getStringExtra("apiEnv");
                    Logger.i("SETTINGS", "RESULTS received: " + env);
                    onEnvironmentChanged(env, apiEnv);
                }
                // The automation extra changes the user agent, then rebuilds the home screen.
                if (data.hasExtra("automation")) {
                    String automationEnv = data.getStringExtra("automation");
                    Logger.i("SETTINGS", "RESULTS received: " + automationEnv);
                    LocationUtils.setAutomationUserAgent(webSettings, automationEnv);
                    initHomeScreen();
                }
                if (data.hasExtra("inStoreMode")) {
                    String inStoreModePref = data.getStringExtra("inStoreMode");
                    Logger.i("GEOFENCE", "RESULTS received: " + inStoreModePref);
                    // In-store mode on places a provider-less location at the stored default store
                    // coordinates, resets the free-shipping alert, and sets geofencing on with a
                    // fixed zip and store ID before activating.
                    Location mlocation = new Location("dummyprovider");
                    if (inStoreModePref.equalsIgnoreCase("ON") && (locationUpdater != null)) {
                        mlocation.setLatitude(Util.getDefaultStoreLatitude(this));
                        mlocation.setLongitude(Util.getDefaultStoreLongitude(this));
                        SharedPreferences.Editor e1 = PreferenceManager.getDefaultSharedPreferences(this).edit();
                        e1.putBoolean("com.android.sears.geofence.KEY_FREE_SHIPPING_ALERT_SHOWN", false);
                        e1.putBoolean("geofence_status",true);
                        e1.putString("zipcode","60523");
                        e1.apply();
                        mpuStoreID = "1300";
                        locationUpdater.inStoreModeActivate(mlocation);

                    } else {
                        // In-store mode off turns geofencing off, restores the default zip, and
                        // sets fixed coordinates on the location updater.
                        SharedPreferences.Editor e1 = PreferenceManager.getDefaultSharedPreferences(this).edit();
                        e1.putBoolean("geofence_status",false);
                        e1.putString("zipcode",getString(R.string.default_zipcode));
                        e1.apply();
                        locationUpdater.setCurrentLat(47.728501);
                        locationUpdater.setCurrentLon(-44.039171);
                    }
                }
            }
        }

        if (resultCode == 55) {
            Logger.i("TEST", "55");
        }

        // Search screen result 6 carries a scan URL, which goes through onScanClicked.
        if (requestCode == 1 && resultCode == 6) {
            isBackfromScan = true;
            Logger.i("scan", "ONACTIVITYRESULT FROM MBA");
            if (data != null) {
                if (data.hasExtra("scanurl")) {
                    String scanUrl = data.getExtras().getString("scanurl");

                    Logger.i("test", "scanurl from MainBASEACTIVITY IS: " + scanUrl);
                    onScanClicked(scanUrl);
                }
            }
        } else if (requestCode == 1 && resultCode == 2) {
            Logger.i("search", "ONACTIVITYRESULT FROM MBA");
            if (data != null) {
                if (data.hasExtra("SearchString")) {

                    if (data.hasExtra("searchType")) {
                        String searchType = data.getStringExtra("searchType");
                        // Search types other than plain "search" are tracked as clicks before the
                        // search runs.
                        if (!"search".equalsIgnoreCase(searchType)) {
                            OmnitureUtils.trackBasicClick(searchType);
                        }
                    }
                    String searchString = data.getExtras().getString("SearchString");

                    onClickedSearch(searchString);

                }
            }

        } else if (requestCode == 5) {
            //Search screen barcode flow
            boolean isSearchHeaderFragment = false;
            // The first SearchHeaderFragment found takes the barcode result; only without one does
            // this activity handle it itself.
            List<Fragment> allFragments = getSupportFragmentManager().getFragments();
            for (Fragment currentFragment : allFragments) {
                if (currentFragment instanceof SearchHeaderFragment) {
                    currentFragment.onActivityResult(requestCode, resultCode, data);
                    isSearchHeaderFragment = true;
                    break;
                }
            }
            if(!isSearchHeaderFragment) {
                handleScanResult(data);
            }
        } else if (requestCode == 6666) {
            // Needs RESULT_OK and a barcode extra; the task then adds the scanned item to layaway.
            if (resultCode == RESULT_OK) {
                new ScanLayawayListTask(this, data.getStringExtra("barcode"), data);
            }
        }

        // After any of the three settings pages returns, the preference panel is rebuilt so its
        // banners show the new state.
        if(requestCode == REQUEST_ENABLE_BT){
            goToPushSettingsScreen(this);
        }
        if(requestCode == REQUEST_ENABLE_LOCATION){
            goToPushSettingsScreen(this);
        }
        if(requestCode == REQUEST_ENABLE_NOTIFICATION){
            goToPushSettingsScreen(this);
        }

        //Handle Login data
        if (requestCode == 2330 &&
                resultCode == 2331) {

            // Request 2330 with result 2331 is the login screen's success path; from must be
            // present and non-null, since it is compared without a null check below.
            if (data != null && data.getExtras().containsKey("from")) {
                String from = data.getExtras().getString("from");
                String isLoginFromWeb = data.getExtras().getString("isLoginFromWeb");
                // A login started from IVP allows the location permission prompt and continues to
                // IVP, or asks for a provider first when both GPS and network are off.
                if (AndroidConstants.isLogginFromIPVU) {
                    preferences.edit().putBoolean("permissionPrompt", true).commit();
                    LocationManager manager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
                    if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                        new LocationServiceAvailibility(this).checkIfProvidersAvailable(R.string.gps_not_found_message, true, true);
                        ivpMenuClicked = true;
                    } else {
                        onClickedIVP();
                    }
                } else if (!TextUtils.isEmpty(isLoginFromWeb) && isLoginFromWeb.equalsIgnoreCase("false")) {
                    if ("mysterybag".equals(from)) {
                        showCouponDetailsFragment(null, null, null, null, "mysterybag", true, false, null, null);
                    } else if ("freefriday".equals(from) && IRPSessionUtils.isMemberLoggedIn()) {
                        showCouponDetailsFragment(null, null, null, null, "freefriday",  true, false, null, null);
                    } else if ("fivedollar".equals(from) && IRPSessionUtils.isMemberLoggedIn()) {
                        new FiveDollarOffer(mContext).showOfferRedem();
                    } else if (from.equalsIgnoreCase("ivpu_cancel")) {
                        showHomeContainer();
                    } else if(from.equalsIgnoreCase("abandonCart")){
                        goToCart();
                    } else if (from.equalsIgnoreCase("surprisePtsLanding")) {
                       showSurprisePointsLandingFragment() ;
                    }else if (from.equalsIgnoreCase("rewardMemberShip")) {
                        loginFrom="rewardMemberShip";
                        mReturningWithResult=true;
                    }
                    else if (from.equalsIgnoreCase(FragmentsTags.L2_MemberMessaging_DIALOG) || from.equalsIgnoreCase(FragmentsTags.L4_MemberMessaging_FRAGMENT)) {
                        new MemberMessagingHelper(this, this, "true").memberMessagingModel("2");
                    } else if (from.equalsIgnoreCase("appintroscreen")) {
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
                        preferences.edit().putBoolean("shouldShowIntroScreens", false).apply();
                        preferences.edit().putBoolean("permissionPrompt", true).commit();
                    } else {
                        reloadFragment();
                    }
                } else {
                    // Web logins go back in web history past the login page; a guest also skips a
                    // captcha page, then the flow is routed by origin.
                    if (!TextUtils.isEmpty(isLoginFromWeb) && isLoginFromWeb.equalsIgnoreCase("true")) {
                        WebBackForwardList webHistory = webView.copyBackForwardList();
                        String historyUrl = "";
                        // historyUrl is the entry before the current one, when one exists; it
                        // selects the sweepstakes fallbacks below.
                        if (webHistory.getItemAtIndex(webHistory.getCurrentIndex() - 1) != null) {
                            historyUrl = webHistory.getItemAtIndex(webHistory.getCurrentIndex() - 1).getUrl();
                        }
                        Logger.d(LoggerTags.TAG_REROUTE, "<--Login called by Reroute/menu items-->");
                        if (NetworkUrls.NETWORK_ERROR.equalsIgnoreCase(webView.getUrl())) {
                            Toast.makeText(mContext, "Network error", Toast.LENGTH_SHORT).show();
                        } else if (webView.canGoBack()) {
                            if (!historyUrl.equalsIgnoreCase(NetworkUrls.NETWORK_ERROR)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        webView.goBack();
                                        if (!IRPSessionUtils.isMemberLoggedIn()) {
                                            if (webView.getUrl().contains("captcha"))
                                                webView.goBack();
                                            if (webView.getUrl().contains("login"))
                                                webView.goBack();
                                        }
                                    }
                                });
                                if (from.equalsIgnoreCase("promo")) {
                                    Logger.i("LoginFragment", "in promo redirected to login url" + webView.getUrl());
                                    showHomeContainer();
                                } else if (from.contains("ordercenter")) {
                                    webRedirectFromLogin(from);
                                } else if (from.contains("layaway")) {
                                    webRedirectFromLogin(FetchRoute.getCart());
                                } else if (from.contains("homeregistry")) {
                                    // Example: a stored redirect "registry/x" becomes
                                    // RoutingConstants.INDEX + "registry/x"; an empty one is
                                    // passed on as it is.
                                    String redirectUrl = Util.getStringSharedPreference(this, "loginSuccessRedirectURL");
                                    if (!TextUtils.isEmpty(redirectUrl)) {
                                        redirectUrl = RoutingConstants.INDEX + redirectUrl;
                                    }
                                    webRedirectFromLogin(redirectUrl);
                                } else if (from.contains("wishbook") || from.contains("toybook")) {
                                    webRedirectFromLogin(from);
                                } else if (from.equalsIgnoreCase("cart") || from.equalsIgnoreCase("checkout")) {
                                    Logger.i("LoginFragment", "in checkout");
                                    if (IRPSessionUtils.isMemberLoggedIn()) {
                                        // Members on cart or checkout have the page call
                                        // redirectToSALCart with the origin, then the page
                                        // reloads; guests go to the cart route.
                                        webRedirectFromLogin("javascript:" + "redirectToSALCart(" + "'" + from + "'" + ");");
                                        webView.reload();
                                    } else {
                                        webRedirectFromLogin(FetchRoute.getCart());
                                    }
                                } else if (!from.equalsIgnoreCase("")) {
                                    Logger.i("LoginFragment", "in checkout|cart-->" + from);
                                    webRedirectFromLogin("javascript:" + "redirectToSALCart(" + "'" + from + "'" + ");");
                                } else if (historyUrl.contains("columbusdaysweeps")) {
                                    String flowUrl = "https://promo.example/sweepstakes/mobile/?source=app#sweep/35348/details";
                                    loadWebView(flowUrl);
                                } else if (historyUrl.contains("redirectUrl")) {
                                    String flowUrl = "https://promo.example/sweepstakes/mobile/?source=app&sweepId=35160";
                                    loadWebView(flowUrl);
                                } else if (webHistory.getSize() >= 1 && !webHistory.getItemAtIndex(0).getUrl().isEmpty()) {
                                    loadWebView(webHistory.getItemAtIndex(0).getUrl());
                                }
                            }
                        } else {
                            if (from.equalsIgnoreCase("promo")) {
                                Logger.i("LoginFragment", "in promo redirected to login url" + webView.getUrl());
                                showHomeContainer();
                            } else if (from.equalsIgnoreCase("cart") || from.equalsIgnoreCase("checkout")) {
                                Logger.i("LoginFragment", "in checkout");
                                if (IRPSessionUtils.isMemberLoggedIn()) {
                                    webRedirectFromLogin("javascript:" + "redirectToSALCart(" + "'" + from + "'" + ");");
                                    webView.reload();
                                } else {
                                    webRedirectFromLogin(FetchRoute.getCart());
                                }
                            } else if (from.equalsIgnoreCase("layawayCheckout")) {
                                Logger.i("LoginFragment", "in layawayCheckout");
                                if (IRPSessionUtils.isMemberLoggedIn()) {
                                    webRedirectFromLogin("javascript:" + "redirectToSALCart(" + "'" + from + "'" + ");");
                                } else {
                                    webRedirectFromLogin(FetchRoute.getCart());
                                }
                            } else if (!from.equalsIgnoreCase("")) {
                                Logger.i("LoginFragment", "in checkout|cart-->" + from);
                                webRedirectFromLogin("javascript:" + "redirectToSALCart(" + "'" + from + "'" + ");");
                            } else if (historyUrl.contains("columbusdaysweeps")) {
                                String flowUrl = "https://promo.example/sweepstakes/mobile/?source=app#sweep/35348/details";
                                loadWebView(flowUrl);
                            } else if (historyUrl.contains("redirectUrl")) {
                                String flowUrl = "https://promo.example/sweepstakes/mobile/?source=app&sweepId=35160";
                                loadWebView(flowUrl);
                            } else if (webHistory.getSize() >= 1 && !webHistory.getItemAtIndex(0).getUrl().isEmpty()) {
                                loadWebView(webHistory.getItemAtIndex(0).getUrl());
                            }
                        }
                    }
                }
                // Both login-origin flags are cleared and the current fragment reloads after every
                // success result with an origin.
                LoginActivity.isLoginFromWeb = false;
                LoginBaseFragment.isLoginFromWeb = false;
                reloadFragment();
            }
            // The login origin is cleared for every 2331 result, whether or not it carried an
            // origin.
            LoginActivity.from = "";
        }
        //Handle Login data
        if (requestCode == 2330 &&
                resultCode == 2332 && data != null) {

            // Result 2332: a web login that left the user a guest leaves the login page and
            // returns to the cart or to the oldest history page.
            if (data.getExtras().containsKey("from")) {
                String from = data.getExtras().getString("from");
                String isLoginFromWeb = data.getExtras().getString("isLoginFromWeb");
                WebBackForwardList webHistory = webView.copyBackForwardList();
                if (!TextUtils.isEmpty(isLoginFromWeb) && isLoginFromWeb.equalsIgnoreCase("true")) {
                    if (!IRPSessionUtils.isMemberLoggedIn()) {
                        if (webView.getUrl() != null && webView.getUrl().contains("login")) {
                            webView.goBack();
                        }
                        if (from.equalsIgnoreCase("cart") || from.equalsIgnoreCase("checkout")) {
                            Logger.i("LoginFragment", "in checkout");
                            webRedirectFromLogin(FetchRoute.getCart());
                        } else if (from.equalsIgnoreCase("layawayCheckout")) {
                            webRedirectFromLogin(FetchRoute.getCart());
                        } else if (webHistory.getSize() >= 1 && !webHistory.getItemAtIndex(0).getUrl().isEmpty()) {
                            loadWebView(webHistory.getItemAtIndex(0).getUrl());
                        }
                    }
                }else {
                    loginFrom=from;
                    mReturningWithResult=true;
                }
            }
            LoginActivity.from = "";
        }

        //Handles the result of the in-app update flows
        if(requestCode == InAppUpdaterHelper.Companion.getFLEXIBLE_UPDATE_REQUEST_CODE()){
            if(inAppUpdaterHelper != null) {
                if(resultCode == RESULT_OK){
                    Log.d("MENU_DRAWER", "In App Update Success");
                } else if(resultCode == RESULT_CANCELED){
                    Log.d("MENU_DRAWER", "In App Update Cancel by User");
                    inAppUpdaterHelper.updateCancelByUser();
                } else if(resultCode == RESULT_FIRST_USER){
                    Log.d("MENU_DRAWER", "In App Update Failed ");
                    inAppUpdaterHelper.checkAppUpdateAvailable();
                }
            }
        }
        // A cancelled immediate update is started again.
        if (requestCode == InAppUpdaterHelper.Companion.getIMMEDIATE_UPDATE_REQUEST_CODE()){
            if (inAppUpdaterHelper != null && resultCode == RESULT_CANCELED)
                inAppUpdaterHelper.restartImmediateUpdate();
        }
    }

    /**
     * Login results that must run after fragments resume are handled here: review and question
     * screens go back if the user is still a guest, rewards opens its landing page, and the intro
     * flow restarts for guests.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        if(mReturningWithResult && !TextUtils.isEmpty(loginFrom)){

            if(loginFrom.equalsIgnoreCase(FragmentsTags.WRITE_REVIEW_SCREEN)){
                if(!IRPSessionUtils.isMemberLoggedIn())
                    onBackPressed();
            }else if(loginFrom.equalsIgnoreCase(FragmentsTags.ASK_QUESTION_SCREEN) ||
                    loginFrom.equalsIgnoreCase(FragmentsTags.REVIEW_LIST_SCREEN)){
                if(!IRPSessionUtils.isMemberLoggedIn())
                    onBackPressed();
            } else if(loginFrom.equalsIgnoreCase("rewardMemberShip")){
                showMemberRewardsLandingFragment();
            }else if (loginFrom.equalsIgnoreCase("appintroscreen")){
                if (!IRPSessionUtils.isMemberLoggedIn()) {
                    preferences.edit().putBoolean("permissionPrompt", true).commit();
                    Intent intent = new Intent(this, IntroScreenActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        }
        // The flag is cleared on every resume, so a stored loginFrom is acted on only once.
        mReturningWithResult = false;
    }

    private void reloadFragment(){
        // Needs a fragment in R.id.container_fragment at call time.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container_fragment);
        // detached in the same transaction, the fragment would keep its view (androidx fragment 1.3 and later);
        // attached at once, so that a second reload finds it again, not the screen on the back stack under it
        getSupportFragmentManager().beginTransaction().detach(currentFragment).commitNowAllowingStateLoss();
        FragmentTransaction fragTransaction =   getSupportFragmentManager().beginTransaction();
        fragTransaction.attach(currentFragment);
        fragTransaction.commitNowAllowingStateLoss();
    }

    /**
     * Reads a part number from a JSON-like barcode, accepts http barcodes for the current brand's
     * site, and sends every other barcode to the scan API.
     */
    private void handleScanResult(Intent data) {
        String barcodeUrl = data.getStringExtra("barcode");
        Log.i("scan", "scanning result is: " + barcodeUrl);
        if (barcodeUrl.contains("partNumber")) {
            String index = barcodeUrl.lastIndexOf("\"") + "";
            // Worked example: in {"v":1,"partNumber":"ABC"} the second ':' is at 19 and the last
            // '"' at 24, so substring(21, 24) is "ABC".
            int startindex = barcodeUrl.indexOf(":", barcodeUrl.indexOf(":") + 1); //find second occurance of ":"
            // No second colon, or a closing quote before the value, shows the unreadable-barcode
            // alert instead.
            if (startindex < 0 || Integer.valueOf(index) < startindex + 2) {
                displayAlertDialog();
                return;
            }
            String partnumber = barcodeUrl.substring(startindex + 2, Integer.valueOf(index));

            Log.i("SCAN TEST", "partNumber is: " + partnumber);
            isBackfromScan = true;
            onScanClicked(RoutingConstants.SCAN_INDEX + "/search=" + partnumber);

        } else {
            // The brand name is taken from AndroidConstants.STORE_NAME and used in the API query
            // and the URL check.
            if(AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears")) {
                storeName = "Sears";
            } else {
                storeName = "Kmart";
            }
            String apiUrl = RoutingConstants.API_INDEX + RoutingConstants.API_SERVER + sUt.strById(R.string.SCAN_API) + barcodeUrl + "?storeName=" + storeName;
            // An http barcode is followed only when it contains the brand name in lower case; any
            // other site gets the alert.
            if (barcodeUrl.contains("http")) {
                if (barcodeUrl.contains(storeName.toLowerCase())) {
                    isBackfromScan = true;
                    onScanClicked(barcodeUrl);
                } else {
                    displayAlertDialog();
                }
            } else {
                // A plain code is resolved by the scan API, and the URL it returns opens through
                // onScanClicked.
                ScanTask scanTask = new ScanTask(this, apiUrl, barcodeUrl, new ScanTask.onScanFinished() {
                    @Override
                    public void scanFinished(String url) {
                        isBackfromScan = true;
                        onScanClicked(url);

                    }
                });

                scanTask.execute();
                Log.i("test", "barcode from onactresult of search is " + barcodeUrl);
            }
        }
    }

    private void displayAlertDialog() {
        // Information-only alert; OK just closes it.
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.alert_barcode_title))
                .setMessage(getResources().getString(R.string.alert_barcode_message))
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();

    }

    /**
     * Forwards the result to every fragment whose class is exactly clazz; subclasses are skipped
     * because getClass() must be equal.
     */
    private void fireFragmentActivityResult(Class clazz, int requestCode, int resultCode, Intent data) {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            if (fragment != null && clazz.equals(fragment.getClass())) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /*
     *  Hide Menu Spinner and show the menu list
     */
    public void showMenuLoaded() {
        menuSpinner.setVisibility(View.GONE);
        menuListView.setVisibility(View.VISIBLE);
    }

    /*
     * Display Menu Spinner and hide the menu list
     */
    public void hideMenuWhileLoading() {
        menuSpinner.setVisibility(View.VISIBLE);
        menuListView.setVisibility(View.GONE);
    }

    @Override
    public void onRouteStart() {

        final String session = IRPSessionUtils.getIRPSessionToken();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The session token is written to sessionStorage and sharedData on the UI thread
                // at each route start.
                String injection = "javascript:sessionStorage.setItem('sessionId', '" + session + "');";
                injection += "sharedData.setSessionId('" + session + "');";
                webView.loadUrl(injection);
            }
        });

        // The first route start marks bootstrap as finished and, for a member at launch, copies
        // session storage; later starts clear the profile-returned flag.
        if (!bootStrapFinished) {
            bootStrapFinished = true;
            if (isMember) {
                ActivityUtils.setSessionStorage(MenuDrawerActivity.this, webView);
            }
        } else {
            String injection = "sessionStorage.removeItem('profileAPIReturned');";
            ActivityUtils.runMwebScript(MenuDrawerActivity.this, webView, injection);

        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Promo pages show no progress dialog.
                if(webView != null && webView.getUrl() != null && !webView.getUrl().contains("/promos/")) {
                    showNonCancelableBaseProgressDialog();
                    Logger.d(LoggerTags.TAG_PROGRESS_DIALOG, "<--onRouteStart()-->");
                }
            }
        });

    }

    @Override
    public void onViewLoaded() {
        Logger.i("MENU_DRAWER", "onViewLoaded");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clears the loading flag and the dialog on the UI thread, because the bridge
                // calls this from another thread.
                setmWebLoadingFalse();
                dismissBaseProgressDialog();
            }
        });
    }

    @Override
    public void onRouteChangedTo(final String route) {
        // A "home" route sets isLoginCalledSecondTime, which stops navigateToNativeScreen from
        // opening the login screen for later login routes.
        if (route.equalsIgnoreCase("home")) {
            isLoginCalledSecondTime = true;
        } else if (route.equalsIgnoreCase("cart") || route.equalsIgnoreCase("login") || route.equalsIgnoreCase("register")) {
            Logger.d("MENU_DRAWER", "is in cart, login, register");
            setPreferenceIfShowingFeedback(getString(R.string.isShowFeedback), false);
        } else if (isLogoOutClicked && route.equalsIgnoreCase("native")) {
            isLogoOutClicked = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (ifAutoLogoOutFromProfile)
                        doLogout(false, true);
                    else
                        doLogout(true, false);

                }
            });

        } else {
            // Any other route re-enables the feedback prompt; cart, login and register turn it
            // off.
            setPreferenceIfShowingFeedback(getString(R.string.isShowFeedback), true);
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.d("Bootstarp", "Bootstrap completed");
                // The dialog stays up for promo routes and while the delay flag is set.
                if(!mIsWebviewDelayNeeded && !route.equalsIgnoreCase("promos")) {
                    dismissBaseProgressDialog();
                }

                if(webView.getUrl() != null && webView.getUrl().contains("/promos/") && count == 0) {
                    navigateToNativeScreen(webView.getUrl());
                }

                // A non-promo page that has no native screen is shown in the web view, after 2 s
                // when the delay flag is set; with home visible it is shown only in the delayed
                // case.
                if(webView.getUrl() != null && !webView.getUrl().contains("/promos/")) {
                    if(!navigateToNativeScreen(webView.getUrl()) && !route.equalsIgnoreCase("promos")) {
                        if(!AndroidConstants.isHomeScreenVisible)
                        {
                            if (mIsWebviewDelayNeeded)
                                showWebScreen(2000);
                            else
                                showWebScreen();
                        } else {
                            if (mIsWebviewDelayNeeded)
                                showWebScreen(2000);
                        }
                    }
                }
            }
        });

        if (AndroidConstants.GA_LOGGING) {
            // An empty route is logged as "Home Page" after UpdateUIUtils maps it to a screen
            // name.
            String name = TextUtils.isEmpty(route) ? "Home Page" : route;
            name = UpdateUIUtils.switchScreenNames(name);
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.SCREEN_NAME, name);
            FirebaseAnalytics.getInstance(getApplicationContext()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
        }
    }

    /**
     * Returns true when the URL opened a native screen and false when the web view should keep it;
     * an unparsable URL lands in the catch and returns false.
     */
    public boolean navigateToNativeScreen(String route) {
        String url;
        String partNum = "";
        try {
            Logger.i("navigateToNativeScreen", route);
            Logger.i("navigateToNativeScreen", "" + IRPSessionUtils.isMemberLoggedIn());
            // java.net.URL keeps the query out of getPath(), so path checks see only the path.
            URL urlObj = new URL(route);
            String path = urlObj.getPath();
            if (path.startsWith("/")) {
                // prune leading slash
                path = path.substring(1);
            }

            if(route.contains("details/member/")){
                route = route.replace("details/member/", "p-");
            }

            if (route.contains("details/user/")) {
                route = route.replace("details/user/", "p-");
            }
            if (route.contains("details/guest/")) {
                route = route.replace("details/guest/", "p-");
            }
            // The checks run in order and the first match wins, so home, login and tag URLs are
            // tested before the category and product rules.
            if (isHomeUrl(route)) {
                dismissBaseProgressDialog();
                Logger.d(LoggerTags.TAG_REROUTE, "Route to Native home");
                webViewActivity.showHomeContainer();
            } else if (!IRPSessionUtils.isMemberLoggedIn() && (path.equalsIgnoreCase("login") || path.equalsIgnoreCase("register"))) {
                dismissBaseProgressDialog();
                boolean isFromWithRoute = path.equalsIgnoreCase("register");
                LoginBaseFragment.isLoginFromWeb = true;
                LoginActivity.isLoginFromWeb = true;
                url = "";
                String prevRoute;
                WebBackForwardList webBL = ((BaseActivity) mContext).webView.copyBackForwardList();
                // The previous history entry decides the return target: order center, layaway,
                // registry and catalog pages become LoginActivity.from, while other pages keep
                // their URL but clear prevRoute.
                if (webBL.getItemAtIndex(webBL.getCurrentIndex() - 1) != null) {
                    prevRoute = webBL.getItemAtIndex(webBL.getCurrentIndex() - 1).getUrl();

                    if (prevRoute.contains("ordercenter")) {
                        LoginActivity.from = prevRoute;
                        url = prevRoute;
                    } else if (prevRoute.contains("layaway")) {
                        LoginActivity.from = prevRoute;
                        url = prevRoute;
                    } else if (prevRoute.contains("homeregistry")) {
                        LoginActivity.from = prevRoute;
                        url = prevRoute;
                    } else if (prevRoute.contains("wishbook") || prevRoute.contains("toybook")) {
                        LoginActivity.from = prevRoute;
                        url = prevRoute;

                    } else {
                        url = prevRoute;
                        prevRoute = "";
                    }
                } else {
                    prevRoute = "";
                }

                // Example: a previous page ".../ordercenter" opens login with that URL; an
                // ordinary previous page ends with an empty URL unless the route is a promo login.
                if (!isLoginCalledSecondTime) {
                    if (route.contains("login?promo=")) {
                        LoginActivity.from = url;
                    }
                    else {
                        url = prevRoute;
                    }
                    showLoginScreen(isFromWithRoute, url);
                }
                // Asks the page to send back its stored previous URL hash through the bridge.
                webView.loadUrl("javascript:AndroidHybrid.getPreviousURLHash(sessionStorage.getItem('previousURLHash'));");


            } else if (route.contains("/tag?")) {
                dismissBaseProgressDialog();
                String params = "";
                if (route.contains("?")) {

                    try {
                        String[] div = route.split("\\?");
                        params = div[1].substring(2, div[1].length());

                    } catch (Exception exp) {
                        exp.printStackTrace();
                    }

                }
                showSearchResultFragment(route, params);

            } else if (SearchHelper.isSellerSearchUrl(route)){
                SearchHelper.viewAllSellerProduct((BaseActivity) mContext, route);

            }
            else if (path.contains("search=")) {
                dismissBaseProgressDialog();
                Logger.d(LoggerTags.TAG_REROUTE, "route is search show native search page");
                // Example: path "search=shoes" gives "shoes"; the whole route goes along as the
                // second argument.
                String searchTerm = path.contains("?") ? path.substring(path.indexOf("=") + 1, path.indexOf("?")) : path.substring(path.indexOf("=") + 1);
                showSearchResultFragment(searchTerm, route);

            } else if (route.contains("profile/sywMAX/enrolled")) {
                dismissBaseProgressDialog();
                SharedPreferences getPrefs = PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor editor = getPrefs.edit();
                // Records the enrolment under "MaxFree Active User" and returns true without
                // opening a screen.
                editor.putString("MaxFree Active User", "YES");
                editor.apply();
            } else if (route.contains("b-") && route.contains("tagLabel=")) {
                dismissBaseProgressDialog();
                if (route.contains("?")) {
                    try {

                        // The value after the first '=' of the last tagLabel parameter becomes the
                        // label: "?x=1&tagLabel=Sale" gives "Sale".
                        String[] div = route.split("\\&");
                        for (int i = 0; i < div.length; i++) {
                            if (div[i].contains("tagLabel")) {
                                partNum = div[i];
                                if (partNum.contains("tagLabel=")) {
                                    partNum = partNum.split("=")[1];

                                }

                            }
                        }

                    } catch (Exception exp) {
                        exp.printStackTrace();
                    }
                }
                showSearchResultFragment(route, partNum);


            } else if (route.contains("/b-") && !route.contains("dontroute")) {
                dismissBaseProgressDialog();
                // Category URLs go to the landing decision in CategoryHelper unless they carry
                // "dontroute".
                CategoryHelper ch = new CategoryHelper();
                ch.shouldREdirectToBLP(this, route, path);
            } else if (path.equals("deals") && route.contains("deals?")) {
                // Only the deals path with a query string opens the native savings page.
                dismissBaseProgressDialog();
                displaySavingsPage();
            } else if (route.contains("promos/ecoupons")) {
                dismissBaseProgressDialog();
                if (route.contains("promo=freefriday")) {
                    showCouponDetailsFragment(null, null, null, null, "freefriday", true,
                            false, null, null);
                } else if (route.contains("promo=mysterybag")) {
                    showCouponDetailsFragment(null, null, null, null, "mysterybag", true,
                            false, null, null);
                } else {
                    dismissBaseProgressDialog();
                    showCouponCenterFragment();
                }
            } else if (IRPSessionUtils.isMemberLoggedIn()&&(route.contains("surprisePtsLanding"))) {
                dismissBaseProgressDialog();
                showSurprisePointsLandingFragment();
            }else if (IRPSessionUtils.isMemberLoggedIn()&&(route.contains("profile/rewardsmembership"))) {
                dismissBaseProgressDialog();
                showMemberRewardsLandingFragment();
            }else if (route.contains("/p-")) {
                // Product pages, including the member, user and guest detail paths rewritten
                // above, open natively.
                dismissBaseProgressDialog();
                ProductDetailFragment.showPdpScreen(this, null, route, false, true, false, false);
            } else if (route.contains(BUNDLE_SELECTION)) {
                // Bundle selection URLs open the product page for the part number taken from the
                // URL.
                String partNumber = Util.getPartNumFromBundleSelectionUrl(route);
                ProductDetailFragment.showPdpScreen(this, partNumber, route, false, false);

            } else if (route.contains("m.dordavia.com/layaway") || route.contains("m.kmart.com/layaway")) {
                // Layaway URLs on either of the two listed hosts open the native layaway screen.
                showLayawayLandingFragment();
            } else if (path.contains("native/skip")) {
                showExistingNativeScreen();

            } else if (URLDecoder.decode(path, "UTF-8").contains("lists/Wish List")) {
                // The path is decoded first, so "lists/Wish%20List" matches; the previous web page
                // becomes the list screen's back target before the history is cleared.
                showExistingNativeScreen();

                WebBackForwardList webBL = ((BaseActivity)mContext).webView.copyBackForwardList();
                String prevRoute = webBL.getItemAtIndex(webBL.getCurrentIndex() - 1).getUrl();
                webView.clearHistory();
                ListItemDetailsFragment.showListDetailsFragment(this,
                        "Wish List", null, prevRoute);
            } else {
                return false;
            }
            return true;
        } catch (Exception e) {
            Logger.e(e);
        }

        return false;
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The client is connected only after the code 100 result has asked for it.
        if (enableGoogleAPI)
            mGoogleApiClient.connect();

        checkAndInitBranch();

    }

    /**
     * Starts a Branch session for the intent's data; members have the link opened at once, guests
     * have it stored for after sign-in.
     */
    private void checkAndInitBranch(){
        Branch branch = Branch.getInstance();
        if(branch == null){
            return;
        }
        // The analytics tracking ID goes out as request metadata with the session.
        Branch.getInstance().setRequestMetadata("$adobe_visitor_id", OmnitureUtils.returnOmnTrackingId());
        branch.initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                if (error == null) {
                    Log.i("BranchIO", referringParams.toString());
                    try {
                        // Members get a non-Branch link first, then the canonical URL (with its
                        // sid stored), and a Branch click with neither opens home.
                        if(IRPSessionUtils.isMemberLoggedIn()) {
                            if(referringParams.has("+non_branch_link")){
                                callFromOutsideApp(referringParams.getString("+non_branch_link"));
                            }else if(referringParams.has("$canonical_url")){
                                if(referringParams.has("sid")){
                                    OmnitureUtils.setSid(referringParams.getString("sid"));
                                }
                               callFromOutsideApp(referringParams.getString("$canonical_url"));
                            }else if(referringParams.has("+clicked_branch_link") && referringParams.getBoolean("+clicked_branch_link")){
                                showHomeContainer();
                            }
                        }else{
                            // Guests only have the link stored; a Branch click without a link
                            // still opens home.
                            if(referringParams.has("+non_branch_link")){
                                branchLinkToBeHandledAfterLogin = referringParams.getString("+non_branch_link");
                            }else if(referringParams.has("$canonical_url")){
                                branchLinkToBeHandledAfterLogin = referringParams.getString("$canonical_url");
                            }else if(referringParams.has("+clicked_branch_link") && referringParams.getBoolean("+clicked_branch_link")){
                                showHomeContainer();
                            }
                        }
                        // A link stored earlier is opened and cleared once a later callback finds
                        // the user signed in.
                        if (IRPSessionUtils.isMemberLoggedIn() && branchLinkToBeHandledAfterLogin != null && !branchLinkToBeHandledAfterLogin.isEmpty()){
                            callFromOutsideApp(branchLinkToBeHandledAfterLogin);
                            branchLinkToBeHandledAfterLogin = null;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.i("BranchIO", error.getMessage());
                }
            }
        }, this.getIntent().getData(), this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Beacon scanning is told the app is in the background first.
        BeaconSDKService.onEnterBackground();
        // Unregistered here because onResume registers it again.
        unregisterReceiver(networkChangeReceiver);
        SearsApp.getSearsApplication().setConnectivityListener(null);
        // The pause time is used by onResume to decide whether the resume counts as a new launch.
        backgroundDate = new Date();
        webView.onPause();
        SearsApp.activityPaused();

        // The location listener stops on pause only when it was asked to run in the foreground
        // only.
        if (Boolean.valueOf(PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getBoolean("requestLocUpdateInForeground", false))) {
            locationUpdater.quitLocationListener();
        }
        dismissBaseProgressDialog();
    }

    /**
     * Runs VersionsParser's CA validation off the main thread with a fixed app version of "77.0"
     * and the store resource; it returns no result.
     */
    public class onResumeValidate extends AsyncTask<Object, Void, Boolean> {
        VersionsParser vp;
        String store;
        /**
         * Field initialisers run on the thread that creates the task, which is the UI thread in
         * onResume.
         */
        String parseUrl = RoutingConstants.API_INDEX
                + getApplicationContext().getResources().getString(R.string.VERSIONS_API_URL);
        String appVersion = "77.0";

        public onResumeValidate() {
            store = getApplicationContext().getResources().getString(R.string.store);
            vp = new VersionsParser(parseUrl, MenuDrawerActivity.this, appVersion, store);
        }

        @Override
        protected Boolean doInBackground(Object... params) {
            vp.CallForCAValidation();
            return null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the later getIntent() calls in onResume and the deep-link handlers see
        // this intent.
        setIntent(intent);
        if (intent.hasExtra("fromPushNotification")) {
            intent.getBooleanExtra("fromPushNotification", false);
        }
        String strSignInTarget = intent.getStringExtra("SIGNIN");

        // A SIGNIN extra of "TRUE", in any case, opens the login flow from the home message bar.
        if (strSignInTarget != null && strSignInTarget.equalsIgnoreCase("TRUE")) {
            executeProfileClicked(false);
            OmnitureConstants.GETLOGINLOCATION = "home msg bar";
        }
        String showFeedback = intent.getStringExtra("showFeedback");
        if (showFeedback != null && showFeedback.equalsIgnoreCase("true")) {
            FeedbackFragment feedbackFragment = FeedbackFragment.newInstance(this);
            feedbackFragment.show(getFragmentManager(), "FeedbackFragment");
            OmnitureUtils.trackBasicClick("Help & Contact Us|Feedback");
        } else {
            UseCaseManager.processNotification(this, appName, intent, getApplicationContext(), webView);
        }
    }

    /**
     * Pending push, deep-link, notification and location work runs before super.onResume, which
     * this method calls near its end.
     */
    @Override
    protected void onResume() {
        if (inAppUpdaterHelper != null) {
            inAppUpdaterHelper.checkAppUpdatedAppRestartPending();
        }
        BeaconSDKService.onEnterForeground();
        Intent intent = getIntent();

        // Geofencing is attempted on every resume; it starts only when the permission allows.
        attemptGeofenceAndBeaconsStart();
        handlePushNotificationIntent();
        handleDeepLink();
        // Paired with the unregister in onPause.
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        SearsApp.getSearsApplication().setConnectivityListener(this);
        webView.onResume();
        // Flags are fetched again on each resume, but unlike onCreate this task does not rebuild
        // the menu.
        AppFlagsTask appFlagsTask = new AppFlagsTask(this);
        appFlagsTask.execute();
        if (backgroundDate != null) {
            resumeDate = new Date();
            // Example: paused at minute 1000 and resumed at minute 1031 gives 31, so the launch
            // count grows by one; a 29-minute gap leaves it.
            long diff = resumeDate.getTime() / 60000 - backgroundDate.getTime() / 60000;
            if (diff >= 30) {
                int count = preferences.getInt("appLaunchCount", 0) + 1;
                preferences.edit().putInt("appLaunchCount", count).commit();
            }
        }

        SearsApp.activityResumed();
        Util.setDealsConfig(mContext);
//Checking CA status.
        onResumeValidate ca = new onResumeValidate();
        ca.execute();
        // tCurrent - tInitial counts minutes since onCreate, not since backgrounding; this class
        // sets tInitial only in onCreate, so once the activity is 30 minutes old every resume of a
        // member reloads the last page.
        tCurrent = (int) (System.currentTimeMillis() / 60000);
        int diff = tCurrent - tInitial;
//ONLY DO THIS FOR A VALID LOGIN

        if (diff >= 30 && IRPSessionUtils.isMemberLoggedIn()) {
            Logger.i("ONRESUMETEST", "its been past an hour since app is in background");
            WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
            if (mWebBackForwardList != null) {
                WebHistoryItem mWebHistoryItem = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex());
                if (mWebHistoryItem != null) {
                    String lastUrl = mWebHistoryItem.getUrl();
                    if (lastUrl != null) {
                        Logger.i("RESUME TEST", "lastUrl entered");
                    }
                    loadWebView(lastUrl);
                }
            }
        }

        if (isBackfromScan) {
            isBackfromScan = false;
        }
        // The URL extra loads three seconds later and is removed at once, so the next resume does
        // not load it again.
        if (intent.hasExtra("URL")) {
            url = intent.getStringExtra("URL");
            Logger.i("NOTIFICATIONINTENT", url);
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadWebView(url);
                }
            }, 3000);
            intent.removeExtra("URL");
        }

        // Notification extras for IVP are removed once handled; a guest IVPU notification opens
        // login instead.
        if (intent.hasExtra("onNotificationClick")) {
            Bundle extras = intent.getExtras();
            if (extras.getString("onNotificationClick").equalsIgnoreCase("ivp")) {

                onClickedIVP();

                intent.removeExtra("onNotificationClick");
            }
        }

        if (intent.hasExtra("onPushNotificationClick")) {
            Bundle extras = intent.getExtras();
            if (extras.getString("onPushNotificationClick").equalsIgnoreCase("ivpu")) {
                onClickedIVP();
                intent.removeExtra("onPushNotificationClick");
            }
        }
        if (intent.hasExtra("onGuestNotificationClick")) {
            Bundle extras = intent.getExtras();
            if (extras.getString("onGuestNotificationClick").equalsIgnoreCase("guestflowivpu")) {
                executeProfileClicked(false);
                intent.removeExtra("onGuestNotificationClick");
            }
        }
        // Monitoring restarts only when the permission prompt is allowed and this resume does not
        // follow a permission dialog.
        if (!isReturningFromLocationPermissionRequest && preferences.getBoolean("permissionPrompt", false)) {
            LocationUtils.setLocationMonitoring(this, null);
            attemptGeofenceAndBeaconsStart();

            long location_last_fetched_time = preferences.getLong("geofenceFetchTime", -1);
            long current_time = new GregorianCalendar().getTime().getTime();
            long difference_location = current_time - location_last_fetched_time;
            // Example: fetched at T and resumed at T + 8 days gives 691,200,000 ms, more than the
            // 604,800,000 default, so monitoring is requested again as expired.
            if (location_last_fetched_time != -1 && difference_location > preferences.getLong("geofenceExpiryTime", 604800000L)) {
                LocationUtils.setLocationMonitoring(this, "requestByGeofenceExpiryTime");
                attemptGeofenceAndBeaconsStart();
            }
        }
        // The permission-return flag covers only this one resume.
        isReturningFromLocationPermissionRequest = false;
        super.onResume();

        LocationManager locMan = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        // An IVP request waiting for GPS opens once GPS is on, then the flag clears.
        if (ivpMenuClicked && locMan.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            onClickedIVP();
            ivpMenuClicked = false;
        }
    }

    /**
     * Handles VIEW intents: non-Branch links open at once for members and are stored for guests,
     * and a "url" query parameter is handled the same way.
     */
    public void handleDeepLink() {
        Log.d("MENU_DRAWER", "handleDeepLink: " + mIsSearchRequestFromDeepLink);
        Intent intent = getIntent();
        Logger.d(LoggerTags.TAG_DEEP_LINK_PUSH, "Intent received-->" + intent);
        String action = intent.getAction();
        if (action != null && action.equals(Intent.ACTION_VIEW)) {
            Uri deepLinkData = intent.getData();
            if (deepLinkData != null) {
                // Branch app links are left to checkAndInitBranch.
                if (!deepLinkData.toString().contains("app.link")) {
                    Logger.d(LoggerTags.TAG_DEEP_LINK_PUSH, "DeepLink URL received-->" + deepLinkData.toString());
                    if (IRPSessionUtils.isMemberLoggedIn()) {
                        callFromOutsideApp(deepLinkData.toString());
                        intent.setData(null);
                    } else {
                        // opened once the auto sign-in is done (AutoLoginController skips it when this flag is set)
                        urlOfAppStartedIntent = deepLinkData.toString();
                        new AutoLoginController(this).triggerAutoLogin();
                    }
                }
                // deepLinkData is a local reference, so clearing the intent's data above does not
                // stop this second check on the same URI.
                String pushUrl = deepLinkData.getQueryParameter("url");
                if (pushUrl != null && pushUrl.length() > 0 && webView != null) {
                    Logger.d(LoggerTags.TAG_DEEP_LINK_PUSH, "PUSH IO URL received-->" + pushUrl);
                    if (IRPSessionUtils.isMemberLoggedIn()) {
                        callFromOutsideApp(pushUrl);
                        intent.setData(null);
                    } else {
                        new AutoLoginController(this).triggerAutoLogin();
                    }
                }
            }
        }
    }

    /**
     * Runs after automatic sign-in: a push URL extra wins, then a stored deep link, then a "url"
     * parameter, then a pending Branch link.
     */
    public void handlePushNotificationIntentAfterLogin() {
        Intent intent = getIntent();
        // The push URL is removed and the method returns, so the shortcut check below does not run
        // on this call.
        if (intent.hasExtra("pushUrl")) {
            String pushUrl = intent.getStringExtra("pushUrl");
            url = pushUrl;
            if (webView != null) {
                Logger.d(LoggerTags.TAG_DEEP_LINK_PUSH, "PUSH IO URL received-->" + pushUrl);
                callFromOutsideApp(pushUrl);
                OmnitureUtils.trackPushNotificationClick(OmnitureUtils.getSid());
            }
            intent.removeExtra("pushUrl");
            return;

        } else {
            String action = intent.getAction();
            if (action != null && action.equals(Intent.ACTION_VIEW)) {
                Uri deepLinkData = intent.getData();
                if (deepLinkData != null) {
                    // The stored urlOfAppStartedIntent is opened, not the intent's own data.
                    if (!deepLinkData.toString().contains("app.link")) {
                        Logger.d(LoggerTags.TAG_DEEP_LINK_PUSH, "DeepLink URL received For Auto Login -->" + urlOfAppStartedIntent);
                        callFromOutsideApp(urlOfAppStartedIntent);
                        intent.setData(null);
                        return;
                    }
                    String pushUrl = deepLinkData.getQueryParameter("url");
                    if (pushUrl != null && pushUrl.length() > 0 && webView != null) {
                        Logger.d(LoggerTags.TAG_DEEP_LINK_PUSH, "PUSH IO URL received-->" + pushUrl);
                        callFromOutsideApp(pushUrl);
                        intent.setData(null);
                        return;
                    }

                    // A Branch link stored while signed out is opened once and cleared.
                    if (!TextUtils.isEmpty(branchLinkToBeHandledAfterLogin)) {
                        callFromOutsideApp(branchLinkToBeHandledAfterLogin);
                        branchLinkToBeHandledAfterLogin = null;
                    }

                }

            }
        }
        mShortcutHelper.checkAppShortcutAction(); //Shortcuts items for App.
        // Clearing the action stops handleDeepLink from treating this intent as a VIEW again.
        intent.setAction("");
    }

    public void handlePushNotificationIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra("pushUrl")) {
            String pushUrl = intent.getStringExtra("pushUrl");
            url = pushUrl;
            if (webView != null) {
                Logger.d(LoggerTags.TAG_DEEP_LINK_PUSH, "PUSH IO URL received-->" + pushUrl);
                // Guests keep the extra on the intent so that
                // handlePushNotificationIntentAfterLogin can open it after automatic sign-in.
                if (IRPSessionUtils.isMemberLoggedIn()) {
                    callFromOutsideApp(pushUrl);
                    OmnitureUtils.trackPushNotificationClick(OmnitureUtils.getSid());
                    intent.removeExtra("pushUrl");
                } else {
                    new AutoLoginController(this).triggerAutoLogin();
                }
            }
        }
    }


    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // A pending search opens its native results once the fragments have resumed, then the flag
        // clears.
        if (showSearchFragment) {
            showSearchFragment = false;
            isFromSearchAction = true;
            showSearchResultFragment(searchString);
        }
    }

    @Override
    protected void onDestroy() {
        Logger.d(TAG_LIFECYCLE, "onDestroy()");
        // The consent SDK is released first.
        otPublishersSDK.onDestroy();
        try {
            // The progress dialog is closed before the window goes away; any failure is only
            // logged.
            if (mBaseProgressDialog != null && mBaseProgressDialog.isShowing()) {
                mBaseProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // All four receivers share one try, so a failure is logged once.
            unregisterReceiver(userInteractionReceiver);
            unregisterReceiver(ivpuReceiver);
            unregisterReceiver(eventReceiver);
            unregisterReceiver(checkTopActivity);
        } catch (Exception e) {
            Logger.e("unable to unregister receivers");
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        // The session cookie is saved for the next start, and the "tgpref" automation flag is
        // switched off.
        editor.putString("IRP_COOKIE", IRPSessionUtils.getIRPCOOKIE());
        editor.putBoolean("tgpref", false);
        editor.commit();
        Logger.i("SETTINGS", "AUTOMATION OFF");
        Util.clearVisitedPDPData(mContext);


        // The static bootstrap flag resets so the next instance bootstraps again.
        bootStrapFinished = false;
        if (webView != null) {
            // The web view is detached from the drawer layout and emptied before it is destroyed.
            DrawerLayout dl = findViewById(R.id.drawer_layout);
            dl.removeView(webView);
            webView.setFocusable(true);
            webView.removeAllViews();
            webView.clearHistory();
            webView.destroy();
        }

        super.onDestroy();
        locationUpdater.quitLocationListener();

        // The welcome acceptance is cleared after super.onDestroy.
        removeWelcomePageSettings();
//Stop listening for login status changes
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLoginBroadcastReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        // The beacon service is stopped last.
        SearsBeaconProxyManager.getInstance(getApplication()).getBeaconProxyManager().stopBeaconService();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the web history that onCreate restores when recreated.
        webView.saveState(outState);

    }


    @Override
    public void onBackPressed() {
        // While the offline empty state is showing, Back does nothing; otherwise an open drawer
        // closes before normal Back handling.
        if (emptyStateView.getVisibility() != View.VISIBLE) {
            if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                mDrawerLayout.closeDrawer(GravityCompat.START);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void startHomeLoad() {

        // Rebuilds the native home screen when the web app asks for it.
        initHomeScreen();

    }

    @Override
    public void cartCountReceived(String result) {
        Logger.i("ACTIVITY RECEIVED EVENT", "cartCountReceived: " + result);
        cCount = result;
        if (result != null) {
            // "0", "undefined" and an empty string hide the bubble; any other count is shown, and
            // a null result changes nothing.
            if (result.equalsIgnoreCase("0") || result.equalsIgnoreCase("undefined") || result.equalsIgnoreCase("")) {
                Logger.i("TEST", "CARTCOUNT RETURNED IS 0");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cartCount.setVisibility(View.GONE);

                    }
                });

            } else {
                Logger.i("ACTIVITY RECEIVED EVENT", "set bubble to visible");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cartCount.setVisibility(View.VISIBLE);
                        cartCount.setText(cCount);
                    }
                });
            }
        }
    }

    @Override
    public void notificationCountReceived(String result) {
        Logger.i("ACTIVITY RECEIVED EVENT", "notificationCountReceived from Main Base ACtivity " + result);
        nCount = result;
        // "0" and "undefined" hide the notification badge; other values show the count, when the
        // badge view exists.
        if (nCount.equalsIgnoreCase("0") || nCount.equalsIgnoreCase("undefined")) {
            Logger.i("TEST", "NotificationCount is 0 or undefined");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (notificationCount != null) {
                        notificationCount.setVisibility(View.GONE);
                    }
                }
            });

        } else {
            webViewActivity.runOnUiThread((new Runnable() {
                @Override
                public void run() {
                    if (notificationCount != null) {

                        notificationCount.setVisibility(View.VISIBLE);
                        notificationCount.setText(nCount);

                    }
                }
            }));
        }
    }

    @Override
    public void errorOccurred() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shown on the UI thread, because category errors arrive from background work.
                UpdateUIUtils.showToast(getApplicationContext(), "Error occured while retrieving categories");
            }
        });
    }

    @Override
    public void promptAppRating() {
        triggerRateApp(true);
    }


    @Override
    public void loadHome() {
        // Message 3 makes mainHandler run loadIndexUrl; home is then shown on the UI thread as
        // well.
        mainHandler.sendEmptyMessage(3);
        AndroidConstants.isHomeReloadForLogin = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showHomeContainer();
            }
        });
    }

    /**
     * Launch deeplinks inside
     *
     * @param urlString
     */
    private void callFromOutsideApp(String urlString) {
        // Routes a URL from outside the app, such as a deep link, push or Branch link, to a native
        // screen, the web view or a browser; the checks run in order and the first match wins.
        if (mWebContainer.getVisibility() == View.VISIBLE) {
            webVisibleBeforePush = true;
        }
        if (!TextUtils.isEmpty(urlString)) {
            // The sid carried in the URL is recorded before routing.
            OmnitureUtils.setSidFromUrl(urlString);
        }
        URI uri;
        try {
            // A URL that java.net.URI cannot parse is dropped without opening anything.
            uri = new URI(urlString);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Map<String, List<String>> queryMap = Util.getQueryMapFromUrl(uri.getQuery());
        Log.d("MENU_DRAWER", "callFromOutsideApp QUERY MAP: " + queryMap);
        String baseUrl = "";
        try {
            URI referenceUri = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, uri.getFragment());
            baseUrl = referenceUri.toString();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        // A home URL with no query, or with only the sid parameter, shows the home container.
        if ((queryMap == null || (queryMap.containsKey("sid") && queryMap.size() == 1)) &&
                isHomeUrl(baseUrl)) {
            webViewActivity.showHomeContainer();
            return;
        }

        // Guests go to login with origin "abandonCart", so the login result returns them to the
        // cart.
        if (isAbandonCartUrl(urlString)) {
            if (IRPSessionUtils.isMemberLoggedIn()) {
                goToCart();
            } else {
                executeProfileClicked("abandonCart", false);
            }
        } else if (urlString.contains("surprisePtsLanding") || urlString.contains(
                "/surprisePoints")) {
            if (IRPSessionUtils.isMemberLoggedIn()) {
                showSurprisePointsLandingFragment();
            } else {
                executeProfileClicked("surprisePtsLanding", false);
            }
        } else if (urlString.contains("profile/rewardsmembership")) {
            if (IRPSessionUtils.isMemberLoggedIn()) {
                showMemberRewardsLandingFragment();
            } else {
                executeProfileClicked("rewardMemberShip", false);
            }
        }
        else if (urlString.contains("promo=mysterybag")) {
            // Because these promo checks come before the ecoupons check, an ecoupons URL carrying
            // one of these promos takes this branch.
            if (!IRPSessionUtils.isMemberLoggedIn()) {
                LoginActivity.from = "mysterybag";
                executeProfileClicked("mysterybag", false);
            } else {
                showCouponDetailsFragment(null, null, null, null, "mysterybag", true, false, null, null);
            }
        }
        else if (urlString.contains("promo=freefriday")) {
            if (!IRPSessionUtils.isMemberLoggedIn()) {
                LoginActivity.from = "freefriday";
                executeProfileClicked("freefriday", false);
            } else {
                showCouponDetailsFragment(null, null, null, null, "freefriday", true, false, null, null);
            }
        }

        else if (urlString.contains("/settings") || urlString.contains("/apppreferences")) {
            // Settings and app-preference links open the push preference panel.
            goToPushSettingsScreen(this);
        } else if (urlString.contains("/softupdate")) {
            ActivityUtils.launchPlayStore(this);
        } else if (urlString.contains("forgottenpass")) {
            showLoginScreen(false, urlString);
        }
        else if (urlString.contains("/featureupdate")) {
            new NativeDialogFragment(this, "AppFeatureUpgrade")
                    .show(getSupportFragmentManager(), "AppFeatureUpgrade");
        } else if (urlString.contains("dfdm/invehicle") || urlString.contains("dfdm/inVehicle") || urlString.contains("/IVPU")) {
            if (IRPSessionUtils.isMemberLoggedIn()) {
                locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    LocationServiceAvailibility locationServiceAvailibility = new LocationServiceAvailibility(this);
                    locationServiceAvailibility.checkIfProvidersAvailable(R.string.gps_not_found_message, true);
                    ivpMenuClicked = true;
                } else {
                    onClickedIVP();
                }
            } else {
                initIVPScreen(false);
            }
        } else if (urlString.contains("/p-")) {
            // Product URLs are checked before the category rules, so a "/p-" URL always opens the
            // product page.
            dismissBaseProgressDialog();
            ProductDetailFragment.showPdpScreen(this, null, urlString, false, true, false, false);

        }
        else if (urlString.contains("b-") && (urlString.contains("tagLabel="))) {
            // The tag label is read exactly as in navigateToNativeScreen.
            dismissBaseProgressDialog();
            String tagLabel = "";
            if (urlString.contains("?")) {
                try {
                    String[] split = urlString.split("\\&");
                    for (int i = 0; i < split.length; i++) {
                        if (split[i].contains("tagLabel")) {
                            tagLabel = split[i];
                            if (tagLabel.contains("tagLabel=")) {
                                tagLabel = tagLabel.split("=")[1];
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            showSearchResultFragment(urlString, tagLabel);
        } else if (urlString.contains("/b-")) {
            //its 'b-' link - REDIRECT -> BLP landping page
            dismissBaseProgressDialog();
            final CategoryHelper categoryHelper = new CategoryHelper();
            CategoryHelper.shouldREdirectToBLP(this, urlString, "");
        } else if (urlString.contains("promos/ecoupons")) {
            // Coupon links hide the app message and open the coupon center.
            dismissBaseProgressDialog();
            hideAppMessage();
            if (urlString.contains("promo=freefriday")) {
                showCouponDetailsFragment(null, null, null, null, "freefriday", true, false, null, null);
            } else if (urlString.contains("promo=mysterybag")) {
                showCouponDetailsFragment(null, null, null, null, "mysterybag", true, false, null, null);
            }
            else {
                dismissBaseProgressDialog();
                showCouponCenterFragment();
            }
        } else if (urlString.contains("browseTab")) {

            // Tab names in the URL open the matching native tab.
            BrowseLandingFragment.showFragment(this);

        } else if (urlString.contains("savingsTab")) {
            hideAppMessage();
            displaySavingsPage();
        } else if (urlString.contains("cart#/cart")) {
            hideAppMessage();
            goToCart();
        } else if (urlString.contains("layaway")) {
            showLayawayLandingFragment();

        } else if (urlString.contains("search=")) {
            dismissBaseProgressDialog();
            Logger.d(LoggerTags.TAG_REROUTE, "route is search show native search page");
            String searchTerm = "";
            if (urlString.indexOf("?", urlString.indexOf("=")) != -1)
                searchTerm = urlString.substring(urlString.indexOf("=") + 1, urlString.indexOf("?", urlString.indexOf("=")));
            else
                searchTerm = urlString.substring(urlString.indexOf("=") + 1);
            showSearchResultFragment(searchTerm, urlString);
        } else if (urlString.contains("/tag?")) {
            dismissBaseProgressDialog();
            String tagLabel = "";
            if (urlString.contains("?")) {
                try {
                    // The text after the '?' loses its first two characters to give the label, as
                    // for tag routes in navigateToNativeScreen.
                    String baseUrl1 = urlString.split("\\?")[0];
                    String param = urlString.split("\\?")[1];
                    tagLabel = param.substring(2, param.length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            showSearchResultFragment(urlString, tagLabel);
        } else if (urlString.contains("showYourLists")) {
            ManageListsFragment.showManageListsFragment(this, null, "Menu");
        }
        else if (urlString.contains("/login")) {
            // Everything after the first "from=" becomes the origin; "appintroscreen" also marks
            // the login as native.
            if (urlString.contains("from=")) {
                String fromValue = urlString.split("from=")[1];
                if ("appintroscreen".equalsIgnoreCase(fromValue)) {
                    AndroidConstants.isLoginFromNative = true;
                }
                executeProfileClicked(fromValue, false);
            } else {
                executeProfileClicked(false);
            }
        } else if (urlString.contains("/register")) {
            if (urlString.contains("from=")) {
                // Register links pass their origin the same way but open the register screen.
                executeProfileClicked(urlString.split("from=")[1], true);
            } else {
                executeProfileClicked(true);
            }
        } else if (urlString.contains("/alertsTab")) {
            goToL2MemberMessaging();
        } else if (!urlString.contains("brand-one.app.example") && !urlString.contains("brand-two.app.example")) {
            // App links are ignored; a page of the site (the host of RoutingConstants.INDEX) is loaded in the web view,
            // any other URL goes to the browser, away from the web view's JavaScript bridge.
            Logger.d(LoggerTags.TAG_DEEP_LINK_PUSH, "Not Home URL,so respective url loaded" + urlString);
            if (("https".equalsIgnoreCase(uri.getScheme()) || "http".equalsIgnoreCase(uri.getScheme()))
                    && uri.getHost() != null && uri.getHost().equalsIgnoreCase(Uri.parse(RoutingConstants.INDEX).getHost())) {
                loadWebView(urlString);
            } else {
                loadWebViewFor(urlString);
            }
        }
    }

    public void loadIndexUrl() {

        // Only online with the web container showing, and not during a login reload, does this
        // switch to the native home.
        if (RestClient.isOnline(this) && mWebContainer.getVisibility() == View.VISIBLE) {
            if (!AndroidConstants.isHomeReloadForLogin)
                showHomeContainer();
        }
    }

    @Override
    public void startScan(Context context) {
        // Without camera permission it stops here; case 5 of onRequestPermissionsResult opens the
        // scanner once the permission is granted under that code.
        if (!Permissions.isGranted(this, Manifest.permission.CAMERA, 5)) {
            return;
        }
        Intent intentInnerPointCards = new Intent(this, BarcodeScanActivity.class);
        intentInnerPointCards.putExtra("RequestCode", 5);
        startActivityForResult(intentInnerPointCards, 5);
        OmnitureUtils.trackBasicPageView("scan page", "scan page", OmnitureUtils.getSid(), "");
    }

    public void startBrowse(final Context context) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // context must be a BaseActivity; the runnable is posted to the UI thread because
                // mainHandler's code 4 can arrive from the bridge.
                BrowseLandingFragment.showFragment((BaseActivity) context);
            }
        });

    }

    @Override
    public void checkLocationPermission() {
        // The default request code is REQUEST_CODE_LOCATION_PERMISSION.
        checkLocationPermission(REQUEST_CODE_LOCATION_PERMISSION);
    }

    /**
     * Returns whether location services are on; without the permission it requests it, but only
     * after the prompt preference was allowed, and returns false either way.
     */
    public boolean checkLocationPermission(int requestCode) {
        boolean gpsStatus = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            gpsStatus = checkGPSAndRequestLocation();
        } else {
            locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            int hasFineCoarseLocationPermission = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);

            if (hasFineCoarseLocationPermission == PackageManager.PERMISSION_GRANTED) {
                LocationPermission.checkNeedsDialog(this);
                gpsStatus = checkGPSAndRequestLocation();
            } else {
                if (preferences.getBoolean("permissionPrompt", false)) {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, requestCode);
                } else {
                    gpsStatus = false;
                }
            }
        }
        return gpsStatus;
    }

    private boolean checkGPSAndRequestLocation() {
        // Reports the location service state through locationUpdater.
        return locationUpdater.checkLocationService(getApplicationContext());
    }

    public void onAppLevelPushChanged(String status) {
        OmnitureUtils.setPushSettings(status);
    }

    public void onSystemLevelPushChanged(String status) {
        OmnitureUtils.setPushSettings(status);
    }

    /**
     * Maps a department name, case-insensitively, to its category URL; any other name gives null.
     */
    public static String SwitchCase3(String depart){
        String gender = null;
        if(depart.equalsIgnoreCase("APPAREL")){
            gender = " http://m.store.example/clothing-shoes-jewelry/b-1325032343?subCatView=true&isBeacon=true";
        }else if(depart.equalsIgnoreCase("APPLIANCE")){
            gender ="http://m.store.example/appliances/b-1020003?subCatView=true&isBeacon=true";
        }else if(depart.equalsIgnoreCase("FOOTWEAR")){
            gender =" http://m.store.example/clothing-shoes-jewelry/b-1325032343?subCatView=true&isBeacon=true";
        }else if(depart.equalsIgnoreCase("TOOLS")){
            gender ="http://m.store.example/tools/b-1020000?subCatView=true&isBeacon=true";
        }
        return gender;
    }

    /**
     * Writes the count under the given key with a synchronous commit.
     */
    public void numberAppLuach(String value, int initialValueSetAsZero) {
        Logger.i("MENU_DRAWER", "value for numAppLauched = " + initialValueSetAsZero);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(value, initialValueSetAsZero);
        editor.commit();
    }

    public int getNumberAppLuanch() {
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Reads the launch count, 0 when it was never stored.
        return preferences.getInt("appLaunchCount", 0);
    }

    /**
     * Taking boolean value either enable or disable.
     */
    public void setPreferenceIfShowingFeedback(String value, boolean trackCreated) {
        Logger.i("MENU_DRAWER", "setPreferenceIfShowingFeedback + " + trackCreated);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(value, trackCreated);
        editor.commit();
    }

    /**
     * To get boolean value.
     */
    public boolean isShowingFeedback() {
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The feedback prompt defaults to enabled when nothing is stored.
        return preferences.getBoolean(getString(R.string.isShowFeedback), true);
    }

    //Feedback Confirmit
    public void openDialog() {
        // Uses static views owned by InitialOfferActivity and acts only when all four exist.
        if (InitialOfferActivity.feedbackContent != null) {
            if (InitialOfferActivity.feedback_layout != null) {
                if (InitialOfferActivity.feedback_description_tv != null) {
                    if (InitialOfferActivity.feedback_second_tv != null) {
                        InitialOfferActivity.feedbackContent.setVisibility(View.VISIBLE);
                        InitialOfferActivity.feedback_layout.setBackgroundResource(R.drawable.feedback_msg_bg);
                        SpannableString ss = new SpannableString(getString(R.string.feedback_description));
                        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        InitialOfferActivity.feedback_description_tv.setText(ss);
                        InitialOfferActivity.feedback_second_tv.setVisibility(View.VISIBLE);
                        InitialOfferActivity.feedbackContent.setEnabled(true);
                    }
                }
            }
        }
    }

    /**
     * Shows the feedback message after 45 seconds when the launch count is a multiple of 4 and
     * feedback is enabled; otherwise checks the rate-app prompt after 5 seconds.
     *
     * @param numberOfApp
     */
    public void executeTheFeedbackMessage(final int numberOfApp) {

        // Example: a count of 4 with feedback enabled shows the message after 45 s; a count of 5
        // checks the rate-app prompt with false after 5 s.
        if (((numberOfApp % 4) == 0 || numberOfApp == 0) && isShowingFeedback()) {
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.i("MENU_DRAWER", "open the feedback dialog");
                    openDialog();
                }
            }, 45000);

        } else {
            Logger.i("MENU_DRAWER", "no confirmit message check rateapp");
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    triggerRateApp(false);
                }
            }, 5000);
        }
    }

    public void clearSearchFocus() {
        if (searchFragment != null) {
            searchFragment.cleanHistory();
        }
    }

    @Override
    public void loadWebView(String url) {
        // Every web load hides the app message and pauses product web views before the inherited
        // load.
        hideAppMessage();
        if (ProductDetailFragment.sRunningWebviewContainer != null
                && ProductDetailFragment.sRunningWebviewContainer.size() > 0) {
            for (WebView w : ProductDetailFragment.sRunningWebviewContainer) {
                w.onPause();
            }
        }
        super.loadWebView(url);
        // The search field collapses after every load, so searchFragment must be set, as onCreate
        // does.
        searchFragment.collapseSearchView();
    }

    public void loadWebViewFor(String redirectUrl) {
        Uri webpage = Uri.parse(redirectUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        // Opens only when some app can handle the URL; otherwise nothing happens.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    public void storeSavings() {
        displaySavingsPage();
    }

    /**
     * Example: with this fragment class already on the back stack, the stack pops back to that
     * entry; otherwise the fragment replaces the container and is pushed under its class name.
     */
    public void replaceFragment(Fragment frg) {
        String fragmentName = frg.getClass().getName();
        FragmentManager fm = getSupportFragmentManager();
        boolean fragmentPopped = fm.popBackStackImmediate(fragmentName, 0);
        FragmentTransaction ft = fm.beginTransaction();
        if (!fragmentPopped) {
            ft.replace(R.id.container_fragment, frg);
            ft.addToBackStack(fragmentName);
        }
        ft.commit();
    }

    public void hideAppMessage() {

        // When the L4 message shows, all three message containers slide up and the message is
        // marked hidden.
        if(InitialOfferActivity.mL4MsgContainer!=null && mL4MsgContainer.getVisibility() == View.VISIBLE){
            Util.slide_up(mContext, InitialOfferActivity.mL4MsgContainer);
            Util.slide_up(mContext, InitialOfferActivity.mLMsgContainer);
            Util.slide_up(mContext, InitialOfferActivity.mL1MsgContainer);
            InitialOfferActivity.showMemberMessage = false;
            Logger.d("showMemberessage","mm"+InitialOfferActivity.showMemberMessage);
        }
    }

    public void showAppMessage() {
        try {
            final Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container_fragment);
            // Outside those screen types, or when the native container is not showing, the message
            // is hidden.
            if (mContainer.getVisibility() == View.VISIBLE && currentFragment != null) {
                // The message stays on home, search and product detail screens only.
                if (!(currentFragment instanceof HomeFragment)
                        && !(currentFragment instanceof SearchListFragment)
                        && !(currentFragment instanceof SearchResultFragment)
                        && !(currentFragment instanceof ProductDetailFragment)) {
                    hideAppMessage();
                }
            } else {
                hideAppMessage();
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    public void webRedirectFromLogin(String url) {
        webView.loadUrl(url);
        // The URL, which can be a javascript: call, loads first and then the web container is
        // shown.
        showWebContainer();
    }

    public void showFeatureUpgradeDapModal()
    {
        SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(mContext);
        boolean isFeatureUpgradeShown = sharedPreferences.getBoolean("FeatureUpgradeShown",false);
        String featureUpgradeVersion = sharedPreferences.getString("FeatureUpgradeShownVersion","0.0");

        // Show the modal only if it was not shown before, the version has changed
        // and the upgrade version is known.

        if (!isFeatureUpgradeShown && !featureUpgradeVersion.equalsIgnoreCase(AppUpgradeModel.getUpgradeVersion()) && AppUpgradeModel.getUpgradeVersion() != null) {

            // Example: upgrade "78.1" against app "77.0" shows the modal, 78 > 77; "77.2" against
            // "77.0" also shows it, minors 2 > 0; when the majors are equal both versions need a
            // minor part.
            String[] upgradeVersion = AppUpgradeModel.getUpgradeVersion().split("\\.");
            String[] nativeAppVersion = MenuDrawerActivity.nativeAppVersion.split("\\.");
            // Check if the upgrade major version is higher,
            // or the major versions match and the upgrade minor version is higher
            if (((Integer.parseInt(upgradeVersion[0]) > Integer.parseInt(nativeAppVersion[0]))
                    || (Integer.parseInt(upgradeVersion[0]) == Integer.parseInt(nativeAppVersion[0])) && (Integer.parseInt(upgradeVersion[1]) > Integer.parseInt(nativeAppVersion[1])))
                    && AppUpgradeModel.getUpgradeType().equalsIgnoreCase("feature"))
            {
                // The version is recorded before the modal shows, so the same upgrade version is
                // not offered twice.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("FeatureUpgradeShown", true);
                editor.putString("FeatureUpgradeShownVersion", AppUpgradeModel.getUpgradeVersion());
                editor.commit();

                // Show the feature upgrade screen
                new NativeDialogFragment(this, "AppFeatureUpgrade").show(getSupportFragmentManager(), "AppFeatureUpgrade");
            }
        }
    }

    public void startGeofenceAndBeaconLibrary() {
        Log.e("MENU_DRAWER", "starting Beacon discovery... ");

        //Start the Beacon Discovery
        if (!SearsBeaconProxyManager.getInstance(SearsApp.getSearsApplication()).getBeaconProxyManager().isBlueSDKStarted()) {

            // Discovery starts once, tagged with the brand from AndroidConstants.STORE_NAME; any
            // other store name starts no beacon discovery.
            if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears")) {
                SearsBeaconProxyManager.getInstance(getApplication()).getBeaconProxyManager().startBeaconDiscovery(this,
                        "SEARS", "YOUR_SEARS_PROXIMITY_UUID");
            } else if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Kmart")) {
                SearsBeaconProxyManager.getInstance(getApplication()).getBeaconProxyManager().startBeaconDiscovery(this,
                        "KMART", "YOUR_KMART_PROXIMITY_UUID");
            }
        }

        //Start the Geoproximity
        setLocationMonitoring();
    }

    /**
     * Enabling the Geo proximity
     */
    private void setLocationMonitoring() {
        HashMap<String, String> configAttributes = new HashMap<>();
        // A new LocationUpdater is built here rather than reusing the field.
        LocationUpdater locationUpdater = new LocationUpdater(getApplicationContext(), this);
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Kmart")) {
            configAttributes.put("StoreName", "KMART");
        } else if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears")) {
            configAttributes.put("StoreName", "SEARS");
        }
        // The radii and store limit are passed as strings in the config map.
        configAttributes.put("GeofenceRadius", "1000");
        configAttributes.put("DfdmRadius", "100");
        configAttributes.put("DfdmMaxStores", "20");

        sears.com.location.LocationManager.setLocationMonitoring(this, null, locationUpdater, configAttributes);
    }

    // Resets the mWebPageLoading flag
    public void setmWebLoadingFalse(){
        mWebPageLoading = false ;
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Offline: remember whether the web page was showing, and show the error unless the
        // disclaimer dialog is up.
        if (!NetworkChangeReceiver.isConnected()) {
            if (mWebContainer.getVisibility() == View.VISIBLE)
                isWebPageVisible = true;
            else
                isWebPageVisible = false;

            if (getSupportFragmentManager().findFragmentByTag(FragmentsTags.DISCLAIMER_DIALOG) == null) {
                showNetworkError();
            }
        } else {
            // On reconnect, automatic sign-in starts before the error view hides.
            AutoLoginController controller = new AutoLoginController(this);
            controller.triggerAutoLogin();

            hideNetworkError();

            if (mDesiredURL != null && isWebPageVisible && !mDesiredURL.equalsIgnoreCase("blank")) {
                String currentURL = webView.getUrl();

                // A cart target is reloaded only when a cart page is also showing, through
                // goToCart; a non-cart target reloads as it is; a cart target with another page
                // showing is left alone.
                if (mDesiredURL.contains("cart") && currentURL.contains("cart")) {
                    goToCart();
                } else if (!mDesiredURL.contains("cart") || currentURL.contains("cart")) {
                    loadWebView(mDesiredURL);
                }

            } else {
                // Without a desired page to restore, the existing native screen is shown again.
                showExistingNativeScreen2();
            }
        }
    }

    @Override
    public void onDownloadComplete(DownloadCompleteStatus downloadCompleteStatus) {
    }

    @Override
    public void getUserSession(String sessionId) {

    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the activity from showing an options menu.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false leaves the item to normal handling.
        return false;
    }

    @Override
    @Deprecated
    public void clearSessionStorage(Context context) {
    }

    @Override
    public void onWebAppLoaded() {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
