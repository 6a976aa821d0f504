/*
 * Holds state passed between screens in one shared object: the product, cart, search, checkout
 * address, store, session and preference data that one screen sets and another reads. getInstance
 * creates the object on first use and returns that same object afterwards, so every caller sees
 * the latest value any caller set. Each setter stores the given reference as is and each getter
 * returns it, so a map or list taken from here and changed is changed for every reader. Fields
 * start as null, false, 0 or "0" until a caller sets them.
 */
package com.dordavia.android.common.util;

import android.content.Intent;

import com.dordavia.android.common.action.cartAction.CartProductContainer;
import com.dordavia.android.common.action.cartAction.FetchCartProduct;
import com.dordavia.android.common.action.categoryAction.WeeklyAdStoreCategories;
import com.dordavia.android.common.action.nativeCheckout.NewAddressActionBean;
import com.dordavia.android.common.action.offersndealsAction.OffersAndDeals;
import com.dordavia.android.common.action.productdetailsAction.ProductDetails;
import com.dordavia.android.common.action.productdetailsAction.ProductReview;
import com.dordavia.android.common.action.profileAction.ViewProfileBean;
import com.dordavia.android.common.action.searchAction.FetchVerticalSearchProd;
import com.dordavia.android.common.action.searchAction.SearchProdContainer;
import com.dordavia.android.common.action.storeAction.Store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

public class ActivityParamSingleton {
	/**
	 * The single shared object, created by getInstance on first call and kept for as long as the
	 * class stays loaded.
	 */
	private static ActivityParamSingleton instance = null;
	private int itemcount = 0;
	/**
	 * Public and without accessors, so callers assign and read it directly; starts null.
	 */
	public String selectedOrderItemId;

	private ProductDetails pdtBean = null;
	private WeeklyAdStoreCategories weeklyAdStoreCategories = null;
	private HashMap<String, Intent> activityIntentMap = null;
	/**
	 * Raw TreeMap, so no key or value types are enforced and readers must cast what they take out.
	 */
	private TreeMap treeMapSingleton;
	private HashMap<String, Integer> categoryCountMap = null;

	public HashMap<String, Integer> getCategoryCountMap() {
		return categoryCountMap;
	}

	public void setCategoryCountMap(HashMap<String, Integer> categoryCountMap) {
		this.categoryCountMap = categoryCountMap;
	}

	public FetchCartProduct getCartProduct() {
		return cartProduct;
	}

	public void setCartProduct(FetchCartProduct cartProduct) {
		this.cartProduct = cartProduct;
	}

	/**
	 * Declared below its accessors but used the same way; null until setCartProduct is called.
	 */
	private FetchCartProduct cartProduct;

	private ProductReview pdtReview = null;

	public TreeMap getTreeMapSingleton() {
		return treeMapSingleton;
	}

	public void setTreeMapSingleton(TreeMap treeMapSingleton) {
		this.treeMapSingleton = treeMapSingleton;
	}

	private FetchVerticalSearchProd fetchVerticalProd;

	private SearchProdContainer searchProdCont;

	private CartProductContainer cartContainer;

	/**
	 * Raw HashMap like treeMapSingleton; entries carry no checked types and must be cast on
	 * reading.
	 */
	private HashMap selectedFFMCenterMap;

	public String selectedFFMCenter = null;
	private String zipCode = null;

	private NewAddressActionBean newAddressBean;

	/**
	 * Private so that getInstance is the only way to obtain the object.
	 */
	private ActivityParamSingleton() {
	}

	/**
	 * Creates the object only when none exists yet; every later call returns that same object with
	 * whatever state earlier callers left in it.
	 */
	public static ActivityParamSingleton getInstance() {
		if (instance == null) {
			instance = new ActivityParamSingleton();
		}
		return instance;
	}

	public FetchVerticalSearchProd getFetchVerticalProd() {
		return fetchVerticalProd;
	}

	public void setFetchVerticalProd(
			FetchVerticalSearchProd fetchVerticalProd) {
		this.fetchVerticalProd = fetchVerticalProd;
	}

	public void setSearchProdCont(SearchProdContainer searchProdCont) {
		this.searchProdCont = searchProdCont;
	}

	public SearchProdContainer getSearchProdCont() {
		return searchProdCont;
	}

	public void setCartContainer(CartProductContainer cartContainer) {
		this.cartContainer = cartContainer;
	}

	public CartProductContainer getCartContainer() {
		return this.cartContainer;
	}

	public void setSelectedFFMCenterMap(HashMap selectedFFMCenterMap) {
		this.selectedFFMCenterMap = selectedFFMCenterMap;
	}

	public HashMap getSelectedFFMCenterMap() {
		return this.selectedFFMCenterMap;
	}

	public void setNewAddressBean(NewAddressActionBean newAddressBean) {
		this.newAddressBean = newAddressBean;
	}

	public NewAddressActionBean getNewAddressBean() {
		return this.newAddressBean;
	}

	public void setItemcount(int itemCount) {
		this.itemcount = itemCount;
	}

	public int getItemcount() {
		return this.itemcount;
	}

	public ProductDetails getProdBean() {
		return pdtBean;
	}

	public void setProdBean(ProductDetails pdtBean) {
		this.pdtBean = pdtBean;
	}

	public ProductReview getProdReview() {
		return pdtReview;
	}

	public void setProdReview(ProductReview pdtReview) {
		this.pdtReview = pdtReview;
	}

	public WeeklyAdStoreCategories getWeeklyAdStoreCategories() {
		return weeklyAdStoreCategories;
	}

	public void setWeeklyAdStoreCategories(
			WeeklyAdStoreCategories weeklyAdStoreCategories) {
		this.weeklyAdStoreCategories = weeklyAdStoreCategories;
	}

	public HashMap<String, Intent> getActivityIntentMap() {
		return activityIntentMap;
	}

	public void setActivityIntentMap(
			HashMap<String, Intent> activityIntentMap) {
		this.activityIntentMap = activityIntentMap;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
	
	
	private boolean preferenceAvailable = false;
	
	/**
	 * Starts as "0" rather than null, so getPreferenceId returns "0" until setpreferenceId is
	 * called.
	 */
	private String preferenceId  = "0";

	/**
	 * Set on its own, apart from preferenceId and the category strings; nothing here keeps these
	 * values in step with each other.
	 */
	public void setpreferenceAvailable(boolean isAvailable) {
		preferenceAvailable = isAvailable;
	}
	public void setpreferenceId(String prefId){
		preferenceId = prefId;
	}

	private String preferredCategories = null;

	public void setpreferredCategories(String preferredcatagories) {
		preferredCategories = preferredcatagories;
	}

	public boolean isPreferenceAvailable() {
		return preferenceAvailable;
	}

	public String getPreferredCatagories() {
		return preferredCategories;
	}
	public String getPreferenceId(){
		return preferenceId;
	}

	private String notpreferredCategories = null;

	public void setnotpreferredCategories(String notpreferredcatagories) {
		notpreferredCategories = notpreferredcatagories;
	}

	public String getnotpreferredCategories() {
		return notpreferredCategories;
	}

	private boolean isPrefereceActivity = false;

	public boolean isPrefereceActivity() {
		return isPrefereceActivity;
	}

	public void setPrefereceActivity(boolean isPrefereceActivity) {
		this.isPrefereceActivity = isPrefereceActivity;
	}
	
	private String sessionKey;
	public String getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}
	
	private Store storeDetails;
	public Store getStoreDetails() {
		return storeDetails;
	}

	public void setStoreDetails(Store storeDetails) {
		this.storeDetails = storeDetails;
	}
	
	private String successfulAction;

	public String getSuccessfulAction() {
		return successfulAction;
	}

	public void setSuccessfulAction(String successfulAction) {
		this.successfulAction = successfulAction;
	}
	
	/**
	 * The same list object is handed out by the getter, so adding to it changes what every later
	 * reader sees.
	 */
	private ArrayList<String> followPartNumbers;

	public ArrayList<String> getFollowPartNumbers() {
		return followPartNumbers;
	}

	public void setFollowPartNumbers(ArrayList<String> followPartNumbers) {
		this.followPartNumbers = followPartNumbers;
	}
	
	private OffersAndDeals followedOffersAndDeals;

	public OffersAndDeals getFollowedOffersAndDeals() {
		return followedOffersAndDeals;
	}

	public void setFollowedOffersAndDeals(
			OffersAndDeals followedOffersAndDeals) {
		this.followedOffersAndDeals = followedOffersAndDeals;
	}

	private String guid;
	public String getGuid() {
		return guid;
	}
	public void setGuid(String guid) {
		this.guid = guid;
	}
	
	private OffersAndDeals recentlyViewedItems;

	public OffersAndDeals getRecentlyViewedItems() {
		return recentlyViewedItems;
	}

	public void setRecentlyViewedItems(OffersAndDeals recentlyViewedItems) {
		this.recentlyViewedItems = recentlyViewedItems;
	}
	
	private ViewProfileBean.PreferedStore mpreferredstore;

	public void setPreferedStore(ViewProfileBean.PreferedStore prefStore) {
		this.mpreferredstore = prefStore;
	}

	public ViewProfileBean.PreferedStore getPreferedStore() {
		return this.mpreferredstore;
	}

}
