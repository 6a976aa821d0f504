/*
 * Runs the guest add-to-cart request on its own thread and adopts any session key the request
 * returns. It then signals the Handler with an empty message, whether the call succeeds or throws
 * ParserLibException. Failure travels only through the static urlResultFailed flag, which the
 * receiving handler reads and resets. The finally block clears BaseView's web-view-return flag
 * even when an unexpected exception escapes.
 */
package com.dordavia.android.action.cartAction;

import android.os.Handler;
import android.os.Message;

import com.dordavia.android.BaseView;
import com.dordavia.android.Utility;
import com.dordavia.android.common.action.productdetailsAction.AddToCartGuestDetails;
import com.dordavia.android.common.util.ParserLibException;

/**
 * Runs the guest add-to-cart call off the calling thread and posts an empty message to the handler
 * when it finishes.
 */
class ProductThread implements Runnable {

    private Handler mHandler;
    String qty;
    AddToCartGuestDetails addToCartGuest;
    String catEntryId;
    /**
     * Static, so every instance shares it, and it is set to true before the message is sent. The
     * handler therefore sees the failure when it runs.
     */
    public static boolean urlResultFailed=false;

    public ProductThread(Handler mhandler, AddToCartGuestDetails addToCartGuest, String catEntryId, String qty) {
        this.mHandler = mhandler;
        this.addToCartGuest = addToCartGuest;
        this.qty = qty;
        this.catEntryId = catEntryId;
    }

    @Override
    public void run() {
        try {
            addToCartGuest.FetchData(catEntryId, qty);
            Thread.sleep(500);
            String newSessionKey = addToCartGuest.getSessionKey();
            // A null key leaves the existing session key in place.
            if (newSessionKey != null) {
                BaseView.setSessionKey(newSessionKey);
                System.out.println("The new Session key is " + BaseView.getSessionKey());
            }
            
            BaseView.setWebViewReturn(false);
            Utility.Log("Setting the webview parameter to false");
            Message msg = mHandler.obtainMessage();
            mHandler.sendMessage(msg);
        } catch (ParserLibException e1) {
            urlResultFailed = true;
            mHandler.sendMessage(mHandler.obtainMessage());
        } catch (InterruptedException e1) {
            urlResultFailed = true;
            mHandler.sendMessage(mHandler.obtainMessage());
        } finally {
            BaseView.setWebViewReturn(false);
        }

    }

    /**
     * Each call starts a new thread that runs this same instance.
     */
    public void start() {
        Thread th = new Thread(this);
        th.start();
    }

}
