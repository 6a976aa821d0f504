package com.android.sears.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device is online, and over what kind of network. Constructing one keeps the context
 * that the static checks use.
 */
public class NetworkAvailability {

    private static Context sContext;

    public NetworkAvailability(Context context) {
        sContext = context.getApplicationContext();
    }

    private static NetworkInfo getActiveNetworkInfo() {
        if (sContext == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The type of the active network, e.g. "WIFI" or "MOBILE", or "NONE" when offline. */
    public static String getNetworktype() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getTypeName() : "NONE";
    }
}
