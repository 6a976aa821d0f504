/*
 * Submits a product review. The WriteAReview model given to the constructor is turned into a JSON
 * body by createJSONObject each time serviceAPI runs. That body is posted with the inherited
 * headers to the fixed write-reviews endpoint. parse passes a 201 reply to ProductsParser with
 * code 20 and passes every other outcome, including a null response, to the error parser.
 */
package com.android.sears.corenative.tasks.sal.pdp;

import android.content.Context;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.ProductsParser;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.pdp.reviewrating.WriteAReview;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.google.gson.Gson;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Task for writeReview submission in the product details page
 */
public class WriteReviewTask extends SALApiTask {

    private Context context;
    /**
     * The review is read field by field when the request body is built, not when the task is
     * constructed.
     */
    private WriteAReview mWriteAReview;

    public WriteReviewTask(Context context, WriteAReview mWriteAReview) {
        this.context = context;
        this.mWriteAReview = mWriteAReview;
    }

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + SALServiceEndpoints.WRITE_REVIEWS;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        // any other failure while posting is logged and yields null
        try {
            // The inner catch logs, prints and returns null on an IOException. Any other throwable
            // from building the body or posting it reaches the outer catch.
            try {
                Gson gson = new Gson();
                // A null body from createJSONObject is passed to httpPost as it is.
                return RestClient.httpPost(getUrl(), createJSONObject(mWriteAReview), getRequestHeaders());
            } catch (IOException ex) {
                Logger.e(ex);
                ex.printStackTrace();
                return null;
            }
        } catch (Throwable t) {
            Logger.e(t);
        }
        return null;
    }

    /**
     * @param mWriteAReview to create JSONObject
     * @return JSONObject to post in the API call
     */
    private JSONObject createJSONObject(WriteAReview mWriteAReview) {

        // A null review, or a JSONException during building, gives a null body.
        if (mWriteAReview != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                JSONArray attributeRatingArray = new JSONArray();
                JSONObject attributeRatingobj = new JSONObject();
                // The single attribute rating from the model is wrapped in a one-element array
                // under "attributeRating".
                attributeRatingobj.put("attribute", mWriteAReview.getAttributeRating().getAttribute());
                attributeRatingobj.put("attributeType", mWriteAReview.getAttributeRating().getAttributeType());
                attributeRatingobj.put("attributeValue", mWriteAReview.getAttributeRating().getAttributeValue());
                attributeRatingArray.put(attributeRatingobj);
                jsonObject.put("attributeRating", attributeRatingArray);

                JSONObject authorObj = new JSONObject();
                // The author's fields are copied into a nested object. The zip code is converted
                // with toString, so a null zip code throws here and the outer catch in serviceAPI
                // handles it.
                authorObj.put("screenName", mWriteAReview.getAuthor().getScreenName());
                authorObj.put("globalUserId", mWriteAReview.getAuthor().getGlobalUserId());
                authorObj.put("zipCode", mWriteAReview.getAuthor().getZipCode().toString());
                jsonObject.put("author", authorObj);

                // These top-level fields are copied straight from the model's getters.
                jsonObject.put("partNum", mWriteAReview.getPartNum());
                jsonObject.put("recommendedInd", mWriteAReview.isRecommendedInd());
                jsonObject.put("reviewContent", mWriteAReview.getReviewContent());
                jsonObject.put("reviewStatus", mWriteAReview.getReviewStatus());
                jsonObject.put("originSite", mWriteAReview.getOriginSite());
                jsonObject.put("reviewSummary", mWriteAReview.getReviewSummary());
                jsonObject.put("reviewType", mWriteAReview.getReviewType());
                JSONObject specialInstructionObj = new JSONObject();
                // The two special-instruction indicators form their own nested object.
                specialInstructionObj.put("affiliatedInd", mWriteAReview.getSpecialInstructions().getAffiliatedInd());
                specialInstructionObj.put("sampleProductInd", mWriteAReview.getSpecialInstructions().getSampleProductInd());
                jsonObject.put("specialInstructions", specialInstructionObj);

                return jsonObject;
            } catch (JSONException e) {
                // The stack trace is printed and null is returned in place of a partial body.
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    @Override
    protected SALResponseModel parse() {
        ProductsParser productsParser = new ProductsParser();
        RestClientResponseModel responseModel = serviceAPI();
        // for the response code success is 201
        if (responseModel != null && responseModel.responseCode == 201) {
            return productsParser.parse(20, responseModel);
        }

        return productsParser.parseErrorResponse(responseModel);
    }

}
