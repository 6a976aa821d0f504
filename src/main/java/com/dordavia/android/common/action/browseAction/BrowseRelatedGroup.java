/*
 * One entry in a BrowseGroup's related list. It holds the text values of a browse link as plain
 * strings and does not check or convert any of them.
 */
package com.dordavia.android.common.action.browseAction;


/**
 * Data of the BrowseRelatedGroup responses and screens.
 */
public class BrowseRelatedGroup {

	/**
	 * Every field is a String with no default, so a field the parser never filled returns null
	 * from its getter.
	 */
	private String strName;
	/**
	 * The count is text, not a number; callers must parse it before they compare or add counts.
	 */
	private String strAggCount;
	private String strTypeIndicator;
	private String strCategory;
	private String strVerticalName;
	private String strSubCategory;
	private String strFilterValue;
	private String strFilterAttribute;
	/**
	 * Stored as given; nothing here checks that it is a well-formed URL.
	 */
	private String strUrl;

	public String getStrName() {
		return strName;
	}

	public void setStrName(String strName) {
		this.strName = strName;
	}

	public String getStrAggCount() {
		return strAggCount;
	}

	public void setStrAggCount(String strAggCount) {
		this.strAggCount = strAggCount;
	}

	public String getStrTypeIndicator() {
		return strTypeIndicator;
	}

	public void setStrTypeIndicator(String strTypeIndicator) {
		this.strTypeIndicator = strTypeIndicator;
	}

	public String getStrCategory() {
		return strCategory;
	}

	public void setStrCategory(String strCategory) {
		this.strCategory = strCategory;
	}

	public String getStrVerticalName() {
		return strVerticalName;
	}

	public void setStrVerticalName(String strVerticalName) {
		this.strVerticalName = strVerticalName;
	}

	public String getStrSubCategory() {
		return strSubCategory;
	}

	public void setStrSubCategory(String strSubCategory) {
		this.strSubCategory = strSubCategory;
	}

	public String getStrFilterValue() {
		return strFilterValue;
	}

	public void setStrFilterValue(String strFilterValue) {
		this.strFilterValue = strFilterValue;
	}

	public String getStrFilterAttribute() {
		return strFilterAttribute;
	}

	public void setStrFilterAttribute(String strFilterAttribute) {
		this.strFilterAttribute = strFilterAttribute;
	}

	public String getStrUrl() {
		return strUrl;
	}

	public void setStrUrl(String strUrl) {
		this.strUrl = strUrl;
	}
}
