/*
 * Media entry with a type, url, caption, thumbnail and a nested ImageDetail list. Caption and
 * thumbnail_url have setters but no getters, so they are only ever written, never read back
 * through this class.
 */
package com.android.sears.corenative.modals.pdp.reviewrating;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class ImageAndVideoData implements Serializable {

    @SerializedName("caption")
    private String caption;
    @SerializedName("imageDetails")
    private List<ImageDetail> imageDetails;
    /**
     * Its JSON key is the snake_case thumbnail_url, unlike the thumbnailUrl key that Video uses.
     */
    @SerializedName("thumbnail_url")
    private String thumbnail_url;
    @SerializedName("type")
    private String type;
    @SerializedName("url")
    private String url;

    public List<ImageDetail> getImageDetails() {
        return imageDetails;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setCaption(String value) {
        this.caption = value;
    }

    public void setImageDetails(List<ImageDetail> value) {
        this.imageDetails = value;
    }

    public void setThumbnail_url(String value) {
        this.thumbnail_url = value;
    }

    public void setType(String value) {
        this.type = value;
    }

    public void setUrl(String value) {
        this.url = value;
    }

}
