/*
 * One weekly ad category of a store, with an internal name, a display name, an id and a count.
 */
package com.dordavia.android.common.action.categoryAction;


/**
 * Data of the Category responses and screens.
 */
public class Category {

	private String name;
	private String displayName;
	private String id;
	/**
	 * The count is kept as text, not as a number.
	 */
	private String count;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
}
