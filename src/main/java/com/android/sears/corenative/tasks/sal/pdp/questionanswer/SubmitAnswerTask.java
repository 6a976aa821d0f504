/*
 * Posts an answer to an existing question and parses the service's reply. getUrl formats the
 * question id from the SubmitAnswerModel into the endpoint, createJSONObject turns the same model
 * into the body, and serviceAPI posts it with the base task's headers. parse sends a 201 reply to
 * ProductsParser.parse and everything else, including null, to parseErrorResponse.
 */
package com.android.sears.corenative.tasks.sal.pdp.questionanswer;

import android.content.Context;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.ProductsParser;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.pdp.questionanswers.SubmitAnswerModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.google.gson.Gson;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitAnswerTask extends SALApiTask {
    private SubmitAnswerModel submitAnswerModel;
    private Context context;

    public SubmitAnswerTask(Context context, SubmitAnswerModel submitAnswerModel) {
        this.context = context;
        this.submitAnswerModel = submitAnswerModel;
    }

    @Override
    protected String getUrl() {
        // SUBMIT_ANSWER is a format pattern filled with the question id. A null model makes this
        // line throw, and serviceAPI's Throwable catch turns that into null even though
        // createJSONObject tolerates null.
        return RoutingConstants.getApiIndex()
                + String.format(SALServiceEndpoints.SUBMIT_ANSWER, submitAnswerModel.getQuestionId());
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        // An IOException is logged; any other Throwable, including one raised while building the
        // URL, is dropped; both return null.
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = createJSONObject(submitAnswerModel);
            return RestClient.httpPost(getUrl(), jsonObject, getRequestHeaders());

        } catch (IOException e) {
            Logger.e(e);
            e.printStackTrace();
            return null;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * A null model gives an empty body; a JSONException leaves the body holding only the keys
     * added before it.
     */
    private JSONObject createJSONObject(SubmitAnswerModel submitAnswerModel) {
        JSONObject jsonObject = new JSONObject();
        if (submitAnswerModel != null) {
            try {
                JSONObject authorJsonObject = new JSONObject();
                // Without an author, an empty author object is still sent. With one, getIpAddress
                // and getZipCode must be non-null because toString is called on them.
                if (submitAnswerModel.getAuthor() != null) {
                    authorJsonObject.put("city", submitAnswerModel.getAuthor().getCity());
                    authorJsonObject.put("extUserId", submitAnswerModel.getAuthor().getGlobalUserId());
                    authorJsonObject.put("ipAddress", submitAnswerModel.getAuthor().getIpAddress().toString());
                    authorJsonObject.put("screenName", submitAnswerModel.getAuthor().getScreenName());
                    authorJsonObject.put("zipCode", submitAnswerModel.getAuthor().getZipCode().toString());
                    authorJsonObject.put("state", submitAnswerModel.getAuthor().getState());
                    JSONObject metadataJSONObject = new JSONObject();
                    metadataJSONObject.put("associate", submitAnswerModel.isAssociateInd());
                    // Unlike the question request, both isExpert and the answer email opt-in are
                    // fixed to the string true rather than read from the model.
                    metadataJSONObject.put("isExpert", "true");
                    metadataJSONObject.put("answerEmailUpdatesOptIn", "true");
                    authorJsonObject.put("metadata", metadataJSONObject);
                }
                jsonObject.put("author", authorJsonObject);
                jsonObject.put("answer", submitAnswerModel.getAnswer());

                System.out.print(":" + jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    @Override
    protected SALResponseModel parse() {
        ProductsParser productsParser = new ProductsParser();
        RestClientResponseModel responseModel = serviceAPI();
        // Only 201 counts as success; on success the parser gets the fixed code 28, not the 27
        // used when a question is asked.
        return (responseModel != null && responseModel.responseCode == 201) ? productsParser
                .parse(28, responseModel)
                : productsParser.parseErrorResponse(responseModel);
    }
}
