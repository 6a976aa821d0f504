package com.android.sears.home;

/**
 * One tile of the home page's product suggestions row: its title and image.
 */
public class ProductSuggestionModel {

    private String title;

    private String imageURL;

    public String getTitle() {
        return title;
    }

    public String getImageURL() {
        return imageURL;
    }
}
