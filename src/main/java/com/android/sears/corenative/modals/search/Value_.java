package com.android.sears.corenative.modals.search;

import java.io.Serializable;

/**
 * One "narrow by" tile: title, image and the search it links to.
 */
public class Value_ implements Serializable {

    private String title;
    private String image;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
