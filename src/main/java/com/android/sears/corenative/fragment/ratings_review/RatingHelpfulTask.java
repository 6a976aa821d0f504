/*
 * Sends a vote on whether a review was helpful as a PUT to that review's helpful endpoint, and
 * turns the reply into a SALResponseModel. parse drives the work: it calls serviceAPI, which
 * builds the URL from the review id and the JSON body from the two flags. A 200 reply yields a
 * bare model with code 200. Anything else, including a null response after an IOException, goes to
 * SALParser.parseErrorResponse.
 */
package com.android.sears.corenative.fragment.ratings_review;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.SALParser;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.pdp.reviewrating.Review;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;

import org.json.JSONObject;

public class RatingHelpfulTask extends SALApiTask {
    Review data;
    boolean isHelpful;
    boolean isVoteChanged;

    @Override
    protected String getUrl() {
        // Example: review id 42 gives the API index followed by "/v1/products/reviews/42/helpful".
        return RoutingConstants.getApiIndex() +
                "/v1/products/reviews/" +
                data.getReviewId() +
                "/helpful";
    }

    public RatingHelpfulTask(Review data, boolean isHelpful, boolean isVoteChanged) {
        this.data = data;
        this.isHelpful = isHelpful;
        this.isVoteChanged = isVoteChanged;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {

        RestClientResponseModel responseModel = null;
        try {
            // An IOException is logged and leaves the model null, which parse then handles as an
            // error reply.
            responseModel =  RestClient.httpPut(getUrl(), getParams().toString(),getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
        }
        return responseModel;
    }

    @Override
    protected SALResponseModel parse() {
        SALResponseModel salResponseModel;
        RestClientResponseModel restClientResponseModel = serviceAPI();
        // Only exactly 200 counts as success, so another 2xx code is sent to the error parser too.
        if (restClientResponseModel != null && restClientResponseModel.responseCode == 200) {
            salResponseModel = new SALResponseModel();
            salResponseModel.setResponseCode(200);
        } else {
            salResponseModel = new SALParser().parseErrorResponse(restClientResponseModel);

        }

        return salResponseModel;
    }
    private JSONObject getParams() {
        // Body example for a helpful first vote: {"helpful":true,"voteChanged":false}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("helpful",isHelpful);
            jsonObject.put("voteChanged",isVoteChanged);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return jsonObject;
    }

}
