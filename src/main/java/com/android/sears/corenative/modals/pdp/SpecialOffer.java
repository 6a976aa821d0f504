package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Part of the product service answer (product details, prices, offers, reviews, questions), read from its JSON by Gson under the names it sends.
 */
public class SpecialOffer implements Serializable {

    @SerializedName("promoAppliesToAllOffers")
    private boolean promoAppliesToAllOffers;
    @SerializedName("promoOfferId")
    private String promoOfferId;

    public String getPromoOfferId() {
        return promoOfferId;
    }

    public boolean isPromoAppliesToAllOffers() {
        return promoAppliesToAllOffers;
    }

}
