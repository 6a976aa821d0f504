/*
 * Assembles the product detail page for a bundle out of several sub-builders and keeps their
 * prices and fulfillment choices in step. init creates the sub-builders, buildPdpView adds their
 * views in a fixed order, and setPdpData(CollectionProductDetail) fills them and creates the
 * pricing controller that the price, item and add-to-cart steps read. Prices travel in a loop:
 * setPrice asks the pricing grid builder for the online price with this object as callback, and
 * onlinePriceChanged stores the returned values on the controller before refreshing Shop Your Way
 * and the required and optional item lists. A zip code change reruns that price request and
 * refreshes fulfillment. Because the controller is created only in
 * setPdpData(CollectionProductDetail), that method has to run before setPrice, onlinePriceChanged
 * or the zip code callback.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.view.View;
import android.widget.LinearLayout;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.bundle_controller.PDPBundlePricingController;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.ZipCodeDialogFragment;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.pdp.BundleGroup;
import com.android.sears.corenative.modals.pdp.BundleGroupProduct;
import com.android.sears.corenative.modals.pdp.CollectionProductDetail;
import com.android.sears.corenative.modals.pdp.LeasingOnlinePriceModal;
import com.android.sears.corenative.modals.pdp.SoftVariant.VariantDetails;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.UId;
import com.android.sears.corenative.modals.pdp.bundle_products.BundleProductOnlinePriceList;
import com.android.sears.corenative.modals.pdp.bundle_products.Item;
import com.android.sears.corenative.modals.pdp.otheroffers.Offer;
import com.android.sears.corenative.modals.pdp.storeFinder.Store;
import com.android.sears.corenative.tasks.sal.pdp.BundleOnlinePriceItemTask;
import com.android.sears.corenative.utils.Util;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * this class is to build a pdp view for Bundles
 */
public class BundlePDPViewBuilder extends BasePDPViewBuilder implements BundlePricingViewBuilder.IPriceChangedCallBack
        , PDPBundlePricingController.IfulfillmentUpdate, ZipCodeDialogFragment.ZipCodeChangeListener {

    /**
     * The bundle being shown; set by setPdpData(CollectionProductDetail) and read by the title,
     * carousel, price, add-to-cart and Shop Your Way steps.
     */
    private CollectionProductDetail collectionproductDetail;
    private HeadingViewBuilder headingViewBuilder;
    private BundlePricingViewBuilder pricingGridViewBuilder;
    private BundleShopYourWayViewBuilder shopYourWayViewBuilder;
    private BundleRequiredItemsBuilder mBundleRequiredItemsBuilder;
    private BundleOptionalItemsBuilder mBundleOptionalItemsBuilder;
    private BundleFulFillmentViewBuilder mBundleFulfillmentViewBuiler;
    private CarouselViewBuilder carouselViewBuilder;

    /**
     * Created in init as a CCILAddToCartBuilder and exposed through getAddToCartBuilder.
     */
    private BaseAddToCartBuilder baseAddToCartBuilder;
    /**
     * Null until setPdpData(CollectionProductDetail) runs; a new controller replaces the old one
     * on each call, and the fulfillment callback is registered on it again.
     */
    private PDPBundlePricingController mPDPdpBundlePricingController;
    /**
     * Created in init only when the QuadPay flag is true, so it stays null otherwise and every use
     * is guarded by the flag or a null check.
     */
    private QuadPayViewBuilder quadPayViewBuilder;
    /**
     * Read from the app flags in the constructor and again in init; buildPdpView expects it to
     * match whether quadPayViewBuilder was created.
     */
    boolean isQuadpayEnabled;
    /**
     * Comes only from the soft/hard-line setPdpData overload and is used just to decide QuadPay
     * visibility.
     */
    private SofthardProductdetail productDetail;
    ProductDetailFragment fragment;

    public BaseAddToCartBuilder getAddToCartBuilder() {
        return baseAddToCartBuilder;
    }

    public BundlePDPViewBuilder(ProductDetailFragment fragment, LinearLayout pdpMainLayout, StoreLocationModel storeLocationModel, String mPartNumber) {
        super(fragment, pdpMainLayout, storeLocationModel, mPartNumber);
        this.fragment = fragment;
        isQuadpayEnabled = Boolean.parseBoolean(AppFlagModel.getFlag("isQuadpayEnabled"));
    }

    @Override
    protected void init() {
        headingViewBuilder = new HeadingViewBuilder(mBaseActivity);
        carouselViewBuilder = new CarouselViewBuilder(mBaseActivity, productDetailFragment);
        pricingGridViewBuilder = new BundlePricingViewBuilder(mBaseActivity);
        shopYourWayViewBuilder = new BundleShopYourWayViewBuilder(mBaseActivity);
        // Required, optional and fulfillment builders receive this object so they can call back
        // into it.
        mBundleRequiredItemsBuilder = new BundleRequiredItemsBuilder(mBaseActivity, this);
        mBundleOptionalItemsBuilder = new BundleOptionalItemsBuilder(mBaseActivity, this);
        mBundleFulfillmentViewBuiler = new BundleFulFillmentViewBuilder(mBaseActivity, productDetailFragment, this);
        baseAddToCartBuilder = new CCILAddToCartBuilder(mBaseActivity);
        isQuadpayEnabled = Boolean.parseBoolean(AppFlagModel.getFlag("isQuadpayEnabled"));
        if(isQuadpayEnabled) {
            quadPayViewBuilder = new QuadPayViewBuilder(mBaseActivity, productDetailFragment);
        }

        // The quantity incrementor is hidden for bundles, and this object is registered to receive
        // the add-to-cart callbacks.
        baseAddToCartBuilder.showQuantityIncrementor(false);
        baseAddToCartBuilder.setAddToCartCallback(this);
    }


    @Override
    public void buildPdpView() {
        // The call order here sets the top-to-bottom order of sections on the page.
        addToPdpView(headingViewBuilder.getHeadingView());
        addToPdpView(carouselViewBuilder.getCarousalView());
        addToPdpView(pricingGridViewBuilder.getPriceGridView());
        if(isQuadpayEnabled) {
            addToPdpView(quadPayViewBuilder.getQuadPayView());
        }
        addToPdpView(shopYourWayViewBuilder.getAccordionView());
        addToPdpView(mBundleRequiredItemsBuilder.getRequiredItemView());
        // The optional items builder also exposes its view through a method named
        // getRequiredItemView.
        addToPdpView(mBundleOptionalItemsBuilder.getRequiredItemView());
        addToPdpView(mBundleFulfillmentViewBuiler.getFulfillmentView());
        addToPdpView(baseAddToCartBuilder.getAddToCartView());
    }

    @Override
    public void buildDonationPdpView() {

    }

    @Override
    public void buildMiniPdpView() {

    }


    /**
     * For this overload only the product detail is kept; the other arguments are ignored and only
     * the QuadPay section is updated.
     */
    @Override
    public void setPdpData(SofthardProductdetail productDetail, JsonObject productDetailElement, Boolean isShowroomEligible, HashMap<String, String> softhardVariants, VariantDetails defaultSoftVariant, JsonObject hardVariantsList) {
        this.productDetail = productDetail;
        setQuadPayForSofLineItems();
    }

    private void setQuadPayForSofLineItems() {
        // Every link from the builder to the aggregator id must be non-null; if any is missing,
        // the QuadPay view is left as it is.
        if(quadPayViewBuilder != null && productDetail != null && productDetail.getDefaultSeller() != null && productDetail.getDefaultSeller().getAggregatorId() != null){
            // A case-insensitive match on the aggregator id "ebay" hides QuadPay; any other
            // aggregator makes the view visible and reloads its content.
            if(productDetail.getDefaultSeller().getAggregatorId().equalsIgnoreCase("ebay")){
                quadPayViewBuilder.hideQuadpayView();
            }else{
                quadPayViewBuilder.getQuadPayView().setVisibility(View.VISIBLE);
                quadPayViewBuilder.reloadQuadpaySection();
            }
        }
    }

    /**
     * Order matters: the controller must exist before setFulfillment registers on it, prices are
     * sorted before setPrice so the grid reads sorted selling prices, and setAddToCart runs last
     * because it hands over the controller's group collection.
     */
    @Override
    public void setPdpData(CollectionProductDetail obj) {

        this.collectionproductDetail = obj;
        setTitle();
        setImageCarousal();
        mPDPdpBundlePricingController = new PDPBundlePricingController(obj, mBaseActivity);
        setFulfillment(collectionproductDetail);
        mPDPdpBundlePricingController.sortAndSetSellingPrice();
        setPrice();
        setAddToCart();

    }

    /**
     * The null check reads the field while the builder receives the parameter; both hold the same
     * object when called from setPdpData. The callback is registered even when there are no
     * arrival methods.
     */
    private void setFulfillment(CollectionProductDetail collectionproductDetail) {

        // set callback for fullfillment
        mPDPdpBundlePricingController.setFullfillmentCall(this);

        if (this.collectionproductDetail.getArrivalMethods() != null) {
            mBundleFulfillmentViewBuiler.setFulfillment(collectionproductDetail);
            mBundleFulfillmentViewBuiler.startfulfillment();
        }
    }


    /*
    * this method will fetch and set the fetch price for each bundle products
    * */
    private void getOnlinePriceForEachProduct() {

        // Despite its name, the list holds BundleGroupProduct objects gathered from every group
        // and is passed to the task as a raw list.
        ArrayList mProductsParNumber = new ArrayList<>();
        if (mPDPdpBundlePricingController.getBundleGroupAndProductCollection() != null && mPDPdpBundlePricingController.getBundleGroupAndProductCollection().size() > 0) {

            ArrayList<BundleGroup> keyList = new ArrayList<>(mPDPdpBundlePricingController.getBundleGroupAndProductCollection().keySet());
            for (BundleGroup group : keyList) {
                ArrayList<BundleGroupProduct> productList = mPDPdpBundlePricingController.getBundleGroupAndProductCollection().get(group);
                mProductsParNumber.addAll(productList);
            }
        }

        // The task's result arrives in onPostExecute, which writes prices onto the same
        // BundleGroupProduct objects held by the controller.
        new BundleOnlinePriceItemTask(mBaseActivity, collectionproductDetail.isBundleInd(), collectionproductDetail.getPartNum(), true, mProductsParNumber) {


            @Override
            protected void onPostExecute(SALResponseModel salResponse) {
                super.onPostExecute(salResponse);

                // Prices are applied only for response code 200 and a BundleProductOnlinePriceList
                // result; anything else leaves the existing prices untouched.
                if (null != salResponse && salResponse.getResponseCode() == 200) {

                    if (salResponse instanceof BundleProductOnlinePriceList) {
                        BundleProductOnlinePriceList bundleProductOnlinePrice = (BundleProductOnlinePriceList) salResponse;

                        // set online price here
                        if (mPDPdpBundlePricingController.getBundleGroupAndProductCollection() != null && mPDPdpBundlePricingController.getBundleGroupAndProductCollection().size() > 0) {


                            ArrayList<BundleGroup> keyList = new ArrayList<>(mPDPdpBundlePricingController.getBundleGroupAndProductCollection().keySet());
                            for (BundleGroup group : keyList) {
                                ArrayList<BundleGroupProduct> productList = mPDPdpBundlePricingController.getBundleGroupAndProductCollection().get(group);
                                for (BundleGroupProduct product : productList) {
                                    // find the First occurence of SSIN  for each  product and break the loop
                                    for (Item priceModal : bundleProductOnlinePrice.getProductOnlinePriceArrayList()) {
                                        if (priceModal != null && priceModal.getSsin() != null && priceModal.getSsin().equalsIgnoreCase(product.getProductPartNum())) {
                                            product.setRegularPrice(priceModal.getRegularPrice());
                                            product.setSalePrice(priceModal.getFinalPrice());
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        // Sorting again before setPrice lets the pricing grid recompute from the
                        // updated product prices.
                        mPDPdpBundlePricingController.sortAndSetSellingPrice();
                        setPrice();


                    }


                }
            }
        }.execute();

    }


    @Override
    public void destroyListeners() {

    }

    private void setImageCarousal() {
        carouselViewBuilder.setCarousalForBundle(collectionproductDetail);
    }

    /**
     * Each item list builder is filled only when its group collection is non-empty, so an empty
     * required or optional collection leaves that section unchanged.
     */
    private void setBundleItem() {
        // set price for bundle products
        mPDPdpBundlePricingController.setPriceTextForBundleProducts();

        if (mPDPdpBundlePricingController.requiredGroupAndProductCollection != null && mPDPdpBundlePricingController.requiredGroupAndProductCollection.size() > 0) {
            mBundleRequiredItemsBuilder.setRequiredBundleProducts(mPDPdpBundlePricingController);
        }

        if (mPDPdpBundlePricingController.optionalGroupAndProductCollection != null && mPDPdpBundlePricingController.optionalGroupAndProductCollection.size() > 0) {
            mBundleOptionalItemsBuilder.setOptionalBundleProducts(mPDPdpBundlePricingController);
        }
    }

    private void setTitle() {
        String brandName = collectionproductDetail.getBrandName();
        String productDisplayName = collectionproductDetail.getDescriptionName();
        // When the brandName flag is "true" the title shows only the description name; otherwise
        // the brand name is passed alongside it.
        if (AppFlagModel.getFlag("brandName").equalsIgnoreCase("true")) {
            headingViewBuilder.setTitle(productDisplayName, false);
        } else {
            headingViewBuilder.setTitle(brandName, productDisplayName, false);
        }
    }

    /**
     * Protected, so a subclass returning another code changes both the add-to-cart data and the
     * bundle check in setAddToCart.
     */
    protected String getItemType() {
        return "B";
    }

    private void setAddToCart() {
        baseAddToCartBuilder.setAddToCartData(collectionproductDetail.getPartNum(), getItemType(), null, collectionproductDetail, null);
        // set items for sub view in case od bundle
        if (Util.isBundle(getItemType())) {
            baseAddToCartBuilder.setmSelectedBundleGroupProductList(mPDPdpBundlePricingController.getBundleGroupAndProductCollection());
        }
    }

    @Override
    public void showOnlinePrice(boolean isCallForStorePrice) {

    }

    /**
     * Set Price View.
     */
    public void setPrice() {

        // The result returns asynchronously through onlinePriceChanged, which this object
        // implements.
        pricingGridViewBuilder.getOnlinePrice(collectionproductDetail, mPDPdpBundlePricingController, this);
    }

    @Override
    public void showUnSelectedVariants(String attributeName) {

    }

    @Override
    public void showUnSelectedVariants() {
    }

    @Override
    public void comparePrices(String attributeName) {
    }

    /**
     * From onlinePriceChanged, the display price arrives as ccilPrice and the regular price as
     * onlinePrice.
     */
    private void setShopYourWay(String ccilPrice, String onlinePrice) {

        shopYourWayViewBuilder.setShopYourWayData(collectionproductDetail, ccilPrice, onlinePrice, isVariantSelected());
    }

    private void setAddtoList() {
        addToListsPdpBuilder.setAddtoListsData(mPartNumber, collectionproductDetail);
    }

    /**
     * Always false, which is what setShopYourWay passes to the Shop Your Way builder.
     */
    @Override
    public boolean isVariantSelected() {
        return false;
    }

    /**
     * The three getters forward the store, delivery and ship selections made in the fulfillment
     * builder.
     */
    @Override
    public ArrayList<Store> getBundleSelectedFullfillment() {
        return mBundleFulfillmentViewBuiler.getSelectedFulfillment();
    }

    @Override
    public ArrayList<JSONObject> getDlvBundleSelectedFulfillment() {
        return mBundleFulfillmentViewBuiler.getDeliverySelectedFulfillment();
    }

    @Override
    public ArrayList<JSONObject> getShipBundleSelectedFulfillment() {
        return mBundleFulfillmentViewBuiler.getShipSelectedFulfillment();
    }

    /**
     * Variant, fulfillment-object and protection-agreement queries return null here, so callers
     * get none of that data from this builder.
     */
    @Override
    public String isAllVariantSelected() {
        return null;
    }

    @Override
    public UId getVariantUid() {
        return null;
    }

    @Override
    public JSONObject getSelectedFullfilment() {
        return null;
    }


    @Override
    public JSONObject getSoftHardLineVariantOptionalParams() {
        return null;
    }

    @Override
    public JSONObject getProtectionAgreementObjParams() {
        return null;
    }

    @Override
    public void setMiniPdp(boolean miniPdp) {
    }

    @Override
    public boolean isLeasingSelected() {
        return false;
    }

    /**
     * Out-of-stock and unavailable views are owned by the fulfillment builder and returned as is.
     */
    @Override
    public View getDeliveryOutOfStockView() {
        return mBundleFulfillmentViewBuiler.getmDeliveryOutOfStockView();
    }

    @Override
    public View getShippingOutOfStockView() {
        return mBundleFulfillmentViewBuiler.getmShippingOutOfStockView();
    }

    @Override
    public View getUnavailableView() {
        return mBundleFulfillmentViewBuiler.getUnavailableView();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onQuantityChange(int quantity) {

    }

    @Override
    public void onVariantUpdate(VariantDetails selected, JsonObject productJsonObject) {

    }

    @Override
    public void onVariantDialogClose() {

    }

    @Override
    public void onVariantDialogShown() {

    }

    @Override
    public void onZipCodeDialogShown() {
    }

    @Override
    public void onColorChange(String id) {

    }

    @Override
    public void onInStorePriceUpdate(LeasingOnlinePriceModal data, String checkPriceForSource) {

    }

    @Override
    public void onProtectionAgreementSelection() {

    }

    @Override
    public void onAddToLayawaySuccess(String errorMsg, String cartId) {

    }

    @Override
    public void onMarketPlaceOfferSelection(Offer obj) {

    }

    /**
     * A null or empty string sets that price to 0, and a non-numeric string makes
     * Double.parseDouble throw; for example regularPrice "199.99" with salePrice "" stores 199.99
     * as regular and 0 as sale.
     */
    @Override
    public void onlinePriceChanged(String displayPrice, String regularPrice, String salePrice) {

        if (regularPrice != null && regularPrice.length() > 0) {
            mPDPdpBundlePricingController.setBundleRegularPrice(Double.parseDouble(regularPrice));
        } else {
            mPDPdpBundlePricingController.setBundleRegularPrice(0);
        }

        if (salePrice != null && salePrice.length() > 0) {
            mPDPdpBundlePricingController.setBundleSalePrice(Double.parseDouble(salePrice));
        }else{
            mPDPdpBundlePricingController.setBundleSalePrice(0);
        }
        if (displayPrice != null && displayPrice.length() > 0) {
            mPDPdpBundlePricingController.setDisplayPrice(Double.parseDouble(displayPrice));
        }else{
            mPDPdpBundlePricingController.setDisplayPrice(0);
        }
        // Price text is built here and again inside setBundleItem.
        mPDPdpBundlePricingController.setPriceTextForBundleProducts();
        setShopYourWay(displayPrice, regularPrice);
        setBundleItem();

        // The progress dialog is dismissed only when the activity is a BaseActivity.
        if (mBaseActivity instanceof BaseActivity) {
            mBaseActivity.dismissBaseProgressDialog();
        }
    }

    /**
     * Called by the pricing controller; the options are forwarded unchanged to the fulfillment
     * builder.
     */
    @Override
    public void updatefulfillmentView(ArrayList<String> option) {
        mBundleFulfillmentViewBuiler.updateFulfillmentView(option);
    }

    /**
     * The price request is restarted first, then the fulfillment section is refreshed for the new
     * zip code.
     */
    @Override
    public void onZipCodeChanged() {
        setPrice();
        mBundleFulfillmentViewBuiler.onUpdate();
    }
}
