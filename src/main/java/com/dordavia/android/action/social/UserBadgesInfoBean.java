/*
 * Describes one user badge as seven strings (name, id, type, category, status, badge image and
 * level), each with a plain getter and setter. None of the values is checked or converted.
 */
package com.dordavia.android.action.social;


/**
 * Data of the UserBadgesInfoBean responses and screens.
 */
public class UserBadgesInfoBean {

	private String name;
	private String id;
	private String type;
	private String category;
	private String status;
	/**
	 * The badge image is held as the string given; nothing here loads it or checks its form.
	 */
	private String badgeimage;
	/**
	 * Level is a string, so any ordering of levels is left to the code that reads it.
	 */
	private String level;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getBadgeimage() {
		return badgeimage;
	}

	public void setBadgeimage(String badgeimage) {
		this.badgeimage = badgeimage;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}
}
