/*
 * Sends an add-to-cart request through AddToCartGuestDetails on a new thread started by start(),
 * passing the entry id, quantity and arrival method, then posts an empty message to the handler.
 * Parser or interrupt failures set the static urlResultFailed flag, which this class only ever
 * sets to true.
 */
package com.dordavia.android.activity;

import android.os.Handler;
import android.os.Message;

import com.dordavia.android.Utility;
import com.dordavia.android.common.action.productdetailsAction.AddToCartGuestDetails;
import com.dordavia.android.common.util.ParserLibException;

/**
 * Add to cart web service handler.
 */
class ProductThread implements Runnable {

	private Handler mHandler;
	AddToCartGuestDetails addToCartGuest;
	String qty;
	String catEntryId;
	String ArrivalMethod;
	public static boolean urlResultFailed= false;

	public ProductThread(Handler mHandler,
			AddToCartGuestDetails addToCartGuest, String catEntryId, String qty,String ArrivalMethod) {
		this.mHandler = mHandler;
		this.addToCartGuest = addToCartGuest;
		this.qty = qty;
		this.catEntryId=catEntryId;
		this.ArrivalMethod=ArrivalMethod;

	}

	@Override
	public void run() {
		try {
			addToCartGuest.FetchData(catEntryId, qty, ArrivalMethod,"12605", "Sears");
			// The half-second pause follows a successful fetch only; a thrown exception skips it.
			Thread.sleep(500L);
		} catch (ParserLibException e) {
			urlResultFailed= true;
		} catch (InterruptedException e1) {
			urlResultFailed= true;
		}

		Utility.EcirularLog("<<: ViVa :: run() <BFR> :>>");

		Utility.EcirularLog("<<: ViVa :: run() <AFR> :>>");
		// The message carries no data; the receiver learns the result from the shared
		// addToCartGuest object and the static flag.
		Message msg = mHandler.obtainMessage();
		mHandler.sendMessage(msg);

	}

	public void start() {
		Thread th = new Thread(this);
		th.start();
	}
}
