/*
 * Collects a new address during checkout. onCreate reads the user type and whether this is a
 * billing address. onClick checks the form and builds a details map from the fields, the chosen
 * arrival method, the session key and the cart singleton. It then starts NewAddressThread on a
 * worker thread with a NewAddressHandler. When the thread signals, the handler reads
 * NewAddressThread's static failure flag and the response code on the shared NewAddressAction. It
 * then routes to the card form, the delivery instructions or the shipping options.
 */
package com.dordavia.android.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dordavia.android.BaseView;
import com.dordavia.android.R;
import com.dordavia.android.common.action.nativeCheckout.NewAddressAction;
import com.dordavia.android.common.action.nativeCheckout.NewAddressActionBean;
import com.dordavia.android.common.util.ActivityParamSingleton;

import java.util.HashMap;

/**
 * Checkout form for a new shipping, delivery or billing address (extras userType, isBilling).
 * The address is sent with NewAddressThread; then the checkout goes on with the shipping options,
 * the delivery instructions or, for a billing address, the card.
 */
public class AddNewAddressActivity extends CartActivity implements View.OnClickListener {

	private String userType;
	private boolean isBilling;
	private NewAddressAction newAddress;
	private ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_new_address);
		userType = getIntent().getStringExtra("userType");
		isBilling = getIntent().getBooleanExtra("isBilling", false);
		((Button) findViewById(R.id.btn_add_address)).setOnClickListener(this);
	}

	private String text(int id) {
		return ((EditText) findViewById(id)).getText().toString().trim();
	}

	@Override
	public void onClick(View v) {
		// Every field but the second address line is required, and the ZIP must be exactly five
		// digits, so a ZIP+4 such as 12345-6789 is refused.
		if (text(R.id.txt_first).length() == 0 || text(R.id.txt_last).length() == 0 || text(R.id.txt_line1).length() == 0
				|| text(R.id.txt_city).length() == 0 || text(R.id.txt_state).length() == 0
				|| !text(R.id.txt_zip).matches("\\d{5}") || text(R.id.txt_phone).length() == 0) {
			showAlert("Please fill in all the fields of the address");
			return;
		}
		// For a billing address fromPage is "Billing". Otherwise it takes the selected arrival
		// method, falling back to "Ship" when no method is set.
		String fromPage = isBilling ? "Billing" : BaseView.selectedArrivalMethod;
		HashMap<String, Object> details = new HashMap<String, Object>();
		details.put("firstName", text(R.id.txt_first));
		details.put("lastName", text(R.id.txt_last));
		details.put("address1", text(R.id.txt_line1));
		details.put("address2", text(R.id.txt_line2));
		details.put("city", text(R.id.txt_city));
		details.put("state", text(R.id.txt_state));
		details.put("zipCode", text(R.id.txt_zip));
		details.put("phone1", text(R.id.txt_phone));
		// The same phone number fills both phone1 and dphone.
		details.put("dphone", text(R.id.txt_phone));
		details.put("fromPage", fromPage == null ? "Ship" : fromPage);
		details.put("arrival_method", BaseView.selectedArrivalMethod);
		details.put("userType", userType);
		details.put("sessionKey", BaseView.getSessionKey());
		// orderId is sent only when the singleton holds a cart container.
		if (ActivityParamSingleton.getInstance().getCartContainer() != null) {
			details.put("orderId", ActivityParamSingleton.getInstance().getCartContainer().getOrderId());
		}
		details.put("orderItemId", ActivityParamSingleton.getInstance().selectedOrderItemId);
		// The action is kept in a field so the handler can read its response code and saved
		// address after the worker thread fills them.
		newAddress = new NewAddressAction();
		pd = ProgressDialog.show(this, "", "Please wait...");
		new Thread(new NewAddressThread(new NewAddressHandler(), newAddress, details)).start();
	}

	/** Goes on with the checkout once the address is saved. */
	class NewAddressHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			if (pd.isShowing()) {
				pd.dismiss();
			}
			// The static failure flag is cleared before alerting so the next attempt does not
			// inherit it. A response code other than "0" also counts as a failure.
			if (NewAddressThread.urlAddNewAddressFailed || !"0".equals(newAddress.getResponseCode())) {
				NewAddressThread.urlAddNewAddressFailed = false;
				showAlert(newAddress.getRespMessage() != null ? newAddress.getRespMessage()
						: "Error in connecting to Service");
				return;
			}
			NewAddressActionBean addressBean = newAddress.getNewAddressBean();
			Intent next;
			// A billing address goes on to the card form with the new address bean. Otherwise
			// "Delivery" leads to delivery instructions and any other method to shipping options.
			// finish takes this form off the back stack.
			if (isBilling) {
				next = new Intent(AddNewAddressActivity.this, AddCheckOutCreditCard.class);
				next.putExtra("addressBean", addressBean);
				next.putExtra("savedUser", false);
			} else if ("Delivery".equals(BaseView.selectedArrivalMethod)) {
				next = new Intent(AddNewAddressActivity.this, DeliveryInstructionView.class);
				next.putExtra("fromActivity", "AddNewAddressActivity");
			} else {
				next = new Intent(AddNewAddressActivity.this, ShippingOptionsView.class);
			}
			next.putExtra("userType", userType);
			startActivity(next);
			finish();
		}
	}
}
