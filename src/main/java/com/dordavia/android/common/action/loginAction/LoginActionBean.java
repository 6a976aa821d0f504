/*
 * Holds the fields the login parser fills from a Login reply; Login passes on the response code,
 * session key and GUID, each null until set.
 */
package com.dordavia.android.common.action.loginAction;


/**
 * Data of the LoginActionBean responses and screens.
 */
public class LoginActionBean {

	/**
	 * Kept as text and passed on unchanged, so callers compare it as a string, e.g. "0", not as an
	 * int.
	 */
	private String responseCode;
	private String clientSessionKey;
	private String gUID;
	private String responseMessage;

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

	public String getGUID() {
		return gUID;
	}

	public void setGUID(String gUID) {
		this.gUID = gUID;
	}

	public String getResponseMessage() {
		return responseMessage;
	}

	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}
}
