/*
 * Builds the add-to-cart panel of a product page and runs the add-to-cart flow. The panel holds a
 * quantity stepper, the add button and a protection-agreement price breakdown. The constructor
 * inflates the layout, and setAddToCartData wires the listeners. A click checks variant choices
 * through IAddToCartCallback and shows a progress dialog. It then looks up the cart id in default
 * shared preferences under "cartid". If there is none, logged-in members get it from the
 * current-cart call and guests from the get-cart-id call. Only then does AddItemsToCartTask post
 * the item. The async tasks hand off to each other by response code: 403 re-authenticates and 404
 * looks up the cart id again. A successful add opens a mini-cart dialog or the cart web page.
 * paPrice and prdSalePrice hold unit prices that updatePAPrice multiplies by the quantity.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.pdp.MiniCartDialogFragment;
import com.android.sears.corenative.modals.cart.AddItemsToCartModel;
import com.android.sears.corenative.modals.cart.CartModel;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.login.SignInModel;
import com.android.sears.corenative.modals.pdp.BundleGroup;
import com.android.sears.corenative.modals.pdp.BundleGroupProduct;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.modals.pdp.ProtectionAgreement_;
import com.android.sears.corenative.modals.pdp.onlineprice.OnlinePriceModel;
import com.android.sears.corenative.modals.pdp.storeFinder.Store;
import com.android.sears.corenative.tasks.sal.cart.AddItemsToCartTask;
import com.android.sears.corenative.tasks.sal.cart.AuthenticateTask;
import com.android.sears.corenative.tasks.sal.cart.CurrentCartTask;
import com.android.sears.corenative.tasks.sal.cart.GetCartIdTask;
import com.android.sears.corenative.utils.CertonaUtil;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Util;
import com.android.sears.third_party_utils.Analytics.AppsflyerTracking;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One builder owns one inflated panel, so each product page needs its own instance. It must be
 * created with a BaseActivity, because the fragment manager and shared preferences are taken from
 * it.
 */
public class AddToCartBuilder {

    /**
     * Created after a successful add only when the "minicart" flag is "true" and the item is not a
     * bundle. It is public so the dialog's owner can reach it.
     */
    public MiniCartDialogFragment miniCartDialog;

    public static final String TAG = "AddToCartBuilder";
    private static final int VARIANT_TYPE_MSG = 0;
    /**
     * Type passed to PdpViewBuilder.showAlertMessage; every alert raised in this builder uses this
     * value.
     */
    private static final int OTHER_TYPE_MSG = 1;
    private BaseActivity context;
    private View addToCartView;
    LinearLayout quantityLayout;
    /**
     * Stays null until setAddToCartData runs, so getQuantity and the click flow need that call
     * first.
     */
    protected EditText quantityEdt = null;
    /**
     * A new dialog is made on every click, so dismissProgressDialog only reaches the most recent
     * one.
     */
    private ProgressDialog mProgressDialog;
    private GenericProductDetail productDetail;
    /**
     * Maps each bundle group to its products. It is handed to AddItemsToCartTask before posting,
     * and after a successful bundle add it is scanned for included products when no fulfillment
     * mode is known.
     */
    private HashMap<BundleGroup, ArrayList<BundleGroupProduct>> mSelectedBundleGroupProductList;

    public HashMap<BundleGroup, ArrayList<BundleGroupProduct>> getmSelectedBundleGroupProductList() {
        return mSelectedBundleGroupProductList;
    }
    /**
     * Unit prices of the selected protection agreement and of the product. updatePAPrice
     * multiplies them by the quantity, and both are reset to 0.00 whenever the agreement panel is
     * hidden.
     */
    public double paPrice = 0.00, prdSalePrice = 0.00;
    /**
     * Reset to zero together with the two unit prices.
     */
    private double total;

    public void setmSelectedBundleGroupProductList(HashMap<BundleGroup, ArrayList<BundleGroupProduct>> mSelectedBundleGroupProductList) {
        this.mSelectedBundleGroupProductList = mSelectedBundleGroupProductList;
    }

    protected IAddToCartCallback addToCartCallback;

    public void setAddToCartCallback(IAddToCartCallback addToCartCallback) {
        this.addToCartCallback = addToCartCallback;
    }

    /**
     * The argument is a boxed Boolean, so passing null throws a NullPointerException when it is
     * unboxed.
     */
    public void showQuantityIncrementor(Boolean showQuantity) {
        if (showQuantity) {
            quantityLayout.setVisibility(View.VISIBLE);
        } else {
            quantityLayout.setVisibility(View.GONE);

            // When the stepper is hidden, the add button gets a fixed 40dp height across the full
            // width. For example, on a screen of density 2.0 that is 80 pixels after Math.round.
            // The new params are RelativeLayout params, matching a RelativeLayout parent.
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
            LinearLayout addToCartBtn = (LinearLayout) addToCartView.findViewById(R.id.addToCartBtn);
            addToCartBtn.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Math.round(px)));
        }
    }

    public View getAddToCartView() {
        return addToCartView;
    }

    /**
     * The layout is inflated with no parent, so the caller must attach getAddToCartView somewhere.
     * quantityLayout is looked up here so that showQuantityIncrementor works even before
     * setAddToCartData.
     */
    public AddToCartBuilder(BaseActivity context) {

        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        addToCartView = inflater.inflate(R.layout.pdp_prd_add_to_cart, null);
        quantityLayout = (LinearLayout) addToCartView.findViewById(R.id.quantity_inc_dec);
    }

    /**
     * Binds one product to the panel. partNumber, itemType and store are captured by the click
     * listener and used in every later network step. Calling it again resets the quantity to 1 and
     * replaces all listeners, except the text watcher: a new one is added each time.
     */
    public void setAddToCartData(final String partNumber, final String itemType, final StoreLocationModel store,
                                 final GenericProductDetail productDetail, MessageViewBuilder messageViewBuilder) {
        this.productDetail = productDetail;
        final LinearLayout addToCartBtn = (LinearLayout) addToCartView.findViewById(R.id.addToCartBtn);
        quantityEdt = (EditText) addToCartView.findViewById(R.id.quantity);
        final Button quantityInc = (Button) addToCartView.findViewById(R.id.btn_increase);
        final Button quantityDec = (Button) addToCartView.findViewById(R.id.btn_decrease);
        // The starting value is set before the TextWatcher is added, so the callback is not told
        // about this initial 1.
        quantityEdt.setText("1");
        quantityInc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.btn_increase) {
                    // A blank field counts as 0, so pressing + on an empty field gives 1.
                    int updatedQnt = quantityEdt.getText().length() == 0 ? 0 : Integer.parseInt(quantityEdt.getText().toString());
                    updatedQnt = updatedQnt + 1;
                    quantityEdt.setText(String.valueOf(updatedQnt));
                }
            }
        });

        quantityDec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.btn_decrease) {
                    int updatedQnt = quantityEdt.getText().length() == 0 ? 0 : Integer.parseInt(quantityEdt.getText().toString());
                    // The quantity never goes below 1 through this button. From a blank field
                    // (read as 0) nothing changes.
                    if (updatedQnt > 1) {
                        updatedQnt = updatedQnt - 1;
                        quantityEdt.setText(String.valueOf(updatedQnt));
                    }
                }
            }
        });

        quantityEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is skipped so that clearing the field does not parse "". Every other
                // edit, including those made by the +/- buttons, reaches onQuantityChange.
                if (addToCartCallback != null && s.length() > 0) {
                    addToCartCallback.onQuantityChange(Integer.parseInt(s.toString()));
                }
            }
        });


        addToCartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For soft/hardline products, a non-null return from isAllVariantSelected stops
                // the add before any dialog or network call. The callback then shows which
                // variants still need a choice. Without a callback this check is skipped.
                if (productDetail.isSoftHardlineProduct() && addToCartCallback != null) {
                    String unselectedVariant = addToCartCallback.isAllVariantSelected();
                    if (unselectedVariant != null) {
                        addToCartCallback.showUnSelectedVariants();
                        return;
                    }
                }

                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setMessage(context.getString(R.string.adding_into_cart));
                mProgressDialog.show();


                // Fired before the cart id is known, so it fires even when the add later fails.
                CertonaUtil.fireAddToCartDataCollectionUrl(context, partNumber);

                // An empty default means no cart id has been stored yet. The id is written by
                // getCurrentCartId and fireGetCartIdAPI before they post.
                String cartId = PreferenceManager.getDefaultSharedPreferences(context).getString("cartid", "");
                /*
                If cartId is stored in shared preference then it is directly sent to add-to-cart API
                If cartId is not stored in shared preference then call getCartIdTask API then send to add-to-cart API
                Get CurrentCart API is called only when cartId is not stored in shared preference and user is logged in.
                 */

                // if user is logged in
                if (IRPSessionUtils.isMemberLoggedIn()) {
                    // A logged-in member with a stored id posts directly. Without one, the
                    // member's current cart is fetched instead of a new cart id.
                    if (!cartId.isEmpty()) {
                        fireAddToItemsCartsAPI(cartId);
                    } else if (cartId.isEmpty()) {
                        getCurrentCartId();
                    }
                }
                // if user is not logged in
                else {
                    // Guests with no stored id get a fresh cart id first; the get-cart-id handler
                    // then posts the item itself.
                    if (cartId.isEmpty()) {
                        fireGetCartIdAPI();
                    } else {
                        fireAddToItemsCartsAPI(cartId);
                    }
                }
            }

            // Dismisses the progress dialog before showing the alert, so the alert is never hidden
            // behind the spinner. The final 0 is passed through as is.
            private void showAlertMessage(String attribute, int type) {
                dismissProgressDialog();
                PdpViewBuilder.showAlertMessage(context, attribute, type, 0);
            }


            // Reached when the get-cart-id call or the add call answers 403. On 200 it fetches a
            // new cart id, and that handler goes on to post the item, so a successful sign-in
            // retries the whole add.
            private void fireAuthenticateAPI() {
                AuthenticateTask task = new AuthenticateTask() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    @Override
                    protected void onPostExecute(SALResponseModel result) {
                        super.onPostExecute(result);
                        if (result != null) {
                            if (result.getResponseCode() == 200) {
                                SignInModel model = (SignInModel) result;
                                fireGetCartIdAPI();
                            } else {
                                Log.e(AddToCartBuilder.this.TAG, "error code : " + result.getErrorCode() + " msg=" + result.getErrorMessage());
                                dismissProgressDialog();
                                // Apart from 500, which shows the service-failure alert, any other
                                // error code just closes the dialog with no message.
                                if (result.getResponseCode() == 500) {
                                    String string = context.getString(R.string.service_failure);
                                    showAlertMessage(string, OTHER_TYPE_MSG);
                                }
                            }
                        } else {
                            dismissProgressDialog();
                            Log.e("AddToCartBuilder", "Result is null");

                        }

                    }
                };
                task.execute();
            }

            // Reads the member's existing cart. A 200 or 409 reply carrying a CartModel stores its
            // id and posts the item. Any other reply, including null, falls back to requesting a
            // new cart id.
            private void getCurrentCartId() {
                CurrentCartTask cartTask = new CurrentCartTask() {
                    @Override
                    protected void onPostExecute(SALResponseModel result) {
                        super.onPostExecute(result);
                        if (result != null) {
                            /*  Get the shared preferences from the context and
                             retrieve the cart id from the current cart api store it in shared preference*/
                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                            // The instanceof check guards the cast. A 409 is handled the same as
                            // 200 here, as long as the reply carries a cart.
                            if ((result.getResponseCode() == 200 || result.getResponseCode() == 409) && result instanceof CartModel) {
                                CartModel cart = (CartModel) result;
                                editor.putString("cartid", cart.getCartId());
                                editor.apply();
                                String cartId = cart.getCartId();
                                fireAddToItemsCartsAPI(cartId);
                                Log.e("AddToCartBuilder", "cartId : " + cart.getCartId());
                            } else {
                                // The stored id is cleared so a later click does not reuse it if
                                // the new-id call fails too.
                                editor.putString("cartid", "").apply();
                                fireGetCartIdAPI();
                            }
                        } else {
                            fireGetCartIdAPI();
                        }
                    }
                };
                cartTask.execute("");
            }

            // Requests a cart id. On 200/201 it stores the id under "cartid" and posts the item.
            // On 403 it authenticates, and that in turn calls back here. Any other code closes the
            // dialog, and only a 500 shows an alert.
            private void fireGetCartIdAPI() {
                GetCartIdTask getCartIdTask = new GetCartIdTask() {
                    @Override
                    protected void onPostExecute(SALResponseModel result) {
                        super.onPostExecute(result);
                        if (result != null) {
                            if (result.getResponseCode() == 200 || result.getResponseCode() == 201) {
                                CartModel cartModal = (CartModel) result;
                                String cartId = cartModal.getCartId();
                                /*  Get the shared preferences from the context and
                                    retrieve the cart id from the get cart id api store it in shared preference*/
                                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                                editor.putString("cartid", cartId);
                                editor.apply();
                                fireAddToItemsCartsAPI(cartId);
                                Log.e("AddToCartBuilder", "cartId : " + cartId);

                            } else if (result.getResponseCode() == 403) {
                                fireAuthenticateAPI();
                            } else {
                                Log.e("AddToCartBuilder", "error code :" + result.getErrorCode() + " msg=" + result.getErrorMessage());
                                dismissProgressDialog();
                                if (result.getResponseCode() == 500) {
                                    String string = context.getString(R.string.service_failure);
                                    showAlertMessage(string, OTHER_TYPE_MSG);
                                }
                            }
                        } else {
                            dismissProgressDialog();
                            Log.e("AddToCartBuilder", "Result is null");
                        }
                    }
                };
                getCartIdTask.execute();

            }

            // Builds the option objects for the post from the callback and checks the chosen
            // fulfillment against the out-of-stock views. Each failed check shows an alert and
            // returns before posting. With no callback set, all checks are skipped and the item is
            // posted with null option objects and an empty bundle object.
            private void fireAddToItemsCartsAPI(final String cartId) {

                JSONObject variantOptionsVal = null, fullfillmentVal = null, protectionAgreementVal = null;
                // These start as empty lists, not null, so the isEmpty and size checks below work
                // when the callback supplies nothing.
                ArrayList<Store> bundleFulfillmentVal = new ArrayList<>();
                ArrayList<JSONObject> bundleDlvFulfillmentVal = new ArrayList<>();
                ArrayList<JSONObject> bundleShipFulfillmentVal = new ArrayList<>();
                JSONArray bundleFulfillmentArray = new JSONArray();
                JSONObject bundleObject = new JSONObject();
                if (addToCartCallback != null) {
                    if (productDetail.isSoftHardlineProduct()) {
                        variantOptionsVal = addToCartCallback.getSoftHardLineVariantOptionalParams();
                        protectionAgreementVal = addToCartCallback.getProtectionAgreementObjParams();
                    }
                    fullfillmentVal = addToCartCallback.getSelectedFullfilment();
                    // At most one bundle list is taken, in this order of priority: store pickup,
                    // then delivery, then ship. For example, if both a store and a delivery choice
                    // are present, only the store list is used.
                    if (addToCartCallback.getBundleSelectedFullfillment() != null && addToCartCallback.getBundleSelectedFullfillment().size() > 0
                            && !addToCartCallback.getBundleSelectedFullfillment().isEmpty())
                        bundleFulfillmentVal = addToCartCallback.getBundleSelectedFullfillment();
                    else if (addToCartCallback.getDlvBundleSelectedFulfillment() != null && addToCartCallback.getDlvBundleSelectedFulfillment().size() > 0
                            && !addToCartCallback.getDlvBundleSelectedFulfillment().isEmpty()) {
                        bundleDlvFulfillmentVal = addToCartCallback.getDlvBundleSelectedFulfillment();
                    } else if (addToCartCallback.getShipBundleSelectedFulfillment() != null && addToCartCallback.getShipBundleSelectedFulfillment().size() > 0
                            && !addToCartCallback.getShipBundleSelectedFulfillment().isEmpty()) {
                        bundleShipFulfillmentVal = addToCartCallback.getShipBundleSelectedFulfillment();
                    }


                    try {
                        if (Util.isBundle(itemType)) {
                            // Only one of the three lists can have been filled above, so this
                            // reduces to "some list is non-empty". If none is, the bundle is
                            // reported as not available on mobile.
                            if (((bundleFulfillmentVal != null || bundleDlvFulfillmentVal != null || bundleShipFulfillmentVal != null)
                                    && !(!bundleFulfillmentVal.isEmpty() && !bundleDlvFulfillmentVal.isEmpty() && !bundleShipFulfillmentVal.isEmpty()))
                                    && (bundleFulfillmentVal.size() > 0 || bundleDlvFulfillmentVal.size() > 0 || bundleShipFulfillmentVal.size() > 0)) {
                                // A store-pickup bundle records the mode, store number and store
                                // name from the first store in the list. It never sets
                                // fulfillmentMethod.
                                if (bundleFulfillmentVal != null && bundleFulfillmentVal.size() > 0) {
                                    bundleObject.put("fulfillmentmode", bundleFulfillmentVal.get(0).getFfmType());
                                    bundleObject.put("fulfillmentStoreNumber", bundleFulfillmentVal.get(0).getUnitId());
                                    bundleObject.put("pickUpStore", bundleFulfillmentVal.get(0).getStoreName());
                                } else if (bundleDlvFulfillmentVal != null && bundleDlvFulfillmentVal.size() > 0) {
                                    if (bundleDlvFulfillmentVal.get(0).has("ffmType")) {
                                        bundleObject.put("fulfillmentmode", bundleDlvFulfillmentVal.get(0).getString("ffmType"));
                                    }
                                    bundleObject.put("fulfillmentMethod", "DELIVERY");
                                } else if (bundleShipFulfillmentVal != null && bundleShipFulfillmentVal.size() > 0) {
                                    if (bundleShipFulfillmentVal.get(0).has("ffmType")) {
                                        bundleObject.put("fulfillmentmode", bundleShipFulfillmentVal.get(0).getString("ffmType"));
                                    }
                                    bundleObject.put("fulfillmentMethod", "SHIP");
                                }
                            } else {
                                showAlertMessage(context.getString(R.string.not_available_on_mobile), OTHER_TYPE_MSG);
                                return;
                            }
                            // Only the delivery and ship lists set fulfillmentMethod. A
                            // store-pickup selection is recognised by its non-empty store list.
                            if (!bundleObject.has("fulfillmentmode") && bundleObject.get("fulfillmentMethod").toString()
                                    .equalsIgnoreCase("Delivery")) {
                                TextView deliveryView = (TextView) addToCartCallback.getDeliveryOutOfStockView();
                                if (deliveryView != null && deliveryView.getVisibility() == View.VISIBLE) {
                                    showAlertMessage("This product is " + deliveryView.getText().toString(), OTHER_TYPE_MSG);
                                    return;
                                }
                            } else if (!bundleFulfillmentVal.isEmpty() || bundleObject.optString("fulfillmentMethod").equalsIgnoreCase("Pickup")) {
                                TextView unAvailableProduct = (TextView) addToCartCallback.getUnavailableView();
                                if (unAvailableProduct != null && unAvailableProduct.getVisibility() == View.VISIBLE) {
                                    showAlertMessage(unAvailableProduct.getText().toString(), OTHER_TYPE_MSG);
                                    return;
                                }
                            } else if (!bundleObject.has("fulfillmentmode") && bundleObject.get("fulfillmentMethod").toString()
                                    .equalsIgnoreCase("Ship")) {
                                TextView shippingOutOfStockView = (TextView) addToCartCallback.getShippingOutOfStockView();
                                if (shippingOutOfStockView != null && shippingOutOfStockView.getVisibility() == View.VISIBLE) {
                                    showAlertMessage("This product is " + shippingOutOfStockView.getText().toString(), OTHER_TYPE_MSG);
                                    return;
                                }
                            }
                        } else if ((fullfillmentVal != null)) {
                            String type = null;
                            if (fullfillmentVal.has("ffmType")) {
                                type = fullfillmentVal.getString("ffmType");
                            }
                            Log.d("AddToCartBuilder", "TYPE :: " + type);
                            // org.json's getString turns a JSON null into the text "null", so both
                            // a missing key and an explicit null count as out of stock.
                            if (type == null || type.equalsIgnoreCase("null")) {
                                showAlertMessage("This product is " + context.getString(R.string.out_of_stock), OTHER_TYPE_MSG);
                                return;
                            } else if (type.equalsIgnoreCase("Delivery")) {
                                TextView deliveryStockView = (TextView) addToCartCallback.getDeliveryOutOfStockView();
                                if (deliveryStockView != null && deliveryStockView.getVisibility() == View.VISIBLE) {
                                    showAlertMessage("This product is " + deliveryStockView.getText().toString(), OTHER_TYPE_MSG);
                                    return;
                                }
                            } else if (type.equalsIgnoreCase("SPU") || type.equalsIgnoreCase("DRES")
                                    || type.equalsIgnoreCase("SRES") || type.equalsIgnoreCase("VRES")
                                    || type.equalsIgnoreCase("CRES")) {
                                TextView unAvailableProduct = (TextView) addToCartCallback.getUnavailableView();
                                if (unAvailableProduct != null && unAvailableProduct.getVisibility() == View.VISIBLE) {
                                    showAlertMessage(unAvailableProduct.getText().toString(), OTHER_TYPE_MSG);
                                    return;
                                }
                            } else if (type.equalsIgnoreCase("TW")) {
                                TextView shippingOutOfStockView = (TextView) addToCartCallback.getShippingOutOfStockView();
                                if (shippingOutOfStockView != null && shippingOutOfStockView.getVisibility() == View.VISIBLE) {
                                    showAlertMessage("This product is " + shippingOutOfStockView.getText().toString(), OTHER_TYPE_MSG);
                                    return;
                                }
                            }
                        } else {
                            // A non-bundle item with no selected fulfillment object cannot be
                            // added, and the user is told it is not available on mobile.
                            showAlertMessage(context.getString(R.string.not_available_on_mobile), OTHER_TYPE_MSG);
                            return;
                        }
                    } catch (JSONException e) {
                        // A JSONException in any of the checks above is only printed. Control
                        // falls through, and the item is still posted with whatever was built so
                        // far.
                        e.printStackTrace();
                    }

                }
                // A final copy is kept so the anonymous task below can use the bundle object in
                // its result handler.
                final JSONObject finalBundleObject = bundleObject;
                // The quantity is sent as the field's raw text, and the bundle object is sent even
                // when empty (for non-bundles).
                AddItemsToCartTask task = new AddItemsToCartTask(context, partNumber, store,
                        quantityEdt.getText().toString(), itemType, productDetail, fullfillmentVal, variantOptionsVal, protectionAgreementVal, finalBundleObject) {
                    @Override
                    protected void onPostExecute(SALResponseModel SALResponseModel1) {

                        super.onPostExecute(SALResponseModel1);
                        // A null reply shows the generic error and stores that message under the
                        // "cart error" preference.
                        if (SALResponseModel1 == null) {
                            showAlertMessage(context.getString(R.string.add_to_cart_error_msg), OTHER_TYPE_MSG);
                            Util.setStringSharedPreference(context, "cart error", context.getString(R.string.add_to_cart_error_msg));
                            return;
                        }
                        if (SALResponseModel1.getResponseCode() == 200 || SALResponseModel1.getResponseCode() == 201) {
                            dismissProgressDialog();

                            clearPdpData();


                            // The analytics call parses the quantity field, so an empty field
                            // throws a NumberFormatException here.
                            AppsflyerTracking.appsFlyerAddtoCartTracking(context.getApplicationContext(),productDetail.getPartNum(),
                                    productDetail.getSalePrice(),getQuantity());

                            // show minicart if flag is true
                            if (AppFlagModel.getFlag("minicart").equalsIgnoreCase("true") && !Util.isBundle(itemType)) {
                                  /*
                                post cart added successfully
                                set add to cart builder & add mini cart dialog to the context.
                                 */
                                miniCartDialog = MiniCartDialogFragment.newInstance((AddItemsToCartModel) SALResponseModel1);
                                // The dialog gets a reference back to this builder before it is
                                // added.
                                miniCartDialog.setAddtoCartBuilder(AddToCartBuilder.this);
                                FragmentTransaction ft = context.getSupportFragmentManager().beginTransaction();
                                ft.add(miniCartDialog, FragmentsTags.MINI_CART_SREEN);
                                // commitAllowingStateLoss lets the dialog be added even after the
                                // activity has saved its state; the dialog may then be lost if the
                                // activity is restored.
                                ft.commitAllowingStateLoss();
                            } else {
                                try {
                                    String fulfillmentType = "";
                                    // The fulfillment type is only used for tracking in
                                    // redirectToWLCC. A bundle uses its fulfillment mode if it has
                                    // one, otherwise the channel of an included product.
                                    if (Util.isBundle(itemType)) {
                                        if (finalBundleObject != null && finalBundleObject.length() > 0) {
                                            if (finalBundleObject.has("fulfillmentmode"))
                                                fulfillmentType = finalBundleObject.getString("fulfillmentmode");
                                            else {
                                                try {
                                                    // If no selection map was set, the iteration throws
                                                    // and the catch below prints it, leaving
                                                    // fulfillmentType as "".
                                                    HashMap<BundleGroup, ArrayList<BundleGroupProduct>> selecteditem = mSelectedBundleGroupProductList;
                                                    ArrayList<BundleGroupProduct> coreItemsList = new ArrayList<>();
                                                    Iterator<Map.Entry<BundleGroup, ArrayList<BundleGroupProduct>>> it = selecteditem.entrySet().iterator();
                                                    while (it.hasNext()) {
                                                        Map.Entry<BundleGroup, ArrayList<BundleGroupProduct>> entry = it.next();
                                                        //get all components list
                                                        ArrayList<BundleGroupProduct> value = entry.getValue();
                                                        for (BundleGroupProduct bundleGroupProduct : value) {
                                                            //add only selected items to list
                                                            if (bundleGroupProduct.isIncluded()) {
                                                                coreItemsList.add(bundleGroupProduct);
                                                                // fulfillmentType ends up as the channel of the last
                                                                // included product iterated.
                                                                // HashMap iteration order is unspecified, so which
                                                                // group comes last is not fixed.
                                                                fulfillmentType = bundleGroupProduct.getFulfillmentChannel();
                                                            }
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    } else {
                                        // Non-bundles read the "fulfillmentType" key, not
                                        // "ffmType". If the callback or its object is null, the
                                        // exception is caught below and no redirect happens.
                                        JSONObject fullfillmentVal = addToCartCallback.getSelectedFullfilment();
                                        if (fullfillmentVal.has("fulfillmentType"))
                                            fulfillmentType = fullfillmentVal.getString("fulfillmentType");
                                    }
                                    // The sale price is reported when present, otherwise the
                                    // regular price.
                                    String s = productDetail.getSalePrice() != null ? productDetail.getSalePrice() : productDetail.getRegularPrice();
                                    // The context is cast to MenuDrawerActivity, and the web view
                                    // is loaded with the same cart id the item was just posted to.
                                    redirectToWLCC(context, ((MenuDrawerActivity) context).webView,
                                            cartId, AddToCartBuilder.WLCC_VIEW_OPTION.CART, s, fulfillmentType, quantityEdt.getText().toString(), productDetail.getPartNum(), productDetail.getItemPartNum());

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        } else if (SALResponseModel1.getResponseCode() == 403) {
                            // A 403 after the add re-authenticates, which gets a new cart id and
                            // posts the item again.
                            fireAuthenticateAPI();
                        } else if (SALResponseModel1.getResponseCode() == 409) {
                            dismissProgressDialog();
                            // The server error code is compared case-insensitively with a string
                            // resource to choose between the conflict message and the out-of-stock
                            // message.
                            if (SALResponseModel1.getErrorCode().equalsIgnoreCase(context.getString(R.string.khd_ddc_conflict))) {
                                showAlertMessage(context.getString(R.string.khd_ddc_conflict_error_msg), OTHER_TYPE_MSG);
                            } else {
                                showAlertMessage(context.getString(R.string.out_of_stock_error_msg), OTHER_TYPE_MSG);
                            }

                        } else if (SALResponseModel1.getResponseCode() == 404) {
                            // A 404 means the cart was not found. The cart id is looked up again
                            // in the same way as a click with no stored id, and the item is posted
                            // again.
                            if (IRPSessionUtils.isMemberLoggedIn()) {
                                getCurrentCartId();
                            } else
                                fireGetCartIdAPI();
                        } else {
                            // Any other code shows the generic error but stores the server's own
                            // error message under "cart error".
                            dismissProgressDialog();
                            showAlertMessage(context.getString(R.string.add_to_cart_error_msg), OTHER_TYPE_MSG);
                            Util.setStringSharedPreference(context, "cart error", SALResponseModel1.getErrorMessage());
                        }


                    }
                };
                // The bundle selection is handed to the task before execute so it is there when
                // the request is built.
                task.setmSelectedBundleGroupProductList(mSelectedBundleGroupProductList);

                task.execute(cartId);
            }
        });
        // Each new product binding starts with the agreement panel hidden and every price at zero,
        // until a handlePAUIContainer method shows it again.
        if (addToCartBtn != null) {
            addToCartView.findViewById(R.id.paUIContainer).setVisibility(View.GONE);
            addToCartView.findViewById(R.id.conditionsApplyPA).setVisibility(View.GONE);
            paPrice = 0.00;
            prdSalePrice = 0.00;
            total = 0.00;
        }
    }

    private void clearPdpData() {

    }

    /**
     * Enables or disables the add to cart button and the quantity controls.
     *
     * @param enable true to enable, false to disable
     */

    public void enableAddToCartButton(boolean enable) {
        // Only the three buttons are toggled. The quantity field stays editable, so typing still
        // fires onQuantityChange while the panel is disabled.
        final LinearLayout addToCartBtn = (LinearLayout) addToCartView.findViewById(R.id.addToCartBtn);
        final Button quantityInc = (Button) addToCartView.findViewById(R.id.btn_increase);
        final Button quantityDec = (Button) addToCartView.findViewById(R.id.btn_decrease);
        addToCartBtn.setEnabled(enable);
        quantityInc.setEnabled(enable);
        quantityDec.setEnabled(enable);
    }


    /**
     * Picks which cart page query redirectToWLCC builds.
     */
    public enum WLCC_VIEW_OPTION {
        CART,
        LAYAWAY
    }

    /**
     * Used from the mini cart, which has no cart id of its own. It reads the id stored under
     * "cartid" that the add flow wrote before posting, or "" if none is stored.
     */
    public static void redirectToWLCCFromMiniCart(Context context, WebView webView, AddToCartBuilder.WLCC_VIEW_OPTION viewtype, String price, String fullFillmentType, String quantity,String partnumber,String itemPrtNumber) {
        String cartId = PreferenceManager.getDefaultSharedPreferences(context).getString("cartid", "");
        redirectToWLCC(context, webView, cartId, viewtype, price, fullFillmentType, quantity, partnumber, itemPrtNumber);
    }


    // Launches the cart web page
    public static void redirectToWLCC(Context context, WebView webView, String cartId,
                                      AddToCartBuilder.WLCC_VIEW_OPTION viewtype, String price, String fullFillmentType,
                                      String quantity, String partnumber, String itemPrtNumber) {
        String webUrl;
        // Both views open the same cart page; LAYAWAY only adds "&param=lw" to the query.
        if (viewtype == AddToCartBuilder.WLCC_VIEW_OPTION.LAYAWAY) {
            // For example, LAYAWAY gives INDEX + VIEW_CART + "?addToCartClicked=true&param=lw",
            // and CART gives the same URL without "&param=lw".
            webUrl = RoutingConstants.INDEX + SALServiceEndpoints.VIEW_CART + "?addToCartClicked=true" + "&param=lw";
        } else {
            webUrl = RoutingConstants.INDEX + SALServiceEndpoints.VIEW_CART + "?addToCartClicked=true";
        }


        /*
         * when opened from add to lists the add to list track state is set,
         * otherwise the add to cart track state is set
         */
        if (ProductDetailFragment.From == FragmentsTags.ADD_TO_LISTS){
            // The final true marks the event as coming from add-to-lists; the else branch sends
            // false with the same values.
            OmnitureUtils.trackAddToCart(partnumber, price, quantity, fullFillmentType,itemPrtNumber, true);
        }else {
            OmnitureUtils.trackAddToCart(partnumber, price, quantity, fullFillmentType,itemPrtNumber, false);
        }

        ((MenuDrawerActivity) context).loadWebView(webUrl);

    }

    /**
     * Parses the field's raw text, so an empty field throws a NumberFormatException.
     */
    public int getQuantity() {
        return Integer.parseInt(quantityEdt.getText().toString());
    }


    /**
     * Checks for null and isShowing, so calling it several times, or before any click, does
     * nothing.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Implemented by the product page to supply the user's current choices and the views whose
     * visibility decides stock. Several methods are called more than once per click, so they
     * should return the same result each time.
     */
    public interface IAddToCartCallback {
        public JSONObject getSoftHardLineVariantOptionalParams();

        public JSONObject getSelectedFullfilment();

        public JSONObject getProtectionAgreementObjParams();

        /**
         * The three view getters return views that block the add when VISIBLE; the flow casts them
         * to TextView and uses their text in the alert.
         */
        public View getUnavailableView();

        public View getShippingOutOfStockView();

        public View getDeliveryOutOfStockView();

        /**
         * Any non-null return is taken as "some variant is still unselected" and stops the add.
         */
        public String isAllVariantSelected();

        /**
         * The three bundle fulfillment lists are read in order, and the first non-empty one wins.
         */
        public ArrayList<Store> getBundleSelectedFullfillment();

        public void onProtectionAgreementSelection(View v);

        public void showUnSelectedVariants();

        public ArrayList<JSONObject> getDlvBundleSelectedFulfillment();

        public ArrayList<JSONObject> getShipBundleSelectedFulfillment();

        /**
         * Receives every non-empty edit of the quantity field, parsed as an int.
         */
        public void onQuantityChange(int quantity);
    }

    /**
     * The protection agreement is read from the view's tag. A null view hides the panel and resets
     * the prices. A non-null view without a tag changes nothing. A tag of the wrong type throws a
     * ClassCastException, which the catch below prints.
     */
    public void handlePAUIContainerVisibility(View view) {
        try {
            if (view != null) {
                Object obj = view.getTag();
                ProtectionAgreement_ obj_ = null;

                if (obj != null) obj_ = (ProtectionAgreement_) obj;
                if (obj_ != null) {
                    DecimalFormat df = new DecimalFormat("#.00");

                    addToCartView.findViewById(R.id.paUIContainer).setVisibility(View.VISIBLE); // set visible UI View PA container
                    TextView CAtxt = (TextView) addToCartView.findViewById(R.id.conditionsApplyPA);
                    CAtxt.setText("*" + context.getString(R.string.conditions_apply_pa));
                    CAtxt.setVisibility(View.VISIBLE); // Conditions apply text


                    // Parse errors from either price string are caught and printed below. By then
                    // the panel has already been made visible, and the prices keep their earlier
                    // values.
                    prdSalePrice = Double.parseDouble(productDetail.getSalePrice() != null ? productDetail.getSalePrice() : productDetail.getRegularPrice());
                    paPrice = Double.parseDouble(obj_.getSalePrice());

                    // get quantity entered and trigger event to update
                    EditText qty = (EditText) addToCartView.findViewById(R.id.quantity);
                    // The quantity is read straight from the field, so an empty field throws
                    // before updatePAPrice runs, and the labels keep their old values.
                    int qtyInt = Integer.parseInt(qty.getText().toString());
                    updatePAPrice(qtyInt);

                }
            } else {
                addToCartView.findViewById(R.id.paUIContainer).setVisibility(View.GONE);
                addToCartView.findViewById(R.id.conditionsApplyPA).setVisibility(View.GONE);
                paPrice = 0.00;
                prdSalePrice = 0.00;
                total = 0.00;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like handlePAUIContainerVisibility, but the agreement comes in as an argument instead
     * of a view tag. When an in-store price is given, the product price is taken from it. Only a
     * null view hides the panel.
     */
    public void handlePAUIContainerVisibilityForInStorePrice(View view, OnlinePriceModel instorePrice, ProtectionAgreement_ selectedPA) {
        try {
            if (view != null) {

                ProtectionAgreement_ obj_ = null;
                obj_ = selectedPA;

                if (obj_ != null) {
                    DecimalFormat df = new DecimalFormat("#.00");

                    addToCartView.findViewById(R.id.paUIContainer).setVisibility(View.VISIBLE); // set visible UI View PA container
                    TextView CAtxt = (TextView) addToCartView.findViewById(R.id.conditionsApplyPA);
                    CAtxt.setText("*" + context.getString(R.string.conditions_apply_pa));
                    CAtxt.setVisibility(View.VISIBLE); // Conditions apply text


                    // Only the first product in the in-store price model is used.
                    if (instorePrice != null)
                        prdSalePrice = Double.parseDouble(instorePrice.getProducts().get(0).getProduct().getSalePrice());
                    else
                        prdSalePrice = Double.parseDouble(productDetail.getSalePrice() != null ? productDetail.getSalePrice() : productDetail.getRegularPrice());
                    paPrice = Double.parseDouble(obj_.getSalePrice());

                    // get quantity entered and trigger event to update
                    EditText qty = (EditText) addToCartView.findViewById(R.id.quantity);
                    int qtyInt = Integer.parseInt(qty.getText().toString());
                    updatePAPrice(qtyInt);

                }
            } else {
                addToCartView.findViewById(R.id.paUIContainer).setVisibility(View.GONE);
                addToCartView.findViewById(R.id.conditionsApplyPA).setVisibility(View.GONE);
                paPrice = 0.00;
                prdSalePrice = 0.00;
                total = 0.00;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless the agreement panel is visible, so quantity changes only update the
     * labels once an agreement has been chosen. For example, with a unit price of 19.99, an
     * agreement of 4.50 and a quantity of 2, it shows $9.00, $39.98 and a total of $48.98*.
     */
    public void updatePAPrice(int quantityCount) {

        // noinspection ConstantConditions
        if (addToCartView != null && addToCartView.findViewById(R.id.paUIContainer).getVisibility() == View.VISIBLE) {

            addToCartView.findViewById(R.id.conditionsApplyPA).setVisibility(View.VISIBLE);

            TextView itemPriceLbl = (TextView) addToCartView.findViewById(R.id.itemPriceLbl);
            TextView paPriceLbl = (TextView) addToCartView.findViewById(R.id.protectAgreementLbl);

            paPriceLbl.setText("(" + quantityCount + ") " + context.getString(R.string.pa) + ":");
            itemPriceLbl.setText("(" + quantityCount + ") " + context.getString(R.string.item_price) + ":");

            // "#.00" always shows two decimals but no leading zero, so 0.5 becomes "$.50".
            // DecimalFormat rounds half-even by default.
            DecimalFormat df = new DecimalFormat("#.00");
            // Calculate the prices for the given quantity
            double paPrice1 = paPrice * quantityCount;
            double prdSalePrice1 = prdSalePrice * quantityCount;

            double total1 = paPrice1 + prdSalePrice1;

            TextView paPriceValTxt = (TextView) addToCartView.findViewById(R.id.protectionAgreementVal);
            paPriceValTxt.setText("$" + df.format(paPrice1));

            TextView itemPriceValTxt = (TextView) addToCartView.findViewById(R.id.itemPriceVal);
            itemPriceValTxt.setText("$" + df.format(prdSalePrice1));


            TextView totalPriceValTxt = (TextView) addToCartView.findViewById(R.id.totalPriceVal);
            // The asterisk on the total matches the conditions-apply note shown above.
            totalPriceValTxt.setText("$" + df.format(total1) + "*");
        }
    }

}
