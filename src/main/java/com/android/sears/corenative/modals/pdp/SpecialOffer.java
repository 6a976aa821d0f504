/*
 * Gson model for a product's special offer: a promo offer id plus a flag whose absence reads as
 * false, the same as an explicit false.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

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
