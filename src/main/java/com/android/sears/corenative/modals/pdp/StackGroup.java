/*
 * Gson model pairing a list of PromoList entries with a promotion image string; either stays null
 * when its key is missing from the JSON.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class StackGroup implements Serializable {

    @SerializedName("promoList")
    private List<PromoList> promoList;
    @SerializedName("promotionImage")
    private String promotionImage;

    public List<PromoList> getPromoList() {
        return promoList;
    }

    public String getPromotionImage() {
        return promotionImage;
    }

}
