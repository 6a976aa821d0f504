/*
 * Checkout screen that shows the saved addresses from a NewAddressActionBean as single-choice
 * checkboxes and, for "Ship" or "Oversized Delivery", the shipping options as well. The views are
 * built once in onPostResume. The continue button then checks the selection, writes the chosen ids
 * into static fields on BaseView, and moves to the next screen. A non-billing pass reopens this
 * same activity in billing mode. The billing pass goes on to delivery instructions, to a
 * ContinueCheckoutThread whose reply reaches RegContinueCheckOutHandler, or to card entry or
 * selection. The addressMap and shipModeMap are keyed by row index, which is also the id given to
 * that row's checkbox.
 */
package com.dordavia.android.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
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
import com.dordavia.android.Utility;
import com.dordavia.android.common.SearsAppException;
import com.dordavia.android.common.action.nativeCheckout.AddressDetailsBean;
import com.dordavia.android.common.action.nativeCheckout.ContinueCheckoutInvoker;
import com.dordavia.android.common.action.nativeCheckout.NewAddressActionBean;
import com.dordavia.android.common.action.nativeCheckout.SavedCardDetails;
import com.dordavia.android.common.action.nativeCheckout.ShippingOptions;
import com.dordavia.android.common.util.ActivityParamSingleton;
import com.dordavia.android.common.util.CheckOutConstants;
import com.dordavia.android.views.ContinueCheckoutThread;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * onCheckedChanged here serves only the saved-address checkboxes. Shipping options and the add-new
 * box use their own anonymous listeners, and onClick acts only on the continue button.
 */
public class SavedAddress extends CartActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {
	private LinearLayout addressLayout;
	/**
	 * Index i is the checkbox's view id and its key in addressMap.
	 */
	private CheckBox[] savedAddressCheckbox;
	private ArrayList<AddressDetailsBean> alAddressDetails;
	private LinearLayout shippingMethodsLayout;
	private Button continueCheckoutButton;
	/**
	 * Row index to the address id of that row.
	 */
	private HashMap addressMap = new HashMap();
	/**
	 * Row index to a map with keys "ShipModeId", "Shipping Charge" and "Ship Arrival Date".
	 */
	private HashMap shipModeMap = new HashMap();
	private ArrayList<ShippingOptions> alShippingOptions;
	private CheckBox[] shippingOptionsCheckbox;
	private ProgressDialog pd;
	private int checkBoxid;
	private int addressDatasize;
	private NewAddressActionBean addressBean;
	/**
	 * This is set to "Billing" in billing mode. arrivalMethod1 keeps the arrival method so the
	 * billing pass can still route by it.
	 */
	private String arrivalMethod;
	private String arrivalMethod1;
	protected CheckBox lastChk;
	private TextView addressHeader;
	private TextView headingText;
	private ContinueCheckoutInvoker continueCheckOut;
	private boolean isBilling;
	private int shippingDatasize;
	private CheckBox addNewAddressCheckbox;
	/**
	 * Guards the one-time view building in onPostResume, which runs on every resume.
	 */
	private boolean inited;
	private AddressDetailsBean selectedAddressBean;
	/**
	 * Number of products. The chosen ship mode id is repeated once per product.
	 */
	private int prodcount;
	/**
	 * Set by clearAllAddressSelection so that unticking "add new address" can restore the previous
	 * choice. Starts at 0.
	 */
	private int lastSelectedIndex;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.savedaddress);
		this.addressHeader = (TextView)findViewById(R.id.addressHeaderText);
		this.headingText = (TextView)findViewById(R.id.headingText);
		addressLayout = (LinearLayout)findViewById(R.id.savedAddresses);
		shippingMethodsLayout = (LinearLayout)findViewById(R.id.shippingOptionsLayout);
		continueCheckoutButton = (Button) findViewById(R.id.addressCheckoutButton);
		continueCheckoutButton.setOnClickListener(this);
		this.addNewAddressCheckbox = (CheckBox) findViewById(R.id.addnewAddressCheckbox);
		arrivalMethod = getIntent().getStringExtra("Arrivalmethod");
		arrivalMethod1 = getIntent().getStringExtra("Arrivalmethod");
		isBilling = getIntent().getBooleanExtra("isBilling", false);
		addressBean = (NewAddressActionBean) getIntent().getParcelableExtra("addressBean");
		// Overwrites the intent's "Arrivalmethod" extra, so the value in
		// BaseView.selectedArrivalMethod is the one used.
		arrivalMethod = BaseView.selectedArrivalMethod;
		arrivalMethod1 = BaseView.selectedArrivalMethod;
		addNewAddressCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				if(isChecked){
					// Unchecks every saved address and records which one was checked before the
					// editor opens.
					clearAllAddressSelection();
					Intent i = new Intent(SavedAddress.this,AddNewAddressActivity.class);
					i.putExtra("userType", "R");
					if(isBilling)
						i.putExtra("isBilling", true);
					startActivity(i);
				}else {
					// if no address is selected, restore the one selected before "add new address" was ticked
					if(!isSavedAddressValid())
						savedAddressCheckbox[lastSelectedIndex].setChecked(true);
				}
				
			}

		});
	
		
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void onResume() {
		super.onResume(); 
		// checkoutResultcode is set to RESULT_OK when a menu item is chosen, so returning to this screen
		// afterwards closes it.
		if(checkoutResultcode == RESULT_OK)
		{
			finish();
		}

	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		checkoutResultcode = RESULT_OK;
		return super.onOptionsItemSelected(item);
	}
	@Override
	protected void onPostResume() {
		super.onPostResume();
		// The inited flag stops rows from being added again when the user returns from the
		// add-address or edit screens.
		if(!inited){
			inited = true;
			// If building fails, the alert is shown but the heading setup below still runs.
			try {
				createSavedAddress();
			} catch (SearsAppException e) {
				showAlert("Error while checkout. Please try again.");
				e.printStackTrace();
			} catch (Exception ex){
				showAlert("Error while checkout. Please try again.");
				ex.printStackTrace();
			}
			// In billing mode no shipping options are built, and isShippingValid treats shipping
			// as satisfied.
			if (isBilling){
				arrivalMethod = "Billing";
			}
			if(arrivalMethod.equals("Delivery")){
				addressHeader.setText("Delivery");
				headingText.setText("Please select a Delivery Address");
			} else if(arrivalMethod.equals("Ship") || arrivalMethod.equals("Oversized Delivery") ){
				createShippingMethods();
				shippingMethodsLayout.setVisibility(LinearLayout.VISIBLE);
				addressHeader.setText("Shipping");
				headingText.setText("Please select a Shipping Address");
			} else if (arrivalMethod.equals("Billing")){
				addressHeader.setText("Billing");
				headingText.setText("Please select a Billing Address");
			}
		}
	}
	@SuppressWarnings("unchecked")
	public void onClick(View v) {
		String shipModeId = "";
		String selectedAddressId = "";
		StringBuffer sbShipMode = new StringBuffer();
		HashMap shipDetails = new HashMap();
		if(v == continueCheckoutButton)
		{
			// The address is checked before the shipping mode, so only one alert shows per click.
			if(!isSavedAddressValid())
			{
				showAlert("please select a saved address");
			}else if(!isShippingValid()) {
				showAlert("please select a shipping mode");
			} else {
			if(arrivalMethod.equals("Ship") || arrivalMethod.equals("Oversized Delivery"))
			{
				// The first checked option wins. Its detail map goes to CheckOutConstants and its
				// id to BaseView.
				for(int i = 0; i < shippingOptionsCheckbox.length; i++)
				{
					if(shippingOptionsCheckbox[i] != null)
					{
					if(shippingOptionsCheckbox[i].isChecked())
					{
						CheckOutConstants.selectedShipModeDetails = (HashMap)shipModeMap.get(i);
						shipDetails = (HashMap)shipModeMap.get(i);
				    	shipModeId= (String)shipDetails.get("ShipModeId");
				    	BaseView.selectedSavedShipModeId = shipModeId;
						break;
					}
					
					}
					
				}
			}
			 boolean noPhone = false;
			// Selection is kept single by clearAddressSelection, so normally one row matches.
			// noPhone then reflects that row, and checkForPhoneNumber may show its dialog again.
			for(int i=0 ;i < addressDatasize;i++) {
				if(savedAddressCheckbox[i].isChecked())
				{
					selectedAddressId = (String) addressMap.get(i);
					noPhone = checkForPhoneNumber(selectedAddressId);
					
					addressBean.setSelectedAddId(selectedAddressId);
					if (arrivalMethod.equals("Billing")){
					BaseView.selectedSavedBillingAddId = selectedAddressId;
					}else {
					BaseView.selectedSavedAddressId = selectedAddressId;
					}
				}
				
			}
			// Example: prodcount 3 and shipModeId "S1" give "S1,S1,S1,", with a trailing comma.
			// The billing pass skips this, so the value from the shipping pass is kept.
			if (!isBilling){
				 // one ship mode id per product, comma separated
				 for (int prodCnt = 0; prodCnt < prodcount; prodCnt++){
					 sbShipMode= sbShipMode.append(shipModeId+',');
				 }
				BaseView.selectedSavedShipModeId = sbShipMode.toString();
			}
			Utility.Log("shipMode"+BaseView.selectedSavedShipModeId);
			Utility.Log("AddressId" +selectedAddressId);
		ActivityParamSingleton.getInstance().setNewAddressBean(addressBean);
			// When the selected address has no phone, nothing further happens here. The dialog
			// from checkForPhoneNumber leads to the address editor instead.
			if(noPhone == false)
			{
			 if(!isBilling)
			 {
				 // First pass: the same screen opens again in billing mode with the same bean.
				 Intent i = new Intent(this, SavedAddress.class);
				 i.putExtra("addressBean", addressBean);
				 i.putExtra("isBilling", true);
				 startActivity(i);
			 }
			else {
			// This uses arrivalMethod1 because arrivalMethod is "Billing" by this point.
			if(arrivalMethod1.equals("Delivery"))
			{
				String viewName = "SavedAddress";
				Intent intent = new Intent(this, DeliveryInstructionView.class);
				intent.putExtra("userType", "R");
				intent.putExtra("fromActivity", viewName);
	    		startActivity(intent);
			}
			else if(arrivalMethod1.equals("Ship") || arrivalMethod1.equals("Oversized Delivery"))
			{
				continueCheckOut = new ContinueCheckoutInvoker();
				// The dialog cannot be cancelled. It is dismissed in RegContinueCheckOutHandler
				// once the thread reports back.
				pd = new ProgressDialog(this);
				pd.setCancelable(false);
				pd.show();
				Handler mHandler = new RegContinueCheckOutHandler();
		    	new ContinueCheckoutThread(mHandler, continueCheckOut, BaseView.selectedSavedShipModeId,addressBean,"R").start();
			}
			else
			{
				// For any other arrival method, an empty or null saved-card list leads to card
				// entry, otherwise to saved-card selection.
				ArrayList<SavedCardDetails> alSavedCard = addressBean.getAlSavedCardDetails();
					if(alSavedCard == null || alSavedCard.isEmpty())
					{
					Intent intent = new Intent(this, AddCheckOutCreditCard.class);
					intent.putExtra("addressBean", addressBean);
					intent.putExtra("savedUser", false);
					intent.putExtra("userType", "R");
					startActivity(intent);
					}else{
				    Intent i = new Intent(this, SavedCreditCard.class);
			        	i.putExtra("addressBean", addressBean);
			            startActivity(i);
				}
			}
			}
			}
			}
		}
	}
	/**
	 * Null slots in shippingOptionsCheckbox are skipped. Arrival methods other than Ship and
	 * Oversized Delivery always pass.
	 */
	private boolean isShippingValid() {
		if(arrivalMethod.equals("Ship") || arrivalMethod.equals("Oversized Delivery"))
		{
			
			for(int i = 0; i < shippingOptionsCheckbox.length; i++)
			{
				CheckBox b = shippingOptionsCheckbox[i];
				if(b != null && b.isChecked())
					return true;
			}
			return false;
		}
		return true;
	}
	/**
	 * Expects createSavedAddress to have created savedAddressCheckbox.
	 */
	private boolean isSavedAddressValid() {
		for(int i = 0; i < savedAddressCheckbox.length; i++)
		{
			CheckBox b = savedAddressCheckbox[i];
			if(b.isChecked())
				return true;
		}
		return false;
	}
	private void createSavedAddress() throws SearsAppException
	{
		// A null list builds nothing and leaves addressDatasize at 0.
		alAddressDetails = addressBean.getAlAddressDetails();
		if(alAddressDetails != null)
		{
			int i = 0;
			 addressDatasize = alAddressDetails.size();
			 LinearLayout savedAddressLayout[] = new LinearLayout[addressDatasize];
			savedAddressCheckbox = new CheckBox[addressDatasize];
			for(i = 0; i < addressDatasize; i++)
			{

				savedAddressLayout[i] = (LinearLayout) getLayoutInflater().inflate(R.layout.savedaddresslayout, null);
				savedAddressCheckbox[i] = (CheckBox)savedAddressLayout[i].findViewById(R.id.savedAddressCheckbox);
				// The id lets onCheckedChanged recover the row index with getId().
				savedAddressCheckbox[i].setId(i);
				     savedAddressCheckbox[i].setOnCheckedChangeListener(this);
				AddressDetailsBean addressData = alAddressDetails.get(i);
					addressMap.put(i, addressData.getAddressId());
				TextView nameText = (TextView)savedAddressLayout[i].findViewById(R.id.nameTextView);
				nameText.setText(addressData.getFirstName()+" "+ addressData.getLastName());
				TextView addressText = (TextView)savedAddressLayout[i].findViewById(R.id.addressTextView);
				String address2 = addressData.getAddress2();
				addressText.setText(addressData.getAddress1() +", "+ address2 +" "+ addressData.getCity() +", "+ addressData.getState() + ", "+ addressData.getZipcode());
				addressLayout.addView(savedAddressLayout[i]);
				checkBoxid++;
			}
			// The listener is already attached, so this runs onCheckedChanged: the phone dialog
			// may appear at once and the add-new box is unticked. An empty list puts index 0 out
			// of range, which onPostResume catches and reports with its error alert.
			savedAddressCheckbox[0].setChecked(true);
		}
	}
	private void createShippingMethods()
	{
		alShippingOptions = addressBean.getAlShippingOptions();

		LinearLayout shippingDetailsLayout = new LinearLayout(this);
		shippingDetailsLayout.setOrientation(LinearLayout.VERTICAL);
		shippingDetailsLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		prodcount = addressBean.getProdCount();
		int i=0;
		// This holds at least three slots, one per option. Unfilled slots stay null, which is why the null checks
		// at the loops and below are needed.
		shippingOptionsCheckbox = new CheckBox[Math.max(3, alShippingOptions.size())];
		 // Only this many slots are filled, and clearShippingOptions loops only up to it.
		 shippingDatasize = alShippingOptions.size();
		for(i = 0; i < shippingDatasize; i++)
		{
			HashMap shippingDetailsMap = new HashMap();
			
			LinearLayout tr = (LinearLayout)getLayoutInflater().inflate(R.layout.shippingmethodlayout, null);
			shippingOptionsCheckbox[i] = (CheckBox)tr.findViewById(R.id.shippingMethodCheckbox);
			shippingOptionsCheckbox[i].setId(i);
			shippingOptionsCheckbox[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton button, boolean isChecked) {
					// The id was set to the row index, which also indexes shipModeMap.
					int index = button.getId();
					if(isChecked) {
					// Unticking does nothing here, so clicking the checked option leaves none
					// selected. onClick then asks for a shipping mode.
					clearShippingOptions(index);
					shippingOptionsCheckbox[index].setChecked(true);
					lastChk = shippingOptionsCheckbox[index];
					}
					
				}
			});

			ShippingOptions shippingOptions = alShippingOptions.get(i);
			String methodName = shippingOptions.getShipMethodName();
			// Shortens the label, e.g. a name containing "Expedited" shows as just "Expedited".
			// Names matching none of the three are shown unchanged.
			if (methodName.contains("Standard")){
			     methodName = "Standard";
			}
			else if (methodName.contains("Expedited")){
			    methodName = "Expedited";
			}
			else if (methodName.contains("Premium")){
			    methodName = "Premium";
			}
			String methodCost = CheckOutConstants.convertTotal2Decimal(shippingOptions.getShippingCharge());
			String methodTime = shippingOptions.getShipLeadTime();
			shippingDetailsMap.put("ShipModeId", shippingOptions.getShipModeId());
			shippingDetailsMap.put("Shipping Charge", methodCost);
			shippingDetailsMap.put("Ship Arrival Date", methodTime);
			shipModeMap.put(i, shippingDetailsMap);
		    TextView method_name = (TextView)tr.findViewById(R.id.shippingMethodName);
			method_name.setText(methodName);
			method_name.setTextSize(13);

			TextView methodCostText = (TextView)tr.findViewById(R.id.shippingMethodCost);
			// A formatted cost of exactly "0.00" shows an empty cost label.
			if(!methodCost.equals("0.00")){
			methodCostText.setText("$"+ methodCost);
			} else {
			methodCostText.setText("");
			}
			methodCostText.setTextSize(13);

			TextView methodDetailsText = (TextView)tr.findViewById(R.id.shippingMethodDetails);
			methodDetailsText.setText(methodTime);
			methodDetailsText.setTextSize(13);

			shippingDetailsLayout.addView(tr);

		}
		
			shippingMethodsLayout.addView(shippingDetailsLayout);
			// The first option is preselected when one exists.
			if(shippingOptionsCheckbox[0] != null)
			shippingOptionsCheckbox[0].setChecked(true);
	}
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		int index = button.getId();
		if(isChecked) {
		// Unchecking the other rows calls this listener again with isChecked false, which does
		// nothing.
		clearAddressSelection(index);
		String currentAddressId = (String) addressMap.get(index);
		// Gives early phone feedback on selection. The result is ignored here, and onClick checks
		// the phone again.
		checkForPhoneNumber(currentAddressId);
		savedAddressCheckbox[index].setChecked(true);
		addNewAddressCheckbox.setChecked(false);
		}
	}
	/**
	 * Returns true and shows the dialog only when the matching address has an empty phone number.
	 * An id that matches no address returns false.
	 */
	private boolean checkForPhoneNumber(String currentAddressId) {
		boolean noPhone = false;
		ArrayList<AddressDetailsBean> alAddressDetails = addressBean.getAlAddressDetails();
		for(AddressDetailsBean addressDetailsBean: alAddressDetails ){
		    if(currentAddressId.equals(addressDetailsBean.getAddressId())) {
				
				if(!addressDetailsBean.getPhoneNumber().equals(""))
				{
				noPhone = false;
				} else {
				// Kept in a field so the dialog's button handler can pass this address to the
				// editor.
				selectedAddressBean = addressDetailsBean;
				noPhone = true;
				AlertDialog.Builder alertDialog  = new AlertDialog.Builder(this);
				alertDialog.setMessage("Please add your phone number to continue");
				alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		 			
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent i = new Intent(SavedAddress.this, AddNewAddressActivity.class);
						i.putExtra("userType", "R");
							// The edit flag follows arrivalMethod. "Oversized Delivery" gets no
							// such flag, and in billing mode only edit_billing is set.
							if(arrivalMethod.equals("Ship")){
							i.putExtra("edit_shipping",true);
							}
							else if(arrivalMethod.equals("Delivery")){
						    i.putExtra("edit_delivery",true);
							}
					
						
							if(isBilling){
							i.putExtra("edit_billing",true);
							i.putExtra("isBilling", isBilling);
					
						}
						i.putExtra("address", selectedAddressBean);
						i.putExtra("addressBean", addressBean);
						startActivity(i);
					}
		 		});
		    alertDialog.show();
		    // Stops at the first address whose id matches.
		    break;
				}
		    }
		}
		return noPhone;
	}
	
	/**
	 * Bounded by addressDatasize, which matches the array length after createSavedAddress.
	 */
	private void clearAddressSelection(int index) {
		for(int i = 0; i < addressDatasize; i++)
		{
			if(index != i)
				savedAddressCheckbox[i].setChecked(false);
		}
	}

	private void clearAllAddressSelection() {
		for(int i = 0; i < addressDatasize; i++)
		{   
			// If nothing is checked, lastSelectedIndex keeps its earlier value.
			if (savedAddressCheckbox[i].isChecked()){
				lastSelectedIndex = i; 
			}
		
				savedAddressCheckbox[i].setChecked(false);
		}

	}
	
	/**
	 * Bounded by shippingDatasize, so the extra null slots are never touched.
	 */
	private void clearShippingOptions(int index) {
		for(int i = 0; i < shippingDatasize; i++)
		{
			if(index != i)
				shippingOptionsCheckbox[i].setChecked(false);
		}
	}

	
	/**
	 * Created in onClick, so messages from ContinueCheckoutThread are handled on the thread that
	 * ran onClick. The results are read from the shared continueCheckOut invoker.
	 */
	class RegContinueCheckOutHandler extends Handler {
	    @Override
	    public void handleMessage(Message msg) {  
	    	try {
	    String responseCode;
			responseCode = continueCheckOut.getResponseCode();
			String respMessage = continueCheckOut.getResponseMessage();
	        // The progress dialog is dismissed before branching, so every outcome closes it,
	        // including a later exception.
	        pd.dismiss();
	        NewAddressActionBean addressBean  = continueCheckOut.getContinueCheckoutData();
	        // urlFailed is a static flag shared through ContinueCheckoutThread. It is reset here
	        // after the failure is reported.
	        if(ContinueCheckoutThread.urlFailed) {
	        	showAlert("Error while checkout. Please try again.");
	        	ContinueCheckoutThread.urlFailed = false;
	        }else if(responseCode.equals("1")){
	        	showAlert("Error while checkout. Please try again.");
	        }  else if(responseCode.equals("400")){
	        	showAlert("Error while checkout. Please try again.");
	        } else if(responseCode.equals("0") && respMessage.contains("Please Enter your Payment Details to proceed")){
	             Intent intent = new Intent(SavedAddress.this, AddCheckOutCreditCard.class); 
				intent.putExtra("addressBean", addressBean);
				intent.putExtra("savedUser", false);
				intent.putExtra("userType", "R");
		        startActivity(intent);
	        } else if(responseCode.equals("0") && (respMessage.contains("The action is successful.Please place the order") || respMessage.contains("The action is successful.Please continue with Pay Bill"))){
	              Intent i = new Intent(SavedAddress.this, SavedCreditCard.class);
		          // Passes the bean returned by the checkout call, not the one held by this
		          // activity.
		          i.putExtra("addressBean", continueCheckOut.getContinueCheckoutData());
		          startActivity(i);
	        }
	    	} catch (Exception e){
	    		showAlert("Error while checkout. Please try again.");
	    		e.printStackTrace();
	    	}

	    	}
}

}
