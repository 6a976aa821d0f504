package com.android.sears.activity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.android.sears.IVPU.IVPUHelper;
import com.android.sears.SearsApp;
import com.android.sears.adapter.LocationPrefAdapater;
import com.android.sears.adapter.MainMenuListAdapter;
import com.android.sears.adapter.NotificationPrefAdapter;
import com.android.sears.adapter.SubMenuListAdapter;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.corenative.fragment.DealsLandingFragment;
import com.android.sears.corenative.fragment.MemberMsgCenterFragment;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.UserAccountFragment;
import com.android.sears.corenative.member_messaging.MemberMessaingAPIListener;
import com.android.sears.corenative.receivers.NetworkChangeReceiver;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.login.view.LoginActivity;
import com.android.sears.login.view.LoginBaseFragment;
import com.android.sears.parser.object.LocationPrefNode;
import com.android.sears.parser.object.NotificationPrefNode;
import com.android.sears.pushnotifications.PushNotificationsUpdateTask;
import com.android.sears.scanmodule.BarcodeScanActivity;
import com.android.sears.task.listener.GlobalErrorListener;
import com.android.sears.task.listener.MainWebInterfaceListener;
import com.android.sears.task.listener.NotificationCountListener;
import com.android.sears.task.listener.RouteChangeSuccessListener;
import com.android.sears.utility.ActivityUtils;
import com.android.sears.utility.FetchRoute;
import com.android.sears.utility.ListUtils;
import com.android.sears.utility.LocationPermission;
import com.android.sears.utility.NotificationUtils;
import com.android.sears.utility.OmnitureUtils;
import com.android.sears.utility.StringsUtility;
import com.google.android.gms.common.api.GoogleApiClient;
import com.onetrust.otpublisherssdk.OTPublishersSDK;
import com.dordavia.android.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import sears.com.location.LocationUpdater;

public class MenuDrawerActivity extends BaseActivity implements
        RouteChangeSuccessListener, MainWebInterfaceListener,
        NotificationCountListener, GlobalErrorListener,
        GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener,
        NetworkChangeReceiver.ConnectivityReceiverListener,
        MemberMessaingAPIListener, IRPSessionUtils.ICookieChanged, OTPublishersSDK.OneTrustDataDownloadListener
{

    /**
     * This is static, so one value is shared by every instance of this activity.
     */
    static boolean isPushPageVisible = false;
    /**
     * This is set outside this file and consumed and cleared by the 2946 permission result.
     */
    public static boolean continueButtonClicked = false;
    public boolean clickFromDeals = false;
    public String appName = "";
    public static StringsUtility sUt;
    public static boolean isLoginCalledSecondTime = false;
    public ListView pushPreferences, locationPreferences;
    protected ListView menuListView;
    LocationUpdater locationUpdater;
    Context mContext;
    BluetoothAdapter mBluetoothAdapter;
    LocationPrefAdapater locationprefAdapter;
    BaseActivity webViewActivity;
    NotificationPrefAdapter notifAdapter;
    private String[] mainMenuListValues;
    private String[] helpMenuValues;
    private String[] toolsMenuValues;
    private String[] giftcardMenuValues;
    private String[] profileMenuValues;
    private ArrayList adapterValue;
    private SharedPreferences preferences;
    private boolean isReturningFromLocationPermissionRequest = false;
    private boolean showSearchFragment = false;
    private String searchString = "";

    private void isDrawerHasToClose(boolean close)
    {
        // false leaves the drawer as it is.
        if (close) closeDrawerWithdelay();
    }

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

        if (!dealsLandingFragment.isAdded()) {
            fragmentTransaction.replace(R.id.container_fragment,
                    dealsLandingFragment, FragmentsTags.DEALS_LANDING_SREEN);
        } else {
            // This branch runs only when an existing fragment was found by tag, so fragment is
            // non-null here. Detaching and re-attaching it rebuilds its view in place instead of
            // adding a second copy.
            fragmentTransaction.detach(fragment).attach(fragment);
        }
        // The back stack entry is added only when this screen is not already on top, so repeated
        // taps do not stack duplicate entries that Back would have to pop one by one.
        if (!isfragmentAtTopOfBackStack(fragmentManager,
                FragmentsTags.DEALS_LANDING_SREEN)) {
            fragmentTransaction
                    .addToBackStack(FragmentsTags.DEALS_LANDING_SREEN);
        }

        // This still commits if the activity state has already been saved. In that case the
        // transaction can be lost when the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
        showExistingNativeScreen();

        clickFromDeals = true;
    }

    private void launchMemberMsgCenterFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        // This screen always gets a new instance and is always pushed onto the back stack, even
        // when it is already on top.
        webViewActivity.removeAllFragments(false);
        fragmentTransaction.replace(R.id.container_fragment,
                new MemberMsgCenterFragment(),
                FragmentsTags.MEMBER_MSG_CENTER_FRAGMENT);
        fragmentTransaction
                .addToBackStack(FragmentsTags.MEMBER_MSG_CENTER_FRAGMENT);
        fragmentTransaction.commitAllowingStateLoss();
    }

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
            // This is reached only when a fragment with this tag already exists, so fragment is
            // non-null. It is rebuilt in place rather than replaced.
            fragmentTransaction.detach(fragment).attach(fragment);
        }

        // The back stack entry is pushed only if the account screen is not already on top.
        if (!isfragmentAtTopOfBackStack(fragmentManager,
                FragmentsTags.USER_ACCOUNT)) {
            fragmentTransaction.addToBackStack(FragmentsTags.USER_ACCOUNT);
        }

        fragmentTransaction.commitAllowingStateLoss();
        // INVISIBLE keeps the web container's layout space, unlike the GONE used for the settings
        // page.
        if (mWebContainer.getVisibility() == View.VISIBLE) {
            mWebContainer.setVisibility(View.INVISIBLE);
            mContainer.setVisibility(View.VISIBLE);
        }
    }

    /* handle login here */

    private void loadWebViewAfterLogin(String url) {
        getSupportFragmentManager().findFragmentByTag(FragmentsTags.LOGIN_SREEN);
        if (webView != null){
              // The destination is stored before the login route loads. Both login classes get the
              // web flag.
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
        // The body is posted to the UI thread because it changes view visibility and adapters.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // This is a static flag, shared by every instance. closeMenu() reads it to put the
                // web container back.
                isPushPageVisible = true;

                mWebContainer.setVisibility(View.GONE);
                mContainer.setVisibility(View.GONE);
                prefNotification.setVisibility(View.VISIBLE);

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
                                // 500, 501 and 502 tell apart the Bluetooth, location and
                                // app-details settings screens when their results come back.
                                startActivityForResult(intent, 502);
                            }
                        });
                            /* Location banner */
                        TextViewSansBold TBlocationBanner = (TextViewSansBold)MenuDrawerActivity.this. findViewById(R.id.location_banner_text);
                        // Only the exact value "Sears" gets blue. Any other appName, including the
                        // default empty string, gets the red colours.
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
                            // This is made visible only in the off case. In the on case the banner
                            // keeps whatever visibility the layout gave it.
                            TBlocationBanner.setVisibility(View.VISIBLE);
                            TBlocationBanner.setText(Html.fromHtml(getString(R.string.settings_off)));
                        }

                        TBlocationBanner.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 501);
                            }
                        });

                            /* Bluetooth banner */

                        View mBluetoothLayout = findViewById(R.id.BluetoothLayout);

                        // The Bluetooth banner exists only for "Sears". For other names the whole
                        // layout is hidden.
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
                                        startActivityForResult(intent, 500);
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
                        // These are called after setAdapter, so each list already holds its rows
                        // when its height is set.
                        ListUtils.setDynamicHeight(pushPreferences);
                        ListUtils.setDynamicHeight(locationPreferences);
                    }

                };
            }
        });
    }

    public void closeMenu()
    {
        closeDrawerWithdelay();
        // This runs only once per visit to the settings page. The flag is cleared before the views
        // are restored.
        if (isPushPageVisible){
        isPushPageVisible = false;
            mWebContainer.setVisibility(View.VISIBLE);
            prefNotification.setVisibility(View.GONE);
        }
    }
    private void closeDrawerWithdelay()
    {
        // The close runs about 50 ms later on a worker thread, so the caller's thread never
        // sleeps. closeDrawers itself must be posted back to the UI thread.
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
    protected void closeMenu(boolean isLoginClick)
    {
        mDrawerLayout.closeDrawers();
        // The parameter is not read. Setting the flag means the next closeMenu() call restores the
        // web container and hides the settings page.
        isPushPageVisible = true;
    }

    private void openHelpAndContactUsSubMenu(String mainMenuName)
    {
        ArrayList<String> helpMenuValuesList = null;
        // If mainMenuName matches neither name, helpMenuValuesList stays null and the submenu
        // adapter receives null.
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

    private void openToolsServicesSubMenu(String mainMenuName)
    {
        ArrayList<String> toolsMenuNameList = null;
        // The same rule applies here: a name matching neither leaves toolsMenuNameList null for
        // the submenu adapter.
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
            // The help submenu always gets one entry beyond helpMenuValues, appended last.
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

        // The main menu is always rebuilt from adapterValue, and the logout entry's visibility is
        // then rechecked.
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
        // ctx is cast to Activity, so callers must pass an Activity context. The page's search
        // hook runs before the native Search screen opens with request code 1.
        runOnUiThread(() -> {
            webView.loadUrl("javascript:androidNativeSearch();");
            Intent searchIntent = new Intent(ctx, Search.class);
            ((Activity) ctx).startActivityForResult(searchIntent, 1);
        });
    }

    public void onScanClicked(String url)
    {
        // Product URLs (those containing "/p-") open the native product screen. Every other URL,
        // including null, goes to loadWebView unchanged.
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
        // Both fields are set before onResumeFragments() is called, so the values are in place
        // when it runs.
        showSearchFragment = true;
        searchString = text;
        onResumeFragments();
    }
    public void removeWelcomePageSettings(){
        // commit() writes synchronously, so the flag is stored before this method returns.
        preferences.edit().putBoolean("welcomeAccepted", false).commit();
    }

    public void onClickedIVP()
    {
        // The orientation is set before the helper launches.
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

        // Below API 23, permissions are granted at install time. From API 23 on, nothing starts
        // unless fine location is already granted.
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

        // A cancelled request delivers an empty result array. It goes straight to the base class
        // so that grantResults[0] is never read out of range.
        if (grantResults == null || grantResults.length <= 0)
        {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // Only the first grant result is checked, so each request code is assumed to carry one
        // permission or to depend on the first one.
        switch (requestCode)
        {
            case 5:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    Intent intent = new Intent(this, BarcodeScanActivity.class);
                    startActivityForResult(intent, 5);
                    OmnitureUtils.trackBasicPageView("scan page", "scan page", OmnitureUtils.getSid(), "");
                } else
                    Toast.makeText(this, getString(R.string.camera_permission_message), Toast.LENGTH_SHORT).show();
                break;

            // Unlike 5, 6666 and 9999, this code starts the scanner with request code 5 and does
            // no tracking. A denial here is silent.
            case 2002:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    Intent i = new Intent(this, BarcodeScanActivity.class);
                    startActivityForResult(i, 5);
                }
                break;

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

            case 9999:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    Intent i = new Intent(this, BarcodeScanActivity.class);
                    startActivityForResult(i, 9999);
                    OmnitureUtils.trackBasicPageView("scan page", "scan page", OmnitureUtils.getSid(), "");
                } else
                    Toast.makeText(this, getString(R.string.camera_permission_message), Toast.LENGTH_SHORT).show();
                break;

            // 2942 starts geofencing before the dialog check. 2943 to 2945 run the dialog check
            // first and then start geofencing.
            case 2942:
                isReturningFromLocationPermissionRequest = true;
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    attemptGeofenceAndBeaconsStart();
                LocationPermission.checkNeedsDialog(this);
                break;
            case 2943:
                isReturningFromLocationPermissionRequest = true;
                LocationPermission.checkNeedsDialog(this);
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    attemptGeofenceAndBeaconsStart();
                break;
            case 2944:
                isReturningFromLocationPermissionRequest = true;
                LocationPermission.checkNeedsDialog(this);
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                attemptGeofenceAndBeaconsStart();
                break;
            case 2945:
                isReturningFromLocationPermissionRequest = true;
                LocationPermission.checkNeedsDialog(this);
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                attemptGeofenceAndBeaconsStart();
                break;
            // This is handled only when the continue button raised the request. The flag is
            // cleared afterwards so a later 2946 result is ignored. The base class is called
            // either way.
            case 2946:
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
}
