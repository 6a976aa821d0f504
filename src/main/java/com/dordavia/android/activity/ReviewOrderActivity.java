/*
 * Shows the final order review screen and places the order. onCreate fills the totals, billing
 * details, card, delivery or pickup address and one row per cart product, using a PayBillBean
 * passed as the "paybillbean" extra, cart and address data from ActivityParamSingleton, and the
 * arrival method in BaseView. Pressing place order shows a progress dialog and runs
 * ReviewOrderInvoker.FetchData on a background thread. That thread posts one message to a Handler,
 * which routes by response code to an alert, the cart or the confirmation screen. onDestroy
 * cancels the handler so a late result is ignored.
 */
package com.dordavia.android.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordavia.android.BaseView;
import com.dordavia.android.DownloadImageTask;
import com.dordavia.android.R;
import com.dordavia.android.common.action.cartAction.CartProduct;
import com.dordavia.android.common.action.cartAction.FetchCartProduct;
import com.dordavia.android.common.action.nativeCheckout.AddressDetailsBean;
import com.dordavia.android.common.action.nativeCheckout.NewAddressActionBean;
import com.dordavia.android.common.action.nativeCheckout.PayBillBean;
import com.dordavia.android.common.action.nativeCheckout.ReviewOrderInvoker;
import com.dordavia.android.common.util.ActivityParamSingleton;
import com.dordavia.android.common.util.CheckOutConstants;
import com.dordavia.android.common.util.ParserLibException;

import java.util.ArrayList;

/**
 * checkoutResultcode and showAlert are not declared here, so they come from CartActivity's
 * hierarchy.
 */
public class ReviewOrderActivity extends CartActivity implements View.OnClickListener{

	private Button placeOrder;
	private ProgressDialog pd;
	private ReviewOrderThread thread;
	/**
	 * Read from the "userType" extra in onCreate and sent with the order in ReviewOrderThread.run.
	 */
	private String userType;
	private PayBillBean payBillBean;
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.review_order);
		
		NewAddressActionBean newAddressBean = ActivityParamSingleton.getInstance().getNewAddressBean();
		FetchCartProduct  cartProduct = ActivityParamSingleton.getInstance().getCartProduct();
		
		// Must be set before displayCartProducts, because each product row reads the ship mode id
		// and delivery date from this bean.
		payBillBean = (PayBillBean)(getIntent().getExtras().getParcelable("paybillbean"));
		displayCartProducts(cartProduct.getAlCartProduct());

		String address1 = payBillBean.getAddress1();
		String address2 = payBillBean.getAddress2();
		String city = payBillBean.getCity();
		String state = payBillBean.getState();
		String zipCode = payBillBean.getZipcode();
		String subTotal = CheckOutConstants.convertTotal2Decimal(payBillBean.getSubTotal());
		
		String totalSavings = CheckOutConstants.convertTotal2Decimal(payBillBean.getTotalSavings());
		String shippingCharge = CheckOutConstants.convertTotal2Decimal(payBillBean.getShippingCharge());
		
		String deliveryCharge = CheckOutConstants.convertTotal2Decimal(payBillBean.getDeliveryCharge());
		
		TextView billingAddress = (TextView) findViewById(R.id.billingAddressDummyAddress);
		TextView costText = (TextView) findViewById(R.id.orderSummaryCostValue);
		
		// The savings row is hidden when the formatted value is null, "0.00" or "0"
		// (case-insensitive, trimmed); otherwise it shows with a "$" prefix.
		if(totalSavings!=null){
			if(totalSavings.trim().equalsIgnoreCase("0.00")||totalSavings.trim().equalsIgnoreCase("0")){
				((LinearLayout)findViewById(R.id.orderTotalSavingsContainer)).setVisibility(android.view.View.GONE);
			}else{
			((TextView)findViewById(R.id.orderReviewTSValue)).setText("$"+totalSavings);}
		}else{
			((LinearLayout)findViewById(R.id.orderTotalSavingsContainer)).setVisibility(android.view.View.GONE);
		}
		
		((TextView)findViewById(R.id.billingAddressDummyName)).setText(payBillBean.getName());

		// A null address2 is left out, so billing reads "address1" then a new line with "city
		// state zip".
		if(address2 != null){
			billingAddress.setText(address1 + " " + address2 + "\n" + city + " " + state + " " + zipCode);
		}
		else{
			billingAddress.setText(address1 + "\n" + city + " " + state + " " + zipCode);
		}
		
		((TextView)findViewById(R.id.reviewOrderDummyCardType)).setText(payBillBean.getCardType());
		((TextView)findViewById(R.id.reviewOrderDummyCardNumber)).setText(payBillBean.getCardNumber());
		
		((TextView)findViewById(R.id.orderSummarySubTotalValue)).setText("$"+subTotal);
		((TextView)findViewById(R.id.orderSummarySalesTaxValue)).setText("$"+CheckOutConstants.convertTotal2Decimal(payBillBean.getSalesTax()));
		
		TextView oversizedCostLabel = (TextView)findViewById(R.id.overSizedCostLabel);
		TextView oversizedCostText = (TextView)findViewById(R.id.overSizedCostValue);
		String estOversizedDeliveryCharge=payBillBean.getOversizedDeliveryCharge();
		
		// A bare "$" is shown as "$0.00". A null value hides both the label and the value, and the
		// value text is still set to "$0.00".
		if(estOversizedDeliveryCharge!=null && estOversizedDeliveryCharge.equals("$"))
			estOversizedDeliveryCharge = "$0.00";
		
		// if field is null then make the views GONE
		if(estOversizedDeliveryCharge==null){				
			oversizedCostLabel.setVisibility(View.GONE);
			oversizedCostText.setVisibility(View.GONE);
			estOversizedDeliveryCharge = "$0.00";
		}
		oversizedCostText.setText(estOversizedDeliveryCharge);
		
		// Delivery shows deliveryCharge, with no "$" when it is "FREE". Ship and Oversized
		// Delivery show shippingCharge. Any other method leaves costText as the layout set it.
		if(BaseView.selectedArrivalMethod.equals("Delivery")){
			if(deliveryCharge.equalsIgnoreCase("FREE"))
				costText.setText(deliveryCharge);
			else
				costText.setText("$"+deliveryCharge);
		}else if((BaseView.selectedArrivalMethod.equals("Ship")) || BaseView.selectedArrivalMethod.equals("Oversized Delivery")){
			costText.setText("$"+shippingCharge);
		}
		TextView couponDiscount = (TextView)findViewById(R.id.CouponDiscount3);
		String estCouponDiscount=payBillBean.getCouponDiscount();
		// Null leaves the coupon view as the layout set it. Any value containing "$0.0", such as
		// "$0.00", hides it; otherwise it is shown at text size 10.
		if(estCouponDiscount != null){
			if(estCouponDiscount.contains("$0.0")){							
				couponDiscount.setVisibility(View.GONE);
			}
			else{
				couponDiscount.setVisibility(View.VISIBLE);
				couponDiscount.setText("Coupon Discount : "+estCouponDiscount);
				couponDiscount.setTextSize(10);
			}
		}
		
		((TextView)findViewById(R.id.orderSummaryTotalCostValue)).setText("$"+CheckOutConstants.convertTotal2Decimal((payBillBean.getOrderTotal())));

		ArrayList<AddressDetailsBean> alAddressDetails = newAddressBean.getAlAddressDetails();
		
		userType = getIntent().getExtras().getString("userType");
		String selectedAddId;
		
		// Guest users ("G") take the address id chosen in the new-address flow. Everyone else
		// takes the saved address id kept in BaseView.
		if(userType.equals("G"))
			selectedAddId = newAddressBean.getSelectedAddId();
		else
			selectedAddId = BaseView.selectedSavedAddressId;
		
		TextView header = (TextView)findViewById(R.id.reviewOrderDeliveredProductListLabel);
		
		// Any method other than Ship, Oversized Delivery or Delivery is treated as store pickup
		// for the list heading.
		if(BaseView.selectedArrivalMethod.equals("Ship") || BaseView.selectedArrivalMethod.equals("Oversized Delivery")){
			header.setText(R.string.reviewOrderShippingProductList);
		}else if(BaseView.selectedArrivalMethod.equals("Delivery")){
			header.setText(R.string.reviewOrderDeliveredProductList);
		}
		else{
			header.setText(R.string.reviewOrderPickUpProductList);
		}
		
		TextView deliveryAddress = (TextView)findViewById(R.id.reviewOrderDummyDeliveryAddress);
		String getPickupAddr=BaseView.getPickupAddress();
		if(getPickupAddr==null||getPickupAddr==""){
			getPickupAddr="";
		}
		// Pickup methods show the pickup address, with null treated as empty. Otherwise the first
		// address whose id equals selectedAddId is shown. If none matches, or the list is null,
		// the text is not changed.
		if(!BaseView.selectedArrivalMethod.equals("Delivery") && !BaseView.selectedArrivalMethod.equals("Ship") && !BaseView.selectedArrivalMethod.equals("Oversized Delivery")){
			deliveryAddress.setText(getPickupAddr);
		}
		else if(alAddressDetails!=null){
		for (int i = 0; i < alAddressDetails.size(); i++){					
			AddressDetailsBean addDetails = alAddressDetails.get(i);
			if(selectedAddId.equals(addDetails.getAddressId()))
				{deliveryAddress.setText(addDetails.getFirstName()+" "+addDetails.getLastName()+" "+addDetails.getAddress1()+" "+addDetails.getAddress2()+" "+addDetails.getCity()+" "+addDetails.getState()+" "+addDetails.getZipcode()+"\n");
				break;
			}
		}
		}
		placeOrder = (Button)findViewById(R.id.placeOrder);
		placeOrder.setClickable(true);
		placeOrder.setOnClickListener(this);
	}
	
	/**
	 * Inflates one listitem row per product and appends it to ll_productList in cart order. The
	 * third text line of each row is hidden.
	 */
	private void displayCartProducts(ArrayList<CartProduct> alCartProduct) {
		
		
		LayoutInflater li = LayoutInflater.from(this);
		for(CartProduct cartProduct : alCartProduct){
			
		View v = li.inflate(R.layout.listitem, null);
			
			ImageView productItemImage = (ImageView)v.findViewById(R.id.listItemImg);
			
			TextView productItemDesc = (TextView)v.findViewById(R.id.listitemtext1);
			TextView details = (TextView)v.findViewById(R.id.listitemtext2);
			TextView productItemTime = (TextView)v.findViewById(R.id.listitemtext3);
			productItemTime.setVisibility(v.GONE);
	

			
			// Products with no image URL get the bundled drawable and are not downloaded.
			if(cartProduct.getStrImageUrl() == null){
				
				Resources res = getResources();
				Drawable myImage = res.getDrawable(R.drawable.myimage);
				productItemImage.setImageDrawable(myImage);
			}
			else
			{
				String productUrl;
				// Absolute http or https URLs are used as-is. Anything else is a path on the image server,
				// sized by screen width. Widths of 600 or more get 200x200 at quality 50. Smaller
				// widths get 80x80 at quality 100.
				if(cartProduct.getStrImageUrl().startsWith("http://") || cartProduct.getStrImageUrl().startsWith("https://"))
						{
							productUrl=cartProduct.getStrImageUrl();
						}
						else{
						Display display=getWindowManager().getDefaultDisplay();
						int width=0;
						width=display.getWidth();
						productUrl = "http://images.store.example/is/image/Store/"+cartProduct.getStrImageUrl();
						// larger screens get a bigger image
						if(width>=600){
							productUrl=productUrl+"?hei=200&wid=200&qlt=50,1&resMode=sharp&op_usm=0.9,0.5,0,0";
						}
						else
						productUrl=productUrl+"?hei=80&wid=80&qlt=100,1&resMode=sharp&op_usm=0.9,0.5,0,0";
					}
					
					DownloadImageTask downloadImageTask = new DownloadImageTask();
					
					downloadImageTask.setImageView( this, productItemImage );
		 			
					// Set before the download starts so the loading icon shows until
					// DownloadImageTask delivers the image to this view.
					productItemImage.setImageResource(R.drawable.loading_icon);				

					downloadImageTask.execute(  productUrl );
				
			
			}
			
			
			
			String strdeliveryinfo = "";
			
			String selShipModeId = payBillBean.getShipModeId();
			String strScheduledDelivery=payBillBean.getDeliveryDate() != null ? payBillBean.getDeliveryDate().trim() : null;
				if((BaseView.selectedArrivalMethod.equals("Ship")) || BaseView.selectedArrivalMethod.equals("Oversized Delivery"))
				{	
					// Ship mode ids 11101 and 11107 are labelled Standard and 11102 Expedited; any
					// other id is Premium. If selectedShipModeDetails has a "Ship Arrival Date"
					// entry, it is added on a second line.
					if (selShipModeId.equals("11101")
							|| selShipModeId
									.equals("11107"))
						strdeliveryinfo = "Shipping method : Standard";
					else if (selShipModeId
							.equals("11102"))
						strdeliveryinfo = "Shipping method : Expedited";
					else {
						strdeliveryinfo = "Shipping method : Premium";
					}
					String strShipInfo = CheckOutConstants.selectedShipModeDetails != null
							? (String) (CheckOutConstants.selectedShipModeDetails
							.get("Ship Arrival Date")) : null;
					if (CheckOutConstants.selectedShipModeDetails != null
							&& strShipInfo != null)
						strdeliveryinfo = strdeliveryinfo + "\n" + strShipInfo;

				}
				
				else if(BaseView.selectedArrivalMethod.equals("Delivery"))
				{
					// Delivery rows get a date line only when the trimmed delivery date is
					// non-empty; otherwise the delivery info stays empty.
					if(strScheduledDelivery != null && !strScheduledDelivery.equals("")){
						strdeliveryinfo = "Scheduled Delivery Date : "+strScheduledDelivery;
					}
				}
			String price=CheckOutConstants.convertTotal2Decimal(cartProduct.getStrTotalPrice());
			// pad the price to two decimal places
			int dotIndex,noOfDigits=0;
			// Counts the characters after the first dot and appends a single "0" when there are
			// fewer than two. For example, "12.5" gives dotIndex 2 and one digit, so it becomes
			// "12.50". With no dot, indexOf returns -1 and every character is counted, so "12"
			// stays "12". A null price shows as "NA".
			if(price!=null){
			dotIndex=price.indexOf(".");
			for(int i=dotIndex+1;i<price.length();i++){
				noOfDigits++;
			}
			if(noOfDigits<2){
				price=price.concat("0");
			}
			}else{
				price="NA";
			}
						
			
			// The description is rendered as HTML, so markup in it is formatted rather than shown
			// as text.
			productItemDesc.setText(Html.fromHtml((cartProduct.getStrDescription())));
			details.setText("Price: $"+price+"\n"+"Quantity: "+cartProduct.getQuantity()+"\n"+strdeliveryinfo);
			
			((LinearLayout)findViewById(R.id.ll_productList)).addView(v);
			
		}
	}
	
	/**
	 * Each press builds a new handler and thread. The handler is created here on the UI thread, so
	 * its messages run on the main looper. The dialog is not cancelable and stays up until
	 * handleMessage dismisses it.
	 */
	public void onClick(View v){
		if(v==placeOrder){
			ReviewOrderHandler mHandler = new ReviewOrderHandler();
			thread =new ReviewOrderThread(mHandler);
			pd = new ProgressDialog(this);
			pd.setCancelable(false);
			pd.show();
			thread.start();
			
			
		}
	}
	
	/**
	 * Runs the order request off the UI thread. The only link back is the handler it is given.
	 */
	class ReviewOrderThread implements Runnable { 
		private ReviewOrderHandler mHandler;
	    public ReviewOrderInvoker order;
	    
	    public ReviewOrderThread(ReviewOrderHandler mHandler){ 
	    	
	        this.mHandler = mHandler;
	        order = new ReviewOrderInvoker();
	    } 
	   
	    public void cancel(){
	    	mHandler.canceled = true;
	    }
	    
	    /**
	     * On success the invoker is stored in the handler; on ParserLibException only urlFailed is
	     * set. In both cases one message is sent after that state is written, so handleMessage
	     * sees it.
	     */
	    public void run() { 
	        try{ 
	        	order.FetchData(payBillBean, userType, "12605", "Sears", BaseView.getSessionKey());
	        	mHandler.setOrder(order);
	          } catch (ParserLibException e) { 
	        	mHandler.setUrlFailed(true);
	          } 
	        	Message msg=mHandler.obtainMessage();
				mHandler.sendMessage(msg);      
	    } 
	    
	    public void start(){ 
	    	 Thread th = new Thread(this);
	    	 th.start();
	    } 
	};
	
	
	/**
	 * Carries the result from ReviewOrderThread to the UI. The order and urlFailed are written by
	 * the worker before the message is sent; canceled is written by onDestroy.
	 */
	private class ReviewOrderHandler extends Handler{
		  
		  private ReviewOrderInvoker order; 
		  private boolean urlFailed=false;
		  private boolean canceled = false;
		  
		  private ReviewOrderHandler(){				
		  } 
		   /**
		    * Does nothing once canceled is set. Otherwise it dismisses the progress dialog first.
		    * Any exception while reading or acting on the response shows ERROR_CHECKOUT.
		    */
		   public void handleMessage(Message msg){
	          
			   if(!canceled){
				   if (pd != null) 
						pd.dismiss();
			   try{
				  
				   String responseCode = order.getResponseCode();
				   String respMessage = order.getRespMessage(); 
				   Log.i("RESP_MSG",respMessage);
				   
				   // Checked in order. A failed request shows the generic error. Code "1" with the
				   // card message shows a dialog whose OK opens CartView. Any other "1" shows the
				   // server message as-is. Code "0" with the success text opens the confirmation
				   // screen. Any other combination only dismisses the progress dialog.
				   if(isUrlFailed()){
					   
					   showAlert(ERROR_CHECKOUT);
				   }
				   else if(responseCode.equals("1") && respMessage.contains(UNAUTH_CARD_MSG)){
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(ReviewOrderActivity.this);
						
						alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				            public void onClick(DialogInterface alertDialog, int whichButton) {
				            	Intent intent = new Intent(ReviewOrderActivity.this,CartView.class);
				            	startActivity(intent);
				            }
				        });
						alertDialog.setMessage(respMessage);
						alertDialog.show();
				   }
				   else if(responseCode.equals("1")){
					   
					   showAlert(respMessage);
				   }
				   else if(responseCode.equals("0") && respMessage.contains(SUCCESS_MSG)){
						// The order id from the response is passed as the "orderId" extra.
						Intent intent = new Intent(ReviewOrderActivity.this, OrderConfirmationView.class);	
						intent.putExtra("orderId", order.getOrderId());
						startActivity(intent);
					}
			   }
			   catch(Exception e){
				   showAlert(ERROR_CHECKOUT);
					e.printStackTrace();
				}
		   }
		  }
			
		  public void setUrlFailed(boolean urlFailed) {
			this.urlFailed = urlFailed;
		  }
			
		 public boolean isUrlFailed() {
				return urlFailed;
		 }
		 
		 void setOrder(ReviewOrderInvoker order){
			 this.order = order;
		 }

		private final String UNAUTH_CARD_MSG = "We're sorry. We were unable to authorize your credit card. For your protection, we've sent you back to the shopping cart";
		private final String ERROR_CHECKOUT = "Error while checkout. Please try again.";
		private final String SUCCESS_MSG = "Order placed successfully";
	}
	
	/**
	 * Cancelling the handler stops a result that arrives after this screen is gone from opening
	 * dialogs or activities. A dialog still showing is dismissed.
	 */
	protected void onDestroy (){ 
		super.onDestroy(); 
		if (thread != null) 
			thread.cancel();
		if (pd != null && pd.isShowing())
			pd.dismiss();
	} 
	
	public boolean onOptionsItemSelected(MenuItem item) {		
		// Any options item sets checkoutResultcode to RESULT_OK, so onResume closes this screen when the
		// user comes back.
		checkoutResultcode=RESULT_OK;
		return super.onOptionsItemSelected(item);		
	}
	
	/**
	 * onResume also runs after onCreate, so the screen closes at once if the flag is already
	 * RESULT_OK when it opens.
	 */
	protected void onResume(){
		super.onResume();
		if(checkoutResultcode==RESULT_OK){
			finish();
		}
	}
}
