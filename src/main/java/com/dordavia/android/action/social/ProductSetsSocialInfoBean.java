/*
 * Holds a list of ProductSocialInfoBean entries behind a plain getter and setter; the list
 * reference is stored and returned as given.
 */
package com.dordavia.android.action.social;

import java.util.*;

/**
 * Data of the ProductSetsSocialInfoBean responses and screens.
 */
public class ProductSetsSocialInfoBean {

	private ArrayList<ProductSocialInfoBean> productSocialArr;

	public ArrayList<ProductSocialInfoBean> getProductSocialArr() {
		return productSocialArr;
	}

	public void setProductSocialArr(ArrayList<ProductSocialInfoBean> productSocialArr) {
		this.productSocialArr = productSocialArr;
	}
}
