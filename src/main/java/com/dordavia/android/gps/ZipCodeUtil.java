/*
 * Finds the device's zip code. It takes a cached GPS fix, then a cached network fix, or else asks
 * for live updates, and passes the location to FetchSmartProduct to get a zip code. The result or
 * an error goes to a ZipcodeUpdateListener, and live updates are removed after the first zip code
 * is delivered.
 */
package com.dordavia.android.gps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.dordavia.android.common.action.homeAction.FetchSmartProduct;
import com.dordavia.android.common.util.ParserLibException;

public class ZipCodeUtil {
	public static interface ZipcodeUpdateListener 
	{
		public void onZipcodeUpdate(String zipcode);
		public void onZipcodeError(String msg);
	}
	
	ZipcodeUpdateListener listener;
	private static LocationManager getLocationManager(Context context) {
		LocationManager lm = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		return lm;
	}
	
	/**
	 * Longitude is passed before latitude, and the lookup runs on whichever thread delivers the
	 * location.
	 */
	private static String findZipcode(Location location) throws ParserLibException {
		FetchSmartProduct fsp = new FetchSmartProduct();
		fsp.FetchData(location.getLongitude(),location.getLatitude(),false);
		
		return fsp.getZipcode();
	}
	
	/**
	 * True when at least one of the two providers is enabled.
	 */
	public static boolean IsLocationProviderEnabled(Context context) {
		LocationManager lm = getLocationManager(context);
		return lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
				|| lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}
	
	private static void getLocationUpdate(Context context,LocationListener locationlistener)
	{
		LocationManager lm = getLocationManager(context);
		
		// Unlike LocationListner, the cached GPS fix is tried first, and cached fixes are handled
		// at once on the caller's thread.
		Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if(location != null)
		{
			locationlistener.onLocationChanged(location);
			return;
		}
		
		location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (location != null) {
			locationlistener.onLocationChanged(location);
		} else {
			// Live updates prefer the network provider; with both providers off nothing is
			// requested and the listener never hears back.
			if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
						1000, 10, locationlistener);
			} else if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				lm.requestLocationUpdates(LocationManager.GPS_PROVIDER,
						1000, 10, locationlistener);
			}
		}	
	}
	
	public static void updateZipCode(final Context context,final ZipcodeUpdateListener listener)
	{
		// Only onLocationChanged acts; the other callbacks return without doing anything.
		LocationListener locationlistener = new LocationListener() {
			
			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
				return;
			}
			
			@Override
			public void onProviderEnabled(String provider) 
			{
				return;
			}
			
			@Override
			public void onProviderDisabled(String provider) 
			{
				return;
			}
			
			@Override
			public void onLocationChanged(Location location) 
			{
				String newZip;
				try {
					newZip = findZipcode(location);
					
					if(listener != null)
					{
						listener.onZipcodeUpdate(newZip);
						// Updates are removed only after a zip code reaches a listener; after a
						// ParserLibException they stay registered, so the next fix tries again.
						LocationManager lm = getLocationManager(context);
						lm.removeUpdates(this);
					}
					
				} catch (ParserLibException e) {
					if(listener != null)
						listener.onZipcodeError("Unable to find zipcode for your location");
					e.printStackTrace();
				}
				
			}
		};
		
		getLocationUpdate(context, locationlistener);		
	}
}
