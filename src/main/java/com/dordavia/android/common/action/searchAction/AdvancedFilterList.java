/*
 * One value of an advanced filter: its display label and how many results it covers.
 */
package com.dordavia.android.common.action.searchAction;


/**
 * Data of the AdvancedFilterList responses and screens.
 */
public class AdvancedFilterList {

	/**
	 * The count is text, so sorting or summing needs parsing first.
	 */
	private String strContentCount;
	private String strDisplayLabel;

	public String getStrContentCount() {
		return strContentCount;
	}

	public void setStrContentCount(String strContentCount) {
		this.strContentCount = strContentCount;
	}

	public String getStrDisplayLabel() {
		return strDisplayLabel;
	}

	public void setStrDisplayLabel(String strDisplayLabel) {
		this.strDisplayLabel = strDisplayLabel;
	}
}
