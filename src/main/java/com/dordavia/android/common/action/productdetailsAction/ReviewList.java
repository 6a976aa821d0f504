/*
 * One customer review as plain strings: its text, the reviewer's own rating, when it was
 * published, a short sound bite, and the reviewer's screen name and location.
 */
package com.dordavia.android.common.action.productdetailsAction;


/**
 * Data of the ReviewList responses and screens.
 */
public class ReviewList {

	private String content;
	/**
	 * Rating and publish time stay unparsed; turning them into a number or date is up to the
	 * reader, which gets null if the setter never ran.
	 */
	private String individual_rating;
	private String published_at;
	private String sound_bite;
	private String screen_name;
	private String location;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getIndividual_rating() {
		return individual_rating;
	}

	public void setIndividual_rating(String individual_rating) {
		this.individual_rating = individual_rating;
	}

	public String getPublished_at() {
		return published_at;
	}

	public void setPublished_at(String published_at) {
		this.published_at = published_at;
	}

	public String getSound_bite() {
		return sound_bite;
	}

	public void setSound_bite(String sound_bite) {
		this.sound_bite = sound_bite;
	}

	public String getScreen_name() {
		return screen_name;
	}

	public void setScreen_name(String screen_name) {
		this.screen_name = screen_name;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}
}
