/*
 * Holds a status description and code parsed from "StatusDesc" and "StatusCode", in the same shape
 * as RcroDonateCitiPoint, and parcels both as strings in that order.
 */
package com.android.sears.corenative.modals.tec.member.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RcroDonateRewardCadMM implements Parcelable{

    @SerializedName("StatusDesc")
    @Expose
    private String statusDesc;
    @SerializedName("StatusCode")
    @Expose
    private String statusCode;

    public RcroDonateRewardCadMM() {
    }

    /**
     * Both values are strings; the status code is not converted to a number here.
     */
    public RcroDonateRewardCadMM(String statusDesc, String statusCode) {
        super();
        this.statusDesc = statusDesc;
        this.statusCode = statusCode;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Sets statusDesc and returns this, so it can be chained after the no-argument constructor.
     */
    public RcroDonateRewardCadMM withStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
        return this;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order here, description then code, is the order the Parcel constructor reads;
        // changing one without the other would swap the two values.
        parcel.writeString(statusDesc);
        parcel.writeString(statusCode);
    }

    /**
     * Instantiates a RcroDonateRewardCadMM from a Parcel.
     *
     * @param in the parcel from which to read the status
     **/
    public RcroDonateRewardCadMM(Parcel in) {
        this.statusDesc = in.readString();
        this.statusCode = in.readString();
    }

    /**
     * Android needs this public static CREATOR to read instances back; createFromParcel calls the
     * Parcel constructor and newArray allocates an array of the requested size.
     */
    public static final Parcelable.Creator<RcroDonateRewardCadMM> CREATOR = new Parcelable.Creator<RcroDonateRewardCadMM>() {
        public RcroDonateRewardCadMM createFromParcel(Parcel source) {
            return new RcroDonateRewardCadMM(source);
        }

        public RcroDonateRewardCadMM[] newArray(int size) {
            return new RcroDonateRewardCadMM[size];
        }
    };
}
