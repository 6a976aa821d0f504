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

	public String getUpcDiv() {
		return upcDiv;
	}

	public void setUpcDiv(String upcDiv) {
		this.upcDiv = upcDiv;
	}

	public String getUpcItem() {
		return upcItem;
	}

	public void setUpcItem(String upcItem) {
		this.upcItem = upcItem;
	}

	public String getUpcSku() {
		return upcSku;
	}

	public void setUpcSku(String upcSku) {
		this.upcSku = upcSku;
	}

	public String getKSN() {
		return kSN;
	}

	public void setKSN(String kSN) {
		this.kSN = kSN;
	}

	public String getUpcDescription() {
		return upcDescription;
	}

	public void setUpcDescription(String upcDescription) {
		this.upcDescription = upcDescription;
	}

	public String getUpcPartNumber() {
		return upcPartNumber;
	}

	public void setUpcPartNumber(String upcPartNumber) {
		this.upcPartNumber = upcPartNumber;
	}

	public String getUpcImageUrl() {
		return upcImageUrl;
	}

	public void setUpcImageUrl(String upcImageUrl) {
		this.upcImageUrl = upcImageUrl;
	}
}
