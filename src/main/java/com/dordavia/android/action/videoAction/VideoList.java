/*
 * Describes one video: its URL, thumbnail, title and description, each held as a string with a
 * plain getter and setter.
 */
package com.dordavia.android.action.videoAction;


/**
 * Data of the VideoList responses and screens.
 */
public class VideoList {

	/**
	 * The URL and thumbnail are stored as given; nothing here checks their form or loads them.
	 */
	private String videoUrl;
	private String videoThumbnail;
	private String videoTitle;
	private String videoDescription;

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getVideoThumbnail() {
		return videoThumbnail;
	}

	public void setVideoThumbnail(String videoThumbnail) {
		this.videoThumbnail = videoThumbnail;
	}

	public String getVideoTitle() {
		return videoTitle;
	}

	public void setVideoTitle(String videoTitle) {
		this.videoTitle = videoTitle;
	}

	public String getVideoDescription() {
		return videoDescription;
	}

	public void setVideoDescription(String videoDescription) {
		this.videoDescription = videoDescription;
	}
}
