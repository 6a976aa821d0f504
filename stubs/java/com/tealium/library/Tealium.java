// Stand-in for the Tealium tag-management SDK: an analytics service that can't be reached here.
// Instances are kept by id; events and remote commands are accepted and sent nowhere (no tag bridge
// runs to invoke a command).
package com.tealium.library;

import android.app.Application;

import com.tealium.internal.tagbridge.RemoteCommand;

import java.util.HashMap;
import java.util.Map;

public class Tealium {
    private static final Map<String, Tealium> INSTANCES = new HashMap<>();

    private Tealium() {
    }

    public static synchronized Tealium createInstance(String id, Config config) {
        Tealium tealium = new Tealium();
        INSTANCES.put(id, tealium);
        return tealium;
    }

    public static synchronized Tealium getInstance(String id) {
        return INSTANCES.get(id);
    }

    public void addRemoteCommand(RemoteCommand command) {
    }

    public void trackEvent(String eventName, Map<String, ?> data) {
    }

    /** The account, profile and environment to send to; nothing is sent, so it keeps none of them. */
    public static class Config {
        private Config() {
        }

        public static Config create(Application application, String account, String profile, String environment) {
            return new Config();
        }
    }
}
