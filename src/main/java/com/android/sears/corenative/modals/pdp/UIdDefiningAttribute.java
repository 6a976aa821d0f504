/*
 * Holds one attribute name and value pair that defines a unit, either read by Gson or built in
 * code.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UIdDefiningAttribute implements Serializable {

    @SerializedName("attributeName")
    private String attributeName;
    @SerializedName("attributeValue")
    private String attributeValue;

    /**
     * Lets code build a pair directly, for example name "Color" with value "Red", with no JSON
     * involved.
     */
    public UIdDefiningAttribute(String attributeName, String attributeValue) {
        this.attributeName = attributeName;
        this.attributeValue = attributeValue;
    }

    /**
     * Gson uses this no-argument constructor when it is present and then sets the fields by
     * reflection.
     */
    public UIdDefiningAttribute() {
    }

    public String getAttributeName() {
        return attributeName;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

}
