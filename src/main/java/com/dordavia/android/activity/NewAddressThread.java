package com.dordavia.android.activity;

import android.os.Handler;
import android.os.Message;

import com.dordavia.android.BaseView;
import com.dordavia.android.common.action.nativeCheckout.NewAddressAction;
import com.dordavia.android.common.util.ParserLibException;

import java.util.HashMap;

/*
 * Implementation for thread where network calls are made
 */
class NewAddressThread implements Runnable{

	/**
	 * This flag is static, so all instances share it. It is only ever set to true here and is
	 * never cleared in this class.
	 */
	public static boolean urlAddNewAddressFailed		=	false;
	/*
	 * Used to communicate with activity thread 
	 */
	private Handler mHandler;

	/*
	 * Represents object of delivery address action
	 */
	public NewAddressAction newAddress	=	null;

	/* 
	 * Used to store new address details in the form of map from activity
	 */
	public HashMap newAddressDetails	=	null;

	/*
	 * Constructor 
	 */
	public NewAddressThread(Handler handler,NewAddressAction newAddress,HashMap newAddressDetails) {
		this.mHandler	=	handler;
		this.newAddress	=	newAddress;
		this.newAddressDetails=	newAddressDetails;
	}


	public void run() {
		try {

			newAddress.FetchData(newAddressDetails,"12605", "Sears", BaseView.selectedArrivalMethod);
							
		} catch (ParserLibException e) {
			urlAddNewAddressFailed	=	true;
		}
		// The message is empty and is sent whether or not the call failed. The handler can tell
		// the outcome only from urlAddNewAddressFailed.
		Message msg = mHandler.obtainMessage();
		mHandler.sendMessage(msg);
	}

	/*
	 * Registers newly created thread for network delivery address calls  
	 */
	public void start() {
		Thread th = new Thread(this);
		th.start();
	}

}
