/*
 * Models one part's store-finder availability as Gson reads it from the SerializedName keys: part
 * identifiers, requested quantity, two long counters, a list of Mode entries, and nested pickup,
 * delivery and shipping info. Each fluent with method sets one field and returns the same
 * instance, so calls can be chained; the plain setters do the same without returning. The Parcel
 * constructor and writeToParcel share a fixed order, and CREATOR calls that constructor to rebuild
 * an Item.
 */
package com.android.sears.corenative.modals.pdp.storeFinder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Item implements Parcelable {

    @SerializedName("partNum")
    @Expose
    private String partNum;
    @SerializedName("partNumber")
    @Expose
    private String partNumber;
    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("reqQuantity")
    @Expose
    private String reqQuantity;
    /**
     * endIndex and storeCount are primitive longs, so a missing JSON key leaves them at 0, not
     * null.
     */
    @SerializedName("endIndex")
    @Expose
    private long endIndex;
    @SerializedName("storeCount")
    @Expose
    private long storeCount;
    @SerializedName("modes")
    @Expose
    private List<Mode> modes = new ArrayList<>();
    @SerializedName("isSameDayAvailable")
    @Expose
    private String isSameDayAvailable;
    @SerializedName("attributeEligibilityList")
    @Expose
    private String attributeEligibilityList;
    /**
     * Primitive boolean: a missing key leaves it false, so absence cannot be told apart from an
     * explicit false.
     */
    @SerializedName("isSresElig")
    @Expose
    private boolean isSresElig;
    @SerializedName("pickupInfo")
    @Expose
    private PickupInfo pickupInfo;
    @SerializedName("deliveryInfo")
    @Expose
    private DeliveryInfo deliveryInfo;

    @SerializedName("shippingInfo")
    @Expose
    private ShippingInfo shippingInfo;

    /**
     * Integer rather than int, so it can be null; the parcel code writes and reads it with
     * writeValue and readValue to keep that null.
     */
    @SerializedName("quantity")
    @Expose
    private Integer quantity;

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    /**
     * Gson uses a no-arg constructor when one exists, so parsed Items start with the empty modes
     * list before the JSON values are applied.
     */
    public Item() {
    }

    /**
     * Must read the same types in the same order that writeToParcel writes them: three strings,
     * two longs, the typed Mode list, two strings, one byte for the flag, then the part number
     * string and the quantity value.
     */
    protected Item(Parcel in) {
        this.partNum = in.readString();
        this.error = in.readString();
        this.reqQuantity = in.readString();
        this.endIndex = in.readLong();
        this.storeCount = in.readLong();
        // createTypedArrayList builds each Mode through Mode.CREATOR. If writeTypedList was given
        // null it returns null, so a null modes list stays null after the round trip rather than
        // becoming empty.
        this.modes = in.createTypedArrayList(Mode.CREATOR);
        this.isSameDayAvailable = in.readString();
        this.attributeEligibilityList = in.readString();
        // The flag travels as a single byte, written as 1 or 0; any nonzero byte reads back as
        // true.
        this.isSresElig = in.readByte() != 0;
        this.partNumber = in.readString();
        this.quantity = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public String getPartNum() {
        return partNum;
    }

    public void setPartNum(String partNum) {
        this.partNum = partNum;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    /**
     * Sets partNum and returns this, e.g. new Item().withPartNum(p).withReqQuantity(q) builds and
     * fills one instance in a single expression.
     */
    public Item withPartNum(String partNum) {
        this.partNum = partNum;
        return this;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public Item withError(String error) {
        this.error = error;
        return this;
    }

    public String getReqQuantity() {
        return reqQuantity;
    }

    public void setReqQuantity(String reqQuantity) {
        this.reqQuantity = reqQuantity;
    }

    public Item withReqQuantity(String reqQuantity) {
        this.reqQuantity = reqQuantity;
        return this;
    }

    public long getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(long endIndex) {
        this.endIndex = endIndex;
    }

    public Item withEndIndex(long endIndex) {
        this.endIndex = endIndex;
        return this;
    }

    public long getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(long storeCount) {
        this.storeCount = storeCount;
    }

    public Item withStoreCount(long storeCount) {
        this.storeCount = storeCount;
        return this;
    }

    public List<Mode> getModes() {
        return modes;
    }

    public void setModes(List<Mode> modes) {
        this.modes = modes;
    }

    public Item withModes(List<Mode> modes) {
        this.modes = modes;
        return this;
    }

    public String getIsSameDayAvailable() {
        return isSameDayAvailable;
    }

    public void setIsSameDayAvailable(String isSameDayAvailable) {
        this.isSameDayAvailable = isSameDayAvailable;
    }

    public Item withIsSameDayAvailable(String isSameDayAvailable) {
        this.isSameDayAvailable = isSameDayAvailable;
        return this;
    }

    public String getAttributeEligibilityList() {
        return attributeEligibilityList;
    }

    public void setAttributeEligibilityList(String attributeEligibilityList) {
        this.attributeEligibilityList = attributeEligibilityList;
    }

    public Item withAttributeEligibilityList(String attributeEligibilityList) {
        this.attributeEligibilityList = attributeEligibilityList;
        return this;
    }

    public boolean isIsSresElig() {
        return isSresElig;
    }

    public void setIsSresElig(boolean isSresElig) {
        this.isSresElig = isSresElig;
    }

    public PickupInfo getPickupInfo() {
        return pickupInfo;
    }

    public void setPickupInfo(PickupInfo pickupInfo) {
        this.pickupInfo = pickupInfo;
    }

    public DeliveryInfo getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(DeliveryInfo deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    /**
     * These accessors read and write the shippingInfo field, which Gson fills from the
     * shippingInfo key.
     */
    public ShippingInfo getShipInfo() {
        return shippingInfo;
    }

    public void setShipInfo(ShippingInfo shippingInfo) {
        this.shippingInfo = shippingInfo;
    }

    public Item withIsSresElig(boolean isSresElig) {
        this.isSresElig = isSresElig;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.partNum);
        dest.writeString(this.error);
        dest.writeString(this.reqQuantity);
        dest.writeLong(this.endIndex);
        dest.writeLong(this.storeCount);
        // writeTypedList writes a count, then each Mode through its own writeToParcel, so Mode's
        // parcel layout becomes part of Item's.
        dest.writeTypedList(this.modes);
        dest.writeString(this.isSameDayAvailable);
        dest.writeString(this.attributeEligibilityList);
        dest.writeByte(this.isSresElig ? (byte) 1 : (byte) 0);
        dest.writeString(this.partNumber);
        // Last value in the parcel; the constructor's final read must stay readValue with an
        // Integer cast to match.
        dest.writeValue(this.quantity);
    }
}
