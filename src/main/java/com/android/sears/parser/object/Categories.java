/*
 * Holds one category entry's display name, URL name and image URL as mutable strings; each field
 * starts out holding its own field name as text until a setter replaces it.
 */
package com.android.sears.parser.object;

public class Categories {


	private String displayName = "displayName";
	private String urlName = "urlName";
	private String imgUrl = "imgUrl";

	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public String geturlName() {
		return urlName;
	}
	public void seturlName(String urlName) {
		this.urlName = urlName;
	}
	public String getimgUrl() {
		return imgUrl;
	}
	public void setimgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}


}
