package com.android.sears.activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import androidx.fragment.app.FragmentManager;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.BrowseLandingFragment;
import com.android.sears.corenative.fragment.FeedbackDialog;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.pdp.WebViewDialogFragment;
import com.android.sears.corenative.fragment.pdp.wishlists.ManageListsFragment;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.member_messaging.MemberMessaingAPIListener;
import com.android.sears.corenative.modals.AppSingleton;
import com.android.sears.corenative.modals.tec.member.message.Strategyitem;
import com.android.sears.corenative.receivers.NetworkChangeReceiver;
import com.android.sears.corenative.tasks.sal.logout.LogOutTask;
import com.android.sears.corenative.utils.CertonaUtil;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.android.sears.task.listener.GlobalErrorListener;
import com.android.sears.task.listener.MainWebInterfaceListener;
import com.android.sears.task.listener.NotificationCountListener;
import com.android.sears.task.listener.RouteChangeSuccessListener;
import com.android.sears.utility.ActivityUtils;
import com.android.sears.utility.FetchRoute;
import com.android.sears.utility.LocationServiceAvailibility;
import com.android.sears.utility.OmnitureUtils;
import com.android.sears.utility.StringsUtility;
import com.android.sears.webinterface.MainWebInterface;
import com.forter.mobile.fortersdk.ForterSDK;
import com.forter.mobile.fortersdk.models.TrackType;
import com.google.android.gms.common.api.GoogleApiClient;
import com.onetrust.otpublisherssdk.OTPublishersSDK;
import com.dordavia.android.R;
import java.util.ArrayList;
import java.util.Stack;

/**
 * Drawer-based activity that turns a tapped menu title into navigation, analytics tracking and
 * drawer closing. It also updates the Logout entry in the menu list when the sign-in state
 * changes.
 */
public class MenuDrawerActivity extends BaseActivity
        implements RouteChangeSuccessListener, MainWebInterfaceListener, NotificationCountListener, GlobalErrorListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        NetworkChangeReceiver.ConnectivityReceiverListener, MemberMessaingAPIListener, IRPSessionUtils.ICookieChanged,
        OTPublishersSDK.OneTrustDataDownloadListener {

    protected ListView menuListView;

    /**
     * Reset to 0 each time the menu adapter is refreshed in checkVisibilityOfLogOutInMenu.
     */
    public static int alertsCount = 0;

    /**
     * Set when the in-vehicle pickup item is tapped by a signed-in member while GPS is off.
     */
    public static boolean ivpMenuClicked = false;

    public static boolean isLogoOutClicked = false;

    /**
     * Must be assigned before selectNavigationItem runs, because every branch there looks up
     * titles through it.
     */
    public static StringsUtility sUt;

    public static String urlForOneTrust = "https://cdn.cookielaw.org/scripttemplates/otSDKStub.js";

    LocationManager locationManager;

    Context mContext;

    /**
     * Raw list of menu titles behind menuListView. The position of the Logout entry in it is
     * managed by checkVisibilityOfLogOutInMenu.
     */
    private ArrayList adapterValue;


    public ArrayList<Strategyitem> mStrategyItem;


    public String zipCode = null;

    BaseActivity webViewActivity;

    public String appName = "";

    private OTPublishersSDK otPublishersSDK;

    /**
     * Dispatches a tapped menu title. Titles are compared case-insensitively with localized string
     * resources, and the first match wins, so branch order matters. Sub-menu openers return early
     * and keep the drawer open. Every other title, including one that matches nothing, reaches the
     * end and closes the drawer.
     */
    public void selectNavigationItem(String menuItemTitle) {

        // Running product detail web views are paused before navigating away so they stop work
        // while hidden.
        if (ProductDetailFragment.sRunningWebviewContainer != null &&
                ProductDetailFragment.sRunningWebviewContainer.size() > 0)
            for (WebView webview : ProductDetailFragment.sRunningWebviewContainer) {
                // pause running product detail web views
                webview.onPause();
            }

        // Clears the main web view history 2000 ms later, after the new page has started loading.
        // mContext must reference a MenuDrawerActivity or the cast throws ClassCastException.
        final Handler handler1 = new Handler();
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {

                ((MenuDrawerActivity) mContext).webView.clearHistory();

            }
        }, 2000);
        // Stays false on the early-return sub-menu paths. It is set to true only at the end of the
        // method.
        boolean closeDrawer = false;
        if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.menu_home))) {
            AndroidConstants.isHomeReloadForLogin = true;

            OmnitureUtils.trackBasicClick("Menu > Home");
            // Home resets the back stack so it holds only the home screen record.
            NavigationHelper.backStack = new Stack<String>();
            NavigationHelper.addbackStackRecord(FragmentsTags.HOME_SREEN);
            showHomeContainer();


        } else if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.menu_browse))) {
            OmnitureUtils.trackBasicClick("Menu > Browse");
            BrowseLandingFragment.showFragment(this);


        } else if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.sub_menu_do_not_sell_my_info))) {

            OmnitureUtils.trackBasicClick("Menu > Help & Contact Us > Do Not Sell My Information");

            // The preference center opens only from the init callback, with request code 1, so it
            // never loads before the SDK is ready.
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
            // Signed-out users go straight to the IVP screen. Signed-in users first need GPS
            // enabled.
            if (!IRPSessionUtils.isMemberLoggedIn()) {
                initIVPScreen(false);
            } else {

                locationManager = (LocationManager) getApplicationContext().getSystemService(LOCATION_SERVICE);
                boolean locationGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                // With GPS off the user is prompted to enable a provider, and the request is kept
                // in ivpMenuClicked instead of opening IVP now.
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

            // This local shadows the zipCode field, which this branch leaves unchanged. A zip of
            // 60179 yields the store finder route followed by "?zipCode=60179".
            String zipCode = Util.getZipCode(this);
            loadWebView(FetchRoute.getStoreFinder() + "?zipCode=" + zipCode);
            OmnitureUtils.trackBasicClick("Menu > Services > Store Finder");

        } else if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.menu_Parts_Services))) {

            OmnitureUtils.trackBasicClick("Menu > Services > Repair Services");
            // "sears" is checked first, so an INDEX containing both names gets the Sears path. If
            // INDEX contains neither, nothing is loaded but the drawer still closes.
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

            startActivityForResult(new Intent(getApplicationContext(), SettingsActivity.class), 1);
            OmnitureUtils.trackBasicClick("Menu > Settings");


        } else if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.menu_tools_services))) {

            // Opens a nested sub-menu and returns with the drawer left open.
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

            String leasingUrl = getResources().getString(R.string.leasing_dap_url);
            loadWebView(getString(R.string.PROD_URL) + leasingUrl);
            OmnitureUtils.trackBasicClick("Menu > Services > Leasing");

        } else if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.menu_order_center))) {

            loadWebView(FetchRoute.getOrderCenter());
            OmnitureUtils.trackBasicClick("Menu > Services > Order Center");

        } else if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.menu_help_contact_us))) {

            // Same as the Services sub-menu: the drawer stays open on the nested list.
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

            // Careers opens outside the app through ACTION_VIEW instead of the in-app web view.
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
            // Goes back to the main list from a sub-menu and keeps the drawer open.
            openSubmenu(menuItemTitle);
            isDrawerHasToClose(closeDrawer);

            return;

        } else if (menuItemTitle.equalsIgnoreCase(sUt.strById(R.string.menu_logout))) {

            OmnitureUtils.trackBasicClick("Menu > Logout");
            // Marks the logout as coming from the menu before loading nativeSkipURL.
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

        // Reached by every branch that did not return early, and also when no title matched.
        closeDrawer = true;
        isDrawerHasToClose(closeDrawer);
    }

    /**
     * Opens the given URL in a web view dialog.
     */
    private void openWebViewInDialog(String url, String pageHeader) {
        // Uses the support fragment manager, with the dialog class name as its tag.
        final FragmentManager fm = getSupportFragmentManager();
        WebViewDialogFragment editNameDialogFragment = WebViewDialogFragment.newInstance(url, pageHeader, null);
        editNameDialogFragment.show(fm, WebViewDialogFragment.class.getName());
    }


    /**
     * Tries the Play Store app through the market scheme first. If no activity handles that
     * scheme, it falls back to the Play Store web page for the same package.
     */
    private void redirectToSyWApp() {
        final String appPackageName = getResources().getString(R.string.appId_syw);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }

    }

    private void redirectToRelayApp() {
        final String appPackageName = getResources().getString(R.string.appId_relay);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }

    }

    private void redirectToPersonalShoppersApp() {
        final String appPackageName = getResources().getString(R.string.appId_personalShopper);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }

    }

    private void redirectToKmartPharmacy() {
            final String appPackageName = getResources().getString(R.string.appId_kmart_pharmacy);
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
            }

    }

    /**
     * Tries the app link first in a new task. If nothing can handle it, it opens the Play Store
     * page for the Sears package.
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
     * Same pattern as redirectToSears, using the Kmart app link and package.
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
     * Signs the member out. The logout task runs asynchronously, and local session state is
     * cleared at once without waiting for it. isFromHomeScreen takes precedence. When both flags
     * are false the current screen is kept.
     */
    public void doLogout(final boolean isFromHomeScreen, boolean isFromShoppingCart) {
        LogOutTask task = new LogOutTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);

                // Refreshes the user details, and through them the Logout menu entry, once the
                // logout call completes.
                setUpUserDetails();
            }
        };

        if (BaseActivity.isOpenL3) {
            BaseActivity.isOpenL3 = false;
        }
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Captured before the session and the singleton are cleared below. It defaults to an empty
        // string, in which case logoutFlagReceived is skipped.
        final String email = sharedPreferences.getString("EMAIL", "");

        task.execute();
        ActivityUtils.clearMemberSession(this, webView);
        Util.clearVisitedPDPData(mContext);

        AppSingleton.clear();

        if (email != null && email.equalsIgnoreCase("") == false) {
            logoutFlagReceived(email);

        }

        // Clears the stored member id held by the web interface.
        MainWebInterface.sywrID = "";

        if (isFromHomeScreen) {
            removeAllFragments(true);
            initHomeScreen();

        } else if (isFromShoppingCart) {

            removeAllFragments(true);
            initHomeScreen();
            // Coming from the cart, the home screen is rebuilt and then the login screen is shown
            // on top of it.
            showLoginScreen(false, "personal_info");
        }
        // Recorded on every call, whichever screen follows.
        ForterSDK.getInstance().trackAction(TrackType.ACCOUNT_LOGOUT);
    }

    /**
     * Extends the base refresh so the Logout entry follows the sign-in state after every
     * user-details update.
     */
    @Override
    public void setUpUserDetails() {
        super.setUpUserDetails();
        checkVisibilityOfLogOutInMenu();

    }

    /**
     * Shows or hides the Logout item in the menu based on the member's sign-in state.
     */
    private void checkVisibilityOfLogOutInMenu() {
        // Strategy items are cleared on each refresh.
        if (mStrategyItem != null)
            mStrategyItem.clear();

        if (adapterValue != null)

        {
            // Nothing changes until the adapter exists, so an early call only clears the strategy
            // items.
            if (menuListView.getAdapter() != null) {
                // Logout always sits directly after App Settings. For example, with App Settings
                // at index 5, Logout is at 6. If App Settings is absent, indexOf returns -1 and
                // Logout goes to index 0.
                int logOutIndex = adapterValue.indexOf(getResources().getString(R.string.menu_app_settings));

                if (IRPSessionUtils.isMemberLoggedIn()) {
                    // The contains check prevents a second Logout entry when this runs repeatedly.
                    if (!adapterValue.contains(getString(R.string.menu_logout))) {
                        adapterValue.add(logOutIndex + 1, getString(R.string.menu_logout));
                    }


                } else {
                    // Removal is by position: it drops the entry right after App Settings, so
                    // Logout must stay in that slot.
                    if (adapterValue.contains(getString(R.string.menu_logout)))
                        adapterValue.remove(logOutIndex + 1);
                }

                // The adapter must be a BaseAdapter for this cast. The notify call redraws the
                // list after the insert or removal.
                alertsCount = 0;
                ((BaseAdapter) menuListView.getAdapter()).notifyDataSetChanged();


            }
        }
    }


}
