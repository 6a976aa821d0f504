/*
 * Sends one redeem request for a campaign and a shopper ID and turns the reply into a response
 * model. parse calls serviceAPI, which joins getUrl, the JSON body from getRequestBody and the
 * headers from the base task into an HTTP POST. A 200 reply is decoded into RedeemedOffers;
 * anything else goes to SALParser's error handling.
 */
package com.android.sears.offers.task;

import android.text.TextUtils;

import com.android.sears.SearsApp;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.SALParser;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.offers.model.RedeemedOffers;
import com.android.sears.utility.DeviceUtils;
import com.google.gson.Gson;
import com.dordavia.android.R;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class RedeemOfferTask extends SALApiTask {

    private final String campaignId;
    private final String shopYourWayId;

    public RedeemOfferTask(String shopYourWayId, String campaignId) {
        this.campaignId = campaignId;
        this.shopYourWayId = shopYourWayId;
    }

    /**
     * Apart from campaignId and sywrNumber, the body fields are fixed values. The channel, the QA
     * flag and the device ID are added on top according to the build and the device.
     */
    private JSONObject getRequestBody() {
        try {
            JSONObject body
                    = new JSONObject().put("campaignId", campaignId)
                    .put("client", "message")
                    .put("customerUuid", "")
                    .put("sywrNumber", shopYourWayId)
                    .put("methodType", "GET")
                    .put("email", "")
                    .put("offerSource", "TI");


            // The channel depends on which of the two accepted names STORE_NAME holds. Any other
            // value throws before a request is made.
            if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
                body.put("channel", "dordavia.com");
            } else if (AndroidConstants.STORE_NAME.equalsIgnoreCase("kmart")) {
                body.put("channel", "kmart.com");
            } else {
                throw new RuntimeException();
            }

            // Adds env=qa only when API_INDEX equals the QA URL resource, ignoring case; other
            // environments send no env key.
            if (RoutingConstants.API_INDEX.equalsIgnoreCase(SearsApp.getSearsApplication().getString(R.string.API_QA_URL))) {
                body.put("env", "qa");
            }

            // deviceId is omitted when DeviceUtils.getId returns null or an empty string.
            if (!TextUtils.isEmpty(DeviceUtils.getId())) {
                body.put("deviceId", DeviceUtils.getId());
            }

            return body;
        } catch (JSONException jsone) {
            //this should never happen
            throw new RuntimeException();
        }
    }

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex()
                + SearsApp.getSearsApplication().getString(R.string.OFFERS_API);
    }

    /**
     * Only status 200 is decoded into RedeemedOffers, and its response code is then set to 200 by
     * hand. A null model (from an IOException) and any other status both go to parseErrorResponse.
     */
    @Override
    protected SALResponseModel parse() {
        SALParser parser = new SALParser();
        RestClientResponseModel responseModel = serviceAPI();
        SALResponseModel salResponseModel;
        if (responseModel != null && responseModel.responseCode == 200) {
            salResponseModel = new Gson().fromJson(responseModel.responseString, RedeemedOffers.class);
            salResponseModel.setResponseCode(200);
        } else {
            salResponseModel = parser.parseErrorResponse(responseModel);
        }
        return salResponseModel;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            return RestClient.httpPost(getUrl(), getRequestBody(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
            return null;
        }
    }
}
