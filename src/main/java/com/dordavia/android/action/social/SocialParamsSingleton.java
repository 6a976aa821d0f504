/*
 * Keeps one shared instance of social-screen state for the whole process, such as product details,
 * the current user's GUID, a GUID-to-person map, follow-check results, list page counts and badge
 * data. Screens write values through the setters and read them back from whatever getInstance()
 * returns, with no checks or copies in between. clear() drops the instance, so the next
 * getInstance() builds a fresh one with every field back at its starting value.
 */
package com.dordavia.android.action.social;

import java.util.HashMap;

public class SocialParamsSingleton {
	
	/**
	 * Created lazily by getInstance and set back to null by clear. Both are synchronized on the
	 * class, but the field getters and setters are not.
	 */
	private  static SocialParamsSingleton instance = null;
	private ProdDetailsSocial details;
	private ProductDetailsThingsISetInfo prodDetailsThingsISet;
	private String currentUserGUID;
	/**
	 * Starts as an empty map for each instance. The getter returns this same map, so callers that
	 * put entries change the shared state directly, while the setter replaces the map as a whole.
	 */
	private HashMap<String, PersonInfoBean> guidPersonMap = new HashMap<String, PersonInfoBean>();
	private PublicProfileFollowCheckBean fetchFollowCheck;
	/**
	 * The first-time flags start false and the page counts start at 0 until a setter runs.
	 */
	private boolean firstTimeFollowingCheck;
	private int noOfFollowingPages;
	private int noOfFollowerPages;
	private boolean firstTimeFollowerCheck;
	private UserBadgesInfoBean selectedBadge;
	private ThingsIInfoBean thingsIInfoBean;
	private UserBadgesSetInfoBean userBadges;
	private int noOfPages;
	private boolean hasScreenName = false;

	public ProductDetailsThingsISetInfo getProdDetailsThingsISet() {
		return prodDetailsThingsISet;
	}

	public void setProdDetailsThingsISet(ProductDetailsThingsISetInfo prodDetailsThingsISet) {
		this.prodDetailsThingsISet = prodDetailsThingsISet;
	}

	public void setDetails(ProdDetailsSocial details) {
		this.details = details;
	}

	public ProdDetailsSocial getDetails() {
		return details;
	}

	/**
	 * Private, so getInstance is the only way to obtain an instance.
	 */
	private SocialParamsSingleton()
	{

	}
	/**
	 * Returns the existing instance, or builds one on the first call and on the first call after
	 * clear().
	 */
	public static synchronized SocialParamsSingleton getInstance()
	{
		if (instance == null) {
			instance = new SocialParamsSingleton();
		}
		return instance;
	}

	/**
	 * Later getInstance calls get a new object, but references callers already hold still point to
	 * the old instance and its values.
	 */
	public static synchronized void clear() {
		instance = null;
	}


	public String getCurrentUserGUID() {
		return currentUserGUID;
	}

	public void setCurrentUserGUID(String currentUserGUID) {
		this.currentUserGUID = currentUserGUID;
	}

	public UserBadgesSetInfoBean getUserBadges() {
		return userBadges;
	}

	public void setUserBadges(UserBadgesSetInfoBean userBadges) {
		this.userBadges = userBadges;
	}

	public HashMap<String, PersonInfoBean> getGuidPersonMap() {
		return guidPersonMap;
	}

	public void setGuidPersonMap(HashMap<String, PersonInfoBean> guidPersonMap) {
		this.guidPersonMap = guidPersonMap;
	}

	public PublicProfileFollowCheckBean getFetchFollowCheck() {
		return fetchFollowCheck;
	}

	public void setFetchFollowCheck(PublicProfileFollowCheckBean fetchFollowCheck) {
		this.fetchFollowCheck = fetchFollowCheck;
	}

	public void setFirstTimeFollowingCheck(boolean firstTimeCheck) {
		this.firstTimeFollowingCheck = firstTimeCheck;
		
	}
	public boolean isFirstTimeFollowingCheck() {
		return firstTimeFollowingCheck;
	}

	public void setNoOfFollowingPages(int noOfFollowingPages) {
		this.noOfFollowingPages = noOfFollowingPages;
	}
	
	public int getNoOfFollowingPages() {
		return noOfFollowingPages;
	}

	public void setNoOfFollowerPages(int noOfFollowerPages) {
		this.noOfFollowerPages = noOfFollowerPages;
	}
	
	public int getNoOfFollowerPages() {
		return noOfFollowerPages;
	}
	public void setFirstTimeFollowerCheck(boolean firstTimeFollowerCheck) {
		this.firstTimeFollowerCheck = firstTimeFollowerCheck;
	}

	public boolean isFirstTimeFollowerCheck() {
		return firstTimeFollowerCheck;
	}

	public UserBadgesInfoBean getSelectedBadge() {
		return selectedBadge;
	}

	public void setSelectedBadge(UserBadgesInfoBean selectedBadge) {
		this.selectedBadge = selectedBadge;
	}

	public void setThingsIInfoBean(ThingsIInfoBean thingsIInfoBean) {
		this.thingsIInfoBean = thingsIInfoBean;
	}
	
	public ThingsIInfoBean getThingsIInfoBean() {
		return thingsIInfoBean;
	}

	public void setHasScreenName(boolean hasScreenName) {
		this.hasScreenName = hasScreenName;
	}

	public boolean isHasScreenName() {
		return hasScreenName;
	}
	
}
