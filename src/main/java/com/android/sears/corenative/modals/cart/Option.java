/*
 * One add-on option of a cart item, with its name, type and prices.
 */
package com.android.sears.corenative.modals.cart;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Option implements Serializable {

    @SerializedName("name")
    private String name;
    /**
     * A primitive double, so a missing key reads as 0.0, while unitSubtotalPrice below stays text
     * and may be null.
     */
    @SerializedName("price")
    private double price;
    @SerializedName("type")
    private String type;
    @SerializedName("unitSubtotalPrice")
    private String unitSubtotalPrice;

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public String getUnitSubtotalPrice() {
        return unitSubtotalPrice;
    }

}
