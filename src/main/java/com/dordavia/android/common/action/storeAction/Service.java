package com.dordavia.android.common.action.storeAction;


/**
 * Data of the Service responses and screens.
 */
public class Service {

	private String strServiceName;

	public String getStrServiceName() {
		return strServiceName;
	}

	public void setStrServiceName(String strServiceName) {
		this.strServiceName = strServiceName;
	}
}
