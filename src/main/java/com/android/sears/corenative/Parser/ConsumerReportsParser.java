/*
 * Deserializes the consumer reports response for tag 22. When parsing produces a model, it
 * attaches both the HTTP status code and the raw body, so the unparsed text is kept beside the
 * parsed fields.
 */
package com.android.sears.corenative.Parser;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.pdp.consumerreports.ConsumerReportsModel;
import com.google.gson.Gson;

public class ConsumerReportsParser extends SALParser {
    public SALResponseModel parse(int tag, RestClientResponseModel responseModel) {

        Class<? extends SALResponseModel> modal = null;
        switch (tag) {
            case 22:
                modal = ConsumerReportsModel.class;
                break;
        }
        Gson gson = new Gson();
        SALResponseModel model = gson.fromJson(responseModel.responseString, modal);
        // An empty body gives null, which is returned unchanged.
        if (model != null) {
            model.setResponseCode(responseModel.responseCode);
            model.setResponseString(responseModel.responseString);
        }

        return model;
    }
}
