/*
 * Builds MenuDrawerActivity with a startup extra, shows it, and idles three simulated seconds
 * before reading the left drawer's ListView. Entries are found by the string form of each adapter
 * item. Clicking the Tools & Services entry must swap the adapter from MainMenuListAdapter to
 * SubMenuListAdapter, whose first item is the main-menu label.
 */
package com.android.sears.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.sears.adapter.MainMenuListAdapter;
import com.android.sears.adapter.SubMenuListAdapter;
import com.dordavia.android.R;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The shell builds its drawer menu and header; a menu entry with entries of its own opens them. */
@RunWith(RobolectricTestRunner.class)
public class MenuDrawerActivityTest {

    @Before
    public void setUp() {
        BackendServer.start();
        // A fixed ANDROID_ID is written before the shell is built, so any read of it during setup
        // gets the same value on every run.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
    }

    /**
     * Compares String.valueOf(item) with the label and returns the first matching index. It
     * returns -1 when nothing matches or the adapter is empty.
     */
    private static int position(ListAdapter adapter, String label) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (label.equals(String.valueOf(adapter.getItem(i)))) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void drawerMenuAndHeaderThenServicesSubMenu() {
        MenuDrawerActivity shell = Robolectric.buildActivity(MenuDrawerActivity.class,
                new Intent().putExtra("startup", true)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        ListView menu = shell.findViewById(R.id.left_drawer);
        assertTrue(menu.getAdapter() instanceof MainMenuListAdapter);
        assertTrue(position(menu.getAdapter(), shell.getString(R.string.menu_home)) >= 0);
        assertNotNull(shell.findViewById(R.id.cartButton));
        assertNotNull(shell.findViewById(R.id.welcometext));

        int services = position(menu.getAdapter(), shell.getString(R.string.menu_tools_services));
        assertTrue(services >= 0);
        // getView builds the row the click is dispatched with; the position also serves as the row
        // id.
        menu.performItemClick(menu.getAdapter().getView(services, null, menu), services, services);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(menu.getAdapter() instanceof SubMenuListAdapter);
        assertEquals(shell.getString(R.string.menu_main_menu), String.valueOf(menu.getAdapter().getItem(0)));
        // The check is greater than zero because index 0 holds the main-menu label checked above.
        assertTrue(position(menu.getAdapter(), shell.getString(R.string.menu_order_center)) > 0);
    }
}
