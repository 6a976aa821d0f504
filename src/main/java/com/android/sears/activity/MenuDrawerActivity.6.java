package com.android.sears.activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.android.sears.SearsApp;
import com.android.sears.beacons.BluetoothActivity;
import com.android.sears.beacons.UseCaseManager;
import com.android.sears.beacons.Utils;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.constants.NetworkUrls;
import com.android.sears.corenative.fragment.SearchHeaderFragment;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.member_messaging.MemberMessagingHelper;
import com.android.sears.corenative.member_messaging.MemberMessaingAPIListener;
import com.android.sears.corenative.receivers.NetworkChangeReceiver;
import com.android.sears.corenative.tasks.layaway.ScanLayawayListTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.corenative.utils.Util;
import com.android.sears.helpers.InAppUpdaterHelper;
import com.android.sears.login.view.LoginActivity;
import com.android.sears.login.view.LoginBaseFragment;
import com.android.sears.offers.FiveDollarOffer;
import com.android.sears.scanmodule.BarcodeScanActivity;
import com.android.sears.task.listener.GlobalErrorListener;
import com.android.sears.task.listener.MainWebInterfaceListener;
import com.android.sears.task.listener.NotificationCountListener;
import com.android.sears.task.listener.RouteChangeSuccessListener;
import com.android.sears.utility.FetchRoute;
import com.android.sears.utility.LocationServiceAvailibility;
import com.android.sears.utility.LocationUtils;
import com.android.sears.utility.OmnitureUtils;
import com.google.android.gms.common.api.GoogleApiClient;
import com.onetrust.otpublisherssdk.OTPublishersSDK;
import com.dordavia.android.R;
import java.util.List;
import java.util.Stack;
import sears.com.location.LocationUpdater;

/**
 * Activity that hosts the main drawer screen. This includes handling results returned from other
 * activities and fragments, such as login, scanning, search, location, geofence and in-app update outcomes.
 */
public class MenuDrawerActivity extends BaseActivity implements
        RouteChangeSuccessListener,
        MainWebInterfaceListener,
        NotificationCountListener,
        GlobalErrorListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        NetworkChangeReceiver.ConnectivityReceiverListener, MemberMessaingAPIListener,
        IRPSessionUtils.ICookieChanged, OTPublishersSDK.OneTrustDataDownloadListener {

    /**
     * These static fields are shared by every instance and outlive the activity within the
     * process.
     */
    public static boolean isBackfromScan = false;
    public static String mpuStoreID = "";
    public static boolean ivpMenuClicked = false;
    boolean enableGoogleAPI;
    Context mContext;
    String url;
    WebSettings webSettings;

    private String loginFrom;
    private boolean mReturningWithResult = false;
    private SharedPreferences preferences;
    LocationUpdater locationUpdater;
    private InAppUpdaterHelper inAppUpdaterHelper;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Resets the navigation back stack so home is its only record before the home container is
        // shown.
        if (requestCode == 8) {
            AndroidConstants.isHomeReloadForLogin = true;
            AndroidConstants.updateHome = true;
            NavigationHelper.backStack = new Stack<>();
            NavigationHelper.addbackStackRecord(FragmentsTags.HOME_SREEN);
            showHomeContainer();
        }

        if (requestCode == 1001) {
            if(resultCode == RESULT_OK) {
                attemptGeofenceAndBeaconsStart();
            }
        }

        if (requestCode == 4) {
            if (resultCode == RESULT_OK) {
                Log.d("REQUEST_CODE", String.valueOf(4));
                // A missing "CASE" extra yields -1, which matches no case.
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
                        storeSavings();
                        break;
                    case 2:
                        Intent intent = new Intent(this, BarcodeScanActivity.class);
                        // The scan result returns as request code 5 and is handled further down.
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
                            // The opt-in answer returns as request code 2 and is handled further
                            // down.
                            startActivityForResult(bluetoothIntent, 2);
                        }
                        break;
                }

            }
        }

        // enableGoogleAPI is only ever set to true here, and only when a provider is on and the
        // stored zip code is missing or the default. It is never reset in this method.
        if (requestCode == 100) {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                String zipCode = defaultPreferences.getString("zipcode", "");
                boolean isDefaultZipCode = defaultPreferences.getBoolean("isDefaultZipCode", false);
                // A null zip, an empty zip and a default zip all count as no zip code.
                if (zipCode == null || zipCode.equalsIgnoreCase("") || isDefaultZipCode) {
                    enableGoogleAPI = true;
                }
            }
        }

        if(requestCode == 2) {
            if (resultCode == RESULT_OK) {
                Utils.setMemberOptIn(true, getApplicationContext());
                UseCaseManager.trackOptIn(Utils.getWelcomeSid(SearsApp.getContext()) + " > RE",
                        "Accept Clicked for Opt In");
                Utils.setMemberOptIn(true, mContext);
                // As opt in successful activate Beacon message
                Utils.setBeaconMessageFlag(true, SearsApp.getContext());
                Utils.setAllSetBool(true, SearsApp.getContext());

            }
            // A cancel is split by whether "optInAccept" is present, and both branches store
            // opt-out. A cancel with no data leaves the opt-in state unchanged.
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

        // Request 1001 is handled twice. The block near the top starts geofence and beacons on
        // RESULT_OK, and this block returns early. Nothing below runs for 1001, so any further
        // handling of that code must go above this return.
        if (requestCode == 1001) {
            if (data != null) {
                List<String> qliEvents = data.getStringArrayListExtra("events");
                if (qliEvents != null && !qliEvents.isEmpty()) {
                    for (String analyticsEvent : qliEvents) {
                        Logger.i("Analytics", analyticsEvent);
                        // Each event string is loaded into the web view as a URL, in list order,
                        // before the layaway list refresh below.
                        webView.loadUrl(analyticsEvent);
                    }
                }
            }
            if (resultCode == RESULT_OK){
                webView.loadUrl("javascript:showAndRefreshLayawayList();");
            }
            return;
        }

        // This applies to every request code except 1001. An "env", "salEnv", "automation" or
        // "inStoreMode" extra in any successful result takes effect here.
        if (resultCode == RESULT_OK) {

            if (data != null) {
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
                if (data.hasExtra("automation")) {
                    String automationEnv = data.getStringExtra("automation");
                    Logger.i("SETTINGS", "RESULTS received: " + automationEnv);
                    LocationUtils.setAutomationUserAgent(webSettings, automationEnv);
                    initHomeScreen();
                }
                if (data.hasExtra("inStoreMode")) {
                    String inStoreModePref = data.getStringExtra("inStoreMode");
                    Logger.i("GEOFENCE", "RESULTS received: " + inStoreModePref);
                    Location mlocation = new Location("dummyprovider");
                    // The match is case-insensitive, so "on" also activates in-store mode.
                    if (inStoreModePref.equalsIgnoreCase("ON") && (locationUpdater != null)) {
                        mlocation.setLatitude(Util.getDefaultStoreLatitude(this));
                        mlocation.setLongitude(Util.getDefaultStoreLongitude(this));
                        SharedPreferences.Editor e1 = PreferenceManager.getDefaultSharedPreferences(this).edit();
                        e1.putBoolean("com.android.sears.geofence.KEY_FREE_SHIPPING_ALERT_SHOWN", false);
                        e1.putBoolean("geofence_status",true);
                        // The ON branch writes a fixed zip code and sets mpuStoreID alongside the
                        // default store coordinates. Keep these values consistent with each other.
                        e1.putString("zipcode","60523");
                        e1.apply();
                        mpuStoreID = "1300";
                        locationUpdater.inStoreModeActivate(mlocation);

                    } else {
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

        // Result code 55 is only logged.
        if (resultCode == 55) {
            Logger.i("TEST", "55");
        }

        // Request code 1 carries two flows told apart by result code: 6 for scan and 2 for search.
        if (requestCode == 1 && resultCode == 6) {
            // Set here and not cleared in this method.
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
                        // Only non-"search" types are tracked. A searchType of "search" or a
                        // missing searchType records no click.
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
            // Only the first SearchHeaderFragment receives the result. Without one, the activity
            // handles the scan itself.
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
            if (resultCode == RESULT_OK) {
                new ScanLayawayListTask(this, data.getStringExtra("barcode"), data);
            }
        }

        // Each of these three request codes opens push settings whatever the result code.
        if(requestCode == 500){
            goToPushSettingsScreen(this);
        }
        if(requestCode == 501){
            goToPushSettingsScreen(this);
        }
        if(requestCode == 502){
            goToPushSettingsScreen(this);
        }

        //Handle Login data
        if (requestCode == 2330 &&
                resultCode == 2331) {

            if (data != null && data.getExtras().containsKey("from")) {
                String from = data.getExtras().getString("from");
                String isLoginFromWeb = data.getExtras().getString("isLoginFromWeb");
                // A login started from IVP takes precedence over the "from" value.
                if (AndroidConstants.isLogginFromIPVU) {
                    // commit writes synchronously, so the flag is stored before the location
                    // checks run.
                    preferences.edit().putBoolean("permissionPrompt", true).commit();
                    LocationManager manager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
                    if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                        new LocationServiceAvailibility(this).checkIfProvidersAvailable(R.string.gps_not_found_message, true, true);
                        // Records that IVP was requested while both providers were off.
                        // onClickedIVP is not called in this case.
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
                        // Only recorded here. This method never reads loginFrom or
                        // mReturningWithResult back.
                        loginFrom="rewardMemberShip";
                        mReturningWithResult=true;
                    }
                    else if (from.equalsIgnoreCase(FragmentsTags.L2_MemberMessaging_DIALOG) || from.equalsIgnoreCase(FragmentsTags.L4_MemberMessaging_FRAGMENT)) {
                        new MemberMessagingHelper(this, this, "true").memberMessagingModel("2");
                    } else if (from.equalsIgnoreCase("appintroscreen")) {
                        // This local shadows the preferences field and writes to the default
                        // shared preferences instead. The first edit is applied asynchronously,
                        // the second committed synchronously.
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
                        preferences.edit().putBoolean("shouldShowIntroScreens", false).apply();
                        preferences.edit().putBoolean("permissionPrompt", true).commit();
                    } else {
                        reloadFragment();
                    }
                } else {
                    if (!TextUtils.isEmpty(isLoginFromWeb) && isLoginFromWeb.equalsIgnoreCase("true")) {
                        WebBackForwardList webHistory = webView.copyBackForwardList();
                        String historyUrl = "";
                        // historyUrl stays empty unless an entry exists just before the current
                        // one.
                        if (webHistory.getItemAtIndex(webHistory.getCurrentIndex() - 1) != null) {
                            historyUrl = webHistory.getItemAtIndex(webHistory.getCurrentIndex() - 1).getUrl();
                        }
                        Logger.d(LoggerTags.TAG_REROUTE, "<--Login called by Reroute/menu items-->");
                        if (NetworkUrls.NETWORK_ERROR.equalsIgnoreCase(webView.getUrl())) {
                            Toast.makeText(mContext, "Network error", Toast.LENGTH_SHORT).show();
                        } else if (webView.canGoBack()) {
                            if (!historyUrl.equalsIgnoreCase(NetworkUrls.NETWORK_ERROR)) {
                                // onActivityResult runs on the main thread, so this runnable runs
                                // at once, before the redirect chain below picks a target.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        webView.goBack();
                                        // While the member is still logged out, going back also
                                        // steps past captcha and login pages.
                                        if (!IRPSessionUtils.isMemberLoggedIn()) {
                                            if (webView.getUrl().contains("captcha"))
                                                webView.goBack();
                                            if (webView.getUrl().contains("login"))
                                                webView.goBack();
                                        }
                                    }
                                });
                                // Branch order matters. "promo" and the substring matches are
                                // tested first, and any other non-empty from goes to
                                // redirectToSALCart. The history-based fallbacks are reached only
                                // when from is empty.
                                if (from.equalsIgnoreCase("promo")) {
                                    Logger.i("LoginFragment", "in promo redirected to login url" + webView.getUrl());
                                    showHomeContainer();
                                } else if (from.contains("ordercenter")) {
                                    webRedirectFromLogin(from);
                                } else if (from.contains("layaway")) {
                                    webRedirectFromLogin(FetchRoute.getCart());
                                } else if (from.contains("homeregistry")) {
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
                            // With no back history the chain differs. There are no ordercenter,
                            // layaway, homeregistry or wishbook branches, "layawayCheckout" is
                            // handled on its own, and the page is not moved back first.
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
                // Login flags are cleared and the fragment is reloaded after any result that
                // carries "from", whichever branch ran. The non-web branches above may already
                // have called reloadFragment once.
                LoginActivity.isLoginFromWeb = false;
                LoginBaseFragment.isLoginFromWeb = false;
                reloadFragment();
            }
            // Cleared even when the result has no data or no "from" extra.
            LoginActivity.from = "";
        }
        //Handle Login data
        if (requestCode == 2330 &&
                resultCode == 2332 && data != null) {

            if (data.getExtras().containsKey("from")) {
                String from = data.getExtras().getString("from");
                String isLoginFromWeb = data.getExtras().getString("isLoginFromWeb");
                // The history is copied before the goBack below, so index 0 refers to the history
                // as it stood with the login page still loaded.
                WebBackForwardList webHistory = webView.copyBackForwardList();
                // Outside web login, this result only records from and the returning flag. Inside
                // web login, nothing happens once the member is logged in.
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
            // Update results are ignored when no helper exists. RESULT_FIRST_USER is treated as a
            // failed update and triggers a fresh availability check.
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
        // A cancelled immediate update is started again, and other results are ignored.
        if (requestCode == InAppUpdaterHelper.Companion.getIMMEDIATE_UPDATE_REQUEST_CODE()){
            if (inAppUpdaterHelper != null && resultCode == RESULT_CANCELED)
                inAppUpdaterHelper.restartImmediateUpdate();
        }
    }

}
