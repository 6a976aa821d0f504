/*
 * Keeps the signed-in user's state in step between native code and the hybrid web view. It writes
 * user, loyalty and cart fields into the default SharedPreferences, then pushes the same values
 * into the page's localStorage, sessionStorage and a page-side sharedData object by loading
 * javascript: URLs on the UI thread. setUserSession and setSessionStorage each build a UserSession
 * and hand it to setMwebSession. clearMemberSession reverses this by blanking the stored keys,
 * running a guest-reset script and wiping WebView cache and cookies. The static retiredEmployee
 * flag is state shared between setUserSession and removeSessionStorage, and other helpers hash the
 * device ID, read cookies, send geofence state to the page and compare versions for upgrade
 * prompts.
 */
package com.android.sears.utility;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.coremodule.models.AppUpgradeModel;
import com.android.sears.corenative.constants.TecConfig;
import com.android.sears.corenative.modals.CurrentUser;
import com.android.sears.corenative.modals.UserSession;
import com.android.sears.corenative.modals.login.SignInModel;
import com.android.sears.corenative.modals.profile.getprofile.Loyalty;
import com.android.sears.corenative.modals.profile.getprofile.UserProfileModel;
import com.android.sears.corenative.modals.profile.lookup.Affinity;
import com.android.sears.corenative.modals.profile.lookup.Member;
import com.android.sears.corenative.modals.profile.lookup.ProfileLookUpModel;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.webinterface.MainWebInterface;
import com.dordavia.android.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

/**
 * Has only static members; whatever lasts between calls lives in retiredEmployee, the default
 * SharedPreferences or the web page's own storage.
 */
public class ActivityUtils {

    public static final String TAG = "ActivityUtils";
    /**
     * Process-wide flag. setUserSession only ever sets it to true, when a member affinity has
     * status "I", and only removeSessionStorage sets it back to false, so a value from an earlier
     * sign-in lasts until stored session data is removed.
     */
    public static boolean retiredEmployee;

    /**
     * Order: stored preferences are blanked first, then the guest-reset script is handed to
     * runOnUiThread, then cache and cookies are cleared. The script runs at once when this is
     * called on the UI thread and is otherwise posted, so it may run after the cookies are gone.
     */
    public static void clearMemberSession(Activity activity, WebView webView) {
        removeSessionStorage(activity);
        clearMwebSession(activity, webView);
        clearCache(activity, webView);
    }

    public static void clearCache(Context mContext, WebView webView) {
        // Passing true also deletes the cache files on disk, not just the in-memory cache.
        webView.clearCache(true);
        // Clear cookies
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // From API 22 (LOLLIPOP_MR1) on, cookies are removed asynchronously with no callback,
            // and flush writes the result to storage; older versions use CookieSyncManager, which
            // must be created before CookieManager is used and synced afterwards to persist the
            // removal.
            Logger.i(TAG, "Using clearCookies code for API >=" + String.valueOf(22));
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            Logger.i(TAG, "Using clearCookies code for API <" +String.valueOf(22));
            CookieSyncManager cookieSyncMngr=CookieSyncManager.createInstance(mContext);
            cookieSyncMngr.startSync();
            CookieManager cookieManager=CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }

    /**
     * To remove sessions after sign out
     */
    public static void removeSessionStorage(Context context) {
        // Keys are overwritten with empty strings rather than removed, so later getString calls
        // get "" instead of their default; setSessionStorage reading "cartCount" with default "0"
        // then gets "", which is why it maps "" to "0" before parsing.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("SYWR_NUMBER", "");
        edit.putString("userId", "");
        edit.putString("loyaltytype", "");
        edit.putString("encryptedSywr", "");
        edit.putString("membertype", "");
        edit.putString("viptier", "");
        edit.putString("MaxFree Active User", "");
        edit.putString("EMAIL", "");
        edit.putString("FIRST_NAME", "");
        edit.putString("LAST_NAME", "");
        edit.putString("LOGIN_STATUS", "");
        edit.putString("LAST_NAME", "");

        Logger.d(LoggerTags.TAG_SESSION, "Session ID in removeSessionStorage-->");
        edit.putString("SESSION_ID_REFRESH_START_TIME", "");
        edit.putString("SESSION_ID_START_TIME", "");
        edit.putString("SESSION_ID_START_TIME", "");
        edit.putString("SESSION_KEY_REFRESH_START_TIME", "");
        edit.putString("SESSION_START_TIME", "");
        edit.putString("SYWR_NUMBER", "");
        edit.putString("TOKEN", "");
        edit.putString("USER_TYPE", "");
        edit.putString("VIP_STATUS", "");
        edit.putString("BYOD_MEMBER_SESSION_KEY", "");
        edit.putString("BYOD_MEMBER_ACCOUNT_NUMBER", "");
        edit.putBoolean("welcomeAccepted", false);
        edit.putString("ZIPCODE", "");
        edit.putString("cartCount", "");
        edit.putString("cartid", "");
        edit.putString("castgt", "");
        edit.putString("shc associate", "");
        edit.putString("membersincedate", "");
        edit.putString("pin", "");
        edit.putString("Spend Next Tier Level", "");
        // commit writes synchronously, so the blanked values are on disk before retiredEmployee is
        // reset and the method returns; its boolean result is not checked.
        edit.commit();
        retiredEmployee = false;
    }

    /**
     * Fills preferences from up to three optional parts of CurrentUser (sign-in, profile, lookup),
     * each applied only when it is non-null. The page session is pushed only when both profile and
     * sign-in exist, while login is always called, with email still "" when there is no profile.
     */
    public static void setUserSession(final Activity activity, final WebView webView, CurrentUser currentUser) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Starts as an empty Member so the getters used when building the UserSession below can be
        // called even when there is no lookup model.
        Member member = new Member();


        // loginStatus is written only inside the sign-in branch; when there is no profile, email
        // and loyaltyNum stay "" for the UserSession and the login call.
        String email = "", loyaltyNum = "", loyaltyType = "", loginStatus = "member", casTGT = "";

        ProfileLookUpModel lookUpModal = null;


        SignInModel signInModal = currentUser.getSignInModal();
        if (signInModal != null) {
            casTGT = signInModal.getCasTGT();
            editor.putString("castgt", casTGT);
            Logger.d(LoggerTags.TAG_SESSION, "casTGT in setUserSession-->");
            editor.putString("LOGIN_STATUS", loginStatus);
            // USER_TYPE "R" is read back from sharedPreferences when building the UserSession;
            // apply updates the in-memory map at once, which is why apply must run before that
            // read.
            editor.putString("USER_TYPE", "R");
        }


        UserProfileModel profileModal = currentUser.getProfileModal();
        if (profileModal != null) {
            // "-1" remains the loyalty number when the profile has no loyalty entries; otherwise
            // only the first entry's number and type are used.
            loyaltyNum = "-1";

            email = currentUser.getUserEmail();
            // Falls back to the profile's first email, which needs at least one entry in getEmails
            // whenever the CurrentUser email is empty.
            if (TextUtils.isEmpty(email)) {
                email = profileModal.getEmails().get(0).getEmail();
            }

            if (profileModal.getLoyalty() == null || profileModal.getLoyalty().isEmpty()) {
                Logger.i(TAG, "User no loyalty");
            } else {
                Logger.i(TAG, "User loyalty");
                Loyalty loyaltyTemp = profileModal.getLoyalty().get(0);
                loyaltyNum = loyaltyTemp.getLoyaltyNum();
                loyaltyType = loyaltyTemp.getLoyaltyType();
            }

            editor.putString("EMAIL", email);
            editor.putString("FIRST_NAME", profileModal.getFirstName());
            editor.putString("LAST_NAME", profileModal.getLastName());
            editor.putString("SYWR_NUMBER", loyaltyNum);
            editor.putString("VIP_STATUS", "");
            editor.putString("userId", profileModal.getUserId());
            TecConfig.setUserId(profileModal.getUserId());
            editor.putString("loyaltytype", loyaltyType);
        }

        String craftsmanClubMemberStatus = "false";
        lookUpModal = currentUser.getLookUpModal();
        if (lookUpModal != null) {
            // Only the first member of the lookup model is used; the list needs at least one
            // entry.
            member = lookUpModal.getMembers().get(0);
            editor.putString("encryptedSywr", member.getEncryptedMemberNumber());
            editor.putString("membertype", member.getMemberEarnType());
            editor.putString("viptier", member.getVipTier());
            editor.putString("pin", member.getPin());
            editor.putString("membersincedate", member.getMemberSinceDate());
            // The pattern has an optional integer part and two fixed decimals, with default-locale
            // symbols: 1234.5 becomes "1,234.50" and 0.5 becomes ".50".
            DecimalFormat df = new DecimalFormat("#,###,###.00");
            editor.putString("Spend Next Tier Level", df.format(member.getSpendNextTierLevel()));
            editor.putString("Member Status", member.getMemberStatus());
            List<Affinity> affinities = member.getAffinities();

            // Flags only ever move to their set values inside this loop, so a later affinity
            // cannot undo an earlier match; "MaxFree Active User" and "shc associate" are never
            // written back to "" here, so they keep older values unless removeSessionStorage ran
            // first.
            if (affinities != null && affinities.size() > 0) {
                for (Affinity memberAffinity : member.getAffinities()) {
                    Logger.e("ActivityUtils = ", memberAffinity.getAffinityStatus());
                    Logger.e("ActivityUtils = ", memberAffinity.getAffiliationCode());
                    // Active MaxFree affinity
                    if (AndroidConstants.ACTIVE.equals(memberAffinity.getAffinityStatus()) && AndroidConstants.MAXFREE1.equals(memberAffinity.getAffiliationCode())) {
                        editor.putString("MaxFree Active User", "YES");
                    }
                    // These code checks ignore case, while the active-affinity check above
                    // compares status and code case-sensitively against the constants.
                    if ((memberAffinity.getAffiliationCode() != null) && memberAffinity.getAffiliationCode().equalsIgnoreCase("CRAFTMAN")) {
                        craftsmanClubMemberStatus = "true";
                    }
                    if ((memberAffinity.getAffiliationCode() != null) && memberAffinity.getAffiliationCode().equalsIgnoreCase("SHCASSOC")) {
                        editor.putString("shc associate", "YES");
                    }
                    // retiredEmployee is static. It is set to true here and reset to false when the
                    // stored session is removed.
                    if ("I".equals(memberAffinity.getAffinityStatus())) {
                        retiredEmployee = true;
                    }

                }
            }
        }
        // Written on every call, as "false" when there is no lookup model or no matching affinity;
        // setSessionStorage reads this key back.
        editor.putString("craftsmanClubStatus", craftsmanClubMemberStatus);
        // Read before apply, but this method never changes "cartCount", so the value is the stored
        // one or "0" when absent.
        String sCountCart = sharedPreferences.getString("cartCount", "0");
        editor.apply();
        if (profileModal != null && signInModal != null) {
            UserSession userSession = new UserSession(profileModal.getFirstName(), profileModal.getLastName(), email, loyaltyNum, member.getEncryptedMemberNumber(), profileModal.getUserId(), signInModal.getCasTGT(), sharedPreferences.getString("USER_TYPE", ""), loyaltyType, member.getVipTier(), member.getMemberEarnType(), sCountCart, profileModal.getZipCode(), "", craftsmanClubMemberStatus, signInModal.getSessionId());

            setMwebSession(activity, webView, userSession);
        }
        // login only acts when the activity is a MenuDrawerActivity, so for other activities this
        // call has no effect.
        login(activity,email);
    }

    public static String StringDecoder(String mString) {
        String mEmail = mString;
        try {
            mEmail = URLDecoder.decode(mEmail, "utf-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

        }
        return mEmail;
    }

    /**
     * Writes twelve preference keys under the same names setUserSession and removeSessionStorage
     * use; apply updates memory at once and writes to disk later.
     */
    public static void setPreferences(Context context, boolean isSWEB, String email, String firstName, String lastName, String loginStatus, String loyaltyNum, String vipStatus, String userType, String userId, String loyaltyType, String encryptedSywr, String membertype, String viptier, String sessionId) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("EMAIL", email);
        editor.putString("FIRST_NAME", firstName);
        editor.putString("LAST_NAME", lastName);
        editor.putString("LOGIN_STATUS", loginStatus);
        editor.putString("SYWR_NUMBER", loyaltyNum);
        editor.putString("VIP_STATUS", vipStatus);
        editor.putString("USER_TYPE", userType);
        editor.putString("userId", userId);
        editor.putString("loyaltytype", loyaltyType);
        editor.putString("encryptedSywr", encryptedSywr);
        editor.putString("membertype", membertype);
        editor.putString("viptier", viptier);
        Logger.d(LoggerTags.TAG_SESSION, "Session ID in setPreferences-->");
        editor.apply();
    }

    /**
     * Returns without changes when currentUser is null or its cart id is empty; otherwise the id
     * and count are stored, pushed to the page and, for a MenuDrawerActivity, forwarded through a
     * new MainWebInterface.
     */
    public static void setCart(Activity activity, WebView webView, CurrentUser currentUser) {
        int count = 0;
        String cartId = "";
        if (currentUser != null) {
            count = currentUser.getCartCount();
            cartId = currentUser.getCartId();
        }

        if (TextUtils.isEmpty(cartId)) {
            return;
        }

        if (!TextUtils.isEmpty(cartId)) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("cartid", cartId);
            // Count is stored as text, so 3 becomes "3"; setSessionStorage later parses it back
            // with Integer.parseInt.
            edit.putString("cartCount", String.valueOf(count));
            edit.apply();
        }

        // A count of 0 leaves the page's countCart untouched; see setMwebCart.
        setMwebCart(activity, webView, cartId, count);

        if (activity instanceof MenuDrawerActivity) {
            if(currentUser!=null){
                MenuDrawerActivity menuDrawerActivity = (MenuDrawerActivity) activity;
                MainWebInterface mainWebInterface = new MainWebInterface((MenuDrawerActivity)activity, webView, menuDrawerActivity, menuDrawerActivity);
                mainWebInterface.getCartItemsCount(String.valueOf(currentUser.getCartCount()));
            }

        }
    }

    /**
     * Rebuilds a UserSession purely from stored preferences plus the static
     * MainWebInterface.sessionId, instead of from a CurrentUser, then replays it into the page.
     */
    public static void setSessionStorage(Context mContext, WebView webView) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        String Email = sharedPreferences.getString("EMAIL", "");
        String First_Name = sharedPreferences.getString("FIRST_NAME", "");
        String Last_Name = sharedPreferences.getString("LAST_NAME", "");
        String fetchedSessionid = MainWebInterface.sessionId;
        Logger.d(LoggerTags.TAG_SESSION, "sessionId in setSessionStorage()-->");
        String loyaltyType = sharedPreferences.getString("loyaltytype", "");
        String userId = sharedPreferences.getString("userId", "");
        String casTgt = sharedPreferences.getString("castgt", "");
        String viptier = sharedPreferences.getString("viptier", "");
        String membertype = sharedPreferences.getString("membertype", "");
        String Sywr_number = sharedPreferences.getString("SYWR_NUMBER", "");
        String encryptSywr = sharedPreferences.getString("encryptedSywr", "");
        String userType = sharedPreferences.getString("USER_TYPE", "");
        sharedPreferences.getString("VIP_STATUS", "");
        String sCountCart = sharedPreferences.getString("cartCount", "0");
        String zipcode = sharedPreferences.getString("zipcode", "");
        String cartId=sharedPreferences.getString("cartid", "");
        String craftsmanclubmemberStatus = sharedPreferences.getString("craftsmanClubStatus", "");
        UserSession userSession = new UserSession(First_Name, Last_Name, Email, Sywr_number, encryptSywr, userId, casTgt,
                userType, loyaltyType, viptier, membertype, sCountCart, zipcode, cartId, craftsmanclubmemberStatus, fetchedSessionid);
        // Nothing is pushed unless a stored email exists and IRPSessionUtils reports a logged-in
        // member; page scripts also wait for MenuDrawerActivity.bootStrapFinished, but login does
        // not.
        if (!Email.equalsIgnoreCase("") && IRPSessionUtils.isMemberLoggedIn()) {
            if (MenuDrawerActivity.bootStrapFinished) {
                // The cast requires mContext to be a MenuDrawerActivity whenever bootstrap has
                // finished and a member is logged in.
                MenuDrawerActivity activity = (MenuDrawerActivity) mContext;
                setMwebSession(activity, webView, userSession);
                // An empty stored count (as left by removeSessionStorage) is treated as "0", so
                // setMwebCart then skips countCart; any other non-numeric text would make parseInt
                // throw.
                setMwebCart(activity, webView, cartId, Integer.parseInt(sCountCart.equalsIgnoreCase("")? "0": sCountCart));
            }
            login(mContext, Email);
        }
    }

    // Escapes a value for use inside a quoted JS string literal
    private static String escapeJs(Object value) {
        // Backslashes are escaped first so the backslashes added for quotes and newlines are not
        // doubled: it's becomes it\'s and a\b becomes a\\b. A null value becomes the text "null"
        // through String.valueOf.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    private static void setMwebSession(final Activity activity, final WebView webView, UserSession userSession) {

        // Mutates the caller's UserSession: a null encrypted number is replaced by "" before use.
        if (userSession == null) return;

        if (userSession.getEncryptedSywr() == null) {
            userSession.setEncryptedSywr("");
        }

        Date date = new Date();
        String encryptSywrEncoded;
        // The single-argument URLEncoder uses the platform default charset; its output holds only
        // letters, digits, ".", "-", "*", "_", "%" and "+", none of which need JS escaping, so
        // escapeJs is not applied to it.
        if(!userSession.getEncryptedSywr().isEmpty()) {
            encryptSywrEncoded = URLEncoder.encode(userSession.getEncryptedSywr());
        }else{
            encryptSywrEncoded = userSession.getEncryptedSywr();
        }
        // Email and member number are written to both storages; one Date supplies the same
        // millisecond timestamp for both start times. sharedData.setSessionId and setCookie must
        // exist in the loaded page, otherwise the script throws at that call and the statements
        // after it do not run.
        String setSessionStorage="sessionStorage.setItem('emailId', '"+ escapeJs(userSession.getEmail()) + "');localStorage.setItem('firstName', '"+ escapeJs(userSession.getFirstName()) + "');localStorage.setItem('lastName', '"+escapeJs(userSession.getLastName())+"');localStorage.setItem('loginStatus', 'member');sessionStorage.setItem('sessionId', '"+escapeJs(userSession.getSessionId())+"');sessionStorage.setItem('craftsmanClubMemberStatus', '"+escapeJs(userSession.getCraftsmanClubMemberStatus())+"');localStorage.setItem('countCart', '"+escapeJs(userSession.getCartCount())+"');sessionStorage.setItem('sywrNumber', '"+escapeJs(userSession.getSywr())+"');localStorage.setItem('casTGT', '"+escapeJs(userSession.getCasTGT())+"');localStorage.setItem('emailId', '"+escapeJs(userSession.getEmail())+"');localStorage.setItem('encryptSywrNumber', '"+encryptSywrEncoded+"');localStorage.setItem('loyaltyType', '"+escapeJs(userSession.getLoyaltyType())+"');localStorage.setItem('sywrNumber', '"+escapeJs(userSession.getSywr())+"');localStorage.setItem('vipStatus', '"+escapeJs(userSession.getVipTier())+"');localStorage.setItem('userId', '"+escapeJs(userSession.getUserId())+"');localStorage.setItem('zipcode', '"+escapeJs(userSession.getZipcode())+"');localStorage.setItem('sywrStatus', '"+escapeJs(userSession.getMemberType())+"');sharedData.setSessionId('"+escapeJs(userSession.getSessionId())+"');localStorage.setItem('sessionIdStartTime', '"+date.getTime()+"');localStorage.setItem('sessionStartTime', '"+date.getTime()+"');localStorage.setItem('userType', '"+escapeJs(userSession.getUserType())+"');setCookie('ra_id_mobile', '"+escapeJs(userSession.getUserId())+"');";

        String jsScript = setSessionStorage;

        // Runs on the UI thread, so can be called from background
        runMwebScript(activity, webView, jsScript);
    }

    public static void clearMwebSession(Activity activity, final WebView webView) {

        // Resets the page to a guest: sets loginStatus and userType, removes the member keys from
        // localStorage and empties sessionStorage. The loop walks indices downward so each removal
        // cannot shift a key not yet visited; the plactionId marker is set after the loop so it
        // survives the wipe.
        String jsScript = "localStorage.setItem('loginStatus', 'guest');\n"
                + "      localStorage.setItem('userType', 'G');\n"
                + "      localStorage.removeItem(\"token\");\n"
                + "      localStorage.removeItem('isGhostUser');\n"
                + "      localStorage.removeItem(\"countCart\");\n"
                + "      localStorage.removeItem('casTGT');\n"
                + "      localStorage.removeItem('isGhostUser');\n"
                + "      localStorage.removeItem('loyaltyType');\n"
                + "      localStorage.removeItem('sessionIdRefreshInterval');\n"
                + "      localStorage.removeItem('sessionIdRefreshStartTime');\n"
                + "      localStorage.removeItem('sessionIdStartTime');\n"
                + "      localStorage.removeItem('sessionKeyRefreshInterval');\n"
                + "      localStorage.removeItem('sessionKeyRefreshStartTime');\n"
                + "      localStorage.removeItem('sessionStartTime');\n"
                + "      localStorage.removeItem('sessionTimeout');\n"
                + "      localStorage.removeItem('sywrNumber');\n"
                + "      localStorage.removeItem('sywrStatus');\n"
                + "      localStorage.removeItem('token');\n"
                + "      localStorage.removeItem('userId');\n"
                + "      localStorage.removeItem('vipStatus');\n"
                + "      localStorage.removeItem('loginAttampt');\n"
                + "      localStorage.removeItem('firstName');\n"
                + "      localStorage.removeItem('lastName');\n"
                + "      localStorage.removeItem('validatePVCodeAttempts');\n"
                + "      localStorage.removeItem('rmToken');\n"
                + "      localStorage.removeItem('sequenceId');\n"
                + "      var i = sessionStorage.length;\n"
                + "      while(i--) {\n"
                + "        var key = sessionStorage.key(i);\n"
                + "        sessionStorage.removeItem(key);\n"
                + "      }\n"
                + "      sessionStorage.setItem('plactionId', 'DELETE_CART_SESSION');\n"
                + "sharedData.removeSessionId();\n"
                + "sharedData.removeCartId();" + " ";

        Logger.d("Clearsession", jsScript);
        // Runs on the UI thread, so can be called from background
        runMwebScript(activity, webView, jsScript);
    }

    public static void setMwebCart(Activity activity, final WebView webView, String cartId, int count) {

        String jsScript = "";
        // countCart is only written for a non-zero count, so clearing to 0 keeps whatever count
        // the page already has; the cart id is always set, even when it is empty.
        if (count != 0) {
            jsScript += "localStorage.setItem('countCart', '" + count + "');";
        }

        jsScript += "sharedData.setCartId('"+escapeJs(cartId)+"');";
        // Runs on the UI thread, so can be called from background
        runMwebScript(activity, webView, jsScript);
    }

    public static void refreshMwebSession(Activity activity, final WebView webView, String sessionId, String casTGT) {

        String jsScript = "";
        // Updates only the session id (in sharedData and sessionStorage) and casTGT; every other
        // stored field stays as it was.
        jsScript += "sharedData.setSessionId('"+escapeJs(sessionId)+"');";
        jsScript += "sessionStorage.setItem('sessionId', '" + escapeJs(sessionId) + "');";
        jsScript += "localStorage.setItem('casTGT', '" + escapeJs(casTGT) + "');";

        // Runs on the UI thread, so can be called from background
        runMwebScript(activity, webView, jsScript);
    }

    // Runs a JS script in the mobile web on the UI thread
    public static void runMwebScript(Activity activity, final WebView webView, String jsScript) {

        // The script text is appended as is; loadUrl with a javascript: URL runs it in the
        // currently loaded page rather than navigating.
        final String jsLine = "javascript:" + jsScript;

        Runnable runnable = new Runnable() {
            public void run() {
                webView.loadUrl(jsLine);
            }
        };
        // runOnUiThread runs the Runnable at once on the UI thread and posts it otherwise, so
        // callers on background threads return before the script has run.
        activity.runOnUiThread(runnable);
    }

    /**
     * Passes the email to the drawer activity's loggedInFlagReceived; for any other Context this
     * does nothing.
     */
    public static void login(Context activity,final String mEmail) {
        if(activity instanceof MenuDrawerActivity){
            ((MenuDrawerActivity)activity).loggedInFlagReceived(mEmail);
        }
    }

    public static String kycCreateHashedID(Context c) {
        String device_id;
        // ANDROID_ID is hashed as returned; its bytes use the platform default charset.
        device_id = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);

        StringBuffer hexString = new StringBuffer();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(device_id.getBytes());
            byte[] hash = md.digest();
            hexString = new StringBuffer();
            // Each digest byte is masked to 0..255 and written as two lowercase hex digits, giving
            // 32 characters for the 16-byte MD5: 0x0A gives "a", padded to "0a", and -1 gives
            // "ff". If MD5 is unavailable the result is "".
            for (int i = 0; i < hash.length; i++) {
                String hex = Integer.toHexString(0xFF & hash[i]);
                if (hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Both the raw and the hashed ID go to the log.
        Logger.i("GEOFENCE", "android id: " + device_id);
        Logger.i("GEOFENCE", "hashed android id: " + hexString.toString());
        return hexString.toString();
    }

    /**
     * Returns null when the site has no cookies or no segment matches the name. With "x=1;
     * ra_id_mobile=42" and name "ra_id_mobile", the segment " ra_id_mobile=42" is trimmed to match
     * its key and "42" is returned.
     */
    public static String getCookie(String siteName, String CookieName) {
        String CookieValue = null;

        CookieManager cookieManager = CookieManager.getInstance();
        String cookies = cookieManager.getCookie(siteName);
        if (cookies == null) {
            return null;
        }

        String[] temp = cookies.split(";");
        // Only a segment whose key equals the name matches, and the last match wins.
        for (String ar1 : temp) {
            // The value is only the piece between the first and second "=", so "k=a=b" yields "a";
            // the key is trimmed but the value is not.
            String[] temp1 = ar1.split("=");
            if (temp1[0].trim().equals(CookieName)) {
                CookieValue = temp1[1];
            }
        }
        return CookieValue;
    }

    public static void launchPlayStore(Context activity) {
        // For example, a store name of "Sears" gives "com.dordavia.android".
        String appPackageName = "com." + AndroidConstants.STORE_NAME.toLowerCase() + ".android";

        // Tries the market: scheme first; if no app handles it, the same id is opened as a web URL
        // instead.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    public static void getSessionStorage(final Context mContext) {
        ((MenuDrawerActivity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Nothing is returned here: the page is asked to call
                // AndroidHybrid.getSessionStorage with the sessionStorage fields and the
                // localStorage zipcode, so the values arrive later through that interface. Uses
                // the shared Variables web view, and mContext must be a MenuDrawerActivity for the
                // cast.
                Variables.getWebView().loadUrl("javascript:AndroidHybrid.getSessionStorage(sessionStorage.emailId,sessionStorage.firstName,sessionStorage.lastName,sessionStorage.loginStatus,sessionStorage.sessionId,sessionStorage.sessionIdRefreshStartTime,sessionStorage.sessionIdStartTime,sessionStorage.sessionKeyRefreshStartTime,sessionStorage.sessionStartTime,sessionStorage.sywrNumber,sessionStorage.token,sessionStorage.userType,sessionStorage.vipStatus,localStorage.getItem('zipcode'));");
            }
        });

    }

    public static void setInStoreJavascript(final Context mContext, final WebView webView) {
        ((MenuDrawerActivity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // getNetworktype is called for its own effects; its result is not used here.
                NetworkAvailability networkAvailability = new NetworkAvailability(mContext);
                networkAvailability.getNetworktype();
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
                // Reads the last geofence store id, transition and timestamp; a missing store id
                // becomes the text "undefined" in quotes, and a missing timestamp becomes -1.
                String storeId = preferences.getString("com.android.sears.geofence.KEY_LAST_GEOFENCE_STOREID", null);
                String mStoreActivity = preferences.getString("com.android.sears.geofence.KEY_LAST_GEOFENCE_TRANSITION", mContext.getString(R.string.geofence_transition_unknown));
                long timestamp = preferences.getLong("com.android.sears.geofence.KEY_LAST_GEOFENCE_TRANSITION_TIMESTAMP", -1);
                if (storeId == null) {
                    storeId = "undefined";
                }
                // Written into the script as the bare JS literal true or false, not as a quoted
                // string.
                String promoText=preferences.getBoolean("freeShippingPromotion",false)?"true":"false";
                Logger.i("GeoTracking", "StoreID " +storeId);
                if (webView != null) {
                    // Three cases, compared case-insensitively with string resources: entered
                    // gives on:true with storeID, exited gives on:false, and anything else
                    // (including the default "unknown" transition) gives on:undefined, always with
                    // timestamp and promo.
                    if (mStoreActivity.equalsIgnoreCase(mContext.getString(R.string.geofence_transition_entered))) {
                        webView.loadUrl("javascript:setInStore({on:true, storeID: \"" + storeId + "\", inStoreTimestamp: " + timestamp + ", promo:"+promoText+"})");
                    } else
                        if (mStoreActivity.equalsIgnoreCase(mContext.getString(R.string.geofence_transition_exited))) {
                            webView.loadUrl("javascript:setInStore({on:false, inStoreTimestamp: " + timestamp +", promo:"+promoText+"})");
                        } else {
                            webView.loadUrl("javascript:setInStore({on:undefined, inStoreTimestamp: " + timestamp +", promo:"+promoText+"})");
                        }
                }
            }
        });
    }

    public static void setUuid(final WebView webView, Context context) {
        if(webView!=null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            String psId = preferences.getString("psId", "");
            String uuId = preferences.getString("uuId", "");
           // If either stored id is empty, both requests are sent; the page answers through
           // AndroidHybrid.setPreferenceValue with localStorage uuid and the aam_uuid cookie,
           // which are then stored under "psId" and "uuId".
           if("".equals(psId) || "".equals(uuId)){
                webView.loadUrl("javascript:AndroidHybrid.setPreferenceValue('psId',localStorage.getItem('uuid'));");
                webView.loadUrl("javascript:AndroidHybrid.setPreferenceValue('uuId',getCookie('aam_uuid'));");
            }
        }
    }
    /**
     * Returns null for a null context; otherwise the platform's ANDROID_ID for this device.
     */
    public static String getAndroidUserId(Context context) {
        if(context!=null){

            return Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        return null;
    }

    public static String getAndroidUpdateType(Context context) {
        // Only checks versions when the "appUpgrade" flag equals "true", ignoring case; otherwise
        // the result is null.
        if (AppFlagModel.getFlag("appUpgrade").equalsIgnoreCase("true")) {
            PackageInfo pInfo = null;
            try {
                pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Only the first two parts are compared numerically, so patch numbers are ignored:
            // 5.1.9 against 5.1.0 gives no upgrade, while 5.10 against 5.9 does, since 10 > 9 as
            // integers.
            String  upgradeVersion = AppUpgradeModel.getUpgradeVersion();
            String []Values = upgradeVersion.split("\\.");
            String apkVersion = pInfo.versionName;
            String []ValuesOfAPK= apkVersion.split("\\.");

            // The upgrade version must have a higher major number, or the same major number and a
            // higher minor number than the installed one. For example, 6.0 against 5.3 and 5.2
            // against 5.1 return the upgrade type. Both version strings need at least two
            // numeric dot-separated parts.
            if ((Integer.parseInt(Values[0]) > Integer.parseInt(ValuesOfAPK[0]))
                    || ((Integer.parseInt(Values[0]) == Integer.parseInt(ValuesOfAPK[0]))
                    && (Integer.parseInt(Values[1]) > Integer.parseInt(ValuesOfAPK[1])))) {
                String upgradeType = AppUpgradeModel.getUpgradeType();
                // Matching is case-sensitive: only the exact types "hard", "soft" and "feature"
                // are returned, and any other type leads to the final null.
                switch (upgradeType)
                {
                    case "hard":
                        return "hard";
                    case "soft":
                        return "soft";
                    case "feature":
                        return "feature";
                    default:
                        break;
                }
            }
        }
        return null;
    }

}
