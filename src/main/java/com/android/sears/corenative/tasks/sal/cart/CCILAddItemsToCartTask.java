/*
 * Builds and posts the add-to-cart request for either a single product or a bundle. The
 * constructor captures product, quantity, fulfillment and lease choices. For bundle item types,
 * setmSelectedBundleGroupProductList has to be called before the request is built, because
 * getPostParams iterates that map. getPostParams reads the saved store and geofence flag from the
 * default SharedPreferences and checks GPS. It then fills a CCILCartItem.CartItemBuilder along the
 * bundle or single-product path and serializes the built item with Gson, which serviceAPI posts.
 * parse copies the code and body into an AddItemsToCartModel and reports failures to Crashlytics.
 */
package com.android.sears.corenative.tasks.sal.cart;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.cart.AddItemsToCartModel;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.pdp.BundleGroup;
import com.android.sears.corenative.modals.pdp.BundleGroupProduct;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CCILAddItemsToCartTask extends SALApiTask {

    private final Context mContext;
	private final StoreLocationModel mStore;
	private final String mParentProductId;
    private final String mQty;
	private final String itemType;
    private final GenericProductDetail mProductDetail;
	private JSONObject fullFillmentData, bundleFulfillmentInfo;
    private final JSONObject protectionAgreementVal;
    /**
     * Maps each bundle group to its candidate products. It is set only through
     * setmSelectedBundleGroupProductList, and the bundle branch of getPostParams reads it, so it
     * must be set before a bundle request is built.
     */
    private HashMap<BundleGroup, ArrayList<BundleGroupProduct>> mSelectedBundleGroupProductList;
    final String TAG = "AddItemsToCartTask";
	private boolean isLeasingSelected;

    public CCILAddItemsToCartTask(Context context, String parentProdId, StoreLocationModel storeModel, String qty,
								  String itemType, GenericProductDetail detailProduct, JSONObject fullfillmentdata,
								  JSONObject variantOptionsVal, JSONObject protectionAgreementVal, JSONObject bundleFulfillmentInfo,
								  boolean isLeasingSelected) {
        super();
        mContext = context;
        mStore = storeModel;
        mParentProductId = parentProdId;
        this.itemType = itemType;
        this.mQty = qty;
        mProductDetail = detailProduct;
        fullFillmentData =  fullfillmentdata;
        this.protectionAgreementVal = protectionAgreementVal;
        this.bundleFulfillmentInfo = bundleFulfillmentInfo;
        this.isLeasingSelected = isLeasingSelected;
    }

    public void setmSelectedBundleGroupProductList(HashMap<BundleGroup, ArrayList<BundleGroupProduct>> mSelectedBundleGroupProductList) {
        this.mSelectedBundleGroupProductList = mSelectedBundleGroupProductList;
    }

    @Override
    protected String getUrl() {
        Log.d("AddItemsToCartTask", "Prod Issue: get url of ATC API step 7 ");
        return RoutingConstants.getCCILApiIndex() + SALServiceEndpoints.CCIL_ADD_ITEMS_TO_CART + "item/add";
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            Log.d("AddItemsToCartTask", "Prod Issue: in service ATC API step 6 ");
            // A JSONException from building the body and an IOException from the request are both
            // recorded in Crashlytics, then fall through to return null.
            return RestClient.httpPost(getUrl(), getPostParams(), getRequestHeaders());
        } catch (JSONException e) {
            e.printStackTrace();
			FirebaseCrashlytics.getInstance().recordException(e);

        } catch (IOException e) {
            Logger.e(e);
			FirebaseCrashlytics.getInstance().recordException(e);
        }
        return null;
    }

    @Override
    protected SALResponseModel parse() {
        SALResponseModel salResponseModel = new AddItemsToCartModel();
        Log.d("AddItemsToCartTask", "Prod Issue: in parse model ATC API step 5 ");
        RestClientResponseModel restClientResponseModel = serviceAPI();
        // A null response is reported to Crashlytics as a created exception so failed add-to-cart
        // calls are recorded, and parse returns null.
        if (restClientResponseModel == null) {
			FirebaseCrashlytics.getInstance().recordException(new Exception("ATC response model empty "));
			return null;
		}
        salResponseModel.setResponseCode(restClientResponseModel.responseCode);
        salResponseModel.setResponseString(restClientResponseModel.responseString);
        return salResponseModel;
    }

    private JSONObject getPostParams() throws JSONException {
        CCILCartItem.CartItemBuilder builder = new CCILCartItem.CartItemBuilder(mContext);
        builder.setParentProductId(mParentProductId);
        builder.setQuantity(mQty);
		builder.setLeaseSelected(isLeasingSelected);
		SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		// With nothing saved, the store number falls back to an empty string and the geofence flag
		// to false, and a false flag keeps the store out of the request.
		String storeNumber = sharedpreferences.getString("store_name", "");
		boolean storefence = sharedpreferences.getBoolean("GEOFENCE_TRANSITION_ENTER", false);
		LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		boolean enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		// The store is only sent when GPS is on and the user is inside the store geofence
		if (enabled && storefence) {
			builder.setStoreID(storeNumber);
			// The last setStoreID call decides the value. When STORE_NAME matches this literal
			// ignoring case, the number gets a "000" prefix, so a saved "1234" is sent as
			// "0001234"; otherwise it is sent as saved.
			if (AndroidConstants.STORE_NAME.equalsIgnoreCase ("Sears")) {
				builder.setStoreID("000"+storeNumber);
			}else{
				builder.setStoreID(storeNumber);
			}
		}

        // Bundles collect only products flagged as included. The fulfillment channel is set for
        // every product visited, whether included or not, so the builder keeps the channel of the
        // last product in the map's iteration order.
        if (Util.isBundle(itemType)) {
			HashMap<BundleGroup, ArrayList<BundleGroupProduct>> mSelectedBundleGroupProductList = this.mSelectedBundleGroupProductList;
			ArrayList<BundleGroupProduct> selectedBGProductList = new ArrayList<>();
			for (Map.Entry<BundleGroup, ArrayList<BundleGroupProduct>> selectedBG : mSelectedBundleGroupProductList.entrySet()) {
				for (BundleGroupProduct product : selectedBG.getValue()) {
					if (product.isIncluded()) {
						selectedBGProductList.add(product);
					}
					builder.setfulfillmentChannel(product.getFulfillmentChannel());
				}
			}
			builder.setBundleFulfillment(bundleFulfillmentInfo);
			builder.setBundleProducts(selectedBGProductList);
		} else {
			// The non-bundle path needs mProductDetail to be a SofthardProductdetail, because the
			// distribution center comes from that subtype; the cast throws for any other
			// GenericProductDetail.
			SofthardProductdetail prdDetail = (SofthardProductdetail) mProductDetail;
			String distributionCenter = prdDetail.getDistributionCenter();
			builder.setFulfilmentData(fullFillmentData, distributionCenter);
			// The item part number is preferred as the offer id, and the general part number is
			// used only when it is null.
			if (mProductDetail.getItemPartNum() != null) {
				builder.setProducts(mProductDetail.getItemPartNum());
			} else {
				builder.setProducts(mProductDetail.getPartNum());
			}
		}

        CCILCartItem cartItem = builder.build();
        Log.d("AddItemsToCartTask", "Prod Issue:  param ATC API step 8 ");
        Gson gson = new Gson();
        return new JSONObject(gson.toJson(cartItem));
    }


}
