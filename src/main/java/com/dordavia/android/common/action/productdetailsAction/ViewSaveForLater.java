/*
 * Fetches the user's save-for-later list from a web service and exposes it as a list of
 * ProductDetails. viewData fills the shared saveLaterMap with store, catalog, session, app and
 * auth values plus fixed list identifiers, then calls DownloadText. DownloadText opens the
 * connection through ExecServiceUrl and passes the stream to InvokeViewSaveforlaterParser. That
 * method parses the stream into a SaveForLaterContainer and copies its product list into
 * productList. Any exception in this chain is caught and logged in viewData, so callers learn of
 * failure only through getProductList.
 */
package com.dordavia.android.common.action.productdetailsAction;

import com.dordavia.android.common.parser.xml.sax.XmlParser;
import com.dordavia.android.common.util.ExecServiceUrl;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.common.util.Utility;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * Returns the 'Save For Later' List.
 */

public class ViewSaveForLater {

	private TreeMap treeMap;

	private String responseCode;

	private String sessionKey;

	private StringBuffer strUrl = null;

	/**
	 * The map is kept across calls, and each viewData puts the same eight keys again, so a later
	 * call overwrites the earlier values instead of adding new ones.
	 */
	HashMap saveLaterMap = new HashMap();

	private String strUrl2 = null;

	private ProductDetails pdtBean;

	Utility utility = new Utility();

	SaveForLaterContainer saveContainer = new SaveForLaterContainer();

	private ArrayList<ProductDetails> productList = new ArrayList<ProductDetails>();

	UniversalListBean univ = new UniversalListBean();

	/**
	 * 
	 * @return The product list with details of 'Save For Later' List, or null when viewData failed.
	 */
	public ArrayList<ProductDetails> getProductList() {
		return productList;
	}

	public void setProductList(ArrayList<ProductDetails> productList) {
		this.productList = productList;
	}

	/**
	 * 
	 * @return String of Session key.
	 */
	public String getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public TreeMap getTreeMap() {
		return treeMap;
	}

	public void setTreeMap(TreeMap treeMap) {
		this.treeMap = treeMap;
	}

	public void viewData(String sessionKey, String catalogId, String storeName,
			String appId, String authId) {

		strUrl = new StringBuffer("https://webservices.retailer.example/api/ViewUniversalList?");
		saveLaterMap.put("store", storeName);
		saveLaterMap.put("catalogId", catalogId);
		saveLaterMap.put("sessionKey", sessionKey);
		saveLaterMap.put("langId", "-1");
		saveLaterMap.put("listName", "saveForLater");
		saveLaterMap.put("listType", "SaveforLaterList");
		saveLaterMap.put("appID", appId);
		saveLaterMap.put("authID", authId);
		// Only the base address becomes text here; the query values stay in saveLaterMap, and both
		// are handed to ExecServiceUrl together.
		strUrl2 = strUrl.toString();

		try {

			DownloadText(saveLaterMap, strUrl2);
		} catch (Exception e) {
			Utility.Log("ViewSaveForLater failed: " + e);
			// This also discards any list left by an earlier successful call on the same instance.
			productList = null;
		}

	}

	/**
	 * File downloads from URL
	 */

	private void DownloadText(HashMap saveLaterMap, String strUrl)
			throws ParserLibException {
		InputStream instr;
		ExecServiceUrl aExecServiceUrl = new ExecServiceUrl(saveLaterMap,
				strUrl);
		
		instr = aExecServiceUrl.OpenHttpConnection();
		Utility.Log("instream" + instr);
		InvokeViewSaveforlaterParser(instr);
	}

	private void InvokeViewSaveforlaterParser(InputStream instr)
			throws ParserLibException {

		saveContainer = (SaveForLaterContainer) utility.InvokeParser(instr,
				XmlParser.VIEWSAVEFORLATER_PARSER, null);
		Utility.Log("Containerrrrr" + saveContainer);
		// If the parser returns a null container, this line throws a NullPointerException, and
		// viewData's catch turns that into a null productList.
		productList = saveContainer.getProductDetails();

	}

}
