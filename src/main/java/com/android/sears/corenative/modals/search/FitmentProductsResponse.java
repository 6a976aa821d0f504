package com.android.sears.corenative.modals.search;

import com.android.sears.basemodule.models.SALResponseModel;

import java.util.ArrayList;

/**
 * Products that fit the chosen vehicle; shown as an automotive search result.
 */
public class FitmentProductsResponse extends SALResponseModel {

    private ArrayList<SearchItemDetail> items;

    private SearchMetaDataModel metadata;

    private ArrayList<CategoryModel> categories;

    /**
     * The same products as a search result, marked as an automotive search.
     */
    public static SearchModel toSearchModel(FitmentProductsResponse response) {
        SearchModel searchModel = new SearchModel();
        searchModel.setResponseCode(response.getResponseCode());
        searchModel.setItems(response.items);
        searchModel.setSearchMetaDataModel(response.metadata);
        searchModel.setCategories(response.categories);
        searchModel.setIsAutomotiveSearch(true);
        return searchModel;
    }
}
