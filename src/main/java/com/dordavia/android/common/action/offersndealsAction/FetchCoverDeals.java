/*
 * Fetches featured listings for a store: getUrl builds the request address from the filter,
 * JSONParser fetches the response text, and CoverDealsJsonParser turns it into an OffersAndDeals,
 * using the filter's store unit number. Invalid JSON is rethrown as ParserLibException with the
 * cause attached.
 */
package com.dordavia.android.common.action.offersndealsAction;

import com.dordavia.android.common.parser.json.CoverDealsJsonParser;
import com.dordavia.android.JSON.JSONParser;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.common.util.Utility;

import java.util.HashMap;

import org.json.JSONException;

public class FetchCoverDeals {
	public OffersAndDeals fetchCoverDealsData(OfferNDealsFilter offerNDealsFilter) throws ParserLibException {
		Utility.Log("<<: KoRo :>>  :: FetchCoverDeals.fetchCoverDealsData(offerNDealsFilter) <E> :>>");
		Utility.Log("<<: KoRo :>>  :: FetchCoverDeals.fetchCoverDealsData(offerNDealsFilter) <offerNDealsFilter> :>>" + offerNDealsFilter);
		JSONParser jsonParser = new JSONParser();
		String responseString = jsonParser.getJSonResponse(getUrl(offerNDealsFilter));
		CoverDealsJsonParser coverDealsjsonParser = new CoverDealsJsonParser();
		try {
			OffersAndDeals offersAndDeals = coverDealsjsonParser.getCoverDeals(responseString, offerNDealsFilter.getStoreUnitNumber());
			Utility.Log("<<: KoRo :>>  :: FetchCoverDeals.fetchCoverDealsData(offerNDealsFilter) <R> :>>");
			return offersAndDeals;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ParserLibException("JSON PARSING ERROR", e);
		}
	}
	
	private String getUrl(OfferNDealsFilter offerNDealsFilter){
		Utility.Log("<<: KoRo :>>  :: FetchCoverDeals.getUrl() <E> :>>");
		StringBuffer urlBuffer = new StringBuffer("http://api.shoplocal.com/");
		// The store name is lowercased into the path, so it must be non-null or toLowerCase throws
		// NullPointerException before any request is made.
		urlBuffer.append(offerNDealsFilter.getStoreName().toLowerCase()).append("/");
		urlBuffer.append("2010.1").append("/");
		urlBuffer.append("JSON").append("/");
		urlBuffer.append("getfeaturedlistings.aspx?");
		urlBuffer.append("campaignid=").append(offerNDealsFilter.getCampaignId());
		urlBuffer.append(Utility.createParamString(getUrlParameters(offerNDealsFilter)));
		Utility.Log("<<: KoRo :>>  :: FetchCoverDeals.getUrl() <R> :>>");
		return urlBuffer.toString();
	}
	
	private HashMap<String,String> getUrlParameters(OfferNDealsFilter offerNDealsFilter){
		HashMap<String,String> urlParams = new HashMap<String,String>();
		// Asks for the full result set with listing images 240 wide, filtered by the filter's
		// city, state or zip value.
		urlParams.put("resultset", "full");
		urlParams.put("listingimagewidth", "240");
		urlParams.put("citystatezip", offerNDealsFilter.getZipCode());
		return urlParams;
	}
}
