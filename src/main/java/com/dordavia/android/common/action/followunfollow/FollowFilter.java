package com.dordavia.android.common.action.followunfollow;

import com.dordavia.android.common.util.BeanLegibler;

/**
 * The class represents query parameters to be passed while making a request to
 * service layer.
 */
public class FollowFilter extends BeanLegibler {

	/**
	 * Each value is copied as-is into the request map, and null fields are put into it with null
	 * values. The store value also goes to the response parser.
	 */
	private String store;
	private String catalogId;
	/**
	 * The fields from productPartNumber to emailID are sent only on follow, except itemPartNumber.
	 * An un-follow identifies the item by itemPartNumber alone.
	 */
	private String productPartNumber;
	private String variant;
	private String productCatentryId;
	private String itemCatentryId;
	private String itemPartNumber;
	/**
	 * Prices and alert settings are held as text and are not checked as numbers or flags here.
	 */
	private String currentPrice;
	private String itemType;
	private String itemTitle;
	private String imageURL;
	private String buyPrice;
	private String alertWeekly;
	private String alertPriceDrop;
	private String alertBasePrice;
	private String emailID;
	/**
	 * The session key and auth ID are sent with every request but removed from the logged copy of
	 * the parameters.
	 */
	private String sessionKey;
	private String appID;
	private String authID;

	/**
	 * Decides both the endpoint and which fields are sent. It defaults to false, so a filter left
	 * unset becomes an un-follow request.
	 */
	private boolean isFollow;

	/**
	 * @return the store
	 */
	public String getStore() {
		return store;
	}

	/**
	 * @param store
	 *            the store to set
	 */
	public void setStore(String store) {
		this.store = store;
	}

	/**
	 * @return the catalogId
	 */
	public String getCatalogId() {
		return catalogId;
	}

	/**
	 * @param catalogId
	 *            the catalogId to set
	 */
	public void setCatalogId(String catalogId) {
		this.catalogId = catalogId;
	}

	/**
	 * @return the productPartNumber
	 */
	public String getProductPartNumber() {
		return productPartNumber;
	}

	/**
	 * @param productPartNumber
	 *            the productPartNumber to set
	 */
	public void setProductPartNumber(String productPartNumber) {
		this.productPartNumber = productPartNumber;
	}

	/**
	 * @return the variant
	 */
	public String getVariant() {
		return variant;
	}

	/**
	 * @param variant
	 *            the variant to set
	 */
	public void setVariant(String variant) {
		this.variant = variant;
	}

	/**
	 * @return the productCatentryId
	 */
	public String getProductCatentryId() {
		return productCatentryId;
	}

	/**
	 * @param productCatentryId
	 *            the productCatentryId to set
	 */
	public void setProductCatentryId(String productCatentryId) {
		this.productCatentryId = productCatentryId;
	}

	/**
	 * @return the itemCatentryId
	 */
	public String getItemCatentryId() {
		return itemCatentryId;
	}

	/**
	 * @param itemCatentryId
	 *            the itemCatentryId to set
	 */
	public void setItemCatentryId(String itemCatentryId) {
		this.itemCatentryId = itemCatentryId;
	}

	/**
	 * @return the itemPartNumber
	 */
	public String getItemPartNumber() {
		return itemPartNumber;
	}

	/**
	 * @param itemPartNumber
	 *            the itemPartNumber to set
	 */
	public void setItemPartNumber(String itemPartNumber) {
		this.itemPartNumber = itemPartNumber;
	}

	/**
	 * @return the currentPrice
	 */
	public String getCurrentPrice() {
		return currentPrice;
	}

	/**
	 * @param currentPrice
	 *            the currentPrice to set
	 */
	public void setCurrentPrice(String currentPrice) {
		this.currentPrice = currentPrice;
	}

	/**
	 * @return the itemType
	 */
	public String getItemType() {
		return itemType;
	}

	/**
	 * @param itemType
	 *            the itemType to set
	 */
	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

	/**
	 * @return the itemTitle
	 */
	public String getItemTitle() {
		return itemTitle;
	}

	/**
	 * @param itemTitle
	 *            the itemTitle to set
	 */
	public void setItemTitle(String itemTitle) {
		this.itemTitle = itemTitle;
	}

	/**
	 * @return the imageURL
	 */
	public String getImageURL() {
		return imageURL;
	}

	/**
	 * @param imageURL
	 *            the imageURL to set
	 */
	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}

	/**
	 * @return the buyPrice
	 */
	public String getBuyPrice() {
		return buyPrice;
	}

	/**
	 * @param buyPrice
	 *            the buyPrice to set
	 */
	public void setBuyPrice(String buyPrice) {
		this.buyPrice = buyPrice;
	}

	/**
	 * @return the alertWeekly
	 */
	public String getAlertWeekly() {
		return alertWeekly;
	}

	/**
	 * @param alertWeekly
	 *            the alertWeekly to set
	 */
	public void setAlertWeekly(String alertWeekly) {
		this.alertWeekly = alertWeekly;
	}

	/**
	 * @return the alertPriceDrop
	 */
	public String getAlertPriceDrop() {
		return alertPriceDrop;
	}

	/**
	 * @param alertPriceDrop
	 *            the alertPriceDrop to set
	 */
	public void setAlertPriceDrop(String alertPriceDrop) {
		this.alertPriceDrop = alertPriceDrop;
	}

	/**
	 * @return the alertBasePrice
	 */
	public String getAlertBasePrice() {
		return alertBasePrice;
	}

	/**
	 * @param alertBasePrice
	 *            the alertBasePrice to set
	 */
	public void setAlertBasePrice(String alertBasePrice) {
		this.alertBasePrice = alertBasePrice;
	}

	/**
	 * @return the emailID
	 */
	public String getEmailID() {
		return emailID;
	}

	/**
	 * @param emailID
	 *            the emailID to set
	 */
	public void setEmailID(String emailID) {
		this.emailID = emailID;
	}

	/**
	 * @return the sessionKey
	 */
	public String getSessionKey() {
		return sessionKey;
	}

	/**
	 * @param sessionKey
	 *            the sessionKey to set
	 */
	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	/**
	 * @return the appID
	 */
	public String getAppID() {
		return appID;
	}

	/**
	 * @param appID
	 *            the appID to set
	 */
	public void setAppID(String appID) {
		this.appID = appID;
	}

	/**
	 * @return the authID
	 */
	public String getAuthID() {
		return authID;
	}

	/**
	 * @param authID
	 *            the authID to set
	 */
	public void setAuthID(String authID) {
		this.authID = authID;
	}

	/**
	 * @return the isFollow
	 */
	public boolean isFollow() {
		return isFollow;
	}

	/**
	 * @param isFollow
	 *            the isFollow to set
	 */
	public void setFollow(boolean isFollow) {
		this.isFollow = isFollow;
	}

}
