/*
 * Carries one category-tree node's identifiers, names and URLs as mutable strings filled through
 * setters. Most getters return fields as stored, but two derive their result: the catgroup id
 * getter keeps only the text after the last slash, and the SEO URL getter drops the first
 * character. Both therefore need their field set first. toString prints the raw stored values.
 */
package com.android.sears.parser.object;

public class ChildNode {
	private String catgroupId;

	private String topNode;

	private String parentNode;

	private String displayName;

	private String leafNodeInd;

	private String currentNode;

	private String experienceName;

	private String seoName;

	private String categoryName;
	
	private String seoUrl;

    private String asapUrl;
	/**
	 * Splitting on "/" and taking the last piece turns "a/b/123" into "123"; a value with no slash
	 * comes back whole, and a trailing slash is ignored, so "a/b/" gives "b". A null field throws
	 * NullPointerException.
	 */
	public String getCatgroupId() {
        String[] split = catgroupId.split("/");
        return split[split.length-1];
	}
	public void setCatgroupId(String catgroupId) {
		this.catgroupId = catgroupId;
	}
	public String getTopNode() {
		return topNode;
	}
	public void setTopNode(String topNode) {
		this.topNode = topNode;
	}
	public String getParentNode() {
		return parentNode;
	}
	public void setParentNode(String parentNode) {
		this.parentNode = parentNode;
	}
	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public String getLeafNodeInd() {
		return leafNodeInd;
	}
	public void setLeafNodeInd(String leafNodeInd) {
		this.leafNodeInd = leafNodeInd;
	}

	public void setCurrentNode(String currentNode) {
		this.currentNode=currentNode;
	}

	public String getCurrentNode() {

		return this.currentNode;
	}

	public void setExperienceName(String experienceName) {
		this.experienceName=experienceName;
	}

	public String getExperienceName() {
		return this.experienceName;
	}


	/**
	 * Stores into seoUrl, not seoName; the SEO name has its own setter below.
	 */
	public void setSEOUrl(String seoName) {
		this.seoUrl=seoName;
	}
	public String getSEOUrl() {
		// Drops the first character, so "/tools" becomes "tools"; the stored value needs at least
		// one character, since an empty or null one throws.
		return this.seoUrl.substring(1) ;
	}
	public void setSEOName(String seoName) {
		this.seoName=seoName;
	}

	public String getSEOName() {
		return this.seoName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName=categoryName;
	}

	/**
	 * Getter for categoryName, without the get prefix the other accessors use.
	 */
	public String categoryName() {
		return this.categoryName;
	}

	/**
	 * Lists the raw stored fields, so catgroupId and seoUrl appear unshortened; asapUrl is left
	 * out.
	 */
	@Override
	public String toString() {
		return "ChildNode [catgroupId=" + catgroupId + ", topNode=" + topNode
				+ ", parentNode=" + parentNode + ", displayName="
				+ displayName + ", leafNodeInd=" + leafNodeInd
				+ ", currentNode=" + currentNode + ", experienceName="
				+ experienceName + ", seoName=" + seoName + ", categoryName="
				+ categoryName + ", seoUrl=" + seoUrl + "]";
	}

	public String getAsapUrl() {
		return asapUrl;
	}

	public void setAsapUrl(String url) {
		this.asapUrl = url;
	}
}
