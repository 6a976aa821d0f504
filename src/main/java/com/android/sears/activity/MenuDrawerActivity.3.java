package com.android.sears.activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.fragment.app.FragmentTransaction;
import com.android.sears.SearsApp;
import com.android.sears.beacons.Utils;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.AppConfigManager;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.constants.NetworkUrls;
import com.android.sears.corenative.constants.TecConfig;
import com.android.sears.corenative.member_messaging.L2MemberMessagingDialogFragment;
import com.android.sears.corenative.member_messaging.MemberMessaingAPIListener;
import com.android.sears.corenative.modals.tec.member.message.Strategyitem;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.receivers.NetworkChangeReceiver;
import com.android.sears.corenative.receivers.NetworkChangeUtil;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.model.AutoLoginController;
import com.android.sears.task.listener.GlobalErrorListener;
import com.android.sears.task.listener.MainWebInterfaceListener;
import com.android.sears.task.listener.NotificationCountListener;
import com.android.sears.task.listener.RouteChangeSuccessListener;
import com.android.sears.utility.ActivityUtils;
import com.android.sears.utility.FetchRoute;
import com.android.sears.utility.OmnitureUtils;
import com.android.sears.utility.SetUpUtils;
import com.android.sears.utility.StringsUtility;
import com.android.sears.utility.Variables;
import com.android.sears.webinterface.MainWebInterface;
import com.android.sears.webinterface.WebViewClient_21;
import com.google.android.gms.common.api.GoogleApiClient;
import com.onetrust.otpublisherssdk.OTPublishersSDK;
import com.dordavia.android.R;
import java.util.ArrayList;
import java.util.Map;

public class MenuDrawerActivity extends BaseActivity implements
        RouteChangeSuccessListener, MainWebInterfaceListener,
        NotificationCountListener, GlobalErrorListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, NetworkChangeReceiver.ConnectivityReceiverListener, MemberMessaingAPIListener, IRPSessionUtils.ICookieChanged,OTPublishersSDK.OneTrustDataDownloadListener {

    public static boolean bootStrapFinished = false, alertViewed;

    public String selectedFragment;
    public String eventIntent;
    public String depart;
    public boolean mWebPageLoading = false;
    MainWebInterface mwi;

    public TextView cartCount;
    public static int alertsCount = 0;
    static Handler mainHandler;
    Context mContext;
    BaseActivity webViewActivity;
    WebSettings webSettings;
    public static StringsUtility sUt;
    public ArrayList<Strategyitem> mStrategyItem;
    String url;
    public String appName = "";
    public String sid;


    public String store;
    public String storeName;

    public void setupWebView() {
        Variables.setWebView(webView);
        MainWebInterface.ctx = this.getApplicationContext();
        mwi = new MainWebInterface(this, webView, this, this, this);
        webView.addJavascriptInterface(mwi, "AndroidHybrid");
        MainWebInterface.mHandler = mainHandler;
        webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webView.requestFocus();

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
                mWebPageLoading = false;
                dismissBaseProgressDialog();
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

                if (appName.equals("Sears")) {
                    updateWebview();
                }
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (isHomeUrl(url)) {
                    navigateToNativeScreen(url);
                    ActivityUtils.setSessionStorage(MenuDrawerActivity.this, MenuDrawerActivity.this.webView);
                    view.loadUrl(RoutingConstants.INDEX + RoutingConstants.MWEB_INIT);
                }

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
                if (AndroidConstants.GOGGLE_AD_ID != null && AndroidConstants.GOGGLE_AD_ID.length() > 1) {
                    String js = "javascript:sharedData.setItem('advertisingId','" + AndroidConstants.GOGGLE_AD_ID + "',true);";
                    webView.loadUrl(js);
                }

                if (TecConfig.getPsid() != null && TecConfig.getPsid().length() > 1) {
                    String js = "javascript:sharedData.setItem('app_pUserId','" + TecConfig.getPsid() + "',true);";
                    webView.loadUrl(js);
                }

                if (url.contains("%23")) {
                    String newurl = url.replace("%23", "#");
                    webView.loadUrl(newurl);
                }

            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                dismissBaseProgressDialog();
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Logger.e("MENU_DRAWER", "" + error.getErrorCode());
                if (error.getErrorCode() == ERROR_HOST_LOOKUP) {
                    if (!RestClient.isOnline(MenuDrawerActivity.this)) {
                        mDrawerLayout.closeDrawers();
                        appBar.setVisibility(View.GONE);
                        dismissBaseProgressDialog();
                        NetworkChangeUtil.showEmptyState(llEmptyState, btnTryAgain);
                    }
                }

            }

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

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return SetUpUtils.setUpShouldURLOverride(request.getUrl().toString(), mContext, webViewActivity);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                return SetUpUtils.setUpShouldURLOverride(url, mContext, webViewActivity);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                dismissBaseProgressDialog();
            }

        });


    }

    @Override
    public void cookieChanged() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(NetworkChangeReceiver.isConnected())
                new AutoLoginController(MenuDrawerActivity.this).
                        triggerAutoLogin();
            }
        });

    }

    private void updateWebview() {

        if (selectedFragment != null && !selectedFragment.isEmpty()) {

            if (eventIntent.equalsIgnoreCase("DWELL120")||eventIntent.equalsIgnoreCase("DWELL10")) {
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
                selectNavigationItem(sUt.strById(R.string.menu_ivp));
            } else if (selectedFragment.equals("cart")) {
                String appendSid = (FetchRoute.getCart().indexOf('?') != -1)
                        ? "&" : "?";
                appendSid = appendSid + "sid=" + sid;
                showWebContainer();
                webView.loadUrl(FetchRoute.getCart()+ appendSid);
            } else {
                webView.stopLoading();
                showWebContainer();
                webView.loadUrl(selectedFragment);
            }
            selectedFragment = null;
        }
    }


    protected void onEnvironmentChanged(String environment, String apiEnvironment) {
        AppConfigManager.getAppConfigManager(this).switchEnv(environment, apiEnvironment);
        setNativeHomeVisible();
        closeMenu();

    }

    protected void onClickedSearchAndScan() {
        Intent searchScanner = new Intent(MenuDrawerActivity.this, Search.class);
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
        AndroidConstants.isHomeReloadForLogin = true;

    }

    @Override
    public void logoutFlagReceived(final String sid) {
        Logger.i("LOGOUT", "CHANGE THE BELL ICON TO BUDDY ICON");
        AndroidConstants.isHomeReloadForLogin = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cartCount.setVisibility(View.GONE);

            }
        });

    }

    private String setCookie(String sid, String cartId) {
        String js = "javascript:" + "sharedData.setCartId('"
                + cartId + "');";
        js += "sharedData.setSessionId('" + sid + "');";
        return js;
    }

    @Override
    public void callBackStrategyItems(final ArrayList<Strategyitem> mStrategyItems) {
        this.mStrategyItem = mStrategyItems;
        int count = 0;
        if (mStrategyItems != null) {
            for (int i = 0; i < mStrategyItems.size(); i++) {
                if (mStrategyItems.get(i).getTemplateId().equalsIgnoreCase("7") ||
                        mStrategyItems.get(i).getTemplateId().equalsIgnoreCase("15") ||
                        mStrategyItems.get(i).getTemplateId().equalsIgnoreCase("17")) {

                    if (!mStrategyItems.get(i).getChilditems().isEmpty() && mStrategyItems.get(i).getChilditems().size() > 0) {
                        for (int j = 0; j < mStrategyItems.get(i).getChilditems().size(); j++) {

                            if (((Double) ((Map) mStrategyItems.get(i).getChilditems().get(j)).get("viewed")).intValue() == 0) {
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
            if (!alertViewed)
                alertsCount = count;
        }
        Variables.getMenuAdapter().notifyDataSetChanged();
    }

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

    public void goToCart() {
        String js = "javascript:sessionStorage.setItem('isExpress', 'false');";
        webView.loadUrl(js);
        Logger.i("HEADER", "Cart is clicked: going to cart url " + FetchRoute.getCart());
        loadWebView(FetchRoute.getCart());
    }
}
