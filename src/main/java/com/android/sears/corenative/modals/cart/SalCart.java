/*
 * Gson model of a cart as the SAL service returns it: plain and bundle line items in separate
 * lists, the merchant id, and the pre-tax and shipping totals.
 */
package com.android.sears.corenative.modals.cart;

import com.android.sears.corenative.modals.pdp.bundle_products.BundleCartItem;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class SalCart implements Serializable {

    @SerializedName("bundleCartItems")
    private List<BundleCartItem> bundleCartItems;
    @SerializedName("cartItems")
    private List<CartItem> cartItems;
    /**
     * Totals are primitive doubles, so a missing key reads as 0.0 and cannot be told apart from a
     * real zero total.
     */
    @SerializedName("estimatedPreTaxTotal")
    private double estimatedPreTaxTotal;
    @SerializedName("merchantId")
    private String merchantId;
    @SerializedName("shippingChargeTotal")
    private double shippingChargeTotal;

    public List<BundleCartItem> getBundleCartItems() {
        return bundleCartItems;
    }

    public List<CartItem> getCartItems() {
        return cartItems;
    }

    public double getEstimatedPreTaxTotal() {
        return estimatedPreTaxTotal;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public double getShippingChargeTotal() {
        return shippingChargeTotal;
    }

}
