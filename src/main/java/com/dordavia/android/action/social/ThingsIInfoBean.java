/*
 * Holds like, want and own data for one screen as three counts kept as strings and three lists of
 * product strings.
 */
package com.dordavia.android.action.social;

import java.util.ArrayList;

public class ThingsIInfoBean {
	private String likeCount;
	private String wantCount;
	private String ownCount;
	/**
	 * All three lists start empty. Each set...List method appends one element per call instead of
	 * replacing the list, so two calls with the same value leave a duplicate entry.
	 */
	private ArrayList<String> likeProductList = new ArrayList<String>();
	private ArrayList<String> wantProductList = new ArrayList<String>();;
	private ArrayList<String> ownProductList = new ArrayList<String>();;
	
	
	public String getLikeCount() {
		return likeCount;
	}
	
	public void setLikeCount(String likeCount) {
		this.likeCount = likeCount;
	}
	
	public String getWantCount() {
		return wantCount;
	}
	
	public void setWantCount(String wantCount) {
		this.wantCount = wantCount;
	}
	
	public String getOwnCount() {
		return ownCount;
	}
	
	public void setOwnCount(String ownCount) {
		this.ownCount = ownCount;
	}
	
	/**
	 * Returns the live list, so changes a caller makes show up in the bean.
	 */
	public ArrayList<String> getLikeProductList() {
		return likeProductList;
	}
	
	public void setLikeProductList(String likeProductElement) {
		likeProductList.add(likeProductElement);
	}
	
	public ArrayList<String> getWantProductList() {
		return wantProductList;
	}
	
	public void setWantProductList(String wantProductElement) {
		wantProductList.add(wantProductElement);
	}
	
	public ArrayList<String> getOwnProductList() {
		return ownProductList;
	}
	
	public void setOwnProductList(String ownProductElement) {
		ownProductList.add(ownProductElement);
	}


}
