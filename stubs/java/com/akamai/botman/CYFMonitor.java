// Stand-in for the Akamai bot-manager SDK (com.akamai.botman.CYFMonitor): a bot-detection service that
// can't run here. It collects no sensor data; the sign-in request carries an empty sensor header.
package com.akamai.botman;

import android.app.Application;

public final class CYFMonitor {
    private CYFMonitor() {
    }

    public static void initialize(Application application) {
    }

    public static void setLogLevel(int level) {
    }

    public static String getSensorData() {
        return "";
    }
}
