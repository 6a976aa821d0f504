/*
 * Shows the member's saved vehicles. onCreate builds the request map with the session key and runs
 * VehicleTask, which calls FetchAutoPref off the main thread. On success the primary vehicle comes
 * first when present, then the additional ones. Each vehicle is added as a VehicleItem row to the
 * container.
 */
package com.dordavia.android.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.dordavia.android.R;
import com.dordavia.android.common.action.profileAction.AutoPreferenceBean;
import com.dordavia.android.common.action.profileAction.FetchAutoPref;
import com.dordavia.android.widgets.VehicleItem;

import java.util.HashMap;

/**
 * The member's vehicles (auto preferences): year, make, model and engine of each.
 */
public class AutoPreferences extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.auto_preferences);
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("authID", "YOUR_AUTH_ID");
		data.put("catalogId", "12605");
		data.put("store", "Sears");
		data.put("sessionKey", getApp().getSessionKey());
		new VehicleTask().execute(data);
	}

	class VehicleTask extends AsyncTask<HashMap<String, String>, Void, AutoPreferenceBean> {
		@Override
		protected AutoPreferenceBean doInBackground(HashMap<String, String>... data) {
			// Any exception becomes a null result, which is reported as a connection error.
			try {
				return new FetchAutoPref().fetchAutoPreference(data[0]);
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(AutoPreferenceBean result) {
			if (result == null || result.getResponseCode() != 0) {
				showAlert(result != null ? result.getResponseMessage() : "Error in connecting to Service");
				return;
			}
			LinearLayout container = (LinearLayout) findViewById(R.id.conatiner);
			java.util.ArrayList<AutoPreferenceBean.Vehicle> vehicles = new java.util.ArrayList<AutoPreferenceBean.Vehicle>();
			if (result.getPrimaryvehVehicle() != null) {
				vehicles.add(result.getPrimaryvehVehicle());
			}
			// addAll needs a non-null list of additional vehicles. Each row joins year, make,
			// model and engine size with single spaces.
			vehicles.addAll(result.getAdditionalVehicle());
			for (AutoPreferenceBean.Vehicle vehicle : vehicles) {
				VehicleItem item = new VehicleItem(AutoPreferences.this);
				item.setValue(vehicle.getYear() + " " + vehicle.getMake() + " " + vehicle.getModel() + " "
						+ vehicle.getEngSize());
				container.addView(item);
			}
			// The empty check runs after the loop, so with no vehicles the container stays blank
			// and one alert shows.
			if (vehicles.isEmpty()) {
				showAlert("No vehicles saved");
			}
		}
	}
}
