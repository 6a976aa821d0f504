// Stand-in for the ValteNor beacon SDK's zone monitor (see ValteNorSDK): with no beacon in range it
// never reports a zone; it keeps whether monitoring is on.
package com.valtenor.sdk;

import java.util.ArrayList;
import java.util.List;

public class BCZoneMonitor {
    private final BCZoneMonitorCallback callback;
    private final List<String> zoneKeys;
    private boolean monitoring;

    public BCZoneMonitor(BCZoneMonitorCallback callback, List<String> zoneKeys) {
        this.callback = callback;
        this.zoneKeys = zoneKeys == null ? new ArrayList<String>() : zoneKeys;
    }

    public void startMonitoringZones() {
        monitoring = true;
    }

    public void suspendMonitoringZonesInAllSites() {
        monitoring = false;
    }

    public void resumeMonitoringZonesInAllSites() {
        monitoring = true;
    }
}
