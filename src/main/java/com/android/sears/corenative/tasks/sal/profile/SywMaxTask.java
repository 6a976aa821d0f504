/*
 * Fetches the signed-in member's SYW Max membership. serviceAPI adds the SAL session header and
 * GETs the fixed endpoint under the API root. parse sends a 200 reply to ProfileParser.parse, and
 * every other outcome, a null from an I/O error included, to its error parsing.
 */
package com.android.sears.corenative.tasks.sal.profile;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.ProfileParser;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.tasks.sal.login.SalSession;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;

/**
 * Fetches the member's SYW Max membership; a 200 reply is a SywMaxModel, a 404 means none.
 */
public class SywMaxTask extends SALApiTask {

    static final String SYW_MAX = "/v1/profile/sywmax";

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + SYW_MAX;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        // The session header is written into the shared header map right before the call, so each
        // run sends the session that is current at that moment.
        requestHeaders.put(SalSession.HEADER, SalSession.get());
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
        if (responseModel != null && responseModel.responseCode == 200) {
            return new ProfileParser().parse(38, responseModel);
        }
        return new ProfileParser().parseErrorResponse(responseModel);
    }
}
