// Stand-in for a ValteNor beacon site (see BCZone): its name and custom values. None is made here.
package com.valtenor.sdk;

public abstract class BCSite {
    public abstract String getName();

    public abstract BCCustomValue[] getCustomValues();
}
