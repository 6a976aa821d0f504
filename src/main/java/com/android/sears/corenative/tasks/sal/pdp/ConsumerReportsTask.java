/*
 * Fetches report data for one part number with a GET request whose query also names a fixed origin
 * and source. parse calls serviceAPI and passes a 200 reply to ConsumerReportsParser together with
 * the literal 22. Any other status, or the null response left after an IOException, goes to that
 * parser's error method.
 */
package com.android.sears.corenative.tasks.sal.pdp;

import android.util.Log;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.ConsumerReportsParser;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;

public class ConsumerReportsTask extends SALApiTask {

    private final String mPartNumber;

    private static final String TAG = "ConsumerReportsTask";

    public ConsumerReportsTask(final String partNumber) {
        this.mPartNumber = partNumber;
    }

    @Override
    protected String getUrl() {
        // Example: part number 123 produces the API index, then the endpoint constant, then
        // "partNum=123&originSite=mobile&source=ConsumerReports". The part number is inserted
        // without URL encoding.
        StringBuilder builder = new StringBuilder(RoutingConstants.getApiIndex())
                .append("")
                .append(SALServiceEndpoints.GET_CONSUMER_REPORTS)
                .append("partNum=")
                .append(mPartNumber).append("&")
                .append("originSite=mobile").append("&")
                .append("source=ConsumerReports");
        // getUrl runs once per request and logs the full URL each time.
        Log.d(TAG,"URL : "+builder.toString());
        return builder.toString();
    }

    @Override
    protected RestClientResponseModel serviceAPI() {

        RestClientResponseModel responseModel = null;
        try {
            responseModel = RestClient.httpGet(getUrl(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
        }
        return responseModel;
    }

    @Override
    protected SALResponseModel parse() {
        ConsumerReportsParser parser = new ConsumerReportsParser();
        RestClientResponseModel respModel = serviceAPI();
        if(respModel != null && respModel.responseCode ==200){
            return parser.parse(22, respModel);
        }else{
            return parser.parseErrorResponse(respModel);
        }
    }

}
