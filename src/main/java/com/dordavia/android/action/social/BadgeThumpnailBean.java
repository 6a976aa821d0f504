/*
 * Holds one badge's image URL, its position and its name; Utility.getImageAdapter reads only the
 * name when it builds a page of badges.
 */
package com.dordavia.android.action.social;


/**
 * Data of the BadgeThumpnailBean responses and screens.
 */
public class BadgeThumpnailBean {

	private String imageUrl;
	/**
	 * Stays 0 until it is set.
	 */
	private int indexOfBadge;
	private String badgeName;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public int getIndexOfBadge() {
		return indexOfBadge;
	}

	public void setIndexOfBadge(int indexOfBadge) {
		this.indexOfBadge = indexOfBadge;
	}

	public String getBadgeName() {
		return badgeName;
	}

	public void setBadgeName(String badgeName) {
		this.badgeName = badgeName;
	}
}
