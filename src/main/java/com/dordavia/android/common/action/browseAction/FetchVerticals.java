/*
 * Sends a store name, along with a fixed auth id, app id and catalog id, to the verticals service.
 * It keeps the parsed nav group list for getNavGroups.
 */
package com.dordavia.android.common.action.browseAction;

import com.dordavia.android.common.parser.xml.sax.XmlParser;
import com.dordavia.android.common.util.ExecServiceUrl;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.common.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Requests the verticals (top browse categories) of a store; parsed by VerticalsParser into nav
 * groups.
 */
public class FetchVerticals {

	Utility utility = new Utility();
	private ArrayList<NavGroup> navGroups;

	/**
	 * Call this before getNavGroups, which returns null until a call succeeds. A failure throws
	 * ParserLibException and leaves any earlier list in place.
	 */
	public void fetchVerticals(String storeName) throws ParserLibException {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("authID", "YOUR_AUTH_ID");
		params.put("appID", "MOB");
		params.put("store", storeName);
		params.put("catalogId", "12605");
		// The store name also goes to the parser.
		navGroups = (ArrayList<NavGroup>) utility.InvokeParser(new ExecServiceUrl(params,
				"https://webservices.shop.example/shcapi/Verticals?").OpenHttpConnection(),
				XmlParser.VERTICAL_PARSER, storeName);
	}

	public ArrayList<NavGroup> getNavGroups() {
		return navGroups;
	}
}
