/*
 * Builds and refreshes a product detail page out of many section builders. init creates the
 * builders and registers this object as their callback. buildPdpView, buildMiniPdpView and
 * buildDonationPdpView add the section views to the page layout in a fixed order. setPdpData then
 * pushes one product's data into every section. Later callbacks from the variant, fulfillment,
 * quantity and pricing sections come back here and are passed on to the other sections, so price,
 * fulfillment, seller and payment views stay in step. The product model, its raw JSON and the
 * selected variant are shared state read by most steps, and two feature flags decide whether the
 * layaway and quadpay builders exist.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.customviews.builders.GiftRegistryViewBuilder;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.modals.LeasingOnlinePrice;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.pdp.CollectionProductDetail;
import com.android.sears.corenative.modals.pdp.CrossSellProduct;
import com.android.sears.corenative.modals.pdp.FulfillmentDetails;
import com.android.sears.corenative.modals.pdp.LeasingOnlinePriceModal;
import com.android.sears.corenative.modals.pdp.Seller;
import com.android.sears.corenative.modals.pdp.SoftVariant.VariantDetails;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.UId;
import com.android.sears.corenative.modals.pdp.otheroffers.Offer;
import com.android.sears.corenative.modals.pdp.storeFinder.Store;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;
import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements the compare, find-store and cross-sell add-to-cart callbacks itself, so the pricing
 * grid, fulfillment and cross-sell builders call straight back into this object. The other
 * overridden callbacks further down are declared by the base type.
 */
public class PdpViewBuilder extends BasePDPViewBuilder implements
        PricingGridViewBuilder.ICompareCallBack,
        FulfillmentViewBuilder.IFindStoreCallBack,
        CrossSellViewBuilder.IATCCallBack {
	/**
	 * Holds the most recently constructed instance. Each constructor call overwrites it, and
	 * getInstance returns it, so it is null until the first construction.
	 */
	public static PdpViewBuilder pdpViewBuilder;
    private TimedDealBuilder timedDealBuilder;
    private HeadingViewBuilder headingViewBuilder;
    private CarouselViewBuilder carouselViewBuilder;
    private MessageViewBuilder messageViewBuilder;
    private VariantViewBuilder variantViewBuilder;
    private PricingGridViewBuilder pricingGridViewBuilder;
    private LocationViewBuilder locationViewBuilder;
    private LayawayViewBuilder layawayViewBuilder;
    private QuadPayViewBuilder quadPayViewBuilder;
    private ProtectionAgreementViewContainer protectionAgreementViewBuilder;
    private SpecialOffersViewBuilder specialOffersViewBuilder;
    private OtherOffersViewBuilder otherOffersViewBuilder;
    private FriendsAndFamilyBuilder friendsAndFamilyBuilder;
    private FulfillmentViewBuilder fulfillmentViewBuilder;
    private EcoRebateViewBuilder ecoRebateViewBuilder;
    private ShopYourWayViewBuilder shopYourWayViewBuilder;
    private ProductDetailsViewBuilder productDetailsViewBuilder;
    private ProductSpecificationsViewBuilder specificationsViewBuilder;
    private QuestionAnswersViewBuilder questionAnswersViewBuilder;
    private ConsumerReportsViewBuilder consumerReportsViewBuilder;
    private CAProp65Builder caProp65ViewBuilder;
    /**
     * Product model read by nearly every section setter. onVariantUpdate rewrites its price,
     * seller, vendor and part fields in place, so any section refreshed afterwards sees the
     * variant's values.
     */
    public SofthardProductdetail productDetail;
    /**
     * Raw JSON of the same product. The fulfillment, layaway, loyalty, seller and automotive
     * sections read it directly, and setFulfillment and setPDPebayData deserialize it into
     * FulfillmentDetails with Gson.
     */
    private JsonObject softhardProductDetails;
    private GiftRegistryViewBuilder giftRegistryViewBuilder;
    private AutomotiveFitmentBuilder automotiveFitmentBuilder;
    private SofthardProductdetail inStoreProductDetail;
    /**
     * Currently selected variant offer. setPdpData sets it and each onVariantUpdate replaces it,
     * and it is handed to the pricing grid and to the other offers section.
     */
    private VariantDetails variantDetails;
    /**
     * JSON of the selected variant. onVariantUpdate adds partNum, ksn and storeId properties to
     * this same object before deserializing it, and onVariantDialogClose reads its price block.
     */
    private JsonObject variantProductDetails;
    private MarketPlaceSellerViewBuilder marketPlaceSellerViewBuilder;
    private DealHeistBuilder dealHeistBuilder;
    private ProductCarousalBuilder productCarousalBuilder;
    /**
     * Values for the from argument of showAlertMessage. They pick between a formatted variant
     * prompt and a plain message.
     */
    public static final int VARIANT_TYPE_MSG = 0x00;
    public static final int OTHER_TYPE_MSG = 0x01;
    private ShowRoomBuilder showRoomBuilder;
    private MeasureFirstViewBuilder measureFirstViewBuilder;
    private CrossSellViewBuilder crossSellViewBuilder;
    private RatingReviewsViewBuilder ratingReviewsViewBuilder;
    private CrossSellAddToCartBuilder crossSellAddToCartBuilder;
    private Boolean showRoomEligible;
    final String TAG = PdpViewBuilder.class.getSimpleName();
    /**
     * Feature flags read from AppFlagModel as strings. Boolean.parseBoolean yields true only for
     * "true" in any letter case, so a missing flag (null) counts as false.
     */
    boolean isLayawayEnabled;
    boolean isQuadpayEnabled;
    ProductDetailFragment fragment;
    /**
     * Set through setMiniPdp and read back only through isMiniPdp in this class.
     */
    private boolean isMiniPdp = false;
    /**
     * Raised by reapplySelectedVariantMap so that the next onVariantUpdate skips saving price
     * values to preferences. onVariantUpdate and setPdpData both clear it.
     */
    private boolean isReapplyVariant = false;
    /**
     * Calls the base constructor first, then reads the two flags and publishes this instance. init
     * repeats the flag reads, so the build methods see whichever reads ran last.
     */
    public PdpViewBuilder(ProductDetailFragment fragment, LinearLayout pdpMainLayout,
                          StoreLocationModel store, String partNum) {
        super(fragment, pdpMainLayout, store, partNum);

        isLayawayEnabled = Boolean.parseBoolean(AppFlagModel.getFlag("isLayawayEnabled"));
        isQuadpayEnabled = Boolean.parseBoolean(AppFlagModel.getFlag("isQuadpayEnabled"));
		// Makes this instance reachable through getInstance from code that has no reference to it.
		pdpViewBuilder = this;
        this.fragment = fragment;
    }

    /**
     * Returns the CCILAddToCartBuilder that init creates, so the result is null until init has
     * run.
     */
    @Override
    public BaseAddToCartBuilder getBaseAddToCartBuilder() {
        return baseAddToCartBuilder;
    }

    public OtherOffersViewBuilder getOtherOffersViewBuilder() {
        return otherOffersViewBuilder;
    }

    /**
     * Returns the instance constructed last, which may not be the one behind the page the caller
     * is working with.
     */
    public static PdpViewBuilder getInstance() {
        return pdpViewBuilder;
    }
    /**
     * Creates every section builder and wires this object into them. quadPayViewBuilder and
     * layawayViewBuilder are created only when their flags are true and stay null otherwise, which
     * is why later code checks the flag or null-checks them. The build methods and setPdpData call
     * methods on these builders without null checks, so init must run before any of them.
     */
    @Override
    protected void init() {
        isLayawayEnabled = Boolean.parseBoolean(AppFlagModel.getFlag("isLayawayEnabled"));
        isQuadpayEnabled = Boolean.parseBoolean(AppFlagModel.getFlag("isQuadpayEnabled"));

        timedDealBuilder = new TimedDealBuilder(mBaseActivity);
        headingViewBuilder = new HeadingViewBuilder(mBaseActivity);
        carouselViewBuilder = new CarouselViewBuilder(mBaseActivity,productDetailFragment);
        messageViewBuilder = new MessageViewBuilder(mBaseActivity);
        variantViewBuilder = new VariantViewBuilder(mBaseActivity);
        locationViewBuilder = new LocationViewBuilder(productDetailFragment, mBaseActivity);
        pricingGridViewBuilder = new PricingGridViewBuilder(mBaseActivity);
        // The quadpay builder depends on the flag read a line above; the build method and
        // setPdpData check the same flag before touching it.
        if(isQuadpayEnabled) {
            quadPayViewBuilder = new QuadPayViewBuilder(mBaseActivity, productDetailFragment);
        }
        protectionAgreementViewBuilder = new ProtectionAgreementViewContainer(mBaseActivity);
        otherOffersViewBuilder = new OtherOffersViewBuilder(mBaseActivity);
        friendsAndFamilyBuilder = new FriendsAndFamilyBuilder(mBaseActivity);
        fulfillmentViewBuilder = new FulfillmentViewBuilder(mBaseActivity, mPartNumber);
        // The add-to-cart builder is created as the concrete CCILAddToCartBuilder, whose static
        // quantityCount is read by setFulfillment and onVariantUpdate.
        baseAddToCartBuilder = new CCILAddToCartBuilder(mBaseActivity);
        ecoRebateViewBuilder = new EcoRebateViewBuilder(mBaseActivity, productDetailFragment);
        addToListsPdpBuilder = new AddToListsPdpBuilder(mBaseActivity);
        shopYourWayViewBuilder = new ShopYourWayViewBuilder(mBaseActivity);
        specialOffersViewBuilder = new SpecialOffersViewBuilder(mBaseActivity);
        productDetailsViewBuilder = new ProductDetailsViewBuilder(mBaseActivity);
        showRoomBuilder = new ShowRoomBuilder(mBaseActivity);
        specificationsViewBuilder = new ProductSpecificationsViewBuilder(mBaseActivity);
        measureFirstViewBuilder = new MeasureFirstViewBuilder(mBaseActivity,productDetailFragment);
        crossSellViewBuilder = new CrossSellViewBuilder(mBaseActivity);
        // Both cross-sell builders report add-to-cart through this object, which routes the chosen
        // products back into crossSellAddToCartBuilder in onCrossSellAddToCart.
        crossSellViewBuilder.setAddToCartCallback(this);
        crossSellAddToCartBuilder=new CrossSellAddToCartBuilder(mBaseActivity);
        crossSellAddToCartBuilder.setAddToCartCallback(this);
        ratingReviewsViewBuilder = new RatingReviewsViewBuilder(mBaseActivity);
        questionAnswersViewBuilder = new QuestionAnswersViewBuilder(mBaseActivity);
        consumerReportsViewBuilder = new ConsumerReportsViewBuilder(mBaseActivity);
        dealHeistBuilder = new DealHeistBuilder(mBaseActivity);
        caProp65ViewBuilder = new CAProp65Builder(mBaseActivity);

        // The fragment, not this builder, is told when a timed deal ends.
        timedDealBuilder.setTimedDealEndListener(productDetailFragment);
        otherOffersViewBuilder.setOtherOffersSelectionCallback(this);
        pricingGridViewBuilder.setOtherOffersSelectionCallback(this);
        // The pricing grid gets both the offers callback and a direct reference to the
        // other-offers builder.
        pricingGridViewBuilder.setmOtherOffersViewBuilder(otherOffersViewBuilder);
        variantViewBuilder.setVariantsCallBack(this);
        // Gives the fulfillment builder the same location builder whose view is placed on the
        // page.
        fulfillmentViewBuilder.setLocationViewBuilder(locationViewBuilder);

        // Layaway exists only with the flag on; its add-to-layaway result arrives in
        // onAddToLayawaySuccess.
        if(isLayawayEnabled) {
            layawayViewBuilder = new LayawayViewBuilder(mBaseActivity);
            layawayViewBuilder.setAddToLayawayCallBack(this);
        }
        baseAddToCartBuilder.setAddToCartCallback(this);
        addToListsPdpBuilder.setAddtoListCallBack(this);
        // Turns on the quantity incrementor in the add-to-cart view.
        baseAddToCartBuilder.showQuantityIncrementor(true);
        protectionAgreementViewBuilder.setAddToCartCallback(this);
        productCarousalBuilder = new ProductCarousalBuilder(mBaseActivity);
        automotiveFitmentBuilder = new AutomotiveFitmentBuilder(mBaseActivity, productDetailFragment);
        automotiveFitmentBuilder.setFragment(productDetailFragment);
        giftRegistryViewBuilder = new GiftRegistryViewBuilder(mBaseActivity);
        giftRegistryViewBuilder.setGiftRegistryCallback(this);

        // Fulfillment gets three separate callbacks to this object: data loading, in-store pricing
        // and find-store. onFindStoreSelected passes the last one on to the pricing grid.
        fulfillmentViewBuilder.setDataLoadingCallback(this);
        fulfillmentViewBuilder.setInstoreCallback(this);
        fulfillmentViewBuilder.setFindStoreCallback(this);
        pricingGridViewBuilder.setComparePriceCallback(this);
        variantViewBuilder.setDataLoadingCallback(this);
        marketPlaceSellerViewBuilder = new MarketPlaceSellerViewBuilder(mBaseActivity);
    }

    /**
     * Full page layout. Sections are added in the order of these calls, including sections that
     * setPdpData later hides or removes, so a section's slot is fixed here whatever the product.
     */
    @Override
    public void buildPdpView() {
        addToPdpView(automotiveFitmentBuilder.getAutomotiveFiltemntView());
        addToPdpView(timedDealBuilder.getTimedDealView());
        addToPdpView(headingViewBuilder.getHeadingView());
        addToPdpView(carouselViewBuilder.getCarousalView());
        addToPdpView(messageViewBuilder.getMessageView());
        addToPdpView(variantViewBuilder.getVariantsView());
        addToPdpView(locationViewBuilder.getLocationView());
        addToPdpView(pricingGridViewBuilder.getPriceGridView());
        // Guarded because quadPayViewBuilder is null when its flag was off at init; the layaway
        // view below is guarded the same way.
        if(isQuadpayEnabled) {
            addToPdpView(quadPayViewBuilder.getQuadPayView());
        }
        addToPdpView(otherOffersViewBuilder.getOtherOffersView());
        addToPdpView(friendsAndFamilyBuilder.getFriendsAndFamilyView());
        addToPdpView(fulfillmentViewBuilder.getFulfillmentView());
        addToPdpView(baseAddToCartBuilder.getAddToCartView());
        addToPdpView(addToListsPdpBuilder.getAddToListView());
        addToPdpView(shopYourWayViewBuilder.getAccordionView());
        addToPdpView(specialOffersViewBuilder.getSpecialOfferView());
        addToPdpView(ecoRebateViewBuilder.getView());
        addToPdpView(protectionAgreementViewBuilder.getProtectionAgreementView());
        addToPdpView(marketPlaceSellerViewBuilder.getMarketPlaceSellerView());
        addToPdpView(showRoomBuilder.getShowRoomView());
        addToPdpView(productDetailsViewBuilder.getAccordionView());

        addToPdpView(measureFirstViewBuilder.getAccordionView());

        addToPdpView(specificationsViewBuilder.getAccordionView());
        addToPdpView(caProp65ViewBuilder.getCaProp65View());
        // The cross-sell view is added through addCrossSellToPdpView rather than addToPdpView,
        // unlike every other section.
        addCrossSellToPdpView(crossSellViewBuilder.getCrossSellView());
        addToPdpView(ratingReviewsViewBuilder.getRatingReview());
        addToPdpView(questionAnswersViewBuilder.getAccordionView());
        addToPdpView(dealHeistBuilder.getDealHeistView());
        addToPdpView(giftRegistryViewBuilder.getGiftRegistryView());
        addToPdpView(consumerReportsViewBuilder.getConsumerReportsView());
        if(isLayawayEnabled) {
            addToPdpView(layawayViewBuilder.getLayawayView());
        }
        addToPdpView(productCarousalBuilder.getProductCarousalViews());
    }

    /**
     * Reduced layout without automotive fitment, location, quadpay, friends-and-family,
     * fulfillment, add-to-cart, add-to-list, eco-rebate, seller, showroom, measure-first,
     * cross-sell, gift registry, consumer reports, layaway and product carousel. setPdpData still
     * calls the setters of those builders, which works because init created them anyway.
     */
    @Override
    public void buildMiniPdpView() {
        addToPdpView(timedDealBuilder.getTimedDealView());
        addToPdpView(headingViewBuilder.getHeadingView());
        addToPdpView(carouselViewBuilder.getCarousalView());
        addToPdpView(messageViewBuilder.getMessageView());
        addToPdpView(variantViewBuilder.getVariantsView());
        addToPdpView(pricingGridViewBuilder.getPriceGridView());
        addToPdpView(otherOffersViewBuilder.getOtherOffersView());
        addToPdpView(shopYourWayViewBuilder.getAccordionView());
        addToPdpView(specialOffersViewBuilder.getSpecialOfferView());
        addToPdpView(protectionAgreementViewBuilder.getProtectionAgreementView());
        addToPdpView(productDetailsViewBuilder.getAccordionView());
        addToPdpView(specificationsViewBuilder.getAccordionView());
        addToPdpView(caProp65ViewBuilder.getCaProp65View());
        addToPdpView(ratingReviewsViewBuilder.getRatingReview());
        addToPdpView(questionAnswersViewBuilder.getAccordionView());
        addToPdpView(dealHeistBuilder.getDealHeistView());
    }

    /**
     * Donation layout: keeps location, pricing, protection agreement and add-to-cart, but has no
     * variant or fulfillment section on the page.
     */
    @Override
    public void buildDonationPdpView() {
        addToPdpView(headingViewBuilder.getHeadingView());
        addToPdpView(carouselViewBuilder.getCarousalView());
        addToPdpView(messageViewBuilder.getMessageView());
        addToPdpView(locationViewBuilder.getLocationView());
        addToPdpView(pricingGridViewBuilder.getPriceGridView());
        addToPdpView(protectionAgreementViewBuilder.getProtectionAgreementView());
        addToPdpView(baseAddToCartBuilder.getAddToCartView());
        addToPdpView(productDetailsViewBuilder.getAccordionView());
        addToPdpView(ratingReviewsViewBuilder.getRatingReview());
        addToPdpView(questionAnswersViewBuilder.getAccordionView());
    }

    /**
     * Main refresh for one product. Shared fields are assigned before any setter runs, because the
     * setters read the fields rather than taking arguments. The seller view is hidden first and
     * shown again only by setPDPebayData, and the quadpay view only by setPDPebayData or
     * setQuadPayForSofLineItems, both of which run at the end.
     */
    @Override
    public void setPdpData(SofthardProductdetail productDetail, JsonObject softhardProductDetails,
                           Boolean showRoomEligible, HashMap<String, String> softVariantMap,
                           VariantDetails selectedOffer,JsonObject variantProductDetails) {
        // Hide both views before anything else so a product without seller data does not keep the
        // previous product's seller or quadpay view visible.
        marketPlaceSellerViewBuilder.getMarketPlaceSellerView().setVisibility(View.GONE);
        if(isQuadpayEnabled) {
            quadPayViewBuilder.getQuadPayView().setVisibility(View.GONE);
        }
        variantDetails = selectedOffer;
        this.variantProductDetails=variantProductDetails;
        this.productDetail = null;
        this.productDetail = productDetail;
        inStoreProductDetail = productDetail;
        this.softhardProductDetails = softhardProductDetails;
        this.showRoomEligible = showRoomEligible;

        // Clears the arrival methods remembered from the previous product; onVariantUpdate checks
        // them for "Pickup" before saving price values.
        if (pricingGridViewBuilder != null) {
            pricingGridViewBuilder.resetPreviousArrivalMethods();
        }

        // getViewOnlyInd is compared as text, so "true" in any letter case makes the product
        // view-only, while null or any other value takes the purchasable branch. A view-only
        // product has its purchase sections removed from the page instead of filled.
        if (productDetail.getViewOnlyInd()!=null && productDetail.getViewOnlyInd().toString()
                .equalsIgnoreCase("true")) {
            removeFromPdpView(fulfillmentViewBuilder.getFulfillmentView());
            removeFromPdpView(pricingGridViewBuilder.getPriceGridView());
            removeFromPdpView(baseAddToCartBuilder.addToCartView);
            removeFromPdpView(specialOffersViewBuilder.getSpecialOfferView());
            // The layaway builder is null when its flag was off, so null is passed to
            // removeFromPdpView in that case.
            removeFromPdpView(layawayViewBuilder!=null?layawayViewBuilder.getLayawayView():null);
            removeFromPdpView(shopYourWayViewBuilder.sywCustomAccView);
            removeFromPdpView(otherOffersViewBuilder.getOtherOffersView());

        } else {
            // setFulfillment resets the current fulfillment selection to an empty string before
            // pricing and add-to-cart are set, so later comparisons against pickup start from no
            // selection.
            setFulfillment();
            setPrice();          
            setEcoRebate();
            setAddToCart(messageViewBuilder);
            setSpecialOffer();
            if(isLayawayEnabled) {
                setLayaway();
            }
            setShopYourWay();
            // Uses the variantDetails field assigned at the top of this method, which is the
            // selectedOffer argument.
            setOtherOffers(variantDetails);
        }

        // Everything from here on runs for both view-only and purchasable products.
        setAutomotiveModule();
        setTimedDeals();
        setTitle();
        setImageCarousal();
        setLocation();
        setVariants();
        // Applied after setVariants has filled the variant view for this product. Unlike
        // reapplySelectedVariantMap, this call does not raise isReapplyVariant.
        if (softVariantMap != null) {
            variantViewBuilder.reapplySelectedVariantMap(softVariantMap);
        }
        setProtectionAgreement();
        setAddtoList();
        setShowRooms(showRoomEligible);
        setProductDetails();
        setProductSpecifications();
        // The measure-first section needs specifications and at least two specific hierarchy
        // entries. Every branch below calls setImageCarousal again, so the carousel is set twice
        // per refresh whichever branch runs.
        if ((productDetail.getSpecification() != null) && (productDetail.getHierarchies() != null)
                && (productDetail.getHierarchies().getSpecificHierarchy() != null)
                && (productDetail.getHierarchies().getSpecificHierarchy().size() > 1)) {
            // String.matches needs the whole name to match one alternative. "Washers" qualifies,
            // but "Washers & Dryers" does not. The name is read from the second hierarchy entry,
            // so a specific hierarchy with fewer than two entries takes the else branch.
            if(productDetail.getHierarchies().getSpecificHierarchy().get(1).getName().matches("Dishwashers|Refrigerators|Ranges|Washers|Dryers|Wall Ovens|Range hoods|Cooktops|Built-in-Microwaves")){
                setImageCarousal();
                setMeasureFirstView();
            }
            else{
                removeFromPdpView(measureFirstViewBuilder.getAccordionView());
                setImageCarousal();
            }

        } else {
            removeFromPdpView(measureFirstViewBuilder.getAccordionView());
            setImageCarousal();
        }
        setCAProp65();
        // Cross-sell shows only for a non-empty list when Util.isArrivalPickup reports false for
        // the arrival methods.
        if((productDetail.getCrossSellProductList() != null)
                && !(productDetail.getCrossSellProductList().isEmpty())
                && !Util.isArrivalPickup(productDetail.getArrivalMethods())) {
            setCrossSellView();
            setCrossSellAddToCart();
        } else {
            // Hidden rather than removed, so the view stays in the layout where buildPdpView
            // placed it.
            crossSellViewBuilder.getCrossSellView().setVisibility(View.GONE);
        }

        setRatingsAndReviews();
        setQuestionAnswers();
        setConsumerReports();
        setDealHeist();
        setProductCarousal();
        setGiftRegistry();
        setMessage();

        /*handle quadpay div dynamically based on the items in product detail response*/
        setPDPebayData();
        // Runs after setPDPebayData, so when the default seller has an aggregator id this call has
        // the last word on quadpay visibility and can hide the view setPDPebayData just showed.
        setQuadPayForSofLineItems();
        // Scrolls the page back to the top once the refresh is done; skipped when no fragment was
        // given.
        if(fragment!=null) {
            fragment.nestedScrollView.scrollTo(0, 0);
        }
        // Cleared so that a reapply request made before this refresh does not suppress price
        // saving in a later onVariantUpdate.
        isReapplyVariant = false;
    }

    /**
     * Same data as the main add-to-cart, except that no message view builder is passed.
     */
    private void setCrossSellAddToCart() {
        crossSellAddToCartBuilder.setAddToCartData(mPartNumber, getItemType(), mStore, productDetail, null);
    }

    /**
     * Also called at the end of onVariantUpdate, after setEcoRebatesInd, so the rebate section
     * follows the selected variant.
     */
    private void setEcoRebate() {
        ecoRebateViewBuilder.setUpView(productDetail.isEcoRebatesInd(), productDetail.getPartNum());
    }

    public LocationViewBuilder getLocationViewBuilder() {
        return locationViewBuilder;
    }

    private void setTimedDeals() {
        timedDealBuilder.setDealDisplay(productDetail.getDealDisplay());
    }

    private void setProtectionAgreement() {
        protectionAgreementViewBuilder.setProtectionAgreement(productDetail);
    }

    private void setLocation() {
        locationViewBuilder.updateLocationView();
    }

    private void setSpecialOffer() {
        specialOffersViewBuilder.setSpecialOffers(productDetail.getOffers(), productDetail.getZeroFinance());
    }

    private void setDealHeist() {
        dealHeistBuilder.setDealHeist(productDetail);
    }

    private void setProductCarousal() {
        productCarousalBuilder.setProductInformation(productDetail);
    }

    /**
     * Receives the same value that setPdpData stores in the showRoomEligible field.
     */
    private void setShowRooms(Boolean showRoomEligible) {
        showRoomBuilder.setShowRooms(showRoomEligible, mPartNumber, productDetail);
    }

    /**
     * Uses the page's mPartNumber and getItemType, which is the empty string in this class,
     * together with the current productDetail.
     */
    private void setAddToCart(MessageViewBuilder messageViewBuilder) {
        baseAddToCartBuilder.setAddToCartData(mPartNumber, getItemType(), mStore, productDetail, messageViewBuilder);
    }

    private void setAddtoList() {
        addToListsPdpBuilder.setAddtoListsData(mPartNumber, productDetail);
    }

    /**
     * Sends the gift registry a quantity of 1 and the product part number. onVariantUpdate resends
     * it with the add-to-cart quantity and the variant's item part number, and onQuantityChange
     * updates only the quantity.
     */
    private void setGiftRegistry() {
        giftRegistryViewBuilder.setGiftRegistry();
        giftRegistryViewBuilder.setVariantViewBuilder(variantViewBuilder);
        giftRegistryViewBuilder.setQueryData(1, productDetail.getPartNum(), productDetail.isSoftHardlineProduct());
    }

    private void setTitle() {
        headingViewBuilder.setHeadingView(productDetail);
    }

    /**
     * Public because setPdpData calls it more than once per refresh and callers outside this class
     * can redraw the carousel after changing productDetail.
     */
    public void setImageCarousal() {
        carouselViewBuilder.setCarousal(productDetail);
    }

    public CarouselViewBuilder getCarousalViewBuilder() {
        return this.carouselViewBuilder;
    }

    /**
     * Clears the grid's in-store product price before loading pricing from productDetail and
     * variantDetails.
     */
    private void setPrice() {
        if(pricingGridViewBuilder!=null){
            pricingGridViewBuilder.instoreProductPrice = null;
        }
        pricingGridViewBuilder.setPricingData(productDetail, variantDetails);
    }

    public VariantDetails getVariantDetails() {
        return variantDetails;
    }

    /**
     * Deserializes the whole product JSON into FulfillmentDetails and overrides its quantity with
     * the static add-to-cart quantity. In both branches currentFfmSelected is reset to an empty
     * string, so no fulfillment counts as selected after a product refresh.
     */
    private void setFulfillment() {
        if (productDetail.getArrivalMethods() != null) {
            FulfillmentDetails fulfillmentDetails = new Gson().fromJson(softhardProductDetails, FulfillmentDetails.class);
            /*update quantity count from cc&ilAdd to cart builder*/
            fulfillmentViewBuilder.currentFfmSelected = "";
            // The quantity comes from a static field of CCILAddToCartBuilder, so it is shared by
            // every instance of that builder rather than read from this page's add-to-cart view.
            fulfillmentDetails.setQuantity(CCILAddToCartBuilder.quantityCount);
            fulfillmentViewBuilder.updateFulfillment(fulfillmentDetails, false, "");
        } else {
            fulfillmentViewBuilder.currentFfmSelected="";
            fulfillmentViewBuilder.hideFulfillment();
        }
    }

    /**
     * Shows and fills the seller section from the default seller in the product JSON, only when
     * both the JSON and arrival methods exist. It reads the aggregatorId and soldBy keys and
     * assumes the default seller object is present.
     */
    private void setPDPebayData() {
        productDetailsViewBuilder.showClosePanel();
        if (softhardProductDetails != null && productDetail.getArrivalMethods() != null) {
            marketPlaceSellerViewBuilder.getMarketPlaceSellerView().setVisibility(View.VISIBLE);
            if (isQuadpayEnabled) {
                quadPayViewBuilder.getQuadPayView().setVisibility(View.VISIBLE);
                quadPayViewBuilder.reloadQuadpaySection();
            }

            FulfillmentDetails fulfillmentDetails = new Gson().fromJson(softhardProductDetails, FulfillmentDetails.class);
            productDetailsViewBuilder.showClosePanel();
            // A non-null aggregatorId initializes the seller view with it and passes soldBy and
            // the vendor stock number to the product details panel.
            if (fulfillmentDetails.getDefaultSeller().has("aggregatorId") && !fulfillmentDetails.getDefaultSeller().get("aggregatorId").isJsonNull()) {
                String aggregatorId = fulfillmentDetails.getDefaultSeller().get("aggregatorId").getAsString();
                marketPlaceSellerViewBuilder.init(aggregatorId);
                productDetailsViewBuilder.showClosePanel(fulfillmentDetails.getDefaultSeller().get("soldBy").getAsString(), productDetail.getVendorStockNo());
            } else if (fulfillmentDetails.getDefaultSeller().has("aggregatorId") && fulfillmentDetails.getDefaultSeller().get("aggregatorId").isJsonNull()
                    && fulfillmentDetails.getDefaultSeller().has("soldBy") && !fulfillmentDetails.getDefaultSeller().get("soldBy").isJsonNull() && !fulfillmentDetails.getDefaultSeller().get("soldBy").getAsString().equalsIgnoreCase("sears") && !fulfillmentDetails.getDefaultSeller().get("soldBy").getAsString().equalsIgnoreCase("kmart")) {
                // An explicit JSON null aggregatorId with a soldBy other than the two excluded
                // names still initializes the seller view, with a null id.
                marketPlaceSellerViewBuilder.init(null);
            }
            // Checked separately from the branches above, so a seller named with either excluded
            // name removes the seller view even after it was initialized. The names are compared
            // ignoring letter case.
            if (fulfillmentDetails.getDefaultSeller().has("soldBy") && !fulfillmentDetails.getDefaultSeller().get("soldBy").isJsonNull()) {
                String soldBy = fulfillmentDetails.getDefaultSeller().get("soldBy").getAsString();
                if (soldBy.equalsIgnoreCase("sears") || soldBy.equalsIgnoreCase("kmart")) {
                    removeFromPdpView(marketPlaceSellerViewBuilder.getMarketPlaceSellerView());
                    marketPlaceSellerViewBuilder.getMarketPlaceSellerView().setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Requires both regularPrice and salePrice keys. Gson's JsonObject.get returns null for a
     * missing key, but a key holding JSON null still passes this check.
     */
    private void setShopYourWay() {
        if (softhardProductDetails != null && softhardProductDetails.get("regularPrice") != null && softhardProductDetails.get("salePrice") != null) {
            shopYourWayViewBuilder.setShopYourWayData(softhardProductDetails, isVariantSelected());
        } else {
            shopYourWayViewBuilder.hideShopYourWayView();
        }
    }

    /**
     * Acts only when the default seller has an aggregator id. One specific id, compared ignoring
     * letter case, hides the quadpay view; any other id shows and reloads it. With no aggregator
     * id the visibility left by setPDPebayData stays as it is.
     */
    private void setQuadPayForSofLineItems(){
        if(productDetail != null && productDetail.getDefaultSeller() != null && productDetail.getDefaultSeller().getAggregatorId() != null) {
            if (productDetail.getDefaultSeller().getAggregatorId().equalsIgnoreCase("ebay")) {
                if (isQuadpayEnabled) {
                    quadPayViewBuilder.hideQuadpayView();
                }
            }else if(isQuadpayEnabled){
                quadPayViewBuilder.getQuadPayView().setVisibility(View.VISIBLE);
                quadPayViewBuilder.reloadQuadpaySection();
            }
        }
    }
    private void setProductDetails() {
        productDetailsViewBuilder.setProductDetails(productDetail);
    }

    private void setProductSpecifications() {
        specificationsViewBuilder.setProductSpecifications(productDetail);
    }

    private void setMeasureFirstView() {
        measureFirstViewBuilder.setMeasureFirstView(productDetail);
    }

    private void setCrossSellView() {
        crossSellViewBuilder.setCrossSellView(productDetail);
    }

    private void setRatingsAndReviews() {
        ratingReviewsViewBuilder.setProductRatingReviews(productDetail,mPartNumber,null);
        ratingReviewsViewBuilder.setProductPartNumber(mPartNumber);
    }

    private void setQuestionAnswers() {
        questionAnswersViewBuilder.setProductQuestionAnswers(productDetail, mPartNumber);
    }

    private void setCAProp65() {
        caProp65ViewBuilder.setCAProp65(productDetail);
    }

    private void setVariants() {
        variantViewBuilder.setVariants(productDetail);
    }

    /**
     * Two gates: the pricing grid's item-condition flag converted with Boolean.valueOf, and
     * isOtherOffersAvailable for this product. If either fails, the other offers view is not
     * updated here and keeps its earlier content.
     */
    private void setOtherOffers(VariantDetails variantDetails) {
        if (Boolean.valueOf(pricingGridViewBuilder.fetchItemConditionFlag())) {
            if (OtherOffersViewBuilder.isOtherOffersAvailable(mBaseActivity, productDetail)) {
                otherOffersViewBuilder.setOtherOffers(productDetail, variantDetails);
            }
        }
    }

    /**
     * The part number is set before the report data for the product.
     */
    private void setConsumerReports() {
        consumerReportsViewBuilder.setProductPartNumber(mPartNumber);
        consumerReportsViewBuilder.setProductConsumerReportsData(productDetail);
    }

    /**
     * layawayViewBuilder is null when the layaway flag was off at init; the caller in setPdpData
     * also checks the flag.
     */
    private void setLayaway() {
        if(layawayViewBuilder == null){
            return;
        }
        layawayViewBuilder.setLayawayData(softhardProductDetails);
    }

    /**
     * Hands the raw product JSON to the automotive fitment builder, which runs for both view-only
     * and purchasable products.
     */
    private void setAutomotiveModule() {
        automotiveFitmentBuilder.checkMatch(softhardProductDetails);
    }

    /**
     * A color choice only adds or updates the carousel image at the given URL; price and
     * fulfillment are handled in onVariantUpdate.
     */
    @Override
    public void onColorChange(String fullUrl) {
        carouselViewBuilder.addOrupdateCarouselItem(fullUrl);
    }

    /**
     * Applies a newly chosen variant to the shared product and every dependent section. It copies
     * the variant's fields into productDetail, enriches the variant JSON and reloads fulfillment
     * from it, refreshes loyalty, layaway, other offers, special offers, gift registry, seller,
     * quadpay and eco rebate, and finally sends a page-tracking event.
     */
    @Override
    public void onVariantUpdate(VariantDetails variantDetails, JsonObject variantProductDetails) {
        this.variantDetails = variantDetails;
        // A null or empty final or regular price keeps the product's previous sale or regular
        // price string, while setPrice below replaces the price object regardless. For example,
        // finalPrice "" leaves the old sale price in place.
        if (variantDetails.getPrice().getFinalPrice() != null && !variantDetails.getPrice().getFinalPrice().isEmpty()) {
            String salePrice = variantDetails.getPrice().getFinalPrice();
            productDetail.setSalePrice(salePrice);
        }
        if (variantDetails.getPrice().getRegularPrice() != null && !variantDetails.getPrice().getRegularPrice().isEmpty()) {
            String regularPrice = variantDetails.getPrice().getRegularPrice();
            productDetail.setRegularPrice(regularPrice);
        }
        productDetail.setPrice(variantDetails.getPrice());
        productDetail.setEcoRebatesInd(variantDetails.isEcoRebatesInd());
        productDetail.setVendorId(variantDetails.getVendorId());
        productDetail.setVendorStockNo(variantDetails.getVendorStockNo());
        productDetail.setItemPartNum(variantDetails.getItemPartNum());

        // Unless the change came from reapplySelectedVariantMap, price values are saved together
        // with the current fulfillment whenever the previous arrival methods contain "Pickup".
        if(!isReapplyVariant) {
            if (pricingGridViewBuilder.getPreviousArrivalMethods() != null && pricingGridViewBuilder.getPreviousArrivalMethods().contains("Pickup")) {
                pricingGridViewBuilder.savePriceValuesWithFFmInPref(fulfillmentViewBuilder.getCurrentFfmSelected());
            }
        }
        // Cleared right away, so a reapply request suppresses saving for one update only.
        isReapplyVariant = false;
        // While pickup is the current fulfillment the grid is not set from the variant here; the
        // in-store price callbacks in this class set it instead.
        if (!fulfillmentViewBuilder.getCurrentFfmSelected().equalsIgnoreCase("pickup")){
            pricingGridViewBuilder.setPricingData(productDetail, variantDetails);
        }

        variantViewBuilder.revertColorOfUnSelectedVariants();
        messageViewBuilder.hideMessageView();
        productDetail.setDefaultSeller(variantDetails.getDefaultSeller());
        this.variantProductDetails = variantProductDetails;
        // Adds partNum and ksn copies of itemPartNum and ksnValue before the JSON is deserialized
        // into FulfillmentDetails below. itemPartNum, ksnValue and marketPlaceItemInd must be
        // present as keys; ksnValue may hold JSON null, in which case ksn is not added.
        variantProductDetails.addProperty("partNum", variantProductDetails.get("itemPartNum").getAsString());
        if(!this.variantProductDetails.get("ksnValue").isJsonNull()){
            this.variantProductDetails.addProperty("ksn",this.variantProductDetails.get("ksnValue").getAsString());
        }
        productDetail.setMarketPlaceItemInd( this.variantProductDetails.get("marketPlaceItemInd").getAsBoolean());
        productDetail.setMarketPlaceEligible( this.variantProductDetails.get("marketPlaceItemInd").getAsBoolean());
        // Replaces the seller set from variantDetails a few lines earlier with the one read from
        // the variant JSON, so the JSON value is the one that stays.
        productDetail.setDefaultSeller(new Gson().fromJson(this.variantProductDetails.get("defaultSeller"), Seller.class));
        // storeId comes from the product JSON, not the variant, and must be present there.
        this.variantProductDetails.addProperty("storeId", softhardProductDetails.get("storeId").getAsString());
        FulfillmentDetails fulfillmentDetails = new Gson().fromJson(this.variantProductDetails, FulfillmentDetails.class);
        // Quantity again comes from the static add-to-cart count; FFM_VARIANT_UPDATE tells the
        // fulfillment builder what triggered the reload.
        fulfillmentDetails.setQuantity(CCILAddToCartBuilder.quantityCount);      
        fulfillmentViewBuilder.updateFulfillment(fulfillmentDetails, true, FulfillmentViewBuilder.FFM_VARIANT_UPDATE);

        // Loyalty and layaway refresh only when neither price field is JSON null. A missing key
        // yields Java null, which is not an instance of JsonNull, so it passes; a missing price
        // object is not allowed.
        if(!(variantProductDetails.getAsJsonObject("price").get("regularPrice") instanceof JsonNull) && !(variantProductDetails.getAsJsonObject("price").get("finalPrice") instanceof JsonNull)){
            if (this.variantProductDetails!=null){
                shopYourWayViewBuilder.setShopYourWayData(this.variantProductDetails, isVariantSelected());
            }
            if(layawayViewBuilder!=null) {
                layawayViewBuilder.setLayawayData(this.variantProductDetails);
            }
        }

        // Unlike setOtherOffers, this path checks only isOtherOffersAvailable and not the pricing
        // grid's item-condition flag.
        if (OtherOffersViewBuilder.isOtherOffersAvailable(mBaseActivity, productDetail)) {
            otherOffersViewBuilder.setOtherOffersUX(productDetail, variantDetails);
        }

        // Special offers refresh only when the variant has a special offer indicator; zeroFinance
        // is passed as its string form, or null when the variant has none.
        if (variantDetails.getSpecialOfferInd() != null) {
            String zeroFinance = null;
            if (variantDetails.getZeroFinance() != null)
                zeroFinance = variantDetails.getZeroFinance().toString();
            specialOffersViewBuilder.setSpecialOffers(variantDetails.getOffers(), zeroFinance);
        }
        // Resets the gift registry view, then resends the query with the quantity currently in the
        // add-to-cart builder and the variant's item part number.
        giftRegistryViewBuilder.setViewToDefault();
        /* update Gift registry quantity */
        giftRegistryViewBuilder.setQueryData(baseAddToCartBuilder.getQuantity(), productDetail.getItemPartNum(), productDetail.isSoftHardlineProduct());
        productDetailsViewBuilder.showClosePanel();
        // Three seller cases. With a non-null aggregatorId the seller view is shown and
        // initialized and quadpay is hidden. A JSON null aggregatorId with soldBy equal to either
        // excluded name hides the seller view and reloads quadpay with the variant's price.
        // Anything else, including no aggregatorId key, shows the seller view, initialized with an
        // empty string.
        if (fulfillmentDetails.getDefaultSeller().has("aggregatorId") && !fulfillmentDetails.getDefaultSeller().get("aggregatorId").isJsonNull()) {
            String aggregatorId = fulfillmentDetails.getDefaultSeller().get("aggregatorId").getAsString();
            marketPlaceSellerViewBuilder.getMarketPlaceSellerView().setVisibility(View.VISIBLE);
            marketPlaceSellerViewBuilder.init(aggregatorId);
            productDetailsViewBuilder.showClosePanel(fulfillmentDetails.getDefaultSeller().get("soldBy").getAsString(), productDetail.getVendorStockNo());
            if (isQuadpayEnabled) {
                quadPayViewBuilder.getQuadPayView().setVisibility(View.GONE);
            }
        }
        else if(fulfillmentDetails.getDefaultSeller().has("aggregatorId") && fulfillmentDetails.getDefaultSeller().get("aggregatorId").isJsonNull()
                && fulfillmentDetails.getDefaultSeller().has("soldBy") && (fulfillmentDetails.getDefaultSeller().get("soldBy").getAsString().equalsIgnoreCase("sears") || fulfillmentDetails.getDefaultSeller().get("soldBy").getAsString().equalsIgnoreCase("kmart"))){
            // This case's soldBy check calls getAsString without a JSON null test, unlike the
            // matching check in setPDPebayData.
            productDetailsViewBuilder.showClosePanel();
            marketPlaceSellerViewBuilder.getMarketPlaceSellerView().setVisibility(View.GONE);
            if (isQuadpayEnabled) {
                quadPayViewBuilder.getQuadPayView().setVisibility(View.VISIBLE);
                quadPayViewBuilder.reloadQuadpaySectionForVariantProduct(variantDetails.getPrice());
            }
        }
        else {
            // Here the seller view is initialized with "" rather than null as in setPDPebayData,
            // and quadpay reloads from page data rather than the variant price.
            marketPlaceSellerViewBuilder.getMarketPlaceSellerView().setVisibility(View.VISIBLE);
            if (isQuadpayEnabled) {
                quadPayViewBuilder.getQuadPayView().setVisibility(View.VISIBLE);
                quadPayViewBuilder.reloadQuadpaySection();
            }
            marketPlaceSellerViewBuilder.init("");
        }
        // Runs after setEcoRebatesInd above, so the rebate section reflects the variant's
        // indicator.
        setEcoRebate();
        // Tracking uses the first three entries of Util.getOminitureDetailsFromProduct. A
        // NullPointerException inside this block is logged and swallowed so it cannot abort the
        // variant update; other exceptions, such as a list shorter than three entries, are not
        // caught here.
        try {
            List<String> pdpOmnitureDetails = Util.getOminitureDetailsFromProduct(productDetail);

		HashMap<String, String> eVars = new HashMap<>();
            HashMap<String, String> prop = new HashMap<>();
            String soldBy = "";
            if(productDetail.getDefaultSeller()!=null){
                soldBy = productDetail.getDefaultSeller().getSoldBy();
            }
            else {
                soldBy = "";
            }
            // eVars and prop are passed as new empty maps, and soldBy is empty when the product
            // has no default seller.
            OmnitureUtils.trackPDPPage(pdpOmnitureDetails.get(0), pdpOmnitureDetails.get(1),
                    pdpOmnitureDetails.get(2), productDetail.getIdentity().getSSin(), null, productDetail.getBrandName(), eVars, prop,soldBy,"MultipleSeller");        
        } catch (NullPointerException e) {
            Logger.e(e);
        }
    }

    /**
     * Keeps the other quantity-dependent sections in step with a new quantity from the add-to-cart
     * control.
     */
    @Override
    public void onQuantityChange(int quantity) {
        FulfillmentDetails fulfillmentDetails = fulfillmentViewBuilder.getFulfillmentDetails();
        // Fulfillment is reloaded only when details exist and the quantity really changed;
        // defaultFfmUpdateCount is then set to 1.
        if (fulfillmentDetails != null && fulfillmentDetails.getQuantity() != quantity) {
            fulfillmentDetails.setQuantity(quantity);
            fulfillmentViewBuilder.updateFulfillment(fulfillmentDetails, true, "quantity_changed");
            fulfillmentViewBuilder.defaultFfmUpdateCount = 1;
        }
        // List, gift registry and protection agreement price are updated on every call, even when
        // the quantity did not change.
        addToListsPdpBuilder.setItem_quantity(quantity);
        giftRegistryViewBuilder.updateQuantity(quantity);
        baseAddToCartBuilder.updatePAPrice(quantity);
    }

    @Override
    public String isAllVariantSelected() {
        return variantViewBuilder.isAllVariantSelected();
    }

    @Override
    public boolean isVariantSelected() {
        return variantViewBuilder.isVariantSelected();
    }

    /**
     * Puts the variants-not-selected text in the message view under the VARIANTSNOTSELECTED tag
     * and marks the unselected variants.
     */
    @Override
    public void showUnSelectedVariants() {
        String messageStr = mBaseActivity.getString(R.string.variants_not_selected);
        messageViewBuilder.setMessage(messageStr, "VARIANTSNOTSELECTED");
        variantViewBuilder.showUnSelectedVariants();
    }

    /**
     * Picks the message text by caller: any from value containing "list", such as "add_to_list",
     * gets the list-specific text, while null or anything else keeps the default text.
     */
    @Override
    public void showUnSelectedVariants(String from) {
        String toastMsg = mBaseActivity.getString(R.string.variants_not_selected);
        String actionBarMsg = toastMsg;
        if(from!=null && from.contains("list")){
            actionBarMsg = mBaseActivity.getString(R.string.variants_not_selected_for_list);
        }
        messageViewBuilder.setMessage(actionBarMsg, "VARIANTSNOTSELECTED");
        variantViewBuilder.showUnSelectedVariants();
    }

    @Override
    public JSONObject getSoftHardLineVariantOptionalParams() {
        return variantViewBuilder.getSoftHardLineVariantOptionalParams();
    }

    /**
     * Returns the fulfillment builder's current selection; onAddToLayawaySuccess reads its
     * fulfillmentType key.
     */
    @Override
    public JSONObject getSelectedFullfilment() {
        return fulfillmentViewBuilder.getSelectedFulfillment();
    }

    @Override
    public UId getVariantUid() {
        return variantViewBuilder.getVariantUid();
    }

    @Override
    public View getDeliveryOutOfStockView() {
        return fulfillmentViewBuilder.getDeliveryOutOfStockView();
    }

    @Override
    public View getShippingOutOfStockView() {
        return fulfillmentViewBuilder.getShippingOutOfStockView();
    }

    @Override
    public View getUnavailableView() {
    	return fulfillmentViewBuilder.getUnavailableView();
    }

    @Override
    public JSONObject getProtectionAgreementObjParams() {
        return protectionAgreementViewBuilder.getProtectionAgreementObjParams();
    }

    /**
     * Uses the static selectedPA of ProtectionAgreementViewContainer, which is shared across
     * instances, not a value passed in.
     */
    @Override
    public void onProtectionAgreementSelection() {
        baseAddToCartBuilder.handlePAUIContainerVisibility(ProtectionAgreementViewContainer.selectedPA);
    }

    @Override
    public boolean isLeasingSelected() {
        return pricingGridViewBuilder.isLeasingSelected();
    }

    /**
     * Looks up details for the chosen offer by running VariantViewBuilder.VariantDtlTask with the
     * store type string, an empty second argument, the offer's part number and the current zip
     * code, passing this object to the task.
     */
    @Override
    public void onMarketPlaceOfferSelection(Offer offer) {
        String type = mBaseActivity.getResources().getString(R.string.store);
        new VariantViewBuilder.VariantDtlTask(mBaseActivity, this).execute(type, "", offer.getPartNum(), Util.getZipCode(mBaseActivity));
    }

    /**
     * Redirects to the layaway option with the price, the quantity text from the add-to-cart field
     * and the selected fulfillment type, which is empty when nothing is selected or the key is
     * absent. Any exception is printed and swallowed.
     */
    @Override
    public void onAddToLayawaySuccess(String sessionId, String cartId) {
        try {
            String fullfillmentType = "";
            JSONObject selectedFulfillmentJsonObj = baseAddToCartBuilder.addToCartCallback.getSelectedFullfilment();
            if(selectedFulfillmentJsonObj != null && selectedFulfillmentJsonObj.has("fulfillmentType")){
                fullfillmentType = selectedFulfillmentJsonObj.getString("fulfillmentType");
            }
            String price;
            // The sale price wins when present; for example a null sale price and a regular price
            // of "19.99" sends "19.99".
            if (productDetail.getSalePrice() != null) {
                price = productDetail.getSalePrice();
            } else {
                price = productDetail.getRegularPrice();
            }
            baseAddToCartBuilder.redirectToWLCC(mBaseActivity, BaseAddToCartBuilder.WLCC_VIEW_OPTION.LAYAWAY,
                    price,baseAddToCartBuilder.quantityEdt.getText().toString(),
                    fullfillmentType, productDetail.getIdentity().getSSin(),
                    null,false,"", productDetail.getPrice().getOffer(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public HashMap<String,String> getSelectedVariants() {
        return variantViewBuilder.getSelectedVariants();
    }

    /**
     * Raises isReapplyVariant before reapplying, so an onVariantUpdate that follows skips saving
     * price values; onVariantUpdate clears the flag again.
     */
    public void reapplySelectedVariantMap(HashMap<String,String> softVariantMap) {
        isReapplyVariant = true;
        variantViewBuilder.reapplySelectedVariantMap(softVariantMap);
    }

    /**
     * Shows a dialog that cannot be cancelled, with a title and a single OK button that dismisses
     * it.
     */
    public static void showAlertMessage(Context context, String message, int from, int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.need_attention));

        // VARIANT_TYPE_MSG fills a format string with the message and "gift registry" when type is
        // 1 or "cart" otherwise, so type 2 gives "cart". OTHER_TYPE_MSG shows the message as
        // given. Any other from value leaves the dialog with a title but no message.
        switch (from) {
            case VARIANT_TYPE_MSG:
                // type 1 means the selection is for the gift registry
                builder.setMessage(context.getString(R.string.please_select_variants, message, ((type == 1) ? "gift registry" : "cart")));
                break;
            case OTHER_TYPE_MSG:
                builder.setMessage(message);
                break;
        }

        // With cancelling off, the OK button is the only way to dismiss the dialog.
        builder.setCancelable(false);
        builder.setPositiveButton(context.getString(R.string.button_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The dialog's button exists only after show(), so its text size is set afterwards, in
        // pixels taken from a dimension resource; the null check covers a dialog without that
        // button.
        Button alertBtnOk = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if( alertBtnOk != null )
		{
			alertBtnOk.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.txt_14sp));
        }
    }

    /**
     * Colors from the first occurrence of matchedSubString to the end of titleText, not just the
     * substring. For "Save 10% See details" with "See details" the span runs from 9 to 20. If the
     * substring is absent, indexOf gives -1 and setSpan throws for the negative start.
     */
    public static SpannableString getSpannableText(Context context, String titleText, String matchedSubString) {
        SpannableString s = new SpannableString(titleText);
        s.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pdp_spl_offer_see_detail)), titleText.indexOf(matchedSubString), titleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    /**
     * Disables add-to-cart while a load is in progress; onComplete enables it again. Both do
     * nothing before init has created the builder.
     */
    @Override
    public void onStart() {
        if(baseAddToCartBuilder!=null) {
            baseAddToCartBuilder.enableAddToCartButton(false);
        }
    }

    @Override
    public void onComplete() {
        if(baseAddToCartBuilder==null) {
            return;
        }
        baseAddToCartBuilder.enableAddToCartButton(true);
    }

    /**
     * Stops the timed deal countdown timer; the other builders have nothing stopped here.
     */
    @Override
    public void destroyListeners() {
        if (timedDealBuilder != null) {
            timedDealBuilder.killCountDownTimer();
        }
    }

    /**
     * Uses the first item of the in-store price response. The last argument to setPricingData is
     * true unless the update came from a quantity change.
     */
    @Override
    public void onInStorePriceUpdate(LeasingOnlinePriceModal leasingOnlinePriceModal, String fromFfmUpdate) {
        if (!fromFfmUpdate.equalsIgnoreCase(FulfillmentViewBuilder.FFM_QTY_CHANGED)) {
            pricingGridViewBuilder.setPricingData(leasingOnlinePriceModal.getItems().get(0), productDetail, true);
        } else {
            pricingGridViewBuilder.setPricingData(leasingOnlinePriceModal.getItems().get(0), productDetail, false);
        }
        // Layaway and loyalty get the in-store price only when pickup is the current fulfillment,
        // and null otherwise.
        if (fulfillmentViewBuilder.getCurrentFfmSelected().equalsIgnoreCase(FulfillmentViewBuilder.FFM_PICKUP)) {
            if(layawayViewBuilder!=null) {
                layawayViewBuilder.updateLayawayDataForInstorePrice(softhardProductDetails, leasingOnlinePriceModal.getItems().get(0));
            }
            shopYourWayViewBuilder.updateShopYourWayDataForInstorePrice(softhardProductDetails, leasingOnlinePriceModal.getItems().get(0));
        } else {
            if(layawayViewBuilder!=null) {
                layawayViewBuilder.updateLayawayDataForInstorePrice(softhardProductDetails, null);
            }
            shopYourWayViewBuilder.updateShopYourWayDataForInstorePrice(softhardProductDetails, null);
        }
    }

    @Override
    public void showOnlinePrice(boolean isCompare) {
        pricingGridViewBuilder.setOnlinePricingData(productDetail, isCompare);
    }

    @Override
    public void comparePrices(String fromStr) {
        pricingGridViewBuilder.comparePrices(fromStr);
    }

    /**
     * Copies indicators and leasing from the first in-store item into the pricing grid and redraws
     * leasing; a null or empty item list leaves the grid unchanged.
     */
    @Override
    public void onInstoreLeasePriceUpdate(LeasingOnlinePriceModal leasingOnlinePriceModal) {
        if (leasingOnlinePriceModal.getItems() != null && leasingOnlinePriceModal.getItems().size() > 0) {
            LeasingOnlinePrice instorePrice = leasingOnlinePriceModal.getItems().get(0);
            pricingGridViewBuilder.currentIndicators = instorePrice.getIndicators();
            pricingGridViewBuilder.currentLeasing = instorePrice.getLeasing();
            pricingGridViewBuilder.updateLeasing(productDetail);
        }
    }

    /**
     * For delivery or shipping, leasing comes back to the product's own price indicators and
     * leasing. Any other fulfillment value leaves the grid's current leasing untouched.
     */
    @Override
    public void compareLeasingPrices(String fulfillmentFrom) {
        if (FulfillmentViewBuilder.FFM_DELIVERY.equalsIgnoreCase(fulfillmentFrom) || FulfillmentViewBuilder.FFM_SHIPPING.equalsIgnoreCase(fulfillmentFrom)) {
            pricingGridViewBuilder.currentIndicators = productDetail.getPrice().getIndicators();
            pricingGridViewBuilder.currentLeasing = productDetail.getPrice().getLeasing();
            pricingGridViewBuilder.updateLeasing(productDetail);
        }
    }

    /**
     * Does nothing when isEquals is true. Otherwise pickup puts the first in-store price item into
     * pricing, layaway and loyalty, and any other fulfillment restores online pricing and clears
     * the in-store price from those sections.
     */
    @Override
    public void updateThePriceViewForFfmSelected(boolean isEquals) {
        if (!isEquals) {
            if (fulfillmentViewBuilder.getCurrentFfmSelected().equalsIgnoreCase(FulfillmentViewBuilder.FFM_PICKUP)) {
                //display the instore price in ppv here
                LeasingOnlinePrice instorePriceModal = fulfillmentViewBuilder.getInStorePrice().getItems().get(0);
                pricingGridViewBuilder.setPricingData(instorePriceModal, productDetail, false);
                if (layawayViewBuilder!=null){
                    layawayViewBuilder.updateLayawayDataForInstorePrice(softhardProductDetails, instorePriceModal);
                }
                shopYourWayViewBuilder.updateShopYourWayDataForInstorePrice(softhardProductDetails, instorePriceModal);
                // The protection agreement container is adjusted for the in-store price only when
                // both the product sale price and the protection agreement price are positive.
                if(baseAddToCartBuilder.prdSalePrice > 0 && baseAddToCartBuilder.paPrice > 0){
                    if(instorePriceModal!=null){
                        baseAddToCartBuilder.handlePAUIContainerVisibilityForInStorePrice(fulfillmentViewBuilder.getInStorePrice(),ProtectionAgreementViewContainer.selectedPA);
                    }
                }
            } else {
                // Passing null to the protection agreement handler puts it back on online pricing,
                // matching the pricing grid.
                pricingGridViewBuilder.showOnlinePrice();
                if (layawayViewBuilder!=null){
                    layawayViewBuilder.updateLayawayDataForInstorePrice(softhardProductDetails, null);
                }
                shopYourWayViewBuilder.updateShopYourWayDataForInstorePrice(softhardProductDetails, null);
                baseAddToCartBuilder.handlePAUIContainerVisibilityForInStorePrice(null,ProtectionAgreementViewContainer.selectedPA);
            }
        }
    }

    @Override
    public void onFindStoreSelected(String currentFulfillment) {
        pricingGridViewBuilder.onFindStoreSelected(currentFulfillment);
    }

    @Override
    public ArrayList<JSONObject> getDlvBundleSelectedFulfillment() {
        return null;
    }

    @Override
    public ArrayList<Store> getBundleSelectedFullfillment() {
        return null;
    }

    @Override
    public ArrayList<JSONObject> getShipBundleSelectedFulfillment() {
        return null;
    }

    public int getFfmClickCount(){
        return fulfillmentViewBuilder.clickCount;
    }
    public String getCurrentFfm(){
        return fulfillmentViewBuilder.currentFfmSelected;
    }

    @Override
    public void setPdpData(CollectionProductDetail productDetail) {

    }

    /**
     * Returns the same JsonObject that onVariantUpdate adds properties to, so changes made through
     * it are seen here too.
     */
    public JsonObject getVariantProdutDetails(){
        return variantProductDetails;
    }
    /**
     * Replaces the variant JSON that onVariantDialogClose and a later onVariantUpdate read.
     */
    public void setVariantProdutDetails(JsonObject variantProductDetails){
        this.variantProductDetails=variantProductDetails;
    }

    /**
     * This page passes an empty item type to both add-to-cart builders.
     */
    @Override
    protected String getItemType() {
        return "";
    }

    public boolean isMiniPdp() {
        return isMiniPdp;
    }

    @Override
    public void setMiniPdp(boolean miniPdp) {
        isMiniPdp = miniPdp;
    }

    /**
     * Passes the chosen products to the cross-sell add-to-cart builder and triggers it at once.
     * Its product data is set only in setCrossSellAddToCart, which setPdpData calls only when it
     * shows the cross-sell view.
     */
    @Override
    public void onCrossSellAddToCart(List<CrossSellProduct> crossSellProductList) {
        crossSellAddToCartBuilder.setCrossSellProductList(crossSellProductList);
        crossSellAddToCartBuilder.triggerAddToCart();
    }

    //variant dialog close callback
    @Override
    public void onVariantDialogClose() {
        // Refreshes loyalty from the stored variant JSON when both price fields are not JSON null;
        // a stored variant JSON must have a price object for this check.
        if (variantProductDetails!=null && !(variantProductDetails.getAsJsonObject("price").get("regularPrice") instanceof JsonNull) && !(variantProductDetails.getAsJsonObject("price").get("finalPrice") instanceof JsonNull)){
            if (variantProductDetails!=null){
                shopYourWayViewBuilder.setShopYourWayData(variantProductDetails, isVariantSelected());
            }
        }
    }

    /**
     * Calls the same carousel video method with true as playPauseCarousalVideo.
     */
    @Override
    public void onVariantDialogShown() {
        carouselViewBuilder.playPauseVideo(true);
    }

    public void playPauseCarousalVideo(){
        carouselViewBuilder.playPauseVideo(true);
    }

    private void setMessage() {

    }
}
