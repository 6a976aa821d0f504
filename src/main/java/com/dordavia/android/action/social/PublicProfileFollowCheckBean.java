/*
 * Holds the result of a follow check for a public profile: isFollowed is kept as the string it was
 * set to, while hasScreenName is a boolean that starts false.
 */
package com.dordavia.android.action.social;


/**
 * Data of the PublicProfileFollowCheckBean responses and screens.
 */
public class PublicProfileFollowCheckBean {

	private String isFollowed;
	private boolean hasScreenName;

	public String getIsFollowed() {
		return isFollowed;
	}

	public void setIsFollowed(String isFollowed) {
		this.isFollowed = isFollowed;
	}

	public boolean isHasScreenName() {
		return hasScreenName;
	}

	public void setHasScreenName(boolean hasScreenName) {
		this.hasScreenName = hasScreenName;
	}
}
