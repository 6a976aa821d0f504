/*
 * Collects credit card details for checkout and shows the order's cost summary from the address
 * bean. It validates the entries and then submits them on a background PayBillThread. That thread
 * reports back through PayBillHandler, which reads the result from the shared PaybillInvoker and
 * either shows an alert or moves on to ReviewOrderActivity. The destroyed flag and the pd field
 * tie the screen's lifecycle to that callback: onDestroy sets the flag and dismisses the dialog,
 * after which the handler skips its UI work. onResume closes the screen once checkoutResultcode is
 * RESULT_OK.
 */
package com.dordavia.android.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dordavia.android.BaseView;
import com.dordavia.android.R;
import com.dordavia.android.Utility;
import com.dordavia.android.common.action.nativeCheckout.NewAddressActionBean;
import com.dordavia.android.common.action.nativeCheckout.PaybillInvoker;
import com.dordavia.android.common.util.ActivityParamSingleton;
import com.dordavia.android.common.util.CheckOutConstants;
import com.dordavia.android.views.PayBillThread;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class AddCheckOutCreditCard extends CartActivity implements View.OnClickListener
{
	
	private ProgressDialog pd;
	
	/**
	 * Set in onDestroy so that a late PayBillHandler message does not touch the dialog or start an
	 * activity from a finished screen.
	 */
	private boolean destroyed;
	
	private NewAddressActionBean addressBean;
	
	private Button	chkoutbutton; 

	private Spinner expirationMonth,expirationYear,cardType;
	private EditText nameOnCard,cardNumber,securityCode;	
	/**
	 * Two-digit month strings indexed from 0, so expMonth[0] is "01". getSelectMonth maps month
	 * abbreviations onto these values.
	 */
	public final String[] expMonth = {"01","02","03","04","05","06","07","08","09","10","11","12"};
	private PaybillInvoker invoker;
	private String userType;	
	private boolean savedUser;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newcreditcardinfo);
		// getExtras must return non-null here, so the starting intent has to carry extras.
		// userType later decides whether profileOrderId is sent and is passed on to PayBillThread
		// and the review screen.
		userType=getIntent().getExtras().getString("userType");
		addressBean =(NewAddressActionBean) getIntent().getParcelableExtra("addressBean");
		// Defaults to true when the extra is absent, and is passed unchanged to PayBillThread.
		savedUser=getIntent().getBooleanExtra("savedUser", true);
		// Falls back to the bean held by ActivityParamSingleton when none was passed as a
		// parcelable. The summary lines below need a non-null bean.
		if(addressBean==null)
		{
			addressBean =ActivityParamSingleton.getInstance().getNewAddressBean();
		}
		cardType = (Spinner)findViewById(R.id.cardType);					
		expirationMonth = (Spinner)findViewById(R.id.expirationMonth);
		expirationYear = (Spinner)findViewById(R.id.expirationYear);
		nameOnCard = (EditText)findViewById(R.id.nameOnCard);
		cardNumber = (EditText)findViewById(R.id.cardNumber);
		securityCode = (EditText)findViewById(R.id.securityCode);		
		
		TextView tvSubTotal=(TextView)findViewById(R.id.paymentMethodSubtotal);
		tvSubTotal.setText(getString(R.string.payment_method_subtotal)+" "+addressBean.getSubtotal());
		
		
		TextView tvShipDelCost=(TextView)findViewById(R.id.paymentMethodShippingDeliveryCost);
		
		TextView tvOversizedDelCost=(TextView)findViewById(R.id.paymentMethodOversizedDeliveryCost);
		
		String estOversizedDeliveryCharge=addressBean.getOversizedDeliveryCharge();
		// A bare "$" is shown as "$0.00". A null charge also becomes "$0.00" but hides the line.
		if(estOversizedDeliveryCharge!=null && estOversizedDeliveryCharge.equals("$"))
			estOversizedDeliveryCharge = "$0.00";
		
		if(estOversizedDeliveryCharge==null)
		{
			tvOversizedDelCost.setVisibility(View.GONE);
			estOversizedDeliveryCharge = "$0.00";
		}
		tvOversizedDelCost.setText("Oversized Delivery cost : "+estOversizedDeliveryCharge);
		
		
		// selectedArrivalMethod picks the cost line. "Ship" and "Oversized Delivery" use the
		// shipping cost with the same "$" and null handling. "Delivery" uses the delivery cost as
		// given. Any other value shows $0.00, and a null method would throw here.
		if (BaseView.selectedArrivalMethod.equals("Ship")||BaseView.selectedArrivalMethod.equals("Oversized Delivery"))
		{
			
			String estShipCharge=addressBean.getShippingCost();
			if(estShipCharge!=null && estShipCharge.equals("$"))
				estShipCharge = "$0.00";
			
			if(estShipCharge==null)
			{
				estShipCharge = "$0.00";
			}
			tvShipDelCost.setText(getString(R.string.payment_method_shipping_delivery_cost)+" "+estShipCharge);

		}
		
		//If Delivery
		else if (BaseView.selectedArrivalMethod.equals("Delivery")){			
			tvShipDelCost.setText(getString(R.string.payment_method_shipping_delivery_cost)+" "+addressBean.getDeliveryCost());
		}else{
			tvShipDelCost.setText(getString(R.string.payment_method_shipping_delivery_cost) +" $0.00");	
		}
		
		TextView tvSalesTax=(TextView)findViewById(R.id.paymentMethodSalesTax);
		String salestax=addressBean.getSalesTax();
		if(salestax==null)
		{
			salestax="$0.00";
		}
		tvSalesTax.setText(getString(R.string.payment_method_sales_tax)+" "+salestax); 
		
			TextView couponDiscount=(TextView)findViewById(R.id.CouponDiscount1);
			  String estCouponDiscount=addressBean.getCouponDiscount();
			  // A null discount leaves the coupon view as the layout defines it. "$0.00" hides the
			  // view, and any other value is shown.
			  if(estCouponDiscount!=null)
			  {
			   Log("Coupon Disc :"+estCouponDiscount);
			   if(estCouponDiscount.equals("$0.00"))
			   {
			         couponDiscount.setVisibility(View.GONE);
			    }
			   else
			   {
			    couponDiscount.setVisibility(View.VISIBLE);
			    couponDiscount.setText("Coupon Discount : "+estCouponDiscount);
			    couponDiscount.setTextSize(10);
			   }
			  }
		TextView tvOrderTotal=(TextView)findViewById(R.id.paymentMethodOrderTotal);
		// The same convertTotal2Decimal result is later sent as totalAmount, so the displayed
		// total and the submitted total match.
		String ordertotal=CheckOutConstants.convertTotal2Decimal(addressBean.getOrderTotal());
		
		tvOrderTotal.setText(getString(R.string.payment_method_order_total)+"$"+ordertotal);
			
		chkoutbutton=(Button) findViewById(R.id.newPaymentCheckoutButton);
		chkoutbutton.setOnClickListener(this);
				
		//--- setting card type -----------
        ArrayAdapter<CharSequence> cardTypeAdapter = ArrayAdapter.createFromResource(this,R.array.cardType,android.R.layout.simple_spinner_item);
        cardTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cardType.setAdapter(cardTypeAdapter);
        
        
        //-------- setting expiration date month
				
		ArrayAdapter<CharSequence> expirationMonthAdapter = ArrayAdapter.createFromResource(this, R.array.expirationMonth,android.R.layout.simple_spinner_item);
		expirationMonthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		expirationMonth.setAdapter(expirationMonthAdapter);
				
				
		//-------- setting expiration date Year
				
		ArrayList<String> aList = new ArrayList<String>();					
		// Offers eleven years, from the current year Y through Y+10, so the earliest choice is the
		// year in which the screen was created.
		int y = Calendar.getInstance().get(Calendar.YEAR);

		for (int i=0; i<=10; i++)
		{
			aList.add(""+(y+i));
				
		}
		ArrayAdapter<String> spAdapter=new ArrayAdapter(this,android.R.layout.simple_spinner_item, aList);
		expirationYear.setAdapter(spAdapter);
		
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
		// checkoutResultcode is set to RESULT_OK by onOptionsItemSelected, so returning to this
		// screen after that finishes it instead of showing the form again.
		if(checkoutResultcode==RESULT_OK){
			finish();
		}
	};
	@Override
	protected void onDestroy() {
		destroyed=true;
		if(pd!=null && pd.isShowing()){
			pd.dismiss();
		}
		super.onDestroy();
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Every options-menu selection marks the checkout as ended, so onResume finishes this
		// screen the next time it resumes.
		checkoutResultcode=RESULT_OK;
		return super.onOptionsItemSelected(item);

	}
	
	/**
	 * Runs the checks in order and stops at the first failure, showing a toast. Only when every
	 * check passes does it build the request and start PayBillThread. The card number must be 15
	 * characters for amex and 16 for every other type. The security code must be 3 characters for
	 * visa and 4 for amex, and other types only need it non-empty.
	 */
	private void checkAllEntries(){
		
		
		Calendar todayDate=Calendar.getInstance();
		
		String expirationMonthValue=expirationMonth.getItemAtPosition(expirationMonth.getSelectedItemPosition()).toString();
		// Turns a month abbreviation into its two-digit form, for example "Mar" into "03", before
		// the expiry checks parse it.
		String monthNo=getSelectMonth(expirationMonthValue);
		
		expirationMonthValue=monthNo;

		
		if(nameOnCard.getText().toString().equals("")){
			Toast.makeText(this,R.string.error_enter_card_name, Toast.LENGTH_SHORT).show();
		}
		
		else if(cardNumber.getText().toString().equals("")){
			Toast.makeText(this,R.string.error_enter_card_number, Toast.LENGTH_SHORT).show();
		}
		
		else if(securityCode.getText().toString().equals("")){
			Toast.makeText(this,R.string.error_enter_security_code, Toast.LENGTH_SHORT).show();
		}
		
		else if(!(cardType.getItemAtPosition(cardType.getSelectedItemPosition()).toString().equalsIgnoreCase("amex")) && !(cardNumber.getText().toString().length()==16)){
			Toast.makeText(this,R.string.error_enter_valid_credit_card_number, Toast.LENGTH_SHORT).show();
		}
		else if((cardType.getItemAtPosition(cardType.getSelectedItemPosition()).toString().equalsIgnoreCase("amex")) && !(cardNumber.getText().toString().length()==15)){
			Toast.makeText(this,R.string.error_american_express_enter_valid_credit_card_number, Toast.LENGTH_SHORT).show();
		}
		
		else if((cardType.getItemAtPosition(cardType.getSelectedItemPosition()).toString().equalsIgnoreCase("visa"))&&!(securityCode.length()==3)){
					Toast.makeText(this, R.string.error_enter_three_digit_security_number, Toast.LENGTH_SHORT).show();
		}

		else if((cardType.getItemAtPosition(cardType.getSelectedItemPosition()).toString().equalsIgnoreCase("amex"))&&!(securityCode.length()==4)){
			Toast.makeText(this, R.string.error_enter_four_digit_security_number, Toast.LENGTH_SHORT).show();
		}
		
		else if((Integer.parseInt(expirationYear.getItemAtPosition(expirationYear.getSelectedItemPosition()).toString()))<todayDate.get(Calendar.YEAR)){
			Toast.makeText(this, R.string.error_enter_valid_expiration_date, Toast.LENGTH_SHORT).show();
			expirationYear.requestFocus();
		}
		
		// Calendar.MONTH is zero-based while the selected month is 1-12
		else if((Integer.parseInt(expirationMonthValue))<todayDate.get(Calendar.MONTH)+1&&Integer.parseInt(expirationYear.getItemAtPosition(expirationYear.getSelectedItemPosition()).toString())==todayDate.get(Calendar.YEAR)){
			Toast.makeText(this, R.string.error_enter_valid_expiration_date, Toast.LENGTH_SHORT).show();
			expirationMonth.requestFocus();
		}

		else{
              	
		    String expirationYearValue = expirationYear.getItemAtPosition(expirationYear.getSelectedItemPosition()).toString();
		    String cardTypeValue =cardType.getItemAtPosition(cardType.getSelectedItemPosition()).toString();
		    String cardNameValue =nameOnCard.getText().toString();
		    String cardNumberValue =cardNumber.getText().toString();
		    String securityCodeValue =securityCode.getText().toString();
		    // The parameter map for PayBillThread. Only the cardholder name goes through
		    // util.encode, and the other values are put as entered.
		    HashMap paybillParams=new HashMap();
		    Utility util =new Utility();
		    paybillParams.put("cc_brand", cardTypeValue);
			paybillParams.put("nameoncard", util.encode(cardNameValue));
							
			paybillParams.put("account", cardNumberValue);
			paybillParams.put("securityCode", securityCodeValue);
							
			paybillParams.put("expire_month", expirationMonthValue);
			paybillParams.put("expire_year", expirationYearValue);					
			paybillParams.put("totalAmount", CheckOutConstants.convertTotal2Decimal(addressBean.getOrderTotal()));
			
			// profileOrderId is included only when userType is "R", and userType must be non-null
			// at this point.
			if(userType.equals("R"))
			paybillParams.put("profileOrderId",addressBean.getProfileOrderId());
			
			paybillParams.put("billingAddressId",addressBean.getBillingAddressId());
			// The same email address fills both email1 and email2.
			paybillParams.put("email2",addressBean.getEmailId());
			
			paybillParams.put("email1",addressBean.getEmailId());
			
			// The dialog must exist before the thread starts because PayBillHandler dismisses it
			// while this screen is alive. The handler is created on the UI thread, so its messages are
			// handled there.
			pd = new ProgressDialog(this);
			pd.setCancelable(false);
			pd.show();
			Handler mHandler = new PayBillHandler();			
			invoker = new PaybillInvoker();
			// The thread receives invoker, and PayBillHandler later reads the response code,
			// message and pay-bill bean from that same instance.
			PayBillThread thread= new PayBillThread(mHandler, invoker, paybillParams, userType,savedUser);
			thread.start();
		   
	   }

}
	
	/**
	 * Matches case-insensitively against three-letter English month abbreviations. Any other
	 * input, including a value already in numeric form, is returned unchanged.
	 */
	public String getSelectMonth(String selectedMonth){
		Log("<getSelectedMonth>:<ENTRY>"+selectedMonth);
		if(selectedMonth.equalsIgnoreCase("Jan")){
			selectedMonth = expMonth[0];
		}
		else if(selectedMonth.equalsIgnoreCase("Feb")){
			selectedMonth = expMonth[1];
		}
		else if(selectedMonth.equalsIgnoreCase("Mar")){
			selectedMonth = expMonth[2];
		}
		else if(selectedMonth.equalsIgnoreCase("Apr")){
			selectedMonth = expMonth[3];
		}
		else if(selectedMonth.equalsIgnoreCase("May")){	
			selectedMonth = expMonth[4];
		}
		else if(selectedMonth.equalsIgnoreCase("Jun")){	
			selectedMonth = expMonth[5];
		}
		else if(selectedMonth.equalsIgnoreCase("Jul")){
			selectedMonth = expMonth[6];
		}
		else if(selectedMonth.equalsIgnoreCase("Aug")){		
			selectedMonth = expMonth[7];
		}
		else if(selectedMonth.equalsIgnoreCase("Sep")){		
			selectedMonth = expMonth[8];
		}
		else if(selectedMonth.equalsIgnoreCase("Oct")){		
			selectedMonth = expMonth[9];
		}
		else if(selectedMonth.equalsIgnoreCase("Nov")){	
			selectedMonth = expMonth[10];
		}
		else if(selectedMonth.equalsIgnoreCase("Dec")){		
			selectedMonth = expMonth[11];
		}
		Log("<getSelectedMonth>:<RETURN>"+selectedMonth);
		return selectedMonth;
	}
	
	public void onClick(View v) 
	  
	{
		// Only the checkout button triggers validation, and other views routed here are ignored.
		if(v==chkoutbutton){	
			
			checkAllEntries();	
		}
				
	}
	
	/**
	 * Handles the message PayBillThread sends when it finishes.
	 */
	class PayBillHandler extends Handler
	{
		public void handleMessage(Message msg)
		{
			// urlFailed is a static flag on PayBillThread, so it is reset here even when the
			// screen is gone. This keeps a stale failure from affecting the next checkout.
			if(destroyed){
				PayBillThread.urlFailed=false;
				return;
			}
			pd.dismiss();
			try{
			String responseCode=invoker.getResponseCode();
			String respMessage=invoker.getRespMessage();
		    // A transport failure takes precedence over the response code and is cleared after it
		    // is reported.
		    if(PayBillThread.urlFailed)
			{
			    showAlert("Error while checkout. Please try again.");
			    PayBillThread.urlFailed=false;
			}
			
			else
			{
				// Code "1" shows the server's message as it is, and "400" shows the generic error.
				// Code "0" proceeds only when the message contains the success text. Any other
				// combination closes the dialog without an alert.
				if(responseCode.equals("1")){
					showAlert(respMessage);
				}
				
				else if(responseCode.equals("400"))
				{
					showAlert("Error while checkout. Please try again.");
				}
				else if(responseCode.equals("0")&& respMessage.contains("Action successful.Place your order to proceed") )
					{										
					// The review screen receives the user type and the parsed pay-bill bean from
					// invoker.
					Intent iReviewOrder = new Intent(AddCheckOutCreditCard.this,ReviewOrderActivity.class);						
					iReviewOrder.putExtra("userType",userType);
					iReviewOrder.putExtra("paybillbean", invoker.getPayBill());
					startActivity(iReviewOrder);
				
				}
			}
			}catch (NullPointerException nullexp) 
	        {
				// A null response code or message ends up here and is reported with the same
				// generic alert as other failures.
				nullexp.printStackTrace();
				showAlert("Error while checkout. Please try again.");
	        }
			catch(Exception e){
				e.printStackTrace();
				showAlert("Error while checkout. Please try again.");	
				
			}
		}
		
	}
	
}
