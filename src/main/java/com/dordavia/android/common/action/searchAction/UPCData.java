/*
 * Holds the strings that describe a product looked up by UPC code, such as its description, part
 * number and image URL. Values go in only through the setters, each of which stores the string
 * exactly as given, null included.
 */
package com.dordavia.android.common.action.searchAction;

/**
 * Data of the UPCData responses and screens.
 */
public class UPCData {

	private String upcDiv;
	private String upcItem;
	private String upcSku;
	private String kSN;
	private String upcDescription;
	private String upcPartNumber;
	private String upcImageUrl;

	public void setUpcDiv(String upcDiv) {
		this.upcDiv = upcDiv;
	}

	public void setUpcItem(String upcItem) {
		this.upcItem = upcItem;
	}

	public void setUpcSku(String upcSku) {
		this.upcSku = upcSku;
	}

	public void setKSN(String kSN) {
		this.kSN = kSN;
	}

	public void setUpcDescription(String upcDescription) {
		this.upcDescription = upcDescription;
	}

	public void setUpcPartNumber(String upcPartNumber) {
		this.upcPartNumber = upcPartNumber;
	}

	public void setUpcImageUrl(String upcImageUrl) {
		this.upcImageUrl = upcImageUrl;
	}
}
