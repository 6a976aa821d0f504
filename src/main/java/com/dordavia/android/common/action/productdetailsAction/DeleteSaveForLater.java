/*
 * Removes a named item from the save-for-later list through a remote service. deleteData fills the
 * deleteMap field with the list identifiers and the caller-supplied app and auth IDs, and
 * DownloadText sends it via ExecServiceUrl.OpenHttpConnection. InvokeAddToSaveforlaterParser
 * parses the reply into univ and copies its response code, which getResponseCode then returns.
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

public class DeleteSaveForLater {
	
	private String sessionKey;
	private String responseCode;
	private ArrayList<ProductDetails> productList;
      private StringBuffer strUrl = null;
	private TreeMap treeMap;
	private ProductDetails pdtBean;
    /**
     * deleteMap is shared by every call and never cleared; each call puts the same keys, so their
     * values are replaced rather than added.
     */
    HashMap deleteMap=new HashMap();
    
    private String strUrl2 = null;
	Utility utility = new Utility();
	SaveForLaterContainer saveContainer = new SaveForLaterContainer();
	UniversalListBean univ = new UniversalListBean();
	
	public DeleteSaveForLater()
	{
		productList = new ArrayList<ProductDetails>();
	}
	
	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}
		
	public void deleteData(String itemname, String sessionkey,String catalogId,
			String store, String AppID, String AuthID)
		 throws ParserLibException
	{
		
		strUrl = new StringBuffer("https://webservices.shop.example/shcapi/RemoveItemfromUniversalList?");
		deleteMap.put("store",store);
		deleteMap.put("catalogId",catalogId);
		deleteMap.put("sessionKey",sessionkey);
		
		// Only itemName goes through Utility.encode; the other values go into the map as given.
		deleteMap.put("itemName",Utility.encode(itemname));
		
		
		deleteMap.put("langId","-1");
		
		deleteMap.put("listName","saveForLater");
		
		deleteMap.put("listType","SaveforLaterList");
		
		deleteMap.put("appID",AppID);
		deleteMap.put("authID",AuthID);
		
		strUrl2 = strUrl.toString();
		
		DownloadText(deleteMap,strUrl2);
		
	}
	private void DownloadText(HashMap prodList,String url) throws ParserLibException {
		ExecServiceUrl execService = new ExecServiceUrl(prodList, url);
		InputStream inStream = execService.OpenHttpConnection();
		Utility.Log("Instraemmmm"+inStream);
		InvokeAddToSaveforlaterParser(inStream);
	
	}
	private void InvokeAddToSaveforlaterParser(InputStream inStream)throws ParserLibException {
		
		// The parser constant is the add-to-save-for-later one, used here for the remove reply as
		// well.
		univ = (UniversalListBean) utility.InvokeParser(inStream, XmlParser.ADDTOSAVELATER_PARSER, null);
		
		responseCode = univ.getResponseCode();
		Utility.Log("Response in save for later"+responseCode);
	}
	
	
	}
