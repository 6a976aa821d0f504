package com.dordavia.android.views;

/**
 * "Who am I" page of a public profile: the member's name, badges and follow button, from the
 * given page of badges.
 */
public class WhoAmI extends BadgesView {

	public WhoAmI(int pageNumber) {
		super(pageNumber);
	}
}
