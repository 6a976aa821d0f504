/*
 * Performs the checkout-login request on a new background thread and then sends one empty message
 * to the given handler, which reads the outcome from the shared CheckOutLogin object. Pick-up
 * orders use the store-pick-up fetch with the arrival method added; all other orders use the plain
 * fetch. A parse or interrupt failure is reported through the static urlLoginFailed flag, which
 * the handler resets.
 */
package com.dordavia.android.activity;

import android.os.Handler;
import android.os.Message;

import com.dordavia.android.BaseView;
import com.dordavia.android.common.action.nativeCheckout.CheckOutLogin;
import com.dordavia.android.common.util.ParserLibException;

class CheckOutLoginThread implements Runnable
{
	private Handler mHandler; 
	CheckOutLogin checkOutLogin;
	String loginEmail,loginPassword,userType;
	/**
	 * Static, so it is shared by every instance; set here on failure and cleared by
	 * CheckOutLoginHandler after it shows the error.
	 */
	public static boolean urlLoginFailed=false;
	String strSessionKey;
	public CheckOutLoginThread (Handler mHandler,CheckOutLogin checkOutLogin,String loginEmail,String loginPassword,String userType)
	{
		this.mHandler=mHandler;
		this.checkOutLogin=checkOutLogin;
		this.loginEmail=loginEmail;
		this.loginPassword=loginPassword;
		this.userType=userType;
		
	}
	
	@Override
	public void run() {

		try 
    	{
			
			if((BaseView.selectedArrivalMethod.equals("Pick Up"))||(BaseView.selectedArrivalMethod.equals("PickUp")))
			{
				checkOutLogin.FetchDataForSPU(loginEmail, loginPassword, userType, "12605", "Sears", BaseView.getSessionKey(),BaseView.selectedArrivalMethod);
			}
			else
			{
			checkOutLogin.FetchData(loginEmail, loginPassword, userType, "12605", "Sears", BaseView.getSessionKey());
			}		
			Thread.sleep(1);
			
    	}
    	catch(ParserLibException arg)
    	{
    		arg.printStackTrace();
    		urlLoginFailed = true;
    	} 
		catch (InterruptedException e) { 
			e.printStackTrace();
			urlLoginFailed = true;
		}
    	
    	
    	// Sent after success and after either caught failure; the message carries no data.
    	Message msg=mHandler.obtainMessage();
		mHandler.sendMessage(msg);
		
	}

	/**
	 * Wraps this Runnable in a new Thread, so callers can start it like a Thread without
	 * subclassing.
	 */
	public void start(){
		Thread th =new Thread(this);
		th.start();
	}
}
