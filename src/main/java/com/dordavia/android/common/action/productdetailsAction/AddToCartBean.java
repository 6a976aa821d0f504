/*
 * Carries the parsed add-to-cart reply: response code, client session key, order ID and product
 * options, each stored and returned as set with no checks.
 */
package com.dordavia.android.common.action.productdetailsAction;

import java.util.ArrayList;

public class AddToCartBean {

	private String ClientSessionKey;
	private String responseCode;
	private ArrayList<ProductOptions> alProductOptions;
	private String OrderId;
	
	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getClientSessionKey() {
		return ClientSessionKey;
	}

	public void setClientSessionKey(String clientSessionKey) {
		ClientSessionKey = clientSessionKey;
	}

	public void setAlProductOptions(ArrayList<ProductOptions> alProductOptions) {
		this.alProductOptions = alProductOptions;
	}

	/**
	 * Returns the stored list reference, which stays null until setAlProductOptions is called.
	 */
	public ArrayList<ProductOptions>  getAlProductOptions() {
		return alProductOptions ;
	}
	
	public void setOrderId(String orderId)
	{
		OrderId = orderId;
	}
	
	public String getOrderId()
	{
		return OrderId;
	}
	
}
