/*
 * Posts an inventory-availability request covering every component product of a bundle. The
 * constructor only stores the bundle detail, fulfillment type and store numbers. When serviceAPI
 * runs, it posts to the URL from getUrl with a body from getPostParams. getPostParams walks five
 * nested levels of the bundle tree to emit one item per leaf product, then hands that array to
 * addDefaultParamsV3. addDefaultParamsV3 wraps the items with delivery modes, preferred stores,
 * zip code and fixed search settings. An IOException during the post is logged and makes
 * serviceAPI return null.
 */
package com.android.sears.corenative.tasks.sal.pdp;

import android.content.Context;

import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.pdp.BundleGroup;
import com.android.sears.corenative.modals.pdp.BundleGroupList;
import com.android.sears.corenative.modals.pdp.BundleGroupProduct;
import com.android.sears.corenative.modals.pdp.BundleGroupProductList;
import com.android.sears.corenative.modals.pdp.BundleProduct;
import com.android.sears.corenative.modals.pdp.CollectionProductDetail;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bundle Inventory Check with Inventory API
 */
public class BundleInventoryCheckTask extends SALApiTask {


    private Context context;
    /**
     * Read only when the fulfillment type is pickup: a one-element array gives one preferred
     * store, and a longer array is read at indexes 0 through 4.
     */
    private String[] storeNumber;
    private CollectionProductDetail collectionProductDetail;
    /**
     * Compared case-insensitively with "Pickup" in both body builders, so it must be non-null.
     * When the bundle lists at most one arrival method, it is also sent unchanged as the only
     * mode.
     */
    private String fulFillmentType;


    /**
     * Stores references only; nothing is read from collectionProductDetail until serviceAPI builds
     * the body.
     */
    public BundleInventoryCheckTask(CollectionProductDetail collectionProductDetail, Context context, String fulFillmentType, String[] storeNumber) {
        this.fulFillmentType = fulFillmentType;
        this.context = context;
        this.collectionProductDetail = collectionProductDetail;
        this.storeNumber = storeNumber;
    }

    @Override
    protected String getUrl() {
        // The URL carries no query string; every request parameter travels in the POST body.
        StringBuilder builder = new StringBuilder(RoutingConstants.getApiIndex())
                .append(SALServiceEndpoints.INVENTORY_CHECK);
        Logger.d("Bundle Inventory Check URL -" + builder.toString());
        return builder.toString();
    }


    @Override
    protected RestClientResponseModel serviceAPI() {
        RestClientResponseModel responseModel = null;
        try {
            // getUrl runs again here, logging the URL on each call, and the body is rebuilt from
            // current field values each time.
            responseModel = RestClient.httpPost(getUrl(), getPostParams(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
        }
        return responseModel;
    }


    /**
     * Leaves are reached by the path products → group lists → groups → product lists → products,
     * and every list is iterated by size(), so none may be null. Each leaf becomes one item with
     * its part number, an empty price and quantity 1, so a part listed in two groups is sent
     * twice. Example: one group offering three parts and another offering two yields five items.
     */
    private JSONObject getPostParams() {
        JSONObject postParams = new JSONObject();
        JSONArray invItem = new JSONArray();
        ArrayList<BundleProduct> bundleProducts = collectionProductDetail.getBundleProducts();

        for (int i = 0; i < bundleProducts.size(); i++) {
            List<BundleGroupList> bundleGroups = bundleProducts.get(i).getBundleGroups();
            for (int j = 0; j < bundleGroups.size(); j++) {
                ArrayList<BundleGroup> bundleGroup = bundleGroups.get(j).getBundleGroup();
                for (int k = 0; k < bundleGroup.size(); k++) {
                    List<BundleGroupProductList> bundleGroupProducts = bundleGroup.get(k).getBundleGroupProducts();
                    for (int l = 0; l < bundleGroupProducts.size(); l++) {
                        ArrayList<BundleGroupProduct> bundleGroupProduct = bundleGroupProducts.get(l).getBundleGroupProduct();
                        for (int m = 0; m < bundleGroupProduct.size(); m++) {
                            JSONObject jsonObject = new JSONObject();
                            String itemPartNum = bundleGroupProduct.get(m).getItemPartNum();
                            try {
                                jsonObject.put("partNumber", itemPartNum);
                                jsonObject.put("price", "");
                                jsonObject.put("quantity", 1);
                            } catch (JSONException e) {
                                // A failed put is only printed; the partly filled object is still
                                // appended to the array.
                                e.printStackTrace();
                            }
                            invItem.put(jsonObject);
                        }

                    }

                }
            }
        }

        try {
            if (fulFillmentType.equalsIgnoreCase("Pickup")) {
                if (invItem.length() > 0) {
                }
            }
            // If addDefaultParamsV3 throws, the empty object created at the top of this method is
            // returned, so the POST goes out with an empty body.
            postParams = addDefaultParamsV3(invItem);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postParams;
    }

    /**
     * Builds the inventory request around the given items.
     *
     * @return JSONObject
     * @throws JSONException
     */
    private JSONObject addDefaultParamsV3(JSONArray invItem) throws JSONException {
        JSONObject jsonInventoryRequest = new JSONObject();
        JSONArray modes = new JSONArray();
        // Modes are mapped only when more than one arrival method is listed. Each matching name
        // adds its upper-case token in list order, and unknown names are skipped. Example:
        // ["Ship","Pickup"] gives ["SHIP","PICKUP"]. With zero or one method, the raw fulfillment
        // type is sent instead, in its original case.
        if (collectionProductDetail.getArrivalMethods().size() > 1) {
            for (int i = 0; i < collectionProductDetail.getArrivalMethods().size(); i++) {
                if (collectionProductDetail.getArrivalMethods().get(i).equalsIgnoreCase("Pickup")) {
                    modes.put("PICKUP");
                } if (collectionProductDetail.getArrivalMethods().get(i).equalsIgnoreCase("Delivery")) {
                    modes.put("DELIVERY");
                } if (collectionProductDetail.getArrivalMethods().get(i).equalsIgnoreCase("Ship")) {
                    modes.put("SHIP");
                }

            }
        } else {
            modes.put(fulFillmentType);
        }
        // preferredStore is added only for pickup. A null or empty storeNumber leaves it as an
        // empty array.
        if (fulFillmentType.equalsIgnoreCase("Pickup")) {
            JSONArray preferredStores = new JSONArray();
            if (storeNumber != null && storeNumber.length > 1) {
                preferredStores.put(0, storeNumber[0]);
                preferredStores.put(1, storeNumber[1]);
                preferredStores.put(2, storeNumber[2]);
                preferredStores.put(3, storeNumber[3]);
                preferredStores.put(4, storeNumber[4]);
            } else if (storeNumber != null && storeNumber.length == 1) {
                preferredStores.put(0, storeNumber[0]);
            }
            jsonInventoryRequest.put("preferredStore", preferredStores);
        }
        jsonInventoryRequest.put("modes", modes);
        // The zip code comes from Util at request time, and radius and start index are sent as
        // strings rather than numbers.
        jsonInventoryRequest.put("zipCode", Util.getZipCode(context));
        jsonInventoryRequest.put("items", invItem);
        jsonInventoryRequest.put("radius", "100");
        jsonInventoryRequest.put("storeStartIndex", "0");
        // The store label is one of two fixed names, chosen by a case-insensitive check of
        // AndroidConstants.STORE_NAME.
        jsonInventoryRequest.put("store", AndroidConstants.STORE_NAME.equalsIgnoreCase("kmart") ? "Kmart" : "Sears");

        return jsonInventoryRequest;
    }
}
