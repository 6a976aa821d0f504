/*
 * Lets a signed-in user type or scan a membership card number and save it to their account. Typing
 * switches the single button between scanning and submitting through setMode. Done, the keyboard
 * action, or the button in card mode calls startUpdate, which runs UpdateSYWCard off the UI
 * thread. Its background step, saveSYWCardAPI, checks the number remotely, resolves the user id,
 * sends the update and records the saved number in newCard. On success the activity returns that
 * number to its caller as the "newSYWCard" extra with RESULT_OK; on failure it shows an alert and
 * stays open.
 */
package com.dordavia.android.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.dordavia.android.R;
import com.dordavia.android.common.action.profileAction.FetchSYW;
import com.dordavia.android.common.action.profileAction.SYWBean;
import com.dordavia.android.common.action.profileAction.UpdateException;

import java.util.HashMap;

public class ShopYourWayEdit extends BaseActivity implements View.OnClickListener {

	private ProgressDialog pd;
	private ProgressDialog dialog;
	private UpdateSYWCard task;

	public enum Mode {
		MODE_SCAN, MODE_CARD
	};

	/**
	 * Sets what the button does: MODE_SCAN launches the barcode scanner and MODE_CARD submits the
	 * typed number.
	 */
	private Mode mode = Mode.MODE_SCAN;
	private String newCard;
	private Button mBtnScan;
	private EditText mTxtCardNumber;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopyourway_edit);

		mBtnScan = (Button) findViewById(R.id.btn_syw_scan);
		mTxtCardNumber = (EditText) findViewById(R.id.syw_card);

		mBtnScan.setOnClickListener(this);

		getIntent().getStringExtra("memberId");

		mode = Mode.MODE_SCAN;

		mTxtCardNumber.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// Reads the field itself rather than s; any non-empty text, even spaces, makes the
				// button submit, and clearing the field makes it scan again.
				String val = mTxtCardNumber.getText().toString();
				if (val.length() > 0) {
					setMode(Mode.MODE_CARD);
				} else {
					setMode(Mode.MODE_SCAN);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// Custom IME action id for the "Donee" label
		mTxtCardNumber.setImeActionLabel("Donee", 2021);
		
		mTxtCardNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				
				// Both the standard Done action and the custom action id submit; returning false
				// leaves the event unconsumed, so the keyboard's default handling still runs.
				if (actionId == EditorInfo.IME_ACTION_DONE || actionId == 2021)
					startUpdate();
				return false;
			}
		});
	}

	protected void setMode(Mode modeCard) {

		mode = modeCard;

		switch (mode) {
		case MODE_CARD: {
			mBtnScan.setText("Done");
		}
			break;
		case MODE_SCAN:
			mBtnScan.setText("Scan Your Card");
			break;
		}

	}

	
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden before either branch runs, so it is already gone when the scanner
		// opens or the progress dialog appears.
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

		if (v == mBtnScan) {
			switch (mode) {
			case MODE_SCAN: {
				IntentIntegrator.initiateScan(this, "ONE_D_MODE");

			}

				break;

			case MODE_CARD: {
				startUpdate();
			}
				break;

			}
		}
	}

	class UpdateSYWCard extends AsyncTask<HashMap<String, String>, Void, Void> {

		/**
		 * Carries the failure from the background thread to onPostExecute; null means the save
		 * succeeded.
		 */
		Exception e;

		@Override
		protected Void doInBackground(HashMap<String, String>... params) {

			try {
				saveSYWCardAPI(params[0]);
			} catch (Exception e) {
				e.printStackTrace();
				this.e = e;
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);

			if (pd != null && pd.isShowing()) {
				pd.dismiss();
			}

			if (isCancelled())
				return;

			// UpdateException messages are shown as they are, so "123" shows "Invalid card
			// Length"; any other exception gets the generic text.
			if (e != null) {
				if (e instanceof UpdateException)
					showAlert(e.getMessage());
				else
					showAlert("Error occured");
			} else {
				showAlert("Shop your way card updated", new Runnable() {

					public void run() {

						Intent i = new Intent();
						i.putExtra("newSYWCard", newCard);
						setResult(RESULT_OK, i);
						finish();
					}
				});

			}
		}
	}

	/**
	 * The progress dialog cannot be cancelled, and the number is trimmed before sending, so "
	 * 12345 " is submitted as "12345".
	 */
	private void startUpdate() {

		pd = new ProgressDialog(ShopYourWayEdit.this);
		pd.setCancelable(false);
		pd.show();

		task = new UpdateSYWCard();

		HashMap<String, String> data = new HashMap<String, String>();
		data.put("cardNumber", mTxtCardNumber.getText().toString().trim());
		task.execute(data);
	}

	private void saveSYWCardAPI(HashMap<String, String> data) throws Exception {

		// Cleared first so that a failed attempt cannot leave an earlier number to be returned.
		newCard = null;

		String cardNumber = data.get("cardNumber");

		if (cardNumber == null)
			throw new UpdateException("CardNumber is Null!!!");

		if (!ValidCard(cardNumber))
			throw new UpdateException("CardNumber is Invalid!!!");

		// When the app has no stored GUID (null or empty), the id is first looked up by the
		// logged-in email.
		String uid = getApp().getGUID();

		if (uid == null || uid.equalsIgnoreCase("")) {
			FetchSYW fetcher = new FetchSYW();
			fetcher.getUserId(getApp().getLogedinUserMail());
			uid = fetcher.getUibean().getId();
		}

		FetchSYW fetcher = new FetchSYW();
		fetcher.updateCard(cardNumber,getApp().getLogedinUserMail(),uid);
	
		// The update counts as done only if the id in the returned bean matches uid, compared
		// ignoring case.
		if (!fetcher.getUibean().getId().equalsIgnoreCase(uid))
			throw new UpdateException("error in updating");

		newCard = cardNumber;
	}

	/**
	 * Lengths below 4 throw at once with their own message. Otherwise a lookup that sends the
	 * number as memberId must return response code 0; any other code returns false and the caller
	 * throws "CardNumber is Invalid!!!".
	 */
	private boolean ValidCard(String cardNumber) throws Exception {
		boolean valid = true;

		if (cardNumber.length() < 4) {

			throw new UpdateException("Invalid card Length");
		}

		FetchSYW fetcher = new FetchSYW();

		HashMap<String, String> hashMap = new HashMap<String, String>();

		hashMap.put("storeType", "Sears");
		hashMap.put("storeNum", "01300");
		hashMap.put("memberId", cardNumber);

		SYWBean response = fetcher.fetchSYW(hashMap);
		int code = response.getResponseCode();

		if (code != 0) {
			valid = false;
			Log("Invalid SYW card number " + cardNumber + "\n"
					+ " Response is " + response.getResponseMessage());
		}

		return valid;
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// parseActivityResult returns null for results that do not come from the scanner, which
		// leaves the field untouched. setText fires the TextWatcher, and the explicit setMode
		// keeps card mode even for empty scan content. Submitting still needs a tap on Done.
		if (resultCode == RESULT_OK) {

			IntentResult scanResult = IntentIntegrator.parseActivityResult(
					requestCode, resultCode, data);

			if (scanResult != null) {
				mTxtCardNumber.setText(scanResult.getContents());
				setMode(Mode.MODE_CARD);

			}
		}
	}

	protected void onStop() {

		super.onStop();
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}

	protected void onDestroy() {

		// cancel(false) does not interrupt the running request; it only marks the task as
		// cancelled, so onPostExecute's isCancelled check skips the alerts and finish.
		if (task != null)
			task.cancel(false);
		if (pd != null && pd.isShowing())
			pd.dismiss();
		super.onDestroy();
	}
}
