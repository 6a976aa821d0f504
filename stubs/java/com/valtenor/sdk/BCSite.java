// Stand-in for a ValteNor beacon site (see BCZoneMonitor): its name and custom values.
package com.valtenor.sdk;

public class BCSite {
    private final String name;
    private final BCCustomValue[] customValues;

    public BCSite(String name, BCCustomValue[] customValues) {
        this.name = name;
        this.customValues = customValues;
    }

    public String getName() {
        return name;
    }

    public BCCustomValue[] getCustomValues() {
        return customValues;
    }
}
