/*
 * Parses the question-and-answer response for tag 24 into its model and sets the status code when
 * a model was produced. Gson errors are not caught.
 */
package com.android.sears.corenative.Parser;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.pdp.questionanswers.QuestionAndAnswerModel;
import com.google.gson.Gson;

public class QuestionAnswerParser extends  SALParser{

    /**
     * Declared static, so it is called on the class rather than on a parser instance, unlike the
     * sibling parse methods.
     */
    public static SALResponseModel parse(int tag, RestClientResponseModel responseModel) {

        Class<? extends SALResponseModel> modal = null;
        switch (tag) {
            case 24:
                modal = QuestionAndAnswerModel.class;
                break;
        }
        Gson gson = new Gson();
        SALResponseModel model = gson.fromJson(responseModel.responseString, modal);
        if (model != null) {
            model.setResponseCode(responseModel.responseCode);
        }

        return model;
    }
}
