package com.dordavia.android.common.parser.json;

import com.dordavia.android.common.action.offersndealsAction.Item;
import com.dordavia.android.common.action.offersndealsAction.OffersAndDeals;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the fine print of one weekly ad listing: {"listing": listing}, the listing as
 * CoverDealsJsonParser reads it; null when the answer holds no listing.
 */
public class FinePrintJsonParser {

	public OffersAndDeals getFinePrintData(String response) throws JSONException {
		JSONObject listing = new JSONObject(response).optJSONObject("listing");
		if (listing == null) {
			return null;
		}
		OffersAndDeals offersAndDeals = new OffersAndDeals();
		ArrayList<Item> items = new ArrayList<Item>();
		items.add(CoverDealsJsonParser.getItem(listing));
		offersAndDeals.setItems(items);
		return offersAndDeals;
	}
}
