/*
 * One entry of a review's images list; it holds its own list of ImageDetail items rather than a
 * single image.
 */
package com.android.sears.corenative.modals.pdp.reviewrating;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class Image implements Serializable {

    @SerializedName("imageDetails")
    private List<ImageDetail> imageDetails;

    public List<ImageDetail> getImageDetails() {
        return imageDetails;
    }

}
