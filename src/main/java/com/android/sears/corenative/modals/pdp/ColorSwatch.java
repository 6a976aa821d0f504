/*
 * Names one color option with its swatch and main image URLs. Gson fills it by key, and the
 * setters let code build or change a swatch without JSON. Each of the three strings stays null
 * when its key is missing.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ColorSwatch implements Serializable {

    @SerializedName("colorName")
    private String colorName;
    @SerializedName("mainImageUrl")
    private String mainImageUrl;
    @SerializedName("swatchUrl")
    private String swatchUrl;

    public String getColorName() {
        return colorName;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public String getSwatchUrl() {
        return swatchUrl;
    }

    public void setColorName(String value) {
        this.colorName = value;
    }

    public void setMainImageUrl(String value) {
        this.mainImageUrl = value;
    }

    public void setSwatchUrl(String value) {
        this.swatchUrl = value;
    }

}
