package com.dordavia.android.common.action.homeAction;

import com.dordavia.android.common.parser.xml.sax.XmlParser;
import com.dordavia.android.common.util.ExecServiceUrl;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.common.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Home screen data for a ZIP code: the smart products offered there and the local weather. For a
 * location, the ZIP code is looked up first.
 */
public class FetchSmartProduct {

	private final Utility utility = new Utility();
	private String zipcode;
	private YahooWeatherBean weatherBean;
	private ArrayList<SmartProduct> alSmartProduct = new ArrayList<SmartProduct>();

	public void FetchData(String zipCode) throws ParserLibException {
		this.zipcode = zipCode;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appID", "MOB");
		params.put("zipCode", Utility.encode(zipCode));
		ExecServiceUrl products = new ExecServiceUrl(params, "https://webservices.shop.example/shcapi/SmartProduct?");
		alSmartProduct = (ArrayList<SmartProduct>) utility.InvokeParser(products.OpenHttpConnection(),
				XmlParser.SMART_PRODUCT_PARSER, null);
		HashMap<String, String> weatherParams = new HashMap<String, String>();
		weatherParams.put("p", Utility.encode(zipCode));
		ExecServiceUrl weather = new ExecServiceUrl(weatherParams, "https://webservices.shop.example/shcapi/forecastrss?");
		weatherBean = (YahooWeatherBean) utility.InvokeParser(weather.OpenHttpConnection(),
				XmlParser.YAHOO_WHETHER_PARSER, null);
	}

	/**
	 * Looks up the ZIP code of a location, then fetches its data.
	 * @param fetchData false to look up the ZIP code only
	 */
	public void FetchData(double longitude, double latitude, boolean fetchData) throws ParserLibException {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appID", "MOB");
		params.put("latitude", String.valueOf(latitude));
		params.put("longitude", String.valueOf(longitude));
		ExecServiceUrl lookup = new ExecServiceUrl(params, "https://webservices.shop.example/shcapi/ZipCodeLookup?");
		String zip = (String) utility.InvokeParser(lookup.OpenHttpConnection(), XmlParser.ZIP_CODE_PARSER, null);
		if (zip == null) {
			throw new ParserLibException("Could Not Get Response");
		}
		zip = zip.trim();
		if (fetchData) {
			FetchData(zip);
		} else {
			zipcode = zip;
		}
	}

	public String getZipcode() {
		return zipcode;
	}

	public YahooWeatherBean getWeatherBean() {
		return weatherBean;
	}

}
