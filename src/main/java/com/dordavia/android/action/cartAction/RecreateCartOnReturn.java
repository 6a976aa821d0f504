/*
 * Rebuilds the cart by fetching the current items for the app's session and re-adding them all in
 * one guest add-to-cart call on a background ProductThread. Ids and quantities become two
 * comma-joined lists in matching order. A loading dialog is shown before the thread starts, and
 * ProdHandlerImpl dismisses it when the thread's message arrives. That handler then checks
 * ProductThread's static failure flag and the shared addToCartGuest response code. With no items,
 * the web-view-return flag is cleared directly and no thread starts.
 */
package com.dordavia.android.action.cartAction;

import android.os.Handler;
import android.os.Message;

import com.dordavia.android.BaseView;
import com.dordavia.android.SearsActivity;
import com.dordavia.android.Utility;
import com.dordavia.android.common.SearsAppException;
import com.dordavia.android.common.action.cartAction.CartProduct;
import com.dordavia.android.common.action.cartAction.FetchCartProduct;
import com.dordavia.android.common.action.productdetailsAction.AddToCartGuestDetails;
import com.dordavia.android.common.util.ParserLibException;

import java.util.ArrayList;
import java.util.Iterator;

public class RecreateCartOnReturn {
    private SearsActivity searsActivity = null;
    private FetchCartProduct cartProduct = null;
    private AddToCartGuestDetails addToCartGuest;

    public RecreateCartOnReturn(SearsActivity activity) {
        this.searsActivity = activity;

    }

    public void recreateCart() throws SearsAppException {
        Utility.Log("***Started Cart Recreation *********");
        System.out.println("The old Session key is " + BaseView.getSessionKey());
        addItemsToCart();
        Utility.Log("***Finished Cart Recreation *********");

    }

    private void addItemsToCart() throws SearsAppException {

        try {
            ArrayList<CartProduct> cartItems = getCurrentCartItems();
            
            if (cartItems != null) {
            	// The size check guarantees at least one separator in each buffer, so the trims
            	// below never run on an empty buffer.
            	if(cartItems.size() > 0) {
	                addToCartGuest = new AddToCartGuestDetails();
	                searsActivity.getLoadDialog().show();
	                
	                // The handler is created on the calling thread, so it binds to that thread's
	                // Looper, and handleMessage runs there rather than on the worker thread.
	                Handler mHandler = new ProdHandlerImpl();
	                StringBuffer catEntryId = new StringBuffer();
	                StringBuffer quantity = new StringBuffer();
	                Iterator<CartProduct> cartIterator = cartItems.iterator();
	                while (cartIterator.hasNext()) {
	                    CartProduct product = cartIterator.next();
	                    // Example: ids A and B with quantities 2 and 1 build "A,B," and "2,1,",
	                    // which become "A,B" and "2,1" after the trim.
	                    catEntryId.append(product.getCatEntryId());
	                    catEntryId.append(",");
	                    quantity.append(product.getQuantity());
	                    quantity.append(",");
	                }
	                // Drop the trailing separators
	                catEntryId.replace(catEntryId.length() - 1, catEntryId.length(), "");
	                quantity.replace(quantity.length() - 1, quantity.length(), "");
	                Utility.Log("The CatEntry Ids are " + catEntryId.toString());
	                Utility.Log("The Quantitys  are " + quantity.toString());
	                ProductThread thread = new ProductThread(mHandler, addToCartGuest, catEntryId.toString(), quantity.toString());
	                thread.start();
                } else {
                	BaseView.setWebViewReturn(false);
                }
            } else {
                BaseView.setWebViewReturn(false);
            }
        } catch (Exception exception) {
            // Any failure, whether from fetching the cart, showing the dialog or starting the
            // thread, is rethrown as SearsAppException with only the original message.
            Utility.Log("Exception in addItemsToCart " + exception);
            throw new SearsAppException(exception.getMessage());
        }
    }


    private ArrayList<CartProduct> getCurrentCartItems() throws SearsAppException, ParserLibException {
        cartProduct = new FetchCartProduct();
        // Fetches with the app's session key and two fixed arguments, then returns the parsed
        // list, which may be null or empty; the caller handles both cases.
        cartProduct.FetchCartData(searsActivity.getApp().getSessionKey(), "12605", "Sears");
        return cartProduct.getAlCartProduct();
    }

    class ProdHandlerImpl extends Handler {
        @Override
        public void handleMessage(Message msg) {
            searsActivity.getLoadDialog().dismiss();

            // The static flag is reset here so the next recreation starts clear. On failure the
            // error goes only to standard output, not to an alert.
            if (ProductThread.urlResultFailed) {
                System.out.println("Error in adding to cart. Please try again.");
                ProductThread.urlResultFailed = false;
            } else {
                // A response code of "1" is shown to the user as an error alert, and any other
                // code counts as success.
                if (addToCartGuest.getResponseCode().equals("1")) {
                    Utility.showAlert("Error in adding to cart. Please try again.", searsActivity);
                } else {
                    Utility.Log("Successfully added to cart");
                }
            }

        }
    }
}
