package com.android.sears.ivpu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;

import com.android.sears.activity.MenuDrawerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * N26 in-vehicle pickup: inside a store's geofence, Vehicle Pickup opens the check-in page of that
 * store for the member in the shell's web view.
 */
@RunWith(RobolectricTestRunner.class)
public class IVPUHelperTest {

    @Test
    public void insideAStorePickupOpensItsCheckInPage() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e0c0de0000001");
        MenuDrawerActivity activity = Robolectric.buildActivity(MenuDrawerActivity.class).setup().get();
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean("GEOFENCE_TRANSITION_ENTER", true).putString("store_name", "1234")
                .putString("SYWR_NUMBER", "7081000000001").commit();

        activity.onClickedIVP();
        ShadowLooper.idleMainLooper();

        // the page handed to the shell's web view, which is now shown
        String url = IVPUHelper.ivpu_url;
        assertEquals(View.VISIBLE, activity.mWebContainer.getVisibility());
        assertTrue(url, url.contains("/dfdm/inVehicle/#/?storeId=1234&"));
        assertTrue(url, url.contains("sywrNumber=7081000000001"));
    }
}
