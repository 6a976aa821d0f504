/*
 * Carries the request values for MaintainListAction.maintainWeeklyList. The auth id, store name,
 * app id and session key are sent on every call, and the store name is also handed to the parser.
 * The operation flag decides which of the other fields are read, so fields that belong to another
 * operation can stay unset.
 */
package com.dordavia.android.common.action.addtolist;


/**
 * Data of the AddToListFilter responses and screens.
 */
public class AddToListFilter {

	private String authId;
	private String storeName;
	private String appId;
	private String sessionKey;
	/**
	 * "I" adds and "D" deletes. Any other value, null included, retrieves the list; a null flag is
	 * also left out of the query.
	 */
	private String operationFlag;
	/**
	 * Read only for "D", together with itemNames, which is URL-encoded before sending.
	 */
	private String guid;
	private String itemNames;
	/**
	 * The listing id through the category id are read only for "I". Of these, only the category
	 * name is URL-encoded.
	 */
	private String listingId;
	private String storeUnitNumber;
	private String isClearance;
	private String categoryName;
	private String categoryId;

	public String getAuthId() {
		return authId;
	}

	public void setAuthId(String authId) {
		this.authId = authId;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public String getOperationFlag() {
		return operationFlag;
	}

	public void setOperationFlag(String operationFlag) {
		this.operationFlag = operationFlag;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getItemNames() {
		return itemNames;
	}

	public void setItemNames(String itemNames) {
		this.itemNames = itemNames;
	}

	public String getListingId() {
		return listingId;
	}

	public void setListingId(String listingId) {
		this.listingId = listingId;
	}

	public String getStoreUnitNumber() {
		return storeUnitNumber;
	}

	public void setStoreUnitNumber(String storeUnitNumber) {
		this.storeUnitNumber = storeUnitNumber;
	}

	public String getIsClearance() {
		return isClearance;
	}

	public void setIsClearance(String isClearance) {
		this.isClearance = isClearance;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
}
