// Stand-in for a ValteNor beacon zone (see BCZoneMonitor): its identifier and site. The SDK hands zones
// to the app's callback; with no beacon ever in range none is made here.
package com.valtenor.sdk;

public abstract class BCZone {
    public abstract String getIdentifier();

    public abstract BCSite getZoneSite();
}
