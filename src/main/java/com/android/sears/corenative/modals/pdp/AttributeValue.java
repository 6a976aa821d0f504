package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Part of the product service answer (product details, prices, offers, reviews, questions), read from its JSON by Gson under the names it sends.
 */
public class AttributeValue implements Serializable {

    @SerializedName("name")
    private String name;
    @SerializedName("primaryImage")
    private PrimaryImage primaryImage;
    @SerializedName("swatchImage")
    private SwatchImage swatchImage;

    public boolean equalsIgnoreCase(String value) {
        return false;
    }

    public String getName() {
        return name;
    }

    public PrimaryImage getPrimaryImage() {
        return primaryImage;
    }

    public SwatchImage getSwatchImage() {
        return swatchImage;
    }

}
