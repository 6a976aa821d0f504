/*
 * Turns a weekly ad response into an OffersAndDeals for one store unit. getCoverDeals walks the
 * listings array, builds each Item through getItem, tags it with the store unit number and marks
 * it featured. A missing or non-array listings value gives an empty item list, not null.
 */
package com.dordavia.android.common.parser.json;

import com.dordavia.android.common.action.offersndealsAction.Item;
import com.dordavia.android.common.action.offersndealsAction.OffersAndDeals;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the featured (cover) deals of the weekly ad: {"listings": [{"listingid", "title",
 * "description", "image", "price", "originalprice", "pricequalifier", "validto", "finalprint"}]}.
 */
public class CoverDealsJsonParser {

	public OffersAndDeals getCoverDeals(String response, String storeUnitNumber) throws JSONException {
		JSONArray listings = new JSONObject(response).optJSONArray("listings");
		OffersAndDeals offersAndDeals = new OffersAndDeals();
		offersAndDeals.setStoreUnitNumber(storeUnitNumber);
		ArrayList<Item> items = new ArrayList<Item>();
		if (listings != null) {
			for (int i = 0; i < listings.length(); i++) {
				// getJSONObject throws JSONException when an element is not an object, which
				// aborts the whole call with no partial result.
				Item item = getItem(listings.getJSONObject(i));
				item.setStoreUnitNumber(storeUnitNumber);
				item.setFeaturedItem(true);
				items.add(item);
			}
		}
		offersAndDeals.setItems(items);
		return offersAndDeals;
	}

	/** One weekly ad listing as an Item. */
	static Item getItem(JSONObject listing) {
		Item item = new Item();
		// optString with a null fallback leaves a field null when its key is absent; keys match
		// exactly and case-sensitively, and a number such as 9.99 comes back as the text "9.99".
		item.setListingID(listing.optString("listingid", null));
		item.setTitle(listing.optString("title", null));
		item.setDescription(listing.optString("description", null));
		item.setImageURL(listing.optString("image", null));
		item.setFinalPrice(listing.optString("price", null));
		item.setRegularPrice(listing.optString("originalprice", null));
		item.setPriceQualifier(listing.optString("pricequalifier", null));
		item.setOfferValidTill(listing.optString("validto", null));
		item.setFinePrint(listing.optString("fineprint", null));
		item.setPartNumber(listing.optString("partnumber", null));
		return item;
	}
}
