/*
 * Reports an external action for a sweepstakes promotion with a form-encoded PUT. The body carries
 * the campaign's code and the user id passed as the first task parameter. The base task's default
 * parse turns the reply into a basic response model.
 */
package com.android.sears.corenative.tasks.sweepstakes;

import com.android.sears.corenative.constants.SweepsAPIConfig;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.util.HashMap;

public class ExternalActionTask extends SweepStakesApiTask {

    private final SweepsAPIConfig.SweepsAPIValues apiConstants;

    public ExternalActionTask(String campaign, String env) {
        super();
        // The base task builds the Authorization header from getMethod and getEndPoint, so these
        // values must be ready before execute runs.
        apiConstants = SweepsAPIConfig.getSweepsApiValues(campaign, env);
    }

    @Override
    protected String getUrl() {
        return apiConstants.getApiBase() + getEndPoint();
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            Logger.e("BTS_LOGGER: ExternalAction URL: ", getUrl());
            Logger.e("BTS_LOGGER: ExternalAction PARAMS: ", getPutParams());
            RestClientResponseModel model =
                    RestClient.httpPut(getUrl(), getPutParams(), getRequestHeaders());
            return model;
        } catch (IOException e) {
            Logger.e(e);
        }
        return null;
    }

    @Override
    protected String getEndPoint() {
        return "/sweepstakes/api/v1/external/events/"
                + apiConstants.getPromotionId() + "/external_action";
    }

    @Override
    protected String getMethod() {
        return "PUT";
    }

    /**
     * Reads urlParams, which doInBackground sets, so it is only valid once the task is running.
     * The body matches the form-urlencoded Content-Type that the base task sets.
     */
    private String getPutParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", apiConstants.getCode());
        map.put("userId", urlParams[0]);
        return formQuery(map);
    }
}
