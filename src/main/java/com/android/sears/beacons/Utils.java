/*
 * Static helpers for a beacon-driven in-store notification feature: they report Bluetooth and GPS
 * state, keep store details, opt-in flags, per-day notification history and a beacon-store map in
 * SharedPreferences, parse underscore-separated event ids, read cart and session values from
 * WebView cookies, and post JSON through RestClient. Event ids are split on "_" with the store
 * number first, a department or zone second and an event code third, and several methods depend on
 * that layout. Notification history and the beacon-store map are serialized with Gson and track
 * the calendar day, so entries from an earlier day are filtered out or replaced on some paths. The
 * id of the last entrance event is cached in a static field and mirrored to default preferences.
 */
package com.android.sears.beacons;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.webkit.CookieManager;

import com.android.sears.SearsApp;
import com.android.sears.beacons.models.NotificationObject;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sears.com.uxlibrary.global.BSLLogger;

/**
 * Every member is static; the only mutable static state is currentStoreEventId and the shared
 * format instance.
 */
public class Utils {


    /**
     * Relative service paths; BSL_PARTS_SERVICE and BSL_PARAMS_SERVICE hold the same path.
     */
    public static final String BSL_PARTS_SERVICE = "reminderservice/parts";
    public static final String BSL_SUPPORTED_DEPTS_SERVICE = "";
    public static final String BSL_DWELL_SERVICE = "dwellservice/dwell";
    public static final String BSL_LOGGING_SERVICE = "logservice/log";
    public static final String BSL_PARAMS_SERVICE = "reminderservice/parts";
    public static final String BSL_CONFIGURATION_SERVICE = "configuration/data";
    public static final String BSL_BROWSE_SERVICE = "browseservice/history";
    public static final String BSL_CART_SERVICE = "cartservice/cart";
    public static final String BSL_COUPON_SERVICE = "couponservice/coupons";
    public static final String BSL_COUPON_SERVICE_KMART = "couponservice/kmart/coupons";
    public static final String BSL_DWELL_SERVICE_KMART = "dwellservice/kmart/dwell";
    /**
     * OFFER_DETAILS names the preference file read and written by saveOfferType and getOfferType.
     */
    public static final String OFFER_DETAILS = "offerDetails";
    public static final String IS_NON_BEACON_STORE = "isNonBeaconStore";


    public static final String ACTION_UPDATE_UI = "com.valtenor.bcothercats.ACTION_UPDATE_UI";

    public static final String GEOFENCE_ENTER_TIME = "geofenceEnterTime";
    /**
     * ENTRY_NOTIFICATION names the preference file whose single "Notification" entry holds the
     * Gson list of notifications.
     */
    public static final String ENTRY_NOTIFICATION = "entryNotification";
    /**
     * Key in default preferences under which setCurrentStore stores the last entrance event id.
     */
    private static final String MEMBER_OPTIN_CURENT_STORE_ID = "memberOptInForCurrentStore";
    protected static final String TAG = "BeaconUtils";
    public static final String MEMBER_OPTIN_ST = "memberOptInForNotification";
    /**
     * Cache for that id; null means not yet loaded, and getCurrentStore fills it from preferences
     * on first use.
     */
    private static String currentStoreEventId = null;
    public static final String BEACON_MESSAGE_FLAG = "beaconMessageFlag";
    /**
     * 1440 minutes is 24 hours.
     */
    public static final double BEACON_EXPIRY_MINUTES = 1440.0;
    public static final String NEW_FLOW_FLAG = "newFlowFlag";
    public static final String INSTORE_MESSAGE_FLAG = "inStoreMessageFlag";
    public static final String CONFIGURATION_FILE = "configurationFile";
    private static final String BSL_BASE_URL_PROD = "https://beacon.retailer.example/beacon/services/v1/";
    private static final String CONFIG_BASE_URL_PROD = "https://beacon.retailer.example/beacon/services/v1/";
    private static final String BSL_BASE_URL_DEV = "http://beacon-stage.retailer.example:8180/beacon/services/v1/";
    private static final String CONFIG_BASE_URL_DEV = "http://beacon-stage.retailer.example:8180/beacon/services/v1/";
    public static final String sessionName = "sessionId";
    public static final String USER_AGENT = "userAgent";
    private static final String BEACON_CONFIRMIT_PROD = "https://survey.confirmit.com/wix/p3078820578.aspx?";
    private static final String BEACON_CONFIRMIT_QA = "https://survey.confirmit.com/wix/6/p3078817456.aspx?";
    /**
     * STORE_DETAILS names the preference file for store id, name, closing time, sids, department
     * and offer message.
     */
    public static final String STORE_DETAILS = "storeDetails";
    public static final String MENU_SUSPEND = "demo.app.menu.suspend";
    public static final String MENU_RESUME = "demo.app.menu.resume";
    public static final String CURRENT_DEPT = "currentDept";
    public static final String SUPPORTED_DEPTS = "supportedDepts";
    private static final String ALL_SET_BOOL = "ALL_SET_BOOL";
    /**
     * Default-preferences key for the JSON map written by saveIsBeaconStore and read by
     * getBeaconMap.
     */
    private static final String STORE_BEACON_TYPE_KEY = "BeaconStoreMap";
    private static final String STORE_BEACON_TYPE = "isBeaconStore";
    /**
     * Shared pattern of month/day/year with 24-hour time of day.
     */
    public static SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");


    /*
     * isBluetoothOn
     */
    public static boolean isBluetoothOn(Context context) {

        // getDefaultAdapter returns null on a device without Bluetooth, which is reported as off.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (mBluetoothAdapter == null) {
            return false;
        }

        if (!mBluetoothAdapter.isEnabled()) {
            return false;
        }

        return true; // BT is on
    }

    /**
     * Builds a short status string, for example "BT:ON > LN:OFF" when Bluetooth is enabled and GPS
     * is not.
     */
    public static String getBtLoc(Context context) {

        boolean bt = isBluetoothOn(context);
        boolean ln = isLocationOn(context);

        StringBuilder sb = new StringBuilder();

        if (bt) sb.append("BT:ON");
        else sb.append("BT:OFF");

        sb.append(" > ");

        if (ln) sb.append("LN:ON");
        else sb.append("LN:OFF");

        return sb.toString();
    }

    public static boolean isLocationOn(Context context) {
        // Only the GPS provider is checked, so a device with network location alone reports false.
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /*
     * setBluetooth
     */
    public static boolean setBluetooth(boolean enable) {

        // Returns false only when there is no adapter; the boolean results of enable and disable
        // are not passed back, so true does not confirm the state changed.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (mBluetoothAdapter == null) {
            return false;
        }

        if (enable) mBluetoothAdapter.enable();
        else mBluetoothAdapter.disable();

        return true;
    }

    /*
     * saveStoreDetails
     */
    public static void saveStoreDetails(Context context, String id, String storeName, String closingTime, String welcomeSid) {
        // All four values go into one edit and are written together by the single commit; each
        // getter below returns an empty string when its key is absent.
        SharedPreferences sessPrefs = context.getSharedPreferences(STORE_DETAILS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sessPrefs.edit();
        editor.putString("store", id);
        editor.putString("storeName", storeName);
        editor.putString("closingTime", closingTime);
        editor.putString("welcomeSid", welcomeSid);
        editor.commit();
    }

    public static void saveDeptGroupBC(Context context, String dept) {
        // deptName and offerMessage share the STORE_DETAILS file with the store fields, so they
        // live alongside the values from saveStoreDetails.
        SharedPreferences sessPrefs = context.getSharedPreferences(STORE_DETAILS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sessPrefs.edit();
        editor.putString("deptName", dept);
        editor.commit();
    }

    public static String getDeptGroupBC(Context context) {
        SharedPreferences sessPrefs = context.getSharedPreferences(STORE_DETAILS, Context.MODE_PRIVATE);
        return sessPrefs.getString("deptName", "");
    }

    public static void saveOfferMessageGroupBC(Context context, String offerMessage) {
        SharedPreferences sessPrefs = context.getSharedPreferences(STORE_DETAILS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sessPrefs.edit();
        editor.putString("offerMessage", offerMessage);
        editor.commit();
    }

    public static String getOfferMessageGroupBC(Context context) {
        SharedPreferences sessPrefs = context.getSharedPreferences(STORE_DETAILS, Context.MODE_PRIVATE);
        return sessPrefs.getString("offerMessage", "");
    }

    public static String getStoreGroupType(Context context) {
        SharedPreferences sessPrefs = context.getSharedPreferences(STORE_DETAILS, Context.MODE_PRIVATE);
        return sessPrefs.getString("storeGroupType", "");
    }

    public static String getStoreId(Context context) {
        SharedPreferences sessPrefs = context.getSharedPreferences(STORE_DETAILS, Context.MODE_PRIVATE);
        return sessPrefs.getString("store", "");
    }

    public static String getStoreName(Context context) {
        SharedPreferences sessPrefs = context.getSharedPreferences(STORE_DETAILS, Context.MODE_PRIVATE);
        return sessPrefs.getString("storeName", "");
    }

    public static String getStoreClosingTime(Context context) {
        SharedPreferences sessPrefs = context.getSharedPreferences(STORE_DETAILS, Context.MODE_PRIVATE);
        return sessPrefs.getString("closingTime", "");
    }

    public static String getWelcomeSid(Context context) {
        SharedPreferences sessPrefs = context.getSharedPreferences(STORE_DETAILS, Context.MODE_PRIVATE);
        return sessPrefs.getString("welcomeSid", "");
    }

    public static void saveSids(Context context, String couponSid, String crossSellingSid, String ivpuSid) {
        // Writes three sids in one commit; of these, only ivpuSid has a getter in this class.
        SharedPreferences sessPrefs = context.getSharedPreferences(STORE_DETAILS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sessPrefs.edit();
        editor.putString("couponReminderSid", couponSid);
        editor.putString("crossSellReminderSid", crossSellingSid);
        editor.putString("ivpuSid", ivpuSid);
        editor.commit();
    }

    public static String getIVPUSid(Context context) {
        SharedPreferences sessPrefs = context.getSharedPreferences(STORE_DETAILS, Context.MODE_PRIVATE);
        return sessPrefs.getString("ivpuSid", "");
    }

    /**
     * Both dates are formatted as yyyy-MM-dd in the default time zone and parsed back to midnight,
     * so only the calendar day counts: 23:59 today and 00:01 tomorrow give different strings and
     * false, while 08:00 and 22:00 on one day give true.
     */
    public static boolean isSameDay(Date lastNotifiedDate) {

        Date date1 = null, date2 = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String strDate = sdf.format(new Date());
        String lastDate = sdf.format(lastNotifiedDate);
        try {
            date2 = sdf.parse(strDate);
            date1 = sdf.parse(lastDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (date1.equals(date2)) {

            return true;

        }

        return false;
    }

    public static boolean isEmpty(String value) {
        return ((value == null) || (value.isEmpty()));
    }

    /**
     * A null store id makes getNotifications return the whole saved list, or null when nothing is
     * saved. Only the first notification whose event id equals eventId decides: entered today
     * means already seen; entered on an earlier day clears every saved notification for that store
     * and reports not seen.
     */
    public static boolean isAlreadySeen(Context context, String eventId) {

        ArrayList<NotificationObject> notificationItems = getNotifications(context, null);

        Log.d("TAAG", "notificationItems - > " + notificationItems);

        if(notificationItems != null) {

            for (NotificationObject notificationItem : notificationItems) {

                Log.d("TAAG", "notificationItem.getEventId() - > " + notificationItem.getEventId());

                if (eventId.equals(notificationItem.getEventId())) {

                    if (isSameDay(notificationItem.getEnterDate())) {

                        return true;

                    } else {

                        // The store number is the text before the first underscore, for example
                        // "1234" from "1234_ENTRANCE_ENTER".
                        removeAllStoreNotifications(context, notificationItems, notificationItem.getEventId().split("_")[0]);
                        return false;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Store numbers match case-insensitively; removal goes through the iterator, which avoids a
     * ConcurrentModificationException while looping, and the shortened list is then written back
     * in full.
     */
    private static void removeAllStoreNotifications(Context context, ArrayList<NotificationObject> notificationItems, String storeId) {

        Iterator<NotificationObject> iter = notificationItems.iterator();

        while (iter.hasNext()) {
            NotificationObject notificationObject = iter.next();
            if (notificationObject.getEventId().split("_")[0].equalsIgnoreCase(storeId)) {
                iter.remove();
            }
        }

        Utils.saveNotifications(context, notificationItems);

    }


    /**
     * Overwrites the single "Notification" entry with the given list, so callers must pass every
     * notification to keep, not only new ones.
     */
    public static void saveNotifications(Context context, ArrayList<NotificationObject> notificationObjects) {

        SharedPreferences sessPrefs = context.getSharedPreferences(ENTRY_NOTIFICATION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sessPrefs.edit();
        // This date pattern must match the one in getNotifications, or saved enter dates will not
        // parse back into NotificationObject.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();
        String notificationTimes = gson.toJson(notificationObjects);
        editor.putString("Notification", notificationTimes);
        editor.commit();
    }

    /**
     * Returns null when nothing is saved, the full list when storeId is null, and otherwise only
     * that store's notifications whose enter date is today.
     */
    public static ArrayList<NotificationObject> getNotifications(Context context, String storeId) {

        SharedPreferences sessPrefs = context.getSharedPreferences(ENTRY_NOTIFICATION, Context.MODE_PRIVATE);
        ArrayList<NotificationObject> somekindOfArrayList = new ArrayList<NotificationObject>();
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();
        Log.e(TAG, "============================== Date format changed in getNotifications ========================");
        String notificationJson = sessPrefs.getString("Notification", "");
        if (notificationJson != null && !notificationJson.equals("")) {
            try {


                // The TypeToken keeps the generic element type so Gson builds NotificationObject
                // items rather than plain maps.
                java.lang.reflect.Type listType = new TypeToken<ArrayList<NotificationObject>>() {
                }.getType();
                ArrayList<NotificationObject> notificationArrayList = gson.fromJson(notificationJson, listType);

                if (storeId == null) {

                    return notificationArrayList;

                }

                for (NotificationObject notificationObject : notificationArrayList) {

                    // Compares the store prefix of each event id case-insensitively, so "ABC_..."
                    // matches a storeId of "abc".
                    if (notificationObject.getEventId().split("_")[0].equalsIgnoreCase(storeId)) {

                        if (isSameDay(notificationObject.getEnterDate())) {

                            somekindOfArrayList.add(notificationObject);
                        }

                    }

                }


            } catch (Exception ex) {

                Log.e(TAG, ex.getMessage());
            }

            // on a parse or filter error, whatever was collected so far is returned
            return somekindOfArrayList;

        }
        return null;
    }


    /**
     * Persists the cached id with apply, which writes in the background; getCurrentStore already
     * sees the new value through the static field.
     */
    private static void setCurrentStore(Context context) {

        SharedPreferences.Editor sharedPreferenceEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        sharedPreferenceEditor.putString(MEMBER_OPTIN_CURENT_STORE_ID, Utils.currentStoreEventId);
        sharedPreferenceEditor.apply();
        Log.d("TAAG", "Setting CURRENT STORE -----> " + Utils.currentStoreEventId);

    }

    /**
     * Reads preferences only while the cache is null; once loaded, even as an empty string, later
     * calls return the cached value without reading.
     */
    public static String getCurrentStore(Context context) {

        if (currentStoreEventId == null) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            currentStoreEventId = sharedPreferences.getString(MEMBER_OPTIN_CURENT_STORE_ID, "");
        }
        Log.d("TAAG", "Setting CURRENT STORE -----> " + Utils.currentStoreEventId);

        return currentStoreEventId;

    }

    public static boolean isMemberOptIn(Context context) {

        Log.d("TAAG", "Getting Member Opt In -----> ");

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        // Defaults to false when the flag has never been set, so members count as not opted in.
        boolean isOptIn = sharedPreferences.getBoolean(MEMBER_OPTIN_ST, false);
        Log.d("TAAG", "Getting Member Opt In -----> " + isOptIn);
        return isOptIn;
    }

    public static boolean isMemberOptIn(String eventId, Context context) {

        // Needs at least three underscore-separated parts or the split indexes throw;
        // "1234_ENTRANCE_ENTER" counts as an entrance and is recorded as the current store before
        // the opt-in check.
        boolean isEntrance = eventId.split("_")[1].equals("ENTRANCE") && eventId.split("_")[2].equals("ENTER");

        if (isEntrance) {
            Utils.currentStoreEventId = eventId;
            Utils.setCurrentStore(context);
        }

        boolean isOptIn = Utils.isMemberOptIn(context);
        Log.d("TAAG", "isEntrance -----> " + isEntrance);

        // Entrance events always pass; other events only for opted-in members
        return (!isEntrance || isOptIn) ? isOptIn : true;
    }

    public static void setMemberOptIn(boolean isOptIn, Context context) {
        Log.d("TAAG", "Setting Member Opt In -----> " + isOptIn);

        SharedPreferences.Editor sharedPreferenceEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        sharedPreferenceEditor.putBoolean(MEMBER_OPTIN_ST, isOptIn);
        sharedPreferenceEditor.apply();
        Log.d("TAAG", "Member Opt In Set -----> " + isOptIn);
    }

    /**
     * The message-flag setters below use apply, and their getters default to false, so a flag
     * never set reads as off.
     */
    public static void setBeaconMessageFlag(boolean shouldDisplay, Context context) {

        SharedPreferences.Editor sharedPreferenceEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        sharedPreferenceEditor.putBoolean(BEACON_MESSAGE_FLAG, shouldDisplay);
        sharedPreferenceEditor.apply();


    }
    public static boolean getBeaconMessageFlag(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean(BEACON_MESSAGE_FLAG, false);

    }

    public static void setInstoreMessageFlag(boolean shouldDisplay, Context context) {

        SharedPreferences.Editor sharedPreferenceEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        sharedPreferenceEditor.putBoolean(INSTORE_MESSAGE_FLAG, shouldDisplay);
        sharedPreferenceEditor.apply();


    }

    public static boolean getInstoreMessageFlag(Context context) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean(INSTORE_MESSAGE_FLAG, false);

    }


    public static void setAllSetBool(boolean shouldDisplay, Context context) {

        SharedPreferences.Editor sharedPreferenceEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        sharedPreferenceEditor.putBoolean(ALL_SET_BOOL, shouldDisplay);
        sharedPreferenceEditor.apply();


    }

    public static boolean getAllSetBool(Context context) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean(ALL_SET_BOOL, false);

    }


    /**
     * Comparing by identity with the JSONObject.NULL sentinel yields an empty map for it; each
     * value is read with getString, and any JSONException from that propagates to the caller.
     */
    public static Map<String, String> jsonToMap(JSONObject t) throws JSONException {
        Map<String, String> map = new HashMap<String, String>();
        Iterator<String> keys = null;
        if (t != JSONObject.NULL) {
            keys = t.keys();

            while (keys.hasNext()) {
                String key = keys.next();
                String value = t.getString(key);
                map.put(key, value);
            }
        }
        return map;
    }

    public static RestClientResponseModel getResponse(String url,
                                                      JSONObject jsonObject, HashMap<String, String> headers) throws IOException {
        RestClientResponseModel response = null;
        // The prefix test is case-sensitive: only urls starting with lower-case "https" use
        // httpPost, and every other url, including null, goes to httpPostHTTP; IOException from
        // either propagates.
        if (url != null && url.startsWith("https")) {
            response = RestClient.httpPost(url,
                    jsonObject, headers);
        } else {
            response = RestClient.httpPostHTTP(url,
                    jsonObject, headers);
        }
        return response;
    }


    public static void saveOfferType(Context context, String offerType) {

        // Uses the separate OFFER_DETAILS file, so offer type is stored apart from the store data.
        SharedPreferences sessPrefs = context.getSharedPreferences(OFFER_DETAILS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sessPrefs.edit();
        editor.putString("offerType", offerType);
        editor.commit();

    }

    public static String getOfferType(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(OFFER_DETAILS, Context.MODE_PRIVATE);
        return sharedPreferences.getString("offerType", "");
    }


    /**
     * These three helpers use the static application context instead of a passed Context, so they
     * work where none is at hand; missing booleans read as false.
     */
    public static void saveInSharedPreferences(String saveDataName, boolean value) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(SearsApp.getContext());
        SharedPreferences.Editor sharedPreferenceEditor = sharedPreferences.edit();
        sharedPreferenceEditor.putBoolean(saveDataName, value);
        sharedPreferenceEditor.commit();

    }

    public static boolean getValueFromSharedPreferences(String key) {


        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(SearsApp.getContext());

        return sharedPreferences.getBoolean(key, false);

    }

    public static void saveStringInSharedPreferences(String saveDataName, String value) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(SearsApp.getContext());
        SharedPreferences.Editor sharedPreferenceEditor = sharedPreferences.edit();
        sharedPreferenceEditor.putString(saveDataName, value);
        sharedPreferenceEditor.commit();
    }

    public static String getEventType(String eventType) {
        // Returns the upper-cased input unless a rule matches; the REENTER rule runs last, so it
        // wins when an event code holds both words. Examples: "dwell10" gives "DWELL",
        // "INZONEAFTER30" gives "DWELL", "REENTER" gives "ENTER", "EXIT" stays "EXIT".
        String type = eventType.toUpperCase();
        if (!isEmpty(eventType) && (eventType.toUpperCase().contains("DWELL") || eventType.toUpperCase().contains("INZONE"))) {
            type = "DWELL";
        }

        if (!isEmpty(eventType) && (eventType.toUpperCase().contains("REENTER"))) {
            type = "ENTER";
        }

        return type;
    }

    /**
     * Strips a fixed-length prefix to get the seconds or minutes text: "DWELL10" drops 5
     * characters to give "10", "INZONEAFTER30" drops 11 to give "30", "TIMER15" drops 5 to give
     * "15"; any other code gives "0". Later checks overwrite the result of earlier ones.
     */
    public static String getDwellTime(String eventType) {

        String dwellTime = "0";
        if (!isEmpty(eventType) && (eventType.toUpperCase().contains("DWELL"))) {
            dwellTime = eventType.substring(5, eventType.length());
        }

        if (!isEmpty(eventType) && (eventType.toUpperCase().contains("INZONEAFTER"))) {
            dwellTime = eventType.substring(11, eventType.length());
        }
        if (!isEmpty(eventType) && (eventType.toUpperCase().contains("TIMER"))) {
            dwellTime = eventType.substring(5, eventType.length());
        }

        return dwellTime;
    }

    public static void logAllEventsToBSL(Context context, String storeID, String deptId) {
        // Expects an event id such as "1234_TOOLS2_DWELL10": store "1234", category "TOOLS",
        // message "1234_TOOLS_DWELL10 - " plus deptId, event type "DWELL" and dwell time "10". Any
        // failure, such as fewer than three parts or a null deptId, skips logging silently.
        try {
            String[] splitEvent = storeID.split("_");
            splitEvent[1] = Utils.getSupportedDept(splitEvent[1]);

            String appCutomMessage = splitEvent[0] + "_" + splitEvent[1] + "_" + splitEvent[2];


            // The category is cleared for TIMER only after the message is built, so the message
            // still carries TIMER while the category field is empty.
            if (splitEvent[1].equalsIgnoreCase("TIMER")) {
                splitEvent[1] = "";
            }

            BSLLogger.c(context,
                    "storenumber", splitEvent[0],
                    "appcustommessage", appCutomMessage + " - " + deptId,
                    "category", splitEvent[1],
                    "eventType", getEventType(splitEvent[2]),
                    "dwellTime", getDwellTime(splitEvent[2]),
                    "action", deptId.toUpperCase());

        }catch (Exception ex){
            //ignore logging error
        }
    }

    /**
     * Collapses department codes: anything starting with APPLIANCE becomes "APPLIANCE", otherwise
     * all digits are removed, so "tools2" becomes "TOOLS" and "AB12C" becomes "ABC".
     */
    public static String getSupportedDept(String eventdept) {

        if (eventdept.toUpperCase().startsWith("APPLIANCE")) {
            return "APPLIANCE";
        }
        return eventdept.toUpperCase().replaceAll("\\d", "");
    }


    /**
     * Never returns null or empty: a failure reading cookies returns the empty string from the
     * first catch, and every later path ends with a real value or the "NO_SESSION_ID" placeholder.
     */
    public static String getSessionId() {
        String searsCookie;
        String sessionId = "";
        String cookies;
        try {
            Log.d(TAG, "get session <><>");
            CookieManager cookieManager = CookieManager.getInstance();
            cookies = cookieManager.getCookie("http://m.retailer.example");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Cookie Error : " + e.toString());
            return sessionId;
        }

        try {
            // Cookies come back as one string such as "a=1; sessionId=abc", split on ";" into
            // segments that keep their leading space.
            String[] smallCookie = cookies.split(";");

            for (String sCookie : smallCookie) {
                searsCookie = sCookie;

                // Any segment containing the text matches and the last match wins; only the text
                // between the first and second "=" is kept, and it is not trimmed.
                if (searsCookie.indexOf("sessionId") >= 0) {
                    String[] token = searsCookie.split("=");
                    sessionId = token[1];
                    Log.d(TAG, "SESSIONID found");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Cookie Error : " + e.toString());
        }


        try {
            // A null cookie string makes the split throw, which is caught above and leaves
            // sessionId empty, so the placeholder is returned.
            if (sessionId == null || sessionId.trim().equalsIgnoreCase("")) {
                sessionId = "NO_SESSION_ID";
            }


        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Cookie Error : " + e.toString());
        }

        return sessionId;

    }

    public static void saveCurrentDept(String deptName, Context context) {
        // Names containing AGGREGATE in any case are ignored and the previous department is kept;
        // null or empty names are still saved.
        if(!isEmpty(deptName)) {
            if (deptName.toUpperCase().contains("AGGREGATE")) {
                return;
            }
        }
        SharedPreferences.Editor sharedPreferenceEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        sharedPreferenceEditor.putString(CURRENT_DEPT, deptName);
        sharedPreferenceEditor.commit();
        sharedPreferenceEditor.apply();
    }

    public static String getCurrentDept(Context context) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString(CURRENT_DEPT, "");
    }

    public static void logWelcomeTypeMsg(Context context, String appCustomMessage, String storeNumber) {
        try {
            // Fixed values describe a geofence entry notification with zero dwell; any exception
            // from the logger is swallowed.
            BSLLogger.c(context,
                    "storenumber", storeNumber,
                    "appcustommessage", appCustomMessage,
                    "category", "GEOFENCE",
                    "eventType", "ENTER",
                    "dwellTime", "0",
                    "action", "NOTIFICATION");
        }catch (Exception ex){
            //ignore
        }
    }

    public static String getApplicationName() {
        // Returns one of two fixed labels, chosen by whether the package name contains a fixed
        // substring, with the first label as the default.
        String appName = "SEARS";
        if (SearsApp.getContext().getPackageName().contains("com.kmart.android")) {
            appName = "KMART";
        }
        return appName;
    }

    public static HashMap<String, String> cartApi() {
        try {

            Log.d(TAG, "cartApi <><>");
            CookieManager cookieManager = CookieManager.getInstance();
            String cookies = cookieManager.getCookie("http://m.retailer.example");
            // Returns null when no cookies exist for the host or when parsing throws; otherwise
            // both values are filled, using placeholders when absent.
            if (cookies == null) {
                return null;
            }
            String cartId = null;
            String searsCookie = null;
            String sessionId = null;
            try {
                String[] smallCookie = cookies.split(";");

                for (String sCookie : smallCookie) {
                    searsCookie = sCookie;

                    // A segment containing both names counts only as cartId because of the
                    // else-if; values are taken the same way as in getSessionId.
                    if (searsCookie.indexOf("cartId") >= 0) {
                        String[] token = searsCookie.split("=");
                        cartId = token[1];
                        Log.d(TAG, "CARTID  :" + cartId);
                    } else if (searsCookie.indexOf("sessionId") >= 0) {
                        String token[] = searsCookie.split("=");
                        sessionId = token[1];
                        Log.d(TAG, "SESSIONID found");
                    }
                }
            }catch (Exception ex){
                ex.printStackTrace();
                Log.e(TAG, "Cookie Error : " + ex.toString());
                return null;
            }

            // Blank or missing ids become "NO_CART_ID" and "NO_SESSION_ID", so the map always
            // carries both keys.
            if(cartId == null || cartId.trim().equalsIgnoreCase("")){
                cartId = "NO_CART_ID";
            }

            if(sessionId == null || sessionId.trim().equalsIgnoreCase("")){
                sessionId = "NO_SESSION_ID";
            }

            if (sessionId != null && cartId != null) {
                Log.d(TAG, "cartId: " + cartId);
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("cartId", cartId);
                params.put("sessionId", sessionId);
                Log.d(TAG, "cart: cartId session set");
                return params;
            } else {
                Log.d(TAG, "cart y session ids vacios");
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Cookie Error : " + e.toString());
        }


        return null;
    }

    /**
     * Keeps one map per day with a "Date" entry in yyyy-MM-dd plus store-to-"true"/"false"
     * entries. Saving store 12 as true on a new day replaces the map with {12=true, Date=today};
     * saving store 34 later that day adds 34 alongside 12.
     */
    public static void saveIsBeaconStore(String storeId, boolean isBeaconStore) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(SearsApp.getContext());
        SharedPreferences.Editor sharedPreferenceEditor = sharedPreferences.edit();
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();
        HashMap<String, String> beaconMap = getBeaconMap(SearsApp.getContext(), storeId);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (beaconMap != null) {
            String storedDate = beaconMap.get("Date");
            // Within the same day the first value saved for a store is kept; a later call for that
            // store with a different flag leaves it unchanged.
            if(storedDate.equalsIgnoreCase(dateFormat.format(new Date()))) {
                if (!beaconMap.containsKey(storeId)) {
                    beaconMap.put(storeId, isBeaconStore ? "true" : "false");
                    beaconMap.put("Date",dateFormat.format(new Date()));
                }
            }else {
                // A map from an earlier day is discarded, so only the current store survives the
                // rewrite.
                beaconMap = new HashMap<>();
                beaconMap.put(storeId, isBeaconStore ? "true" : "false");
                beaconMap.put("Date", dateFormat.format(new Date()));
            }
        } else {
            beaconMap = new HashMap<>();
            beaconMap.put(storeId, isBeaconStore ? "true" : "false");
            beaconMap.put("Date",dateFormat.format(new Date()));
        }
        String jsonStore = gson.toJson(beaconMap);
        sharedPreferenceEditor.putString(STORE_BEACON_TYPE_KEY, jsonStore);
        sharedPreferenceEditor.commit();
    }

    /**
     * Returns null when nothing is stored or the JSON cannot be parsed, and callers treat null as
     * an empty map.
     */
    private static HashMap<String, String> getBeaconMap(Context context, String notificationEventId) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();
        String json = sharedPreferences.getString(STORE_BEACON_TYPE_KEY, "");
        HashMap<String, String> beaconMap = null;
        if (json != null && !json.equals("")) {
            try {
                java.lang.reflect.Type listType = new TypeToken<HashMap<String, String>>() {
                }.getType();
                beaconMap = gson.fromJson(json, listType);
            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage());
            }
        }
        return beaconMap;
    }

    /**
     * The stored Date is not consulted here, so a value saved on an earlier day is still returned
     * until saveIsBeaconStore replaces the map; unknown stores read as false.
     */
    public static boolean isBeaconStore(String storeNumber) {
        HashMap<String, String> beaconMap = getBeaconMap(SearsApp.getContext(), storeNumber);
        if(beaconMap != null && beaconMap.containsKey(storeNumber)) {
            if (beaconMap.get(storeNumber).equalsIgnoreCase("true")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first non-loopback address in interface enumeration order, which may be IPv4 or
     * IPv6 text; null when none exists or the interfaces cannot be listed.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        String ipAddrStr = inetAddress.getHostAddress();
                        Log.i(TAG, "***** IP=" + ipAddrStr);
                        return ipAddrStr;
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e(TAG, ex.toString());
        }
        return null;
    }

    /**
     * Opening hour is compared on the 24-hour clock and closing hour is shifted by 12 as an
     * afternoon time. With open "9" and close "9", hours 9 through 21 pass, so 21:45 still counts;
     * non-numeric input throws NumberFormatException.
     */
    public static boolean isStoreHours(String storeOpenHrs, String storeClosingHrs) {

        Date time = new Date();
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(time);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        return hour >= Integer.parseInt(storeOpenHrs) && hour <= (12 + Integer.parseInt(storeClosingHrs));
    }

    /**
     * Returns the production base constant regardless of build.
     */
    public static String getBSLUrl() {
        return BSL_BASE_URL_PROD;
    }

    public static String getConfirmitUrl() {
        return BEACON_CONFIRMIT_PROD;
    }
}
