/*
 * Read-only street, city, state and zip code of a Store, each kept as a string; because the zip
 * code stays text, its leading zeros survive.
 */
package com.android.sears.corenative.modals.pdp.storeFinder;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class StoreAddress implements Serializable {

    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;
    @SerializedName("streetAddress")
    private String streetAddress;
    @SerializedName("zipCode")
    private String zipCode;

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public String getZipCode() {
        return zipCode;
    }

}
