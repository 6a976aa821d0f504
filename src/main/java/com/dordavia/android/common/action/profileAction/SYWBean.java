/*
 * Adds loyalty member data to the fields ApiBean carries: member id, total balance points, a value
 * and the member-since date, all stored as strings.
 */
package com.dordavia.android.common.action.profileAction;

import com.dordavia.android.common.action.ApiBean;

/**
 * Data of the SYWBean responses and screens.
 */
public class SYWBean extends ApiBean {

	private String memberId;
	/**
	 * Points and value are not parsed here; a reader needing numbers must convert them and handle
	 * null or malformed text.
	 */
	private String totalBalancePoints;
	private String value;
	private String memberSince;

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getTotalBalancePoints() {
		return totalBalancePoints;
	}

	public void setTotalBalancePoints(String totalBalancePoints) {
		this.totalBalancePoints = totalBalancePoints;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getMemberSince() {
		return memberSince;
	}

	public void setMemberSince(String memberSince) {
		this.memberSince = memberSince;
	}
}
