/*
 * Gson model for one item attached to a bundle in the cart, with brand, description, image id,
 * rule text and quantity, all held as read-only strings.
 */
package com.android.sears.corenative.modals.pdp.bundle_products;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AttachedBundleCartItem implements Serializable {

    @SerializedName("brandName")
    private String brandName;
    @SerializedName("description")
    private String description;
    @SerializedName("imageId")
    private String imageId;
    @SerializedName("mapRuleForItem")
    private String mapRuleForItem;
    /**
     * Quantity is text, so a value such as "2" must go through Integer.parseInt before any
     * arithmetic; a null or non-numeric value makes that call throw.
     */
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
