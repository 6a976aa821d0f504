/*
 * Models one purchasable unit: its uId, the offerId it belongs to and the attribute values that
 * define it. It is Serializable and also Parcelable, and it parcels by writing the Gson JSON of
 * its fields as one string and parsing that string back.
 */
package com.android.sears.corenative.modals.pdp;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class UId implements Parcelable, Serializable {

    public static final Creator<UId> CREATOR = new Creator<UId>() {
        @Override
        public UId createFromParcel(Parcel in) {
            // Reads exactly the one string writeToParcel wrote; a null string makes Gson return
            // null rather than an instance.
            return new Gson().fromJson(in.readString(), UId.class);
        }

        @Override
        public UId[] newArray(int size) {
            return new UId[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /** The parcel carries the same JSON that the service sent. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson leaves out null fields by default, so a UId with no offerId comes back with offerId
        // still null.
        dest.writeString(new Gson().toJson(this));
    }

    @SerializedName("offerId")
    private String offerId;
    @SerializedName("uId")
    private String uId;
    @SerializedName("uIdDefiningAttributes")
    private List<UIdDefiningAttribute> uIdDefiningAttributes;

    public String getOfferId() {
        return offerId;
    }

    public String getUId() {
        return uId;
    }

    public List<UIdDefiningAttribute> getUIdDefiningAttributes() {
        return uIdDefiningAttributes;
    }

}
