/*
 * Holds the price fields of one part as read from a JSON response, filled by Gson through the
 * annotated keys and carried between Android components as a Parcelable. Prices and the zip flag
 * stay as raw strings, the AKHI flag is kept as an untyped Object, and the local ad indicator is a
 * nullable Boolean. Parcelling is symmetric: writeToParcel and the Parcel constructor handle the
 * same ten fields in the same order, and CREATOR links the two. Equality and hashing depend only
 * on the part number, ignoring case, so two records for the same part compare equal even when
 * their prices differ.
 */
package com.android.sears.corenative.modals.pdp.onlineprice;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnlineProductPrice_ implements Parcelable {

    /**
     * Part number is the only field that equals and hashCode look at.
     */
    @SerializedName("partNumber")
    @Expose
    private String partNumber;
    @SerializedName("regularPrice")
    @Expose
    private String regularPrice;
    @SerializedName("salePrice")
    @Expose
    private String salePrice;
    @SerializedName("clearancePrice")
    @Expose
    private String clearancePrice;
    @SerializedName("sywrmemberPrice")
    @Expose
    private String sywrmemberPrice;
    @SerializedName("sywrccmemberPrice")
    @Expose
    private String sywrccmemberPrice;
    @SerializedName("craftsmanClubPrice")
    @Expose
    private String craftsmanClubPrice;
    @SerializedName("isZipCodeRequired")
    @Expose
    private String isZipCodeRequired;

    /**
     * Typed as Object so that whatever JSON value type the response holds is kept as Gson
     * deserialises it.
     */
    @SerializedName("showAKHIMessage")
    @Expose
    private Object showAKHIMessage;

    @SerializedName("localAdPriceInd")
    @Expose
    private Boolean localAdPriceInd;

    /**
     * No-argument constructor for building an empty record directly or through Gson.
     */
    public OnlineProductPrice_() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; moving or adding a field on
     * only one side shifts every later read onto the wrong value.
     */
    protected OnlineProductPrice_(Parcel in) {
        partNumber = in.readString();
        regularPrice = in.readString();
        salePrice = in.readString();
        clearancePrice = in.readString();
        sywrmemberPrice = in.readString();
        sywrccmemberPrice = in.readString();
        craftsmanClubPrice = in.readString();
        isZipCodeRequired = in.readString();
        // readValue uses the type tag that writeValue stored, so a null or a boxed value comes
        // back as it was written.
        showAKHIMessage = in.readValue(OnlineProductPrice_.class.getClassLoader());
        localAdPriceInd = (Boolean) in.readValue(OnlineProductPrice_.class.getClassLoader());
    }

    public static final Creator<OnlineProductPrice_> CREATOR = new Creator<OnlineProductPrice_>() {
        @Override
        public OnlineProductPrice_ createFromParcel(Parcel in) {
            return new OnlineProductPrice_(in);
        }

        @Override
        public OnlineProductPrice_[] newArray(int size) {
            return new OnlineProductPrice_[size];
        }
    };

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public String getRegularPrice() {
        return regularPrice;
    }

    public void setRegularPrice(String regularPrice) {
        this.regularPrice = regularPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getClearancePrice() {
        return clearancePrice;
    }

    public void setClearancePrice(String clearancePrice) {
        this.clearancePrice = clearancePrice;
    }

    public String getSywrmemberPrice() {
        return sywrmemberPrice;
    }

    public void setSywrmemberPrice(String sywrmemberPrice) {
        this.sywrmemberPrice = sywrmemberPrice;
    }

    public String getSywrccmemberPrice() {
        return sywrccmemberPrice;
    }

    public void setSywrccmemberPrice(String sywrccmemberPrice) {
        this.sywrccmemberPrice = sywrccmemberPrice;
    }

    public String getCraftsmanClubPrice() {
        return craftsmanClubPrice;
    }

    public void setCraftsmanClubPrice(String craftsmanClubPrice) {
        this.craftsmanClubPrice = craftsmanClubPrice;
    }

    public String getIsZipCodeRequired() {
        return isZipCodeRequired;
    }

    public void setIsZipCodeRequired(String isZipCodeRequired) {
        this.isZipCodeRequired = isZipCodeRequired;
    }

    public Object getShowAKHIMessage() {
        return showAKHIMessage;
    }

    public void setShowAKHIMessage(Object showAKHIMessage) {
        this.showAKHIMessage = showAKHIMessage;
    }

    public Boolean getLocalAdPriceInd() {
        return localAdPriceInd;
    }

    public void setLocalAdPriceInd(Boolean localAdPriceInd) {
        this.localAdPriceInd = localAdPriceInd;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(partNumber);
        parcel.writeString(regularPrice);
        parcel.writeString(salePrice);
        parcel.writeString(clearancePrice);
        parcel.writeString(sywrmemberPrice);
        parcel.writeString(sywrccmemberPrice);
        parcel.writeString(craftsmanClubPrice);
        parcel.writeString(isZipCodeRequired);
        // writeValue stores a type tag before each value, which lets the nullable Object and
        // Boolean make the round trip, null included.
        parcel.writeValue(showAKHIMessage);
        parcel.writeValue(localAdPriceInd);
    }

    @Override
    public boolean equals(Object obj) {
        // Matches on part number ignoring case, so "AB12" equals "ab12" whatever the prices are.
        // An argument of another type makes the cast throw, and a null argument or a null part
        // number on the other object throws on the dereference; both cases are caught and return
        // false.
        try {
            OnlineProductPrice_ other = (OnlineProductPrice_) obj;
            if (other.getPartNumber().equalsIgnoreCase(partNumber))
                return true;
            else
                return false;
        } catch (Exception e) {
            return false;

        }
    }

    @Override
    public int hashCode() {
        // Lower-cases with Locale.ROOT so that the hash agrees with the case-insensitive equals on
        // any device locale; a null part number hashes to 0.
        return this.partNumber == null ? 0 : this.partNumber.toLowerCase(Locale.ROOT).hashCode();
    }
}
