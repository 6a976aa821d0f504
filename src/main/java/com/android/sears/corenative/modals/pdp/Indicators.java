/*
 * Holds price flags for NewPriceModel. clearance and sale are boxed, so a missing key gives null
 * and callers must test before unboxing. leasingElig and localAdPrice are primitives that read
 * false when missing.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Indicators implements Serializable {

    @SerializedName("clearance")
    private Boolean clearance;
    @SerializedName("leasingElig")
    private boolean leasingElig;
    @SerializedName("localAdPrice")
    private boolean localAdPrice;
    @SerializedName("sale")
    private Boolean sale;

    public Boolean getClearance() {
        return clearance;
    }

    public boolean getLeasingElig() {
        return leasingElig;
    }

    public boolean getLocalAdPrice() {
        return localAdPrice;
    }

    public Boolean getSale() {
        return sale;
    }

}
