/*
 * Fetches a user's progress in a sweepstakes promotion with a signed GET. The promotion id forms
 * the endpoint path, and the user id from the first task parameter is added as a query. parse
 * turns a 200 body into a progress model and records the code and raw body.
 */
package com.android.sears.corenative.tasks.sweepstakes;

import com.android.sears.corenative.Parser.GenericResponseParser;
import com.android.sears.corenative.constants.SweepsAPIConfig;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.sweeps.userprogress.UserProgressModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;

public class UserProgressTask extends SweepStakesApiTask {

    private final SweepsAPIConfig.SweepsAPIValues apiConstants;

    public UserProgressTask(String campaign, String env) {
        super();
        apiConstants = SweepsAPIConfig.getSweepsApiValues(campaign, env);
    }

    @Override
    protected String getUrl() {
        // The query is added outside getEndPoint, so the Authorization header built from
        // getEndPoint covers only the path.
        return apiConstants.getApiBase() + getEndPoint() + "?userId="
                + this.urlParams[0];
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            Logger.e("BTS_LOGGER:User_Progress ", getUrl());
            RestClientResponseModel model = RestClient.httpGetWithHeaders(
                    getUrl(), getRequestHeaders());
            return model;
        } catch (IOException e) {
            Logger.e(e);
        }
        return null;
    }

    @Override
    protected String getEndPoint() {
        return "/sweepstakes/api/v1/external/promotions/"
                + apiConstants.getPromotionId();
    }

    @Override
    protected String getMethod() {
        return "GET";
    }

    @Override
    protected UserProgressModel parse() {
        // Returns null when the request failed, and an empty model carrying the code and body for
        // any non-200 reply.
        UserProgressModel model = null;
        RestClientResponseModel restModel = serviceAPI();
        if (restModel != null) {
            if (restModel.responseCode == 200) {
                model = new GenericResponseParser().parse(
                        UserProgressModel.class, restModel.responseString);
            } else {
                model = new UserProgressModel();
            }
            model.setResponseCode(restModel.responseCode);
            model.setResponseString(restModel.responseString);
            Logger.i("BTS_LOGGER:User_Progress ", restModel.responseString);
        }
        return model;
    }

}
