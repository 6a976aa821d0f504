/*
 * Holds one order's details as strings and an item list, filled through setters and read back
 * through getters, with no logic of its own.
 */
package com.dordavia.android.common.action.orderhistory;

import java.util.ArrayList;

/**
 * No setter checks or converts its input, so a null or empty value is kept exactly as given.
 */
public class OrderDetailsBean{
	/**
	 * Amounts such as tax, total and grandTotal are kept as text; nothing here adds them up, so
	 * grandTotal is only what was set, not a sum of the other charges.
	 */
	private String tax;
	private String total;	
	private String paymentId;
	private String grandTotal;
	private String shippingCharge;
	private String deliveryCharge;
	private String oversizedDeliveryCharge;
	/**
	 * statusCode and statusMessage are set from outside like every other field; the bean never
	 * derives them.
	 */
	private String statusCode;
	private String orderId;
	private String statusMessage;
	private String accountNumber;	
	private String cardType;	
	private String firstname;
	private String lastname;
	private String address1;
	private String address2;
	private String city;
	private String state;
	private String country;
	private String zipcode;
	private String phone1;
	/**
	 * paypalTransaction is held as text like the payment fields, with no check against paymentId.
	 */
	private String paypalTransaction;
	
	/**
	 * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
	 * bean.
	 */
	public ArrayList<OrderItemDetailsBean> getAlOderItemDetails() {
		return alOderItemDetails;
	}

	/**
	 * Stores the caller's list reference as is, so later changes to that list are seen here too.
	 */
	public void setAlOderItemDetails(
			ArrayList<OrderItemDetailsBean> alOderItemDetails) {
		this.alOderItemDetails = alOderItemDetails;
	}

	/**
	 * Null until setAlOderItemDetails is called, so getAlOderItemDetails can return null.
	 */
	private ArrayList<OrderItemDetailsBean> alOderItemDetails;
	
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}

	public String getStatusMessage() {
		return statusMessage;
	}

	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}

	public String getPaymentId() {
		return paymentId;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	/**
	 * The lower-case parameter cardtype sets the cardType field.
	 */
	public void setCardType(String cardtype) {
		this.cardType = cardtype;
	}

	public String getCardType() {
		return cardType;
	}
	
	public void setFirstname(String firstname) {
		 this.firstname = firstname;
	 }
	 public String getFirstname() {
		 return firstname;
	 }
	 public void setLastname(String lastname) {
		 this.lastname = lastname;
	 }
	 public String getLastname() {
		 return lastname;
	 }
	
	public void setTotal(String total) {
		this.total = total;
	}

	public String getTotal() {
		return total;
	}

	public void setTax(String tax) {
		this.tax = tax;
	}

	public String getTax() {
		return tax;
	}
	
	public String getGrandTotal() {
		return grandTotal;
	}

	public void setGrandTotal(String grandTotal) {
		this.grandTotal = grandTotal;
	}


	public void setShippingCharge(String shippingCharge) {
		this.shippingCharge = shippingCharge;
	}

	public String getShippingCharge() {
		return shippingCharge;
	}

	public String getDeliveryCharge() {
		return deliveryCharge;
	}

	public void setDeliveryCharge(String deliveryCharge) {
		this.deliveryCharge = deliveryCharge;
	}

	
	//address details
	
	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getAddress1() {
		return this.address1;
	}
	
	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getAddress2() {
		return this.address2;
	}
	
	public void setCity(String city) {
		this.city = city;
	}

	public String getCity() {
		return this.city;
	}
	
	public void setState(String state) {
		this.state = state;
	}

	public String getState() {
		return this.state;
	}
	
	public void setCountry(String country) {
		this.country = country;
	}

	public String getCountry() {
		return this.country;
	}
	
	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public String getZipcode() {
		return this.zipcode;
	}
	
	/**
	 * These accessors spell phone1 with a lower-case p, so callers must use setphone1 and
	 * getphone1 exactly.
	 */
	public void setphone1(String phone1) {
		this.phone1 = phone1;
	}

	public String getphone1() {
		return this.phone1;
	}
	
public void setPaypalTransaction(String paypalTransaction) {
		this.paypalTransaction = paypalTransaction;
	}

	public String getPaypalTransaction() {
		return this.paypalTransaction;
	}

	/**
	 * oversizedDeliveryCharge is stored apart from deliveryCharge and shippingCharge; no getter
	 * combines them.
	 */
	public String getOversizedDeliveryCharge() {
		return oversizedDeliveryCharge;
	}

	public void setOversizedDeliveryCharge(String oversizedDeliveryCharge) {
		this.oversizedDeliveryCharge = oversizedDeliveryCharge;
	}

}
