// Stand-in for the ValteNor beacon SDK's entry point (a beacon device SDK; no beacon or Bluetooth
// radio is reachable here). It keeps the run state the app sets; the options go nowhere, and the app
// token is never verified, since the verification server can't be reached.
package com.valtenor.sdk;

import android.content.Context;

import java.util.Map;

public final class ValteNorSDK {
    private static String status = "STOPPED";

    private ValteNorSDK() {
    }

    public static void setOptions(Map<String, String> options) {
    }

    public static synchronized String getStatus() {
        return status;
    }

    public static synchronized void startPurringWithAppToken(Context context, String appToken) {
        status = appToken == null || appToken.isEmpty() ? "STOPPED_NO_APP_TOKEN" : "PURRING_WITHOUT_BLUETOOTH";
    }

    public static synchronized void stopPurring() {
        status = "STOPPED";
    }

    public static void didEnterForeground() {
    }

    public static void didEnterBackground() {
    }

    public static String getAppTokenVerificationStatus() {
        return "NOT_VERIFIED";
    }
}
