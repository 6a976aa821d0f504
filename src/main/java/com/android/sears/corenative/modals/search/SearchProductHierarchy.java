package com.android.sears.corenative.modals.search;

import java.io.Serializable;

/**
 * One category of a search result's product hierarchy (also used for the sort and rating rows of
 * the refine screen). The service sends the category path with "_" between levels.
 */
public class SearchProductHierarchy implements Serializable {

    private String categoryName;

    private String count;

    public boolean isSelected;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * The path as the service sent it.
     */
    public String getCategoryNameApi() {
        return categoryName;
    }

    /**
     * The last level of the path, e.g. "Tools_Drills" shows as "Drills".
     */
    public String getDisplayCategoryName() {
        if (categoryName == null) {
            return "";
        }
        return categoryName.substring(categoryName.lastIndexOf('_') + 1);
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
