/*
 * Shows the details of one order. The order id, delivery mode and optional email come in as intent
 * extras in onCreate, and the first onPostResume starts a background OrderDetailsTask with a
 * parameter map whose keys depend on whether an email was given. The task calls fetchOrderDetail
 * when an email is present and FetchData otherwise. Its main-thread callback then either fills the
 * screen through updateView or shows a message through showAlert, whose OK button closes the
 * activity. The progress dialog field pd is shared by loadDetails, the task and onDestroy, which
 * cancels the task and dismisses the dialog.
 */
package com.dordavia.android.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dordavia.android.DownloadImageTask;
import com.dordavia.android.R;
import com.dordavia.android.common.SearsApp;
import com.dordavia.android.common.action.orderhistory.FetchOrderDetails;
import com.dordavia.android.common.action.orderhistory.OrderDetailsBean;
import com.dordavia.android.common.action.orderhistory.OrderItemDetailsBean;
import com.dordavia.android.common.util.CheckOutConstants;
import com.dordavia.android.common.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderDetailsActivity extends BaseActivity {
	private ListView mList;
	private String orderid;
	private String orderDeliveryMode;
	private OrderDetailsTask orderDetailsTask;
	private String email;
	private ProgressDialog pd;
	/**
	 * Set on the first onPostResume so the fetch runs once per activity instance, not again each
	 * time the screen comes back to the front.
	 */
	private boolean inited;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_details);
		Intent i = getIntent();
		orderid = i.getStringExtra("OrderId");
		// Any of these extras may be absent; a missing delivery mode is simply stored as a null
		// value in the request map, which HashMap allows.
		orderDeliveryMode = i.getStringExtra("OrderDeliveryMode");
		/**
		 * getting email id from the intent extra
		 */
		email = i.getStringExtra("emailId");
	}

	@Override
	protected void onDestroy() {
		// cancel(true) interrupts the fetch if it is still running and stops onPostExecute from
		// doing its work, so no alert or view update reaches a destroyed activity.
		if (orderDetailsTask != null)
			orderDetailsTask.cancel(true);
		if (pd != null && pd.isShowing())
			pd.dismiss();
		super.onDestroy();
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		if(!inited) {
			inited = true;
			loadDetails();
		}
	}
	
	private void loadDetails() {
		SearsApp app = getApp();
		HashMap<String,String> data = new HashMap<String,String>();
		// A null email selects the session-based request, and any non-null email selects the email
		// lookup. doInBackground tests the same field, so the map keys and the fetch method always
		// match.
		if(email==null)
		{
		data.put("sessionKey", app.getSessionKey());
		data.put("catalogId", "12605");
		data.put("store", "Sears");
		data.put("orderId", orderid);
		data.put("orderFlag", "processed");
		data.put("orderItemDeliveryMode", orderDeliveryMode);
		data.put("isReserveNPay", "false");
		data.put("isMultiFulfillment", "false");
		orderDetailsTask = new OrderDetailsTask();
		// An AsyncTask instance can be executed only once, so every load creates a new task.
		orderDetailsTask.execute(data);
		}else{
			/**
			 * passing the required parameters to the service call using the hashMap <code>data</code>
			 */
			data.put("appID", "MOB");
			data.put("authID", "AUTH_ID_PLACEHOLDER");
			data.put("orderId", orderid);
			data.put("store", "Sears");
			data.put("emailId", email);
			
			orderDetailsTask=new OrderDetailsTask();
			orderDetailsTask.execute(data);
		}
		
		// The dialog is created after execute, but onPostExecute runs on the main thread only
		// after this method returns, so pd is always set before the task reads it.
		pd = new ProgressDialog(this);
		pd.setMessage("please wait while loading");
		// Not cancelable, so the dialog goes away only when the task finishes or the activity is
		// destroyed.
		pd.setCancelable(false);
		pd.show();
	}
	
	
	/**
	 * Fetches the order off the main thread. Any thrown exception is kept in exp so that the
	 * main-thread callback can turn it into a user message.
	 */
	class OrderDetailsTask extends
			AsyncTask<HashMap<String, String>, String, OrderDetailsBean> {
		private Exception exp;

		@Override
		protected OrderDetailsBean doInBackground(
				HashMap<String, String>... params) {
			FetchOrderDetails fetcher = new FetchOrderDetails();
			OrderDetailsBean bean = null;
			try {
				/**
				 * calling fetchOrderDetail method if email key has value else it call FetchData method
				 */
				if(email!=null)
				{
					bean = fetcher.fetchOrderDetail(params[0]);
				}
				else
				{
					bean = fetcher.FetchData(params[0]);
				}
			} catch (Exception e) {
				// Catching the exception leaves bean null, which onPostExecute treats as the error
				// path.
				exp = e;
			}

			return bean;
		}

		@Override
		protected void onPostExecute(OrderDetailsBean result) {
			super.onPostExecute(result);
			if (!isCancelled()) {
				if (pd.isShowing())
					pd.dismiss();
				// A null result means the fetch threw or returned nothing, so the message is built
				// from the exception. For example, a message starting with "Please initiate
				// Checkout Login" becomes the session-expired text, and one starting with the
				// app's package prefix becomes "Error in connecting to Service".
				if (result == null) {
					String msg = null;

					if (exp != null) {
						msg = exp.getMessage();
						Utility.Log("Error Message " + exp.getMessage());
					}
					// An exception can have a null message; turning it into an empty string lets
					// the trim checks below run without null tests.
					if (msg == null)
						msg = "";
					
					
					if (msg.trim().equalsIgnoreCase("")) {
						String statusmessage = result != null ? result.getStatusMessage() : null;
						if (statusmessage == null || statusmessage.equals(""))
							msg = "Error Occured";
						else
							msg = statusmessage;

					}
					if (msg.trim().startsWith(
							"Please initiate Checkout Login")) {
						msg = "session expired please login again";

					}
					if (msg.trim().startsWith("com.dordavia")) {
						msg = "Error in connecting to Service";
					}
					
					showAlert(msg);
				} else {
					// Status code "0" means the order is valid. Any other non-null code shows the
					// server's status message, and a missing code shows the generic error.
					String rCode = result.getStatusCode();
					if (rCode != null) {
						// valid order
						if (rCode.equals("0"))
							updateView(result);
						else
							showAlert(result.getStatusMessage());
					} else {
						showAlert("Error Occured");
					}
				}
			}

		}

	}

	/**
	 * Fills the fixed billing and summary views, then inflates one header-plus-item block per
	 * order item and appends it to productList. It only adds views and never clears the container.
	 */
	private void updateView(OrderDetailsBean orderDetails) {
		String cardType = orderDetails.getCardType();// Card type
		if (cardType == null)
			cardType = "";

		// A non-null payment transaction means there is no card billing address. The billing block
		// is collapsed and the card-type line shows the transaction in parentheses: card type "C"
		// and transaction "T1" give "C(T1)".
		if (orderDetails.getPaypalTransaction() == null) {// Paypal check
			((TextView) findViewById(R.id.billingAddressName))
					.setText(orderDetails.getFirstname() + " "
							+ orderDetails.getLastname());

			TextView billingAddress = (TextView) findViewById(R.id.billingAddressAddress);
			
			// address2 is included only when present; string concatenation would otherwise print
			// the word "null" in the address.
			if (orderDetails.getAddress2() != null) { // Address validation
				billingAddress.setText(orderDetails.getAddress1() + " "
						+ orderDetails.getAddress2() + " "
						+ orderDetails.getCity() + " "
						+ orderDetails.getState() + ", "
						+ orderDetails.getCountry() + ", "
						+ orderDetails.getZipcode());
			} else {
				billingAddress.setText(orderDetails.getAddress1() + " "
						+ orderDetails.getCity() + " "
						+ orderDetails.getState() + ", "
						+ orderDetails.getCountry()+ ", " 
						+ orderDetails.getZipcode());
			}
			
			((TextView) findViewById(R.id.CardType)).setText(cardType + "  ");// Card
																				// type
			((TextView) findViewById(R.id.CardNumber)).setText(orderDetails
					.getAccountNumber());// Card Number
		} else {
			// Billing address in case of paypal
			
			LinearLayout billingAddressLayout = (LinearLayout) findViewById(R.id.billingAddressLinearLayout);
			// Zero-size layout params together with INVISIBLE make the block take no space;
			// INVISIBLE alone would keep its space on screen.
			billingAddressLayout.setLayoutParams(new LinearLayout.LayoutParams(0,0));
			billingAddressLayout.setVisibility(View.INVISIBLE);
			((TextView) findViewById(R.id.CardLabel))
					.setVisibility(View.INVISIBLE);
			
			((TextView) findViewById(R.id.CardType))
					.setText(cardType + "("
							+ orderDetails.getPaypalTransaction() + ")");

		}

		TextView subtotal = (TextView) findViewById(R.id.orderSummarySubTotalValue);

		// A null or empty total hides both the label and the value instead of showing a blank
		// amount.
		if (orderDetails.getTotal() == null
				|| orderDetails.getTotal().equals("")) {
			((TextView) findViewById(R.id.orderSummarySubTotalLabel))
					.setVisibility(View.INVISIBLE);
			subtotal.setVisibility(View.INVISIBLE);
		} else
			subtotal.setText(orderDetails.getTotal());

		((TextView) findViewById(R.id.orderSummarySalesTaxValue))
				.setText("$"
						+ CheckOutConstants.convertTotal2Decimal(orderDetails
								.getTax()));

		TextView oversizedCostLabel = (TextView) findViewById(R.id.overSizedCostLabel);
		TextView oversizedCostText = (TextView) findViewById(R.id.overSizedCostValue);
		String estOversizedDeliveryCharge = orderDetails.getOversizedDeliveryCharge();
		// A bare "$" means no amount and is shown as "$0.00". A null charge hides both oversized
		// views but still sets the text to "$0.00".
		if(estOversizedDeliveryCharge != null && estOversizedDeliveryCharge.equals("$")){
				estOversizedDeliveryCharge = "$0.00";
		}
		if(estOversizedDeliveryCharge == null){
			oversizedCostLabel.setVisibility(View.GONE);
			oversizedCostText.setVisibility(View.GONE);
			estOversizedDeliveryCharge = "$0.00";
		}
		oversizedCostText.setText(estOversizedDeliveryCharge);
		
		// Falls back from the shipping charge to the delivery charge, then to "$0.00". For
		// example, shipping null and delivery "$" give "$0.00".
		String estShippingCharge = orderDetails.getShippingCharge();
		if(estShippingCharge == null)
			estShippingCharge = orderDetails.getDeliveryCharge();
		if(estShippingCharge != null && estShippingCharge.equals("$")) {
			estShippingCharge = "$0.00";
		}
		if(estShippingCharge == null)
			estShippingCharge = "$0.00";
		TextView costText = (TextView) findViewById(R.id.orderSummaryCostValue);
		costText.setText(estShippingCharge);
		
		((TextView) findViewById(R.id.orderSummaryTotalCostValue))
				.setText("$"
						+ CheckOutConstants.convertTotal2Decimal(orderDetails
								.getGrandTotal()));

		/**
		 * To add the order at the run time and also checking for fullfillment
		 */
		ArrayList<OrderItemDetailsBean> alOrderItemDetails = orderDetails
				.getAlOderItemDetails();
		LayoutInflater inflater = LayoutInflater.from(this);
		// The item list must be non-null; an empty list adds no blocks.
		for (OrderItemDetailsBean orderItemDetails : alOrderItemDetails) {

			View subLayout = inflater.inflate(R.layout.orderitem_header, null);
			
			/**
			 * filling the order pickup details
			 */
			TextView arrivalMode = (TextView) subLayout
					.findViewById(R.id.modeOfdelivery);
			
			// Items without a fulfillment name are skipped entirely and get neither a header nor a
			// product row.
			if (orderItemDetails.getFulfillmentName() != null) {
				String arrivalmode;
				// Fulfillment codes are matched without regard to case. Pickup codes, shipping
				// codes and DDC each get their own heading, and any other code falls through to
				// the home-delivery wording.
				if (orderItemDetails.getFulfillmentName().equalsIgnoreCase("SPU")
						|| orderItemDetails.getFulfillmentName().equalsIgnoreCase("SRES")
						|| orderItemDetails.getFulfillmentName().equalsIgnoreCase("KRES")) {
					arrivalmode = "The following Item will be available for Pickup at";

				} else if (orderItemDetails.getFulfillmentName().equalsIgnoreCase("SHIP")
						|| orderItemDetails.getFulfillmentName().equalsIgnoreCase("TW")
						|| orderItemDetails.getFulfillmentName().equalsIgnoreCase("VD")
						|| orderItemDetails.getFulfillmentName().equalsIgnoreCase("SFS")) {
					arrivalmode = "The following Item will be shipped to";
				}else if (orderItemDetails.getFulfillmentName().equalsIgnoreCase("DDC")){
					arrivalmode = "The following Item will be delivered to";
				}

				else {
					arrivalmode = "The Following Item(s) Will Be Home Delivered to";
				}
				arrivalMode.setText(arrivalmode);

				TextView name = (TextView) subLayout.findViewById(R.id.name);
				if (orderItemDetails.getAddress2() != null) {

					name.setText(orderItemDetails.getAddress1() + " "
							+ orderItemDetails.getAddress2());
				}

				else {
					name.setText(orderItemDetails.getAddress1());
				}

				TextView address = (TextView) subLayout
						.findViewById(R.id.address);

				// The address line is state, city, country and zip code, joined with single
				// spaces.
				address.setText(orderItemDetails.getState() + " "
						+ orderItemDetails.getCity() + " "
						+ orderItemDetails.getCountry() + " "
						+ orderItemDetails.getZipcode());

				View convertView = inflater.inflate(R.layout.listitem, null);
				ImageView productItemImage = (ImageView) convertView.findViewById(R.id.listItemImg);
				productItemImage.setScaleType(ImageView.ScaleType.FIT_XY);
				TextView productItemDesc = (TextView) convertView.findViewById(R.id.listitemtext1);
				TextView details = (TextView) convertView.findViewById(R.id.listitemtext2);
				TextView productItemPrice=(TextView) convertView.findViewById(R.id.listitemtext3);
				productItemPrice.setVisibility(View.GONE);
				
				// A null image URL shows the bundled placeholder. Otherwise the image is
				// downloaded asynchronously into the row's ImageView.
				if (orderItemDetails.getImgURL() == null) {

					Resources res = getResources();
					Drawable myImage = res.getDrawable(R.drawable.myimage);
					productItemImage.setImageDrawable(myImage);
				} else {

					String url;
					// Absolute URLs are used as given. Relative ones are appended to the image
					// host and sized by screen width: 200x200 for displays at least 600 pixels
					// wide, 80x80 for narrower ones.
					if (orderItemDetails.getImgURL().startsWith("http://")
							|| orderItemDetails.getImgURL().startsWith(
									"https://")) {
						url = orderItemDetails.getImgURL();
					} else {
						Display display = getWindowManager()
								.getDefaultDisplay();
						int width = display.getWidth();
						url = "http://images.shop.example/is/image/Shop/"
								+ orderItemDetails.getImgURL();
						if (width >= 600)
						// device test
						{
							url = url
									+ "?hei=200&wid=200&qlt=50,1&resMode=sharp&op_usm=0.9,0.5,0,0";
						} else {
							url = url
									+ "?hei=80&wid=80&qlt=100,1&resMode=sharp&op_usm=0.9,0.5,0,0";
						}
					}
					DownloadImageTask downloadImageTask = new DownloadImageTask();
					downloadImageTask.setImageView(this, productItemImage);
					// The loading icon is set before the download starts, so the row shows it
					// while the download runs.
					productItemImage.setImageResource(R.drawable.loading_icon);
					downloadImageTask.execute(url);
				}
				// Pads a price with one decimal digit to two: "12.5" becomes "12.50", while
				// "12.50" is left as it is. A null price is shown as "NA".
				String price = CheckOutConstants
						.convertTotal2Decimal(orderItemDetails.getTotalPrice());
				if (price != null) {
					int ind = price.indexOf(".");
					int noOfDigits = 0;
					for (int id = ind + 1; id < price.length(); id++)
						noOfDigits++;

					if (noOfDigits < 2)
						price = price.concat("0");
				} else
					price = "NA";
				productItemDesc.setText(orderItemDetails.getDescriptionName());
				details.setText("Price: $" + price + "\nQuantity: "
						+ orderItemDetails.getQuantity());
				((LinearLayout) subLayout).addView(convertView);

				((LinearLayout) findViewById(R.id.productList))
						.addView(subLayout);

			}
		}
	}
    /**
     * The dialog cannot be dismissed except through OK, and OK finishes the activity. Every error
     * or status message therefore ends this screen.
     */
    @Override
    public void showAlert(String object) 
    { 
    	AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
    	alertDialog.setCancelable(false);
    	alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            finish();
            }});
        alertDialog.setMessage(object);
        alertDialog.show();
    } 
}
