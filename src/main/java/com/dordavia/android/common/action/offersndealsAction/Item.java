/*
 * One offer of a weekly ad category, as held in the items list of OffersAndDeals. It carries
 * names, part numbers, category, store, dates, prices and messages, all kept as the reply's text
 * except the featured flag. The fields are plain values with no checks, so any field the reply
 * lacks stays null.
 */
package com.dordavia.android.common.action.offersndealsAction;

/**
 * Data of the Item responses and screens.
 */
public class Item {

	/**
	 * The viewed category is kept apart from categoryId and categoryName below; each pair is set
	 * on its own, so the two can differ.
	 */
	private String viewedCategoryId;
	private String viewedCategoryName;
	/**
	 * The only boolean field; it stays false until setFeaturedItem sets it.
	 */
	private boolean featuredItem;
	private String title;
	private String categoryId;
	private String categoryName;
	private String storeUnitNumber;
	/**
	 * The three part numbers sit side by side, each with its own setter; none is derived from
	 * another.
	 */
	private String partNumber;
	private String mfgPartNumber;
	private String itemPartNumber;
	/**
	 * isVariant, isClearance and inStore are strings, not booleans, so a test must compare the
	 * exact text the reply used.
	 */
	private String isVariant;
	private String listingID;
	private String description;
	private String imageURL;
	/**
	 * Dates stay as the reply's text with no parsing, so any comparison of startDate and endDate
	 * needs a parse first.
	 */
	private String startDate;
	private String endDate;
	private String isClearance;
	private String inStore;
	/**
	 * Prices are text too: no rounding or arithmetic happens here, and a missing price is null
	 * rather than zero.
	 */
	private String regularPrice;
	private String finalPrice;
	/**
	 * lowPrice and highPrice form a range beside regularPrice and finalPrice; the bean does not
	 * check that low is at most high.
	 */
	private String lowPrice;
	private String highPrice;
	private String additionalDealInfo;
	private String priceQualifier;
	/**
	 * productUrl and imageURL are stored as given and are not checked as URLs.
	 */
	private String productUrl;
	private String productCatentryId;
	private String itemCatentryId;
	private String targetReachedMessage;
	private String actNowMessage;
	/**
	 * The item carries its own store name, set separately from the store named in the request.
	 */
	private String storeName;
	private String itemNameForList;
	private String offerValidTill;
	/**
	 * offerStatus, offerValidTill and finePrint are display text; nothing here ties the status to
	 * the dates.
	 */
	private String offerStatus;
	private String finePrint;

	public String getViewedCategoryId() {
		return viewedCategoryId;
	}

	public void setViewedCategoryId(String viewedCategoryId) {
		this.viewedCategoryId = viewedCategoryId;
	}

	public String getViewedCategoryName() {
		return viewedCategoryName;
	}

	public void setViewedCategoryName(String viewedCategoryName) {
		this.viewedCategoryName = viewedCategoryName;
	}

	public void setFeaturedItem(boolean featuredItem) {
		this.featuredItem = featuredItem;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getStoreUnitNumber() {
		return storeUnitNumber;
	}

	public void setStoreUnitNumber(String storeUnitNumber) {
		this.storeUnitNumber = storeUnitNumber;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public void setMfgPartNumber(String mfgPartNumber) {
		this.mfgPartNumber = mfgPartNumber;
	}

	public void setItemPartNumber(String itemPartNumber) {
		this.itemPartNumber = itemPartNumber;
	}

	public void setIsVariant(String isVariant) {
		this.isVariant = isVariant;
	}

	public String getListingID() {
		return listingID;
	}

	public void setListingID(String listingID) {
		this.listingID = listingID;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImageURL() {
		return imageURL;
	}

	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getIsClearance() {
		return isClearance;
	}

	public void setIsClearance(String isClearance) {
		this.isClearance = isClearance;
	}

	public String getInStore() {
		return inStore;
	}

	public void setInStore(String inStore) {
		this.inStore = inStore;
	}

	public String getRegularPrice() {
		return regularPrice;
	}

	public void setRegularPrice(String regularPrice) {
		this.regularPrice = regularPrice;
	}

	public String getFinalPrice() {
		return finalPrice;
	}

	public void setFinalPrice(String finalPrice) {
		this.finalPrice = finalPrice;
	}

	public String getLowPrice() {
		return lowPrice;
	}

	public void setLowPrice(String lowPrice) {
		this.lowPrice = lowPrice;
	}

	public String getHighPrice() {
		return highPrice;
	}

	public void setHighPrice(String highPrice) {
		this.highPrice = highPrice;
	}

	public String getAdditionalDealInfo() {
		return additionalDealInfo;
	}

	public void setAdditionalDealInfo(String additionalDealInfo) {
		this.additionalDealInfo = additionalDealInfo;
	}

	public String getPriceQualifier() {
		return priceQualifier;
	}

	public void setPriceQualifier(String priceQualifier) {
		this.priceQualifier = priceQualifier;
	}

	public String getProductUrl() {
		return productUrl;
	}

	public void setProductUrl(String productUrl) {
		this.productUrl = productUrl;
	}

	public void setProductCatentryId(String productCatentryId) {
		this.productCatentryId = productCatentryId;
	}

	public void setItemCatentryId(String itemCatentryId) {
		this.itemCatentryId = itemCatentryId;
	}

	public void setTargetReachedMessage(String targetReachedMessage) {
		this.targetReachedMessage = targetReachedMessage;
	}

	public void setActNowMessage(String actNowMessage) {
		this.actNowMessage = actNowMessage;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getItemNameForList() {
		return itemNameForList;
	}

	public void setItemNameForList(String itemNameForList) {
		this.itemNameForList = itemNameForList;
	}

	public void setOfferValidTill(String offerValidTill) {
		this.offerValidTill = offerValidTill;
	}

	public String getOfferStatus() {
		return offerStatus;
	}

	public void setOfferStatus(String offerStatus) {
		this.offerStatus = offerStatus;
	}

	public String getFinePrint() {
		return finePrint;
	}

	public void setFinePrint(String finePrint) {
		this.finePrint = finePrint;
	}
}
