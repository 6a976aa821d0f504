/*
 * Places the order and keeps the parsed reply. It combines the billing address, card brand and
 * total from a PayBillBean with the order id and item ids kept in ActivityParamSingleton. These
 * are sent in an HTTPS GET to the PlaceOrder service, and the response code, message and order id
 * parsed from the reply are kept. The item ids are the list ProceedCheckOutInvoker stored, so that
 * step must run before FetchData.
 */
package com.dordavia.android.common.action.nativeCheckout;

import com.dordavia.android.common.parser.xml.sax.XmlParser;
import com.dordavia.android.common.util.ActivityParamSingleton;
import com.dordavia.android.common.util.ExecServiceUrl;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.common.util.Utility;

import java.io.InputStream;
import java.util.HashMap;

public class ReviewOrderInvoker {
	/**
	 * Order id returned by the PlaceOrder reply, set once FetchData has parsed it.
	 */
	private String orderId;

	private PayBillBean payBillBean;
	/**
	 * Reused between calls: FetchData fills it and clears it once the request returns.
	 */
	private HashMap placeOrderParams = new HashMap();
	private StringBuffer sbUrl2 = null;
	private String strUrl = null;
	private String responseCode;
	private String respMessage;
	Utility utility = new Utility();
	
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

	
	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void FetchData(PayBillBean payBillBean, String userType, String catalogId, String storeName, String sessionKey) throws ParserLibException
	{
		NewAddressActionBean newAddBean = ActivityParamSingleton.getInstance().getNewAddressBean();
		this.payBillBean = payBillBean;
		String orderItemId = ActivityParamSingleton.getInstance().selectedOrderItemId;
		sbUrl2 =  new StringBuffer("https://webservices.shop.example/api/PlaceOrder?");

		placeOrderParams.put("sessionKey", sessionKey);
		placeOrderParams.put("authID","YOUR_AUTH_ID");
		placeOrderParams.put("appID","YOUR_APP_ID");
		placeOrderParams.put("catalogId", catalogId);
		placeOrderParams.put("store",storeName);
		placeOrderParams.put("langId","-1");
		placeOrderParams.put("userType",userType);
		placeOrderParams.put("billingAddressId",payBillBean.getAddressId());
		placeOrderParams.put("cc_brand", payBillBean.getCardTypeDisplay());
		placeOrderParams.put("orderFrom","Android");
		placeOrderParams.put("orderId",newAddBean.getOrderId());
		// The comma-terminated item id list is encoded the same way ProceedCheckOutInvoker encoded
		// it for its own request.
		placeOrderParams.put("orderItemId",utility.encode(orderItemId));
		placeOrderParams.put("totalAmount",payBillBean.getOrderTotal());
		
		strUrl = sbUrl2.toString();
		DownloadText(placeOrderParams,strUrl);	
		// Not reached when the request or parsing throws, so the map keeps the old entries until
		// the next FetchData overwrites them.
		placeOrderParams.clear();
	}

	private void DownloadText(HashMap paybillParams, String strUrl2) throws ParserLibException
	{
		ExecServiceUrl execService = new ExecServiceUrl(paybillParams,strUrl2); 
		InputStream inStream = execService.OpenHttpsGetConnection(); 
		InvokePaybillParser(inStream);
	}

	@SuppressWarnings("unchecked")
	private void InvokePaybillParser(InputStream inStream) throws ParserLibException
	{		
		// The reply is parsed as a PlaceOrderBean, and its order id replaces the field value.
		PlaceOrderBean placeOrder = (PlaceOrderBean) utility.InvokeParser(inStream, XmlParser.PLACE_ORDER_PARSER, null);
		
		responseCode = placeOrder.getResponseCode();
		respMessage = placeOrder.getRespMessage();
		orderId = placeOrder.getOrderId();
		
	}

}
