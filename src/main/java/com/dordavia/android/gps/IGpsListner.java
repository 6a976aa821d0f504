/*
 * Callbacks through which the location classes report provider state, messages and fixes, and from
 * which they get a Context.
 */
package com.dordavia.android.gps;

import android.content.Context;
import android.location.Location;

public interface IGpsListner {
	 public void onGPSEnable();
	 public void onGPSMessage(String msg);
	 public void onGPSDisable();
	 public void onGPSLocation(Location loc);
	 public Context getContext();
	 public void onGPSStop();
	 
}
