package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Holds a price block exactly as Gson parses it. Amounts arrive as raw text, often with a separate
 * display string, and flags, leasing terms and map settings come as nested objects. There are no
 * setters, so values change only by parsing new JSON. Every key is optional to Gson, so any getter
 * may return null, and no string is checked or converted to a number here.
 */
public class NewPriceModel implements Serializable {

    /**
     * finalPrice and finalPriceDisplay are parsed independently; nothing here formats one from the
     * other, so they can differ.
     */
    @SerializedName("finalPrice")
    private String finalPrice;
    @SerializedName("finalPriceDisplay")
    private String finalPriceDisplay;
    @SerializedName("finalPriceLabel")
    private String finalPriceLabel;
    @SerializedName("indicators")
    private Indicators indicators;
    @SerializedName("leasing")
    private Leasing leasing;
    @SerializedName("mapDetails")
    private MapDetails mapDetails;
    @SerializedName("mapIndicator")
    private String mapIndicator;
    @SerializedName("offer")
    private String offer;
    @SerializedName("regularPrice")
    private String regularPrice;
    @SerializedName("regularPriceDisplay")
    private String regularPriceDisplay;
    /**
     * The savings text arrives preformatted; nothing here computes it from regularPrice and
     * finalPrice.
     */
    @SerializedName("savingsDisplay")
    private String savingsDisplay;
    @SerializedName("savingsPercentDisplay")
    private String savingsPercentDisplay;
    @SerializedName("sywLabel")
    private String sywLabel;
    @SerializedName("sywPrice")
    private String sywPrice;
    @SerializedName("sywPriceDisplay")
    private String sywPriceDisplay;

    public String getFinalPrice() {
        return finalPrice;
    }

    public String getFinalPriceDisplay() {
        return finalPriceDisplay;
    }

    public String getFinalPriceLabel() {
        return finalPriceLabel;
    }

    public Indicators getIndicators() {
        return indicators;
    }

    public Leasing getLeasing() {
        return leasing;
    }

    public MapDetails getMapDetails() {
        return mapDetails;
    }

    public String getMapIndicator() {
        return mapIndicator;
    }

    public String getOffer() {
        return offer;
    }

    public String getRegularPrice() {
        return regularPrice;
    }

    public String getRegularPriceDisplay() {
        return regularPriceDisplay;
    }

    public String getSavingsDisplay() {
        return savingsDisplay;
    }

    public String getSavingsPercentDisplay() {
        return savingsPercentDisplay;
    }

    public String getSywLabel() {
        return sywLabel;
    }

    public String getSywPrice() {
        return sywPrice;
    }

    public String getSywPriceDisplay() {
        return sywPriceDisplay;
    }

}
