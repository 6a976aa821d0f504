/*
 * Wraps one price record under the "product" key so that each entry of the online price list can
 * be filled by Gson and passed between Android components as a Parcelable. The parcel holds only
 * the nested record: writeToParcel writes it, and the Parcel constructor, reached through CREATOR,
 * reads it back.
 */
package com.android.sears.corenative.modals.pdp.onlineprice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnlineProductPrice implements Parcelable {

    @SerializedName("product")
    @Expose
    private OnlineProductPrice_ product;

    protected OnlineProductPrice(Parcel in) {
        // Passes the nested class's loader so that its CREATOR can be found while unparcelling; a
        // null product comes back as null.
        product = in.readParcelable(OnlineProductPrice_.class.getClassLoader());
    }

    public static final Creator<OnlineProductPrice> CREATOR = new Creator<OnlineProductPrice>() {
        @Override
        public OnlineProductPrice createFromParcel(Parcel in) {
            return new OnlineProductPrice(in);
        }

        @Override
        public OnlineProductPrice[] newArray(int size) {
            return new OnlineProductPrice[size];
        }
    };

    public OnlineProductPrice_ getProduct() {
        return product;
    }

    public void setProduct(OnlineProductPrice_ product) {
        this.product = product;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(product, i);
    }
}
