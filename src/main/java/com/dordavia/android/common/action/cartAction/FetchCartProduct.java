/*
 * Loads the current cart. FetchCartData sends the store, catalog and session values to the
 * ViewCart endpoint through ExecServiceUrl. InvokeCartParser then parses the reply into a
 * CartProductContainer and copies out its product list, order id and response code. It also stores
 * the container in ActivityParamSingleton, so other code can read the same cart. Until a parse
 * succeeds, the getters return an empty list, 0 and "".
 */
package com.dordavia.android.common.action.cartAction;

import com.dordavia.android.common.parser.xml.sax.XmlParser;
import com.dordavia.android.common.util.ActivityParamSingleton;
import com.dordavia.android.common.util.ExecServiceUrl;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.common.util.Utility;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class FetchCartProduct {
	
	private StringBuffer sbCartUrl = null;
	private String strUrl = null;
	private int orderId = 0;
	private String respCode = "";
	private ArrayList<CartProduct> alCartProduct = new ArrayList<CartProduct>();
	Utility utility = new Utility();
	CartProductContainer cartContainer;
	


	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public ArrayList<CartProduct> getAlCartProduct() {
		return alCartProduct;
	}

	public void setAlCartProduct(ArrayList<CartProduct> alCartProduct) {
		this.alCartProduct = alCartProduct;
	}
						// Fetches Data From ViewCart API		
	public void FetchCartData(String SessionKey, String catalogId, String storeName) throws ParserLibException
	{
		sbCartUrl = new StringBuffer("https://webservices.store.example/storeapi/ViewCart?");
		
		HashMap param = new HashMap();		
		
		param.put("store", storeName);
		param.put("catalogId", catalogId);
		param.put("appID", "YOUR_APP_ID");
		param.put("authID", "YOUR_AUTH_ID");
		param.put("sessionKey", SessionKey);
		
		strUrl = sbCartUrl.toString();
		
		DownloadText(param, strUrl);
		
		param.clear();
		
	}
	
	private void DownloadText(HashMap params,String baseUrl) throws ParserLibException 
		{
		
		ExecServiceUrl xml = new ExecServiceUrl(params,baseUrl);		
			InputStream is = xml.OpenHttpConnection();
			
			InvokeCartParser(is);

		
		}
	
	/**
	 * Public, so a stream from elsewhere can be parsed directly. If the parser throws, no field
	 * and no singleton value is updated.
	 */
	public void InvokeCartParser(InputStream is) throws ParserLibException
	{
		
			cartContainer = (CartProductContainer) utility.InvokeParser(is, XmlParser.VIEW_CART_PARSER , null);
			
			// Keeps the container's own list, so getAlCartProduct returns that same list and not a
			// copy.
			setAlCartProduct(cartContainer.getCartProduct());
			setOrderId(cartContainer.getOrderId());
			setRespCode(cartContainer.getResponseCode());
			// Runs last, after the local fields have been set from the same container.
			ActivityParamSingleton.getInstance().setCartContainer(cartContainer);
		
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getRespCode() {
		return respCode;
	}

}
