/*
 * Models one seller's offer for a product: seller identity and store URL, part number, condition,
 * price and shipping price. Gson fills the fields, and the class only exposes getters.
 */
package com.android.sears.corenative.modals.pdp.otheroffers;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Offer implements Serializable {

    @SerializedName("aggregatorId")
    private String aggregatorId;
    @SerializedName("condition")
    private Condition condition;
    @SerializedName("htsElig")
    private String htsElig;
    @SerializedName("itemCondition")
    private String itemCondition;
    @SerializedName("partNum")
    private String partNum;
    /**
     * Primitive boolean, so a missing key reads as false, the same as a seller that is explicitly
     * not preferred.
     */
    @SerializedName("preferredSeller")
    private boolean preferredSeller;
    /**
     * Price and shipping price are strings; a total of "10.00" plus "2.50" needs parsing to 10.0
     * and 2.5 first to give 12.5, and a null from a missing key must be handled before parsing.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("sellerId")
    private String sellerId;
    @SerializedName("sellerName")
    private String sellerName;
    @SerializedName("sellerStoreUrl")
    private String sellerStoreUrl;
    @SerializedName("shippingPrice")
    private String shippingPrice;
    @SerializedName("soldBy")
    private String soldBy;

    public String getAggregatorId() {
        return aggregatorId;
    }

    public Condition getCondition() {
        return condition;
    }

    public String getHtsElig() {
        return htsElig;
    }

    public String getItemCondition() {
        return itemCondition;
    }

    public String getPartNum() {
        return partNum;
    }

    /**
     * Named with get rather than is, unlike most boolean getters in these models.
     */
    public boolean getPreferredSeller() {
        return preferredSeller;
    }

    public String getPrice() {
        return price;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getSellerStoreUrl() {
        return sellerStoreUrl;
    }

    public String getShippingPrice() {
        return shippingPrice;
    }

    public String getSoldBy() {
        return soldBy;
    }

}
