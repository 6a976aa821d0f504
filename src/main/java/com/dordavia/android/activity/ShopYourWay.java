/*
 * Shows a logged-in member's points summary and offers a barcode view of the member id.
 * onPostResume checks login on each resume; for a logged-in user it calls loadDetails once,
 * guarded by inited. A return from login with RESULT_OK also loads the details. loadDetails runs
 * SYWDownloader in the background behind a progress dialog. onPostExecute then either fills the
 * list through updateView, which also stores the bean the barcode button needs, or shows an error
 * alert.
 */
package com.dordavia.android.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.dordavia.android.R;
import com.dordavia.android.common.action.profileAction.FetchSYW;
import com.dordavia.android.common.action.profileAction.SYWBean;
import com.dordavia.android.common.util.Utility;
import com.dordavia.android.widgets.ProfileTwoItem;
import com.dordavia.android.widgets.SeperatorList;

import java.util.HashMap;

public class ShopYourWay extends BaseActivity implements View.OnClickListener {

	private SeperatorList mContainer;

	private Button barCode;
	private SYWBean bean;
	private String id;
	private ProgressDialog dialog;
	private SYWDownloader downloader;
	/**
	 * Set before the first load, so later resumes by a logged-in user do not fetch the details
	 * again.
	 */
	private boolean inited;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopyourway);

		mContainer = (SeperatorList) findViewById(R.id.conatiner);
		barCode = (Button) findViewById(R.id.btn_barcode);
		barCode.setOnClickListener(this);
		id = getIntent().getStringExtra("memberId");

	}

	@Override
	public void onClick(View v) {
		// The member details must be loaded before the barcode can be shown
		if (v == barCode && bean != null) {
			Intent bIntent = new Intent(ShopYourWay.this, ShopYourWayBarCode.class);
			bIntent.putExtra("memberID", bean.getMemberId());
			startActivity(bIntent);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Dismissing on stop keeps the progress dialog from staying attached after the screen
		// leaves view.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// Login is checked on every resume. A logged-out user has the shown details cleared and
		// gets a prompt: YES opens login with request LOGIN_REQ, NO closes this screen.
		if (!getApp().isLoggedIn()) {
			clearAll();
			Runnable lRunner = new Runnable() {
				public void run() {
					Intent i = new Intent(ShopYourWay.this, LoginActivity.class);
					startActivityForResult(i, LoginActivity.LOGIN_REQ);
				}
			};
			Runnable fRunner = new Runnable() {
				public void run() {
					finish();
				}
			};
			showAlert("You are not logged in\nDo you wish to Login?", "YES",
					lRunner, "NO", fRunner);
		} else if (!inited) {
			inited = true;
			loadDetails();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case LoginActivity.LOGIN_REQ:
			if (resultCode == RESULT_OK) {
				// Only a successful login loads the details; a cancelled login leaves the list
				// cleared.
				inited = true;
				loadDetails();
			}
			break;
		}
	}

	private void loadDetails() {
		HashMap<String, String> data = new HashMap<String, String>();
		// The store type and store number are fixed values; only the member id comes from the
		// launching intent.
		data.put("storeType", "Sears");
		data.put("storeNum", "01300");
		data.put("memberId", id);
		downloader = new SYWDownloader();
		// The task starts before the dialog is shown, and its result reaches onPostExecute on the
		// UI thread.
		downloader.execute(data);
		dialog = new ProgressDialog(this);
		dialog.setMessage("please wait while loading");
		Runnable cRunner = new Runnable() {
			public void run() {
				dialog.setIndeterminate(true);
				dialog.show();
			}
		};
		Runnable oRunner = new Runnable() {
			public void run() {
				downloader.cancel(true);
				finish();
			}
		};
		// Cancelling the dialog, for instance with Back, asks whether to abort. YES cancels the
		// task and closes the screen, and NO shows the dialog again.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				showAlert("Do you wish to abort ?", "YES", oRunner, "NO",
						cRunner);
			}
		});
		dialog.show();
	}

	public void updateView(SYWBean result) {
		// Clearing first keeps a repeated load from stacking duplicate rows.
		clearAll();
		bean = result;
		ProfileTwoItem memId = new ProfileTwoItem(this);
		memId.setName("Member ID");
		memId.setValue(result.getMemberId());
		memId.setValueGravity(Gravity.LEFT);
		mContainer.addView(memId);

		ProfileTwoItem avail = new ProfileTwoItem(this);
		avail.setName("Available");
		String points = result.getTotalBalancePoints();
		// Strips leading zeros but keeps at least one digit, so 000150 becomes 150 and 000 becomes
		// 0.
		while (points.startsWith("0") && points.length() > 1) {
			points = points.substring(1);
		}
		avail.setValueGravity(Gravity.LEFT);
		avail.setValue(points + " Points");
		mContainer.addView(avail);

		ProfileTwoItem value = new ProfileTwoItem(this);
		value.setName("Value");
		value.setValueGravity(Gravity.LEFT);
		value.setValue(result.getValue());
		mContainer.addView(value);

		ProfileTwoItem msince = new ProfileTwoItem(this);
		msince.setName("Member Since");
		msince.setValueGravity(Gravity.LEFT);
		msince.setValue(result.getMemberSince());
		mContainer.addView(msince);
	}

	private void clearAll() {
		mContainer.removeAllViews();
	}

	class SYWDownloader extends
			AsyncTask<HashMap<String, String>, Integer, SYWBean> {
		/**
		 * Holds the exception caught in doInBackground; onPostExecute reads it when the result is
		 * null.
		 */
		private Exception error;

		protected SYWBean doInBackground(HashMap<String, String>... params) {
			SYWBean bean = null;
			try {
				bean = fetchBean(params[0]);
			} catch (Exception e) {
				error = e;
			}
			return bean;
		}

		private SYWBean fetchBean(HashMap<String, String> hashMap)
				throws Exception {
			FetchSYW fetcher = new FetchSYW();
			return fetcher.fetchSYW(hashMap);
		}

		protected void onPostExecute(SYWBean result) {
			super.onPostExecute(result);
			if (dialog != null) {
				dialog.dismiss();
			}
			// A cancelled task, such as one aborted from the prompt, shows nothing.
			if (!isCancelled()) {
				if (result != null) {
					int rCode = result.getResponseCode();
					// A result is shown only when it is valid and its code is 0; otherwise the
					// result's own message becomes the alert.
					if (result.isValid()) {
						if (rCode == 0) {
							updateView(result);
						} else {
							showAlert(result.getResponseMessage());
						}
					} else {
						showAlert(result.getResponseMessage());
					}
				} else {
					// When the fetch threw, its message is mapped. A blank message becomes Error
					// Occured, a checkout login notice becomes a session expiry message, and a
					// message starting with com.dordavia becomes a connection error.
					String msg = error.getMessage();
					if (msg == null) {
						msg = "";
					}
					if (msg.trim().equalsIgnoreCase("")) {
						msg = "Error Occured";
					} else if (msg.trim().startsWith("Please initiate Checkout Login")) {
						msg = "session expired please login again";
					} else if (msg.trim().startsWith("com.dordavia")) {
						msg = "Error in connecting to Service";
					}
					Utility.Log("Error Message " + error.getMessage());
					showAlert(msg);
				}
			}
		}

	}
}
