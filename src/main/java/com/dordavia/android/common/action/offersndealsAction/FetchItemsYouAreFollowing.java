/*
 * Fetches the items a signed-in user follows. populateUrlParams puts the filter's auth id, store,
 * catalog id and session key into a map, fireNExcecuteUrl sends them to a fixed web-service
 * address through ExecServiceUrl, and Utility.InvokeParser parses the XML stream with the
 * items-you-are-following parser. A null stream yields a null result, not an exception.
 */
package com.dordavia.android.common.action.offersndealsAction;

import com.dordavia.android.common.parser.xml.sax.XmlParser;
import com.dordavia.android.common.util.ExecServiceUrl;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.common.util.Utility;

import java.io.InputStream;
import java.util.HashMap;

public class FetchItemsYouAreFollowing {
	/**
	 * InvokeParser is called through this instance, while the logging helpers are called
	 * statically.
	 */
	Utility utility = new Utility();
	public OffersAndDeals fetchItemsYouAreFollowingData(OfferNDealsFilter offerNDealsFilter)throws ParserLibException{
		Utility.EcirularLog("<<: KoRo :: FetchItemsYouAreFollowing().fetchItemsYouAreFollowingData(offerNDealsFilter) <E> :>>");
		OffersAndDeals offerAndDeals = null;
		InputStream inStream = fireNExcecuteUrl("https://webservices.example/shcapi/ViewItemsAdYourWay?",populateUrlParams(offerNDealsFilter));
		if(null!= inStream){
			// The store name goes to the parser along with the stream; the result is cast to
			// OffersAndDeals, so a parser that returns another type throws ClassCastException.
			offerAndDeals = (OffersAndDeals)utility.InvokeParser(inStream,XmlParser.ITEMSYOURAREFOLLOWING_PARSER,offerNDealsFilter.getStoreName());
		}
		Utility.EcirularLog("<<: KoRo :: FetchItemsYouAreFollowing().fetchItemsYouAreFollowingData(offerNDealsFilter) <R> :>>");
		return offerAndDeals;
	}
	private HashMap<String,String> populateUrlParams(OfferNDealsFilter offerNDealsFilter){
		Utility.EcirularLog("<<: KoRo :: FetchItemsYouAreFollowing().populateUrlParams(offerNDealsFilter) <E> :>>");
		HashMap<String,String> addToListParams = new HashMap<String,String>();
		addToListParams.put("authID", offerNDealsFilter.getAuthId());
		addToListParams.put("store", offerNDealsFilter.getStoreName());
		// appID is the only fixed value; the other four come straight from the filter, nulls
		// included.
		addToListParams.put("appID", "MOB");
		addToListParams.put("catalogId", offerNDealsFilter.getCatalogId());
		addToListParams.put("sessionKey", offerNDealsFilter.getSessionKey());
		// Only the parameter names are logged, the auth and session values stay out of the log
		Utility.EcirularLog("<<: KoRo :: FetchItemsYouAreFollowing().populateUrlParams(offerNDealsFilter) <addToListParams> :>>"+ addToListParams.keySet());
		Utility.EcirularLog("<<: KoRo :: FetchItemsYouAreFollowing().populateUrlParams(offerNDealsFilter) <R> :>>");
		return addToListParams;
	}
	private InputStream fireNExcecuteUrl(String urlToFire,HashMap<String, String> urlParams ) throws ParserLibException{
		Utility.EcirularLog("<<: KoRo :: FetchItemsYouAreFollowing().fireNExcecuteUrl(urlToFire, urlParams) <E> :>>");
		ExecServiceUrl con = new ExecServiceUrl(urlParams,urlToFire);
		InputStream inStream = con.OpenHttpConnection();
		Utility.EcirularLog("<<: KoRo :: FetchItemsYouAreFollowing().fireNExcecuteUrl(urlToFire, urlParams) <R> :>>");
		return inStream;
	}
}
