/*
 * Holds session state parsed from an "irp" cookie in static fields and mirrors that cookie into
 * the WebView cookie store. processIRPHeader scans Set-Cookie response headers and passes each irp
 * value to setIRPCookie. setIRPCookie keeps the raw value, splits it on '|' into two tokens, a
 * user status and two user ids, and writes it back to the WebView store for the API host. Other
 * code reads the state through the static getters, and isMemberLoggedIn tests the status field.
 * Writers are synchronized on the class, but the getters are not.
 */
package com.android.sears.corenative.utils;

import android.os.Build;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.android.sears.SearsApp;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;

import java.util.List;
import java.util.Map;

import sears.com.uxlibrary.global.Utils;

public class IRPSessionUtils {
    /**
     * Holds the raw cookie value without its "irp=" prefix.
     */
    public static String IRPCOOKIE;
    private static String logTag = "IRPSessionUtils";
    private static String IRPSessionToken;
    private static String IRPsecondToken;
    private static String IRPUserStatus;
    private static String IRPActiveUserId;
    private static String IRPPrevUserId;

    public synchronized static void processIRPHeader(Map<String, List<String>> respHeader) {
        if (respHeader != null) {
            if (respHeader.containsKey("Set-Cookie")) {
                List<String> cookieList = respHeader.get("Set-Cookie");
                for (int i = 0; i < cookieList.size(); i++) {
                    // Only values longer than the four-character prefix are taken. If several irp
                    // cookies arrive in one list, the last one wins, because each call overwrites
                    // all the state.
                    if (cookieList.get(i).startsWith("irp=") && cookieList.get(i).length() > 4) {//we strip off "irp=" and start with the | separated values to identify each
                        setIRPCookie(cookieList.get(i).substring(4));
                    }
                }
            }
        }
    }

    /**
     * There is a single listener slot rather than a list, so assigning it replaces any earlier
     * listener. It is called inside setIRPInfo while the class lock is held.
     */
    public static interface ICookieChanged{
        public void cookieChanged();
    }

    public static ICookieChanged cookieChanged;

    public synchronized static void setIRPCookie(String IRPCookie) {
        IRPCOOKIE = IRPCookie;
        setIRPInfo(IRPCookie);
        syncCookieToWebview(IRPCookie);
    }

    private static synchronized void setIRPInfo(String IRPCookie) {
        int idx = 0;
        // String.split drops trailing empty fields, so a cookie ending in empty fields can end up
        // with fewer than five parts.
        String[] arrSessionData = IRPCookie.split("\\|");
        // With fewer than five fields all parsed values keep their previous contents, although
        // IRPCOOKIE has already been replaced. Fields beyond the fifth are ignored.
        if(arrSessionData.length >= 5) {
            IRPSessionToken = arrSessionData[idx++];
            IRPsecondToken = arrSessionData[idx++];
            IRPUserStatus = arrSessionData[idx++];

            String cast_gt_stored_cookie = Utils.getSharedPreferenceValue(SearsApp.getContext(), "castgt");
            // The listener fires when a non-empty castgt preference is stored and the new status
            // is "G". This runs before the two user ids are updated, so a listener that reads them
            // sees the previous cookie's values.
            if(cast_gt_stored_cookie!=null && !cast_gt_stored_cookie.isEmpty() && "G".equalsIgnoreCase(IRPUserStatus)) {
                Log.e("IRP","IRP STATUS CHANGED");
                if (cookieChanged != null)
                    cookieChanged.cookieChanged();

            }
            IRPActiveUserId = arrSessionData[idx++];
            IRPPrevUserId = arrSessionData[idx++];
        }
    }

    public synchronized static void syncCookieToWebview(String IRPCookie) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(RoutingConstants.getApiIndex(), "irp=" + IRPCookie);
        // Persists the change at once, using flush from API 22 and CookieSyncManager on older
        // devices.
        if (Build.VERSION.SDK_INT >= 22) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    public synchronized static void setCookieToPointsRedemptionWebview(String res_trackingId) {
        CookieManager cookieManager = CookieManager.getInstance();
        String domain = "";
        // The store name is compared case-insensitively, and any other store gets the second
        // domain.
        if(AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears")) {
            domain = ".store-one.example";
        }else{
            domain = ".store-two.example";
        }
        cookieManager.setCookie(domain, "RES_TRACKINGID=" + res_trackingId);
        if (Build.VERSION.SDK_INT >= 22) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    public static boolean IRPHandlingErrorCode(int outputResCode) {
        boolean isIRPResponse = false;
        // Only 401 counts. It logs the user out through the application context cast to the drawer
        // activity and returns true; any other code returns false with no side effect.
        if (outputResCode == 401) {
            //Log the user out
            ((MenuDrawerActivity) SearsApp.getContext()).doLogout(false, false);
            isIRPResponse = true;
        }
        return isIRPResponse;
    }

    public static boolean isMemberLoggedIn() {
        // Returns true only for status "R", compared case-insensitively. A null or empty status,
        // such as before any cookie has been parsed, gives false.
        if (null != IRPSessionUtils.getIRPUserStatus() && !IRPSessionUtils.getIRPUserStatus().isEmpty()
                && IRPSessionUtils.getIRPUserStatus().equalsIgnoreCase("R")) {
            return true;
        } else {
            return false;
        }
    }

    public static String getIRPSessionToken() {
        return IRPSessionToken;
    }

    public static String getIRPsecondToken() {
        return IRPsecondToken;
    }

    public static String getIRPUserStatus() {
        return IRPUserStatus;
    }

    public static String getIRPActiveUserId() {
        return IRPActiveUserId;
    }

    public static String getIRPPrevUserId() {
        return IRPPrevUserId;
    }

    public static String getIRPCOOKIE(){


        return IRPCOOKIE;
    }

}
