package com.android.sears.activity;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.android.sears.SearsApp;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.coremodule.models.AppUpgradeModel;
import com.android.sears.corenative.fragment.BrowseLandingFragment;
import com.android.sears.corenative.fragment.HomeFragment;
import com.android.sears.corenative.fragment.NativeDialogFragment;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.SearchHeaderFragment;
import com.android.sears.corenative.fragment.SearchListFragment;
import com.android.sears.corenative.fragment.SearchResultFragment;
import com.android.sears.corenative.fragment.pdp.wishlists.ManageListsFragment;
import com.android.sears.corenative.helpers.CategoryHelper;
import com.android.sears.corenative.member_messaging.MemberMessaingAPIListener;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.receivers.NetworkChangeReceiver;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.view.LoginActivity;
import com.android.sears.scanmodule.BarcodeScanActivity;
import com.android.sears.security.Permissions;
import com.android.sears.task.listener.GlobalErrorListener;
import com.android.sears.task.listener.MainWebInterfaceListener;
import com.android.sears.task.listener.NotificationCountListener;
import com.android.sears.task.listener.RouteChangeSuccessListener;
import com.android.sears.utility.ActivityUtils;
import com.android.sears.utility.LocationPermission;
import com.android.sears.utility.LocationServiceAvailibility;
import com.android.sears.utility.OmnitureUtils;
import com.example.beaconsupportlibrary.core.SearsBeaconProxyManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.onetrust.otpublisherssdk.OTPublishersSDK;
import com.dordavia.android.R;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import sears.com.location.LocationUpdater;

public class MenuDrawerActivity extends BaseActivity implements

        RouteChangeSuccessListener,
        MainWebInterfaceListener,
        NotificationCountListener,
        GlobalErrorListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        NetworkChangeReceiver.ConnectivityReceiverListener,
        MemberMessaingAPIListener, IRPSessionUtils.ICookieChanged, OTPublishersSDK.OneTrustDataDownloadListener {

    Context mContext;
    public static boolean webVisibleBeforePush = false;
    BaseActivity webViewActivity;
    private SharedPreferences preferences;
    public SearchHeaderFragment searchFragment;
    public boolean mWebPageLoading = false;
    public static boolean ivpMenuClicked = false;
    public static String nativeAppVersion;
    LocationManager locationManager;
    LocationUpdater locationUpdater;

    /**
     * Launch deeplinks inside
     *
     * @param urlString
     */
    private void callFromOutsideApp(String urlString) {
        if (mWebContainer.getVisibility() == View.VISIBLE) {
            webVisibleBeforePush = true;
        }
        if (!TextUtils.isEmpty(urlString)) {
            OmnitureUtils.setSidFromUrl(urlString);
        }
        URI uri;
        try {
            uri = new URI(urlString);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Map<String, String> queryMap = Util.getQueryMapFromUrl(uri.getQuery());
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
            dismissBaseProgressDialog();
            ProductDetailFragment.showPdpScreen(this, null, urlString, false, true, false, false);

        }
        else if (urlString.contains("b-") && (urlString.contains("tagLabel="))) {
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
            if (urlString.contains("?"))
                searchTerm = urlString.substring(urlString.indexOf("=") + 1, urlString.indexOf("?"));
            else
                searchTerm = urlString.substring(urlString.indexOf("=") + 1);
            showSearchResultFragment(searchTerm, urlString);
        } else if (urlString.contains("/tag?")) {
            dismissBaseProgressDialog();
            String tagLabel = "";
            if (urlString.contains("?")) {
                try {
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
                executeProfileClicked(urlString.split("from=")[1], true);
            } else {
                executeProfileClicked(true);
            }
        } else if (urlString.contains("/alertsTab")) {
            goToL2MemberMessaging();
        } else if (!urlString.contains("brand-one.app.example") && !urlString.contains("brand-two.app.example")) {
            // App links are ignored; any other URL is loaded in the web view.
            Logger.d(LoggerTags.TAG_DEEP_LINK_PUSH, "Not Home URL,so respective url loaded" + urlString);
            loadWebView(urlString);
        }
    }

    public void loadIndexUrl() {

        if (RestClient.isOnline(this) && mWebContainer.getVisibility() == View.VISIBLE) {
            if (!AndroidConstants.isHomeReloadForLogin)
                showHomeContainer();
        }
    }

    @Override
    public void startScan(Context context) {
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
                BrowseLandingFragment.showFragment((BaseActivity) context);
            }
        });

    }

    @Override
    public void checkLocationPermission() {
        int requestCode = 2942;
        checkLocationPermission(requestCode);
    }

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
        return locationUpdater.checkLocationService(getApplicationContext());
    }

    public void onAppLevelPushChanged(String status) {
        OmnitureUtils.setPushSettings(status);
    }

    public void onSystemLevelPushChanged(String status) {
        OmnitureUtils.setPushSettings(status);
    }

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

    public void numberAppLuach(String value, int initialValueSetAsZero) {
        Logger.i("MENU_DRAWER", "value for numAppLauched = " + initialValueSetAsZero);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(value, initialValueSetAsZero);
        editor.commit();
    }

    public int getNumberAppLuanch() {
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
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
        return preferences.getBoolean(getString(R.string.isShowFeedback), true);
    }

    //Feedback Confirmit
    public void openDialog() {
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
        hideAppMessage();
        if (ProductDetailFragment.sRunningWebviewContainer != null
                && ProductDetailFragment.sRunningWebviewContainer.size() > 0) {
            for (WebView w : ProductDetailFragment.sRunningWebviewContainer) {
                w.onPause();
            }
        }
        super.loadWebView(url);
        searchFragment.collapseSearchView();
    }

    public void loadWebViewFor(String redirectUrl) {
        Uri webpage = Uri.parse(redirectUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    public void storeSavings() {
        displaySavingsPage();
    }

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

            String[] upgradeVersion = AppUpgradeModel.getUpgradeVersion().split("\\.");
            String[] nativeAppVersion = MenuDrawerActivity.nativeAppVersion.split("\\.");
            // Check if the upgrade major version is higher,
            // or the major versions match and the upgrade minor version is higher
            if (((Integer.parseInt(upgradeVersion[0]) > Integer.parseInt(nativeAppVersion[0]))
                    || (Integer.parseInt(upgradeVersion[0]) == Integer.parseInt(nativeAppVersion[0])) && (Integer.parseInt(upgradeVersion[1]) > Integer.parseInt(nativeAppVersion[1])))
                    && AppUpgradeModel.getUpgradeType().equalsIgnoreCase("feature"))
            {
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
        LocationUpdater locationUpdater = new LocationUpdater(getApplicationContext(), this);
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Kmart")) {
            configAttributes.put("StoreName", "KMART");
        } else if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears")) {
            configAttributes.put("StoreName", "SEARS");
        }
        configAttributes.put("GeofenceRadius", "1000");
        configAttributes.put("DfdmRadius", "100");
        configAttributes.put("DfdmMaxStores", "20");

        sears.com.location.LocationManager.setLocationMonitoring(this, null, locationUpdater, configAttributes);
    }

    // Resets the mWebPageLoading flag
    public void setmWebLoadingFalse(){
        mWebPageLoading = false ;
    }

}
