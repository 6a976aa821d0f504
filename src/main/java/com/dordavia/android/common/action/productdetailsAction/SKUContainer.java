/*
 * Pairs an id with the variant values of one SKU.
 */
package com.dordavia.android.common.action.productdetailsAction;

import java.util.*;

/**
 * Data of the SKUContainer responses and screens.
 */
public class SKUContainer {

	private String pId;
	/**
	 * Raw list returned as stored, not copied: its elements are Objects the caller must cast, and
	 * edits to it show here.
	 */
	private ArrayList variantValueListInSku;

	public String getPId() {
		return pId;
	}

	public void setpId(String pId) {
		this.pId = pId;
	}

	public ArrayList getVariantValueListInSku() {
		return variantValueListInSku;
	}

	public void setVariantValueListInSku(ArrayList variantValueListInSku) {
		this.variantValueListInSku = variantValueListInSku;
	}
}
