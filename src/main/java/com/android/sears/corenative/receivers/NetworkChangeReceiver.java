/*
 * Reports device connectivity. Each broadcast it receives is turned into an online flag and passed
 * to the one listener held in a static field. isConnected() lets any code check the same state on
 * demand through the application context, and a network that is still connecting counts as
 * connected.
 */
package com.android.sears.corenative.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.sears.SearsApp;

/**
 * Registered for CONNECTIVITY_ACTION by MenuDrawerActivity; tells the application's listener
 * whether the device is online.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Static, so it is shared by every receiver instance; while it is null, onReceive drops the
     * result.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean connected = isConnected(context);
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(connected);
        }
    }

    public static boolean isConnected() {
        return isConnected(SearsApp.getContext());
    }

    private static boolean isConnected(Context context) {
        // No context or no connectivity service is reported as offline rather than as an error.
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
