package com.android.sears.geofence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.Shell;
import com.dordavia.android.Host;
import com.dordavia.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Geofences: with location allowed and GPS on, the shell posts the device's position to the
 * geofencing service and registers the nearby stores' geofences with Location Services; entering
 * one (Springfield Mall, 1234) records the in-store state and, as free shipping is promoted (the
 * settings layout that App Settings read), shows the free-shipping alert once. Far away, the
 * stores there are fetched and entering Hoffman Estates (2001) is recorded, without a second alert.
 */
@RunWith(RobolectricTestRunner.class)
public class GeofenceSampleReceiverTest {

    @Before
    public void setUp() throws Exception {
        Shell.newProcess();
        Host.locationOn();
    }

    @Test
    public void enteringAStoreRecordsItAndTellsOfFreeShippingOnce() {
        MenuDrawerActivity shell = Shell.start();
        Shell.tapMenu(shell, shell.getString(R.string.menu_app_settings));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(shell);
        Shell.waitUntil(() -> prefs.contains("freeShippingPromotion"));
        shell.closeMenu();

        Host.moveTo(39.7995, -89.6435);
        Shell.waitUntil(() -> freeShippingAlerts(shell) == 1);
        assertTrue(Host.geofencing().registered().contains("1234.0.Springfield Mall"));
        assertEquals("1234", prefs.getString("com.android.sears.geofence.KEY_LAST_GEOFENCE_STOREID", ""));
        assertEquals("1234", prefs.getString("store_name", ""));
        assertTrue(prefs.getBoolean("GEOFENCE_TRANSITION_ENTER", false));

        Host.moveTo(42.0551, -88.1392);
        Shell.waitUntil(() -> "2001".equals(prefs.getString("store_name", "")));
        assertEquals("2001", prefs.getString("com.android.sears.geofence.KEY_LAST_GEOFENCE_STOREID", ""));
        assertEquals(1, freeShippingAlerts(shell));
    }

    @Test
    public void aMoveAfterAFetchThatFoundNoStoresFetchesAgain() {
        // the last fetch, far from any store, found none; its answer and position are kept
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putString("GeofenceResponse", "[]").putLong("Latitude", Double.doubleToRawLongBits(45.0))
                .putLong("Longitude", Double.doubleToRawLongBits(-100.0)).commit();
        Shell.start();

        Host.moveTo(39.7995, -89.6435);
        Shell.waitUntil(() -> "1234".equals(prefs.getString("store_name", "")));
        assertTrue(Host.geofencing().registered().contains("1234.0.Springfield Mall"));
    }

    private static int freeShippingAlerts(MenuDrawerActivity shell) {
        int alerts = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && shell.getString(R.string.freeshipping_available_alert_title)
                    .contentEquals(shadowOf((AlertDialog) dialog).getTitle())) {
                alerts++;
            }
        }
        return alerts;
    }
}
