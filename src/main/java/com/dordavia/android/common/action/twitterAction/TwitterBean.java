package com.dordavia.android.common.action.twitterAction;


/**
 * Data of the TwitterBean responses and screens.
 */
public class TwitterBean {

	private String shortUrl;

	public String getShortUrl() {
		return shortUrl;
	}

	public void setShortUrl(String shortUrl) {
		this.shortUrl = shortUrl;
	}
}
