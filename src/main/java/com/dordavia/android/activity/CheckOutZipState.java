/*
 * Asks for a ZIP code during checkout and, when the lookup accepts it, opens CheckOutStoreLocator
 * with that code and the selected order id. The Search click shows a non-cancelable progress
 * dialog and starts ZipThread, which runs sendZipCode off the main thread. sendZipCode posts its
 * alerts and focus requests through ziphandler, so they run on the main looper. An exception
 * thrown during lookup becomes a message with arg1 -1, which ZipHandler turns into an
 * invalid-zipcode alert. As on the login screen, the static CartActivity.checkoutResultcode closes
 * this screen on resume after a menu selection.
 */
package com.dordavia.android.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.dordavia.android.BaseView;
import com.dordavia.android.R;
import com.dordavia.android.common.SearsAppException;
import com.dordavia.android.common.action.homeAction.FetchSmartProduct;
import com.dordavia.android.common.action.homeAction.YahooWeatherBean;
import com.dordavia.android.common.action.zipCodeAction.ZipCodeAction;
import com.dordavia.android.common.util.ParserLibException;

public class CheckOutZipState extends CartActivity implements View.OnClickListener
{
	//To display the Location selection using the zipcode or State / city
	private EditText ZipSearch;
	private Button btn_ZipCitySearch;
	private ZipCodeAction zipCodeAction=new ZipCodeAction();
	/**
	 * Read from the launching intent, with 0 when absent; a value of 1 adds regShowGrid to the
	 * store-locator intent.
	 */
	private int regUserIndicator=0;
	/**
	 * Created with the activity on the main thread, so Runnables posted to it run on the main
	 * looper.
	 */
	ZipHandler ziphandler=new ZipHandler();
	private ProgressDialog pd;
	/**
	 * Result of the ZIP lookup; 1 and 2 are both treated as rejection.
	 */
	private int check;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		regUserIndicator=getIntent().getIntExtra("regUserIndicator",0);
		setContentView(R.layout.checkout_zipcode);
	
		btn_ZipCitySearch=(Button)findViewById(R.id.btn_ZCSearch);
	
		btn_ZipCitySearch.setOnClickListener(this);
		ZipSearch=(EditText)findViewById(R.id.strloczip);
		ZipSearch.setWidth(5);
		
	}
	
	
	@Override
	protected void onResume()
	{
		super.onResume();
		if(CartActivity.checkoutResultcode==RESULT_OK)
		{
			finish();
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		CartActivity.checkoutResultcode=RESULT_OK;
		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onClick(View v) {
		
		 InputMethodManager imm = (InputMethodManager)getSystemService(Service.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		
		if (v == btn_ZipCitySearch)
		{
			 pd = new ProgressDialog(this);
			pd.setCancelable(false);
			pd.show();
			ZipThread thread=new ZipThread(ziphandler, ZipSearch.getText().toString());
			thread.start();
		}
	
 
		else if(v==ZipSearch )
		{
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
		}
	}
	
	class ZipHandler extends Handler
	{	
		@Override
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);
			pd.dismiss();
			// ZipThread calls dispatchMessage directly, so this runs on the worker thread; that is
			// why the alert is posted to run on the main looper.
			if(msg.arg1!=0)
			{
				ZipHandler.this.post(new Runnable()
				{
					public void run() 
					{
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(CheckOutZipState.this);
						alertDialog.setPositiveButton("OK", null);
						alertDialog.setMessage("Please enter a valid zipcode") ;
						alertDialog.show();
					}
				});	
			}
		}
		
	}
	
	class ZipThread extends Thread
	{
		private ZipHandler mHandler;
		private String zipData;
		public ZipThread (ZipHandler mHandler, String zipData)
		{
			super();
			this.mHandler = mHandler;
			this.zipData = zipData;
		}
		@Override
		public void run()
		{
			super.run();
			try
			{
				sendZipCode(zipData);
				Message msg = new Message();
				msg.arg1 = 0;
				// dispatchMessage invokes handleMessage synchronously on this thread instead of
				// queuing the message.
				mHandler.dispatchMessage(msg);
			}
			catch(Exception e)
			{
				Message msg = new Message();
				msg.arg1 = -1;
				mHandler.dispatchMessage(msg);
				pd.dismiss();
			}
		}
	}
	
	/**
	 * Blank input, and lookup results 1 or 2, each close the progress dialog and show the
	 * checkLogin string. Any other result goes through isValidZipcode and then navigation.
	 * Exceptions from either lookup propagate to ZipThread.
	 */
	private void sendZipCode(String zipData2) throws SearsAppException, ParserLibException{
		String ZipData = zipData2;
		if (!ZipData.equals("")){
		check=zipCodeAction.onClickGPS(ZipData);
		// The refocus is posted because view calls must run on the main thread.
		if(check==1)
		{
			pd.dismiss();
			handleMessage(R.string.checkLogin);    	
			ziphandler.post(new Runnable() {
				public void run() {
					ZipSearch.requestFocus();
				}
			});
		}
		else if(check==2)
		{
			pd.dismiss();
			handleMessage(R.string.checkLogin);    	
			ziphandler.post(new Runnable() {
				public void run() {
					ZipSearch.requestFocus();
				}
			});
		}
		else
		{
		//Valid Zipcode
		if(isValidZipcode(ZipData))
		{
			if(!ZipData.equals("")) {
				BaseView.setiZipCode(ZipData);
		    }
			if(regUserIndicator==1)
			{
			Intent i=new Intent(this,CheckOutStoreLocator.class);
			i.putExtra("zipCode", ZipData);
			i.putExtra("orderId", BaseView.selectedOrderId);
			i.putExtra("regShowGrid", true);
			startActivity(i);
			}
			else
			{
				Intent i=new Intent(this,CheckOutStoreLocator.class);
				i.putExtra("zipCode", ZipData);
				i.putExtra("orderId", BaseView.selectedOrderId);
				startActivity(i);
			}
		}
		}
		} else if (ZipData.equals("")){
			pd.dismiss();
			handleMessage(R.string.checkLogin);    	
		}
	}
	
	private void handleMessage(final int checkLoc) {
		// Called from ZipThread, so the alert is posted to the looper ziphandler was created on.
		ziphandler.post(new Runnable()
		{
			public void run() 
			{
				showAlert(null,checkLoc);
			}
		});
    }


	/**
	 * A null text means the message is taken from the string resource checkLoc.
	 */
	private void showAlert(String object,int checkLoc) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setPositiveButton("OK", null);
		if(object == null) {
			alertDialog.setMessage(checkLoc);
		}
		else
			alertDialog.setMessage(object);
		alertDialog.show();
	}
	
	
	/**
	 * Always returns true when it returns at all; a failed fetch shows up as a thrown exception,
	 * and a null code skips the fetch entirely.
	 */
	private boolean isValidZipcode(String zipcode) throws SearsAppException, ParserLibException {
		if (zipcode!=null) {
				FetchSmartProduct myFetchSmartProduct=new FetchSmartProduct();
					YahooWeatherBean yahooWeatherBean=new YahooWeatherBean();
				myFetchSmartProduct.FetchData(zipcode);
				BaseView.setiZipCode(myFetchSmartProduct.getZipcode());
				yahooWeatherBean=myFetchSmartProduct.getWeatherBean();
			
			}
		
		return true;	
	
	}
	/**
	 * Shows the parsed color while the view has focus and white otherwise.
	 */
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus){ // change Background color
			v.setBackgroundColor(Color.parseColor("#eee9e9"));
		}else{
			v.setBackgroundColor(Color.WHITE);
		}
	}
	@Override
	public boolean onTouchEvent(MotionEvent event){
		InputMethodManager imm = (InputMethodManager)getSystemService(Service.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(ZipSearch.getWindowToken(), 0);
		return super.onTouchEvent(event);
}
}
