package com.example.beaconsupportlibrary.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.Geofence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * N29/N30: entering a store's geofence, delivered by Location Services to the beacon library's
 * declared service, becomes a "<store>_GEOFENCE_ENTER" event for the app and resumes beacon
 * monitoring; leaving suspends it.
 */
@RunWith(RobolectricTestRunner.class)
public class GeofenceTransitionsServiceBeaconsTest {

    private static Intent transition(int type, String requestId) {
        Geofence fence = new Geofence.Builder().setRequestId(requestId)
                .setCircularRegion(39.799, -89.644, 1000)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                .build();
        Parcel parcel = Parcel.obtain();
        ((Parcelable) fence).writeToParcel(parcel, 0);
        ArrayList<byte[]> fences = new ArrayList<>();
        fences.add(parcel.marshall());
        parcel.recycle();
        Intent intent = new Intent();
        intent.putExtra("com.google.android.location.intent.extra.transition", type);
        intent.putExtra("com.google.android.location.intent.extra.geofence_list", fences);
        return intent;
    }

    @Test
    public void storeGeofenceEntryBecomesAnEventAndResumesBeacons() {
        GeofenceTransitionsServiceBeacons service = Robolectric.buildService(GeofenceTransitionsServiceBeacons.class).create().get();

        service.onHandleIntent(transition(Geofence.GEOFENCE_TRANSITION_ENTER, "1234.0.Springfield Mall.SEARS"));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("sears.com.EVENT_ID", sent.get(0).getAction());
        assertEquals("1234_GEOFENCE_ENTER", sent.get(0).getStringExtra("EventID"));
        assertEquals("com.app.bluecat.service.resume", sent.get(1).getAction());

        service.onHandleIntent(transition(Geofence.GEOFENCE_TRANSITION_EXIT, "1234.0.Springfield Mall.SEARS"));
        assertEquals("1234_GEOFENCE_EXIT", sent.get(2).getStringExtra("EventID"));
        assertEquals("com.app.bluecat.service.suspend", sent.get(3).getAction());
    }
}
