/*
 * Holds a parsed cart reply: its status, the order id and the products in the cart.
 */
package com.dordavia.android.common.action.cartAction;

import java.util.*;

/**
 * Data of the CartProductContainer responses and screens.
 */
public class CartProductContainer {

	/**
	 * The code is text here, unlike the int code in ApiBean.
	 */
	private String responseCode;
	private String respMessage;
	/**
	 * Defaults to 0 when it is never set.
	 */
	private int orderId;
	/**
	 * Null until it is set. The list is stored and returned as given, so every holder shares the
	 * same list.
	 */
	private ArrayList<CartProduct> cartProduct;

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

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public ArrayList<CartProduct> getCartProduct() {
		return cartProduct;
	}

	public void setCartProduct(ArrayList<CartProduct> cartProduct) {
		this.cartProduct = cartProduct;
	}
}
