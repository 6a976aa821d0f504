/*
 * Checks a part's stock for one store unit through a remote service. FetchInventory builds the
 * parameter map, and DownloadText sends it via ExecServiceUrl.OpenHttpConnection.
 * InvokeProductParser reads the parser's result map into the inventory list, status and error
 * fields, which callers read afterwards.
 */
package com.dordavia.android.common.action.productdetailsAction;

import com.dordavia.android.common.parser.xml.sax.XmlParser;
import com.dordavia.android.common.util.ExecServiceUrl;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.common.util.Utility;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class FetchCheckInventory {

	private String status;
	private String error;
	private ArrayList<Inventory> alInventory;
	private StringBuffer sbUrl2 = null;
	private String strUrl = null;

	

	public ArrayList<Inventory> getAlInventory() {
		return alInventory;
	}

	public void setAlInventory(ArrayList<Inventory> alInventory) {
		this.alInventory = alInventory;
	}

	public String getStrUrl() {
		return strUrl;
	}

	public void setStrUrl(String strUrl) {
		this.strUrl = strUrl;
	}

	public void FetchInventory(String PartNum, String unitId,String Store) throws ParserLibException {
		sbUrl2 = new StringBuffer("https://webservices.shop.example/shcapi/CurrentStoreInventory?");
		HashMap<String, String> pdt = new HashMap<String, String>();
		pdt.put("store",Store);
		pdt.put("unitID", unitId);
		pdt.put("partNum", PartNum);
		pdt.put("appID", "YOUR_APP_ID");
		pdt.put("authID", "YOUR_AUTH_ID");

		strUrl = sbUrl2.toString();

		DownloadText(pdt, strUrl);

		// pdt is local, so clearing it after the request only drops its entries; the URL stays in
		// strUrl for getStrUrl.
		pdt.clear();
	}

	private void DownloadText(HashMap params, String url)throws ParserLibException {
		ExecServiceUrl execService = new ExecServiceUrl(params, url);

		InputStream inStream = execService.OpenHttpConnection();
		InvokeProductParser(inStream);

	}

	@SuppressWarnings("unchecked")
	private void InvokeProductParser(InputStream inStream)throws ParserLibException {
		
		// A fresh Utility is made for each parse rather than kept in a field.
		Utility utility = new Utility();
		HashMap<String, Object> alHashMap;
		// The result is read as a map with keys "alinventory", "status" and "error"; a missing key
		// leaves the matching field null, and a value of another type throws ClassCastException.
		alHashMap = (HashMap<String, Object>)utility.InvokeParser(inStream, XmlParser.INVENTORY_PARSER, null);
		alInventory = (ArrayList<Inventory>)alHashMap.get("alinventory");
		setStatus((String)alHashMap.get("status"));
		setError((String)alHashMap.get("error"));
		
       
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getError() {
		return error;
	}   
}
