/*
 * Groups the display, priceStory and setting strings nested in NewPriceModel. GenericProductDetail
 * keeps flat copies of display and price story that are not linked to these.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MapDetails implements Serializable {

    @SerializedName("display")
    private String display;
    @SerializedName("priceStory")
    private String priceStory;
    @SerializedName("setting")
    private String setting;

    public String getDisplay() {
        return display;
    }

    public String getPriceStory() {
        return priceStory;
    }

    public String getSetting() {
        return setting;
    }

}
