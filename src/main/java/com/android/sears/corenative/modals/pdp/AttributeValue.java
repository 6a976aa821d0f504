/*
 * One value of a product attribute, with its name and optional primary and swatch images; either
 * image is null when its key is absent.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AttributeValue implements Serializable {

    @SerializedName("name")
    private String name;
    @SerializedName("primaryImage")
    private PrimaryImage primaryImage;
    @SerializedName("swatchImage")
    private SwatchImage swatchImage;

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
