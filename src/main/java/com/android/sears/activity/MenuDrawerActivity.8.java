package com.android.sears.activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.android.sears.SearsApp;
import com.android.sears.beacons.CheckTopActivity;
import com.android.sears.beacons.FeedbackFragment;
import com.android.sears.beacons.IvpuReceiver;
import com.android.sears.beacons.UseCaseManager;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.coremodule.tasks.AppFlagsTask;
import com.android.sears.corenative.member_messaging.MemberMessaingAPIListener;
import com.android.sears.corenative.receivers.NetworkChangeReceiver;
import com.android.sears.corenative.shortcuts.ShortcutHelper;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.corenative.utils.Util;
import com.android.sears.helpers.InAppUpdaterHelper;
import com.android.sears.login.model.AutoLoginController;
import com.android.sears.parser.VersionsParser;
import com.android.sears.receiver.EventReceiver;
import com.android.sears.task.listener.GlobalErrorListener;
import com.android.sears.task.listener.MainWebInterfaceListener;
import com.android.sears.task.listener.NotificationCountListener;
import com.android.sears.task.listener.RouteChangeSuccessListener;
import com.android.sears.utility.LocationUtils;
import com.android.sears.utility.OmnitureUtils;
import com.android.sears.utility.UpdateUIUtils;
import com.example.beaconsupportlibrary.core.BeaconSDKService;
import com.example.beaconsupportlibrary.core.SearsBeaconProxyManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.onetrust.otpublisherssdk.OTPublishersSDK;
import com.dordavia.android.R;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import sears.com.location.LocationUpdater;

public class MenuDrawerActivity extends BaseActivity implements RouteChangeSuccessListener,
        MainWebInterfaceListener, NotificationCountListener, GlobalErrorListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, NetworkChangeReceiver.ConnectivityReceiverListener, MemberMessaingAPIListener, IRPSessionUtils.ICookieChanged, OTPublishersSDK.OneTrustDataDownloadListener {

    Context mContext;
    public static boolean ivpMenuClicked = false;
    public static String cCount;
    public static String nCount;
    public TextView cartCount;
    protected TextView notificationCount;
    public int tCurrent, tInitial;
    public static boolean bootStrapFinished;
    IvpuReceiver ivpuReceiver;
    EventReceiver eventReceiver;
    CheckTopActivity checkTopActivity;
    ShortcutHelper mShortcutHelper;
    private OTPublishersSDK otPublishersSDK;
    String url;
    BaseActivity webViewActivity;
    NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();
    public static boolean mIsSearchRequestFromDeepLink = false;

    public class onResumeValidate extends AsyncTask<Object, Void, Boolean> {
        String parseUrl = RoutingConstants.API_INDEX + MenuDrawerActivity.this.getApplicationContext().getResources().getString(R.string.VERSIONS_API_URL);
        String appVersion = "77.0";
        String store;
        VersionsParser vp;

        public onResumeValidate() {
            store = MenuDrawerActivity.this.getApplicationContext().getResources().getString(R.string.store);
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
        setIntent(intent);
        if (intent.hasExtra("fromPushNotification")) {
            intent.getBooleanExtra("fromPushNotification", false);
        }
        String strSignInTarget = intent.getStringExtra("SIGNIN");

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

    @Override
    protected void onResume() {
        if (inAppUpdaterHelper != null) {
            inAppUpdaterHelper.checkAppUpdatedAppRestartPending();
        }
        BeaconSDKService.onEnterForeground();
        Intent intent = getIntent();

        attemptGeofenceAndBeaconsStart();
        handlePushNotificationIntent();
        handleDeepLink();
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        SearsApp.getSearsApplication().setConnectivityListener(this);
        webView.onResume();
        AppFlagsTask appFlagsTask = new AppFlagsTask(this);
        appFlagsTask.execute();
        if (backgroundDate != null) {
            resumeDate = new Date();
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
        tCurrent = Calendar.getInstance().get(Calendar.MINUTE);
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
        if (!isReturningFromLocationPermissionRequest && preferences.getBoolean("permissionPrompt", false)) {
            LocationUtils.setLocationMonitoring(this, null);
            attemptGeofenceAndBeaconsStart();

            long location_last_fetched_time = preferences.getLong("geofenceFetchTime", -1);
            long current_time = new GregorianCalendar().getTime().getTime();
            long difference_location = current_time - location_last_fetched_time;
            if (location_last_fetched_time != -1 && difference_location > preferences.getLong("geofenceExpiryTime", 604800000L)) {
                LocationUtils.setLocationMonitoring(this, "requestByGeofenceExpiryTime");
                attemptGeofenceAndBeaconsStart();
            }
        }
        isReturningFromLocationPermissionRequest = false;
        super.onResume();

        LocationManager locMan = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (ivpMenuClicked && locMan.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            onClickedIVP();
            ivpMenuClicked = false;
        }
    }

    public void handleDeepLink() {
        Log.d("MENU_DRAWER", "handleDeepLink: " + mIsSearchRequestFromDeepLink);
        Intent intent = getIntent();
        Logger.d(LoggerTags.TAG_DEEP_LINK_PUSH, "Intent received-->" + intent);
        String action = intent.getAction();
        if (action != null && action.equals(Intent.ACTION_VIEW)) {
            Uri deepLinkData = intent.getData();
            if (deepLinkData != null) {
                if (!deepLinkData.toString().contains("app.link")) {
                    Logger.d(LoggerTags.TAG_DEEP_LINK_PUSH, "DeepLink URL received-->" + deepLinkData.toString());
                    if (IRPSessionUtils.isMemberLoggedIn()) {
                        callFromOutsideApp(deepLinkData.toString());
                        intent.setData(null);
                    } else {
                        urlOfAppStartedIntent = deepLinkData.toString();
                        mIsSearchRequestFromDeepLink = true;
                        new AutoLoginController(this).triggerAutoLogin();
                    }
                }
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

    public void handlePushNotificationIntentAfterLogin() {
        Intent intent = getIntent();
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

                    if (!TextUtils.isEmpty(branchLinkToBeHandledAfterLogin)) {
                        callFromOutsideApp(branchLinkToBeHandledAfterLogin);
                        branchLinkToBeHandledAfterLogin = null;
                    }

                }

            }
        }
        mShortcutHelper.checkAppShortcutAction(); //Shortcuts items for App.
        intent.setAction("");
    }

    public void handlePushNotificationIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra("pushUrl")) {
            String pushUrl = intent.getStringExtra("pushUrl");
            url = pushUrl;
            if (webView != null) {
                Logger.d(LoggerTags.TAG_DEEP_LINK_PUSH, "PUSH IO URL received-->" + pushUrl);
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
        if (showSearchFragment) {
            showSearchFragment = false;
            isFromSearchAction = true;
            showSearchResultFragment(searchString);
        }
    }

    @Override
    protected void onDestroy() {
        Logger.d(TAG_LIFECYCLE, "onDestroy()");
        otPublishersSDK.onDestroy();
        try {
            if (mBaseProgressDialog != null && mBaseProgressDialog.isShowing()) {
                mBaseProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            unregisterReceiver(userInteractionReceiver);
            unregisterReceiver(ivpuReceiver);
            unregisterReceiver(eventReceiver);
            unregisterReceiver(checkTopActivity);
        } catch (Exception e) {
            Logger.e("unable to unregister receivers");
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("IRP_COOKIE", IRPSessionUtils.getIRPCOOKIE());
        editor.putBoolean("tgpref", false);
        editor.commit();
        Logger.i("SETTINGS", "AUTOMATION OFF");
        Util.clearVisitedPDPData(mContext);


        bootStrapFinished = false;
        if (webView != null) {
            DrawerLayout dl = findViewById(R.id.drawer_layout);
            dl.removeView(webView);
            webView.setFocusable(true);
            webView.removeAllViews();
            webView.clearHistory();
            webView.destroy();
        }

        super.onDestroy();
        locationUpdater.quitLocationListener();

        removeWelcomePageSettings();
//Stop listening for login status changes
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLoginBroadcastReceiver);
        SearsBeaconProxyManager.getInstance(getApplication()).getBeaconProxyManager().stopBeaconService();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        webView.saveState(outState);

    }


    @Override
    public void onBackPressed() {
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

        initHomeScreen();

    }

    @Override
    public void cartCountReceived(String result) {
        Logger.i("ACTIVITY RECEIVED EVENT", "cartCountReceived: " + result);
        cCount = result;
        if (result != null) {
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
                UpdateUIUtils.showToast(getApplicationContext(), "Error occured while retrieving categories");
            }
        });
    }

    @Override
    public void promptAppRating() {
        triggerRateApp(true);
    }

    public static boolean isBackfromScan = false;
    private Date backgroundDate;
    private Date resumeDate;
    private boolean isReturningFromLocationPermissionRequest = false;
    private String TAG_LIFECYCLE = "LifeCycle";
    static Handler mainHandler;
    private InAppUpdaterHelper inAppUpdaterHelper;
    private String urlOfAppStartedIntent;
    private SharedPreferences preferences;
    public String appName = "";
    public static boolean isFromSearchAction;
    private boolean showSearchFragment = false;
    private String searchString = "";
    private String branchLinkToBeHandledAfterLogin;


    @Override
    public void loadHome() {
        mainHandler.sendEmptyMessage(3);
        AndroidConstants.isHomeReloadForLogin = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showHomeContainer();
            }
        });
    }

    LocationUpdater locationUpdater;
}
