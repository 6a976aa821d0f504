/*
 * Holds a seller's details as plain strings, with getters only and no setters. There are no
 * @SerializedName annotations, so under Gson's default naming the JSON keys must match the field
 * names exactly; for example, the return policy key must be returnpolicy in lower case. A second
 * class named Seller in the SellerDetails package holds only terms, so a caller's import decides
 * which class it gets.
 */
package com.android.sears.corenative.modals.pdp;

import java.io.Serializable;

/**
 * A marketplace seller as the search and product services describe it.
 */
public class Seller implements Serializable {

    private String sellerName;

    private String returnpolicy;

    private String termsAndCond;
    private String aggregatorId;
    private String itemCondition;
    private String merchantType;
    private String sellerId;
    private String soldBy;
    private String storeFrontUrlName;

    public String getSellerName() {
        return sellerName;
    }

    public String getReturnpolicy() {
        return returnpolicy;
    }

    public String getTermsAndCond() {
        return termsAndCond;
    }

    public String getAggregatorId() {
        return aggregatorId;
    }

    public String getItemCondition() {
        return itemCondition;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getSoldBy() {
        return soldBy;
    }

    public String getStoreFrontUrlName() {
        return storeFrontUrlName;
    }
}
