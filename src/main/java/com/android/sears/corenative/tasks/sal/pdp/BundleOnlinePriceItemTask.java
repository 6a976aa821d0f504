/*
 * Requests online prices for the options chosen within a bundle. parse drives the flow: it calls
 * serviceAPI, which posts the body from createBundleJSONObject to the online-price endpoint. A 200
 * reply is mapped with Gson into a BundleProductOnlinePriceList. Any other outcome, including the
 * null response left after an IOException, goes to BundleProductparser's error parsing. The
 * isNonVariation flag decides which JSON key carries each selected part number.
 */
package com.android.sears.corenative.tasks.sal.pdp;

import android.content.Context;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.BundleProductparser;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.pdp.BundleGroupProduct;
import com.android.sears.corenative.modals.pdp.bundle_products.BundleProductOnlinePriceList;
import com.android.sears.corenative.modals.pdp.bundle_products.BundleProductOnlinePriceNew;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Util;
import com.google.gson.Gson;
import com.dordavia.android.R;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Online Price Check for Bundle Product
 */

public class BundleOnlinePriceItemTask extends SALApiTask {
    private String bundlePartNum;
    private boolean bundleInd;
    /**
     * When true, each selected part number is sent under "ssin"; when false, under "offer".
     */
    private boolean isNonVariation;
    /**
     * May be null or empty, in which case bundleItems is sent as an empty array.
     */
    private ArrayList<BundleGroupProduct> selectedProductList;
    private Context mContext;

    public BundleOnlinePriceItemTask(Context context, boolean bundleInd, String bundlePartNum, boolean isNonVariation, ArrayList<BundleGroupProduct> selectedProductList) {
        this.bundleInd = bundleInd;
        this.bundlePartNum = bundlePartNum;
        this.isNonVariation = isNonVariation;
        this.selectedProductList = selectedProductList;
        this.mContext = context;
    }

    @Override
    protected String getUrl() {
        StringBuilder builder = new StringBuilder(RoutingConstants.getApiIndex())
                .append(SALServiceEndpoints.ONLINE_PRICE);
        return builder.toString();
    }

    @Override
    protected SALResponseModel parse() {
        // Created up front so that a 200 reply whose body fails to map still returns this list,
        // with no items and without the 200 code being set. Gson returns null for an empty body,
        // so getItems then throws and lands in the same catch.
        BundleProductOnlinePriceList bundleProductOnlinePriceList = new BundleProductOnlinePriceList();
        RestClientResponseModel restClientResponseModel = serviceAPI();
        if (restClientResponseModel != null && restClientResponseModel.responseCode == 200) {
            try {
                BundleProductOnlinePriceNew onlinePriceResponse = new Gson().fromJson(restClientResponseModel.responseString, BundleProductOnlinePriceNew.class);
                bundleProductOnlinePriceList.setProductOnlinePriceArrayList(onlinePriceResponse.getItems());
                bundleProductOnlinePriceList.setResponseCode(200);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A null response model reaches this branch too, when serviceAPI caught an
            // IOException.
            return new BundleProductparser().parseErrorResponse(restClientResponseModel);
        }
        return bundleProductOnlinePriceList;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        RestClientResponseModel responseModel = null;
        try {
            // The body is rebuilt on each call from the current selection, so changes to
            // selectedProductList before the call are included.
            responseModel = RestClient.httpPost(getUrl(), createBundleJSONObject(), getRequestHeaders());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseModel;
    }

    private JSONObject createBundleJSONObject() {
        JSONObject body = new JSONObject();
        try {
            body.put("bundlePartNum", bundlePartNum);
            JSONArray bundleItems = new JSONArray();
            if (selectedProductList != null && selectedProductList.size() > 0) {
                // Example: with isNonVariation false, a selection of two parts with quantities 1
                // and 2 gives two entries, {"offer":part,"quantity":1} and
                // {"offer":part,"quantity":2}.
                for (BundleGroupProduct bundleGroupProduct : selectedProductList) {
                    JSONObject bundleItem = new JSONObject();
                    if (isNonVariation) {
                        bundleItem.put("ssin", bundleGroupProduct.getItemPartNum());
                    } else {
                        bundleItem.put("offer", bundleGroupProduct.getItemPartNum());
                    }
                    bundleItem.put("quantity", bundleGroupProduct.getQuantity());
                    bundleItems.put(bundleItem);
                }
            }
            body.put("bundleItems", bundleItems);
            // The store value comes from a string resource, so it is fixed per build rather than
            // per call.
            body.put("store", mContext.getString(R.string.store));
            // org.json's put with a null value removes the key, so storeUnitNumber does not appear
            // in the body at all.
            body.put("storeUnitNumber", null);
            body.put("zipCode", Util.getZipCode(mContext));
            body.put("memberType", Util.getMemberStatus(mContext));
            // Both flags are always sent as false.
            body.put("urgencyMessage", false);
            body.put("priceMatch", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * Builds an alternative body that lists the selected part numbers under nonVariationPartNum,
     * with the store id taken from resources.
     */
    private JSONObject createNonVariationJSONObject() {
        JSONObject body = new JSONObject();
        try {
            JSONArray partsNumber = new JSONArray();
            if (selectedProductList != null && selectedProductList.size() > 0) {
                for (BundleGroupProduct bundleGroupProduct : selectedProductList) {
                    partsNumber.put(bundleGroupProduct.getItemPartNum());
                }
            }
            body.put("nonVariationPartNum", partsNumber);
            body.put("storeId", mContext.getString(R.string.store_id));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }
}
