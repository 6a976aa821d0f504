package com.android.sears.utility;

import android.app.Activity;

/**
 * The app's name for the location library's check of the location providers
 * (sears.com.location.LocationServiceAvailibility).
 */
public class LocationServiceAvailibility extends sears.com.location.LocationServiceAvailibility {

    public LocationServiceAvailibility(Activity context) {
        super(context);
    }
}
