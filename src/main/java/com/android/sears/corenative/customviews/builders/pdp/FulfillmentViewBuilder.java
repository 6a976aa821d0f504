/*
 * Builds and refreshes the product page's fulfillment section: store pickup, delivery and shipping
 * rows, each with a radio button, availability text and sold-out handling. The constructor
 * inflates a hidden root view, registers itself as the static instance and starts a fetch of the
 * default free-shipping threshold. updateFulfillment stores the details and then takes one of two
 * paths. It either renders every listed row as sold out at once, or starts an inventory request
 * whose response goes through setupFulfillment into setupDelivery, setupShipping and
 * setupStorePick, and then picks a default radio. The rows, the per-option JSON objects,
 * selectedFulfillment and the out-of-stock code list are shared across renders. The data-loading
 * callback must be set before updateFulfillment starts a request.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.components.Dialog;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.fragment.FulfillmentOptionsFragment;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.pdp.FulfillmentProductAvailability;
import com.android.sears.corenative.helpers.pdp.IDataLoadingCallback;
import com.android.sears.corenative.modals.pdp.FulfillmentDetails;
import com.android.sears.corenative.modals.pdp.LeasingOnlinePriceModal;
import com.android.sears.corenative.tasks.layoutapis.FreeShippingDetailsTask;
import com.android.sears.corenative.tasks.layoutapis.FreeShippingTask;
import com.android.sears.corenative.tasks.sal.pdp.InventoryCheckTask;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;
import com.google.gson.JsonObject;
import com.dordavia.android.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FulfillmentViewBuilder {

    final String TAG = FulfillmentViewBuilder.class.getSimpleName();
    /**
     * Holds the most recently constructed builder and is returned by getInstance; it is null until
     * a builder is created, and each new builder replaces it.
     */
    private static FulfillmentViewBuilder fulfillmentViewBuilder;

    /**
     * Update-type and option names, always compared ignoring case. Being public and non-final,
     * they can be reassigned from outside.
     */
    public static String FFM_DELIVERY = "delivery";
    public static String FFM_PICKUP = "pickup";
    public static String FFM_SHIPPING = "shipping";
    public static String FFM_VARIANT_UPDATE = "variant_update";
    public static String FFM_QTY_CHANGED = "quantity_changed";
    /**
     * Incremented on every performClickCheck call and never reset here.
     */
    public int clickCount = 0;
    /**
     * setupFulfillment chooses a default radio only while this is zero or below; nothing in this
     * class changes it, so only outside code can turn that off.
     */
    public int defaultFfmUpdateCount = 0;
    /**
     * Set to true just before each programmatic radio click made by the default-selection logic.
     */
    private boolean isDefaultClick = false;
    /**
     * Handed to the find-store callback; a variant update moves it into previousFfmSelected and
     * clears it.
     */
    public String currentFfmSelected = "";
    private String previousFfmSelected = "";
    /**
     * Passed as the type argument to the in-store price callbacks; performClickCheck resets it to
     * empty once it has seen the quantity-changed value.
     */
    private String type = "";
    /**
     * Keeps the current update reason for the row setup methods. Quantity and variant updates keep
     * it, so no cross-sell notification is sent; any other value is reset to empty by the first
     * row that notifies.
     */
    private String ffmUpdateType = "";
    /**
     * Seller-eligibility labels matched ignoring case in setSoldBy to choose the sold-by line.
     */
    private static String HTS_HOMETOWN_AND_SEARS = "Hometown and Sears";
    private static String HTS_HOMETOWN_STORE_EXCLUSIVE = "Hometown Store Exclusive";
    private static String HTS_SOLD_BY_HOMETOWN = "Sold by Hometown";
    /**
     * Never assigned, so it keeps the int default 0. It is passed as the caller id to
     * setShippingText, which takes its compact-row branches whenever the id differs from
     * FulfillmentOptionsFragment.FULFILLMET_FRAGMENT.
     */
    private static int FULFILLMENT_VIEWBUILDER;
    /**
     * Records whether the last getAvailabilityTextFromDate call was for shipping; the
     * oversized-item wording depends on it.
     */
    private boolean isFromFulfillmentType = false;
    /**
     * Each holds the JSON of the option last rendered, tagged with a fulfillmentType key
     * ("Pickup", "Delivery" or "Ship"). Radio clicks copy one into selectedFulfillment.
     */
    private JSONObject pickUpLocationInfo = null, deliveryLocationInfo = null, shippingLocationInfo = null;
    /**
     * Found by fragment tag at construction; stays null if the product detail fragment was not yet
     * added. It is passed on to the options fragment.
     */
    private ProductDetailFragment productDetailFragment = null;
    /**
     * True when the details carry a positive free-shipping threshold; forwarded to the options
     * fragments opened from the delivery and shipping rows.
     */
    private boolean isShownShippingDetails = false;

    public FulfillmentDetails getFulfillmentDetails() {
        return fulfillmentDetails;
    }

    /**
     * Set only by updateFulfillment. Most rendering methods dereference it without a check, so
     * updateFulfillment must run before them; refreshShippingThresholdText is the only place that
     * tests it for null.
     */
    private FulfillmentDetails fulfillmentDetails;

    /**
     * Returns the last constructed builder, or null if none exists yet.
     */
    public static FulfillmentViewBuilder getInstance(){
        return fulfillmentViewBuilder;
    }

    public String getCurrentFfmSelected() {
        return currentFfmSelected;
    }

    /**
     * Filled by InstoreProductPriceTask when a 200 response arrives; null before that.
     */
    private LeasingOnlinePriceModal instorePrice;

    public LeasingOnlinePriceModal getInStorePrice() {
        return instorePrice;
    }

    /**
     * Host activity, used for inflation, fragment transactions, web pages, the progress bar and
     * resources.
     */
    private BaseActivity context;
    /**
     * Container inside the root view that receives the option rows; each render removes and
     * re-adds them in delivery, shipping, pickup order per item.
     */
    private LinearLayout addFulfillment;
    private View fulfillmentView, pickUpView, shippingView, deliveryView;

    private RadioButton pickUpRadioButton, deliveryRadioButton, shippingRadioButton;
    private View deliveryInfo, shippingInfo;
    private MenuIconTextView deliveryRightArrow, shippingRightArrow;
    private IDataLoadingCallback dataLoadingCallback;

    /**
     * The root starts GONE and only a render path makes it visible. The static instance is set
     * before init so that listeners and tasks created there can find it.
     */
    public FulfillmentViewBuilder(BaseActivity context, String partNumber){
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        fulfillmentView = inflater.inflate(R.layout.pdp_fulfillment, null);
        fulfillmentView.setVisibility(View.GONE);
        this.mPartNumber = partNumber;
        Fragment mFragment = context.getSupportFragmentManager().findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
        if(mFragment != null) {
            productDetailFragment =  (ProductDetailFragment)mFragment;
        }
        fulfillmentViewBuilder = this;
        init();
    }

    private LocationViewBuilder locationViewBuilder;

    private JSONObject selectedFulfillment;

    /**
     * Each option row is inflated only once here and reused: later renders detach and re-add the
     * same views rather than inflating new ones. The delivery and shipping arrows share one id and
     * are found inside their own row.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        addFulfillment = (LinearLayout)fulfillmentView.findViewById(R.id.add_fulfillment);
        pickUpView = inflater.inflate(R.layout.pdp_fulfillment_pickup, null);
        shippingView = inflater.inflate(R.layout.pdp_fulfillment_shipping, null);
        deliveryView = inflater.inflate(R.layout.pdp_fulfillment_delivery, null);
        pickUpRadioButton = (RadioButton) pickUpView.findViewById(R.id.pickup_radio);
        deliveryRadioButton = (RadioButton) deliveryView.findViewById(R.id.delivery_radio);
        shippingRadioButton = (RadioButton) shippingView.findViewById(R.id.radio_btn);
        deliveryInfo = deliveryView.findViewById(R.id.delivery_info);
        deliveryRightArrow = (MenuIconTextView) deliveryView.findViewById(R.id.accArrow);
        shippingInfo = shippingView.findViewById(R.id.shipping_info);
        shippingRightArrow = (MenuIconTextView) shippingView.findViewById(R.id.accArrow);
        setClickListeners();

        // Runs once per builder, since an AsyncTask instance can be executed only once. Its result
        // becomes defaultShippingThreshold, which is used whenever the details carry a zero
        // threshold.
        freeShippingTask.execute("https://cdn.example/mobilenet/shippingMonetization.json");
    }

    /**
     * The three radio buttons sit in separate inflated rows, not in one RadioGroup, so each
     * listener unchecks the other two itself and stores its option's JSON. Tapping an option that
     * has not been rendered yet sets selectedFulfillment to null.
     */
    private void setClickListeners() {
        pickUpRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliveryRadioButton.setChecked(false);
                shippingRadioButton.setChecked(false);
                selectedFulfillment = pickUpLocationInfo;
            }
        });
        deliveryRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickUpRadioButton.setChecked(false);
                shippingRadioButton.setChecked(false);
                selectedFulfillment = deliveryLocationInfo;
            }
        });
        shippingRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickUpRadioButton.setChecked(false);
                deliveryRadioButton.setChecked(false);
                selectedFulfillment = shippingLocationInfo;
            }
        });
        pickUpView.findViewById(R.id.pickup_storeDetails).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToStoreDetails();
            }
        });
        // Pauses the carousel video, notifies the find-store callback, which must already be set
        // because it is called without a check, and then stacks the availability fragment over the
        // product screen.
        pickUpView.findViewById(R.id.pickup_findNewStore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PdpViewBuilder.getInstance() != null) {
                    PdpViewBuilder.getInstance().playPauseCarousalVideo();
                }
                findStoreCallBack.onFindStoreSelected(currentFfmSelected);
                FulfillmentProductAvailability fpaFragment = new FulfillmentProductAvailability();
                Bundle fullfillmentArgs = new Bundle();
                fullfillmentArgs.putParcelable("FulfillmentDetails",fulfillmentDetails);
                fullfillmentArgs.putString("partnumber", mPartNumber);
                fpaFragment.setArguments(fullfillmentArgs);
                FragmentManager manager = context.getSupportFragmentManager();
                FragmentTransaction transcation = manager.beginTransaction();
                // The product screen is hidden rather than replaced, and the transaction goes on
                // the back stack, so Back pops the availability fragment and shows the product
                // screen again. commitAllowingStateLoss lets the commit go through even after the
                // activity's state was saved.
                transcation.add(R.id.container_fragment, fpaFragment, FragmentsTags.PRODUCT_AVAILABILITY);
                final Fragment parentFragment = manager.findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
                if (parentFragment != null) {
                    transcation.hide(parentFragment);
                }
                transcation.addToBackStack(FragmentsTags.PRODUCT_AVAILABILITY);
                transcation.commitAllowingStateLoss();
            }
        });
        // Opens the delivery options only when the delivery JSON counts as in stock. A missing
        // freeDeliveryForMembers key throws JSONException, which is caught and logged, so nothing
        // opens.
        deliveryInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (isInStock(deliveryLocationInfo)) {
                        if(PdpViewBuilder.getInstance() != null) {
                            PdpViewBuilder.getInstance().playPauseCarousalVideo();
                        }
                        boolean freeDelivery = deliveryLocationInfo.getBoolean("freeDeliveryForMembers");
                        FulfillmentOptionsFragment fof = FulfillmentOptionsFragment.newInstance(productDetailFragment, deliveryLocationInfo, freeDelivery, FFM_DELIVERY, isShownShippingDetails);
                        FragmentManager manager = context.getSupportFragmentManager();
                        FragmentTransaction transcation = manager.beginTransaction();
                        transcation.add(R.id.container_fragment, fof, FragmentsTags.DELIVERY_OPTIONS);
                        final Fragment parentFragment = manager.findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
                        if (parentFragment != null) {
                            transcation.hide(parentFragment);
                        }
                        transcation.addToBackStack(FragmentsTags.DELIVERY_OPTIONS);
                        transcation.commitAllowingStateLoss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Opens the shipping options with flags drawn from the current details; the same
        // back-stack tag is used as for delivery, so either one pops the same way.
        shippingInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if(isInStock(shippingLocationInfo)) {
                        if(PdpViewBuilder.getInstance() != null) {
                            PdpViewBuilder.getInstance().playPauseCarousalVideo();
                        }
                        // getFreeShippingEligInd returns a boxed Boolean that may be null; the
                        // null test comes first so that unboxing cannot throw, and a null counts
                        // as false.
                        boolean freeShipping = fulfillmentDetails.getFreeShippingEligInd() != null && fulfillmentDetails.getFreeShippingEligInd() ? true : false;
                        boolean isOversizedItem = !fulfillmentDetails.isMailable();
                        boolean isMarketPlace = fulfillmentDetails.getMarketPlaceItemInd();
                        boolean hasMarketplaceDeliveryOptions = fulfillmentDetails.hasMarketplaceDeliveryOptions();
                        boolean isMarketplaceDeliveryEligible = fulfillmentDetails.isMarketplaceDeliveryEligible();
                        FulfillmentOptionsFragment fof = FulfillmentOptionsFragment.newInstance(productDetailFragment,shippingLocationInfo,freeShipping,isOversizedItem,isMarketPlace, FFM_SHIPPING, isShownShippingDetails, hasMarketplaceDeliveryOptions, isMarketplaceDeliveryEligible);
                        FragmentManager manager = context.getSupportFragmentManager();
                        FragmentTransaction transcation = manager.beginTransaction();
                        transcation.add(R.id.container_fragment, fof, FragmentsTags.DELIVERY_OPTIONS);
                        final Fragment parentFragment = manager.findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
                        if (parentFragment != null) {
                            transcation.hide(parentFragment);
                        }
                        transcation.addToBackStack(FragmentsTags.DELIVERY_OPTIONS);
                        transcation.commitAllowingStateLoss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public View getFulfillmentView() {
        return fulfillmentView;
    }

    private String mPartNumber;
    private String storeUnitNumber;

    private TextView mDeliveryOutOfStockView;
    private TextView mShippingOutOfStockView;

    /**
     * Entry point for each refresh. clearPrevData empties the row container first, and a variant
     * update saves and clears the current selection. Nothing is rendered, and the sold-by line is
     * not updated, unless the product page builder's product has a non-empty final price; that
     * builder instance must exist, since it is dereferenced here.
     */
    public void updateFulfillment(FulfillmentDetails fulfillmentDetails, boolean clearPrevData, String ffm_Type) {
        if(clearPrevData) {
            addFulfillment.removeAllViews();
        }
        this.fulfillmentDetails = fulfillmentDetails;
        type = ffm_Type;
        ffmUpdateType = ffm_Type;
        if(ffm_Type.equalsIgnoreCase(FFM_VARIANT_UPDATE)) {
            previousFfmSelected = currentFfmSelected;
            currentFfmSelected = "";
        }
        type = "";
        if(PdpViewBuilder.getInstance().productDetail.getPrice() != null) {
            String partFinalPrice = PdpViewBuilder.getInstance().productDetail.getPrice().getFinalPrice();
            if (partFinalPrice != null && !partFinalPrice.isEmpty()) {
                // An item that is eligible for marketplace delivery but has no delivery options is
                // drawn entirely as sold out, synchronously and without an inventory request.
                if (fulfillmentDetails.isMarketplaceDeliveryEligible() && !fulfillmentDetails.hasMarketplaceDeliveryOptions()) {
                    try {
                        setOutOfStockForMarketplaceNotEligible();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // THREAD_POOL_EXECUTOR runs the request in parallel instead of queueing it
                    // behind other AsyncTasks on the default serial executor, such as the
                    // free-shipping fetch.
                    new InventoryCheck(fulfillmentDetails, partFinalPrice).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                setSoldBy();
            }
        }
        // Worked example: a threshold of 35.0 sets the flag; 0.0 or a negative value clears it.
        if(fulfillmentDetails.getFreeShippingThreshold()>0.0f){
            isShownShippingDetails = true;
        } else  {
            isShownShippingDetails = false;
        }
    }

    /**
     * Draws a row for each arrival method using empty JSON objects. isInStock returns false for
     * them because the marketplace condition holds, so every row shows as sold out. "ship" maps to
     * the shipping row, and the pickup row gets null, which also schedules a delayed pickup radio
     * click.
     */
    private void setOutOfStockForMarketplaceNotEligible() throws JSONException {
        List<String> arrivalMehtod = fulfillmentDetails.getArrivalMethods();
        fulfillmentView.setVisibility(View.VISIBLE);
        omn_OutOfStock = new ArrayList<>();
        if(addFulfillment.getChildCount() > 0) {
            addFulfillment.removeAllViews();
        }
        for (String arrival : arrivalMehtod) {
            if (arrival.equalsIgnoreCase("delivery")) {
                deliveryView.setPadding(0, 0, 0, 10);
                addToFulfillmentView(deliveryView);
                JSONObject outOfStockDeliveryObjet = new JSONObject();
                setupDelivery(outOfStockDeliveryObjet);
            } else if (arrival.equalsIgnoreCase("ship")) {
                shippingView.setPadding(0, 0, 0, 10);
                addToFulfillmentView(shippingView);

                // The separator bar is hidden when a delivery row is also present, matching
                // setupFulfillment.
                if (arrivalMehtod.contains("delivery")) {
                    shippingView.findViewById(R.id.shipping_horizontal_bar).setVisibility(View.GONE);
                }
                JSONObject outOfStockShipObjet = new JSONObject();
                setupShipping(outOfStockShipObjet);

            } else if (arrival.equalsIgnoreCase("pickup")) {
                addToFulfillmentView(pickUpView);

                if (arrivalMehtod.contains("ship") || arrivalMehtod.contains("delivery")) {
                    pickUpView.findViewById(R.id.pickup_horizontal_bar).setVisibility(View.GONE);
                }
                JSONObject outOfStockPickUpObjet = new JSONObject();
                setupStorePick(null);
            }
        }
    }

    /**
     * Reads the default seller's soldBy; that key must be present, because Gson's get returns null
     * for an absent key and getAsString would then throw. For marketplace items the seller name
     * becomes a link to the seller page.
     */
    private void setSoldBy() {
        JsonObject defaultSeller = fulfillmentDetails.getDefaultSeller();
        String soldBy = defaultSeller.get("soldBy").getAsString();
        SpannableString content = new SpannableString(soldBy);

        if (fulfillmentDetails.getMarketPlaceItemInd()) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    goToSellerPage();
                }
            };
            content.setSpan(clickableSpan, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        TextView view = (TextView) fulfillmentView.findViewById(R.id.sold_by);

        // An eligibility label replaces the seller text. The store-exclusive label leaves the text
        // unchanged and opens a web page instead, and any other label value changes nothing.
        if (fulfillmentDetails.getHtsElig() != null) {
            String htsElig = fulfillmentDetails.getHtsElig();
            if (htsElig.equalsIgnoreCase(HTS_HOMETOWN_AND_SEARS)) {
                view.setText(TextUtils.concat(context.getString(R.string.sold_by)+" Sears"));
            } else if (htsElig.equalsIgnoreCase(HTS_HOMETOWN_STORE_EXCLUSIVE)) {
                String hometownURL = "https://www." + AndroidConstants.STORE_NAME + ".com/en_us/yikes.html";
                context.loadWebView(hometownURL);
            } else if (htsElig.equalsIgnoreCase(HTS_SOLD_BY_HOMETOWN)) {
                view.setText(TextUtils.concat(context.getString(R.string.sold_by)+" Sears Hometown Store"));
            }
        } else {
            view.setText(TextUtils.concat(context.getString(R.string.sold_by)+" ", content));
            // LinkMovementMethod is required for the ClickableSpan in the seller name to receive
            // taps.
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }

        TextView secondSoldBy = (TextView) fulfillmentView.findViewById(R.id.sold_by_ebay_text);
        View ebaySellerView = fulfillmentView.findViewById(R.id.ebaySellerView);

        String ebaysellerId = null;
        // A JSON null aggregator id is mapped to an empty string so that the isEmpty check treats
        // it like a missing one.
        if(defaultSeller.has("aggregatorId")){
            ebaysellerId = defaultSeller.get("aggregatorId").isJsonNull()?"" : defaultSeller.get("aggregatorId").getAsString();
        }

        // The aggregator check is made first: a matching aggregator id shows the aggregator seller
        // view even when soldBy is one of the two store names. If soldBy is one of those names,
        // both extra views are hidden; any other seller shows the marketplace-seller line.
        if(!TextUtils.isEmpty(ebaysellerId) && ebaysellerId.equalsIgnoreCase("ebay")) {
            secondSoldBy.setVisibility(View.GONE);
            ebaySellerView.setVisibility(View.VISIBLE);
            secondSoldBy.setText(context.getString(R.string.ebay_seller_tag));

        }else if(!TextUtils.isEmpty(soldBy) && (soldBy.equalsIgnoreCase("sears") || soldBy.equalsIgnoreCase("kmart"))) {
            secondSoldBy.setVisibility(View.GONE);
            ebaySellerView.setVisibility(View.GONE);
        } else {
            secondSoldBy.setVisibility(View.VISIBLE);
            secondSoldBy.setText(context.getString(R.string.sears_marketplace_seller));
            ebaySellerView.setVisibility(View.GONE);
        }
    }

    /**
     * Short codes ("SPU", "DDC", "SHIP") appended by the sold-out helpers. Each render path
     * allocates a new list before adding rows, so the helpers can rely on it being non-null.
     */
    private ArrayList<String> omn_OutOfStock;
    /**
     * Renders the inventory response. For each item it adds the delivery, shipping and pickup rows
     * in that order, hides separators under the rows that follow another, picks a default radio
     * and reports sold-out codes. A JSONException anywhere stops the work and leaves only the rows
     * added so far.
     */
    private void setupFulfillment(JSONObject object) {

        fulfillmentView.setVisibility(View.VISIBLE);
        omn_OutOfStock = new ArrayList<>();
        if(addFulfillment.getChildCount() > 0) {
            addFulfillment.removeAllViews();
        }
        try {
            JSONArray items = object.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);

                if (!item.isNull("deliveryInfo")) {
                    deliveryView.setPadding(0, 0, 0, 10);
                    addToFulfillmentView(deliveryView);
                    setupDelivery((JSONObject) item.get("deliveryInfo"));
                }
                if (!item.isNull("shippingInfo")) {
                    shippingView.setPadding(0, 0, 0, 10);
                    addToFulfillmentView(shippingView);
                    // The shipping separator is hidden when a delivery row sits above it in the
                    // same item.
                    if (!item.isNull("deliveryInfo")) {
                        shippingView.findViewById(R.id.shipping_horizontal_bar).setVisibility(View.GONE);
                    }
                    setupShipping((JSONObject) item.get("shippingInfo"));
                }
                if (!item.isNull("pickupInfo")) {
                    addToFulfillmentView(pickUpView);
                    // The pickup separator is hidden when shipping or delivery appears in the same
                    // item.
                    if (!item.isNull("shippingInfo") || !item.isNull("deliveryInfo")) {
                        pickUpView.findViewById(R.id.pickup_horizontal_bar).setVisibility(View.GONE);
                    }
                    setupStorePick((JSONObject) item.get("pickupInfo"));
                }
            }
            // The check runs on the serialized text of the items array, so any occurrence of a key
            // name, even one holding a JSON null, suppresses this fallback sold-out pickup row.
            if(!items.toString().contains("pickupInfo")&&!items.toString().contains("deliveryInfo")&&!items.toString().contains("shippingInfo")) {
                addToFulfillmentView(pickUpView);
                pickUpView.findViewById(R.id.pickup_horizontal_bar).setVisibility(View.GONE);
                setupStorePick(null);
            }
            // Default selection runs only while defaultFfmUpdateCount is not positive, so outside
            // code can block it by raising the counter.
            if(defaultFfmUpdateCount <= 0) {
                setDefaultRadioChecked(items);
            }
            // Sold-out codes are reported only when at least one row was sold out in this render.
            if(omn_OutOfStock.size() >= 1 ){
                OmnitureUtils.trackOutOfStockError(omn_OutOfStock);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * New layout params are set on every add, so each reused row gets the same margins whichever
     * render adds it.
     */
    private void addToFulfillmentView(View view) {
        setMarginToView(view);
        addFulfillment.addView(view);
    }

    /**
     * Margins are 1dp on the left, top and right and 10dp at the bottom, converted to pixels by
     * getDimension and truncated to int.
     */
    private void setMarginToView(View view) {
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int marginBottom = (int)context.getResources().getDimension(R.dimen.dimen_10dp);
        int marginOthers = (int)context.getResources().getDimension(R.dimen.dimen_1dp);
        llp.setMargins(marginOthers,marginOthers,marginOthers,marginBottom);
        view.setLayoutParams(llp);

    }

    private TextView unavailableView;

    /**
     * Picks the first store whose inStockStatus reads "Y" ignoring case, or else the first store,
     * and tags it as "Pickup" in place inside the response. An empty stores array makes
     * getJSONObject(0) throw JSONException to the caller. A null object means no pickup data: the
     * row shows sold out and the pickup radio is clicked after a delay.
     */
    private void setupStorePick(JSONObject object) throws JSONException {
        TextView pickup_availability = (TextView) pickUpView.findViewById(R.id.pickup_availability);
        TextView pickup_storeName = (TextView) pickUpView.findViewById(R.id.pickup_storeName);
        TextView pickup_storeDetails = (TextView) pickUpView.findViewById(R.id.pickup_storeDetails);
        TextView pickup_findNewStore = (TextView) pickUpView.findViewById(R.id.pickup_findNewStore);
        TextView pickup_title = (TextView) pickUpView.findViewById(R.id.pickup_title);
        unavailableView = (TextView) pickUpView.findViewById(R.id.pickup_unavailable);

        if (object != null) {
            JSONArray stores = object.getJSONArray("stores");
            boolean isInStock = false;
            for (int k = 0; k < stores.length(); k++) {
                JSONObject store = stores.getJSONObject(k);

                if ((store.get("inStockStatus") != null && store.get("inStockStatus").toString().equalsIgnoreCase("Y"))) {
                    isInStock = true;
                    pickUpLocationInfo = store;
                    pickUpLocationInfo.put("fulfillmentType","Pickup");
                    break;
                }
            }
            if(!isInStock) {
                pickUpLocationInfo = stores.getJSONObject(0);
                pickUpLocationInfo.put("fulfillmentType","Pickup");
            }

            SpannableString content = new SpannableString("Store Pickup - " + "FREE Pickup");
            // "Store Pickup - " has 15 characters, so the colour span starts at index 14, the
            // space after the dash, and covers " FREE Pickup" up to the total length of 26.
            content.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.free_mode)), 14, content.length(), 0);
            pickup_title.setText(content);
            if (isInStock) {
                unavailableView.setVisibility(View.GONE);
                pickup_storeDetails.setVisibility(View.VISIBLE);
                pickup_findNewStore.setVisibility(View.VISIBLE);
                storePickUpInStock(pickUpLocationInfo, pickup_availability, pickup_storeName);
            } else {
                pickup_availability.setVisibility(View.GONE);
                pickup_storeName.setVisibility(View.GONE);
                pickup_storeDetails.setVisibility(View.GONE);
                pickup_findNewStore.setVisibility(View.GONE);
                storePickUpOutOfStock(unavailableView);
            }
        } else {
            pickup_title.setText(new SpannableString("Store Pickup"));
            pickup_availability.setVisibility(View.GONE);
            pickup_storeName.setVisibility(View.GONE);
            pickup_storeDetails.setVisibility(View.GONE);
            pickup_findNewStore.setVisibility(View.GONE);
            storePickUpOutOfStock(unavailableView);
            // The click is posted 100 ms later on the current thread's looper instead of being
            // made at once. It sets selectedFulfillment to whatever pickUpLocationInfo held
            // before, which may be null.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pickUpRadioButton.performClick();
                }
            }, 100);
        }
    }

    /**
     * The availability text is chosen in order: a promiseDate gives "Available on" plus that
     * string; otherwise 5 or fewer units gives for example "Only 3 Left In Stock", and 8 units
     * gives "Pick Up Today". getInt throws JSONException when availableQuantity is missing.
     */
    private void storePickUpInStock(JSONObject object, TextView pick_available, TextView store_name) throws JSONException {
        int quantity = object.getInt("availableQuantity");
        String promiseDate = null;
        if(object.has("promiseDate")){
            promiseDate = object.getString("promiseDate");
        }
        pick_available.setText(promiseDate!= null? "Available on "+promiseDate : quantity<=5? "Only "+quantity+" Left In Stock":"Pick Up Today");
        pick_available.setVisibility(View.VISIBLE);
        JSONObject storeAddress = object.getJSONObject("storeAddress");
        String store_brand = object.getString("storeBrand");
        // Produces brand, city and street joined by " - ", with a default brand when storeBrand is
        // empty, and passes the result through Util.makeFirstLetterToUpperCase.
        store_name.setText(Util.makeFirstLetterToUpperCase(store_brand!= null && !store_brand.isEmpty()?(store_brand+" - "+ storeAddress.getString("city")+ " - "+storeAddress.getString("streetAddress")):"Sears - "+ storeAddress.getString("city")+" - "+storeAddress.getString("streetAddress")));
        store_name.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the separator pipe, shows "Sold Out" and records "SPU". It depends on a render path
     * having already allocated omn_OutOfStock.
     */
    private void storePickUpOutOfStock(TextView unavailable) {
        SpannableString zipcode = getClickableZipcode();
        TextView pickup_pipe = (TextView) pickUpView.findViewById(R.id.pickup_pipe);
        pickup_pipe.setVisibility(View.GONE);
        unavailable.setText("Sold Out");
        unavailable.setVisibility(View.VISIBLE);
        unavailable.setMovementMethod(LinkMovementMethod.getInstance());
        omn_OutOfStock.add("SPU");
    }

    /**
     * Stores and tags the delivery JSON and shows the in-stock or sold-out state. Unless the
     * update is a quantity or variant change, it tells the cross-sell builder whether the item is
     * sold out (true) or available (false); that builder's instance must exist.
     */
    private void setupDelivery(JSONObject object) throws JSONException {
        deliveryLocationInfo = object;
        deliveryLocationInfo.put("fulfillmentType","Delivery");
        TextView delivery_stock = (TextView) deliveryView.findViewById(R.id.delivery_stock);
        TextView delivery_availability = (TextView) deliveryView.findViewById(R.id.delivery_availability);
        TextView delivery_title = (TextView) deliveryView.findViewById(R.id.delivery_title);

        delivery_title.setText("Delivery");

        if (isInStock(object)) {
            if(!ffmUpdateType.equalsIgnoreCase(FFM_QTY_CHANGED) && !ffmUpdateType.equalsIgnoreCase(FFM_VARIANT_UPDATE)) {
                ffmUpdateType = "";
                CrossSellViewBuilder.getInstance().setCurrentItemFfm(false,deliveryLocationInfo);
            }
            deliveryInStock(object, delivery_stock, delivery_availability);
        } else {
            if(!ffmUpdateType.equalsIgnoreCase(FFM_QTY_CHANGED) && !ffmUpdateType.equalsIgnoreCase(FFM_VARIANT_UPDATE)) {
                ffmUpdateType = "";
                CrossSellViewBuilder.getInstance().setCurrentItemFfm(true,deliveryLocationInfo);
            }
            delivery_availability.setVisibility(View.GONE);
            deliveryOutOfStock(delivery_stock, delivery_title);
        }
    }

    /**
     * Members' free delivery shows a bold "FREE " prefix; otherwise the charge is shown, for
     * example deliveryCharge "79.99" gives "$79.99 " followed by the availability string.
     * getString throws JSONException when promiseDate is missing, and the exception reaches
     * setupDelivery's caller.
     */
    private void deliveryInStock(JSONObject object, TextView delivery_stock, TextView delivery_availability) throws JSONException {
        deliveryRightArrow.setVisibility(View.VISIBLE);

        boolean freeDelivery = object.getBoolean("freeDeliveryForMembers");
        if(freeDelivery) {
            SpannableString freetag = getStyledString("FREE ");
            delivery_stock.setText(TextUtils.concat(freetag, context.getString(R.string.delivery_is_available)));
        } else{
            String deliveryCharge = object.getString("deliveryCharge");
            SpannableString deliveryTag = getStyledString("$"+deliveryCharge);
            delivery_stock.setText(TextUtils.concat(deliveryTag," ",context.getString(R.string.delivery_is_available_updated)));
        }
        String promiseDate = object.getString("promiseDate");

        SpannableString zipcode = getClickableZipcode();

        if (promiseDate != null) {
            delivery_availability.setText(getAvailabilityTextFromDateUpdated(promiseDate));
        } else {
            delivery_availability.setText(TextUtils.concat(context.getString(R.string.no_delivery_date),zipcode));
        }
        delivery_availability.setVisibility(View.VISIBLE);
    }

    /**
     * Parses the MM/dd/yyyy string with the US locale. A string in another format leaves date1
     * null, and the format calls that follow then throw. Tomorrow is checked before today.
     * Otherwise, for a non-mailable item on the shipping path, the estimated-delivery wording is
     * used, and in every other case the plain "receive on" wording with the short weekday, short
     * month and day of month.
     */
    private String getAvailabilityTextFromDate(String date, boolean isShipping) {
        // Side effect: records the shipping flag in a field that the oversized-item branch below
        // reads.
        isFromFulfillmentType = isShipping;
        DateFormat df = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Date date1 = null;
        try {
            date1 = df.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Unlike the parse above, the weekday and month names are formatted in the device's
        // default locale.
        String expectedArrivalWeek = new SimpleDateFormat("EEE").format(date1); // "Sun(Sunday)"
        String expectedArrivalMonth = new SimpleDateFormat("MMM").format(date1); // "Jul(July)"

        if(Util.isTomorrow(date1)){
            return context.getString(R.string.receive_tomorrow);
        } else if(Util.isToday(date1)){
            return context.getString(R.string.receive_today);
        } else if(!fulfillmentDetails.isMailable() && isFromFulfillmentType){
            // Date.getDate returns the day of the month (1 to 31), which fills the third
            // placeholder.
            return context.getString(R.string.receive_estimated_delivery_for_mkp,expectedArrivalWeek,expectedArrivalMonth,date1.getDate());
        }
        return context.getString(R.string.receive_on,expectedArrivalWeek,expectedArrivalMonth,date1.getDate());
    }

    /**
     * Same parsing and today/tomorrow handling as getAvailabilityTextFromDate, but without the
     * oversized-item branch, and it falls back to the earliest-delivery wording.
     */
    private String getAvailabilityTextFromDateUpdated(String date) {
        DateFormat df = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Date date1 = null;
        try {
            date1 = df.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String expectedArrivalWeek = new SimpleDateFormat("EEE").format(date1); // "Sun(Sunday)"
        String expectedArrivalMonth = new SimpleDateFormat("MMM").format(date1); // "Jul(July)"

        if(Util.isTomorrow(date1)){
            return context.getString(R.string.receive_tomorrow);
        } else if(Util.isToday(date1)){
            return context.getString(R.string.receive_today);
        }
        return context.getString(R.string.earliest_delivery,expectedArrivalWeek,expectedArrivalMonth,date1.getDate());
    }

    /**
     * Hides the arrow so the row no longer looks tappable, keeps the text view for
     * getDeliveryOutOfStockView and records "DDC".
     */
    private void deliveryOutOfStock(TextView delivery_stock, TextView delivery_title) {
        deliveryRightArrow.setVisibility(View.GONE);
        delivery_stock.setText("Sold Out");
        mDeliveryOutOfStockView = delivery_stock;
        omn_OutOfStock.add("DDC");
    }

    public View getDeliveryOutOfStockView() {
        return mDeliveryOutOfStockView;
    }

    private TextView tvShippingTitle;
    /**
     * Stores and tags the shipping JSON and draws the in-stock or sold-out state, using the same
     * cross-sell notification rule as setupDelivery. The soonest-date line is filled only when the
     * item is in stock and promiseDate is present.
     */
    private void setupShipping(JSONObject object) throws JSONException {
        shippingLocationInfo = object;
        shippingLocationInfo.put("fulfillmentType","Ship");
        // Kept as a field because setShippingText may rewrite this title for oversized items;
        // setupShipping must therefore run before the compact branches of setShippingText.
        tvShippingTitle = (TextView) shippingView.findViewById(R.id.shipping_title);
        tvShippingTitle.setText(context.getString(R.string.shipping));
        TextView tvShipping_free = (TextView) shippingView.findViewById(R.id.shipping_free_text);
        TextView sprmnt_shipping_stock = (TextView) shippingView.findViewById(R.id.shipping_stock);
        TextView tvShippingAvailability = (TextView) shippingView.findViewById(R.id.shipping_availability);
        TextView tvSoonestDate = (TextView) shippingView.findViewById(R.id.shipping_soonest_date);

        String promiseDate = null;
        if(object.has("promiseDate")){
            promiseDate = object.getString("promiseDate");
        }

        if (isInStock(object)) {
            if(promiseDate != null) {
                tvSoonestDate.setText(getAvailabilityTextFromDate(object.getString("promiseDate"),true));
                tvSoonestDate.setVisibility(View.VISIBLE);
            }

            sprmnt_shipping_stock.setVisibility(View.GONE);
            shippingRightArrow.setVisibility(View.VISIBLE);
            tvShippingAvailability.setVisibility(View.VISIBLE);
            shippingInStock(tvShipping_free, tvShippingAvailability);
            if(!ffmUpdateType.equalsIgnoreCase(FFM_QTY_CHANGED) && !ffmUpdateType.equalsIgnoreCase(FFM_VARIANT_UPDATE)) {
                ffmUpdateType = "";
                CrossSellViewBuilder.getInstance().setCurrentItemFfm(false,shippingLocationInfo);
            }
        } else {
            tvSoonestDate.setVisibility(View.GONE);
            tvShippingAvailability.setVisibility(View.GONE);
            shippingOutOfStock(sprmnt_shipping_stock);
            if(!ffmUpdateType.equalsIgnoreCase(FFM_QTY_CHANGED) && !ffmUpdateType.equalsIgnoreCase(FFM_VARIANT_UPDATE)) {
                ffmUpdateType = "";
                CrossSellViewBuilder.getInstance().setCurrentItemFfm(true,shippingLocationInfo);
            }
        }
    }

    /**
     * Inside the geofence, recorded as the GEOFENCE_TRANSITION_ENTER flag in default preferences,
     * and with the GPS provider enabled, the row shows the in-store free-shipping message.
     * Otherwise the regular shipping text is drawn.
     */
    private void shippingInStock(TextView shipping_free, TextView shipping_availability) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        Boolean isInsideHs1 = preferences.getBoolean("GEOFENCE_TRANSITION_ENTER", false);
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (isGPSEnabled && isInsideHs1) {
            shipping_free.setText(context.getString(R.string.free_shipping_while_instore));
            shipping_free.setVisibility(View.VISIBLE);
        } else {
            setShippingText(shipping_availability,FULFILLMENT_VIEWBUILDER);
        }
    }

    /**
     * Picks wording from the freeShipping and freeEligible flags and the caller. The
     * options-fragment caller gets the long forms and returns early; any other caller gets the
     * compact row text plus oversized titles and marketplace notes. With freeShipping true but not
     * eligible, no branch matches and the existing text is kept. If a key is missing, the flags
     * keep what was read before the JSONException.
     */
    public void setShippingText(TextView shipping_availability, int callerClass){

        String orderThreshold;
        boolean isFreeShipping = false;
        boolean isFreeEligible = false;
        try {
            if (shippingLocationInfo != null) {
                isFreeShipping = shippingLocationInfo.getBoolean("freeShipping");
                isFreeEligible = shippingLocationInfo.getBoolean("freeEligible");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SpannableString spannableString = getStyledString("FREE ");
        if(isFreeShipping && isFreeEligible) {
            if(callerClass == FulfillmentOptionsFragment.FULFILLMET_FRAGMENT) {
                SpannableStringBuilder spannableStringBuilder = null;
                StyleSpan style = new StyleSpan(Typeface.BOLD);
                if (!fulfillmentDetails.isMailable()) {
                    spannableStringBuilder = new SpannableStringBuilder(context.getString(R.string.options_free_shipping_available_oversized));
                } else {
                    spannableStringBuilder = new SpannableStringBuilder(context.getString(R.string.options_free_shipping_available));
                }
                // The fixed spans bold the first 12 characters and colour the first 4, so both
                // option strings must be at least 12 characters long, or setSpan throws.
                spannableStringBuilder.setSpan(style, 0, 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.free_mode)), 0, 4, 0);
                shipping_availability.setText(spannableStringBuilder);
                return;
            } else {
                shipping_availability.setVisibility(View.VISIBLE);
                shipping_availability.setText(TextUtils.concat(spannableString, context.getString(R.string.shipping_is_available)));
                if (!fulfillmentDetails.isMailable()) {
                    tvShippingTitle.setText(TextUtils.concat(spannableString, context.getString(R.string.oversized_shipping)));
                }
            }
        } else if(!isFreeShipping && isFreeEligible) {
            // Worked example: a threshold of 35.0 gives "$35", and content becomes "shipping on
            // orders over $35 ".
            orderThreshold = getFreeShippingValueWithDollar();
            SpannableString content = new SpannableString("shipping on orders over "+orderThreshold+" ");
            if(callerClass == FulfillmentOptionsFragment.FULFILLMET_FRAGMENT) {
                StyleSpan style = new StyleSpan(Typeface.BOLD);
                // Indexes 0 to 8 cover the word "shipping", which has 8 letters.
                content.setSpan(style,0,8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                if(AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears")) {
                    shipping_availability.setText(TextUtils.concat(spannableString, content));
                }else {
                    shipping_availability.setText(context.getString(R.string.options_free_shipping_not_eligible_for_kmart));
                }
                shipping_availability.setMovementMethod(LinkMovementMethod.getInstance());
                return;
            } else {
                if(AndroidConstants.STORE_NAME.equalsIgnoreCase("Kmart")) {
                    shipping_availability.setText(context.getString(R.string.not_eligible_for_free_shipping));
                } else {
                    shipping_availability.setText(TextUtils.concat(spannableString, content));
                }
            }
        } else if(!isFreeShipping && !isFreeEligible) {
            if(callerClass == FulfillmentOptionsFragment.FULFILLMET_FRAGMENT) {
                if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears")) {
                    shipping_availability.setText(TextUtils.concat(context.getString(R.string.options_free_shipping_not_eligible)));
                } else {
                    shipping_availability.setText(TextUtils.concat(context.getString(R.string.options_free_shipping_not_eligible_for_kmart)));
                }
                return;
            } else {
                shipping_availability.setText(context.getString(R.string.free_shipping_not_eligible));
                if (!fulfillmentDetails.isMailable()) {
                    tvShippingTitle.setText(context.getString(R.string.oversized_shipping));
                }
            }
        }

        // Concatenating getText() with a String turns the earlier text into plain characters, so
        // only the appended bold message keeps its styling.
        if(fulfillmentDetails.isMarketplaceDeliveryEligible()) {
            if(fulfillmentDetails.hasMarketplaceDeliveryOptions()) {
                shipping_availability.setText(TextUtils.concat(shipping_availability.getText()+"\n",getStyledString(context.getString(R.string.select_install_option_msg))));
            }
        }else if(!fulfillmentDetails.isMailable() && fulfillmentDetails.getMarketPlaceItemInd()) {
            shipping_availability.setText(TextUtils.concat(shipping_availability.getText()+"\n",getStyledString(context.getString(R.string.installation_msg))));
        }
    }

    /**
     * Field initializers run before the constructor body, so this task exists by the time init
     * executes it. onPostExecute runs on the main thread and may redraw the shipping row.
     */
    private FreeShippingTask freeShippingTask = new FreeShippingTask() {
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            defaultShippingThreshold = s;
            refreshShippingThresholdText();
        }
    };

    /**
     * Redraws the shipping row only in the one case where the fetched default threshold is shown
     * there: the details threshold is zero, shipping is in stock, and the item is free-shipping
     * eligible without being free already. optBoolean returns false for missing keys.
     */
    private void refreshShippingThresholdText() {
        try {
            if (fulfillmentDetails != null && shippingLocationInfo != null && fulfillmentDetails.getFreeShippingThreshold() == 0.0
                    && isInStock(shippingLocationInfo) && !shippingLocationInfo.optBoolean("freeShipping") && shippingLocationInfo.optBoolean("freeEligible")) {
                shippingInStock((TextView) shippingView.findViewById(R.id.shipping_free_text), (TextView) shippingView.findViewById(R.id.shipping_availability));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String defaultShippingThreshold;
    /**
     * A non-zero details threshold wins; zero falls back to the fetched default, which is null
     * until that fetch ends, and null is returned as null. The decimals are cut off, not rounded,
     * and "$" is added once: 35.0 gives "$35", "49.99" gives "$49", and "$50" stays as it is.
     */
    private String getFreeShippingValueWithDollar(){
        String orderThreshold;
        double threshold = fulfillmentDetails.getFreeShippingThreshold();
        if(threshold == 0.0) {
            orderThreshold = defaultShippingThreshold;
        }else {
            orderThreshold = String.valueOf(threshold);
        }
        if(orderThreshold != null && orderThreshold.indexOf(".") != -1) {
            orderThreshold = orderThreshold.substring(0, orderThreshold.indexOf("."));
        }
        if(orderThreshold != null && orderThreshold.indexOf("$") == -1) {
            orderThreshold = TextUtils.concat("$",orderThreshold).toString();
        }
        return orderThreshold;
    }

    /**
     * Removes every "$"; a null threshold becomes an empty string.
     */
    private String getFreeShippingValueOnly(){
        String value = getFreeShippingValueWithDollar();
        return value != null ? value.replace("$","") : "";
    }

    /**
     * Shows "Sold Out", hides the arrow, keeps the view for getShippingOutOfStockView and records
     * "SHIP".
     */
    private void shippingOutOfStock(TextView sprmnt_shipping_stock) {
        sprmnt_shipping_stock.setText("Sold Out");
        sprmnt_shipping_stock.setVisibility(View.VISIBLE);
        shippingRightArrow.setVisibility(View.GONE);
        mShippingOutOfStockView = sprmnt_shipping_stock;
        omn_OutOfStock.add("SHIP");
    }

    public View getShippingOutOfStockView() {
        return mShippingOutOfStockView;
    }

    /**
     * Any option is reported sold out when the item is marketplace-delivery eligible but has no
     * delivery options. Otherwise the text of "available" must equal "true" ignoring case, so a
     * boolean true and the string "TRUE" both pass. JSONObject.get throws JSONException when the
     * key is missing.
     */
    private boolean isInStock(JSONObject fulfillment) throws JSONException {
        if (fulfillmentDetails.isMarketplaceDeliveryEligible() && !fulfillmentDetails.hasMarketplaceDeliveryOptions()) {
            return false;
        }
        return fulfillment.get("available") != null && fulfillment.get("available").toString().equalsIgnoreCase("true");
    }

    /**
     * Reselects the earlier choice when the first item still offers it; otherwise it falls back to
     * delivery, then shipping, then pickup. Only pickup and delivery are unchecked first. An empty
     * array makes getJSONObject(0) throw, and the broad catch then leaves no radio clicked.
     */
    private void setDefaultRadioChecked(JSONArray array) {
        pickUpRadioButton.setChecked(false);
        deliveryRadioButton.setChecked(false);
        JSONObject ffmCombination = new JSONObject();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String fulfillmentType = "";
        preferences.getString("ffm_selected","");
        try {
            if(array != null) {
                // Each item adds one key at most, testing pickup before delivery before shipping,
                // so an item that offers all three counts only as pickup here.
                for (int j = 0; j < array.length(); j++) {
                    JSONObject fulfillment = array.getJSONObject(j);
                    if (fulfillment.has("pickupInfo")) {
                        ffmCombination.put("pickupInfo", "pickupInfo");
                    } else if (fulfillment.has("deliveryInfo")) {
                        ffmCombination.put("deliveryInfo", "deliveryInfo");
                    } else if (fulfillment.has("shippingInfo")) {
                        ffmCombination.put("shippingInfo", "shippingInfo");
                    }
                }
            }
            if(selectedFulfillment != null) {
                try {
                    fulfillmentType = selectedFulfillment.getString("fulfillmentType");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The stored type maps to a key: "Ship" becomes "shippingInfo" and "Pickup" becomes
            // "pickupInfo". An empty type gives "Info", which never matches, so the fallback order
            // is used.
            if(array != null && array.getJSONObject(0).has(fulfillmentType.equalsIgnoreCase("Ship") ? "shippingInfo" : fulfillmentType.toLowerCase(Locale.US) + "Info")) {
                if(fulfillmentType.equalsIgnoreCase("Pickup")) {
                    isDefaultClick = true;
                    pickUpRadioButton.performClick();
                }
                else if(fulfillmentType.equalsIgnoreCase("Delivery")){
                    isDefaultClick = true;
                    deliveryRadioButton.performClick();
                }
                else if(fulfillmentType.equalsIgnoreCase("Ship")){
                    isDefaultClick = true;
                    shippingRadioButton.performClick();
                }
            } else {
                setDefaultRadioCheckedWeeklyOrNormalFLow(ffmCombination);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the key the fallback would choose, with the same delivery, shipping, pickup
     * priority, or null when the combination is empty.
     */
    private String getDefaultFfmMode(JSONObject ffmCombination) {
        if(ffmCombination.has("deliveryInfo")){
            return "deliveryInfo";
        }else if(ffmCombination.has("shippingInfo")){
            return "shippingInfo";
        }else if(ffmCombination.has("pickupInfo")){
            return "pickupInfo";
        }else
            return null;
    }

    /**
     * The priority here decides the default radio whenever no earlier choice applies.
     */
    private void setDefaultRadioCheckedWeeklyOrNormalFLow(JSONObject ffmCombination) {
        if(ffmCombination.has("deliveryInfo")){
            isDefaultClick = true;
            deliveryRadioButton.performClick();
        } else if(ffmCombination.has("shippingInfo")){
            isDefaultClick = true;
            shippingRadioButton.performClick();
        } else if(ffmCombination.has("pickupInfo")){
            isDefaultClick = true;
            pickUpRadioButton.performClick();
        }
    }


    private void goToSellerPage() {
        context.showSellerFrontPage(fulfillmentDetails);
    }

    /**
     * Builds a path of lowercased state and city followed by unitId plus ".html", adds the return
     * flag as a query parameter, fills it into the store-detail URL string and opens it in a web
     * view. A null pickUpLocationInfo or any missing key is caught by the broad catch, and nothing
     * opens.
     */
    private void goToStoreDetails(){
        try {
            JSONObject addressObject = pickUpLocationInfo.getJSONObject("storeAddress");
            String toStore = addressObject.getString("state").toLowerCase()+"/"+addressObject.getString("city").toLowerCase() +"/"+ pickUpLocationInfo.getString("unitId")+".html";
            if(toStore.contains("?")){
                toStore=toStore+"&backFromInternalLink=true";
            }else{
                toStore=toStore+"?backFromInternalLink=true";
            }
            String url = RoutingConstants.API_INDEX
                    + String.format(context.getResources().getString(R.string.STORE_DETAIL_URL), toStore);
            context.loadWebView(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLocationViewBuilder(LocationViewBuilder locationViewBuilder) {
        this.locationViewBuilder = locationViewBuilder;
    }

    /**
     * locationViewBuilder must have been set through setLocationViewBuilder before a zip code link
     * is tapped.
     */
    private void openZipCodeDialog() {
        locationViewBuilder.openZipCodeDialog();
    }

    /**
     * Builds the offer dialog with the threshold in its header, then fetches the conditions text.
     * The dialog is shown only after that text arrives and only if fulfillment details exist.
     */
    public void openFreeShippingOfferDialog() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View freeShippingView = inflater.inflate(R.layout.pdp_free_shipping_dialog, null);
        final Dialog offerDetailsDialog = new Dialog();
        offerDetailsDialog.initDialog(Dialog.DIALOG_TYPE.LAYER, freeShippingView, context.getString(R.string.free_shipping_title));
        TextView freeShippingHeader = (TextView) freeShippingView.findViewById(R.id.freeShipping_title);
        final TextView freeShippingDetails = (TextView) freeShippingView.findViewById(R.id.freeShipping_details);
        freeShippingHeader.setText(String.format(context.getString(R.string.freeShipping_35_title),getFreeShippingValueWithDollar()));

        new FreeShippingDetailsTask(){
            @Override
            protected void onPostExecute(String data) {
                super.onPostExecute(data);
                if(fulfillmentDetails!= null) {
                    // The "[thresholdAmount]" placeholder becomes the bare number, for example
                    // "35". A "$" left in a replaceAll replacement would be read as a group
                    // reference, which is why the stripped value is used.
                    String htmlText = data.replaceAll("\\[thresholdAmount\\]",getFreeShippingValueOnly());
                    // FROM_HTML_MODE_LEGACY needs API 24 or later; older devices use the
                    // single-argument fromHtml.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        freeShippingDetails.setText(Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        freeShippingDetails.setText(Html.fromHtml(htmlText));
                    }
                    offerDetailsDialog.show(context.getFragmentManager(), "Free Shipping Offer Dialog");
                }
            }
        }.execute("https://cdn.example/content/en_us/pdp/financeoffers/jcr:content/par/freeShippingMonetizationConditions/text.json");
    }


    public JSONObject getSelectedFulfillment() {
        return selectedFulfillment;
    }

    /**
     * Wraps the saved zip code from Util.getZipCode in a span that opens the zip code dialog when
     * tapped; the TextView needs LinkMovementMethod for the tap to register.
     */
    private SpannableString getClickableZipcode() {
        SpannableString clickableZipcode = new SpannableString(Util.getZipCode(context));
        ClickableSpan clickableSpanZipcode = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openZipCodeDialog();
            }
        };
        clickableZipcode.setSpan(clickableSpanZipcode, 0, clickableZipcode.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return clickableZipcode;
    }

    /**
     * Applies bold and black to the whole string; a zero-length input gets empty spans.
     */
    private SpannableString getStyledString(String freetag) {
        StyleSpan style = new StyleSpan(Typeface.BOLD);
        SpannableString spannableString = new SpannableString(freetag);
        spannableString.setSpan(style, 0, freetag.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black)), 0, spannableString.length(), 0);
        return spannableString;
    }

    public void hideFulfillment() {
        fulfillmentView.setVisibility(View.GONE);
    }

    /**
     * Wraps the inventory request with the activity's progress bar and the data-loading callback,
     * which must be set before execution because onPreExecute calls it without a check. Only a 200
     * response is rendered, but onComplete is called whatever the result.
     */
    private class InventoryCheck extends InventoryCheckTask {

        InventoryCheck(FulfillmentDetails fulfillmentDetails, String price) {
            super(fulfillmentDetails, price, context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            context.showProgressBar();
            dataLoadingCallback.onStart();

        }

        @Override
        protected void onPostExecute(SALResponseModel apiResponse) {
            context.hideProgressBar();
            if(apiResponse.getResponseCode() == 200) {
                try {
                    JSONObject object = new JSONObject(apiResponse.getResponseString());
                    setupFulfillment(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.d( "TAG_PDP","JSON Parsing for InventoryCheck API failed in PDP Fulfillment");
                }
            }
            dataLoadingCallback.onComplete();
        }
    }


    /**
     * Stores the in-store price. For a normal search, a local-ad price indicator on the first item
     * sends the price to the callback, and otherwise the online price is requested. For other
     * searches the price goes to the callback if one is set. Any failure, such as an empty items
     * list, is caught and logged.
     */
    private class InstoreProductPriceTask extends com.android.sears.InstoreLeasingPriceTask {

        /**
         * A boxed Boolean that is unboxed in the condition, so a null passed to the constructor
         * would throw there.
         */
        private final Boolean isNormalSearch;

        InstoreProductPriceTask(boolean isNoVarient, String partNum, boolean regPriceInd, String storeUnitNumber, Boolean isNormalSearch) {
            super(context,isNoVarient,Collections.singletonList(partNum),regPriceInd,storeUnitNumber);
            this.isNormalSearch = isNormalSearch;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(SALResponseModel apiResponse) {
            if(apiResponse != null && apiResponse.getResponseCode() == 200) {
                try {
                    instorePrice = (LeasingOnlinePriceModal) apiResponse;
                    if(isNormalSearch && instorePrice != null) {
                        if (instorePrice.getItems().get(0).getIndicators().getLocalAdPrice()) {
                            inStoreCallBack.onInStorePriceUpdate(instorePrice, type);
                        } else {
                            inStoreCallBack.showOnlinePrice(true);
                        }
                    } else if(inStoreCallBack != null) {
                        inStoreCallBack.onInStorePriceUpdate(instorePrice, type);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The parameter shadows the field: the parameter goes to the price comparisons, while
     * this.type decides whether they run. isShown is true only if the pickup radio and all its
     * ancestors are visible. A quantity-changed field value is cleared instead of comparing, which
     * skips one comparison.
     */
    private void performClickCheck(String type) {
        clickCount++;
        if(clickCount > 0) {
            if (!this.type.equalsIgnoreCase(FFM_QTY_CHANGED)) {
                if (pickUpLocationInfo != null && pickUpRadioButton.isShown()) {
                    inStoreCallBack.comparePrices(type);
                    inStoreCallBack.compareLeasingPrices(type);
                }
            }else{
                this.type = "";
            }
        }
    }

    /**
     * Forwards a 200 lease-price response to the in-store callback; any failure, including a
     * missing callback, is caught and logged.
     */
    private class InstoreLeasingPriceTask extends com.android.sears.InstoreLeasingPriceTask {

        InstoreLeasingPriceTask(Context context, String partNumber, String storeUnitNumber) {
            super(context, Collections.singletonList(partNumber), storeUnitNumber);
        }

        @Override
        protected void onPostExecute(SALResponseModel apiResponse) {
            if(apiResponse != null && apiResponse.getResponseCode() == 200) {
                try {
                    LeasingOnlinePriceModal LeasingOnlinePriceModal = (LeasingOnlinePriceModal) apiResponse;
                    if (LeasingOnlinePriceModal != null) {
                        inStoreCallBack.onInstoreLeasePriceUpdate(LeasingOnlinePriceModal);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private IFulfillmentInStoreCallBack inStoreCallBack;

    public void setInstoreCallback(IFulfillmentInStoreCallBack inStoreCallback) {
        inStoreCallBack = inStoreCallback;
    }

    /**
     * Receives currentFfmSelected when the user taps the find-new-store link.
     */
    public interface IFindStoreCallBack {
        public void onFindStoreSelected(String fulfillment);
    }

    private IFindStoreCallBack findStoreCallBack;

    public void setFindStoreCallback(IFindStoreCallBack findStoreCallback) {
        findStoreCallBack = findStoreCallback;
    }

    /**
     * Implemented by the product screen to receive in-store and lease prices and the
     * price-comparison requests sent from performClickCheck.
     */
    public interface IFulfillmentInStoreCallBack {
        void onInStorePriceUpdate(LeasingOnlinePriceModal instorePrice, String type);

        void comparePrices(String type);

        void compareLeasingPrices(String type);

        void onInstoreLeasePriceUpdate(LeasingOnlinePriceModal instorePrice);

        void showOnlinePrice(boolean isOnlinePrice);
    }

    /**
     * Null until setupStorePick has run at least once.
     */
    public TextView getUnavailableView() {
        return unavailableView;
    }

    public void setDataLoadingCallback( IDataLoadingCallback callback) {
        this.dataLoadingCallback = callback;
    }

    /**
     * Returns the first item's partNumber, or null if the items array, its first entry or the key
     * is missing.
     */
    private String getPartNumber(JSONObject apiResponse) {
        String fullResponse = null;
        try {
            JSONObject jsonObject = apiResponse.getJSONArray("items").getJSONObject(0);
            fullResponse =  jsonObject.getString("partNumber");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fullResponse;
    }

    /**
     * Returns the unitId of the first store under the first item's pickup data, regardless of
     * stock, or null when pickup data is absent or parsing fails.
     */
    private String getStoreUnitNumber(JSONObject apiResponse) {
        String unitNumber = null;
        try {
            JSONObject jsonObject = apiResponse.getJSONArray("items").getJSONObject(0);
            if(jsonObject.has("pickupInfo")) {
                JSONObject pickupInfo = jsonObject.getJSONObject("pickupInfo");
                JSONObject store = (JSONObject) pickupInfo.getJSONArray("stores").get(0);
                unitNumber = store.getString("unitId");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return unitNumber;
    }
}
