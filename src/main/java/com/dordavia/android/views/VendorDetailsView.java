/*
 * Lists a product's marketplace vendors and adds a chosen vendor's item to the cart. createView
 * builds one table row per entry in the product bean's FBM vendor list: a text column, an "Add to
 * cart" button whose id is the row index, and a grey divider. A click maps that id back to the
 * vendor through fbmMap and takes its catEntryId. sendToCart then starts a worker thread: the
 * guest thread when there is no session key, otherwise the signed-in one. That thread's Handler
 * shows a success or error alert and hides the loading dialog. createView must run before
 * displayView, which shows rootView.
 */
package com.dordavia.android.views;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dordavia.android.BaseView;
import com.dordavia.android.JSON.JSONParser;
import com.dordavia.android.R;
import com.dordavia.android.Utility;
import com.dordavia.android.activity.AboutWebActivity;
import com.dordavia.android.common.action.productdetailsAction.AddToCartDetails;
import com.dordavia.android.common.action.productdetailsAction.AddToCartGuestDetails;
import com.dordavia.android.common.action.productdetailsAction.MktPlcVendorDetails;
import com.dordavia.android.common.action.productdetailsAction.ProductDetails;

import java.util.ArrayList;
import java.util.HashMap;

public class VendorDetailsView extends BaseView{

	private TableLayout vendorTable;
	private HashMap urlMap = new HashMap();
	/**
	 * Maps each row index (autoboxed Integer) to its vendor; createView fills it and the
	 * add-to-cart listener reads it with the same index.
	 */
	private HashMap fbmMap = new HashMap();
	/**
	 * Both lists are read from the bean, but createView builds rows only from alFBMVendorList.
	 */
	private ArrayList<MktPlcVendorDetails> alCPCVendorList;
	private ArrayList<MktPlcVendorDetails> alFBMVendorList;
	private ProductDetails pdtBean;
	private String activityName;
	private int noOfVariants;
	AddToCartGuestDetails addToCartGuest;
	AddToCartDetails addToCart;
	/**
	 * Null means no session key exists yet, so sendToCart takes the guest add-to-cart path.
	 */
	private String sessionId=null;
	private String qty;
	/**
	 * Set by the add-to-cart listener just before sendToCart, which hands it to the worker thread.
	 */
	private String catEntryId;
	private Button btnGotoSite;
	private Button btnAddToCart;
	
	/**
	 * Keeps only the bean and activityName; no views exist until createView runs.
	 */
	public VendorDetailsView(ProductDetails pdtBean,String catEntryId,String activityName){
		this.pdtBean = pdtBean;
		this.activityName = activityName;
	}
	
	/**
	 * Reuses the checkinventory layout, retitling its header and hiding its change-zip button.
	 * Nothing is added when pdtBean is null or the FBM list is empty or null.
	 */
	public void createView() {
		rootView = searsActivity.getLayoutInflater().inflate(
				R.layout.checkinventory, null);
		((TextView) rootView.findViewById(R.id.header))
								.setText("Vendor Details");
		((Button) rootView.findViewById(R.id.change_zip)).setVisibility(View.GONE);
		vendorTable = (TableLayout) rootView
		.findViewById(R.id.inventorydts);
		
		if (pdtBean != null) {
			alCPCVendorList = pdtBean.getAlCPCVendorDetails();
			alFBMVendorList = pdtBean.getAlFBMVendorDetails();
			
			if (alFBMVendorList != null && !alFBMVendorList.isEmpty()) {
				for (int iCnt = 0; iCnt < alFBMVendorList.size(); iCnt++) {
					TableRow row = new TableRow(searsActivity);
					MktPlcVendorDetails vendorDetails = alFBMVendorList.get(iCnt);
					final LinearLayout linearLayout = new LinearLayout(searsActivity);	
					linearLayout.setOrientation(LinearLayout.VERTICAL);
					final TextView merchantName = new TextView(searsActivity);
					// With no merchant name, the soldBy text is shown as is, without the "Sold at:
					// " prefix.
					if (vendorDetails.getMerchantName() == null) 
						merchantName.setText(vendorDetails.getSoldBy());
					else
						merchantName.setText("Sold at: " + vendorDetails.getMerchantName());
					
					merchantName.setTextColor(Color.parseColor("#08457B"));
					merchantName.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
					merchantName.setTextSize(12.0F);
					merchantName.setWidth(245);
					merchantName.setPadding(5, 10, 0, 10);
					TextView merchantDetails = new TextView(searsActivity);
					merchantDetails.setText(vendorDetails.getItemName());
					merchantDetails.setTextColor(Color.BLACK);					
					merchantDetails.setTextSize(12.0F);
					merchantDetails.setWidth(245);
					merchantDetails.setPadding(5, 0, 0, 5);
					TextView price = new TextView(searsActivity);
					price.setText("Price: " + vendorDetails.getItemPrice());
					price.setTextColor(Color.BLACK);					
					price.setTextSize(12.0F);
					price.setWidth(245);
					price.setPadding(5, 0, 0, 5);
					fbmMap.put(iCnt,vendorDetails);
					linearLayout.addView(merchantName);
					linearLayout.addView(merchantDetails);
					linearLayout.addView(price);
					// The field is reassigned on every pass and ends up holding only the last
					// button; the listener tells buttons apart by id instead.
					btnAddToCart = new Button(searsActivity);
					btnAddToCart.setOnClickListener(btnAddtoCartLtlstener);
					btnAddToCart.setText("Add to cart");
					btnAddToCart.setTextSize((float) 10.0);
					btnAddToCart.setTextColor(Color.WHITE);
					btnAddToCart.setBackgroundResource(R.drawable.custom_btn_orange);
					btnAddToCart.setGravity(Gravity.CENTER_VERTICAL);
					// the row index doubles as the button id, used by the click listener
					btnAddToCart.setId(iCnt);
					
					// Must come after setOnClickListener, because that call makes the button
					// clickable again.
					if (activityName.equals("Cart")) 
						btnAddToCart.setClickable(false);
					
					
					// A one-pixel light-grey view added below each row acts as a divider.
					View v = new View(searsActivity);
					v.setMinimumHeight(1);
					v.setBackgroundColor(Color.LTGRAY);
					row.addView(linearLayout, new TableRow.LayoutParams());
					row.addView(btnAddToCart, new TableRow.LayoutParams());
					vendorTable.addView(row, new TableLayout.LayoutParams());
					vendorTable.addView(v, new TableLayout.LayoutParams());					
					
					
				}
			}			
		}
	}

	public void displayView() {
		// Pushes this view onto the activity's view stack before showing rootView, so sendToCart
		// can later pop it.
		searsActivity.getViewStack().add(this);
		searsActivity.setContentView(rootView);
	}

	View.OnClickListener btnGotoSiteLtlstener = new View.OnClickListener() {	
		public void onClick(View v) {
			MktPlcVendorDetails vendorDetails;
			String sellerUrl = null;
			String clickUrl = null;
			if (alCPCVendorList != null) {
				for (int idx = 0; idx < alCPCVendorList.size(); idx++) {
					if (v.getId() == idx) {
						vendorDetails = (MktPlcVendorDetails) urlMap.get(idx);
						sellerUrl = vendorDetails.getSellerUrl();
						clickUrl = vendorDetails.getClickUrl();
						Log("sellerUrl: " + sellerUrl);
						Log("clickUrl: " + clickUrl);
						break;
					}
				}
			}
			JSONParser openConnection = new JSONParser();
			openConnection.getJSonResponse(clickUrl);
			Intent i = new Intent(searsActivity, AboutWebActivity.class);
			i.putExtra("url", sellerUrl);
			searsActivity.startActivity(i);
		}
	};
	
	View.OnClickListener btnAddtoCartLtlstener = new View.OnClickListener() {
		
		// Finds the list index equal to the button id, e.g. the second row's button (id 1) reads
		// fbmMap.get(1). If no index matches, catEntryId keeps its earlier value.
		public void onClick(View v) {
			MktPlcVendorDetails vendorDetails;
			if (alFBMVendorList != null) {
				for (int idx = 0; idx < alFBMVendorList.size(); idx++) {
					if (v.getId() == idx) {
						vendorDetails = (MktPlcVendorDetails) fbmMap.get(idx);
						catEntryId = vendorDetails.getCatEntryId();
						break;
					}
				}
			}
				sendToCart();
		}
	};
	
	
	private void sendToCart() {

		// Each click adds a quantity of one.
		qty = "1";
        sessionId = getSessionKey();			
		Utility.omnitureTracking(searsActivity,"Sears2go:Android:Added to Cart");
		
		// For a VARIATION product, this view is popped and the one beneath it is shown. With a
		// stack of 3, index 2 is removed and index 1, now the top, is displayed. At least two
		// views must be on the stack.
		if(this.pdtBean.getVariant() != null && this.pdtBean.getVariant().equals("VARIATION")) {
		int size = searsActivity.getViewStack().size();
		searsActivity.getViewStack().remove(size - 1);
		BaseView view = searsActivity.getViewStack().get(size - 2);
		searsActivity.setContentView(view.getRootView());
		
		}
		
		if (sessionId == null) {
			addToCartGuest = new AddToCartGuestDetails();
			searsActivity.getLoadDialog().show();
			// The Handler is created here on the UI thread, so handleMessage runs there after the
			// worker thread posts its message.
			Handler mHandler = new ProdHandlerImpl();
			VendorProductThread thread = new VendorProductThread(
					mHandler, addToCartGuest,catEntryId, qty);
			thread.start();

		} else {

			addToCart = new AddToCartDetails();
			searsActivity.getLoadDialog().show();
			Handler mHandler = new ProdHandler();
			VendorAddToCartProdThread thread = new VendorAddToCartProdThread(
					mHandler, addToCart, catEntryId, qty,
					sessionId);
			thread.start();
		}
									
	}

	/**
	 * Handles the guest result. The thread's static failure flag is checked first and cleared so
	 * the next attempt starts clean. Otherwise a response code of "1" counts as an error.
	 */
	class ProdHandlerImpl extends Handler {
		public void handleMessage(Message msg) {
			if (VendorProductThread.urlResultFailed) {
				showAlert("Error in adding to cart. Please try again.");
				VendorProductThread.urlResultFailed = false;
			} else {
				if (addToCartGuest.getResponseCode().equals("1"))
					showAlert("Error in adding to cart. Please try again.");
				else
					showAlert("Successfully added to cart");
			}
			searsActivity.getLoadDialog().hide();
		}
	}

	/**
	 * Handles the signed-in result. Only a response code of "0" counts as success; any other code
	 * shows the error alert.
	 */
	class ProdHandler extends Handler {
		public void handleMessage(Message msg) {
			if (VendorAddToCartProdThread.urlAddToCartFailed) {
				showAlert("Error in adding to cart. Please try again.");
				VendorAddToCartProdThread.urlAddToCartFailed = false;
			} else {
				if (addToCart.getResponseCode().equals("0"))
					showAlert("Successfully added to cart");
				else
					showAlert("Error in adding to cart. Please try again.");
			}
			searsActivity.getLoadDialog().hide();

		}
	}

	/**
	 * Shows a modal message with a single OK button that just dismisses it.
	 */
	private void showAlert(String message) {
		final AlertDialog.Builder alertDialog = new AlertDialog.Builder(
				searsActivity);
		alertDialog.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface alertDialog,
							int whichButton) {
						alertDialog.dismiss();
					}
				});
		alertDialog.setMessage(message);
		alertDialog.show();
	}

	public boolean onKeyDownBehaviour(int keyCode, KeyEvent event) {
		return false;
	}

}
