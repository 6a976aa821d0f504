/*
 * Turns the deal of the day JSON text into one OffersAndDeals, with one Item per entry of the
 * deals array, each built by CoverDealsJsonParser.getItem in array order.
 */
package com.dordavia.android.common.parser.json;

import com.dordavia.android.common.action.offersndealsAction.Item;
import com.dordavia.android.common.action.offersndealsAction.OffersAndDeals;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the deal of the day feed: {"deals": [listing, ...]}, each listing as
 * CoverDealsJsonParser reads it.
 */
public class DFTDJsonParser {

	public OffersAndDeals getDealOfTheDay(String response) throws JSONException {
		// optJSONArray gives null when deals is missing or not an array, so such an answer yields
		// an empty item list; text that is not a JSON object still throws.
		JSONArray deals = new JSONObject(response).optJSONArray("deals");
		OffersAndDeals offersAndDeals = new OffersAndDeals();
		ArrayList<Item> items = new ArrayList<Item>();
		if (deals != null) {
			for (int i = 0; i < deals.length(); i++) {
				items.add(CoverDealsJsonParser.getItem(deals.getJSONObject(i)));
			}
		}
		offersAndDeals.setItems(items);
		return offersAndDeals;
	}
}
