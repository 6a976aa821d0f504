/*
 * Looks up one listing's fine print. getUrl builds a request from the filter's store name,
 * campaign id, listing id and zip code, getInputStream opens it with a 20 second read timeout,
 * getString reads its ASCII bytes, and FinePrintJsonParser turns them into an OffersAndDeals. Only
 * the first parsed Item is returned, and null comes back when the parser yields nothing or an
 * empty list. Parsing, URL and I/O failures are rethrown as ParserLibException, and the stream is
 * closed in finally on every path.
 */
package com.dordavia.android.common.action.offersndealsAction;

import com.dordavia.android.common.parser.json.FinePrintJsonParser;
import com.dordavia.android.common.util.ExecServiceUrl;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.common.util.Utility;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class FetchFinePrint {
	Utility utility = new Utility();

	public Item fetchFinePrintData(OfferNDealsFilter offerNDealsFilter) throws ParserLibException {
		Utility.EcirularLog("<<: KoRo :: FetchFinePrint().fetchFinePrintData(offerNDealsFilter) <E> :>>");
		Item item = null;
		InputStream inputStream = null;
		try {
			Utility.EcirularLog("<<: KoRo :: FetchFinePrint().fetchFinePrintData(offerNDealsFilter) <offerNDealsFilter> :>>" + offerNDealsFilter);
			inputStream = getInputStream(new URL(getUrl(offerNDealsFilter)));
			if (inputStream == null) {
				throw new ParserLibException("Could Not Get Response");
			} else {
				String responseString = getString(inputStream);
				FinePrintJsonParser finePrintJsonParser = new FinePrintJsonParser();
				OffersAndDeals offersAndDeals = finePrintJsonParser.getFinePrintData(responseString);
				// A null result or an empty item list leaves item null, so callers must handle a
				// null return, which is not reported as an exception.
				if(offersAndDeals != null){
					ArrayList<Item> items = offersAndDeals.getItems();
					if(items != null && !items.isEmpty()){
						// Any items after the first are ignored.
						item = items.get(0);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ParserLibException("JSON PARSING ERROR", e);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			throw new ParserLibException("MALFORMED URL EXCEPTION", e);
		} catch (IOException e) {
			e.printStackTrace();
			throw new ParserLibException("IO Exception", e);
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		Utility.EcirularLog("<<: KoRo :: FetchFinePrint().fetchFinePrintData(offerNDealsFilter) <item> :>>" + item);
		Utility.EcirularLog("<<: KoRo :: FetchFinePrint().fetchFinePrintData(offerNDealsFilter) <R> :>>");
		return item;
	}
	
	public InputStream getInputStream(URL url)
			throws IOException {
		Utility.Log("<<: KoRo :>>  ::  FetchFinePrint().getInputStream(URL) <E> :>>");
		HttpURLConnection urlConnection = (HttpURLConnection) url
				.openConnection();
		urlConnection.setReadTimeout(20 * 1000);
		InputStream inputStream;
		try {
			// A SocketTimeoutException is rethrown unchanged; as an IOException it is then wrapped
			// as "IO Exception" by fetchFinePrintData.
			inputStream = urlConnection.getInputStream();
		} catch (SocketTimeoutException e) {
			throw e;
		}
		Utility.Log("<<: KoRo :>>  ::  FetchFinePrint().getInputStream(URL) <R> :>>");
		return inputStream;
	}

	private String getString(InputStream inputStream) throws IOException {
		Utility.Log("<<: KoRo :>>  ::  FetchFinePrint().getString(InputStream) <E> :>>");
		int i = 0;
		String responseStringForJsonParsing = null;
		StringBuffer dataForJsonParsing = new StringBuffer();
		while ((i = inputStream.read()) != -1) {
			// Unlike the deal-of-the-day reader, this strips no prefix or suffix; bytes 128 and
			// above are still dropped, so non-ASCII characters are lost.
			if (i < 128) {
				dataForJsonParsing.append((char) i);
			}
		}
		responseStringForJsonParsing = dataForJsonParsing.toString();
		Utility.Log("<<: KoRo :>>  ::  FetchFinePrint().getString(InputStream) <R> :>>");
		return responseStringForJsonParsing;
	}
	
	private String getUrl(OfferNDealsFilter offerNDealsFilter){
		Utility.EcirularLog("<<: KoRo :: FetchFinePrint().getUrl(offerNDealsFilter) <E> :>>");
		StringBuffer urlBuffer = new StringBuffer("http://api.shoplocal.com/");
		// A null store name makes toLowerCase throw NullPointerException before any request is
		// made.
		urlBuffer.append(offerNDealsFilter.getStoreName().toLowerCase()).append("/");
		urlBuffer.append("2010.2").append("/");
		urlBuffer.append("JSON").append("/");
		urlBuffer.append("getlisting.aspx?");
		urlBuffer.append("campaignid=").append(offerNDealsFilter.getCampaignId());
		urlBuffer.append(Utility.createParamString(getUrlParameters(offerNDealsFilter)));
		Utility.EcirularLog("<<: KoRo :: FetchFinePrint().getUrl(offerNDealsFilter) <R> :>>");
		return urlBuffer.toString();
	}
	
	private HashMap<String,String> getUrlParameters(OfferNDealsFilter offerNDealsFilter){
		HashMap<String,String> urlParams = new HashMap<String,String>();
		// The listing id and the city, state or zip value follow the campaign id in the query.
		urlParams.put("listingid", offerNDealsFilter.getListingId());
		urlParams.put("citystatezip", offerNDealsFilter.getZipCode());
		return urlParams;
	}
	
	/**
	 * Builds an ExecServiceUrl from the parameter map and base URL and returns the stream from its
	 * OpenHttpConnection without closing it, so the caller must close it.
	 */
	private InputStream fireNExcecuteUrl(String urlToFire,HashMap<String, String> urlParams ) throws ParserLibException{
		Utility.EcirularLog("<<: KoRo :: FetchFinePrint().fireNExcecuteUrl(urlToFire, urlParams) <E> :>>");
		ExecServiceUrl con = new ExecServiceUrl(urlParams,urlToFire);
		InputStream inStream = con.OpenHttpConnection();
		Utility.EcirularLog("<<: KoRo :: FetchFinePrint().fireNExcecuteUrl(urlToFire, urlParams) <R> :>>");
		return inStream;
	}
}
