package com.android.sears.corenative.modals.pdp.reviewrating;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Part of the product service answer (product details, prices, offers, reviews, questions), read from its JSON by Gson under the names it sends.
 */
public class Image implements Serializable {

    @SerializedName("imageDetails")
    private List<ImageDetail> imageDetails;

    public List<ImageDetail> getImageDetails() {
        return imageDetails;
    }

}
