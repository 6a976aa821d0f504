/*
 * Keeps one activity and registers a list of geofences with the Play services geofencing client,
 * asking for an initial trigger on entry. Their transitions go to a pending intent that starts
 * ReceiveTransitionsIntentService. Both the later outcome of the task and a permission failure
 * thrown at once are reported as a local broadcast in the location-services category, carrying a
 * status string.
 */
package sears.com.geofence;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;

import sears.com.global.GeofenceUtils;

/**
 * Registers the geofences of the nearby stores with Location Services. Their transitions are
 * delivered to ReceiveTransitionsIntentService; the outcome of the request is broadcast inside the
 * app (GeofenceUtils.ACTION_GEOFENCES_ADDED or ACTION_GEOFENCE_ERROR).
 */
public class GeofenceRequester {

    private static final String TAG = "GeofenceRequester";

    private final Activity mActivity;

    public GeofenceRequester(Activity activity) {
        mActivity = activity;
    }

    public void addGeofences(ArrayList<Geofence> geofences) {
        // A null or empty list returns with no broadcast, so listeners hear nothing; the builder
        // would also reject a request with no geofences.
        if (geofences == null || geofences.isEmpty()) {
            return;
        }
        GeofencingRequest request = new GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                .addGeofences(geofences)
                .build();
        // addGeofences throws SecurityException at once when location permission is missing, while
        // the two listeners only see failures that the task reports later.
        try {
            LocationServices.getGeofencingClient(mActivity)
                    .addGeofences(request, getTransitionPendingIntent())
                    .addOnSuccessListener(unused -> broadcast(GeofenceUtils.ACTION_GEOFENCES_ADDED, "added"))
                    .addOnFailureListener(e -> broadcast(GeofenceUtils.ACTION_GEOFENCE_ERROR, e.toString()));
        } catch (SecurityException e) {
            Log.e(TAG, "no location permission", e);
            broadcast(GeofenceUtils.ACTION_GEOFENCE_ERROR, e.toString());
        }
    }

    private PendingIntent getTransitionPendingIntent() {
        Intent intent = new Intent(mActivity, ReceiveTransitionsIntentService.class);
        // With request code 0 and FLAG_UPDATE_CURRENT, every call reuses one pending intent;
        // FLAG_MUTABLE lets Location Services add the transition details that the service reads.
        return PendingIntent.getService(mActivity, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }

    private void broadcast(String action, String status) {
        Intent intent = new Intent(action);
        intent.addCategory(GeofenceUtils.CATEGORY_LOCATION_SERVICES);
        intent.putExtra(GeofenceUtils.EXTRA_GEOFENCE_STATUS, status);
        LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent);
    }
}
