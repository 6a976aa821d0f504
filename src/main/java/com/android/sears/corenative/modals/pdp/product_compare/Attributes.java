/*
 * Holds one name/value pair that Gson can fill and that code can also change through the two
 * setters.
 */
package com.android.sears.corenative.modals.pdp.product_compare;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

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

    /**
     * Each setter names its parameter value, so setName(value) stores the name, not the value
     * field.
     */
    public void setName(String value) {
        this.name = value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
