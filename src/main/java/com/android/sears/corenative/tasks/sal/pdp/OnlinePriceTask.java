/*
 * Builds a JSON price request for a list of part numbers, posts it to the online-price endpoint
 * and turns the reply into a SALResponseModel. parse drives the flow: it calls serviceAPI, which
 * builds the body with getJSONObject and posts it with the base class's request headers. A 200
 * reply goes to ProductsParser with selector 17, and anything else, including no reply, goes to
 * the error parser. The constructor that ran decides the body's shape: the first sets the variant
 * flag and regPriceInd, the second only isFromBlueLightSpecial.
 */
package com.android.sears.corenative.tasks.sal.pdp;

import android.content.Context;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.ProductsParser;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlinePriceTask extends SALApiTask {

    private Context context;
    private String storeId;
    private String zipCode;
    private List<String> partNum;
    private List itemPartNumbers;
    private String bundlePartNumber;
    private boolean isNonVariant, bundleInd, regPriceInd;
    private String storeUnitNumber;
    private boolean isFromBlueLightSpecial;



    /**
     * partNum is later wrapped in a JSONArray, so its order is kept in the request; isNonVariant
     * picks which array key is sent.
     */
    public OnlinePriceTask(Context context,  boolean isNonVariant, List<String> partNum, boolean regPriceInd){
        this.bundleInd = false;
        this.context =context;
        this.isNonVariant =isNonVariant;
        this.partNum= partNum;
        this.storeId = storeId;
        this.zipCode = zipCode;
        this.storeUnitNumber = storeUnitNumber;
        this.regPriceInd = regPriceInd;
    }

    /**
     * This constructor leaves isNonVariant and regPriceInd false; when isFromBlueLightSpecial is
     * true the list goes out under partNumbers instead of a variation key.
     */
    public OnlinePriceTask(Context context,  List<String> partNum, boolean isFromBlueLightSpecial){
        this.bundleInd = false;
        this.context =context;
        this.partNum= partNum;
        this.isFromBlueLightSpecial = isFromBlueLightSpecial;
    }

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex()+SALServiceEndpoints.ONLINE_PRICE;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        RestClientResponseModel  response=  null;
        try{
            // getJSONObject reads resources through context, so a null context skips the call and
            // returns null, which parse then routes to parseErrorResponse.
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
        // Only an exact 200 counts as success; other 2xx codes and a null model both go to
        // parseErrorResponse.
        if(responseModel!=null && responseModel.responseCode==200) {

            return onlinePriceParser.parse(17, responseModel);
        }else{
            return onlinePriceParser.parseErrorResponse(responseModel);
        }

    }

    private JSONObject getJSONObject(){

        JSONObject object = new JSONObject();

        try {

            JSONArray array;
            // storeId is read from a string resource, not from the storeId field.
            object.put("storeId", context.getString(R.string.store_id));
            object.put("zipCode", Util.getZipCode(context));
            Util.getSelectedStore(context);

            // Both constructors set bundleInd false, so this block runs for every task built from
            // this class.
            if (!bundleInd) {
                // Example: with isFromBlueLightSpecial true and parts ["A","B"], the body holds
                // storeId, zipCode and partNumbers ["A","B"], with no regPriceInd.
                if(isFromBlueLightSpecial){
                    array= new JSONArray(partNum);
                    object.put("partNumbers", array);
                }else {
                    array = new JSONArray(partNum);
                    if (isNonVariant) {
                        object.put("nonVariationPartNum", array);
                    } else
                        object.put("variationPartNum", array);
                    object.put("regPriceInd", regPriceInd);


                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;

    }

}
