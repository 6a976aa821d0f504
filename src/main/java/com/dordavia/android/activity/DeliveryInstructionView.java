/*
 * Shows the address chosen earlier in checkout, lets the user pick a delivery date and enter
 * instructions, and then continues checkout in the background. onCreate takes the shared address
 * bean from ActivityParamSingleton, finds the selected address by id and parses the bean's date
 * string into parallel lists behind the date spinner. The continue button starts
 * ContinueCheckoutDeliveryThread, and ContinueCheckoutDeliveryHandler reads the invoker's response
 * on the UI thread to choose the next screen.
 */
package com.dordavia.android.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.dordavia.android.BaseView;
import com.dordavia.android.R;
import com.dordavia.android.common.action.nativeCheckout.AddressDetailsBean;
import com.dordavia.android.common.action.nativeCheckout.ContinueCheckoutInvoker;
import com.dordavia.android.common.action.nativeCheckout.NewAddressActionBean;
import com.dordavia.android.common.util.ActivityParamSingleton;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class DeliveryInstructionView extends CartActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener
{
	private ArrayList<AddressDetailsBean> alAddressDetails;
	
	private TextView deliveryAddressNameText = null;
	private TextView deliveryAddress1Text = null;
	private TextView deliveryCityText = null;
	private TextView deliveryStateText = null;
	private TextView deliveryZipCodeText = null;
	private TextView deliveryChargeText = null;
	private Spinner deliveryDate = null;
	private TextView deliveryInstructions = null; 
	private Button continueCheckout = null;
	private String selectedAddId;
	private String firstName;
	private String lastName;
	private String address1= "Trial";
	private String address2= "trial";
	private String city;
	private String state;
	private String zipCode;
	private String deliveryCharge;
	private String selectedDate = "";
	private ProgressDialog pd;
	private StringBuffer dateString;
	/**
	 * alDates holds the raw "|"-separated tokens. alDate, alDay and alDisplayDate are filled
	 * together from each token that parses, so one index means the same entry in all three.
	 */
	private ArrayList alDates = new ArrayList();	
	private ArrayList alDate = new ArrayList();
	private ArrayList alDay = new ArrayList();
	private ArrayList alDisplayDate = new ArrayList();
	private ContinueCheckoutInvoker continueCheckOut;
	private String deliveryMessage;
	private String userType;
	private String fromView;
	NewAddressActionBean newAddressBean = new NewAddressActionBean();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		userType = intent.getStringExtra("userType");
		fromView = intent.getStringExtra("fromActivity");
		System.out.println("------------");
		
		setContentView(R.layout.delivery_instruction);
		newAddressBean = ActivityParamSingleton.getInstance().getNewAddressBean();

		alAddressDetails = newAddressBean.getAlAddressDetails();
		
		// A registered user ("R") coming from the saved-address screen uses the id held statically
		// in BaseView; every other path takes the id stored in the address bean. Both extras are
		// compared with equals, so each must be present.
		if (userType.equals("R") && fromView.equals("SavedAddress")) {
			selectedAddId = BaseView.selectedSavedAddressId;
		}else {
			selectedAddId = newAddressBean.getSelectedAddId();
		}
		
		
		if(alAddressDetails !=null)
		{
			// Copies the first address whose id matches. If none matches, the name, city, state
			// and zip stay null and the two address lines keep their initial values.
			for(int i=0;i<alAddressDetails.size();i++)
			{
				AddressDetailsBean addDetails = alAddressDetails.get(i);
				if(selectedAddId.equals(addDetails.getAddressId()))
				{
					firstName = addDetails.getFirstName();
					lastName = addDetails.getLastName();
					address1 = addDetails.getAddress1();
					address2 = addDetails.getAddress2();
					city = addDetails.getCity();
					state = addDetails.getState();
					zipCode = addDetails.getZipcode();
					break;
				}
			}
		}
		
		deliveryCharge = newAddressBean.getDeliveryCost();
		dateString = newAddressBean.getDateString();
		
		if(dateString != null)
		{

			String dateStrings = dateString.toString();
			// For example, "A:Mon,|B:Tue," yields the tokens "A:Mon," and "B:Tue,".
			StringTokenizer st = new StringTokenizer(dateStrings, "|");
			while (st.hasMoreTokens()) {
				alDates.add(st.nextToken());
			}


			int size = alDates.size();
			for(int i=0;i<size;i++)
			{
				String date = alDates.get(i).toString();
				// For "A:Mon," j is 1 and k is 5, so the date is "A", the day is "Mon" and the
				// display text is "Mon,A".
				int j=date.indexOf(":");
				int k=date.indexOf(",");
				// If ":" or "," is missing, indexOf returns -1; if "," comes before ":", the end
				// index falls below the start. substring throws in each case, and the token is
				// left out of all three lists.
				try{
					String entryDate = date.substring(0,j);
					String entryDay = date.substring(j+1,k);
					alDate.add(entryDate);
					alDay.add(entryDay);
					alDisplayDate.add(entryDay+","+entryDate);
				}catch(IndexOutOfBoundsException e)
				{
					// entries not in "date:day," form are skipped
				}
			}
		}
		
		deliveryAddressNameText = (TextView)findViewById(R.id.deliveryAddressName);
		deliveryAddress1Text = (TextView)findViewById(R.id.deliveryAddress1);
		deliveryCityText = (TextView)findViewById(R.id.deliveryCity);
		deliveryStateText = (TextView)findViewById(R.id.deliveryState);
		deliveryZipCodeText = (TextView)findViewById(R.id.deliveryZipCode);
		deliveryChargeText = (TextView)findViewById(R.id.deliveryCharge);
		deliveryDate = (Spinner)findViewById(R.id.deliveryDate);
		deliveryInstructions = (TextView) findViewById(R.id.deliveryInstruction);
		deliveryInstructions.setMaxLines(3);
		deliveryInstructions.setMinLines(3);
		continueCheckout = (Button)findViewById(R.id.continueCheckoutLabel);
		continueCheckout.setClickable(true);
		continueCheckout.setOnClickListener(this);
		
		deliveryAddressNameText.setText(firstName+ " "+lastName);
		// The last branch joins both lines with a comma, and it also covers a null first line with
		// a non-null second line.
		if(address1 == null && address2 == null)
		{
			deliveryAddress1Text.setVisibility(View.GONE);	
		}
		else if(address1 != null && address2 == null)
		{
			deliveryAddress1Text.setText(address1 + ",");
		}
		else
		{
			deliveryAddress1Text.setText(address1 + "," + address2);
		}
		deliveryCityText.setText(city+",");
		deliveryStateText.setText(state+",");
		deliveryZipCodeText.setText(zipCode);
		deliveryChargeText.setText(" "+deliveryCharge);
		
		// The spinner gets an adapter only when a date string exists; without one it stays empty.
		if(dateString != null)
		{
			ArrayAdapter adapter1 = new ArrayAdapter(this,R.layout.custom_spinner,alDisplayDate);
		    adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			deliveryDate.setAdapter(adapter1);
			deliveryDate.setSelection(0);
		}
	}

	public void onClick(View v)
	{
		InputMethodManager imm = (InputMethodManager)getSystemService(
			      INPUT_METHOD_SERVICE);
			    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		if (v == continueCheckout)
		{
			// This check keeps an empty list from indexing alDate. If it fails, selectedDate keeps
			// its last value, which is "" on first use.
			if(dateString != null && !alDate.isEmpty())
			{
				// ArrayAdapter returns an item's position as its id, and alDisplayDate lines up
				// with alDate, so this picks the raw date for the entry shown.
				int pos = (int) deliveryDate.getSelectedItemId();
				selectedDate = alDate.get(pos).toString();	
			}
			deliveryMessage = deliveryInstructions.getText().toString();
			continueCheckOut = new ContinueCheckoutInvoker();
			pd = new ProgressDialog(this);
			// The dialog cannot be cancelled, so the screen stays blocked until the handler
			// dismisses it.
			pd.setCancelable(false);
			pd.show();
			Handler mHandler = new ContinueCheckoutDeliveryHandler();
			ContinueCheckoutDeliveryThread thread = new ContinueCheckoutDeliveryThread(mHandler,continueCheckOut,selectedDate,deliveryMessage,newAddressBean, userType);
			thread.start();
			
			
		}
	}

	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
	}
	
	protected void onResume() {
		super.onResume();
		if (checkoutResultcode == RESULT_OK) {
			finish();
		}
	}
	
	class ContinueCheckoutDeliveryHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			// The dialog is dismissed before any branch, so every outcome unblocks the screen.
			pd.dismiss();
			try{
				String responseCode =  continueCheckOut.getResponseCode();
				String respMessage = continueCheckOut.getResponseMessage();
				NewAddressActionBean addressBean = continueCheckOut.getContinueCheckoutData();
				
				// The thread's static failure flag is checked first and cleared after the alert,
				// so a later attempt does not report the same failure again.
				if(ContinueCheckoutDeliveryThread.urlFailed){
					showAlert("Error while checkout. Please try again.");
					ContinueCheckoutDeliveryThread.urlFailed = false;
				}else if (responseCode.equals("1")) {
					showAlert("Error while checkout. Please try again.");
				}else if (responseCode.equals("400")) {
					showAlert("Error while checkout. Please try again.");
				}else if (responseCode.equals("0") && 
							respMessage.contains("Please Enter your Payment Details to proceed")) {
					Intent intent = new Intent(DeliveryInstructionView.this, AddCheckOutCreditCard.class);
					System.out.println("-----------------in checkavail"+intent.getStringExtra("strViewToShow"));
					intent.putExtra("userType", userType);
					intent.putExtra("addressBean", addressBean);
					intent.putExtra("savedUser", false);
					startActivity(intent);
				}else if (responseCode.equals("0") &&
						respMessage.contains("The action is successful.Please place the order.")) {
					Intent i = new Intent(DeliveryInstructionView.this, SavedCreditCard.class);
					i.putExtra("addressBean", addressBean);
					startActivity(i);
				}
			}catch (Exception e) {
				showAlert("Error while checkout. Please try again.");
				e.printStackTrace();
			}
			
	    }
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Marks checkout as done so that onResume finishes this screen on return.
		checkoutResultcode = RESULT_OK;
		return super.onOptionsItemSelected(item);
	}
	
}
