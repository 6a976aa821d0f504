/*
 * Holds the title, details and expiry text of one promotion as plain strings. None are parsed or
 * checked, and each is null when its key is missing.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PromoList implements Serializable {

    @SerializedName("details")
    private String details;
    @SerializedName("expiryText")
    private String expiryText;
    @SerializedName("title")
    private String title;

    public String getDetails() {
        return details;
    }

    public String getExpiryText() {
        return expiryText;
    }

    public String getTitle() {
        return title;
    }

}
