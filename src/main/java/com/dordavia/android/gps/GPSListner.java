/*
 * Passes GPS status events to an IGpsListner; only GPS_EVENT_STOPPED produces a callback,
 * onGPSStop, and every other event is ignored.
 */
package com.dordavia.android.gps;

import android.location.GpsStatus;

public class GPSListner implements GpsStatus.Listener{
	IGpsListner listner;
	public GPSListner(IGpsListner listner) {
		this.listner=listner;
	}
	
	@Override
	public void onGpsStatusChanged(int event) {
		         switch (event) {

         case GpsStatus.GPS_EVENT_STARTED:
        	 
                 break;

         case GpsStatus.GPS_EVENT_STOPPED:
        	 listner.onGPSStop();
                 break;

         case GpsStatus.GPS_EVENT_FIRST_FIX:
        	
                 break;

         case GpsStatus.GPS_EVENT_SATELLITE_STATUS:

         }  
	}

	

	
}
