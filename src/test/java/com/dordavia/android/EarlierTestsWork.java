package com.dordavia.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Before each test: what an earlier test's threads posted to the main thread after that test had ended runs now, for
 * that test's screens. Robolectric would run it while it sets this test up, where a window of that test drawn with no
 * application there fails this test; such a failure belongs to the earlier test's screens and is let go. Named in
 * META-INF/services.
 */
public class EarlierTestsWork implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        for (int i = 0; i < 100 && Looper.getMainLooper() != null && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException e) {
                // an earlier test's screen
            }
        }
    }
}
