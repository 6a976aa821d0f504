/*
 * Holds the list of top department tiles, each with a title, an image and two link addresses, for
 * the home page grid.
 */
package com.android.sears.home.models;

import java.util.List;

/**
 * The top departments shown in the home page's category grid.
 */
public class SuggestedCategories {

    /**
     * Null until set. The getter hands back this same list, so changes made through it show here.
     */
    private List<Category> topCategories;

    public List<Category> getTopCategories() {
        return topCategories;
    }

    public void setTopCategories(List<Category> topCategories) {
        this.topCategories = topCategories;
    }

    /**
     * One department tile.
     */
    public static class Category {
        private String title;
        private String image;
        private String clickUrl;
        private String asapUrl;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getClickUrl() {
            return clickUrl;
        }

        public String getAsapUrl() {
            return asapUrl;
        }
    }
}
