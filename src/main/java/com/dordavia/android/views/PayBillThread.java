/*
 * Runs a bill-payment fetch on a new thread, using the guest or the registered-user call depending
 * on userType. Afterwards it always sends one empty message to the handler. Any failure is
 * recorded only in the static urlFailed flag.
 */
package com.dordavia.android.views;

import android.os.Handler;
import android.os.Message;

import com.dordavia.android.BaseView;
import com.dordavia.android.common.action.nativeCheckout.PaybillInvoker;
import com.dordavia.android.common.util.ParserLibException;

import java.util.HashMap;

public class PayBillThread implements Runnable
{
 private Handler mHandler;
 String userType;
 PaybillInvoker paybillInvoker;
 HashMap paybillParams;
 /**
  * Shared by all instances; it is set to true on any failure and never reset here.
  */
 public  static boolean urlFailed = false;
 boolean savedUser;
 public PayBillThread(Handler h,PaybillInvoker paybillInvoker,HashMap paybillParams,String userType,boolean savedUser)
 {
     super();
      mHandler=h;
      this.userType = userType;
      this.paybillInvoker = paybillInvoker;
      this.paybillParams = paybillParams;
      this.savedUser = savedUser;
 }

 public void run()
  {
      try
      {
      // "G" selects the guest call; any other value uses the registered-user call with savedUser.
      if(userType.equals("G")) {
    	  paybillInvoker.FetchData(paybillParams,userType, "12605", "Sears", BaseView.getSessionKey());
    	  
      }
      else {
    	  paybillInvoker.FetchDataForRegUser(paybillParams,userType,savedUser, "12605", "Sears", BaseView.getSessionKey());
      }
      Thread.sleep(1);
      }
      catch(ParserLibException pe)
      {
    	  urlFailed = true;
    	  
      }
      catch (InterruptedException ie) {
    	  urlFailed = true;
    	  
	}
      catch(Exception e)
      {   
    	  urlFailed = true;
    	  e.printStackTrace();
     
      }
      // The message is sent on success and on failure alike, so the receiver must check urlFailed.
      Message msg = mHandler.obtainMessage();

      mHandler.sendMessage(msg);

  }

 /**
  * Each call starts a new thread running run.
  */
 public void start()
 {
     Thread th = new Thread(this);
     th.start();
 }
}
