/*
 * Turns a raw REST response into a typed response model with Gson. The service number chooses the
 * target class, and only 15 is mapped, to AddBundleItemsToCartModel. On a parse, the HTTP status
 * code is copied from the raw response onto the model. Malformed JSON is printed and swallowed, so
 * callers get null.
 */
package com.android.sears.corenative.Parser;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.cart.AddBundleItemsToCartModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Parser for Add Bundle To Cart API.
 */
public class AddBundleItemsToCartParser extends SALParser {
    private static final String TAG = AddBundleItemsToCartParser.class.getSimpleName();

    public SALResponseModel parse(int serviceName, RestClientResponseModel restClientResponseModel) {
        SALResponseModel responseModel = null;
        try {
            Class<AddBundleItemsToCartModel> addBundleItemsToCartModel = null;
            // Only service number 15 selects a model class; any other number leaves the class
            // null.
            switch (serviceName) {
                case 15:
                    addBundleItemsToCartModel = AddBundleItemsToCartModel.class;
                    break;
            }
            responseModel = new Gson().fromJson(restClientResponseModel.responseString,
                    addBundleItemsToCartModel);
            // The status code is copied only when parsing produced a model.
            if (responseModel != null) {
                responseModel.setResponseCode(restClientResponseModel.responseCode);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // Null when a JsonSyntaxException was caught or parsing produced nothing.
        return responseModel;
    }
}
