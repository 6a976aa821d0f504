package com.dordavia.android.common.action.preferredStore;

import com.dordavia.android.common.action.profileAction.FetchViewProfile;
import com.dordavia.android.common.action.profileAction.ViewProfileBean;
import com.dordavia.android.common.action.storeAction.FetchStoreLocator;
import com.dordavia.android.common.action.storeAction.Store;
import com.dordavia.android.common.util.ActivityParamSingleton;
import com.dordavia.android.common.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The member's preferred store (first of the profile's preferred stores, kept in
 * ActivityParamSingleton) and the stores near a ZIP code.
 */
public class preferredstore {

	/** Fetches the profile of the signed-in member and keeps its first preferred store. */
	public void FetchData(String sessionKey, String storeName) {
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("authID", "YOUR_AUTH_ID");
		data.put("catalogId", "12605");
		data.put("store", storeName);
		data.put("sessionKey", sessionKey);
		try {
			ViewProfileBean profile = new FetchViewProfile().fetchProfile(data);
			if (profile.getPreferedStores() != null && !profile.getPreferedStores().isEmpty()) {
				ActivityParamSingleton.getInstance().setPreferedStore(profile.getPreferedStores().get(0));
			}
		} catch (Exception e) {
			Utility.Log("Preferred store not fetched: " + e.getMessage());
		}
	}

	/** Stores near the ZIP code, nearest first. */
	public ArrayList<Store> getStorelist(String zipCode, String storeName) {
		FetchStoreLocator locator = new FetchStoreLocator();
		locator.FetchStores(zipCode, null, null, null, storeName, null);
		ArrayList<Store> stores = new ArrayList<Store>();
		TreeMap treeMap = locator.getTreeMap();
		if (treeMap != null) {
			for (Object entry : treeMap.entrySet()) {
				stores.addAll((ArrayList<Store>) ((Map.Entry) entry).getValue());
			}
		}
		return stores;
	}
}
