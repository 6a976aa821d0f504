package com.android.sears.geofence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.parser.GeofenceParser;
import com.android.sears.utility.FetchRoute;
import com.dordavia.backend.BackendServer;
import com.google.android.gms.location.Geofence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import sears.com.geofence.ReceiveTransitionsIntentService;
import sears.com.geofence.ReceiveTransitionsIntentServiceTest;

/**
 * N29 geofence entry in the running shell: with the nearby stores fetched, entering one store's
 * geofence (delivered by Location Services) records the store and the in-store state that pickup
 * and the offers read.
 */
@RunWith(RobolectricTestRunner.class)
public class GeofenceSampleReceiverTest {

    /** LocalBroadcastManager keeps one instance for the process; a test gets a fresh one, as a new process would. */
    @org.junit.Before
    public void resetLocalBroadcasts() throws Exception {
        java.lang.reflect.Field instance = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void enteringAStoreRecordsTheInStoreState() throws InterruptedException {
        BackendServer.start();
        BackendServer.reset();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e0c0de0000001");
        MenuDrawerActivity activity = Robolectric.buildActivity(MenuDrawerActivity.class).setup().get();
        new GeofenceParser(FetchRoute.getGeofencingApiUrl()).retreiveGeofenceData();

        Robolectric.buildService(ReceiveTransitionsIntentService.class,
                ReceiveTransitionsIntentServiceTest.transitionIntent(Geofence.GEOFENCE_TRANSITION_ENTER, "1234"))
                .create().startCommand(0, 1);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        for (int i = 0; i < 100 && !prefs.getBoolean("GEOFENCE_TRANSITION_ENTER", false); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals("1234", prefs.getString("com.android.sears.geofence.KEY_LAST_GEOFENCE_STOREID", ""));
        assertTrue(prefs.getBoolean("GEOFENCE_TRANSITION_ENTER", false));
        assertEquals("1234", prefs.getString("store_name", ""));
    }
}
