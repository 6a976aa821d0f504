package sears.com.geofence;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.List;

import sears.com.global.GeofenceUtils;

/**
 * Receives the geofence transitions that GeofenceRequester registered and broadcasts them inside
 * the app as GeofenceUtils.ACTION_GEOFENCE_TRANSITION, with the transition ("ENTERED" or
 * "EXITED") and the ids of the geofences.
 */
public class ReceiveTransitionsIntentService extends IntentService {

    public ReceiveTransitionsIntentService() {
        super("ReceiveTransitionsIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        Intent broadcast = new Intent();
        broadcast.addCategory(GeofenceUtils.CATEGORY_LOCATION_SERVICES);
        if (event == null || event.hasError()) {
            broadcast.setAction(GeofenceUtils.ACTION_GEOFENCE_ERROR);
            broadcast.putExtra(GeofenceUtils.EXTRA_GEOFENCE_STATUS,
                    event == null ? "no geofencing event" : String.valueOf(event.getErrorCode()));
        } else {
            int transition = event.getGeofenceTransition();
            if (transition != Geofence.GEOFENCE_TRANSITION_ENTER && transition != Geofence.GEOFENCE_TRANSITION_EXIT) {
                Log.e(GeofenceUtils.APPTAG, "geofence transition " + transition);
                return;
            }
            List<Geofence> geofences = event.getTriggeringGeofences();
            String[] ids = new String[geofences.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = geofences.get(i).getRequestId();
            }
            broadcast.setAction(GeofenceUtils.ACTION_GEOFENCE_TRANSITION);
            broadcast.putExtra("TransitionType",
                    transition == Geofence.GEOFENCE_TRANSITION_ENTER ? "ENTERED" : "EXITED");
            broadcast.putExtra("GeofenceIds", ids);
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
    }
}
