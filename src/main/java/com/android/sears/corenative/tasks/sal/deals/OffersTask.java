/*
 * Calls the coupon offers endpoint with a POST whose parameters depend on an action string.
 * doInBackground saves its arguments as urlParams before parse runs, and getPostParams reads them
 * by position. Index 0 selects the action, indexes 1 to 4 are always channel, client, env and
 * methodType, and later indexes vary per action. parse maps a 200 reply into an OffersModel and
 * passes any other reply back with its raw code and body. OffersTaskParams holds the accepted
 * action strings and the fixed action value sent for CSO generation.
 */
package com.android.sears.corenative.tasks.sal.deals;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.GenericResponseParser;
import com.android.sears.corenative.modals.deals.OffersModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;

public class OffersTask extends SALApiTask {

    /**
     * Filled only by doInBackground, and getPostParams reads it, so calling serviceAPI before that
     * would hit a null array.
     */
    private String[] urlParams;

    @Override
    protected SALResponseModel doInBackground(String... strings) {
        // The arguments must be stored before parse runs, because the post body is built from them
        // during parse.
        urlParams = strings;
        return parse();

    }

    @Override
    protected String getUrl() {
        return RoutingConstants.API_INDEX + "mobileapi/v1/coupon/offers";
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            // Only an IOException is caught here; errors from getPostParams, such as a short
            // argument array, are not IOExceptions and propagate.
            return RestClient.httpPost(getUrl(),
                    getPostParams(),
                    getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
        }
        return null;
    }

    @Override
    protected SALResponseModel parse() {
        RestClientResponseModel restClientResponseModel = serviceAPI();
        SALResponseModel responseModel = new SALResponseModel();

        // A null response, from a failed post, returns a fresh model with nothing set.
        if (restClientResponseModel != null) {

            if (restClientResponseModel.responseCode == HttpsURLConnection.HTTP_OK) {
                GenericResponseParser responseParser = new GenericResponseParser();
                // On success the parser's result is returned in place of the empty model.
                responseModel = responseParser.parse(OffersModel.class, restClientResponseModel.responseString);
            } else {
                responseModel.setResponseString(restClientResponseModel.responseString);
                responseModel.setResponseCode(restClientResponseModel.responseCode);
            }
        }
        return responseModel;
    }

    private HashMap<String, String> getPostParams() {
        HashMap<String, String> jSendParams = new HashMap<>();
        jSendParams.put("channel", urlParams[1]);
        jSendParams.put("client", urlParams[2]);
        jSendParams.put("env", urlParams[3]);
        jSendParams.put("methodType", urlParams[4]);

        // The switch compares the exact, case-sensitive action string. A value that matches no
        // case sends only the four common keys, and a null value throws. For example, getAll with
        // eight arguments sends offerSource, interactionSessionId and customerUuid from indexes 5,
        // 6 and 7.
        switch (urlParams[0]) {
            case OffersTaskParams.GET_ALL:
                jSendParams.put("offerSource", urlParams[5]);
                jSendParams.put("interactionSessionId", urlParams[6]);
                jSendParams.put("customerUuid", urlParams[7]);
                break;
            case OffersTaskParams.CAMPAIGN_OFFERS:
                jSendParams.put("sywrNumber", urlParams[5]);
                jSendParams.put("campaignId", urlParams[6]);
                jSendParams.put("maxOfferCount", urlParams[7]);
                break;
            case OffersTaskParams.GENERATE_CSO_MEMBER:
                // The member variant needs twelve arguments: indexes 10 and 11 here, plus 5 to 9
                // from the guest case it continues into.
                jSendParams.put("sywrNumber", urlParams[10]);
                jSendParams.put("offerUuid", urlParams[11]);
                // falls through to the guest parameters
            case OffersTaskParams.GENERATE_CSO_GUEST:
                // All three CSO-generating cases send the fixed generateCSO,save action rather
                // than the argument at index 0.
                jSendParams.put(OffersTaskParams.ACTION, OffersTaskParams.GENERATE_CSO_AND_SAVE);
                jSendParams.put("offerSource", urlParams[5]);
                jSendParams.put("customerUuid", urlParams[6]);
                jSendParams.put("interactionSessionId", urlParams[7]);
                jSendParams.put("offerCode", urlParams[8]);
                jSendParams.put("offerId", urlParams[9]);
                break;
            case OffersTaskParams.GENERATE_CSO_GUEST_SAVE:
                jSendParams.put(OffersTaskParams.ACTION, OffersTaskParams.GENERATE_CSO_AND_SAVE);
                jSendParams.put("offerSource", urlParams[5]);
                jSendParams.put("customerUuid", urlParams[6]);
                jSendParams.put("interactionSessionId", urlParams[7]);
                jSendParams.put("offerCode", urlParams[8]);
                jSendParams.put("offerId", urlParams[9]);
                jSendParams.put("sywrNumber", urlParams[10]);
                break;
            case OffersTaskParams.GENERATE_CSO_SAVE:
                jSendParams.put(OffersTaskParams.ACTION, OffersTaskParams.GENERATE_CSO_AND_SAVE);
                jSendParams.put("offerSource", urlParams[5]);
                jSendParams.put("customerUuid", urlParams[6]);
                jSendParams.put("interactionSessionId", urlParams[7]);
                jSendParams.put("offerCode", urlParams[8]);
                // Here index 9 is the member number and the offer id moves to index 11, unlike the
                // guest-save order, where offerId is at 9.
                jSendParams.put("sywrNumber", urlParams[9]);
                jSendParams.put("offerUuid", urlParams[10]);
                jSendParams.put("offerId", urlParams[11]);
                break;
            case OffersTaskParams.GET_VERTICAL:
                // GET_VERTICAL and LOGIN_OFFERS send the argument itself as the action, while
                // getAll and campaignoffers send no action key.
                jSendParams.put("action", urlParams[0]);
                jSendParams.put("offerSource", urlParams[5]);
                break;
            case OffersTaskParams.LOGIN_OFFERS:
                jSendParams.put("action", urlParams[0]);
                jSendParams.put("offerSource", urlParams[5]);
                jSendParams.put("sywrNumber", urlParams[6]);
                jSendParams.put("email", urlParams[7]);
                jSendParams.put("customerUuid", urlParams[8]);
                break;
        }
        return jSendParams;
    }
}

/**
 * Action strings matched against the first task argument. ACTION is the key for the action field,
 * and GENERATE_CSO_AND_SAVE is its value for the CSO cases, which happens to equal
 * GENERATE_CSO_SAVE.
 */
interface OffersTaskParams {


    String GET_ALL = "getAll";
    String GENERATE_CSO_GUEST = "generateCSO,guest";
    String GENERATE_CSO_MEMBER = "generateCSO,member";
    String GET_VERTICAL = "getvertical";
    String CAMPAIGN_OFFERS = "campaignoffers";
    String GENERATE_CSO_GUEST_SAVE = "generateCSO,save,guest";
    String GENERATE_CSO_SAVE = "generateCSO,save";
    String LOGIN_OFFERS = "login";

    String ACTION = "action";
    String GENERATE_CSO_AND_SAVE = "generateCSO,save";
}
