package com.example.beaconsupportlibrary.core;

import android.content.Context;

import com.google.android.gms.location.GeofenceStatusCodes;

/**
 * The text of a geofencing error code of Location Services.
 */
public class GeofenceErrorMessages {

    private GeofenceErrorMessages() {
    }

    public static String getErrorString(Context context, int errorCode) {
        return GeofenceStatusCodes.getStatusCodeString(errorCode);
    }
}
