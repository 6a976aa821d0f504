/*
 * Extends SALResponseModel with the productDetail block and a showroom flag; the flag is a
 * primitive, so a missing key reads as false.
 */
package com.android.sears.corenative.modals.pdp;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.SerializedName;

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
