package com.android.sears.corenative.modals.pdp.product_compare;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Part of the product service answer (product details, prices, offers, reviews, questions), read from its JSON by Gson under the names it sends.
 */
public class Attributes implements Serializable {

    @SerializedName("name")
    private String name;
    @SerializedName("value")
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
