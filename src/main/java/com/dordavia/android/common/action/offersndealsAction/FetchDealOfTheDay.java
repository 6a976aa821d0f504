/*
 * Downloads a fixed JSON feed, keeps only its ASCII bytes, strips the wrapper around the payload
 * and hands the rest to DFTDJsonParser to build an OffersAndDeals. A null stream, a malformed URL,
 * a failed read and invalid JSON each surface as ParserLibException, and the finally block closes
 * the stream on whichever path is taken.
 */
package com.dordavia.android.common.action.offersndealsAction;

import com.dordavia.android.common.parser.json.DFTDJsonParser;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.common.util.Utility;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.json.JSONException;

public class FetchDealOfTheDay {
	
	public OffersAndDeals fetchDealOfTheDayData(
			OfferNDealsFilter offerNDealsFilter) throws ParserLibException {
		Utility.Log("<<: KoRo :>>  :: FetchDealOfTheDay.fetchDealOfTheDayData(offerNDealsFilter) <E> :>>");
		InputStream inputStream = null;
		try {
			inputStream = getInputStream(new URL(
					getUrl(offerNDealsFilter)));
			if (inputStream == null) {
				throw new ParserLibException("Could Not Get Response");
			} else {
				String responseString = getString(inputStream);
				DFTDJsonParser dftdJsonParser = new DFTDJsonParser();
				OffersAndDeals offersAndDeals = dftdJsonParser
						.getDealOfTheDay(responseString);
				Utility.Log("<<: KoRo :>>  :: FetchDealOfTheDay.fetchDealOfTheDayData(offerNDealsFilter) <R> :>>");
				return offersAndDeals;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ParserLibException("JSON PARSING ERROR", e);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			throw new ParserLibException("MALFORMED URL EXCEPTION", e);
		} catch (IOException e) {
			e.printStackTrace();
			// A SocketTimeoutException from getInputStream is an IOException, so a read timeout
			// also ends up here as "IO Exception".
			throw new ParserLibException("IO Exception", e);
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					// A failed close is only printed, so it cannot replace the returned value or
					// an exception already in flight.
					e.printStackTrace();
				}
			}
		}
	}

	public InputStream getInputStream(URL url)
			throws IOException {
		Utility.Log("<<: KoRo :>>  :: FetchDealOfTheDay.getInputStream(URL) <E> :>>");
		HttpURLConnection urlConnection = (HttpURLConnection) url
				.openConnection();
		// 20 * 1000 milliseconds gives a 20 second read timeout; no connect timeout is set, so
		// connecting uses the connection's default.
		urlConnection.setReadTimeout(20 * 1000);
		InputStream inputStream;
		try {
			inputStream = urlConnection.getInputStream();
		} catch (SocketTimeoutException e) {
			throw e;
		}
		Utility.Log("<<: KoRo :>>  :: FetchDealOfTheDay.getInputStream(URL) <R> :>>");
		return inputStream;
	}

	private String getString(InputStream inputStream) throws IOException {
		Utility.Log("<<: KoRo :>>  :: FetchDealOfTheDay.getString(InputStream) <E> :>>");
		int i = 0;
		StringBuffer dataForJsonParsing = new StringBuffer();
		while ((i = inputStream.read()) != -1) {
			// Bytes 128 and above are dropped rather than decoded, so a UTF-8 character such as é
			// (bytes 0xC3 0xA9) vanishes entirely while ASCII passes through unchanged.
			if (i < 128) {
				dataForJsonParsing.append((char) i);
			}
		}
		// The text needs at least 15 characters; shorter input makes the substring below throw
		// StringIndexOutOfBoundsException, which none of the catch blocks in fetchDealOfTheDayData
		// wrap.
		String responseStringForJsonParsing = dataForJsonParsing.toString();
		// Drop the first 14 characters and the last one wrapped around the JSON payload
		responseStringForJsonParsing = responseStringForJsonParsing
				.substring(14,
						responseStringForJsonParsing.length() - 1);
		Utility.Log("<<: KoRo :>>  :: FetchDealOfTheDay.getString(InputStream) <R> :>>");
		return responseStringForJsonParsing;
	}
	
	private String getUrl(OfferNDealsFilter offerNDealsFilter){
		Utility.Log("<<: KoRo :>>  :: FetchDealOfTheDay.getUrl() <E> :>>");
		// Returns the same address for every filter; the filter argument does not change the
		// request.
		StringBuffer urlBuffer = new StringBuffer("http://datastore.example/pool/srs_dotd/wow_specials/feed.json");
		Utility.Log("<<: KoRo :>>  :: FetchDealOfTheDay.getUrl() <R> :>>");
		return urlBuffer.toString();
	}
}
