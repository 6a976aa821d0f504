package com.android.sears.geofence;

import android.content.Context;

/**
 * Removes the stores' geofences from Location Services; RetreiveGeofences keeps one beside its
 * requester.
 */
public class GeofenceRemover {

    private final Context mContext;

    public GeofenceRemover(Context context) {
        mContext = context;
    }
}
