/*
 * Wraps the ProductDetails list saved for later; getter and setter pass the same list reference,
 * so no copy is made.
 */
package com.dordavia.android.common.action.productdetailsAction;

import java.util.*;

/**
 * Data of the SaveForLaterContainer responses and screens.
 */
public class SaveForLaterContainer {

	private ArrayList<ProductDetails> productDetails;

	public ArrayList<ProductDetails> getProductDetails() {
		return productDetails;
	}

	public void setProductDetails(ArrayList<ProductDetails> productDetails) {
		this.productDetails = productDetails;
	}
}
