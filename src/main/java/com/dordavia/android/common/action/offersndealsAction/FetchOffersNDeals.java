/*
 * Turns an OfferNDealsFilter into the CategoryOffers query, opens it through
 * ExecServiceUrl.OpenHttpConnection, and returns whatever the offers parser builds from the
 * stream.
 */
package com.dordavia.android.common.action.offersndealsAction;

import com.dordavia.android.common.parser.xml.sax.XmlParser;
import com.dordavia.android.common.util.ExecServiceUrl;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.common.util.Utility;

import java.io.InputStream;
import java.util.HashMap;

/**
 * Requests the weekly ad offers of one category of a store, from a position onward, and parses
 * the XML reply into OffersAndDeals.
 */
public class FetchOffersNDeals {

	Utility utility = new Utility();

	public OffersAndDeals fetchOffersNDeals(OfferNDealsFilter offerNDealsFilter) throws ParserLibException {
		HashMap<String, String> params = new HashMap<String, String>();
		// The auth id comes from the filter, whereas Login and Register send a fixed value.
		params.put("authID", offerNDealsFilter.getAuthId());
		params.put("store", offerNDealsFilter.getStoreName());
		params.put("appID", "MOB");
		params.put("catalogId", offerNDealsFilter.getCatalogId());
		params.put("campaignId", offerNDealsFilter.getCampaignId());
		params.put("categoryName", offerNDealsFilter.getCategoryName());
		params.put("storeUnitNumber", offerNDealsFilter.getStoreUnitNumber());
		params.put("zipCode", offerNDealsFilter.getZipCode());
		// The int index is sent as decimal text; a filter whose index was never set sends "0".
		params.put("positionIndex", String.valueOf(offerNDealsFilter.getPositionIndex()));
		InputStream inStream = new ExecServiceUrl(params,
				"https://webservices.shop.example/shcapi/CategoryOffers?").OpenHttpConnection();
		// There is no null check here, unlike Login and Register: a null parse result reaches the
		// caller, which must test it.
		return (OffersAndDeals) utility.InvokeParser(inStream, XmlParser.CATEGORYBASEDOFFERSANDDEALS_PARSER,
				offerNDealsFilter.getStoreName());
	}
}
