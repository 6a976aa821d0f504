/*
 * Holds one product's detail reply: names, descriptions, prices and images, marketplace and seller
 * fields, and lists of vendor offers, extra images, arrival methods, variants and SKUs. Every
 * field is a plain value with no default, so lists and strings stay null until a setter runs.
 */
package com.dordavia.android.common.action.productdetailsAction;

import java.util.*;

/**
 * Data of the ProductDetails responses and screens.
 */
public class ProductDetails {

	/**
	 * sold and soldby are separate fields with separate setters; neither is derived from the
	 * other.
	 */
	private String sold;
	/**
	 * status and sellerId are the only ints, so they read 0 when never set; the rest are strings
	 * or lists.
	 */
	private int status;
	private String partNumber;
	private String descriptionName;
	private String brandName;
	/**
	 * instock is text, not a boolean, so a stock test has to compare strings.
	 */
	private String instock;
	private String variant;
	/**
	 * Prices are text: regularPrice, salePrice, mktProdPrice and price are kept apart, and none is
	 * computed from another here.
	 */
	private String regularPrice;
	private String shortDescription;
	private String longDescription;
	private String salePrice;
	private String mainImageUrl;
	private String automotive;
	private String energyGuideURL;
	private String energyStarURL;
	/**
	 * The marketplace indicator is text as well; the marketplace fields below are filled
	 * independently of it.
	 */
	private String marketPlaceInd;
	private String vendorId;
	private String merchantBrandName;
	private String mktImageUrl;
	private String mktProdPrice;
	/**
	 * These four seller fields mirror those of MktPlcVendorDetails at product level, alongside the
	 * two vendor lists.
	 */
	private String merchantName;
	private String sellerUrl;
	private String clickUrl;
	private int sellerId;
	/**
	 * A raw ArrayList, so element types are not checked at compile time.
	 */
	private ArrayList arrivalMethods;
	/**
	 * The two vendor lists are kept apart, each holding MktPlcVendorDetails, and each is null
	 * until set.
	 */
	private ArrayList<MktPlcVendorDetails> alCPCVendorDetails;
	private ArrayList<MktPlcVendorDetails> alFBMVendorDetails;
	/**
	 * Extra image URLs beside mainImageUrl, simpleImageUrl and mktImageUrl; the field is null when
	 * never set, not an empty list.
	 */
	private ArrayList<String> additionalImageUrls;
	/**
	 * catEntryId and itemName are kept apart from partNumber and descriptionName; each is set on
	 * its own.
	 */
	private String catEntryId;
	private String itemName;
	private String simpleImageUrl;
	private String soldby;
	private String price;
	/**
	 * variantList and skuList are raw lists too, so their getters return unchecked elements that
	 * callers must cast.
	 */
	private ArrayList variantList;
	private ArrayList skuList;

	public String getSold() {
		return sold;
	}

	public void setSold(String sold) {
		this.sold = sold;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getDescriptionName() {
		return descriptionName;
	}

	public void setDescriptionName(String descriptionName) {
		this.descriptionName = descriptionName;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public void setInstock(String instock) {
		this.instock = instock;
	}

	public String getVariant() {
		return variant;
	}

	public void setVariant(String variant) {
		this.variant = variant;
	}

	public String getRegularPrice() {
		return regularPrice;
	}

	public void setRegularPrice(String regularPrice) {
		this.regularPrice = regularPrice;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	public String getLongDescription() {
		return longDescription;
	}

	public void setLongDescription(String longDescription) {
		this.longDescription = longDescription;
	}

	public String getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	public String getMainImageUrl() {
		return mainImageUrl;
	}

	public void setMainImageUrl(String mainImageUrl) {
		this.mainImageUrl = mainImageUrl;
	}

	public String getAutomotive() {
		return automotive;
	}

	public void setAutomotive(String automotive) {
		this.automotive = automotive;
	}

	public String getEnergyGuideURL() {
		return energyGuideURL;
	}

	public void setEnergyGuideURL(String energyGuideURL) {
		this.energyGuideURL = energyGuideURL;
	}

	public String getEnergyStarURL() {
		return energyStarURL;
	}

	public void setEnergyStarURL(String energyStarURL) {
		this.energyStarURL = energyStarURL;
	}

	public String getMarketPlaceInd() {
		return marketPlaceInd;
	}

	public void setMarketPlaceInd(String marketPlaceInd) {
		this.marketPlaceInd = marketPlaceInd;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public void setMerchantBrandName(String merchantBrandName) {
		this.merchantBrandName = merchantBrandName;
	}

	public String getMktImageUrl() {
		return mktImageUrl;
	}

	public void setMktImageUrl(String mktImageUrl) {
		this.mktImageUrl = mktImageUrl;
	}

	public String getMktProdPrice() {
		return mktProdPrice;
	}

	public void setMktProdPrice(String mktProdPrice) {
		this.mktProdPrice = mktProdPrice;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public void setSellerUrl(String sellerUrl) {
		this.sellerUrl = sellerUrl;
	}

	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}

	public void setSellerId(int sellerId) {
		this.sellerId = sellerId;
	}

	public void setArrivalMethods(ArrayList arrivalMethods) {
		this.arrivalMethods = arrivalMethods;
	}

	public ArrayList<MktPlcVendorDetails> getAlCPCVendorDetails() {
		return alCPCVendorDetails;
	}

	public void setAlCPCVendorDetails(ArrayList<MktPlcVendorDetails> alCPCVendorDetails) {
		this.alCPCVendorDetails = alCPCVendorDetails;
	}

	public ArrayList<MktPlcVendorDetails> getAlFBMVendorDetails() {
		return alFBMVendorDetails;
	}

	public void setAlFBMVendorDetails(ArrayList<MktPlcVendorDetails> alFBMVendorDetails) {
		this.alFBMVendorDetails = alFBMVendorDetails;
	}

	public void setAdditionalImageUrls(ArrayList<String> additionalImageUrls) {
		this.additionalImageUrls = additionalImageUrls;
	}

	public String getCatEntryId() {
		return catEntryId;
	}

	public void setCatEntryId(String catEntryId) {
		this.catEntryId = catEntryId;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public void setSimpleImageUrl(String simpleImageUrl) {
		this.simpleImageUrl = simpleImageUrl;
	}

	public String getSoldby() {
		return soldby;
	}

	public void setSoldby(String soldby) {
		this.soldby = soldby;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * Returns the stored list, not a copy, so changes a caller makes show up in this bean.
	 */
	public ArrayList getVariantList() {
		return variantList;
	}

	public void setVariantList(ArrayList variantList) {
		this.variantList = variantList;
	}

	public ArrayList getSkuList() {
		return skuList;
	}

	public void setSkuList(ArrayList skuList) {
		this.skuList = skuList;
	}
}
