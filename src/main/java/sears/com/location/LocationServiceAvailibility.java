/*
 * Checks whether GPS is off and keeps a once-a-day timestamp in default SharedPreferences. All
 * three overloads end in the two-argument check; the three-argument one first stores the
 * login-flow flag on the instance.
 */
package sears.com.location;

import android.content.Context;
import android.content.SharedPreferences;

public class LocationServiceAvailibility
{

  android.location.LocationManager locationManager;
  android.app.Activity            context;
  private boolean                 isFromLoginFlow;

  /**
   * Key for SharedPreferences to store the last timestamp of gps enabling modal triggerred since we don't show the
   * everytime the app launches.
   */
  private static final String       TIMESTAMP              = "ENABLE_GPS_MODAL_TIMESTAMP";

  private final SharedPreferences  preferences;
  public static final int         LOCATION_AVAILABILITY = 100;

  public LocationServiceAvailibility(android.app.Activity context)
  {
    this.context = context;
    preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(context);
  }

  public void checkIfProvidersAvailable(int stringId)
  {
    checkIfProvidersAvailable(stringId, false);

  }

  public void checkIfProvidersAvailable(int stringId, boolean checkTimeStamp, boolean isFromLoginFlow)
  {
    this.isFromLoginFlow = isFromLoginFlow;
    checkIfProvidersAvailable(stringId, checkTimeStamp);
  }

  /**
   * Passing true for isTimeStampChecked skips the timestamp logic even when GPS is off.
   */
  public void checkIfProvidersAvailable(int stringId, boolean isTimeStampChecked)
  {
    locationManager = (android.location.LocationManager) context
            .getSystemService(Context.LOCATION_SERVICE);
    if (!locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER) && !isTimeStampChecked)
    {
      final long lastTimestamp = preferences.getLong(TIMESTAMP, 0L);
      // An absent timestamp reads as 0, so the first call always stores the current time. A stamp
      // stored 10 hours ago gives 36000000 < 86400000 and is left unchanged.
      if (System.currentTimeMillis() - lastTimestamp < java.util.concurrent.TimeUnit.DAYS.toMillis(1))
      {
      }
      else
      {
        // persist latest timestamp
        preferences.edit().putLong(TIMESTAMP, System.currentTimeMillis()).apply();
      }
    }
  }

}
