package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Part of the product service answer (product details, prices, offers, reviews, questions), read from its JSON by Gson under the names it sends.
 */
public class ProductDetail implements Serializable {

    @SerializedName("collectionProductDetails")
    private List<CollectionProductDetail> collectionProductDetails;
    @SerializedName("softhardProductdetails")
    private List<SofthardProductdetail> softhardProductdetails;

    public List<CollectionProductDetail> getCollectionProductDetails() {
        return collectionProductDetails;
    }

    public List<SofthardProductdetail> getSofthardProductdetails() {
        return softhardProductdetails;
    }

}
