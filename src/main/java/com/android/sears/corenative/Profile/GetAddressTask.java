/*
 * Fetches the member's saved addresses with a GET that carries the SAL session header, and turns
 * the reply into a response model. parse drives the request: it calls serviceAPI, parses a 200
 * body into ProfileAddressResponseModal and marks it with 200. Anything else, including a request
 * that threw, goes to SALParser's error parsing. The session id is the first execute argument when
 * given, otherwise SalSession's current one.
 */
package com.android.sears.corenative.Profile;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.GenericResponseParser;
import com.android.sears.corenative.Parser.SALParser;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.tasks.sal.login.SalSession;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;

/**
 * Fetches the member's saved addresses; a 200 reply is a ProfileAddressResponseModal. Executed
 * with the session id, or with none to use the current member session.
 */
public class GetAddressTask extends SALApiTask {

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + "/v1/profile/addresses";
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        // The first execute argument is used only when it exists and is not null. No arguments, an
        // empty array or a null first entry all fall back to SalSession.get().
        String session = urlParams != null && urlParams.length > 0 && urlParams[0] != null ? urlParams[0] : SalSession.get();
        requestHeaders.put(SalSession.HEADER, session);
        // An IOException is logged and turned into null, which parse treats as an error.
        try {
            return RestClient.httpGet(getUrl(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
            return null;
        }
    }

    @Override
    protected SALResponseModel parse() {
        RestClientResponseModel responseModel = serviceAPI();
        // A 200 body that does not parse into the address model falls through to the error parser,
        // the same as a non-200 reply.
        if (responseModel != null && responseModel.responseCode == 200) {
            SALResponseModel model = new GenericResponseParser().parse(ProfileAddressResponseModal.class, responseModel.responseString);
            if (model != null) {
                model.setResponseCode(200);
                return model;
            }
        }
        // This line also receives null when the request threw; the model returned in that case is
        // whatever SALParser makes of it.
        return new SALParser().parseErrorResponse(responseModel);
    }
}
