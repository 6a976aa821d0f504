package com.android.sears.home;

/**
 * One tile of the home page's category grid: its title and image.
 */
public class CategoriesModel {

    private String title;

    private String imageURL;

    public String getTitle() {
        return title;
    }

    public String getImageURL() {
        return imageURL;
    }
}
