/*
 * Holds the fields the register parser fills from a Register reply; all four are null until set.
 */
package com.dordavia.android.common.action.loginAction;


/**
 * Data of the RegisterBean responses and screens.
 */
public class RegisterBean {

	private String responseCode;
	private String clientSessionKey;
	/**
	 * Read through Register.getErrorCode and getErrorMessage, and kept as text like the response
	 * code.
	 */
	private String errorCode;
	private String errorMessage;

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

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
