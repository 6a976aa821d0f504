/*
 * Holds the global navigation of a category browse response together with its primary path, both
 * read-only.
 */
package com.android.sears.corenative.modals.search.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "categoryBrowseRespV2" payload of a category browse response.
 */
public class CategoryBrowseRespV2 {

    @SerializedName("globalNavigation")
    @Expose
    private GlobalNavigation globalNavigation;

    /**
     * Only this type carries primaryPath; CategoryBrowseRespV3 holds the navigation alone.
     */
    @SerializedName("primaryPath")
    @Expose
    private String primaryPath;

    public String getPrimaryPath() {
        return primaryPath;
    }

    public GlobalNavigation getGlobalNavigation() {
        return globalNavigation;
    }
}
