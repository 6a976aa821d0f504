/*
 * A store record for the locator screens, holding location, contact, hours, distance, ids, a count
 * and the services offered, all text except the services list. It travels between components as a
 * Parcelable: writeToParcel writes eighteen strings and then the services list, and the Parcel
 * constructor reads them back in the same order through CREATOR. A Parcel carries no field names,
 * so one field out of place shifts every later value into the wrong field.
 */
package com.dordavia.android.common.action.storeAction;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.*;

/**
 * A store of the store locator: address, phone, opening hours, distance and services; passed between screens as a Parcelable.
 */
public class Store implements Parcelable {

	/**
	 * Coordinates stay strings as received; map code must parse them, and a null or non-numeric
	 * value fails there, not here.
	 */
	private String strLatitude;
	private String strLongitude;
	private String strPhone;
	/**
	 * The six hour fields hold text as set, with no format check or parsing here.
	 */
	private String strSatCTime;
	private String strSatOTime;
	private String strStoreCity;
	private String strStoreName;
	private String strStoreNo;
	private String strStoreState;
	private String strStoreStreet;
	private String strStoreZipcode;
	private String strSunCTime;
	private String strSunOTime;
	private String strWeekCTime;
	private String strWeekOTime;
	/**
	 * Starts as an empty list, so a new Store's getAlService gives a list ready to add to instead
	 * of null.
	 */
	private ArrayList<Service> alService = new ArrayList<Service>();
	/**
	 * Kept as text; nothing here ties it to any list size.
	 */
	private String storeCount;
	private String strDistance;
	private String strStoreId;

	public String getStrLatitude() {
		return strLatitude;
	}

	public void setStrLatitude(String strLatitude) {
		this.strLatitude = strLatitude;
	}

	public String getStrLongitude() {
		return strLongitude;
	}

	public void setStrLongitude(String strLongitude) {
		this.strLongitude = strLongitude;
	}

	public String getStrPhone() {
		return strPhone;
	}

	public void setStrPhone(String strPhone) {
		this.strPhone = strPhone;
	}

	public String getStrSatCTime() {
		return strSatCTime;
	}

	public void setStrSatCTime(String strSatCTime) {
		this.strSatCTime = strSatCTime;
	}

	public String getStrSatOTime() {
		return strSatOTime;
	}

	public void setStrSatOTime(String strSatOTime) {
		this.strSatOTime = strSatOTime;
	}

	public String getStrStoreCity() {
		return strStoreCity;
	}

	public void setStrStoreCity(String strStoreCity) {
		this.strStoreCity = strStoreCity;
	}

	public String getStrStoreName() {
		return strStoreName;
	}

	public void setStrStoreName(String strStoreName) {
		this.strStoreName = strStoreName;
	}

	public String getStrStoreNo() {
		return strStoreNo;
	}

	public void setStrStoreNo(String strStoreNo) {
		this.strStoreNo = strStoreNo;
	}

	public String getStrStoreState() {
		return strStoreState;
	}

	public void setStrStoreState(String strStoreState) {
		this.strStoreState = strStoreState;
	}

	public String getStrStoreStreet() {
		return strStoreStreet;
	}

	public void setStrStoreStreet(String strStoreStreet) {
		this.strStoreStreet = strStoreStreet;
	}

	public String getStrStoreZipcode() {
		return strStoreZipcode;
	}

	public void setStrStoreZipcode(String strStoreZipcode) {
		this.strStoreZipcode = strStoreZipcode;
	}

	public String getStrSunCTime() {
		return strSunCTime;
	}

	public void setStrSunCTime(String strSunCTime) {
		this.strSunCTime = strSunCTime;
	}

	public String getStrSunOTime() {
		return strSunOTime;
	}

	public void setStrSunOTime(String strSunOTime) {
		this.strSunOTime = strSunOTime;
	}

	public String getStrWeekCTime() {
		return strWeekCTime;
	}

	public void setStrWeekCTime(String strWeekCTime) {
		this.strWeekCTime = strWeekCTime;
	}

	public String getStrWeekOTime() {
		return strWeekOTime;
	}

	public void setStrWeekOTime(String strWeekOTime) {
		this.strWeekOTime = strWeekOTime;
	}

	public ArrayList<Service> getAlService() {
		return alService;
	}

	/**
	 * May be given null; after a Parcel round trip that comes back as an empty list, because the
	 * constructor replaces it.
	 */
	public void setAlService(ArrayList<Service> alService) {
		this.alService = alService;
	}

	public String getStoreCount() {
		return storeCount;
	}

	public void setStoreCount(String storeCount) {
		this.storeCount = storeCount;
	}

	public String getStrDistance() {
		return strDistance;
	}

	public void setStrDistance(String strDistance) {
		this.strDistance = strDistance;
	}

	public String getStrStoreId() {
		return strStoreId;
	}

	public void setStrStoreId(String strStoreId) {
		this.strStoreId = strStoreId;
	}

	public Store() {
	}

	/**
	 * Reads in exactly the order writeToParcel writes: storeCount is the sixteenth string written
	 * and the sixteenth read, right after strWeekOTime. Swapping two reads would silently swap
	 * their values.
	 */
	protected Store(Parcel in) {
		strLatitude = in.readString();
		strLongitude = in.readString();
		strPhone = in.readString();
		strSatCTime = in.readString();
		strSatOTime = in.readString();
		strStoreCity = in.readString();
		strStoreName = in.readString();
		strStoreNo = in.readString();
		strStoreState = in.readString();
		strStoreStreet = in.readString();
		strStoreZipcode = in.readString();
		strSunCTime = in.readString();
		strSunOTime = in.readString();
		strWeekCTime = in.readString();
		strWeekOTime = in.readString();
		storeCount = in.readString();
		strDistance = in.readString();
		strStoreId = in.readString();
		// Rebuilds each Service with Service.CREATOR; it is read last because it was written last.
		alService = in.createTypedArrayList(Service.CREATOR);
		// A null list is written as a marker that createTypedArrayList reads back as null, so this
		// keeps the field non-null.
		if (alService == null) {
			alService = new ArrayList<Service>();
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the format the Parcel constructor reads; add a new field to both methods
		// at the same position.
		dest.writeString(strLatitude);
		dest.writeString(strLongitude);
		dest.writeString(strPhone);
		dest.writeString(strSatCTime);
		dest.writeString(strSatOTime);
		dest.writeString(strStoreCity);
		dest.writeString(strStoreName);
		dest.writeString(strStoreNo);
		dest.writeString(strStoreState);
		dest.writeString(strStoreStreet);
		dest.writeString(strStoreZipcode);
		dest.writeString(strSunCTime);
		dest.writeString(strSunOTime);
		dest.writeString(strWeekCTime);
		dest.writeString(strWeekOTime);
		dest.writeString(storeCount);
		dest.writeString(strDistance);
		dest.writeString(strStoreId);
		// Each Service writes itself through its own writeToParcel.
		dest.writeTypedList(alService);
	}

	public static final Parcelable.Creator<Store> CREATOR = new Parcelable.Creator<Store>() {
		@Override
		public Store createFromParcel(Parcel in) {
			return new Store(in);
		}

		@Override
		public Store[] newArray(int size) {
			return new Store[size];
		}
	};
}
