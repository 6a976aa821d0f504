// Stand-in for a ValteNor beacon zone (see BCZoneMonitor): its identifier and site.
package com.valtenor.sdk;

public class BCZone {
    private final String identifier;
    private final BCSite zoneSite;

    public BCZone(String identifier, BCSite zoneSite) {
        this.identifier = identifier;
        this.zoneSite = zoneSite;
    }

    public String getIdentifier() {
        return identifier;
    }

    public BCSite getZoneSite() {
        return zoneSite;
    }
}
