/*
 * Fetches a user's winner status for one promotion, retrying while the server answers 404. The
 * promotion id and user id form the endpoint path, which the base task also signs into the
 * Authorization header. parse turns a 200 body into a status model and copies the code and raw
 * body onto whatever model it returns.
 */
package com.android.sears.corenative.tasks.sweepstakes;

import com.android.sears.corenative.Parser.GenericResponseParser;
import com.android.sears.corenative.constants.SweepsAPIConfig;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.sweeps.PromotionWinnerStatusModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;

public class PromotionWinnerTask extends SweepStakesApiTask {

    private final SweepsAPIConfig.SweepsAPIValues apiConstants;
    private String sywUserId;
    private String promotionId;

    public PromotionWinnerTask(String campaign, String env, String sywUserId) {
        super();
        this.sywUserId = sywUserId;
        // The promotion id is fixed at construction, so the endpoint, and the signed header built
        // from it, never depend on task parameters.
        this.promotionId = SweepsAPIConfig.getSweepsApiValues(campaign, env).getPromotionId();
        apiConstants = SweepsAPIConfig.getSweepsApiValues(campaign, env);
    }

    @Override
    protected String getUrl() {
        return apiConstants.getApiBase() + getEndPoint();
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            Logger.e("BTS_LOGGER:PromotionWinnerTask ", getUrl());
            // Makes up to 10 attempts and sleeps 3 seconds after each 404, including the last. Ten
            // straight 404s cost about 30 seconds of sleeping and end in null. The first non-404
            // code is returned at once.
            for (int i = 0; i < 10; i++) {
                RestClientResponseModel model = RestClient.httpGetWithHeaders(
                        getUrl(), getRequestHeaders());
                if (model.responseCode != 404) {
                    return model;
                } else {
                    Logger.e("BTS_LOGGER:PromotionWinnerTask ", "retry after 3sec");
                    Thread.sleep(3000);
                }
            }
        } catch (IOException e) {
            Logger.e(e);
        } catch (InterruptedException e) {
            Logger.e(e);
        }
        return null;
    }


    @Override
    protected String getEndPoint() {
        return "/sweepstakes/api/v1/external/winners/promotion_winner_status/"
                + promotionId + "/" + sywUserId;

    }

    @Override
    protected String getMethod() {
        return "GET";
    }

    @Override
    protected PromotionWinnerStatusModel parse() {

        // Starts from an empty model, so a null response returns it without a response code set.
        PromotionWinnerStatusModel model = new PromotionWinnerStatusModel();

        RestClientResponseModel restModel = serviceAPI();
        if (restModel != null) {
            if (restModel.responseCode == 200) {
                try {
                    // An IllegalStateException from the parser keeps the empty model, and the code
                    // and body are still recorded on it below.
                    model = new GenericResponseParser().parse(
                            PromotionWinnerStatusModel.class,
                            restModel.responseString);
                } catch (IllegalStateException e) {
                    // keep the empty model
                }
            }

            model.setResponseCode(restModel.responseCode);
            model.setResponseString(restModel.responseString);
            Logger.i("BTS_LOGGER:PromotionWinnerStatusModel ", restModel.responseString);

        }
        return model;
    }

}
