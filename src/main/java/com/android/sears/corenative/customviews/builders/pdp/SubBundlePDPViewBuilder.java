/*
 * Assembles a bundle member's product page inside a caller-supplied LinearLayout from nine section
 * builders. The constructor creates every builder. buildPdpView then appends their views in fixed
 * screen order, each with the same margins. setPdpData stores the product data and pushes it into
 * each builder in the same sequence. The class also implements variant, cart, registry,
 * other-offers, layaway and loading callbacks, all as no-ops or returning null or false.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.customviews.builders.GiftRegistryViewBuilder;
import com.android.sears.corenative.helpers.pdp.IDataLoadingCallback;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.modals.pdp.SoftVariant.VariantDetails;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.otheroffers.Offer;
import com.android.sears.corenative.modals.pdp.storeFinder.Store;
import com.google.gson.JsonObject;
import com.dordavia.android.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class SubBundlePDPViewBuilder implements VariantViewBuilder.IVariantsCallBack,
        BaseAddToCartBuilder.IAddToCartCallback, GiftRegistryViewBuilder.IGiftRegistryCallBack,
        OtherOffersViewBuilder.IOtherOffersSelectionCallback, LayawayViewBuilder.IAddToLayawayCallBack
        , IDataLoadingCallback {
    protected BaseActivity mBaseActivity;
    protected LayoutInflater inflater;
    protected LinearLayout pdpMainLayout;
    protected StoreLocationModel mStore;
    /**
     * Passed to the ratings and questions builders so they address this bundle member.
     */
    protected final String mPartNumber;

    private SofthardProductdetail productDetail;
    private GenericProductDetail bundleProductDetail;
    private JsonObject softhardProductDetails;
    private Boolean showRoomEligible;

    private HeadingViewBuilder headingViewBuilder;
    private CarouselViewBuilder carouselViewBuilder;
    private PricingGridViewBuilder pricingGridViewBuilder;
    private ShopYourWayViewBuilder shopYourWayViewBuilder;
    private ProductDetailsViewBuilder productDetailsViewBuilder;
    private ProductSpecificationsViewBuilder specificationsViewBuilder;
    private RatingReviewsViewBuilder ratingReviewsViewBuilder;
    private QuestionAnswersViewBuilder questionAnswersViewBuilder;
    private SpecialOffersViewBuilder specialOffersViewBuilder;

    /**
     * The fragment must be attached and its activity a BaseActivity, since the cast and the
     * inflater lookup run immediately.
     */
    public SubBundlePDPViewBuilder(Fragment myFragment, LinearLayout pdpMainLayout, StoreLocationModel mStore,
                                   String mPartNumber) {
        mBaseActivity = (BaseActivity) myFragment.getActivity();
        inflater = (LayoutInflater) mBaseActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.pdpMainLayout = pdpMainLayout;
        this.mStore = mStore;
        this.mPartNumber = mPartNumber;
        init();
    }

    /**
     * Builders are created before any view is requested, so buildPdpView can add their containers
     * before data arrives; the special-offers builder also reads its geofence preference at this
     * point.
     */
    protected void init() {
        headingViewBuilder = new HeadingViewBuilder(mBaseActivity);
        carouselViewBuilder = new CarouselViewBuilder(mBaseActivity, null);
        pricingGridViewBuilder = new PricingGridViewBuilder(mBaseActivity);
        shopYourWayViewBuilder = new ShopYourWayViewBuilder(mBaseActivity);
        productDetailsViewBuilder = new ProductDetailsViewBuilder(mBaseActivity);
        specificationsViewBuilder = new ProductSpecificationsViewBuilder(mBaseActivity);
        ratingReviewsViewBuilder = new RatingReviewsViewBuilder(mBaseActivity);
        questionAnswersViewBuilder = new QuestionAnswersViewBuilder(mBaseActivity);
        specialOffersViewBuilder = new SpecialOffersViewBuilder(mBaseActivity);
    }

    /**
     * The order of calls here is the order on screen; null views from builders are skipped by
     * addToPdpView.
     */
    public void buildPdpView() {
        addToPdpView(headingViewBuilder.getHeadingView());
        addToPdpView(carouselViewBuilder.getCarousalView());
        addToPdpView(pricingGridViewBuilder.getPriceGridView());
        addToPdpView(shopYourWayViewBuilder.getAccordionView());
        addToPdpView(specialOffersViewBuilder.getSpecialOfferView());
        addToPdpView(productDetailsViewBuilder.getAccordionView());
        addToPdpView(specificationsViewBuilder.getAccordionView());
        addToPdpView(ratingReviewsViewBuilder.getRatingReview());
        addToPdpView(questionAnswersViewBuilder.getAccordionView());
    }

    /**
     * Setters run in screen order; setShopYourWay reads apiResponse and its "productVariant"
     * field. The special-offers section fills later, when its own request returns.
     */
    public void setPdpData(SofthardProductdetail pd, JsonObject apiResponse, Boolean showRoomEligible,
                           GenericProductDetail bundleProductDetail) {
        this.productDetail = pd;
        this.softhardProductDetails = apiResponse;
        this.showRoomEligible = showRoomEligible;
        this.bundleProductDetail = bundleProductDetail;
        setTitle();
        setImageCarousal();
        setPrice();
        setShopYourWay();
        setSpecialOffer();
        setProductDetails();
        setProductSpecifications();
        setRatingsAndReviews();
        setQuestionAnswers();
    }

    /**
     * A null view is ignored.
     */
    public void removeFromPdpView(View view) {
        if (view != null) {
            pdpMainLayout.removeView(view);
        }
    }

    /**
     * Only later additions go to the new layout; views already added stay in the old one.
     */
    public void setPdpMainLayout(LinearLayout pdpMainLayout) {
        this.pdpMainLayout = pdpMainLayout;
    }

    private void setTitle() {
        String brandName = productDetail.getBrandName();
        String productName = productDetail.getDescriptionName();
        headingViewBuilder.setTitle(brandName, productName, false);
    }

    /**
     * Margins are applied before adding, replacing any layout params the view had.
     */
    public void addToPdpView(View view) {
        if (view != null) {
            setMarginToView(mBaseActivity, view);
            pdpMainLayout.addView(view);
        }
    }

    /**
     * Static so the same spacing can be applied from elsewhere; it always builds fresh
     * LinearLayout params with horizontal margins from dimen_10dp and vertical ones from
     * dimen_3dp. The special-offers block later overrides these margins when its request succeeds.
     */
    public static void setMarginToView(Context context, View view) {
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int topBottomMargin = (int) context.getResources().getDimension(R.dimen.dimen_3dp);
        int leftRightMargin = (int) context.getResources().getDimension(R.dimen.dimen_10dp);
        mLayoutParams.setMargins(leftRightMargin, topBottomMargin, leftRightMargin, topBottomMargin);
        view.setLayoutParams(mLayoutParams);
    }

    private void setImageCarousal() {
        carouselViewBuilder.setCarousal(productDetail);
    }

    private void setPrice() {
        pricingGridViewBuilder.setPricingData(productDetail,null);
    }

    private void setShopYourWay() {
        // Variation products get no shop-your-way data; otherwise both regularPrice and salePrice
        // must be present in the response.
        if (softhardProductDetails.get("productVariant").getAsString().equals("VARIATION")) return;
        if (softhardProductDetails.get("regularPrice") != null && softhardProductDetails.get("salePrice") != null) {
            // isVariantSelected is always false in this class.
            shopYourWayViewBuilder.setShopYourWayData(softhardProductDetails,isVariantSelected());
        }
    }

    private void setProductDetails() {
        productDetailsViewBuilder.setProductDetails(productDetail);
    }

    private void setProductSpecifications() {
        specificationsViewBuilder.setProductSpecifications(productDetail);
    }

    /**
     * The part number reaches the ratings builder twice, through both calls.
     */
    private void setRatingsAndReviews() {
        ratingReviewsViewBuilder.setProductRatingReviews(productDetail, mPartNumber, bundleProductDetail);
        ratingReviewsViewBuilder.setProductPartNumber(mPartNumber);
    }

    private void setQuestionAnswers() {
        questionAnswersViewBuilder.setProductQuestionAnswersForBundle(productDetail, mPartNumber, bundleProductDetail);
    }

    /**
     * The id used by the special-offers request comes from PdpViewBuilder's current product, not
     * from the productDetail passed here.
     */
    private void setSpecialOffer(){
        specialOffersViewBuilder.setSpecialOffers(productDetail.getOffers(),productDetail.getZeroFinance());
    }


    // Interface methods and callback's
    @Override
    public void showUnSelectedVariants() {

    }

    /**
     * This builder offers no unavailable or out-of-stock views, so these callbacks return null.
     */
    @Override
    public View getUnavailableView() {
        return null;
    }

    @Override
    public JSONObject getSoftHardLineVariantOptionalParams() {
        return null;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onVariantDialogClose() {

    }

    @Override
    public void onVariantDialogShown() {

    }

    @Override
    public String isAllVariantSelected() {
        return null;
    }

    @Override
    public boolean isVariantSelected() {
        // Always false, so setShopYourWay always reports no variant selection.
        return false;
    }

    @Override
    public void onVariantUpdate(VariantDetails variantDetails, JsonObject softHardProductDetails) {

    }

    @Override
    public void onColorChange(String imgUrl) {

    }

    @Override
    public void onQuantityChange(int quantity) {

    }

    /**
     * No fulfillment is tracked here; all fulfillment getters return null.
     */
    @Override
    public ArrayList<Store> getBundleSelectedFullfillment() {
        return null;
    }

    @Override
    public ArrayList<JSONObject> getDlvBundleSelectedFulfillment() {
        return null;
    }

    @Override
    public ArrayList<JSONObject> getShipBundleSelectedFulfillment() {
        return null;
    }

    @Override
    public JSONObject getSelectedFullfilment() {
        return null;
    }

    @Override
    public JSONObject getProtectionAgreementObjParams() {
        return null;
    }

    @Override
    public View getShippingOutOfStockView() {
        return null;
    }

    /**
     * Leasing is never reported as selected.
     */
    @Override
    public boolean isLeasingSelected() {
        return false;
    }

    @Override
    public View getDeliveryOutOfStockView() {
        return null;
    }

    @Override
    public void onProtectionAgreementSelection() {

    }

    /**
     * Marketplace offer choices are ignored.
     */
    @Override
    public void onMarketPlaceOfferSelection(Offer offerDetails) {

    }

    /**
     * Layaway success is ignored.
     */
    @Override
    public void onAddToLayawaySuccess(String orderId, String priceId) {

    }

}
