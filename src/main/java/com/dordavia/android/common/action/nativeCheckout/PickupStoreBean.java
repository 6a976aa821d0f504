/*
 * Holds one store's pickup details as strings and carries them between components as a Parcelable.
 * The fields are name, phone, distance, city, state, zip, two address lines, unit number, a second
 * zip and a count. writeToParcel and the Parcel constructor exchange the eleven fields by
 * position, so both must list them in the same order.
 */
package com.dordavia.android.common.action.nativeCheckout;

import android.os.Parcel;
import android.os.Parcelable;

public class PickupStoreBean implements Parcelable {
	
	
	/**
	 * Recreates beans through the Parcel constructor, so a parcelled store comes back with the
	 * same field values.
	 */
	public static final Parcelable.Creator<PickupStoreBean> CREATOR = new Parcelable.Creator<PickupStoreBean>() {

		@Override
		public PickupStoreBean[] newArray(int size) {
			return new PickupStoreBean[size];
		}

		@Override
		public PickupStoreBean createFromParcel(Parcel source) {
			return new PickupStoreBean(source);
		}
	};
	
	public PickupStoreBean(){}
	
	public PickupStoreBean(Parcel source){
		//don't change the order of the String getters.
		//This is will lead into a buggy situation -- another way would be to follow the onWriteToParcelMethod order
		strStoreName = source.readString();
		strStorePhone = source.readString();
		strDistance = source.readString();
		strCity = source.readString();
		strState = source.readString();
		strZipCode = source.readString();
		storepickupaddress = source.readString();
		storepickupaddress2 = source.readString();	
		// StoreZipCode is read before StoreCount, the reverse of their declaration order, because
		// writeToParcel writes them that way.
		StoreUnitNumber = source.readString();
		StoreZipCode = source.readString();
		StoreCount = source.readString();
	}
	

	/**
	 * Every field starts null and may stay null; Parcel strings carry null through unchanged.
	 */
	private String strStoreName = null;
	private String strStorePhone = null;
	private String strDistance = null;
	private String strCity = null;
	private String strState = null;
	private String strZipCode = null;
	private String storepickupaddress = null;
	private String storepickupaddress2 = null;
	private String StoreUnitNumber = null;
	private String StoreCount = null;
	private String StoreZipCode = null;

	public String getStoreUnitNumber() {
		return StoreUnitNumber;
	}

	public void setStoreUnitNumber(String storeUnitNumber) {
		StoreUnitNumber = storeUnitNumber;
	}

	public String getStoreCount() {
		return StoreCount;
	}

	public void setStoreCount(String storeCount) {
		StoreCount = storeCount;
	}

	public String getStoreZipCode() {
		return StoreZipCode;
	}

	public void setStoreZipCode(String storeZipCode) {
		StoreZipCode = storeZipCode;
	}

	public String getStrStoreName() {
		return strStoreName;
	}

	public void setStrStoreName(String strStoreName) {
		this.strStoreName = strStoreName;
	}

	public String getStrStorePhone() {
		return strStorePhone;
	}

	public void setStrStorePhone(String strStorePhone) {
		this.strStorePhone = strStorePhone;
	}

	public String getStrDistance() {
		return strDistance;
	}

	public void setStrDistance(String strDistance) {
		this.strDistance = strDistance;
	}

	public String getStrCity() {
		return strCity;
	}

	public void setStrCity(String strCity) {
		this.strCity = strCity;
	}

	public String getStrState() {
		return strState;
	}

	public void setStrState(String strState) {
		this.strState = strState;
	}

	public String getStrZipCode() {
		return strZipCode;
	}

	public void setStrZipCode(String strZipCode) {
		this.strZipCode = strZipCode;
	}

	public String getStorepickupaddress() {
		return storepickupaddress;
	}

	public void setStorepickupaddress(String storepickupaddress) {
		this.storepickupaddress = storepickupaddress;
	}

	public String getStorepickupaddress2() {
		return storepickupaddress2;
	}

	public void setStorepickupaddress2(String storepickupaddress2) {
		this.storepickupaddress2 = storepickupaddress2;
	}

	/**
	 * No file descriptors are written, so no content flags are reported.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
		// Writes in the same order as the Parcel constructor reads, so a new field must be added
		// at the same position in both.
		dest.writeString(strStoreName);
		dest.writeString(strStorePhone);
		dest.writeString(strDistance);
		dest.writeString(strCity);
		dest.writeString(strState);
		dest.writeString(strZipCode);
		dest.writeString(storepickupaddress);
		dest.writeString(storepickupaddress2);	
		dest.writeString(StoreUnitNumber);
		dest.writeString(StoreZipCode);
		dest.writeString(StoreCount);
		// Logs the bean's toString to standard output after every write.
		System.out.println("wrote psb " + this);
	}
	@Override
	public String toString() {
		return "PickupStoreBean [strStoreName=" + strStoreName
				+ ", strStorePhone=" + strStorePhone + ", strDistance="
				+ strDistance + ", strCity=" + strCity + ", strState="
				+ strState + ", strZipCode=" + strZipCode
				+ ", storepickupaddress=" + storepickupaddress
				+ ", storepickupaddress2=" + storepickupaddress2
				+ ", StoreUnitNumber=" + StoreUnitNumber + ", StoreCount="
				+ StoreCount + ", StoreZipCode=" + StoreZipCode + "]";
	}
	
	

}
