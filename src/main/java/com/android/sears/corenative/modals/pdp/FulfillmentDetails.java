/*
 * Carries a product's fulfillment options as Gson reads them, and can pass between Android
 * components both as a Parcelable and as a Serializable. Parceling does not write fields one by
 * one: writeToParcel turns the whole object into one Gson JSON string, and CREATOR parses that
 * string back. A field Gson can map therefore survives the trip with no parcel code of its own.
 * Static fields such as CREATOR are skipped by Gson's defaults.
 */
package com.android.sears.corenative.modals.pdp;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class FulfillmentDetails implements Parcelable, Serializable {

    public static final Creator<FulfillmentDetails> CREATOR = new Creator<FulfillmentDetails>() {
        @Override
        public FulfillmentDetails createFromParcel(Parcel in) {
            // Reads back the single string that writeToParcel wrote, so the parcel's read position
            // must be at that string.
            return new Gson().fromJson(in.readString(), FulfillmentDetails.class);
        }

        @Override
        public FulfillmentDetails[] newArray(int size) {
            return new FulfillmentDetails[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /** The parcel carries the same JSON that the service sent. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Serializes the current field values, so a parceled copy also carries any changes made
        // through the setters after parsing.
        dest.writeString(new Gson().toJson(this));
    }

    @SerializedName("arrivalMethods")
    private List<String> arrivalMethods;
    @SerializedName("defaultSeller")
    private JsonObject defaultSeller;
    /**
     * Boxed, so a missing key leaves it null rather than false, and callers must null-check before
     * unboxing.
     */
    @SerializedName("freeShippingEligInd")
    private Boolean freeShippingEligInd;
    /**
     * Reads 0.0 when the key is absent, which cannot be told apart from a real zero threshold.
     */
    @SerializedName("freeShippingThreshold")
    private double freeShippingThreshold;
    @SerializedName("htsElig")
    private String htsElig;
    @SerializedName("mailable")
    private boolean mailable;
    @SerializedName("marketPlaceItemInd")
    private boolean marketPlaceItemInd;
    @SerializedName("marketplaceDeliveryEligible")
    private boolean marketplaceDeliveryEligible;
    @SerializedName("marketplaceDeliveryOptions")
    private boolean marketplaceDeliveryOptions;
    @SerializedName("partNum")
    private String partNum;
    @SerializedName("quantity")
    private int quantity;

    public List<String> getArrivalMethods() {
        return arrivalMethods;
    }

    public JsonObject getDefaultSeller() {
        return defaultSeller;
    }

    public Boolean getFreeShippingEligInd() {
        return freeShippingEligInd;
    }

    public double getFreeShippingThreshold() {
        return freeShippingThreshold;
    }

    public String getHtsElig() {
        return htsElig;
    }

    public boolean getMarketPlaceItemInd() {
        return marketPlaceItemInd;
    }

    public String getPartNum() {
        return partNum;
    }

    public int getQuantity() {
        return quantity;
    }

    public boolean hasMarketplaceDeliveryOptions() {
        return marketplaceDeliveryOptions;
    }

    public boolean isMailable() {
        return mailable;
    }

    public boolean isMarketplaceDeliveryEligible() {
        return marketplaceDeliveryEligible;
    }

    public void setArrivalMethods(List<String> value) {
        this.arrivalMethods = value;
    }

    public void setPartNum(String value) {
        this.partNum = value;
    }

    public void setQuantity(int value) {
        this.quantity = value;
    }

}
