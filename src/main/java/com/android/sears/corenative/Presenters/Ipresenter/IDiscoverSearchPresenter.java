package com.android.sears.corenative.Presenters.Ipresenter;

import com.android.sears.corenative.modals.search.CategoryModel;

import java.util.ArrayList;

/**
 * Presenter of the discover-search screen (search results grouped by category).
 */
public interface IDiscoverSearchPresenter {

    void createPresenter(String searchString, ArrayList<CategoryModel> categoryModelArrayList);
}
