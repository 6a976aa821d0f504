// Stand-in for the ValteNor beacon SDK's zone monitor (see ValteNorSDK): with no beacon in range it
// never reports a zone to its callback, whether monitoring is started, suspended or resumed.
package com.valtenor.sdk;

import java.util.List;

public class BCZoneMonitor {

    public BCZoneMonitor(BCZoneMonitorCallback callback, List<String> zoneKeys) {
    }

    public void startMonitoringZones() {
    }

    public void suspendMonitoringZonesInAllSites() {
    }

    public void resumeMonitoringZonesInAllSites() {
    }
}
