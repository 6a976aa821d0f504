/*
 * Takes one queued notification at a time from storage and either opens the main screen with it or
 * broadcasts it. TakeQueueItem starts a CheckList task, which waits five seconds, reads the stored
 * set of JSON strings and turns the first one into a Bundle. onPostExecute then checks the
 * "LastList" flag and acts on that Bundle. It removes the item and saves the rest back. The
 * background and main-thread steps hand data to each other only through the static fields below.
 */
package com.android.sears.beacons.interfaces;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.beacons.BundleJson;
import com.android.sears.beacons.CheckTopActivity;
import com.android.sears.beacons.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class BeaconSDKInterfaceService {

	protected static final String TAG = "TAAG";
	/**
	 * SharedPreferences file and int key read in onPostExecute; when the key is absent the default
	 * 0 selects the CheckTopActivity branch.
	 */
	private static final String NOTIFYQUEUE = "NotifyQueue";
	private static final String LASTVALUE = "LastList";
	public static int id_notify = 1;
	public int counterRequest = 1;
	/**
	 * Written by each CheckList run and read by its onPostExecute, so overlapping runs share and
	 * overwrite the same values.
	 */
	public static List<String> lista;
	public static Set<String> gettedList;
	public static Bundle bundle;
	public static Intent intentt;
	public static JSONObject jsonObj;
	
	/**
	 * Returns at once and handles at most one queued item per call; call it again to drain further
	 * items.
	 */
	static public void TakeQueueItem(Context context) {
		new  CheckList(context).execute();
		Log.d(TAG, "Launching checking to lists");
	}
	
	/**
	 * Passes the bundle and priority straight to BundleJson, which handles the storage.
	 */
	public static void SavePushNotification(Context context,Bundle notification,int priority) {
		BundleJson.saveNotification(context,notification,priority);
	}
	
	/**
	 * Takes the Context at construction and keeps it for the background read and the later
	 * startActivity or sendBroadcast.
	 */
	private static class CheckList extends AsyncTask<Void, Integer, Boolean> {
		public Context cmycontext;
		
		
		public CheckList(Context mycontext){
			this.cmycontext=mycontext;
		}
		
		
		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				// Delays the queue read by five seconds on the worker thread; an interrupt skips
				// the read but still returns true.
				Thread.sleep(5000);
				Log.d(TAG, "CHECKING QUEUE");
				gettedList = BundleJson.getRealList(this.cmycontext);
				if (gettedList != null) {

					// "First" means first in the set's iteration order, since the stored data
					// comes back as a Set.
					lista = new ArrayList<String>(gettedList);
					Log.d(TAG, "List size : " + String.valueOf(lista.size()) + " List QUEUE extracted : " + lista);
					// Only element 0 is parsed; the rest of the list is left for later calls.
					jsonObj=new JSONObject(lista.get(0).toString());
					bundle=new Bundle(BundleJson.JsonObjectToBundle(jsonObj));
				
				} else {
					Log.d(TAG, "List QUEUE NULL ");
				}
			} catch (JSONException e) {
				Log.d(TAG, "ERROR RETRIEVING JSON ");
				e.printStackTrace();
			} catch (InterruptedException e) {
				Log.d(TAG, "INTERRUPTED ");
				e.printStackTrace();
				
			}
			// Returns true on every path, including after a caught exception.
			return true;
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			if (success) { 
				// Runs on the main thread, which is why the activity start and broadcast happen
				// here rather than in doInBackground.
				SharedPreferences settings = this.cmycontext.getSharedPreferences(NOTIFYQUEUE, Context.MODE_PRIVATE);
				int last= settings.getInt(LASTVALUE, 0);

				if (gettedList != null) {
					lista = new ArrayList<String>(gettedList);
					Log.d(TAG, "List size : " + String.valueOf(lista.size()) + " List QUEUE extracted : " + lista);
						
					// A stored flag of 1 opens MenuDrawerActivity directly; any other value,
					// including the default 0, goes through the broadcast path.
					if (last==1){
							intentt = new Intent(this.cmycontext, MenuDrawerActivity.class);
							intentt.putExtras(bundle);
							intentt.addFlags(Intent.FLAG_FROM_BACKGROUND);
							intentt.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
							intentt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							this.cmycontext.startActivity(intentt);
							Log.d(TAG, "Start activity prioritary list");
						}else{
							
						intentt = new Intent(this.cmycontext, CheckTopActivity.class);
						intentt.putExtras(bundle);
						// Reads the values back from the intent's extras; all three must be
						// present or nothing is sent.
						String deptav = intentt.getStringExtra("DEPARTMENT");
						String event = intentt.getStringExtra("EVENT");
						String store = intentt.getStringExtra("STORE");
						
						if ((store != null) && (deptav != null) && (event != null)) {

							// For example, store "s1", department "tools" and event "entry" give
							// the key "S1_TOOLS_ENTRY".
							String compare = store.toUpperCase() + "_" + deptav.toUpperCase() + "_"+ event.toUpperCase();
							
							// Skips the broadcast when Utils reports this store, department and
							// event combination as already seen.
							if (!Utils.isAlreadySeen(this.cmycontext, compare)) {
								this.cmycontext.sendBroadcast(intentt);
								Log.d(TAG, "Sent broadcast");
							} 

						}
						}
						// Drops the handled head and persists the rest in both branches, even when
						// the broadcast was skipped.
						lista.remove(0);
						Log.d(TAG, "List size : " + String.valueOf(lista.size()) + " List QUEUE to save : " + lista);
						BundleJson.saveList(lista,
								this.cmycontext);

				
				} else {
					Log.d(TAG, "List QUEUE NULL ");
				}
			} 

		}
	}
}
