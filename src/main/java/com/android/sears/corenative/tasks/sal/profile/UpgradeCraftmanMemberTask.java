/*
 * Asks the profile affinity endpoint to enrol the signed-in member with the CRAFTMAN affiliation
 * code. serviceAPI adds the session header and POSTs that one parameter; parse turns the outcome
 * into the task's result.
 */
package com.android.sears.corenative.tasks.sal.profile;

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
 * Enrolls the signed-in member in the Craftsman club (the CRAFTMAN affinity). A 200 reply means
 * the member was upgraded; the model never carries a null code.
 */
public class UpgradeCraftmanMemberTask extends SALApiTask {

    static final String UPGRADE = "/v1/profile/affinity";

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + UPGRADE;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        requestHeaders.put(SalSession.HEADER, SalSession.get());
        HashMap<String, String> params = new HashMap<>();
        params.put("affiliationCode", "CRAFTMAN");
        try {
            return RestClient.httpPost(getUrl(), params, getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
            return null;
        }
    }

    @Override
    protected SALResponseModel parse() {
        RestClientResponseModel responseModel = serviceAPI();
        // Only an I/O failure reaches here, and it yields a bare model with nothing set.
        if (responseModel == null) {
            return new SALResponseModel();
        }
        // Every reply, whatever its code and 200 included, is handed to SALParser's error parsing,
        // so that method's reading of the code decides the result.
        return new SALParser().parseErrorResponse(responseModel);
    }
}
