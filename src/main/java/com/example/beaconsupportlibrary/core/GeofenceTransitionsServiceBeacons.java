/*
 * Turns geofence enter and exit events from Google Play services into app broadcasts.
 * onHandleIntent decodes the event and logs errors or other transition types. It joins the
 * triggering geofence request IDs into a details string and builds an event name from the first
 * ID's text before its first dot, plus the transition label. sendEventBroadcast attaches that name
 * and a store type from BeaconSDKService's maps. A second broadcast then resumes or suspends the
 * beacon service.
 */
package com.example.beaconsupportlibrary.core;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.example.beaconsupportlibrary.R;
import com.example.beaconsupportlibrary.global.Utils;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.ArrayList;
import java.util.List;

public class GeofenceTransitionsServiceBeacons extends IntentService {

    protected static final String TAG = "GeofenceTransitions";
    /**
     * Overwritten by every handled enter or exit, so these fields hold only the most recent
     * event's label and IDs.
     */
    public String transition;
    public String details;

    public GeofenceTransitionsServiceBeacons() {
        super("GeofenceTransitionsIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Any exception thrown while handling an event is printed and logged, not propagated.
        try{
            GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
            if (geofencingEvent.hasError()) {
                String errorMessage = GeofenceErrorMessages.getErrorString(this,geofencingEvent.getErrorCode());
                Log.e(TAG, errorMessage);
                return;
            }
            Log.i(TAG, "enter to service");

            int geofenceTransition = geofencingEvent.getGeofenceTransition();

            // Only enter and exit are handled; any other transition type, such as dwell, reaches
            // the else branch and is only logged.
            if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER ||
                    geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {

                transition = getTransitionString(geofenceTransition);
                String geofenceTransitionDetails = getGeofenceTransitionDetails(this, geofenceTransition, geofencingEvent.getTriggeringGeofences());
                Log.i(TAG, "Store : "+geofenceTransitionDetails);
                details = geofenceTransitionDetails;
                // For IDs "1234.A, 5678.B", cutString yields "1234", giving "1234_GEOFENCE_"
                // followed by the entered or exited label.
                sendEventBroadcast(cutString(geofenceTransitionDetails)[0] + "_GEOFENCE_" + transition);

                // Entering the geofence resumes the beacon service, leaving it suspends it
                if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {
                    sendBroadcast(new Intent(Utils.BLUECAT_SERVICE_RESUME));
                } else if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {
                    sendBroadcast(new Intent(Utils.BLUECAT_SERVICE_SUSPEND));
                }
            } else {
                // Log the error.
                Log.e(TAG, getString(R.string.geofence_transition_invalid_type));
            }

        }catch(Exception e) {
            e.printStackTrace();
            Log.e("GeofenceTransitions", "Error GEOFENCE : "+e.toString());
        }
    }//fin onhandleintenent

    private void sendEventBroadcast(String eventAction){
        Intent intent = new Intent("sears.com.EVENT_ID");
        intent.putExtra(Utils.EVENT_ID, eventAction);

        // The store ID is the event name's text before the first underscore, so an ID prefix that
        // itself contains "_" is cut short here.
        String storeId = eventAction.split("_")[0];
        // The Sears map is checked first. The Kmart map's value is used only when the Sears lookup
        // returns null, and the extra can stay null if neither map has the ID.
        String storeType = BeaconSDKService.storeTypeSearsMap.get(storeId);
        String storeTypeFromKo = BeaconSDKService.storeTypeKmartMap.get(storeId);
        if(storeType == null){
            storeType = storeTypeFromKo;
        }
        intent.putExtra(Utils.STORE_TYPE, storeType);
        sendBroadcast(intent);
    }

    /**
     * Keeps only the first comma-separated entry and splits it on literal dots: "1234.A, 5678.B"
     * gives ["1234", "A"].
     */
    public String[] cutString(String cadena) {
        String divisiones[] = cadena.split(",");
        String cadena2 = divisiones[0];
        String propiedades[] = cadena2.split("\\.");
        return propiedades;
    }

    private String getGeofenceTransitionDetails(Context context, int geofenceTransition, List<Geofence> triggeringGeofences) {
        String geofenceTransitionString = getTransitionString(geofenceTransition);
        // Get the Ids of each geofence that was triggered.
        ArrayList<String> triggeringGeofencesIdsList = new ArrayList<String>();
        for (Geofence geofence : triggeringGeofences) {
            triggeringGeofencesIdsList.add(geofence.getRequestId());

            Log.d(TAG, geofence+"");
        }
        // Joined with ", ", which is why cutString splits on "," to recover the first ID.
        return TextUtils.join(", ", triggeringGeofencesIdsList);
    }

    /**
     * Labels come from string resources, so editing those strings changes the event names that
     * sendEventBroadcast sends.
     */
    private String getTransitionString(int transitionType) {
        switch (transitionType) {
            case Geofence.GEOFENCE_TRANSITION_ENTER:
                return getString(R.string.geofence_transition_entered);
            case Geofence.GEOFENCE_TRANSITION_EXIT:
                return getString(R.string.geofence_transition_exited);
            default:
                return getString(R.string.unknown_geofence_transition);
        }
    }

}//fin class
