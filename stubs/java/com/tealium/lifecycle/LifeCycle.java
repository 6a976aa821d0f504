// Stand-in for Tealium's lifecycle tracking (see com.tealium.library.Tealium): nothing is sent.
package com.tealium.lifecycle;

import com.tealium.library.Tealium;

public final class LifeCycle {
    private LifeCycle() {
    }

    public static void setupInstance(String id, Tealium.Config config, boolean autoTracking) {
    }
}
