/*
 * Builds the deals landing screen. onCreateView starts a fetch of landing sections and shows the
 * visible ones in a vertical list, then requests sponsored products and shows them in a horizontal
 * row with a title. The progress dialog opened before the first request closes either when the
 * landing list comes back null or empty, or when the sponsored-products response arrives, so the
 * two requests run one after the other. The activity is cast to InitialOfferActivity and
 * MenuDrawerActivity throughout.
 */
package com.android.sears.corenative.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.BasicResponseModel;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.adapters.generic.DealsLandingListViewAdapter;
import com.android.sears.corenative.adapters.generic.ImageTextCardAdapter;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.helpers.HookLogicHelper;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.modals.deals.landing.DealsLandingList;
import com.android.sears.corenative.modals.deals.landing.DealsLandingModel;
import com.android.sears.corenative.modals.product.ads.AdvertisingAdsModel;
import com.android.sears.corenative.modals.ui.CardModal;
import com.android.sears.corenative.receivers.NetworkChangeReceiver;
import com.android.sears.corenative.tasks.sal.deals.DealsLandingPageTask;
import com.android.sears.corenative.tasks.sal.product.AdvertisingAdsTask;
import com.android.sears.utility.ActivityUtils;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.List;

public class DealsLandingFragment extends Fragment {

    /**
     * Activity captured in onCreate and used as the context for tasks, adapters and preferences.
     */
    private Context mBaseactivity;
    private RecyclerView mdealsLandingListView;
    private RecyclerView mSponsoredProducts;
    private TextView mSponsoredProductsTitle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseactivity = getActivity();
        // When the host has a web view and container, the container is hidden and loading stopped
        // before the native screen shows.
        if (null != mBaseactivity && ((InitialOfferActivity) mBaseactivity).webView != null && ((InitialOfferActivity) mBaseactivity).mWebContainer != null) {

            ((InitialOfferActivity) mBaseactivity).mWebContainer.setVisibility(View.GONE);
            ((InitialOfferActivity) mBaseactivity).webView.stopLoading();
        }
        // Registered here and popped in onDestroy, so the landing screen's NavigationHelper record
        // matches the fragment's lifetime.
        NavigationHelper.addbackStackRecord(FragmentsTags.DEALS_LANDING_SREEN);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NavigationHelper.popFromBackStack(FragmentsTags.DEALS_LANDING_SREEN);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.deals_landing_fragment, container, false);
        mdealsLandingListView = rootView.findViewById(R.id.deals_landing_list);
        mSponsoredProducts = rootView.findViewById(R.id.sponsored_products_list_list);
        mSponsoredProductsTitle = rootView.findViewById(R.id.deals_sponsored_products);
        // Nested scrolling is off for both lists, so they move with their enclosing scroll layout
        // rather than scrolling on their own.
        mdealsLandingListView.setNestedScrollingEnabled(false);
        mSponsoredProducts.setNestedScrollingEnabled(false);
        loadDealsListView();
        return rootView;
    }

    void loadDealsListView() {
        // Without a connection, the activity shows its network error and no request or progress
        // dialog starts.
        if (!NetworkChangeReceiver.isConnected()) {
            ((MenuDrawerActivity) mBaseactivity).showNetworkError();
            return;
        }
        DealsLandingPageTask mTask = new DealsLandingPageTask(mBaseactivity) {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((InitialOfferActivity) mBaseactivity).showNonCancelableBaseProgressDialog("Please wait");
            }

            @Override
            protected void onPostExecute(BasicResponseModel basicResponseModal) {
                super.onPostExecute(basicResponseModal);
                // The vertical layout manager is set even when the response is null or empty.
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(mBaseactivity);
                mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                mdealsLandingListView.setLayoutManager(mLayoutManager);
                DealsLandingModel dealsLandingModel = (DealsLandingModel) basicResponseModal;
                // A null model or an empty list only closes the progress dialog; otherwise the
                // sponsored-products request follows, and its response closes the dialog.
                if (null != dealsLandingModel && dealsLandingModel.getList().size() > 0) {
                    DealsLandingListViewAdapter adapter = new DealsLandingListViewAdapter(filterDealLandingList(dealsLandingModel), mBaseactivity);
                    mdealsLandingListView.setAdapter(adapter);
                    showSponsoredProducts();
                } else {
                    ((InitialOfferActivity) mBaseactivity).dismissBaseProgressDialog();
                }
            }
        };
        mTask.execute();
    }


    public void showSponsoredProducts() {
        // Task arguments are the device user id, the saved zip code (empty if none), then fixed
        // site, slot and tuning values, in the order the task reads them.
        final String visitorId = ActivityUtils.getAndroidUserId(mBaseactivity);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mBaseactivity);
        String zipCode = prefs.getString("zipcode", "");
        AdvertisingAdsTask advertisingAdsTask = new AdvertisingAdsTask(0) {

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                ((InitialOfferActivity) mBaseactivity).dismissBaseProgressDialog();
                // instanceof also rules out null, so the page beacon fires for every ads model;
                // the title and row show only when the model has hooklogic items.
                if (salResponseModel instanceof AdvertisingAdsModel) {
                    AdvertisingAdsModel advertisingAdsModel = (AdvertisingAdsModel) salResponseModel;
                    if (null != advertisingAdsModel) {
                        HookLogicHelper.fireBeaconUrl(advertisingAdsModel.getPageBeacon());
                    }
                    if (advertisingAdsModel.getHooklogicItems() != null) {
                        mSponsoredProductsTitle.setVisibility(View.VISIBLE);
                        // The same quantity is used both to build the cards and to size the
                        // adapter.
                        int adQuantityToLoad = 5;
                        List<CardModal> cardModalList = AdvertisingAdsModel.getUICards(advertisingAdsModel, adQuantityToLoad);

                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mBaseactivity);
                        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        mSponsoredProducts.setLayoutManager(mLayoutManager);

                        ImageTextCardAdapter imageTextCardAdapter = new ImageTextCardAdapter(cardModalList, mBaseactivity, adQuantityToLoad, 4);
                        mSponsoredProducts.setAdapter(imageTextCardAdapter);
                    }
                }
            }
        };
        String siteId = "206x1935_T-R-OG_TI_1-3_Deals";
        String adSlot = "runofsite";
        String hashedTcin = "false";
        String callCount = "1";
        String interestCode = "D";
        String review = "0.3";
        advertisingAdsTask.execute(new String[]{visitorId, zipCode, siteId, adSlot, hashedTcin, callCount, interestCode, review});
    }


    /**
     * Keeps only sections whose setVisible value is "1" (ignoring case) and preserves their order;
     * for flags 1, 0, 1, the first and third sections are kept.
     */
    List<DealsLandingList> filterDealLandingList(DealsLandingModel dealsLandingModel) {
        List<DealsLandingList> dealsLandingList = new ArrayList<>();
        for (DealsLandingList list : dealsLandingModel.getList()) {
            if (list.getSetVisible().equalsIgnoreCase("1")) {
                dealsLandingList.add(list);
            }
        }
        return dealsLandingList;

    }

}
