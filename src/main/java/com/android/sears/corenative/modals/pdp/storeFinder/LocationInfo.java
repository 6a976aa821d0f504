/*
 * Represents one store or fulfilment location from the store finder: store number, ZIP code,
 * distance, availability flags and dates, a nested LocationAddress, plus item part number and
 * fulfilment mode fields. Gson fills the annotated fields from their JSON keys. Each fluent with
 * method sets one value and returns this for chaining. writeToParcel and the Parcel constructor
 * move all fifteen fields in one shared order, nesting the address as its own Parcelable, and
 * CREATOR calls that constructor to rebuild instances.
 */
package com.android.sears.corenative.modals.pdp.storeFinder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationInfo implements Parcelable {
    @SerializedName("storeNumber")
    @Expose
    private String storeNumber;
    @SerializedName("zipCode")
    @Expose
    private String zipCode;
    /**
     * Kept as the string from the JSON; nothing here parses it as a number, so any formatting or
     * units pass through unchanged.
     */
    @SerializedName("distance")
    @Expose
    private String distance;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("ffmType")
    @Expose
    private String ffmType;
    @SerializedName("quantityAvail")
    @Expose
    private String quantityAvail;
    /**
     * Both indicator flags are primitive booleans, so a missing key leaves them false.
     */
    @SerializedName("reqQtyAvailInd")
    @Expose
    private boolean reqQtyAvailInd;
    @SerializedName("storeListInd")
    @Expose
    private boolean storeListInd;
    @SerializedName("availDate")
    @Expose
    private String availDate;
    @SerializedName("availRange")
    @Expose
    private String availRange;
    /**
     * Nested object that Gson builds from the locationAddress key; it is parceled through
     * writeParcelable, so LocationAddress must itself be Parcelable.
     */
    @SerializedName("locationAddress")
    @Expose
    private LocationAddress locationAddress;
    @SerializedName("sopt")
    @Expose
    private String sopt;
    @SerializedName("scimDate")
    @Expose
    private String scimDate;

    public String getStoreNumber() {
        return storeNumber;
    }

    public void setStoreNumber(String storeNumber) {
        this.storeNumber = storeNumber;
    }

    public LocationInfo withStoreNumber(String storeNumber) {
        this.storeNumber = storeNumber;
        return this;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public LocationInfo withZipCode(String zipCode) {
        this.zipCode = zipCode;
        return this;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public LocationInfo withDistance(String distance) {
        this.distance = distance;
        return this;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public LocationInfo withType(String type) {
        this.type = type;
        return this;
    }

    public String getFfmType() {
        return ffmType;
    }

    public void setFfmType(String ffmType) {
        this.ffmType = ffmType;
    }

    public LocationInfo withFfmType(String ffmType) {
        this.ffmType = ffmType;
        return this;
    }

    public String getQuantityAvail() {
        return quantityAvail;
    }

    public void setQuantityAvail(String quantityAvail) {
        this.quantityAvail = quantityAvail;
    }

    public LocationInfo withQuantityAvail(String quantityAvail) {
        this.quantityAvail = quantityAvail;
        return this;
    }

    public boolean isReqQtyAvailInd() {
        return reqQtyAvailInd;
    }

    public void setReqQtyAvailInd(boolean reqQtyAvailInd) {
        this.reqQtyAvailInd = reqQtyAvailInd;
    }

    public LocationInfo withReqQtyAvailInd(boolean reqQtyAvailInd) {
        this.reqQtyAvailInd = reqQtyAvailInd;
        return this;
    }

    public boolean isStoreListInd() {
        return storeListInd;
    }

    public void setStoreListInd(boolean storeListInd) {
        this.storeListInd = storeListInd;
    }

    public LocationInfo withStoreListInd(boolean storeListInd) {
        this.storeListInd = storeListInd;
        return this;
    }

    public String getAvailDate() {
        return availDate;
    }

    public void setAvailDate(String availDate) {
        this.availDate = availDate;
    }

    public LocationInfo withAvailDate(String availDate) {
        this.availDate = availDate;
        return this;
    }

    public String getAvailRange() {
        return availRange;
    }

    public void setAvailRange(String availRange) {
        this.availRange = availRange;
    }

    public LocationInfo withAvailRange(String availRange) {
        this.availRange = availRange;
        return this;
    }

    public LocationAddress getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(LocationAddress locationAddress) {
        this.locationAddress = locationAddress;
    }

    public LocationInfo withLocationAddress(LocationAddress locationAddress) {
        this.locationAddress = locationAddress;
        return this;
    }

    public String getSopt() {
        return sopt;
    }

    public void setSopt(String sopt) {
        this.sopt = sopt;
    }

    public LocationInfo withSopt(String sopt) {
        this.sopt = sopt;
        return this;
    }

    public String getScimDate() {
        return scimDate;
    }

    public void setScimDate(String scimDate) {
        this.scimDate = scimDate;
    }

    public LocationInfo withScimDate(String scimDate) {
        this.scimDate = scimDate;
        return this;
    }

    /**
     * The write order defines the wire format: six strings, two flag bytes, two strings, the
     * address, then four strings. The Parcel constructor reads in exactly this sequence, so a new
     * field must go in at the same position on both sides or every later value shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.storeNumber);
        dest.writeString(this.zipCode);
        dest.writeString(this.distance);
        dest.writeString(this.type);
        dest.writeString(this.ffmType);
        dest.writeString(this.quantityAvail);
        // Each flag becomes one byte, 1 for true and 0 for false; the constructor treats any
        // nonzero byte as true.
        dest.writeByte(this.reqQtyAvailInd ? (byte) 1 : (byte) 0);
        dest.writeByte(this.storeListInd ? (byte) 1 : (byte) 0);
        dest.writeString(this.availDate);
        dest.writeString(this.availRange);
        // writeParcelable writes the class name before the object's own data, or a null marker
        // when the address is null, so the reader can restore either case.
        dest.writeParcelable(this.locationAddress, flags);
        dest.writeString(this.sopt);
        dest.writeString(this.scimDate);
        // The two unannotated fields go last and are parceled like the rest, so values set through
        // their setters survive a parcel round trip.
        dest.writeString(this.itemPartNumber);
        dest.writeString(this.fulfillmentMode);
    }

    /**
     * Gson uses this no-arg constructor when creating instances, so parsed objects start with
     * default values before the JSON is applied.
     */
    public LocationInfo() {
    }

    protected LocationInfo(Parcel in) {
        this.storeNumber = in.readString();
        this.zipCode = in.readString();
        this.distance = in.readString();
        this.type = in.readString();
        this.ffmType = in.readString();
        this.quantityAvail = in.readString();
        this.reqQtyAvailInd = in.readByte() != 0;
        this.storeListInd = in.readByte() != 0;
        this.availDate = in.readString();
        this.availRange = in.readString();
        // readParcelable loads the class by the name stored at write time, using the class loader
        // passed here, which must be able to load LocationAddress.
        this.locationAddress = in.readParcelable(LocationAddress.class.getClassLoader());
        this.sopt = in.readString();
        this.scimDate = in.readString();
        // These two reads must stay last to match the final two writes in writeToParcel.
        this.itemPartNumber = in.readString();
        this.fulfillmentMode = in.readString();
    }

    /**
     * These two fields have neither SerializedName nor Expose. A Gson built with
     * excludeFieldsWithoutExposeAnnotation skips them; otherwise Gson maps them by field name.
     * Either way the setters below can set them.
     */
    private String itemPartNumber;
    private String fulfillmentMode;

    public String getItemPartNumber() {
        return itemPartNumber;
    }

    public void setItemPartNumber(String itemPartNumber) {
        this.itemPartNumber = itemPartNumber;
    }

    public String getFulfillmentMode() {
        return fulfillmentMode;
    }

    public void setFulfillmentMode(String fulfillmentMode) {
        this.fulfillmentMode = fulfillmentMode;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public static final Creator<LocationInfo> CREATOR = new Creator<LocationInfo>() {
        @Override
        public LocationInfo createFromParcel(Parcel source) {
            return new LocationInfo(source);
        }

        @Override
        public LocationInfo[] newArray(int size) {
            return new LocationInfo[size];
        }
    };
}
