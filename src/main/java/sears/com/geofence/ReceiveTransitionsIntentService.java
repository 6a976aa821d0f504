package sears.com.geofence;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.List;

import sears.com.global.GeofenceUtils;

/**
 * Receives the geofence transitions that GeofenceRequester registered and broadcasts them inside
 * the app as GeofenceUtils.ACTION_GEOFENCE_TRANSITION, with the transition ("ENTERED" or
 * "EXITED") and the store numbers of the geofences (a geofence id is "store.index.name"). Then the
 * in-store mode changes (GeofenceUtils.INSTORE_MODE), and on entering, while free shipping is
 * promoted and its alert has not been shown, the free shipping alert is asked for.
 */
public class ReceiveTransitionsIntentService extends IntentService {

    public ReceiveTransitionsIntentService() {
        super("ReceiveTransitionsIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(this);
        Intent broadcast = new Intent();
        broadcast.addCategory(GeofenceUtils.CATEGORY_LOCATION_SERVICES);
        if (event == null || event.hasError()) {
            broadcast.setAction(GeofenceUtils.ACTION_GEOFENCE_ERROR);
            broadcast.putExtra(GeofenceUtils.EXTRA_GEOFENCE_STATUS,
                    event == null ? "no geofencing event" : String.valueOf(event.getErrorCode()));
            broadcasts.sendBroadcast(broadcast);
            return;
        }
        int transition = event.getGeofenceTransition();
        if (transition != Geofence.GEOFENCE_TRANSITION_ENTER && transition != Geofence.GEOFENCE_TRANSITION_EXIT) {
            Log.e(GeofenceUtils.APPTAG, "geofence transition " + transition);
            return;
        }
        List<Geofence> geofences = event.getTriggeringGeofences();
        String[] ids = new String[geofences.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = geofences.get(i).getRequestId().split("\\.")[0];
        }
        boolean entered = transition == Geofence.GEOFENCE_TRANSITION_ENTER;
        broadcast.setAction(GeofenceUtils.ACTION_GEOFENCE_TRANSITION);
        broadcast.putExtra("TransitionType", entered ? "ENTERED" : "EXITED");
        broadcast.putExtra("GeofenceIds", ids);
        broadcasts.sendBroadcast(broadcast);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (entered && preferences.getBoolean("freeShippingPromotion", false)
                && !preferences.getBoolean(GeofenceUtils.KEY_FREE_SHIPPING_ALERT_SHOWN, false)) {
            broadcasts.sendBroadcast(new Intent(GeofenceUtils.FREE_SHIPPING_ALERT));
        }
        broadcasts.sendBroadcast(new Intent(GeofenceUtils.INSTORE_MODE));
    }
}
