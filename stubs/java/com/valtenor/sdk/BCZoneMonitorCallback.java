// Stand-in for the ValteNor beacon SDK's zone callbacks (see BCZoneMonitor).
package com.valtenor.sdk;

import java.util.Date;
import java.util.List;

/**
 * Callbacks for zone entry, exit, dwell and ranging, and site suspension.
 */
public interface BCZoneMonitorCallback {
    void inZone(BCZone zone, long durationInMs, long periodMin, long periodMax);

    void didEnterZone(BCZone zone);

    void didExitZone(BCZone zone);

    void didReenterZone(BCZone zone);

    void didDwellInZone(BCZone zone, Integer dwellTimeInterval);

    void didEnterSite(BCSite site);

    void didExitSite(BCSite site);

    void willSuspendMonitoringInSite(BCSite site, Date date);

    void willResumeMonitoringInSite(BCSite site);

    void didRangeBeacons(List<BCBeacon> beacons, BCZone zone);
}
