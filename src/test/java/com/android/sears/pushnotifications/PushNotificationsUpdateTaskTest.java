/*
 * Opens the settings page from the drawer menu of a shell started as at launch. The test checks
 * the switch and location lists, flips entries and reads default SharedPreferences to see what was
 * kept. openSettings finds the App Settings row by its label, clicks it and waits until the
 * prefList adapter is replaced, taken as the sign that the page has loaded. row checks a row's
 * title before returning its Switch. The page is opened a second time after the menu closes, to
 * show that the toggle is kept.
 */
package com.android.sears.pushnotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.Shell;
import com.dordavia.android.R;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * App Settings in the drawer menu opens the settings page with the notification switches and
 * location choices that the server's settings layout names; a toggled switch is kept and shown
 * again the next time the page opens, and a location choice is kept under its tag.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationsUpdateTaskTest {

    /**
     * Starts and resets the backend before each test, and gives the device a fixed secure
     * ANDROID_ID.
     */
    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
    }

    private static ListView openSettings(MenuDrawerActivity shell) throws InterruptedException {
        ListView menu = shell.findViewById(R.id.left_drawer);
        Shell.waitUntil(() -> menu.getAdapter() != null);
        String label = shell.getString(R.string.menu_app_settings);
        // position keeps the last row whose text equals the label, or stays -1 if none does.
        int position = -1;
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (label.equals(String.valueOf(menu.getAdapter().getItem(i)))) {
                position = i;
            }
        }
        ListView switches = shell.findViewById(R.id.prefList);
        // Keeps the current adapter so that the loop below can tell when the click has set a new
        // one.
        Object before = switches.getAdapter();
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
        // Waits at most 200 rounds of idling plus 25 ms, about 5 seconds.
        for (int i = 0; i < 200 && switches.getAdapter() == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // One more idle runs the work posted after the adapter changed.
        shadowOf(Looper.getMainLooper()).idle();
        return switches;
    }

    /**
     * getChildAt counts visible children, so it matches the adapter position only while the list
     * is scrolled to its top.
     */
    private static Switch row(ListView list, int position, String title) {
        View row = list.getChildAt(position);
        assertEquals(title, ((TextView) row.findViewById(R.id.pushNotif)).getText().toString());
        return row.findViewById(R.id.select);
    }

    @Test
    public void settingsPageShowsTheLayoutsSwitchesAndKeepsAToggle() throws Exception {
        MenuDrawerActivity shell = Robolectric.buildActivity(MenuDrawerActivity.class,
                new Intent().putExtra("startup", true)).setup().visible().get();
        // Advances the main looper's clock by 3 seconds so that delayed startup posts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        ListView switches = openSettings(shell);
        assertEquals(View.VISIBLE, shell.findViewById(R.id.push_settings).getVisibility());
        // The layout gives three switches: row 0 starts checked and row 2 starts unchecked.
        assertEquals(3, switches.getAdapter().getCount());
        assertTrue(row(switches, 0, "Deals and Promotions").isChecked());
        Switch points = row(switches, 2, "Shop Your Way Points");
        assertFalse(points.isChecked());
        ListView location = shell.findViewById(R.id.locationList);
        assertEquals(2, location.getAdapter().getCount());
        View always = location.getChildAt(0);
        assertEquals("Always allow location", ((TextView) always.findViewById(R.id.locationNotif)).getText().toString());

        // Clicking toggles the switch, which must store true under the key "points".
        points.performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(shell).getBoolean("points", false));
        // the location choices are kept under the tags that their titles name
        location.getChildAt(1).findViewById(R.id.switchselect).performClick();
        // The default passed here is true, so a false result proves that false was stored and the
        // key is not just absent.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(shell).getBoolean("LocationForeground", true));

        // After the menu closes, openSettings waits again for a fresh adapter, and the points row
        // must show the kept toggle.
        shell.closeMenu();
        assertTrue(row(openSettings(shell), 2, "Shop Your Way Points").isChecked());
    }
}
