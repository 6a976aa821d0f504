/*
 * Runs the saved-card pay-bill request on a new thread and then posts an empty message to the
 * given Handler. Any failure sets the static urlFailed flag.
 */
package com.dordavia.android.activity;

import android.os.Handler;
import android.os.Message;

import com.dordavia.android.BaseView;
import com.dordavia.android.common.action.nativeCheckout.PaybillInvoker;
import com.dordavia.android.common.action.nativeCheckout.SavedCardDetails;
import com.dordavia.android.common.util.ParserLibException;

import java.util.HashMap;

class PayBillSavedUserThread implements Runnable
{
	private Handler mHandler;
	String userType;
	PaybillInvoker paybillInvoker;
	SavedCardDetails savedCardData;
	HashMap paybillParams;
	
    /**
     * Static, and never reset in this class, so a failure stays recorded across later runs unless
     * other code clears it.
     */
    public static boolean urlFailed = false;
    
    public PayBillSavedUserThread(Handler mHandler,PaybillInvoker paybillInvoker,SavedCardDetails savedCardData,String userType,HashMap paybillParams) 
    {
    	this.mHandler = mHandler;
    	this.userType = userType;
    	this.paybillInvoker = paybillInvoker;
    	this.savedCardData = savedCardData;
    	this.paybillParams = paybillParams;
    }

    public void run()
    {
		 try 
		 {
			paybillInvoker.FetchDataForSavedRegUser(savedCardData,userType,paybillParams,"12605","Sears",BaseView.getSessionKey(),BaseView.selectedSavedBillingAddId);
			Thread.sleep(1);
		 } 
		 catch (ParserLibException e)
		 {
			urlFailed = true;
		 }
		 catch (InterruptedException e) 
		 {
			urlFailed = true;
		 }
		 catch (Exception e) 
		 {
			urlFailed = true;
		 	e.printStackTrace();
		 }
		// The message is sent whether or not the call failed; the receiver tells the two cases
		// apart only through urlFailed.
		Message msg = mHandler.obtainMessage();
		
		mHandler.sendMessage(msg);
	}
	
	public void start()
    {
    	 Thread th = new Thread(this);
    	       th.start();
    }	
}
