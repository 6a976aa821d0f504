/*
 * Applies a coupon code to an order on a background thread, then posts an empty message to a
 * Handler. The outcome goes into the static indicator and variablevalue fields, which the receiver
 * reads once the message arrives. Because those fields are static, every instance shares them and
 * they hold only the latest run.
 */
package com.dordavia.android.activity;

import android.os.Handler;
import android.os.Message;

import com.dordavia.android.BaseView;
import com.dordavia.android.SearsActivity;
import com.dordavia.android.common.action.cartAction.CouponCodeAction;
import com.dordavia.android.common.util.ParserLibException;

class CouponCodeThread implements Runnable {
    private BaseView view;
    private SearsActivity searsActivity;
    static String variablevalue;
    /**
     * Three states: null before any run, true when the apply call returned, false when it threw.
     */
    static Boolean indicator = null;
    
    private String couponCode;
    private int orderId;
    private Handler mHandler;
    CouponCodeAction cartCouponCode;

    CouponCodeThread(SearsActivity searsActivity,BaseView view) {
        this.view = view;
        this.searsActivity = searsActivity;
    }

    public CouponCodeThread(Handler mHandler, String couponCode,
			int orderId, CouponCodeAction cartCouponCode) {
    	this.mHandler = mHandler;
    	this.couponCode = couponCode;
    	this.orderId = orderId;
    	this.cartCouponCode = cartCouponCode;
	}

    public void run() {
    	try {    		
    		cartCouponCode.ApplyCouponCode(orderId, couponCode, BaseView.getSessionKey(), 
    				"12605", "Sears", BaseView.isLogin); 
    		indicator= true;
    	} catch (ParserLibException e) {
    		indicator = false;
    		variablevalue = e.getMessage();    		
    	}
    	// The message carries no data and is sent whether or not the apply succeeded.
    	Message msg = mHandler.obtainMessage();
        mHandler.sendMessage(msg);
    }

    public void start() {
        Thread t = new Thread(this);
        t.start();
    }
}
