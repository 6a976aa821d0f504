/*
 * The Gson model of one option offered with a cart item; it is read-only once parsed.
 */
package com.android.sears.corenative.modals.cart;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AvailableOption implements Serializable {

    @SerializedName("duration")
    private String duration;
    @SerializedName("name")
    private String name;
    @SerializedName("partNum")
    private String partNum;
    /**
     * A primitive double, so a missing price key leaves 0.0, which reads the same as a free
     * option.
     */
    @SerializedName("price")
    private double price;
    @SerializedName("type")
    private String type;

    public String getDuration() {
        return duration;
    }

    public String getName() {
        return name;
    }

    public String getPartNum() {
        return partNum;
    }

    public double getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

}
