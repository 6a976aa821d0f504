/*
 * Extends ApiBean with an id and a status, both kept as plain strings exactly as set.
 */
package com.dordavia.android.common.action.profileAction;

import com.dordavia.android.common.action.ApiBean;

/**
 * Data of the UIDBean responses and screens.
 */
public class UIDBean extends ApiBean {

	private String id;
	private String status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
