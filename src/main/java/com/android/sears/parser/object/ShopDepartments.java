/*
 * Holds one shop department's display name, vertical name, image name, catgroup id, rank,
 * experience and SEO URL as mutable strings. The first four start out holding their own field
 * names as text, while rank, experience and seoURL stay null until set.
 */
package com.android.sears.parser.object;

public class ShopDepartments {




	private String displayName = "displayName";
	private String verticalName = "verticalName";
	private String imgName = "imgName";
	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public String getVerticalName() {
		return verticalName;
	}
	public void setVerticalName(String verticalName) {
		this.verticalName = verticalName;
	}
	public String getImgName() {
		return imgName;
	}
	public void setImgName(String imgName) {
		this.imgName = imgName;
	}
	private String catGroupId = "catGroupId";
	public String getCatGroupId() {
		return catGroupId;
	}
	public void setCatGroupId(String catGroupId) {
		this.catGroupId = catGroupId;
	}



    private String rank;

    private String experience;

    private String seoURL;



    public void setRank(String rank) {
        this.rank=rank;
    }

    public String getRank() {

        return this.rank;
    }


    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }
    /**
     * Despite the seoName parameter, this writes seoURL, which getSeoURL returns unchanged.
     */
    public void setSeoUrl(String seoName) {
        this.seoURL=seoName;
    }
    public String getSeoURL() {
        return this.seoURL ;
    }

}
