package com.dordavia.android;

import android.os.Looper;

import com.android.sears.activity.Shell;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Before each test: an earlier test's tasks that are still running (a list row's picture, say) end, and what its threads
 * posted to the main thread after that test had ended runs now, for that test's screens. Robolectric would run it while
 * it sets this test up, where a window of that test drawn with no application there fails this test; such a failure
 * belongs to the earlier test's screens and is let go. Named in META-INF/services.
 */
public class EarlierTestsWork implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        for (int i = 0; i < 5 && Looper.getMainLooper() != null; i++) {
            try {
                Shell.settle();
                return;
            } catch (RuntimeException e) {
                // an earlier test's screen
            }
        }
    }
}
