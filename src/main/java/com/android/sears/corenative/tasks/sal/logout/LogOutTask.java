/*
 * Sends a logout POST with no body, identified by the session header that the constructor adds.
 * The constructor copies the stored SAL session id into requestHeaders and then clears the store.
 * From then on the header holds the old id, while any later SalSession.get returns empty. parse
 * accepts only a 200 that AuthServicesParser turns into a non-null model. Everything else,
 * including a null response, goes to the error parser.
 */
package com.android.sears.corenative.tasks.sal.logout;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.AuthServicesParser;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.tasks.sal.login.SalSession;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;

/**
 * Ends the member's SAL session. The session id is taken when the task is made, since the caller
 * clears the member session right after starting it.
 */
public class LogOutTask extends SALApiTask {

    static final String LOGOUT = "/v1/auth/logout";

    public LogOutTask() {
        // This must run before SalSession.set on the next line; in the other order the header
        // would carry an empty id.
        requestHeaders.put(SalSession.HEADER, SalSession.get());
        SalSession.set("");
    }

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + LOGOUT;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            return RestClient.httpPost(getUrl(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
            return null;
        }
    }

    @Override
    protected SALResponseModel parse() {
        RestClientResponseModel responseModel = serviceAPI();
        if (responseModel != null && responseModel.responseCode == 200) {
            SALResponseModel model = new AuthServicesParser().parse(1, responseModel);
            if (model != null) {
                return model;
            }
        }
        return new AuthServicesParser().parseErrorResponse(responseModel);
    }
}
