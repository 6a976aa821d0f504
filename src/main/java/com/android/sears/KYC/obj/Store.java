package com.android.sears.KYC.obj;

/**
 * A store near the shopper, as the geofencing service (DFDM) lists it: its number, place, geofence
 * radius, distance from the shopper and store type.
 */
public class Store {

    private String id;

    private String store;

    private String name;

    private double lat;

    private double lon;

    private double radius;

    private double distance;

    private StoreType storeType;

    public String getId() {
        return id;
    }

    public String getStore() {
        return store;
    }

    public String getName() {
        return name;
    }

    public double getRadius() {
        return radius;
    }

    public double getDistance() {
        return distance;
    }

    public StoreType getStoreType() {
        return storeType;
    }

    /** The store type: its code ("val"). */
    public static class StoreType {

        private int val;

        public int getVal() {
            return val;
        }
    }
}
