/*
 * One product in a search result list: its strDivItemSku identifier, whether it is a vendor
 * product, its description, display price and image id.
 */
package com.dordavia.android.common.action.searchAction;


/**
 * Data of the SearchProduct responses and screens.
 */
public class SearchProduct {

	private String strDivItemSku;
	/**
	 * Defaults to false until set.
	 */
	private boolean vendorProduct;
	private String strDescription;
	/**
	 * The price is display text, not a number, so totals or sorting need it parsed first.
	 */
	private String strDisplayPrice;
	private String strImageId;

	public String getStrDivItemSku() {
		return strDivItemSku;
	}

	public void setStrDivItemSku(String strDivItemSku) {
		this.strDivItemSku = strDivItemSku;
	}

	public boolean getVendorProduct() {
		return vendorProduct;
	}

	public void setVendorProduct(boolean vendorProduct) {
		this.vendorProduct = vendorProduct;
	}

	public String getStrDescription() {
		return strDescription;
	}

	public void setStrDescription(String strDescription) {
		this.strDescription = strDescription;
	}

	public String getStrDisplayPrice() {
		return strDisplayPrice;
	}

	public void setStrDisplayPrice(String strDisplayPrice) {
		this.strDisplayPrice = strDisplayPrice;
	}

	public String getStrImageId() {
		return strImageId;
	}

	public void setStrImageId(String strImageId) {
		this.strImageId = strImageId;
	}
}
