/*
 * Supplies the abstract base for product detail page builders, which build the page by appending
 * module views to one vertical pdpMainLayout. The constructor derives the activity and inflater
 * from the fragment, stores the layout, store and part number, then calls the subclass's init. The
 * add, remove and margin helpers keep every module's spacing consistent. The class also implements
 * several module callback interfaces so that one builder coordinates variants, lists, cart,
 * registry, offers, layaway, data loading and in-store fulfillment. Two of those callbacks have
 * empty default bodies here.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.customviews.builders.GiftRegistryViewBuilder;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.helpers.pdp.IDataLoadingCallback;
import com.android.sears.corenative.list.ListPresenter;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.pdp.CollectionProductDetail;
import com.android.sears.corenative.modals.pdp.LeasingOnlinePriceModal;
import com.android.sears.corenative.modals.pdp.SoftVariant.VariantDetails;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.google.gson.JsonObject;
import com.dordavia.android.R;

import java.util.HashMap;

public abstract class BasePDPViewBuilder implements VariantViewBuilder.IVariantsCallBack,
        ListPresenter.IAddToListsCallback, BaseAddToCartBuilder.IAddToCartCallback,
        GiftRegistryViewBuilder.IGiftRegistryCallBack, OtherOffersViewBuilder.IOtherOffersSelectionCallback,
        LayawayViewBuilder.IAddToLayawayCallBack, IDataLoadingCallback, FulfillmentViewBuilder.IFulfillmentInStoreCallBack {

    /**
     * Source of the activity in the constructor, and reachable by subclasses and by helpers such
     * as BundleOptionalItemsBuilder.
     */
    protected ProductDetailFragment productDetailFragment;

    protected LayoutInflater inflater;

    protected BaseActivity mBaseActivity;
    protected LinearLayout pdpMainLayout;

    /**
     * The product part number, fixed for this builder's lifetime.
     */
    protected final String mPartNumber;
    protected AddToListsPdpBuilder addToListsPdpBuilder;
    protected BaseAddToCartBuilder baseAddToCartBuilder;

    protected StoreLocationModel mStore;

    public BaseAddToCartBuilder getBaseAddToCartBuilder() {
        return baseAddToCartBuilder;
    }

    public BasePDPViewBuilder(ProductDetailFragment productDetailFragment, LinearLayout pdpMainLayout, StoreLocationModel store, String mPartNumber) {
        mBaseActivity = (BaseActivity) productDetailFragment.getActivity();
        this.productDetailFragment = productDetailFragment;
        inflater = (LayoutInflater) mBaseActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.pdpMainLayout = pdpMainLayout;
        mStore = store;
        this.mPartNumber = mPartNumber;
        // init runs from this base constructor, before any subclass constructor body or field
        // initializer. A subclass's init therefore sees its own fields at their default values and
        // can rely only on the fields set above.
        init();
    }

    /**
     * Replaces the target container. Views already added stay in the old layout.
     */
    public void setPdpMainLayout(LinearLayout pdpMainLayout) {
        this.pdpMainLayout = pdpMainLayout;
    }

    protected abstract String getItemType();

    public abstract void setPdpData(CollectionProductDetail productDetail);

    public abstract void setPdpData(SofthardProductdetail productDetail, JsonObject productQueryResult,
                                    Boolean isOnlinePriceAvailable, HashMap<String, String> attributeMap,
                                    VariantDetails ol_variantToEnable, JsonObject jAvailAttributes);

    protected abstract void init();

    public abstract void destroyListeners();

    public abstract void setMiniPdp(boolean isMiniPdp);


    /**
     * An Android view can have only one parent, so any existing parent is detached first;
     * otherwise addView would throw IllegalStateException. The view then gets the standard margins
     * and is appended to the end of the page.
     */
    public void addToPdpView(View pdpModuleView) {
        if (pdpModuleView != null) {
            ViewGroup parent = (ViewGroup) pdpModuleView.getParent();
            if (parent != null) {
                parent.removeView(pdpModuleView);
            }
            setMarginToView(mBaseActivity, pdpModuleView);
            pdpMainLayout.addView(pdpModuleView);
        }
    }


    /**
     * Like addToPdpView, but the cross-sell module gets a fixed height of 452 dp converted to
     * pixels. For example, density 2.0 gives 904 px. It uses the same margins as setMarginToView.
     */
    public void addCrossSellToPdpView(View pdpModuleView) {
        if (pdpModuleView != null) {
            ViewGroup parent = (ViewGroup) pdpModuleView.getParent();
            if (parent != null) {
                parent.removeView(pdpModuleView);
            }
            float density = mBaseActivity.getResources().getDisplayMetrics().density;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (452 * density));
            int marginTopBottom = (int) mBaseActivity.getResources().getDimension(R.dimen.dimen_3dp);
            int marginLeftRight = (int) mBaseActivity.getResources().getDimension(R.dimen.dimen_10dp);
            params.setMargins(marginLeftRight, marginTopBottom, marginLeftRight, marginTopBottom);
            pdpModuleView.setLayoutParams(params);
            pdpMainLayout.addView(pdpModuleView);
        }
    }

    /**
     * Null-guarded, so it is a no-op if no layout was ever supplied.
     */
    public void removeAllPdpViews() {
        if (pdpMainLayout != null) {
            pdpMainLayout.removeAllViews();
        }
    }

    /**
     * Unlike removeAllPdpViews, this does not check pdpMainLayout for null.
     */
    public void removeFromPdpView(View pdpModuleView) {
        if (pdpModuleView != null) {
            pdpMainLayout.removeView(pdpModuleView);
        }
    }

    public abstract void buildPdpView();

    public abstract void buildDonationPdpView();

    public abstract void buildMiniPdpView();

    /**
     * Replaces any existing layout params with full width and wrapped height, plus 3dp top and
     * bottom and 10dp left and right margins taken from dimension resources.
     */
    public static void setMarginToView(Context context, View view) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int marginTopBottom = (int) context.getResources().getDimension(R.dimen.dimen_3dp);
        int marginLeftRight = (int) context.getResources().getDimension(R.dimen.dimen_10dp);
        params.setMargins(marginLeftRight, marginTopBottom, marginLeftRight, marginTopBottom);
        view.setLayoutParams(params);
    }

    /**
     * Empty default implementation, so subclasses override it only when they compare leasing
     * prices.
     */
    @Override
    public void compareLeasingPrices(String onLineOnlyPrice) {
    }

    /**
     * Empty default implementation, which subclasses may override.
     */
    @Override
    public void onInstoreLeasePriceUpdate(LeasingOnlinePriceModal onLinePriceObj) {

    }
}
