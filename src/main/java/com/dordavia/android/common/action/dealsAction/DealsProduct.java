package com.dordavia.android.common.action.dealsAction;

/**
 * @about The Class DealsProduct. This Class have setter an getter for property
 *        for Product Details.
 */

public class DealsProduct {

	/**
	 * All values are stored as the received text. Nothing here parses, trims or validates them,
	 * and an unset field reads as null.
	 */
	private String strTitle = null;
	private String strImgURL = null;
	/**
	 * This field has no initializer, which for a field gives the same null as the explicit ones.
	 */
	private String strAvailableOnline;
	/**
	 * The three price fields are set independently. Nothing here keeps them consistent with each
	 * other or checks that they are numeric.
	 */
	private String strPrice = null;
	private String strOriginalPrice = null;
	private String strFinalPrice = null;
	private String strPartNum = null;
	private String strBrandName = null;

	/**
	 * The dates are plain text. No date parsing or ordering check between the end and post-start
	 * dates is made here.
	 */
	private String strPromotionenddate;
	private String strPromotionpoststartdate;
	private String strAdditionaldealinfo;
	private String strFineprint;
	/**
	 * The price qualifier is stored separately from the prices and is not applied to them here.
	 */
	private String strPricequalifier;

	/**
	 * Get Product title.
	 * 
	 * @return the title
	 */
	public String getStrTitle() {
		return strTitle;
	}

	/**
	 * Set Product title.
	 * 
	 * @param strTitle
	 *            the new product tittle
	 */
	public void setStrTitle(String strTitle) {
		this.strTitle = strTitle;
	}

	/**
	 * Get product image url.
	 * 
	 * @return the image url
	 */
	public String getStrImgURL() {
		return strImgURL;
	}

	/**
	 * Set image URL.
	 * 
	 * @param strImgURL
	 *            the new image url
	 */
	public void setStrImgURL(String strImgURL) {
		this.strImgURL = strImgURL;
	}

	/**
	 * Get product price.
	 * 
	 * @return the price
	 */
	public String getStrPrice() {
		return strPrice;
	}

	/**
	 * Set product price.
	 * 
	 * @param strPrice
	 *            the new product price
	 */
	public void setStrPrice(String strPrice) {
		this.strPrice = strPrice;
	}

	/**
	 * Get product final price.
	 * 
	 * @return the final price
	 */
	public String getStrFinalPrice() {
		return strFinalPrice;
	}

	/**
	 * Set final price.
	 * 
	 * @param strFinalPrice
	 *            the new final price
	 */
	public void setStrFinalPrice(String strFinalPrice) {
		this.strFinalPrice = strFinalPrice;
	}

	/**
	 * Get product part number.
	 * 
	 * @return the part number
	 */
	public String getStrPartNum() {
		return strPartNum;
	}

	/**
	 * Set product part number.
	 * 
	 * @param strPartNum
	 *            the new part number
	 */
	public void setStrPartNum(String strPartNum) {
		this.strPartNum = strPartNum;
	}

	/**
	 * Get product barnd name.
	 * 
	 * @return the barnd name
	 */
	public String getStrBrandName() {
		return strBrandName;
	}

	/**
	 * Set product brand name.
	 * 
	 * @param strBrandName
	 *            the new brand name
	 */
	public void setStrBrandName(String strBrandName) {
		this.strBrandName = strBrandName;
	}

	/**
	 * Set available online
	 * 
	 * @param strAvailableOnline
	 */
	public void setStrAvailableOnline(String strAvailableOnline) {
		this.strAvailableOnline = strAvailableOnline;
	}

	/**
	 * Get available online
	 * 
	 * @return strAvailableOnline
	 */
	public String getStrAvailableOnline() {
		return strAvailableOnline;
	}

	/**
	 * Set Original price
	 * 
	 * @param strOriginalPrice
	 */
	public void setStrOriginalPrice(String strOriginalPrice) {
		this.strOriginalPrice = strOriginalPrice;
	}

	/*
	 * Get Original price
	 * 
	 * @return strOriginalPrice
	 */
	public String getStrOriginalPrice() {
		return strOriginalPrice;
	}

	/**
	 * Set Product pomotion end data
	 * 
	 * @param strPromotionenddate
	 */
	public void setStrpromotionenddate(String strPromotionenddate) {
		this.strPromotionenddate = strPromotionenddate;
	}

	/**
	 * Get Product pomotion end data
	 * 
	 * @return strPromotionenddate
	 */
	public String getStrpromotionenddate() {
		return strPromotionenddate;
	}

	/**
	 * Set promotion poststartdate
	 * 
	 * @param strPromotionpoststartdate
	 */
	public void setStrpromotionpoststartdate(String strPromotionpoststartdate) {
		this.strPromotionpoststartdate = strPromotionpoststartdate;
	}

	/**
	 * Get promotion poststartdate
	 * 
	 * @return strPromotionpoststartdate
	 */
	public String getStrpromotionpoststartdate() {
		return strPromotionpoststartdate;
	}

	/**
	 * Set Additional deal info
	 * 
	 * @param strAdditionaldealinfo
	 */
	public void setStrAdditionaldealinfo(String strAdditionaldealinfo) {
		this.strAdditionaldealinfo = strAdditionaldealinfo;
	}

	/**
	 * Get Additional deal info
	 * 
	 * @return strAdditionaldealinfo
	 */
	public String getStrAdditionaldealinfo() {
		return strAdditionaldealinfo;
	}

	/**
	 * Set Fine print
	 * 
	 * @param strFineprint
	 */
	public void setStrFineprint(String strFineprint) {
		this.strFineprint = strFineprint;
	}

	/**
	 * Get Fine print
	 * 
	 * @return strFineprint
	 */
	public String getStrFineprint() {
		return strFineprint;
	}

	/**
	 * Set Price qualifier
	 * 
	 * @param strPricequalifier
	 */
	public void setStrPricequalifier(String strPricequalifier) {
		this.strPricequalifier = strPricequalifier;
	}

	/**
	 * Get Price qualifier
	 * 
	 * @return strPricequalifier
	 */
	public String getStrPricequalifier() {
		return strPricequalifier;
	}
}
