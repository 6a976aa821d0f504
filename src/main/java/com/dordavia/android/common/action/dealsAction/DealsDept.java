package com.dordavia.android.common.action.dealsAction;

/**
 * @about The Class DealsDept. This Class have setter an getter for property for
 *        Department.
 */

public class DealsDept {

	/**
	 * Sent as the cattreeid request parameter when this department is selected for a listings
	 * fetch.
	 */
	private String strValue = null;
	
	/**
	 * Compared with "Featured Items" and "Most Popular Items" to choose the listings request, so
	 * it must be non-null on any department passed in.
	 */
	private String strCategoryName = null;
	
	/**
	 * Kept as text and sent unchanged as listingcount.
	 */
	private String strCount = null;
	
	/**
	 * Get Department value.
	 *
	 * @return the String Value
	 */
	public String getStrValue() {
		return strValue;
	}

	/**
	 * Set Department value.
	 *
	 * @param strValue
	 *            the new Value
	 */
	public void setStrValue(String strValue) {
		this.strValue = strValue;
	}

	/**
	 * Get Department name.
	 *
	 * @return the Category name
	 */
	public String getStrCategoryName() {
		return strCategoryName;
	}

	/**
	 * Set Department name
	 *
	 * @param strCategoryname
	 *            the new category name
	 */
	public void setStrCategoryName(String strCategoryname) {
		this.strCategoryName = strCategoryname;
	}
	
	/**
	 * Get Department product count.
	 *
	 * @return the count
	 */
	public String getStrCount() {
		return strCount;
	}

	/**
	 * Set Department product count
	 *
	 * @param strCount
	 *            the new product count
	 */
	public void setStrCount(String strCount) {
		this.strCount = strCount;
	}	
}
