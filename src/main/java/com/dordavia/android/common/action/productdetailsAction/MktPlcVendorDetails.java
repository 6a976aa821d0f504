/*
 * Holds one marketplace seller's offer for a product: the seller's name, links and id, the item
 * name and price, and the catalog entry id. ProductDetails keeps two lists of these.
 */
package com.dordavia.android.common.action.productdetailsAction;


/**
 * Data of the MktPlcVendorDetails responses and screens.
 */
public class MktPlcVendorDetails {

	private String merchantName;
	private String sellerUrl;
	/**
	 * Stored as given and not checked as a URL.
	 */
	private String clickUrl;
	/**
	 * The only int field, so an unset id reads as 0 rather than null.
	 */
	private int sellerId;
	private String itemName;
	/**
	 * The price stays text, as in ProductDetails, with no parsing here.
	 */
	private String itemPrice;
	private String soldBy;
	private String catEntryId;

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getSellerUrl() {
		return sellerUrl;
	}

	public void setSellerUrl(String sellerUrl) {
		this.sellerUrl = sellerUrl;
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}

	public int getSellerId() {
		return sellerId;
	}

	public void setSellerId(int sellerId) {
		this.sellerId = sellerId;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getItemPrice() {
		return itemPrice;
	}

	public void setItemPrice(String itemPrice) {
		this.itemPrice = itemPrice;
	}

	public String getSoldBy() {
		return soldBy;
	}

	public void setSoldBy(String soldBy) {
		this.soldBy = soldBy;
	}

	public String getCatEntryId() {
		return catEntryId;
	}

	public void setCatEntryId(String catEntryId) {
		this.catEntryId = catEntryId;
	}
}
