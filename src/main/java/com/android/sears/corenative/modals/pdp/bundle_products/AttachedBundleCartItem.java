package com.android.sears.corenative.modals.pdp.bundle_products;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Part of the product service answer (product details, prices, offers, reviews, questions), read from its JSON by Gson under the names it sends.
 */
public class AttachedBundleCartItem implements Serializable {

    @SerializedName("brandName")
    private String brandName;
    @SerializedName("description")
    private String description;
    @SerializedName("imageId")
    private String imageId;
    @SerializedName("mapRuleForItem")
    private String mapRuleForItem;
    @SerializedName("quantity")
    private String quantity;

    public String getBrandName() {
        return brandName;
    }

    public String getDescription() {
        return description;
    }

    public String getImageId() {
        return imageId;
    }

    public String getMapRuleForItem() {
        return mapRuleForItem;
    }

    public String getQuantity() {
        return quantity;
    }

}
