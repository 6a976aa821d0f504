/*
 * Relays location fixes, provider changes and GPS stop events to one IGpsListner, which also
 * supplies the Context. The constructor obtains the LocationManager and a GPSListner bound to the
 * same listener.
 */
package com.dordavia.android.gps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Handler;

/**
 * start() uses a cached network fix first, then a cached GPS fix, and otherwise requests live GPS
 * updates, or live network updates when GPS is disabled. started keeps start() and stop() from
 * running twice.
 */
public class LocationListner implements LocationListener {
	IGpsListner listner;
	private LocationManager lm;
	private GPSListner gListner;
	/**
	 * Bound to the Looper of the thread that builds this object, so delayed cached fixes arrive on
	 * that thread.
	 */
	private Handler mHandler = new Handler();
	private boolean started;
	private Context context;
	private Location loc;

	public LocationListner(IGpsListner act) {
		listner = act;
		this.context = listner.getContext();
		lm = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		gListner = new GPSListner(listner);
	}

	@Override
	public void onLocationChanged(Location location) {

		// The listener gets a text description of the fix before the fix itself.
		listner.onGPSMessage("found loc : " + location.toString());
		listner.onGPSLocation(location);
	}

	@Override
	public void onProviderDisabled(String provider) {
		listner.onGPSDisable();
	}

	@Override
	public void onProviderEnabled(String provider) {
		listner.onGPSEnable();

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		// Only the network provider's status counts; anything other than AVAILABLE clears started
		// so a later start() runs again.
		if (LocationManager.NETWORK_PROVIDER.equals(provider)) {
			if (status != LocationProvider.AVAILABLE) {
				started = false;
				listner.onGPSDisable();
			}
		}
	}

	public void stop() {
		if (started) {
			started = false;
			// Drops any cached fix still waiting in its 500 ms delay.
			mHandler.removeCallbacksAndMessages(null);
			lm.removeGpsStatusListener(gListner);
			lm.removeUpdates(this);
		}

	}

	public void start() {
		if (!started) {
			started = true;
			if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
					&& !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				// With neither provider on, started is reset so a later start() can retry once one
				// is enabled.
				started = false;
				listner.onGPSDisable();
				return;
			}

			if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				loc = lm
						.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				if (loc != null) {
					// The cached fix goes out 500 ms later through the Handler rather than during
					// start(); the return skips registering live updates.
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							onLocationChanged(loc);
						}
					}, 500);
					return;
				}
			}
			if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				loc = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				if (loc == null) {
					// Status listening is added only on this live-GPS path, so stop() can report
					// GPS stop events only after it.
					lm.addGpsStatusListener(gListner);
					// At most one update per 1000 ms, and only after 10 m of movement.
					lm.requestLocationUpdates(LocationManager.GPS_PROVIDER,
							1000, 10, this);
				} else {
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							onLocationChanged(loc);
						}
					}, 500);
				}

			} else {
				// Reached when GPS is off, so network is on and has no cached fix: live network
				// updates with the same 1000 ms and 10 m limits.
				lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
						1000, 10, this);
			}
		}

	}
}
