/*
 * One vertical from the FetchVerticals reply, held as three plain strings that stay null when the
 * parser leaves them unset.
 */
package com.dordavia.android.common.action.browseAction;


/**
 * Data of the NavGroup responses and screens.
 */
public class NavGroup {

	private String browseLeftNavCatName;
	private String vertical;
	private String typeIndicator;

	public String getBrowseLeftNavCatName() {
		return browseLeftNavCatName;
	}

	public void setBrowseLeftNavCatName(String browseLeftNavCatName) {
		this.browseLeftNavCatName = browseLeftNavCatName;
	}

	public String getVertical() {
		return vertical;
	}

	public void setVertical(String vertical) {
		this.vertical = vertical;
	}

	public String getTypeIndicator() {
		return typeIndicator;
	}

	public void setTypeIndicator(String typeIndicator) {
		this.typeIndicator = typeIndicator;
	}
}
