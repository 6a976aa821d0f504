/*
 * Parses the online price response of bundle products for tag 31. Unlike most sibling parsers, a
 * parsed result always carries both the status code and the raw body.
 */
package com.android.sears.corenative.Parser;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.pdp.bundle_products.BundleProductOnlinePrice;
import com.google.gson.Gson;

public class BundleProductparser extends SALParser {
    public SALResponseModel parse(int tag, RestClientResponseModel responseModel) {

        Class<? extends SALResponseModel> modal = null;
        switch (tag) {
            case 31:
                modal = BundleProductOnlinePrice.class;
                break;
        }
        Gson gson = new Gson();
        SALResponseModel model = gson.fromJson(responseModel.responseString, modal);
        // When Gson yields null, as for an empty body, parsing "{}" builds a default instance so
        // the caller still receives the code and body.
        if (model == null) {
            model = gson.fromJson("{}", modal);
        }
        model.setResponseCode(responseModel.responseCode);
        model.setResponseString(responseModel.responseString);

        return model;
    }
}
