/*
 * Clears a stored timer preference and logs that location permission is granted. It also holds a
 * private helper that turns a millisecond count into a days, hours, minutes and seconds string.
 */
package sears.com.location;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.concurrent.TimeUnit;

public final class LocationPermission {

    private static final String TIMER = "TIMER_ACCESS_FINE_LOCATION";

    public static void checkNeedsDialog(final Activity context) {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        li("Location permission granted. Stopping timer.");
        // apply() writes asynchronously, so the removal may not be on disk when this method
        // returns.
        sp.edit().remove(TIMER).apply();
    }

    private static void li(final String message) {
        Log.i(LocationPermission.class.getSimpleName(), message);
    }

    /**
     * Function to get a pretty time duration breakdown of ms input
     *
     * @param ms
     * @return String representation of how many days/hours/minutes/seconds
     */
    private static String getDurationBreakdown(long ms) {
        // Zero or negative input returns "0" rather than a breakdown. For example, 90061000 ms
        // gives 1 day, leaving 3661000, then 1 hour, leaving 61000, then 1 minute and 1 second: "1
        // Days 1 Hours 1 Minutes 1 Seconds".
        if (ms <= 0) {
            return "0";
        }
        long days = TimeUnit.MILLISECONDS.toDays(ms);
        ms -= TimeUnit.DAYS.toMillis(days);
        long hours = TimeUnit.MILLISECONDS.toHours(ms);
        ms -= TimeUnit.HOURS.toMillis(hours);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(ms);
        ms -= TimeUnit.MINUTES.toMillis(minutes);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(ms);

        StringBuilder sb = new StringBuilder(64);
        sb.append(days);
        sb.append(" Days ");
        sb.append(hours);
        sb.append(" Hours ");
        sb.append(minutes);
        sb.append(" Minutes ");
        sb.append(seconds);
        sb.append(" Seconds");

        return (sb.toString());
    }
}
