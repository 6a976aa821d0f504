/*
 * Builds the weekly ad categories query from a CategoryFilter plus a fixed app id, opens the
 * service connection and casts the parsed reply.
 */
package com.dordavia.android.common.action.categoryAction;

import com.dordavia.android.common.parser.xml.sax.XmlParser;
import com.dordavia.android.common.util.ExecServiceUrl;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.common.util.Utility;

import java.io.InputStream;
import java.util.HashMap;

/**
 * Requests the weekly ad categories of a store (by store number and ZIP code) and parses the
 * XML reply into WeeklyAdStoreCategories.
 */
public class FetchWeeklyAdCategories {

	Utility utility = new Utility();

	/**
	 * Nothing is caught here, so connection or parse failures reach the caller as
	 * ParserLibException.
	 */
	public WeeklyAdStoreCategories fetchWeeklyAdCategories(CategoryFilter categoryFilter) throws ParserLibException {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("authID", categoryFilter.getAuthId());
		params.put("store", categoryFilter.getStoreName());
		params.put("appID", "MOB");
		params.put("catalogId", categoryFilter.getCatalogId());
		params.put("zipCode", categoryFilter.getZipCode());
		params.put("storeUnitNumber", categoryFilter.getStoreUnitNumber());
		// For example, a signed-in member sends loggedIn=Y and anyone else sends loggedIn=N.
		params.put("loggedIn", categoryFilter.isLoggedIn() ? "Y" : "N");
		InputStream inStream = new ExecServiceUrl(params,
				"https://webservices.shop.example/shcapi/WeeklyAdCategories?").OpenHttpConnection();
		// A null parse result passes the cast and is returned as null. A result of another type
		// throws ClassCastException.
		return (WeeklyAdStoreCategories) utility.InvokeParser(inStream, XmlParser.CATEGORIES_PARSER,
				categoryFilter.getStoreName());
	}
}
