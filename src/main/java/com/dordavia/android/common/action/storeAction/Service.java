/*
 * One store service name that can travel between Android components as a Parcelable.
 */
package com.dordavia.android.common.action.storeAction;

import android.os.Parcel;
import android.os.Parcelable;


/**
 * A service a store offers (by name).
 */
public class Service implements Parcelable {

	private String strServiceName;

	public String getStrServiceName() {
		return strServiceName;
	}

	public void setStrServiceName(String strServiceName) {
		this.strServiceName = strServiceName;
	}

	public Service() {
	}

	/**
	 * Reads back the single string writeToParcel wrote; a null name comes back as null.
	 */
	protected Service(Parcel in) {
		strServiceName = in.readString();
	}

	@Override
	public int describeContents() {
		// 0 means the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(strServiceName);
	}

	/**
	 * Parcel readers rebuild Service objects and arrays of them through this static field.
	 */
	public static final Parcelable.Creator<Service> CREATOR = new Parcelable.Creator<Service>() {
		@Override
		public Service createFromParcel(Parcel in) {
			return new Service(in);
		}

		@Override
		public Service[] newArray(int size) {
			return new Service[size];
		}
	};
}
