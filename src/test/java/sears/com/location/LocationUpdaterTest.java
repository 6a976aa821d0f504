package sears.com.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.preference.PreferenceManager;

import com.dordavia.backend.BackendServer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

/**
 * N29 geofence start: with location monitoring set up as the shell starts it, a new position
 * posts to the geofencing service and keeps the nearby stores, nearest first, whose geofences are
 * then registered.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationUpdaterTest {

    @Test
    public void aNewPositionFetchesTheNearbyStores() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.LocationManager system = (android.location.LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(system).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);

        HashMap<String, String> config = new HashMap<>();
        config.put("StoreName", "SEARS");
        config.put("GeofenceRadius", "1000");
        config.put("DfdmRadius", "100");
        config.put("DfdmMaxStores", "20");
        LocationUpdater updater = new LocationUpdater(activity.getApplicationContext(), activity);
        LocationManager.setLocationMonitoring(activity, null, updater, config);
        // What startLocationMonitoring does once Play services answers (it is not on this machine).
        updater.setLocationListener(null);

        Location here = new Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(39.7995);
        here.setLongitude(-89.6435);
        shadowOf(system).simulateLocation(here);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        for (int i = 0; i < 200 && prefs.getString("GeofenceResponse", "").isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        JSONArray stores = new JSONArray(prefs.getString("GeofenceResponse", ""));
        assertEquals("1234", stores.getJSONObject(0).getString("store"));
        assertEquals("20", prefs.getString("DfdmMaxStores", ""));
    }
}
