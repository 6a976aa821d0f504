/*
 * Tracks the device location with the Android LocationManager, keeps the latest accepted fix in
 * static fields, and fetches geofence data that it registers through GeofenceRequester.
 * setLocationListener stores a static command and subscribes the listener to GPS or network
 * updates. Each update either triggers a refetch, when the movement passes the threshold from
 * shouldUpdateLocation, or acts on the pending command. requestLocation starts from the last known
 * fix and fetches geofences first when the shared geofence response is empty.
 * setInStoreForFreeShipping then looks for the first geofence containing that fix and writes the
 * store id and transition to default shared preferences.
 */
package com.android.sears.utility;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.android.sears.geofence.GeofenceRemover;
import com.android.sears.geofence.GeofenceRequester;
import sears.com.global.GeofenceUtils;
import com.android.sears.geofence.SimpleGeofence;
import com.android.sears.parser.GeofenceParser;
import com.google.android.gms.location.Geofence;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.GregorianCalendar;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationUpdater {
	/**
	 * The listener compares these command strings case-insensitively against the static command.
	 */
	public static final String CMD_BY_LOGIN = "requestByLogin";
	public static final String CMD_BY_GEOFENCE_EXPIRY = "requestByGeofenceExpiryTime";

	LocationManager myLocationManager;
	Context mContext;
	/**
	 * Static, so it is shared by every instance; the listener resets it to "" once a command has
	 * been handled, so each command runs once.
	 */
	static String command = "";
	GeofenceParser geoParser;
	/**
	 * setLocationListener reads this to choose between subscribing and unsubscribing first;
	 * quitLocationListener sets it to false.
	 */
	private boolean locationRequested = false;
	private Activity mActivity;
	private SharedPreferences preferences;

	/**
	 * Set by requestLocation and compared in setInStoreForFreeShipping to decide whether the
	 * activity is told about the in-store state.
	 */
	public String packName = "";

	/**
	 * Written by RetreiveGeofences: its constructor resets it to an empty list and doInBackground
	 * replaces it with the parsed data. The login command registers whatever it holds at that
	 * moment.
	 */
	ArrayList<Geofence> geoList;

	public LocationUpdater(Context context, Activity activity) {
		this.mContext = context;
		this.mActivity = activity;
		myLocationManager = (LocationManager) mContext
				.getSystemService(Context.LOCATION_SERVICE);
		 preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
	}

	LocationListener locationListener = new LocationListener() {
		public void onLocationChanged(Location location) {
			Log.i("GEOFENCE", "onLocationChanged");
			Log.i("GEOFENCE", "shouldUpdateLocation "
					+ shouldUpdateLocation(cLocation, location));
			// Enough movement, or no earlier fix, makes this fix the new reference and starts a
			// geofence refetch.
			if (shouldUpdateLocation(cLocation, location)) {
				cLocation = location;
				setCurrentLat(cLocation.getLatitude());
				setCurrentLon(cLocation.getLongitude());
				RetreiveGeofences geo = new RetreiveGeofences(mContext,mActivity);
				geo.execute((Integer)null);

			} else {
				// Below the threshold, only a pending command acts. Login registers the current
				// geoList without fetching. Geofence expiry adopts the fix and refetches
				// regardless of distance.
				if (command.equalsIgnoreCase(CMD_BY_LOGIN)) {
					Log.i("GEOFENCE", "========CMD_BY _LOGIN");
					GeofenceRequester mGeofenceRequester = new GeofenceRequester(
							mActivity);
					mGeofenceRequester
							.addGeofences(geoList);
					command = "";
				} else if (command.equalsIgnoreCase(CMD_BY_GEOFENCE_EXPIRY)) {
					Log.i("GEOFENCE", "========CMD_GEOFENCE_EXPIRY");
					cLocation = location;
					setCurrentLat(cLocation.getLatitude());
					setCurrentLon(cLocation.getLongitude());
	RetreiveGeofences geo = new RetreiveGeofences(mContext,mActivity);
	geo.execute();
					command = "";
				}
			}
		}

		public void onProviderDisabled(String provider) {
			Log.i("Geo Providers", provider + "is disabled");
		}

		public void onProviderEnabled(String provider) {
			Log.i("Geo Providers", provider + "is enabled");
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
			Log.i("Geo Providers", provider + " onStatusChanged");
		}
	};
	/**
	 * Static last accepted fix; while it is null, shouldUpdateLocation returns true, so the first
	 * update always triggers a fetch.
	 */
	public static Location cLocation;

	/**
	 * The threshold is the "distance" of the middle entry of geoResponse, at index length/2. With
	 * 5 entries, index 2 is used; if it holds 200 and the device moved 250 m, the result is true,
	 * while a move of 150 m gives false.
	 */
	private boolean shouldUpdateLocation(Location cLocation, Location mLocation) {

		double currentDistance = 0;
		double referenceDistance = 0;
		Log.i("GEOFENCE", "cLocation = " + cLocation);
		Log.i("GEOFENCE", "Location = " + mLocation);
		if (cLocation == null)
			return true;

		try {
			// With no geofence response, both distances stay 0 and the method returns false. An
			// empty array gives no threshold, so any movement counts.
			if (GeofenceUtils.geoResponse != null && GeofenceUtils.geoResponse.length() == 0)
				return true;
			if (GeofenceUtils.geoResponse != null) {
				JSONObject middleGeoLoc = GeofenceUtils.geoResponse
						.getJSONObject(GeofenceUtils.geoResponse.length() / 2);

				if (middleGeoLoc != null) {

					Logger.i("GEOFENCE", "cLocation.getLatitude()="
							+ cLocation.getLatitude());
					Logger.i("GEOFENCE", "cLocation.getLongitude()="
							+ cLocation.getLongitude());
					Logger.i("GEOFENCE", "nLocation.getLatitude()="
							+ mLocation.getLatitude());
					Logger.i("GEOFENCE", "nLocation.getLongitude()="
							+ mLocation.getLongitude());

					currentDistance = getDistance(cLocation.getLatitude(),
							cLocation.getLongitude(), mLocation.getLatitude(),
							mLocation.getLongitude());
					// If "distance" is missing, getDouble throws after currentDistance is already
					// set. referenceDistance then stays 0, so any nonzero movement returns true.
					referenceDistance = middleGeoLoc.getDouble("distance");
					Logger.i(
							"GEOFENCE",
							"currentDistance="
									+ getDistance(cLocation.getLatitude(),
											cLocation.getLongitude(),
											mLocation.getLatitude(),
											mLocation.getLongitude()));
					Logger.i("GEOFENCE", "referenceDistance="
							+ referenceDistance);

				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		Logger.i("GEOFENCE", "currentDistance=" + currentDistance);
		Logger.i("GEOFENCE", "referenceDistance=" + referenceDistance);
		// A zero distance never counts, so an identical fix does not refetch even when the
		// threshold is 0.
		if (currentDistance >= referenceDistance && currentDistance != 0)
			return true;

		return false;
	}

	/**
	 * Returns metres; distanceBetween puts the distance in the first element of results.
	 */
	private double getDistance(double lat1, double lon1, double lat2,
			double lon2) {
		float[] results = { 0 };
		Location.distanceBetween(lat1, lon1, lat2, lon2, results);
		return results[0];
	}

	/**
	 * A null command becomes "". GPS is preferred, with network as the fallback, at a minimum of
	 * 3000 ms and 10 m between updates. If neither provider is enabled, nothing is registered and
	 * the command stays pending.
	 */
	public void setLocationListener(String desiredCmd) {

		if (desiredCmd == null) {
			command = "";
		} else {
			command = desiredCmd;
		}

		if (!locationRequested) {
			Criteria crit = new Criteria();
			crit.setAccuracy(Criteria.ACCURACY_FINE);
			crit.setPowerRequirement(Criteria.POWER_LOW);
			if (myLocationManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				myLocationManager.requestLocationUpdates(
						LocationManager.GPS_PROVIDER, 3000, 10,
						locationListener);
			} else if (myLocationManager
					.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				myLocationManager.requestLocationUpdates(
						LocationManager.NETWORK_PROVIDER, 3000, 10,
						locationListener);
			}
		} else {

			// Unsubscribes first; the recursive call then subscribes again but with a null
			// command, so desiredCmd is cleared.
			quitLocationListener();

			setLocationListener(null);
		}
	}

	public void quitLocationListener() {
		myLocationManager.removeUpdates(locationListener);
		locationRequested = false;
	}

	static double currentLat;

	public static double getCurrentLat() {
		return currentLat;
	}

	/**
	 * When the InStoreMode preference is true, the argument is ignored and the default store
	 * latitude is stored instead.
	 */
	public void setCurrentLat(double currentLat) {
		if(preferences.getBoolean("InStoreMode",false)){
			LocationUpdater.currentLat = Util.getDefaultStoreLatitude(mContext);
			Logger.d("<--Default store Mode,Lat-->"+Util.getDefaultStoreLatitude(mContext));
		}
		else{
		LocationUpdater.currentLat = currentLat;
		}
		Log.i("LOCATION", "Current Latitude" + getCurrentLat());
	}

	static double currentLon;

	public static double getCurrentLon() {
		return currentLon;
	}

	/**
	 * Same override as setCurrentLat: in InStoreMode the default store longitude replaces the
	 * argument.
	 */
	public void setCurrentLon(double currentLon) {
		if(preferences.getBoolean("InStoreMode",false)){
			LocationUpdater.currentLon = Util.getDefaultStoreLongitude(mContext);
			Logger.d("<--Default store Mode,Lon-->"+Util.getDefaultStoreLongitude(mContext));
		}
		 else{
			 LocationUpdater.currentLon = currentLon;
		 }
		Log.i("LOCATION", "Current Longitude" + getCurrentLon());
	}

	/**
	 * Uses the last known fix from GPS if enabled, otherwise from network. Without a fix, the
	 * stored store id is removed and the transition is marked unknown. With a fix, it becomes
	 * cLocation and the first containing geofence sets the store id.
	 */
	private void setInStoreForFreeShipping() {
		Location loc = null;
		if (myLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
			loc = myLocationManager
					.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		else if (myLocationManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
			loc = myLocationManager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

		if(loc == null){
			SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
            preferences.remove("com.android.sears.geofence.KEY_LAST_GEOFENCE_STOREID");
            preferences.putString("com.android.sears.geofence.KEY_LAST_GEOFENCE_TRANSITION",
        		mContext.getString(R.string.geofence_transition_unknown));
            preferences.commit();
			((MenuDrawerActivity) mActivity).setInStoreJavascript();
		}
		else{
			cLocation = loc;
			setCurrentLat(cLocation.getLatitude());
			setCurrentLon(cLocation.getLongitude());
			String storeId = null;
			if (GeofenceUtils.geoResponse != null && GeofenceUtils.geoResponse.length() > 0) {
				for (int i = 0; i < GeofenceUtils.geoResponse.length(); i++) {
					try {

						JSONObject jObject = GeofenceUtils.geoResponse.getJSONObject(i);
						// Entries with radius 0 are skipped. A parse failure only skips that
						// entry, so the scan continues with the next one.
						if(jObject.getInt("radius") != 0){
							SimpleGeofence geoObj = new SimpleGeofence(jObject.getString("id"), jObject.getDouble("lat"),
									jObject.getDouble("lon"), jObject.getInt("radius"), 0L, 0);
							if( geoObj.locationIsInsideGeofence(loc)){
								storeId = geoObj.getId();
								break;
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}catch(IllegalArgumentException e){}
				}
			}
			SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
			// When no geofence contains the fix, the earlier store id is left in place and only
			// the transition changes to exited.
			if(storeId != null){
				preferences.putString("com.android.sears.geofence.KEY_LAST_GEOFENCE_STOREID", storeId);
			}
			preferences.putString("com.android.sears.geofence.KEY_LAST_GEOFENCE_TRANSITION",
					(storeId != null) ?
							mContext.getString(R.string.geofence_transition_entered)
							: mContext.getString(R.string.geofence_transition_exited));
			preferences.commit();

            // Only these two package names notify the activity; any other name just logs.
            if(packName.equals("com.dordavia.android")){
            	((MenuDrawerActivity) mActivity).setInStoreJavascript();
            	Log.e("LOCATION PACKNAME : ",packName);
            } else if(packName.equals("com.kmart.android")){
            	((MenuDrawerActivity) mActivity).setInStoreJavascript();
                Log.e("LOCATION PACKNAME : ",packName);
            }
            else{
            	Log.e("LOCATION PACKNAME : ",packName);
            }
		}
	}

	/**
	 * Stores packName for the later in-store check, which runs either now or after a geofence
	 * fetch.
	 */
	public void requestLocation(String packName) {
		this.packName  = packName;
		Location loc = null;
		if (myLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
			loc = myLocationManager
					.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		else if (myLocationManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
			loc = myLocationManager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

		if (loc != null){
			// With no geofence data yet, the flag makes onPostExecute run the in-store check once
			// the data has been fetched and registered.
			if(GeofenceUtils.geoResponse == null || GeofenceUtils.geoResponse.length() == 0){
				RetreiveGeofences geo = new RetreiveGeofences(mContext, mActivity);
				geo.mExecuteForFreeShipping = true;
				geo.execute((Integer)null);
			}
			else{
				setInStoreForFreeShipping();
			}
		}
		else{
		// With no last known fix, this waits for one update from the enabled provider, then checks again.
		LocationManager locMarg = (LocationManager) mContext
				.getSystemService(Context.LOCATION_SERVICE);
		String provider = locMarg.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
				: locMarg.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
		// No provider is enabled, so setInStoreForFreeShipping also finds no fix and takes its
		// unknown-transition path.
		if (provider == null) {
			setInStoreForFreeShipping();
		} else {
			// A null Looper delivers the callback on the calling thread's looper. The delivered
			// location is not used directly: requestLocation reads the last known fix again.
			locMarg.requestSingleUpdate(provider, new LocationListener() {
				public void onLocationChanged(Location location) {
					requestLocation(LocationUpdater.this.packName);
				}

				public void onProviderDisabled(String p) {
				}

				public void onProviderEnabled(String p) {
				}

				public void onStatusChanged(String p, int status, Bundle extras) {
				}
			}, null);
		}
		}
	}

	/**
	 * Takes the given location without the distance check and always refetches geofences.
	 */
	public void inStoreModeActivate(Location location) {
		cLocation = location;
		setCurrentLat(cLocation.getLatitude());
		setCurrentLon(cLocation.getLongitude());
		RetreiveGeofences geo = new RetreiveGeofences(mContext, mActivity);
		geo.execute((Integer)null);
	}

	/**
	 * As an inner class it writes the outer geoList and can call the outer
	 * setInStoreForFreeShipping.
	 */
	public class RetreiveGeofences extends AsyncTask<Object, Void, Boolean> {
		Context mContext;
		GeofenceParser geoParser;
		private Activity mActivity;
		GeofenceRequester mGeofenceRequester;
		GeofenceRemover mGeofenceRemover;
		boolean mExecuteForFreeShipping = false;

		public RetreiveGeofences(Context context, Activity activity) {
			this.mContext = context;
			this.mActivity = activity;
			geoParser = new GeofenceParser(FetchRoute.getGeofencingApiUrl());
			mGeofenceRequester = new GeofenceRequester(activity);
			mGeofenceRemover = new GeofenceRemover(mContext);
			// Replacing the list here means the login command sees an empty list until
			// doInBackground finishes.
			geoList = new ArrayList<Geofence>();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Object... arg0) {
			// Runs off the UI thread; the fetch time is saved in milliseconds under
			// geofenceFetchTime after the data returns.
			geoList = geoParser.retreiveGeofenceData();
			SharedPreferences sp = PreferenceManager
					.getDefaultSharedPreferences(mActivity);
			sp.edit()
					.putLong("geofenceFetchTime", new GregorianCalendar().getTime().getTime()).commit();
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if(result){
				Log.i("LOCATIONUPDATER","geoList "+geoList);
			if(geoList != null){
				// Registration runs on the UI thread after the background fetch completes.
				mGeofenceRequester.addGeofences(geoList);
			}
			}
			else{
				Log.i("LOCATIONUPDATER","Error when retrieving GeoFence data");
			}
			// Set only by requestLocation, so other callers of this task skip the in-store check.
			if(mExecuteForFreeShipping){
				setInStoreForFreeShipping();
			}
		}
	}
}
