/*
 * Holds a single mode string and parcels itself as one Gson JSON string, so the parcel layout
 * follows the mode key rather than a field-by-field write order.
 */
package com.android.sears.corenative.modals.pdp.storeFinder;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Mode implements Parcelable, Serializable {

    public static final Creator<Mode> CREATOR = new Creator<Mode>() {
        @Override
        public Mode createFromParcel(Parcel in) {
            // Expects exactly the one string written by writeToParcel. If mode was null, Gson
            // omits it, and the rebuilt object has mode null again.
            return new Gson().fromJson(in.readString(), Mode.class);
        }

        @Override
        public Mode[] newArray(int size) {
            return new Mode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /** The parcel carries the same JSON that the service sent. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    @SerializedName("mode")
    private String mode;

    public String getMode() {
        return mode;
    }

}
