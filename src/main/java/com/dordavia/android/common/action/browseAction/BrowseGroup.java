/*
 * Holds one browse group: its display name, its type and the related entries listed under it.
 * FetchBrowseProd gets a list of these from BrowseJsonParser.
 */
package com.dordavia.android.common.action.browseAction;

import java.util.*;

/**
 * Data of the BrowseGroup responses and screens.
 */
public class BrowseGroup {

	private String displayName;
	private String grouptype;
	private ArrayList<BrowseRelatedGroup> alBrowseRelatedGroup;
	/**
	 * Static, so every instance and every caller shares one value, and it lasts until it is set
	 * again.
	 */
	private static String prevCategoryName;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getGrouptype() {
		return grouptype;
	}

	public void setGrouptype(String grouptype) {
		this.grouptype = grouptype;
	}

	public ArrayList<BrowseRelatedGroup> getAlBrowseRelatedGroup() {
		return alBrowseRelatedGroup;
	}

	public void setAlBrowseRelatedGroup(ArrayList<BrowseRelatedGroup> alBrowseRelatedGroup) {
		this.alBrowseRelatedGroup = alBrowseRelatedGroup;
	}

	public static String getPrevCategoryName() {
		return prevCategoryName;
	}

	public static void setPrevCategoryName(String prevCategoryName) {
		BrowseGroup.prevCategoryName = prevCategoryName;
	}
}
