/*
 * Lets the member add a card or edit a stored one. onCreate reads the profile bean and the
 * optional card from the intent and prefills the name, type and expiry fields from that card; the
 * card number is never prefilled, so it must be typed again. onClick checks the form, builds a
 * request map from the form, the profile and the card, shows a progress dialog and runs CardTask,
 * which calls FetchCardAdd off the main thread. On response code zero the returned profile goes
 * back to the caller with RESULT_OK; otherwise an alert shows and the form stays open.
 */
package com.dordavia.android.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dordavia.android.R;
import com.dordavia.android.common.action.ApiBean;
import com.dordavia.android.common.action.profileAction.FetchCardAdd;
import com.dordavia.android.common.action.profileAction.ViewProfileBean;

import java.util.HashMap;

/**
 * Adds a card to the member's wallet, or edits one (extras mode "add" or "edit", card, bean).
 * The updated profile goes back to the caller as the "bean" extra.
 */
public class AddCreditCard extends BaseActivity implements View.OnClickListener {

	private ViewProfileBean bean;
	private ViewProfileBean.CardInfo card;
	private ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_credit_card);
		bean = getIntent().getParcelableExtra("bean");
		card = getIntent().getParcelableExtra("card");
		if (card != null) {
			((EditText) findViewById(R.id.nameOnCard)).setText(card.getCardNameDisplay());
			((EditText) findViewById(R.id.cardType)).setText(card.getCardType());
			((EditText) findViewById(R.id.expirationMonth)).setText(card.getCardExpireMonth());
			((EditText) findViewById(R.id.expirationYear)).setText(card.getCardExpireYear());
		}
		((Button) findViewById(R.id.btn_add_credit)).setOnClickListener(this);
	}

	private String text(int id) {
		return ((EditText) findViewById(id)).getText().toString().trim();
	}

	@Override
	public void onClick(View v) {
		if (text(R.id.nameOnCard).length() == 0) {
			showAlert(getString(R.string.error_enter_card_name));
			return;
		}
		// After trimming, the number must be 15 or 16 digits with nothing else, so a number typed
		// with spaces or dashes is refused.
		if (!text(R.id.cardNumber).matches("\\d{15,16}")) {
			showAlert(getString(R.string.error_enter_valid_credit_card_number));
			return;
		}
		// Only digit counts are checked: the month must be one or two digits and the year four.
		if (!text(R.id.expirationMonth).matches("\\d{1,2}") || !text(R.id.expirationYear).matches("\\d{4}")) {
			showAlert(getString(R.string.error_enter_valid_expiration_date));
			return;
		}
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("authID", "YOUR_AUTH_ID");
		data.put("catalogId", "12605");
		data.put("store", "Sears");
		data.put("sessionKey", getApp().getSessionKey());
		// Without a profile bean, userId and profileOrderId are left out of the request.
		if (bean != null) {
			data.put("userId", bean.getAddressBook().getUserId());
			data.put("profileOrderId", bean.getWallet().getOrderId());
		}
		// The names of MyProfileEdit's WalletUpdate requests (updateCardsAPI, addNewCardsAPI).
		data.put("WalletAddOrEdit", "edit".equals(getIntent().getStringExtra("mode")) ? "WalletEdit" : "WalletAdd");
		// piId is sent only when a card came in the intent, which ties an edit to that stored
		// card.
		if (card != null) {
			data.put("piId", card.getPIId());
		}
		// Spaces are stripped from the card type, so a brand typed as two words is sent as one.
		data.put("cc_brand", text(R.id.cardType).replaceAll(" ", ""));
		data.put("nameoncard", text(R.id.nameOnCard));
		data.put("account", text(R.id.cardNumber));
		data.put("expire_month", text(R.id.expirationMonth));
		data.put("expire_year", text(R.id.expirationYear));
		data.put("agreeTerms", "on");
		pd = ProgressDialog.show(this, "", "Please wait...");
		new CardTask().execute(data);
	}

	/**
	 * Runs the request off the main thread. Any exception is kept in error and turned into a null
	 * result, which onPostExecute reports as a connection error.
	 */
	class CardTask extends AsyncTask<HashMap<String, String>, Void, ApiBean> {
		private Exception error;

		@Override
		protected ApiBean doInBackground(HashMap<String, String>... data) {
			try {
				return new FetchCardAdd().fetchUpdate(data[0]);
			} catch (Exception e) {
				error = e;
				return null;
			}
		}

		@Override
		protected void onPostExecute(ApiBean result) {
			if (pd.isShowing()) {
				pd.dismiss();
			}
			// A non-zero response code shows the service's own message.
			if (result == null || result.getResponseCode() != 0) {
				showAlert(result != null ? result.getResponseMessage() : "Error in connecting to Service");
				return;
			}
			// On success the result is cast to ViewProfileBean and passed back in the "bean"
			// extra, and finish closes the form.
			Intent data = new Intent();
			data.putExtra("bean", (ViewProfileBean) result);
			setResult(RESULT_OK, data);
			finish();
		}
	}
}
