package com.android.sears.geofence;

import android.app.Activity;

/**
 * The app's name for the geofence library's requester (sears.com.geofence.GeofenceRequester),
 * which registers the stores' geofences with Location Services.
 */
public class GeofenceRequester extends sears.com.geofence.GeofenceRequester {

    public GeofenceRequester(Activity activity) {
        super(activity);
    }
}
