/*
 * Gson model for one entry of the "BTSDepartmentList" array, holding four string fields bound to
 * the JSON keys named in each @SerializedName; the getters and setters only read and write those
 * fields.
 */
package com.android.sears.corenative.modals.bts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BTSDepartmentList {

	@SerializedName("departmentID")
	@Expose
	private String departmentID;
	@SerializedName("departmentHint")
	@Expose
	private String departmentHint;
	@SerializedName("departmentQRURL")
	@Expose
	private String departmentQRURL;
	/**
	 * Stored as the raw JSON string rather than a boolean, so callers must compare its text.
	 */
	@SerializedName("departmentVisitedFlag")
	@Expose
	private String departmentVisitedFlag;

	public String getDepartmentID() {
		return departmentID;
	}

	public void setDepartmentID(String departmentID) {
		this.departmentID = departmentID;
	}

	public String getDepartmentHint() {
		return departmentHint;
	}

	public void setDepartmentHint(String departmentHint) {
		this.departmentHint = departmentHint;
	}

	public String getDepartmentQRURL() {
		return departmentQRURL;
	}

	public void setDepartmentQRURL(String departmentQRURL) {
		this.departmentQRURL = departmentQRURL;
	}

	public String getDepartmentVisitedFlag() {
		return departmentVisitedFlag;
	}

	public void setDepartmentVisitedFlag(String departmentVisitedFlag) {
		this.departmentVisitedFlag = departmentVisitedFlag;
	}

}
