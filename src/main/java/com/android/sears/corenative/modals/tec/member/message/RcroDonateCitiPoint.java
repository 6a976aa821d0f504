/*
 * Holds a status description and a status code that Gson reads from the capitalised JSON keys
 * "StatusDesc" and "StatusCode", and can pass between Android components as a Parcel carrying both
 * strings.
 */
package com.android.sears.corenative.modals.tec.member.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RcroDonateCitiPoint implements Parcelable{
    /**
     * The JSON keys start with capitals while the Java fields do not, so the annotation value, not
     * the field name, decides which key is read.
     */
    @SerializedName("StatusDesc")
    @Expose
    private String statusDesc;
    @SerializedName("StatusCode")
    @Expose
    private String statusCode;
    public RcroDonateCitiPoint() {
    }

    /**
     * Stores both strings as given; nothing checks or converts the status code.
     */
    public RcroDonateCitiPoint(String statusDesc, String statusCode) {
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
     * withStatusDesc is the only chaining setter here; statusCode has just setStatusCode.
     */
    public RcroDonateCitiPoint withStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
        return this;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The description is written before the code, and the Parcel constructor must read them in
        // that same order.
        parcel.writeString(statusDesc);
        parcel.writeString(statusCode);
    }

    /**
     * Instantiates a RcroDonateCitiPoint from a Parcel.
     *
     * @param in the parcel from which to read the status
     **/
    public RcroDonateCitiPoint(Parcel in) {
        this.statusDesc = in.readString();
        this.statusCode = in.readString();
    }

    /**
     * Android calls this CREATOR to turn a parcel back into an instance; it delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<RcroDonateCitiPoint> CREATOR = new Parcelable.Creator<RcroDonateCitiPoint>() {
        public RcroDonateCitiPoint createFromParcel(Parcel source) {
            return new RcroDonateCitiPoint(source);
        }

        public RcroDonateCitiPoint[] newArray(int size) {
            return new RcroDonateCitiPoint[size];
        }
    };
}
