/*
 * Adds a scanned product to a layaway list and hands the outcome back to the launching activity.
 * start opens the scanner, and onActivityResult passes the read barcode to AddToLayawayListTask.
 * That task checks the network, fetches the product by barcode, checks eligibility, posts it and
 * checks the HTTP status, all in the background. It then finishes the activity or shows an error
 * dialog on the UI thread. On success the activity's result carries a list of JavaScript event
 * strings built from the product, with RESULT_OK.
 */
package com.android.sears.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.utility.BaseTask;
import com.android.sears.utility.NetworkAvailability;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.dordavia.android.R;
import com.dordavia.android.scan.Permissions;
import com.dordavia.android.scan.ScanActivity;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LayawayScanActivity extends ScanActivity {

	/**
	 * Request code that start passes to startActivityForResult, so the caller can match this
	 * screen's result.
	 */
	public static final int REQUEST_CODE = 1001;

	private static final String TAG = LayawayScanActivity.class.getSimpleName();
	/**
	 * 30 seconds, the delay before timeoutRunnable calls onScannerInactive.
	 */
	private static final long SCANNER_TIMEOUT = 30 * 1000L;

	private ProgressDialog progressDialog;
	private AlertDialog errorDialog;

	/**
	 * Grows with each onEvent call; the whole list is put in every result intent, so the latest
	 * setResult carries all events recorded so far.
	 */
	private ArrayList<String> events = new ArrayList<String>();

	/**
	 * Created with the no-argument constructor, so it posts to the thread that builds the
	 * activity, where dialogs may be shown.
	 */
	private final Handler timeoutHandler = new Handler();
	private final Runnable timeoutRunnable = new Runnable(){
		@Override
		public void run() {
			onScannerInactive();
		}
	};

	/**
	 * Any other request code, or a result other than RESULT_OK, falls through without reaching
	 * super or starting a task.
	 */
	public void onActivityResult(int requestCode, int resultCode, final Intent data) {
		// Only a result for SCAN_REQUEST_CODE that came back RESULT_OK is handled. The scanner's
		// "barcode" extra is used as the barcode.
		if(requestCode==SCAN_REQUEST_CODE && resultCode==RESULT_OK){
			super.onActivityResult(requestCode, resultCode, data);
			Log.i("result", "result test :" + data.getExtras().toString());

			if (resultCode == RESULT_OK) {
				// The task's constructor calls execute itself, so building it is enough to start
				// the lookup.
				new AddToLayawayListTask(LayawayScanActivity.this, data.getStringExtra("barcode"));
			} 
		}
	}
	/**
	 * Launches the scanner only when Permissions.isGranted returns true for the camera; otherwise
	 * it returns without starting anything. The current URL goes in as PAGE_NAME so
	 * onAddToLayawayListEvent can read it later through getIntent.
	 */
	public static void start(final Activity activity, final String sessionData, final String currentUrl) {
		boolean canCameraBeUsed = Permissions.isGranted(activity, 
				Manifest.permission.CAMERA, 2002);
		if (canCameraBeUsed) {
			// Use the ZXing simple scan intent
			Intent intent = new Intent(activity, LayawayScanActivity.class);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.setAction("com.google.zxing.client.android.SCAN");
			intent.putExtra("SCAN_MODE", "");
			intent.putExtra("PAGE_NAME", currentUrl);
			activity.startActivityForResult(intent, REQUEST_CODE);
		}
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setOverrideBackPressedResult(true);
		// Leaving before a successful add reports RESULT_CANCELED; onEvent replaces this result
		// later.
		setResult(RESULT_CANCELED);
	}

	private void startScannerTimeout() {
		// Removing any pending callback first keeps at most one timeout queued, so each call
		// restarts the full 30-second count.
		timeoutHandler.removeCallbacks(timeoutRunnable);
		timeoutHandler.postDelayed(timeoutRunnable, SCANNER_TIMEOUT);
	}

	private void stopScannerTimeout() {
		timeoutHandler.removeCallbacks(timeoutRunnable);
	}

	/**
	 * Replaces any dialog already shown. It cannot be cancelled, so the user waits until
	 * onPostExecute dismisses it.
	 */
	public void displayProgressDialog() {
		if (progressDialog != null)
			dismissProgressDialog();
		progressDialog = ProgressDialog.show(this, null, 
		        "Please wait...", true);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
	}

	public void dismissProgressDialog() {
		if (progressDialog != null) {
			if (progressDialog.isShowing())
				progressDialog.dismiss();
			// Clearing the field makes repeated calls do nothing.
			progressDialog = null;
		}
	}

	public void dismissErrorDialog() {
		if (errorDialog != null) {
			if (errorDialog.isShowing())
				errorDialog.dismiss();
			errorDialog = null;
		}
	}

	/**
	 * Shows the scanning error; dismissing it restarts the timeout, so the dialog returns after
	 * another 30 seconds.
	 */
	public void onScannerInactive() {
		dismissErrorDialog();

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.error_title_scanning);
		builder.setMessage(R.string.error_scanning);
		builder.setPositiveButton(R.string.button_ok, null);
		builder.setOnDismissListener(new DialogInterface.OnDismissListener() {			
			@Override
			public void onDismiss(DialogInterface dialog) {
				li("Scanner inactive dialog dismissed");
				startScannerTimeout();
			}
		});
		errorDialog = builder.create();
		errorDialog.show();
	}

	public void onSuccess() {
		finish();
	}

	/**
	 * Both arguments are string resource ids; the task fills in non-zero defaults before calling
	 * this.
	 */
	public void onError(int title, int message) {
		dismissErrorDialog();

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.button_ok, null);
		builder.setOnDismissListener(new DialogInterface.OnDismissListener() {			
			@Override
			public void onDismiss(DialogInterface dialog) {
				li("Error dialog dismissed");
			}
		});
		errorDialog = builder.create();
		errorDialog.show();
	}

	/**
	 * Called from the task's background thread, so the list change and setResult are posted to the
	 * UI thread. finish true gives RESULT_OK, false RESULT_CANCELED.
	 */
	public void onEvent(final String event, final boolean finish) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				events.add(event);
				setResult(finish ? RESULT_OK : RESULT_CANCELED, 
						new Intent().putStringArrayListExtra("events", events));
			}
		});
	}

	/**
	 * Builds a call with six array values. For partNum "A1", salePrice "9.99", page "p" and
	 * arrivalMethods ["ship"] it gives
	 * javascript:fireOmnitureEvent("addToLayAwayList",["A1",1,"9.99","p","SHIP",""]); If a key is
	 * missing, the exception is printed and no event is recorded.
	 */
	public void onAddToLayawayListEvent(JSONObject json) {
		try {
			// Create the event string
			StringBuilder sb = new StringBuilder();

			sb.append("javascript:fireOmnitureEvent(\"addToLayAwayList\",");
			sb.append("[");

			sb.append(JSONObject.quote(json.getString("partNum")));
			sb.append(",");

			sb.append("1");
			sb.append(",");

			sb.append(JSONObject.quote(json.getString("salePrice")));
			sb.append(",");

			// String.valueOf turns a missing PAGE_NAME extra into the text "null" rather than
			// throwing.
			sb.append(JSONObject.quote(String.valueOf(getIntent().getStringExtra("PAGE_NAME"))));
			sb.append(",");

			JSONArray arrival_methods = json.getJSONArray("arrivalMethods");
			// An empty arrivalMethods array puts an empty quoted string in that slot.
			if (arrival_methods.length() > 0) {
				sb.append(JSONObject.quote(arrival_methods.getString(0).toUpperCase()));
			} else {
				sb.append(JSONObject.quote(""));
			}
			sb.append(",");

			sb.append("\"");			
			sb.append("");
			sb.append("\"");

			sb.append("]");
			sb.append(");");

			// Set the results
			onEvent(sb.toString(), true);

		} catch (Exception e) {
			e.printStackTrace();
		}		
	}

	private void onUnsuccessfulScanWithoutErrorsEvent(Result rawResult) {
		try {
			// Create the event string
			StringBuilder sb = new StringBuilder();

			sb.append("javascript:fireOmnitureEvent(\"setUnsuccessfulScanWithoutErrors\",");
			sb.append("[");

			StringBuilder value = new StringBuilder();
			if (rawResult.getBarcodeFormat() == BarcodeFormat.QR_CODE)
				value.append("QRC-");
			value.append(rawResult);
			sb.append(JSONObject.quote(value.toString()));

			sb.append("]");
			sb.append(");");

			// Set the results
			onEvent(sb.toString(), false);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void li(String msg) {
		Log.i(TAG, msg);
	}

	/**
	 * Runs the add in steps. Each helper sets resultTitle and resultMessage before it throws, so
	 * the dialog shows the error from the step that failed.
	 */
	private static class AddToLayawayListTask extends BaseTask<Void, Void, Boolean> {

		/**
		 * Volatile because these are written on the background thread and read in onPostExecute on
		 * the UI thread.
		 */
		private volatile int resultTitle;
		private volatile int resultMessage;

		private LayawayScanActivity activity;
		private final NetworkAvailability network;

		private final String barcode;

		public AddToLayawayListTask(LayawayScanActivity activity, String barcode) {
			this.activity = activity;
			this.network = new NetworkAvailability(activity.getApplicationContext());
			this.barcode = barcode;

			execute();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			activity.displayProgressDialog();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				checkNetwork();

				JSONObject product = fetchProductFromUPC();
				checkProduct(product);

				HttpResponse response = addProductToLayawayList(product);
				checkResult(response);

				activity.onAddToLayawayListEvent(product);

				return true;

			} catch (Exception e) {
				// Set default error if needed
				if (resultTitle == 0)
					resultTitle = R.string.error_title;
				if (resultMessage == 0)
					resultMessage = R.string.error_not_added_to_layaway;

				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			activity.dismissProgressDialog();

			if (result)
				activity.onSuccess();
			else {
				activity.onError(resultTitle, resultMessage);
			}
		}

		/**
		 * Builds the lookup URL with the barcode URL-encoded as UTF-8, so "12 3" becomes "12+3".
		 * It returns the first entry of productDetail.softhardProductdetails. Any failure,
		 * including a non-200 status or a missing JSON path, maps to the "no item found" message.
		 */
		private JSONObject fetchProductFromUPC() {
			try {
				String authString = RoutingConstants.SCAN_INDEX + "/" + 
						activity.getString(R.string.SCAN_API) + 
						URLEncoder.encode(barcode, "UTF-8") + 
						"?storeName=" + AndroidConstants.STORE_NAME;
				li(authString);

				final HttpGet get = new HttpGet(authString);
				get.setHeader("Authorization", AndroidConstants.AUTHORIZATION);

				HttpResponse response = getSSLClient().execute(get);
				HttpEntity entity = response.getEntity();
				StatusLine status = response.getStatusLine();

				if (status.getStatusCode() != HttpStatus.SC_OK)
					throw new IOException("Request Error:" + status.getStatusCode() + 
							" " + status.getReasonPhrase() + " while fetching product from UPC.");

				JSONObject json = new JSONObject(convertStreamToString(entity.getContent()));
				li(json.toString());

				return json.getJSONObject("productDetail").
						getJSONArray("softhardProductdetails").
						getJSONObject(0);

			} catch (Exception e) {
				e.printStackTrace();

				resultTitle = R.string.error_title_no_item_found;
				resultMessage = R.string.error_no_item_found;

				throw new RuntimeException(e);
			}
		}

		/**
		 * A product is eligible only when layawayInd is true and defaultSeller.soldBy equals
		 * STORE_NAME, ignoring case. A missing field is caught and treated as not eligible.
		 */
		private void checkProduct(JSONObject product) {
			try {
				String soldBy = product.getJSONObject("defaultSeller").
						getString("soldBy");
				boolean layawayInd = product.getBoolean("layawayInd");

				if (layawayInd && AndroidConstants.STORE_NAME.equalsIgnoreCase(soldBy))
					return;

			} catch (JSONException e) {
				e.printStackTrace();
			}

			resultTitle = R.string.error_title_whoops;
			resultMessage = R.string.error_not_eligible_for_layaway;

			throw new RuntimeException();
		}

		/**
		 * Picks the production or default endpoint through isProdApiIndex. This catch covers
		 * building and sending the request; the HTTP status is judged separately in checkResult.
		 */
		private HttpResponse addProductToLayawayList(JSONObject product) {
			try {
				String authString = RoutingConstants.getApiIndex() + 
						activity.getString(RoutingConstants.isProdApiIndex() ? 
								R.string.LAYAWAY_ADD_API_PROD : 
								R.string.LAYAWAY_ADD_API);
				li(authString);

				final HttpPost post = new HttpPost(authString);
				post.addHeader("Authorization", AndroidConstants.AUTHORIZATION);

				StringEntity entity = new StringEntity(getRequestBody(product));
				entity.setContentType("application/json");
				post.setEntity(entity);

				return getSSLClient().execute(post);

			} catch (Exception e) {
				e.printStackTrace();

				resultTitle = R.string.error_title;
				resultMessage = R.string.error_not_added_to_layaway;

				throw new RuntimeException(e);
			}
		}

		private void checkResult(HttpResponse response) {
			StatusLine status = response.getStatusLine();			

			// 200 passes. 401 and 403 map to the invalid-session message, and every other status
			// to the generic message; all of these throw.
			switch (status.getStatusCode()) {
			case HttpStatus.SC_OK:
				return;

			case HttpStatus.SC_FORBIDDEN:
			case HttpStatus.SC_UNAUTHORIZED:
				resultTitle = R.string.error_title_whoops;
				resultMessage = R.string.error_invalid_session;
				break;

			default:
				resultTitle = R.string.error_title;
				resultMessage = R.string.error_not_added_to_layaway;
				break;
			}

			throw new RuntimeException("Request Error:" + status.getStatusCode() + 
					" " + status.getReasonPhrase() + " while adding product to layaway list.");
		}

		/**
		 * Produces
		 * {"item":{"itemName":partNum,...,"itemDetails":{"partNum":partNum,"quantity":1,...}}},
		 * with the quantity fixed at 1. It throws JSONException if the product lacks any of
		 * partNum, descriptionName, storeId, mainImageUrl or catEntryId.
		 */
		public static String getRequestBody(JSONObject product) throws JSONException {
			JSONObject json = new JSONObject();
			JSONObject item = new JSONObject();

			item.put("itemName", product.getString("partNum"));
			item.put("itemType", "SHC");
			item.put("displayName", product.getString("descriptionName"));
			item.put("privateAccessInd", true);
			item.put("listName", "Layaway");

			JSONObject itemDetail = new JSONObject();
			itemDetail.put("listType", "QUICKLIST");
			itemDetail.put("catalogId", AndroidConstants.CATALOG_ID);
			itemDetail.put("partNum", product.getString("partNum"));
			itemDetail.put("storeId", product.getString("storeId"));
			itemDetail.put("imageUrl", product.getString("mainImageUrl"));
			itemDetail.put("quantity", 1);
			itemDetail.put("catentryId", product.getString("catEntryId"));

			item.put("itemDetails", itemDetail);
			json.put("item", item);

			return json.toString();
		}

		public void checkNetwork() {
			// Fails first with the no-connection message, before any request is made.
			if (!network.isNetworkAvailable()) {
				resultTitle = R.string.error_title_whoops;
				resultMessage = R.string.error_no_connection;

				throw new RuntimeException();
			}
		}
	}
}
