/*
 * Posts a new product question to the service and turns the reply into a response model. parse
 * drives the flow: it calls serviceAPI, which builds the JSON body from the AskQuestion given to
 * the constructor through createJSONObject and posts it to the URL from getUrl with the base
 * task's request headers. Only a 201 reply goes to ProductsParser.parse; a null reply or any other
 * status goes to parseErrorResponse.
 */
package com.android.sears.corenative.tasks.sal.pdp.questionanswer;

import android.content.Context;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.ProductsParser;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.pdp.questionanswers.AskQuestion;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class AskQuestionTask extends SALApiTask {

    private AskQuestion mAskQuestion;
    /**
     * Held through a WeakReference so this task does not by itself keep the passed Context from
     * being garbage-collected.
     */
    private WeakReference<Context> context = null;

    public AskQuestionTask(Context mContext, AskQuestion askQuestionObject) {

        context = new WeakReference<Context>(mContext);
        mAskQuestion = askQuestionObject;

    }

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + SALServiceEndpoints.ASK_QUESTION;

    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        // An IOException from the post is logged and any other Throwable is swallowed; both return
        // null, which parse sends to the error parser.
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = createJSONObject(mAskQuestion);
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
     * Builds the request body. A null AskQuestion gives an empty object, and a JSONException stops
     * filling partway and returns whatever keys were already added.
     */
    private JSONObject createJSONObject(AskQuestion askQuestion) {
        JSONObject jsonObject = new JSONObject();
        if (askQuestion != null) {
            try {
                JSONObject authorJsonObject = new JSONObject();
                // With no author, an empty author object is still sent. With one, getIpAddress and
                // getZipCode must be non-null because toString is called on them.
                if (askQuestion.getAuthor() != null) {
                    authorJsonObject.put("city", askQuestion.getAuthor().getCity());
                    authorJsonObject.put("extUserId", askQuestion.getAuthor().getGlobalUserId());
                    authorJsonObject.put("ipAddress", askQuestion.getAuthor().getIpAddress().toString());
                    authorJsonObject.put("screenName", askQuestion.getAuthor().getScreenName());
                    authorJsonObject.put("zipCode", askQuestion.getAuthor().getZipCode().toString());
                    authorJsonObject.put("state", askQuestion.getAuthor().getState());
                    JSONObject metadataJSONObject = new JSONObject();
                    metadataJSONObject.put("associate", askQuestion.isAssociateInd());
                    // isExpert is always sent as the string true, while associate and the question
                    // email opt-in come from the model's booleans.
                    metadataJSONObject.put("isExpert", "true");
                    metadataJSONObject.put("questionEmailUpdatesOptIn",
                            askQuestion.isEmailMeEnabled());

                    authorJsonObject.put("metadata", metadataJSONObject);
                }
                jsonObject.put("author", authorJsonObject);
                String partNumber = askQuestion.getTarget_id();
                jsonObject.put("question", askQuestion.getQuestion());
                jsonObject.put("target_description", askQuestion.getTarget_description());
                jsonObject.put("target_id", partNumber);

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
        // 201 is the only success status here, so a 200 reply would also be routed to
        // parseErrorResponse; on success the parser is called with the fixed code 27.
        return (responseModel != null && responseModel.responseCode == 201) ? productsParser
                .parse(27, responseModel)
                : productsParser.parseErrorResponse(responseModel);
    }
}
