/*
 * Holds one member of a follower or followee list: comment, follow state, id, picture URL, active
 * lists and name. All of them are strings and stay null until set.
 */
package com.dordavia.android.action.social;


/**
 * Data of the PersonInfoBean responses and screens.
 */
public class PersonInfoBean {

	private String comment;
	/**
	 * The follow state is kept as text rather than as a boolean, and its getter returns that text
	 * unchanged.
	 */
	private String isFollowed;
	private String guId;
	private String imgUrl;
	private String myActiveLists;
	private String name;

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getIsFollowed() {
		return isFollowed;
	}

	public void setIsFollowed(String isFollowed) {
		this.isFollowed = isFollowed;
	}

	public String getGuId() {
		return guId;
	}

	public void setGuId(String guId) {
		this.guId = guId;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getMyActiveLists() {
		return myActiveLists;
	}

	public void setMyActiveLists(String myActiveLists) {
		this.myActiveLists = myActiveLists;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
