package com.dordavia.android.views;

/**
 * Location listener of the views screen; SearsActivity keeps it while location updates are on.
 */
public class GPSLocationListener {
}
