/*
 * Runs the checkout continuation off the calling thread. start spawns a new thread whose run calls
 * the invoker with the address bean, the user type, the shipping mode, and the session key,
 * arrival method and saved address id held statically in BaseView. It then posts one empty message
 * to the handler.
 */
package com.dordavia.android.views;

import android.os.Handler;
import android.os.Message;

import com.dordavia.android.BaseView;
import com.dordavia.android.common.action.nativeCheckout.ContinueCheckoutInvoker;
import com.dordavia.android.common.action.nativeCheckout.NewAddressActionBean;
import com.dordavia.android.common.util.ParserLibException;

/**
 * Continues the checkout with the chosen shipping mode on a worker thread. A failure is reported
 * through the static urlFailed flag; the handler always gets one message.
 */
public class ContinueCheckoutThread implements Runnable {

	/**
	 * Static, so every instance shares it; run only ever sets it to true, and it is the only sign
	 * of failure the handler's side can read.
	 */
	public static boolean urlFailed = false;

	private final Handler mHandler;
	private final ContinueCheckoutInvoker continueCheckOut;
	private final String shippingModeName;
	private final NewAddressActionBean newAddressBean;
	private final String userType;

	public ContinueCheckoutThread(Handler mHandler, ContinueCheckoutInvoker continueCheckOut, String shippingModeName,
			NewAddressActionBean newAddressBean, String userType) {
		this.mHandler = mHandler;
		this.continueCheckOut = continueCheckOut;
		this.shippingModeName = shippingModeName;
		this.newAddressBean = newAddressBean;
		this.userType = userType;
	}

	@Override
	public void run() {
		try {
			continueCheckOut.FetchData(newAddressBean, userType, shippingModeName, "12605", "Sears",
					BaseView.getSessionKey(), BaseView.selectedArrivalMethod, BaseView.selectedSavedAddressId);
		} catch (ParserLibException e) {
			urlFailed = true;
		}
		// The message carries no data, so the receiver can tell success from failure only through
		// urlFailed.
		Message msg = mHandler.obtainMessage();
		mHandler.sendMessage(msg);
	}

	public void start() {
		new Thread(this).start();
	}
}
