/*
 * Gson model of one line of a cart: product identity, display text, fulfillment method, add-on
 * options and price totals, each filled from the JSON key in its annotation and read back through
 * plain getters. It is Serializable, so Option must be serializable too for Java serialization of
 * an item to succeed.
 */
package com.android.sears.corenative.modals.cart;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class CartItem implements Serializable {

    @SerializedName("brandName")
    private String brandName;
    @SerializedName("cartItemId")
    private String cartItemId;
    @SerializedName("description")
    private String description;
    @SerializedName("fulfillmentMethod")
    private String fulfillmentMethod;
    @SerializedName("imageId")
    private String imageId;
    @SerializedName("mapRuleForItem")
    private String mapRuleForItem;
    @SerializedName("options")
    private List<Option> options;
    @SerializedName("partNum")
    private String partNum;
    /**
     * Quantity arrives as text, so callers must parse it before doing arithmetic.
     */
    @SerializedName("quantity")
    private String quantity;
    /**
     * The two totals are boxed Doubles, so a missing key leaves null rather than 0, and unboxing
     * that null throws NullPointerException.
     */
    @SerializedName("regularPriceTotal")
    private Double regularPriceTotal;
    @SerializedName("unitSubtotalPrice")
    private Double unitSubtotalPrice;

    public String getBrandName() {
        return brandName;
    }

    public String getCartItemId() {
        return cartItemId;
    }

    public String getDescription() {
        return description;
    }

    public String getFulfillmentMethod() {
        return fulfillmentMethod;
    }

    public String getImageId() {
        return imageId;
    }

    public String getMapRuleForItem() {
        return mapRuleForItem;
    }

    public List<Option> getOptions() {
        return options;
    }

    public String getPartNum() {
        return partNum;
    }

    public String getQuantity() {
        return quantity;
    }

    public Double getRegularPriceTotal() {
        return regularPriceTotal;
    }

    public Double getUnitSubtotalPrice() {
        return unitSubtotalPrice;
    }

}
