/*
 * Gson model for one store entry, read only through getters: distance and brand arrive as text,
 * and info arrives as a nested object.
 */
package com.android.sears.corenative.modals.pdp.ShowRoomEligible;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Store implements Serializable {

    /**
     * Kept as a string, so sorting or comparing by distance needs parsing first; a missing key
     * gives null.
     */
    @SerializedName("distance")
    private String distance;
    @SerializedName("info")
    private Info info;
    @SerializedName("storeBrand")
    private String storeBrand;

    public String getDistance() {
        return distance;
    }

    public Info getInfo() {
        return info;
    }

    public String getStoreBrand() {
        return storeBrand;
    }

}
