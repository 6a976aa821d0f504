/*
 * Carries a response code and a client session key.
 */
package com.dordavia.android.common.action.productdetailsAction;


/**
 * Data of the UniversalListBean responses and screens.
 */
public class UniversalListBean {

	/**
	 * Held as a String here, unlike the int code set on ViewProfileBean, so compare it as text.
	 */
	private String responseCode;
	private String clientSessionKey;

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getClientSessionKey() {
		return clientSessionKey;
	}

	public void setClientSessionKey(String clientSessionKey) {
		this.clientSessionKey = clientSessionKey;
	}
}
