/*
 * Creates the geofence service under Robolectric and calls onHandleIntent directly for an enter
 * and then an exit of the same store's geofence. For each transition it checks the two broadcasts
 * sent in order: the event broadcast carrying the "EventID" extra first, then the beacon resume or
 * suspend action.
 */
package com.example.beaconsupportlibrary.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dordavia.android.Host;
import com.google.android.gms.location.Geofence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Entering a store's geofence, delivered by Location Services to the beacon library's
 * declared service, becomes a "<store>_GEOFENCE_ENTER" event for the app and resumes beacon
 * monitoring; leaving suspends it.
 */
@RunWith(RobolectricTestRunner.class)
public class GeofenceTransitionsServiceBeaconsTest {

    @Test
    public void storeGeofenceEntryBecomesAnEventAndResumesBeacons() {
        GeofenceTransitionsServiceBeacons service = Robolectric.buildService(GeofenceTransitionsServiceBeacons.class).create().get();

        // The store number in the event ID is the request ID's text before its first dot, so
        // "1234.0.Springfield Mall.SEARS" gives "1234_GEOFENCE_ENTER".
        service.onHandleIntent(Host.transitionExtras(Geofence.GEOFENCE_TRANSITION_ENTER, "1234.0.Springfield Mall.SEARS"));
        // The list is fetched only once, and the exit checks read indexes 2 and 3 from it, so they
        // rely on this list showing broadcasts sent after it was fetched.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("sears.com.EVENT_ID", sent.get(0).getAction());
        assertEquals("1234_GEOFENCE_ENTER", sent.get(0).getStringExtra("EventID"));
        assertEquals("com.app.bluecat.service.resume", sent.get(1).getAction());

        service.onHandleIntent(Host.transitionExtras(Geofence.GEOFENCE_TRANSITION_EXIT, "1234.0.Springfield Mall.SEARS"));
        assertEquals("1234_GEOFENCE_EXIT", sent.get(2).getStringExtra("EventID"));
        assertEquals("com.app.bluecat.service.suspend", sent.get(3).getAction());
    }
}
