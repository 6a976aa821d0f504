/*
 * Looks up the rewards membership of a loyalty number. getUrl takes the number from the last
 * execute argument, and serviceAPI adds the SAL session header and GETs the lookup address. parse
 * sends a 200 reply to ProfileParser.parse, and any other reply, or null after an I/O error, to
 * its error parsing.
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
 * Looks up the rewards membership of a loyalty number (the execute argument; "-1" or none for a
 * member without a card). A 200 reply is a ProfileLookUpModel.
 */
public class ProfileLookUpTask extends SALApiTask {

    static final String LOOKUP = "/v1/profile/lookup?loyaltyNumber=";

    @Override
    protected String getUrl() {
        // Only the last argument counts, and a missing or null one becomes "-1": execute("123",
        // "456") asks for 456, and execute() asks for -1. The value is appended as it is.
        String number = urlParams != null && urlParams.length > 0 && urlParams[urlParams.length - 1] != null
                ? urlParams[urlParams.length - 1] : "-1";
        return RoutingConstants.getApiIndex() + LOOKUP + number;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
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
            return new ProfileParser().parse(4, responseModel);
        }
        return new ProfileParser().parseErrorResponse(responseModel);
    }
}
