package com.dordavia.android.common.action;

/**
 * Base of the profile service answers: the response code (0 when the call succeeded), its
 * message, and whether the expected answer was found.
 */
public class ApiBean {

	private int responseCode;
	private String responseMessage;
	private boolean valid;

	public int getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

	public String getResponseMessage() {
		return responseMessage;
	}

	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}
}
