/*
 * Gson model for a response whose "BTSDepartmentList" JSON array maps to a list of
 * BTSDepartmentList entries; the list starts empty, so it stays empty rather than null when the
 * key is absent from the JSON.
 */
package com.android.sears.corenative.modals.bts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BTSDataModel {

	@SerializedName("BTSDepartmentList")
	@Expose
	private List<BTSDepartmentList> bTSDepartmentList = new ArrayList<BTSDepartmentList>();

	public List<BTSDepartmentList> getBTSDepartmentList() {
		return bTSDepartmentList;
	}

	public void setBTSDepartmentList(List<BTSDepartmentList> bTSDepartmentList) {
		this.bTSDepartmentList = bTSDepartmentList;
	}

}
