/*
 * Carries the inputs of FetchWeeklyAdCategories. Every field is sent in the request, and the store
 * name is also handed to the parser.
 */
package com.dordavia.android.common.action.categoryAction;


/**
 * Data of the CategoryFilter responses and screens.
 */
public class CategoryFilter {

	/**
	 * Sent as given; FetchWeeklyAdCategories does not URL-encode it.
	 */
	private String zipCode;
	private String storeUnitNumber;
	private String storeName;
	private String authId;
	private String catalogId;
	/**
	 * Sent as "Y" when true and "N" when false. It defaults to false, so an unset filter sends
	 * loggedIn=N.
	 */
	private boolean loggedIn;

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getStoreUnitNumber() {
		return storeUnitNumber;
	}

	public void setStoreUnitNumber(String storeUnitNumber) {
		this.storeUnitNumber = storeUnitNumber;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getAuthId() {
		return authId;
	}

	public void setAuthId(String authId) {
		this.authId = authId;
	}

	public String getCatalogId() {
		return catalogId;
	}

	public void setCatalogId(String catalogId) {
		this.catalogId = catalogId;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}
}
