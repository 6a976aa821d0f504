/*
 * Runs a cart quantity update on a new thread and reports the outcome through a Handler. run sends
 * the stored order, item, quantity and session key to UpdateData. It sets the static indicator to
 * true, or to false with the exception message in variablevalue, and then sends an empty message.
 * The handler must read those statics. Only the four-argument constructor sets mHandler.
 */
package com.dordavia.android.activity;

import android.os.Handler;
import android.os.Message;

import com.dordavia.android.BaseView;
import com.dordavia.android.SearsActivity;
import com.dordavia.android.common.action.cartAction.UpdateCart;
import com.dordavia.android.common.util.ParserLibException;

class UpdateCartThread implements Runnable
{
	private Handler mHandler;
/**
 * Static, so shared by all instances; the most recent run overwrites them.
 */
static Boolean indicator = null;
static String variablevalue = null;
	
	private  int orderId;
	private String orderItemId;
	private String quantity;
	private SearsActivity searsActivity;
	private BaseView view;
	
	UpdateCartThread(SearsActivity searsActivity, BaseView view) {
		this.view = view;
		this.searsActivity = searsActivity;
	}
	
	public UpdateCartThread(Handler mHandler,int orderId,String orderItemId,String quantity)
	{
		this.mHandler = mHandler;
	this.orderItemId = orderItemId;
	this.orderId = orderId;
	this.quantity = quantity;
	}

	public void run()
	{
		UpdateCart cartUpdate = new UpdateCart();
		try
		{
			  cartUpdate.UpdateData( orderId, orderItemId , quantity, BaseView.getSessionKey(), "12605", "Sears");
			  indicator = true;
		}
		catch (ParserLibException ex)
		{
			indicator = false;
			variablevalue=ex.getMessage();
		}
		Message msg = mHandler.obtainMessage();
		mHandler.sendMessage(msg);
	}

		public void start()
		{
			Thread t = new Thread(this);
			t.start();
		}
}
