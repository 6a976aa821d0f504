/*
 * Requests the price of a single part number for in-store pickup and parses the reply into a
 * SALResponseModel. parse calls serviceAPI, which builds the body in getJSONObject and posts it to
 * the same online-price endpoint with the base class's headers. A 200 reply goes to ProductsParser
 * with selector 17, and anything else goes to the error parser. Unlike the list-based price task,
 * the body always carries regPriceInd, a store unit number when one is set, and a fixed
 * fulfillment type.
 */
package com.android.sears.corenative.tasks.sal.pdp;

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

public class OnlinePriceTaskInStore extends SALApiTask {

    private Context context;
    private String storeId;
    private String zipCode;
    private String partNum;
    private List itemPartNumbers;
    private String bundlePartNumber;
    private boolean isNonVariant, bundleInd, regPriceInd;
    private String storeUnitNumber;
    final String TAG = "OnlinePriceTaskInStore";
    private boolean isFromBlueLightSpecial;



    /**
     * storeUnitNumber is given here and is sent as-is; a null value still drops the key, because
     * org.json removes a mapping when put is given null.
     */
    public OnlinePriceTaskInStore(Context context, boolean isNonVariant, String partNum, boolean regPriceInd, String storeUnitNumber){
        this.bundleInd = false;
        this.context = context;
        this.isNonVariant = isNonVariant;
        this.partNum = partNum;
        this.storeId = storeId;
        this.zipCode = zipCode;
        this.storeUnitNumber = storeUnitNumber;
        this.regPriceInd = regPriceInd;
    }

    /**
     * This constructor leaves regPriceInd and storeUnitNumber at their defaults. The request
     * therefore sends regPriceInd false and has no storeUnitNumber key.
     */
    public OnlinePriceTaskInStore(Context context,  boolean isNonVariant, String partNum, boolean isFromBlueLightSpecial){
        this.bundleInd = false;
        this.context =context;
        this.isNonVariant = isNonVariant;
        this.partNum= partNum;
        this.isFromBlueLightSpecial = isFromBlueLightSpecial;
    }

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex()+SALServiceEndpoints.ONLINE_PRICE;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {

        RestClientResponseModel  response = null;
        try{
            // Without a context no request is made and null is returned; parse then hands that
            // null to parseErrorResponse.
            if(context!=null) {
                JSONObject obj = getJSONObject();
                response = RestClient.httpPost(getUrl(), obj, getRequestHeaders());
            }
        }  catch (IOException e) {
            Logger.e(e);
        }

        return response;
    }

    @Override
    protected SALResponseModel parse() {

        ProductsParser onlinePriceParser = new ProductsParser();

        RestClientResponseModel responseModel = serviceAPI();

        // Any code other than 200, or no response at all, is handled as an error reply.
        if(responseModel!=null && responseModel.responseCode==200) {
            return  onlinePriceParser.parse(17, responseModel);
        }else{
            return  onlinePriceParser.parseErrorResponse(responseModel);
        }
    }

    private JSONObject getJSONObject(){

        JSONObject object = new JSONObject();

        try {

            object.put("zipCode", Util.getZipCode(context));
            object.put("storeUnitNumber", storeUnitNumber);

            // storeId is picked from the build's store name, compared ignoring case, rather than
            // from the storeId field; any name that does not match gets the second literal.
            if(AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")){
                object.put("storeId", "10153");
            }else{
                object.put("storeId", "10151");
            }

            JSONArray array;

            // The single part number is placed at index 0, so the service always receives a
            // one-element array.
            array = new JSONArray();
            array.put(0, partNum);
            // Example: isNonVariant true, partNum "X", regPriceInd true, storeUnitNumber "U" gives
            // zipCode, storeUnitNumber "U", storeId, nonVariationPartNum ["X"], regPriceInd true
            // and fulfillmentType "P".
            if (isNonVariant) {
                object.put("nonVariationPartNum", array);
            } else
                object.put("variationPartNum", array);
            object.put("regPriceInd", regPriceInd);
            object.put("fulfillmentType", "P");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;

        }

}
