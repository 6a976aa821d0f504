package com.dordavia.android.common.action.storeAction;

import com.dordavia.android.common.parser.json.StoreLocatorJsonParser;
import com.dordavia.android.common.util.ExecServiceUrl;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.common.util.Utility;

import java.io.InputStream;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * Finds the stores near a ZIP code (or city and state): a map of distance to the stores at that
 * distance, with the status ("0" found, "1" error) and error message of the answer.
 */
public class FetchStoreLocator {

	private TreeMap treeMap;
	private String status;
	private String errMessage;

	/**
	 * @param narrowStoresUrl further query parameters ("&key=value") that narrow the search, or
	 *            null
	 * @param fromAction the flow that asks (local ads), or null
	 */
	public void FetchStores(String zipCode, String city, String state, StringBuffer narrowStoresUrl,
			String storeName, String fromAction) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appID", "MOB");
		params.put("authID", "YOUR_AUTH_ID");
		params.put("store", storeName);
		if (zipCode != null) {
			params.put("zipCode", Utility.encode(zipCode));
		}
		if (city != null) {
			params.put("city", Utility.encode(city));
		}
		if (state != null) {
			params.put("state", Utility.encode(state));
		}
		if (fromAction != null) {
			params.put("fromAction", Utility.encode(fromAction));
		}
		StringBuffer url = new StringBuffer("https://webservices.shop.example/shcapi/showstorelocator?");
		if (narrowStoresUrl != null && narrowStoresUrl.length() > 0) {
			url.append(narrowStoresUrl.charAt(0) == '&' ? narrowStoresUrl.substring(1) : narrowStoresUrl).append("&");
		}
		try {
			InputStream in = new ExecServiceUrl(params, url.toString()).OpenHttpConnection();
			StoreLocatorJsonParser parser = new StoreLocatorJsonParser();
			treeMap = parser.getStores(in);
			status = parser.getStatus();
			errMessage = parser.getErrMessage();
		} catch (ParserLibException e) {
			Utility.Log(e.getMessage());
			treeMap = new TreeMap();
			status = "1";
			errMessage = "Error in connecting to Service";
		}
	}

	public TreeMap getTreeMap() {
		return treeMap;
	}

	public String getStatus() {
		return status;
	}

	public String getErrMessage() {
		return errMessage;
	}
}
