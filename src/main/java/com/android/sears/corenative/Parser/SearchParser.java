/*
 * Turns a raw REST response into a typed search model. parse picks a Gson target class from the
 * numeric service id, deserializes the response body into that class, and copies the response code
 * onto the result. The raw body itself is not stored on the model.
 */
package com.android.sears.corenative.Parser;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.search.FitmentProductsResponse;
import com.android.sears.corenative.modals.search.SearchHookLogicItemModel;
import com.android.sears.corenative.modals.search.SearchModel;
import com.android.sears.corenative.modals.search.SearchcashBackModel;
import com.android.sears.corenative.modals.search.category.CategoryBrowseModel;
import com.google.gson.Gson;

public class SearchParser extends SALParser {

    public static SALResponseModel parse(int serviceName, RestClientResponseModel mRestClientResponseModel) {

        SALResponseModel model = null;
        Class mClass = null;

        // service ids mapped to their response models
        switch (serviceName) {
            case 7:
                mClass = CategoryBrowseModel.class;
                break;
            case 6:
                mClass = SearchModel.class;
                break;
            case 11:
                mClass = SearchHookLogicItemModel.class;
                break;
            case 30:
                mClass = FitmentProductsResponse.class;
                break;
            case 46:
                mClass = SearchcashBackModel.class;
                break;
        }

        // Each mapped class must extend SALResponseModel for this cast to hold. An id outside the
        // switch leaves mClass null.
        model = (SALResponseModel) new Gson().fromJson(mRestClientResponseModel.responseString, mClass);
        model.setResponseCode(mRestClientResponseModel.responseCode);
        return model;
    }


}
