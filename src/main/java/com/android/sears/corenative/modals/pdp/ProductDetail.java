/*
 * Groups the two detail lists a response can carry: collection details and SofthardProductdetail
 * entries. Either list may be null, and nothing here requires exactly one of them to be filled.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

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
