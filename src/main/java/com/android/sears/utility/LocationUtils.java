package com.android.sears.utility;

import android.app.Activity;
import android.webkit.WebSettings;

import com.android.sears.SearsApp;
import com.android.sears.corenative.constants.SALConfig;

/**
 * Location monitoring of the shell and the automation switch of the settings screen.
 */
public class LocationUtils {

    private static final String AUTOMATION_SUFFIX = " SHC Automation";

    private static LocationUpdater locationMonitor;

    /**
     * Starts listening for location updates for the given command (LocationUpdater.CMD_BY_LOGIN,
     * CMD_BY_GEOFENCE_EXPIRY, or null for a plain update); one monitor serves the whole app.
     */
    public static void setLocationMonitoring(Activity activity, String command) {
        if (locationMonitor == null) {
            locationMonitor = new LocationUpdater(activity.getApplicationContext(), activity);
        }
        locationMonitor.setLocationListener(command);
    }

    /**
     * "on" or "true" (any case) marks the app as run by UI automation: the web view's user agent
     * (and the SAL requests') gets the automation suffix. Any other value removes it.
     */
    public static void setAutomationUserAgent(WebSettings webSettings, String automationEnv) {
        boolean automation = "on".equalsIgnoreCase(automationEnv) || "true".equalsIgnoreCase(automationEnv);
        SearsApp.isAutomation = automation;
        if (webSettings == null) {
            return;
        }
        String userAgent = webSettings.getUserAgentString();
        if (userAgent == null) {
            userAgent = "";
        }
        userAgent = userAgent.replace(AUTOMATION_SUFFIX, "");
        if (automation) {
            userAgent = userAgent + AUTOMATION_SUFFIX;
        }
        webSettings.setUserAgentString(userAgent);
        SALConfig.setUserAgent(userAgent);
    }
}
