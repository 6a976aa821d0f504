package com.dordavia.android.views;

import android.os.Handler;
import android.os.Message;

import com.dordavia.android.common.action.productdetailsAction.AddToCartDetails;
import com.dordavia.android.common.util.ParserLibException;

/**
 * Adds a marketplace vendor's item to the signed-in member's cart on a worker thread. A failure is
 * reported through the static urlAddToCartFailed flag; the handler always gets one message.
 */
public class VendorAddToCartProdThread implements Runnable {

	public static boolean urlAddToCartFailed = false;

	private final Handler mHandler;
	private final AddToCartDetails addToCart;
	private final String catEntryId;
	private final String qty;
	private final String sessionId;

	public VendorAddToCartProdThread(Handler mHandler, AddToCartDetails addToCart, String catEntryId, String qty,
			String sessionId) {
		this.mHandler = mHandler;
		this.addToCart = addToCart;
		this.catEntryId = catEntryId;
		this.qty = qty;
		this.sessionId = sessionId;
	}

	@Override
	public void run() {
		try {
			addToCart.FetchData(catEntryId, qty, sessionId, "", "12605", "Sears");
		} catch (ParserLibException e) {
			urlAddToCartFailed = true;
		}
		Message msg = mHandler.obtainMessage();
		mHandler.sendMessage(msg);
	}

	public void start() {
		new Thread(this).start();
	}
}
