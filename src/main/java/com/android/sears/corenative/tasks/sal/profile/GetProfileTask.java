/*
 * Fetches the signed-in member's profile with the current SAL session. parse calls serviceAPI,
 * which adds the session header and performs a blocking GET on the profile endpoint. A 200 reply
 * goes to ProfileParser.parse; anything else, or null after an I/O error, goes to its error
 * parsing.
 */
package com.android.sears.corenative.tasks.sal.profile;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.ProfileParser;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.tasks.sal.login.SalSession;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;

/**
 * Fetches the signed-in member's profile; a 200 reply is a UserProfileModel.
 */
public class GetProfileTask extends SALApiTask {

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + SALServiceEndpoints.GET_PROFILE;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        // Put into the shared header map before each request, so the latest session value replaces
        // any earlier one.
        requestHeaders.put(SalSession.HEADER, SalSession.get());
        try {
            return RestClient.httpGet(getUrl(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
            // A null here sends parse to the error branch.
            return null;
        }
    }

    @Override
    protected SALResponseModel parse() {
        RestClientResponseModel responseModel = serviceAPI();
        if (responseModel != null && responseModel.responseCode == 200) {
            return new ProfileParser().parse(3, responseModel);
        }
        return new ProfileParser().parseErrorResponse(responseModel);
    }
}
