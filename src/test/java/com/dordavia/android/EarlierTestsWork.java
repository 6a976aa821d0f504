package com.dordavia.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.time.Duration;

/**
 * Before each test: what an earlier test's threads posted to the main thread after that test had ended runs now, for
 * that test's screens. Robolectric would run it while it sets this test up, where a window of that test drawn with no
 * application there fails this test; such a failure belongs to the earlier test's screens and is let go. Named in
 * META-INF/services.
 */
public class EarlierTestsWork implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        // a frame is due a little after it is asked for, so the next second's messages run too
        for (int i = 0; i < 5 && Looper.getMainLooper() != null; i++) {
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            } catch (RuntimeException e) {
                // an earlier test's screen
            }
        }
    }
}
