/*
 * Holds shipping data for an item as Gson reads it from the SerializedName keys: dcZipcode,
 * dcUnitId, available quantity, ffmType, a list of ship mode strings, a promise date and five
 * nullable Boolean flags. It moves between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel handle the eleven fields in one fixed order. CREATOR rebuilds an
 * instance by calling that constructor.
 */
package com.android.sears.corenative.modals.pdp.storeFinder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShippingInfo implements Parcelable {

    @SerializedName("dcZipcode")
    @Expose
    private String dcZipcode;
    /**
     * Kept as a string from the JSON; callers needing a number must parse it and handle a null or
     * non-numeric value.
     */
    @SerializedName("availableQuantity")
    @Expose
    private String availableQuantity;
    @SerializedName("ffmType")
    @Expose
    private String ffmType;

    @SerializedName("shipModes")
    @Expose
    private List<String> shipModes = null;

    @SerializedName("dcUnitId")
    @Expose
    private String dcUnitId;
    @SerializedName("promiseDate")
    @Expose
    private String promiseDate;
    /**
     * The five flags are Boolean objects, each null when its key is absent. Unboxing one without a
     * check throws NullPointerException.
     */
    @SerializedName("available")
    @Expose
    private Boolean available;
    @SerializedName("autoUpgrade")
    @Expose
    private Boolean autoUpgrade;
    @SerializedName("freeShipping")
    @Expose
    private Boolean freeShipping;
    @SerializedName("freeEligible")
    @Expose
    private Boolean freeEligible;
    @SerializedName("freeQualified")
    @Expose
    private Boolean freeQualified;

    /**
     * Reads the same eleven values in the same order that writeToParcel writes them. Both sides must
     * change together.
     */
    protected ShippingInfo(Parcel in) {
        dcZipcode = in.readString();
        availableQuantity = in.readString();
        ffmType = in.readString();
        // createStringArrayList builds a new ArrayList from the written strings, so the list after
        // unparceling is a separate instance from the one written.
        shipModes = in.createStringArrayList();
        dcUnitId = in.readString();
        promiseDate = in.readString();
        // Each readValue returns null where writeValue wrote null, so missing flags stay missing
        // rather than turning false.
        available = (Boolean) in.readValue(Boolean.class.getClassLoader());
        autoUpgrade = (Boolean) in.readValue(Boolean.class.getClassLoader());
        freeShipping = (Boolean) in.readValue(Boolean.class.getClassLoader());
        freeEligible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        freeQualified = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dcZipcode);
        dest.writeString(availableQuantity);
        dest.writeString(ffmType);
        dest.writeStringList(shipModes);
        dest.writeString(dcUnitId);
        dest.writeString(promiseDate);
        // writeValue records a type tag before each value, including a null tag, which lets the
        // constructor's readValue calls rebuild the Booleans in this same order.
        dest.writeValue(available);
        dest.writeValue(autoUpgrade);
        dest.writeValue(freeShipping);
        dest.writeValue(freeEligible);
        dest.writeValue(freeQualified);
    }

    public String getDcZipcode() {
        return dcZipcode;
    }

    public void setDcZipcode(String dcZipcode) {
        this.dcZipcode = dcZipcode;
    }

    public String getAvailableQuantity() {
        return availableQuantity;
    }

    public void setAvailableQuantity(String availableQuantity) {
        this.availableQuantity = availableQuantity;
    }

    public String getFfmType() {
        return ffmType;
    }

    public void setFfmType(String ffmType) {
        this.ffmType = ffmType;
    }

    public List<String> getShipModes() {
        return shipModes;
    }

    public void setShipModes(List<String> shipModes) {
        this.shipModes = shipModes;
    }

    public String getDcUnitId() {
        return dcUnitId;
    }

    public void setDcUnitId(String dcUnitId) {
        this.dcUnitId = dcUnitId;
    }

    public String getPromiseDate() {
        return promiseDate;
    }

    public void setPromiseDate(String promiseDate) {
        this.promiseDate = promiseDate;
    }

    public Boolean getAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public Boolean getAutoUpgrade() {
        return autoUpgrade;
    }

    public void setAutoUpgrade(Boolean autoUpgrade) {
        this.autoUpgrade = autoUpgrade;
    }

    public Boolean getFreeShipping() {
        return freeShipping;
    }

    public void setFreeShipping(Boolean freeShipping) {
        this.freeShipping = freeShipping;
    }

    public Boolean getFreeEligible() {
        return freeEligible;
    }

    public void setFreeEligible(Boolean freeEligible) {
        this.freeEligible = freeEligible;
    }

    public Boolean getFreeQualified() {
        return freeQualified;
    }

    public void setFreeQualified(Boolean freeQualified) {
        this.freeQualified = freeQualified;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShippingInfo> CREATOR = new Creator<ShippingInfo>() {
        @Override
        public ShippingInfo createFromParcel(Parcel in) {
            return new ShippingInfo(in);
        }

        @Override
        public ShippingInfo[] newArray(int size) {
            return new ShippingInfo[size];
        }
    };
}
