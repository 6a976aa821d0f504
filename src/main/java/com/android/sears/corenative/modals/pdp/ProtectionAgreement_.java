/*
 * Describes one agreement in a ProtectionAgreement group: name, part number, short description and
 * two prices. Both prices stay as the JSON's text, so comparing or adding them needs parsing, and
 * either may be null when its key is absent.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ProtectionAgreement_ implements Serializable {

    @SerializedName("name")
    private String name;
    @SerializedName("partNum")
    private String partNum;
    @SerializedName("regularPrice")
    private String regularPrice;
    @SerializedName("salePrice")
    private String salePrice;
    @SerializedName("shortDescription")
    private String shortDescription;

    public String getName() {
        return name;
    }

    public String getPartNum() {
        return partNum;
    }

    public String getRegularPrice() {
        return regularPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getShortDescription() {
        return shortDescription;
    }

}
