/*
 * Holds one product's social state for a member: the ids and name, a loaded image, four reaction
 * flags, the bean of social counts and the product details. Getters return what the setters
 * stored; the flags start false and the references start null.
 */
package com.dordavia.android.action.social;

import android.graphics.Bitmap;
import com.dordavia.android.common.action.productdetailsAction.ProductDetails;

/**
 * Data of the ProdDetailsSocial responses and screens.
 */
public class ProdDetailsSocial {

	private String guid;
	private String name;
	/**
	 * Holds a decoded Bitmap, not the text of an address.
	 */
	private Bitmap imageurl;
	/**
	 * The four reaction flags are set independently; nothing here keeps like and disLike from both
	 * being true.
	 */
	private boolean like;
	private boolean own;
	private boolean want;
	private boolean disLike;
	private ProductSetsSocialInfoBean prodSocialInfoBean;
	/**
	 * The setter stores the ProductDetails reference it is given.
	 */
	private ProductDetails pdtBean;
	/**
	 * The part number is kept apart from guid.
	 */
	private String partNum;

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Bitmap getImageurl() {
		return imageurl;
	}

	public void setImageurl(Bitmap imageurl) {
		this.imageurl = imageurl;
	}

	public boolean getLike() {
		return like;
	}

	public void setLike(boolean like) {
		this.like = like;
	}

	public boolean getOwn() {
		return own;
	}

	public void setOwn(boolean own) {
		this.own = own;
	}

	public boolean getWant() {
		return want;
	}

	public void setWant(boolean want) {
		this.want = want;
	}

	public boolean getDisLike() {
		return disLike;
	}

	public void setDisLike(boolean disLike) {
		this.disLike = disLike;
	}

	public ProductSetsSocialInfoBean getProdSocialInfoBean() {
		return prodSocialInfoBean;
	}

	public void setProdSocialInfoBean(ProductSetsSocialInfoBean prodSocialInfoBean) {
		this.prodSocialInfoBean = prodSocialInfoBean;
	}

	public ProductDetails getPdtBean() {
		return pdtBean;
	}

	public void setPdtBean(ProductDetails pdtBean) {
		this.pdtBean = pdtBean;
	}

	public String getPartNum() {
		return partNum;
	}

	public void setPartNum(String partNum) {
		this.partNum = partNum;
	}
}
