/*
 * Wraps a list of UserBadgesInfoBean that stays null until setUserBadges runs; the getter returns
 * that same list.
 */
package com.dordavia.android.action.social;

import java.util.ArrayList;

public class UserBadgesSetInfoBean {
	private ArrayList<UserBadgesInfoBean> userBadges;

	public ArrayList<UserBadgesInfoBean> getUserBadges() {
		return userBadges;
	}

	public void setUserBadges(ArrayList<UserBadgesInfoBean> userBadges) {
		this.userBadges = userBadges;
	}

	

}
