/*
 * Parses the deals feed response for tag 35 into its model with Gson and sets the HTTP status code
 * when a model was produced. A JSON syntax error is printed and gives a null return instead of an
 * exception.
 */
package com.android.sears.corenative.Parser;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.deals.SalDealsFeedTaskModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class SalDealsFeedTaskParser extends SALParser {

    private static final String TAG = "SalDealsFeedTaskParser";

    public SALResponseModel parse(int tag, RestClientResponseModel responseModel) {
        Class<? extends SALResponseModel> modal = null;
        SALResponseModel model = null;

        try {
            switch (tag) {
                case 35:
                    modal = SalDealsFeedTaskModel.class;
                    break;
            }
            Gson gson = new Gson();
            model = gson.fromJson(responseModel.responseString, modal);
            // An empty body makes Gson return null, which passes through unchanged.
            if (model != null) {
                model.setResponseCode(responseModel.responseCode);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return model;
    }
}
