/*
 * Turns an incoming beacon or push notification Intent into an app action. processNotification
 * filters by app name, copies key extras into a Bundle, then either opens the URL extra or
 * dispatches on the CASE extra. convertToNumberCase turns CASE strings into integer codes, and
 * acceptAlert switches on that code to load a page in the drawer's WebView, start another
 * activity, or record tracking. The static showingDialog flag is shared by these methods so only
 * one alert is shown at a time; while it is set, new notifications are saved through saveNotify.
 * Routed cases take their URL from the ANDROIDROUTING extra or, failing that, from the department
 * lookup in Case3.
 */
package com.android.sears.beacons;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import com.android.sears.SearsApp;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.NewLaunchNotify;
import com.android.sears.activity.SplashPendingNotify;
import com.android.sears.beacons.interfaces.BeaconSDKInterfaceService;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.utility.FetchRoute;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;

/**
 * This Class will handle the Logics for the Incoming Push Notification, and takes action accordingly.
 * It identifies the Case name from the Intent and does accordingly
 * Contains Implementation for different Cases.
 */
public class UseCaseManager {

    /**
     * Log tag used by most Log calls in this class; trackOptIn logs under a different tag.
     */
    public static String TAG = "UseCaseManager";

    /**
     * processNotification sets this to true just before an alert or direct action starts. It is
     * reset to false at the end of acceptAlert, by the alert's negative buttons, and on
     * showAlert's empty-message path. While true, processNotification queues new CASE
     * notifications instead of showing them. Being static, it is shared by every caller in the
     * process.
     */
    public static boolean showingDialog = false;

    /**
     * Request code for the opt-in splash started in acceptAlert case 1, so its result returns to
     * MenuDrawerActivity with code 4.
     */
    public static final int REQUEST_SPLASH_CLICK = 4;

    /**
     * Read by acceptAlert case 6; when null, that case loads nothing and continues into the
     * feedback case.
     */
    public static String lastVisitedProductURL;

    /**
     * Only logged here, in acceptAlert case 6.
     */
    public static String lastVisitedProduct;

    /**
     * @param Intent [Intent carrying the notification]
     * @return [returns Web Link]
     */
    public static String getRouting(Intent Intent) {
        // An explicit route in the notification wins; the department lookup is used only when this
        // extra is absent.
        String route = getDataFromIntent(Intent, "ANDROIDROUTING");

        String theDept = getDataFromIntent(Intent, "DEPARTMENT");

        // Only null triggers the fallback; an empty ANDROIDROUTING string is returned as is.
        // Example: with no ANDROIDROUTING and DEPARTMENT "Footwear", Case3 returns the route for
        // code 2.
        if (route == null)
            route = Case3(theDept);

        return route;
    }




    //! UTILITIES / HELPER METHODS


    /**
     * @param Dept [Department of The Current Case]
     * @return [Returns the Department based Link]
     */
    public static String Case3(String Dept) {

        int Case;

        // Checks run in order and match substrings of the lowercased name, so a department
        // containing both "apparel" and "tools" gets 0. Null and unmatched names also fall back to
        // 0. Example: "Kitchen Appliances" lowercases to "kitchen appliances", which contains
        // "appliance", giving 1.
        if (Dept == null)
            Case = 0;
        else if (Dept.toLowerCase().contains("apparel"))
            Case = 0;
        else if (Dept.toLowerCase().contains("appliance"))
            Case = 1;
        else if (Dept.toLowerCase().contains("footwear"))
            Case = 2;
        else if (Dept.toLowerCase().contains("tools"))
            Case = 3;
        else
            Case = 0;

        // FetchRoute.getCaseRouting turns the 0 to 3 code into the URL returned to getRouting.
        return com.android.sears.utility.FetchRoute.getCaseRouting(Case);
    }


    public static void showToast(Context c, String Message) {
        Toast.makeText(c, Message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Maps a CASE string, ignoring case, to the code acceptAlert switches on; unknown strings give
     * 0, which matches no case there. Mycase must be non-null because equalsIgnoreCase is called
     * on it.
     */
    public static int convertToNumberCase(String Mycase) {
        int CaseNo = 0;

        // The first chain covers codes 1 to 3.
        if (Mycase.equalsIgnoreCase("welcome_optin")) {
            CaseNo = 1;
        } else if (Mycase.equalsIgnoreCase("CART_REMINDER")) {
            CaseNo = 2;
        } else if (Mycase.equalsIgnoreCase("ENDLESS_AISLE") || Mycase.equalsIgnoreCase("CROSS_SELL"))
            CaseNo = 3;

        // This second chain runs separately and overwrites CaseNo whenever it matches. Example:
        // "CROSS_SELL" sets 3 above, then equals "cross_sell" ignoring case here, so the method
        // returns 10. "ENDLESS_AISLE" matches nothing here and stays 3.
        if (Mycase.equalsIgnoreCase("NEW_PRODUCT_LAUNCH"))
            CaseNo = 4;
        else if (Mycase.equalsIgnoreCase("PARTS_REMINDER"))
            CaseNo = 5;
        else if (Mycase.equalsIgnoreCase("browseHistory"))
            CaseNo = 6;
        else if (Mycase.equalsIgnoreCase("feedback"))
            CaseNo = 7;
        else if (Mycase.equalsIgnoreCase("CROSS_SELL_DEPT"))
            CaseNo = 8;
        else if (Mycase.equalsIgnoreCase("cross_sell"))
            CaseNo = 10;
        else if (Mycase.equalsIgnoreCase("cross_sell_reminder"))
            CaseNo = 11;
        else if (Mycase.equalsIgnoreCase("viewButtonWelcome"))
            CaseNo = 12;
        else if (Mycase.equalsIgnoreCase("member_coupon"))
            CaseNo = 13;

        return CaseNo;
    }

    //! REQUESTS HANDLER

    public static void acceptAlert(MenuDrawerActivity menu, Context currentAppContext, Bundle currentBundle, WebView webview, final Intent IntentMessage) {

        // Acts on a notification the user accepted, or one that processNotification sends here
        // directly. CASE must be present because equalsIgnoreCase is called on it; every caller
        // here reaches this only with a non-null CASE.
        String Mycase = getDataFromIntent(IntentMessage, "CASE");
        getDataFromIntent(IntentMessage, "masterCardEnabled");

        String notificationCase;
        // A welcome_optin for a member who has already opted in is handled as viewButtonWelcome,
        // code 12, instead of opening the opt-in splash, code 1.
        if (Mycase.equalsIgnoreCase("welcome_optin") && Utils.isMemberOptIn(SearsApp.getContext()))
            notificationCase = "viewButtonWelcome";
        else
            notificationCase = Mycase;

        String sid = getDataFromIntent(IntentMessage, "SID");
        String dept = getDataFromIntent(IntentMessage, "DEPARTMENT");
        getDataFromIntent(IntentMessage, "EVENT");
        getDataFromIntent(IntentMessage, "STORE");

        Log.e(TAG, "===================TRYING TO SAVE NOTIFICATION ============================");

        // A code with no matching case, such as 0 from an unknown CASE, does nothing but still
        // reaches the flag reset after the switch.
        switch (convertToNumberCase(notificationCase)) {

            case 1:

                /*
                 * OPEN THE SPLASH OPT-IN SCREEN
                 */
                OmnitureUtils.trackBasicPageView("Splash > Opt In Page", "Splash > Opt In Page", sid, Utils.getBtLoc(currentAppContext));
                // The splash gets the whole notification bundle and is started for a result with
                // REQUEST_SPLASH_CLICK, so MenuDrawerActivity receives its outcome.
                Intent intent = new Intent(SearsApp.getContext(), SplashPendingNotify.class);
                intent.putExtras(currentBundle);
                menu.startActivityForResult(intent,REQUEST_SPLASH_CLICK);

                break;

            case 2:
            /*
             * SHOW CART PAGE AS A WEBVIEW OVER THE CURRENT SCREEN
             */

                menu.showWebContainer();
                // The web container is shown first so the page loads over the current screen.
                String cartUrl = "";
                String cartSid = "";
                cartUrl = FetchRoute.getCart();
                // The sid is appended as a query parameter, joined with "&" if the URL already has
                // a query and with "?" otherwise. Example: a URL ending "/cart" with sid "S1"
                // becomes "/cart?sid=S1"; one ending "/cart?a=1" becomes "/cart?a=1&sid=S1". A
                // null sid is appended as the text "null".
                cartSid = (cartUrl.indexOf('?') != -1 ? "&" : "?") + "sid=" + sid;
                webview.loadUrl(cartUrl + cartSid);
                Log.d(TAG, "CART SID = " + cartUrl + cartSid);
                // Once the page is loading, BeaconSDKInterfaceService is asked for the next queued
                // item.
                chechQueue(currentAppContext);
                break;

            case 3:
            /*
             * SHOW ROUTED PAGE AS A WEBVIEW OVER THE CURRENT SCREEN
             */

                menu.showWebContainer();
                String routeUrl = "";
                String routeSid = "";
                // getRouting must return non-null here because indexOf is called on the result.
                routeUrl = getRouting(IntentMessage);
                routeSid = (routeUrl.indexOf('?') != -1 ? "&" : "?") + "sid=" + sid;
                webview.loadUrl(routeUrl + routeSid);
                Log.d(TAG, routeUrl + routeSid);
                chechQueue(currentAppContext);
                break;

            case 4:
            /*
             * SHOW A VIEW FOR NEW PRODUCT LAUNCH
             */

                Intent intentNotif = new Intent(currentAppContext, NewLaunchNotify.class);
                // FLAG_ACTIVITY_NEW_TASK is added because the activity is started from a Context
                // rather than from an Activity.
                intentNotif.putExtras(currentBundle);
                intentNotif.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                currentAppContext.startActivity(intentNotif);

                OmnitureUtils.trackBasicPageView("Splash > New Online Products", "Splash > New Online Products", sid, "");
                break;

            case 5:
            /*
             * SHOW THE PARTS REMINDER SCREEN
             */

                OmnitureUtils.trackBasicClick("Parts Reminder > clicked", sid);
                Log.d(TAG, "DWELL30 APPLIANCE");
                // Unlike case 4, setFlags replaces any earlier flags with NEW_TASK alone; the
                // screen gets the full bundle.
                Intent mIntent =  new Intent(currentAppContext, PartsReminderActivity.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent.putExtras(currentBundle);
                currentAppContext.startActivity(mIntent);
                chechQueue(currentAppContext);


                break;

            case 6:

            /*
            SHOW THE LAST VISITED PRODUCT AS A WEBVIEW
            */

                Log.d(TAG, "PRODUCT ID  - " + lastVisitedProduct);
                Log.d(TAG, "PRODUCT ID URL - " + lastVisitedProductURL);

                if (lastVisitedProductURL != null) {
                    menu.showWebContainer();
                    String lastVisitedProductSID = "";
                    // The sid is joined with the same "?" or "&" rule as the cart case.
                    lastVisitedProductSID = (lastVisitedProductURL.indexOf('?') != -1 ? "&" : "?") + "sid=" + sid;
                    webview.loadUrl(lastVisitedProductURL + lastVisitedProductSID);
                    Log.d(TAG, "BROWSE HISTORY URL - " + lastVisitedProductURL + lastVisitedProductSID);
                    chechQueue(currentAppContext);
                    break;
                }
                // no product URL: falls through to the feedback case

            case 7:
                // Also reached from case 6 when no last visited product URL is set, so both CASE
                // values can end in the feedback screen.
                OmnitureUtils.trackBasicClick(sid + " > Submit Button Clicked", "");

                // intentNotif was declared in case 4; all cases of a switch share one scope, so it
                // is reassigned here.
                intentNotif = new Intent(currentAppContext, MenuDrawerActivity.class);
                // showFeedback is passed as the string "true", not as a boolean, together with the
                // payload extra.
                intentNotif.putExtra("showFeedback", "true");
                intentNotif.putExtra("payload",getDataFromIntent(IntentMessage, "payload"));
                intentNotif.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                currentAppContext.startActivity(intentNotif);


                break;

            case 8:
            /*
             * DEPARTMENT COUPON, LAYOUT DEPENDS ON MEMBER LOGIN
            */
                OmnitureUtils.trackBasicPageView("Splash > Department Offer Page", "Splash > Department Offer Page", sid, "");
                OmnitureUtils.trackBasicClick(sid + " > Ok Button Clicked", "");
                Intent getdept = new Intent(currentAppContext, GamificationActivity.class);
                // Store name and close time come from the bundle built from the intent's extras; a
                // missing key puts a null extra.
                getdept.putExtra("STORENAME", currentBundle.getString("STORENAME"));
                getdept.putExtra("STORECLOSETIME", currentBundle.getString("STORECLOSETIME"));
                getdept.putExtra("SID", sid);
                getdept.putExtra("case", "deptCoupon");

                // Logged-in members get layout 05 and guests get 06; case 10 uses the same rule.
                if (IRPSessionUtils.isMemberLoggedIn())
                {
                    getdept.putExtra("layout","05");
                }
                else
                {
                    getdept.putExtra("layout","06");
                }

                getdept.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                currentAppContext.startActivity(getdept);



                break;

            case 9:
            /*
             * DEPARTMENT COUPON WITH LAYOUT 02
            */
                OmnitureUtils.trackBasicPageView("Splash > Department Offer Page", "Splash > Department Offer Page", sid, "");
                OmnitureUtils.trackBasicClick(sid + " > Ok Button Clicked", "");
                Intent getcross = new Intent(currentAppContext, GamificationActivity.class);
                getcross.putExtra("SID", sid);
                getcross.putExtra("STORENAME", currentBundle.getString("STORENAME"));
                getcross.putExtra("STORECLOSETIME", currentBundle.getString("STORECLOSETIME"));
                getcross.putExtra("case", "deptCoupon");
                // Unlike case 8, the layout is fixed at 02 regardless of login state.
                getcross.putExtra("layout", "02");
                getcross.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                currentAppContext.startActivity(getcross);



                break;

            case 10:
                /*
                 * CROSS-SELL COUPON, LAYOUT DEPENDS ON MEMBER LOGIN
                 */

                OmnitureUtils.trackBasicPageView("Splash > Cross Sell Page","Splash > Cross Sell Page",sid,"");
                OmnitureUtils.trackBasicClick(sid + " > Ok Button Clicked", "");

                Intent intent1 = new Intent(currentAppContext, GamificationActivity.class);
                intent1.putExtra("SID", sid);
                intent1.putExtra("case", "xsellCoupon");
                intent1.putExtra("STORENAME", currentBundle.getString("STORENAME"));
                intent1.putExtra("STORECLOSETIME", currentBundle.getString("STORECLOSETIME"));
                // The message is copied only when present. processNotification puts the payload
                // extra under this key when it exists, overriding notificationMessage.
                if(currentBundle.getString("notificationMessage") != null)
                {
                    intent1.putExtra("notificationMessage", currentBundle.getString("notificationMessage"));
                }

                if (IRPSessionUtils.isMemberLoggedIn())
                {
                    intent1.putExtra("layout","05");
                }
                else
                {
                    intent1.putExtra("layout","06");
                }
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                currentAppContext.startActivity(intent1);

                break;


            case 11:

            /*
             * CROSS-SELL COUPON WITH LAYOUT 02
            */

                OmnitureUtils.trackBasicPageView("Splash > Cross Sell Page","Splash > Cross Sell Page",sid,"");
                OmnitureUtils.trackBasicClick(sid + " > Ok Button Clicked", "");

                Intent intent2 = new Intent(currentAppContext, GamificationActivity.class);
                intent2.putExtra("SID", sid);
                intent2.putExtra("case", "xsellCoupon");
                // Fixed layout 02, as in case 9, but with the cross-sell case value.
                intent2.putExtra("layout","02");
                intent2.putExtra("STORENAME", currentBundle.getString("STORENAME"));
                intent2.putExtra("STORECLOSETIME", currentBundle.getString("STORECLOSETIME"));

                if(currentBundle.getString("notificationMessage") != null)
                {
                    intent2.putExtra("notificationMessage", currentBundle.getString("notificationMessage"));
                }

                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                currentAppContext.startActivity(intent2);

                break;


            case 12:
            /*
             * IN GROUP B STORES DISPLAY COUPON, OTHERWISE OPEN THE COUPON OR PROFILE URL
            */
                if (Utils.getStoreGroupType(SearsApp.getContext()) != null
                        && Utils.getStoreGroupType(SearsApp.getContext()).equalsIgnoreCase("B")) {

                    // Only store group "B", ignoring case, reaches here; the screen gets layout 02
                    // and no case extra.
                    Intent intent3 = new Intent(currentAppContext, GamificationActivity.class);
                    intent3.putExtra("layout", "02");
                    intent3.putExtra("STORENAME", currentBundle.getString("STORENAME"));
                    intent3.putExtra("STORECLOSETIME", currentBundle.getString("STORECLOSETIME"));
                    intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    currentAppContext.startActivity(intent3);

                } else {
                    // A null group type or any group other than B lands here.
                    Intent intent4 = new Intent(currentAppContext,MenuDrawerActivity.class);
                    String urlnotif = currentBundle.getString("url");
                    // Only URLs containing "ecoupons" or "rewardsmembership" are passed on, each
                    // with its own page-view tracking. Any other URL, or a null one, starts the
                    // drawer with no URL extra.
                    if (urlnotif != null && urlnotif.contains("ecoupons")) {
                        OmnitureUtils.trackBasicPageView("Splash > Coupon Page", "Splash > Coupon Page", null, null);
                        intent4.putExtra("URL", urlnotif);

                    } else if(urlnotif != null &&  urlnotif.contains("rewardsmembership")) {
                        OmnitureUtils.trackBasicPageView("Splash > Profile Page", "Splash > Profile Page", sid, sid + " : Beacon");
                        intent4.putExtra("URL", urlnotif);
                    }
                    // CLEAR_TOP together with SINGLE_TOP brings an existing MenuDrawerActivity
                    // forward and hands it this intent, instead of stacking a new copy.
                    intent4.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    currentAppContext.startActivity(intent4);
                }
                break;
            case 13:
            /*
             * SHOW ROUTED PAGE AS A WEBVIEW OVER THE CURRENT SCREEN
             */

                menu.showWebContainer();
                String crossellUrl = "";
                String crossellSid = "";
                // Uses the same routing and sid rule as case 3. The log line prints the department
                // route even when ANDROIDROUTING supplied the loaded URL.
                crossellUrl = getRouting(IntentMessage);
                crossellSid = (crossellUrl.indexOf('?') != -1 ? "&" : "?") + "sid=" + sid;
                webview.loadUrl(crossellUrl + crossellSid);
                Log.d(TAG, Case3(dept) + crossellSid);
                chechQueue(currentAppContext);

                break;

        }

        // Reset after every code, including ones that started another activity or matched no case,
        // so the next notification can show its alert.
        showingDialog = false;
    }


    public static void processNotification(final MenuDrawerActivity menu, String appName, Intent intent, final Context currentAppContext, final WebView drawerWebview) {
        // intent must be non-null because toString is called on it before any check.
        Logger.i("PushNotification", "New intent" + intent.toString());
        final Intent currentIntent = intent;

        // Only app names Sears and KMart, ignoring case, are handled; any other name does nothing.
        if (appName.equalsIgnoreCase("Sears") || appName.equalsIgnoreCase("KMart")) {


            Logger.e("INTENT URL", "I WORKED");

            // An intent carrying pushUrl returns here with no action, no queue check and no flag
            // change.
            if (currentIntent.hasExtra("pushUrl"))
                return;




            // A null bundle, meaning the intent has no extras, ends processing with no action.
            Bundle bundle = currentIntent.getExtras();
            if (bundle != null) {
                if (currentIntent != null && currentIntent.getStringExtra("conditionalMessage") != null) {
                    bundle.putString("conditionalMessage", currentIntent.getStringExtra("conditionalMessage"));
                }

                if (currentIntent != null && currentIntent.getStringExtra("notificationMessage") != null) {
                    bundle.putString("notificationMessage", currentIntent.getStringExtra("notificationMessage"));
                }
                // This runs after the notificationMessage copy, so a payload extra replaces
                // notificationMessage in the bundle passed on.
                if (currentIntent != null && currentIntent.getStringExtra("payload") != null)
                {
                    bundle.putString("notificationMessage", currentIntent.getStringExtra("payload"));
                }

                if (currentIntent != null && currentIntent.getStringExtra("CASE") != null) {
                    bundle.putString("CASE", currentIntent.getStringExtra("CASE"));
                }

                if (currentIntent != null && currentIntent.getStringExtra("NAME") != null) {
                    bundle.putString("NAME", currentIntent.getStringExtra("NAME"));
                }

                if (currentIntent != null && currentIntent.getStringExtra("SID") != null) {
                    bundle.putString("SID", currentIntent.getStringExtra("SID"));
                }


                Log.d(TAG, "On NEW INTENT : " + bundle);
                // URL is checked before CASE, so an intent carrying both opens the URL and never
                // dispatches its case.
                final String drawerUrl = getDataFromIntent(intent, "URL");
                final String exDwellOption = getDataFromIntent(intent, "CASE");
                final String notify = getDataFromIntent(intent, "NOTIFY");

                if (drawerUrl != null) {

                    // "pickup" is a keyword, not a link; it selects the navigation item labelled
                    // by R.string.menu_ivp.
                    if (drawerUrl.equals("pickup")) {
                        menu.selectNavigationItem(MenuDrawerActivity.sUt.strById(R.string.menu_ivp));
                    } else
                    {
                        // The page loads at once if Bluetooth is on or the member has not opted
                        // in. Only an opted-in member with Bluetooth off sees the prompt.
                        if (Utils.isBluetoothOn(SearsApp.getContext()) || !Utils.isMemberOptIn(SearsApp.getContext()))
                        {
                            menu.showWebContainer();
                            drawerWebview.loadUrl(drawerUrl);
                        }
                        else
                        {
                            // Both buttons load the same URL, and Enable also calls
                            // Utils.setBluetooth(true), so declining never blocks the page.
                            AlertDialog.Builder enableBluetooth = new AlertDialog.Builder(menu);
                            enableBluetooth.setTitle("Turn Bluetooth ON");
                            enableBluetooth.setMessage("Get the deals and points while you shop in-store.");
                            enableBluetooth.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    menu.showWebContainer();
                                    drawerWebview.loadUrl(drawerUrl);
                                    dialog.dismiss();


                                }
                            });

                            enableBluetooth.setPositiveButton("Enable", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    Utils.setBluetooth(true);
                                    menu.showWebContainer();
                                    drawerWebview.loadUrl(drawerUrl);
                                    dialog.dismiss();
                                }
                            });

                            // Not cancelable, so a back press or an outside tap cannot close it
                            // without loading the URL.
                            enableBluetooth.setCancelable(false);
                            enableBluetooth.create();
                            enableBluetooth.show();

                        }

                        Log.d(TAG, "LOAD URL ONNEWINTENT : " + drawerUrl);

                    }
                    // With URL removed, a second pass over this same intent no longer takes the
                    // URL branch.
                    currentIntent.removeExtra("URL");
                    // The queue is checked right away, even while the Bluetooth prompt may still
                    // be open.
                    chechQueue(currentAppContext);
                } else if (exDwellOption != null) {
                    // NOTIFY "notify", ignoring case, skips the showingDialog check and the alert,
                    // and acts on the case at once.
                    if("notify".equalsIgnoreCase(notify))
                    {
                        acceptAlert(menu, currentAppContext, bundle, drawerWebview, currentIntent);
                        // The intent's data URI is cleared after acting on it; the alert's buttons
                        // do the same.
                        currentIntent.setData(null);
                    }
                    else
                    {
                        // The flag is set before the alert or direct action, and later
                        // notifications are queued until something resets it.
                        if (showingDialog == false)
                        {
                            soundNotification(currentAppContext);
                            showingDialog = true;

                            // A welcome_optin from a member not yet opted in opens the splash
                            // directly through acceptAlert code 1, with no prompt.
                            if(currentIntent.getStringExtra("CASE") != null && "welcome_optin".equalsIgnoreCase(currentIntent.getStringExtra("CASE")) && !Utils.isMemberOptIn(SearsApp.getContext()))
                            {
                                acceptAlert(menu, currentAppContext, bundle, drawerWebview, currentIntent);
                                currentIntent.setData(null);
                            }
                            else
                            {
                                // "View" becomes the positive button label, except for geoExit,
                                // which showAlert relabels.
                                showAlert(menu, currentIntent, currentAppContext, "View", bundle, drawerWebview);
                            }
                        } else {
                            //PUT IN Q
                            int MSG_TYPE = 0;
                            // The whole bundle, with its copied CASE, SID and message keys, is
                            // saved with type 0.
                            saveNotify(currentAppContext, bundle, MSG_TYPE);
                        }

                    }

                }
            }

        }


    }

    /**
     * Delegates to BeaconSDKInterfaceService.TakeQueueItem. It is called after the web-page cases,
     * the parts reminder, the URL branch, alert dismissals and an empty message.
     */
    public static void chechQueue(Context currentApp) {
        BeaconSDKInterfaceService.TakeQueueItem(currentApp);
    }

    public static void saveNotify(Context currentApp, Bundle currentBundle, int MyType) {
        // processNotification saves through here while an alert is already showing.
        BeaconSDKInterfaceService.SavePushNotification(currentApp, currentBundle, MyType);
        Log.d(TAG, "Bundle added to List : " + currentBundle);
    }

    public static String getDataFromIntent(Intent i, String key) {
        // Returns null when the extra is missing or is not a String; i must be non-null.
        return i.getStringExtra(key);
    }

    /**
     * Plays the default notification sound.
     */
    public static void soundNotification(Context currentAppContext) {
        // Any exception, including one from a null Ringtone, is caught and printed, so a missing
        // sound never stops notification handling.
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(currentAppContext, notification);
            r.play();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void showAlert(final MenuDrawerActivity menu, final Intent data,
                                  final Context currentAppContext, String option,
                                  final Bundle currentBundle, final WebView drawerWebview) {
        // Built on the drawer activity because a dialog needs an activity window.
        final AlertDialog.Builder alert = new AlertDialog.Builder(menu);

        // The message comes from notificationMessage, or from payload if that is absent.
        String msg = getDataFromIntent(data, "notificationMessage");
        if(msg == null)
            msg = getDataFromIntent(data, "payload");
        // nameCase must be non-null because equalsIgnoreCase is called on it below.
        final String nameCase = getDataFromIntent(data, "CASE");
        final String name = getDataFromIntent(data, "NAME");
        final String SID = getDataFromIntent(data, "SID");
        getDataFromIntent(data, "DEPARTMENT");
        getDataFromIntent(data, "EVENT");
        getDataFromIntent(data, "STORE");

        // SEARS always gets the title "Sears". KMART uses the title extra unless Utils.isEmpty
        // reports it empty, then "Kmart". Any other app name leaves the title unset.
        if(Utils.getApplicationName().equalsIgnoreCase("SEARS"))
        {
            alert.setTitle("Sears");
        }
        else if(Utils.getApplicationName().equalsIgnoreCase("KMART"))
        {
            String notificationTitle = getDataFromIntent(data, "title");
            if(!Utils.isEmpty(notificationTitle))
                alert.setTitle(notificationTitle);
            else
                alert.setTitle("Kmart");
        }

        // feedback replaces the title set above and tracks a "Notification Shown" event before the
        // message is checked.
        if(nameCase.equalsIgnoreCase("feedback")) {
            alert.setTitle("Thanks for stopping by");
            Log.d(TAG, " - " + SID);
            trackNotification(SID);
        }

        // An absent, empty or literal "null" message shows no dialog; the else branch resets the
        // flag and checks the queue so handling moves on.
        if (msg != null && !msg.equalsIgnoreCase("") && !msg.equalsIgnoreCase("null")) {

            alert.setMessage(msg);

            // geoExit gets a "No,thanks" button, and option is replaced by "Rate it" before
            // setPositiveButton uses it below.
            if (nameCase.equalsIgnoreCase("geoExit")) {
                alert.setNegativeButton("No,thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both negative buttons clear the data URI, track the cancel, reset
                        // showingDialog and check the queue.
                        data.setData(null);
                        Log.d(TAG, "name = " + name);
                        OmnitureUtils.trackBasicClick(SID + " > Cancel Button Clicked", "");
                        showingDialog = false;
                        chechQueue(currentAppContext);
                    }
                });
                option = "Rate it";
            } else {
                alert.setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        data.setData(null);
                        Log.d(TAG, "name = " + name);
                        OmnitureUtils.trackBasicClick(SID + " > Cancel Button Clicked", "");
                        showingDialog = false;
                        chechQueue(currentAppContext);
                    }
                });
            }

            alert.setPositiveButton(option, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Accepting passes the same bundle and intent to acceptAlert, which resets
                    // showingDialog when it finishes.
                    acceptAlert(menu, currentAppContext, currentBundle, drawerWebview, data);
                    data.setData(null);
                }
            });
            // Not cancelable, so the dialog closes only through a button, and each button path
            // resets showingDialog.
            alert.setCancelable(false);
            alert.create();
            alert.show();

        } else {
            Log.e(TAG, "============= Msg is NULL ===============");
            showingDialog = false;
            chechQueue(currentAppContext);
        }
    }

    public static void trackNotification(String SID) {
        // Uses the single-argument trackBasicClick; trackNotificationBySID differs only in also
        // passing the SID.
        Log.e(TAG, SID + " > Notification Shown");
        OmnitureUtils.trackBasicClick(SID + " > Notification Shown");
    }

    public static void trackNotificationBySID(String SID) {
        Log.e(TAG, SID + " > Notification Shown");
        OmnitureUtils.trackBasicClick(SID + " > Notification Shown", SID);
    }


    public static void trackOptIn(String SID, String msg) {
        // Logs under the MENU_DRAWER tag instead of TAG and tracks "SID > msg".
        Log.e("MENU_DRAWER", SID + " > " + msg);
        OmnitureUtils.trackBasicClick(SID + " > " + msg);
    }

}
