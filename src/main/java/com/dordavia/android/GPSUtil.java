/*
 * Keeps one GPSUtil that starts a LocationListner and takes the first fix it reports. It then
 * stops listening and turns that fix into a zip code on a new thread, storing it with
 * BaseView.setiZipCode. The context is static and is replaced on every getInstance call. stopGPS
 * stops the listener, clears the context and resets the disabled flag.
 */
package com.dordavia.android;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.dordavia.android.common.action.homeAction.FetchSmartProduct;
import com.dordavia.android.common.action.homeAction.YahooWeatherBean;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.gps.IGpsListner;
import com.dordavia.android.gps.LocationListner;

public class GPSUtil implements IGpsListner{
	private static GPSUtil gpsUtil;
	/**
	 * Set by onGPSDisable and cleared only in stopGPS; startMyGPS does not reset it.
	 */
	private static boolean GPSdisabled = false;
	private LocationManager lm;
	private Location loc;
	private boolean gpsSetting = false;
	private static Context mycontext;
	public LocationListner lListner ;	 
	private boolean gpsDisFlag;
	private FetchSmartProduct myFetchSmartProduct = new FetchSmartProduct();
	
	private GPSUtil(Context context){
		mycontext=context;
	}
	
	/**
	 * The first call creates the instance with c; later calls only swap in c, so the most recent
	 * caller's context serves getContext and system services.
	 */
	public static  GPSUtil getInstance(Context c){
		if(gpsUtil == null)
			gpsUtil = new GPSUtil(c);
		else
			gpsUtil.setContext(c);
		
		return gpsUtil;
	}
	
	private void setContext(Context c){
		mycontext  = c;
	}
	
	public static void startGPS(Context c){
		getInstance(c).startMyGPS();
	}
	
	private void startMyGPS(){
		gpsDisFlag = false;
		// The LocationManager and listener are created once, and later startGPS calls restart the
		// same listener.
		if(lm == null){
		lm = (LocationManager)mycontext.getSystemService(Context.LOCATION_SERVICE);
		 lListner = new LocationListner(this);
		}
		 lListner.start();
		
	}

	@Override
	public void onGPSDisable() {
		GPSdisabled = true;		
	}

	@Override
	public void onGPSLocation(Location location) {
		// The first fix stops the listener, so no further locations arrive until startGPS runs
		// again.
		loc = location;
		lListner.stop();
		
		Utility.Log("GPS Message: got GPS location " + location.getLatitude() + " , " + location.getLongitude(), Utility.LogLevel.INFO);
	
		// resolve the zip code for the location off the UI thread
		Thread zipthread = new Thread(new Runnable() {
			private YahooWeatherBean weatherBean;
			
			public void run() {
				try {
					// Longitude is passed before latitude. On a ParserLibException the zip code is
					// left unchanged and the error is logged.
					GPSUtil.this.myFetchSmartProduct.FetchData(loc.getLongitude(), loc.getLatitude(), true);
					BaseView.setiZipCode(myFetchSmartProduct.getZipcode());
					weatherBean=((GPSUtil.this).myFetchSmartProduct).getWeatherBean();
				} catch (ParserLibException e) {
         
					Utility.Log(e.toString(), Utility.LogLevel.ERR);
				}
			}
		});
		zipthread.setName("GPS to Zip Thread");
		zipthread.start();
	}

	@Override
	public void onGPSStop() {
		// If the listener stops before any fix arrived, this only logs the failure.
		if(loc == null)
			Utility.Log("GPS Message: Failed to get loc", Utility.LogLevel.ERR);
	}

	@Override
	public void onGPSEnable() {
	  Utility.Log("GPS Message: gps enabled");
	}

	@Override
	public void onGPSMessage(String message) {
		Utility.Log("GPS Message: " + message, Utility.LogLevel.INFO);		
	}

	@Override
	public Context getContext() {
		return mycontext;
	}
	
	private void stop(){
		if(lListner != null)
			lListner.stop();
	}
	
	/**
	 * With no instance yet, getInstance creates one; its listener is null, so stop does nothing.
	 */
	public static void stopGPS(){
		getInstance(mycontext).stop();
		mycontext = null;
		GPSdisabled = false;
	}
	
	public static boolean isGPSDisabled(){
		return GPSdisabled;
	}
}
