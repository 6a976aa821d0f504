/*
 * Lets the discover-search screen receive its title adapter and be told to open search results for
 * a chosen category.
 */
package com.android.sears.corenative.views;

import com.android.sears.corenative.adapters.search.DiscoverSearchTitleAdapter;
import com.android.sears.corenative.modals.search.CategoryModel;

/**
 * View of the discover-search screen.
 */
public interface IDiscoverSearchView {

    void setAdapter(DiscoverSearchTitleAdapter discoverSearchTitleAdapter);

    void navigateToSRP(CategoryModel categoryModel);
}
