/*
 * Sends the delivery step of checkout from a new background thread, passing the address, user
 * type, chosen date and delivery message. It then sends one empty message to the given handler.
 * The result stays in the public continueCheckOut object for the handler to read, and the static
 * urlFailed flag marks a parse or interrupt failure.
 */
package com.dordavia.android.activity;

import android.os.Handler;
import android.os.Message;

import com.dordavia.android.BaseView;
import com.dordavia.android.common.action.nativeCheckout.ContinueCheckoutInvoker;
import com.dordavia.android.common.action.nativeCheckout.NewAddressActionBean;
import com.dordavia.android.common.util.ParserLibException;

class ContinueCheckoutDeliveryThread implements Runnable{
	private Handler mHandler;
	String selectedDate;
	public ContinueCheckoutInvoker continueCheckOut;
	String deliveryMessage;
	/**
	 * Static, so it is shared by every instance; this class only ever sets it to true.
	 */
	public static boolean urlFailed=false;
	NewAddressActionBean newAddressBean;
	String userType;
	
	public ContinueCheckoutDeliveryThread(Handler mHandler,ContinueCheckoutInvoker continueCheckOut,String selectedDate,String deliveryMessage,NewAddressActionBean newAddressBean,String userType){
		this.mHandler=mHandler;
		this.continueCheckOut=continueCheckOut;
		this.selectedDate=selectedDate;
		this.deliveryMessage=deliveryMessage;
		this.newAddressBean=newAddressBean;
		this.userType=userType;
	}
	@Override
	public void run() {

		try 
    	{
			
			continueCheckOut.FetchData(newAddressBean, userType, selectedDate, deliveryMessage, "12605", "Sears", BaseView.getSessionKey());	
			// The sleep is the only call here that can raise the InterruptedException caught
			// below.
			Thread.sleep(1);
			
    	}
    	catch(ParserLibException arg)
    	{
    		urlFailed=true;
    	} 
		catch (InterruptedException e) { 
			urlFailed=true;
		}
    	
    	
    	// Sent once after the attempt, whether it succeeded or hit one of the caught failures.
    	Message msg=mHandler.obtainMessage();
		mHandler.sendMessage(msg);
		
	}

	public void start(){
		Thread th =new Thread(this);
		th.start();
	}

}
