/*
 * Builds the product-page price panel from one inflated layout and fills it in one of three ways:
 * a plain sale/regular view, a MAP view driven by flags from MapPricingIndicatorHelper, or a
 * weekly-ad view built from a LeasingOnlinePrice. The product overload of setPricingData records
 * an online price snapshot, renders it, and then refreshes leasing from the same price model. The
 * weekly-ad overload records an in-store snapshot and renders again. Both snapshots can be written
 * to the default SharedPreferences under fixed keys, optionally with the chosen fulfillment.
 * comparePrices later reads them back and asks the product detail fragment to show a price-changed
 * bar when final display strings differ. The latest instance sits in a static field, and several
 * views open dialogs when clicked.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.NativeDialogFragment;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.hotBuyDialog;
import com.android.sears.corenative.fragment.pdp.LeasingInnerPanelFragment;
import com.android.sears.corenative.fragment.pdp.OfferDetailsDialog;
import com.android.sears.corenative.helpers.MapPricingIndicatorHelper;
import com.android.sears.corenative.modals.LeasingOnlinePrice;
import com.android.sears.corenative.modals.pdp.CollectionProductDetail;
import com.android.sears.corenative.modals.pdp.FbmMerchant;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.modals.pdp.Indicators;
import com.android.sears.corenative.modals.pdp.Leasing;
import com.android.sears.corenative.modals.pdp.NewPriceModel;
import com.android.sears.corenative.modals.pdp.Seller;
import com.android.sears.corenative.modals.pdp.SoftVariant.VariantDetails;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.otheroffers.Condition;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.LeasingUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.dordavia.android.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves three roles at once. It is the click listener for its own hot-buy and pre-order views,
 * the find-store callback that persists price snapshots, and the lease-selection callback handed
 * to LeasingInnerPanelFragment.
 */
public class PricingGridViewBuilder implements View.OnClickListener, FulfillmentViewBuilder.IFindStoreCallBack, LeasingInnerPanelFragment.ILeaseSelectionCallback {
    final String TAG = PricingGridViewBuilder.class.getSimpleName();
    /**
     * In-store snapshot; stays null until the weekly-ad setPricingData overload runs. Whether it
     * is null decides the branches taken in savePriceValuesInPref and compareCurrentPrices2.
     */
    public LeasingOnlinePrice instoreProductPrice;
    /**
     * Online snapshot, rebuilt on each product setPricingData call from the regular and final
     * display strings read there. setOnlinePricingData and every comparison read it.
     */
    public LeasingOnlinePrice onlineProductPrice;
    /**
     * Set to the very same object as instoreProductPrice by the weekly-ad overload of
     * setPricingData.
     */
    public LeasingOnlinePrice leasingOnlinePrice;
    private TextView salePriceTxtView, regularPriceTxtView,
            leftFromTxtView, youSaveTxtView;

    private TextView onlineOnlyPriceText, membersPayPrice, priceLabel;

    private TextView onSaleTxtView, rightFromTxtView, mapTxtView;
    private TextView itemConditionPriceTextView, itemConditionTextView;
    private LinearLayout leftPriceSection, rightPriceSection, hotBuy, priceSubContainer;

    private RelativeLayout rlPriceContainer;
    private View memberPayContainer, itemConditionView, pdpPriceLayout, horizontalDivider, leasingDivider;

    /**
     * Each constructor call overwrites this, so getInstance returns the most recently built
     * builder, or null before any has been built.
     */
    public static PricingGridViewBuilder pricingGridViewBuilder;
    private BaseActivity context;
    private TextView tvSeeDetails, tvComingSoon, tvAboutPreOrder;
    private View priceView;
    private ICompareCallBack IComparePriceCallBack;
    /**
     * Both MAP flags are reset at the start of each setMappingPriceText call. mapVariant records
     * that the price story was defaulted for this render.
     */
    private boolean mapSavings = false;
    private boolean mapVariant = false;
    /**
     * Taken from the product, then replaced by the variant's indicator when a variant is passed;
     * setPricingData treats it as a numeric string.
     */
    private Object mapId = null;
    /**
     * Shared by setMemberPrice and setMemberPriceForInstorePrice. It is only reassigned for
     * SofthardProductdetail, so other product types see the value left by an earlier call.
     */
    private Object membersPayPriceObj = null;
    /**
     * Arrival methods of the last variant passed to setPricingData; null until then or after
     * resetPreviousArrivalMethods.
     */
    private List<String> arrivalMethods;
    /**
     * Part number of the shown product or variant. getLowestPrice skips other merchants that carry
     * this same part number.
     */
    private String mSelecteItemPartnumber;
    private ProgressBar progressBar;
    private ProductDetailFragment productDetailFragment = null;
    /**
     * Kept across calls. When setMappingPriceText gets a null id, or the helper throws, the flags
     * from the previous lookup drive the render.
     */
    private JSONObject mapPricing;
    private OtherOffersViewBuilder.IOtherOffersSelectionCallback otherOffersSelectionCallback;
    private OtherOffersViewBuilder mOtherOffersViewBuilder;
    /**
     * Leasing and indicator data are captured by setPricingData right before updateLeasing hands
     * them to LeasingUtils.
     */
    Leasing currentLeasing;
    Indicators currentIndicators;
    /**
     * Product last passed to updateLeasing; the leasing analytics calls read its part number and
     * brand.
     */
    SofthardProductdetail productDetail;
    private TextView tvSoldBy;
    /**
     * Last choice reported by the leasing panel; it is passed back into the panel as its starting
     * state on the next open.
     */
    private boolean isLeasingSelected;

    /**
     * Inflates and binds every view once, so later calls only change visibility, text and layout.
     * It also looks up the product detail fragment by tag. If that fragment is absent at this
     * point the field stays null, and the compare methods need it to show the price-changed bar.
     */
    public PricingGridViewBuilder(BaseActivity context) {
        this.context = context;
        // A null root means the root layout params are not applied until the caller attaches
        // getPriceGridView to a parent.
        priceView = LayoutInflater.from(context).inflate(R.layout.pdp_price_layout,
                null);
        pricingGridViewBuilder = this;
        progressBar = priceView.findViewById(R.id.progressBar2);
        rlPriceContainer = priceView.findViewById(R.id.rl_price_container);
        rightFromTxtView = priceView.findViewById(R.id.rightFrom);
        onSaleTxtView = priceView.findViewById(R.id.onSaleLbl);
        youSaveTxtView = priceView.findViewById(R.id.youSave);
        itemConditionPriceTextView = priceView.findViewById(R.id.itemConditionPriceText);
        itemConditionTextView = priceView.findViewById(R.id.itemConditionText);
        onlineOnlyPriceText = priceView.findViewById(R.id.onlineOnlyPrice);
        hotBuy = priceView.findViewById(R.id.Hot_Buy);
        pdpPriceLayout = priceView.findViewById(R.id.pdpPriceLayout);
        salePriceTxtView = priceView.findViewById(R.id.salePrice);
        regularPriceTxtView = priceView.findViewById(R.id.regularPrice);
        leftFromTxtView = priceView.findViewById(R.id.leftFrom);
        itemConditionView = priceView.findViewById(R.id.itemConditionView);
        horizontalDivider = priceView.findViewById(R.id.horizontalDivider1);
        leftPriceSection = priceView.findViewById(R.id.leftPriceSection);
        rightPriceSection = priceView.findViewById(R.id.rightPriceSection);
        memberPayContainer = priceView.findViewById(R.id.membersPayContainer);
        membersPayPrice = priceView.findViewById(R.id.membersPayPrice);
        priceLabel = priceView.findViewById(R.id.tvPriceLabel);
        mapTxtView = priceView.findViewById(R.id.txtView_see_cart);
        leasingDivider = priceView.findViewById(R.id.leasing_divider);
        tvSeeDetails = priceView.findViewById(R.id.itemConditionSeeDetails);
        tvComingSoon = priceView.findViewById(R.id.tv_coming_soon);
        tvAboutPreOrder = priceView.findViewById(R.id.tv_about_preorders);
        // Only the pre-order link is wired here; the hot-buy listener is attached later, and only
        // when the product is flagged as a hot buy.
        tvAboutPreOrder.setOnClickListener(this);

        priceSubContainer = priceView.findViewById(R.id.priceSubContainer);
        tvSoldBy = priceView.findViewById(R.id.sold_by);

        // The fragment is resolved once; if it is replaced later, this builder keeps a reference
        // to the one found here.
        Fragment productFragment = context.getSupportFragmentManager().findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
        if (productFragment != null)
            productDetailFragment = (ProductDetailFragment) productFragment;
    }

    public static PricingGridViewBuilder getInstance() {
        return pricingGridViewBuilder;
    }

    @Override
    public void onFindStoreSelected(String currentFfmSelected) {
        savePriceValuesInPref(currentFfmSelected);
    }

    /**
     * For pickup, the in-store key falls back to the online snapshot when no in-store price
     * exists. For example, with only an online price, both keys hold the same JSON. For any other
     * fulfillment, the in-store key gets the in-store snapshot even when it is null, which Gson
     * writes as the JSON literal null.
     */
    public void savePriceValuesInPref(String currentFfmSelected) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        Gson gson = new Gson();
        if (currentFfmSelected.equalsIgnoreCase(FulfillmentViewBuilder.FFM_PICKUP)) {
            if (instoreProductPrice == null) {
                editor.putString("weekly_ad_instore_price", gson.toJson(onlineProductPrice));
            } else {
                editor.putString("weekly_ad_instore_price", gson.toJson(instoreProductPrice));
            }
        } else {
            editor.putString("weekly_ad_instore_price", gson.toJson(instoreProductPrice));
        }
        // The online snapshot is always stored, whatever fulfillment was chosen.
        editor.putString("weekly_ad_online_price", gson.toJson(onlineProductPrice));
        // commit writes synchronously, so a comparison that runs right after reads these values.
        editor.commit();
    }

    /**
     * Set when prices are saved together with a fulfillment. It makes comparePrices take the
     * stored-snapshot path and is cleared once a comparison finishes.
     */
    private boolean isVariantUpdated = false;

    /**
     * Same storage rules as savePriceValuesInPref, plus it records ffm_selected.
     * compareForUpdatePdp and compareCurrentOnlinePriceWithPreviousInstore only compare when that
     * key is non-empty.
     */
    public void savePriceValuesWithFFmInPref(String currentFfmSelected) {
        isVariantUpdated = true;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        Gson gson = new Gson();
        if (currentFfmSelected.equalsIgnoreCase(FulfillmentViewBuilder.FFM_PICKUP)) {
            if (instoreProductPrice == null) {
                editor.putString("weekly_ad_instore_price", gson.toJson(onlineProductPrice));
            } else {
                editor.putString("weekly_ad_instore_price", gson.toJson(instoreProductPrice));
            }
        } else {
            editor.putString("weekly_ad_instore_price", gson.toJson(instoreProductPrice));
        }
        editor.putString("weekly_ad_online_price", gson.toJson(onlineProductPrice));
        editor.putString("ffm_selected", currentFfmSelected);
        editor.commit();
    }

    public List<String> getPreviousArrivalMethods() {
        return arrivalMethods;
    }

    public void resetPreviousArrivalMethods() {
        arrivalMethods = null;
    }

    public boolean isLeasingSelected() {
        return isLeasingSelected;
    }

    @Override
    public void onLeaseSelection(boolean isLeaseSelected) {
        this.isLeasingSelected = isLeaseSelected;

        if (isLeaseSelected) {
            List<String> ominitureDetailsFromProduct = Util.getOminitureDetailsFromProduct(productDetail);
            OmnitureUtils.trackLeasingClick("PDP > Leasing > Checkbox Clicked", ominitureDetailsFromProduct.get(0), ominitureDetailsFromProduct.get(1), ominitureDetailsFromProduct.get(2), productDetail.getPartNum(), productDetail.getBrandName());
        }
    }

    @Override
    public void onLearnMoreClicked() {
        /// omniture call
        List<String> ominitureDetailsFromProduct = Util.getOminitureDetailsFromProduct(productDetail);
        OmnitureUtils.trackLeasingClick("PDP > Leasing > Learn More Message Clicked", ominitureDetailsFromProduct.get(0), ominitureDetailsFromProduct.get(1), ominitureDetailsFromProduct.get(2), productDetail.getPartNum(), productDetail.getBrandName());

    }


    /**
     * Keeps the product for later analytics and lets LeasingUtils build the leasing row from the
     * leasing and indicators set by setPricingData. The listener opens a fresh
     * LeasingInnerPanelFragment on each tap with this builder as its callback, and pauses the
     * carousel video when a PdpViewBuilder instance exists.
     */
    public void updateLeasing(SofthardProductdetail productDetail) {
        this.productDetail = productDetail;
        LeasingUtils.checkLeasingOptions(productDetail, currentLeasing, currentIndicators,
                priceView, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        LeasingInnerPanelFragment fragment = new LeasingInnerPanelFragment();
                        Bundle bundle = new Bundle();
                        // Passing the current choice lets the panel reopen in the state last
                        // reported through onLeaseSelection.
                        bundle.putBoolean("Extra_Key_Is_Leasing", isLeasingSelected());
                        fragment.setArguments(bundle);
                        fragment.setLeaseSelectionCallback(PricingGridViewBuilder.this);
                        fragment.show(context.getSupportFragmentManager(), fragment.getClass().getSimpleName());
                        if(PdpViewBuilder.getInstance() != null) {
                            PdpViewBuilder.getInstance().playPauseCarousalVideo();
                        }
                    }
                });
    }


    /**
     * Returns the same inflated view on each call; the caller adds it to the page.
     */
    public View getPriceGridView() {

        return priceView;
    }

    public void setOtherOffersSelectionCallback(OtherOffersViewBuilder.IOtherOffersSelectionCallback otherOffersSelectionCallback) {
        this.otherOffersSelectionCallback = otherOffersSelectionCallback;
    }

    /**
     * Order matters here. The variant price is copied onto the product first, so every later
     * productDetail.getPrice read sees it. Display strings are read next and the online snapshot
     * is built from them. Pre-sell text follows, then variant values override the strings. After
     * that the MAP id chooses the renderer, and leasing is refreshed last from the updated price
     * model.
     */
    public void setPricingData(SofthardProductdetail productDetail, VariantDetails varinatDetails) {
        if (varinatDetails != null) {
            arrivalMethods = varinatDetails.getArrivalMethods();
            NewPriceModel priceModel = varinatDetails.getPrice();
            // Mutates the caller's product object; a variant without a price model leaves the
            // product price as it was.
            if (priceModel != null)
                productDetail.setPrice(priceModel);
        }
        String regularPrice = "";
        String finalPrice = "";
        if (productDetail instanceof SofthardProductdetail) {
            mapId = productDetail.getMapIndicator();
        }

        mSelecteItemPartnumber = productDetail.getItemPartNum();
        // If the price getters throw, the catch falls back to the product's plain regular and sale
        // prices and reports the exception to Crashlytics.
        try {
            if (productDetail != null &&
                    productDetail.getPrice() != null &&
                    productDetail.getPrice().getRegularPriceDisplay() != null) {
                regularPrice = productDetail.getPrice().getRegularPriceDisplay();
            }

            if (productDetail != null &&
                    productDetail.getPrice() != null &&
                    productDetail.getPrice().getFinalPriceDisplay() != null) {
                finalPrice = productDetail.getPrice().getFinalPriceDisplay();
            }

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            regularPrice = productDetail.getRegularPrice();
            finalPrice = productDetail.getSalePrice();
        }

        // Built from the strings read above. It reflects a variant price only when that price was
        // copied onto the product, and it ignores the variant display overrides applied further
        // down.
        onlineProductPrice = new LeasingOnlinePrice();
        onlineProductPrice.setRegularPriceDisplay(regularPrice);
        onlineProductPrice.setFinalPriceDisplay(finalPrice);
        onlineProductPrice.setOffer(productDetail.getPartNum());

        // For a pre-sell item, both pre-order views are shown and the release date is rewritten
        // from yyyy-MM-dd to MM/dd/yyyy inside the coming-soon string. A parse failure is only
        // printed and leaves the coming-soon text as it already was.
        if (productDetail.getPreSellInd() != null && productDetail.getPreSellInd()) {
            tvComingSoon.setVisibility(View.VISIBLE);
            tvAboutPreOrder.setVisibility(View.VISIBLE);
            String preSellReleaseDate = productDetail.getPreSellReleaseDate();

            SimpleDateFormat fd = new SimpleDateFormat("yyyy-MM-dd");
            Date date;
            try {
                date = fd.parse(preSellReleaseDate);
                String formated = new SimpleDateFormat("MM/dd/yyyy").format(date);
                tvComingSoon.setText((String.format(context.getString(R.string.str_coming_soon), formated)));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        // Defaults to false and keeps false if the getter throws.
        Boolean onlineOnly = false;
        try {
            onlineOnly = productDetail.getOnlineOnlyPrice();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // Variant values win over product values for the MAP id, the display strings (only when
        // the variant has a price), the online-only flag and the part number.
        if (varinatDetails != null) {
            mapId = varinatDetails.getMapIndicator();
            if (varinatDetails.getPrice() != null) {
                regularPrice = varinatDetails.getPrice().getRegularPriceDisplay();
                finalPrice = varinatDetails.getPrice().getFinalPriceDisplay();
            }
            onlineOnly = varinatDetails.getOnlineOnlyPrice();
            mSelecteItemPartnumber = varinatDetails.getItemPartNum();
        }

        // Resolves to the same view as the pdpPriceLayout field.
        View mapPricingView = priceView.findViewById(R.id.pdpPriceLayout);
        // An empty id or an id equal to 0 takes the non-MAP path; any other numeric id goes to
        // setMappingPriceText.
        if (TextUtils.isEmpty((String) mapId) || Integer.parseInt((String) mapId) == 0) {
            // Both strings non-empty gives the full sale/regular view. A null regular with a
            // non-empty final shows the final price alone. Anything else hides the price layout
            // and leaves only the container visible.
            if (productDetail != null
                    && null != regularPrice && !regularPrice.isEmpty() && finalPrice != null && !finalPrice.isEmpty()) {
                mapPricingView.setVisibility(View.VISIBLE);
                setPriceView(productDetail, regularPrice, mapPricingView, salePriceTxtView, regularPriceTxtView,
                        leftFromTxtView, finalPrice, varinatDetails, onlineOnly);
            } else if (null == regularPrice && null != finalPrice && !finalPrice.isEmpty()) {
                setSalePrice(regularPriceTxtView, salePriceTxtView, finalPrice);
            } else {
                mapPricingView.setVisibility(View.GONE);
                rlPriceContainer.setVisibility(View.VISIBLE);
            }
        } else {
            setMappingPriceText(productDetail, regularPrice, (String) mapId, mapPricingView, salePriceTxtView,
                    regularPriceTxtView, finalPrice, varinatDetails, onlineOnly);
        }


        // Leasing data comes from the product price after the variant copy above, so it matches
        // the rendered variant.
        currentLeasing = productDetail != null && productDetail.getPrice() != null ? productDetail.getPrice().getLeasing() : null;
        currentIndicators = productDetail != null && productDetail.getPrice() != null ? productDetail.getPrice().getIndicators() : null;
        updateLeasing(productDetail);

        // CHRTY in the distribution center field means the sold-by line is shown
        if ("CHRTY".equalsIgnoreCase(productDetail.getDistributionCenter())) {
            horizontalDivider.setVisibility(View.VISIBLE);
            tvSoldBy.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Starts by hiding every optional element so badges from an earlier render do not linger, then
     * shows those the product calls for. Equal raw regular and final prices show a single price.
     * Otherwise it shows a red sale price, a struck-through regular price and savings. Member and
     * exclusive pricing run last and may replace texts, colors and layout set earlier.
     */
    private void setPriceView(GenericProductDetail productDetail, String originalPrice, View mapPricingView,
                              TextView salePriceTxtView, TextView regularPriceTxtView, TextView leftFromTxtView,
                              String finalPrice, VariantDetails variantDetails, Boolean onlineOnly) {

        mapPricingView.setVisibility(View.VISIBLE);
        regularPriceTxtView.setVisibility(View.GONE);
        onlineOnlyPriceText.setVisibility(View.GONE);
        itemConditionPriceTextView.setVisibility(View.GONE);
        itemConditionView.setVisibility(View.GONE);
        hotBuy.setVisibility(View.GONE);
        horizontalDivider.setVisibility(View.GONE);


        if (productDetail.isHotbuyInd()) {
            hotBuy.setVisibility(View.VISIBLE);
            hotBuy.setOnClickListener(this);
        }
        // Online-only shows both its label and the divider; hot buy alone does not show the
        // divider in this renderer.
        if (onlineOnly) {
            onlineOnlyPriceText.setVisibility(View.VISIBLE);
            horizontalDivider.setVisibility(View.VISIBLE);
        }
        // fetchItemConditionFlag returns true, so the condition section is evaluated for every
        // SofthardProductdetail.
        if (fetchItemConditionFlag()) {
            if (productDetail instanceof SofthardProductdetail) {
                setItemConditionPriceData((SofthardProductdetail) productDetail,
                        itemConditionPriceTextView, itemConditionTextView, variantDetails);
            }
        }
        // Compares the raw regular and final prices, not the display strings, ignoring case. Equal
        // values mean no discount, so the left section and savings are hidden.
        if (!TextUtils.isEmpty(productDetail.getPrice().getRegularPrice())
                && productDetail.getPrice().getRegularPrice().equalsIgnoreCase(productDetail.getPrice().getFinalPrice())) {

            salePriceTxtView.setVisibility(View.VISIBLE);
            salePriceTxtView.setText(finalPrice);
            leftPriceSection.setVisibility(View.GONE);
            youSaveTxtView.setVisibility(View.GONE);
        } else {
            // A range such as "$10 - $20" contains a hyphen, so the two sections are stacked
            // vertically with equal weights and the fonts shrink to 14sp and 20sp to fit.
            if (finalPrice.contains("-") || originalPrice.contains("-")) {
                priceSubContainer.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0, 1f);
                leftPriceSection.setLayoutParams(params);
                rightPriceSection.setLayoutParams(params);

                leftPriceSection.setOrientation(LinearLayout.HORIZONTAL);
                rightPriceSection.setOrientation(LinearLayout.HORIZONTAL);

                regularPriceTxtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                salePriceTxtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            }
            if (finalPrice != null) {

                salePriceTxtView.setVisibility(View.VISIBLE);
                salePriceTxtView.setTextColor(context.getResources().getColor(R.color.red_color));
                setSalesAndRegularPrice(finalPrice, salePriceTxtView);
            }
            if (originalPrice != null) {
                regularPriceTxtView.setVisibility(View.VISIBLE);
                setSalesAndRegularPrice(originalPrice, regularPriceTxtView);
            }
            if (productDetail instanceof CollectionProductDetail)
                onSaleTxtView.setVisibility(View.VISIBLE);

            // The OR keeps any paint flags already set on the view while adding strike-through.
            regularPriceTxtView.setPaintFlags(regularPriceTxtView.getPaintFlags()
                    | Paint.STRIKE_THRU_TEXT_FLAG);
            // calculateSavings may rebuild the section layout when the price model carries member
            // labels, so it runs after the texts above are set.
            calculateSavings(context, finalPrice, originalPrice,
                    youSaveTxtView, productDetail.getPrice());
        }
        // Runs after both branches so a member price can override the sale text color and contents
        // set above.
        setMemberPrice(productDetail, originalPrice, salePriceTxtView,
                regularPriceTxtView, finalPrice);

        setCraftsmanExclusivePrice(productDetail);
    }

    /**
     * Only applies to SofthardProductdetail when the member status equals SC or C, ignoring case,
     * and a final price label exists. Running last in setPriceView, its label replaces the members
     * label that setMemberPrice may have set.
     */
    private void setCraftsmanExclusivePrice(GenericProductDetail productDetail) {

        if (productDetail instanceof SofthardProductdetail &&
                (Util.getMemberStatus(context).equalsIgnoreCase("SC")
                        || Util.getMemberStatus(context).equalsIgnoreCase("C"))) {

            String priceLabelStr = productDetail.getPrice().getFinalPriceLabel();

            if (priceLabelStr != null) {
                memberPayContainer.setVisibility(View.VISIBLE);
                membersPayPrice.setText(context.getString(R.string.dollar, productDetail.getPrice().getFinalPrice()));
                priceLabel.setText(priceLabelStr);
            }
        }
    }

    /**
     * Works in two passes. The first pass, when a member price exists, shows it unless it is
     * exactly "0.00". It then resets both price texts to the raw strings and adds strike-through
     * and savings unless the original price is "0.00". The second pass re-reads the SYW price and
     * sets the member text: "$12.99" is shown as is, while "12.99" is formatted through
     * R.string.dollar.
     */
    private void setMemberPrice(
            GenericProductDetail productDetail,
            String originalPrice,
            TextView salePriceTxtView, TextView regularPriceTxtView,
            String finalPrice) {

        // isPro is true only for SofthardProductdetail. For other types, membersPayPriceObj keeps
        // whatever a previous call left in it.
        boolean isPro = false;
        if (productDetail instanceof SofthardProductdetail) {
            isPro = true;
            membersPayPriceObj = productDetail.getPrice().getSywPrice();
        }
        if (membersPayPriceObj != null) {
            if (!((String) membersPayPriceObj).equalsIgnoreCase("0.00")) {
                memberPayContainer.setVisibility(View.VISIBLE);
                priceLabel.setText(context.getResources().getString(R.string.membersPriceLbl));
                membersPayPrice.setText(context.getString(R.string.dollar, (String) membersPayPriceObj));
                salePriceTxtView.setTextColor(context.getResources().getColor(R.color.Black));
            }

            if (productDetail instanceof CollectionProductDetail) {
                onSaleTxtView.setVisibility(View.VISIBLE);
            }

            salePriceTxtView.setText(finalPrice);
            regularPriceTxtView.setText(originalPrice);
            // Exact string match: an original price of "0.00" is treated as having no regular
            // price, so only the sale price stays visible.
            if (originalPrice.equals("0.00")) {
                leftPriceSection.setVisibility(View.GONE);
                salePriceTxtView.setVisibility(View.VISIBLE);
            } else {
                salePriceTxtView.setVisibility(View.VISIBLE);
                regularPriceTxtView.setVisibility(View.VISIBLE);

                regularPriceTxtView.setPaintFlags(regularPriceTxtView.getPaintFlags()
                        | Paint.STRIKE_THRU_TEXT_FLAG);
                calculateSavings(context, finalPrice, originalPrice, youSaveTxtView, productDetail.getPrice());
            }
        }

        // Re-reads the same SYW price, so for Softhard products the second pass sees the same
        // value as the first.
        if (isPro) {
            membersPayPriceObj = productDetail.getPrice().getSywPrice();
        }

        if (membersPayPriceObj != null && !((String) membersPayPriceObj).equalsIgnoreCase("0.00")) {
            memberPayContainer.setVisibility(View.VISIBLE);
            String price = (String) membersPayPriceObj;
            if (price.contains("$")) {
                membersPayPrice.setText(price);
            } else
                membersPayPrice.setText(context.getString(R.string.dollar, (String) membersPayPriceObj));
        }
    }

    /**
     * Picks the MAP story, message and display text from the variant when one exists, otherwise
     * from the product, then resets the view. MapPricingIndicatorHelper turns story and id into
     * JSON flags that decide, one key at a time, which price is shown, which is struck through,
     * and whether savings appear. The map text may become a link to a description dialog.
     */
    private void setMappingPriceText(GenericProductDetail productDetail,
                                     String originalPrice, String id, View mapPricingView, TextView salePriceTxtView,
                                     TextView regularPriceTxtView, String finalPrice, VariantDetails variantDetails,
                                     Boolean onlineOnly) {

        String mapPriceStory;
        String mapMessage;
        String mapDisplay;

        if (variantDetails != null) {
            mapPriceStory = variantDetails.getMapPriceStory();
            mapMessage = variantDetails.getMapMessage();
            mapDisplay = variantDetails.getMapDisplay();
        } else {
            mapPriceStory = productDetail.getMapPriceStory();
            mapMessage = productDetail.getMapMessage();
            mapDisplay = productDetail.getMapDisplay();
        }
        // The fields are reset on each call so an earlier MAP render does not carry over.
        mapSavings = false;
        mapVariant = false;
        itemConditionView.setVisibility(View.GONE);
        memberPayContainer.setVisibility(View.GONE);

        mapPricingView.setVisibility(View.VISIBLE);
        onlineOnlyPriceText.setVisibility(View.GONE);
        hotBuy.setVisibility(View.GONE);
        horizontalDivider.setVisibility(View.GONE);
        if (onlineOnly) {
            onlineOnlyPriceText.setVisibility(View.VISIBLE);
            horizontalDivider.setVisibility(View.VISIBLE);
        }
        // Price texts are only replaced when an original price is present; otherwise the views
        // keep their previous text, which the flags may then show.
        if (null != originalPrice && originalPrice.length() > 0) {
            salePriceTxtView.setText(finalPrice);
            regularPriceTxtView.setText(originalPrice);
            salePriceTxtView.setTypeface(null, Typeface.NORMAL);
            regularPriceTxtView.setTypeface(null, Typeface.NORMAL);
            regularPriceTxtView.setTextColor(context.getResources().getColor(R.color.light_grey));
        }


        // The MAP message row is always shown in this path, even if no display text gets set
        // below.
        mapTxtView.setVisibility(View.VISIBLE);
        priceView.findViewById(R.id.map_message_container).setVisibility(View.VISIBLE);

        // A lookup only happens for a non-null id. A JSONException is printed and leaves
        // mapPricing as it was.
        if (id != null) {
            // A missing price story defaults to "R" and sets mapVariant. mapVariant is reset at
            // the start of each call, so it only applies to this render.
            if (id != null && mapPriceStory == null) {
                mapVariant = true;
                mapPriceStory = "R";
            }
            MapPricingIndicatorHelper mapPricingIndicatorHelper = new MapPricingIndicatorHelper(mapPriceStory, id);
            try {
                mapPricing = mapPricingIndicatorHelper.getMapValues();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Both prices and the savings are hidden first, and each flag below shows its part again.
        // Values are compared through toString, so a boolean true and the string "true" both
        // match.
        if (mapPricing != null) {
            salePriceTxtView.setVisibility(View.GONE);
            regularPriceTxtView.setVisibility(View.GONE);
            youSaveTxtView.setVisibility(View.GONE);

            try {
                // With strikeThroughRegular true, the regular price is struck but stays hidden
                // unless showRegularPrice shows it. With false or absent, it is shown and any
                // strike is cleared.
                if (mapPricing.has("strikeThroughRegular") && (mapPricing.get("strikeThroughRegular").toString()).equals("true")) {
                    regularPriceTxtView.setPaintFlags(regularPriceTxtView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                } else {
                    regularPriceTxtView.setVisibility(View.VISIBLE);
                    regularPriceTxtView.setPaintFlags(regularPriceTxtView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                }
                // strikeThroughSale "true" shows the struck sale price and computes savings.
                // "false" clears the strike and computes savings without making the sale price
                // visible. If the key is absent, neither happens and savings stay hidden.
                if (mapPricing.has("strikeThroughSale") && (mapPricing.get("strikeThroughSale").toString()).equals("true")) {
                    salePriceTxtView.setVisibility(View.VISIBLE);
                    salePriceTxtView.setPaintFlags(salePriceTxtView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    mapSavings = true;
                    calculateSavings(context, finalPrice, originalPrice, youSaveTxtView, productDetail.getPrice());
                }
                if (mapPricing.has("strikeThroughSale") && (mapPricing.get("strikeThroughSale").toString()).equals("false")) {
                    salePriceTxtView.setPaintFlags(salePriceTxtView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                    mapSavings = false;
                    calculateSavings(context, finalPrice, originalPrice, youSaveTxtView, productDetail.getPrice());
                }
                if (mapPricing.has("showRegularPrice") && (mapPricing.get("showRegularPrice").toString()).equals("true"))
                {
                    regularPriceTxtView.setVisibility(View.VISIBLE);
                    leftPriceSection.setVisibility(View.VISIBLE);
                }

                if (mapPricing.has("showSalePrice") && (mapPricing.get("showSalePrice").toString()).equals("true"))
                {
                    salePriceTxtView.setVisibility(View.VISIBLE);
                    youSaveTxtView.setVisibility(View.VISIBLE);
                    rightPriceSection.setVisibility(View.VISIBLE);
                }

                // A display text from the variant or product wins. Otherwise the helper's
                // displayMessage is used, and its mapDescription, when present, replaces the
                // message used by the dialog.
                if (id != null && mapDisplay != null)
                {
                    mapTxtView.setText(mapDisplay);
                } else if (mapPricing.has("displayMessage")) {
                    mapDisplay = mapPricing.get("displayMessage").toString();
                    if (mapPricing.has("mapDescription"))
                        mapMessage = mapPricing.get("mapDescription").toString();
                    mapTxtView.setText(mapDisplay);
                }
                // Final copies are needed because the listener below captures these values.
                final String mapDisplayMessage = mapDisplay;
                final String mapDisplayDescription = mapMessage;
                // The link is only wired for a numeric id other than 7 when both display text and
                // description exist. Otherwise a listener from an earlier render may stay
                // attached.
                if (!TextUtils.isEmpty(id)) {
                    int resID = Integer.parseInt(id);
                    if (resID != 7 && null != mapDisplay
                            && null != mapDisplayDescription) {
                        // Snapshot of mapVariant, so a later render resetting the field cannot
                        // change what this listener opens.
                        final boolean mapForVariants = mapVariant;
                        mapTxtView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NativeDialogFragment fragment = null;
                                // A defaulted story also passes the final price and the flag to
                                // the dialog; otherwise only the texts and the id are passed.
                                if (mapForVariants) {
                                    fragment = new NativeDialogFragment(
                                            "MapPricingDescription",
                                            context, mapDisplayMessage, mapDisplayDescription,
                                            id, finalPrice, Boolean.valueOf(mapForVariants));
                                } else {
                                    fragment = new NativeDialogFragment(
                                            "MapPricingDescription",
                                            context, mapDisplayMessage, mapDisplayDescription,
                                            id);
                                }
                                fragment.show(context.getSupportFragmentManager(),
                                        "MapPricingDescription");
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Seller and prices come from the variant when given (raw prices) or from the product (display
     * prices). The dialog price is the dollar-formatted final price when regular equals final, the
     * final price as is when they differ and it is non-empty, and empty otherwise. A seller whose
     * condition is not "new" shows the condition section; a missing or new seller hides it and
     * only computes savings.
     */
    private void setItemConditionPriceData(
            final SofthardProductdetail productDetail,
            TextView itemConditionPriceTextView,
            TextView itemConditionTextView, VariantDetails variantDetails) {


        final Seller defaultSeller = productDetail.getDefaultSeller();
        final Condition condition = productDetail.getCondition();
        String regPriceDisplay = productDetail.getPrice().getRegularPriceDisplay();
        String finalPriceDisplay = productDetail.getPrice().getFinalPriceDisplay();

        final Seller finalDefaultSeller;
        String price = "";
        if (variantDetails != null) {
            finalDefaultSeller = variantDetails.getDefaultSeller();
            regPriceDisplay = variantDetails.getPrice().getRegularPrice();
            finalPriceDisplay = variantDetails.getPrice().getFinalPrice();
        } else
            finalDefaultSeller = defaultSeller;

        // Needs a non-null regular price. For example, equal prices of 49.99 yield the final price
        // passed through R.string.dollar.
        if (regPriceDisplay.equalsIgnoreCase(finalPriceDisplay))
            price = context.getString(R.string.dollar, finalPriceDisplay);
        else if (!TextUtils.isEmpty(finalPriceDisplay))
            price = finalPriceDisplay;
        else
            price = "";


        final String finalPrice = price;

        // Only the exact word "new", ignoring case, counts as new. For example, "like_new" takes
        // this branch and setItemConditionPrice then labels it as like new.
        if (finalDefaultSeller != null && !"new".equalsIgnoreCase(finalDefaultSeller.getItemCondition())) {
            itemConditionPriceTextView.setVisibility(View.VISIBLE);
            itemConditionView.setVisibility(View.VISIBLE);

            tvSeeDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The other-offers panel is preferred when offers exist. If offers exist but
                    // no OtherOffersViewBuilder has been set, the tap does nothing.
                    if (OtherOffersViewBuilder.isOtherOffersAvailable(context, productDetail)) {
                        if (mOtherOffersViewBuilder != null)
                            mOtherOffersViewBuilder.displayOtherOffers();
                    } else {
                        OfferDetailsDialog mMOfferDetailsDialog = new OfferDetailsDialog();

                        Bundle bundle = new Bundle();
                        // The dialog gets the seller, the condition and the price string computed
                        // above as serializable arguments.
                        bundle.putSerializable("selectedOffer", finalDefaultSeller);
                        bundle.putSerializable("itemcondition", condition);
                        bundle.putString("price", finalPrice);
                        mMOfferDetailsDialog.setArguments(bundle);

                        mMOfferDetailsDialog.show(
                                context.getSupportFragmentManager(),
                                mMOfferDetailsDialog.getClass().getSimpleName());
                    }

                }
            });

            setItemConditionPrice(finalDefaultSeller, itemConditionPriceTextView, itemConditionTextView);
        } else {
            itemConditionPriceTextView.setVisibility(View.GONE);
            // Savings are computed with the same prices chosen above, so variant raw prices are
            // used when a variant exists.
            calculateSavings(context, finalPriceDisplay, regPriceDisplay, youSaveTxtView, productDetail.getPrice());
            itemConditionView.setVisibility(View.GONE);
        }
    }


    /**
     * Used when only a final price exists: shows it formatted through R.string.dollar and hides
     * the regular section and the condition row.
     */
    private void setSalePrice(TextView regPriceTxtView,
                              TextView salePriceTxtView, String price) {
        leftPriceSection.setVisibility(View.GONE);
        salePriceTxtView.setVisibility(View.VISIBLE);
        salePriceTxtView.setText(context.getString(R.string.dollar, price));
        itemConditionView.setVisibility(View.GONE);
    }


    /**
     * The label is picked by substring in this order: new, used, refurbished. So a condition
     * containing both "used" and "new" gets the like-new label. Underscores become spaces and the
     * first letter is uppercased for display. The refurbished case changes the layout instead of
     * setting a label.
     */
    private void setItemConditionPrice(Seller productDetail,
                                       TextView itemConditionPriceTextView, TextView itemConditionTextView) {
        String tv = productDetail.getItemCondition().replaceAll("_", " ");
        if (productDetail.getItemCondition().toLowerCase().contains("new")) {
            itemConditionPriceTextView.setText(R.string.like_new_price);
        } else if (productDetail.getItemCondition().toLowerCase().contains("used")) {
            itemConditionPriceTextView.setText(R.string.used_price);
        } else if (productDetail.getItemCondition().toLowerCase().contains("refurbished")) {
            layoutForRefurbished();
        } else
            itemConditionPriceTextView.setText(Util.makeFirstLetterToUpperCase(tv) + " " + context.getString(R.string.item_Condition_price));

        itemConditionTextView.setText(context.getString(R.string.itemcondition) + " " + Util.makeFirstLetterToUpperCase(tv));

        // The leasing divider is hidden whenever a condition is shown.
        leasingDivider.setVisibility(View.GONE);

        // A label of 17 or more characters moves the see-details link onto its own line below the
        // condition text. For example, a 20-character label moves it, while a 16-character label
        // leaves it in place.
        if (itemConditionPriceTextView.getText().toString().length() >= 17) {
            RelativeLayout relativeLayout = priceView.findViewById(R.id.rl_condition);
            relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.BELOW, itemConditionTextView.getId());
            relativeLayout.removeView(tvSeeDetails);
            relativeLayout.addView(tvSeeDetails, layoutParams);
        }
    }

    /**
     * Hides the condition price label and stacks the price sections. With height 0 and weights 1
     * and 0.5 in a vertical parent, the left section gets two thirds of the spare height and the
     * right one third. The left label then reads as the refurbished price.
     */
    private void layoutForRefurbished() {
        itemConditionPriceTextView.setVisibility(View.GONE);

        priceSubContainer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0, 1f);
        leftPriceSection.setLayoutParams(params);
        leftPriceSection.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0, 0.5f);
        rightPriceSection.setLayoutParams(params1);
        rightPriceSection.setOrientation(LinearLayout.VERTICAL);


        leftFromTxtView.setVisibility(View.VISIBLE);
        leftFromTxtView.setText(R.string.refurbished_price);
        leftFromTxtView.setTextColor(context.getResources().getColor(R.color.dark_gray));
        leftFromTxtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);

        regularPriceTxtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        salePriceTxtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
    }

    /**
     * Has two modes. If the price model has an SYW display or a final label, it switches to a
     * member layout: one full-width left column showing the regular price, the member container
     * beside it, the right section and savings hidden. Otherwise it shows the savings percent text
     * when both final display and percent are present.
     */
    private void calculateSavings(Context mContext, String salePrice,
                                  final String regularPrice,
                                  TextView youSaveTxtView, NewPriceModel priceModel) {

        String savingsPrice, syws, finalPriceDisplay, sfinal, finalPrice, modelRegularPrice;
        savingsPrice = priceModel.getSavingsPercentDisplay();
        syws = priceModel.getSywPriceDisplay();
        sfinal = priceModel.getFinalPriceLabel();
        finalPriceDisplay = priceModel.getFinalPriceDisplay();
        finalPrice = priceModel.getFinalPrice();
        modelRegularPrice = priceModel.getRegularPrice();

        // Either member field alone is enough to switch layouts, even if the member text is set to
        // nothing below.
        if (syws != null || sfinal != null) {

            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            rightPriceSection.setVisibility(View.GONE);
            leftPriceSection.setLayoutParams(param);
            leftPriceSection.setVisibility(View.VISIBLE);
            leftPriceSection.setOrientation(LinearLayout.VERTICAL);
            leftFromTxtView.setVisibility(View.VISIBLE);
            leftFromTxtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            leftFromTxtView.setText(context.getResources().getString(R.string.regular_price_list_view));
            leftFromTxtView.setTextColor(context.getResources().getColor(R.color.gray2));
            regularPriceTxtView.setVisibility(View.VISIBLE);
            regularPriceTxtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            regularPriceTxtView.setText(priceModel.getRegularPriceDisplay());
            memberPayContainer.setVisibility(View.VISIBLE);
            memberPayContainer.setLayoutParams(param);

            // Member-price case, when the raw final and regular prices differ and the SYW label is
            // "Member Price". The small label becomes the struck regular price passed in, and the
            // large text shows the final display. For ranges only the part before the hyphen is
            // kept, so "$10 - $20" shows "$10 ".
            if (!TextUtils.isEmpty(finalPrice)
                    && !TextUtils.isEmpty(modelRegularPrice)
                    && !finalPrice.equalsIgnoreCase(modelRegularPrice)
                    && !TextUtils.isEmpty(priceModel.getSywLabel())
                    && priceModel.getSywLabel()
                    .equalsIgnoreCase("Member Price")) {
                leftFromTxtView.setText(regularPrice);
                leftFromTxtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                leftFromTxtView.setTextColor(context.getResources().getColor(R.color.gray2));
                leftFromTxtView.setPaintFlags(leftFromTxtView.getPaintFlags()
                        | Paint.STRIKE_THRU_TEXT_FLAG);

                regularPriceTxtView.setVisibility(View.VISIBLE);
                regularPriceTxtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
                regularPriceTxtView.setText("");

                if (finalPriceDisplay.contains("-"))
                    regularPriceTxtView.setText(finalPriceDisplay.split("-")[0]);
                else
                    regularPriceTxtView.setText(finalPriceDisplay);

                regularPriceTxtView.setPaintFlags(regularPriceTxtView.getPaintFlags()
                        &(~ Paint.STRIKE_THRU_TEXT_FLAG));
            }

            // For a guest, the large text is replaced by the full final display in bold black.
            // Setting paint flags to 0 removes strike-through along with every other paint flag.
            if (!IRPSessionUtils.isMemberLoggedIn()) {
                regularPriceTxtView.setText(finalPriceDisplay);
                regularPriceTxtView.setPaintFlags(0);
                regularPriceTxtView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                regularPriceTxtView.setTextColor(context.getResources().getColor(R.color.Black));
            }

            // With a "Member Price" final label, the member text prefers the final display and
            // falls back to the raw final price. Otherwise the SYW display is used when non-empty.
            if (sfinal != null && sfinal.equalsIgnoreCase("Member Price")) {

                if (!TextUtils.isEmpty(finalPriceDisplay))
                    membersPayPrice.setText(finalPriceDisplay);
                else if (!TextUtils.isEmpty(finalPrice))
                    membersPayPrice.setText(finalPrice);
            } else {
                if (!TextUtils.isEmpty(syws))
                    membersPayPrice.setText(syws);
            }
            youSaveTxtView.setVisibility(View.GONE);
        } else {
            // An empty final display leaves the savings visibility as it was.
            if (!TextUtils.isEmpty(priceModel.getFinalPriceDisplay())) {
                if (!TextUtils.isEmpty(savingsPrice)) {
                    youSaveTxtView.setVisibility(View.VISIBLE);
                    youSaveTxtView.setText(savingsPrice + " " + context
                            .getString(R.string.withoutpercent_in_savings));
                } else
                    youSaveTxtView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * && binds tighter than ||, so savings are hidden when either the SYW label or the final label
     * equals "Member Price". Otherwise the percent text is shown when present, and visibility is
     * left unchanged when it is absent.
     */
    private void calculateSavingsForWeeklyAd(Context mContext, String salePrice,
                                             final String regularPrice,
                                             TextView youSaveTxtView,
                                             boolean shouldCompareFurther, NewPriceModel priceModel) {

        if (priceModel != null) {

            if (!TextUtils.isEmpty(priceModel.getSywLabel())
                    && priceModel.getSywLabel()
                    .equalsIgnoreCase("Member Price") ||
                    (!TextUtils.isEmpty(priceModel.getFinalPriceLabel())
                            && priceModel.getFinalPriceLabel()
                            .equalsIgnoreCase("Member Price"))) {
                youSaveTxtView.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(priceModel.getSavingsPercentDisplay())) {
                    youSaveTxtView.setVisibility(View.VISIBLE);
                    youSaveTxtView.setText(priceModel.getSavingsPercentDisplay() + " " + context
                            .getString(R.string.withoutpercent_in_savings));
                }
            }
        }

    }

    /**
     * The first merchant's price is the starting value, and each later, strictly cheaper merchant
     * replaces it. This only happens when a selected part number exists and differs from that
     * merchant's. Unparseable prices count as 0, which beats any positive price. The result is the
     * float's string form, so "20" becomes "20.0". A null or empty list gives null.
     */
    private String getLowestPrice(List<FbmMerchant> fbmMerchants) {
        float defaultSellerPrice = 0.0f;
        float otherSellersPrice = 0.0f;
        String lowestPrice = null;
        if (fbmMerchants != null && fbmMerchants.size() > 0) {
            try {
                defaultSellerPrice = Float.parseFloat(fbmMerchants.get(0).getPrice());
            } catch (NumberFormatException e) {
                defaultSellerPrice = 0.0f;
                Logger.e(e);
            }

            for (int i = 1; i < fbmMerchants.size(); i++) {
                try {
                    otherSellersPrice = Float.parseFloat(fbmMerchants.get(i).getPrice());
                } catch (NumberFormatException e) {
                    otherSellersPrice = 0.0f;
                    Logger.e(e);
                }
                if (otherSellersPrice < defaultSellerPrice)
                    if (mSelecteItemPartnumber != null && !mSelecteItemPartnumber.equalsIgnoreCase(fbmMerchants.get(i).getPartNum()))
                        defaultSellerPrice = otherSellersPrice;
            }
            lowestPrice = String.valueOf(defaultSellerPrice);
        }
        return lowestPrice;
    }


    public OtherOffersViewBuilder getmOtherOffersViewBuilder() {
        return mOtherOffersViewBuilder;
    }

    public void setmOtherOffersViewBuilder(OtherOffersViewBuilder mOtherOffersViewBuilder) {
        this.mOtherOffersViewBuilder = mOtherOffersViewBuilder;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id: the hot-buy badge opens hotBuyDialog and the pre-order link opens
        // the full-screen FAQ dialog.
        switch (view.getId()) {
            case R.id.Hot_Buy:
                hotBuyDialog fragment = new hotBuyDialog();
                fragment.show(context.getSupportFragmentManager(),
                        fragment.getClass().getSimpleName());

                break;
            case R.id.tv_about_preorders:
                showAboutPreordersDialog();
                break;
        }
    }


    /**
     * Records weekly-ad analytics, stores the given price as the in-store snapshot, and renders it
     * when both display strings are non-empty, hiding the spinner. A final-only price leaves the
     * view unchanged. Online-only is forced to false and the snapshot is passed on, so the member
     * price comes from its SYW member price.
     */
    public void setPricingData(LeasingOnlinePrice onlineProductPrice,
                               SofthardProductdetail productDetail, boolean shouldCompareFurther) {

        OmnitureUtils.trackWeeklyAdPrice();

        // instoreProductPrice takes the weekly-ad price here, so it is non-null from now on.
        // savePriceValuesInPref then stores this object for pickup instead of falling back to the
        // online price, and compareCurrentPrices2 takes its comparing branch instead of
        // showOnlinePrice.
        instoreProductPrice = onlineProductPrice;
        // Same object as instoreProductPrice, not a copy.
        this.leasingOnlinePrice = onlineProductPrice;

        String regularPrice = onlineProductPrice.getRegularPriceDisplay();
        String finalPrice = onlineProductPrice.getFinalPriceDisplay();

        if (regularPrice != null
                && !regularPrice.isEmpty() && finalPrice != null && !finalPrice.isEmpty()) {
            pdpPriceLayout.setVisibility(View.VISIBLE);
            if (regularPrice != null && !regularPrice.isEmpty()
                    && finalPrice != null && !finalPrice.isEmpty()) {
                progressBar.setVisibility(View.GONE);
                rlPriceContainer.setVisibility(View.VISIBLE);
                setPriceViewForWeeklyAd(productDetail, regularPrice, pdpPriceLayout, salePriceTxtView,
                        regularPriceTxtView, leftFromTxtView, finalPrice, false, shouldCompareFurther, onlineProductPrice);
            } else {
                pdpPriceLayout.setVisibility(View.GONE);
            }
        } else if (regularPrice == null && finalPrice != null && !finalPrice.isEmpty()) {

        }

    }

    /**
     * Renders from the stored online snapshot, so the product overload of setPricingData must have
     * run first. Passing no in-store price makes the member price come from the product. The
     * spinner is hidden and the container shown even when nothing gets rendered.
     */
    public void setOnlinePricingData(SofthardProductdetail productDetail, boolean shouldCompareFurther) {

        progressBar.setVisibility(View.GONE);
        rlPriceContainer.setVisibility(View.VISIBLE);

        String regularPrice = onlineProductPrice.getRegularPriceDisplay();
        String finalPrice = onlineProductPrice.getFinalPriceDisplay();

        if (regularPrice != null
                && !regularPrice.isEmpty() && finalPrice != null && !finalPrice.isEmpty()) {
            pdpPriceLayout.setVisibility(View.VISIBLE);
            if (regularPrice != null && !regularPrice.isEmpty()
                    && finalPrice != null && !finalPrice.isEmpty()) {
                setPriceViewForWeeklyAd(productDetail, regularPrice, pdpPriceLayout, salePriceTxtView,
                        regularPriceTxtView, leftFromTxtView, finalPrice, productDetail.getOnlineOnlyPrice(), shouldCompareFurther, null);
            } else {
                pdpPriceLayout.setVisibility(View.GONE);
            }
        } else if (regularPrice == null && finalPrice != null && !finalPrice.isEmpty()) {

        }

    }

    /**
     * Resets optional elements, then compares the product's raw regular and final prices. Equal
     * prices show the final price with the regular view also visible. A regular string of "0.00"
     * shows the final price in the regular view alone. Otherwise the formatted final price and a
     * struck regular price with savings are shown, and member labels suppress the regular text.
     */
    private void setPriceViewForWeeklyAd(GenericProductDetail productDetail, String regularPrice, View mapPriceLayout, TextView salePriceTxtView, TextView regularPriceTxtView, TextView leftFromTxtView, String finalPrice, Boolean onlineOnlyPrice, boolean shouldCompareFurther, LeasingOnlinePrice instorePrice) {

        mapPriceLayout.setVisibility(View.VISIBLE);
        regularPriceTxtView.setVisibility(View.GONE);
        onlineOnlyPriceText.setVisibility(View.GONE);
        itemConditionView.setVisibility(View.GONE);
        itemConditionPriceTextView.setVisibility(View.GONE);
        hotBuy.setVisibility(View.GONE);
        horizontalDivider.setVisibility(View.GONE);
        if (onlineOnlyPrice) {
            onlineOnlyPriceText.setVisibility(View.VISIBLE);
        }

        // In this renderer, the divider goes with hot buy, not with online-only.
        if (productDetail.isHotbuyInd()) {
            horizontalDivider.setVisibility(View.VISIBLE);
            hotBuy.setVisibility(View.VISIBLE);
            hotBuy.setOnClickListener(this);
        }

        if (productDetail.getPrice().getRegularPrice().equalsIgnoreCase(productDetail.getPrice().getFinalPrice())) {
            salePriceTxtView.setVisibility(View.VISIBLE);
            salePriceTxtView.setText(finalPrice);
            youSaveTxtView.setVisibility(View.GONE);
            regularPriceTxtView.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(regularPrice) || !TextUtils.isEmpty(finalPrice)) {
                if (regularPrice.equalsIgnoreCase("0.00")) {
                    salePriceTxtView.setVisibility(View.GONE);
                    regularPriceTxtView.setVisibility(View.VISIBLE);
                    regularPriceTxtView.setText(finalPrice);
                } else {

                    salePriceTxtView.setVisibility(View.VISIBLE);
                    regularPriceTxtView.setVisibility(View.VISIBLE);
                    salePriceTxtView.setText(Util.currencyDecimalFormat(finalPrice));

                    // With a member-price label, the regular view keeps whatever text it had and
                    // gets no strike-through.
                    if ((!TextUtils.isEmpty(productDetail.getPrice().getSywLabel())
                            && productDetail.getPrice().getSywLabel()
                            .equalsIgnoreCase("Member Price"))
                            || ((!TextUtils.isEmpty(productDetail.getPrice().getFinalPriceLabel())
                            && productDetail.getPrice().getFinalPriceLabel()
                            .equalsIgnoreCase("Member Price")))) {

                    } else {
                        regularPriceTxtView.setText(regularPrice);
                        regularPriceTxtView.setPaintFlags(regularPriceTxtView.getPaintFlags()
                                | Paint.STRIKE_THRU_TEXT_FLAG);

                    }
                    if (productDetail instanceof CollectionProductDetail)
                        onSaleTxtView.setVisibility(View.VISIBLE);
                    calculateSavingsForWeeklyAd(context, finalPrice, regularPrice,
                            youSaveTxtView, shouldCompareFurther, productDetail.getPrice());
                }
            }
        }

        // Runs last and overwrites both price texts in dollar format, replacing the
        // currency-formatted sale text set above.
        setMemberPriceForInstorePrice(productDetail, regularPrice,
                salePriceTxtView, regularPriceTxtView, finalPrice, instorePrice);

    }

    /**
     * The member price comes from the in-store snapshot when one is given, otherwise from the
     * product's SYW RCC member price; non-Softhard products reuse the previous value. "0.00" hides
     * both the container and its text. Both prices are then rewritten through R.string.dollar, and
     * strike-through and savings are added unless the original is "0.00".
     */
    private void setMemberPriceForInstorePrice(
            GenericProductDetail productDetail,
            String originalPrice,
            TextView salePriceTxtView, TextView regularPriceTxtView,
            String finalPrice, LeasingOnlinePrice instoreProductPrice) {

        if (productDetail instanceof SofthardProductdetail) {
            if (instoreProductPrice != null) {
                membersPayPriceObj = instoreProductPrice.getSywrccmemberPrice();
            } else {
                SofthardProductdetail softNHardProductDetail = (SofthardProductdetail) productDetail;
                membersPayPriceObj = softNHardProductDetail.getSywrccMemberPrice();
            }
        }
        if (membersPayPriceObj != null) {
            if (!((String) membersPayPriceObj).equalsIgnoreCase("0.00")) {
                memberPayContainer.setVisibility(View.VISIBLE);
                membersPayPrice.setText(context.getString(R.string.dollar, (String) membersPayPriceObj));
                salePriceTxtView.setTypeface(null, Typeface.NORMAL);
            } else {
                memberPayContainer.setVisibility(View.GONE);
                membersPayPrice.setVisibility(View.GONE);
            }
            if (productDetail instanceof CollectionProductDetail) {
                onSaleTxtView.setVisibility(View.VISIBLE);
            }

            salePriceTxtView.setText(context.getString(R.string.dollar, finalPrice));
            regularPriceTxtView.setText(context.getString(R.string.dollar, originalPrice));

            if (originalPrice.equals("0.00")) {
                leftPriceSection.setVisibility(View.GONE);
                salePriceTxtView.setVisibility(View.VISIBLE);
                return;
            } else {
                salePriceTxtView.setVisibility(View.VISIBLE);
                regularPriceTxtView.setVisibility(View.VISIBLE);

                regularPriceTxtView.setPaintFlags(regularPriceTxtView.getPaintFlags()
                        | Paint.STRIKE_THRU_TEXT_FLAG);
                calculateSavings(context, finalPrice, originalPrice, youSaveTxtView, productDetail.getPrice());
            }
        }

    }


    /**
     * Takes the stored-snapshot path when the fragment is flagged for update or prices were saved
     * with a fulfillment; otherwise it compares the live snapshots.
     */
    public void comparePrices(String mType) {

        if (productDetailFragment.is_update_pdp ||
                isVariantUpdated) {
            compareForUpdatePdp();

        } else
            compareCurrentPrices2();
    }

    /**
     * Rebuilds both snapshots from preferences, where an empty string leaves a snapshot null.
     * Without a recorded fulfillment it falls back to the live comparison.
     */
    private void compareForUpdatePdp() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String ffm = prefs.getString("ffm_selected", "");
        Gson gson = new Gson();
        LeasingOnlinePrice instoreProductPrice = null;
        String productPriceStr = prefs.getString("weekly_ad_instore_price", "");
        if (productPriceStr != null && !productPriceStr.isEmpty()) {
            instoreProductPrice = gson.fromJson(productPriceStr, LeasingOnlinePrice.class);
        }

        LeasingOnlinePrice onlineProductPrice = null;
        String onlinePriceStr = prefs.getString("weekly_ad_online_price", "");
        if (productPriceStr != null && !productPriceStr.isEmpty()) {
            onlineProductPrice = gson.fromJson(onlinePriceStr, LeasingOnlinePrice.class);
        }

        if (ffm != null && !ffm.isEmpty()) {
            comparePreviousAndCurrentPrices2(instoreProductPrice, onlineProductPrice, ffm);
        } else {
            compareCurrentPrices2();
        }
    }

    /**
     * Compares the stored snapshot for the chosen fulfillment with the current field: in-store for
     * pickup, online for delivery or shipping. A case-insensitive difference in final display
     * shows the bar. Preferences and both update flags are then cleared. If either side is missing
     * it falls back to the live comparison; any other fulfillment value does nothing and leaves
     * the flags set.
     */
    private void comparePreviousAndCurrentPrices2(LeasingOnlinePrice instoreProductPrice, LeasingOnlinePrice onlineProductPrice, String ffm) {

        if (ffm != null && !ffm.isEmpty()) {
            if (ffm.equalsIgnoreCase(FulfillmentViewBuilder.FFM_PICKUP)) {
                if (this.instoreProductPrice != null && instoreProductPrice != null) {
                    if (!instoreProductPrice.getFinalPriceDisplay().equalsIgnoreCase(this.instoreProductPrice.getFinalPriceDisplay())) {
                        productDetailFragment.showPriceChangedBar(context.getResources().getString(R.string.str_the_price_of_item_has_changed),
                                context.getResources().getString(R.string.str_see_details));
                    }
                    clearPreviousStoredPrices();
                    productDetailFragment.is_update_pdp = false;
                    isVariantUpdated = false;
                } else {
                    compareCurrentPrices2();
                }

            } else if (ffm.equalsIgnoreCase(FulfillmentViewBuilder.FFM_DELIVERY) ||
                    ffm.equalsIgnoreCase(FulfillmentViewBuilder.FFM_SHIPPING)) {
                if (this.onlineProductPrice != null && onlineProductPrice != null) {
                    if (!onlineProductPrice.getFinalPriceDisplay().equalsIgnoreCase(this.onlineProductPrice.getFinalPriceDisplay())) {
                        productDetailFragment.showPriceChangedBar(context.getResources().getString(R.string.str_the_price_of_item_has_changed),
                                context.getResources().getString(R.string.str_see_details));
                    }
                    clearPreviousStoredPrices();
                    productDetailFragment.is_update_pdp = false;
                    isVariantUpdated = false;
                } else {
                    compareCurrentPrices2();
                }
            }
        } else {
            compareCurrentPrices2();
        }
    }

    /**
     * Compares the current online price with the stored in-store snapshot, and only when a
     * fulfillment is recorded. For example, current "$19.99" against stored "$17.99" shows the
     * bar. Update flags are cleared whenever a fulfillment is recorded, but the stored keys stay.
     */
    public void compareCurrentOnlinePriceWithPreviousInstore() {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String ffm = prefs.getString("ffm_selected", "");

        Gson gson = new Gson();
        LeasingOnlinePrice instoreProductPrice = null;
        LeasingOnlinePrice onlineProductPrice = null;
        String productPriceStr = prefs.getString("weekly_ad_instore_price", "");

        if (productPriceStr != null && !productPriceStr.isEmpty()) {
            instoreProductPrice = gson.fromJson(productPriceStr, LeasingOnlinePrice.class);
        }

        String onlinePriceStr = prefs.getString("weekly_ad_online_price", "");

        if (productPriceStr != null && !productPriceStr.isEmpty()) {
            onlineProductPrice = gson.fromJson(onlinePriceStr, LeasingOnlinePrice.class);
        }

        if (ffm != null && !ffm.isEmpty()) {
            if (this.onlineProductPrice != null && instoreProductPrice != null) {
                if (!this.onlineProductPrice.getFinalPriceDisplay().
                        equalsIgnoreCase(instoreProductPrice.getFinalPriceDisplay())) {
                    productDetailFragment.showPriceChangedBar(context.getResources().getString(R.string.str_the_price_of_item_has_changed),
                            context.getResources().getString(R.string.str_see_details));
                }
                productDetailFragment.is_update_pdp = false;
                isVariantUpdated = false;

            } else {
                productDetailFragment.is_update_pdp = false;
                isVariantUpdated = false;
            }
        }
    }


    /**
     * Both live snapshots exist only after the weekly-ad overload has run. A difference shows the
     * bar and tells the compare callback, which must have been set through
     * setComparePriceCallback. The stored keys and flags are then cleared. Without an in-store
     * snapshot, the online price is rendered again and checked against the stored in-store value.
     */
    private void compareCurrentPrices2() {

        if (onlineProductPrice != null && instoreProductPrice != null) {

            if (!onlineProductPrice.getFinalPriceDisplay().
                    equalsIgnoreCase(instoreProductPrice.getFinalPriceDisplay())) {
                productDetailFragment.showPriceChangedBar(context.getResources().getString(R.string.str_the_price_of_item_has_changed),
                        context.getResources().getString(R.string.str_see_details));

                IComparePriceCallBack.updateThePriceViewForFfmSelected(false);
            }
            clearPreviousStoredPrices();
            productDetailFragment.is_update_pdp = false;
            isVariantUpdated = false;
        } else {
            showOnlinePrice();
            compareCurrentOnlinePriceWithPreviousInstore();
        }
    }

    /**
     * Uses the product held by PdpViewBuilder; nothing happens when no PdpViewBuilder instance
     * exists.
     */
    public void showOnlinePrice() {
        if (PdpViewBuilder.getInstance() != null) {
            setOnlinePricingData(PdpViewBuilder.getInstance().productDetail, false);
        }
    }

    /**
     * Removing all three keys means a later compareForUpdatePdp finds no fulfillment and falls
     * back to the live comparison.
     */
    private void clearPreviousStoredPrices() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.remove("weekly_ad_instore_price");
        editor.remove("weekly_ad_online_price");
        editor.remove("ffm_selected");
        editor.commit();

    }

    public void setComparePriceCallback(ICompareCallBack callback) {
        IComparePriceCallBack = callback;
    }


    /**
     * Receives false when the live comparison finds the online and in-store final prices differ.
     */
    public interface ICompareCallBack {
        void updateThePriceViewForFfmSelected(boolean isUpdate);
    }

    /**
     * Joins six question and answer string resources into HTML with bold questions and line
     * breaks. The result is shown in a full-screen dialog without a title, and its close text
     * dismisses it.
     */
    private void showAboutPreordersDialog() {
        Resources resources = context.getResources();
        String text = "<b>" + resources.getText(R.string.preorder_q1) + "</b><br></br>" + resources.getText(R.string.preorder_ans1) +
                "<br></br><br></br><b>" + resources.getText(R.string.preorder_q2) + "</b><br></br>" + resources.getText(R.string.preorder_ans2) +
                "<br></br><br></br><b>" + resources.getText(R.string.preorder_q3) + "</b><br></br>" + resources.getText(R.string.preorder_ans3) +
                "<br></br><br></br><b>" + resources.getText(R.string.preorder_q4) + "</b><br></br>" + resources.getText(R.string.preorder_ans4) +
                "<br></br><br></br><b>" + resources.getText(R.string.preorder_q5) + "</b><br></br>" + resources.getText(R.string.preorder_ans5) +
                "<br></br><br></br><b>" + resources.getText(R.string.preorder_q6) + "</b><br></br>" + resources.getText(R.string.preorder_ans6);


        final Dialog preorderDialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        preorderDialog.setContentView(R.layout.about_preorder_dialog);
        TextView bodyTextView = (TextView) preorderDialog.findViewById(R.id.tv1);
        bodyTextView.setText(Html.fromHtml(text));

        TextView tvClose = preorderDialog.findViewById(R.id.tv_close);
        preorderDialog.show();

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preorderDialog.dismiss();
            }
        });
    }


    /**
     * Always returns true, so callers always take the item-condition path.
     */
    public boolean fetchItemConditionFlag() {
        return true;
    }

    /**
     * Only sets the text; color and visibility are handled by the caller.
     */
    private void setSalesAndRegularPrice(String salesPrice, TextView salesTextview) {
        salesTextview.setText(salesPrice);
    }

}
