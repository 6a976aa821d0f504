package com.dordavia.android.views;

/**
 * Social information of the product in SocialParamsSingleton: the people who like, want or own
 * it, first page of all of them.
 */
public class SocialInfoView extends PeopleWhoView {

	public SocialInfoView() {
		super("all", 1);
	}
}
