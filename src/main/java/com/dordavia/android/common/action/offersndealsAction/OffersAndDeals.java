/*
 * Holds the parsed CategoryOffers reply that FetchOffersNDeals returns. It records the category
 * and store the reply covers, its Item list, the response code and message, the session key, the
 * GUID, the language id and the store id.
 */
package com.dordavia.android.common.action.offersndealsAction;

import java.util.*;

/**
 * Data of the OffersAndDeals responses and screens.
 */
public class OffersAndDeals {

	private String categoryName;
	private String categoryId;
	private String storeUnitNumber;
	/**
	 * There is no default list, so getItems returns null until setItems runs; callers need a null
	 * check before looping.
	 */
	private ArrayList<Item> items;
	/**
	 * Kept as text like the other response codes in this package, and passed on exactly as the
	 * reply had it.
	 */
	private String responseCode;
	private String responseMessage;
	private String langId;
	private String sessionKey;
	private String guid;
	private String storeId;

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

	public String getStoreUnitNumber() {
		return storeUnitNumber;
	}

	public void setStoreUnitNumber(String storeUnitNumber) {
		this.storeUnitNumber = storeUnitNumber;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes show up in this bean.
	 */
	public ArrayList<Item> getItems() {
		return items;
	}

	public void setItems(ArrayList<Item> items) {
		this.items = items;
	}

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getResponseMessage() {
		return responseMessage;
	}

	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}

	public String getLangId() {
		return langId;
	}

	public void setLangId(String langId) {
		this.langId = langId;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
}
