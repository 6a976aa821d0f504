/*
 * Wraps the WebView CookieManager singleton in two static helpers. One wipes the whole cookie
 * store, choosing the call by platform level, and the other writes a single root-path cookie for a
 * URL's host.
 */
package com.android.sears.corenative.utils;

import android.os.Build;
import android.webkit.CookieManager;

import java.net.MalformedURLException;
import java.net.URL;

public class AppCookieHandler {

    /**
     * Deletes all cookies.
     */
    @SuppressWarnings("deprecation")
    public static void killAllCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(null);
        } else {
            cookieManager.removeAllCookie();
        }
    }

    /**
     * Sets a cookie in the webview cookie store for the host of the given URL.
     */
    public static void setCookie(String url, String cookieKey, String cookieValue) {
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            URL myURL = new URL(url);
            // Max-Age is in seconds, so 345600 keeps the cookie for four days, and path=/ makes it
            // apply to every path on that host.
            final String cookie = cookieKey + "=" + cookieValue + "; path=/; Max-Age=345600";
            // The cookie is keyed by host only, so the URL's scheme, port and path play no part.
            cookieManager.setCookie(myURL.getHost(), cookie);
        }
        catch (MalformedURLException e) {
            // On a malformed URL the stack trace is printed and no cookie is stored.
            e.printStackTrace();
        }
    }
}
