/*
 * Wraps one address book entry as an API response that can pass through an Android Parcel.
 * Parceling is delegated entirely to the nested AddressBook's writeToParcel and CREATOR. Only the
 * address book is written, so values set through the inherited response setters are not carried by
 * this class's writeToParcel.
 */
package com.dordavia.android.common.action.profileAction;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordavia.android.common.action.ApiBean;

public class AddressResponse extends ApiBean implements Parcelable {
	
	public AddressResponse(){
		
	}
	
	/**
	 * Reads exactly what writeToParcel wrote, so the two methods must change together; this
	 * assignment replaces the default object created by the field initializer.
	 */
	public AddressResponse(Parcel source) {
		addressBook = ViewProfileBean.AddressBook.CREATOR.createFromParcel(source);
	}

	
	private ViewProfileBean.AddressBook addressBook = new ViewProfileBean.AddressBook();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		addressBook.writeToParcel(dest, flags);
	}
	
	public static final Parcelable.Creator<AddressResponse> CREATOR = new Parcelable.Creator<AddressResponse>() {
		
		public AddressResponse[] newArray(int size) {
			return new AddressResponse[size];
		}
		
		public AddressResponse createFromParcel(Parcel source) {
			return new AddressResponse(source);
		}
	};
	
	public void setAddressBook(ViewProfileBean.AddressBook addressBook) {
		this.addressBook = addressBook;
	}

	public ViewProfileBean.AddressBook getAddressBook() {
		return addressBook;
	}

}
