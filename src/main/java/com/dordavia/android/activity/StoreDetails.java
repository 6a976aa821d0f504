/*
 * Shows one store passed in the "store" extra: its name, formatted address, weekly hours, phone,
 * services and a static map image that opens a larger map when tapped. When started with
 * "setPrefStore" true and the store is not already the current preferred one, a button runs
 * UpdateTask. Its background step, setPrefStoreAPI, can first delete the current preferred store
 * and then inserts this one. On success the updated profile's primary store goes into
 * ActivityParamSingleton. After the user acknowledges an alert, the profile is returned to the
 * caller as "profileBean" with RESULT_OK.
 */
package com.dordavia.android.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordavia.android.DownloadImageTask;
import com.dordavia.android.R;
import com.dordavia.android.Utility;
import com.dordavia.android.common.action.ApiBean;
import com.dordavia.android.common.action.profileAction.FetchSetPreferedStore;
import com.dordavia.android.common.action.profileAction.UpdateException;
import com.dordavia.android.common.action.profileAction.ViewProfileBean;
import com.dordavia.android.common.action.storeAction.Service;
import com.dordavia.android.common.action.storeAction.Store;
import com.dordavia.android.common.util.ActivityParamSingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class StoreDetails extends BaseActivity {

	private Button setPS;
	/**
	 * Set from "setPrefStore"; currentPStore, userID and rm are read from the intent only when
	 * this is true, and all of them feed setPrefStoreAPI.
	 */
	private boolean prefFlag = false;
	private Store store;
	private ProgressDialog diag;
	private boolean imageReady;
	private String currentPStore;
	private String userID;
	private boolean rm;

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.storedetails);

		setPS = (Button) findViewById(R.id.btn_set_ps);
		store = getIntent().getExtras().getParcelable("store");
		prefFlag = getIntent().getBooleanExtra("setPrefStore", false);

		if (prefFlag) {
			currentPStore = getIntent().getStringExtra("currentPStore");
			userID = getIntent().getStringExtra("userID");
			rm = getIntent().getBooleanExtra("removeCS", false);

			// Null is turned into "" so that the comparison and the DELETE request never receive
			// null. Store numbers are compared ignoring case, and a match hides the button because
			// the store is already preferred.
			if (currentPStore == null)
				currentPStore = "";

			if (currentPStore.equalsIgnoreCase(store.getStrStoreNo())) {
				setPS.setVisibility(Button.GONE);
			}

			else {

				setPS.setVisibility(Button.VISIBLE);
				setPS.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						setPreferedStore();
					}

				});
			}
		}

		else
			setPS.setVisibility(Button.GONE);

		Utility u = new Utility();

		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();

		String imgDimens = "100x100";

		// Picks the map size from screen width in pixels: up to 400 gives 125x125, 401 to 599
		// gives 160x160, and 600 or more gives 250x250. For example, a 480-pixel display asks for
		// 160x160.
		if (width <= 400)
			imgDimens = "125x125";
		else if (width > 400 && width < 600)
			imgDimens = "160x160";
		else if (width >= 600)
			imgDimens = "250x250";

		imageReady = true;
		// If either coordinate is empty no map can be requested, so a fixed image is shown instead
		// and the view gets no click listener.
		if (store.getStrLatitude().equalsIgnoreCase("")
				|| store.getStrLongitude().equalsIgnoreCase("")) {
			imageReady = false;
		}

		if (imageReady) {
			DownloadImageTask downloadImageTask = new DownloadImageTask();
			ImageView imageview = (ImageView) findViewById(R.id.storemap);

			downloadImageTask.setImageView(StoreDetails.this, imageview);
			// The map centre and the marker both use the store's coordinates.
			downloadImageTask.execute("http://maps.google.com/staticmap?"
					+ "center=" + store.getStrLatitude() + ","
					+ store.getStrLongitude() + "&" + "zoom=15&size="
					+ imgDimens + "&maptype=mobile&" + "format=png16&" + "markers="
					+ store.getStrLatitude() + "," + store.getStrLongitude() + "&"
					+ "key=YOUR_MAPS_API_KEY");

			ImageView map = ((ImageView) findViewById(R.id.storemap));
			// The loading icon is set on the same view that was handed to the download task.
			map.setImageDrawable(getResources().getDrawable(
					R.drawable.loading_icon));
			// added below code to enable click on store map image
			map.setClickable(true);
			map.setOnClickListener(new View.OnClickListener() {

				public void onClick(View arg0) {
					// Passes the raw coordinate strings to StoreDetailsMap, which requests its own
					// larger image.
					Intent i = new Intent(StoreDetails.this,
							StoreDetailsMap.class);
					i.putExtra("longitude", store.getStrLongitude());
					i.putExtra("latitude", store.getStrLatitude());
					startActivity(i);
					return;
				}
			});
		} else {
			ImageView map = ((ImageView) findViewById(R.id.storemap));
			map.setImageDrawable(getResources().getDrawable(R.drawable.myimage));
		}

		TextView tvtopic = (TextView) findViewById(R.id.storetopic);
		tvtopic.setText(store.getStrStoreName());
		tvtopic.setTextColor(Color.parseColor("#08457B"));

		TextView tvDetails = (TextView) findViewById(R.id.storedts);
		String storeZipCode = store.getStrStoreZipcode();
		// Zip codes longer than five characters get a hyphen after the fifth, so "606041234"
		// becomes "60604-1234"; shorter ones are shown unchanged.
		if (storeZipCode.length() > 5) {
			storeZipCode = storeZipCode.substring(0, 5) + "-"
					+ storeZipCode.substring(5);
		}
		tvDetails.setText(store.getStrStoreStreet() + "\n"
				+ store.getStrStoreCity() + "\n" + store.getStrStoreState()
				+ "      " + storeZipCode);

		TextView tvText = (TextView) findViewById(R.id.storehrsinfo);
		tvText.setText("HOURS & INFO");
		tvText.setTextColor(Color.parseColor("#08457B"));

		StringBuilder buffer = new StringBuilder();
		buffer.append("Mon-Fri        : ");

		// Each opening and closing time goes through Utility.getTime. When that returns the text
		// "null", the raw stored value is shown instead. The three day groups give three lines
		// such as "Saturday      : open-close".
		String temp = u.getTime(store.getStrWeekOTime());
		if (!temp.equalsIgnoreCase("null"))
			buffer.append(temp);
		else
			buffer.append(store.getStrWeekOTime());

		buffer.append("-");

		temp = u.getTime(store.getStrWeekCTime());
		if (!temp.equalsIgnoreCase("null"))
			buffer.append(temp);
		else
			buffer.append(store.getStrWeekCTime());

		buffer.append("\n");

		buffer.append("Saturday      : ");
		temp = u.getTime(store.getStrSatOTime());
		if (!temp.equalsIgnoreCase("null"))
			buffer.append(temp);
		else
			buffer.append(store.getStrSatOTime());

		buffer.append("-");

		temp = u.getTime(store.getStrSatCTime());
		if (!temp.equalsIgnoreCase("null"))
			buffer.append(temp);
		else
			buffer.append(store.getStrSatCTime());

		buffer.append("\n");

		buffer.append("Sunday        : ");
		temp = u.getTime(store.getStrSunOTime());
		if (!temp.equalsIgnoreCase("null"))
			buffer.append(temp);
		else
			buffer.append(store.getStrSunOTime());

		buffer.append("-");

		temp = u.getTime(store.getStrSunCTime());
		if (!temp.equalsIgnoreCase("null"))
			buffer.append(temp);
		else
			buffer.append(store.getStrSunCTime());

		buffer.append("\n");

		TextView tvHrDetails = (TextView) findViewById(R.id.storehrs);
		tvHrDetails.setText(buffer.toString());
		tvDetails.setTextColor(Color.parseColor("#08457B"));
		tvHrDetails.setTextColor(Color.parseColor("#08457B"));

		LinearLayout layout = (LinearLayout) findViewById(R.id.phonetable);
		TextView tvPhone = (TextView) findViewById(R.id.storephone);
		String storePhone = store.getStrPhone();
		// Numbers of eight or more characters are split three, three and the rest, so "3125551234"
		// becomes "(312)555-1234"; shorter numbers are shown raw.
		if (storePhone != null && storePhone.length() >= 8) {
			storePhone = "(" + storePhone.substring(0, 3) + ")"
					+ storePhone.substring(3, 6) + "-"
					+ storePhone.substring(6);
		}

		tvPhone.setText("Call  " + storePhone);

		// A null or blank phone would leave "Call  null" or "Call  " in the view, so the view is
		// hidden. INVISIBLE keeps its space in the layout.
		if (storePhone == null || storePhone.trim().equalsIgnoreCase(""))
			tvPhone.setVisibility(View.INVISIBLE);

		Linkify.addLinks(tvPhone, Linkify.PHONE_NUMBERS);

		ArrayList<Service> alService = store.getAlService();
		Iterator itService = alService.iterator();
		LinearLayout serviceTable = (LinearLayout) findViewById(R.id.storeservice);

		// An empty service list shows a single "No services" row; otherwise one full-width row is
		// added for each service, in list order.
		if (alService.isEmpty()) {
			LinearLayout row = new LinearLayout(this);
			TextView tv2Details = new TextView(this);
			tv2Details.setText("No services");
			tv2Details.setTextColor(Color.parseColor("#08457B"));
			tv2Details.setTextSize((float) 13.0);

			row.addView(tv2Details);
			serviceTable.addView(row, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		} else {
			while (itService.hasNext()) {
				Service service = (Service) itService.next();
				LinearLayout row = new LinearLayout(this);
				TextView tv2Details = new TextView(this);
				tv2Details.setText(service.getStrServiceName());
				tv2Details.setTextColor(Color.parseColor("#08457B"));
				tv2Details.setTextSize((float) 13.0);

				row.addView(tv2Details);
				serviceTable.addView(row, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			}
		}

	}

	/**
	 * Shows a wait dialog, then UpdateTask makes the requests off the UI thread. doInBackground
	 * ignores its null argument because setPrefStoreAPI reads the activity's fields.
	 */
	protected void setPreferedStore() {

		diag = new ProgressDialog(StoreDetails.this);
		diag.setMessage("Please wait");
		diag.show();

		UpdateTask task = new UpdateTask();
		task.execute((ViewProfileBean) null);
	}

	class UpdateTask extends AsyncTask<ViewProfileBean, Integer, ViewProfileBean> {

		/**
		 * Holds the UpdateException from the background step; onPostExecute reads it when the
		 * result is null.
		 */
		Exception error;

		@Override
		protected ViewProfileBean doInBackground(ViewProfileBean... params) {

			ViewProfileBean bean = null;

			try {
				// Only UpdateException is caught here; setPrefStoreAPI wraps other exceptions
				// raised inside its request block into one.
				bean = setPrefStoreAPI();
			} catch (UpdateException e) {
				Utility.Log(e);
				error = e;
			}

			return bean;

		}

		protected void onPostExecute(final ViewProfileBean result) {

			super.onPostExecute(result);

			if (isCancelled())
				return;

			if (diag != null)
				diag.dismiss();

			if (result != null) {
				// showAlert gets a Runnable that returns the profile and finishes. setpreference
				// below is called directly, not from that Runnable.
				showAlert("Preferred Store Set", new Runnable() {

					public void run() {

						Intent data = new Intent();
						data.putExtra("profileBean", result);
						setResult(RESULT_OK, data);
						finish();

					}
				});
				// set Preference
				setpreference(result);
			}

			else {
				// The text comes from the UpdateException stored in error; the mapping below
				// changes only what the user sees.
				String msg = error.getMessage();

				// Maps blank, session-related and "com.dordavia"-prefixed messages to text the user
				// can act on. Any other message is shown as it is.
				if (msg.trim().equalsIgnoreCase(""))
					msg = "Error Occured";

				else if (msg.trim().startsWith(
						"Please initiate Checkout Login"))
					msg = "session expired please login again";

				else if (msg.trim().startsWith("com.dordavia"))
					msg = "Error in connecting to Service";

				// Logs the original message even when a friendlier one is displayed.
				com.dordavia.android.common.util.Utility.Log("Error Message "
						+ error.getMessage());

				showAlert(msg);
			}

		}

		/**
		 * Picks the first entry whose type, trimmed and ignoring case, is "PrimaryStore". If the
		 * list is null or has no such entry, null is stored in the singleton and replaces any
		 * earlier preferred store.
		 */
		private void setpreference(ViewProfileBean result) {

			ArrayList<ViewProfileBean.PreferedStore> stores = result.getPreferedStores();
			ViewProfileBean.PreferedStore prefstore = null;

			if (stores != null) {
				for (ViewProfileBean.PreferedStore preferedStore : stores) {

					if (preferedStore.getPreferredStoreType().trim()
							.equalsIgnoreCase("PrimaryStore")) {
						prefstore = preferedStore;
						break;
					}
				}
			}

			ActivityParamSingleton.getInstance().setPreferedStore(prefstore);

		}
	}

	/**
	 * Sends up to two requests that share app, catalog, session and user fields. The first is a
	 * DELETE of currentPStore, sent only when rm is true; the second is an INSERT of this store's
	 * number. Each response must be valid and have code 0; otherwise an UpdateException with the
	 * response message is thrown, so a failed DELETE means the INSERT is never sent.
	 */
	public ViewProfileBean setPrefStoreAPI() throws UpdateException {

		HashMap<String, String> data = null;

		data = new HashMap<String, String>();

		data.put("appID", "MOB");
		data.put("authID", "YOUR_AUTH_ID");
		data.put("catalogId", "12605");
		data.put("store", "Sears");
		data.put("sessionKey", getApp().getSessionKey());
		data.put("userId", userID);
		data.put("key", "DELETE");
		data.put("removedStoreUnitNumber", currentPStore);

		FetchSetPreferedStore fetcher = new FetchSetPreferedStore();
		try {
			ApiBean tbean;
			if (this.rm == true && currentPStore != null) {
				tbean = fetcher.fetchPSUpdate(data);
				if (!tbean.isValid()) {
					throw new UpdateException(tbean.getResponseMessage());
				}

				if (tbean.getResponseCode() != 0) {
					throw new UpdateException(tbean.getResponseMessage());
				}
			}
			HashMap<String, String> data1 = null;
			data1 = new HashMap<String, String>();
			data1.put("appID", "MOB");
			data1.put("authID", "YOUR_AUTH_ID");
			data1.put("catalogId", "12605");
			data1.put("store", "Sears");
			data1.put("sessionKey", getApp().getSessionKey());
			data1.put("userId", userID);
			data1.put("key", "INSERT");
			data1.put("storeUnitNumber", store.getStrStoreNo());

			tbean = fetcher.fetchPSUpdate(data1);
			if (!tbean.isValid()) {
				throw new UpdateException(tbean.getResponseMessage());
			}

			if (tbean.getResponseCode() != 0) {
				throw new UpdateException(tbean.getResponseMessage());
			}
			// The INSERT response is cast to ViewProfileBean and returned as the updated profile.
			return (ViewProfileBean) tbean;

		} catch (UpdateException e) {
			// Rethrows UpdateException unchanged so its message reaches the alert; other
			// exceptions are wrapped so the method throws only its one checked type.
			throw e;
		} catch (Exception e) {
			throw new UpdateException(e);
		}

	}
}
