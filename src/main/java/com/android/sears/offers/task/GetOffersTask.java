/*
 * Loads the shopper's redeemable offers with one GET and turns the reply into a model. parse
 * drives the work: it calls serviceAPI, which sends the request to the address from getUrl with
 * the headers of SALApiTask. It then maps a 200 reply holding a JSON array to Offers, and passes
 * every other outcome, a transport failure included, to SALParser's error parsing.
 */
package com.android.sears.offers.task;

import com.android.sears.SearsApp;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.SALParser;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.offers.model.Offer;
import com.android.sears.offers.model.Offers;
import com.dordavia.android.R;
import com.google.gson.Gson;

import java.io.IOException;

/**
 * Fetches the offers a shopper may redeem (the $5 offer). A 200 reply, an array of offers,
 * becomes Offers; anything else an error model.
 */
public class GetOffersTask extends SALApiTask {

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex()
                + SearsApp.getSearsApplication().getString(R.string.OFFERS_API);
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            // An IOException is logged and becomes null, which parse handles like any failed
            // reply.
            return RestClient.httpGet(getUrl(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
            return null;
        }
    }

    @Override
    protected SALResponseModel parse() {
        RestClientResponseModel responseModel = serviceAPI();
        if (responseModel != null && responseModel.responseCode == 200) {
            // Gson gives null for an empty body, so an empty 200 reply also falls through to the
            // error model.
            Offer[] offers = new Gson().fromJson(responseModel.responseString, Offer[].class);
            if (offers != null) {
                Offers model = new Offers(offers);
                model.setResponseCode(200);
                return model;
            }
        }
        return new SALParser().parseErrorResponse(responseModel);
    }
}
