/*
 * Looks up a product by its part number on a background thread and hands the outcome to
 * ViewPdtDetailsHandler. run sends a keyword search and keeps the returned container. It sets the
 * static isFailure or productFound flag, passes the product to the handler and posts an empty
 * message. The flags are shared statics that the handler reads and resets.
 */
package com.dordavia.android.views;

import android.os.Message;

import com.dordavia.android.common.action.productdetailsAction.ProductDetails;
import com.dordavia.android.common.action.searchAction.FetchKeywordSearchProd;
import com.dordavia.android.common.action.searchAction.SearchProdContainer;

import java.util.HashMap;

class ViewPdtDetailsThread implements Runnable {

	/**
	 * Created when this object is constructed, so the handler binds to the constructing thread;
	 * constructing on the UI thread makes its result handling run there.
	 */
	ViewPdtDetailsHandler handler = new ViewPdtDetailsHandler();

	private ProductDetails prodDetails;
	public static boolean productFound = false;
	public static boolean isFailure = false;
	/**
	 * Replaced on every run with the latest container.
	 */
	public static SearchProdContainer searchProdContainer = null;

	ViewPdtDetailsThread(ProductDetails productDetails) {

		this.prodDetails = productDetails;
	}

	public void run() {

		HashMap urlData = new HashMap();

		// The product's part number is used as the search keyword, with start and end both set to
		// 1.
		urlData.put("keyword", prodDetails.getPartNumber());
		urlData.put("start", 1);
		urlData.put("end", 1);
		urlData.put("store", "Sears");
		urlData.put("catalogId", "12605");
		urlData.put("authID", "YOUR_AUTH_ID");

		FetchKeywordSearchProd fetchSearchProd = new FetchKeywordSearchProd();
		fetchSearchProd.FetchSearchData(urlData);
		searchProdContainer = fetchSearchProd.getProductContainer();
		
		// A null container counts as a connection failure, and a count of 0 as not found. For
		// example, getProdCount() of 3 sets productFound to true.
		if (searchProdContainer != null) {
			if (searchProdContainer.getProdCount() == 0) {
				ViewPdtDetailsThread.productFound = false;
			} else
				ViewPdtDetailsThread.productFound = true;
		} else {

			ViewPdtDetailsThread.isFailure = true;
		}
		
		// Set before the message is sent, because the handler's success branch reads the part
		// number from it.
		handler.setProductDetails(prodDetails);
		Message msg = handler.obtainMessage();
		handler.sendMessage(msg);
	}

	public void start() {
		Thread thread = new Thread(this);
		thread.start();
	}
}
