/*
 * Posts the chosen card's reference id as "cispRefId", under the current SAL session header, to
 * make that card the preferred payment. parse sends every reply through SALParser's error parsing,
 * success included, so the caller reads the outcome from that model's status.
 */
package com.android.sears.corenative.Profile;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.SALParser;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.tasks.sal.login.SalSession;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.util.HashMap;

/**
 * Makes the saved card with the given reference id (the execute argument) the member's preferred
 * payment. A 200 reply means it was set.
 */
public class SetDefaultPaymentTask extends SALApiTask {

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + "/v2/profile/defaultpayment";
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        requestHeaders.put(SalSession.HEADER, SalSession.get());
        HashMap<String, String> params = new HashMap<>();
        // The card reference is the first execute argument, so the task must be executed with at
        // least one argument.
        params.put("cispRefId", urlParams[0]);
        try {
            return RestClient.httpPost(getUrl(), params, getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
            return null;
        }
    }

    @Override
    protected SALResponseModel parse() {
        // No body model is parsed here. A null from a failed request also goes straight to the
        // error parser.
        return new SALParser().parseErrorResponse(serviceAPI());
    }
}
