/*
 * Runs the guest add-to-cart request on its own thread and reports back through a Handler. run
 * fetches the data, waits 500 ms, and records any parse or interrupt failure in a static flag. It
 * then stores the guest session key on BaseView and posts an empty message. The receiving Handler
 * reads the flag and must clear it.
 */
package com.dordavia.android.views;

import android.os.Handler;
import android.os.Message;

import com.dordavia.android.BaseView;
import com.dordavia.android.common.action.productdetailsAction.AddToCartGuestDetails;
import com.dordavia.android.common.util.ParserLibException;

class VendorProductThread implements Runnable {
	private Handler mHandler;
	/**
	 * Static so the Handler can read it without a reference to this object. It stays true until
	 * the Handler resets it.
	 */
	public static boolean urlResultFailed = false;
	AddToCartGuestDetails addToCartGuest;
	String qty,catEntryId ;
	
	public VendorProductThread(Handler mHandler, AddToCartGuestDetails addToCartGuest, String catEntryId, String qty) {
		this.mHandler = mHandler;
		this.addToCartGuest = addToCartGuest;
		this.qty = qty;
		this.catEntryId = catEntryId;
	}

	public void run() {
		try {

			addToCartGuest.FetchData(catEntryId, qty);
			Thread.sleep(500);

		} catch (ParserLibException e) {
			urlResultFailed = true;
		} catch (InterruptedException e) {

			urlResultFailed = true;
		}
		// The key is saved whether or not the fetch failed.
		BaseView.setSessionKey(addToCartGuest.getSessionKey());
		Message msg = mHandler.obtainMessage();
		mHandler.sendMessage(msg);
	}
	
	/**
	 * Wraps this Runnable in a new Thread; calling run directly would block the caller for the
	 * network call and the sleep.
	 */
	public void start() {
		Thread th = new Thread(this);
		th.start();
		
	}
}
