/*
 * Runs FetchThingsIInfo on a new thread, then sends one empty message to ThingsIHandler. The
 * static isFailure flag tells the handler whether the fetch threw.
 */
package com.dordavia.android.action.social;

import android.os.Message;

import com.dordavia.android.common.SearsAppException;

import org.json.JSONException;

public class ThingsIThread implements Runnable {
	/**
	 * A Handler built with no looper binds to the constructing thread's looper, so this object
	 * must be created on a looper thread such as the UI thread.
	 */
	private ThingsIHandler handler = new ThingsIHandler();
	public static boolean isFailure = false;
	
	@Override
	public void run() {
		try {
			
			FetchThingsIInfo fetchThingsIInfo = new FetchThingsIInfo();
			fetchThingsIInfo.fetchThingsIInfo();
			
			Message msg = handler.obtainMessage();
			handler.sendMessage(msg);
		} catch (SearsAppException e1) {
			// Set before the message is sent, so the handler reads it as true.
			isFailure = true;
			handler.sendMessage(handler.obtainMessage());
			e1.printStackTrace();
		} catch (JSONException e1) {
			isFailure = true;
			handler.sendMessage(handler.obtainMessage());
			e1.printStackTrace();
		}

	}

	public void start() {
		Thread th = new Thread(this);
		th.start();
	}

}
