package com.android.sears.activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.akamai.botman.CYFMonitor;
import com.android.sears.adapter.LocationPrefAdapater;
import com.android.sears.adapter.MainMenuListAdapter;
import com.android.sears.adapter.NotificationPrefAdapter;
import com.android.sears.basemodule.models.DapResponseModel;
import com.android.sears.beacons.CheckTopActivity;
import com.android.sears.beacons.IvpuReceiver;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.coremodule.tasks.AppFlagsTask;
import com.android.sears.corenative.AppConfigManager;
import com.android.sears.corenative.customviews.builders.HomeViewBuilder;
import com.android.sears.corenative.fragment.SearchHeaderFragment;
import com.android.sears.corenative.fragment.ZipCodeDialogFragment;
import com.android.sears.corenative.member_messaging.MemberMessaingAPIListener;
import com.android.sears.corenative.modals.CurrentUser;
import com.android.sears.corenative.modals.tec.member.message.Strategyitem;
import com.android.sears.corenative.receivers.NetworkChangeReceiver;
import com.android.sears.corenative.shortcuts.ShortcutHelper;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.android.sears.geofence.GeofenceSampleReceiver;
import com.android.sears.helpers.InAppUpdaterHelper;
import com.android.sears.login.model.AutoLoginController;
import com.android.sears.receiver.EventReceiver;
import com.android.sears.task.listener.GlobalErrorListener;
import com.android.sears.task.listener.MainWebInterfaceListener;
import com.android.sears.task.listener.NotificationCountListener;
import com.android.sears.task.listener.RouteChangeSuccessListener;
import com.android.sears.utility.ActivityUtils;
import com.android.sears.utility.FetchRoute;
import com.android.sears.utility.GeofenceUtility;
import com.android.sears.utility.LocationUtils;
import com.android.sears.utility.OmnitureUtils;
import com.android.sears.utility.StringsUtility;
import com.android.sears.webinterface.MainWebInterface;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onetrust.otpublisherssdk.OTPublishersSDK;
import com.dordavia.android.R;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import sears.com.global.GeofenceUtils;
import sears.com.location.LocationUpdater;

/**
 * Main screen. It hosts the side menu drawer, the web view and the search header, and sets up
 * geofence, beacon, login and consent handling in onCreate.
 */
public class MenuDrawerActivity extends BaseActivity implements RouteChangeSuccessListener, MainWebInterfaceListener,
        NotificationCountListener, GlobalErrorListener, GoogleApiClient
        .ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, NetworkChangeReceiver
        .ConnectivityReceiverListener, MemberMessaingAPIListener, IRPSessionUtils.ICookieChanged,
        OTPublishersSDK.OneTrustDataDownloadListener {
    public static final String TAG = "MENU_DRAWER";
    public static final String BROADCAST = "com.android.sears.beacons.android.action.broadcast";
    /**
     * Each request code must stay distinct so permission results can be told apart: 2942 to 2946
     * here, 500 to 502 for the enable requests below, and 1 for the consent screen.
     */
    public final static int REQUEST_CODE_LOCATION_PERMISSION = 2942;
    public final static int REQUEST_CODE_LOCATION_MONITORING_PERMISSION = 2943;
    public final static int REQUEST_CODE_LOCATION_MONITORING_PERMISSION_CMD_BY_LOGIN = 2944;
    public final static int REQUEST_CODE_LOCATION_MONITORING_PERMISSION_CMD_BY_GEOFENCE_EXPIRY = 2945;
    public final static int REQUEST_CODE_LOCATION_MONITORING_PERMISSION_TRIGGER_GPS_FOR_IVP = 2946;
    /**
     * These static flags are shared by every instance of this activity and survive recreation
     * within the same process.
     */
    public static boolean webVisibleBeforePush, isFromSearchAction;
    public static boolean alertViewed;
    public static StringsUtility sUt;
    public static int alertsCount = 0;
    /**
     * Needed for Geofences
     **/
    private final static int REQUEST_ENABLE_BT = 500;
    private final static int REQUEST_ENABLE_LOCATION = 501;
    private final static int REQUEST_ENABLE_NOTIFICATION = 502;
    static Handler mainHandler;
    static boolean isPushPageVisible = false;
    /**
     * The long literal keeps the product in long arithmetic: 7 * 24 * 60 * 60 * 1000 = 604,800,000
     * ms.
     */
    static final long ONE_WEEK_IN_MILLISECOND = 7l * 24 * 60 * 60 * 1000;
    public static boolean bootStrapFinished;
    public static boolean hasGoogleServices = false;
    public static String mpuStoreID = "";
    public static boolean ivpMenuClicked = false;
    public static String nativeAppVersion;
    public static boolean isBackfromScan = false;
    public static boolean continueButtonClicked = false, isLoginCalledSecondTime = false;
    public static Integer count = 0;
    public static boolean isWebPageVisible = false;
    public static boolean isLogoOutClicked = false;
    public static boolean ifAutoLogoOutFromProfile = false;
    public static boolean mIsWebviewDelayNeeded = false;
    public static boolean mIsSearchRequestFromDeepLink = false;
    public static String urlForOneTrust = "https://cdn.cookielaw.org/scripttemplates/otSDKStub.js";
    public static String nCount, cCount;
    protected GeofenceSampleReceiver mBroadcastReceiver;
    public boolean clickFromDeals = false;
    public String zipCode = null;
    public boolean mWebPageLoading = false;
    public ListView pushPreferences, locationPreferences;
    public ProgressBar menuSpinner;
    private OTPublishersSDK otPublishersSDK;
    Context mContext;
    BaseActivity webViewActivity;
    WebSettings webSettings;
    public GoogleApiClient mGoogleApiClient;
    public SearchHeaderFragment searchFragment;
    protected IntentFilter mIntentFilter;
    Drawable navCart, navCartSelected, navMan, navManSelected, navSearch, navSearchSelected, navBell, navBellSelected;
    protected ImageView cartButton;
    protected TextView notificationCount;
    protected ListView menuListView;
    protected Drawable bell;
    public TextView cartCount;
    public ArrayList<Strategyitem> mStrategyItem;
    String url;
    CheckTopActivity checkTopActivity;
    GeofenceUtility geofenceUtility;
    int appScope = 0;
    public String appName = "";
    String apiKey = "";
    EventReceiver eventReceiver;
    IvpuReceiver ivpuReceiver;
    LocationUpdater locationUpdater;
    Bundle Extras;
    public String depart, selectedFragment, eventIntent;
    boolean enableGoogleAPI;
    public boolean isCancelIVPU = false;
    BluetoothAdapter mBluetoothAdapter;
    MainWebInterface mwi;
    public String sid, store, storeName;
    public int tCurrent, tInitial; // Variables for calculating time difference
    Handler handler2;
    LocationManager locationManager;
    NotificationPrefAdapter notifAdapter;
    LocationPrefAdapater locationprefAdapter;
    ShortcutHelper mShortcutHelper;
    NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();
    MainMenuListAdapter menuAdapter;
    private ArrayList adapterValue;
    private boolean mReturningWithResult = false;
    private String[] toolsMenuValues;
    private String[] mainMenuListValues;
    private String[] giftcardMenuValues;
    private String[] helpMenuValues;
    private String[] profileMenuValues;
    private FirebaseAnalytics mFirebaseAnalytics;
    private SharedPreferences preferences;
    private TelephonyManager telephonyManager;
    private String loginFrom;
    private String branchLinkToBeHandledAfterLogin;
    private Date resumeDate;
    private Date backgroundDate;
    private BroadcastReceiver myReceiver;
    private boolean isReturningFromLocationPermissionRequest = false;
    private String TAG_LIFECYCLE = "LifeCycle";

    private boolean showSearchFragment = false;
    private String searchString = "";
    private boolean isMember = false;
    private String urlOfAppStartedIntent;
    private InAppUpdaterHelper inAppUpdaterHelper;

    /**
     * Runs on the local "On-Login-Success" broadcast. User details are always refreshed, but the
     * session and cart reach the web view only when the intent carries a current_user.
     */
    private BroadcastReceiver mLoginBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //if user logs into android app
            setUpUserDetails();
            //set last logged in details
            CurrentUser currentUser = (CurrentUser) intent.getExtras().getSerializable("current_user");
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
            // Ids not listed here do nothing, but the drawer still closes below.
            switch (v.getId()) {
                case R.id.btn_login:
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
                    // Logged-in members open the account list. Everyone else goes to the login
                    // flow with the feedback preference set to false first.
                    if (IRPSessionUtils.isMemberLoggedIn()) {
                        launchUserAccountList();
                    } else {
                        setPreferenceIfShowingFeedback(getString(R.string.isShowFeedback), false);
                        executeProfileClicked(false);
                    }
                    OmnitureUtils.trackBasicClick("Menu > Account");
                    break;
                case R.id.reward_membership:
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
            // This runs after every click, including ids that matched no case.
            closeDrawerWithdelay();
        }
    };

    BroadcastReceiver updateUiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            "com.valtenor.bcothercats.ACTION_UPDATE_UI".equals(intent.getAction());
        }
    };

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
        // This holds only the minute within the hour, 0 to 59, so any difference taken from it
        // wraps at the top of each hour.
        tInitial = Calendar.getInstance().get(Calendar.MINUTE);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        isMember = IRPSessionUtils.isMemberLoggedIn();
        AndroidConstants.isHomeScreenVisible = true;
        Log.d(TAG, isMember + "onCreate Called" + preferences.getString("cartid", ""));
        getIntent().getBooleanExtra("startup", false);
        // The activity registers itself as the static cookie change listener. A later onCreate
        // replaces it.
        IRPSessionUtils.cookieChanged = this;
        setMenuHeaderClicks();

        //For Geofences
        String deviceId = ActivityUtils.kycCreateHashedID(this);
        String packageName = getApplicationContext().getPackageName();

        // The order of these checks matters: a package name containing both "sears" and "kmart" is
        // treated as Sears. If it contains neither, appScope stays 0, appName stays empty and
        // apiKey stays empty.
        if (packageName.contains("sears")) {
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

        // This block runs only when one of the two brands matched above, so the deep link extras,
        // depart, eventIntent and the BROADCAST receiver are all skipped for any other package
        // name.
        if (appName.equalsIgnoreCase("Sears") || appName.equalsIgnoreCase("Kmart")) {
            handler2 = new Handler();

            //Get the Bundle that was used to Start the activity including Data from DeepLink
            Extras = getIntent().getExtras();
            if (Extras != null) {
                // The launch intent goes through onNewIntent, the same path as intents delivered
                // later. This call runs before mContext, webViewActivity and sUt are assigned
                // further down, so anything it reaches must not depend on them.
                onNewIntent(getIntent());
                selectedFragment = Extras.getString("URL");

            }

            depart = getIntent().getStringExtra("DEPARTMENT");
            eventIntent = getIntent().getStringExtra("EVENT");
            final IntentFilter filter = new IntentFilter(BROADCAST);
            registerReceiver(myReceiver, filter);
        }

        // mContext must be set before mLoginBroadcastReceiver can fire, because that receiver
        // casts it to MenuDrawerActivity. Its registration at the end of onCreate keeps that
        // order.
        mContext = this;
        webViewActivity = this;
        sUt = new StringsUtility(this);

        AppConfigManager.getAppConfigManager(getApplicationContext());
        AppConfigManager.setupAppConstants(getIntent());
        //Find the App Version...
        try {
            PackageManager pm = this.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(this.getPackageName(), 0);
            nativeAppVersion = packageInfo.versionName;
            // The version code is turned into a string only for the log line.
            String version = "" + packageInfo.versionCode;
            Logger.i("TEST", "Version Number: " + nativeAppVersion + "\nVersion Code: " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        setupViews();
        initUserInteractionReceiver();

        // Start OneTrust SDK
        initOneTrustLoadBanner();

        // mainHandler is static, so each onCreate replaces the handler that other code posts to.
        // It handles codes 0 (location monitoring by login, then geofence and beacon start), 1, 3
        // and 4. Code 2 and any other value are ignored.
        mainHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        LocationUtils.setLocationMonitoring(MenuDrawerActivity.this, "requestByLogin");
                        attemptGeofenceAndBeaconsStart();
                        break;
                    case 1:
                        onClickedIVP();
                        break;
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
        this.registerReceiver(ivpuReceiver, filter2);

        //EventReceiver class initiation and and initialisation for calling the event
        eventReceiver = new EventReceiver();
        // filter2 is shared with ivpuReceiver above, so by the time eventReceiver registers it
        // holds both actions and eventReceiver also receives com.geofence.eventid. Registering a
        // separate filter would change which broadcasts eventReceiver gets.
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
        // Broadcasts that carry no category still match this filter. Any category an intent does
        // carry must be this one.
        mIntentFilter.addCategory("com.geofencelibrary" + ".CATEGORY_LOCATION_SERVICES");
        // This receiver is registered with LocalBroadcastManager, so only broadcasts sent inside
        // this app's process reach it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, mIntentFilter);
        locationUpdater = new LocationUpdater(this, webViewActivity);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // commit writes synchronously, so the hashed ID computed at the top of onCreate is stored
        // before the rest of setup continues.
        sharedPref.edit().putString("kycHashedDeviceID", deviceId).commit();

        // Allow disk and network access on the main thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        //Below code take cares for show feedback view in home page
        if (null != sharedPref) {
            setPreferenceIfShowingFeedback(getString(R.string.isShowFeedback), true);

            Logger.i(TAG, "preferences object is not null");
            Logger.i(TAG, "preferences numberAppLaunched before " + getNumberAppLuanch());

            // The launch counter goes up once for every onCreate call, not once per process start.
            // The feedback check below reads the updated count; for example, on the third call it
            // is given 3.
            numberAppLuach("numberAppLaunched", getNumberAppLuanch() + 1);
            Logger.i(TAG, "preferences numberAppLaunched after " + getNumberAppLuanch());

            executeTheFeedbackMessage(getNumberAppLuanch());
        }

        AndroidConstants.isFeedbackSubmitted = false;

        searchFragment = new SearchHeaderFragment();
        // The search header is added on every onCreate call.
        getSupportFragmentManager().beginTransaction().add(R.id.searchLayoutFragment, searchFragment).commit();

        // The client is only built here. Connecting it happens elsewhere.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }

        mShortcutHelper = new ShortcutHelper(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(mLoginBroadcastReceiver,
                new IntentFilter("On-Login-Success"));
    }

    /**
     * If a consent banner has been shown before, the stored consent is applied. Otherwise the SDK
     * is initialised and, when its data download succeeds, the preference center is started with
     * request code 1.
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

}
