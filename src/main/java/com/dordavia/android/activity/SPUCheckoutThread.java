/*
 * Fetches store-pickup checkout data on a background thread and signals a Handler when done. For a
 * registered user (indicator 1) it calls FetchProceedtoCheckout with the zip, order id and session
 * key, then copies the locator's container into the static storePickUp. It always sends one empty
 * message afterwards. urlFailed, orderId and storePickUp are static, so they are shared by all
 * instances and read by whoever holds the handler.
 */
package com.dordavia.android.activity;

import android.os.Handler;
import android.os.Message;

import com.dordavia.android.BaseView;
import com.dordavia.android.common.action.nativeCheckout.CheckoutFetchStoreLocator;
import com.dordavia.android.common.action.nativeCheckout.StorePickUpBean;

class SPUCheckoutThread implements Runnable {
	/**
	 * Set only when the short sleep is interrupted, and nothing in this class sets it back to
	 * false.
	 */
	public  static boolean urlFailed=false; 
	private Handler mHandler;
	private int regUserIndicator;
	private String zipCode;
	private int checkoutOrderId;
	public static int orderId;
 	CheckoutFetchStoreLocator storelocator= new CheckoutFetchStoreLocator();
    public static StorePickUpBean storePickUp;
    
	
 public SPUCheckoutThread(Handler mHandler,int regUserIndicator, String zipCode, int orderId){ 
   this.mHandler = mHandler;
   this.regUserIndicator=regUserIndicator;
   this.zipCode=zipCode;
   this.checkoutOrderId=orderId;
   SPUCheckoutThread.orderId=orderId;
 } 
 public void run() {
   try{
       // Any other indicator skips the fetch but still reads the container from this new locator.
       if(regUserIndicator==1){
	    storelocator.FetchProceedtoCheckout(this.zipCode, this.checkoutOrderId, 1,"12605","Sears",BaseView.getSessionKey());
       }
     
      storePickUp = storelocator.getContainer();
     Thread.sleep(1); 
    }
    catch (InterruptedException e) { 
      urlFailed=true;
    } 
    Message msg=mHandler.obtainMessage();
	mHandler.sendMessage(msg);
 } 
  
 public void start(){ 
   Thread th = new Thread(this);
   th.start();
 } 
}
