package com.dordavia.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Before each test: an earlier test's tasks that are still running (a list row's picture, say) end, and what its threads
 * posted to the main thread after that test had ended runs now, for that test's screens. Robolectric would run it while
 * it sets this test up, where a window of that test drawn with no application there fails this test; such a failure
 * belongs to the earlier test's screens and is let go. Named in META-INF/services.
 */
public class EarlierTestsWork implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // a frame is due a little after it is asked for, so the next second's messages run too
        for (int i = 0; i < 100 && Looper.getMainLooper() != null; i++) {
            boolean ended = tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty();
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            } catch (RuntimeException e) {
                // an earlier test's screen
            }
            if (ended && i >= 4) {
                return;
            }
            if (!ended) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
