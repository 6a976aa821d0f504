/*
 * Holds only the global navigation of a category browse response, with no primary path, exposed
 * read-only.
 */
package com.android.sears.corenative.modals.search.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "categoryBrowseRespV3" payload of a category browse response.
 */
public class CategoryBrowseRespV3 {

    @SerializedName("globalNavigation")
    @Expose
    private GlobalNavigation globalNavigation;

    public GlobalNavigation getGlobalNavigation() {
        return globalNavigation;
    }
}
