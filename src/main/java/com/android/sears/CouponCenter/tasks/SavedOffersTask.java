/*
 * Posts one form request to the offers endpoint under API_INDEX and turns the reply into a result
 * model. The constructor's action picks, through names, the key for each positional execute
 * argument. getPostParams pairs the keys with the arguments, serviceAPI sends them with the
 * request headers, and parse reads the reply. An exception while sending ends in an empty result
 * instead of a throw.
 */
package com.android.sears.CouponCenter.tasks;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.GenericResponseParser;
import com.android.sears.corenative.modals.deals.OffersModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.net.HttpURLConnection;
import java.util.HashMap;

/**
 * One call of the coupon offers service for the coupon center: the action given to the
 * constructor decides which execute arguments are sent, by position (see PARAMS). A 200 reply is
 * an OffersModel.
 */
public class SavedOffersTask extends SALApiTask {

    static final String OFFERS = "mobileapi/v1/coupon/offers";

    private final String action;

    public SavedOffersTask(String action) {
        this.action = action;
    }

    /**
     * Names of the execute arguments of each action, in order.
     */
    static String[] names(String action) {
        // Actions are matched exactly and case-sensitively, except generateCSO, which is matched
        // as a prefix, so any action starting with it gets that list. An unknown or null action
        // gets an empty list.
        if ("getvertical".equals(action)) {
            return new String[]{"action", "channel", "client", "env", "methodType", "offerSource"};
        } else if ("getOffers".equals(action)) {
            return new String[]{"channel", "client", "env", "methodType", "sywrNumber", "offerSource",
                    "customerUuid", "interactionSessionId", "loadOffer"};
        } else if ("getclipped".equals(action)) {
            return new String[]{"channel", "client", "env", "methodType", "sywrNumber"};
        } else if ("unclip".equals(action)) {
            return new String[]{"channel", "client", "env", "offerUuid", "sywrNumber"};
        } else if ("loadcoupon".equals(action)) {
            return new String[]{"channel", "client", "env", "methodType", "offerCode", "sywrNumber",
                    "customerUuid", "interactionSessionId", "offerSource"};
        } else if (action != null && action.startsWith("generateCSO")) {
            return new String[]{"action", "channel", "client", "env", "methodType", "offerSource", "customerUuid",
                    "interactionSessionId", "offerCode", "offerId", "sywrNumber", "offerUuid"};
        }
        return new String[0];
    }

    HashMap<String, String> getPostParams() {
        HashMap<String, String> params = new HashMap<>();
        String[] names = names(action);
        // Stops at the shorter of the arguments and the names, so extra arguments are dropped and
        // absent keys are left out. For example, getclipped with arguments a, b, c gives
        // channel=a, client=b, env=c and no methodType or sywrNumber.
        for (int i = 0; urlParams != null && i < urlParams.length && i < names.length; i++) {
            // Null arguments are skipped, so a key can be left out without shifting the keys after
            // it.
            if (urlParams[i] != null) {
                params.put(names[i], urlParams[i]);
            }
        }
        // Put last, so for getvertical and generateCSO, whose first name is action, it overwrites
        // that positional argument with the constructor's action.
        params.put("action", action);
        return params;
    }

    @Override
    protected String getUrl() {
        return RoutingConstants.API_INDEX + OFFERS;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            return RestClient.httpPost(getUrl(), getPostParams(), getRequestHeaders());
        } catch (Exception e) {
            Logger.e(e);
            // A null here makes parse return a model with only default fields.
            return null;
        }
    }

    @Override
    protected SALResponseModel parse() {
        RestClientResponseModel responseModel = serviceAPI();
        SALResponseModel model = new SALResponseModel();
        if (responseModel != null) {
            if (responseModel.responseCode == HttpURLConnection.HTTP_OK) {
                // The parser's model replaces the empty one; if the parser yields null, parse
                // returns null.
                model = new GenericResponseParser().parse(OffersModel.class, responseModel.responseString);
                if (model != null) {
                    model.setResponseCode(responseModel.responseCode);
                }
            } else {
                model.setResponseCode(responseModel.responseCode);
                model.setResponseString(responseModel.responseString);
            }
        }
        return model;
    }
}
