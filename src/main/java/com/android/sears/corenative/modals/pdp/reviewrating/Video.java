package com.android.sears.corenative.modals.pdp.reviewrating;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Read-only caption, url and thumbnail of one review video; the thumbnail comes from the
 * thumbnailUrl key, which is spelled differently from the thumbnail_url key of ImageAndVideoData.
 */
public class Video implements Serializable {

    @SerializedName("caption")
    private String caption;
    @SerializedName("thumbnailUrl")
    private String thumbnailUrl;
    @SerializedName("url")
    private String url;

    public String getCaption() {
        return caption;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getUrl() {
        return url;
    }

}
