/*
 * Carries one shipping method's name, mode id, charge and lead time as four strings, and flattens
 * them to and from an Android Parcel so the object can travel in Intents or Bundles. writeToParcel
 * and the Parcel constructor must handle the four fields in the same order, and CREATOR is the
 * hook the framework calls to rebuild an instance.
 */
package com.dordavia.android.common.action.nativeCheckout;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ShippingOptions holds the details of a single shipping method and can be passed between components as a Parcelable.
 */
public class ShippingOptions implements Parcelable {
	private String shipMethodName = null;
	private String shipModeId = null;
	private String shippingCharge = null;
	private String shipLeadTime = null;

	public ShippingOptions() {
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them; swapping any two reads
	 * would put, for example, the mode id into the method name.
	 */
	public ShippingOptions(Parcel in) {
		shipMethodName = in.readString();
		shipModeId = in.readString();
		shippingCharge = in.readString();
		shipLeadTime = in.readString();

	}

	public String getShipModeId() {
		return shipModeId;
	}

	public void setShipModeId(String shipModeId) {
		this.shipModeId = shipModeId;
	}

	public String getShippingCharge() {
		return shippingCharge;
	}

	public void setShippingCharge(String shippingCharge) {
		this.shippingCharge = shippingCharge;
	}

	public String getShipLeadTime() {
		return shipLeadTime;
	}

	public void setShipLeadTime(String shipLeadTime) {
		this.shipLeadTime = shipLeadTime;
	}

	public void setShipMethodName(String shipMethodName) {
		this.shipMethodName = shipMethodName;
	}

	public String getShipMethodName() {
		return shipMethodName;
	}

	@Override
	public int describeContents() {
		// Zero means the parcel holds no file descriptors or other special objects.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.shipMethodName);
		dest.writeString(this.shipModeId);
		dest.writeString(this.shippingCharge);
		dest.writeString(this.shipLeadTime);
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public ShippingOptions createFromParcel(Parcel in) {
			return new ShippingOptions(in);
		}

		public ShippingOptions[] newArray(int size) {
			return new ShippingOptions[size];
		}
	};

}
