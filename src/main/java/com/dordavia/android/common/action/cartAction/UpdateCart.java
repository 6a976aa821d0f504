/*
 * Changes the quantity of one order item. UpdateData fills a parameter map and sends it to the
 * UpdateCart endpoint through ExecServiceUrl. The reply is closed without being read, so the
 * caller learns of failure only through a ParserLibException that propagates.
 */
package com.dordavia.android.common.action.cartAction;

import com.dordavia.android.common.util.ExecServiceUrl;
import com.dordavia.android.common.util.ParserLibException;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;

public class UpdateCart {
	
	private StringBuffer sbUrl2 = null;
	private String strUrl = null;
	
	public String getStrUrl() {

		return strUrl;
	}

	public void setStrUrl(String strUrl) {
		this.strUrl = strUrl;
	}
					// Sends the new item quantity to the UpdateCart API		
	public void UpdateData(int orderId, String orderItemId, String quant,String SessionKey, String catalogId, String storeName) throws ParserLibException
	{
		HashMap cart = new HashMap();
		sbUrl2 = new StringBuffer("https://webservices.store.example/storeapi/UpdateCart?");
		
		cart.put("store", storeName);
		cart.put("sessionKey",SessionKey);
		cart.put("appID",  "YOUR_APP_ID");
		cart.put("authID", "YOUR_AUTH_ID");						
		cart.put("langId", "-1");
		cart.put("catalogId", catalogId);
		// orderId goes into the map as a boxed Integer, while the other values are Strings.
		cart.put("orderId", orderId);
		cart.put("orderItemId", orderItemId);
		cart.put("quantity", quant);
		
		strUrl = sbUrl2.toString();
		
		DownloadText(cart, strUrl);
		
		cart.clear();
		
	}



	private void DownloadText(HashMap params, String baseUrl) throws ParserLibException 
    {
		ExecServiceUrl xml = new ExecServiceUrl(params, baseUrl);
		
		// The response is closed unread, so nothing returned by the server, such as an error code,
		// is checked here.
		Closeable response = xml.OpenHttpConnection();
		if (response != null) {
			try {
				response.close();
			} catch (IOException e) {
				// The reply is not read, so a failed close is ignored.
			}
		}
		
	}
}
