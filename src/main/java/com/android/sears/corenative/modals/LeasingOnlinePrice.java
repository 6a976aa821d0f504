/*
 * Holds one price record and lets Android pass it between components as a Parcelable. Instances
 * are filled through the setters or rebuilt from a Parcel, and the Parcel constructor must read
 * the fields in exactly the order writeToParcel writes them. The parcel carries the seven price
 * and offer strings, the local-ad flag and the two member prices. Leasing and indicators are not
 * written to it.
 */
package com.android.sears.corenative.modals;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.sears.corenative.modals.pdp.Indicators;
import com.android.sears.corenative.modals.pdp.Leasing;

public class LeasingOnlinePrice implements Parcelable {

    private Leasing leasing;
    private String priceSource;
    private String priceType;
    private String offer;
    private Indicators indicators;
    private String finalPrice;
    private String regularPrice;
    private String finalPriceDisplay;
    private String regularPriceDisplay;
    /**
     * Three-state flag where null means unset, and the parcel keeps null apart from false.
     */
    private Boolean localAdPriceInd;
    private String sywrmemberPrice;
    private String sywrccmemberPrice;

    public LeasingOnlinePrice() {
    }

    /**
     * Reads values in the same order writeToParcel wrote them. All of them are plain strings, so
     * swapping any two reads would put one value into the other's field with no error.
     */
    protected LeasingOnlinePrice(Parcel in) {
        priceSource = in.readString();
        priceType = in.readString();
        offer = in.readString();
        finalPrice = in.readString();
        finalPriceDisplay = in.readString();
        regularPrice = in.readString();
        regularPriceDisplay = in.readString();
        byte tmpLocalAdPriceInd = in.readByte();
        // Decodes the flag byte: 0 gives null, 1 gives true and any other value gives false, so a
        // written 2 comes back as false.
        localAdPriceInd = tmpLocalAdPriceInd == 0 ? null : tmpLocalAdPriceInd == 1;
        sywrmemberPrice = in.readString();
        sywrccmemberPrice = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild single instances and typed arrays from a
     * parcel.
     */
    public static final Creator<LeasingOnlinePrice> CREATOR = new Creator<LeasingOnlinePrice>() {
        @Override
        public LeasingOnlinePrice createFromParcel(Parcel in) {
            return new LeasingOnlinePrice(in);
        }

        @Override
        public LeasingOnlinePrice[] newArray(int size) {
            return new LeasingOnlinePrice[size];
        }
    };

    public Leasing getLeasing() {
        return leasing;
    }

    public void setLeasing(Leasing leasing) {
        this.leasing = leasing;
    }

    public String getPriceSource() {
        return priceSource;
    }

    public void setPriceSource(String priceSource) {
        this.priceSource = priceSource;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public Indicators getIndicators() {
        return indicators;
    }

    public void setIndicators(Indicators indicators) {
        this.indicators = indicators;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getRegularPrice() {
        return regularPrice;
    }

    public void setRegularPrice(String regularPrice) {
        this.regularPrice = regularPrice;
    }

    public String getFinalPriceDisplay() {
        return finalPriceDisplay;
    }

    public void setFinalPriceDisplay(String finalPriceDisplay) {
        this.finalPriceDisplay = finalPriceDisplay;
    }

    public String getRegularPriceDisplay() {
        return regularPriceDisplay;
    }

    public void setRegularPriceDisplay(String regularPriceDisplay) {
        this.regularPriceDisplay = regularPriceDisplay;
    }

    public Boolean getLocalAdPriceInd() {
        return localAdPriceInd;
    }

    public void setLocalAdPriceInd(Boolean localAdPriceInd) {
        this.localAdPriceInd = localAdPriceInd;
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

    /**
     * Reports no special contents, as no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each display string right after its raw price (final, final display, regular, regular
     * display), not in field declaration order. The Parcel constructor mirrors this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(priceSource);
        dest.writeString(priceType);
        dest.writeString(offer);
        dest.writeString(finalPrice);
        dest.writeString(finalPriceDisplay);
        dest.writeString(regularPrice);
        dest.writeString(regularPriceDisplay);
        // Encodes the flag as one byte: null becomes 0, true becomes 1 and false becomes 2, so
        // null survives the round trip instead of turning into false.
        dest.writeByte((byte) (localAdPriceInd == null ? 0 : localAdPriceInd ? 1 : 2));
        dest.writeString(sywrmemberPrice);
        dest.writeString(sywrccmemberPrice);
    }
}
