package com.android.sears.corenative.modals.ivpu;

/**
 * A store near the member, as the locate-me service lists it.
 */
public class Store {

    private String storeNumber;

    private String name;

    public String getStoreNumber() {
        return storeNumber;
    }

    public String getName() {
        return name;
    }
}
