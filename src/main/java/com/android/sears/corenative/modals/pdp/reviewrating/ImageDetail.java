/*
 * Read-only caption, type and url of one image, nested in both Image and ImageAndVideoData; each
 * field is null when its key is missing.
 */
package com.android.sears.corenative.modals.pdp.reviewrating;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ImageDetail implements Serializable {

    @SerializedName("caption")
    private String caption;
    @SerializedName("type")
    private String type;
    @SerializedName("url")
    private String url;

    public String getCaption() {
        return caption;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

}
