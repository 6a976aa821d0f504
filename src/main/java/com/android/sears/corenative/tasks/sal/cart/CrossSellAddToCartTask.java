/*
 * Posts the cross-sell products a user picked to the cart add-item endpoint as one JSON cart item.
 * The constructor fixes the parent product, store, item type, product detail and lease choice.
 * setmSelectedCrossSellProductList must supply the products before the task runs, because
 * getPostParams reads them. serviceAPI builds the body through getPostParams, which fills a
 * CCILCartItem builder from these fields, from shared preferences and from the GPS state, then
 * serializes it with Gson. parse turns the HTTP result into a SALResponseModel that carries the
 * raw code and body.
 */
package com.android.sears.corenative.tasks.sal.cart;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.preference.PreferenceManager;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.pdp.CrossSellProduct;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CrossSellAddToCartTask extends SALApiTask {
    private final Context mContext;
    private final StoreLocationModel mStore;
    private final String mParentProductId;
    private final String itemType;
    private final GenericProductDetail mProductDetail;
    private boolean isLeasingSelected;
    /**
     * Starts empty and is replaced whole by the setter; a null list passed there would fail at
     * size() in getPostParams.
     */
    private List<CrossSellProduct> crossSellProductList = new ArrayList<>();
    private final String TAG = "CrossSellAddToCartTask";

    public CrossSellAddToCartTask(final Context context,
                                  final String mParentProductId,
                                  final StoreLocationModel store,
                                  final String itemType,
                                  final GenericProductDetail productDetail,
                                  boolean isLeasingSelected) {
        this.mContext = context;
        mStore = store;
        this.mParentProductId = mParentProductId;
        this.itemType = itemType;
        mProductDetail = productDetail;
        this.isLeasingSelected = isLeasingSelected;

    }

    public void setmSelectedCrossSellProductList(List<CrossSellProduct> crossSellProductList) {
        this.crossSellProductList = crossSellProductList;
    }

    @Override
    protected String getUrl() {
        return RoutingConstants.getCCILApiIndex() + SALServiceEndpoints.CCIL_ADD_ITEMS_TO_CART + "item/add";
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        // A JSONException from building the body and an IOException from the post are both caught
        // here, so either failure makes this method return null.
        try {
            return RestClient.httpPost(getUrl(),
                    getPostParams(),
                    getRequestHeaders());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            Logger.e(e);
        }
        return null;
    }

    @Override
    protected SALResponseModel parse() {
        SALResponseModel responseModel = new SALResponseModel();
        RestClientResponseModel restClientResponseModel = serviceAPI();
        // A non-200 reply is passed through with its code and body, but a missing response makes
        // parse return null rather than an empty model.
        if (restClientResponseModel == null)
            return null;
        responseModel.setResponseCode(restClientResponseModel.responseCode);
        responseModel.setResponseString(restClientResponseModel.responseString);
        return responseModel;
    }

    //create add to cart item
    private JSONObject getPostParams() throws JSONException {
        CCILCartItem.CartItemBuilder itemBuilder = new CCILCartItem.CartItemBuilder(mContext);
        itemBuilder.setParentProductId(mParentProductId);
        itemBuilder.setLeaseSelected(isLeasingSelected);
        // A store id is attached only when the GPS provider is enabled and the stored
        // geofence-entry flag is true; otherwise no store id is set here.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        String storeId = preferences.getString("store_name", "");
        boolean geoFenceTransient = preferences.getBoolean("GEOFENCE_TRANSITION_ENTER", false);
        LocationManager locationManager = (LocationManager)mContext.getSystemService(Context.LOCATION_SERVICE);
        if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && geoFenceTransient){
            itemBuilder.setStoreID(storeId);
            // When the configured store name matches this literal, ignoring case, the id gets
            // three leading zeros, so a stored 1234 becomes 0001234; an absent preference gives an
            // empty id, or just 000 on this branch.
            if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears")) {
                itemBuilder.setStoreID("000" + storeId);
            } else {
                itemBuilder.setStoreID(storeId);
            }

        }

        CCILCartItem cartItem = null;
        for (int i = 0; i < crossSellProductList.size(); i++) {
            // A product's own distribution center wins; if it is null the parent detail's is used,
            // which requires mProductDetail to be a SofthardProductdetail or the cast throws.
            String distributionCenter = crossSellProductList.get(i).getDistributionCenter() != null ? crossSellProductList.get(i).getDistributionCenter() : ((SofthardProductdetail) mProductDetail).getDistributionCenter();
            itemBuilder.setFulfilmentData(crossSellProductList.get(i).getSelectedFulfillment(), distributionCenter);
            itemBuilder.setQuantity(String.valueOf(crossSellProductList.get(i).getQty()));
            itemBuilder.setProducts(crossSellProductList.get(i).getPrice().getOffer());
            // The same builder is reused for every product, so each pass overwrites fulfilment,
            // quantity and offer; cartItem ends up holding the item built on the last pass, and
            // that is what gets serialized.
            cartItem = itemBuilder.build();
        }
        // Gson turns the item into JSON text, and org.json parses it back into the JSONObject that
        // RestClient.httpPost takes.
        return new JSONObject(new Gson().toJson(cartItem));
    }

}
