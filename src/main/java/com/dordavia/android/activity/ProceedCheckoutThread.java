/*
 * Runs ProceedCheckOutInvoker.FetchData with the user type and the current BaseView session key on
 * a new thread started by start(), then posts an empty message to the given Handler. A parser or
 * interrupt failure sets the static urlFailed flag instead of propagating; this class only ever
 * sets it to true.
 */
package com.dordavia.android.activity;

import android.os.Handler;
import android.os.Message;

import com.dordavia.android.BaseView;
import com.dordavia.android.common.action.nativeCheckout.ProceedCheckOutInvoker;
import com.dordavia.android.common.util.ParserLibException;

/**
 * Check out web service handler.
 */
class ProceedCheckoutThread implements Runnable {

	private Handler mHandler;
	ProceedCheckOutInvoker proceedCheckoutInvoker;
	String userType;
	String strSessionKey;
	public static boolean urlFailed= false;

	public ProceedCheckoutThread(Handler mHandler,
			ProceedCheckOutInvoker proceedCheckoutInvoker, String userType) {
		this.mHandler = mHandler;
		this.proceedCheckoutInvoker = proceedCheckoutInvoker;
		this.userType = userType;

	}

	@Override
	public void run() {
		try {
				proceedCheckoutInvoker.FetchData(userType, "12605", "Sears",
					BaseView.getSessionKey());

			Thread.sleep(1L);
		} catch (ParserLibException e) {
			urlFailed= true;
		} catch (InterruptedException e1) {
			urlFailed= true;
		}

		// Sent whatever the outcome, so the handler side always hears that the call ended.
		Message msg = mHandler.obtainMessage();
		mHandler.sendMessage(msg);

	}

	public void start() {
		Thread th = new Thread(this);
		th.start();
	}
}
