package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Part of the product service answer (product details, prices, offers, reviews, questions), read from its JSON by Gson under the names it sends.
 */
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

    public String size() {
        return null;
    }

}
