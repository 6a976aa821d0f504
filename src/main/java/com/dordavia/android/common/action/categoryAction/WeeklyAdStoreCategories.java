/*
 * Holds a parsed weekly ad categories reply: the category list, the selected store, the response
 * status and the session values that came with it. Copies made by clone share their referenced
 * objects with the original.
 */
package com.dordavia.android.common.action.categoryAction;

import java.util.*;
import com.dordavia.android.common.action.storeAction.Store;

/**
 * Data of the WeeklyAdStoreCategories responses and screens.
 */
public class WeeklyAdStoreCategories implements Cloneable {

	private ArrayList<Category> categories;
	/**
	 * A reference to a Store, not a copy of it; see clone.
	 */
	private Store selectedStoreInformation;
	/**
	 * Text, not a number.
	 */
	private String responseCode;
	private String responseMessage;
	private String langId;
	private String sessionKey;
	private String guid;
	private String storeId;

	public ArrayList<Category> getCategories() {
		return categories;
	}

	public void setCategories(ArrayList<Category> categories) {
		this.categories = categories;
	}

	public Store getSelectedStoreInformation() {
		return selectedStoreInformation;
	}

	public void setSelectedStoreInformation(Store selectedStoreInformation) {
		this.selectedStoreInformation = selectedStoreInformation;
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

	/** Shallow copy: the copy shares the lists of this one. */
	@Override
	public Object clone() {
		// Object.clone copies each field, so the copy points to the same category list and the
		// same Store object. A change made through either object shows in both.
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			// Cannot happen, because the class implements Cloneable. Wrapping the exception in an
			// unchecked one keeps clone free of a checked exception.
			throw new IllegalStateException(e);
		}
	}
}
