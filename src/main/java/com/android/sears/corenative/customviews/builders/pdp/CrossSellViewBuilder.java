/*
 * Builds the cross-sell section of a product page: a vertical list whose first row is the current
 * product and whose other rows are related products that can be shipped or delivered.
 * setCrossSellView fills that list and attaches the adapter, or removes the section from the page
 * when no related product qualifies. Adapter callbacks drive the rest. A row tap opens that
 * product's page, and a select or quantity change starts an inventory check whose JSON result is
 * written back to the row. The add-to-cart bar follows the selection count, and its button hands
 * the selected products to the registered callback.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.corenative.adapters.pdp.CrossSellAdapter;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.modals.pdp.CrossSellProduct;
import com.android.sears.corenative.modals.pdp.FulfillmentDetails;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.tasks.sal.pdp.InventoryCheckTask;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.android.sears.uistyle.SimpleDividerItemDecoration;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link CrossSellViewBuilder}
 * This is used to build and setup the View for the Cross Sell items
 *
 */
public class CrossSellViewBuilder implements CrossSellAdapter.ItemSelectListener, View.OnClickListener {

    /**
     * Receives the selected products on add to cart; it is used without a null check, so
     * setAddToCartCallback must run before the button can be pressed with items selected.
     */
    private IATCCallBack crossSellAddToCartListener;
    /**
     * Last store entry chosen by setupStorePick, tagged with fulfillmentType Pickup before it is
     * stored on the row.
     */
    private JSONObject pickUpLocationInfo;

    public interface IATCCallBack {
        void onCrossSellAddToCart(List<CrossSellProduct> productList);
    }

    /**
     * Returns the count last reported to onItemSelected, which is zero until the first report.
     */
    public int getmCount() {
        return mCount;
    }

    private int mCount;


    public void setAddToCartCallback(IATCCallBack callBack) {
        crossSellAddToCartListener = callBack;
    }

    final String TAG = "CrossSellViewBuilder";
    /**
     * Operation codes that the adapter passes to checkItemAvailibility; they ride along with the
     * inventory check and come back to the adapter with the result, and they decide which quantity
     * is requested.
     */
    public static final int ITEM_SELECT = 0;
    public static final int QTY_INCREMENT = 1;
    public static final int QTY_DECREMENT = 2;
    /**
     * Set in the constructor, so getInstance returns the most recently built instance, or null
     * before any exists.
     */
    private static CrossSellViewBuilder crossSellViewBuilder;

    public static CrossSellViewBuilder getInstance() {
        return crossSellViewBuilder;
    }

    private RecyclerView recyclerView = null;
    /**
     * Row 0 holds the current product and rows from 1 on hold the filtered related products;
     * adapter positions index this list directly.
     */
    private List<CrossSellProduct> crossSellProductList = new ArrayList<>();
    private CrossSellAdapter crossSellAdapter = null;
    private BaseActivity context;


    private View crossSellView;
    private LinearLayout llAddToCart;
    private Button btnAddToCart;

    View getCrossSellView() {
        return crossSellView;
    }


    /**
     * Views are inflated and wired at once, so getCrossSellView can be added to the page before
     * any data is set.
     */
    public CrossSellViewBuilder(BaseActivity pdpContext) {
        context = pdpContext;
        crossSellViewBuilder = this;
        mCount = 0;
        init();
    }

    /**
     * Setup CrossSell View based on the product details data
     *
     * @param productdetail
     */
    void setCrossSellView(SofthardProductdetail productdetail) {
        // The current product is copied into a row of its own with quantity 1, so it can be listed
        // and stock-checked like the related items.
        CrossSellProduct currentProductDetails = new CrossSellProduct();
        currentProductDetails.setProductId(productdetail.getPartNum());
        currentProductDetails.setMainImageUrl(productdetail.getMainImageURL());
        currentProductDetails.setRating(productdetail.getRating());
        currentProductDetails.setNumReview(productdetail.getNumReview());
        currentProductDetails.setQty("1");
        currentProductDetails.setShortDescription(productdetail.getShortDescription());
        currentProductDetails.setDescriptionName(productdetail.getDescriptionName());
        currentProductDetails.setLongDescription(productdetail.getLongDescription());
        currentProductDetails.setPrice(productdetail.getPrice());
        currentProductDetails.setArrivalMethods(productdetail.getArrivalMethods());

        crossSellProductList = productdetail.getCrossSellProductList();

        // keep only products that have arrival methods and are not pickup-only
        int index = 0;
        // Removing at index shifts later items down, so index only advances when an item is kept.
        // For related items [A ships, B pickup only, C no methods], A stays, B is removed, then C
        // moves to index 1 and is removed, leaving [A].
        while (crossSellProductList != null && index < crossSellProductList.size()) {
            if (!crossSellProductList.get(index).getArrivalMethods().isEmpty() && !Util.isArrivalPickup(crossSellProductList.get(index).getArrivalMethods())) {
                index++;
            } else {
                crossSellProductList.remove(index);
            }
        }

        if (crossSellProductList != null && !crossSellProductList.isEmpty()) {
            // The current product goes in front, so [A] becomes [current, A]; onItemClicked and
            // setCurrentItemFfm rely on it being row 0.
            crossSellProductList.add(0, currentProductDetails);
            if (crossSellProductList.size() >= 2) {
                crossSellAdapter = new CrossSellAdapter(crossSellProductList, context);
                recyclerView.setAdapter(crossSellAdapter);
                recyclerView.setNestedScrollingEnabled(true);
                crossSellAdapter.setOnItemSelectListener(this);
            } else {
                PdpViewBuilder.getInstance().removeFromPdpView(crossSellView);
            }
        } else {
            // With no related items left, the whole section is taken off the product page through
            // the page builder.
            PdpViewBuilder.getInstance().removeFromPdpView(crossSellView);
        }

    }

    /**
     * Initilize View elements
     */
    private void init() {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's XML layout params take effect only once the page
        // adds this view to a container.
        crossSellView = mInflater.inflate(R.layout.pdp_cross_sell, null);
        recyclerView = crossSellView.findViewById(R.id.recyclerView);
        btnAddToCart = crossSellView.findViewById(R.id.btn_add_to_cart);
        btnAddToCart.setOnClickListener(this);
        // Bar around the add-to-cart button; onItemSelected shows or hides it by the selection
        // count.
        llAddToCart = crossSellView.findViewById(R.id.ll_add_to_cart);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        SimpleDividerItemDecoration simpleDividerItemDecoration =
                new SimpleDividerItemDecoration(context);
        recyclerView.addItemDecoration(simpleDividerItemDecoration);
    }

    /**
     * Method to handle events when an iten is clicked
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemClicked(View view, int position) {
        // Row 0 is the product already on screen, so only related rows open a product page; any
        // exception is printed and ignored.
        if (position != 0) {
            try {
                showMiniPdp(context, crossSellProductList.get(position), position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Method to handle actions when an iten is selected
     *
     * @param count
     */
    @Override
    public void onItemSelected(int count) {
        // A count of 3 uses the plural string formatted with 3, a count of 1 uses the single-item
        // string, and 0 or less hides the bar.
        mCount = count;
        if (count == 1) {
            llAddToCart.setVisibility(View.VISIBLE);
            btnAddToCart.setText(String.format(context.getResources().getString(R.string.add_single_item_to_cart), count));
        } else if (count > 1) {
            llAddToCart.setVisibility(View.VISIBLE);
            btnAddToCart.setText(String.format(context.getResources().getString(R.string.add_x_items_to_cart), count));
        } else {
            llAddToCart.setVisibility(View.GONE);
        }
    }

    /**
     * Method to check inventory availability
     *
     * @param position
     * @param operationType
     */
    @Override
    public void checkItemAvailibility(int position, int operationType) {

        // The select is tracked before stock is checked; the detail list is read at indexes 0 to
        // 2, so it must hold at least three entries.
        List<String> omniture_details = Util.getOminitureDetailsFromProduct(PdpViewBuilder.getInstance().productDetail);
        OmnitureUtils.trackCrossSellItemClick(crossSellProductList.get(position).getProductId(), omniture_details.get(0), omniture_details.get(1), omniture_details.get(2),
                PdpViewBuilder.getInstance().productDetail.getBrandName(), OmnitureConstants.OMN_CROSS_SELL_SELECT);


        try {
            FulfillmentDetails fulfillmentDetails = new FulfillmentDetails();
            fulfillmentDetails.setArrivalMethods(crossSellProductList.get(position).getArrivalMethods());
            // The part number comes from the price's offer when a price exists; otherwise an id
            // ending in P loses that letter, so 12345P becomes 12345, and any other id leaves it
            // unset.
            if (crossSellProductList.get(position).getPrice() != null) {
                fulfillmentDetails.setPartNum(crossSellProductList.get(position).getPrice().getOffer());
            } else if (crossSellProductList.get(position).getProductId().endsWith("P")) {
                String partNum = crossSellProductList.get(position).getProductId();
                partNum = partNum.substring(0, partNum.length() - 1);
                fulfillmentDetails.setPartNum(partNum);
            }

            // Only an increment changes the requested quantity; select and decrement both send the
            // stored value.
            if (operationType == ITEM_SELECT) {
                fulfillmentDetails.setQuantity(crossSellProductList.get(position).getQty());
            } else if (operationType == QTY_INCREMENT) {
                fulfillmentDetails.setQuantity(crossSellProductList.get(position).getQty() + 1);
            } else if (operationType == QTY_DECREMENT) {
                fulfillmentDetails.setQuantity(crossSellProductList.get(position).getQty());
            }

            // Runs on the shared thread pool; the position and operation type travel with the task
            // so the result reaches the right row.
            InventoryCheck inventoryCheck = new InventoryCheck(fulfillmentDetails, position, operationType);
            inventoryCheck.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method handle click events
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        performAddToCart();
    }

    /**
     * Method to perform Add to Cart
     */
    private void performAddToCart() {
        // Item state keys are list positions, so keyAt maps each selected entry back to its
        // product, and entries whose value is false are skipped.
        List<CrossSellProduct> products = new ArrayList<>();
        ArrayList<String> crossSellProductsIds = new ArrayList<>();

        if (crossSellAdapter != null && crossSellAdapter.getItemStateArray() != null && crossSellAdapter.getItemStateArray().size() != 0) {
            // to get the selected products in products array
            for (int i = 0; i < crossSellAdapter.getItemStateArray().size(); i++) {
                if (crossSellAdapter.getItemStateArray().valueAt(i)) {
                    products.add(crossSellProductList.get(crossSellAdapter.getItemStateArray().keyAt(i)));
                    crossSellProductsIds.add(crossSellProductList.get(crossSellAdapter.getItemStateArray().keyAt(i)).getProductId());
                }
            }
        }

        // Nothing is sent or tracked when no item is selected.
        if (!products.isEmpty()) {

            crossSellAddToCartListener.onCrossSellAddToCart(products);

            //Omniture Tracking
            List<String> omniture_details = Util.getOminitureDetailsFromProduct(PdpViewBuilder.getInstance().productDetail);
            OmnitureUtils.trackCrossSellAddToCart(crossSellProductsIds, omniture_details.get(0), omniture_details.get(1), omniture_details.get(2), PdpViewBuilder.getInstance().productDetail.getBrandName());
        }

    }

    /**
     * @param currentContext
     * @param product        launch Show Mini PDP
     */
    private void showMiniPdp(Context currentContext, CrossSellProduct product, int position) {

        List<String> omniture_details = Util.getOminitureDetailsFromProduct(PdpViewBuilder.getInstance().productDetail);
        OmnitureUtils.trackCrossSellItemClick(product.getProductId(), omniture_details.get(0), omniture_details.get(1), omniture_details.get(2),
                PdpViewBuilder.getInstance().productDetail.getBrandName(), OmnitureConstants.OMN_CROSS_SELL_SEE_DETAILS);
        OmnitureUtils.trackCrossSellNavigateMiniPdp(product.getProductId(), omniture_details.get(0), omniture_details.get(1), omniture_details.get(2),
                PdpViewBuilder.getInstance().productDetail.getBrandName(), String.valueOf(position));

        // Opens the related product's full page; the context must be a BaseActivity for this cast.
        ProductDetailFragment.showPdpScreen((BaseActivity) currentContext, product.getProductId(), null, false, true);
    }

    /**
     * @param outOfStockStatus
     * @param position
     * @param fulfillmentResponse Method sets button enabled and disabled status.
     */
    public void setOutOfStockStatus(final boolean outOfStockStatus, int position, JSONObject fulfillmentResponse, int operationType) {
        // Does nothing until setCrossSellView has built the adapter. The response becomes the
        // row's selected fulfillment before the adapter applies the stock state, and the recycled
        // pool is emptied so cached holders are dropped before every row rebinds.
        if (crossSellProductList != null && !crossSellProductList.isEmpty() && crossSellAdapter != null) {
            crossSellProductList.get(position).setSelectedFulfillment(fulfillmentResponse);
            crossSellAdapter.handleInventoryCheckResponse(position, outOfStockStatus, operationType);

            recyclerView.getRecycledViewPool().clear();
            crossSellAdapter.notifyDataSetChanged();
        }
    }

    /**
     * @param outOfStockStatus
     * @param fulfillmentResponse Method sets button enabled and disabled status.
     */
    public void setCurrentItemFfm(final boolean outOfStockStatus, JSONObject fulfillmentResponse) {
        // Same update as setOutOfStockStatus, but always for row 0, the current product.
        if (crossSellProductList != null && !crossSellProductList.isEmpty() && crossSellAdapter != null) {
            crossSellProductList.get(0).setSelectedFulfillment(fulfillmentResponse);
            crossSellAdapter.updateCurrentItemOutOfStockStatus(outOfStockStatus);

            recyclerView.getRecycledViewPool().clear();
            crossSellAdapter.notifyDataSetChanged();
        }
    }

    /**
     * AsyncTask class to check InventoryCheck for an item
     */
    private class InventoryCheck extends InventoryCheckTask {
        /**
         * Both defaults are overwritten by the constructor.
         */
        int pos = 0;
        int type = 3;

        public InventoryCheck(FulfillmentDetails fulfillmentDetails, int position, int operationType) {
            super(fulfillmentDetails, "", context);
            pos = position;
            type = operationType;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            context.showProgressBar();
        }

        @Override
        protected void onPostExecute(SALResponseModel result) {
            // The progress bar is hidden before the response code is checked, so it also goes away
            // on failure; only a 200 response is parsed.
            context.hideProgressBar();
            if (result.getResponseCode() == 200) {
                try {
                    JSONObject salResponse = new JSONObject(result.getResponseString());
                    setupFulfillment(salResponse, pos, type);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.d("TAG_PDP", "JSON Parsing for InventoryCheck API failed in PDP Fulfillment");
                }
            } else {
                Logger.d("TAG_PDP", "InventoryCheck API failed");
            }
        }
    }

    /*
        Disable or Enable button based on InventoryCheck response.
      */
    private void setupFulfillment(JSONObject response, int position, int operationType) {
        try {
            // For each item, the delivery entry and then the shipping entry are applied to the
            // same row, so when both exist the shipping one ends up as the row's fulfillment and
            // stock state. A missing items array or a missing available key throws, and the
            // exception is printed here.
            JSONArray itemsArray = response.getJSONArray("items");
            for (int index = 0; index < itemsArray.length(); index++) {
                JSONObject responseItemObject = itemsArray.getJSONObject(index);

                if (!responseItemObject.isNull("deliveryInfo")) {
                    setupDelivery((JSONObject) responseItemObject.get("deliveryInfo"), position, operationType);
                }


                if (!responseItemObject.isNull("shippingInfo")) {
                    setupShipping((JSONObject) responseItemObject.get("shippingInfo"), position, operationType);
                }
            }
            if (!itemsArray.toString().contains("pickupInfo") && !itemsArray.toString().contains("deliveryInfo") && !itemsArray.toString().contains("shippingInfo")) {
                setupStorePick(null, position,operationType);
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Hold the last delivery and shipping objects applied; the same objects, tagged with
     * fulfillmentType, are stored on the row.
     */
    private JSONObject deliveryLocationInfo;
    private JSONObject shippingLocationInfo;

    /**
     * Method to setup delivery details
     *
     * @param object
     * @throws JSONException
     */
    private void setupDelivery(JSONObject object, int position, int operationType) throws JSONException {
        // put adds fulfillmentType to the response object itself, which is the object then stored
        // on the row.
        deliveryLocationInfo = object;
        deliveryLocationInfo.put("fulfillmentType", "Delivery");

        boolean isInStock = isInStock(object);

        if (isInStock) {
            setOutOfStockStatus(false, position, deliveryLocationInfo, operationType);
        } else {
            setOutOfStockStatus(true, position, deliveryLocationInfo, operationType);
        }
    }

    /**
     * Method to setup shipping details
     */
    private void setupShipping(JSONObject object, int position, int operationType) throws JSONException {
        shippingLocationInfo = object;
        shippingLocationInfo.put("fulfillmentType", "Ship");

        boolean isInStock = isInStock(object);

        if (isInStock) {
            setOutOfStockStatus(false, position, shippingLocationInfo, operationType);
        } else {
            setOutOfStockStatus(true, position, shippingLocationInfo, operationType);
        }
    }

    /**
     * @param storesResponse Method to setup store pick details.
     */
    private void setupStorePick(JSONObject storesResponse, int position, int operationType) throws JSONException {
        // The first store whose inStockStatus equals Y in any case is reported in stock; if none
        // does, store 0 is reported out of stock, and an empty stores array makes getJSONObject(0)
        // throw.
        if (storesResponse != null) {

            JSONArray storeInfo = storesResponse.getJSONArray("stores");
            boolean isInStock = false;
            for (int index = 0; index < storeInfo.length(); index++) {
                JSONObject currentStoreInfoObject = storeInfo.getJSONObject(index);
                if (currentStoreInfoObject.get("inStockStatus") != null && currentStoreInfoObject.get("inStockStatus").toString().equalsIgnoreCase("Y")) {
                    pickUpLocationInfo = currentStoreInfoObject;
                    pickUpLocationInfo.put("fulfillmentType", "Pickup");
                    isInStock = true;
                    break;
                }
            }

            if (!isInStock) {
                pickUpLocationInfo = storeInfo.getJSONObject(0);
                pickUpLocationInfo.put("fulfillmentType", "Pickup");

            }


            if (isInStock) {
                setOutOfStockStatus(false, position, pickUpLocationInfo, operationType);
            } else {
                setOutOfStockStatus(true, position, pickUpLocationInfo, operationType);
            }
        }
    }

    private boolean isInStock(JSONObject object) throws JSONException {
        boolean isInStock = false;
        // available is compared as text, so a boolean true and the string TRUE both count as in
        // stock; a missing key makes get throw JSONException.
        if (object.get("available") != null && object.get("available").toString().equalsIgnoreCase("true")) {
            isInStock = true;
        }
        return isInStock;
    }

}
