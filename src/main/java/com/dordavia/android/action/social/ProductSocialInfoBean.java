/*
 * Carries the social data of one product: like, dislike, want and own counts and percents as
 * strings, flags for whether each reaction is in the active lists, and the people behind each
 * reaction as PersonInfoBean lists. Every value is filled field by field through its setter, and
 * nothing here computes one value from another. The lists are stored and returned by reference, so
 * a caller that changes a returned list changes the list held by this bean.
 */
package com.dordavia.android.action.social;

import java.util.*;

/**
 * Data of the ProductSocialInfoBean responses and screens.
 */
public class ProductSocialInfoBean {

	private String partnumber;
	private String myactivelists;
	private String comment;
	/**
	 * These four flags start false, as Java boolean fields do, until their setters run.
	 */
	private boolean dislikeInActiveLists;
	private boolean likeInActiveLists;
	private boolean wantInActiveLists;
	private boolean ownInActiveLists;
	/**
	 * Counts and percents are kept as the strings they were set to; nothing here parses them or
	 * checks that they agree with one another or with the sizes of the person lists.
	 */
	private String likeCount;
	private String likePercent;
	private String dislikeCount;
	private String dislikePercent;
	private String wantCount;
	private String wantPercent;
	private String ownCount;
	private String ownPercent;
	/**
	 * Each person list stays null until its setter runs, so a caller of getWantList, getOwnList,
	 * getLikeList or getDislikeList must be ready for null.
	 */
	private ArrayList<PersonInfoBean> wantList;
	private ArrayList<PersonInfoBean> ownList;
	private ArrayList<PersonInfoBean> likeList;
	private ArrayList<PersonInfoBean> dislikeList;

	public void setPartnumber(String partnumber) {
		this.partnumber = partnumber;
	}

	public String getMyactivelists() {
		return myactivelists;
	}

	public void setMyactivelists(String myactivelists) {
		this.myactivelists = myactivelists;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setDislikeInActiveLists(boolean dislikeInActiveLists) {
		this.dislikeInActiveLists = dislikeInActiveLists;
	}

	public void setLikeInActiveLists(boolean likeInActiveLists) {
		this.likeInActiveLists = likeInActiveLists;
	}

	public void setWantInActiveLists(boolean wantInActiveLists) {
		this.wantInActiveLists = wantInActiveLists;
	}

	public void setOwnInActiveLists(boolean ownInActiveLists) {
		this.ownInActiveLists = ownInActiveLists;
	}

	public String getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(String likeCount) {
		this.likeCount = likeCount;
	}

	public void setLikePercent(String likePercent) {
		this.likePercent = likePercent;
	}

	public String getDislikeCount() {
		return dislikeCount;
	}

	public void setDislikeCount(String dislikeCount) {
		this.dislikeCount = dislikeCount;
	}

	public void setDislikePercent(String dislikePercent) {
		this.dislikePercent = dislikePercent;
	}

	public String getWantCount() {
		return wantCount;
	}

	public void setWantCount(String wantCount) {
		this.wantCount = wantCount;
	}

	public void setWantPercent(String wantPercent) {
		this.wantPercent = wantPercent;
	}

	public String getOwnCount() {
		return ownCount;
	}

	public void setOwnCount(String ownCount) {
		this.ownCount = ownCount;
	}

	public void setOwnPercent(String ownPercent) {
		this.ownPercent = ownPercent;
	}

	public ArrayList<PersonInfoBean> getWantList() {
		return wantList;
	}

	public void setWantList(ArrayList<PersonInfoBean> wantList) {
		this.wantList = wantList;
	}

	public ArrayList<PersonInfoBean> getOwnList() {
		return ownList;
	}

	public void setOwnList(ArrayList<PersonInfoBean> ownList) {
		this.ownList = ownList;
	}

	public ArrayList<PersonInfoBean> getLikeList() {
		return likeList;
	}

	public void setLikeList(ArrayList<PersonInfoBean> likeList) {
		this.likeList = likeList;
	}

	public ArrayList<PersonInfoBean> getDislikeList() {
		return dislikeList;
	}

	public void setDislikeList(ArrayList<PersonInfoBean> dislikeList) {
		this.dislikeList = dislikeList;
	}
}
