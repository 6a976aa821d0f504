/*
 * Carries one saved address between Android components as a Parcelable. writeToParcel flattens the
 * twelve string fields, and the Parcel constructor, reached through CREATOR, reads them back. Both
 * must list the fields in the same order, because a Parcel holds no field names. Swapping two
 * lines in only one of them would silently swap values, e.g. city and state.
 */
package com.dordavia.android.common.action.nativeCheckout;

import android.os.Parcel;
import android.os.Parcelable;


/**
 * One saved address of the checkout answers; parcelled with the NewAddressActionBean that holds it.
 */
public class AddressDetailsBean implements Parcelable {

	private String addressId;
	private String selectedAddress;
	private String firstName;
	private String lastName;
	private String address1;
	/** Empty, not null, when the address has no second line: the checkout screens print it as it is. */
	private String address2 = "";
	private String phoneNumber;
	private String city;
	private String state;
	private String zipcode;
	private String nickName;
	private String country;

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getSelectedAddress() {
		return selectedAddress;
	}

	public void setSelectedAddress(String selectedAddress) {
		this.selectedAddress = selectedAddress;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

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

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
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

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	/**
	 * Leaves every field null except address2, which starts empty; the setters fill the rest.
	 */
	public AddressDetailsBean() {
	}

	public AddressDetailsBean(Parcel in) {
		addressId = in.readString();
		selectedAddress = in.readString();
		firstName = in.readString();
		lastName = in.readString();
		address1 = in.readString();
		// Replaces the empty default with whatever was written: a null address2 on the writing
		// side comes back as null, since readString returns null for a written null.
		address2 = in.readString();
		phoneNumber = in.readString();
		city = in.readString();
		state = in.readString();
		zipcode = in.readString();
		nickName = in.readString();
		country = in.readString();
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written, so there are no content flags to
		// report.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(addressId);
		dest.writeString(selectedAddress);
		dest.writeString(firstName);
		dest.writeString(lastName);
		dest.writeString(address1);
		dest.writeString(address2);
		dest.writeString(phoneNumber);
		dest.writeString(city);
		dest.writeString(state);
		dest.writeString(zipcode);
		dest.writeString(nickName);
		dest.writeString(country);
	}

	/**
	 * Android looks up this public static field by name to rebuild the bean from a parcel;
	 * newArray supplies typed arrays for parcelled arrays of addresses.
	 */
	public static final Parcelable.Creator<AddressDetailsBean> CREATOR = new Parcelable.Creator<AddressDetailsBean>() {
		@Override
		public AddressDetailsBean createFromParcel(Parcel in) {
			return new AddressDetailsBean(in);
		}

		@Override
		public AddressDetailsBean[] newArray(int size) {
			return new AddressDetailsBean[size];
		}
	};
}
