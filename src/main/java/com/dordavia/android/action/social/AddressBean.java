/*
 * Holds the response code, city and state of an address answer as plain fields; each getter
 * returns what its setter last stored, and null before that.
 */
package com.dordavia.android.action.social;


/**
 * Data of the AddressBean responses and screens.
 */
public class AddressBean {

	private String responseCode;
	private String city;
	private String state;

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
