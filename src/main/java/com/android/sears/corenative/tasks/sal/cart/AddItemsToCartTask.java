/*
 * Task that adds one product, or a bundle of products, to the cart through a POST to the SAL cart
 * API. parse drives the request: serviceAPI posts the body from getPostParams to the URL from
 * getUrl, and AddItemsToCartParser turns a 201 reply into the cart result and anything else,
 * including no reply, into an error result. getPostParams splits on the item type: bundle items go
 * through createBundleParams, other items through createNonBundleParams, which in turn calls
 * createVariantParams and then createFulFillmentParams. For bundles,
 * setmSelectedBundleGroupProductList must be called before the task runs.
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
import com.android.sears.corenative.Parser.AddItemsToCartParser;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.pdp.BundleGroup;
import com.android.sears.corenative.modals.pdp.BundleGroupProduct;
import com.android.sears.corenative.modals.pdp.CollectionProductDetail;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddItemsToCartTask extends SALApiTask {

	final String TAG="AddItemsToCartTask";
	private final StoreLocationModel mStore;
	private final String mParentProductId;
	private final String mPartNumber;
	private final String mQty;
	private JSONObject variantOptionsVal; 
	private JSONObject fullFillmentData;
	private final JSONObject protectionAgreementVal;
	private final GenericProductDetail mProductDetail;
	private final String itemType;
	
	private String FulfillmentChannel;
	private JSONObject bundleFulfillmentInfo;
	/**
	 * Selected products per bundle group; only products whose isIncluded is true go into the
	 * bundle request. Required for bundle items, since getPostParams iterates it without a null
	 * check.
	 */
	private HashMap<BundleGroup, ArrayList<BundleGroupProduct>> mSelectedBundleGroupProductList;

	/**
	 * Held weakly; serviceAPI sends nothing once the Context is gone.
	 */
	private WeakReference<Context>  mContext = null;

	public HashMap<BundleGroup, ArrayList<BundleGroupProduct>> getmSelectedBundleGroupProductList() {
		return mSelectedBundleGroupProductList;
	}

	public void setmSelectedBundleGroupProductList(
			HashMap<BundleGroup, ArrayList<BundleGroupProduct>> mSelectedBundleGroupProductList) {
		this.mSelectedBundleGroupProductList = mSelectedBundleGroupProductList;
	}

    /**
     * productDetail must be non-null because its part number is read here; the request builders
     * later cast it to CollectionProductDetail for bundle types and to SofthardProductdetail
     * otherwise, so the detail type must match itemType.
     */
    public AddItemsToCartTask(Context context, String parentProductId, StoreLocationModel store, String _Qty, String ItemType, GenericProductDetail productDetail,JSONObject fullFillmentData,JSONObject variantOptions, JSONObject protectionAgreement, JSONObject bundleFulfillmentInfo)
	{
		mContext = new WeakReference<Context>(context);
		mStore = store;
		mParentProductId = parentProductId;
		itemType = ItemType;
		mPartNumber = productDetail.getPartNum();
		mQty = _Qty;
		mProductDetail = productDetail;
		this.variantOptionsVal = variantOptions;
		this.fullFillmentData=fullFillmentData;
		this.protectionAgreementVal = protectionAgreement;
		this.bundleFulfillmentInfo = bundleFulfillmentInfo;
	}

	@Override
	protected String getUrl() {
		if(Util.isBundle(itemType)) {
			// urlParams must hold at least one element here, since index 0 supplies the path
			// segment before /bundleitems or /items.
			return RoutingConstants.getApiIndex() + SALServiceEndpoints.ADD_BUNDLE_ITEMS_TO_CART+ urlParams[0] + "/bundleitems?"+"fullCartResponse=true&availableOptionInd=true";
		}else {
			return RoutingConstants.getApiIndex() + SALServiceEndpoints.ADD_ITEMS_TO_CART + urlParams[0] + "/items?"+"fullCartResponse=true&availableOptionInd=true";
		}
	}

	@Override
	protected RestClientResponseModel serviceAPI() {
		// Returning null here sends parse down the error path with a null response.
		if (mContext.get() == null) {
			return null;
		}
		try {
			return RestClient.httpPost(getUrl(), getPostParams(), getRequestHeaders());
		} catch (IOException e) {
			Logger.e(e);
		}
		return null;
	}

	@Override
	protected SALResponseModel parse() {
		AddItemsToCartParser parser = new AddItemsToCartParser();
		RestClientResponseModel response = serviceAPI();
		// Only status 201 counts as success; any other code, or a null response from a dropped
		// Context or an IOException, goes to parseErrorResponse.
		return (response != null && response.responseCode == 201) ? parser
				.parse(18, response)
				: parser.parseErrorResponse(response);
	}

	private JSONObject getPostParams() {
		JSONObject params = new JSONObject();
		try {
			params.put("catalogId", mContext.get().getString(R.string.catalog_id));
			boolean geoFence = false;
			SharedPreferences deliverypref = PreferenceManager
					.getDefaultSharedPreferences(mContext.get());
			String store_no = deliverypref.getString("store_name", "");
			geoFence = deliverypref.getBoolean(
					"GEOFENCE_TRANSITION_ENTER", false);
			LocationManager locManger = (LocationManager) mContext.get()
					.getSystemService(Context.LOCATION_SERVICE);
			boolean isGPSEnabled = locManger
					.isProviderEnabled(LocationManager.GPS_PROVIDER);

			// The physical store number is sent only when GPS is on and the saved
			// GEOFENCE_TRANSITION_ENTER flag is true; when STORE_NAME is Sears in any case a "000"
			// prefix is added, so a saved store "1234" is sent as "0001234".
			if (isGPSEnabled && geoFence) {
				if (AndroidConstants.STORE_NAME
						.equalsIgnoreCase("Sears")) {
					params.put("physicalStoreNumber", "000" + store_no);
				} else {
					params.put("physicalStoreNumber", store_no);
				}
			}
			if (Util.isBundle(itemType)) {
				// Collect the included products of every selected bundle group
				CollectionProductDetail collectionProductDetail =(CollectionProductDetail) mProductDetail;
				HashMap<BundleGroup, ArrayList<BundleGroupProduct>> hash =mSelectedBundleGroupProductList;
				
				ArrayList<BundleGroupProduct> bundleGroupProducts = new ArrayList<BundleGroupProduct>();
				
				Iterator<Map.Entry<BundleGroup, ArrayList<BundleGroupProduct>>> iterator = hash.entrySet().iterator();
				
				while (iterator.hasNext()) {
					Map.Entry<BundleGroup, ArrayList<BundleGroupProduct>> entry = iterator.next();
					ArrayList<BundleGroupProduct> groupProducts = entry.getValue();
					
					for(BundleGroupProduct product : groupProducts ) {
						// Products from all groups are merged into one flat list; a product whose
						// isIncluded is false is left out of the request.
						if(product.isIncluded()) {
							bundleGroupProducts.add(product);
						}
						// Overwritten for every product, included or not, so it ends up with the
						// last product visited.
						FulfillmentChannel=product.getFulfillmentChannel();
					}
				}
				params = createBundleParams(params, bundleGroupProducts);
				
				// Fill the params
				params.put("bundleProductId", mParentProductId);
				params.put("bundleDescription",collectionProductDetail.getDescriptionName());
				params.put("merchantId", ((CollectionProductDetail)mProductDetail).getSoldBy());
			} else {
				params = createNonBundleParams(params);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return params;
	}
	
	private JSONObject createBundleParams(JSONObject params, ArrayList<BundleGroupProduct> products) {
		try {
			JSONArray productJsonArray = new JSONArray();
			for(BundleGroupProduct product : products ) {
				JSONObject jsonObject = new JSONObject();
				// The fulfillment method is chosen per product from the shared
				// bundleFulfillmentInfo, compared case-insensitively: Pickup copies the store
				// fields, Ship uses each product's own fulfillment channel, and any other value
				// sends DELIVERY. A missing key makes getString throw, which ends the loop and
				// leaves bundleItems out of the body.
				if(bundleFulfillmentInfo.getString("fulfillmentMethod").equalsIgnoreCase("Pickup")){
					jsonObject.put("fulfillmentMethod", bundleFulfillmentInfo.getString("fulfillmentMethod"));
					jsonObject.put("fulfillmentStoreNumber", bundleFulfillmentInfo.getString("fulfillmentStoreNumber"));
					jsonObject.put("pickUpStore", bundleFulfillmentInfo.getString("pickUpStore"));
				} else if(bundleFulfillmentInfo.getString("fulfillmentMethod").equalsIgnoreCase("Ship")){
					jsonObject.put("fulfillmentMethod", product.getFulfillmentChannel());
				} else {
					jsonObject.put("fulfillmentMethod", "DELIVERY");
				}
				jsonObject.put("partNum", product.getItemPartNum());
				jsonObject.put("postalCode", Util.getZipCode(mContext.get()));
				jsonObject.put("quantity", product.getQuantity());
				productJsonArray.put(jsonObject);
			}
			params.put("bundleItems", productJsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return params;
	}

	private JSONObject createNonBundleParams(JSONObject params) {
		try {
			params.put("parentProductId", mParentProductId);
			// Merchant types FBM and FBS are both sent as MARKETPLACE; other values pass through
			// unchanged, and a null type leaves merchantId out because org.json's put removes a
			// key whose value is null.
			String merchType = ((SofthardProductdetail)mProductDetail).getDefaultSeller().getMerchantType();
			if(merchType != null) {
				if(merchType.equalsIgnoreCase("FBM")|| merchType.equalsIgnoreCase("FBS")){
					merchType = "MARKETPLACE";
				}
			}
			params.put("merchantId", merchType);
			params.put("partNum", mPartNumber);
			params.put("postalCode", Util.getZipCode(mContext.get()));
			// mQty must be a decimal integer string such as "2"; anything else makes
			// Integer.valueOf throw NumberFormatException, which is not caught here.
			params.put("quantity", Integer.valueOf(mQty));

			// createVariantParams runs after partNum is set so that a non-null item part number
			// replaces the part number taken in the constructor, and the fulfillment keys are
			// added last.
			params = createVariantParams(params);
			params = createFulFillmentParams(params);

			if(protectionAgreementVal != null){
			JSONArray protectionAgreementJsonArray = new JSONArray();
			protectionAgreementJsonArray.put(protectionAgreementVal);
			params.put("options",protectionAgreementJsonArray);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return params;
	}


	private JSONObject createVariantParams(JSONObject params) {
		try {
			if (mProductDetail.getItemPartNum() != null) {
				params.put("partNum", mProductDetail.getItemPartNum());
			}
			// variantOptions is attached only for soft/hard line products and only when the caller
			// supplied them.
			if (mProductDetail.isSoftHardlineProduct()) {
				if(variantOptionsVal != null)
					params.put("variantOptions",variantOptionsVal );
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return params;
	}

	private JSONObject createFulFillmentParams(JSONObject params) {
		try {
			String fulfillmentMethodValue = null;
			String fulfillmentType = null;
			String unitId = null;
			String storeBrand = "sears";
			// With no fulfillment data both type and method stay null, so the final put removes
			// fulfillmentMethod and the body carries no fulfillment keys.
			if(fullFillmentData != null){
				fulfillmentType=fullFillmentData.getString("fulfillmentType");
				fulfillmentMethodValue=fullFillmentData.getString("ffmType");
				// Only the exact, case-sensitive value Pickup reads unitId and picks the store
				// brand from storeBrand, then parentStoreName, then the app's STORE_NAME, skipping
				// empty strings; a missing unitId or ffmType makes getString throw before any
				// fulfillment key is added.
				if(fulfillmentType.equals("Pickup")==true){
					unitId=fullFillmentData.getString("unitId");
					if(fullFillmentData.optString("storeBrand").length()>0){
						storeBrand = fullFillmentData.getString("storeBrand");
					}else if(fullFillmentData.optString("parentStoreName").length()>0){
						storeBrand=fullFillmentData.getString("parentStoreName");
					}else{
						storeBrand=AndroidConstants.STORE_NAME;
					}

				
		}
		}
			if("Pickup".equals(fulfillmentType)){
			params.put("pickUpStoreType", storeBrand);
			params.put("pickUpStore", unitId);
			}else if("Delivery".equals(fulfillmentType)){
				// Delivery replaces whatever ffmType supplied; for any other type the ffmType
				// value is sent unchanged.
				fulfillmentMethodValue="DELIVERY";
			}
			
			params.put("fulfillmentMethod", fulfillmentMethodValue);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return params;
	}
}
