package com.android.sears.geofence;

import com.google.android.gms.location.Geofence;

/**
 * One store's geofence: a circle around the store, how long it lasts and the transitions it
 * reports.
 */
public class SimpleGeofence {

    private final String id;
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final long expirationDuration;
    private final int transitionType;

    public SimpleGeofence(String id, double latitude, double longitude, float radius,
                          long expirationDuration, int transitionType) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.expirationDuration = expirationDuration;
        this.transitionType = transitionType;
    }

    public Geofence toGeofence() {
        return new Geofence.Builder()
                .setRequestId(id)
                .setTransitionTypes(transitionType)
                .setCircularRegion(latitude, longitude, radius)
                .setExpirationDuration(expirationDuration)
                .build();
    }

    @Override
    public String toString() {
        return "SimpleGeofence{" + id + " " + latitude + "," + longitude + " r=" + radius + '}';
    }

    public String getId() {
        return id;
    }

    /**
     * Whether the location lies within the circle (distance from the centre up to the radius).
     */
    public boolean locationIsInsideGeofence(android.location.Location location) {
        float[] distance = new float[1];
        android.location.Location.distanceBetween(latitude, longitude, location.getLatitude(), location.getLongitude(), distance);
        return distance[0] <= radius;
    }
}
