/*
 * Builds a GET URL by appending the part number directly to PRODUCT_REVIEWS, then adding store,
 * target type and limit as query parameters. The request goes out with the base class's headers.
 * parse hands a 200 to ProductsParser.parse with the constant 16. Any other outcome, including
 * null after an IOException, goes to ProductsParser's error parser.
 */
package com.android.sears.corenative.tasks.sal.pdp;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.ProductsParser;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;

/**
 * Reads the reviews of a product. Params: part number, store, target type, limit. A 200 answer is read as AllReviewsData.
 */
public class ProductReviewRatingTask extends SALApiTask {

    @Override
    protected String getUrl() {
        // The part number is concatenated rather than formatted, with nothing added between it and
        // PRODUCT_REVIEWS. Example: part 123 and limit 5 give a URL ending
        // 123?store=…&targetType=…&limit=5.
        return RoutingConstants.getApiIndex() + SALServiceEndpoints.PRODUCT_REVIEWS + urlParams[0]
                + "?store=" + urlParams[1] + "&targetType=" + urlParams[2] + "&limit=" + urlParams[3];
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            return RestClient.httpGet(getUrl(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
        }
        return null;
    }

    @Override
    protected SALResponseModel parse() {
        RestClientResponseModel response = serviceAPI();
        ProductsParser parser = new ProductsParser();
        return (response != null && response.responseCode == 200) ? parser.parse(16, response)
                : parser.parseErrorResponse(response);
    }
}
