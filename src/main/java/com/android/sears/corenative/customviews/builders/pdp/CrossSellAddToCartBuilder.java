/*
 * Adds the selected cross-sell products to the cart without showing a view of its own.
 * setAddToCartData stores the part number, item type, store and product, setCrossSellProductList
 * supplies the extra products, and triggerAddToCart shows a progress dialog and runs
 * CrossSellAddToCartTask. The task's result is sorted by HTTP status. On 200 or 201 the JSON body
 * is parsed with Gson, and a success code stores the cart id and count in the default shared
 * preferences, then redirects to the cart. Every failure shows an alert and records a message
 * under the "cart error" preference.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.modals.cart.CcilAtcResponseModel;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.pdp.BundleGroup;
import com.android.sears.corenative.modals.pdp.BundleGroupProduct;
import com.android.sears.corenative.modals.pdp.CrossSellProduct;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.modals.pdp.LeasingOnlinePriceModal;
import com.android.sears.corenative.modals.pdp.ProtectionAgreement_;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.tasks.sal.cart.CrossSellAddToCartTask;
import com.android.sears.corenative.utils.Util;
import com.google.gson.Gson;
import com.dordavia.android.R;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class CrossSellAddToCartBuilder extends BaseAddToCartBuilder {

    /**
     * Starts empty, so the task still gets a list if setCrossSellProductList is never called; the
     * setter replaces it with the caller's list.
     */
    private List<CrossSellProduct> crossSellProductList = new ArrayList<>();
    private HashMap<BundleGroup, ArrayList<BundleGroupProduct>> mSelectedBundleGroupProductList;


    /**
     * Sets only the inherited context; the data fields stay unset until setAddToCartData is
     * called.
     */
    public CrossSellAddToCartBuilder(BaseActivity mBaseActivity) {

        context = mBaseActivity;
    }

    public void setCrossSellProductList(List<CrossSellProduct> mCrossSellProductList) {
        this.crossSellProductList = mCrossSellProductList;
    }

    /**
     * Returns null because this builder adds no view of its own and only performs the add-to-cart
     * call.
     */
    @Override
    public View getAddToCartView() {
        return null;
    }

    @Override
    public void setAddToCartData(String partNumber, String itemType, StoreLocationModel store, GenericProductDetail productDetail, MessageViewBuilder messageViewBuilder) {
        this.partNumber = partNumber;
        this.itemType = itemType;
        this.store = store;
        this.productDetail = productDetail;
    }

    @Override
    public void handlePAUIContainerVisibility(ProtectionAgreement_ protectionAgreement) {

    }

    @Override
    public void handlePAUIContainerVisibilityForInStorePrice(LeasingOnlinePriceModal instorePrice, ProtectionAgreement_ protectionAgreement) {

    }

    @Override
    public void triggerAddToCart() {
        // Call setAddToCartData first, since its item type, part number and store are passed to
        // the task. Every result path closes this dialog through dismissProgressDialog, directly
        // or inside showAlertMessage.
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(context.getString(R.string.adding_into_cart));
        mProgressDialog.show();
        fireAddToItemsCartsAPI(itemType, partNumber, store);
    }

    @Override
    public void enableAddToCartButton(boolean isAddToCartEnabled) {

    }

    @Override
    public void showQuantityIncrementor(Boolean isCallCCIL) {

    }

    @Override
    public void updatePAPrice(int partPACount) {

    }

    private void fireAddToItemsCartsAPI(final String itemType, String partNumber, StoreLocationModel store) {
        CrossSellAddToCartTask cartTask = new CrossSellAddToCartTask(context, partNumber, store, itemType, productDetail, false) {
            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);

                // A null result puts the generic message both in the alert and in the saved "cart
                // error" preference.
                if (salResponseModel == null) {
                    showAlertMessage(CrossSellAddToCartBuilder.this.context.getString(R.string.add_to_cart_error_msg), OTHER_TYPE_MSG);
                    Util.setStringSharedPreference(CrossSellAddToCartBuilder.this.context, "cart error", CrossSellAddToCartBuilder.this.context.getString(R.string.add_to_cart_error_msg));
                } else if (salResponseModel.getResponseCode() == HttpURLConnection.HTTP_OK || salResponseModel.getResponseCode() == HttpURLConnection.HTTP_CREATED) {
                    dismissProgressDialog();
                    handleAtcResponse(salResponseModel, itemType);

                } else if (salResponseModel.getResponseCode() == HttpURLConnection.HTTP_CONFLICT) {
                    dismissProgressDialog();
                    // A 409 whose error code matches the resource string gets the specific
                    // conflict message. Any other 409, or one without an error code (the task
                    // sets none), is reported as out of stock.
                    if (CrossSellAddToCartBuilder.this.context.getString(R.string.khd_ddc_conflict).equalsIgnoreCase(salResponseModel.getErrorCode())) {
                        showAlertMessage(CrossSellAddToCartBuilder.this.context.getString(R.string.khd_ddc_conflict_error_msg), OTHER_TYPE_MSG);
                    } else {
                        showAlertMessage(CrossSellAddToCartBuilder.this.context.getString(R.string.out_of_stock_error_msg), OTHER_TYPE_MSG);
                    }
                } else {
                    // Any other status shows the generic message but saves the server's own error
                    // message to the preference.
                    dismissProgressDialog();
                    showAlertMessage(CrossSellAddToCartBuilder.this.context.getString(R.string.add_to_cart_error_msg), OTHER_TYPE_MSG);
                    Util.setStringSharedPreference(CrossSellAddToCartBuilder.this.context, "cart error", salResponseModel.getErrorMessage());
                }

            }

            private void handleAtcResponse(SALResponseModel salResponseModel, String itemType) {
                Gson gson = new Gson();
                CcilAtcResponseModel ccilAtcResponseModel = gson.fromJson(salResponseModel.getResponseString(), CcilAtcResponseModel.class);
                // Only the body code "0000" counts as success. The cart total is stored as a
                // string, and apply writes the preferences in the background.
                if (ccilAtcResponseModel != null && ccilAtcResponseModel.getResponse() != null && "0000".equals(ccilAtcResponseModel.getResponse().getResponseCode())) {
                    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(CrossSellAddToCartBuilder.this.context);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("cartid", ccilAtcResponseModel.getResponse().getCartId());
                    editor.putString("cartCount", ccilAtcResponseModel.getResponse().getCartTotal() + "");
                    editor.apply();
                    handleSuccess(salResponseModel, itemType);

                } else {
                    String errorMsg;
                    // A missing body, a missing response, or an error code not found in
                    // CCIL_ERROR_MAP falls back to the fixed text; otherwise the mapped message is
                    // both shown and saved.
                    if (ccilAtcResponseModel == null || ccilAtcResponseModel.getResponse() == null || !AndroidConstants.CCIL_ERROR_MAP.containsKey(ccilAtcResponseModel.getResponse().getErrorCode())) {
                        errorMsg = "Something’s gone wrong on our end. Please try again";
                    } else {
                        errorMsg = AndroidConstants.CCIL_ERROR_MAP.get(ccilAtcResponseModel.getResponse().getErrorCode());
                    }
                    showAlertMessage(errorMsg, OTHER_TYPE_MSG);
                    Util.setStringSharedPreference(CrossSellAddToCartBuilder.this.context, "cart error", errorMsg);
                }
            }

            private void handleSuccess(SALResponseModel salResponseModel, String itemType) {
                showSuccess(false);
            }
        };

        // The selected products must be handed to the task before execute runs it.
        cartTask.setmSelectedCrossSellProductList(crossSellProductList);

        cartTask.execute(new String[0]);
    }


    /**
     * Collects fulfilment, price and seller details and opens the cart through redirectToWLCC. The
     * casts below require productDetail to be a SofthardProductdetail; any exception, including a
     * failed cast, is caught and printed, and then no redirect happens.
     */
    private void showSuccess(boolean isLeaseSelected) {

        try {

            String fullfillmentType = "";

            // The fulfilment type stays empty unless the callback's selected fulfilment JSON has
            // the key.
            JSONObject fullFilmentJson = addToCartCallback.getSelectedFullfilment();
            if (fullFilmentJson.has("fulfillmentType"))
                fullfillmentType = fullFilmentJson.getString("fulfillmentType");
            String salePrice = "";
            String soldby = null;
            // With a price object, the final display price wins, then the regular display price,
            // else the price stays empty; without a price object, the sale price is used, then the
            // regular price.
            if (productDetail.getPrice() != null) {
                if (!TextUtils.isEmpty(productDetail.getPrice().getFinalPriceDisplay()))
                    salePrice = productDetail.getPrice().getFinalPriceDisplay();
                else if (!TextUtils.isEmpty(productDetail.getPrice().getRegularPriceDisplay()))
                    salePrice = productDetail.getPrice().getRegularPriceDisplay();
            } else if (!TextUtils.isEmpty(productDetail.getSalePrice())) {
                salePrice = productDetail.getSalePrice();
            } else if (!TextUtils.isEmpty(productDetail.getRegularPrice())) {
                salePrice = productDetail.getRegularPrice();
            }
            if (productDetail instanceof SofthardProductdetail)
                soldby = ((SofthardProductdetail) productDetail).getDefaultSeller().getAggregatorId();

            // When the aggregator id matches the tested value, ignoring case, the seller name gets
            // a suffix; otherwise the plain seller name is used, even when there is no aggregator
            // id.
            if (soldby != null && soldby.equalsIgnoreCase("ebay"))
                soldby = ((SofthardProductdetail) productDetail).getDefaultSeller().getSoldBy() + "-eBay";
            else soldby = ((SofthardProductdetail) productDetail).getDefaultSeller().getSoldBy();


            WLCC_VIEW_OPTION viewOption = WLCC_VIEW_OPTION.CART;
            // The count comes from the shared CrossSellViewBuilder instance, not from this
            // builder.
            String soldCount = String.valueOf(CrossSellViewBuilder.getInstance().getmCount());

            // The offer is passed only when a price object exists; otherwise null is sent.
            redirectToWLCC(context, viewOption, salePrice, soldCount,
                    fullfillmentType, ((SofthardProductdetail) productDetail).getIdentity().getSSin(), null, isLeaseSelected, soldby, productDetail.getPrice() != null ? productDetail.getPrice().getOffer() : null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Closes the progress dialog before showing the alert, so no error path leaves the dialog
     * open.
     */
    private void showAlertMessage(String errorMessage, int option) {
        dismissProgressDialog();
        PdpViewBuilder.showAlertMessage(context, errorMessage, option, 0);
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

}
