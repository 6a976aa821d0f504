package com.dordavia.android.common.action.browseAction;

import com.dordavia.android.common.parser.json.BrowseJsonParser;
import com.dordavia.android.common.util.ExecServiceUrl;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.common.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Requests the browse groups (shop by category, shop by filter, related links) of a vertical or
 * category; parsed by BrowseJsonParser. The groups stay null when the service fails.
 */
public class FetchBrowseProd {

	private ArrayList<BrowseGroup> alBrowseGroup;

	public void FetchBrowseDetails(HashMap<String, String> urlData) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appID", "MOB");
		Iterator<Map.Entry<String, String>> it = urlData.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, String> entry = it.next();
			if (entry.getValue() != null) {
				params.put(entry.getKey(), Utility.encode(entry.getValue()));
			}
		}
		try {
			BrowseJsonParser parser = new BrowseJsonParser();
			parser.invokeParser(new ExecServiceUrl(params,
					"https://webservices.shop.example/shcapi/BrowseProducts?").OpenHttpConnection());
			alBrowseGroup = (ArrayList<BrowseGroup>) parser.getParsedObject();
		} catch (ParserLibException e) {
			Utility.Log(e.getMessage());
			alBrowseGroup = null;
		}
	}

	public ArrayList<BrowseGroup> getAlBrowseGroup() {
		return alBrowseGroup;
	}
}
