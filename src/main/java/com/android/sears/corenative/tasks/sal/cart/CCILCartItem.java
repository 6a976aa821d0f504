/*
 * Models the add-to-cart request body that Gson serializes, plus the builder that fills it.
 * CartItemBuilder collects values through its setters and finishes in one of two ways. build adds
 * one product, either a bundle parent with related items or a single offer with fulfillment
 * details, and then an optional child item. buildChildItem adds only the child item. Each builder
 * wraps a single CCILCartItem, and Gson's default settings leave out null fields, so values never
 * set do not appear in the body.
 */
package com.android.sears.corenative.tasks.sal.cart;

import android.content.Context;
import android.text.TextUtils;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.modals.pdp.BundleGroupProduct;
import com.android.sears.corenative.utils.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CCILCartItem {
	private final AddCartRequest addCartRequest = new AddCartRequest();
	private AutoSchedulerDetails autoSchedulerDetails;

	private CCILCartItem() {
	}

	private class AutoSchedulerDetails{
		
		}

	public class AddCartRequest{
		/**
		 * Copied from AndroidConstants.STORE_NAME when the request object is created and sent with
		 * every request.
		 */
		final String clientId= AndroidConstants.STORE_NAME;
		String physicalStoreNumber, referrer;
		private final List<CartProduct> products= new ArrayList<>();

		AddCartRequest() {
		}

		public void addProducts(List<CartProduct> productList) {
			products.addAll(productList);
		}
	}
	static class CartItemBuilder {
		private final CCILCartItem cartItem;
		private String mQuantity, mFulfillmentChannel;
		private JSONObject mFullfilmentData;
		private JSONObject mBundleFullfilmentInfo;
		private String mPartNumber;
		private String mParentProductId;
		private ArrayList<BundleGroupProduct> mCoreItems;
		private String distributionCenter;
		private String storeID;
		private JSONObject childItem;
		private boolean isLeaseSelected;

		final Context mContext;

		public CartItemBuilder(Context context) {
			cartItem = new CCILCartItem();
			mContext = context;
		}
		
		public void setQuantity(String quantity) {
			mQuantity = quantity;
		}
		
		public void setFulfilmentData(JSONObject fullfilmentData, String distributionCenter) {
			mFullfilmentData= fullfilmentData;
			this.distributionCenter = distributionCenter;
		}

		public void setParentProductId(String prdId) {
			mParentProductId = prdId;
		}

		public void setBundleFulfillment(JSONObject bundleFulfillmentInfo) {
			mBundleFullfilmentInfo = bundleFulfillmentInfo;
		}

		public void setfulfillmentChannel(String fulfillmentChannel) {

			this.mFulfillmentChannel = fulfillmentChannel;
		}
		
		public CartItemBuilder setProducts(String partNumber) {
			mPartNumber= partNumber;
			return this;
		}

		public CartItemBuilder setBundleProducts(ArrayList<BundleGroupProduct> coreItems) {
			// Choosing bundle products marks the referrer "bundle"; addChildItem overwrites it
			// with "POP" whenever a child item is set.
			cartItem.addCartRequest.referrer = "bundle";
			mCoreItems = coreItems;
			return this;
		}

		public CCILCartItem build() {
			cartItem.addCartRequest.physicalStoreNumber = storeID;
			// mCoreItems decides the shape of the request. When it is set, one bundle CartProduct
			// is added. Otherwise a single product is built from the quantity, part number, lease
			// flag, zip code and fulfillment data.
			if (mCoreItems != null) {
				cartItem.addCartRequest.addProducts(Collections.singletonList(createBundleParams(this.mCoreItems)));
			} else {
				CartProduct products = new CartProduct();
				products.quantity = mQuantity;
				products.offerId = mPartNumber;
				
				
				products.isLeaseSelected = isLeaseSelected;
				
				products.zipCode = Util.getZipCode(mContext);
				
				createFulFillmentParams(products);
				
				cartItem.addCartRequest.addProducts(Collections.singletonList(products));
			}
			// The child item is applied after the main product, so it attaches to products.get(0),
			// the product just added.
			if(null != childItem){
				addChildItem();
			}
			return cartItem;
		}
		
		private void addChildItem(){
			cartItem.addCartRequest.referrer = "POP";
			BundleRelatedItem item= new BundleRelatedItem();
			
			try{
				item.offerId=  this.childItem.getString("partNum");
				item.optionType=this.childItem.getString("type");
				item.productDescription =this.childItem.getString("name");
				item.productPrice = this.childItem.getString("price");
				item.productDisplay = "radio";
				item.mainItemSSIN = mPartNumber;
				item.sectionIndex = "0";
				// Under buildChildItem no product exists yet, so a bare CartProduct carrying only
				// the main part number is created for the child to attach to.
				if(null == cartItem.addCartRequest.products || cartItem.addCartRequest.products.size() == 0){
					CartProduct products = new CartProduct(); 
					products.offerId = mPartNumber;
					cartItem.addCartRequest.addProducts(Collections.singletonList(products));
				}
				// The main product takes the existing cart line id from the option JSON and the
				// CHILD relation, and the option becomes its related item. A missing key throws a
				// JSONException, which is printed and leaves the request partly filled.
				cartItem.addCartRequest.products.get(0).cartItemId= this.childItem.getString("cartItemId");
				cartItem.addCartRequest.products.get(0).relationType="CHILD";
				cartItem.addCartRequest.products.get(0).addBundleRelatedItem(item);
			}catch(JSONException e)  {
				e.printStackTrace();
			}
		}
		
		private CartProduct createBundleParams(ArrayList<BundleGroupProduct> bundlePrdDetail) {
			CartProduct cartProduct = new CartProduct();
			cartProduct.offerId = mParentProductId;
			cartProduct.quantity = mQuantity;
			cartProduct.relationType = "BUNDLE";
			try {
				for (BundleGroupProduct relatedItem : bundlePrdDetail) {
					BundleRelatedItem relatedItems = new BundleRelatedItem();

					relatedItems.productType = "R";//static value

					FullfillmentDetails fullId = new FullfillmentDetails();
					// mBundleFullfilmentInfo must be set before build, because each related item
					// reads its fulfillmentMethod. Pickup sends the method and the store number,
					// Ship sends the channel from setfulfillmentChannel, and any other method
					// sends "DELIVERY".
					if (mBundleFullfilmentInfo.getString("fulfillmentMethod").equalsIgnoreCase("Pickup")) {
						fullId.ffm = mBundleFullfilmentInfo.getString("fulfillmentMethod");
						fullId.selectedStore = mBundleFullfilmentInfo.getString("fulfillmentStoreNumber");
					} else if (mBundleFullfilmentInfo.getString("fulfillmentMethod").equalsIgnoreCase("Ship")) {
						fullId.ffm = mFulfillmentChannel;
					} else {
						fullId.ffm = "DELIVERY";
					}
					relatedItems.setffmDetails(fullId);

					relatedItems.offerId = relatedItem.getItemPartNum();

					relatedItems.zipCode = Util.getZipCode(mContext);
					relatedItems.quantity = relatedItem.getQuantity();
					cartProduct.addBundleRelatedItem(relatedItems);
				}
			}catch(JSONException e) {
				e.printStackTrace();
			}
			return cartProduct;
		}
		
		
		private void createFulFillmentParams(CartProduct products) {
			try {
				String store = "sears";
				String ffm = null;
				String selectedStore = null;
				String fullfillmentTypeData = null;

				// With fulfillment data, ffm starts from ffmType, and delivery replaces it with a
				// non-empty distribution center. Without that data, ffm is set only when the
				// distribution center equals "CHRTY" ignoring case, and otherwise it stays null.
				if (mFullfilmentData != null) {
					fullfillmentTypeData = mFullfilmentData.getString("fulfillmentType");
					ffm = mFullfilmentData.getString("ffmType");
					if (fullfillmentTypeData.equals("Pickup")) {

						selectedStore = mFullfilmentData.getString("unitId");
						// The pickup site is picked in this order: a non-empty storeBrand, then
						// parentStoreName when optString yields one, then STORE_NAME. For example,
						// storeBrand "" with parentStoreName "X" sends "X", and with neither key
						// it sends STORE_NAME.
						if (!TextUtils.isEmpty(mFullfilmentData.optString("storeBrand", null))) {
							store = mFullfilmentData.getString("storeBrand");
						} else if (mFullfilmentData.optString("storeBrand", null) != null && !mFullfilmentData.optString("storeBrand", null).equalsIgnoreCase("")
								|| mFullfilmentData.optString("parentStoreName", null) == null) {
							if (TextUtils.isEmpty(mFullfilmentData.optString("storeBrand", null)) && mFullfilmentData.optString("parentStoreName", null) == null) {
								store = AndroidConstants.STORE_NAME;
							}
						} else {
							store = mFullfilmentData.getString("parentStoreName");
						}

					}
					if ("Delivery".equalsIgnoreCase(fullfillmentTypeData) && !TextUtils.isEmpty(distributionCenter)) {
						ffm = distributionCenter;
					}

				} else {
					if ("CHRTY".equalsIgnoreCase(distributionCenter)) {
						ffm = distributionCenter;

					}
				}
				FullfillmentDetails fullId = new FullfillmentDetails();
				fullId.ffmIndicator = fullfillmentTypeData;
				// site and selectedStore are filled only for Pickup, so for other types they stay
				// null and are left out of the JSON.
				if (fullfillmentTypeData != null && fullfillmentTypeData.equals("Pickup")) {
					fullId.site = store;
					fullId.selectedStore = selectedStore;
				}
				fullId.ffm = ffm;
				products.setFfmDetails(fullId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		
		
		public void setChildItem(JSONObject optionDetails){
			this.childItem= optionDetails;
		}
		
		public CCILCartItem buildChildItem() {
			if(null != childItem){
				addChildItem();
			}
			return cartItem;
		}

		public boolean isLeaseSelected() {
			return isLeaseSelected;
		}

		public void setLeaseSelected(boolean leaseSelected) {
			isLeaseSelected = leaseSelected;
		}

		public String getStoreID() {
			return storeID;
		}

		public void setStoreID(String storeID) {
			this.storeID = storeID;
		}
	}

	static class CartProduct {
		List<BundleRelatedItem> relatedItems;
		String offerId, quantity, relationType, cartItemId, zipCode, storeID;
		FullfillmentDetails ffmDetails;
		public CartProduct() {
		}

		public void setFfmDetails( FullfillmentDetails fullId) {
			this.ffmDetails = fullId;
		}

		boolean isLeaseSelected;

		public void addBundleRelatedItem(BundleRelatedItem bundleItems) {
			// The list is created on first add, so a product with no related items keeps it null
			// and Gson omits relatedItems.
			if (relatedItems == null) {
				relatedItems = new ArrayList<>();
			}
			relatedItems.add(bundleItems);
		}
	}

	static class FullfillmentDetails {
		String ffmIndicator, ffm, selectedStore, site;
	}

	static class BundleRelatedItem {
		String offerId, productType, quantity, zipCode,storeID;
		public String optionType, productDescription, productPrice, productDisplay, mainItemSSIN, sectionIndex;
		FullfillmentDetails ffmDetails;
		void setffmDetails(FullfillmentDetails fullId) {
			this.ffmDetails = fullId;
		}
	}

}
