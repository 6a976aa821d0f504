/*
 * Holds app-wide settings as public static fields, most of them mutable, so any class can read or
 * reassign them as shared global state. It also keeps a fixed, read-only table that turns CCIL
 * response codes into messages for the user. Apart from that table and a few final values, nothing
 * here guards against being reassigned at runtime.
 */
package com.android.sears.constants;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AndroidConstants {
    /**
     * Non-final like most fields here, so it can be reassigned at runtime.
     */
    public static String ENV = "dev";
    public static String MAXFREE1 = "MAXFREE1";
    public static boolean SETTINGS = true;
    public static String SITEID = "Android";
    /**
     * These start as empty strings and are non-final, so whatever reads them sees "" until
     * something assigns a value.
     */
    public static String STORE_ID = "";
    public static String STORE_NAME = "";
    public static String CATALOG_ID = "";
    public static String REMOVE_CART_ITEM = "remove cart item";
    static public String GEOFENCE_OS = "";
    static public String GEOFENCE_SCOPE = "";
    static public String GEOFENCE_APIKEY = "";
    public static String AUTHORIZATION = "";
    /**
     * Flags like this one are shared, mutable UI state with no synchronization.
     */
    public static boolean isHomeScreenVisible = false;
    public static String ACTIVE = "A";
    public static String GOGGLE_AD_ID = "";
    public static boolean isFeedbackSubmitted = false;
    public static boolean GA_LOGGING = false;
    public static boolean isFromSearch = false;
    public static boolean updateHome = false;
    /**
     * Response code that counts as success; it has no entry in the error map below.
     */
    public static final String CCIL_SUCCESS = "0000";
    /**
     * Double-brace initialization builds an anonymous HashMap subclass, and the unmodifiable
     * wrapper makes any put or remove throw UnsupportedOperationException. A lookup of a code that
     * isn't listed, such as "0000", returns null, so callers need their own fallback text.
     */
    public static final Map<String, String> CCIL_ERROR_MAP = Collections.unmodifiableMap(new HashMap<String, String>() {{
        put("0025","Item Sold Out");
        put("0021","Item only available in stores");
        put("0029","There’s a delivery conflict. Please choose either Acme or Globex home delivery");
        // Codes 0029 and 0030 share one message.
        put("0030","There’s a delivery conflict. Please choose either Acme or Globex home delivery");
        put("0040","Your cart exceeds the maximum  item limit. Remove item(s) to continue");
        put("0023","Item unavailable. Check back later");
        put("0026","You've exceeded the item limit for this product. Please try again");
        put("0064","Item unavailable in Puerto Rico");
        // Not every key follows the four-digit form; keys such as "500.100" must match exactly as
        // strings.
        put("500.100","Item not found. Check back later");
        put("500.101","Price unavailable. Check back later");
        put("0035","You’ve exceeded 19 gift card purchase limit. Remove item(s) to continue");
        put("0001","Something’s gone wrong on our end. Please try again");
    }});

    /**
     * Final, unlike its neighbours, so it is fixed at compile time.
     */
    public static final int INSTORE_MODE_MENU_POSITION = 2;
    /**
     * Values below are key or route names used as strings, not user-facing text.
     */
    public static String Str_override_addr = "override";
    public static String Str_state = "state";
    public static String Str_zip = "zipCode";
    public static String Str_city = "city";
    public static String Str_address1 = "address1";
    public static String Str_address2 = "address2";
    public static String Str_DTS_route = "DTS";
    public static String Str_reset_route = "reset";

    public static boolean isLoginFromNative = false;
    public static boolean isLogginFromIPVU = false;
    public static boolean isDontShowPriceChangeDialog = false;
    public static boolean isShopEligibleItemClick = false;
    public static final int ANIMATION_DURATION = 300;
    public static boolean nativeHomePageFired = false;

    //feed file constants
    public static String Deals_Kmart_feed = "feed_682.js";
    public static String Deals_Sears_feed = "feed_681.js";
    /**
     * Key names for settings flags, not the flag values themselves.
     */
    public static String IS_ASAP_DOWN = "asapDown";
    public static String IS_SAVE_FOR_LATER_LIST_ON = "saveForLater";
    public static boolean isHomeReloadForLogin = false;
    public static boolean isFromZipDialog = false;

    // forter constants
    public static String FORTER_SITE_ID = "YOUR_FORTER_SITE_ID";

}
