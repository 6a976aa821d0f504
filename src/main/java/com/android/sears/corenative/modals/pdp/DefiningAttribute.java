package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Part of the product service answer (product details, prices, offers, reviews, questions), read from its JSON by Gson under the names it sends.
 */
public class DefiningAttribute implements Serializable {

    @SerializedName("attributeValues")
    private List<AttributeValue> attributeValues;

    public List<AttributeValue> getAttributeValues() {
        return attributeValues;
    }

}
