/*
 * Builds and drives the fulfillment section of a bundle product page: it inflates a layout with
 * store-pickup, delivery and shipping rows, asks an inventory task about the bundle's items, and
 * shows stock and dates for the chosen mode. setFulfillment must run first, because it stores the
 * product detail, trims the arrival methods and installs the radio listeners. startfulfillment
 * then checks a default radio, and its checked listener routes to a data-check method. That method
 * either redraws from the last parsed response or calls onUpdate, which for pickup first looks up
 * nearby stores by zip code and then runs the inventory task. The task's response is parsed into
 * the shared stores, shipInfo and deliveryInfo collections before the row for the current
 * fulfillmentType is drawn.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.ZipCodeDialogFragment;
import com.android.sears.corenative.fragment.pdp.FulfillmentProductAvailability;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.pdp.BundleFulfillment.BundleItemInventoryCheck;
import com.android.sears.corenative.modals.pdp.BundleGroup;
import com.android.sears.corenative.modals.pdp.BundleGroupList;
import com.android.sears.corenative.modals.pdp.BundleGroupProduct;
import com.android.sears.corenative.modals.pdp.BundleGroupProductList;
import com.android.sears.corenative.modals.pdp.BundleProduct;
import com.android.sears.corenative.modals.pdp.CollectionProductDetail;
import com.android.sears.corenative.modals.pdp.storeFinder.Store;
import com.android.sears.corenative.tasks.sal.pdp.BundleInventoryCheckTask;
import com.android.sears.corenative.tasks.sal.store.StoreLocationByZipCodeTask;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * State lives in instance fields that the task callbacks, the radio listeners and the public
 * getters all read and write, so the order in which those callbacks arrive decides what is drawn.
 */
public class BundleFulFillmentViewBuilder {
    /**
     * These three values are the ones fulfillmentType takes. They are compared ignoring case, and
     * setFulfillment also uses them to edit the product's arrival-method list.
     */
    public static final String STORE_PICKUP = "Pickup";
    public static final String SHIP = "Ship";
    public static final String DELIVERY = "Delivery";

    private BaseActivity context;
    private View fulfillmentView;
    private View pickUpView;
    private View deliveryView;
    private View shippingView;
    private TextView pickUpTitleView;
    private RadioButton pickUpRadioButton;
    private RadioButton deliveryRadioButton;
    private RadioButton shippingRadioButton;
    private TextView availableView;
    private TextView unavailableView;
    private TextView storeNameView;
    private TextView storeDetailsView;
    private TextView findNewStoreView;
    private TextView pipeView;
    private TextView stockView;
    private TextView delAvailableView;
    private TextView deliveryTitile;
    private TextView shipTitle;
    private TextView shippingtitleView;
    private TextView shippingStockView;

    private TextView mShippingOutOfStockView;
    private TextView mDeliveryOutOfStockView;
    /**
     * Holds the last response that parsed as JSON, and stays null until the first one arrives. The
     * data-check methods and updateFulfillmentView pass it back to chooseFullfillmentMode so a
     * mode can be redrawn without a new request.
     */
    public JSONObject inventoryCheck = null;
    /**
     * Rebuilt by setPickupStores with one JSONArray of candidate stores for each item that has
     * pickup stores, in response order.
     */
    public  ArrayList<JSONArray> stores = new ArrayList<JSONArray>();
    public  ArrayList<JSONObject> shipInfo = new ArrayList<JSONObject>();
    /**
     * Keyed by item part number. checkShipAvailable looks up each included bundle product here.
     */
    public  HashMap<String, JSONObject> shipInfoMap = new HashMap();
    public  final ArrayList<JSONObject> deliveryInfo = new ArrayList<JSONObject>();
    public  HashMap<String, JSONObject> deliveryInfoMap = new HashMap();
    /**
     * The key is an ArrayList, and HashMap uses the list's content-based equals and hashCode. A
     * lookup with an equal list therefore finds the entry; for example, put(listA, partNumbers)
     * and then get(listA) returns those part numbers.
     */
    public  HashMap<ArrayList<Store>, ArrayList<String>> fulfillmentMap = new HashMap<ArrayList<Store>, ArrayList<String>>();
    public  HashMap<ArrayList<JSONObject>, ArrayList<String>> shipFulfillmentMap = new HashMap<ArrayList<JSONObject>, ArrayList<String>>();
    public  HashMap<ArrayList<JSONObject>, ArrayList<String>> deliveryFulfillmentMap = new HashMap<ArrayList<JSONObject>, ArrayList<String>>();
    /**
     * updateFulfillmentView redraws only when this map holds an entry for the current fulfillment
     * type.
     */
    public  HashMap<String, BundleItemInventoryCheck> fulfillmentResponseMap = new HashMap<String, BundleItemInventoryCheck>();
    private BundleItemInventoryCheck itemInventoryCheckResponse;
    /**
     * Set only by updateFulfillmentView and stored as the value in the three fulfillment maps. The
     * data checks compare it with the stored value to decide whether a cached draw still matches.
     * chooseFullfillmentMode hides this field with a local JSONArray of the same name.
     */
    private ArrayList<String> partNumbers;
    /**
     * chooseFullfillmentMode inserts each response item's part number here and in
     * shipRequiredPartNums.
     */
    private ArrayList<String> deliveryRequiredPartNums = new ArrayList<String>();
    private ArrayList<String> shipRequiredPartNums = new ArrayList<String>();
    private ArrayList<Store> selectedFulfillment = new ArrayList<Store>();
    private ArrayList<JSONObject> deliverySelectedFulfillment = new ArrayList<JSONObject>();
    private ArrayList<JSONObject> shipSelectedFulfillment = new ArrayList<JSONObject>();
    private CollectionProductDetail collectionProductDetail;
    /**
     * setFulfillment increments this once per bundle group product, and only when Pickup is
     * offered and there is more than one bundle group. It is never reset, so repeated calls keep
     * adding.
     */
    Integer count =0;
    /**
     * Holds one of STORE_PICKUP, SHIP or DELIVERY. It is set by setFulfillmentType or by a radio
     * listener, and onUpdate calls equalsIgnoreCase on it, so it must be set before onUpdate runs.
     */
    private String fulfillmentType;
    private ProductDetailFragment productDetailFragment;
    /**
     * The zip code that was current when fulfillment was last set up. The data checks compare it
     * with the current zip to decide whether the cached response still applies.
     */
    private String zipCode;
    BundlePDPViewBuilder bundlePDPViewBuilder;
    private LocationViewBuilder locationViewBuilder;
    /**
     * The nearest store for each item from the last pickup draw. goToStoreDetails and the
     * store-details link read its first entry.
     */
    private ArrayList<Store> pickUpLocationInfoList;

    public TextView getUnavailableView() {
        return unavailableView;
    }

    /**
     * The view is inflated hidden and only setUpFulfillment shows it. init binds the child views
     * here, so the getters work right after construction.
     */
    public BundleFulFillmentViewBuilder(BaseActivity context, ProductDetailFragment productDetailFragment, BundlePDPViewBuilder bundlePDPViewBuilder) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null root means the view is not attached and gets no parent layout params. The caller
        // places it through getFulfillmentView.
        fulfillmentView = inflater.inflate(R.layout.bundle_pdp_fulfillment, null);
        fulfillmentView.setVisibility(View.GONE);
        this.productDetailFragment = productDetailFragment;
        this.bundlePDPViewBuilder = bundlePDPViewBuilder;
        init();
    }

    public void setSelectedFulfillment(ArrayList<Store> selectedFulfillment) {
        this.selectedFulfillment = selectedFulfillment;
    }

    public void setDeliverySelectedFulfillment(ArrayList<JSONObject>  selectedFulfillment) {
        this.deliverySelectedFulfillment = selectedFulfillment;
    }

    public void setShipSelectedFulfillment(ArrayList<JSONObject>  selectedFulfillment) {
        this.shipSelectedFulfillment = selectedFulfillment;
    }

    /**
     * Each lookup is scoped to its row container, so the same ids in other rows cannot be picked
     * up. shipTitle and shippingtitleView resolve the same id and so name one TextView;
     * setDefaultRadioChecked may later replace the "Shipping" text set here.
     */
    private void init() {
        pickUpView = fulfillmentView.findViewById(R.id.storePickup);
        deliveryView = fulfillmentView.findViewById(R.id.delivery);
        shippingView = fulfillmentView.findViewById(R.id.shipping);
        pickUpRadioButton = (RadioButton) pickUpView.findViewById(R.id.pickup_radio);
        deliveryRadioButton = (RadioButton) deliveryView.findViewById(R.id.delivery_radio);
        shippingRadioButton = (RadioButton) shippingView.findViewById(R.id.radio_btn);

        pickUpTitleView = (TextView) pickUpView.findViewById(R.id.pickup_title);
        availableView = (TextView) pickUpView.findViewById(R.id.pickup_availability);
        storeNameView = (TextView) pickUpView.findViewById(R.id.pickup_storeName);
        storeDetailsView = (TextView) pickUpView.findViewById(R.id.pickup_storeDetails);
        findNewStoreView = (TextView) pickUpView.findViewById(R.id.pickup_findNewStore);
        pipeView = (TextView) pickUpView.findViewById(R.id.pickup_pipe);
        unavailableView = (TextView) pickUpView.findViewById(R.id.pickup_unavailable);
        stockView = (TextView) deliveryView.findViewById(R.id.delivery_stock);
        deliveryTitile = (TextView) deliveryView.findViewById(R.id.delivery_title);
        shipTitle = (TextView) shippingView.findViewById(R.id.shipping_title);
        delAvailableView = (TextView) deliveryView.findViewById(R.id.delivery_availability);
        shippingtitleView = (TextView) shippingView.findViewById(R.id.shipping_title);
        shippingtitleView.setText("Shipping");
        shippingStockView = (TextView) shippingView.findViewById(R.id.shipping_stock);
    }

    /**
     * For pickup, the store lookup must finish before the inventory request, because the request
     * needs the store numbers. The other modes call inventoryCheck at once with every store slot
     * still null. setSoldBy runs immediately, before either task returns.
     */
    public void onUpdate() {
        String zipCode = Util.getZipCode(context);
        // There are five slots, one per store. They are filled from the stores that come back,
        // and any slots beyond that count stay null.
        String[] storeNumber = new String[5];
        // This default brand is replaced when the configured store name matches the other brand
        // string, ignoring case.
        String name = "Sears";
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("kmart")) {
            name = "Kmart";
        }
        String soldBy = collectionProductDetail.getSoldBy();
        // A seller name that matches neither brand string is replaced by the app's brand for the
        // store lookup. A matching one is kept as given, in whatever case it arrived.
        if (!("Sears".equalsIgnoreCase(soldBy) || "Kmart".equalsIgnoreCase(soldBy))) {
            soldBy = name;
        }

        // This is a case-insensitive match against STORE_PICKUP, and it throws if fulfillmentType
        // is still null.
        if (fulfillmentType.equalsIgnoreCase(STORE_PICKUP)) {
            StoreLocationByZipCodeTask storeLocationByZipCodeTask = new StoreLocationByZipCodeTask(context) {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected void onPostExecute(List<StoreLocationModel> storeLocationModals) {
                    super.onPostExecute(storeLocationModals);
                    // This caps the lookup: with eight stores returned, only the first five store
                    // numbers are copied.
                    int MAX_COUNT = 5;
                    // If the result is null or empty, no inventory request is sent and the section
                    // keeps what it showed before.
                    if (storeLocationModals != null && storeLocationModals.size() > 0) {
                        int storeCount = Math.min(storeLocationModals.size(), MAX_COUNT);
                        for (int i = 0; i < storeCount; i++) {
                            storeNumber[i] = storeLocationModals.get(i).getStoreNumber();
                        }
                        // The qualified call reaches the outer builder's method from inside the
                        // anonymous task subclass.
                        BundleFulFillmentViewBuilder.this.inventoryCheck(storeNumber);
                    }
                }
            };

            String retailerValue = context.getString(R.string.caller_store_locator);

            // The task receives its arguments in this order: zip code, seller name and a retailer
            // string from resources.
            storeLocationByZipCodeTask.execute(new String[]{zipCode, soldBy,retailerValue});
        } else {
            inventoryCheck(storeNumber);
        }
        // setSoldBy shows the product's own seller value, not the substituted local soldBy.
        setSoldBy();

    }

    /**
     * The label is the sold-by resource text plus a space, followed by the raw seller value.
     * LinkMovementMethod lets any clickable span in that text respond to taps.
     */
    private void setSoldBy(){
        String soldBy = collectionProductDetail.getSoldBy();
        TextView soldByTV = (TextView) fulfillmentView.findViewById(R.id.sold_by);
        soldByTV.setText(TextUtils.concat(context.getString(R.string.sold_by) +" ", soldBy));
        soldByTV.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * This hides all three rows first so that rows from an earlier product or mode do not linger.
     * It then shows each row whose name appears in the arrival methods, ignoring case. It records
     * the zip used for the data checks, and finally parses and draws through
     * chooseFullfillmentMode.
     */
    private void setUpFulfillment(JSONObject itemInventoryCheck) {
        fulfillmentView.setVisibility(View.VISIBLE);
        pickUpView.setVisibility(View.GONE);
        deliveryView.setVisibility(View.GONE);
        shippingView.setVisibility(View.GONE);
        zipCode = Util.getZipCode(context);
        // setFulfillment removes one exact Pickup entry and, when Ship is also present, the
        // Delivery entry. In those cases chooseFullfillmentMode, not this loop, makes the row for
        // the current type visible.
        List<String> arrivalMethods = collectionProductDetail.getArrivalMethods();
        for (int i = 0; i < arrivalMethods.size(); i++) {
            if (arrivalMethods.get(i).equalsIgnoreCase("Pickup")) {
                pickUpView.setVisibility(View.VISIBLE);
            }
            if (arrivalMethods.get(i).equalsIgnoreCase("Delivery")) {
                deliveryView.setVisibility(View.VISIBLE);
            }
            if (arrivalMethods.get(i).equalsIgnoreCase("Ship")) {
                shippingView.setVisibility(View.VISIBLE);
            }
        }

        chooseFullfillmentMode(itemInventoryCheck);
    }

    /**
     * org.json's getJSONObject throws when an item lacks pickupInfo. That exception ends the whole
     * loop through the catch, so items after it are not read.
     */
    private void setPickupStores(JSONArray itemInventoryCheck) {
        JSONObject jsonObject;
        stores.clear();
        try {
            for (int i = 0; i < itemInventoryCheck.length(); i++) {
                if (itemInventoryCheck.getJSONObject(i).getJSONObject("pickupInfo") != null) {
                    jsonObject = itemInventoryCheck.getJSONObject(i).getJSONObject("pickupInfo");
                    if (jsonObject.has("stores") && jsonObject.getJSONArray("stores") != null) {
                        // Store arrays are appended in item order; items without stores are
                        // skipped.
                        stores.add(jsonObject.getJSONArray("stores"));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<JSONArray> getPickupStores() {
        return stores;
    }

    /**
     * Example: for items A with shippingInfo, B without and C with, shipInfo holds A's and C's
     * objects and the map has keys A and C. optJSONObject skips B without throwing, but a missing
     * partNumber throws and ends the loop.
     */
    private void setShipInfo(JSONArray itemInventoryCheck) {
        JSONObject jsonObject;
        shipInfo.clear();
        shipInfoMap.clear();
        try {
            for (int i = 0; i < itemInventoryCheck.length(); i++) {
                if (itemInventoryCheck != null && itemInventoryCheck.getJSONObject(i) != null && itemInventoryCheck.getJSONObject(i).optJSONObject("shippingInfo") != null) {
                    jsonObject = itemInventoryCheck.getJSONObject(i).getJSONObject("shippingInfo");
                    // shipInfo and shipInfoMap are cleared at the start of each parse, so they
                    // hold only the items of the latest response.
                    if (jsonObject != null && shipInfo.size() < itemInventoryCheck.length()) {
                        shipInfo.add(jsonObject);
                        shipInfoMap.put(itemInventoryCheck.getJSONObject(i).getString("partNumber"), jsonObject);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<JSONObject> getShipInfo() {

        return shipInfo;
    }

    /**
     * The item's part number is written into its deliveryInfo object. That changes the parsed
     * response in place, so the selection later returned by getDeliverySelectedFulfillment carries
     * its part number.
     */
    private void setDeliveryInfo(JSONArray itemInventoryCheck) {
        JSONObject jsonObject;
        deliveryInfo.clear();
        deliveryInfoMap.clear();
        try {
            for (int i = 0; i < itemInventoryCheck.length(); i++) {
                if (itemInventoryCheck != null && itemInventoryCheck.getJSONObject(i) != null && itemInventoryCheck.getJSONObject(i).optJSONObject("deliveryInfo") != null) {
                    jsonObject = itemInventoryCheck.getJSONObject(i).getJSONObject("deliveryInfo");
                    jsonObject.put("partNumber", itemInventoryCheck.getJSONObject(i).getString("partNumber"));

                    // This is the same guard as in setShipInfo. deliveryInfo and deliveryInfoMap
                    // are cleared at the start of each parse.
                    if (jsonObject != null && deliveryInfo.size() < itemInventoryCheck.length()) {
                        deliveryInfo.add(jsonObject);
                        deliveryInfoMap.put(itemInventoryCheck.getJSONObject(i).getString("partNumber"), jsonObject);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private ArrayList<JSONObject> getDeliveryInfo() {
        return deliveryInfo;
    }

    /**
     * All three parses run whatever the current mode, so the availability checks can use the
     * shared collections. Only the row for fulfillmentType is then drawn. If fulfillmentType is
     * null, the collections are refilled but nothing is redrawn.
     */
    private void chooseFullfillmentMode(JSONObject inventoryCheck) {
        JSONArray partNumbers;
        ArrayList<Store> storeArrayList = new ArrayList<Store>();
        ArrayList<Store> locationInfoArrayList = new ArrayList<Store>();
        ArrayList partNumArrayList = new ArrayList<String>();
        try {
            // If the response has no items array, this throws, the catch swallows it, and nothing
            // is parsed or drawn.
            partNumbers = inventoryCheck.getJSONArray("items");
            setPickupStores(partNumbers);
            setDeliveryInfo(partNumbers);
            setShipInfo(partNumbers);
            int sizePickup = 0;
            for (int i = 0; i < partNumbers.length(); i++) {
                if (stores != null) {
                    sizePickup = stores.size();
                }
                // deliveryInfo and shipInfo are initialized fields, so both part-number lists get
                // every item. An item without a partNumber throws, which skips the drawing below.
                if (deliveryInfo != null) {
                    deliveryRequiredPartNums.add(i, partNumbers.getJSONObject(i).getString("partNumber"));
                }
                if (shipInfo != null) {
                    shipRequiredPartNums.add(i, partNumbers.getJSONObject(i).getString("partNumber"));
                }
            }
            if (fulfillmentType != null) {
                if (fulfillmentType.equalsIgnoreCase(STORE_PICKUP)) {
                    pickUpView.setVisibility(View.VISIBLE);
                    // Each item's first store, the nearest one.
                    for (int i = 0; i < stores.size(); i++) {
                        if (stores.get(i).length() > 0) {
                            // Example: store arrays [[s1, s2], [], [s3]] give a list of [s1, s3].
                            // The empty array is skipped and Gson maps each first store object to
                            // a Store.
                            storeArrayList.add(new Gson().fromJson(stores.get(i).getJSONObject(0).toString(), Store.class));
                        }
                    }
                    setupStorePickUp(storeArrayList);
                }
            }
            if (fulfillmentType != null) {
                if (fulfillmentType.equalsIgnoreCase(DELIVERY)) {
                    deliveryView.setVisibility(View.VISIBLE);
                    setupDelivery();
                }
            }
            if (fulfillmentType != null) {
                if (fulfillmentType.equalsIgnoreCase(SHIP)) {
                    shippingView.setVisibility(View.VISIBLE);
                    setupShipping();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The value recorded is the current partNumbers field, which is null until
     * updateFulfillmentView runs. shipInfo itself, not a copy, becomes the ship selection, so the
     * next setShipInfo clear also empties the selection until it is refilled.
     */
    private void setupShipping() {
        shipFulfillmentMap.put(shipInfo,partNumbers);
        setShipSelectedFulfillment(shipInfo);
        if (isShipInStock()) {
            shippingInStock(shippingStockView);
        } else {
            shippingOutOfStock(shippingStockView);
        }
    }

    /**
     * The view is kept so getmShippingOutOfStockView can hand it to other code. This field is only
     * assigned here, so an in-stock draw leaves it unchanged.
     */
    private void shippingOutOfStock(TextView shippingStockView){
        shippingStockView.setText(context.getString(R.string.sold_out));
        shippingStockView.setVisibility(View.VISIBLE);
        mShippingOutOfStockView = shippingStockView;
    }

    /**
     * The green span covers the whole "In Stock" text, indices 0 to 8.
     */
    private void shippingInStock(TextView shippingStockView){
        SpannableString spannableString = new SpannableString("In Stock");
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.light_green)), 0, spannableString.length(), 0);
        shippingStockView.setText(spannableString);
        shippingStockView.setVisibility(View.VISIBLE);
    }

    /**
     * This mirrors setupShipping: the deliveryInfo list itself becomes the delivery selection, and
     * it is keyed in deliveryFulfillmentMap to the current partNumbers.
     */
    private void setupDelivery() {
        deliveryFulfillmentMap.put(deliveryInfo, partNumbers);
        setDeliverySelectedFulfillment(deliveryInfo);
        if (isDeliveryInStock()) {
            deliveryInStock(stockView, delAvailableView);
        } else{
            deliveryOutOfStock(stockView);
        }
    }

    /**
     * The stock text shows sold out and the date line is hidden. mDeliveryOutOfStockView is
     * assigned only here, for getmDeliveryOutOfStockView.
     */
    private void deliveryOutOfStock(TextView stockView){
        stockView.setText(context.getString(R.string.sold_out));
        SpannableString sp = getClickableZipcode();

        delAvailableView.setText(context.getString(R.string.sold_out));
        delAvailableView.setMovementMethod(LinkMovementMethod.getInstance());
        delAvailableView.setVisibility(View.GONE);

        mDeliveryOutOfStockView = stockView;
    }

    /**
     * The date shown is the latest promise date among the delivery entries, never earlier than
     * today. Example: entries due three and five days ahead give the five-day date. compareDate
     * carries over between entries, so an entry whose promiseDate is missing or unparsable reuses
     * the previous value.
     */
    private void deliveryInStock(TextView stockView,TextView delAvailableView){
        SpannableString spannableString = new SpannableString("In Stock");
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.light_green)), 0, spannableString.length(), 0);
        stockView.setText(spannableString);

        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        Date d1 = new Date();
        Date compareDate = new Date();
        for (int i = 0; i < deliveryInfo.size(); i++) {
            try {
                if (deliveryInfo.get(i).getString("promiseDate") != null) {
                    compareDate = sdf.parse(deliveryInfo.get(i).getString("promiseDate"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (compareDate.after(d1)) {
                d1 = compareDate;
            }
        }
        String str = sdf.format(d1);
        SpannableString sp = getClickableZipcode();
        if (str != null) {
            // The text reads "Earliest Delivery Date for <zip> : MM/dd/yyyy". The zip part is the
            // clickable span, and LinkMovementMethod makes its tap open the zip dialog.
            delAvailableView.setText(TextUtils.concat("Earliest Delivery Date for ",sp," : " + str));
            delAvailableView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            delAvailableView.setText(TextUtils.concat("No Delivery date available for ",sp));
        }
        delAvailableView.setVisibility(View.VISIBLE);
    }

    /**
     * Only openZipCodeDialog uses this builder, so it must be set before that method runs.
     */
    public void setLocationViewBuilder(LocationViewBuilder locationViewBuilder) {
        this.locationViewBuilder = locationViewBuilder;
    }

    /**
     * This returns a new empty list whatever it is passed.
     */
    private ArrayList<Store> getSelectedInventory(ArrayList<Store> locationInfoArrayList) {
        return new ArrayList<Store>();
    }

    /**
     * The list given here becomes three things at once: pickUpLocationInfoList, the pickup
     * selection and a fulfillmentMap key. In the title, the span starts at index 14, the space
     * before "FREE", and colors " FREE Pickup".
     */
    private void setupStorePickUp(ArrayList<Store> locationInfoArrayList) {
        pickUpLocationInfoList = locationInfoArrayList;
        fulfillmentMap.put(locationInfoArrayList, partNumbers);
        setSelectedFulfillment(locationInfoArrayList);
        SpannableString spannableString = new SpannableString("Store Pickup - FREE Pickup");
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.free_mode)), 14, spannableString.length(), 0);
        pickUpTitleView.setText(spannableString);

        // isInStock is false for an empty list, so storePickUpInStock always gets at least one
        // store. That matters because it reads the first entry.
        if (isInStock(locationInfoArrayList)) {
            unavailableView.setVisibility(View.GONE);
            storeDetailsView.setVisibility(View.VISIBLE);
            findNewStoreView.setVisibility(View.VISIBLE);
            pipeView.setVisibility(View.VISIBLE);
            storePickUpInStock(locationInfoArrayList,availableView,storeNameView);
        } else {
            availableView.setVisibility(View.GONE);
            storeNameView.setVisibility(View.GONE);
            storeDetailsView.setVisibility(View.GONE);
            findNewStoreView.setVisibility(View.GONE);
            storePickUpOutOfStock(unavailableView);
        }
    }

    /**
     * Cached data is reused only when something is recorded, parsed delivery entries exist and the
     * zip has not changed. If the stored part numbers equal the current ones, delivery is simply
     * redrawn; otherwise the last response is parsed again. Anything else, such as a changed zip,
     * goes to onUpdate for a new request.
     */
    private void deliveryInventoryDataCheck(String fulfillmentType){
        if (zipCode == null) {
            zipCode = Util.getZipCode(context);
        }
        if (deliveryFulfillmentMap != null && deliveryFulfillmentMap.size() > 0 && deliveryInfo != null && deliveryInfo.size() > 0 && zipCode.equalsIgnoreCase(Util.getZipCode(context))) {
            ArrayList<String> savedReqIds = deliveryFulfillmentMap.get(deliveryInfo);
            // When both sides are null, savedReqIds is null and the code takes the reparse branch
            // rather than the redraw.
            if (savedReqIds != null && savedReqIds.equals(partNumbers)) {
                if (fulfillmentType.equalsIgnoreCase(DELIVERY)) {
                    setupDelivery();
                }
                return;
            } else {
                chooseFullfillmentMode(inventoryCheck);
                return;
            }
        } else {
            onUpdate();
        }
    }

    /**
     * Unlike the delivery and ship checks, this one has no size checks. A null store list, as
     * before any pickup draw, sends it to onUpdate. The zip comparison expects zipCode to have
     * been set by setUpFulfillment.
     */
    private void inventoryDataCheck(String fulfillmentType, ArrayList<Store> locationInfoArrayList){
        if (fulfillmentMap != null && locationInfoArrayList != null && zipCode.equalsIgnoreCase(Util.getZipCode(context))) {
            ArrayList<String> savedReqIds = fulfillmentMap.get(locationInfoArrayList);
            if (savedReqIds != null && savedReqIds.equals(partNumbers)) {
                if (fulfillmentType.equalsIgnoreCase(STORE_PICKUP)) {
                    setupStorePickUp(locationInfoArrayList);
                }
            } else {
                chooseFullfillmentMode(inventoryCheck);
            }
        } else {
            onUpdate();
        }
    }

    /**
     * This works like deliveryInventoryDataCheck, except that the cached branch redraws shipping
     * without checking fulfillmentType again.
     */
    private void shipInventoryDataCheck(String fulfillmentType){
        if (zipCode == null) {
            zipCode = Util.getZipCode(context);
        }
        if (shipFulfillmentMap != null && shipFulfillmentMap.size() > 0 && shipInfo != null && shipInfo.size() > 0 && zipCode.equalsIgnoreCase(Util.getZipCode(context))) {
            ArrayList<String> savedReqIds = shipFulfillmentMap.get(shipInfo);
            if (savedReqIds != null && savedReqIds.equals(partNumbers)) {
                setupShipping();
                return;
            } else {
                chooseFullfillmentMode(inventoryCheck);
                return;
            }
        } else {
            onUpdate();
        }
    }

    /**
     * Checking a radio sets the mode and starts a data check that either redraws or refetches.
     * Unchecking pickup resets its row to a "Select Location" placeholder. Unchecking delivery
     * shows the stock text and hides the date line. Shipping has no unchecked handling.
     */
    private void onCheckedChangeListner() {
        pickUpRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    fulfillmentType = STORE_PICKUP;
                    inventoryDataCheck(fulfillmentType,pickUpLocationInfoList);

                } else {

                    storeNameView.setText("Select Location");
                    availableView.setVisibility(View.GONE);
                    storeNameView.setVisibility(View.VISIBLE);
                    storeDetailsView.setVisibility(View.GONE);
                    findNewStoreView.setVisibility(View.GONE);
                    pipeView.setVisibility(View.GONE);
                    unavailableView.setVisibility(View.GONE);
                }
            }
        });

        deliveryRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    fulfillmentType = DELIVERY;
                    deliveryInventoryDataCheck(fulfillmentType);
                } else {
                    stockView.setVisibility(View.VISIBLE);
                    delAvailableView.setVisibility(View.GONE);
                }
            }
        });

        shippingRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    fulfillmentType = SHIP;
                    shipInventoryDataCheck(fulfillmentType);
                }
            }
        });
    }

    /**
     * The three radios sit in separate row layouts, so each click handler unchecks the other two
     * by hand to keep a one-of-three choice. Every setChecked that changes a state fires the
     * listeners installed by onCheckedChangeListner.
     */
    private void setClickListeners() {
        pickUpRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deliveryRadioButton.setChecked(false);
                shippingRadioButton.setChecked(false);
                pickUpRadioButton.setChecked(true);

            }
        });
        deliveryRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickUpRadioButton.setChecked(false);
                deliveryRadioButton.setChecked(true);
                shippingRadioButton.setChecked(false);

            }
        });
        shippingRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickUpRadioButton.setChecked(false);
                shippingRadioButton.setChecked(true);
                deliveryRadioButton.setChecked(false);
            }
        });
        // This opens the web page of the first pickup store through goToStoreDetails.
        pickUpView.findViewById(R.id.pickup_storeDetails).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goToStoreDetails();
            }
        });

        pickUpView.findViewById(R.id.pickup_findNewStore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The availability screen gets the bundle detail and the current mode. It is added
                // over the container, and the product detail fragment is hidden when found so the
                // two do not overlap.
                FulfillmentProductAvailability fulfillmentProductAvailability = new FulfillmentProductAvailability();
                // To know that this is Product Availability of Bundle Product
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBundle", true);
                fulfillmentProductAvailability.setArguments(bundle);
                fulfillmentProductAvailability.setCollectionProductDetail(collectionProductDetail);
                fulfillmentProductAvailability.setFulfillmentType(fulfillmentType);
                FragmentManager fragmentManager = context.getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.container_fragment, fulfillmentProductAvailability, FragmentsTags.PRODUCT_AVAILABILITY);
                Fragment mapFragment = fragmentManager.findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
                if (mapFragment != null) {
                    fragmentTransaction.hide(mapFragment);
                }
                // Adding to the back stack lets Back return to the product page.
                // commitAllowingStateLoss commits even after the activity state is saved, in which
                // case the change can be lost on restore.
                fragmentTransaction.addToBackStack(FragmentsTags.PRODUCT_AVAILABILITY);
                fragmentTransaction.commitAllowingStateLoss();
            }
        });

    }

    /**
     * Example: a first store in state ST, city Town, named Main gives "ST/Town/Main.html". That
     * path is formatted into the resource template and prefixed with API_INDEX. The method needs
     * pickUpLocationInfoList to be non-null and non-empty.
     */
    private void goToStoreDetails() {
        String storeDetailsUrl = pickUpLocationInfoList.get(0).getStoreAddress().getState() + "/" + pickUpLocationInfoList.get(0).getStoreAddress().getCity() + "/" + pickUpLocationInfoList.get(0).getStoreName() + ".html";
        String URL = RoutingConstants.API_INDEX + String.format(context.getResources().getString(R.string.STORE_DETAIL_URL), storeDetailsUrl);
        context.loadWebView(URL);
    }

    /**
     * Checks follow a priority of Pickup, then Delivery, then Ship. For example, a list of Pickup,
     * Ship and Delivery that setFulfillment trimmed to Ship alone hides the pickup radio and
     * checks shipping. A null or empty list shows only the shipping row, with a disabled radio and
     * a "none available" title.
     */
    private void setDefaultRadioChecked(List<String> arrivalMethodCodes) {
        pickUpRadioButton.setChecked(false);
        deliveryRadioButton.setChecked(false);
        pickUpRadioButton.setChecked(false);
        if (arrivalMethodCodes != null && arrivalMethodCodes.size() > 0) {

            if (!arrivalMethodCodes.contains("Pickup")) {
                pickUpRadioButton.setVisibility(View.GONE);
            }

            if (arrivalMethodCodes.contains("Pickup")) {
                pickUpRadioButton.setChecked(true);
            } else if (arrivalMethodCodes.contains("Delivery")) {
                deliveryRadioButton.setChecked(true);
            } else if (arrivalMethodCodes.contains("Ship")) {
                shippingRadioButton.setChecked(true);
            }
        } else {
            fulfillmentView.setVisibility(View.VISIBLE);
            pickUpView.setVisibility(View.GONE);
            deliveryView.setVisibility(View.GONE);
            shippingView.setVisibility(View.VISIBLE);

            shippingRadioButton.setVisibility(View.VISIBLE);
            shippingRadioButton.setEnabled(false);
            shipTitle.setText(R.string.ship_none_available);
            setSoldBy();
        }
    }

    /**
     * The whole zip string is clickable, and the zip is read again at tap time, so the dialog
     * opens with the current zip. The product detail fragment listens for store changes and the
     * bundle builder listens for zip changes. The span only reacts inside a TextView that uses
     * LinkMovementMethod.
     */
    private SpannableString getClickableZipcode(){

        SpannableString spannableString = new SpannableString(Util.getZipCode(context));
        spannableString.setSpan(new ClickableSpan() {

            @Override

            public void onClick(View arg0) {
                ZipCodeDialogFragment zipCodeDialogFragment = ZipCodeDialogFragment
                        .newInstance(Util.getZipCode(context), productDetailFragment);
                zipCodeDialogFragment.setStoreChangeListener(productDetailFragment);
                zipCodeDialogFragment.setZipCodeChangeListener(bundlePDPViewBuilder);
                zipCodeDialogFragment.show(productDetailFragment.getFragmentManager(), "zipCode");
            }

        }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void openZipCodeDialog()
    {
        locationViewBuilder.openZipCodeDialog();
    }

    /**
     * This shows the sold-out text and hides the pipe separator. LinkMovementMethod is set so
     * spans in the text can take taps.
     */
    private void storePickUpOutOfStock(TextView unavailableView){
        SpannableString sp = getClickableZipcode();
        pipeView.setVisibility(View.GONE);
        unavailableView.setText(context.getString(R.string.sold_out));
        unavailableView.setVisibility(View.VISIBLE);
        unavailableView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The text is chosen in order: a promise date later than now gives "Available on <date>";
     * otherwise a lowest quantity of 5 or less gives "Only N Left In Stock"; otherwise "Pick Up
     * Today". Example: quantities 3 and 12 with no future dates give "Only 3 Left In Stock". The
     * minimum starts at 100, so it only falls when some store reports less.
     */
    private void storePickUpInStock(ArrayList<Store> locationInfoArrayList,TextView availableView,TextView storeNameView){
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        Date now = new Date();
        Date d1 = now;
        Date compareDate = now;
        int minimum = 100;
        for (int i = 0; i < locationInfoArrayList.size(); i++) {
            if (locationInfoArrayList.get(i).getAvailableQuantity() < minimum) {
                minimum = locationInfoArrayList.get(i).getAvailableQuantity();
            }
            try {
                // A null or unparsable date keeps compareDate from the previous store, or now for
                // the first store.
                if (locationInfoArrayList.get(i).getPromiseDate() != null) {
                    compareDate = sdf.parse(locationInfoArrayList.get(i).getPromiseDate());
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (compareDate.after(d1)) {
                d1 = compareDate;
            }
        }
        String str = d1.after(now) ? sdf.format(d1) : null;
        if (str != null && !"null".equalsIgnoreCase(str)) {
            availableView.setText("Available on " + str);
        } else if (minimum <= 5) {
            availableView.setText("Only " + minimum + " Left In Stock");
        } else {
            availableView.setText("Pick Up Today");
        }
        availableView.setVisibility(View.VISIBLE);
        // The store label comes from the first store only, passed through
        // Util.makeFirstLetterToUpperCase.
        storeNameView.setText(Util.makeFirstLetterToUpperCase("Sears - " + locationInfoArrayList.get(0).getStoreAddress().getCity() + " - " + locationInfoArrayList.get(0).getStoreName()));
        storeNameView.setVisibility(View.VISIBLE);
    }

    /**
     * This records the part numbers that the fulfillment maps are checked against. It redraws from
     * the last response only when fulfillmentResponseMap has an entry for the current type.
     */
    public void updateFulfillmentView(ArrayList<String> partNumbers) {
        this.partNumbers = partNumbers;
        if (fulfillmentType != null && fulfillmentResponseMap.get(fulfillmentType) != null) {
            chooseFullfillmentMode(inventoryCheck);
        }
    }

    /**
     * This is true only when the list is non-empty and every store has a quantity above zero.
     * Example: quantities 5, 0, 2 stop at the second store and return false.
     */
    private boolean isInStock(ArrayList<Store> locationInfoArrayList) {
        boolean isInStock = false;
        for (int i = 0; i < locationInfoArrayList.size(); i++) {
            if (locationInfoArrayList.get(i).getAvailableQuantity() > 0) {
                isInStock = true;
            } else {
                isInStock = false;
                break;
            }
        }
        return isInStock;
    }

    /**
     * This is true exactly when checkShipAvailable is.
     */
    private boolean isShipInStock()
    {
        boolean isShipInStock = false;
        if (checkShipAvailable()) {
            isShipInStock = true;
        }
        return isShipInStock;
    }

    private boolean isDeliveryInStock()
    {
        boolean isDeliveryInStock = false;
        if (checkDeliveryAvailable()) {
            isDeliveryInStock = true;
        }
        return isDeliveryInStock;
    }

    /**
     * Every included product in each required group must have a delivery entry whose "available"
     * string equals "true", ignoring case. Example: if A is true and B has no entry, the result is
     * false at once. With no included products, the result stays false.
     */
    private boolean checkDeliveryAvailable(){
        JSONObject deliverInfo = null;
        boolean isDeliveryInStock = false;
        for (int k =0;k <collectionProductDetail.getBundleGroupProductList().size();k++){
            BundleGroup bundleGroup = collectionProductDetail.getBundleGroupProductList().get(k);

            if (bundleGroup.getGroupType().equalsIgnoreCase("required")) {
                try {
                    for (int i = 0; i < bundleGroup.getBundleGroupProducts().size(); i++) {
                        List<BundleGroupProduct> bundleGroupProducts = bundleGroup.getBundleGroupProducts().get(i).getBundleGroupProduct();
                        for (int j = 0; j < bundleGroupProducts.size(); j++) {
                            BundleGroupProduct bundleProduct = bundleGroupProducts.get(j);
                            if(bundleProduct.isIncluded()) {
                                deliverInfo = deliveryInfoMap.get(bundleProduct.getItemPartNum());
                                if (deliverInfo != null && deliverInfo.getString("available").equalsIgnoreCase("true")) {
                                    isDeliveryInStock = true;
                                } else {
                                    return false;
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return isDeliveryInStock;
    }
    /**
     * This applies the same rules as checkDeliveryAvailable, but to shipInfoMap.
     */
    private boolean checkShipAvailable(){
        JSONObject shipperInfo = null;
        boolean isShipInStock = false;
        for (int k =0;k <collectionProductDetail.getBundleGroupProductList().size();k++) {
            BundleGroup bundleGroup = collectionProductDetail.getBundleGroupProductList().get(k);

            if (bundleGroup.getGroupType().equalsIgnoreCase("required")) {
                try {
                    for (int i = 0; i < bundleGroup.getBundleGroupProducts().size(); i++) {
                        List<BundleGroupProduct> bundleGroupProducts = bundleGroup.getBundleGroupProducts().get(i).getBundleGroupProduct();
                        for (int j = 0; j < bundleGroupProducts.size(); j++) {
                            BundleGroupProduct bundleProduct = bundleGroupProducts.get(j);
                            if(bundleProduct.isIncluded()) {
                                shipperInfo = shipInfoMap.get(bundleProduct.getItemPartNum());
                                if (shipperInfo != null && shipperInfo.getString("available").equalsIgnoreCase("true")) {
                                    isShipInStock = true;
                                } else {
                                    return false;
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return isShipInStock;
    }




    /**
     * The task gets the product detail, the current type and up to five store numbers, and the
     * progress bar covers the request. If the response is not valid JSON, inventoryCheck keeps its
     * previous value and that earlier response is drawn again. It is assigned before the items
     * lookup, so a response without items still reaches setUpFulfillment.
     */
    public void inventoryCheck(String storeNumber[]){
        new BundleInventoryCheckTask(collectionProductDetail, context, fulfillmentType,storeNumber) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                BundleFulFillmentViewBuilder.this.context.showProgressBar();
            }
            @Override
            protected void onPostExecute(SALResponseModel modal) {
                BundleFulFillmentViewBuilder.this.context.hideProgressBar();
                if(modal != null && modal.getResponseString() != null)
                {
                    try {
                        inventoryCheck = new JSONObject(modal.getResponseString());
                        JSONArray items = new JSONObject(modal.getResponseString()).getJSONArray("items");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (inventoryCheck != null) {
                        setUpFulfillment(inventoryCheck);
                    }
                }
            }
        }.execute();
    }

    /**
     * This must run before onUpdate and startfulfillment, which read collectionProductDetail and
     * rely on the listeners. Each call installs new listeners that replace the old ones.
     */
    public  void setFulfillment(CollectionProductDetail collectionProductDetail) {
        this.collectionProductDetail = collectionProductDetail;
        if (collectionProductDetail.getArrivalMethods().contains("Pickup")) {
            if(collectionProductDetail.getBundleGroupProductList().size()>1) {
                ArrayList<BundleProduct> bundleProduct = collectionProductDetail.getBundleProducts();
                for (int i = 0; i < bundleProduct.size(); i++) {
                    List<BundleGroupList> bundleGroup = bundleProduct.get(i).getBundleGroups();
                    for (int j = 0; j < bundleGroup.size(); j++) {
                        ArrayList<BundleGroup> bundleGroupList = bundleGroup.get(j).getBundleGroup();
                        for (int k = 0; k < bundleGroupList.size(); k++) {
                            List<BundleGroupProductList> bundleGroupProductsList = bundleGroupList.get(k).getBundleGroupProducts();
                            for (int l = 0; l < bundleGroupProductsList.size(); l++) {
                                ArrayList<BundleGroupProduct> bundleGroupProducts = bundleGroupProductsList.get(l).getBundleGroupProduct();
                                for (int m = 0; m < bundleGroupProducts.size(); m++) {
                                    count++;
                                }
                            }
                        }
                    }
                }
            }
        }

        List<String> arrivalMethodCodes = collectionProductDetail.getArrivalMethods();
        // Removing Pickup means setDefaultRadioChecked later hides the pickup radio for this
        // product. List remove drops only the first exact match.
        if(arrivalMethodCodes.contains(STORE_PICKUP)) {
            arrivalMethodCodes.remove(STORE_PICKUP);
        }
        // When both Ship and Delivery are offered, Delivery is dropped, so shipping becomes the
        // default selection.
        if(arrivalMethodCodes.contains(SHIP)&& arrivalMethodCodes.contains(DELIVERY))
        {
            arrivalMethodCodes.remove(DELIVERY);
        }
        collectionProductDetail.setArrivalMethods(arrivalMethodCodes);
        // The listeners must be in place before startfulfillment checks a radio, or the default
        // check would not start any loading.
        onCheckedChangeListner();
        setClickListeners();
    }

    public View getFulfillmentView() {
        return fulfillmentView;
    }

    public String getFulfillmentType() {
        return fulfillmentType;
    }

    /**
     * onUpdate needs this to be set when no radio listener has set the mode yet.
     */
    public void setFulfillmentType(String fulfillmentType) {
        this.fulfillmentType = fulfillmentType;
    }

    public ArrayList<Store> getSelectedFulfillment() {
        return selectedFulfillment;
    }

    public ArrayList<JSONObject> getDeliverySelectedFulfillment() {
        return deliverySelectedFulfillment;
    }

    public ArrayList<JSONObject> getShipSelectedFulfillment() {
        return shipSelectedFulfillment;
    }

    /**
     * This returns the view from the last out-of-stock delivery draw, or null if none has
     * happened.
     */
    public TextView getmDeliveryOutOfStockView() {
        return mDeliveryOutOfStockView;
    }

    public TextView getmShippingOutOfStockView() {
        return mShippingOutOfStockView;
    }

    // Applies the default selection when no fulfillment option is checked yet.
    public void startfulfillment(){
        // The setChecked calls in setDefaultRadioChecked fire the checked listener, which starts
        // the data check and the first load.
        if (!pickUpRadioButton.isChecked() && !deliveryRadioButton.isChecked() && !shippingRadioButton.isChecked()) {
            setDefaultRadioChecked(collectionProductDetail.getArrivalMethods());
        }
    }
}
