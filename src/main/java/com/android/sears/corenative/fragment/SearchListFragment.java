/*
 * Shows product search results a page at a time in a RecyclerView. Background search tasks fetch
 * the pages, and an extra ad request merges HooklogicItem entries into the first page before it is
 * shown. Request parameters come from this fragment's arguments and from the SearchResultFragment
 * found by tag, and after each page that fragment receives the count, header text, filters and
 * banner. loadData resets paging and sends the first request; view-more clicks send follow-ups
 * from pageStartIndex, which applyDataToViews advances. A result that arrives after
 * onSaveInstanceState is held and replayed in onResume. Empty or failed results switch to a
 * no-results fragment, or to an in-place panel on the nearest-store tab.
 */
package com.android.sears.corenative.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.adapters.search.SearchListViewAdapter;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.customviews.builders.SearchViewBuilder;
import com.android.sears.corenative.customviews.builders.pdp.AutomotiveFitmentBuilder;
import com.android.sears.corenative.helpers.HookLogicHelper;
import com.android.sears.corenative.helpers.SearchHelper;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.pdp.Seller;
import com.android.sears.corenative.modals.search.AppliedFilters;
import com.android.sears.corenative.modals.search.HooklogicItem;
import com.android.sears.corenative.modals.search.SearchHookLogicItemModel;
import com.android.sears.corenative.modals.search.SearchItemDetail;
import com.android.sears.corenative.modals.search.SearchModel;
import com.android.sears.corenative.modals.search.SearchProductHierarchy;
import com.android.sears.corenative.modals.search.Value_;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.tasks.sal.search_refine.GetSearchResultTask;
import com.android.sears.corenative.tasks.sal.search_refine.SearchHookLogicTask;
import com.android.sears.corenative.utils.CertonaUtil;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchListFragment extends Fragment implements SearchListViewAdapter.INotifyClick, SearchListViewAdapter.INarrowByItemClick {
    private static final String TAG = "SearchListFragment";
    /**
     * 1-based start index of the next page to request. loadData and onDestroyView reset it to 1,
     * and applyDataToViews advances it by the number of items received, capped at pageSize.
     */
    private int pageStartIndex = 1;
    /**
     * Page size passed to both task types; applyDataToViews also uses it to decide when the
     * view-more button is hidden.
     */
    private int pageSize = 10;
    private String searchString;
    /**
     * Search mode passed to the request builders. processSearchItemTaskResult sets it from the
     * response page type: 1 for "category", 6 for "tag", 0 otherwise. Automotive requests pass 2
     * instead of this field.
     */
    private int searchType = 0;
    private String catGroupId;
    private String catGroupPath;
    private String bkupCatGroupPath;
    private RecyclerView mSearchRecyclerView;
    private GridLayoutManager mGridLayoutManager;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * True while results come from refine filters. It decides which no-results screen is shown and
     * whether the ad request depends on the filters. It also stops response metadata from
     * overwriting pageType and the backup path.
     */
    private boolean mIsRefineFlow = false;
    private SearchModel mSearchdata;
    /**
     * Filter string sent with each request. A non-null value suppresses the redirect handling in
     * processSearchItemTaskResult. checkAndList3ValueForShopEligible splits it on '^' into filters
     * and on '|' into parts.
     */
    private String mFilterParams;
    private int mTabType;
    private String mSelectedSortedBy;
    private String mSelectedMaxPrice;
    private String mSelectedMinPrice;
    /**
     * Category chosen in refine. Any display name other than "Any Category" makes
     * getHookLogicItems send the ad request.
     */
    private SearchProductHierarchy mSelectedCategory;
    private boolean isNoResultForNearestTab = false;
    private String seoUrlPath;
    /**
     * Refine filters; entries of kind "brand" feed getBrandName, and the list is handed to the
     * refine no-results screen.
     */
    private ArrayList<AppliedFilters> mAppliedFilters;
    /**
     * Added in onCreateView and removed in onDestroyView. It redraws the list when a back-stack
     * change leaves this fragment or a SearchResultFragment in the container.
     */
    private FragmentManager.OnBackStackChangedListener searchBackStackChangedListener;

    /**
     * Response already fetched by the host activity. sendSearchRequest processes it once, instead
     * of sending a request, while BaseActivity.mIsSearchRequestFiredFromBase is set.
     */
    private SALResponseModel responseData;
    private String flow;
    /**
     * While true, search results are held until onResume, which clears it.
     */
    private boolean isOnSaveInstanceStateCalled = false;
    /**
     * Set by keepDroppedResult when a result arrives while state is saved. onResume replays
     * droppedSearchResult through the seller or normal path, as isDroppedResultFromSeller records.
     * onDestroyView discards it.
     */
    private boolean hasDroppedSearchResult = false;
    private boolean isDroppedResultFromSeller = false;
    private SALResponseModel droppedSearchResult;
    /**
     * Placeholder whose place in its parent showAutomotiveModule hands to the fitment view; after
     * a swap it refers to the fitment view.
     */
    private View automotiveView;
    private AutomotiveFitmentBuilder automotiveFitmentBuilder;
    /**
     * Set by sendSearchRequest for a saved vehicle with a tires or batteries SEO path, or by an
     * automotive flow flagged by the activity. Once set, requests go through
     * SearchItemTaskAutomotive.
     */
    private boolean isAutomotiveSearch = false;
    private static final String BATTERIES_CAT = "Automotive|Batteries|Car Batteries";
    private static final String TIRES_CAT = "Automotive|Tires & Wheels|Tires";
    private Boolean isAutomotiveModuleShown = false;
    /**
     * Static, so it is shared by every instance. sendSearchRequest and checkIfShowAutomotiveModule
     * set it to 3 for tires or 4 for batteries. showAutomotiveModule treats 3 as Tires and any
     * other value as Batteries.
     */
    private static int AUTOMOTIVE_SEARCH_TYPE;
    private String promoId;
    /**
     * A non-empty sellerId argument sets this. Requests then use
     * SearchHelper.getSellerSearchParams, and results go through
     * processSellerSearchItemTaskResult.
     */
    private boolean isSellerSearch = false;
    private String sellerId;
    private boolean isSpuToday = true;
    private String pageType;
    private LinearLayout mNoResultsForNearestStoreUI;
    /**
     * Rating from setRefineFlowParams, -1 until one is given; passed on to the refine no-results
     * screen.
     */
    private int userRating = -1;
    /**
     * Read once from the NearestStoreTab argument. It skips the ad request, adds the selected
     * store's unitNo to product routes and clears scrollToTop after each result.
     */
    private boolean isNearestStoreTab = false;
    private String tagLabel = null;
    /**
     * Set in onAttach and again in onCreate. View-more requests and the nearest-store no-results
     * panel use it; the panel casts it to MenuDrawerActivity.
     */
    public Activity mBaseactivity;
    private boolean isBrowseFlow;
    /**
     * Static flag shared by all instances. applyDataToViews scrolls to the top only when it is set
     * on the nearest-store tab, and results on that tab clear it.
     */
    public static boolean scrollToTop;
    /**
     * The page request in flight. It is cancelled before a fresh load or another view-more page,
     * and when the view is destroyed.
     */
    private GetSearchResultTask searchResultTask = null;

    /**
     * Ad request started by getHookLogicItems; cancelled in onDestroyView so it does not apply a
     * page to destroyed views.
     */
    private HookLogicTask hookLogicTask = null;
    /**
     * Read from the "filters_for_search" preference on each view-more click; only the last
     * view-more branch sends it, the others send mFilterParams.
     */
    private String filtersFromPreferences;

    /**
     * Store reported by the nearest-store lookup in loadData and passed to
     * SearchHelper.getAdditionalParams; null until a lookup supplies one.
     */
    private StoreLocationModel store = null;
    private TextView tvLocation;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host only when the context is an Activity; onCreate overwrites it with
        // getActivity().
        if (context instanceof Activity) {
            mBaseactivity = (Activity) context;
        }
    }

    /**
     * getArguments() must be non-null here, because its values are read without a check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mBaseactivity = getActivity();
        Bundle bundle = getArguments();
        // Missing booleans read as false, and a missing TAB_TYPE reads as 0, which loadData treats
        // as sending without a store lookup.
        isNearestStoreTab = bundle.getBoolean("NearestStoreTab");
        mTabType = bundle.getInt(SearchViewBuilder.TAB_TYPE, 0);
        isBrowseFlow = bundle.getBoolean("isBrowseFlow");

        responseData = (SALResponseModel) bundle.getSerializable("baseActivityResponse");
        flow = bundle.getString("flow");
        sellerId = getArguments().getString("sellerId");
        // An empty or missing sellerId leaves the fragment in normal search mode.
        if (!TextUtils.isEmpty(sellerId)) {
            isSellerSearch = true;
        }

        // The lambda looks up the container fragment when it runs, so it reacts to whatever the
        // back stack shows at that moment.
        searchBackStackChangedListener = () -> {

            if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
                Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(
                        R.id.container_fragment);
                if (fragment != null && fragment instanceof SearchListFragment || fragment instanceof SearchResultFragment) {
                    refreshList();
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The order matters: the views and adapter are created before loadSearchViews and
        // loadData, which both use them.
        View view = inflater.inflate(R.layout.fragment_search_list, container, false);
        tvLocation = view.findViewById(R.id.tv_location);
        mSearchRecyclerView = view.findViewById(R.id.searchListRecyclerView);
        mSearchRecyclerView.setVisibility(View.VISIBLE);
        mSearchRecyclerView.setNestedScrollingEnabled(false);
        mNoResultsForNearestStoreUI = view.findViewById(R.id.noResultsForSelectedStoreContainer);
        mNoResultsForNearestStoreUI.setVisibility(View.GONE);

        automotiveView = view.findViewById(R.id.automotive_search_location);

        mSearchRecyclerView.setHasFixedSize(true);
        // Two columns, where adapter view type 1 fills both and every other type one. The lookup
        // reads mSearchListViewAdapter at layout time, after it is assigned below.
        mGridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mSearchListViewAdapter.getItemViewType(position) == 1) {
                    return 2;
                }

                return 1;
            }
        });

        // Request parameters come from the SearchResultFragment's request bundle, not from this
        // fragment's arguments. Absent keys leave the field defaults, seoUrlPath falls back to "",
        // and CatGroupId reads as null when missing.
        Fragment mSearchResultFragment = getActivity().getSupportFragmentManager().findFragmentByTag(FragmentsTags.SEARCH_RESULT_SCREEN);
        if (mSearchResultFragment != null && mSearchResultFragment instanceof SearchResultFragment) {
            Bundle bundleForSearchParams = ((SearchResultFragment) mSearchResultFragment).getSearchRequestData();

            if (bundleForSearchParams.containsKey("SearchString")) {
                searchString = bundleForSearchParams.getString("SearchString");
            }
            if (bundleForSearchParams.containsKey("SearchType")) {
                searchType = bundleForSearchParams.getInt("SearchType");
            }

            if (bundleForSearchParams.containsKey("tagLabel")) {
                tagLabel = bundleForSearchParams.getString("tagLabel");
            }

            if (bundleForSearchParams.containsKey("SelectedSortedBy")) {
                mSelectedSortedBy = bundleForSearchParams.getString("SelectedSortedBy");
            }
            seoUrlPath = bundleForSearchParams.getString("seoUrlPath", "");
            catGroupId = bundleForSearchParams.getString("CatGroupId");
            // Refine keys are read only when isRefine is true. A refine with no search text
            // becomes a category search (type 1), and "sortBy" overrides the "SelectedSortedBy"
            // read above.
            if (bundleForSearchParams.containsKey("isRefine")) {
                mIsRefineFlow = bundleForSearchParams.getBoolean("isRefine");
                if (mIsRefineFlow) {
                    if (TextUtils.isEmpty(searchString)) {
                        searchType = 1;
                    }

                    if (bundleForSearchParams.containsKey("appliedFilters")) {
                        mAppliedFilters = (ArrayList<AppliedFilters>) bundleForSearchParams.getSerializable("appliedFilters");
                    }

                    if (bundleForSearchParams.containsKey("filterParams")) {
                        mFilterParams = bundleForSearchParams.getString("filterParams");
                    }

                    if (bundleForSearchParams.containsKey("sortBy")) {
                        mSelectedSortedBy = bundleForSearchParams.getString("sortBy");
                    }
                    if (bundleForSearchParams.containsKey("SelectedMaxPrice")) {
                        mSelectedMaxPrice = bundleForSearchParams.getString("SelectedMaxPrice");
                    }
                    if (bundleForSearchParams.containsKey("SelectedMinPrice")) {
                        mSelectedMinPrice = bundleForSearchParams.getString("SelectedMinPrice");
                    }
                    if (bundleForSearchParams.containsKey("PageType")) {
                        pageType = bundleForSearchParams.getString("PageType");
                    }
                }
            }

            // The backup path starts out equal to the bundle's category path.
            if (bundleForSearchParams.containsKey("CatGroupPath")) {
                catGroupPath = bundleForSearchParams.getString("CatGroupPath");
                bkupCatGroupPath = catGroupPath;
            }
        }

        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mSearchListViewAdapter = new SearchListViewAdapter(getActivity());
        mSearchListViewAdapter.setNotifyClickListener(this);
        mSearchListViewAdapter.setIlistner(this);
        // Large rows by default; loadSearchViews below switches them to match
        // SearchResultFragment.mSelectedViewType.
        mSearchListViewAdapter.setSearchViewType(R.layout.search_large_list_view);
        mSearchListViewAdapter.setSearchString(searchString);
        mSearchRecyclerView.setAdapter(mSearchListViewAdapter);
        // Paired with the removal in onDestroyView, so each created view registers the listener
        // once.
        getActivity().getSupportFragmentManager().addOnBackStackChangedListener(searchBackStackChangedListener);
        loadSearchViews(SearchResultFragment.mSelectedViewType);
        loadData();
        return view;
    }

    @Override
    public void onResume() {

        super.onResume();
        refreshList();
        // The save flag is cleared before the replay; otherwise the process methods would hold the
        // result again.
        isOnSaveInstanceStateCalled = false;
        if (hasDroppedSearchResult) {
            // The held result and flag are taken out before processing; isDroppedResultFromSeller
            // picks the same path the task would have used.
            hasDroppedSearchResult = false;
            SALResponseModel result = droppedSearchResult;
            droppedSearchResult = null;
            if (isDroppedResultFromSeller) {
                processSellerSearchItemTaskResult(result);
            } else {
                processSearchItemTaskResult(result);
            }
        }
    }

    /**
     * Holds a result that arrived while state was saved. Only the latest one is kept: a second
     * arrival overwrites the first. The progress bar is hidden so it does not stay up until
     * onResume.
     */
    private void keepDroppedResult(SALResponseModel result, boolean fromSeller) {
        ((BaseActivity) getActivity()).hideProgressBar();
        droppedSearchResult = result;
        isDroppedResultFromSeller = fromSeller;
        hasDroppedSearchResult = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Once set, both process methods hold results instead of touching views or fragment
        // transactions.
        isOnSaveInstanceStateCalled = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Search type and paging are reset with the view. The category paths survive view
        // recreation only in the refine flow.
        searchType = 0;
        if (!mIsRefineFlow) {
            catGroupPath = null;
            bkupCatGroupPath = null;
        }

        // Both tasks are cancelled and any held result is dropped, so no result reaches the
        // destroyed views.
        if (searchResultTask != null) {
            searchResultTask.cancel(true);
            searchResultTask = null;
        }
        if (hookLogicTask != null) {
            hookLogicTask.cancel(true);
            hookLogicTask = null;
        }
        hasDroppedSearchResult = false;
        droppedSearchResult = null;

        ((BaseActivity) getActivity()).hideProgressBar();
        pageStartIndex = 1;
        // Removes the listener added in onCreateView so it does not outlive this view.
        getActivity().getSupportFragmentManager().removeOnBackStackChangedListener(searchBackStackChangedListener);
    }

    @Override
    public void onItemClick(View v, SearchItemDetail item) {
        // Handles three kinds of click: back-to-top scrolls, view-more fetches the next page, and
        // a product click opens its detail page.
        if (v.getId() == R.id.btn_back_to_top) {
            mSearchRecyclerView.smoothScrollToPosition(0);
        } else if (v.getId() == R.id.btn_view_more) {
            filtersFromPreferences = Util.getStringSharedPreference(getActivity(), "filters_for_search");
            Log.d(TAG, "onItemClick: View More button mfilterParams" + filtersFromPreferences);
            // Any earlier page request is cancelled, so one click applies at most one page.
            if (searchResultTask != null) {
                searchResultTask.cancel(true);
                searchResultTask = null;
            }
            if (mBaseactivity != null) {
                // Branch order follows sendSearchRequest: automotive with type 2, then seller,
                // then tag search (type 6), then SEO paths containing "/b-", then the default,
                // which sends the preference filters. Here the tag branch does not need search
                // text, unlike sendSearchRequest.
                if (isAutomotiveSearch) {

                    searchResultTask = new SearchItemTaskAutomotive(mBaseactivity, SearchHelper.getAdditionalParams(mBaseactivity, searchString, catGroupPath, catGroupId,
                            2, pageType, mSelectedSortedBy, pageStartIndex,
                            mFilterParams, mIsRefineFlow, isNearestStoreTab, store, seoUrlPath, null));
                    searchResultTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else if (isSellerSearch) {
                    // Seller requests get their paging from the task constructor's pageStartIndex,
                    // not from the params map.
                    searchResultTask = new SearchItemTask(mBaseactivity, SearchHelper.getSellerSearchParams(mBaseactivity, sellerId, catGroupPath, mSelectedSortedBy,
                            mFilterParams, false));
                    searchResultTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else if (searchType == 6) {
                    searchResultTask = new SearchItemTask(mBaseactivity, SearchHelper.getAdditionalParams(mBaseactivity, searchString, catGroupPath, catGroupId, searchType, pageType, mSelectedSortedBy, pageStartIndex,
                            mFilterParams, mIsRefineFlow, isNearestStoreTab, store, seoUrlPath, tagLabel));
                    searchResultTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else if (seoUrlPath.contains("/b-")) {
                    searchResultTask = new SearchItemTask(mBaseactivity, SearchHelper.getAdditionalParams(mBaseactivity, searchString, catGroupPath, catGroupId, searchType, pageType, mSelectedSortedBy, pageStartIndex,
                            mFilterParams, mIsRefineFlow, isNearestStoreTab, store, seoUrlPath, null));
                    searchResultTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    searchResultTask = new SearchItemTask(mBaseactivity, SearchHelper.getAdditionalParams(mBaseactivity, searchString, catGroupPath, catGroupId, searchType, pageType, mSelectedSortedBy, pageStartIndex,
                            filtersFromPreferences, mIsRefineFlow, isNearestStoreTab, store, seoUrlPath, null));
                    searchResultTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
            return;
        } else if (item != null) {
            String group;
            if (item.isHookLogicItem()) {
                String beaconUrlToFire = item.getSearchHookItem().getProductAd().getClickBeacon();
                if (beaconUrlToFire != null) {
                    HookLogicHelper.fireBeaconUrl(beaconUrlToFire);
                } else {
                    Logger.i("HOOKLOGIC", "Search Page Beacon null");
                }
                group = SearchHelper.getProductUrlForHookLogicItem(
                        item.getSearchHookItem().getProductAd());
            } else {
                String itemType = item.getAdditionalAttributes().getItemType();
                if (itemType != null && Util.isBundle(itemType)) {
                    group = RoutingConstants.INDEX + "bundle-selection/" + item.getPartNum();
                } else if ((String.valueOf(item.getAdditionalAttributes().getSeoUrl().charAt(0)).equalsIgnoreCase("/"))) {
                    group = RoutingConstants.INDEX + item.getAdditionalAttributes().getSeoUrl().substring(1);
                } else {
                    group = RoutingConstants.INDEX + item.getAdditionalAttributes().getSeoUrl();
                }
            }
            // An empty route opens nothing. On the nearest-store tab the selected store number is
            // appended with a literal "?unitNo=", e.g. store 1234 gives route + "?unitNo=1234".
            if ((group != null) && (group.length() > 0)) {
                if (isNearestStoreTab) {
                    StoreLocationModel model = Util.getSelectedStore(getActivity());
                    if (model != null && model.getStoreNumber() != null) {
                        String storeID = model.getStoreNumber();
                        group = group + "?unitNo=" + storeID;
                    }
                }
                // The single-argument URLDecoder.decode uses the platform default charset.
                String decodedPdpUrl = URLDecoder.decode(group);
                Log.i("LOADWEBVIEW", "decoded pdpUrl is " + decodedPdpUrl);
                String itemPartNumber = item.getPartNum();
                ProductDetailFragment.showPdpScreen((BaseActivity) getActivity(), itemPartNumber, decodedPdpUrl, true, false);
            }
        }

    }


    /**
     * Sets the filter state the next request uses. With isRefine false, resetValues restores the
     * initial category, type and page type and clears the filters. sortBy is applied in both
     * cases. A category named "Any Category" leaves catGroupPath unchanged but is still stored as
     * mSelectedCategory.
     */
    public void setRefineFlowParams(boolean isRefine, ArrayList<AppliedFilters> appliedFilters, String filterParams, SearchProductHierarchy category, String sortBy, String minPrice, String maxPrice, String catSearchParam, int selectedUserRating) {
        Logger.i(TAG, ":" + catGroupPath);
        mIsRefineFlow = isRefine;
        if (mIsRefineFlow) {
            mFilterParams = filterParams;
            if (null != category) {
                if (category.getCategoryName() != null && !category.getCategoryName().equalsIgnoreCase("Any Category")) {
                    catGroupPath = category.getCategoryName();
                }
            }
            mSelectedCategory = category;
            mSelectedMaxPrice = maxPrice;
            mSelectedMinPrice = minPrice;
            mAppliedFilters = appliedFilters;
            userRating = selectedUserRating;
        } else {
            resetValues();
        }
        mSelectedSortedBy = sortBy;
    }


    /**
     * Restores values from the SearchResultFragment's initial bundle; this bundle is read with the
     * key "catGroupPath", while onCreateView reads "CatGroupPath" from the request bundle.
     */
    private void resetValues() {
        Fragment mSearchResultFragment = getActivity().getSupportFragmentManager().findFragmentByTag(FragmentsTags.SEARCH_RESULT_SCREEN);
        if (mSearchResultFragment != null && mSearchResultFragment instanceof SearchResultFragment) {
            Bundle bundleForSearchParams = ((SearchResultFragment) mSearchResultFragment).getInitialBundle();
            // Empty then-branch: a category path set during a keyword search (type 0) is kept;
            // otherwise the path and its backup are replaced from the bundle.
            if (catGroupPath != null && (searchType == 0)) {
            } else {
                catGroupPath = bundleForSearchParams.getString("catGroupPath");
                bkupCatGroupPath = catGroupPath;
            }
            // getInt returns 0 when the key is absent, which makes a keyword search.
            searchType = bundleForSearchParams.getInt("SearchType");
            pageType = bundleForSearchParams.getString("PageType");
        }

        // Filters are cleared even when no SearchResultFragment is found.
        mFilterParams = null;
        mAppliedFilters = null;
    }

    /**
     * "List" and "Large" both use the linear manager and differ only in item layout. Any other
     * value keeps the current layout, and a null value throws from the String switch.
     */
    public void loadSearchViews(String currentViewType) {
        switch (currentViewType) {
            case "List":
                mSearchRecyclerView.setLayoutManager(mLinearLayoutManager);
                mSearchListViewAdapter.setSearchViewType(R.layout.search_list_view);

                break;

            case "Large":
                mSearchRecyclerView.setLayoutManager(mLinearLayoutManager);
                mSearchListViewAdapter.setSearchViewType(R.layout.search_large_list_view);
                break;
        }
        // Setting the adapter again makes the RecyclerView bind fresh rows with the new item
        // layout.
        mSearchRecyclerView.setAdapter(mSearchListViewAdapter);
        refreshList();
        showBackToTop();
    }

    private boolean isRecyclerScrollable() {
        // True when the content is taller than the visible area, meaning the list can scroll.
        return mSearchRecyclerView.computeVerticalScrollRange() > mSearchRecyclerView.getHeight();
    }

    /**
     * The check is posted to run after the current call chain, not measured right away. The
     * back-to-top button is hidden when the list fits on screen.
     */
    private void showBackToTop() {
        if (mSearchRecyclerView == null)
            return;
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (isRecyclerScrollable()) {
                    mSearchListViewAdapter.hideBackToTopButton(false);
                } else {
                    mSearchListViewAdapter.hideBackToTopButton(true);
                }
                refreshList();
            }
        });
    }


    /**
     * Hides the list, shows the in-place panel and tells the SearchResultFragment to switch to its
     * no-result state. That last step casts mBaseactivity to MenuDrawerActivity.
     */
    public void showNoResultsForNearestStoreUI() {
        if (mSearchRecyclerView != null) {
            mSearchRecyclerView.setVisibility(View.GONE);

        }

        if (mNoResultsForNearestStoreUI != null) {
            mNoResultsForNearestStoreUI.setVisibility(View.VISIBLE);
            Fragment mSearchResultFragment = ((MenuDrawerActivity) mBaseactivity).getSupportFragmentManager().findFragmentByTag(FragmentsTags.SEARCH_RESULT_SCREEN);
            if (mSearchResultFragment != null && mSearchResultFragment instanceof SearchResultFragment) {
                ((SearchResultFragment) mSearchResultFragment).setNoScreenResult();
            }
        }

    }

    public void refreshList() {
        // The pool is cleared before notifying, so views inflated with an earlier item layout are
        // not reused.
        mSearchRecyclerView.getRecycledViewPool().clear();
        mSearchListViewAdapter.notifyDataSetChanged();
    }

    /**
     * Assigned in onCreateView; the span lookup, refreshList and every result method use it, so
     * none of them may run earlier.
     */
    private SearchListViewAdapter mSearchListViewAdapter;

    @Override
    public void onNarrowByClick(Value_ value) {
        // A narrow-by value opens a new search fragment for its link rather than filtering this
        // list.
        SearchHelper.showSearchFragmentForUrl((BaseActivity) getActivity(), value.getLink());
    }


    /**
     * Request for normal and seller pages. searchType and pageStartIndex are passed to the
     * superclass at construction, so later changes to those fields do not alter a running request.
     */
    public class SearchItemTask extends GetSearchResultTask {

        public SearchItemTask(Context context, HashMap<String, Object> params) {

            super(context, searchType, pageStartIndex, pageSize, params);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (null != getActivity() && !getActivity().isFinishing()) {
                ((BaseActivity) getActivity()).showProgressBar();
            }
        }

        @Override
        protected void onPostExecute(SALResponseModel result) {
            // A page arriving while the fragment is not visible is discarded here, not held for
            // onResume.
            if (isVisible() == false) {
                return;
            }
            // The routing is chosen by isSellerSearch when the result arrives, not when the task
            // was created.
            if (isSellerSearch) {
                processSellerSearchItemTaskResult(result);
            } else {
                processSearchItemTaskResult(result);
            }
        }


        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Hides the progress bar that onPreExecute showed, as long as the fragment is still
            // attached.
            if (null != getActivity()) {
                ((BaseActivity) getActivity()).hideProgressBar();
            }
        }
    }

    /**
     * Applies a seller page directly, without the ad step. A non-200 result logs and shows no
     * results, and a null result only hides the progress bar. While state is saved the result is
     * held for onResume instead.
     */
    public void processSellerSearchItemTaskResult(SALResponseModel result) {

        if (getActivity() != null && !isOnSaveInstanceStateCalled) {


            if (null != getActivity()) {
                ((BaseActivity) getActivity()).hideProgressBar();
            } else {
                return;
            }
            SearchModel sellerSearchModel = null;

            if (result != null) {
                if (result.getResponseCode() == 200) {
                    // A 200 response is cast to SearchModel, so seller responses must be of that
                    // type.
                    sellerSearchModel = (SearchModel) result;
                    applyDataToViews(sellerSearchModel);

                } else {

                    Logger.e(LoggerTags.TAG_SEARCH, "Seller Search error: " + result.getErrorMessage());
                    showNoResultsUI();
                }

            }
        } else if (getActivity() != null) {
            keepDroppedResult(result, true);
        }

    }

    /**
     * Main result path. It follows server redirects and derives search text and search type from
     * the metadata. Non-empty pages then go to getHookLogicItems, which ends in applyDataToViews.
     */
    public void processSearchItemTaskResult(SALResponseModel result) {
        if (getActivity() != null && !isOnSaveInstanceStateCalled) {

            // The result is ignored and a fresh automotive request is sent. responseData is
            // cleared so sendSearchRequest does not replay the prefetched response, and the static
            // flag is cleared so the next result is processed normally.
            if (BaseActivity.isAutomotiveSearchFlow) { // Search Flow starts from Automotive fitment search
                isAutomotiveSearch = true;
                responseData = null;
                sendSearchRequest();
                BaseActivity.isAutomotiveSearchFlow = false;
                return;
            }

            SearchModel searchModel = null;

            if (result != null) {
                if (result.getResponseCode() == 200) {
                    searchModel = (SearchModel) result;
                    if (searchModel != null && searchModel.getSearchMetaData() != null) {

                        String canonicalUrl = searchModel.getSearchMetaData().getCanonicalUrl();
                        String redirectUrl = searchModel.getSearchMetaData().getRedirectUrl();
                        String catGroupIdFromUrl = "";
                        if (redirectUrl != null) {
                            catGroupIdFromUrl = SearchHelper.getCatGroupIdFromUrl(redirectUrl);
                        }

                        // The first redirect check applies only on the first page: the canonical
                        // URL does not end with the redirect URL. The second applies on any page:
                        // the redirect's category group differs from catGroupId, e.g. 100 against
                        // a redirect that parses to 200. Both need a redirect URL and no filters,
                        // and both open a new search fragment and stop.
                        if (pageStartIndex <= 1 && (!TextUtils.isEmpty(redirectUrl)) && (getActivity() != null) && (!TextUtils.isEmpty(canonicalUrl)) && !canonicalUrl.endsWith(redirectUrl) && mFilterParams == null) {
                            SearchHelper.showSearchFragmentForUrl((BaseActivity) getActivity(), searchModel.getSearchMetaData().getRedirectUrl());
                            return;
                        } else if ((!TextUtils.isEmpty(redirectUrl)) && (!TextUtils.isEmpty(catGroupId)) && !catGroupId.equalsIgnoreCase(catGroupIdFromUrl) && (mFilterParams == null)) {
                            SearchHelper.showSearchFragmentForUrl((BaseActivity) getActivity(), searchModel.getSearchMetaData().getRedirectUrl());
                            return;
                        } else {
                            // Without a redirect, the response's category path replaces
                            // catGroupPath. With no search text, the last path segment becomes the
                            // text, e.g. "A|B|C" gives "C", and a path without '|' is used whole.
                            catGroupPath = searchModel.getSearchMetaData().getCatGroupPath();
                            if (searchString == null || searchString.length() == 0) {
                                if (catGroupPath != null && catGroupPath.contains("|")) {
                                    String[] categoryPath = catGroupPath.split("\\|");
                                    searchString = categoryPath[categoryPath.length - 1];
                                } else if (catGroupPath != null) {
                                    searchString = catGroupPath;
                                }
                            }
                        }
                    }

                    // The backup follows the response only outside refine, so refine keeps the
                    // path it started with.
                    if (!mIsRefineFlow) {
                        bkupCatGroupPath = catGroupPath;
                    }

                    if (searchModel.getSearchMetaData() != null && searchModel.getSearchMetaData().getPageType() != null) {
                        if (searchModel.getSearchMetaData().getPageType().equalsIgnoreCase("category")) {
                            searchType = 1;
                        } else if (searchModel.getSearchMetaData().getPageType().equalsIgnoreCase("tag")) {
                            searchType = 6;
                        } else {
                            searchType = 0;
                        }
                        // Refine keeps the pageType it was given; only searchType follows the
                        // response.
                        if (!mIsRefineFlow) {
                            pageType = searchModel.getSearchMetaData().getPageType();
                        }

                    }

                    // Only non-empty pages reach the ad step; an empty page with a 200 response is
                    // treated like a failure.
                    if (searchModel.getItems() != null && searchModel.getItems().size() > 0) {
                        getHookLogicItems(searchModel);
                    } else {
                        showNoResultsUI();

                    }

                } else {
                    Logger.e(LoggerTags.TAG_SEARCH, result.getErrorMessage());
                    showNoResultsUI();
                    // On a failed automotive search the fitment module is still shown, so the
                    // vehicle can be changed.
                    if (isAutomotiveSearch) {
                        showAutomotiveModule();
                    }

                }

                if (isNearestStoreTab)
                    scrollToTop = false;

                if (null != getActivity()) {
                    ((BaseActivity) getActivity()).hideProgressBar();
                }
            } else {
                showNoResultsUI();
            }

            // Every non-held path ends here, so the progress bar is hidden even for a null result.
            if (isNearestStoreTab)
                scrollToTop = false;

            ((BaseActivity) getActivity()).hideProgressBar();

        } else if (getActivity() != null) {
            // Held only while attached; a detached fragment drops the result.
            keepDroppedResult(result, false);
        }
    }


    //Hooklogic Code
    private class HookLogicTask extends SearchHookLogicTask {
        /**
         * Page the ads are merged into; its item list is modified in place before it is applied.
         */
        private SearchModel mSearchModel;

        public HookLogicTask(SearchModel searchModel, Context context, int requestType, String query, String taxonomy, String maxPrice, String minPrice, String brand) {
            super(context, requestType, query, taxonomy, maxPrice, minPrice, brand);
            this.mSearchModel = searchModel;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ((BaseActivity) getActivity()).showProgressBar();
        }

        @Override
        protected void onPostExecute(SALResponseModel result) {
            // Ends without touching views once the fragment is detached.
            if (getActivity() == null) {
                return;
            }
            if (result != null) {
                if (result.getResponseCode() == 200) {
                    SearchHookLogicItemModel searchHookLogicItemModel = (SearchHookLogicItemModel) result;
                    if (searchHookLogicItemModel != null && searchHookLogicItemModel.getHooklogicItems() != null && searchHookLogicItemModel.getHooklogicItems().size() > 0) {

                        Logger.i(TAG, ":" + searchHookLogicItemModel.getHooklogicItems().size());

                        // A failing page beacon is logged and does not stop the merge.
                        if (searchHookLogicItemModel.getPageBeacon() != null) {
                            try {
                                Logger.i("HOOKLOGIC", "Firing Search Page Beacon" + searchHookLogicItemModel.getPageBeacon());
                                HookLogicHelper.fireBeaconUrl(searchHookLogicItemModel.getPageBeacon());
                            } catch (Exception e) {
                                Logger.e("HOOKLOGIC", "Search Failure with exception" + e);
                            }
                        } else {
                            Logger.i("HOOKLOGIC", "Search Page Beacon null");
                        }

                        ArrayList<SearchItemDetail> listItems = mSearchModel.getItems();
                        // The insert position depends on the page size n before any ads. The
                        // existing note below gives the rule; the examples that follow trace each
                        // range.
                        int index = 3;
                        int originalListSize = listItems.size();
                        //Insert the items in the list based on the number received and the size of original search data,
                        // if the size of original search list is greater than 9 the first hooklogic item is added at index 3 and the rest at index 11
                        // else starting from 3rd index all Hooklogic items will be added retaining the last original item
                        if (originalListSize > 4 && originalListSize >= 10) {
                            for (HooklogicItem hooklogicitem : searchHookLogicItemModel.getHooklogicItems()) {
                                SearchItemDetail searchItemDetail = new SearchItemDetail();
                                searchItemDetail.setIsHookLogicItem(true);
                                searchItemDetail.setSearchHookItem(hooklogicitem);
                                listItems.add(index, searchItemDetail);
                                index = 11;
                            }
                        } else if (originalListSize >= 4 && originalListSize < 10) {
                            for (HooklogicItem hooklogicitem : searchHookLogicItemModel.getHooklogicItems()) {
                                SearchItemDetail searchItemDetail = new SearchItemDetail();
                                searchItemDetail.setIsHookLogicItem(true);
                                searchItemDetail.setSearchHookItem(hooklogicitem);
                                listItems.add(index, searchItemDetail);
                                index = listItems.size() - 1;
                            }
                        } else if (originalListSize < 4) {
                            for (HooklogicItem hooklogicitem : searchHookLogicItemModel.getHooklogicItems()) {
                                SearchItemDetail searchItemDetail = new SearchItemDetail();
                                searchItemDetail.setIsHookLogicItem(true);
                                searchItemDetail.setSearchHookItem(hooklogicitem);
                                listItems.add(originalListSize, searchItemDetail);
                                originalListSize = listItems.size() - 1;
                            }
                        }
                        // Every outcome, whether ads, no ads, an error or null, still applies the
                        // page, so a failed ad request does not hide results.
                        applyDataToViews(mSearchModel);

                    } else {
                        applyDataToViews(mSearchModel);
                    }
                } else {

                    applyDataToViews(mSearchModel);
                }
            } else {
                applyDataToViews(mSearchModel);
            }

            if (getActivity() != null) {
                ((BaseActivity) getActivity()).hideProgressBar();
            }

        }
    }

    /**
     * Ads are requested only for the first page and never on the nearest-store tab; other pages go
     * straight to applyDataToViews. In refine, ads are requested only when a brand filter, a
     * specific category or a price filter is present. Only the price case passes min and max
     * prices.
     */
    private void getHookLogicItems(SearchModel searchModel) {
        if (pageStartIndex == 1 && !isNearestStoreTab) {
            boolean doCallHookLogic = false;
            String query = null;
            // Spaces become "%20" and '/' becomes '[', e.g. "a b/c" becomes "a%20b[c"; a null
            // search text sends a null query.
            if (searchString != null) {
                query = searchString.replace(" ", "%20");
                if (query.contains("/")) {
                    query = query.replace("/", "[");
                }
            }
            String taxonomy = "";
            if (catGroupPath != null) {
                // '|' becomes '_' before URL encoding, e.g. "A|B C" becomes "A_B+C"; without a
                // category path the taxonomy is "".
                taxonomy = catGroupPath.replace("|", "_");
                try {
                    taxonomy = URLEncoder.encode(taxonomy, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            String minPrice = "";
            String maxPrice = "";
            if (mIsRefineFlow == true) {
                // getBrandName returns "" rather than null when no brand filter is applied.
                String brand = getBrandName();
                if (brand.length() > 0) {
                    doCallHookLogic = true;
                }
                if (mSelectedCategory != null && !mSelectedCategory.getDisplayCategoryName().equalsIgnoreCase("Any Category")) {
                    doCallHookLogic = true;
                }
                if (mFilterParams != null && mFilterParams.length() > 0) {
                    // Any filter string containing "Price" counts as a price filter.
                    if (mFilterParams.contains("Price")) {
                        doCallHookLogic = true;
                        minPrice = mSelectedMinPrice;
                        maxPrice = mSelectedMaxPrice;
                    }
                }
                if (doCallHookLogic) {
                    hookLogicTask = new HookLogicTask(searchModel, getActivity(), 1, query, taxonomy, maxPrice, minPrice, brand);
                    hookLogicTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    applyDataToViews(searchModel);
                }
            } else {
                // Outside refine the ad request is sent whenever the first-page conditions hold,
                // with requestType 1 for category pages and 0 otherwise.
                int requestType = 0;
                if (searchModel != null && !TextUtils.isEmpty(searchModel.getSearchMetaData().getPageType()) && searchModel.getSearchMetaData().getPageType().equalsIgnoreCase("category")) {
                    requestType = 1;
                }
                hookLogicTask = new HookLogicTask(searchModel, getActivity(), requestType, query, taxonomy, maxPrice, minPrice, "");
                hookLogicTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } else {
            applyDataToViews(searchModel);
        }
    }

    /**
     * Renders one page and updates the SearchResultFragment. Metadata and its count must be
     * present, since both are dereferenced and the count is parsed with Integer.parseInt. The
     * automotive module is checked last, after the list is drawn.
     */
    private void applyDataToViews(SearchModel searchModel) {
        String catPath = "";
        mSearchdata = searchModel;
        String autoCorrectKeyword= searchModel.getSearchMetaData().getAutoCorrectedKeyword();
        // After the ad step the list passed here includes the inserted ad entries.
        mSearchListViewAdapter.setmOriginalSearchResultItems(searchModel.getItems());
        mSearchListViewAdapter.setSearchResult(searchModel.getItems(), searchModel.getSearchMetaData(), false);
        if (pageStartIndex == 1) {
            // Only the first page sends this collection call.
            CertonaUtil.fireSearchDataCollectionUrl(getContext(), searchModel);
        }
        // View more is hidden once start plus page size passes the total count; the check uses the
        // start before it advances below. E.g. start 1 with count 10 gives 11 > 10, so the button
        // is hidden; with count 25 it stays.
        int searchCount = Integer.parseInt(searchModel.getSearchMetaData().getCount());
        if ((pageStartIndex + pageSize) > searchCount) {
            mSearchListViewAdapter.hideViewMoreButton(true);
        } else {
            mSearchListViewAdapter.hideViewMoreButton(false);
        }
        int resultsReceived = searchModel.getItems().size();
        Logger.d(TAG, "pageStartIndex: " + pageStartIndex + " itemCount: " + resultsReceived);
        // The start advances by at most pageSize, so ad entries do not shift paging: 10 results
        // plus 2 ads move it from 1 to 11, while 7 results move it to 8.
        if (resultsReceived > pageSize) {
            pageStartIndex += pageSize;
        } else {
            pageStartIndex += resultsReceived;
        }

        refreshList();
        showBackToTop();
        // The scroll happens only when the static flag is set and this is the nearest-store tab.
        if (scrollToTop && isNearestStoreTab)
            mSearchRecyclerView.scrollToPosition(0);

            /*
         * Update on searchResultFragment
         */
        if (getActivity() != null) {
            Fragment mSearchResultFragment = getActivity().getSupportFragmentManager().findFragmentByTag(FragmentsTags.SEARCH_RESULT_SCREEN);
            if (mSearchResultFragment != null && mSearchResultFragment instanceof SearchResultFragment) {
                ((SearchResultFragment) mSearchResultFragment).setSearchCount(searchCount);
                if (searchModel != null && searchModel.getSearchMetaDataModel() != null) {
                    String adBanner = Util.getAdBannerFromSearchMetadata(searchModel.getSearchMetaDataModel());
                    if (adBanner != null && !adBanner.isEmpty()) {
                        ((SearchResultFragment) mSearchResultFragment).setAdBanner(adBanner);
                    } else {
                        ((SearchResultFragment) mSearchResultFragment).hideAdBanner();

                    }
                }

                // Seller pages show the seller name as the header when present and send no search
                // analytics.
                if (isSellerSearch) {
                    Seller mSeller = searchModel.getSellerDetails();
                    if (mSeller != null && !TextUtils.isEmpty(mSeller.getSellerName()))
                        ((SearchResultFragment) mSearchResultFragment).setSearchStringView(mSeller.getSellerName());
                    ((SearchResultFragment) mSearchResultFragment).setSearchFilter(searchModel.getSearchMetaData(), searchModel.getProductHierarchy(), searchType, pageType);
                } else {
                    boolean isAutoCorrected = false;
                    // An auto-corrected keyword replaces searchString, so the header, later
                    // requests and no-results screens use the corrected text.
                    if (!TextUtils.isEmpty(autoCorrectKeyword)) {
                        isAutoCorrected = true;
                        searchString = autoCorrectKeyword;
                        ((SearchResultFragment) mSearchResultFragment).setSearchStringView(searchString);
                    } else {
                        ((SearchResultFragment) mSearchResultFragment).setSearchStringView(searchString);
                    }
                    ((SearchResultFragment) mSearchResultFragment).setSearchFilter(searchModel.getSearchMetaData(), searchModel.getProductHierarchy(), searchType, pageType);

                    // Browse pages report two or three category levels, the category id with '/'
                    // replaced by '_', and part numbers each followed by '_', e.g. "1_2_". A
                    // category path without '|' is not reported.
                    if (isBrowseFlow) {
                        if (searchModel.getSearchMetaData() != null) {
                            String productIds = "";
                            for (int i = 0; searchModel.getItems().size() > i; i++) {
                                productIds += searchModel.getItems().get(i).getPartNum() + "_";
                            }
                            String catPathId = searchModel.getSearchMetaData().getCatGroupId();
                            if (searchModel.getSearchMetaData().getCatGroupId() != null) {
                                if (searchModel.getSearchMetaData().getCatGroupId().indexOf("/") >= 0) {
                                    catPathId = searchModel.getSearchMetaData().getCatGroupId().replace("/", "_");
                                }
                            }
                            if (searchModel.getSearchMetaData().getCatGroupPath() != null) {
                                if (searchModel.getSearchMetaData().getCatGroupPath().indexOf("|") >= 0) {
                                    String[] catPath1 = searchModel.getSearchMetaData().getCatGroupPath().split("\\|", -1);
                                    if (catPath1.length > 2) {
                                        OmnitureUtils.trackBrowsePageView(catPath1[0], catPath1[1], catPath1[2], catPathId, productIds, searchModel.getSearchMetaData().getServedBy());
                                    } else if (catPath1.length > 1) {
                                        OmnitureUtils.trackBrowsePageView(catPath1[0], catPath1[1], catPathId, productIds, searchModel.getSearchMetaData().getServedBy());
                                    }
                                }
                            }
                        }
                    } else {
                        // Keyword searches report the joined part numbers and the shop-eligible
                        // filter string; catPath is still "" here.
                        String productIds = "";
                        for (int i = 0; searchModel.getItems().size() > i; i++) {
                            productIds += searchModel.getItems().get(i).getPartNum() + "_";
                        }
                        String shopEligibleFilterList = checkAndList3ValueForShopEligible();
                        OmnitureUtils.trackSearchResultsPage(searchString, searchCount, OmnitureConstants.SEARCH_RESULTS, OmnitureConstants.SEARCH_RESULTS_CHANNEL, isAutoCorrected, catPath, productIds, searchModel.getSearchMetaData().getServedBy(), shopEligibleFilterList);
                    }
                }
                // This receives pageStartIndex after it has been advanced above.
                OmnitureUtils.trackOmniturePLPImpression(searchModel, pageStartIndex);
            }
        }
        // May replace the placeholder view and changes the static AUTOMOTIVE_SEARCH_TYPE.
        if (checkIfShowAutomotiveModule(searchModel))
            showAutomotiveModule();
    }

    /**
     * Builds a filter string for search analytics only while
     * AndroidConstants.isShopEligibleItemClick is set; the static flag is cleared after use, so
     * later calls return null until it is set again.
     */
    private String checkAndList3ValueForShopEligible() {

        if (AndroidConstants.isShopEligibleItemClick && mFilterParams != null) {
            StringBuilder listOf3 = new StringBuilder();
            // Example: filters "a|b^c|d" with sort "s" give "Ref:a:b|Ref:c:d|Ref:sortOption:s".
            // Empty filter segments are skipped.
            String[] filterList = mFilterParams.split("\\^");
            for (int i = 0; i < filterList.length; i++) {
                if (TextUtils.isEmpty(filterList[i])) {
                    continue;
                }
                String[] filterListByValue = filterList[i].split("\\|");
                listOf3.append("Ref");
                if (filterListByValue != null) {
                    for (String value : filterListByValue) {
                        listOf3.append(":" + value);
                    }
                }
                if (i < filterList.length - 1) {
                    listOf3.append("|");
                }
            }
            // Adding sorting value to be tracked for omniture
            if (!TextUtils.isEmpty(mSelectedSortedBy)) {
                String sortString = "|Ref:sortOption:" + mSelectedSortedBy;
                listOf3.append(sortString);
            }
            AndroidConstants.isShopEligibleItemClick = false;
            return listOf3.toString();
        }
        return null;

    }

    private void showNoResultsUI() {

        // Refine filters get their own screen, and the nearest-store tab, read from
        // BaseActivity.mTabId, gets the in-place panel. Otherwise the container switches to
        // NoSearchResultFragment.
        if (mIsRefineFlow) {
            showNoResultsForRefineFilters();
        } else if ((BaseActivity.mTabId != null) && BaseActivity.mTabId.equalsIgnoreCase("NearestStore")) {
            showNoResultsForNearestStoreUI();
        } else {
            if (getActivity() != null && !getActivity().isFinishing()) {
                // Popping inclusive removes the "SearchResultFragment" entry, so it is not left
                // beneath the no-results screen on the back stack.
                getActivity().getSupportFragmentManager().popBackStack("SearchResultFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                FragmentTransaction ft = getActivity().getSupportFragmentManager()
                        .beginTransaction();
                NoSearchResultFragment noSearchResultFragment = new NoSearchResultFragment();
                Bundle bundle = new Bundle();
                bundle.putString("SearchString", searchString);
                noSearchResultFragment.setArguments(bundle);
                ft.replace(R.id.container_fragment, noSearchResultFragment, FragmentsTags.NO_SEARCH_RESULT_SCREEN);
                ft.addToBackStack(null);
                // commitAllowingStateLoss avoids the exception a plain commit throws once state
                // has been saved.
                ft.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Does nothing while state is saved. Otherwise it passes the full refine state, including
     * filters, prices, sort, rating and tab type, to the replacement screen.
     */
    private void showNoResultsForRefineFilters() {
        if (getActivity() != null && !isOnSaveInstanceStateCalled) {
            getActivity().getSupportFragmentManager().popBackStack("SearchResultFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            FragmentTransaction ft = getActivity().getSupportFragmentManager()
                    .beginTransaction();
            NoSearchResultsForRefineFilters noSearchResultFragment = new NoSearchResultsForRefineFilters();
            Bundle bundle = new Bundle();
            bundle.putString("SearchString", searchString);

            bundle.putSerializable("appliedFilters", mAppliedFilters);
            bundle.putString("CatGroupPath", catGroupPath);
            if (catGroupId != null)
                bundle.putString("CatGroupId", catGroupId);
            bundle.putInt("SearchType", searchType);

            bundle.putString("SelectedMaxPrice", mSelectedMaxPrice);
            bundle.putString("SelectedMinPrice", mSelectedMinPrice);
            bundle.putString("SelectedSortedBy", mSelectedSortedBy);
            bundle.putString("PageType", pageType);
            bundle.putInt("SelectedUserRating", userRating);
            // The cast assumes the fragment with this tag, if any, is a SearchResultFragment.
            SearchResultFragment mSearchResultFragment = (SearchResultFragment) getActivity().getSupportFragmentManager().findFragmentByTag(FragmentsTags.SEARCH_RESULT_SCREEN);
            String grpPath = "";
            if (mSearchResultFragment != null) {
                grpPath = mSearchResultFragment.getParentCategoryGrpPath();
            }
            bundle.putString("ParentCatGroupPath", grpPath);
            bundle.putString("flow", flow);
            bundle.putInt(SearchViewBuilder.TAB_TYPE, mTabType);
            noSearchResultFragment.setArguments(bundle);
            ft.replace(R.id.container_fragment, noSearchResultFragment, FragmentsTags.NO_SEARCH_RESULT_FOR_FILTERS_SCREEN);
            // Named back-stack entry, unlike the unnamed one added by showNoResultsUI.
            ft.addToBackStack("NoSearchResultsForRefineFilters");
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Starts a fresh search. It cancels the running request, resets paging, empties the adapter
     * and, when online, sends the first page. Other tab types send nothing, and offline the
     * activity shows its network error.
     */
    public void loadData() {
        if (searchResultTask != null) {
            searchResultTask.cancel(true);
            searchResultTask = null;
        }

        pageStartIndex = 1;

        // The adapter is emptied first so old rows are not shown while the new request runs.
        mSearchListViewAdapter.setmOriginalSearchResultItems(null);
        mSearchListViewAdapter.setSearchResult(null, null, true);
        refreshList();
        if (RestClient.isOnline(getActivity())) {
            if (!isSellerSearch) {
                switch (mTabType) {
                    case 0:
                        // Tab 0 sends at once without waiting for a store.
                        SearchViewBuilder.getPricingAndAvailabilityView(mBaseactivity, tvLocation, null, 0, isAutomotiveSearch());
                        sendSearchRequest();
                        break;
                    case 1:
                        // Tab 1 waits for the nearest-store lookup. It shows no results only when
                        // both the store and the list are null; otherwise it sends with the
                        // reported store, which may be null.
                        SearchViewBuilder.getPricingAndAvailabilityView(mBaseactivity, tvLocation, new SearchViewBuilder.NearestStoreFinder() {
                            @Override
                            public void onNearestFound(StoreLocationModel store, List<StoreLocationModel> storeList) {

                                if (store == null && storeList == null) {
                                    showNoResultsUI();
                                } else {
                                    SearchListFragment.this.store = store;
                                    sendSearchRequest();
                                }
                            }
                        }, 1, isAutomotiveSearch());
                        break;
                }
            } else {
                // Seller searches hide the location text and skip the store lookup.
                tvLocation.setVisibility(View.GONE);
                sendSearchRequest();
            }
        } else {
            ((BaseActivity) getActivity()).showNetworkError();
        }
    }

    /**
     * Matches when the SEO path, with '-' turned into spaces, contains "car batteries" or "tires"
     * in any case, e.g. "car-batteries". Unlike sendSearchRequest it needs no saved vehicle and
     * does not set the field of the same name.
     */
    private boolean isAutomotiveSearch() {
        String searchString = null;
        if (seoUrlPath != null) {
            searchString = seoUrlPath.replaceAll("-", " ");
            if (searchString != null && (searchString.toLowerCase().contains("car batteries") || searchString.toLowerCase().contains("tires"))) {
                return true;
            }
        }
        return false;
    }

    private void sendSearchRequest() {
        // A tag page type forces search type 6 before the request is built.
        if (pageType != null && pageType.equalsIgnoreCase("tag")) {
            searchType = 6;
        }
        //For Tire and battery Navigation
        String seoPath = null;
        if (seoUrlPath != null) {
            seoPath = seoUrlPath.replaceAll("-", " ");
            // Both a saved vehicle and a matching path are needed. The type comes from the raw
            // path, so a path containing "tires" selects 3 even when batteries also appear.
            if ((AutomotiveFitmentDialogFragment.getSavedCurrentVehicle(getActivity()) != null) && seoPath != null && (seoPath.toLowerCase().contains("car batteries") || seoPath.toLowerCase().contains("tires"))) {
                isAutomotiveSearch = true;
                if (seoUrlPath.toLowerCase().contains("tires")) {
                    AUTOMOTIVE_SEARCH_TYPE = 3;
                } else {
                    AUTOMOTIVE_SEARCH_TYPE = 4;
                }
            }
        }

        // A response prefetched by the activity is processed once; both are cleared so later calls
        // send real requests.
        if (responseData != null && BaseActivity.mIsSearchRequestFiredFromBase) { // If search request response exists then load the search details fragment and
            //  populate the search request
            processSearchItemTaskResult(responseData);
            responseData = null;
            BaseActivity.mIsSearchRequestFiredFromBase = false;
            return;
        }

        // Task order: automotive, seller, tag search with search text, then the default request.
        if (isAutomotiveSearch) {
            searchResultTask = new SearchItemTaskAutomotive(getActivity(), SearchHelper.getAdditionalParams(getActivity(),
                    searchString, catGroupPath, catGroupId, 2, pageType, mSelectedSortedBy, pageStartIndex,
                    mFilterParams, mIsRefineFlow, isNearestStoreTab, store, seoUrlPath, null));
            searchResultTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (isSellerSearch) {
            searchResultTask = new SearchItemTask(getActivity(), SearchHelper.getSellerSearchParams(getActivity(), sellerId, catGroupPath, mSelectedSortedBy, mFilterParams, false));
            searchResultTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if ((searchString != null) && (searchType == 6)) {
            searchResultTask = new SearchItemTask(getActivity(), SearchHelper.getAdditionalParams(getActivity(), searchString, catGroupPath, catGroupId, searchType, pageType, mSelectedSortedBy, pageStartIndex,
                    mFilterParams, mIsRefineFlow, isNearestStoreTab, store, seoUrlPath, tagLabel));
            searchResultTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            searchResultTask = new SearchItemTask(getActivity(), SearchHelper.getAdditionalParams(getActivity(), searchString, catGroupPath, catGroupId, searchType, pageType, mSelectedSortedBy, pageStartIndex,
                    mFilterParams, mIsRefineFlow, isNearestStoreTab, store, seoUrlPath, null));
            searchResultTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    public boolean isSearchResultFromRefine() {

        return mIsRefineFlow;
    }


    /**
     * Joins the ids of "brand" filters with single spaces, e.g. x and y give "x y"; none gives "".
     */
    private String getBrandName() {
        String brandName = "";
        if (mAppliedFilters != null && mAppliedFilters.size() > 0) {
            for (int i = 0; i < mAppliedFilters.size(); i++) {
                if (mAppliedFilters.get(i).getKind().equalsIgnoreCase("brand")) {
                    if (!brandName.equalsIgnoreCase("")) {
                        brandName += " ";
                    }
                    brandName += mAppliedFilters.get(i).getFilterValue().getId();
                }
            }
        }
        return brandName;
    }

    /**
     * Replaces the current automotive view with a new fitment view at the same child index, then
     * matches it against the first list item. It returns early unless STORE_NAME equals the store
     * name checked. Each call swaps the view again, replacing the one inserted last time.
     */
    public void showAutomotiveModule() {
        String name = "";
        if (AUTOMOTIVE_SEARCH_TYPE == 3) {
            name = "Tires";
        } else {
            name = "Batteries";
        }
        if (!AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            return;
        }

        automotiveFitmentBuilder = new AutomotiveFitmentBuilder(getActivity(), this);
        automotiveFitmentBuilder.setFragment(this);
        View fitmentview = automotiveFitmentBuilder.getAutomotiveFiltemntView();
        ViewGroup parent = (ViewGroup) automotiveView.getParent();
        int index = parent.indexOfChild(automotiveView);
        if (parent != null) {
            parent.removeView(automotiveView);
        }
        automotiveView = fitmentview;
        parent.addView(automotiveView, index);
        automotiveView.setVisibility(View.VISIBLE);
        automotiveFitmentBuilder.checkMatch2(mSearchListViewAdapter.getFirstItem(), name);
    }


    /**
     * Returns true for the tires or batteries category paths, or for any automotive search, and
     * sets the static type as a side effect. A batteries path sets 4 last, so it wins over the 3
     * set by an automotive search.
     */
    public boolean checkIfShowAutomotiveModule(SearchModel itemDetail) {
        Logger.i("checkIfShowAutomotiveModule", ":" + itemDetail);

        if (!AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            return false;
        }
        boolean showAutomotiveModule = false;

        if (((itemDetail != null && itemDetail.getSearchMetaData() != null)
                && itemDetail.getSearchMetaData().getCatGroupPath() != null &&
                itemDetail.getSearchMetaData().getCatGroupPath().equals(TIRES_CAT)) ||
                isAutomotiveSearch) {
            AUTOMOTIVE_SEARCH_TYPE = 3;
            showAutomotiveModule = true;
        }
        if (((itemDetail != null && itemDetail.getSearchMetaData() != null)
                && itemDetail.getSearchMetaData().getCatGroupPath() != null
                && itemDetail.getSearchMetaData().getCatGroupPath().equals(BATTERIES_CAT))) {
            AUTOMOTIVE_SEARCH_TYPE = 4;
            showAutomotiveModule = true;
        }

        return showAutomotiveModule;
    }


    // to use automotivefitment entity search

    public class SearchItemTaskAutomotive extends GetSearchResultTask {

        /**
         * Passes search type 2, the static AUTOMOTIVE_SEARCH_TYPE and catGroupId as they are at
         * construction.
         */
        public SearchItemTaskAutomotive(Context context, HashMap<String, Object> params) {
            super(context, 2, pageStartIndex, pageSize, params, AUTOMOTIVE_SEARCH_TYPE, catGroupId);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ((BaseActivity) getActivity()).showProgressBar();

        }

        @Override
        protected void onPostExecute(SALResponseModel result) {
            // No visibility check here, unlike SearchItemTask; processSearchItemTaskResult still
            // drops results without an activity and holds them after a saved state.
            processSearchItemTaskResult(result);
        }


        @Override
        protected void onCancelled() {
            super.onCancelled();
            if (null != getActivity()) {
                ((BaseActivity) getActivity()).hideProgressBar();
            }

        }
    }

    /**
     * Uses a task built with type 0, index 0 and null params as a helper that is not executed
     * here. It resets CASHBACKINDEX and fetches cash-back data for the last applied page and the
     * adapter's items, so applyDataToViews must have run first.
     */
    public void updateCashBackdata() {

        GetSearchResultTask task = new GetSearchResultTask(getContext(), 0, 0, null);
        task.CASHBACKINDEX = 0;
        task.getCashBackData(mSearchdata, mSearchListViewAdapter.getSearchResultItems());

    }

    /**
     * Posts the redraw to the UI thread so callers on other threads can trigger it; getActivity()
     * must be non-null when it is called.
     */
    public void updateCashBackdataOnList() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSearchListViewAdapter.notifyDataSetChanged();
            }
        });
    }

}
