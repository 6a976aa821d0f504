/*
 * Serves the product detail page: the parse method picks the response model class from the request
 * tag, and Gson fills it from the body. Unlike most sibling parsers, it catches both Gson parse
 * errors and IllegalStateException and logs them, so a bad body yields null instead of an
 * exception. Any non-null result gets the HTTP status code and keeps the raw body, so the text
 * stays available beside the parsed fields.
 */
package com.android.sears.corenative.Parser;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.pdp.LeasingOnlinePriceModal;
import com.android.sears.corenative.modals.pdp.ProductDetails;
import com.android.sears.corenative.modals.pdp.SoftVariant.VariantDetails;
import com.android.sears.corenative.modals.pdp.onlineprice.OnlinePriceModel;
import com.android.sears.corenative.modals.pdp.otheroffers.OtherOffers;
import com.android.sears.corenative.modals.pdp.productcarousal.ProductRecommendationList;
import com.android.sears.corenative.modals.pdp.questionanswers.AskQuestionResponse;
import com.android.sears.corenative.modals.pdp.questionanswers.SubmitAsnwerResponse;
import com.android.sears.corenative.modals.pdp.reviewrating.AllReviewsData;
import com.android.sears.corenative.modals.pdp.reviewrating.RecommendationProduct;
import com.android.sears.corenative.modals.pdp.reviewrating.WriteAReviewResponse;
import com.android.sears.corenative.modals.product.ads.AdvertisingAdsModel;
import com.android.sears.corenative.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class ProductsParser extends SALParser {
    /**
     * Maps product-page tags to models: 15 details, 16 reviews, 21 recommendation product, 20
     * review submission, 19 variants, 23 other offers, 27 ask question, 28 submit answer, 26
     * carousel recommendations, 10 ads, 45 leasing price, 17 online price.
     */
    public SALResponseModel parse(int tag, RestClientResponseModel responseModel) {

        Class<? extends SALResponseModel> modal = null;

        // Stays null when parsing fails or the body is empty, and that null is what callers
        // receive in those cases.
        SALResponseModel model = null;
        // Each listed tag maps to exactly one model; a tag not listed leaves the class null.
        switch (tag) {
            case 15:
                modal = ProductDetails.class;
                break;
            case 16:
                modal = AllReviewsData.class;
                break;
            case 21:
                modal = RecommendationProduct.class;
                break;
            case 20:
                modal = WriteAReviewResponse.class;
                break;

            case 19:
                modal = VariantDetails.class;
                break;

            case 23:
                modal = OtherOffers.class;
                break;

            case 27:
                modal = AskQuestionResponse.class;
                break;
            case 28:
                modal = SubmitAsnwerResponse.class;
                break;
            case 26:
                modal = ProductRecommendationList.class;
                break;
            case 10:
                modal = AdvertisingAdsModel.class;
                break;
            case 45:
                modal = LeasingOnlinePriceModal.class;
                break;
            case 17:
                modal = OnlinePriceModel.class;
                break;
        }

        // A new Gson instance is built for each call, so no parser state is shared between parses.
        try {
            Gson gson = new Gson();
            model = gson.fromJson(responseModel.responseString, modal);
        } catch (IllegalStateException | JsonParseException e) {
            Logger.e(e);
        }
        // Only a parsed model gets the code and body; a failure returns null with no status
        // attached.
        if (model != null) {
            model.setResponseCode(responseModel.responseCode);
            model.setResponseString(responseModel.responseString);
        }
        return model;
    }

}
