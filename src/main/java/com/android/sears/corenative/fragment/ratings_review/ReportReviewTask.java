/*
 * Sends one POST each time parse runs. urlParams index 0 goes into the URL path and indices 1 to 3
 * into the JSON body. serviceAPI returns null when building the body or the request fails. parse
 * sends that null, and any non-200 reply, to SALParser's error parsing in the same way.
 */
package com.android.sears.corenative.fragment.ratings_review;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.SALParser;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports a review as inappropriate. Params: review id, the shopper's description of the issue,
 * the product's part number, the shopper's email. Success is a 200 answer.
 */
public class ReportReviewTask extends SALApiTask {

    @Override
    protected String getUrl() {
        // urlParams must hold at least four entries. The first is joined into the path as given,
        // with no encoding.
        return RoutingConstants.getApiIndex() + "/v1/products/reviews/" + urlParams[0] + "/report";
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            JSONObject body = new JSONObject();
            body.put("description", urlParams[1]);
            body.put("partNumber", urlParams[2]);
            body.put("email", urlParams[3]);
            return RestClient.httpPost(getUrl(), body, getRequestHeaders());
        } catch (IOException | JSONException e) {
            Logger.e(e);
        }
        return null;
    }

    @Override
    protected SALResponseModel parse() {
        RestClientResponseModel response = serviceAPI();
        // Only a code of exactly 200 counts as success. A 201 or 204 reply goes to the error
        // parser like a failure.
        if (response != null && response.responseCode == 200) {
            SALResponseModel model = new SALResponseModel();
            model.setResponseCode(response.responseCode);
            model.setResponseString(response.responseString);
            return model;
        }
        return new SALParser().parseErrorResponse(response);
    }
}
