/*
 * One row of a category dropdown: category and subcategory names with an aggregate product count.
 */
package com.dordavia.android.common.action.searchAction;


/**
 * Data of the DropdownList responses and screens.
 */
public class DropdownList {

	/**
	 * The count stays a String; comparing counts needs parsing, since as text "9" sorts after
	 * "10".
	 */
	private String strProdCountAgg;
	private String strCategoryName;
	private String strSubCategoryName;

	public String getStrProdCountAgg() {
		return strProdCountAgg;
	}

	public void setStrProdCountAgg(String strProdCountAgg) {
		this.strProdCountAgg = strProdCountAgg;
	}

	public String getStrCategoryName() {
		return strCategoryName;
	}

	public void setStrCategoryName(String strCategoryName) {
		this.strCategoryName = strCategoryName;
	}

	public String getStrSubCategoryName() {
		return strSubCategoryName;
	}

	public void setStrSubCategoryName(String strSubCategoryName) {
		this.strSubCategoryName = strSubCategoryName;
	}
}
