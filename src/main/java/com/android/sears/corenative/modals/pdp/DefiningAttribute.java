/*
 * Holds the values of the attributeValues array; the list is null, not empty, when that key is
 * absent.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class DefiningAttribute implements Serializable {

    @SerializedName("attributeValues")
    private List<AttributeValue> attributeValues;

    public List<AttributeValue> getAttributeValues() {
        return attributeValues;
    }

}
