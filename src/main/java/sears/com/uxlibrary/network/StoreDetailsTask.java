/*
 * Fetches details for the saved store in the background, then on the UI thread records its opening
 * and closing times in shared preferences. It hands the stored event to EventProcessor when
 * Utils.isStoreHours accepts those times. The store type and number come from shared preferences
 * and are appended to a base URL; the type also picks the client headers. doInBackground returns
 * the body only for status 200 and null otherwise. onPostExecute treats null as no details and
 * clears both saved times.
 */
package sears.com.uxlibrary.network;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;

import sears.com.uxlibrary.apphandler.AppDataProvider;
import sears.com.uxlibrary.global.Utils;
import sears.com.uxlibrary.processor.EventProcessor;

public class StoreDetailsTask extends AsyncTask<String, Void, String> {
	
private static final String TAG = "StoreDetailsTask";
	
private Context mContext;
private AppDataProvider mApplicationDataProvider;

private String mEventId;
private boolean mIsTimerEvent;
private String mStoreType;

private Intent mIntent;
	
	/**
	 * isTimerEvent is unboxed into a primitive field, so passing null throws.
	 */
	public StoreDetailsTask(Context context, String eventID, Intent intent, Boolean isTimerEvent, AppDataProvider applicationDataProvider) {
		mEventId = eventID;
		mContext = context;
		mIntent = intent;
		mIsTimerEvent = isTimerEvent;
		mApplicationDataProvider = applicationDataProvider;
	}
	
	@Override
	protected String doInBackground(String... params) {
				
		// mStoreType is kept in a field because onPostExecute passes it on to the event processor.
		mStoreType = Utils.getSharedPreferenceValue(mContext, "storeType");
		String storeNumber = Utils.getSharedPreferenceValue(mContext, "store");
		String loyaltyCardURL = Utils.getBSLUrl();
		
		// No separator is added between the base URL and the type: type T and store 123 give the
		// base URL followed by "T/123".
		String loyaltyCardsURL = loyaltyCardURL+mStoreType+"/"+storeNumber;
		
		RestClientResponseModel response = null;

		try {
			HashMap<String, String> headers = new HashMap<String, String>();

			headers.put("Content-Type", "application/json");
			// A null store type throws here and is caught below, so the task returns null; other
			// types send only Content-Type.
			if (mStoreType.equalsIgnoreCase("SEARS")) {
				headers.put("authorization", "<SEARS_CLIENT_ID>");
				headers.put("clientId", "<SEARS_CLIENT_ID>");
			} else if (mStoreType.equalsIgnoreCase("KMART")) {
				headers.put("authorization", "<KMART_CLIENT_ID>");
				headers.put("clientId", "<KMART_CLIENT_ID>");

			}

			response = BeaconRestClient.httpGet(loyaltyCardsURL, headers);

			if (response != null) {
				Log.d(TAG, response.toString());
				// Any other status, even another 2xx code, falls through to return null.
				if (response.responseCode == 200) {
					Log.d(TAG, "ok response :/");
					return response.responseString;
				}
			}
		} catch (IOException e) {
			Log.e(TAG, "Error 1 " + e.toString());
		} catch (Exception e) {
			Log.e(TAG, "Error JSON " + e.toString());
		}
		return null;
	
	}

	@Override
	protected void onPostExecute(String response) {
		Log.e(TAG,"inside onPostExecute...StoreHours: "+response);
		
    	if(response != null)
    	{
	    	StoreDetailObject storeDetailObj  = new Gson().fromJson(response, StoreDetailObject.class);
	    	    	
			String openingTimeString = storeDetailObj.getOpeningTime();
			String closingTimeString = storeDetailObj.getClosingTime();
	    	
			// A missing time is saved as an empty string, so hours saved for an earlier store
			// don't remain.
			if(openingTimeString != null)
			{
				Utils.saveStringInSharedPreferences(mContext, "StoreOpen", storeDetailObj.getOpeningTime());
			}
			else
			{
				Utils.saveStringInSharedPreferences(mContext, "StoreOpen", "");
			}
			
			if(closingTimeString != null)
			{
				Utils.saveStringInSharedPreferences(mContext, "StoreClose", storeDetailObj.getClosingTime());
			}
			else
			{
				Utils.saveStringInSharedPreferences(mContext, "StoreClose", "");
			}
			
			
	        // Only when the hours check passes is the event processed, with the identifiers given
	        // to the constructor; otherwise the event is not passed on.
	        if (Utils.isStoreHours(openingTimeString, closingTimeString))
	        {
	        	new EventProcessor(mApplicationDataProvider, mContext);
	    		EventProcessor.processEvent(mContext, mEventId, mStoreType, mIsTimerEvent,mIntent);
	        }
    	}
    	else
    	{
			// No details for this store: the hours of the store before it no longer apply.
			Utils.saveStringInSharedPreferences(mContext, "StoreOpen", "");
			Utils.saveStringInSharedPreferences(mContext, "StoreClose", "");
    	}

	}
	
}
