/*
 * Pairs a part number with a price, both kept as the JSON's text, so callers needing a number must
 * parse the price.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class FbmMerchant implements Serializable {

    @SerializedName("partNum")
    private String partNum;
    @SerializedName("price")
    private String price;

    public String getPartNum() {
        return partNum;
    }

    public String getPrice() {
        return price;
    }

}
