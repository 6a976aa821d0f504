/*
 * One smart product offered for a ZIP code, held as plain strings with no defaults.
 */
package com.dordavia.android.common.action.homeAction;


/**
 * Data of the SmartProduct responses and screens.
 */
public class SmartProduct {

	private String strDescription;
	private String strDivItemSku;
	/**
	 * The price is text; parse it before doing arithmetic.
	 */
	private String strPrice;

	public String getStrDescription() {
		return strDescription;
	}

	public void setStrDescription(String strDescription) {
		this.strDescription = strDescription;
	}

	public String getStrDivItemSku() {
		return strDivItemSku;
	}

	public void setStrDivItemSku(String strDivItemSku) {
		this.strDivItemSku = strDivItemSku;
	}

	public String getStrPrice() {
		return strPrice;
	}

	public void setStrPrice(String strPrice) {
		this.strPrice = strPrice;
	}
}
