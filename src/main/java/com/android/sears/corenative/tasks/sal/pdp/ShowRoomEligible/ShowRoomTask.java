/*
 * Posts a showroom eligibility check for a single product. getUrl returns the fixed endpoint under
 * the API index. serviceAPI builds the JSON body through getPostParams and posts it with the
 * inherited headers. The body holds fixed client and site ids, a radius of 100, the zip code read
 * from the context, one item entry and a one-element filter list.
 */
package com.android.sears.corenative.tasks.sal.pdp.ShowRoomEligible;

import android.content.Context;

import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ShowRoomTask calls the API to check whether an item is showroom eligible or not.
 */

public class ShowRoomTask extends SALApiTask {

    /**
     * Source of the part number placed in the single item entry.
     */
    private SofthardProductdetail productdetail;
    private JSONObject postParams;
    private Context context;
    public ShowRoomTask(SofthardProductdetail productdetail, Context context) {
        this.productdetail = productdetail;
        this.context = context;
    }
    @Override
    protected String getUrl() {
        String endpoint = SALServiceEndpoints.SHOWROOM_ELIGIBLE;
        return RoutingConstants.getApiIndex() + endpoint;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            // The body is rebuilt on every call. An IOException is logged and null returned.
            return RestClient.httpPost(getUrl(), getPostParams(), getRequestHeaders());
        } catch (IOException ex) {
            Logger.e(ex);
        }
        return null;
    }

    /**
     * Method to add post parameters
     *
     * @return post parameters
     */
    private JSONObject getPostParams(){
        // The finished body has the shape {"request": {clientId, radius, itemInfo, siteId,
        // zipCode, filterType}}.
        JSONObject postParams = new JSONObject();
        JSONObject request = new JSONObject();
        try {
            request.put("clientId","sears");
            request.put("radius",100);
            addItemInfo(request);
            request.put("siteId","sears");
            // The zip code comes from the context passed to the constructor, not from urlParams.
            request.put("zipCode", Util.getZipCode(context));
            addFilterType(request);
            // The inner object is attached last, so a JSONException in any earlier step leaves
            // postParams empty.
            postParams.put("request",request);
        } catch (JSONException e) {
            // The exception is printed, and the empty or partial body is still returned and
            // posted.
            e.printStackTrace();
        }
        return postParams;
    }

    private void addFilterType(JSONObject request) throws JSONException {
        JSONArray filterType = new JSONArray();
        // The filter value is sent as the string "1", not a number.
        filterType.put("1");
        request.put("filterType", filterType);
    }

    private void addItemInfo(JSONObject request) throws JSONException {
        JSONArray itemInfo = new JSONArray();
        JSONObject itemInfo1 = new JSONObject();
        // The item list always carries exactly this one product, with quantity 1 and sequence
        // number 1.
        itemInfo1.put("partNumber", productdetail.getPartNum());
        itemInfo1.put("quantity",1);
        itemInfo1.put("sequenceNumber", 1);
        itemInfo.put(itemInfo1);
        request.put("itemInfo", itemInfo);
    }

}
