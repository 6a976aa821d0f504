/*
 * Models one priced product in a bundle reply: its ssin, attributes, fulfilment modes, pickup
 * details and four price strings. Gson fills every field, and the class only exposes getters.
 */
package com.android.sears.corenative.modals.pdp.bundle_products;

import com.android.sears.corenative.modals.pdp.product_compare.Attributes;
import com.android.sears.corenative.modals.pdp.storeFinder.Mode;
import com.android.sears.corenative.modals.pdp.storeFinder.PickupInfo;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class Item implements Serializable {

    /**
     * A single Attributes name/value pair here, while Specification holds a list of them.
     */
    @SerializedName("attributes")
    private Attributes attributes;
    /**
     * All four prices are strings, so "19.99" needs Double.parseDouble to give 19.99 before
     * finalPrice can be compared with regularPrice or strikePrice; a missing key leaves null,
     * which parseDouble rejects.
     */
    @SerializedName("finalPrice")
    private String finalPrice;
    @SerializedName("modes")
    private List<Mode> modes;
    @SerializedName("pickupInfo")
    private PickupInfo pickupInfo;
    @SerializedName("price")
    private String price;
    @SerializedName("regularPrice")
    private String regularPrice;
    @SerializedName("ssin")
    private String ssin;
    @SerializedName("strikePrice")
    private String strikePrice;

    public Attributes getAttributes() {
        return attributes;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public List<Mode> getModes() {
        return modes;
    }

    public PickupInfo getPickupInfo() {
        return pickupInfo;
    }

    public String getPrice() {
        return price;
    }

    public String getRegularPrice() {
        return regularPrice;
    }

    public String getSsin() {
        return ssin;
    }

    public String getStrikePrice() {
        return strikePrice;
    }

}
