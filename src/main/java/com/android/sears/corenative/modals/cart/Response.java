/*
 * Body of an add-to-cart reply: the items added, the resulting cart id and total, the reply and
 * error codes, and store info taken from the product page model.
 */
package com.android.sears.corenative.modals.cart;

import com.android.sears.corenative.modals.pdp.ShowRoomEligible.StoreInfo;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class Response implements Serializable {

    @SerializedName("addedItems")
    private List<AddedItem> addedItems;
    @SerializedName("cartId")
    private String cartId;
    /**
     * The cart total is kept as text.
     */
    @SerializedName("cartTotal")
    private String cartTotal;
    /**
     * Both codes stay as text, and no success value is derived here, so callers compare the
     * strings themselves.
     */
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("responseCode")
    private String responseCode;
    @SerializedName("storeInfo")
    private StoreInfo storeInfo;

    public List<AddedItem> getAddedItems() {
        return addedItems;
    }

    public String getCartId() {
        return cartId;
    }

    public String getCartTotal() {
        return cartTotal;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public StoreInfo getStoreInfo() {
        return storeInfo;
    }

}
