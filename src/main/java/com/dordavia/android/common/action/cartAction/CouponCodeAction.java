/*
 * Applies a coupon to an order. ApplyCouponCode puts the request values into a map and sends them
 * with ExecServiceUrl to the ApplyorRemovePromoCode endpoint. The reply stream is parsed with the
 * view-cart parser into a CartProductContainer, and its response code and message are copied into
 * fields. Call ApplyCouponCode before getResponseCode or getRespMessage, which return null until a
 * reply has been parsed.
 */
package com.dordavia.android.common.action.cartAction;

import com.dordavia.android.common.parser.xml.sax.XmlParser;
import com.dordavia.android.common.util.ExecServiceUrl;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.common.util.Utility;

import java.io.InputStream;
import java.util.HashMap;

public class CouponCodeAction  {
	
	private StringBuffer sbUrl2 = null;
	private String strUrl = null;
	private String responseCode = null;
	private String respMessage = null;
	Utility utility = new Utility();
	CartProductContainer cartContainer;


	
	public String getResponseCode() {

		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getRespMessage() {
		
		return respMessage;
	}

	public void setRespMessage(String respMessage) {
		this.respMessage = respMessage;
	}

	public String getStrUrl() 
	{
		return strUrl;
	}

	public void setStrUrl(String strUrl) {
		this.strUrl = strUrl;
	}

	/**
	 * isLogin is a Boolean that is unboxed by the if below, so passing null throws
	 * NullPointerException before any request is sent.
	 */
	public void ApplyCouponCode(int orderId,String couponCode,String sessionKey, String catalogId, String storeName, Boolean isLogin) throws ParserLibException
	{		
		HashMap cart = new HashMap();
		
		
		sbUrl2 = new StringBuffer("https://webservices.store.example/storeapi/ApplyorRemovePromoCode?");
		
		cart.put("store", storeName);
		cart.put("sessionKey",sessionKey);
		cart.put("appID",  "YOUR_APP_ID");
		cart.put("authID", "YOUR_AUTH_ID");						
		cart.put("langId", "-1");
		cart.put("catalogId", catalogId);
		cart.put("orderId",orderId);
		cart.put("coupon_number",couponCode);
		// Hard-wired to "add", so this method only ever applies a coupon and never removes one.
		cart.put("addOrRemoveFlag","add");
		cart.put("fromCart", true);
		// registered users are sent as "R", guests as "G"
		if (isLogin) {
			cart.put("userType","R");	
		}else{
			cart.put("userType","G");		
		}
		
		strUrl = sbUrl2.toString();
		
		DownloadText(cart, strUrl);
		
		cart.clear();
		
	}



	private void DownloadText(HashMap params, String baseUrl) throws ParserLibException 
    {
		ExecServiceUrl xml = new ExecServiceUrl(params, baseUrl);
		
			InputStream is = xml.OpenHttpConnection();
			Utility.Log(is);
			// Any ParserLibException from the connection or the parser passes to the caller,
			// leaving the response fields as they were.
			InvokeCouponCodeParser(is);
		
    }


	 
    private void InvokeCouponCodeParser(InputStream is) throws ParserLibException{
    	
				// The parser result is cast to CartProductContainer. A reply of another type
				// throws ClassCastException.
				cartContainer = (CartProductContainer) utility.InvokeParser(is, XmlParser.VIEW_CART_PARSER , null);
				
				setResponseCode(cartContainer.getResponseCode());
				setRespMessage(cartContainer.getRespMessage());
		
	}

}
