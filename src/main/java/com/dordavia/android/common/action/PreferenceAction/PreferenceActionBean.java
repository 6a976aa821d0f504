/*
 * Holds one parsed reply of the preference service. Preference copies each field that is not null
 * back into its own state after a call, and it turns a null message into an empty one, so an unset
 * field here never clears a value the caller already has.
 */
package com.dordavia.android.common.action.PreferenceAction;


/**
 * Data of the PreferenceActionBean responses and screens.
 */
public class PreferenceActionBean {

	private String preferenceId;
	private String responseMessage;
	private String preferredCatagories;
	private String notPreferredCatagories;

	public String getPreferenceId() {
		return preferenceId;
	}

	public void setPreferenceId(String preferenceId) {
		this.preferenceId = preferenceId;
	}

	public String getResponseMessage() {
		return responseMessage;
	}

	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}

	public String getPreferredCatagories() {
		return preferredCatagories;
	}

	public void setPreferredCatagories(String preferredCatagories) {
		this.preferredCatagories = preferredCatagories;
	}

	public String getNotPreferredCatagories() {
		return notPreferredCatagories;
	}

	public void setNotPreferredCatagories(String notPreferredCatagories) {
		this.notPreferredCatagories = notPreferredCatagories;
	}
}
