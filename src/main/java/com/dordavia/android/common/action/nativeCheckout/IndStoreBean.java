package com.dordavia.android.common.action.nativeCheckout;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable bean with per-store item status details.
 */

public class IndStoreBean implements Parcelable{
	
	/** The store count. */
	private String storeCount = null;
	
	/** The item status. */
	private String itemStatus = null;
	
	/** The days. */
	private String days = null;
	
	/** The response ffm. */
	private String ResponseFfm = null;
	
	/** The drop off time. */
	private String DropOffTime = null;
	
	/** The status_new. */
	private String status_new = null;
	
	/** The stock. */
	private String Stock = null;
	
	/**
	 * Gets the store count.
	 *
	 * @return the store count
	 */
	public String getStoreCount() {
		return storeCount;
	}

	/**
	 * Sets the store count.
	 *
	 * @param storeCount the new store count
	 */
	public void setStoreCount(String storeCount) {
		this.storeCount = storeCount;
	}

	/**
	 * Gets the item status.
	 *
	 * @return the item status
	 */
	public String getItemStatus() {
		return itemStatus;
	}

	/**
	 * Sets the item status.
	 *
	 * @param itemStatus the new item status
	 */
	public void setItemStatus(String itemStatus) {
		this.itemStatus = itemStatus;
	}

	/**
	 * Gets the days.
	 *
	 * @return the days
	 */
	public String getDays() {
		return days;
	}

	/**
	 * Sets the days.
	 *
	 * @param days the new days
	 */
	public void setDays(String days) {
		this.days = days;
	}

	/**
	 * Gets the response ffm.
	 *
	 * @return the response ffm
	 */
	public String getResponseFfm() {
		return ResponseFfm;
	}

	/**
	 * Sets the response ffm.
	 *
	 * @param responsePickup the new response ffm
	 */
	public void setResponseFfm(String responsePickup) {
		ResponseFfm = responsePickup;
	}

	/**
	 * Gets the drop off time.
	 *
	 * @return the drop off time
	 */
	public String getDropOffTime() {
		return DropOffTime;
	}

	/**
	 * Sets the drop off time.
	 *
	 * @param dropOffTime the new drop off time
	 */
	public void setDropOffTime(String dropOffTime) {
		DropOffTime = dropOffTime;
	}

	/**
	 * Gets the status_new.
	 *
	 * @return the status_new
	 */
	public String getStatus_new() {
		return status_new;
	}

	/**
	 * Sets the status_new.
	 *
	 * @param statusNew the new status_new
	 */
	public void setStatus_new(String statusNew) {
		status_new = statusNew;
	}

	/**
	 * Gets the stock.
	 *
	 * @return the stock
	 */
	public String getStock() {
		return Stock;
	}

	/**
	 * Sets the stock.
	 *
	 * @param stock the new stock
	 */
	public void setStock(String stock) {
		Stock = stock;
	}

	/**
	 * Instantiates a new ind store bean.
	 */
	public IndStoreBean() {}
	
	/**
	 * Instantiates a new ind store bean.
	 *
	 * @param in the in
	 */
	public IndStoreBean(Parcel in) {
		// constructor for parcelable interface.
		// you load information here from the constructor.
		storeCount = in.readString();
		// Fields are read back in exactly the order writeToParcel writes them: storeCount,
		// itemStatus, days, ResponseFfm, DropOffTime, status_new, Stock. A field added, removed or
		// moved in one method must change in the other at the same position, or every later value
		// shifts.
		itemStatus = in.readString();
		days = in.readString();
		ResponseFfm = in.readString();
		DropOffTime = in.readString();
		status_new = in.readString();
		Stock = in.readString();
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#describeContents()
	 */
	public int describeContents() {
		// This returns 0 because the bean holds only strings and no file descriptors.
		return 0;
	}
	
	/* (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	public void writeToParcel(Parcel out, int flags) {
		// you write your values to the parcel
		// in the same order as you create values
		out.writeString(storeCount);
		// writeString accepts null, and readString gives null back, so unset fields come through a
		// parcel round trip as null.
		out.writeString(itemStatus);
		out.writeString(days);
		out.writeString(ResponseFfm);
		out.writeString(DropOffTime);
		out.writeString(status_new);
		out.writeString(Stock);
	}

	/** The Constant CREATOR. */
	public static final Parcelable.Creator<IndStoreBean> CREATOR
	= new Parcelable.Creator<IndStoreBean>() {
		// Android finds this creator by the public static field name CREATOR, so the field must
		// keep that name for the class to be unparcelled.
		public IndStoreBean createFromParcel(Parcel in) {
			return new IndStoreBean(in);
		}
		
		// This returns an array of the requested size whose slots are all null. Android fills them
		// one by one.
		public IndStoreBean[] newArray(int size) {
			return new IndStoreBean[size];
		}
	};
}
