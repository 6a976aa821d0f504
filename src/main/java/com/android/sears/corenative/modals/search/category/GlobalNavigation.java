/*
 * Holds a category tree as nested CategoryNode objects, starting from the current node. Each node
 * carries its name, two URLs, the names of its parent and top nodes, and its child nodes. Links
 * run downward only, through childNodes.
 */
package com.android.sears.corenative.modals.search.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The category navigation of a browse response: the current category and its children.
 */
public class GlobalNavigation {

    @SerializedName("currentNode")
    @Expose
    private CategoryNode currentNode;

    public CategoryNode getCurrentNode() {
        return currentNode;
    }

    /**
     * One category of the navigation tree.
     */
    public static class CategoryNode {

        @SerializedName("categoryName")
        @Expose
        private String categoryName;

        /**
         * The JSON key "asapURL" is mapped to a field with different capitals, so the annotation
         * must stay if the field is renamed.
         */
        @SerializedName("asapURL")
        @Expose
        private String asapUrl;

        @SerializedName("seoURL")
        @Expose
        private String seoURL;

        /**
         * Parent and top are plain text, not node references, so the shown tree can be walked only
         * downward.
         */
        @SerializedName("parentNode")
        @Expose
        private String parentNode;

        @SerializedName("topNode")
        @Expose
        private String topNode;

        /**
         * Recursive: each child is a CategoryNode that has children of its own; leaves have a null
         * or empty list.
         */
        @SerializedName("childNodes")
        @Expose
        private List<CategoryNode> childNodes;

        public String getCategoryName() {
            return categoryName;
        }

        public String getAsapUrl() {
            return asapUrl;
        }

        public String getSeoURL() {
            return seoURL;
        }

        public String getParentNode() {
            return parentNode;
        }

        public String getTopNode() {
            return topNode;
        }

        public List<CategoryNode> getChildNodes() {
            return childNodes;
        }
    }
}
