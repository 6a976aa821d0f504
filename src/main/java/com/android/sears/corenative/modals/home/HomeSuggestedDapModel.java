package com.android.sears.corenative.modals.home;

import java.util.ArrayList;

/**
 * The suggested categories and daps of the home page.
 */
public class HomeSuggestedDapModel {

    public ArrayList<SuggestedCategoryModel> suggestedCategoryModels;

    public ArrayList<SuggestedCategoryModel> daps;

    /**
     * Takes over the lists of another model (the lists are shared, not copied).
     */
    public void copy(HomeSuggestedDapModel other) {
        suggestedCategoryModels = other.suggestedCategoryModels;
        daps = other.daps;
    }
}
