package com.dordavia.android.common.action.cartAction;

import com.dordavia.android.common.util.ExecServiceUrl;
import com.dordavia.android.common.util.ParserLibException;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;

/**
 * Sends a delete request for one order item. The reply is never read.
 */
public class DeleteFromCart {


	private StringBuffer sbUrl2 = null;		
	private String strUrl = null;	



	public String getStrUrl() {

		return strUrl;
	}

	public void setStrUrl(String strUrl) {
		this.strUrl = strUrl;
	}

	
	public void DeleteData(int orderId,String orderItemId,String partNum,String SessionKey,String ItemType,String pcatEntryId,String childOrderItemId,int flag, String catalogId, String storeName) throws ParserLibException
	{
		HashMap cart = new HashMap();
		// The single & evaluates both null checks. When both values are non-null the main item is
		// deleted; otherwise the child option item, by its own order item id.
		boolean cond = ((orderItemId != null) & (partNum != null));// checks whether the main product is being deleted
		sbUrl2 = new StringBuffer("https://webservices.store.example/storeapi/DeleteFrmCart?");
		if(cond)
		{
			cart.put("orderItemId", orderItemId);
			
		}
		else
		{
			cart.put("orderItemId", childOrderItemId);
		}
		cart.put("catalogId", catalogId);
		cart.put("orderId", orderId);
		cart.put("store", storeName);
		cart.put("appID", "YOUR_APP_ID");
		cart.put("authID", "YOUR_AUTH_ID");
		cart.put("sessionKey", SessionKey);
		
		  strUrl =sbUrl2.toString(); 
		
		  DownloadText(cart,strUrl);
		  cart.clear();
	}			
	
	  /**
	   * The connection is opened but its stream is not read, so only exceptions report failure.
	   */
	  private void DownloadText(HashMap params,String baseUrl) throws ParserLibException{
			
		  ExecServiceUrl xml = new ExecServiceUrl(params,baseUrl);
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
