/*
 * Lists the shipping options held by the shared NewAddressActionBean as rows of checkboxes that
 * act as a single choice, then continues checkout with the chosen one. createShippingMethods fills
 * shipOptionsChkboxList and shipModeMap under the same row indexes and checks the first row.
 * onCheckedChanged keeps at most one box checked. onClick reads the checked index, publishes its
 * details to static fields and runs ContinueCheckoutThread with the mode id repeated once per
 * product. ContinueCheckoutHandler receives the thread's message on the UI thread and reads the
 * outcome from the shared continueCheckOut invoker.
 */
package com.dordavia.android.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordavia.android.BaseView;
import com.dordavia.android.R;
import com.dordavia.android.common.action.nativeCheckout.ContinueCheckoutInvoker;
import com.dordavia.android.common.action.nativeCheckout.NewAddressActionBean;
import com.dordavia.android.common.action.nativeCheckout.ShippingOptions;
import com.dordavia.android.common.util.ActivityParamSingleton;
import com.dordavia.android.common.util.CheckOutConstants;
import com.dordavia.android.views.ContinueCheckoutThread;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * shipping Options
 */

public class ShippingOptionsView extends CartActivity implements
		CompoundButton.OnCheckedChangeListener, View.OnClickListener {

	/**
	 * Read from ActivityParamSingleton in onCreate; it supplies the options and the product count,
	 * and it is handed to the checkout thread.
	 */
	private NewAddressActionBean newAddressBean;
	/**
	 * A new one is created on each continue click; the background thread fills it and the handler
	 * reads the response from that same instance.
	 */
	private ContinueCheckoutInvoker continueCheckOut;
	private ArrayList<ShippingOptions> alShippingOptions;
	/**
	 * Position i holds the checkbox whose view id was set to i, so a view id can be used directly
	 * as a list index.
	 */
	private ArrayList<CheckBox> shipOptionsChkboxList = null;
	private int shippingDatasize;
	private Button continueCheckoutButton = null;
	/**
	 * Maps each row index to a map with the keys ShipModeId, Shipping Charge and Ship Arrival
	 * Date.
	 */
	private HashMap shipModeMap = new HashMap();
	private ProgressDialog pd;
	private LinearLayout shippingMethodsLayout;
	/**
	 * Number of products; the selected mode id is repeated this many times in the checkout
	 * request.
	 */
	private int prodcount;
	private String userType;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = getIntent();
		userType = i.getStringExtra("userType");	
		setContentView(R.layout.shippingoptions);
		shippingMethodsLayout = (LinearLayout)findViewById(R.id.shippingOptionsLayout);
		newAddressBean = ActivityParamSingleton.getInstance()
				.getNewAddressBean();
		createShippingMethods();
		continueCheckoutButton = (Button) findViewById(R.id.shippingOptionsContinueCheckOut);
		continueCheckoutButton.setOnClickListener(this);
	}
	
	@Override
		protected void onResume() {
			super.onResume();
			// A RESULT_OK set while this screen was away, for instance by onOptionsItemSelected,
			// closes the screen when it returns to the front.
			if (checkoutResultcode == RESULT_OK) {
				finish();
			}
		}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		checkoutResultcode = RESULT_OK;
		return super.onOptionsItemSelected(item);
	}

	private void createShippingMethods(){
		LinearLayout shippingDetailsLayout = new LinearLayout(this);
		shippingDetailsLayout.setOrientation(LinearLayout.VERTICAL);
		shippingDetailsLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		prodcount = newAddressBean.getProdCount();
		alShippingOptions = newAddressBean
				.getAlShippingOptions();
		
		// With a null option list no rows are built and the checkbox list stays null, so
		// isShippingValid later reports no selection.
		if (alShippingOptions != null) {
			shippingDatasize = alShippingOptions.size();
			shipOptionsChkboxList = new ArrayList<CheckBox>();
			for (int i = 0; i < shippingDatasize; i++) {
				HashMap shippingDetailsMap = new HashMap();
				LinearLayout tr = (LinearLayout) getLayoutInflater()
						.inflate(R.layout.shippingmethodlayout, null);
				CheckBox checkbox = (CheckBox) tr
						.findViewById(R.id.shippingMethodCheckbox);
				// The checkbox id becomes its row index, which onCheckedChanged uses to find its
				// place in both collections.
				checkbox.setId(i);
				checkbox.setOnCheckedChangeListener(this);
				shipOptionsChkboxList.add(checkbox);
				ShippingOptions shippingOptions = alShippingOptions.get(i);

				String methodName = shippingOptions.getShipMethodName();
				// Names are shortened to their tier, and Standard is tested first, so a name
				// containing both Standard and Premium shows as Standard; a name with none of the
				// three words is shown unchanged.
				if (methodName.contains("Standard")) {
					methodName = "Standard";
				} else if (methodName.contains("Expedited")) {
					methodName = "Expedited";
				} else if (methodName.contains("Premium")) {
					methodName = "Premium";
				}
				String methodCost = CheckOutConstants
						.convertTotal2Decimal(shippingOptions
								.getShippingCharge());
				String methodTime = shippingOptions.getShipLeadTime();
				shippingDetailsMap.put("ShipModeId",
						shippingOptions.getShipModeId());
				shippingDetailsMap
						.put("Shipping Charge", methodCost);
				shippingDetailsMap.put("Ship Arrival Date",
						methodTime);
				shipModeMap.put(i, shippingDetailsMap);
				TextView method_name = (TextView) tr
						.findViewById(R.id.shippingMethodName);
				method_name.setText(methodName);
				method_name.setTextSize(13);

				TextView methodCostText = (TextView) tr
						.findViewById(R.id.shippingMethodCost);
				// A zero charge is shown as a blank cost rather than $0.00; any other value, such
				// as 5.99, shows as $5.99.
				if (!methodCost.equals("0.00")) {
					methodCostText.setText("$" + methodCost);
				} else {
					methodCostText.setText("");
				}
				methodCostText.setTextSize(13);
				TextView methodDetailsText = (TextView) tr
						.findViewById(R.id.shippingMethodDetails);
				methodDetailsText.setText(methodTime);
				methodDetailsText.setTextSize(13);
				shippingDetailsLayout.addView(tr);

			}
		}
		shippingMethodsLayout.addView(shippingDetailsLayout);
		// Checking the first row fires onCheckedChanged, so the default selection goes through the
		// same path as a user tap.
		if (shipOptionsChkboxList != null && !shipOptionsChkboxList.isEmpty()) {
			CheckBox radio = shipOptionsChkboxList.get(0);
			radio.setChecked(true);
		}
	}

	/**
	 * Makes the checkboxes behave like radio buttons: a newly checked box unchecks every other
	 * one. Each uncheck calls this method again with isChecked false, which does nothing. A user
	 * can therefore clear the only checked box and leave no option selected.
	 */
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int index = buttonView.getId();
		if (isChecked) {
			clearShippingOptions(index);
			CheckBox chkbox;
			chkbox = shipOptionsChkboxList.get(index);

			chkbox.setChecked(true);
		}
	}

	private boolean isShippingValid() {
		boolean status;
		CheckBox b;
		status = false;
		if (shipOptionsChkboxList == null) {
			return status;
		}
		for (int i = 0; i < shipOptionsChkboxList.size(); i++) {
			b = shipOptionsChkboxList.get(i);
			if (b.isChecked()) {
				status = true;
				break;
			}
		}
		return status;
	}

	private void clearShippingOptions(int index) {
		CheckBox chkbox;

		// Loops up to shippingDatasize, which matches the list length because both are set from
		// the same option list.
		for (int i = 0; i < shippingDatasize; i++) {
			if (index != i) {
				chkbox = shipOptionsChkboxList.get(i);
				chkbox.setChecked(false);
			}
		}
	}

	public void onClick(View v) {
		HashMap shipDetails=null;
		String shipModeId = "";
		StringBuffer sbShipMode = new StringBuffer();
		HashMap shpDetails = new HashMap();
		if (v == continueCheckoutButton) {
			if (isShippingValid()) {
				for (int i = 0; i < shipOptionsChkboxList.size(); i++) {
					CheckBox b = shipOptionsChkboxList.get(i);
					if (b.isChecked()) {
						shipDetails = (HashMap) shipModeMap
								.get(i);
						CheckOutConstants.selectedShipModeDetails = shipDetails;
						shipModeId = (String) shipDetails.get("ShipModeId");
						BaseView.selectedSavedShipModeId = shipModeId;
						break;
					}
				}
				// With shipModeId 12 and prodcount 3 this builds 12,12,12, with a trailing comma;
				// a prodcount of zero leaves the string empty.
				for (int prodCnt = 0; prodCnt < prodcount; prodCnt++) {

					sbShipMode = sbShipMode.append(shipModeId + ",");
				}
				shipModeId = sbShipMode.toString();
				Log("shipMode" + sbShipMode.toString());
				
				continueCheckOut = new ContinueCheckoutInvoker();
				pd = new ProgressDialog(this);
				pd.setCancelable(true);
				pd.show();

				// The handler is created on the UI thread, so its messages are handled there and
				// it may update views.
				Handler mHandler = new ContinueCheckoutHandler();
				ContinueCheckoutThread t = new ContinueCheckoutThread(mHandler,
						continueCheckOut, shipModeId, newAddressBean,userType);
				t.start();

			} else {
				showAlert("please select a shipping mode");
			}
		}
	}

	/**
	 * The message only signals completion; the result is read from continueCheckOut and from the
	 * static urlFailed flag.
	 */
	class ContinueCheckoutHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			pd.dismiss();
			try {
				String responseCode = continueCheckOut.getResponseCode();
				String respMessage = continueCheckOut.getResponseMessage();
				NewAddressActionBean addressBean = continueCheckOut
						.getContinueCheckoutData();

				// urlFailed is static, so it is reset here to keep one failed call from affecting
				// the next attempt.
				if (ContinueCheckoutThread.urlFailed) {
					showAlert("Error while checkout. Please try again.");
					ContinueCheckoutThread.urlFailed = false;
				} else if (responseCode.equals("1")) {
					showAlert("Error while checkout. Please try again.");
				} else if (responseCode.equals("400")) {
					showAlert("Error while checkout. Please try again.");
				} else if (responseCode.equals("0")&& respMessage.contains("Please Enter your Payment Details to proceed")  ) {
					Intent i = new Intent(ShippingOptionsView.this,
							AddCheckOutCreditCard.class);
					i.putExtra("userType",userType);
					i.putExtra("addressBean", addressBean);
					i.putExtra("savedUser", false);
					startActivity(i);
				}
			} catch (Exception e) {
				showAlert("Error while checkout. Please try again.");
				e.printStackTrace();
			}
		}
	}

}
