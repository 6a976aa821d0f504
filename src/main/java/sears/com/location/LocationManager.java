/*
 * Saves store and radius settings from a map of geofence settings, then starts location
 * monitoring. monitoring looks at the GPS provider and Google Play services in turn: it either
 * hands off to LocationServiceAvailibility when GPS is off, sets the updater's listener, shows a
 * Play services error dialog, or quits the listener. On Android M and later it also calls
 * LocationPermission.checkNeedsDialog, which clears a stored timer key.
 */
package sears.com.location;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.HashMap;

import sears.com.geofencelocationlibrary.R;

import static sears.com.global.GeofenceUtils.KEY_DFDM_MAX_STORES;
import static sears.com.global.GeofenceUtils.KEY_DFDM_RADIUS;
import static sears.com.global.GeofenceUtils.KEY_GEOFENCE_RADIUS;
import static sears.com.global.GeofenceUtils.KEY_STORE_NAME;

public class LocationManager {

    public static void setLocationMonitoring(Activity context, String referral, LocationUpdater locationUpdater, HashMap geofenceResponse) {

        Boolean isLocationEnabled =  true;
        if (isLocationEnabled) {

            // A null map skips saving entirely. Each value is cast to String, so a non-String
            // value under any of the four keys throws ClassCastException before anything is saved,
            // and a missing key yields null.
            if(geofenceResponse != null)
            {
                String StoreName  = (String)geofenceResponse.get(KEY_STORE_NAME);
                String GeofenceRadius = (String) geofenceResponse.get(KEY_GEOFENCE_RADIUS);
                String DfdmRadius = (String) geofenceResponse.get(KEY_DFDM_RADIUS);
                String DfdmMaxStores = (String) geofenceResponse.get(KEY_DFDM_MAX_STORES);
                LocationUpdater.saveStringInSharedPreferences(KEY_STORE_NAME, StoreName);
                LocationUpdater.saveStringInSharedPreferences(KEY_GEOFENCE_RADIUS, GeofenceRadius);
                LocationUpdater.saveStringInSharedPreferences(KEY_DFDM_RADIUS, DfdmRadius);
                LocationUpdater.saveStringInSharedPreferences(KEY_DFDM_MAX_STORES, DfdmMaxStores);
            }

            int currentapiVersion = android.os.Build.VERSION.SDK_INT;
            if (currentapiVersion < Build.VERSION_CODES.M) {
                startLocationMonitoring(context, referral, locationUpdater);
            } else {
                startLocationMonitoring(context, referral, locationUpdater);
                // Runs only after monitoring has been started, so the timer key is cleared after
                // the listener setup attempt.
                LocationPermission.checkNeedsDialog(context);
            }
        }
    }

    public static void startLocationMonitoring(Activity context, String referral, LocationUpdater locationUpdater) {
        // Taken from the application context so the service lookup does not depend on the Activity
        // instance.
        android.location.LocationManager locationManager = (android.location.LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);


        SharedPreferences defaultSharedPreferences = android.preference.PreferenceManager.getDefaultSharedPreferences(context);

        Boolean showLocationDialog = true;
        // Defaults to false when the preference has never been written.
        Boolean checkLocationUpdates =  defaultSharedPreferences.getBoolean
                ("requestLocUpdateInForeground", false);
        // Queried before the branches so the same code serves the dialog path and the log line in
        // the last branch.
        int errorCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context.getApplicationContext());
        // With GPS off, no listener is set here; the check and its once-a-day timestamp handling
        // are left to LocationServiceAvailibility.
        if (!locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            new LocationServiceAvailibility(context).checkIfProvidersAvailable(R.string.gps_not_found_message_freeshipping);

        } else if ((showLocationDialog || checkLocationUpdates)) {

            if (errorCode == ConnectionResult.SUCCESS) {
                locationUpdater.setLocationListener(referral);
                Log.i("LOCATION", "Set up location listener called");
            } else {
                //If Google Play services is not available display the error dialog
                if (GoogleApiAvailability.getInstance().isUserResolvableError(errorCode)) {
                    // Request code 1001 identifies this dialog's result in the Activity; errors
                    // that are not user-resolvable fall through with no dialog and no listener.
                    GoogleApiAvailability.getInstance().showErrorDialogFragment(context, errorCode, 1001);

                }
            }
        }  else {
            Log.d("GOOGLEPLAYSERVICES", "errorCode = " + errorCode);
            // Reached when GPS is on but neither flag asks for updates, so any active listener is
            // stopped.
            locationUpdater.quitLocationListener();

        }
    }
}
