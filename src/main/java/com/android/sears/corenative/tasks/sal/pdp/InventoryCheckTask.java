/*
 * Builds a GET URL from the fulfillment's part number and quantity plus the ZIP code that Util
 * returns when the task is made. Price and a store offset are added only when they are set, and
 * the request goes out with the base class's headers. The first constructor gives an unpaged
 * request that may carry a price. The second gives no price and sends storeIndex only when paged
 * is true. parse wraps a 200 in a plain SALResponseModel with the status code and raw body, and
 * sends anything else to SALParser's error parser.
 */
package com.android.sears.corenative.tasks.sal.pdp;

import android.content.Context;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.SALParser;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.pdp.FulfillmentDetails;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;

import java.io.IOException;
import java.util.HashMap;

/**
 * Asks the inventory service where and how the product of a fulfillment can be had near the
 * shopper's ZIP code: shipping, delivery and the stores that have it for pickup. The paged form
 * starts the store list at a store offset. The answer's body is handed on as it is.
 */
public class InventoryCheckTask extends SALApiTask {

    private final FulfillmentDetails fulfillmentDetails;
    private final String price;
    private final int storeIndex;
    private final boolean paged;
    private final String zipCode;

    public InventoryCheckTask(FulfillmentDetails fulfillmentDetails, String price, Context context) {
        this.fulfillmentDetails = fulfillmentDetails;
        this.price = price;
        // storeIndex 0 and paged false mean the URL carries no storeIndex parameter at all.
        this.storeIndex = 0;
        this.paged = false;
        this.zipCode = Util.getZipCode(context);
    }

    public InventoryCheckTask(FulfillmentDetails fulfillmentDetails, int storeIndex, Context context, boolean paged) {
        this.fulfillmentDetails = fulfillmentDetails;
        // getUrl skips an empty price, so requests made through this constructor never send price.
        this.price = "";
        this.storeIndex = storeIndex;
        this.paged = paged;
        this.zipCode = Util.getZipCode(context);
    }

    @Override
    protected String getUrl() {
        HashMap<String, String> params = new HashMap<>();
        params.put("partNumber", fulfillmentDetails.getPartNum());
        params.put("quantity", String.valueOf(fulfillmentDetails.getQuantity()));
        // The ZIP code was fixed at construction, so a ZIP change after that does not reach this
        // request.
        params.put("zipCode", zipCode);
        if (price != null && !price.isEmpty()) {
            params.put("price", price);
        }
        if (paged) {
            // Example: storeIndex 20 with paged true adds storeIndex=20, while the same index with
            // paged false sends nothing for it.
            params.put("storeIndex", String.valueOf(storeIndex));
        }
        return RoutingConstants.getApiIndex() + SALServiceEndpoints.INVENTORY_CHECK + "?" + getQueryString(params);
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
        if (response != null && response.responseCode == 200) {
            SALResponseModel model = new SALResponseModel();
            model.setResponseCode(response.responseCode);
            model.setResponseString(response.responseString);
            return model;
        }
        return new SALParser().parseErrorResponse(response);
    }
}
