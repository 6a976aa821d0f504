/*
 * Turns an AddToListFilter into a query for the weekly list service, picks the parser that matches
 * the operation, opens the connection and casts the parsed result. Nothing here catches errors, so
 * connection and parse failures reach the caller as ParserLibException.
 */
package com.dordavia.android.common.action.addtolist;

import com.dordavia.android.common.action.offersndealsAction.OffersAndDeals;
import com.dordavia.android.common.parser.xml.sax.XmlParser;
import com.dordavia.android.common.util.ExecServiceUrl;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.common.util.Utility;

import java.io.InputStream;
import java.util.HashMap;

/**
 * The member's weekly ad shopping list: adds an offer (operation flag "I"), deletes items ("D")
 * or, with no flag, retrieves the list; the reply is parsed into OffersAndDeals.
 */
public class MaintainListAction {

	Utility utility = new Utility();

	public OffersAndDeals maintainWeeklyList(AddToListFilter filter) throws ParserLibException {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("authID", filter.getAuthId());
		params.put("store", filter.getStoreName());
		params.put("appID", filter.getAppId());
		params.put("sessionKey", filter.getSessionKey());
		String operation = filter.getOperationFlag();
		// Retrieval is the default. An unknown flag such as "X" is still sent as operationFlag=X,
		// but its reply is parsed as a retrieval.
		XmlParser parser = XmlParser.RETRIEVEFROMWEEKLYDEALSLIST_PARSER;
		if ("I".equals(operation)) {
			parser = XmlParser.ADDTOWEEKLYDEALSLIST_PARSER;
			params.put("listingId", filter.getListingId());
			params.put("storeUnitNumber", filter.getStoreUnitNumber());
			params.put("isClearance", filter.getIsClearance());
			// Names are URL-encoded; ids and flags are sent as given.
			params.put("categoryName", Utility.encode(filter.getCategoryName()));
			params.put("categoryId", filter.getCategoryId());
		} else if ("D".equals(operation)) {
			parser = XmlParser.DELETEFROMWEEKLYDEALSLIST_PARSER;
			params.put("guid", filter.getGuid());
			params.put("itemNames", Utility.encode(filter.getItemNames()));
		}
		// With no flag, the operationFlag key is not put into the query at all.
		if (operation != null) {
			params.put("operationFlag", operation);
		}
		InputStream inStream = new ExecServiceUrl(params,
				"https://webservices.shop.example/shcapi/MaintainWeeklyList?").OpenHttpConnection();
		// A result that is not an OffersAndDeals throws ClassCastException here. A null result
		// passes the cast and is returned as null.
		return (OffersAndDeals) utility.InvokeParser(inStream, parser, filter.getStoreName());
	}
}
