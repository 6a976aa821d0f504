/*
 * Holds the answer to placing an order: the new order's id and the service's response code and
 * message, each null until set.
 */
package com.dordavia.android.common.action.nativeCheckout;


/**
 * Data of the PlaceOrderBean responses and screens.
 */
public class PlaceOrderBean {

	private String orderId;
	private String responseCode;
	private String respMessage;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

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
}
