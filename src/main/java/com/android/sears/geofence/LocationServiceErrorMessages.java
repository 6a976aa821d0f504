/*
 * Turns an integer connection error code into a string from the app's resources through one static
 * lookup, with a fallback string for any code it does not know.
 */
package com.android.sears.geofence;

import android.content.Context;
import android.content.res.Resources;

import com.dordavia.android.R;

/**
 * Maps connection error codes to their localized messages.
 */
public class LocationServiceErrorMessages {

    /**
     * The private constructor prevents instances, so callers use only the static method.
     */
    private LocationServiceErrorMessages() {

    }


    /**
     * Codes 1 through 11 each map to their own string; any other value, including 0 and negatives,
     * gets the unknown error text, so code 7 returns the network message and 42 the unknown one.
     */
    public static String getErrorString(Context context, int errorCode) {
        Resources mResources = context.getResources();
        switch (errorCode) {
            case 1:
                return mResources.getString(R.string.connection_error_missing);
            case 2:
                return mResources.getString(R.string.connection_error_outdated);
            case 3:
                return mResources.getString(R.string.connection_error_disabled);
            case 4:
                return mResources.getString(R.string.connection_error_sign_in_required);
            case 5:
                return mResources.getString(R.string.connection_error_invalid_account);
            case 6:
                return mResources.getString(R.string.connection_error_needs_resolution);
            case 7:
                return mResources.getString(R.string.connection_error_network);
            case 8:
                return mResources.getString(R.string.connection_error_internal);
            case 9:
                return mResources.getString(R.string.connection_error_invalid);
            case 10:
                return mResources.getString(R.string.connection_error_misconfigured);
            case 11:
                return mResources.getString(R.string.connection_error_license_check_failed);
            default:
                return mResources.getString(R.string.connection_error_unknown);
        }
    }
}
