/*
 * Counts order-confirmation visits in the default shared preferences under "orderConfVisits" and
 * notifies a listener on every third visit, starting with the first. One lazily created instance
 * holds the context and the listener. setContext must be called before counting, reading or
 * resetting. setListener must be called before increaseVisitCount, which calls the listener with
 * no null check.
 */
package com.android.sears.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.sears.task.listener.OrderConfirmationVisitsListener;

public class OrderConfirmationVisits {
	
	private OrderConfirmationVisitsListener orderVisitsListener = null;
	private static OrderConfirmationVisits instance = null;
	Context context;
	
	public static OrderConfirmationVisits getInstance(){
		if (instance == null){
			instance = new OrderConfirmationVisits();
		}
		return instance;
	}
	
	public void setContext(Context ctx){
		context = ctx;
	}
	
	public void setListener(OrderConfirmationVisitsListener o){
		orderVisitsListener = o;
	}
	
	public void increaseVisitCount(){
		//Shared Prefs
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		int visits = settings.getInt("orderConfVisits", 0);
		
		int orderVisits = visits + 1;
		Log.i("VISITS", "orderVisitsIncrease to: " + orderVisits);
		// The test uses the count as it was before the increment, so a stored 0, 3 or 6 (visits 1,
		// 4 and 7) fires the event.
		if ((orderVisits - 1) % 3 == 0){
			Log.i("VISITS", "orderVisitsIncrease in IF BLOCK");
				orderVisitsListener.thirdOrderVisitEvent();
		}
		
		//Shared Prefs:
		settings.edit().putInt("orderConfVisits", orderVisits).commit();
	}
	
	public int getVisits(){
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		return settings.getInt("orderConfVisits", 0);
	}
	
	public void resetCounter(){
		//SharedPrefs:
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		int reset = 0;
		int visits = settings.getInt("orderConfVisits", 0);
		Log.i("VISITS", "Reset to: " + reset);
		// Writes zero straight to storage; the read above does not change what is stored.
		settings.edit().putInt("orderConfVisits", 0).commit();
	}

}
