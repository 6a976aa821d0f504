/*
 * The Gson reply for adding items to the cart. Each @SerializedName fixes the JSON key, so a field
 * can be renamed without changing the mapping. Gson fills the private fields by reflection, as no
 * setters exist.
 */
package com.android.sears.corenative.modals.cart;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AddItemsToCartModel extends SALResponseModel {

    @SerializedName("availableOptions")
    private List<AvailableOption> availableOptions;
    @SerializedName("bundleId")
    private String bundleId;
    @SerializedName("cartItemId")
    private String cartItemId;
    @SerializedName("salCart")
    private SalCart salCart;

    public List<AvailableOption> getAvailableOptions() {
        return availableOptions;
    }

    public String getBundleId() {
        return bundleId;
    }

    public String getCartItemId() {
        return cartItemId;
    }

    public SalCart getSalCart() {
        return salCart;
    }

}
