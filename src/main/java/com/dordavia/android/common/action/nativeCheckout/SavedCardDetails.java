/*
 * Describes one card stored on the user's profile and carries it between components as a
 * Parcelable. The fields are brand, nickname, masked account, name, expiry, payment instrument and
 * policy ids, pay method and option value. PaybillInvoker reads them to build a saved-card PayBill
 * request, taking the account number out of the nickname.
 */
package com.dordavia.android.common.action.nativeCheckout;

import android.os.Parcel;
import android.os.Parcelable;

public class SavedCardDetails implements Parcelable{
	
	/**
	 * Raw Creator that rebuilds details through the Parcel constructor.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
	        public SavedCardDetails createFromParcel(Parcel in) {
	            return new SavedCardDetails(in);
	        }

	        public SavedCardDetails[] newArray(int size) {
	            return new SavedCardDetails[size];
	        }
	    };
	
	private String savedCardDisplay;
	/**
	 * For PaybillInvoker, this holds a comma, then the name on the card followed by the account
	 * digits, then a slash. Text before the first comma and after the first slash is discarded.
	 */
	private String cardNickName;
	private String paymentBrand;
	private String maskedAccout;
	/**
	 * Its length decides how many leading characters PaybillInvoker strips from the nickname
	 * segment, so it must match the name prefix there.
	 */
	private String nameOnCard;
	private String cardExpMonth;
	private String cardExpYear;
	private String piid; //pymtInstrumentId
	private String policyId;
	private String payMethodId;
	/**
	 * Sent by PaybillInvoker as savedPaymentType.
	 */
	private String optionValue;

	
	public String getPayMethodId() {
		return payMethodId;
	}
	public void setPayMethodId(String payMethodId) {
		this.payMethodId = payMethodId;
	}
	public String getPolicyId() {
		return policyId;
	}
	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}
	public String getPaymentBrand() {
		return paymentBrand;
	}
	public void setPaymentBrand(String paymentBrand) {
		this.paymentBrand = paymentBrand;
	}
	public String getPiid() {
		return piid;
	}
	public void setPiid(String piid) {
		this.piid = piid;
	}
	public String getCardNickName() {
		return cardNickName;
	}
	public void setCardNickName(String cardNickName) {
		this.cardNickName = cardNickName;
	}
	public String getMaskedAccout() {
		return maskedAccout;
	}
	public void setMaskedAccout(String maskedAccout) {
		this.maskedAccout = maskedAccout;
	}
	public String getNameOnCard() {
		return nameOnCard;
	}
	public void setNameOnCard(String nameOnCard) {
		this.nameOnCard = nameOnCard;
	}
	public String getCardExpMonth() {
		return cardExpMonth;
	}
	public void setCardExpMonth(String cardExpMonth) {
		this.cardExpMonth = cardExpMonth;
	}
	public String getCardExpYear() {
		return cardExpYear;
	}
	public void setCardExpYear(String cardExpYear) {
		this.cardExpYear = cardExpYear;
	}
	public String getSavedCardDisplay() {
		return savedCardDisplay;
	}
	public void setSavedCardDisplay(String savedCardDisplay) {
		this.savedCardDisplay = savedCardDisplay;
	}
	public String getOptionValue() {
		return optionValue;
	}
	public void setOptionValue(String optionValue) {
		this.optionValue = optionValue;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// Written in a fixed order that differs from declaration order; the Parcel constructor
		// reads the same sequence.
		dest.writeString(payMethodId);
		dest.writeString(policyId);
		dest.writeString(paymentBrand);
		dest.writeString(piid);
		dest.writeString(cardNickName);
		dest.writeString(maskedAccout);
		dest.writeString(nameOnCard);
		dest.writeString(cardExpMonth);
		dest.writeString(cardExpYear);
		dest.writeString(savedCardDisplay);
		dest.writeString(optionValue);
	}
	
	public SavedCardDetails(){}
	
	/**
	 * Reads the eleven strings in writeToParcel's order; a field left null is written and restored
	 * as null.
	 */
	public SavedCardDetails(Parcel in) {
		payMethodId = in.readString();
		policyId = in.readString();
		paymentBrand = in.readString();
		piid = in.readString();
		cardNickName = in.readString();
		maskedAccout = in.readString();
		nameOnCard = in.readString();
		cardExpMonth = in.readString();
		cardExpYear = in.readString();
		savedCardDisplay = in.readString();
		optionValue = in.readString();
	}

}
