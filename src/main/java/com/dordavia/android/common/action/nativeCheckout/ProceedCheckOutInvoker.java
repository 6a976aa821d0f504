/*
 * Moves the cart on to checkout and keeps the parsed reply. It reads the cart and the chosen
 * fulfillment centers from ActivityParamSingleton and builds comma-terminated lists of fulfillment
 * centers and order item ids. Both lists are stored back in the singleton and sent with the order
 * id in an HTTPS GET to the ProceedCheckout service. The reply is parsed into a
 * NewAddressActionBean, whose response code and message are kept. ReviewOrderInvoker later reads
 * selectedOrderItemId from the singleton, so this call must run first.
 */
package com.dordavia.android.common.action.nativeCheckout;

import com.dordavia.android.common.action.cartAction.CartProduct;
import com.dordavia.android.common.action.cartAction.CartProductContainer;
import com.dordavia.android.common.parser.xml.sax.XmlParser;
import com.dordavia.android.common.util.ActivityParamSingleton;
import com.dordavia.android.common.util.ExecServiceUrl;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.common.util.Utility;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ProceedCheckOutInvoker
{
  private StringBuffer sbUrl = null;
  private String strUrl = null;
  Utility utility = new Utility();
  private String responseCode;
  private String responseMessage;
  private NewAddressActionBean proceedCheckOut;
private String userType;
private CartProductContainer cartProductCont;
/**
 * Order id copied from the cart container; it goes into the request as a number, not a string.
 */
private int orderId = 0;
private ArrayList<CartProduct> alCartProduct;
private HashMap ffmCenter = new HashMap();
/**
 * These buffers are created once per invoker and FetchData empties them before appending.
 */
private StringBuffer arrivalMethod = new StringBuffer();
private StringBuffer orderItemId = new StringBuffer();

  public NewAddressActionBean getBean()
  {
    return this.proceedCheckOut;
  }

  public void FetchData(String userType, String catalogId, String storeName, String sessionKey)
    throws ParserLibException
  {
	this.userType = userType;
    ActivityParamSingleton instance = ActivityParamSingleton.getInstance();
    cartProductCont = instance.getCartContainer();
    ffmCenter = instance.getSelectedFFMCenterMap();
    alCartProduct = this.cartProductCont.getCartProduct();
    orderId = this.cartProductCont.getOrderId();
    // i counts cart items and forms part of each fulfillment-center key.
    int i =0;
    arrivalMethod.setLength(0);
    orderItemId.setLength(0);
    // With no cart products both lists stay empty, but the request is still sent.
    if(alCartProduct != null){
    	// the selected fulfillment center is keyed by arrival method name plus item position
    	for (Iterator<CartProduct> itCartProduct = alCartProduct.iterator(); itCartProduct.hasNext(); i++) {
    		CartProduct cartProduct = itCartProduct.next();
    		// Example: items with arrival methods Ship and then Pickup look up the keys Ship0 and
    		// Pickup1, and with values A and B the list becomes "A,B,". A key missing from the map
    		// appends the text null.
    		arrivalMethod.append(ffmCenter.get(cartProduct.getSelectedArrivalMethodName()+i)+",");
    		orderItemId.append(cartProduct.getOrderItemId()+",");
    	}
    }
    ActivityParamSingleton.getInstance().selectedFFMCenter = arrivalMethod.toString();
    ActivityParamSingleton.getInstance().selectedOrderItemId = orderItemId.toString();
    HashMap param = new HashMap();
    
    param.put("authID", "YOUR_AUTH_ID");
	param.put("appID", "YOUR_APP_ID");
	param.put("catalogId", catalogId);
	param.put("store", storeName);
	param.put("langId", "-1");
    param.put("sessionKey", sessionKey);
    param.put("payPal", "N");
    param.put("userType", userType);
    param.put("orderId",orderId);
    // Both lists, trailing commas included, pass through utility.encode before sending.
    param.put("orderItemId",utility.encode(orderItemId.toString()));
    param.put("arrival_method", utility.encode(arrivalMethod.toString()));
    
    this.sbUrl = new StringBuffer("https://webservices.shop.example/api/ProceedCheckout?");
    this.strUrl = this.sbUrl.toString();
    InvokeParser(param, this.strUrl);
  }

  private void InvokeParser(HashMap param,String strUrl) throws ParserLibException
  {
	  ExecServiceUrl execService = new ExecServiceUrl(param,strUrl); 
	  InputStream inStream = execService.OpenHttpsGetConnection(); 
    // The cast expects the NEW_ADDRESS_PARSER result, and this bean is what getBean and
    // getProceedCheckOut return.
    this.proceedCheckOut = ((NewAddressActionBean)this.utility.InvokeParser(inStream, XmlParser.NEW_ADDRESS_PARSER, null));

    this.responseCode = this.proceedCheckOut.getResponseCode();
    this.responseMessage = this.proceedCheckOut.getRespMessage();
  }

  public void setResponseCode(String responseCode)
  {
    this.responseCode = responseCode;
  }

  public String getResponseCode() {
    return this.responseCode;
  }

  public void setResponseMessage(String responseMessage) {
    this.responseMessage = responseMessage;
  }

  public String getResponseMessage() {
    return this.responseMessage;
  }

  public void setProceedCheckOut(NewAddressActionBean proceedCheckOut) {
    this.proceedCheckOut = proceedCheckOut;
  }

  public NewAddressActionBean getProceedCheckOut() {
    return this.proceedCheckOut;
  }
}
