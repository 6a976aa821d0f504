/*
 * One attribute rating as three strings, read back inside Review's list and set through its
 * setters when WriteAReview builds a review to submit.
 */
package com.android.sears.corenative.modals.pdp.reviewrating;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AttributeRating implements Serializable {

    @SerializedName("attribute")
    private String attribute;
    @SerializedName("attributeType")
    private String attributeType;
    /**
     * Kept as a string whatever it holds, so any numeric use needs parsing by the caller.
     */
    @SerializedName("attributeValue")
    private String attributeValue;

    public String getAttribute() {
        return attribute;
    }

    public String getAttributeType() {
        return attributeType;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    public void setAttribute(String value) {
        this.attribute = value;
    }

    public void setAttributeType(String value) {
        this.attributeType = value;
    }

    public void setAttributeValue(String value) {
        this.attributeValue = value;
    }

}
