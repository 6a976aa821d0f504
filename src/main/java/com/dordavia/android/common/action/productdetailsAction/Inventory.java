/*
 * Holds an item's stock figures, the quantity available and a quantity threshold, both kept as the
 * reply's text.
 */
package com.dordavia.android.common.action.productdetailsAction;


/**
 * Data of the Inventory responses and screens.
 */
public class Inventory {

	/**
	 * Any numeric use of either field needs a parse first; each is null when never set.
	 */
	private String strQuantityAvailable;
	private String strQuantityThreshold;

	public String getStrQuantityAvailable() {
		return strQuantityAvailable;
	}

	public void setStrQuantityAvailable(String strQuantityAvailable) {
		this.strQuantityAvailable = strQuantityAvailable;
	}

	public String getStrQuantityThreshold() {
		return strQuantityThreshold;
	}

	public void setStrQuantityThreshold(String strQuantityThreshold) {
		this.strQuantityThreshold = strQuantityThreshold;
	}
}
