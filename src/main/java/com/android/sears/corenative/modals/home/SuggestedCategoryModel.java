package com.android.sears.corenative.modals.home;


/**
 * A suggested category or dap tile of the home and browse pages.
 */
public class SuggestedCategoryModel {

    public String title;

    public String imageUrl;

    public String clickUrl;

    private String asapUrl;

    public String getAsapUrl() {
        return asapUrl;
    }
}
