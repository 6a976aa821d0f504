/*
 * Builds and drives the add-to-cart widget on a product detail page: it inflates the layout, wires
 * the quantity buttons, text field and add button, checks the chosen fulfillment, then sends the
 * add-to-cart request on an async task. On a successful response it may first send a
 * protection-agreement child request, then either opens a mini-cart dialog or calls redirectToWLCC
 * and logs a Branch add-to-cart event. The constructor must run first, and setAddToCartData must
 * run before triggerAddToCart, because it fills the part number, product, store and quantity field
 * that the request reads. State is shared through inherited fields (partNumber, productDetail,
 * addToCartCallback, mProgressDialog, paPrice, prdSalePrice) and through statics here and on
 * ProductDetailFragment that remember the last part number and quantity. The protection-agreement
 * handlers set both prices and then call updatePAPrice, which redraws the totals and records the
 * quantity that the Branch event later reads.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.bundle_controller.PDPBundlePricingController;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.pdp.CCILMiniCartDialogFragment;
import com.android.sears.corenative.modals.cart.AddItemsToCartModel;
import com.android.sears.corenative.modals.cart.CcilAtcResponseModel;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.pdp.BundleGroup;
import com.android.sears.corenative.modals.pdp.BundleGroupProduct;
import com.android.sears.corenative.modals.pdp.CollectionProductDetail;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.modals.pdp.LeasingOnlinePriceModal;
import com.android.sears.corenative.modals.pdp.ProtectionAgreement_;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.storeFinder.Store;
import com.android.sears.corenative.tasks.sal.cart.CCILAddChildItemsToCart;
import com.android.sears.corenative.tasks.sal.cart.CCILAddItemsToCartTask;
import com.android.sears.corenative.utils.CertonaUtil;
import com.android.sears.corenative.utils.Util;
import com.google.gson.Gson;
import com.dordavia.android.R;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.branch.referral.util.BranchContentSchema;
import io.branch.referral.util.BranchEvent;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.CurrencyType;

import java.net.HttpURLConnection;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields such as context, addToCartView, quantityLayout, quantityEdt, addToCartCallback,
 * mProgressDialog, paPrice and prdSalePrice are assigned through this without a local declaration,
 * so they are inherited from BaseAddToCartBuilder.
 */
public class CCILAddToCartBuilder extends BaseAddToCartBuilder{

    /**
     * Holds the mini-cart dialog created by the latest successful add; each success that takes the
     * mini-cart path replaces it.
     */
    private DialogFragment miniCartDialog;
    /**
     * Static handle that every constructor call overwrites, so it refers to the most recently
     * built instance and stays null until one is built.
     */
    public static CCILAddToCartBuilder ccilAddToCartBuilder;
    /**
     * Static and shared by all instances; updatePAPrice writes it and recordBranchEvent reads it
     * for the event quantity and revenue. It keeps its value across products and starts at 1.
     */
    public static int quantityCount = 1;

    public CCILAddToCartBuilder(BaseActivity context){
        this.context = context;
        ccilAddToCartBuilder = this;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent means the layout's root gets no parent-specific layout
        // params until the caller adds the view to a container.
        addToCartView = inflater.inflate(R.layout.pdp_prd_add_to_cart, null);
        // Looked up here rather than in setAddToCartData so that showQuantityIncrementor works
        // before data is set.
        quantityLayout = addToCartView.findViewById(R.id.quantity_inc_dec);
    }

    /**
     * Returns whichever instance was constructed last, or null if none has been.
     */
    public static CCILAddToCartBuilder getCcilAddToCartBuilder() {
        return ccilAddToCartBuilder;
    }

    @Override
    public void showQuantityIncrementor(Boolean showQuantityIncrementor){
        // The Boolean parameter is unboxed here, so callers must pass a non-null value.
        if(showQuantityIncrementor){
            quantityLayout.setVisibility(View.VISIBLE);
        }else{
            quantityLayout.setVisibility(View.GONE);
            // Converts 40dp to pixels for the current screen; for example, at a density of 2.0
            // this gives 80.0, which Math.round turns into 80px.
            float addToCartHeight = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
            LinearLayout addToCartBtn = addToCartView.findViewById(R.id.addToCartBtn);
            // When the quantity controls are hidden, the add button takes the full width at a
            // fixed 40dp height. Showing the controls again does not restore the button's earlier
            // layout params.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(addToCartHeight));
            addToCartBtn.setLayoutParams(params);
        }
    }

    @Override
    public View getAddToCartView(){
        return addToCartView;
    }

    @Override
    public void setAddToCartData(final String partnum, final String itemType, final StoreLocationModel store, final GenericProductDetail productDetail, MessageViewBuilder messageViewBuilder){
        // These fields are read later by triggerAddToCart, fireAddToItemsCartsAPI and showSuccess,
        // so this method must run before any add-to-cart attempt.
        this.partNumber = partnum;
        this.itemType = itemType;
        this.store = store;
        this.productDetail = productDetail;
        LinearLayout addToCartBtn = addToCartView.findViewById(R.id.addToCartBtn);
        quantityEdt = addToCartView.findViewById(R.id.quantity);
        Button btnAdd = addToCartView.findViewById(R.id.btn_increase);
        Button btnDec = addToCartView.findViewById(R.id.btn_decrease);
        TextView addToCartText = addToCartView.findViewById(R.id.tv_add_to_cart);
        MenuIconTextView cartFontIcon = addToCartView.findViewById(R.id.cart_font_icon);

        // The pre-order check reads the productDetail of the PdpViewBuilder singleton, not the
        // productDetail passed in, and is skipped when no singleton exists or its pre-sell flag is
        // null.
        PdpViewBuilder pdpViewBuilder = PdpViewBuilder.getInstance();

        if(pdpViewBuilder != null && pdpViewBuilder.productDetail.getPreSellInd() != null && pdpViewBuilder.productDetail.getPreSellInd()) {
            cartFontIcon.setVisibility(View.GONE);
            addToCartText.setText(context.getText(R.string.preorder_item));
        }

        // The quantity is reset to 1 on each call. On a first call the text watcher below is not
        // yet attached, so this value is not reported to the callback.
        quantityEdt.setText("1");

        // Restores the remembered quantity across rebuilds. Example: quantity 3 was chosen for
        // part A and the view is rebuilt for A, so the field shows 3. If it is rebuilt for part B
        // instead, the field stays at 1 and B becomes the remembered part.
        if (ProductDetailFragment.prevSelectedPartNumber.isEmpty())
            ProductDetailFragment.prevSelectedPartNumber = partnum;

        if (ProductDetailFragment.prevSelectedQnt > 1 && ProductDetailFragment.prevSelectedPartNumber.equalsIgnoreCase(partnum)) {

            quantityEdt.setText("" +ProductDetailFragment.prevSelectedQnt);
        }

        else
        {
            ProductDetailFragment.prevSelectedPartNumber = partnum;

        }
        // Each press adds one with no upper bound, for example "5" becomes "6". The new text goes
        // through the text watcher, which informs the callback.
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.getId() == R.id.btn_increase){
                    // An empty field counts as zero; other text must parse as an int, or parseInt throws.
                    int qty = TextUtils.isEmpty(quantityEdt.getText()) ? 0 : Integer.parseInt(quantityEdt.getText().toString());
                    qty += 1;
                    quantityEdt.setText(String.valueOf(qty));
                }
            }
        });

        // The quantity never drops below 1. An empty field is treated as 1, so pressing does
        // nothing. "2" becomes "1", and "1" stays unchanged.
        btnDec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.getId() == R.id.btn_decrease){
                    int qty = TextUtils.isEmpty(quantityEdt.getText()) ? 1 : Integer.parseInt(quantityEdt.getText().toString());
                    if (qty > 1) {
                        qty -= 1;
                        quantityEdt.setText(String.valueOf(qty));
                    }
                }
            }
        });

        // Only afterTextChanged does any work; the other two hooks are required by TextWatcher and
        // left empty.
        quantityEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field reports nothing, so the stored quantity keeps its previous
                // value while the field is empty. An add-to-cart started then passes an empty
                // quantity string to the task.
                if(addToCartCallback != null && s.length() > 0) {

                    // Every non-empty edit is stored for restoring later and forwarded to the callback, but
                    // only when a callback is set. The text must parse as an int.
                    ProductDetailFragment.prevSelectedQnt= Integer.parseInt(s.toString());
                    addToCartCallback.onQuantityChange(Integer.parseInt(s.toString()));
                }

            }
        });

        // Pressing the add button runs the same path as a programmatic triggerAddToCart call.
        addToCartBtn.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Log.d("baseAddToCartBuilder", "Prod Issue: ATC clicked step 1");
                triggerAddToCart();
            }
        });

        // Hides the protection-agreement section and zeroes both prices. recordBranchEvent then
        // falls back to the product's final price until handlePAUIContainerVisibility sets them
        // again.
        if (addToCartBtn != null) {
            addToCartView.findViewById(R.id.paUIContainer).setVisibility(View.GONE);
            addToCartView.findViewById(R.id.conditionsApplyPA).setVisibility(View.GONE);
            paPrice = prdSalePrice = 0;
        }
    }

    /**
     * Closes the progress dialog before alerting, so every validation early-return also ends the
     * spinner started by triggerAddToCart.
     */
    private void showAlertMessage(String msg,int messageType)
    {
        dismissProgressDialog();
        PdpViewBuilder.showAlertMessage(context,msg,messageType, 0);
    }

    // Validates the selected fulfillment and sends the add-to-cart request
    private void fireAddToItemsCartsAPI(final String type, final String partnum, final StoreLocationModel storeToPickUp){

        Log.d("baseAddToCartBuilder", "Prod Issue: in add to cart fire API step 3");

        // bundleObj starts as an empty object and is passed to the task even for non-bundle items.
        // It only gains keys on the bundle path.
        JSONObject selFulfillmentObj = null, softHardLineVariantOptionalParams = null, protectionAgreementObjParams = null, bundleObj = new JSONObject();
        boolean isLeasingSelected = false;
        ArrayList<Store> bundleStoreToPickUp = new ArrayList<>();
        ArrayList<JSONObject> dlvBundleObjects = new ArrayList<>();
        ArrayList<JSONObject> shipBundleObjects = new ArrayList<>();
        // Variant and protection-agreement params are collected only for soft/hardline products
        // that have a callback. Otherwise they stay null, and a null agreement makes handleSuccess
        // skip the child request.
        if(addToCartCallback != null && productDetail.isSoftHardlineProduct()){
            softHardLineVariantOptionalParams = addToCartCallback.getSoftHardLineVariantOptionalParams();
            protectionAgreementObjParams = addToCartCallback.getProtectionAgreementObjParams();
        }

        // With no callback, none of the checks below run, and the request is sent with a null
        // selected fulfillment.
        if(addToCartCallback != null){
            isLeasingSelected = addToCartCallback.isLeasingSelected();
            selFulfillmentObj = addToCartCallback.getSelectedFullfilment();
            // Only the first non-empty bundle list is taken, in the order store pickup, then
            // delivery, then ship. The other two stay as empty lists.
            if(addToCartCallback.getBundleSelectedFullfillment()!=null && addToCartCallback.getBundleSelectedFullfillment().size()>0 && !addToCartCallback.getBundleSelectedFullfillment().isEmpty()){
                bundleStoreToPickUp = addToCartCallback.getBundleSelectedFullfillment();
            }else if(addToCartCallback.getDlvBundleSelectedFulfillment()!=null && addToCartCallback.getDlvBundleSelectedFulfillment().size()>0 && !addToCartCallback.getDlvBundleSelectedFulfillment().isEmpty()){
                dlvBundleObjects = addToCartCallback.getDlvBundleSelectedFulfillment();
            }else if(addToCartCallback.getShipBundleSelectedFulfillment()!=null && addToCartCallback.getShipBundleSelectedFulfillment().size()>0 && !addToCartCallback.getShipBundleSelectedFulfillment().isEmpty()){
                shipBundleObjects = addToCartCallback.getShipBundleSelectedFulfillment();
            }

            try {
                if(Util.isBundle(type)){
                    // Only the first entry of the chosen list is read. For a pickup list of two
                    // stores, the first store's fulfillment type, unit id and name are used.
                    if(bundleStoreToPickUp != null && bundleStoreToPickUp.size() > 0) {
                        bundleObj.put("fulfillmentmode", bundleStoreToPickUp.get(0).getFfmType());
                        bundleObj.put("fulfillmentStoreNumber", bundleStoreToPickUp.get(0).getUnitId());
                        bundleObj.put("pickUpStore", bundleStoreToPickUp.get(0).getStoreName());
                    }
                    else if(dlvBundleObjects != null && dlvBundleObjects.size() > 0){
                        if(dlvBundleObjects.get(0).has("ffmType")) {
                            bundleObj.put("fulfillmentmode", dlvBundleObjects.get(0).getString("ffmType"));
                        }
                        bundleObj.put("fulfillmentMethod", "DELIVERY");
                    }
                    else if(shipBundleObjects != null && shipBundleObjects.size() > 0){
                        if(shipBundleObjects.get(0).has("ffmType")) {
                            bundleObj.put("fulfillmentmode", shipBundleObjects.get(0).getString("ffmType"));
                        }
                        bundleObj.put("fulfillmentMethod", "SHIP");
                    }
                    else{
                        showAlertMessage(context.getString(R.string.not_available_on_mobile), OTHER_TYPE_MSG);
                        return;
                    }

                    // Each stock check blocks the request when its label view is visible, using
                    // that label's text in the alert. The delivery check needs a fulfillment mode
                    // from the entry. The ship check runs only when the ship entry had no ffmType,
                    // so a delivery or ship entry that reached here otherwise is sent unchecked.
                    if(bundleObj.has("fulfillmentmode") && bundleObj.optString("fulfillmentMethod").equalsIgnoreCase("Delivery")) {
                        TextView deliveryOutOfStockView = (TextView) addToCartCallback.getDeliveryOutOfStockView();
                        if (deliveryOutOfStockView != null && deliveryOutOfStockView.getVisibility() == View.VISIBLE) {
                            showAlertMessage("This product is " + deliveryOutOfStockView.getText().toString(), OTHER_TYPE_MSG);
                            return;
                        }
                    }
                    else if(bundleStoreToPickUp != null && bundleStoreToPickUp.size() > 0) {
                        TextView unavailableView = (TextView) addToCartCallback.getUnavailableView();
                        if (unavailableView != null && unavailableView.getVisibility() == View.VISIBLE) {
                            showAlertMessage(unavailableView.getText().toString(), OTHER_TYPE_MSG);
                            return;
                        }
                    }
                    else if(!bundleObj.has("fulfillmentmode") && (bundleObj.get("fulfillmentMethod").toString().equalsIgnoreCase("Ship"))) {
                        TextView shippingOutOfStockView = (TextView) addToCartCallback.getShippingOutOfStockView();
                        if (shippingOutOfStockView != null && shippingOutOfStockView.getVisibility() == View.VISIBLE) {
                            showAlertMessage("This product is " + shippingOutOfStockView.getText().toString(), OTHER_TYPE_MSG);
                            return;
                        }
                    }
                }
                else if(!"CHRTY".equalsIgnoreCase(((SofthardProductdetail) productDetail).getDistributionCenter())){
                    if(selFulfillmentObj == null){
                        showAlertMessage(context.getString(R.string.not_available_on_mobile), OTHER_TYPE_MSG);
                        return;
                    }
                    // A missing ffmType key and the literal text "null" are treated alike: both
                    // end in the Sold Out alert.
                    String defaultFullfillmentType = selFulfillmentObj.has("ffmType") ? selFulfillmentObj.getString("ffmType") : null;

                    Log.d("baseAddToCartBuilder","TYPE :: "+defaultFullfillmentType);

                    if(defaultFullfillmentType == null || defaultFullfillmentType.equalsIgnoreCase("null")){
                        showAlertMessage("This product is Sold Out", OTHER_TYPE_MSG);
                        return;
                    }

                    // Only an explicit false blocks the request; an object without an "available"
                    // key passes this check.
                    if(selFulfillmentObj.has("available") && !selFulfillmentObj.getBoolean("available")){
                        showAlertMessage("This product is Sold Out", OTHER_TYPE_MSG);
                        return;
                    }

                    // Fulfillment codes are grouped by which label is checked: Delivery and DDC
                    // use the delivery out-of-stock label; SPU, DRES, SRES, VRES and CRES use the
                    // unavailable label; TW and VD use the shipping label. Any other code is sent
                    // with no label check.
                    if(defaultFullfillmentType.equalsIgnoreCase("Delivery") || defaultFullfillmentType.equalsIgnoreCase("DDC")) {
                        TextView deliveryOutOfStockView = (TextView) addToCartCallback.getDeliveryOutOfStockView();
                        if (deliveryOutOfStockView != null && deliveryOutOfStockView.getVisibility() == View.VISIBLE) {
                            showAlertMessage("This product is " + deliveryOutOfStockView.getText().toString(), OTHER_TYPE_MSG);
                            return;
                        }
                    }
                    else if(defaultFullfillmentType.equalsIgnoreCase("SPU") || defaultFullfillmentType.equalsIgnoreCase("DRES") || defaultFullfillmentType.equalsIgnoreCase("SRES")|| defaultFullfillmentType.equalsIgnoreCase("VRES")|| defaultFullfillmentType.equalsIgnoreCase("CRES")) {
                        TextView unavailableView = (TextView) addToCartCallback.getUnavailableView();
                        if (unavailableView != null && unavailableView.getVisibility() == View.VISIBLE) {
                            showAlertMessage(unavailableView.getText().toString(), OTHER_TYPE_MSG);
                            return;
                        }
                    }
                    else if(defaultFullfillmentType.equalsIgnoreCase("TW") || defaultFullfillmentType.equalsIgnoreCase("VD")) {
                        TextView shippingOutOfStockView = (TextView) addToCartCallback.getShippingOutOfStockView();
                        if (shippingOutOfStockView != null && shippingOutOfStockView.getVisibility() == View.VISIBLE) {
                            showAlertMessage("This product is " + shippingOutOfStockView.getText().toString(), OTHER_TYPE_MSG);
                            return;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("baseAddToCartBuilder", "Prod Issue: In catch step 4 ");

            }
        }

        // Copies captured by the anonymous task subclass below. finalBundleObj refers to the same
        // object as bundleObj, so any keys added above are visible in the success handling.
        final JSONObject finalProtectionAgreementVal = protectionAgreementObjParams;
        boolean finalIsLeasingSelected = isLeasingSelected;
        JSONObject finalBundleObj = bundleObj;
        // The quantity text is read at this moment, so edits made after the request starts do not
        // change what is sent.
        CCILAddItemsToCartTask addItemsToCartTask = new CCILAddItemsToCartTask(context, partnum, storeToPickUp, quantityEdt.getText().toString(), type, productDetail, selFulfillmentObj, softHardLineVariantOptionalParams, protectionAgreementObjParams, bundleObj, isLeasingSelected){

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                Log.d("baseAddToCartBuilder", "Prod Issue: In Post Execute of ATC API step 9 ");
                Context builderContext = CCILAddToCartBuilder.this.context;
                // A null response counts as a failure: the generic error is shown, and the same
                // text is stored under the "cart error" shared preference.
                if(salResponseModel == null){
                    showAlertMessage(builderContext.getString(R.string.add_to_cart_error_msg), OTHER_TYPE_MSG);
                    Util.setStringSharedPreference(builderContext, "cart error", builderContext.getString(R.string.add_to_cart_error_msg));
                }
                else if(salResponseModel.getResponseCode() == HttpURLConnection.HTTP_OK ||  salResponseModel.getResponseCode() == HttpURLConnection.HTTP_CREATED) {
                    dismissProgressDialog();
                    handleAtcResponse(salResponseModel, finalProtectionAgreementVal, type);
                }
                else if(salResponseModel.getResponseCode() == HttpURLConnection.HTTP_CONFLICT){
                    dismissProgressDialog();
                    // On 409, the server error code is compared with a resource string; a 409
                    // without an error code (the task sets none) is reported as sold out.
                    if(builderContext.getString(R.string.khd_ddc_conflict).equalsIgnoreCase(salResponseModel.getErrorCode())) {
                        showAlertMessage(builderContext.getString(R.string.khd_ddc_conflict_error_msg), OTHER_TYPE_MSG);
                    } else {
                        showAlertMessage(builderContext.getString(R.string.sold_out_error_msg), OTHER_TYPE_MSG);
                    }
                }
                else{
                    dismissProgressDialog();
                    showAlertMessage(builderContext.getString(R.string.add_to_cart_error_msg), OTHER_TYPE_MSG);
                    Util.setStringSharedPreference(builderContext, "cart error", salResponseModel.getErrorMessage());
                }

            }

            // Parses the body with Gson. Only a body response code of "0000" counts as success;
            // any other code, or a missing response object, is shown as a mapped or generic error.
            private void handleAtcResponse(SALResponseModel salResponseModel, JSONObject finalProtectionAgreementVal, String type) {
                String errorMessage = null;

                Gson gson = new Gson();
                // Gson returns null for a null or empty response string, which leads to the
                // generic failure message below.
                CcilAtcResponseModel ccilAtcResponseModel = gson.fromJson(salResponseModel.getResponseString(), CcilAtcResponseModel.class);

                // success response handling
                if (ccilAtcResponseModel != null && ccilAtcResponseModel.getResponse() != null && "0000".equals(ccilAtcResponseModel.getResponse().getResponseCode())) {
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(CCILAddToCartBuilder.this.context).edit();
                    editor.putString("cartid", ccilAtcResponseModel.getResponse().getCartId());
                    // The cart total is stored as text, for example a total of 3 is saved as "3".
                    // apply() writes asynchronously without blocking this callback.
                    editor.putString("cartCount", "" + ccilAtcResponseModel.getResponse().getCartTotal());
                    editor.apply();
                    Log.d("baseAddToCartBuilder", "Prod Issue:  In handle response ATC API step 10");
                    handleSuccess(salResponseModel, finalProtectionAgreementVal, finalBundleObj, type);
                } else {
                    //atc failed
                    if ((ccilAtcResponseModel != null && ccilAtcResponseModel.getResponse() != null) && AndroidConstants.CCIL_ERROR_MAP.containsKey(ccilAtcResponseModel.getResponse().getErrorCode())) {
                        // Error codes present in CCIL_ERROR_MAP use the mapped text; unknown or
                        // missing codes get the fixed message instead.
                        errorMessage = AndroidConstants.CCIL_ERROR_MAP.get(ccilAtcResponseModel.getResponse().getErrorCode());
                    } else {
                        errorMessage = "Something’s gone wrong on our end. Please try again";
                    }
                    showAlertMessage(errorMessage, OTHER_TYPE_MSG);
                    Util.setStringSharedPreference(CCILAddToCartBuilder.this.context, "cart error", errorMessage);
                }
            }

            // With a protection agreement, success display waits for the child request to finish.
            // A JSONException while preparing that request is only logged, so showSuccess never
            // runs in that case.
            private void handleSuccess(SALResponseModel salResponseModel, JSONObject finalProtectionAgreementVal, JSONObject finalBundleObj, String type) {
                if (finalProtectionAgreementVal != null) {
                    try {
                        addProtectionAgreement(salResponseModel, finalProtectionAgreementVal, type, finalBundleObj, finalIsLeasingSelected);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showSuccess(salResponseModel, finalBundleObj, type, finalIsLeasingSelected);
                }
            }
        };
        // The bundle selection must be handed over before execute, because the task reads it when
        // it runs.
        addItemsToCartTask.setmSelectedBundleGroupProductList(mSelectedBundleGroupProductList);
        addItemsToCartTask.execute();
    }

    @Override
    public void triggerAddToCart(){
        // Any non-null result from isAllVariantSelected blocks the request: the missing variants
        // are shown and no progress dialog opens.
        if (productDetail.isSoftHardlineProduct() && addToCartCallback != null && addToCartCallback.isAllVariantSelected() != null) {
            addToCartCallback.showUnSelectedVariants();
            return;
        }
        // A new progress dialog is created on every attempt; showAlertMessage or the response
        // handlers dismiss it.
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(context.getString(R.string.adding_into_cart));
        mProgressDialog.show();
        // The Certona data call is made before the request, whether or not the add later succeeds.
        CertonaUtil.fireAddToCartDataCollectionUrl(context,partNumber);
        fireAddToItemsCartsAPI(itemType, partNumber, store);
    }

    /**
     * Parses the parent response again, writes the first added item's cartItemId into the
     * agreement params (changing the object passed in), and sends the agreement as a child of that
     * item's offer. Only the first added item is used.
     */
    private void addProtectionAgreement(SALResponseModel salResponseModel, JSONObject finalProtectionAgreementVal, final String type, final JSONObject finalBundleObj, final boolean finalIsLeasingSelected) throws JSONException {
        final JSONObject finalProtectionAgreementVal1 = finalProtectionAgreementVal;
        Gson gson = new Gson();
        CcilAtcResponseModel ccilAtcResponseModel = gson.fromJson(salResponseModel.getResponseString(), CcilAtcResponseModel.class);
        finalProtectionAgreementVal1.put("cartItemId", ccilAtcResponseModel.getResponse().getAddedItems().get(0).getCartItemId());
        String offerId = ccilAtcResponseModel.getResponse().getAddedItems().get(0).getOfferId();

        CCILAddChildItemsToCart addChildItemsToCart = new CCILAddChildItemsToCart(context, finalProtectionAgreementVal1, offerId){
            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                // showSuccess receives the child request's response, not the parent add-to-cart
                // response.
                showSuccess(salResponseModel, finalBundleObj, type, finalIsLeasingSelected);
            }
        };
        addChildItemsToCart.execute();
    }

    private void showSuccess(SALResponseModel salResponseModel, JSONObject finalBundleObj, String type, boolean isLeasingSelected) {
        // The mini-cart dialog opens only when the "minicart" flag is "true" (case-insensitive)
        // and the item is not a bundle. Every other case redirects through redirectToWLCC and logs
        // a Branch event.
        if (AppFlagModel.getFlag("minicart").equalsIgnoreCase("true") && !Util.isBundle(type)) {
            // The response is cast to AddItemsToCartModel for the dialog; setAddtoCartBuilder
            // gives the dialog this builder, so it can call redirectToWLCCFromMiniCart.
            miniCartDialog = CCILMiniCartDialogFragment.newInstance((AddItemsToCartModel) salResponseModel, isLeasingSelected);
            CCILMiniCartDialogFragment ccilMiniCartDialogFragment = (CCILMiniCartDialogFragment) miniCartDialog;
            ccilMiniCartDialogFragment.setAddtoCartBuilder(this);
            FragmentTransaction fragmentTransaction = context.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(miniCartDialog, FragmentsTags.MINI_CART_SREEN);
            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state, at the cost that the addition can be lost if that state is later
            // restored.
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            try {
                String fulfillmentType = "";
                if(Util.isBundle(type)){
                    if(finalBundleObj != null && finalBundleObj.length() > 0){
                        // A bundle uses the fulfillment mode recorded during validation. Without
                        // one, it falls back to the channels of the included products in the
                        // selection map.
                        if(finalBundleObj.has("fulfillmentmode")){
                            fulfillmentType = finalBundleObj.getString("fulfillmentmode");
                        }else{
                            ArrayList<BundleGroupProduct> mSelectedBundleProducts = new ArrayList<>();
                            try {
                                // fulfillmentType is overwritten for every included product. It
                                // ends as the channel of the last included product iterated.
                                for (Map.Entry<BundleGroup, ArrayList<BundleGroupProduct>> entry : mSelectedBundleGroupProductList.entrySet()) {
                                    for (BundleGroupProduct bundleGroupProduct : entry.getValue()) {
                                        if (bundleGroupProduct.isIncluded()) {
                                            mSelectedBundleProducts.add(bundleGroupProduct);
                                            fulfillmentType = bundleGroupProduct.getFulfillmentChannel();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                else {
                    // The non-bundle path reads the "fulfillmentType" key, not the "ffmType" key
                    // used during validation. A missing key leaves the type as an empty string.
                    JSONObject selFulfillmentObj = addToCartCallback.getSelectedFullfilment();
                    if(selFulfillmentObj != null && selFulfillmentObj.has("fulfillmentType")){
                        fulfillmentType = selFulfillmentObj.getString("fulfillmentType");
                    }
                }

                // Picks the first non-empty price: with a price object, the final price, then the
                // regular display price; without one, the sale price, then the regular price.
                // Example: an empty final price and a regular display of "$19.99" give "$19.99".
                String salePrice = "";
                if(productDetail.getPrice() != null){
                    if(!TextUtils.isEmpty(productDetail.getPrice().getFinalPrice())){
                        salePrice = productDetail.getPrice().getFinalPrice();
                    }else if(!TextUtils.isEmpty(productDetail.getPrice().getRegularPriceDisplay())){
                        salePrice = productDetail.getPrice().getRegularPriceDisplay();
                    }
                }else{
                    if(!TextUtils.isEmpty(productDetail.getSalePrice())){
                        salePrice = productDetail.getSalePrice();
                    }else if(!TextUtils.isEmpty(productDetail.getRegularPrice())){
                        salePrice = productDetail.getRegularPrice();
                    }
                }

                String aggregatorId = null;
                if (productDetail instanceof SofthardProductdetail) {
                    aggregatorId = ((SofthardProductdetail)productDetail).getDefaultSeller().getAggregatorId();
                }

                String soldBy = null;
                ArrayList<String> partNumbers = null;
                ArrayList<String> offerIds = null;
                // An "ebay" aggregator (case-insensitive) adds "-eBay" to the sold-by name. Both
                // soft/hardline branches pass the product's SSin and offer, with null part-number
                // and offer-id lists.
                if (aggregatorId !=null && aggregatorId.equalsIgnoreCase("ebay")) {
                    soldBy = ((SofthardProductdetail)productDetail).getDefaultSeller().getSoldBy() + "-eBay";
                    redirectToWLCC(context, WLCC_VIEW_OPTION.CART, salePrice, quantityEdt.getText().toString(), fulfillmentType, ((SofthardProductdetail)productDetail).getIdentity().getSSin(), partNumbers, isLeasingSelected, soldBy, ((SofthardProductdetail)productDetail).getPrice().getOffer(), offerIds);
                } else if (productDetail instanceof SofthardProductdetail) {
                    soldBy = ((SofthardProductdetail)productDetail).getDefaultSeller().getSoldBy();
                    redirectToWLCC(context, WLCC_VIEW_OPTION.CART, salePrice, quantityEdt.getText().toString(), fulfillmentType, ((SofthardProductdetail)productDetail).getIdentity().getSSin(), partNumbers, isLeasingSelected, soldBy, ((SofthardProductdetail)productDetail).getPrice().getOffer(), offerIds);
                } else {
                    soldBy = ((CollectionProductDetail)productDetail).getSoldBy();
                    HashMap<BundleGroup, ArrayList<BundleGroupProduct>> hashMap = new HashMap<>();
                    PDPBundlePricingController pricingController = new PDPBundlePricingController((CollectionProductDetail)productDetail, context);
                    if (pricingController.getBundleGroupAndProductCollection() != null && pricingController.getBundleGroupAndProductCollection().size() > 0) {

                        ArrayList<BundleGroup> bundleGroups = new ArrayList<>(pricingController.getBundleGroupAndProductCollection().keySet());

                        for (BundleGroup bundleGroup : bundleGroups) {
                            // For required groups, only the first product after sorting is included
                            ArrayList<BundleGroupProduct> mBundleGroupProducts = new ArrayList<>();
                            if (bundleGroup.getGroupType().equalsIgnoreCase(context.getString(R.string.bundle_required))) {
                                if (pricingController.getBundleGroupAndProductCollection().get(bundleGroup) != null && pricingController.getBundleGroupAndProductCollection().get(bundleGroup).size() > 0) {
                                    ArrayList<BundleGroupProduct> bundleGroupProducts = pricingController.getBundleGroupAndProductCollection().get(bundleGroup);
                                    // The sort happens in place on the controller's own list, and
                                    // the included flags set below change those same product
                                    // objects.
                                    Collections.sort(bundleGroupProducts, new PDPBundlePricingController.CustomPricingComparator());
                                    for (int i = 0; i < bundleGroupProducts.size(); i++) {
                                        if (i == 0) {
                                            bundleGroupProducts.get(i).setIncluded(true);
                                            mBundleGroupProducts.add(bundleGroupProducts.get(i));
                                        } else {
                                            bundleGroupProducts.get(i).setIncluded(false);
                                        }
                                    }
                                }
                                // A required group with no products is still added, mapped to an
                                // empty list.
                                hashMap.put(bundleGroup, mBundleGroupProducts);
                            }
                        }
                    }
                    // The collection path passes the builder's partNumber as the product id, plus
                    // the part numbers and offer ids of the chosen products, and a null offer.
                    partNumbers = ProductDetailFragment.getProductPartNumbers(hashMap);
                    offerIds = getOfferNumbers(hashMap);
                    redirectToWLCC(context, WLCC_VIEW_OPTION.CART, salePrice, quantityEdt.getText().toString(), fulfillmentType, partNumber, partNumbers, isLeasingSelected, soldBy, null, offerIds);
                }
                // Runs after each non-mini-cart redirect. Any exception in this block, including a
                // failed cast or price parse, is caught and logged, so the add still counts as
                // done.
                recordBranchEvent();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Follows the group order of the product's first bundle and first bundle-group list, not the
     * map's order. Example: groups G1, G2, G3 with map entries G1 to [p1] and G3 to [p3] give
     * [offer of p1, offer of p3]. A group counts only if it matches a map key under equals and
     * hashCode.
     */
    private ArrayList<String> getOfferNumbers(HashMap<BundleGroup, ArrayList<BundleGroupProduct>> mSelectedBundleGroupProductList) {
        ArrayList<String> offerIds = new ArrayList<>();
        ArrayList<BundleGroup> bundleGroups = ((CollectionProductDetail) productDetail).getBundleProducts().get(0).getBundleGroups().get(0).getBundleGroup();
        int counter = 0;
        for(int i=0;i<bundleGroups.size(); i++){
            ArrayList<BundleGroupProduct> mBundleGroupProducts = mSelectedBundleGroupProductList.get(bundleGroups.get(i));
            if(mBundleGroupProducts != null && mBundleGroupProducts.size() > 0){
                for(int j=0; j<mBundleGroupProducts.size(); j++){
                    // counter always equals the list's current size, so each insert lands at the
                    // end.
                    offerIds.add(counter,mBundleGroupProducts.get(j).getPrice().getOffer());
                    counter++;
                }
            }
        }
        return offerIds;
    }


    /**
     * The final price is parsed as a number; non-numeric text throws, and showSuccess's catch
     * absorbs the error. quantityCount is the last value given to updatePAPrice (initially 1), not
     * a fresh read of the quantity field.
     */
    private void recordBranchEvent() {
        BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
                .setCanonicalIdentifier(productDetail.getPartNum())
                .setCanonicalUrl("")
                .setTitle(productDetail.getDescriptionName())
                .setContentMetadata(new ContentMetadata()
                        .setPrice(Double.valueOf(productDetail.getPrice().getFinalPrice()), CurrencyType.USD)
                        .setProductBrand(productDetail.getBrandName())
                        .setProductName(productDetail.getDescriptionName())
                        .setProductCondition(ContentMetadata.CONDITION.EXCELLENT)
                        .setProductVariant("")
                        .setQuantity((double) quantityCount)
                        .setSku("test_sku")
                        .setContentSchema(BranchContentSchema.COMMERCE_PRODUCT));

        double totalAmount = 0;
        // Revenue uses the final price when no protection-agreement price was set, and never
        // includes paPrice. Example: prdSalePrice 0, final price "25.50", quantityCount 2 give a
        // revenue of 51.0.
        if (prdSalePrice == 0) {
            totalAmount = Double.parseDouble(productDetail.getPrice().getFinalPrice()) * quantityCount;
        } else {
            totalAmount = prdSalePrice * quantityCount;
        }
        new BranchEvent(BRANCH_STANDARD_EVENT.ADD_TO_CART)
                .setCoupon("Coupon Code")
                .setCurrency(CurrencyType.USD)
                .setDescription("Customer added item to cart")
                .setRevenue(totalAmount)
                .addContentItems(branchUniversalObject)
                .logEvent(context);
    }

    @Override
    public void enableAddToCartButton(boolean isEnabled) {
        LinearLayout addToCartBtn = addToCartView.findViewById(R.id.addToCartBtn);
        Button btnAdd = addToCartView.findViewById(R.id.btn_increase);
        Button btnDec = addToCartView.findViewById(R.id.btn_decrease);
        addToCartBtn.setEnabled(isEnabled);
        btnAdd.setEnabled(isEnabled);
        btnDec.setEnabled(isEnabled);
    }

    /**
     * Passes the builder's partNumber as the product id, null lists, an empty sold-by, and
     * parentPartNumber in the slot where showSuccess passes the product's offer.
     */
    public void redirectToWLCCFromMiniCart(Context context, WLCC_VIEW_OPTION wlccViewOption, String productPrice, String fullFillmentType, String quantity, String parentPartNumber, boolean fromLeasing) {
        redirectToWLCC(context, wlccViewOption, productPrice, quantity, fullFillmentType, partNumber, null, fromLeasing, "", parentPartNumber, null);
    }

    /**
     * Does nothing when no dialog was created or it is already closed, so the alert and response
     * handlers can each call it.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void handlePAUIContainerVisibility(ProtectionAgreement_ pa) {
        try {
            if(pa != null) {
                if (pa == null)
                    return;
                addToCartView.findViewById(R.id.paUIContainer).setVisibility(View.VISIBLE);
                TextView tvConditionApplyPA = addToCartView.findViewById(R.id.conditionsApplyPA);
                tvConditionApplyPA.setText("*" + context.getString(R.string.conditions_apply_pa));
                tvConditionApplyPA.setVisibility(View.VISIBLE);
                prdSalePrice = Double.parseDouble(productDetail.getPrice().getFinalPrice());
                paPrice = Double.parseDouble(pa.getSalePrice());
                // The quantity is parsed from the field. Empty text throws and is caught, so the
                // totals are not redrawn until a later updatePAPrice call.
                updatePAPrice(Integer.parseInt(((EditText) addToCartView.findViewById(R.id.quantity)).getText().toString()));
            } else {
                addToCartView.findViewById(R.id.paUIContainer).setVisibility(View.GONE);
                addToCartView.findViewById(R.id.conditionsApplyPA).setVisibility(View.GONE);
                paPrice = prdSalePrice = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handlePAUIContainerVisibilityForInStorePrice(LeasingOnlinePriceModal leasingofferprice, ProtectionAgreement_ pa) {
        try {
            if(pa != null) {
                if (pa == null)
                    return;
                DecimalFormat df = new DecimalFormat("#.00");
                addToCartView.findViewById(R.id.paUIContainer).setVisibility(View.VISIBLE);
                TextView tvConditionApplyPA = addToCartView.findViewById(R.id.conditionsApplyPA);
                tvConditionApplyPA.setText("*" + context.getString(R.string.conditions_apply_pa));
                tvConditionApplyPA.setVisibility(View.VISIBLE);
                if(leasingofferprice != null) {
                    prdSalePrice = Double.parseDouble(leasingofferprice.getItems().get(0).getFinalPrice());
                }
                else {
                    prdSalePrice = Double.parseDouble(productDetail.getPrice().getFinalPrice());
                }
                paPrice = Double.parseDouble(pa.getSalePrice());
                updatePAPrice(Integer.parseInt(((EditText) addToCartView.findViewById(R.id.quantity)).getText().toString()));
            } else {
                addToCartView.findViewById(R.id.paUIContainer).setVisibility(View.GONE);
                addToCartView.findViewById(R.id.conditionsApplyPA).setVisibility(View.GONE);
                paPrice = prdSalePrice = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updatePAPrice(int quantityCount) {
        CCILAddToCartBuilder.quantityCount = quantityCount;
        if(addToCartView != null && addToCartView.findViewById(R.id.paUIContainer).getVisibility() == View.VISIBLE){
            addToCartView.findViewById(R.id.conditionsApplyPA).setVisibility(View.VISIBLE);
            TextView tvItemPriceLbl = addToCartView.findViewById(R.id.itemPriceLbl);
            TextView tvPALbl = addToCartView.findViewById(R.id.protectAgreementLbl);
            tvPALbl.setText("(" + quantityCount + ") " + context.getString(R.string.pa)+":");
            tvItemPriceLbl.setText("(" + quantityCount + ") " + context.getString(R.string.item_price)+":");
            // Example: quantity 2, paPrice 19.99, prdSalePrice 100.0 give "$39.98", "$200.00" and
            // "$239.98*". The "#.00" pattern drops a leading zero, so 0.5 renders as "$.50".
            DecimalFormat df = new DecimalFormat("#.00");
            double paCostTotts = quantityCount * (paPrice);
            double prdSalePriceTotal = quantityCount * (prdSalePrice);
            ((TextView) addToCartView.findViewById(R.id.protectionAgreementVal)).setText("$" + df.format(paCostTotts));
            ((TextView) addToCartView.findViewById(R.id.itemPriceVal)).setText("$" + df.format(prdSalePriceTotal));
            ((TextView) addToCartView.findViewById(R.id.totalPriceVal)).setText("$" + df.format(paCostTotts+prdSalePriceTotal) + "*" );
        }

    }
}
