/*
 * An API task that asks the SAL online-price endpoint for prices of a list of part numbers.
 * `parse` calls `serviceAPI`, which posts the JSON body built by `getJSONObject` with the task's
 * request headers. A response with code 200 goes to `ProductsParser.parse`, and anything else,
 * including no response, goes to `parseErrorResponse`. The constructor chosen decides whether the
 * numbers are sent as "offers" or "ssin", and whether a store and the regular-price flag are set.
 */
package com.android.sears;

import android.content.Context;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.ProductsParser;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InstoreLeasingPriceTask extends SALApiTask {

    private final List<String> partNumList;
    private final boolean isNonVariant;
    private final Context context;
    private String storeUnitNumber;
    private String zipCode;
    private boolean regPriceInd;


    /**
     * Always sends the part numbers as "offers", with `regPriceInd` left false.
     */
    public InstoreLeasingPriceTask(Context context, List<String> partNumList, String selectedStoreID) {
        this.context = context;
        this.partNumList = partNumList;
        this.storeUnitNumber =  selectedStoreID;
        isNonVariant = true;
    }
    /**
     * Sets no store; with a null value, `JSONObject.put` drops the "storeUnitNumber" key from the
     * request.
     */
    public InstoreLeasingPriceTask(Context context, boolean isNonVariant, List<String> partNumList,boolean regPriceInd) {
        this.context = context;
        this.isNonVariant = isNonVariant;
        this.partNumList = partNumList;
        this.regPriceInd = regPriceInd;
    }
    public InstoreLeasingPriceTask(Context context, boolean isNonVariant, List<String> partNumList, boolean regPriceInd ,String storeID) {
        this.context = context;
        this.isNonVariant = isNonVariant;
        this.partNumList = partNumList;
        this.storeUnitNumber = storeID;
        this.regPriceInd = regPriceInd;

    }

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + SALServiceEndpoints.ONLINE_PRICE;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            if (context != null) {
                JSONObject requestBody = getJSONObject();
                return RestClient.httpPost(getUrl(), requestBody, getRequestHeaders());
            }
        } catch (IOException e) {
            Logger.e(e);
        }
        return null;
    }

    @Override
    protected SALResponseModel parse() {
        ProductsParser parser = new ProductsParser();
        RestClientResponseModel responseModel = serviceAPI();
        // Only an exact 200 counts as success; a null model is passed as-is to
        // `parseErrorResponse`.
        if (responseModel != null && responseModel.responseCode == 200) {
            return parser.parse(45,responseModel);
        } else {
            return parser.parseErrorResponse(responseModel);
        }
    }

    private JSONObject getJSONObject() {
        JSONObject response = new JSONObject();
        try {
            response.put("zipCode", Util.getZipCode(context));
            response.put("storeUnitNumber", this.storeUnitNumber);
            response.put("store", AndroidConstants.STORE_NAME);
            response.put("memberType", Util.getMemberStatus(context));
            response.put("urgencyMessage", false);
            response.put("priceMatch", false);
            // A null list sends neither "offers" nor "ssin"; the other fields are still posted.
            if (partNumList != null) {
                JSONArray array = new JSONArray(partNumList);
                // `isNonVariant` chooses the key: true sends the numbers under "offers", false
                // under "ssin".
                if(isNonVariant)
                response.put("offers", array);
                else
                    response.put("ssin", array);
            }
            response.put("regPriceInd", regPriceInd);
            response.put("fulfillmentType", "P");

        } catch (JSONException e) {
            // A `JSONException` is only printed, and the object is returned with whatever fields
            // were added before the failure.
            e.printStackTrace();
        }
        return response;
    }
}
