/*
 * One product of a collection: an image URL, a part number and a description, all strings with no
 * defaults.
 */
package com.dordavia.android.common.action.collproddetailsAction;


/**
 * Data of the CollectionProduct responses and screens.
 */
public class CollectionProduct {

	private String imageurl;
	private String partNumber;
	private String prodDescription;

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getProdDescription() {
		return prodDescription;
	}

	public void setProdDescription(String prodDescription) {
		this.prodDescription = prodDescription;
	}
}
