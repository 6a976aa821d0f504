/*
 * Lets a registered user pick one of the saved cards carried in the address bean, type its
 * security code and submit it for payment. onCreate reads the bean and wires the buttons. The
 * first onPostResume builds one checkbox row per card and fills the order summary. The checkbox
 * listeners keep one saved card or the add-new option selected. onClick validates the code and
 * starts a background thread; PayBillSavedRegHandler then reads the result from the shared
 * paybillInvoker and shows an alert or opens order review, using the pd dialog and destroyed flag
 * it shares with the UI.
 */
package com.dordavia.android.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dordavia.android.BaseView;
import com.dordavia.android.R;
import com.dordavia.android.common.SearsAppException;
import com.dordavia.android.common.action.nativeCheckout.NewAddressActionBean;
import com.dordavia.android.common.action.nativeCheckout.PaybillInvoker;
import com.dordavia.android.common.action.nativeCheckout.SavedCardDetails;
import com.dordavia.android.common.util.CheckOutConstants;
import com.dordavia.android.views.PayBillThread;

import java.util.ArrayList;
import java.util.HashMap;

public class SavedCreditCard extends CartActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	private NewAddressActionBean addressBean;
	private LinearLayout paymentMethodsLayout;

	private Button continueCheckoutButton;

	private TextView tvSubTotal;
	private TextView tvShipDelCost;
	private TextView tvSalesTax;
	private TextView tvOrderTotal;
	private TextView tvOversizedDelCost;
	private TextView tvTotalSavings;

	private CheckBox[] savedPaymentMethodCheckbox = null;
	private CheckBox addNewPaymentMethodCheckbox = null;

	/**
	 * Row index of the saved card last checked, -1 until one is; unchecking the add-new box
	 * re-checks this row.
	 */
	private int lastSelectedIndex = -1;

	/**
	 * Keys are the row indexes (autoboxed Integers), so onClick's get(i) finds the card shown in
	 * row i.
	 */
	private HashMap paymentMap = new HashMap();

	/**
	 * Count of saved-card rows; stays 0 when the bean has no card list, so the loops in onClick
	 * and the clear methods do nothing.
	 */
	private int paymentMethodDatasize;
	private ArrayList<SavedCardDetails> alSavedCardDetails;
	private int checkBoxid = -1;
	/**
	 * Makes the setup in onPostResume run once; without it every resume would append another copy
	 * of each card row.
	 */
	private boolean inited;
	private boolean isPickUp;

	private PaybillInvoker paybillInvoker;

	private ProgressDialog pd;

	/**
	 * Set in onDestroy so a late payment result is dropped instead of touching a finished
	 * activity.
	 */
	private boolean destroyed;
	private String securityCodeEntered = "";
	private String cardType;
	private EditText securityCode;
	private String orderTotal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.creditcardoptions);

		addressBean = (NewAddressActionBean) this.getIntent()
				.getParcelableExtra("addressBean");
		isPickUp = getIntent().getBooleanExtra("isPickUp",
				false);

		paymentMethodsLayout = (LinearLayout) findViewById(R.id.paymentMethods);
		continueCheckoutButton = (Button) findViewById(R.id.paymentCheckoutButton);
		continueCheckoutButton.setOnClickListener(this);

		addNewPaymentMethodCheckbox = (CheckBox) findViewById(R.id.addnewPaymentMethodCheckbox);
		addNewPaymentMethodCheckbox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Checking add-new clears the saved rows (clearAll records which one was
						// checked) and opens the add-card screen with the same address bean;
						// unchecking it re-checks the remembered row.
						if (isChecked) {
							clearAllPaymentMethodSelection();
							Intent addCreditCardCheckOutIntent = new Intent(
									com.dordavia.android.activity.SavedCreditCard.this,
									AddCheckOutCreditCard.class);
							addCreditCardCheckOutIntent.putExtra(
									"userType",
									"R");
							addCreditCardCheckOutIntent.putExtra(
									"savedUser", true);
							addCreditCardCheckOutIntent.putExtra(
									"addressBean", addressBean);
							startActivity(addCreditCardCheckOutIntent);
						} else if (lastSelectedIndex >= 0)
							savedPaymentMethodCheckbox[lastSelectedIndex]
									.setChecked(true);
					}
				});

	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// onPostResume runs after every resume, so the flag limits this block to the first one; a
		// failure while building rows shows an alert but the summary below is still filled.
		if (!inited) {
			inited = true;
			try {
				createSavedPaymentMethod();
			} catch (SearsAppException e) {

				showAlert("Error while checkout. Please try again.");
				e.printStackTrace();
			}catch (Exception e) {

				showAlert("Error while checkout. Please try again.");
				e.printStackTrace();
			}
			tvSubTotal = (TextView) findViewById(R.id.paymentMethodSubtotal);
			tvSubTotal.setText(getString(R.string.payment_method_subtotal)
					+ " " + addressBean.getSubtotal());
			// Estimated Delivery cost / shipping
			tvShipDelCost = (TextView) findViewById(R.id.paymentMethodShippingDeliveryCost);
			tvOversizedDelCost = (TextView) findViewById(R.id.paymentMethodOversizedDeliveryCost);

			String estOversizedDeliveryCharge = addressBean
					.getOversizedDeliveryCharge();
			System.out
					.println("---------------------------------------------------"
							+ estOversizedDeliveryCharge);
			// A bare "$" with no amount is shown as $0.00.
			if (estOversizedDeliveryCharge != null
					&& estOversizedDeliveryCharge
							.equals("$"))
				estOversizedDeliveryCharge = "$0.00";

			// A missing oversized charge hides that line; its text is still set to $0.00.
			if (estOversizedDeliveryCharge == null) {
				tvOversizedDelCost.setVisibility(View.GONE);

				estOversizedDeliveryCharge = "$0.00";
			}

			tvOversizedDelCost
					.setText("Oversized Delivery cost"
							+ " : " + estOversizedDeliveryCharge);

			// The arrival method picks the charge: "Ship" or "Oversized Delivery" use the shipping
			// cost, "Delivery" the delivery cost, anything else $0.00. For example "Delivery" with
			// a delivery cost of "$" shows "$0.00".
			if (BaseView.selectedArrivalMethod.equals("Ship")
					|| BaseView.selectedArrivalMethod
							.equals("Oversized Delivery")) {
				String estShipCharge = addressBean.getShippingCost();

				if (estShipCharge != null && estShipCharge.equals("$"))
					estShipCharge = "$0.00";

				if (estShipCharge == null)
					estShipCharge = "$0.00";

				tvShipDelCost
						.setText(getString(R.string.payment_method_shipping_delivery_cost)
								+ " " + estShipCharge);
			} else if (BaseView.selectedArrivalMethod.equals("Delivery")) {
				String estDeliveryCharge = addressBean.getDeliveryCost();

				if (estDeliveryCharge != null
						&& estDeliveryCharge
								.equals("$"))
					estDeliveryCharge = "$0.00";

				if (estDeliveryCharge == null)
					estDeliveryCharge = "$0.00";

				tvShipDelCost
						.setText(getString(R.string.payment_method_shipping_delivery_cost)
								+ " " + estDeliveryCharge);
			} else
				tvShipDelCost
						.setText(getString(R.string.payment_method_shipping_delivery_cost)
								+ " $0.00");

			tvSalesTax = (TextView) findViewById(R.id.paymentMethodSalesTax);
			tvSalesTax.setText(getString(R.string.payment_method_sales_tax)
					+ " " + addressBean.getSalesTax());

			TextView tvCoupDisc = (TextView) findViewById(R.id.CouponDiscount2);
			String couponDiscount = addressBean.getCouponDiscount();

			// The coupon line is hidden only for exactly "$0.00"; when the discount is null its
			// visibility is left as the layout sets it.
			if (couponDiscount != null) {
				Log("Coupon Disc :" + couponDiscount);
				if (couponDiscount.equals("$0.00")) {
					tvCoupDisc.setVisibility(View.GONE);
				} else {
					tvCoupDisc.setVisibility(View.VISIBLE);
					tvCoupDisc.setText("Coupon Discount" + " : "
							+ couponDiscount);
					tvCoupDisc.setTextSize(10);
				}
			}

			tvOrderTotal = (TextView) findViewById(R.id.paymentMethodOrderTotal);
			// Kept in a field so the converted total is shown with a "$" prefix.
			orderTotal = CheckOutConstants.convertTotal2Decimal(addressBean
					.getOrderTotal());
			tvOrderTotal
					.setText(getString(R.string.payment_method_order_total)
							+ "$" + orderTotal);

			tvTotalSavings = (TextView) findViewById(R.id.paymentMethodTotalSavings);

			String ts = addressBean.getTotalSavings();

			if (ts != null) {
				String val = CheckOutConstants
						.convertTotal2Decimal(ts);
				// Savings are hidden when null or when the converted value is "0.00" or "0";
				// otherwise shown as "$" plus the value.
				if (!(val.trim().equalsIgnoreCase("0.00") || val.trim()
						.equalsIgnoreCase("0"))) {
					tvTotalSavings
							.setText(getString(R.string.orderSummaryTSLabel)
									+ " " + "$" + val);
				} else
					tvTotalSavings.setVisibility(View.GONE);
			} else
				tvTotalSavings.setVisibility(View.GONE);

		}
	}

	@Override
	public void onClick(View v) {
		if (v == this.continueCheckoutButton) {

			SavedCardDetails savedCardData = null;

			// Only the first checked row is used. If none is checked, securityCodeEntered stays
			// empty and checkEnteredData rejects the attempt.
			securityCodeEntered = "";
			for (int i = 0; i < paymentMethodDatasize; i++) {

				if (savedPaymentMethodCheckbox[i].isChecked()) {
					// get(i) boxes i to an Integer, matching the keys put in
					// createSavedPaymentMethod.
					savedCardData = (SavedCardDetails) paymentMap.get(i);

					// Row i's security field was given id i + 100, so row 2's field is found as
					// 102.
					EditText editText = (EditText) findViewById(i + 100);
					securityCodeEntered = editText.getText().toString();
					Log("securitycode entered");

					cardType = savedCardData.getPaymentBrand();
					break;
				}
			}
			if (checkEnteredData()) {
				// The same registered email fills both email fields.
				HashMap paybillParams = new HashMap();
				paybillParams.put("securityCode",
						securityCodeEntered);
				paybillParams.put("orderId",
						addressBean.getOrderId());
				paybillParams.put("profileOrderId",
						addressBean.getProfileOrderId());
				paybillParams.put("totalAmount",
						addressBean.getOrderTotal());
				paybillParams.put("email2",
						CheckOutConstants.REGISTERED_EMAILID);
				paybillParams.put("email1",
						CheckOutConstants.REGISTERED_EMAILID);

				paybillInvoker = new PaybillInvoker();
				// Not cancelable, so it stays up until the handler or onDestroy dismisses it.
				pd = new ProgressDialog(this);
				pd.setCancelable(false);
				pd.show();
				// A Handler built here is bound to the main thread's looper, so handleMessage can
				// show alerts and start activities.
				Handler mHandler = new PayBillSavedRegHandler();
				// The handler later reads the response from this same paybillInvoker instance.
				PayBillSavedUserThread payBillThread = new PayBillSavedUserThread(
						mHandler, paybillInvoker, savedCardData,
						"R", paybillParams);
				payBillThread.start();
			}

		}
	}

	private void createSavedPaymentMethod() throws SearsAppException {

		// With no card list, no rows are built and the checkbox array stays null.
		alSavedCardDetails = addressBean.getAlSavedCardDetails();
		if (alSavedCardDetails != null) {

			paymentMethodDatasize = alSavedCardDetails.size();
			LinearLayout[] savedPaymentMethodLayout = new LinearLayout[paymentMethodDatasize];

			savedPaymentMethodCheckbox = new CheckBox[paymentMethodDatasize];

			for (int i = 0; i < paymentMethodDatasize; i++) {
				savedPaymentMethodLayout[i] = (LinearLayout) getLayoutInflater()
						.inflate(R.layout.creditcardoptionslayout, null);
				savedPaymentMethodCheckbox[i] = (CheckBox) savedPaymentMethodLayout[i]
						.findViewById(R.id.creditCardOptionSelection);
				// The row index is stored as the checkbox id so onCheckedChanged can get it back
				// with getId.
				savedPaymentMethodCheckbox[i].setId(i);
				savedPaymentMethodCheckbox[i].setOnCheckedChangeListener(this);

				SavedCardDetails savedCardData = alSavedCardDetails.get(i);

				paymentMap.put(i, savedCardData);

				TextView name = (TextView) savedPaymentMethodLayout[i]
						.findViewById(R.id.creditCardName);
				name.setText(savedCardData.getNameOnCard());

				TextView cardDetails = (TextView) savedPaymentMethodLayout[i]
						.findViewById(R.id.creditCardNumber);
				cardDetails.setText(savedCardData.getPaymentBrand()
						+ " , "
						+ savedCardData.getMaskedAccout()
						+ " (exp"
						+ savedCardData.getCardExpMonth()
						+ "/"
						+ savedCardData
								.getCardExpYear()
						+ ")");

				securityCode = (EditText) savedPaymentMethodLayout[i]
						.findViewById(R.id.securityCode);
				// Security code fields are found again by this id on checkout
				securityCode.setId(i + 100);

				paymentMethodsLayout.addView(savedPaymentMethodLayout[i]);

				checkBoxid++;

			}
			// Preselecting the first card fires onCheckedChanged, which sets lastSelectedIndex to
			// 0.
			savedPaymentMethodCheckbox[0].setChecked(true);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// checkoutResultcode is inherited; once it is RESULT_OK, as onOptionsItemSelected sets it,
		// the next resume closes this screen.
		if (checkoutResultcode == RESULT_OK)
			finish();

	}

	@Override
	protected void onDestroy() {
		// Set before the dialog is dismissed so any message still queued for the handler is
		// ignored.
		destroyed = true;
		if (pd != null && pd.isShowing())
			pd.dismiss();
		super.onDestroy();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only saved-card rows use this listener, so the id is the row index; the add-new box has
		// its own listener.
		int index = buttonView.getId();
		if (isChecked) {
			lastSelectedIndex = index;
			// Unchecking the other rows calls back here with false, which does nothing, so the
			// selection is not disturbed.
			clearPaymentMethodSelection(index);
			savedPaymentMethodCheckbox[index].setChecked(true);

			// Unchecking add-new runs its else branch, which re-checks lastSelectedIndex, the row
			// just chosen.
			addNewPaymentMethodCheckbox.setChecked(false);
		}
	}

	class PayBillSavedRegHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			// Results that arrive after onDestroy are discarded.
			if (destroyed)
				return;
			try {
				if (pd != null && pd.isShowing())
					pd.dismiss();
				String responseCode = paybillInvoker.getResponseCode();
				String respMessage = paybillInvoker.getRespMessage();

				// The static failure flag is checked first and reset so the next attempt starts
				// clear.
				if (PayBillThread.urlFailed == true) {
					showAlert("Error while checkout. Please try again.");
					PayBillThread.urlFailed = false;
				} else if (responseCode.equals("1")) {
					// if the responsecode is 1 then throw the alert with
					// the user message
					showAlert(respMessage);
				} else if (responseCode
						.equals("400")) {
					// If the responsecode is 400 then again we need to throw an
					// alert.
					showAlert("Error while checkout. Please try again.");
				} else if (responseCode.equals("0")
						&& respMessage
								.contains("Action successful.Place your order to proceed")) {
					// Only code "0" with the success text opens review with the returned pay-bill
					// data; any other code shows nothing.
					Intent iReviewOrder = new Intent(
							com.dordavia.android.activity.SavedCreditCard.this,
							ReviewOrderActivity.class);
					iReviewOrder.putExtra("userType",
							"R");
					iReviewOrder.putExtra("paybillbean",
							paybillInvoker.getPayBill());

					startActivity(iReviewOrder);
				}
			} catch (NullPointerException nullexp) {
				// A null response code or message from the invoker ends here as an error alert.
				nullexp.printStackTrace();
				showAlert("Error while processing. Please try again.");
			}

			catch (Exception e) {
				e.printStackTrace();
				showAlert("Error while processing. Please try again.");
			}
		}

	}

	private boolean checkEnteredData() {
		// Empty codes are rejected; "visa" and "master card" need exactly 3 characters, "amex"
		// exactly 4, other brands any non-empty length. For example amex with "123" fails with the
		// four-digit message. Only the length is checked.
		if (securityCodeEntered.equals("")) {
			Toast.makeText(this, R.string.error_enter_security_code,
					Toast.LENGTH_SHORT).show();
			return false;
		} else if (cardType.equalsIgnoreCase("visa")
				|| cardType.equalsIgnoreCase("master card")) {
			if (securityCodeEntered.length() != 3) {
				Toast.makeText(this,
						R.string.error_enter_three_digit_security_number,
						Toast.LENGTH_SHORT).show();
				return false;

			}
		}
		if (cardType.equalsIgnoreCase("amex")) {
			if (securityCodeEntered.length() != 4) {
				Toast.makeText(this,
						R.string.error_enter_four_digit_security_number,
						Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		return true;
	}

	private void clearPaymentMethodSelection(int index) {
		// The row at index itself is left as it is.
		for (int i = 0; i < paymentMethodDatasize; i++) {
			if (index != i)
				savedPaymentMethodCheckbox[i].setChecked(false);
		}
	}

	private void clearAllPaymentMethodSelection() {
		for (int i = 0; i < paymentMethodDatasize; i++) {
			// Remembers the checked row before clearing; with several checked, the highest index
			// wins.
			if (savedPaymentMethodCheckbox[i].isChecked())
				lastSelectedIndex = i;
			savedPaymentMethodCheckbox[i].setChecked(false);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Marks checkout as finished so the next onResume closes this screen.
		checkoutResultcode = RESULT_OK;
		return super.onOptionsItemSelected(item);
	}
}
