/*
 * Lists promotional deals in a vertical RecyclerView with a result-count line, a refine button,
 * view-more paging and a back-to-top button. The first deals, filters and total come from a
 * PromosFeaturedDeals argument in onCreate or from setFeaturedDeals, and onCreateView builds a
 * DealsCategoryAdapter from them. setAppliedFilters stores refine settings. refineData installs a
 * new result set by replacing both the list and the adapter, while view more calls getFeed681,
 * which fetches the next range with GetDealsTask and appends it. The shared paramsList,
 * appliedFilters, sortby and price fields shape both the request and the applied-filter count in
 * the header. The host activity is cast to both InitialOfferActivity and MenuDrawerActivity
 * throughout.
 */
package com.android.sears.corenative.fragment;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.adapters.deals.DealsCategoryAdapter;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.helpers.DealsHelper;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.modals.deals.Deal;
import com.android.sears.corenative.modals.deals.Filter;
import com.android.sears.corenative.modals.deals.GetPromosModel;
import com.android.sears.corenative.modals.deals.PromosFeaturedDeals;
import com.android.sears.corenative.modals.search.AppliedFilters;
import com.android.sears.corenative.modals.search.SearchProductHierarchy;
import com.android.sears.corenative.tasks.sal.deals.GetDealsTask;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.HashMap;

public class PromosCategoryFragment extends Fragment implements View.OnClickListener, DealsCategoryAdapter.INotifyClick {

    /**
     * Both defaults are compared in getAppliedFiltersCount. The minimum is checked by
     * case-insensitive equality, and the maximum counts as default whenever its text contains this
     * value.
     */
    public static final String DEFAULT_MIN_PRICE = "$0";
    public static final String DEFAULT_MAX_PRICE = "$2000";

    RecyclerView recyclerView;
    TextView refine;
    DealsCategoryAdapter dealsCategoryAdapter = null;
    TextView resultCount, subCategoryHeader;
    PromosFeaturedDeals featuredDeals;
    ArrayList<Deal> dealsList;
    /**
     * Holds the request parameters from the last refine. getFeed681 writes store, feed, start and
     * end into this same map when it is non-empty.
     */
    HashMap<String, String> paramsList = new HashMap<>();
    ArrayList<AppliedFilters> appliedFilters = new ArrayList<>();
    ArrayList<SearchProductHierarchy> sortlist = null;
    String minPrice, sortby;
    String maxPrice = null;
    /**
     * The total result count from the server, used in the header text and passed to the adapter.
     */
    int total;

    ArrayList<Filter> filterForDeals = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Hides the activity's web container and stops and hides its web view, and is skipped when
        // the activity or either view is null. onStart later hides the container again but makes
        // the web view visible.
        if (getActivity() != null && ((InitialOfferActivity) getActivity()).webView != null && ((InitialOfferActivity) getActivity()).mWebContainer != null) {
            ((InitialOfferActivity) getActivity()).mWebContainer.setVisibility(View.GONE);
            ((InitialOfferActivity) getActivity()).webView.stopLoading();
            ((InitialOfferActivity) getActivity()).webView.setVisibility(View.GONE);
        }
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.featuredDeals = (PromosFeaturedDeals) bundle.get("DealsNfilter");
            // An applied filter passed in the arguments is kept only if it has a filter type, so
            // it counts toward the applied-filter total from the first display.
            AppliedFilters appliedFilters1 = ((AppliedFilters) bundle.get("appliedFilter"));
            if (appliedFilters1 != null && appliedFilters1.getFilterType() != null) {
                appliedFilters.add(appliedFilters1);
            }
        }


        if (featuredDeals != null && featuredDeals.getFeaturedDeals() != null) {
            dealsList = (ArrayList<Deal>) featuredDeals.getFeaturedDeals().getDeals();
            filterForDeals = (ArrayList<Filter>) featuredDeals.getFeaturedDeals().getFilters();
            total = featuredDeals.getFeaturedDeals().getTotalCount();

        }
        NavigationHelper.addbackStackRecord(FragmentsTags.DEALS_SCREEN);
    }

    /**
     * Resets params, applied filters and filters before taking the new deals. It does not touch
     * any views, so the screen shows the new data only after onCreateView or a later refresh.
     */
    public void setFeaturedDeals(PromosFeaturedDeals featuredDeals) {
        this.featuredDeals = featuredDeals;
        paramsList = new HashMap<>();
        appliedFilters = new ArrayList<>();
        filterForDeals = new ArrayList<>();
        if (featuredDeals != null && featuredDeals.getFeaturedDeals() != null) {
            dealsList = (ArrayList<Deal>) featuredDeals.getFeaturedDeals().getDeals();
            filterForDeals = (ArrayList<Filter>) featuredDeals.getFeaturedDeals().getFilters();
            total = featuredDeals.getFeaturedDeals().getTotalCount();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.deals_category_fragment, container, false);
        Bundle bundle = getArguments();
        // getArguments must not be null here. A missing or empty title leaves the layout's own
        // header text.
        String headerText = (String) bundle.get("title");
        if (headerText != null && !headerText.isEmpty()) {
            TextView dealsHeader = (TextView) view.findViewById(R.id.deals_header_text);
            dealsHeader.setText(headerText);
        }
        resultCount = (TextView) view.findViewById(R.id.search_result_count);
        subCategoryHeader = (TextView) view.findViewById(R.id.deals_sub_category_header);

        // Comes after resultCount and subCategoryHeader are found, because setCountValue writes to
        // both.
        setCountValue(total);

        refine = (TextView) view.findViewById(R.id.refine_btn);
        refine.setOnClickListener(this);

        int[] size = calculateImgWidthAndHeight();
        int imgW = size[0];
        int imgH = size[1];
        dealsCategoryAdapter = new DealsCategoryAdapter(getActivity(), imgW, imgH, dealsList, total);

        recyclerView = (RecyclerView) view.findViewById(R.id.category_listing_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        dealsCategoryAdapter.setNotifyClickListener(this);
        recyclerView.setAdapter(dealsCategoryAdapter);
        showBackToTop();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() != null && ((InitialOfferActivity) getActivity()).webView != null && ((InitialOfferActivity) getActivity()).mWebContainer != null) {
            ((InitialOfferActivity) getActivity()).mWebContainer.setVisibility(View.GONE);
            ((InitialOfferActivity) getActivity()).webView.setVisibility(View.VISIBLE);
        }
    }

    private void showBackToTop() {
        if (recyclerView == null) {
            return;
        }
        // Posted to the main-thread handler so it runs after the RecyclerView has laid out its
        // rows. Before that, the scroll range and height compared in isRecyclerScrollable do not
        // reflect the content.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (isRecyclerScrollable()) {
                    // Passes false when the content is taller than the view and true when it all
                    // fits. refreshList then makes the adapter rebind with the new value.
                    dealsCategoryAdapter.setBackToTopButtonValue(false);
                } else {
                    dealsCategoryAdapter.setBackToTopButtonValue(true);
                }
                refreshList();
            }
        });

    }

    public void setCountValue(int count) {
        String resultCountVal = String.valueOf(count);
        // Counts above 500 show as 500+. For example, 750 with one applied filter gives "500+
        // Results | 1 Applied Filter" and the sub-header "Featured Deals (500+)".
        if (count > 500) {
            resultCountVal = "500+";
        }
        if (getAppliedFiltersCount() != 0) {
            resultCount.setText(resultCountVal + " Results | " + getAppliedFiltersCount() + (getAppliedFiltersCount() > 1 ? " Applied Filters" : " Applied Filter"));
        } else {
            resultCount.setText(resultCountVal + " Results");
        }
        subCategoryHeader.setText(String.format("Featured Deals (%s)", resultCountVal));
    }


    private boolean isRecyclerScrollable() {
        return recyclerView.computeVerticalScrollRange() > recyclerView.getHeight();
    }


    /**
     * Adds up the applied filter entries, plus one for any sort other than empty or Featured, plus
     * one for a changed price range. For example, two filters, sortby Price, minPrice $0 and
     * maxPrice $500 give 2 + 1 + 1 = 4.
     */
    private int getAppliedFiltersCount() {
        int count = 0;
        if (appliedFilters != null && appliedFilters.size() > 0) {
            count = appliedFilters.size();
        }
        if (sortby != null && !sortby.isEmpty() && !sortby.equalsIgnoreCase("Featured")) {
            count++;
        }
        if (minPrice != null && !minPrice.equalsIgnoreCase(DEFAULT_MIN_PRICE) || (maxPrice != null && !maxPrice.contains(DEFAULT_MAX_PRICE))) {
            count++;
        }
        return count;
    }

    public void setAppliedFilters(ArrayList<AppliedFilters> appliedFilters, ArrayList<Filter> filterDataList,
                                  ArrayList<SearchProductHierarchy> sortlist, String minPrice, String maxPrice, String sortby) {
        // A null list leaves the current applied filters in place. The sort list, prices and sort
        // order are always overwritten, even with null.
        if (appliedFilters != null) {
            this.appliedFilters = appliedFilters;
        }

        if (filterDataList != null) {
            filterDataList.isEmpty();
        }
        this.sortlist = sortlist;

        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.sortby = sortby;
    }

    public ArrayList<SearchProductHierarchy> getSortlist() {
        return sortlist;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }


    /**
     * Installs a fresh result set: it stores the parameters, updates the total and header, swaps
     * in the new filters and deals, and builds a new adapter from them. The view must already
     * exist, since setCountValue and recyclerView are used. The old list object is emptied and the
     * old adapter refreshed before the new one replaces it.
     */
    public void refineData(GetPromosModel featuredDealsModel, HashMap<String, String> param) {
        paramsList = param;
        total = featuredDealsModel.getTotalCount();
        setCountValue(total);
        filterForDeals = (ArrayList<Filter>) featuredDealsModel.getFilters();
        int[] size = calculateImgWidthAndHeight();
        int imgW = size[0];
        int imgH = size[1];
        if (dealsList != null) {
            dealsList.clear();
        }
        dealsList = (ArrayList<Deal>) featuredDealsModel.getDeals();
        refreshList();
        dealsCategoryAdapter = new DealsCategoryAdapter(getActivity(), imgW, imgH, dealsList, featuredDealsModel.getTotalCount());
        dealsCategoryAdapter.setNotifyClickListener(this);
        recyclerView.setAdapter(dealsCategoryAdapter);
        showBackToTop();
    }

    public void refreshList() {
        recyclerView.getRecycledViewPool().clear();
        dealsCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * Sizes each deal image from the screen as 30% of the width and 20% of the height, rounded
     * down. A 1080 x 1920 display gives 324 x 384, and without an activity both values stay 0.
     */
    private int[] calculateImgWidthAndHeight() {
        int[] tempvalue = new int[2];
        if (getActivity() != null) {
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;

            tempvalue[0] = (int) Math.floor(width * 0.30);
            tempvalue[1] = (int) Math.floor(height * 0.20);
        }
        return tempvalue;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.refine_btn) {
            RefineDialogFragment refine = new RefineDialogFragment(true, this, true);
            // The dialog receives the current applied filters, sort and available filters, so it
            // opens with the present state.
            refine.setAppliedFiltersForPromos(appliedFilters, sortby);
            refine.setFilterForPromos(filterForDeals, getActivity());
            refine.show(getActivity().getSupportFragmentManager().beginTransaction(), "Refine");
        }
    }

    @Override
    public void onItemClick(View v, Deal item) {
        switch (v.getId()) {
            case R.id.deals_item_card:

                boolean hasLetters = false;
                if (item.getPartNum() != null) {
                    // matches requires the whole part number to be letters. "ABC" counts as
                    // letters only, while "12345" or "123A" do not.
                    hasLetters = item.getPartNum().matches("[A-Za-z]+");
                }
                // A part number that is not all letters opens a product link built from that
                // number, with the host chosen by the store name. Otherwise a non-empty deal link
                // is tried.
                if (item != null && item.getPartNum() != null && !hasLetters) {
                    String link;
                    if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
                        link = "https://m.storefront-a.example/something/p-" + item.getPartNum();
                    } else {
                        link = "https://m.storefront-b.example/something/p-" + item.getPartNum();
                    }
                    ((MenuDrawerActivity) getActivity()).navigateToNativeScreen(link);
                } else if (item.getLink() != null && !item.getLink().isEmpty()) {
                    ((MenuDrawerActivity) (getActivity())).showNonCancelableBaseProgressDialog();
                    MenuDrawerActivity.count = 0;
                    // When navigateToNativeScreen returns false, the link is loaded into the
                    // activity's web view and its web container is made visible.
                    boolean error = ((MenuDrawerActivity) (getActivity())).navigateToNativeScreen(item.getLink());
                    if (!error) {
                        ((InitialOfferActivity) getActivity()).mWebContainer.setVisibility(View.VISIBLE);
                        ((MenuDrawerActivity) (getActivity())).loadWebView(item.getLink());
                    }
                }
                break;
            case R.id.btn_view_more:
                // getIndex supplies the start and end of the next range, and a null result fetches
                // nothing. Without a promo feed an empty feed is passed, which getFeed681 replaces
                // with the store's default feed.
                String[] indexCount = dealsCategoryAdapter.getIndex();
                if (indexCount != null) {
                    if (DealsHelper.promoFeed != null) {
                        getFeed681(indexCount[0], indexCount[1], paramsList, DealsHelper.promoFeed);
                    } else {
                        getFeed681(indexCount[0], indexCount[1], paramsList, "");
                    }
                }
                break;

            case R.id.btn_back_to_top:
                recyclerView.smoothScrollToPosition(0);
                break;
        }
    }

    public void getFeed681(String start, String end, HashMap<String, String> paramsList, String feed) {
        // With no parameters the request uses a new map sorted by FEATURED_DEALS. That map is
        // local and does not replace the paramsList field, whereas a non-empty map is the caller's
        // own and keeps the entries put below.
        if (paramsList == null || paramsList.isEmpty()) {
            paramsList = new HashMap<>();
            paramsList.put("sortBy", "FEATURED_DEALS");
        }

        final PromosFeaturedDeals featuredDeals = new PromosFeaturedDeals();
        String store;
        // The store name selects one of two store keys, and also the matching default feed
        // constant when no feed was given.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            store = "sears";
        } else {
            store = "kmart";
        }

        if (feed.equalsIgnoreCase("")) {
            if (store.equalsIgnoreCase("sears")) {
                feed = AndroidConstants.Deals_Sears_feed;
            } else {
                feed = AndroidConstants.Deals_Kmart_feed;
            }
        }
        paramsList.put("store", store);
        paramsList.put("feed", feed);
        paramsList.put("start", start);
        paramsList.put("end", end);


        // onPreExecute and onPostExecute both call into the host activity. A progress dialog is
        // shown before the request and dismissed afterwards on every outcome.
        new GetDealsTask(paramsList, true) {

            @Override
            protected void onPreExecute() {
                ((InitialOfferActivity) getActivity()).showNonCancelableBaseProgressDialog();
            }

            @Override
            protected void onPostExecute(com.android.sears.basemodule.models.SALResponseModel result) {
                SALResponseModel salResponseModel = result;

                // On response code 200 the result is treated as a GetPromosModel. Its deals are
                // appended to the current list, and the adapter gets the combined list and the new
                // total.
                if (salResponseModel != null && salResponseModel.getResponseCode() == 200) {
                    GetPromosModel featuredDealsModel = (GetPromosModel) result;
                    featuredDeals.setFeaturedDeals(featuredDealsModel);
                    ((InitialOfferActivity) getActivity()).dismissBaseProgressDialog();
                    dealsList.addAll(featuredDealsModel.getDeals());
                    dealsCategoryAdapter.updateData(dealsList, featuredDealsModel.getTotalCount());
                } else {
                    ((InitialOfferActivity) getActivity()).dismissBaseProgressDialog();
                    // A null result or any other code replaces the container with
                    // NoSearchResultFragment and adds it to the back stack.
                    // commitAllowingStateLoss lets the commit go through even if the activity
                    // state was saved before the task finished.
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fm.beginTransaction();
                    NoSearchResultFragment noSearchResultFragment = new NoSearchResultFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("SearchString", "HotDeals");
                    noSearchResultFragment.setArguments(bundle);
                    fragmentTransaction.replace(R.id.container_fragment, noSearchResultFragment, FragmentsTags.NO_SEARCH_RESULT_SCREEN);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        }.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NavigationHelper.popFromBackStack(FragmentsTags.PROMOS_SCREEN);
    }
}
