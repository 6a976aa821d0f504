/*
 * Collects the inputs for one CategoryOffers request. FetchOffersNDeals sends eight of them: auth
 * id, store, catalog, campaign, category name, store unit, ZIP code and position index. It leaves
 * categoryId, sessionKey, listingId and categoryItemsCount on the object.
 */
package com.dordavia.android.common.action.offersndealsAction;


/**
 * Data of the OfferNDealsFilter responses and screens.
 */
public class OfferNDealsFilter {

	private String categoryName;
	/**
	 * Set per filter and sent as authID, whereas Login and Register send a fixed value.
	 */
	private String authId;
	private String storeName;
	private String catalogId;
	private String campaignId;
	/**
	 * Sent as given, whereas Register passes its ZIP code through Utility.encode.
	 */
	private String zipCode;
	private String categoryId;
	private String storeUnitNumber;
	/**
	 * An int, so it is 0 until set; FetchOffersNDeals sends it through String.valueOf, e.g. 20
	 * becomes "20".
	 */
	private int positionIndex;
	private String sessionKey;
	private String listingId;
	/**
	 * Also an int that defaults to 0, and it is not part of the request.
	 */
	private int categoryItemsCount;

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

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

	public String getCatalogId() {
		return catalogId;
	}

	public void setCatalogId(String catalogId) {
		this.catalogId = catalogId;
	}

	public String getCampaignId() {
		return campaignId;
	}

	public void setCampaignId(String campaignId) {
		this.campaignId = campaignId;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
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

	public int getPositionIndex() {
		return positionIndex;
	}

	public void setPositionIndex(int positionIndex) {
		this.positionIndex = positionIndex;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public String getListingId() {
		return listingId;
	}

	public void setListingId(String listingId) {
		this.listingId = listingId;
	}

	public int getCategoryItemsCount() {
		return categoryItemsCount;
	}

	public void setCategoryItemsCount(int categoryItemsCount) {
		this.categoryItemsCount = categoryItemsCount;
	}
}
