/*
 * Creates one Tealium instance under key "1" from the application and sets up lifecycle tracking
 * on the same key and config first; it also keeps a static session id that callers read and write.
 */
package com.android.sears.third_party_utils;

import android.app.Application;

import com.tealium.internal.tagbridge.RemoteCommand;
import com.tealium.library.Tealium;
import com.tealium.lifecycle.LifeCycle;

/**
 * Holds the Tealium integration.
 */
public class TealiumUtils {

    /**
     * Passed to LifeCycle.setupInstance as the auto-tracking flag; nothing here changes it from
     * true.
     */
    private static boolean isAutoTracking = true;
    private static String gaSessionId;
    public static final String HOME_PAGE_NAME = "Home Page";

    public static String getGaSessionId() {
        return gaSessionId;
    }

    public static void setGaSessionId(String gaSessionId) {
        TealiumUtils.gaSessionId = gaSessionId;
    }

    public static void startTealium(Application application) {
        Tealium.Config config = Tealium.Config.create(application,
                "example-account", "example-profile", "prod");
        LifeCycle.setupInstance("1", config, isAutoTracking);
        Tealium tealium = Tealium.createInstance("1", config);
        // Registers a remote command named "syncSessionId" on the new instance.
        tealium.addRemoteCommand(new RemoteCommand("syncSessionId", "Syncs the Analytics Session ID") {
            @Override
            protected void onInvoke(Response response) throws Exception {
                response.getRequestPayload();
            }
        });
    }

}
