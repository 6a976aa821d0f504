/*
 * Shows featured deals in a RecyclerView with a result-count header, a refine button and paged
 * loading. onCreate or setFeaturedDeals fill dealsList, filterForDeals and total, and onCreateView
 * builds the adapter from those fields, so they must be set before the view exists.
 * setAppliedFilters and refineData are the public entry points for refine results: they update the
 * counted filters and replace the list and adapter. The adapter's view-more click calls
 * getFeed681, which appends the next page to the same dealsList. A tapped deal opens product
 * detail when its part number checks out, and otherwise follows its link.
 */
package com.android.sears.corenative.fragment;

import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.adapters.deals.DealsCategoryAdapter;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.modals.deals.Deal;
import com.android.sears.corenative.modals.deals.FeaturedDeals;
import com.android.sears.corenative.modals.deals.Filter;
import com.android.sears.corenative.modals.deals.GetDealsModel;
import com.android.sears.corenative.modals.search.AppliedFilters;
import com.android.sears.corenative.modals.search.SearchProductHierarchy;
import com.android.sears.corenative.tasks.sal.deals.GetDealsTask;
import com.android.sears.corenative.tasks.sal.pdp.ProductDetailTask;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.HashMap;

public class DealsCategoryFragment extends Fragment implements View.OnClickListener, DealsCategoryAdapter.INotifyClick {

    /**
     * Default price bounds: the price range counts as an applied filter only when minPrice differs
     * from DEFAULT_MIN_PRICE or maxPrice does not contain DEFAULT_MAX_PRICE.
     */
    public static final String DEFAULT_MIN_PRICE = "$0";
    public static final String DEFAULT_MAX_PRICE = "$2000";

    FeaturedDeals featuredDeals;
    DealsCategoryAdapter dealsCategoryAdapter = null;
    RecyclerView recyclerView;
    ArrayList<Deal> dealsList;
    TextView refine, resultCount, subCategoryHeader;
    /**
     * Request parameters from the last refine, passed to getFeed681 so later pages keep the same
     * filters; when it is empty, paging falls back to the FEATURED_DEALS sort.
     */
    HashMap<String, String> paramsList = new HashMap<>();
    ArrayList<AppliedFilters> appliedFilters = new ArrayList<>();
    ArrayList<SearchProductHierarchy> sortlist = null;
    String minPrice;
    String maxPrice = null;
    String sortby;
    ArrayList<Filter> filterForDeals = new ArrayList<>();
    /**
     * Server total count, shown by setCountValue (capped as 500+) and handed to the adapter.
     */
    int total;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host is cast to InitialOfferActivity; when it has a web view and container, the
        // container is hidden and loading stopped before the native list shows.
        if (null != getActivity() && ((InitialOfferActivity) getActivity()).webView != null && ((InitialOfferActivity) getActivity()).mWebContainer != null) {
            ((InitialOfferActivity) getActivity()).mWebContainer.setVisibility(View.GONE);
            ((InitialOfferActivity) getActivity()).webView.stopLoading();
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Arguments carry the deals under DealsNfilter and an optional preselected filter; the
            // filter is kept only when it has a filter type, so it then counts toward the
            // applied-filter total.
            featuredDeals = (FeaturedDeals) bundle.get("DealsNfilter");
            AppliedFilters appliedFilter = (AppliedFilters) bundle.get("appliedFilter");
            if (appliedFilter != null && appliedFilter.getFilterType() != null)
                appliedFilters.add(appliedFilter);
        }
        if (null != featuredDeals && null != featuredDeals.getFeaturedDeals()) {
            // When no deals were passed, dealsList stays null, filterForDeals stays empty and
            // total stays 0, and the adapter is built with those values.
            dealsList = (ArrayList<Deal>) featuredDeals.getFeaturedDeals().getDeals();
            filterForDeals = (ArrayList<Filter>) featuredDeals.getFeaturedDeals().getFilters();
            total = featuredDeals.getFeaturedDeals().getTotalCount();
        }

        // Registered here and popped in onDestroy, so this screen's NavigationHelper record
        // matches the fragment's lifetime.
        NavigationHelper.addbackStackRecord(FragmentsTags.DEALS_SCREEN);
    }

    /**
     * Clears request params, applied filters and deal filters so a reused fragment starts
     * unrefined; if the new deals are null, dealsList and total keep their old values. The view is
     * not touched, so the change shows when onCreateView next builds the adapter.
     */
    public void setFeaturedDeals(FeaturedDeals featuredDeals) {
        this.featuredDeals = featuredDeals;
        paramsList = new HashMap<>();
        appliedFilters = new ArrayList<>();
        filterForDeals = new ArrayList<>();
        if (null != this.featuredDeals && null != this.featuredDeals.getFeaturedDeals()) {
            dealsList = (ArrayList<Deal>) this.featuredDeals.getFeaturedDeals().getDeals();
            filterForDeals = (ArrayList<Filter>) this.featuredDeals.getFeaturedDeals().getFilters();
            total = this.featuredDeals.getFeaturedDeals().getTotalCount();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.deals_category_fragment, container, false);
        // getArguments() is read without a null check, so the fragment must be created with
        // arguments; the title itself is optional.
        String headerTitle = (String) getArguments().get("title");
        if (null != headerTitle && !headerTitle.isEmpty()) {
            ((TextView) rootView.findViewById(R.id.deals_header_text)).setText(headerTitle);
        }
        resultCount = rootView.findViewById(R.id.search_result_count);
        subCategoryHeader = rootView.findViewById(R.id.deals_sub_category_header);
        // Placed after both header views are found, because setCountValue writes to resultCount
        // and subCategoryHeader.
        setCountValue(total);
        refine = rootView.findViewById(R.id.refine_btn);
        refine.setOnClickListener(this);
        int[] imgSize = calculateImgWidthAndHeight();
        dealsCategoryAdapter = new DealsCategoryAdapter(getActivity(), imgSize[0], imgSize[1], dealsList, total);
        recyclerView = rootView.findViewById(R.id.category_listing_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        dealsCategoryAdapter.setNotifyClickListener(this);
        recyclerView.setAdapter(dealsCategoryAdapter);
        showBackToTop();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        ((InitialOfferActivity) getActivity()).dismissBaseProgressDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((InitialOfferActivity) getActivity()).dismissBaseProgressDialog();
    }

    /**
     * Posted to a Handler so the check runs after the RecyclerView has laid out; before layout its
     * height and scroll range are not yet known. The adapter gets true when the list fits without
     * scrolling and false otherwise, then the list is refreshed.
     */
    private void showBackToTop() {
        if (recyclerView == null) return;
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (!isRecyclerScrollable()) {
                    dealsCategoryAdapter.setBackToTopButtonValue(true);
                } else {
                    dealsCategoryAdapter.setBackToTopButtonValue(false);
                }
                refreshList();
            }
        });
    }

    /**
     * Example: 750 results with one applied filter and a non-Featured sort gives "500+ Results | 2
     * Applied Filters" and the header "Featured Deals (500+)"; 12 results with nothing applied
     * gives "12 Results".
     */
    public void setCountValue(int countValue) {
        String value = "" + countValue;
        if (countValue > 500) {
            value = "500" + "+";
        }
        if (getAppliedFiltersCount() != 0) {
            resultCount.setText(value + " Results | " + getAppliedFiltersCount() + ((getAppliedFiltersCount() > 1) ? " Applied Filters" : " Applied Filter"));
        } else {
            resultCount.setText(value + " Results");
        }
        subCategoryHeader.setText(String.format("Featured Deals (%s)", value));
    }

    private boolean isRecyclerScrollable() {
        // The list counts as scrollable when its total content height exceeds its visible height.
        return recyclerView.computeVerticalScrollRange() > recyclerView.getHeight();
    }

    /**
     * Adds each applied filter, one more for a sort other than Featured, and one more for a price
     * range off the defaults; null prices do not count. Example: two filters, sortby "Price",
     * minPrice "$0" and maxPrice "$500" give 2 + 1 + 1 = 4.
     */
    private int getAppliedFiltersCount() {
        int count = 0;
        if (appliedFilters != null && appliedFilters.size() > 0) {
            count = appliedFilters.size();
        }
        if (sortby != null && !sortby.isEmpty() && !sortby.equalsIgnoreCase("Featured"))
            count++;
        if ((minPrice != null && !minPrice.equalsIgnoreCase(DEFAULT_MIN_PRICE))
                || (maxPrice != null && !maxPrice.contains(DEFAULT_MAX_PRICE)))
            count++;
        return count;
    }

    /**
     * Stores refine state for the count text and the getters. A null appliedFilters keeps the
     * current list, while sort and price values are overwritten even with null.
     */
    public void setAppliedFilters(ArrayList<AppliedFilters> appliedFilters, ArrayList<Filter> filterList, ArrayList<SearchProductHierarchy> sortList,
                                  String minPrice, String maxPrice, String sortBy) {
        if (appliedFilters != null)
            this.appliedFilters = appliedFilters;
        if (filterList != null && !filterList.isEmpty()) {
        }
        this.sortlist = sortList;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.sortby = sortBy;

    }

    public ArrayList<SearchProductHierarchy> getSortlist() {
        return this.sortlist;
    }

    public String getMinPrice() {
        return this.minPrice;
    }

    public String getMaxPrice() {
        return this.maxPrice;
    }

    /**
     * Applies a refine result and keeps paramsList for later paging. It builds a new adapter
     * because the adapter takes the list and total at construction. The count text uses the
     * applied filters held at call time, so setAppliedFilters must run first for the label to
     * match.
     */
    public void refineData(GetDealsModel dealsModel, HashMap<String, String> paramsList) {
        this.paramsList = paramsList;
        total = dealsModel.getTotalCount();
        setCountValue(dealsModel.getTotalCount());
        filterForDeals = (ArrayList<Filter>) dealsModel.getFilters();
        int[] imgSize = calculateImgWidthAndHeight();
        if (dealsList != null)
            dealsList.clear();
        dealsList = (ArrayList<Deal>) dealsModel.getDeals();
        refreshList();
        dealsCategoryAdapter = new DealsCategoryAdapter(getActivity(), imgSize[0], imgSize[1], dealsList, dealsModel.getTotalCount());
        dealsCategoryAdapter.setNotifyClickListener(this);
        recyclerView.setAdapter(dealsCategoryAdapter);
        showBackToTop();
    }

    public void refreshList() {
        // Clearing the recycled view pool makes the RecyclerView bind fresh views instead of
        // reusing cached holders after the data change.
        recyclerView.getRecycledViewPool().clear();
        dealsCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * Image size is 30% of screen width by 20% of screen height, floored; for example, 1080x1920
     * gives 324x384. Returns 0x0 when there is no activity.
     */
    private int[] calculateImgWidthAndHeight() {
        int imgAd_width = 0, imgAd_Height = 0;
        if (getActivity() != null) {
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int screenWidth = size.x;
            int screenHeight = size.y;
            double imgWidth = 0.3 * screenWidth;
            imgAd_width = (int) Math.floor(imgWidth);

            double imgWidthY = 0.2 * screenHeight;
            imgAd_Height = (int) Math.floor(imgWidthY);
        }
        return new int[]{imgAd_width, imgAd_Height};
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.refine_btn) {
            // The dialog receives this fragment plus the current filters, sort and filter options,
            // so it opens showing the present refine state.
            RefineDialogFragment refineDialogFragment = new RefineDialogFragment(true, this);
            refineDialogFragment.setAppliedFiltersForDeals(appliedFilters, sortby);
            refineDialogFragment.setFilterForDeals(filterForDeals, getActivity());
            refineDialogFragment.show(getActivity().getSupportFragmentManager().beginTransaction(), "Refine");
        }
    }

    @Override
    public void onItemClick(View view, Deal deal) {
        int id = view.getId();
        if (id == R.id.btn_back_to_top) {
            recyclerView.smoothScrollToPosition(0);
        } else if (id == R.id.btn_view_more) {
            String index[] = dealsCategoryAdapter.getIndex();
            // When getIndex returns null, no request is made.
            if (null != index)
                getFeed681(index[0], index[1], paramsList);
        }else if (id == R.id.deals_item_card) {
            openDeal(deal);
        }
    }

    private void openDeal(Deal deal) {
        // Deals with a part number are checked for availability first; otherwise the deal's link
        // is used.
        if (deal != null && !TextUtils.isEmpty(deal.getPartNum())) {
            checkItemAvailability(deal);
        } else {
            navigateUsingLink(deal);
        }
    }


    /**
     * Shows a blocking progress dialog and the web container, then lets the activity route the
     * link to a native screen; if it cannot, the link loads in the web view. A deal with an empty
     * or null link does nothing.
     */
    private void navigateUsingLink(Deal deal) {
        if(deal.getLink() != null && !deal.getLink().isEmpty()) {
            ((MenuDrawerActivity) getActivity()).showNonCancelableBaseProgressDialog();
            ((MenuDrawerActivity) getActivity()).mWebContainer.setVisibility(View.VISIBLE);
            MenuDrawerActivity.count = 0;
            if (!((MenuDrawerActivity) getActivity()).navigateToNativeScreen(deal.getLink())) {
                ((InitialOfferActivity) getActivity()).mWebContainer.setVisibility(View.VISIBLE);
                ((MenuDrawerActivity) getActivity()).loadWebView(deal.getLink());
            }
        }
    }

    /**
     * method to check if item is available
     */
    public void checkItemAvailability(final Deal dto) {

        // The task arguments are, in order: part number, an empty string, store, zip code, and a
        // Y/N flag. The flag is Y only when the "MaxFree Active User" preference equals YES,
        // ignoring case.
        String store = getResources().getString(R.string.store);
        String zipcode = Util.getZipCode(getContext());
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        String MAXISActiveStatus = sharedPreferences.getString("MaxFree Active User","");

        ProductDetailTask mTask = new ProductDetailTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (getActivity() != null && !(getActivity().isFinishing())) {
                    ((BaseActivity) getActivity()).showProgressBar();
                }
            }

            @Override
            protected void onPostExecute(SALResponseModel basicResponseModal) {
                super.onPostExecute(basicResponseModal);
                // Skipped when the fragment has no activity or it is finishing, so no UI is
                // touched after the screen goes away.
                if (getActivity() != null && !(getActivity().isFinishing())) {
                    ((BaseActivity) getActivity()).hideProgressBar();
                    // A 200 response opens product detail for the part number; a null or any other
                    // response falls back to the deal link, so a failed check still navigates when
                    // a link exists.
                    if ((basicResponseModal != null && (basicResponseModal.getResponseCode() == 200))) {
                        String query = dto.getPartNum() ;
                        ProductDetailFragment.From = FragmentsTags.ADD_TO_LISTS;
                        ProductDetailFragment.showFragment((BaseActivity) getActivity(), query, false, false, "", false,true);
                    } else {
                       navigateUsingLink(dto);
                    }
                }
            }

        };
        String isMaxFreeActiveUser = "N";
        if(MAXISActiveStatus.equalsIgnoreCase("YES"))
            isMaxFreeActiveUser = "Y";
        mTask.execute(new String[]{dto.getPartNum(), "", store, zipcode,isMaxFreeActiveUser});
    }

    /**
     * Fetches one page between startIndex and endIndex and appends it to dealsList. With no refine
     * params it uses a new map sorted by FEATURED_DEALS. Otherwise it writes store, feed, start,
     * end and refreshInd into the caller's map, which is this fragment's paramsList, so those keys
     * stay there between pages.
     */
    public void getFeed681(final String startIndex, final String endIndex, HashMap<String, String> paramsList) {
        HashMap<String, String> paramsList1 = paramsList;
        if(paramsList == null || paramsList.isEmpty()) {
            paramsList1 = new HashMap<>();
            paramsList1.put("sortBy", "FEATURED_DEALS");
        }
        final FeaturedDeals featuredDeals = new FeaturedDeals();
        // Store is "sears" when STORE_NAME equals SEARS ignoring case and "kmart" otherwise; it
        // selects the matching deals feed.
        String store = AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS") ? "sears" : "kmart";
        String feed = AndroidConstants.Deals_Sears_feed;
        if (store.equalsIgnoreCase("sears"))
            feed = AndroidConstants.Deals_Sears_feed;
        else
            feed = AndroidConstants.Deals_Kmart_feed;
        paramsList1.put("store", store);
        paramsList1.put("feed", feed);
        paramsList1.put("start", startIndex);
        paramsList1.put("end", endIndex);
        paramsList1.put("refreshInd", "false");
        GetDealsTask task = new GetDealsTask(paramsList1, false) {
            @Override
            protected void onPreExecute() {
                ((InitialOfferActivity) getActivity()).showNonCancelableBaseProgressDialog();
            }

            @Override
            protected void onPostExecute(SALResponseModel result) {
                // Returns early when the fragment is detached, since every branch below needs the
                // activity.
                if (getActivity() == null)
                    return;
                // On success the new deals are appended and the adapter gets the grown list with
                // the new total; on failure a no-results screen replaces the container and is
                // added to the back stack.
                if (result != null && result.getResponseCode() == 200) {
                    GetDealsModel model = (GetDealsModel) result;
                    featuredDeals.setFeaturedDeals(model);
                    ((InitialOfferActivity) getActivity()).dismissBaseProgressDialog();
                    dealsList.addAll(model.getDeals());
                    dealsCategoryAdapter.updateData(dealsList, model.getTotalCount());
                } else {
                    ((InitialOfferActivity) getActivity()).dismissBaseProgressDialog();
                    FragmentTransaction xfragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    NoSearchResultFragment fragment = new NoSearchResultFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("SearchString", "HotDeals");
                    fragment.setArguments(bundle);
                    xfragmentTransaction.replace(R.id.container_fragment, fragment, FragmentsTags.NO_SEARCH_RESULT_SCREEN);
                    xfragmentTransaction.addToBackStack(null);
                    // Allows state loss so the commit does not throw if the activity's state was
                    // already saved when the response arrives.
                    xfragmentTransaction.commitAllowingStateLoss();
                }
            }
        };

        task.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the record added in onCreate.
        NavigationHelper.popFromBackStack(FragmentsTags.DEALS_SCREEN);
    }

}
