/*
 * Parcelable and Serializable type with no fields of its own.
 */
package com.android.sears.corenative.modals.pdp.storeFinder;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;
import java.io.Serializable;

public class LocationAddress implements Parcelable, Serializable {

    public static final Creator<LocationAddress> CREATOR = new Creator<LocationAddress>() {
        @Override
        public LocationAddress createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), LocationAddress.class);
        }

        @Override
        public LocationAddress[] newArray(int size) {
            return new LocationAddress[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /** The parcel carries the same JSON that the service sent. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // With no fields, Gson writes the string {} here, and createFromParcel parses that back
        // into a fresh empty instance, so the parcel carries no data.
        dest.writeString(new Gson().toJson(this));
    }


}
