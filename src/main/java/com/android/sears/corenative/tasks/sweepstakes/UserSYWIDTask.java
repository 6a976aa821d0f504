/*
 * Looks up a user's id by session id with a signed GET. The first task parameter is sent as the
 * sessionId query. parse returns a parsed model on 200, and otherwise an empty one.
 */
package com.android.sears.corenative.tasks.sweepstakes;

import com.android.sears.corenative.Parser.GenericResponseParser;
import com.android.sears.corenative.constants.SweepsAPIConfig;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.sweeps.getswyr.UserSYWIDModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;

public class UserSYWIDTask extends SweepStakesApiTask {

    private final SweepsAPIConfig.SweepsAPIValues apiConstants;

    public UserSYWIDTask(String campaign, String env) {
        super();
        apiConstants = SweepsAPIConfig.getSweepsApiValues(campaign, env);
    }

    @Override
    protected String getUrl() {
        // As with the other sweepstakes tasks, the query is appended after getEndPoint, so only
        // the path goes into the signed header.
        return apiConstants.getApiBase() + getEndPoint() + "?sessionId="
                + this.urlParams[0];
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            Logger.e("BTS_LOGGER:UserSYWIDModel ", getUrl());
            return RestClient.httpGetWithHeaders(getUrl(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
        }
        return null;
    }

    @Override
    protected UserSYWIDModel parse() {
        // Starts from an empty model: a null response returns it without a code, and a parser
        // IllegalStateException keeps it while still recording the code and body.
        UserSYWIDModel model = new UserSYWIDModel();
        RestClientResponseModel restModel = serviceAPI();

        if (restModel != null) {
            if (restModel.responseCode == 200) {
                try {
                    model = new GenericResponseParser().parse(
                            UserSYWIDModel.class, restModel.responseString);
                } catch (IllegalStateException e) {
                    // keep the empty model
                }
            }
            model.setResponseCode(restModel.responseCode);
            model.setResponseString(restModel.responseString);
            Logger.i("BTS_LOGGER:UserSYWIDModel ", restModel.responseString);
        }
        return model;
    }

    @Override
    protected String getEndPoint() {
        return "/sweepstakes/api/v1/external/users";
    }

    @Override
    protected String getMethod() {
        return "GET";
    }

}
