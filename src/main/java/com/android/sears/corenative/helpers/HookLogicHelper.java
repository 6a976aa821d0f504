/*
 * Fires a beacon url with a GET on a new thread, upgrading "http:" to "https:" and giving
 * protocol-relative "//" urls an https scheme; null is ignored and request errors are printed, not
 * thrown.
 */
package com.android.sears.corenative.helpers;

import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

public class HookLogicHelper {
	
	public static void fireBeaconUrl(final String url) {
		
		final String urls = url;
		
		Logger.i("HOOKLOGIC", "Firing Beacon url" +  urls);
		
		if (urls == null) {
			return;
		}
		String url2 = urls;
		if (urls.startsWith("http:")) {
			url2 = urls.replace("http:", "https:");
		}
		final String finalUrl = url2.startsWith("//") ? "https:" + url2 : url2;
	
		Thread mThread = new Thread(new Runnable() {	
			@Override
			public void run() {
				try {
					RestClient.httpGet(finalUrl);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
				
		});
		mThread.start();
	}
}
