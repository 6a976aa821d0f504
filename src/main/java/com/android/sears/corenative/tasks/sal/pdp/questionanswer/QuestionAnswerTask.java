/*
 * Fetches the questions and answers for one part number with a GET and parses them. parse calls
 * serviceAPI, which requests the URL built by getUrl. A 200 reply goes to the static
 * QuestionAnswerParser.parse with code 24, and anything else, including null, goes to
 * parseErrorResponse.
 */
package com.android.sears.corenative.tasks.sal.pdp.questionanswer;

import android.util.Log;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.QuestionAnswerParser;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;

public class QuestionAnswerTask extends SALApiTask {
    private String mPartNum;
    private static final String TAG = "QuestionAnswerTask";

    public QuestionAnswerTask(String partNum) {

        this.mPartNum = partNum;
    }

    @Override
    protected String getUrl() {
        // The part number is appended as given after targetId, followed by fixed values; for part
        // number 123 the tail reads targetId=123&originSite=mobile&targetType=product&limit=200,
        // so at most 200 entries are requested.
        String url = RoutingConstants.getApiIndex() + SALServiceEndpoints.QUESTION_ANSWER + "targetId="
                + mPartNum + "&originSite=mobile&targetType=product&limit=200";
        Log.d(TAG, "URL : " + url);
        return url;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            // An IOException is logged and turned into null, which parse routes to the error
            // parser.
            return RestClient.httpGet(getUrl(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
            return null;
        }
    }

    @Override
    protected SALResponseModel parse() {
        QuestionAnswerParser questionAnswerParser = new QuestionAnswerParser();
        RestClientResponseModel responseModel = serviceAPI();
        return (responseModel != null && responseModel.responseCode == 200) ? QuestionAnswerParser
                .parse(24, responseModel) : questionAnswerParser
                .parseErrorResponse(responseModel);
    }
}
