package com.dordavia.android.common.action.zipCodeAction;

/**
 * Checks a ZIP code as the user typed it.
 */
public class ZipCodeAction {

	/**
	 * @return 1 when the ZIP code is empty, 2 when it is not five digits, 0 when it is valid
	 */
	public int onClickGPS(String zipCode) {
		if (zipCode == null || zipCode.trim().length() == 0) {
			return 1;
		}
		if (!zipCode.trim().matches("\\d{5}")) {
			return 2;
		}
		return 0;
	}
}
