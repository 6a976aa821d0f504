/*
 * Adds an item to the cart for a caller-supplied session key through a remote service. Each
 * FetchData overload builds a parameter map, and DownloadText sends it with the AddtoCart URL via
 * ExecServiceUrl.OpenHttpConnection. InvokeCartParser copies the response code, session key,
 * product options and order ID from the parsed AddToCartBean into fields, which callers read
 * afterwards. Fields change only when a parse completes, so after an exception they still hold the
 * previous call's values.
 */
package com.dordavia.android.common.action.productdetailsAction;

import com.dordavia.android.common.parser.xml.sax.XmlParser;
import com.dordavia.android.common.util.ExecServiceUrl;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.common.util.Utility;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class AddToCartDetails {

	private String sessionKey;
	private String responseCode;
	private ArrayList<ProductOptions> alproductOptions;
	private StringBuffer sbUrl2 = null;
	private String strUrl = null;
	Utility utility = new Utility();

	private String orderId;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getResponseCode() {
		return responseCode;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public ArrayList<ProductOptions> getAlproductOptions() {
		return alproductOptions;
	}

	public void setAlproductOptions(ArrayList<ProductOptions> alproductOptions) {
		this.alproductOptions = alproductOptions;
	}

	public void setSessionKey(String sessionKey) {
	}

	public String getStrUrl() {
		return strUrl;
	}

	public void setStrUrl(String strUrl) {
		this.strUrl = strUrl;
	}

	public void FetchData(String CatEntryId, String qty, String SessionKey,	String ArrivalMethod, String CatalogId, String Store) throws ParserLibException {

		// A null ArrivalMethod is sent as an empty IndicatorA; otherwise it is lower-cased with
		// the default locale, so "Ship" is sent as "ship".
		String IndicatorA;
		if (ArrivalMethod == null)
			IndicatorA = "";
		else
			IndicatorA = ArrivalMethod.toLowerCase();

		sbUrl2 = new StringBuffer("https://webservices.shop.example/shcapi/AddtoCart?");
		HashMap<String, String> cart = new HashMap<String, String>();
		cart.put("catalogId", CatalogId);
		cart.put("catentryId", CatEntryId);
		cart.put("quantity", qty);
		cart.put("store", Store);
		cart.put("appID", "YOUR_APP_ID");
		cart.put("authID", "YOUR_AUTH_ID");
		cart.put("sessionKey", SessionKey);
		cart.put("IndicatorA", IndicatorA);
		cart.put("fromMobile", "Y");
		
		// strUrl keeps the last URL used, which getStrUrl returns; any value given to setStrUrl is
		// replaced by the next FetchData.
		strUrl = sbUrl2.toString();

		DownloadText(cart, strUrl);

		cart.clear();
	}
	
	
	/**
	 * Short form: it uses a fixed catalogId and store, adds no IndicatorA entry and trims
	 * catEntryId, so a null CatEntryId throws NullPointerException before any request.
	 */
	public void FetchData(String CatEntryId, String qty, String SessionKey) throws ParserLibException {
		
		
		sbUrl2 = new StringBuffer("https://webservices.shop.example/shcapi/AddtoCart?");
		HashMap<String, String> cart = new HashMap<String, String>();
		cart.put("catalogId", "12605");
		cart.put("catentryId", CatEntryId.trim());
		cart.put("quantity", qty);
		cart.put("store", "ExampleStore");
		cart.put("appID", "YOUR_APP_ID");
		cart.put("authID", "YOUR_AUTH_ID");
		cart.put("sessionKey", SessionKey);
		
		cart.put("fromMobile", "Y");
		
		strUrl = sbUrl2.toString();

		DownloadText(cart, strUrl);

		cart.clear();
	}

	private void DownloadText(HashMap params, String url)throws ParserLibException {

		ExecServiceUrl execService = new ExecServiceUrl(params, url);

		InputStream inStream = execService.OpenHttpConnection();
		InvokeCartParser(inStream);
	}

	private void InvokeCartParser(InputStream inStream)throws ParserLibException {
		// Uses the guest add-to-cart parser for this session-key request too, so both cart classes
		// read the same response shape.
		AddToCartBean container = (AddToCartBean) utility.InvokeParser(inStream, XmlParser.ADDTOCART_GUEST_PARSER, null);
		responseCode =	container.getResponseCode();
		sessionKey = container.getClientSessionKey();
		alproductOptions = container.getAlProductOptions();
		orderId = container.getOrderId();	
	}

}
