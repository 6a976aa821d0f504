/*
 * Holds one item line of an order's details: its shipping address, fulfilment name, quantity,
 * total price, image URL and description, all as text and null until set.
 */
package com.dordavia.android.common.action.orderhistory;


/**
 * Data of the OrderItemDetailsBean responses and screens.
 */
public class OrderItemDetailsBean {

	private String address1;
	/**
	 * Unlike AddressDetailsBean, address2 has no empty default here, so a missing second line
	 * reads as null.
	 */
	private String address2;
	private String city;
	private String state;
	private String country;
	private String zipcode;
	/**
	 * The fulfilment name is free text; no fixed set of values is checked here.
	 */
	private String fulfillmentName;
	/**
	 * Quantity and total are strings; nothing here multiplies or checks them, so the total is
	 * taken from the reply as it is.
	 */
	private String quantity;
	private String totalPrice;
	private String imgURL;
	private String descriptionName;

	public String getAddress1() {
		return address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public String getFulfillmentName() {
		return fulfillmentName;
	}

	public void setFulfillmentName(String fulfillmentName) {
		this.fulfillmentName = fulfillmentName;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getImgURL() {
		return imgURL;
	}

	public void setImgURL(String imgURL) {
		this.imgURL = imgURL;
	}

	public String getDescriptionName() {
		return descriptionName;
	}

	public void setDescriptionName(String descriptionName) {
		this.descriptionName = descriptionName;
	}
}
