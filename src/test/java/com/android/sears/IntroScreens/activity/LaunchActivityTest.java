/*
 * Runs LaunchActivity twice and checks which screen each run starts. launch() builds it from a
 * launcher intent, lets delayed main-looper work run, and takes the started intent from the
 * application's shadow. Between runs the test stores shouldShowIntroScreens as false, which steers
 * the second run home.
 */
package com.android.sears.IntroScreens.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.RoutingConstants;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The launcher screen sends a first run to the intro and a returning user home. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    private Application app;

    @Before
    public void setUp() {
        BackendServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    private Intent launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Robolectric.buildActivity(LaunchActivity.class, launcher).setup();
        // idleFor advances the main looper's clock two seconds and runs what falls due, so a start
        // posted with a delay up to that long is recorded before it is read. A longer delay would
        // leave the result null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // getNextStartedActivity removes the intent it returns, so the second launch reads its own
        // start and not the first run's.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsTheIntroAndALaterRunGoesHome() {
        // SearsApp set the hosts from the URL resources at start
        assertEquals(app.getString(com.dordavia.android.R.string.PROD_URL), RoutingConstants.INDEX);

        Intent first = launch();
        assertNotNull(first);
        assertEquals(IntroScreenActivity.class.getName(), first.getComponent().getClassName());
        assertTrue(first.getBooleanExtra("startup", false));

        // commit() stores the value before returning, so the second launch already reads false.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("shouldShowIntroScreens", false).commit();
        Intent later = launch();
        assertNotNull(later);
        assertEquals(MenuDrawerActivity.class.getName(), later.getComponent().getClassName());
        // Reading with a default of true makes a missing key fail here rather than pass.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("shouldShowIntroScreens", true));
    }
}
