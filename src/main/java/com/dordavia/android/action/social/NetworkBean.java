/*
 * Holds a member's network as two counts and two lists of PersonInfoBean, one pair for followers
 * and one for followees. The counts are strings kept apart from the lists, so a count need not
 * equal its list's size. Every field is null until it is set.
 */
package com.dordavia.android.action.social;

import java.util.*;

/**
 * Data of the NetworkBean responses and screens.
 */
public class NetworkBean {

	private String followerCount;
	/**
	 * The setter stores the caller's list reference itself.
	 */
	private ArrayList<PersonInfoBean> followerList;
	private String followeeCount;
	private ArrayList<PersonInfoBean> followeeList;

	public String getFollowerCount() {
		return followerCount;
	}

	public void setFollowerCount(String followerCount) {
		this.followerCount = followerCount;
	}

	public ArrayList<PersonInfoBean> getFollowerList() {
		return followerList;
	}

	public void setFollowerList(ArrayList<PersonInfoBean> followerList) {
		this.followerList = followerList;
	}

	public String getFolloweeCount() {
		return followeeCount;
	}

	public void setFolloweeCount(String followeeCount) {
		this.followeeCount = followeeCount;
	}

	public ArrayList<PersonInfoBean> getFolloweeList() {
		return followeeList;
	}

	public void setFolloweeList(ArrayList<PersonInfoBean> followeeList) {
		this.followeeList = followeeList;
	}
}
