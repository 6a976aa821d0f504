/*
 * Holds one delivery option as Gson reads it from the JSON keys in the SerializedName annotations,
 * and moves it between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel handle the five fields in one shared order: three strings, then two nullable
 * Booleans. The Booleans pass through readValue and writeValue, so a null survives the round trip.
 * CREATOR rebuilds an instance from a Parcel by calling the protected constructor.
 */
package com.android.sears.corenative.modals.pdp.storeFinder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryInfo implements Parcelable {
    @SerializedName("ffmType")
    @Expose
    private String ffmType;
    @SerializedName("promiseDate")
    @Expose
    private String promiseDate;
    @SerializedName("deliveryCharge")
    @Expose
    private String deliveryCharge;

    /**
     * The two flags are Boolean objects, so they stay null when their keys are missing from the
     * JSON. Unboxing one without a null check throws NullPointerException.
     */
    @SerializedName("available")
    @Expose
    private Boolean available;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A change to one side must
     * be mirrored on the other, or every later value is read into the wrong field.
     */
    protected DeliveryInfo(Parcel in) {
        ffmType = in.readString();
        promiseDate = in.readString();
        deliveryCharge = in.readString();
        // readValue returns null where writeValue wrote null, so the cast yields a null Boolean
        // rather than false.
        available = (Boolean) in.readValue(Boolean.class.getClassLoader());
        freeDeliveryForMembers = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public Boolean getAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public String getFfmType() {
        return ffmType;
    }

    public void setFfmType(String ffmType) {
        this.ffmType = ffmType;
    }

    public String getPromiseDate() {
        return promiseDate;
    }

    public void setPromiseDate(String promiseDate) {
        this.promiseDate = promiseDate;
    }

    public String getDeliveryCharge() {
        return deliveryCharge;
    }

    public void setDeliveryCharge(String deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }public Boolean getFreeDeliveryForMembers() {
        return freeDeliveryForMembers;
    }

    public void setFreeDeliveryForMembers(Boolean freeDeliveryForMembers) {
        this.freeDeliveryForMembers = freeDeliveryForMembers;
    }
    /**
     * Declared after its accessors, but it is the fifth and last value in the parcel, after
     * available, on both the write and the read side.
     */
    @SerializedName("freeDeliveryForMembers")
    @Expose
    private Boolean freeDeliveryForMembers;
    public static final Creator<DeliveryInfo> CREATOR = new Creator<DeliveryInfo>() {
        @Override
        public DeliveryInfo createFromParcel(Parcel in) {
            return new DeliveryInfo(in);
        }

        @Override
        public DeliveryInfo[] newArray(int size) {
            return new DeliveryInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ffmType);
        dest.writeString(promiseDate);
        dest.writeString(deliveryCharge);
        // writeValue puts a type tag before the value, or a null tag, which readValue needs to
        // rebuild the Boolean.
        dest.writeValue(available);
        dest.writeValue(freeDeliveryForMembers);
    }
}
