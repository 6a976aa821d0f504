package com.android.sears.activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import com.android.sears.IntroScreens.activity.IntroScreenActivity;
import com.android.sears.SearsApp;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.pdp.wishlists.ListItemDetailsFragment;
import com.android.sears.corenative.helpers.CategoryHelper;
import com.android.sears.corenative.helpers.SearchHelper;
import com.android.sears.corenative.member_messaging.MemberMessaingAPIListener;
import com.android.sears.corenative.receivers.NetworkChangeReceiver;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.view.LoginActivity;
import com.android.sears.login.view.LoginBaseFragment;
import com.android.sears.scanmodule.ScanTask;
import com.android.sears.task.listener.GlobalErrorListener;
import com.android.sears.task.listener.MainWebInterfaceListener;
import com.android.sears.task.listener.NotificationCountListener;
import com.android.sears.task.listener.RouteChangeSuccessListener;
import com.android.sears.utility.ActivityUtils;
import com.android.sears.utility.OmnitureUtils;
import com.android.sears.utility.StringsUtility;
import com.android.sears.utility.UpdateUIUtils;
import com.example.beaconsupportlibrary.core.BeaconSDKService;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onetrust.otpublisherssdk.OTPublishersSDK;
import com.dordavia.android.R;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import sears.com.location.LocationUpdater;

public class MenuDrawerActivity extends BaseActivity implements RouteChangeSuccessListener,
        MainWebInterfaceListener, NotificationCountListener, GlobalErrorListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        NetworkChangeReceiver.ConnectivityReceiverListener, MemberMessaingAPIListener, IRPSessionUtils.ICookieChanged,
        OTPublishersSDK.OneTrustDataDownloadListener {

    public static StringsUtility sUt;
    public static Integer count = 0;
    private String branchLinkToBeHandledAfterLogin;
    protected ListView menuListView;
    public static boolean bootStrapFinished;
    public String storeName;
    public static boolean isBackfromScan = false;
    public static boolean isLoginCalledSecondTime = false;
    public static boolean isLogoOutClicked = false;
    public static boolean ifAutoLogoOutFromProfile = false;
    public static boolean mIsWebviewDelayNeeded = false;
    private Date backgroundDate;
    boolean enableGoogleAPI;
    private String loginFrom;
    public GoogleApiClient mGoogleApiClient;
    private SharedPreferences preferences;
    LocationUpdater locationUpdater;
    Context mContext;

    public ProgressBar menuSpinner;

    BaseActivity webViewActivity;
    NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();
    private boolean mReturningWithResult = false;
    private boolean isMember = false;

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
        mReturningWithResult = false;
    }

    private void reloadFragment(){
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container_fragment);
        FragmentTransaction fragTransaction =   getSupportFragmentManager().beginTransaction();
        fragTransaction.detach(currentFragment);
        fragTransaction.attach(currentFragment);
        fragTransaction.commitAllowingStateLoss();
    }

    private void handleScanResult(Intent data) {
        String barcodeUrl = data.getStringExtra("barcode");
        Log.i("scan", "scanning result is: " + barcodeUrl);
        if (barcodeUrl.contains("partNumber")) {
            String index = barcodeUrl.lastIndexOf("\"") + "";
            int startindex = barcodeUrl.indexOf(":", barcodeUrl.indexOf(":") + 1); //find second occurance of ":"
            String partnumber = barcodeUrl.substring(startindex + 2, Integer.valueOf(index));

            Log.i("SCAN TEST", "partNumber is: " + partnumber);
            isBackfromScan = true;
            onScanClicked(RoutingConstants.SCAN_INDEX + "/search=" + partnumber);

        } else {
            if(AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears")) {
                storeName = "Sears";
            } else {
                storeName = "Kmart";
            }
            String apiUrl = RoutingConstants.API_INDEX + RoutingConstants.API_SERVER + sUt.strById(R.string.SCAN_API) + barcodeUrl + "?storeName=" + storeName;
            if (barcodeUrl.contains("http")) {
                if (barcodeUrl.contains(storeName.toLowerCase())) {
                    isBackfromScan = true;
                    onScanClicked(barcodeUrl);
                } else {
                    displayAlertDialog();
                }
            } else {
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
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.alert_barcode_title))
                .setMessage(getResources().getString(R.string.alert_barcode_message))
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();

    }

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
                String injection = "javascript:sessionStorage.setItem('sessionId', '" + session + "');";
                injection += "sharedData.setSessionId('" + session + "');";
                webView.loadUrl(injection);
            }
        });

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
                setmWebLoadingFalse();
                dismissBaseProgressDialog();
            }
        });
    }

    @Override
    public void onRouteChangedTo(final String route) {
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
            setPreferenceIfShowingFeedback(getString(R.string.isShowFeedback), true);
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.d("Bootstarp", "Bootstrap completed");
                if(!mIsWebviewDelayNeeded && !route.equalsIgnoreCase("promos")) {
                    dismissBaseProgressDialog();
                }

                if(webView.getUrl() != null && webView.getUrl().contains("/promos/") && count == 0) {
                    navigateToNativeScreen(webView.getUrl());
                }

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
            String name = TextUtils.isEmpty(route) ? "Home Page" : route;
            name = UpdateUIUtils.switchScreenNames(name);
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.SCREEN_NAME, name);
            FirebaseAnalytics.getInstance(getApplicationContext()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
        }
    }

    public boolean navigateToNativeScreen(String route) {
        String url;
        String partNum = "";
        try {
            Logger.i("navigateToNativeScreen", route);
            Logger.i("navigateToNativeScreen", "" + IRPSessionUtils.isMemberLoggedIn());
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

                if (!isLoginCalledSecondTime) {
                    if (route.contains("login?promo=")) {
                        LoginActivity.from = url;
                    }
                    else {
                        url = prevRoute;
                    }
                    showLoginScreen(isFromWithRoute, url);
                }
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
                String searchTerm = path.contains("?") ? path.substring(path.indexOf("=") + 1, path.indexOf("?")) : path.substring(path.indexOf("=") + 1);
                showSearchResultFragment(searchTerm, route);

            } else if (route.contains("profile/sywMAX/enrolled")) {
                dismissBaseProgressDialog();
                SharedPreferences getPrefs = PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor editor = getPrefs.edit();
                editor.putString("MaxFree Active User", "YES");
                editor.apply();
            } else if (route.contains("b-") && route.contains("tagLabel=")) {
                dismissBaseProgressDialog();
                if (route.contains("?")) {
                    try {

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
                CategoryHelper ch = new CategoryHelper();
                ch.shouldREdirectToBLP(this, route, path);
            } else if (path.equals("deals") && route.contains("deals?")) {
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
                dismissBaseProgressDialog();
                ProductDetailFragment.showPdpScreen(this, null, route, false, true, false, false);
            } else if (route.contains(BUNDLE_SELECTION)) {
                String partNumber = Util.getPartNumFromBundleSelectionUrl(route);
                ProductDetailFragment.showPdpScreen(this, partNumber, route, false, false);

            } else if (route.contains("m.dordavia.com/layaway") || route.contains("m.kmart.com/layaway")) {
                showLayawayLandingFragment();
            } else if (path.contains("native/skip")) {
                showExistingNativeScreen();

            } else if (URLDecoder.decode(path, "UTF-8").contains("lists/Wish List")) {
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
        if (enableGoogleAPI)
            mGoogleApiClient.connect();

        checkAndInitBranch();

    }

    private void checkAndInitBranch(){
        Branch branch = Branch.getInstance();
        if(branch == null){
            return;
        }
        Branch.getInstance().setRequestMetadata("$adobe_visitor_id", OmnitureUtils.returnOmnTrackingId());
        branch.initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                if (error == null) {
                    Log.i("BranchIO", referringParams.toString());
                    try {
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
                            if(referringParams.has("+non_branch_link")){
                                branchLinkToBeHandledAfterLogin = referringParams.getString("+non_branch_link");
                            }else if(referringParams.has("$canonical_url")){
                                branchLinkToBeHandledAfterLogin = referringParams.getString("$canonical_url");
                            }else if(referringParams.has("+clicked_branch_link") && referringParams.getBoolean("+clicked_branch_link")){
                                showHomeContainer();
                            }
                        }
                        if (branchLinkToBeHandledAfterLogin != null && !branchLinkToBeHandledAfterLogin.isEmpty()){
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
        BeaconSDKService.onEnterBackground();
        unregisterReceiver(networkChangeReceiver);
        SearsApp.getSearsApplication().setConnectivityListener(null);
        backgroundDate = new Date();
        webView.onPause();
        SearsApp.activityPaused();

        if (Boolean.valueOf(PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getBoolean("requestLocUpdateInForeground", false))) {
            locationUpdater.quitLocationListener();
        }
        dismissBaseProgressDialog();
    }
}
