/*
 * Turns the raw body of an add-to-cart call into a typed response model with Gson and copies the
 * HTTP status code onto it. Malformed JSON is printed and gives a null result rather than an
 * exception.
 */
package com.android.sears.corenative.Parser;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.cart.AddItemsToCartModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class AddItemsToCartParser extends SALParser {

    private static final String TAG = "AddItemsToCartParser";

    public SALResponseModel parse(int tag, RestClientResponseModel responseModel) {
        Class<? extends SALResponseModel> modal = null;
        SALResponseModel model = null;

        try {
            switch (tag) {
                // Tag 18 maps to a different model here than in the cart parser, so the parser a
                // caller picks decides the result type.
                case 18:
                    modal = AddItemsToCartModel.class;
                    break;
            }
            Gson gson = new Gson();
            model = gson.fromJson(responseModel.responseString, modal);
            // Gson returns null for an empty body, so the status code is set only when something
            // was parsed.
            if (model != null) {
                model.setResponseCode(responseModel.responseCode);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return model;
    }
}
