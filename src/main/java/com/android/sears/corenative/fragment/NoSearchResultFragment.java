/*
 * Builds the screen shown when a search returns nothing. It echoes the query from the
 * "SearchString" argument, offers department, deals and recently viewed shortcuts, and fills
 * optional sections from background tasks. onCreateView starts three tasks in turn: recently
 * viewed items, recommendations gated by the "certona" app flag, and sponsored ads. Each task's
 * onPostExecute shows or hides its own section through view fields that onCreateView assigned
 * before starting it. The screen's tag is registered with NavigationHelper in onCreate and removed
 * in onDestroy, and only the recently viewed task is kept in a field so onDestroyView can cancel
 * it.
 */
package com.android.sears.corenative.fragment;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.adapters.generic.ImageTextCardAdapter;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.helpers.HookLogicHelper;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.modals.certona.Resonance;
import com.android.sears.corenative.modals.certona.Scheme;
import com.android.sears.corenative.modals.home.HomeSuggestedDapModel;
import com.android.sears.corenative.modals.home.RelatedItemModal;
import com.android.sears.corenative.modals.product.ads.AdvertisingAdsModel;
import com.android.sears.corenative.modals.ui.CardModal;
import com.android.sears.corenative.tasks.sal.product.AdvertisingAdsTask;
import com.android.sears.corenative.tasks.tec.CertonaTask;
import com.android.sears.corenative.tasks.tec.RecentlyViewedProductTask;
import com.android.sears.corenative.utils.CertonaUtil;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.ActivityUtils;
import com.android.sears.utility.FetchRoute;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;

import java.util.List;

/**
 * Component to show UI when user searched for empty results
 **/
public class NoSearchResultFragment extends Fragment {
    /**
     * Empty model handed to Util.addGridView to build the top categories grid; nothing in this
     * class fills it.
     */
    private HomeSuggestedDapModel homeSuggestedDapModel = new HomeSuggestedDapModel();
    public static final int WIDGET_RECOMMENDED_PRODUCTS = 0;

    private TextView tvTitleRecommendedProducts;

    /**
     * Kept in a field, unlike the other two tasks, so onDestroyView can cancel a load still in
     * flight and drop the reference.
     */
    RecentlyViewedProductTask recentlyViewedProductTask;

    /**
     * Hidden in onCreateView and shown only once the recently viewed task returns at least one
     * item.
     */
    private CardView recentlyViewedProducts;
    /**
     * Horizontal list for sponsored cards; it and its title are only touched when the ads response
     * holds items.
     */
    private RecyclerView mSponsoredProducts;
    private TextView mSponsoredProductsTitle;
    private RecyclerView rvRecommendedProducts;
    /**
     * Wrapper around the recommendations title and list; hidden when the flag is off or no schemes
     * come back.
     */
    private LinearLayout linearLayoutRecommended;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fires the no-result data collection call before any view exists.
        CertonaUtil.fireNoSearchDataCollectionUrl(getActivity());
        // Paired with popFromBackStack in onDestroy so NavigationHelper's record of this screen
        // matches the fragment's lifetime.
        NavigationHelper.addbackStackRecord(FragmentsTags.NO_SEARCH_RESULT_SCREEN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zero_search_results, container, false);
        // getArguments() must hold a Bundle; a missing "SearchString" key gives null, which the
        // concatenation below shows as the text null in quotes.
        String searchString = getArguments().getString("SearchString");
        // Show the search string wrapped in double quotes.
        ((TextView) view.findViewById(R.id.noResultsStr)).setText("\"" + searchString + "\".");

        CardView shopDepartmentsCard = (CardView) view.findViewById(R.id.shopDepartments);
        CardView shopDealsCard = (CardView) view.findViewById(R.id.shopDeals);
        recentlyViewedProducts = (CardView) view.findViewById(R.id.recentlyViewedProducts);
        mSponsoredProducts = (RecyclerView) view.findViewById(R.id.sponsored_products_list);
        mSponsoredProductsTitle = (TextView) view.findViewById(R.id.no_search_sponsored_products);
        rvRecommendedProducts = view.findViewById(R.id.rv_recommended_products);
        linearLayoutRecommended = view.findViewById(R.id.ll_recommended);
        tvTitleRecommendedProducts = view.findViewById(R.id.tv_recommended_products);
        shopDepartmentsCard.setOnClickListener(clickListener);
        shopDealsCard.setOnClickListener(clickListener);
        recentlyViewedProducts.setOnClickListener(clickListener);
        // Starts hidden until the recently viewed task decides, so the card never shows for an
        // empty history.
        recentlyViewedProducts.setVisibility(View.GONE);

        ViewGroup container_category = (ViewGroup) view.findViewById(R.id.department_container);
        // The grid is built from the empty homeSuggestedDapModel field under the top categories
        // heading string.
        Util.addGridView(container_category,getContext(),R.string.cat_lan_top_categories,homeSuggestedDapModel);
        //Get recently viewed products
        getRecentlyViewededProducts();
        //Check recomended products from Certona
        getProductRecommendations();
        // Get sponsored products data from SAL.
        showSponsoredProducts();

        // Reports the page to analytics with the query, a result count of 0, and the no-results
        // constant passed twice.
        OmnitureUtils.trackSearchResultsPage(searchString, 0, OmnitureConstants.NO_SEARCH_RESULTS, OmnitureConstants.NO_SEARCH_RESULTS,
                false, "", "", "", null);
        return view;
    }

    /**
     * Get Recently viewed products data
     */

    private void getRecentlyViewededProducts() {
        // Anonymous subclass so the callback can reach this fragment's views, which onCreateView
        // has already assigned.
        recentlyViewedProductTask = new RecentlyViewedProductTask(getActivity()) {
            @Override
            protected void onPostExecute(List<RelatedItemModal> youViewedItemModals) {
                // After the base handling, hides the host's progress bar, so the host activity
                // must be a BaseActivity.
                super.onPostExecute(youViewedItemModals);
                ((BaseActivity) NoSearchResultFragment.this.getActivity()).hideProgressBar();
                // Only the card's visibility depends on the list; a null or empty list keeps it
                // hidden, one or more items show it.
                if (youViewedItemModals != null && youViewedItemModals.size() > 0) {
                    recentlyViewedProducts.setVisibility(View.VISIBLE);
                } else {
                    recentlyViewedProducts.setVisibility(View.GONE);
                }
            }
        };
        recentlyViewedProductTask.execute();
    }

    private void showSponsoredProducts() {
        // User id and the saved zip code, empty when nothing is stored under "zipcode", are the
        // first two task arguments.
        String userId = ActivityUtils.getAndroidUserId(getActivity());
        String zipCode = PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getString("zipcode", "");
        // onPreExecute shows a non-cancelable progress dialog on the host, which must be an
        // InitialOfferActivity.
        AdvertisingAdsTask advertisingAdsTask = new AdvertisingAdsTask(5) {
            @Override
            protected void onPreExecute() {
                ((InitialOfferActivity)NoSearchResultFragment.this.getActivity()).showNonCancelableBaseProgressDialog();
            }

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                // The dialog is dismissed before any result check, and only while the activity
                // exists and is not finishing, so a null or non-ads result still clears it.
                if(NoSearchResultFragment.this.getActivity()!=null && !NoSearchResultFragment.this.getActivity().isFinishing()){
                    ((InitialOfferActivity)NoSearchResultFragment.this.getActivity()).dismissBaseProgressDialog();
                }
                super.onPostExecute(salResponseModel);
                if (salResponseModel instanceof AdvertisingAdsModel) {
                    AdvertisingAdsModel model = (AdvertisingAdsModel) salResponseModel;
                    if (model != null) {
                        // The page beacon fires whenever the response is an ads model, even one
                        // with no items.
                        HookLogicHelper.fireBeaconUrl(model.getPageBeacon());
                    }
                    // A null or empty item list returns here, leaving the title and list in their
                    // layout state.
                    if (model.getHooklogicItems() == null || model.getHooklogicItems().size() <= 0) {

                        return;
                    }
                    mSponsoredProductsTitle.setVisibility(View.VISIBLE);
                    // Cards bind to a horizontal, fixed-size list with nested scrolling off, so it
                    // scrolls sideways inside the page.
                    List<CardModal> uiCards = AdvertisingAdsModel.getUICards(model, 8);

                    LinearLayoutManager layoutManager = new LinearLayoutManager(NoSearchResultFragment.this.getActivity());
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    mSponsoredProducts.setLayoutManager(layoutManager);

                    ImageTextCardAdapter adapter =
                            new ImageTextCardAdapter(uiCards, NoSearchResultFragment.this.getActivity(),
                                    8,
                                    4);
                    mSponsoredProducts.setAdapter(adapter);
                    mSponsoredProducts.setHasFixedSize(true);
                    mSponsoredProducts.setNestedScrollingEnabled(false);
                    // Dismissed again after binding, under the same guard as above.
                    if(NoSearchResultFragment.this.getActivity()!=null && !NoSearchResultFragment.this.getActivity().isFinishing()){
                        ((InitialOfferActivity)NoSearchResultFragment.this.getActivity()).dismissBaseProgressDialog();
                    }
                }

            }
        };
        // The eight string arguments are passed as they stand, starting with the user id and zip
        // code read above.
        advertisingAdsTask.execute(userId, zipCode, "NoSearchCarousel",
                "yikespage", "true", "1", "R", "true");

    }

    private void getProductRecommendations() {
        // Recommendations load only when the flag equals "true" ignoring case; any other value
        // hides the section without a request.
        String recommendationsAtcPage = AppFlagModel.getFlag("certona");
        if(recommendationsAtcPage.equalsIgnoreCase("true")) {
            CertonaTask certonaTask = new CertonaTask(getActivity(), CertonaUtil.REQUEST_TYPE_NO_SEARCH_RESULT) {
                @Override
                protected void onPostExecute(Resonance resonance) {
                    super.onPostExecute(resonance);
                    // Needs a non-null result with at least one scheme; only the first scheme's
                    // items are turned into cards, with 20 passed to getUICards.
                    if (resonance != null && resonance.getSchemes() != null && resonance.getSchemes().size() > 0) {
                        linearLayoutRecommended.setVisibility(View.VISIBLE);
                        tvTitleRecommendedProducts.setVisibility(View.VISIBLE);
                        List uiCards = Scheme.getUICards(resonance.getSchemes().get(0).getItems(),
                                20);
                        // The title and wrapper are already visible at this point, so a null or
                        // empty card list leaves them showing with no gallery bound.
                        if (uiCards != null && uiCards.size() > 0) {
                            setCardGallery(NoSearchResultFragment.this.getActivity(), uiCards);
                        }
                    }else {
                        linearLayoutRecommended.setVisibility(View.GONE);
                    }
                }
            };
            certonaTask.execute();
        }else {
            linearLayoutRecommended.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the given cards to the recommendations list; context only builds the layout manager,
     * while the adapter uses getActivity().
     */
    public void setCardGallery(Context context, List countryModel) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRecommendedProducts.setLayoutManager(layoutManager);
        ImageTextCardAdapter adapter = new ImageTextCardAdapter(countryModel, getActivity(),
                8,
                4);

        rvRecommendedProducts.setHasFixedSize(true);
        // Caches up to 20 item views, the same count passed to getUICards above.
        rvRecommendedProducts.setItemViewCacheSize(20);
        rvRecommendedProducts.setDrawingCacheEnabled(true);
        rvRecommendedProducts.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Adapter set last, after the layout manager and cache settings are in place.
        rvRecommendedProducts.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a recently viewed load still running, allowing interruption, and clears the
        // field; the recommendation and ads tasks are not cancelled here.
        if(recentlyViewedProductTask!=null){
            recentlyViewedProductTask.cancel(true);
            recentlyViewedProductTask = null;
        }
    }

    /**
     * Routes the three cards by view id: departments opens the browse landing screen only under a
     * MenuDrawerActivity, while deals and recently viewed cast the host to MenuDrawerActivity
     * directly and load their route in its web view.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.shopDepartments:
                    if (getActivity() instanceof MenuDrawerActivity) {
                        BrowseLandingFragment.showFragment((MenuDrawerActivity) getActivity());
                    }
                    break;
                case R.id.shopDeals:
                    String deals_url = FetchRoute.getDeals();
                    ((MenuDrawerActivity)getActivity()).loadWebView(deals_url);
                    break;
                case R.id.recentlyViewedProducts:
                    String recentlyViewed = FetchRoute.getRecentlyViewed();
                    ((MenuDrawerActivity)getActivity()).loadWebView(recentlyViewed);
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the tag added in onCreate, once the fragment itself is destroyed rather than
        // just its view.
        NavigationHelper.popFromBackStack(FragmentsTags.NO_SEARCH_RESULT_SCREEN);

    }
}
