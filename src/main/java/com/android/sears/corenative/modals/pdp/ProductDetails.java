package com.android.sears.corenative.modals.pdp;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.SerializedName;

/**
 * Part of the product service answer (product details, prices, offers, reviews, questions), read from its JSON by Gson under the names it sends.
 */
public class ProductDetails extends SALResponseModel {

    @SerializedName("productDetail")
    private ProductDetail productDetail;
    @SerializedName("showRoomEligible")
    private boolean showRoomEligible;

    public ProductDetail getProductDetail() {
        return productDetail;
    }

    public boolean isShowRoomEligible() {
        return showRoomEligible;
    }

}
