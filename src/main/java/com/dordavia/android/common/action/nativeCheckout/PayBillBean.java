/*
 * Holds the bill summary returned after payment and makes it Parcelable. It covers the response
 * code and message, order and address ids, card display fields, money amounts, the ship-to name
 * and address, the ship mode, delivery date, oversized delivery charge and total savings. All
 * twenty-four fields are strings. writeToParcel writes them in a fixed order and the Parcel
 * constructor reads them back in that same order, so a new field must go at the same position in
 * both.
 */
package com.dordavia.android.common.action.nativeCheckout;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * bean class for getting bill info after payment api is hitted 
 
 */ 
public class PayBillBean implements Parcelable{
	/**
	 * Identifiers and card fields come first. Their order, with respMessage eighth, is the order
	 * used on the parcel.
	 */
	private String responseCode;
	private String orderId;
	private String addressId;
	private String cardValue;
	private String cardTypeDisplay;
	private String cardType;
	private String cardNumber;
	
	private String respMessage;
	
	/**
	 * Amounts are kept as the text received. No arithmetic or formatting is done on them in this
	 * class.
	 */
	private String subTotal;
	private String salesTax;
	private String couponDiscount;
	private String shippingCharge;
	private String deliveryCharge;
	private String orderTotal;
	
	/**
	 * Ship-to name and address parts fill positions fifteen through twenty in the parcel.
	 */
	private String name;
	private String address1;
	private String address2;
	private String city;
	private String state;
	private String zipcode;
	
	/**
	 * Ship mode, delivery date, oversized charge and total savings are the last four parcel slots.
	 */
	private String shipModeId;
	private String deliveryDate;
	private String oversizedDeliveryCharge;
	private String totalSavings;
	
	/**
	 * Android calls createFromParcel to rebuild a bill, and it delegates to the Parcel
	 * constructor.
	 */
	public static final Creator<PayBillBean> CREATOR = new Creator<PayBillBean>() {
		
		@Override
		public PayBillBean[] newArray(int size) {
			return new PayBillBean[size];
		}
		
		@Override
		public PayBillBean createFromParcel(Parcel source) {
			return new PayBillBean(source);
		}
		
	};
	
	public PayBillBean() {}

	/**
	 * Reads all twenty-four strings in exactly the order writeToParcel wrote them. Any field may
	 * come back null, because the Parcel string calls carry null through unchanged.
	 */
	public PayBillBean(Parcel source) {
		this.responseCode = source.readString();
		this.orderId = source.readString();
		this.addressId = source.readString();
		this.cardValue = source.readString();
		this.cardTypeDisplay = source.readString();
		this.cardType = source.readString();
		this.cardNumber = source.readString();
		this.respMessage = source.readString();
		
		this.subTotal = source.readString();
		this.salesTax = source.readString();
		this.couponDiscount = source.readString();
		this.shippingCharge = source.readString();
		this.deliveryCharge = source.readString();
		this.orderTotal = source.readString();
		
		this.name = source.readString();
		this.address1 = source.readString();
		this.address2 = source.readString();
		this.city = source.readString();
		this.state = source.readString();
		this.zipcode = source.readString();
		
		this.shipModeId = source.readString();
		this.deliveryDate = source.readString();
		// The oversized charge and total savings are read last, in the same two final positions
		// where writeToParcel puts them.
		this.oversizedDeliveryCharge= source.readString();
		this.totalSavings = source.readString();
	}

	public void setResponseCode(String responseCode){
		this.responseCode = responseCode;
	}
	
	public String getResponseCode(){
		return this.responseCode;
	}
	
	public void setOrderId(String orderId){
		this.orderId = orderId;
	}
	
	public String getOrderId(){
		return this.orderId;
	}
	
	public void setAddressId(String addressId){
		this.addressId = addressId;
	}
	
	public String getAddressId(){
		return this.addressId;
	}
	
	public void setCardValue(String cardValue){
		this.cardValue = cardValue;
	}
	
	public String getCardValue(){
		return this.cardValue;
	}
	
	public void setCardTypeDisplay(String cardTypeDisplay){
		this.cardTypeDisplay = cardTypeDisplay;
	}
	
	public String getCardTypeDisplay(){
		return this.cardTypeDisplay;
	}
	
	public void setCardType(String cardType){
		this.cardType = cardType;
	}
	
	public String getCardType(){
		return this.cardType;
	}
	
	public void setCardNumber(String cardNumber){
		this.cardNumber = cardNumber;
	}
	
	public String getCardNumber(){
		return this.cardNumber;
	}
	
	public void setRespMessage(String respMessage){
		this.respMessage = respMessage;
	}
	
	public String getRespMessage(){
		return this.respMessage;
	}
	
	public void setSubTotal(String subTotal){
		this.subTotal = subTotal;
	}
	
	public String getSubTotal(){
		return this.subTotal;
	}
	
	public void setSalesTax(String salesTax){
		this.salesTax = salesTax;
	}
	
	public String getSalesTax(){
		return this.salesTax;
	}
	
	public String getCouponDiscount() {
		return couponDiscount;
	}

	public void setCouponDiscount(String couponDiscount) {
		this.couponDiscount = couponDiscount;
	}

	public void setShippingCharge(String shippingCharge){
		this.shippingCharge = shippingCharge;
	}
	
	public String getShippingCharge(){
		return this.shippingCharge;
	}
	
	public String getDeliveryCharge() {
		return deliveryCharge;
	}

	public void setDeliveryCharge(String deliveryCharge) {
		this.deliveryCharge = deliveryCharge;
	}

	public void setOrderTotal(String orderTotal){
		this.orderTotal = orderTotal;
	}
	
	public String getOrderTotal(){
		return this.orderTotal;
	}
	
	public void setName(String name){
		this.name = name;
	}
	
	public String getName(){
		return this.name;
	}
	
	public void setAddress1(String address1){
		this.address1 = address1;
	}

	public String getAddress1(){
		return this.address1;
	}
	
	public void setAddress2(String address2){
		this.address2 = address2;
	}
	
	public String getAddress2(){
		return this.address2;
	}
	
	public void setCity(String city){
		this.city = city;
	}
	
	public String getCity(){
		return this.city;
	}	
	
	public void setState(String state){
		this.state = state;
	}
	
	public String getState(){
		return this.state;
	}

	public void setZipcode(String zipcode){
		this.zipcode = zipcode;
	}

	public String getZipcode(){
		return this.zipcode;
	}
	
	public void setShipModeId(String shipModeId){
		this.shipModeId = shipModeId;
	}
	
	public String getShipModeId(){
		return this.shipModeId;
	}
	
	public void setDeliveryDate(String deliveryDate){
		this.deliveryDate = deliveryDate;
	}
	
	public String getDeliveryDate(){
		return this.deliveryDate;
	}
	
	public String getOversizedDeliveryCharge()
	{
		return oversizedDeliveryCharge;
	}
	
	public void setOversizedDeliveryCharge(String oversizedDeliveryCharge)
	{
		this.oversizedDeliveryCharge =  oversizedDeliveryCharge;
	}
	
	public void setTotalSavings(String totalSavings){
		this.totalSavings = totalSavings;
	}
	
	public String getTotalSavings() {
		return this.totalSavings;
	}
	
	/**
	 * Returns 0 because the bean holds only strings and no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Every field goes out as a string, so a null value still takes its slot and the reader stays
	 * aligned.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
		dest.writeString(this.responseCode);
		dest.writeString(this.orderId);
		dest.writeString(this.addressId);
		dest.writeString(this.cardValue);
		dest.writeString(this.cardTypeDisplay);
		dest.writeString(this.cardType);
		dest.writeString(this.cardNumber);
		dest.writeString(this.respMessage);
		
		dest.writeString(this.subTotal);
		dest.writeString(this.salesTax);
		dest.writeString(this.couponDiscount);
		dest.writeString(this.shippingCharge);
		dest.writeString(this.deliveryCharge);
		dest.writeString(this.orderTotal);
		
		dest.writeString(this.name);
		dest.writeString(this.address1);
		dest.writeString(this.address2);
		dest.writeString(this.city);
		dest.writeString(this.state);
		dest.writeString(this.zipcode);

		dest.writeString(this.shipModeId);
		dest.writeString(this.deliveryDate);
		// These final two writes must stay last, so that they match the constructor's final two
		// reads.
		dest.writeString(this.oversizedDeliveryCharge);
		dest.writeString(this.totalSavings);
		
	}
	
}
