package sears.com.global;

import android.util.Log;

/**
 * Logging of the geofence library.
 */
public class Logger {

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
