/*
 * Holds one image URL from the url key, null when that key is missing.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PrimaryImage implements Serializable {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

}
