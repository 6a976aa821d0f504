/*
 * Shows a full-screen refine dialog that narrows a product search, or a deals or promos listing,
 * by filter values, category, sort order, price range, minimum rating and view type. The
 * constructor picks the mode: the no-argument one gives search mode, which callers feed through
 * setFilterList, setAppliedFilters, setApiParams and the other setters before showing it, and the
 * other two tie the dialog to an owning deals or promos fragment. Choices are held as isSelected
 * or checked flags on model objects that are handed to the list adapters, and selectedCategoryItem
 * or selectedFiltersForDeals turns those flags into AppliedFilters lists. Each change re-queries:
 * search mode runs SearchItemTask through updateRefineApi to rebuild the available filters, and
 * deals or promos mode calls getFeed681 with end "1" for the same purpose. "Show results" sends
 * search choices to the Listener, or runs getFeed681 with end "20" so the owning fragment gets the
 * refined listing.
 */
package com.android.sears.corenative.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.Search;
import com.android.sears.activity.TextViewSans;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.adapters.search.AppliedFiltersListAdapter;
import com.android.sears.corenative.adapters.search.RatingFilterAdapter;
import com.android.sears.corenative.adapters.search.SearchMultiSelectionAdapter;
import com.android.sears.corenative.adapters.search.SearchSingleSelectionAdapter;
import com.android.sears.corenative.adapters.search.TopFilterAdapter;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.customviews.FilterSearchEditText;
import com.android.sears.corenative.customviews.TextViewSansBoldItalic;
import com.android.sears.corenative.helpers.DealsHelper;
import com.android.sears.corenative.helpers.RefineHelper;
import com.android.sears.corenative.helpers.SearchHelper;
import com.android.sears.corenative.modals.deals.Filter;
import com.android.sears.corenative.modals.deals.GetDealsModel;
import com.android.sears.corenative.modals.deals.GetPromosModel;
import com.android.sears.corenative.modals.deals.Value;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.search.AppliedFilters;
import com.android.sears.corenative.modals.search.SearchFilterValues;
import com.android.sears.corenative.modals.search.SearchFilters;
import com.android.sears.corenative.modals.search.SearchModel;
import com.android.sears.corenative.modals.search.SearchProductHierarchy;
import com.android.sears.corenative.tasks.sal.deals.GetDealsTask;
import com.android.sears.corenative.tasks.sal.search_refine.GetSearchResultTask;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Handles three kinds of callback: clicks on its own views, taps on a top-level filter row
 * reported by TopFilterAdapter through onItemClick or dealsItemClick, and selections in the two
 * price spinners through onItemSelected.
 */
public class RefineDialogFragment extends DialogFragment implements View.OnClickListener,
        TopFilterAdapter.notifyFilterClick, AdapterView.OnItemSelectedListener {

    /**
     * Root view inflated in onCreateView; most methods look up child views through it, so they
     * must not run before onCreateView has returned.
     */
    private View view;
    LinearLayout mSearchheaderTextLayout, mAppliedFiltersLayout;
    /**
     * Category list from the search response; onCreateView and SearchItemTask keep a synthetic
     * "Any Category" entry at index 0, and isSelected on an entry marks the chosen category.
     */
    private ArrayList<SearchProductHierarchy> mProductHierarchy;
    /**
     * Available filters for deals and for promos; mFilterForBothPromosDeals is a working alias
     * that markChosenFilters and selectedFiltersForDeals point at the list for the current mode
     * and then write back.
     */
    private ArrayList<Filter> mFiltersForDeals, mFilterForPromos, mFilterForBothPromosDeals;
    private Listener listener;
    private TextView mClearAppliedFilters, mSetFilterValue;
    TextView mClearAll;
    private LinearLayout appliedCategory;
    private TextView viewType;
    TextView mFilterCount;
    private ImageView mViewTypeImageView;
    private TextView sortby;
    private TextView header;
    private Spinner minPrice, maxPrice;
    TextView mClearAllConfirmation;
    /**
     * Working alias for whichever of the two lists below matches the mode, assigned and written
     * back in the same way as mFilterForBothPromosDeals.
     */
    public ArrayList<AppliedFilters> mAppliedFiltersForPromoAndDeals;
    public ArrayList<AppliedFilters> mAppliedFiltersForDeals;
    public ArrayList<AppliedFilters> mAppliedFiltersForPromos;
    /**
     * Subset of the open filter's values whose labels contain the typed search text; rebuilt on
     * every keystroke.
     */
    ArrayList<SearchFilterValues> items;
    private FilterSearchEditText mSearchText;
    /**
     * Filter whose values are currently listed; set by onItemClick and read by the search text
     * watcher.
     */
    SearchFilters mSearchItemDetail;
    private Activity activity;
    ScrollView scrollView;

    private RecyclerView recyclerView;

    /**
     * When non-empty, search mode appends a "promoId" AppliedFilters entry carrying this id each
     * time "Show results" is pressed.
     */
    private String promoId;
    /**
     * Five rating rows built in onCreate for search mode only, ordered 5 down to 1; onItemClick
     * indexes it as 5 - rating, so a rating of 5 is index 0 and a rating of 1 is index 4.
     */
    ArrayList<SearchProductHierarchy> mRatingList;
    String catGroupId;
    /**
     * End index handed to SearchItemTask; getAdditionalParams sets it to 12 for the category-path
     * search and to 10 for the keyword path, and since updateRefineApi builds the params before
     * creating the task, the task gets the value for the current search.
     */
    int endIndex = 10;

    public static final String SORT_BY_DEFAULT = "Recommended";
    /**
     * Set to true on each filter, sort or price change in this class; being static, its value is
     * shared by every instance and outlives the dialog.
     */
    public static boolean filtersEligibleForSendingRequest;
    private String sortedBy;
    /**
     * Filter names that setFilterList drops, so these filters never appear in the refine list.
     */
    public static final List<String> UNWANTED_FILTERS = Arrays.asList("sears_international", "shipping", "delivery", "spuEligible",
            "freeDelivery", "freeShipping", "has991", "international_shipping", "layAway",
            "sale", "shipVintage", "shipVantage", "Move Compatible", "spuAvailability", "trustedSeller");

    /**
     * Backing list of the maximum-price spinner: the price tags that lie after the chosen minimum.
     * The adapter wraps this same list, so it is refilled in place and then notifyDataSetChanged
     * refreshes the spinner.
     */
    private List<String> mMaxPriceItemVal;
    private ArrayAdapter<String> mMaxPriceDataAdapter;
    String pageType;
    private SearchProductHierarchy selectedCategory;
    private LinearLayout mSellersLayout;
    View mOtherSellersText;
    boolean isSettingMaxPriceFirstTime = true;
    ImageButton mExpandBtn;
    /**
     * Mode flags, set only by the constructors; with both false the dialog is in search mode.
     */
    private boolean isFromDeals = false;
    private boolean isFromPromos = false;
    private boolean isAppliedFiltersListVisible = false;
    /**
     * Prices handed back to the owning fragment by dismissDialog; getFeed681 overwrites the deals
     * pair from the spinners before every deals or promos request.
     */
    String mSetMaxPriceForDeals;
    String mSetMaxPriceForPromos;
    String mSetMinPriceForDeals = null;
    String mSetMinPriceForPromos = null;
    /**
     * Guard for the maximum spinner: code clears it before a programmatic setSelection, so the
     * callback that follows only sets it back to true instead of starting a search; only a
     * callback arriving while it is true re-queries in search mode.
     */
    boolean maxCallapi = false;

    public static final String DEFAULT_MIN_PRICE = "$0";
    public static final String DEFAULT_MAX_PRICE = "$2000";

    String mSelectedSortedBy = SORT_BY_DEFAULT;
    /**
     * Search-mode price choices; mSelectedMaxmaxPrice is also the value the minimum-spinner
     * handler tries to reselect after it rebuilds the maximum list.
     */
    String mSelectedMinPrice = DEFAULT_MIN_PRICE, mSelectedMaxmaxPrice = DEFAULT_MAX_PRICE;
    //These two are used for refine deals
    String mSelectedMinPriceForDeals = DEFAULT_MIN_PRICE, mSelectedMaxPriceForDeals = DEFAULT_MAX_PRICE;
    //These two are used for refine promos
    String mSelectedMinPriceForPromos = DEFAULT_MIN_PRICE, mSelectedMaxPriceForPromos = DEFAULT_MAX_PRICE;
    /**
     * mSelectedViewType is the starting view type given by setAppliedFilters; mClickedViewType
     * follows the user's toggles and decides which icon applyViewTypeImage shows.
     */
    String mSelectedViewType = SearchViewType.LARGE;
    String mClickedViewType = SearchViewType.LARGE;
    /**
     * Records whether the latest change was a price or a user-rating change, so a no-results
     * response can show the matching message and the error dialog's OK button can undo that
     * change; empty means neither.
     */
    private String lastAppliedFilter = "";
    /**
     * Search type handed to GetSearchResultTask and branched on in getAdditionalParams; this class
     * sets 1 when pageType is "category", 6 for tag pages, 0 after a category is picked on a
     * non-tag page and 5 for seller search.
     */
    int mSearchType = 1;
    /**
     * Search-mode applied filters, including the synthetic "Category" and "User Ratings" entries
     * that selectedCategoryItem adds; it can stay null until selectedCategoryItem or
     * setAppliedFilters runs.
     */
    private ArrayList<AppliedFilters> mAppliedFilters;
    String searchString;
    private boolean isNearestStoreTab = false;
    StoreLocationModel store = null;
    /**
     * Chosen minimum star rating from 1 to 5, or -1 when no rating is chosen.
     */
    private int mSelectedUserRating = -1;
    /**
     * Search filters left after UNWANTED_FILTERS is applied, with a synthetic "Minimum Rating"
     * filter appended last by setFilterList.
     */
    private ArrayList<SearchFilters> mFilters;
    SearchItemTask searchItemTask;
    private String sellerId;
    private boolean isSellerSearch;
    private TopFilterAdapter adapter;
    private AppliedFiltersListAdapter mAppliedFiltersListAdapter;
    /**
     * Filter string built by RefineHelper.generateRefineParams; getAdditionalParams URL-encodes it
     * into the "filter" parameter.
     */
    String filterparams = "";
    String catGroupPath;
    /**
     * When true, updateAppliedFilterForDeals and updateAppliedFilterForPromos uncheck every
     * checked value of the matched filter instead of only the value whose label matches;
     * reloadAppliedFilters resets it to false.
     */
    private boolean clearAllClicked = false;

    private ErrorCodeDialogFragment mErrorDialogFragment;
    /**
     * Kind of the filter last opened in onItemClick; passed to SearchMultiSelectionAdapter,
     * including for the lists the text watcher builds.
     */
    String kind = "";

    /**
     * Turns off the list's own vertical scrolling; setListHeight sizes the RecyclerView to hold
     * all rows, so the enclosing ScrollView does the scrolling.
     */
    public class CustomLinearLayoutManager extends LinearLayoutManager {
        public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public boolean canScrollVertically() {
            return false;
        }
    }

    /**
     * Sort choices shown by the sort row; isSelected marks the current one, and the selected
     * entry's name becomes the sortby text.
     */
    private ArrayList<SearchProductHierarchy> mSortList;


    /**
     * Search-mode constructor: six sort options with none preselected, so the sort label comes
     * from mSelectedSortedBy in selectedFilters until the user picks another.
     */
    public RefineDialogFragment() {

        // Required empty public constructor
        mSortList = new ArrayList();
        SearchProductHierarchy category;
        category = new SearchProductHierarchy();
        category.setCategoryName("Recommended");
        mSortList.add(category);

        category = new SearchProductHierarchy();
        category.setCategoryName("Price(Low to High)");
        mSortList.add(category);

        category = new SearchProductHierarchy();
        category.setCategoryName("Price(High to Low)");
        mSortList.add(category);

        category = new SearchProductHierarchy();
        category.setCategoryName("Top Seller");
        mSortList.add(category);

        category = new SearchProductHierarchy();
        category.setCategoryName("Most Viewed");
        mSortList.add(category);

        category = new SearchProductHierarchy();
        category.setCategoryName("Top Rated");
        mSortList.add(category);
    }

    DealsCategoryFragment dealsCategoryFragment;

    /**
     * Deals constructor: reuses the deals fragment's sort list when it has entries, so an earlier
     * choice keeps its isSelected flag; otherwise it builds three options with "Featured"
     * preselected.
     */
    public RefineDialogFragment(Boolean IsFromDeals, DealsCategoryFragment d) {
        isFromDeals = IsFromDeals;
        dealsCategoryFragment = d;
        if (dealsCategoryFragment.getSortlist() != null && !dealsCategoryFragment.getSortlist().isEmpty()) {
            mSortList = dealsCategoryFragment.getSortlist();
        } else {
            mSortList = new ArrayList();
            SearchProductHierarchy category;
            category = new SearchProductHierarchy();
            category.setCategoryName("Featured");
            category.isSelected = true;
            mSortList.add(category);

            category = new SearchProductHierarchy();
            category.setCategoryName("Price(Low to High)");
            mSortList.add(category);

            category = new SearchProductHierarchy();
            category.setCategoryName("Price(High to Low)");
            mSortList.add(category);

        }
    }

    PromosCategoryFragment promosCategoryFragment;

    /**
     * Promos constructor; the mode comes from the third argument, and the sort list is reused or
     * built the same way as for deals.
     */
    public RefineDialogFragment(Boolean IspromoListing, PromosCategoryFragment d, boolean isFromPromos) {
        this.isFromPromos = isFromPromos;
        promosCategoryFragment = d;
        if (promosCategoryFragment.getSortlist() != null && !promosCategoryFragment.getSortlist().isEmpty()) {
            mSortList = promosCategoryFragment.getSortlist();
        } else {
            mSortList = new ArrayList();
            SearchProductHierarchy category;
            category = new SearchProductHierarchy();
            category.setCategoryName("Featured");
            category.isSelected = true;
            mSortList.add(category);
            category = new SearchProductHierarchy();
            category.setCategoryName("Price(Low to High)");
            mSortList.add(category);

            category = new SearchProductHierarchy();
            category.setCategoryName("Price(High to Low)");
            mSortList.add(category);
        }
    }

    /**
     * How search mode hands results back: OnsetRefinedValues gets the applied filters, the encoded
     * filter string, the category, the API sort key, both price labels and the rating, and
     * setViewType gets "Large" or "List".
     */
    public interface Listener {
        void OnsetRefinedValues(ArrayList<AppliedFilters> appliedFilters, String param, SearchProductHierarchy selectedCategory,
                                String sortBy, String minprice, String maxprice, int userRating);

        void setViewType(String viewType);
    }

    /**
     * Routes the hardware back key through backPressed, so from a sub-list it first returns to the
     * main refine page instead of closing the dialog.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme()) {

            @Override
            public void onBackPressed() {
                backPressed();
            }
        };
        return dialog;
    }

    public static final class SearchViewType {
        public static final String LARGE = "Large";
        public static final String LIST = "List";
    }

    /**
     * Applies the dialog style, then builds the rating rows in search mode only; in deals and
     * promos mode mRatingList stays null, so code that touches it must run only on search-mode
     * paths.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.OffersTheme);
        if (!isFromDeals && !isFromPromos) {
            mRatingList = new ArrayList();
            SearchProductHierarchy rating = new SearchProductHierarchy();
            rating = new SearchProductHierarchy();
            // Category name holds the row's trailing text and count holds the star value, which
            // selectedCategoryItem parses into mSelectedUserRating.
            rating.setCategoryName("only");
            rating.setCount("5");
            mRatingList.add(rating);

            rating = new SearchProductHierarchy();
            rating.setCategoryName("or better");
            rating.setCount("4");
            mRatingList.add(rating);

            rating = new SearchProductHierarchy();
            rating.setCategoryName("or better");
            rating.setCount("3");
            mRatingList.add(rating);

            rating = new SearchProductHierarchy();
            rating.setCategoryName("or better");
            rating.setCount("2");
            mRatingList.add(rating);

            rating = new SearchProductHierarchy();
            rating.setCategoryName("or better");
            rating.setCount("1");
            mRatingList.add(rating);
        }
    }

    /**
     * Inflates the refine layout, shows the sections that fit the mode, wires the listeners and
     * restores earlier selections; the setters must already have been called, because the filter
     * list, the sort list and the prices are read here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.refine_layout, container, false);

        sortby = (TextViewSansBoldItalic) view.findViewById(R.id.sortby);
        mClearAppliedFilters = (TextView) view.findViewById(R.id.clear_applied);
        mClearAll = (TextViewSansBoldItalic) view.findViewById(R.id.clear_all_filters);
        mClearAllConfirmation = (TextViewSansBoldItalic) view.findViewById(R.id.tv_clear_all_confirm);
        mFilterCount = (TextViewSans) view.findViewById(R.id.filter_count);
        mExpandBtn = (ImageButton) view.findViewById(R.id.expand_arrow);
        mAppliedFiltersLayout = (LinearLayout) view.findViewById(R.id.applied_filters_layout);
        mSetFilterValue = (TextView) view.findViewById(R.id.filter_value);
        appliedCategory = (LinearLayout) view.findViewById(R.id.category_applied_filter);

        // Search mode starts on the main page: the applied list, seller rows and value search box
        // stay hidden until onItemClick opens a filter.
        if (!isFromDeals && !isFromPromos) {
            appliedCategory.setVisibility(View.GONE);
            mAppliedFiltersLayout.setVisibility(View.GONE);
            mSearchheaderTextLayout = (LinearLayout) view.findViewById(R.id.search_header_layout);
            mSearchheaderTextLayout.setVisibility(View.VISIBLE);

            mSellersLayout = (LinearLayout) view.findViewById(R.id.sellers_layout);
            mOtherSellersText = view.findViewById(R.id.other_sellers);
            mSellersLayout.setVisibility(View.GONE);
            mSearchheaderTextLayout.setVisibility(View.GONE);
            mOtherSellersText.setVisibility(View.GONE);
            final View mFilterSearchLayout = view.findViewById(R.id.filter_search_layout);
            mFilterSearchLayout.setVisibility(View.GONE);

            viewType = (TextViewSansBoldItalic) view.findViewById(R.id.viewtype);
            mViewTypeImageView = (ImageView) view.findViewById(R.id.viewTypeImage);
            view.findViewById(R.id.viewTypeLayout).setVisibility(View.VISIBLE);
        } else {
            // Deals and promos mode have no view-type toggle, value search header or category row.
            view.findViewById(R.id.viewTypeLayout).setVisibility(View.GONE);
            mClearAppliedFilters.setVisibility(View.GONE);
            view.findViewById(R.id.search_header_layout).setVisibility(View.GONE);
            appliedCategory.setVisibility(View.GONE);
        }
        header = (TextViewSans) view.findViewById(R.id.filter_header);

        // Both spinners report to onItemSelected; setting their adapter or selection from code
        // also fires that callback, which maxCallapi and RefineHelper.mLastIndexMinPriceSpinner
        // keep from starting extra searches.
        minPrice = (Spinner) view.findViewById(R.id.minimum);
        minPrice.setOnItemSelectedListener(this);
        maxPrice = (Spinner) view.findViewById(R.id.max);
        maxPrice.setOnItemSelectedListener(this);

        scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
        // Cleared so the first callback from the maximum spinner while it is being set up does not
        // start a search.
        maxCallapi = false;
        // The store-name constant picks one of two color schemes for the top bar and the link
        // texts; viewType is colored only in search mode because only that mode looks it up, and
        // in the other modes the field stays null.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("KMART")) {
            view.findViewById(R.id.top_bar).setBackgroundColor(getResources().getColor(R.color.intro_screen_kmart));
            sortby.setTextColor(getResources().getColor(R.color.red_kmart));
            if (!isFromDeals && !isFromPromos) {
                viewType.setTextColor(getResources().getColor(R.color.red_kmart));
            }
            mClearAll.setTextColor(getResources().getColor(R.color.red_kmart));
            if (!isFromDeals && !isFromPromos) {
                viewType.setTextColor(getResources().getColor(R.color.red_kmart));
            }
        } else {
            view.findViewById(R.id.top_bar).setBackgroundColor(getResources().getColor(R.color.search_action_bar_top_color));
            sortby.setTextColor(getResources().getColor(R.color.blue_sears));
            mClearAll.setTextColor(getResources().getColor(R.color.blue_sears));
            if (!isFromDeals && !isFromPromos) {
                viewType.setTextColor(getResources().getColor(R.color.blue_sears));
            }
        }
        // "Clear all" only shows or hides the confirmation text; the actual reset runs when the
        // user taps that confirmation.
        mClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClearAllConfirmation.getVisibility() == View.GONE) {
                    mClearAllConfirmation.setVisibility(View.VISIBLE);
                } else {
                    mClearAllConfirmation.setVisibility(View.GONE);
                }
            }
        });
        // Search-mode reset: clears the category, rating and every selected filter value, restores
        // the default price range and sort, then re-queries so the filter list is rebuilt
        // unfiltered.
        mClearAppliedFilters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isFromDeals) {
                    mClearAllConfirmation.setVisibility(View.GONE);
                    filtersEligibleForSendingRequest = true;
                    if (mProductHierarchy != null) {
                        for (int j = 0; j < mProductHierarchy.size(); j++) {
                            if (mProductHierarchy.get(j).isSelected) {
                                mProductHierarchy.get(j).isSelected = false;
                            }
                        }
                    }
                    // With no category chosen, the path falls back to the parent category path
                    // held by the search results fragment.
                    if (selectedCategory != null) {
                        selectedCategory = null;
                        catGroupPath = getParentCategoryGrpPath();
                    }
                    for (int i = 0; i < mRatingList.size(); i++)
                        if (mRatingList.get(i).isSelected) {
                            mRatingList.get(i).isSelected = false;
                        }
                    mSelectedUserRating = -1;
                    mAppliedFilters = null;
                    mAppliedFiltersLayout.setVisibility(View.GONE);

                    for (int i = 0; i < mFilters.size(); i++) {
                        ArrayList<SearchFilterValues> list = mFilters.get(i).getValues();
                        for (int j = 0; j < list.size(); j++) {
                            if (list.get(j).isSelected) {
                                list.get(j).isSelected = false;
                            }
                        }
                    }

                    view.findViewById(R.id.price_layout).setVisibility(View.VISIBLE);
                    appliedCategory.setVisibility(View.GONE);
                    isAppliedFiltersListVisible = false;
                    mExpandBtn.setImageResource(R.drawable.dark_gray_arrow_down);
                    // Price and sort are reset before updateRefineApi so the new query reads the
                    // default spinner values and sort label.
                    resetPriceFilter();
                    clearSortByValue();

                    updateRefineApi(true);
                }
            }
        });
        // Confirmed "Clear all": resets every choice for the current mode and then re-queries to
        // refresh the available filters.
        mClearAllConfirmation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFromDeals && !isFromPromos) {
                    mClearAllConfirmation.setVisibility(View.GONE);
                    filtersEligibleForSendingRequest = true;
                    for (int j = 0; j < mProductHierarchy.size(); j++) {
                        if (mProductHierarchy.get(j).isSelected) {
                            mProductHierarchy.get(j).isSelected = false;
                        }
                    }
                    if (selectedCategory != null) {
                        selectedCategory = null;
                        catGroupPath = getParentCategoryGrpPath();
                    }
                    for (int i = 0; i < mRatingList.size(); i++)
                        if (mRatingList.get(i).isSelected) {
                            mRatingList.get(i).isSelected = false;
                        }
                    mSelectedUserRating = -1;
                    mAppliedFilters = null;
                    mAppliedFiltersLayout.setVisibility(View.GONE);

                    for (int i = 0; i < mFilters.size(); i++) {
                        ArrayList<SearchFilterValues> list = mFilters.get(i).getValues();
                        for (int j = 0; j < list.size(); j++) {
                            if (list.get(j).isSelected) {
                                list.get(j).isSelected = false;
                            }
                        }
                    }

                    view.findViewById(R.id.price_layout).setVisibility(View.VISIBLE);
                    isAppliedFiltersListVisible = false;
                    mExpandBtn.setImageResource(R.drawable.dark_gray_arrow_down);
                    resetPriceFilter();
                    updateRefineApi(true);

                } else if (isFromDeals) {
                    mClearAllConfirmation.setVisibility(View.GONE);

                    // Each applied entry goes through updateAppliedFilterForDeals while
                    // clearAllClicked is true, so every checked value of that filter type is
                    // unchecked; the list is then emptied.
                    int size = mAppliedFiltersForDeals.size();
                    clearAllClicked = true;
                    for (int i = 0; i < mAppliedFiltersForDeals.size(); i++) {
                        AppliedFilters appliedFilters = mAppliedFiltersForDeals.get(i);
                        updateAppliedFilterForDeals(appliedFilters);
                    }
                    mAppliedFiltersForDeals.clear();

                    if (mAppliedFiltersForDeals.size() == 0) {
                        isAppliedFiltersListVisible = false;
                        mExpandBtn.setImageResource(R.drawable.dark_gray_arrow_down);
                        view.findViewById(R.id.price_layout).setVisibility(View.VISIBLE);
                    }
                    resetPriceFilter();
                    showAppliedFilterBarIfNeeded();
                    clearSortByValue();
                    // An empty parameter map with end "1" fetches the unfiltered feed only to
                    // refresh the dialog's available filters; the owning fragment's listing is
                    // left as it was.
                    HashMap<String, String> params = new HashMap<>();
                    getFeed681(params, "0", "1");
                }
                else if (isFromPromos) {
                    mClearAllConfirmation.setVisibility(View.GONE);
                    clearAllClicked = true;
                    int size = mAppliedFiltersForPromos.size();
                    for (int i = 0; i < mAppliedFiltersForPromos.size(); i++) {
                        AppliedFilters appliedFilters = mAppliedFiltersForPromos.get(i);
                        updateAppliedFilterForPromos(appliedFilters);
                    }
                    mAppliedFiltersForPromos.clear();

                    if (mAppliedFiltersForPromos.size() == 0) {
                        isAppliedFiltersListVisible = false;
                        mExpandBtn.setImageResource(R.drawable.dark_gray_arrow_down);
                        view.findViewById(R.id.price_layout).setVisibility(View.VISIBLE);
                    }
                    resetPriceFilter();
                    showAppliedFilterBarIfNeeded();
                    clearSortByValue();
                    HashMap<String, String> params = new HashMap<>();
                    getFeed681(params, "0", "1");
                }
            }
        });
        // Uses a plain vertical layout manager; opening a value list later swaps in
        // CustomLinearLayoutManager.
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_refine);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        // Fills the list with the top-level filters; in deals or promos mode this also marks
        // checked values from the applied list first.
        showFiltersList();
        view.findViewById(R.id.filter_back).setOnClickListener(this);


        if (!isFromDeals && !isFromPromos) {
            view.findViewById(R.id.category_layout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.category_layout).setOnClickListener(this);
            view.findViewById(R.id.category_applied_filter);
            appliedCategory.setOnClickListener(this);
            view.findViewById(R.id.viewTypeContainer).setOnClickListener(this);
            // Keeps "Any Category" as entry 0 so choosing it can clear the category.
            if (mProductHierarchy != null && mProductHierarchy.size() != 0) {
                if (!mProductHierarchy.get(0).getDisplayCategoryName().equalsIgnoreCase("Any Category")) {
                    SearchProductHierarchy category = new SearchProductHierarchy();
                    category.setCategoryName("Any Category");
                    category.setCount("0");
                    category.isSelected = false;
                    mProductHierarchy.add(0, category);
                }

                // The category row appears only with more than two entries, meaning "Any Category"
                // plus at least two real categories.
                if (mProductHierarchy.size() > 2) {
                    view.findViewById(R.id.category_layout).setVisibility(View.VISIBLE);

                } else {
                    view.findViewById(R.id.category_layout).setVisibility(View.GONE);
                }
                if (mProductHierarchy.size() > 0) {
                    // If a category was passed in but no matching entry in the hierarchy is
                    // flagged, its name is still shown in the applied-category row and the
                    // category picker is hidden.
                    if (selectedCategory != null && !selectedCategory.getDisplayCategoryName().equalsIgnoreCase("Any Category")) {
                        Integer flag = 0;
                        for (int i = 0; i < mProductHierarchy.size(); i++) {
                            if (mProductHierarchy.get(i).isSelected && !mProductHierarchy.get(i).getDisplayCategoryName().equalsIgnoreCase("Any Category")) {
                                selectedCategory = mProductHierarchy.get(i);
                                flag++;
                                break;
                            }
                        }
                        if (flag == 0) {
                            mSetFilterValue.setText(selectedCategory.getDisplayCategoryName());
                            view.findViewById(R.id.category_layout).setVisibility(View.GONE);
                            appliedCategory.setVisibility(View.VISIBLE);
                        }
                        if (selectedCategory != null && selectedCategory.getDisplayCategoryName().equalsIgnoreCase("Any Category")) {
                            view.findViewById(R.id.category_layout).setVisibility(View.VISIBLE);
                            appliedCategory.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                view.findViewById(R.id.category_layout).setVisibility(View.GONE);
                appliedCategory.setVisibility(View.GONE);
            }
            mSearchText = (FilterSearchEditText) view.findViewById(R.id.search_txt);
            // Narrows the open filter's values by a case-insensitive substring match on the label
            // and shows them in a new adapter on every keystroke; empty text matches every value.
            mSearchText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    String enterText = charSequence.toString();
                    if (mSearchItemDetail != null) {
                        items = new ArrayList();
                        for (int j = 0; j < mSearchItemDetail.getValues().size(); j++) {
                            if (mSearchItemDetail.getValues().get(j).getLabel().toLowerCase().contains(enterText.toLowerCase()))
                                items.add(mSearchItemDetail.getValues().get(j));
                        }
                        Logger.i("Refinedialogfragment", enterText + "  " + items.size());
                        SearchMultiSelectionAdapter mAdapter = new SearchMultiSelectionAdapter(items, kind,activity);

                        recyclerView.setAdapter(mAdapter);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            // Order matters: selectedFilters sets the view type, sort label and spinners,
            // selectedCategoryItem then builds mAppliedFilters from the flags, and the icon
            // follows the view type.
            selectedFilters();
            selectedCategoryItem();
            applyViewTypeImage();
        } else if (isFromDeals) {
            // Takes the saved prices and sort from the owning fragment, then shows the
            // applied-filter count.
            setPriceFiltersForDeals();
            setSortByValue();
            showAppliedFilterBarIfNeeded();
            view.findViewById(R.id.category_layout).setVisibility(View.GONE);
        } else if (isFromPromos) {
            setPriceFiltersForPromos();
            setSortByValue();
            showAppliedFilterBarIfNeeded();
            view.findViewById(R.id.category_layout).setVisibility(View.GONE);
        }
        view.findViewById(R.id.sortby).setOnClickListener(this);
        view.findViewById(R.id.btn_show_result).setOnClickListener(this);
        view.findViewById(R.id.expand_arrow).setOnClickListener(this);

        return view;
    }
    /**
     * Puts the minimum back at index 0 and refills the maximum list with every tag except the
     * first, selecting its last entry. maxCallapi is cleared only when the maximum is not already
     * "$2000+", that is when the selection will move and fire a callback to swallow. The deals or
     * promos saved prices are then read back from the spinners.
     */
    private void resetPriceFilter() {
        lastAppliedFilter = "";
        minPrice.setSelection(0);
        RefineHelper.mLastIndexMinPriceSpinner = 0;
        if (mMaxPriceItemVal != null) {
            mMaxPriceItemVal.clear();
            mMaxPriceItemVal.addAll(Arrays.asList(getResources().getStringArray(R.array.price_tags)));
            if (mMaxPriceDataAdapter != null) {
                if (!"$2000+".equalsIgnoreCase(maxPrice.getSelectedItem().toString())) {
                    maxCallapi = false;
                }
                mMaxPriceItemVal.remove(0);
                mMaxPriceDataAdapter.notifyDataSetChanged();
                maxPrice.setSelection(mMaxPriceItemVal.size() - 1);
                if (isFromPromos) {
                    if (mSelectedMinPriceForPromos != null) {
                        mSelectedMinPriceForPromos = minPrice.getSelectedItem().toString();
                    }
                    if (mSelectedMaxPriceForPromos != null) {
                        mSelectedMaxPriceForPromos = mSelectedMaxmaxPrice = maxPrice.getSelectedItem().toString();
                    }
                } else if (isFromDeals) {
                    if (mSelectedMinPriceForDeals != null) {
                        mSelectedMinPriceForDeals = minPrice.getSelectedItem().toString();
                    }
                    if (mSelectedMaxPriceForDeals != null) {
                        mSelectedMaxPriceForDeals = mSelectedMaxmaxPrice = maxPrice.getSelectedItem().toString();
                    }
                }
            }
        }
        lastAppliedFilter = "";
    }

    /**
     * Shows the applied-filter count in deals and promos mode: the applied entries, plus one if
     * the sort is not "Featured", plus one if the price range differs from the defaults (a changed
     * minimum or a changed maximum counts once). With two filters, sort "Price(Low to High)",
     * minimum "$0" and maximum "$2000+" the label reads "(3)", since "$2000+" contains "$2000".
     * Search mode only toggles the "clear applied" link.
     */
    private void showAppliedFilterBarIfNeeded() {
        if (isFromDeals) {
            int appliedFilters = 0;
            if (mAppliedFiltersForDeals != null && mAppliedFiltersForDeals.size() > 0) {
                Logger.d(LoggerTags.TAG_FILTERS, "Applied filters for deals size-->" + mAppliedFiltersForDeals.size());
                appliedFilters += mAppliedFiltersForDeals.size();
            }
            if (sortby != null) {
                if (!sortby.getText().toString().equalsIgnoreCase("Featured")) {
                    appliedFilters += 1;
                }
            }
            if (mSelectedMinPriceForDeals != null && !mSelectedMinPriceForDeals.equalsIgnoreCase("$0")) {
                appliedFilters += 1;
            } else if (mSelectedMaxPriceForDeals != null && !mSelectedMaxPriceForDeals.contains("$2000"))
                appliedFilters += 1;

            String filterText = "(" + appliedFilters + ")";

            if (appliedFilters > 0) {
                mAppliedFiltersLayout.setVisibility(View.VISIBLE);
                mFilterCount.setText(filterText);
            } else {
                mFilterCount.setText("");
                mAppliedFiltersLayout.setVisibility(View.GONE);
            }
        } else if (isFromPromos) {
            int appliedFilters = 0;
            if (mAppliedFiltersForPromos != null && mAppliedFiltersForPromos.size() > 0) {
                Logger.d(LoggerTags.TAG_FILTERS, "Applied filters for deals size-->" + mAppliedFiltersForPromos.size());
                appliedFilters += mAppliedFiltersForPromos.size();
            }
            if (sortby != null) {
                if (!sortby.getText().toString().equalsIgnoreCase("Featured")) {
                    appliedFilters += 1;
                }
            }
            if (mSelectedMinPriceForPromos != null && !mSelectedMinPriceForPromos.equalsIgnoreCase("$0")) {
                appliedFilters += 1;
            } else if (mSelectedMaxPriceForPromos != null && !mSelectedMaxPriceForPromos.contains("$2000"))
                appliedFilters += 1;

            String filterText = "(" + appliedFilters + ")";

            if (appliedFilters > 0) {
                mAppliedFiltersLayout.setVisibility(View.VISIBLE);
                mFilterCount.setText(filterText);
            } else {
                mFilterCount.setText("");
                mAppliedFiltersLayout.setVisibility(View.GONE);
            }
        } else {
            if (mAppliedFilters != null && mAppliedFilters.size() > 0) {
                Logger.d(LoggerTags.TAG_FILTERS, "Applied filters size-->" + mAppliedFilters.size());
                mClearAppliedFilters.setVisibility(View.VISIBLE);
            } else {
                mClearAppliedFilters.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sizes the list to hold every row, for example 6 rows with a refineListHeight of 48 px give
     * 288 px, then scrolls the page back to the top; it does nothing once the fragment is
     * detached.
     */
    private void setListHeight(int size) {
        if (getActivity() != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            float refineListHeightInPixel = getActivity().getResources().getDimension(R.dimen.refineListHeight);
            params.height = (int) (size * refineListHeightInPixel);
            recyclerView.setLayoutParams(params);
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            scrollView.smoothScrollTo(0, 0);
        }

    }

    /**
     * Converts dp to pixels using the 160 dpi baseline: 10 dp at 480 dpi gives 10 * 3 = 30 px; any
     * fraction is dropped by the int cast.
     */
    public int convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int) (dp * (metrics.densityDpi / 160f));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // In deals and promos mode the sort list is re-read from the owning fragment so
            // earlier choices stay marked; the main sections are hidden and the sort options shown
            // as a single-choice list.
            case R.id.sortby:
                if (isFromDeals && dealsCategoryFragment.getSortlist() != null) {
                    mSortList = dealsCategoryFragment.getSortlist();
                }
                if (isFromPromos && promosCategoryFragment.getSortlist() != null) {
                    mSortList = promosCategoryFragment.getSortlist();
                }
                filtersEligibleForSendingRequest = true;
                view.findViewById(R.id.second).setVisibility(View.GONE);
                view.findViewById(R.id.category_layout).setVisibility(View.GONE);
                appliedCategory.setVisibility(View.GONE);
                view.findViewById(R.id.price_layout).setVisibility(View.GONE);
                view.findViewById(R.id.line1).setVisibility(View.GONE);
                view.findViewById(R.id.applied_filters_layout).setVisibility(View.GONE);

                SearchSingleSelectionAdapter mAdapter = new SearchSingleSelectionAdapter(mSortList, activity, false);
                recyclerView.setAdapter(mAdapter);
                header.setText("Sorted By");
                setListHeight(mSortList.size());
                break;

            case R.id.filter_back:
                backPressed();
                break;

            // Opens the category picker; mProductHierarchy must hold entries, since its size sets
            // the list height.
            case R.id.category_layout:
                view.findViewById(R.id.second).setVisibility(View.GONE);
                view.findViewById(R.id.category_layout).setVisibility(View.GONE);
                view.findViewById(R.id.price_layout).setVisibility(View.GONE);
                view.findViewById(R.id.line1).setVisibility(View.GONE);
                view.findViewById(R.id.filter_search_layout).setVisibility(View.GONE);
                SearchSingleSelectionAdapter categoryAdapter = new SearchSingleSelectionAdapter(mProductHierarchy, activity, true);
                recyclerView.setAdapter(categoryAdapter);
                header.setText("Category");
                setListHeight(mProductHierarchy.size());
                break;

            // Same picker, reached by tapping the row that shows the chosen category.
            case R.id.category_applied_filter:
                view.findViewById(R.id.second).setVisibility(View.GONE);
                view.findViewById(R.id.category_applied_filter).setVisibility(View.GONE);
                view.findViewById(R.id.price_layout).setVisibility(View.GONE);
                view.findViewById(R.id.line1).setVisibility(View.GONE);
                view.findViewById(R.id.filter_search_layout).setVisibility(View.GONE);
                SearchSingleSelectionAdapter category = new SearchSingleSelectionAdapter(mProductHierarchy, activity, true);
                recyclerView.setAdapter(category);
                header.setText("Category");
                setListHeight(mProductHierarchy.size());
                break;

            case R.id.btn_show_result:
                // Copies the chosen sort into the label, turns checked values into applied
                // entries, and requests with end "20" so the response reaches
                // dealsCategoryFragment.refineData; dismissDialog then gives the owning fragment
                // the filters, sort list and prices.
                if (isFromDeals) {
                    setSortByValue();
                    selectedFiltersForDeals();
                    HashMap<String, String> params = RefineHelper.generateRefineParamsForDeals(mAppliedFiltersForDeals, mSelectedMaxPriceForDeals, mSelectedMinPriceForDeals);
                    getFeed681(params, "0", "20");
                    dismissDialog();
                } else if (isFromPromos) {
                    // Promos take the same path: selectedFiltersForDeals works on the promos lists
                    // when isFromPromos is set.
                    setSortByValue();
                    selectedFiltersForDeals();
                    HashMap<String, String> params = RefineHelper.generateRefineParamsForDeals(mAppliedFiltersForPromos, mSelectedMaxPriceForPromos, mSelectedMinPriceForPromos);
                    getFeed681(params, "0", "20");
                    dismissDialog();
                } else {
                    // Rebuilds mAppliedFilters from the current flags before the filter string is
                    // generated, so the result includes every choice made in the sub-lists.
                    selectedCategoryItem();
                    listener.setViewType(viewType.getText().toString());
                    if (promoId != null && !promoId.isEmpty()) {
                        AppliedFilters mPromoFilter = new AppliedFilters();

                        mPromoFilter.setFilterType("promoId");
                        mPromoFilter.setId("promoId");
                        mPromoFilter.setKind("promoId");

                        SearchFilterValues searchFilterValues = new SearchFilterValues();
                        searchFilterValues.setLabel(promoId);
                        searchFilterValues.setId(promoId);

                        mPromoFilter.setFilterValue(searchFilterValues);

                        if (mAppliedFilters != null) {
                            mAppliedFilters.add(mPromoFilter);
                        } else {
                            mAppliedFilters = new ArrayList<>();
                            mAppliedFilters.add(mPromoFilter);
                        }
                    }

                    // The filter string combines the applied entries, the rating and both spinner
                    // labels, and the sort label is mapped to its API key before everything goes
                    // to the Listener.
                    filterparams = RefineHelper.generateRefineParams(mAppliedFilters, mSelectedUserRating, maxPrice.getSelectedItem().toString(), minPrice.getSelectedItem().toString());
                    String sortByApi = changeSortBy();
                    listener.OnsetRefinedValues(mAppliedFilters, filterparams, selectedCategory, sortByApi, minPrice.getSelectedItem().toString(), maxPrice.getSelectedItem().toString(), mSelectedUserRating);
                    hideKeyBoard();
                    this.dismiss();
                }
                break;

            // Toggles between the applied-filters list and the top-level filter list; when
            // collapsing, the category row reappears only if there are more than two categories.
            case R.id.expand_arrow:
                if (!isAppliedFiltersListVisible) {
                    expandAppliedFilters();
                } else {
                    isAppliedFiltersListVisible = false;
                    mExpandBtn.setImageResource(R.drawable.dark_gray_arrow_down);
                    showFiltersList();
                    if (mProductHierarchy != null && mProductHierarchy.size() > 2) {
                        view.findViewById(R.id.category_layout).setVisibility(View.VISIBLE);

                    } else {
                        view.findViewById(R.id.category_layout).setVisibility(View.GONE);
                    }
                    view.findViewById(R.id.price_layout).setVisibility(View.VISIBLE);
                }
                break;

            // OK from the "no results" dialog undoes the change that caused it: a price change
            // resets the range, a rating change removes the first rating entry and clears the
            // rating flags.
            case R.id.ok_btn:
                if (lastAppliedFilter.equalsIgnoreCase(getString(R.string.price))) {
                    resetPriceFilter();
                } else if (lastAppliedFilter.equalsIgnoreCase(getString(R.string.user_ratings))) {
                    if (mAppliedFilters != null) {
                        for (AppliedFilters filter : mAppliedFilters) {
                            if (filter != null && filter.getKind().equalsIgnoreCase(getString(R.string.user_ratings))) {
                                if (mAppliedFilters.size() > 0) {
                                    mAppliedFilters.remove(filter);
                                    updateAppliedFilters(filter);
                                }
                                break;
                            }
                        }
                    }
                }
                lastAppliedFilter = "";
                mErrorDialogFragment.dismiss();
                break;

            // Flips between "Large" and "List"; the choice is applied only when "Show results"
            // calls listener.setViewType.
            case R.id.viewTypeContainer:
                String prevViewType = viewType.getText().toString();
                if (prevViewType.equalsIgnoreCase(SearchViewType.LARGE)) {
                    viewType.setText(SearchViewType.LIST);
                    mClickedViewType = SearchViewType.LIST;
                } else {
                    viewType.setText(SearchViewType.LARGE);
                    mClickedViewType = SearchViewType.LARGE;
                }
                applyViewTypeImage();
                break;
        }
    }

    /**
     * Maps the sort label to the search API key, for example "Top Seller" becomes
     * "UNITS_HIGH_TO_LOW"; "Recommended" and any unknown label pass through unchanged.
     */
    private String changeSortBy() {
        String sortByApi = sortby.getText().toString();
        switch (sortByApi) {
            case "Price(High to Low)":
                sortByApi = "PRICE_HIGH_TO_LOW";
                break;
            case "Price(Low to High)":
                sortByApi = "PRICE_LOW_TO_HIGH";
                break;
            case "Top Rated":
                sortByApi = "RATING_HIGH_TO_LOW";
                break;
            case "Top Seller":
                sortByApi = "UNITS_HIGH_TO_LOW";
                break;

            case "Most Viewed":
                sortByApi = "VIEWS_HIGH_TO_LOW";
                break;
        }
        return sortByApi;
    }

    /**
     * Replaces the filter list with the applied filters of the current mode and hides the category
     * and price sections. Tapping an item removes it: search mode removes it from the list here
     * before reloading, while deals and promos mode leave the removal to
     * updateAppliedFilterForDeals or updateAppliedFilterForPromos.
     */
    public void expandAppliedFilters() {
        ArrayList<AppliedFilters> appliedFiltersArrayList;
        Logger.d(LoggerTags.TAG_FILTERS, "Filter view button clicked");
        mExpandBtn.setImageResource(R.drawable.dark_gray_arrow_up);

        if (!isFromDeals && !isFromPromos) {
            appliedFiltersArrayList = mAppliedFilters;
        } else
            appliedFiltersArrayList = isFromPromos ? mAppliedFiltersForPromos : isFromDeals ? mAppliedFiltersForDeals : mAppliedFilters;
        if (isFromDeals) {
            mAppliedFiltersListAdapter = new AppliedFiltersListAdapter(null, appliedFiltersArrayList, activity, isFromDeals);
        }
        if (isFromPromos) {
            mAppliedFiltersListAdapter = new AppliedFiltersListAdapter(null, appliedFiltersArrayList, activity, isFromPromos);
        }
        mAppliedFiltersListAdapter.setOnItemClickListener(new AppliedFiltersListAdapter.IOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (appliedFiltersArrayList.size() > position) {
                    if (!isFromDeals && !isFromPromos) {
                        AppliedFilters appliedFilter = appliedFiltersArrayList.remove(position);
                        reloadAppliedFilters(appliedFilter);
                    } else {
                        AppliedFilters appliedFilter = appliedFiltersArrayList.get(position);
                        reloadAppliedFilters(appliedFilter);
                    }
                }
            }
        });
        recyclerView.setAdapter(mAppliedFiltersListAdapter);
        setListHeight(appliedFiltersArrayList.size());
        isAppliedFiltersListVisible = true;
        view.findViewById(R.id.category_layout).setVisibility(View.GONE);
        appliedCategory.setVisibility(View.GONE);
        view.findViewById(R.id.price_layout).setVisibility(View.GONE);
    }

    /**
     * Hands the applied filters, filter list, sort list, prices and sort label to the owning
     * fragment, then closes the dialog.
     */
    private void dismissDialog() {
        if (isFromDeals) {
            dealsCategoryFragment.setAppliedFilters(mAppliedFiltersForDeals, mFiltersForDeals, mSortList, mSetMinPriceForDeals, mSetMaxPriceForDeals, sortby.getText().toString());
            dismiss();
        }
        if (isFromPromos) {
            promosCategoryFragment.setAppliedFilters(mAppliedFiltersForPromos, mFilterForPromos, mSortList, mSetMinPriceForDeals, mSetMaxPriceForDeals, sortby.getText().toString());
            dismiss();
        }

    }

    /**
     * Clears clearAllClicked so only the tapped value is unchecked, then re-queries; in search
     * mode updateRefineApi gets true when no applied filter remains, which rebuilds the list.
     */
    private void reloadAppliedFilters(AppliedFilters appliedFilter) {
        boolean isClearAll;
        clearAllClicked = false;
        if (isFromDeals) {
            updateAppliedFilterForDeals(appliedFilter);
            updateRefineApiForDeals();

        } else if (isFromPromos) {
            updateAppliedFilterForPromos(appliedFilter);
            updateRefineApiForDeals();

        } else {
            isClearAll = updateAppliedFilters(appliedFilter);
            updateRefineApi(isClearAll);
        }
    }

    /**
     * Drops entries of the tapped filter's type from the deals applied list and unchecks the
     * matching value in the available filters, or every checked value of that filter when
     * clearAllClicked is set. Once the list is empty, the page switches back to the collapsed view
     * with the price section showing.
     */
    private void updateAppliedFilterForDeals(AppliedFilters appliedFilter) {
        if (mAppliedFiltersForDeals != null && mAppliedFiltersForDeals.size() > 0) {
            for (int i = 0; i < mAppliedFiltersForDeals.size(); i++) {
                AppliedFilters appliedFilterList = mAppliedFiltersForDeals.get(i);
                if (appliedFilter.getFilterType() != null && appliedFilter.getFilterType().equalsIgnoreCase(appliedFilterList.getFilterType())) {
                    mAppliedFiltersForDeals.remove(i);
                }
            }
        }
        if (mFiltersForDeals != null) {
            for (int i = 0; i < mFiltersForDeals.size(); i++) {
                Filter filter = mFiltersForDeals.get(i);
                if (filter.getName() != null && filter.getName().equalsIgnoreCase(appliedFilter.getFilterType())) {
                    ArrayList<Value> filterValuesList = (ArrayList<Value>) filter.getValues();
                    for (int j = 0; j < filterValuesList.size(); j++) {
                        Value value = filterValuesList.get(j);
                        if (value.isChecked()) {
                            if (clearAllClicked) {
                                value.setChecked(false);
                            } else if (value.getLabel().equalsIgnoreCase(appliedFilter.getDealsFilterValue().getLabel())) {
                                value.setChecked(false);
                            }
                        }
                    }
                }
            }
        }
        showAppliedFilterBarIfNeeded();
        if (mAppliedFiltersForDeals.size() == 0) {
            isAppliedFiltersListVisible = false;
            mExpandBtn.setImageResource(R.drawable.dark_gray_arrow_down);
            view.findViewById(R.id.price_layout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Promos variant: an applied entry is dropped only when both the filter type and the value
     * label match the tapped entry.
     */
    private void updateAppliedFilterForPromos(AppliedFilters appliedFilter) {
        if (mAppliedFiltersForPromos != null && mAppliedFiltersForPromos.size() > 0) {
            for (int i = 0; i < mAppliedFiltersForPromos.size(); i++) {
                AppliedFilters appliedFilterList = mAppliedFiltersForPromos.get(i);
                if (appliedFilter.getFilterType() != null && appliedFilter.getFilterType().equalsIgnoreCase(appliedFilterList.getFilterType()) && (appliedFilter.getDealsFilterValue().getLabel().equalsIgnoreCase(appliedFilterList.getDealsFilterValue().getLabel()))) {
                    mAppliedFiltersForPromos.remove(i);
                }
            }
        }
        if (mFilterForPromos != null) {
            for (int i = 0; i < mFilterForPromos.size(); i++) {
                Filter filter = mFilterForPromos.get(i);
                if (filter.getName() != null && filter.getName().equalsIgnoreCase(appliedFilter.getFilterType())) {
                    ArrayList<Value> filterValuesList = (ArrayList<Value>) filter.getValues();
                    for (int j = 0; j < filterValuesList.size(); j++) {
                        Value value = filterValuesList.get(j);
                        if (value.isChecked()) {
                            if (clearAllClicked) {
                                value.setChecked(false);
                            } else if (value.getLabel().equalsIgnoreCase(appliedFilter.getDealsFilterValue().getLabel())) {
                                value.setChecked(false);
                            }
                        }
                    }
                }
            }
        }
        showAppliedFilterBarIfNeeded();
        if (mAppliedFiltersForPromos.size() == 0) {
            isAppliedFiltersListVisible = false;
            mExpandBtn.setImageResource(R.drawable.dark_gray_arrow_down);
            view.findViewById(R.id.price_layout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Undoes one search-mode applied entry by its kind: "Category" clears the category and falls
     * back to the parent path (search type 0 if that path is null), "User Ratings" clears the
     * rating, and any other kind unselects the first selected value with the same label in filters
     * of that kind. Returns true when no applied entries remain, after restoring the main page
     * sections.
     */
    private boolean updateAppliedFilters(AppliedFilters appliedFilter) {
        if (mAppliedFiltersListAdapter != null) {
            mAppliedFiltersListAdapter.notifyDataSetChanged();
        }
        boolean isClearAll = false;
        if (appliedFilter.getKind().equalsIgnoreCase("Category")) {
            for (int i = 0; i < mProductHierarchy.size(); i++) {
                mProductHierarchy.get(i).isSelected = false;
            }
            selectedCategory = null;
            catGroupPath = getParentCategoryGrpPath();
            if (catGroupPath == null) {
                mSearchType = 0;
            }
        } else if (appliedFilter.getKind().equalsIgnoreCase("User Ratings")) {
            for (int i = 0; i < mRatingList.size(); i++) {
                mRatingList.get(i).isSelected = false;
            }
            mSelectedUserRating = -1;
        } else {
            for (int i = 0; i < mFilters.size(); i++) {
                SearchFilters filters = mFilters.get(i);
                if (filters.getKind().equalsIgnoreCase(appliedFilter.getKind())) {
                    ArrayList<SearchFilterValues> list = filters.getValues();
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).isSelected && list.get(j).getLabel().equalsIgnoreCase(appliedFilter.getFilterValue().getLabel())) {
                            list.get(j).isSelected = false;
                            break;
                        }
                    }
                }
            }
        }
        filtersEligibleForSendingRequest = true;
        showAppliedFilterBarIfNeeded();
        if (mAppliedFilters.size() == 0) {
            lastAppliedFilter = "";
            if (mProductHierarchy != null && mProductHierarchy.size() > 2) {
                view.findViewById(R.id.category_layout).setVisibility(View.VISIBLE);

            } else {
                view.findViewById(R.id.category_layout).setVisibility(View.GONE);
            }

            view.findViewById(R.id.price_layout).setVisibility(View.VISIBLE);
            isAppliedFiltersListVisible = false;
            mExpandBtn.setImageResource(R.drawable.dark_gray_arrow_down);
            isClearAll = true;
        }
        return isClearAll;
    }

    private void applyViewTypeImage() {
        switch (mClickedViewType) {
            case SearchViewType.LARGE:
                mViewTypeImageView.setImageResource(R.drawable.large);
                break;
            case SearchViewType.LIST:
                mViewTypeImageView.setImageResource(R.drawable.list);
                break;
        }
    }

    /**
     * Removes "Category" and "User Ratings" entries from the search-mode applied list.
     */
    private void removeCategoryAndRating() {
        if (mAppliedFilters != null && mAppliedFilters.size() > 0) {
            for (int i = 0; i < mAppliedFilters.size(); i++) {
                if (mAppliedFilters.get(i).getKind().equalsIgnoreCase("Category") || mAppliedFilters.get(i).getKind().equalsIgnoreCase("User Ratings")) {
                    mAppliedFilters.remove(i);
                }
            }
        }
    }


    private void backPressed() {
        onBackPressed();
    }

    /**
     * From the main refine page, back unselects a chosen real category and closes the dialog
     * without applying anything. From a sub-list it restores the main page and re-queries, so the
     * filter list reflects what was picked in the sub-list.
     */
    private void onBackPressed() {
        if (view.findViewById(R.id.second).getVisibility() == View.VISIBLE) {
            if (selectedCategory != null && mProductHierarchy != null) {
                for (int j = 0; j < mProductHierarchy.size(); j++) {
                    if (mProductHierarchy.get(j).isSelected && !mProductHierarchy.get(j).getDisplayCategoryName().equalsIgnoreCase("Any Category")) {
                        mProductHierarchy.get(j).isSelected = false;
                        break;
                    }
                }
            }
            this.dismiss();
        } else {
            if (!isFromDeals && !isFromPromos) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mSearchText.getWindowToken(), 0);
                Logger.i("Refinedialogfragment", ":" + mSearchText.isKeyBoardVisible());
                view.findViewById(R.id.second).setVisibility(View.VISIBLE);
                view.findViewById(R.id.filter_search_layout).setVisibility(View.GONE);
                mSearchheaderTextLayout.setVisibility(View.GONE);
                mOtherSellersText.setVisibility(View.GONE);
                mSellersLayout.setVisibility(View.GONE);

                view.findViewById(R.id.price_layout).setVisibility(View.VISIBLE);

                header.setText("Refine");

                showAppliedFilterBarIfNeeded();
                if ((mProductHierarchy != null && mProductHierarchy.size() > 2)) {
                    // The chosen category, if any, is shown in its applied row; otherwise the
                    // category picker row is shown.
                    if (selectedCategory != null && !selectedCategory.getDisplayCategoryName().equalsIgnoreCase("Any Category")) {
                        appliedCategory.setVisibility(View.VISIBLE);
                    } else {
                        view.findViewById(R.id.category_layout).setVisibility(View.VISIBLE);
                    }
                    // Picking "Any Category" (entry 0) means no category, so the selection is
                    // dropped and the picker row shown again.
                    if (mProductHierarchy.get(0).isSelected && mProductHierarchy.get(0).getDisplayCategoryName().equalsIgnoreCase("Any Category")) {
                        appliedCategory.setVisibility(View.GONE);
                        selectedCategory = null;
                        view.findViewById(R.id.category_layout).setVisibility(View.VISIBLE);

                    }
                }
                view.findViewById(R.id.line1).setVisibility(View.VISIBLE);
                // True rebuilds the filter list and the applied entries from the flags set in the
                // sub-list.
                updateRefineApi(true);
            } else {
                mAppliedFiltersLayout.setVisibility(View.VISIBLE);
                view.findViewById(R.id.second).setVisibility(View.VISIBLE);
                view.findViewById(R.id.price_layout).setVisibility(View.VISIBLE);
                header.setText("Available Filters");
                view.findViewById(R.id.line1).setVisibility(View.VISIBLE);
                // Re-fetches with end "1" so the deals or promos filter list is redrawn with the
                // new checked values.
                updateRefineApiForDeals();
                showAppliedFilterBarIfNeeded();
            }
        }
    }

    /**
     * Takes the deals fragment's saved prices, or the defaults "$0" and "$2000", and positions
     * both spinners on them. The minimum uses the tag's own index; for example, a saved maximum at
     * tag 3 of price_tags selects entry 2 of the maximum spinner.
     */
    private void setPriceFiltersForDeals() {
        String dealsMaxPrice = dealsCategoryFragment.getMaxPrice();
        String dealsMinPrice = dealsCategoryFragment.getMinPrice();

        if (dealsMaxPrice != null && dealsMaxPrice != "$2000") {
            mSelectedMaxPriceForDeals = dealsMaxPrice;
            mSelectedMaxmaxPrice = dealsMaxPrice;
            mSetMaxPriceForDeals = dealsMaxPrice;
        } else {
            mSelectedMaxPriceForDeals = "$2000";
            mSelectedMaxmaxPrice = "$2000";
        }
        if (dealsMinPrice != null && dealsMinPrice != "$0") {
            mSelectedMinPriceForDeals = dealsMinPrice;
            mSelectedMinPrice = dealsMinPrice;
            mSetMinPriceForDeals = dealsMinPrice;
        } else {
            mSelectedMinPriceForDeals = "$0";
            mSelectedMinPrice = "$0";
        }
        Logger.e("onItemSelected", mSelectedMinPriceForDeals + " - " + mSelectedMaxPriceForDeals);

        String[] priceArray = getResources().getStringArray(R.array.price_tags);
        minPrice.setSelection(0);
        maxCallapi = false;
        // the maximum list holds the tags after the minimum "$0": tag i is its entry i - 1
        maxPrice.setSelection(priceArray.length - 2);
        // With no matching tag the positions set just above are kept.
        for (int i = 0; i < priceArray.length; i++) {
            if (priceArray[i].equalsIgnoreCase(mSelectedMinPriceForDeals)) {
                minPrice.setSelection(i);
            }
            if (priceArray[i].equalsIgnoreCase(mSelectedMaxPriceForDeals)) {
                maxCallapi = false;
                maxPrice.setSelection(i - 1);
            }
        }
    }

    /**
     * Promos variant of setPriceFiltersForDeals, reading the promos fragment's saved prices.
     */
    private void setPriceFiltersForPromos() {
        String promosMaxPrice = promosCategoryFragment.getMaxPrice();
        String promosMinPrice = promosCategoryFragment.getMinPrice();

        if (promosMaxPrice != null && promosMaxPrice != "$2000") {
            mSelectedMaxPriceForPromos = promosMaxPrice;
            mSelectedMaxmaxPrice = promosMaxPrice;
            mSetMaxPriceForPromos = promosMaxPrice;
        } else {
            mSelectedMaxPriceForPromos = "$2000";
            mSelectedMaxmaxPrice = "$2000";
        }
        if (promosMinPrice != null && promosMinPrice != "$0") {
            mSelectedMinPriceForPromos = promosMinPrice;
            mSelectedMinPrice = promosMinPrice;
            mSetMinPriceForPromos = promosMinPrice;
        } else {
            mSelectedMinPriceForPromos = "$0";
            mSelectedMinPrice = "$0";
        }
        Logger.e("onItemSelected", mSelectedMinPriceForPromos + " - " + mSelectedMaxPriceForPromos);

        String[] priceArray = getResources().getStringArray(R.array.price_tags);
        minPrice.setSelection(0);
        maxCallapi = false;
        // the maximum list holds the tags after the minimum "$0": tag i is its entry i - 1
        maxPrice.setSelection(priceArray.length - 2);
        for (int i = 0; i < priceArray.length; i++) {
            if (priceArray[i].equalsIgnoreCase(mSelectedMinPriceForPromos)) {
                minPrice.setSelection(i);
            }
            if (priceArray[i].equalsIgnoreCase(mSelectedMaxPriceForPromos)) {
                maxCallapi = false;
                maxPrice.setSelection(i - 1);
            }
        }
    }

    /**
     * In deals or promos mode the entry named by sortedBy is marked first; then the label is set
     * from the marked entries, and because the loop does not stop, the last marked entry wins,
     * mapped through getSelectedSortText.
     */
    private void setSortByValue() {

        if ((isFromDeals || isFromPromos) && (mSortList != null)) {
            if (sortedBy != null && !sortedBy.equalsIgnoreCase("")) {
                for (int i = 0; i < mSortList.size(); i++) {
                    if (mSortList.get(i).getDisplayCategoryName().equalsIgnoreCase(sortedBy)) {
                        mSortList.get(i).isSelected = true;
                    }
                }
            }
        }

        for (int i = 0; i < mSortList.size(); i++) {
            SearchProductHierarchy selectedItem = mSortList.get(i);
            if (selectedItem.isSelected && !selectedItem.getDisplayCategoryName().isEmpty()) {
                String fiterValue = selectedItem.getDisplayCategoryName();
                String sortValue = getSelectedSortText(fiterValue);
                sortby.setText(sortValue);
            }
        }
    }

    /**
     * Maps an API sort key back to its label, for example "RATING_HIGH_TO_LOW" becomes "Top
     * Rated"; other values are returned as they are and null gives "".
     */
    private String getSelectedSortText(String fiterValue) {
        String sortValue = "";
        if (fiterValue != null) {
            sortValue = fiterValue;
            switch (fiterValue) {
                case "PRICE_LOW_TO_HIGH":
                    sortValue = "Price(Low to High)";
                    break;
                case "PRICE_HIGH_TO_LOW":
                    sortValue = "Price(High to Low)";
                    break;
                case "RATING_HIGH_TO_LOW":
                    sortValue = "Top Rated";
                    break;
                case "UNITS_HIGH_TO_LOW":
                    sortValue = "Top Seller";
                    break;
                case "VIEWS_HIGH_TO_LOW":
                    sortValue = "Most Viewed";
                    break;
            }
        }
        return sortValue;
    }

    /**
     * Search mode goes back to "Recommended". Deals and promos mode mark only "Featured", unmark
     * the rest and empty sortedBy unless it names "featured", so a later setSortByValue cannot
     * remark the old choice.
     */
    private void clearSortByValue() {
        if (!isFromPromos && !isFromDeals) {
            mSelectedSortedBy = SORT_BY_DEFAULT;
            sortby.setText(getSelectedSortText(mSelectedSortedBy));
            for (int i = 0; i < mSortList.size(); i++) {
                if (mSortList.get(i).getDisplayCategoryName().equalsIgnoreCase("recommended")) {
                    mSortList.get(i).isSelected = true;
                    break;
                }
            }
        } else {
            for (int i = 0; i < mSortList.size(); i++) {
                SearchProductHierarchy selectedItem = mSortList.get(i);
                if (selectedItem.getDisplayCategoryName().equalsIgnoreCase("featured")) {
                    selectedItem.isSelected = true;
                    String fiterValue = selectedItem.getDisplayCategoryName();
                    sortby.setText(getSelectedSortText(fiterValue));
                } else {
                    selectedItem.isSelected = false;
                }
            }

            if ((isFromPromos || isFromDeals) && sortedBy != null) {
                if (!sortedBy.equalsIgnoreCase("featured"))
                    sortedBy = "";
            }
        }
    }

    /**
     * Syncs the sort label and applied entries, builds the price and filter parameters for the
     * current mode and fetches with end "1" to refresh only the dialog's filter list.
     */
    private void updateRefineApiForDeals() {
        setSortByValue();
        selectedFiltersForDeals();
        HashMap<String, String> params = new HashMap<String, String>();
        if (isFromPromos) {
            params = RefineHelper.generateRefineParamsForDeals(mAppliedFiltersForPromos, mSelectedMaxPriceForPromos, mSelectedMinPriceForPromos);
        } else if (isFromDeals) {
            params = RefineHelper.generateRefineParamsForDeals(mAppliedFiltersForDeals, mSelectedMaxPriceForDeals, mSelectedMinPriceForDeals);
        }
        getFeed681(params, "0", "1");
    }

    /**
     * Fills the common deals request parameters and runs GetDealsTask. The feed comes from
     * DealsHelper.promoFeed when that is non-empty, otherwise from the store's own feed constant.
     * end decides where the result goes: "1" refreshes the dialog's filters, any other value
     * passes the results to the owning fragment.
     */
    public void getFeed681(final HashMap<String, String> param, String start, final String end) {
        String store = AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS") ? "sears" : "kmart";
        String feedForStore = store.equalsIgnoreCase("sears") ? AndroidConstants.Deals_Sears_feed : AndroidConstants.Deals_Kmart_feed;
        String feed = (DealsHelper.promoFeed == null || DealsHelper.promoFeed.equalsIgnoreCase("")) ? feedForStore : DealsHelper.promoFeed;
        // Saved prices are taken from the spinners at request time, so dismissDialog later hands
        // back what was requested.
        mSetMaxPriceForDeals =  String.valueOf(maxPrice.getSelectedItem());
        mSetMinPriceForDeals = String.valueOf(minPrice.getSelectedItem());
        param.put("store", store);
        param.put("feed", feed);
        param.put("start", start);
        param.put("end", end);
        param.put("refreshInd", "false");
        // Only the two price orders have their own keys; every other non-empty label, "Featured"
        // included, is sent as "FEATURED_DEALS".
        String sortByApi = sortby.getText().toString().trim();
        if (sortByApi != null && !sortByApi.isEmpty()) {
            switch (sortByApi) {
                case "Price(High to Low)":
                    sortByApi = "PRICE_HIGH_TO_LOW";
                    break;
                case "Price(Low to High)":
                    sortByApi = "PRICE_LOW_TO_HIGH";
                    break;
                default:
                    sortByApi = "FEATURED_DEALS";
                    break;
            }
        }
        param.put("sortBy", sortByApi);
        GetDealsTask dealTask = new GetDealsTask(param, isFromPromos) {
            // The host activity is taken when the task is created and must be an
            // InitialOfferActivity, which shows and dismisses the blocking progress dialog.
            InitialOfferActivity activity = (InitialOfferActivity) getActivity();

            protected void onPreExecute() {
                activity.showNonCancelableBaseProgressDialog();
            }

            protected void onPostExecute(SALResponseModel responseModel) {
                activity.dismissBaseProgressDialog();
                // Anything other than a 200 response only dismisses the progress dialog.
                if (responseModel != null && responseModel.getResponseCode() == 200) {
                    if (isFromDeals) {
                        GetDealsModel dealsModel = (GetDealsModel) responseModel;
                        List<Filter> filterList = dealsModel.getFilters();
                        // removing the price filter
                        for (int j = 0; j < filterList.size(); j++) {
                            // Only the first filter named "price" is removed, since the spinners
                            // handle price.
                            if (filterList.get(j).getName().equalsIgnoreCase("price")) {
                                filterList.remove(j);
                                break;
                            }
                        }
                        if (dealsModel.getTotalCount() > 0) {
                            if (!end.equalsIgnoreCase("1")) {
                                dealsCategoryFragment.refineData(dealsModel, param);
                                setFilterForDeals((ArrayList<Filter>) dealsModel.getFilters(), getActivity());

                            } else {
                                setFilterForDeals((ArrayList<Filter>) dealsModel.getFilters(), getActivity());
                                // The fresh filter objects arrive unchecked, so the applied
                                // entries are marked on them again before the list is redrawn.
                                markChosenFilters();

                                showFiltersList();
                                if (isAppliedFiltersListVisible && mAppliedFiltersForDeals != null && mAppliedFiltersForDeals.size() != 0) {
                                    expandAppliedFilters();
                                }
                            }
                        } else if (lastAppliedFilter != null && isAdded()) {
                            if (lastAppliedFilter.equalsIgnoreCase(getString(R.string.price))) {
                                showFilterNotAvailableDialog(getActivity().getResources().getString(R.string.no_results_found), getString(R.string.no_result_found_on_filter_msg, getString(R.string.price)));
                                mSelectedMaxmaxPrice = "$2000";
                                mSelectedMaxPriceForDeals = "$2000";
                                mSelectedMinPriceForDeals = "$0";
                            }
                        }
                    } else if (isFromPromos) {
                        GetPromosModel dealsModel = (GetPromosModel) responseModel;
                        if (dealsModel.getTotalCount() > 0) {
                            if (!end.equalsIgnoreCase("1")) {
                                promosCategoryFragment.refineData(dealsModel, param);
                                setFilterForPromos((ArrayList<Filter>) dealsModel.getFilters(), getActivity());
                            } else {
                                setFilterForPromos((ArrayList<Filter>) dealsModel.getFilters(), getActivity());
                                markChosenFilters();

                                showFiltersList();
                                if (isAppliedFiltersListVisible && mAppliedFiltersForPromos != null && mAppliedFiltersForPromos.size() != 0) {
                                    expandAppliedFilters();
                                }
                            }
                        } else if (isAdded() && lastAppliedFilter.equalsIgnoreCase(getString(R.string.price))) {
                            showFilterNotAvailableDialog(getContext().getResources().getString(R.string.no_results_found), getString(R.string.no_result_found_on_filter_msg, getString(R.string.price)));
                            mSelectedMaxmaxPrice = "$2000";
                            mSelectedMaxPriceForPromos = "$2000";
                            mSelectedMinPriceForPromos = "$0";
                        }
                    }
                }
            }
        };
        dealTask.execute();
    }


    /**
     * Works out the search type and category path, builds the filter string and parameters, and
     * starts SearchItemTask. The page-type checks run in order, so a "category" page ends at type
     * 1 even after a chosen category has set 0, and seller search sets 5 after its parameters are
     * built but before the task reads mSearchType.
     */
    private void updateRefineApi(boolean isCleared) {
        if (isCleared) {
            // With true, the filter list is redrawn and the applied entries rebuilt from the flags
            // before the query.
            showFiltersList();
            selectedCategoryItem();
        }
        if ("tag".equalsIgnoreCase(pageType) && searchString != null) {
            mSearchType = 6;
            if (selectedCategory != null && !selectedCategory.getDisplayCategoryName().equalsIgnoreCase("Any Category")) {
                // Category API names use "_" as a separator, and the path sent to the search uses
                // "|", so "a_b" becomes "a|b".
                catGroupPath = selectedCategory.getCategoryNameApi().replace("_", "|");
            }
        }
        if (!"tag".equalsIgnoreCase(pageType) && selectedCategory != null && !selectedCategory.getDisplayCategoryName().equalsIgnoreCase("Any Category")) {
            catGroupPath = selectedCategory.getCategoryNameApi().replace("_", "|");
            mSearchType = 0;
        }
        if (pageType != null && pageType.equalsIgnoreCase("category")) {
            this.mSearchType = 1;
        }
        mSelectedMaxmaxPrice = maxPrice.getSelectedItem().toString();
        filterparams = RefineHelper.generateRefineParams(mAppliedFilters, mSelectedUserRating, maxPrice.getSelectedItem().toString(),
                minPrice.getSelectedItem().toString());
        // On the nearest-store tab, and unless the store string resource matches the name excluded
        // here, the currently selected store is read again before the request.
        if (!getString(R.string.store).equalsIgnoreCase("Kmart") && isNearestStoreTab) {
            store = Util.getSelectedStore(getActivity());
        }
        final HashMap<String, Object> params;
        if (isSellerSearch) {
            params = SearchHelper.getSellerSearchParams(getActivity(), sellerId, catGroupPath, null, filterparams, true);
            mSearchType = 5;
        } else {
            params = getAdditionalParams(filterparams);
        }

        searchItemTask = new SearchItemTask(getActivity(), isCleared, params);
        searchItemTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Marks on the current available filters each value whose label matches an applied entry of
     * the same type; "sys_event_ss" is renamed "Event" first so it matches the type stored on
     * applied entries. With no applied entries every value is unchecked, and the aliases are
     * written back to the mode's fields at the end.
     */
    private void markChosenFilters() {
        if (isFromPromos) {
            mAppliedFiltersForPromoAndDeals = mAppliedFiltersForPromos;
            mFilterForBothPromosDeals = mFilterForPromos;
        } else {
            mAppliedFiltersForPromoAndDeals = mAppliedFiltersForDeals;
            mFilterForBothPromosDeals = mFiltersForDeals;
        }
        // mark chosen filters
        if (mAppliedFiltersForPromoAndDeals != null && mAppliedFiltersForPromoAndDeals.size() > 0) {
            if (mFilterForBothPromosDeals != null && !mAppliedFiltersForPromoAndDeals.isEmpty()) {
                for (int j = 0; j < mAppliedFiltersForPromoAndDeals.size(); j++) {
                    AppliedFilters appliedFilter = mAppliedFiltersForPromoAndDeals.get(j);
                    if (appliedFilter != null) {
                        for (int k = 0; k < mFilterForBothPromosDeals.size(); k++) {
                            Filter refineParameter = mFilterForBothPromosDeals.get(k);
                            if (refineParameter.getName().equalsIgnoreCase("sys_event_ss")) {
                                refineParameter.setName("Event");
                            }
                            if (appliedFilter.getFilterType().equalsIgnoreCase(refineParameter.getName())) {
                                for (int l = 0; l < refineParameter.getValues().size(); l++) {
                                    Value filterValue = refineParameter.getValues().get(l);
                                    if (appliedFilter.getDealsFilterValue().getLabel().equalsIgnoreCase(filterValue.getLabel())) {
                                        filterValue.setChecked(true);
                                    }
                                }
                            } else {
                                for (int l = 0; l < refineParameter.getValues().size(); l++) {
                                    Value filterValue = refineParameter.getValues().get(l);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            if (mFilterForBothPromosDeals != null) {
                for (int i = 0; i < mFilterForBothPromosDeals.size(); i++) {
                    ArrayList<Value> filterValuesList = (ArrayList<Value>) mFilterForBothPromosDeals.get(i).getValues();
                    for (int j = 0; j < filterValuesList.size(); j++) {
                        Value value = filterValuesList.get(j);
                        if (value.isChecked()) {
                            value.setChecked(false);
                        }
                    }
                }
            }
        }
        if (isFromPromos) {
            mAppliedFiltersForPromos = mAppliedFiltersForPromoAndDeals;
            mFilterForPromos = mFilterForBothPromosDeals;
        } else {
            mAppliedFiltersForDeals = mAppliedFiltersForPromoAndDeals;
            mFiltersForDeals = mFilterForBothPromosDeals;
        }
    }

    /**
     * Redraws the top-level filter list for the current mode; deals and promos filters are cleaned
     * first by dropping "minPrice", renaming "sys_event_ss" to "Event" and dropping filters
     * without values.
     */
    private void showFiltersList() {
        if (isFromDeals) {
            dealsCategoryFragment.getMinPrice();
            dealsCategoryFragment.getMaxPrice();
            markChosenFilters();
            if (mFiltersForDeals != null && mFiltersForDeals.size() > 0) {
                for (int i = 0; i < mFiltersForDeals.size(); i++) {
                    if (mFiltersForDeals.get(i).getName().equalsIgnoreCase("minPrice")) {
                        // Decrementing i keeps the loop on the element that moved into the removed
                        // slot.
                        mFiltersForDeals.remove(i--);
                    } else if (mFiltersForDeals.get(i).getName().equalsIgnoreCase("sys_event_ss")) {
                        mFiltersForDeals.get(i).setName("Event");
                    }
                }
                //removing empty filters
                for (int i = 0; i < mFiltersForDeals.size(); i++) {
                    if (mFiltersForDeals.get(i).getValues().size() <= 0)
                        mFiltersForDeals.remove(i);
                }
                adapter = new TopFilterAdapter(activity, mFiltersForDeals);
                adapter.setNotifyClickListener(this);
                setListHeight(mFiltersForDeals.size());
                recyclerView.setAdapter(adapter);
            }
            showAppliedFilterBarIfNeeded();
        } else if (isFromPromos) {
            promosCategoryFragment.getMinPrice();
            promosCategoryFragment.getMaxPrice();
            markChosenFilters();
            if (mFilterForPromos != null && mFilterForPromos.size() > 0) {
                for (int i = 0; i < mFilterForPromos.size(); i++) {
                    if (mFilterForPromos.get(i).getName().equalsIgnoreCase("minPrice")) {
                        mFilterForPromos.remove(i--);
                    } else if (mFilterForPromos.get(i).getName().equalsIgnoreCase("sys_event_ss")) {
                        mFilterForPromos.get(i).setName("Event");
                    }
                }
                //removing empty filters
                for (int j = 0; j < mFilterForPromos.size(); j++) {
                    if (mFilterForPromos.get(j).getValues().size() <= 0)
                        mFilterForPromos.remove(j);
                }
                adapter = new TopFilterAdapter(activity, mFilterForPromos);
                adapter.setNotifyClickListener(this);
                setListHeight(mFilterForPromos.size());
                recyclerView.setAdapter(adapter);
            }
            showAppliedFilterBarIfNeeded();
        } else {
            if (mFilters != null && mFilters.size() > 0) {
                // Search mode passes the applied entries too, so the adapter gets both the filters
                // and the current choices.
                adapter = new TopFilterAdapter(mFilters, mAppliedFilters, activity);
                adapter.setNotifyClickListener(this);
                recyclerView.setAdapter(adapter);
                setListHeight(mFilters.size());
            }
        }
    }

    /**
     * Syncs the applied list with the checked flags for the current mode. An unchecked value
     * removes the first applied entry with the same type and label, and a checked value removes
     * matching entries and then adds a fresh one, so a value stays listed once. For example, with
     * "Brand" "X" checked and already applied, the old entry is replaced by a new entry of type
     * "Brand" with value "X".
     */
    private void selectedFiltersForDeals() {
        if (isFromPromos) {
            mAppliedFiltersForPromoAndDeals = mAppliedFiltersForPromos;
            mFilterForBothPromosDeals = mFilterForPromos;
        } else {
            mAppliedFiltersForPromoAndDeals = mAppliedFiltersForDeals;
            mFilterForBothPromosDeals = mFiltersForDeals;
        }
        if (mAppliedFiltersForPromoAndDeals == null) {
            mAppliedFiltersForPromoAndDeals = new ArrayList<>();
        }
        if (mFilterForBothPromosDeals != null && mFilterForBothPromosDeals.size() > 0) {
            for (int i = 0; i < mFilterForBothPromosDeals.size(); i++) {
                String filterName = mFilterForBothPromosDeals.get(i).getName();
                ArrayList<Value> filterValuesList = (ArrayList<Value>) mFilterForBothPromosDeals.get(i).getValues();
                for (int j = 0; j < filterValuesList.size(); j++) {
                    if (!filterValuesList.get(j).isChecked()) {
                        for (int k = 0; k < mAppliedFiltersForPromoAndDeals.size(); k++) {
                            String appliedFilterName = mAppliedFiltersForPromoAndDeals.get(k).getFilterType();
                            String appliedFilterValue = mAppliedFiltersForPromoAndDeals.get(k).getDealsFilterValue().getLabel();
                            if (!filterValuesList.get(j).isChecked() && appliedFilterValue != null && appliedFilterValue.equalsIgnoreCase(filterValuesList.get(j).getLabel()) && appliedFilterName.equalsIgnoreCase(filterName)) {
                                mAppliedFiltersForPromoAndDeals.remove(k);
                            } else {
                                continue;
                            }
                            break;
                        }
                    } else {
                        AppliedFilters dealAppliedFilter = new AppliedFilters();
                        dealAppliedFilter.setFilterType(mFilterForBothPromosDeals.get(i).getName());
                        dealAppliedFilter.setDealsFilterValue(filterValuesList.get(j));
                        for (int k = 0; k < mAppliedFiltersForPromoAndDeals.size(); k++) {
                            String appliedFilterName = mAppliedFiltersForPromoAndDeals.get(k).getFilterType();
                            String appliedFilterValue = mAppliedFiltersForPromoAndDeals.get(k).getDealsFilterValue().getLabel();
                            if (appliedFilterValue != null && appliedFilterValue.equalsIgnoreCase(filterValuesList.get(j).getLabel()) && appliedFilterName != null && appliedFilterName.equalsIgnoreCase(filterName))
                                mAppliedFiltersForPromoAndDeals.remove(k);
                        }
                        mAppliedFiltersForPromoAndDeals.add(dealAppliedFilter);
                    }
                }
            }
        }

        if (isFromPromos) {
            mAppliedFiltersForPromos = mAppliedFiltersForPromoAndDeals;
            mFilterForPromos = mFilterForBothPromosDeals;
        } else {
            mAppliedFiltersForDeals = mAppliedFiltersForPromoAndDeals;
            mFiltersForDeals = mFilterForBothPromosDeals;
        }
    }

    /**
     * Turns the search-mode flags into state: sort label from the first marked sort, category from
     * the first selected real category, and applied entries for every selected filter value, the
     * category and the rating. Each new entry replaces an existing one with the same value id or
     * the same kind, so pressing Show results twice does not duplicate entries.
     */
    private void selectedCategoryItem() {
        int i, j, k;
        for (i = 0; i < mSortList.size(); i++) {
            SearchProductHierarchy selectedItem = mSortList.get(i);
            if (selectedItem.isSelected) {
                String pathName = selectedItem.getDisplayCategoryName();
                sortby.setText(getSelectedSortText(pathName));
                break;
            }
        }
        if (mProductHierarchy != null) {
            for (i = 0; i < mProductHierarchy.size(); i++) {
                SearchProductHierarchy selectedItem = mProductHierarchy.get(i);
                if (selectedItem.isSelected && !mProductHierarchy.get(i).getDisplayCategoryName().equalsIgnoreCase("Any Category")) {
                    selectedCategory = selectedItem;
                    break;
                }
            }
        }
        if (mAppliedFilters == null) {
            mAppliedFilters = new ArrayList<>();
        }
        if (mFilters != null && mFilters.size() > 0) {
            for (i = 0; i < mFilters.size(); i++) {
                SearchFilters filter = mFilters.get(i);
                ArrayList<SearchFilterValues> list = filter.getValues();
                for (j = 0; j < list.size(); j++) {
                    if (list.get(j).isSelected) {
                        AppliedFilters appliedFilters = new AppliedFilters();
                        appliedFilters.setFilterType(mFilters.get(i).getName());
                        appliedFilters.setId(mFilters.get(i).getId());
                        appliedFilters.setKind(mFilters.get(i).getKind());
                        appliedFilters.setFilterValue(list.get(j));
                        for (k = 0; k < mAppliedFilters.size(); k++) {
                            String appliedFilterId = mAppliedFilters.get(k).getFilterValue().getId();
                            String filterValueId = list.get(j).getId();
                            if (appliedFilterId != null && appliedFilterId.equalsIgnoreCase(filterValueId)) {
                                mAppliedFilters.remove(k);
                                break;
                            }
                        }
                        mAppliedFilters.add(appliedFilters);
                    }
                }
            }
        }
        // The last selected rating row wins, and its count text, "1" to "5", becomes the rating.
        for (i = 0; i < mRatingList.size(); i++) {
            if (mRatingList.get(i).isSelected) {
                mSelectedUserRating = Integer.parseInt(mRatingList.get(i).getCount());
            }
        }

        if (selectedCategory != null && !selectedCategory.getDisplayCategoryName().equalsIgnoreCase("Any Category")) {
            AppliedFilters filters = new AppliedFilters();
            filters.setKind("Category");
            SearchFilterValues searchFilterValues = new SearchFilterValues();
            searchFilterValues.setLabel(selectedCategory.getCategoryName());
            filters.setFilterValue(searchFilterValues);
            String kind;
            if (mAppliedFilters != null) {
                for (i = 0; i < mAppliedFilters.size(); i++) {
                    kind = mAppliedFilters.get(i).getKind();
                    if (kind != null && kind.equalsIgnoreCase("Category")) {
                        if (mAppliedFilters.size() > 0) {
                            mAppliedFilters.remove(i);
                        }
                        break;
                    }
                }
                mAppliedFilters.add(filters);
            }
        }
        if (mProductHierarchy != null && mProductHierarchy.size() > 0) {
            if (selectedCategory != null && !selectedCategory.getDisplayCategoryName().equalsIgnoreCase("Any Category")) {
                mSetFilterValue.setVisibility(View.VISIBLE);
                view.findViewById(R.id.category_layout).setVisibility(View.GONE);
                appliedCategory.setVisibility(View.VISIBLE);
                mSetFilterValue.setText(selectedCategory.getDisplayCategoryName());
            }
            if (selectedCategory != null) {
                Boolean flag = false;
                for (int j1 = 0; j1 < mProductHierarchy.size(); j1++) {
                    // A selected "Any Category" overrides the earlier pick, so the category is
                    // dropped and the picker row shown.
                    if (mProductHierarchy.get(j1).isSelected && mProductHierarchy.get(j1).getDisplayCategoryName().equalsIgnoreCase("Any Category")) {
                        flag = true;
                        break;
                    }
                }
                if (flag) {
                    view.findViewById(R.id.category_layout).setVisibility(View.VISIBLE);
                    selectedCategory = null;
                    appliedCategory.setVisibility(View.GONE);
                }
            }
        }
        if (mSelectedUserRating != -1) {
            AppliedFilters filters = new AppliedFilters();
            filters.setKind("User Ratings");
            SearchFilterValues searchFilterValues = new SearchFilterValues();
            searchFilterValues.setLabel(mSelectedUserRating + "");
            filters.setFilterValue(searchFilterValues);
            for (j = 0; j < mAppliedFilters.size(); j++) {
                String kind = mAppliedFilters.get(j).getKind();
                if (kind != null && kind.equalsIgnoreCase("User Ratings")) {
                    mAppliedFilters.remove(j);
                    break;
                }
            }
            // Marked as the latest change so a no-results response shows the rating message and OK
            // can remove the rating.
            lastAppliedFilter = getString(R.string.user_ratings);

            mAppliedFilters.add(filters);
        }

        showAppliedFilterBarIfNeeded();
    }

    /**
     * Must be called before the dialog is shown in search mode; it stores the activity the
     * adapters use, drops names in UNWANTED_FILTERS and, when a list is given, appends the
     * synthetic "Minimum Rating" filter. Each filter gets its display name, and when the layaway
     * flag is off the "Layaway" option is taken out of "Store Pickup & Delivery".
     */
    public void setFilterList(ArrayList<SearchFilters> filterList, ArrayList<SearchProductHierarchy> productHierarchy, Activity activity) {
        this.activity = activity;
        mProductHierarchy = productHierarchy;
        mFilters = new ArrayList<>();
        if (filterList != null) {
            for (int i = 0; i < filterList.size(); i++) {
                if (!UNWANTED_FILTERS.contains(filterList.get(i).getName()))
                    mFilters.add(filterList.get(i));
                else
                    Logger.e("Removed " + " " + filterList.get(i).getName());
            }
            SearchFilters filter = new SearchFilters();
            filter.setName("Minimum Rating");
            filter.setKind("User Ratings");
            filter.setValues(new ArrayList<SearchFilterValues>());
            mFilters.add(filter);
        }
        for (int i = 0; i < mFilters.size(); i++) {
            String filterNameToDisplay = checkFilterNameToDisplay(mFilters.get(i).getName());
            mFilters.get(i).setFilterNameToDisplay(filterNameToDisplay);
            if (!Boolean.parseBoolean(AppFlagModel.getFlag("isLayawayEnabled"))) {
                if (mFilters.get(i).getFilterNameToDisplay().equalsIgnoreCase("Store Pickup & Delivery")) {
                    List<SearchFilterValues> filterValues = mFilters.get(i).getValues();
                    for (SearchFilterValues filterValue: filterValues) {
                        if (filterValue.getLabel().equalsIgnoreCase("Layaway")) {
                            // layaway disabled: drop its option
                            filterValues.remove(filterValue);
                            // Stopping right after the removal keeps the for-each loop from
                            // running on over the changed list.
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * A null list is ignored and the previous filters are kept.
     */
    public void setFilterForDeals(ArrayList<Filter> filterForDeals, Activity activity) {
        if (filterForDeals != null) {
            mFiltersForDeals = filterForDeals;
            this.activity = activity;
        }
    }

    public void setFilterForPromos(ArrayList<Filter> filterForDeals, Activity activity) {
        if (filterForDeals != null) {
            mFilterForPromos = filterForDeals;
            this.activity = activity;
        }
    }

    /**
     * Appends to any entries already held rather than replacing them; a null sortedBy keeps the
     * previous value.
     */
    public void setAppliedFiltersForDeals(ArrayList<AppliedFilters> appliedFilterForDeals, String sortedBy) {
        if (mAppliedFiltersForDeals == null)
            mAppliedFiltersForDeals = new ArrayList<>();

        mAppliedFiltersForDeals.addAll(appliedFilterForDeals);
        if (sortedBy != null) {
            this.sortedBy = sortedBy;
        }
    }

    public void setAppliedFiltersForPromos(ArrayList<AppliedFilters> appliedFilterForPromos, String sortedBy) {

        if (mAppliedFiltersForPromos == null)
            mAppliedFiltersForPromos = new ArrayList<>();
        if (sortedBy != null) {
            this.sortedBy = sortedBy;
        }
        mAppliedFiltersForPromos.addAll(appliedFilterForPromos);
    }

    /**
     * Maps raw filter names to display names, for example "filterShipping" becomes "Store Pickup &
     * Delivery"; "storeOrigin" gets a store-specific name from the store-name constant, and other
     * names are returned as they are. name must not be null.
     */
    public static String checkFilterNameToDisplay(String name) {
        String filterNameToDisplay = name;
        if (name.equalsIgnoreCase("offer")) {
            filterNameToDisplay = "Offers";
        } else if (name.equalsIgnoreCase("discount")) {
            filterNameToDisplay = "Discount";
        } else if (name.equalsIgnoreCase("new")) {
            filterNameToDisplay = "New Arrivals";
        } else if (name.equalsIgnoreCase("itemCondition")) {
            filterNameToDisplay = "Condition";
        } else if (name.equalsIgnoreCase("Store Pickup & Delivery") || name.equalsIgnoreCase("filterShipping")) {
            filterNameToDisplay = "Store Pickup & Delivery";
        } else if (name.equalsIgnoreCase("storeOrigin")) {
            if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears")) {
                filterNameToDisplay = "Sears and Other Sellers";
            } else if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Kmart")) {
                filterNameToDisplay = "Sellers";
            }
        }
        return filterNameToDisplay;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    /**
     * Switches updateRefineApi to seller search, building its parameters with
     * SearchHelper.getSellerSearchParams.
     */
    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
        this.isSellerSearch = true;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setPromoId(String promoId) {
        this.promoId = promoId;
    }

    /**
     * Restores search-mode choices from the caller. A "Price" entry's label is split at "-", so
     * "$100-$500" gives minimum "$100" and maximum "$500". The hierarchy flags are then brought in
     * line with the given category, keeping the hierarchy's own object when the display names
     * match, before RefineHelper re-marks filters and category.
     */
    public void setAppliedFilters(ArrayList<AppliedFilters> appliedFilters, SearchProductHierarchy selectedCategory, String selectedSortedBy, String selectedMinPrice, String selectedMaxPrice, String mSelectedViewType, int selectedUserRating) {

        mAppliedFilters = appliedFilters;
        this.selectedCategory = selectedCategory;
        mSelectedSortedBy = selectedSortedBy;
        mSelectedMinPrice = selectedMinPrice;
        mSelectedMaxmaxPrice = selectedMaxPrice;
        this.mSelectedViewType = mSelectedViewType;
        mClickedViewType = mSelectedViewType;
        mSelectedUserRating = selectedUserRating;
        if (appliedFilters == null) {
            mAppliedFilters = new ArrayList<>();
        } else if (appliedFilters.size() > 0) {
            for (AppliedFilters appliedFilter : mAppliedFilters) {
                if (appliedFilter.getKind() != null && appliedFilter.getKind().equalsIgnoreCase("Price") && appliedFilter.getFilterValue() != null) {
                    SearchFilterValues values = appliedFilter.getFilterValue();
                    String selectedPrice = values.getLabel();
                    if (!TextUtils.isEmpty(selectedPrice)) {
                        String[] prices = selectedPrice.split("-");
                        if (prices != null && prices.length > 0) {
                            mSelectedMaxmaxPrice = prices[1];
                            mSelectedMinPrice = prices[0];
                            mSelectedMinPrice.replace("$", "");
                        }
                    }
                }
            }
        }

        // no category passed in: clear the selected category in the hierarchy
        if (this.selectedCategory == null && mProductHierarchy != null) {
            for (int j = 0; j < mProductHierarchy.size(); j++) {
                if (mProductHierarchy.get(j).isSelected && !mProductHierarchy.get(j).getDisplayCategoryName().equalsIgnoreCase("Any Category")) {
                    mProductHierarchy.get(j).isSelected = false;
                    break;
                }
            }
        }
        String selectedCategoryDisplayName;
        if (this.selectedCategory != null && !(this.selectedCategory.getDisplayCategoryName().equalsIgnoreCase("Any Categories"))) {
            if (mProductHierarchy != null) {
                for (int i = 0; i < mProductHierarchy.size(); i++) {
                    if (mProductHierarchy.get(i).isSelected && !mProductHierarchy.get(i).getDisplayCategoryName().equalsIgnoreCase("Any Category")) {
                        String currentSelectedCategoryDisplayName = mProductHierarchy.get(i).getDisplayCategoryName();
                        selectedCategoryDisplayName = this.selectedCategory.getDisplayCategoryName();
                        if (selectedCategoryDisplayName.equals(currentSelectedCategoryDisplayName)) {
                            this.selectedCategory = mProductHierarchy.get(i);
                        } else {
                            mProductHierarchy.get(i).isSelected = false;
                        }
                        break;
                    }
                }
            }
        }
        RefineHelper.reApplyAppliedFilters(mAppliedFilters, this.mFilters);

        RefineHelper.reApplySelectedCategory(this.selectedCategory, mProductHierarchy);
        Logger.d(LoggerTags.TAG_FILTERS, "setting applied filters-->" + mAppliedFilters.size());
    }


    /**
     * Applies the restored view type, sort and prices to the widgets; each spinner is set to the
     * index of the first matching tag, and prices with no match keep the first minimum and last
     * maximum.
     */
    private void selectedFilters() {
        viewType.setText(mSelectedViewType);

        sortby.setText(getSelectedSortText(mSelectedSortedBy));
        for (int i = 0; i < mSortList.size(); i++) {
            if (mSelectedSortedBy.equalsIgnoreCase(mSortList.get(i).getDisplayCategoryName())) {
                mSortList.get(i).isSelected = true;
                break;
            }
        }
        Logger.e("onItemSelected", mSelectedMinPrice + " - " + mSelectedMaxmaxPrice);
        String[] priceArray = getResources().getStringArray(R.array.price_tags);
        minPrice.setSelection(0);
        maxCallapi = false;
        maxPrice.setSelection(priceArray.length - 1);
        for (int i = 0; i < priceArray.length; i++) {
            if (priceArray[i].equalsIgnoreCase(mSelectedMinPrice)) {
                minPrice.setSelection(i);
            }
            if (priceArray[i].equalsIgnoreCase(mSelectedMaxmaxPrice)) {
                maxCallapi = false;
                maxPrice.setSelection(i);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Logger.e("onDismiss");
        super.onDismiss(dialog);
    }

    /**
     * Opens the values of a tapped search filter and hides the main sections. "Minimum Rating"
     * shows the rating rows, with the current choice marked at index 5 - rating (rating 4 marks
     * index 1). Other filters get a header summing the value counts, for example 120 and 80 give
     * "Brand:All(200)" and totals over 500 read "(500+)", plus a search box when there are more
     * than 15 values.
     */
    @Override
    public void onItemClick(View v, SearchFilters searchitemDetail) {
        kind = searchitemDetail.getKind();
        mSearchText.setHint(getString(R.string.search_refine_hint));
        mSellersLayout.setVisibility(View.GONE);
        mOtherSellersText.setVisibility(View.GONE);
        mSearchheaderTextLayout.setVisibility(View.GONE);
        mAppliedFiltersLayout.setVisibility(View.GONE);
        mClearAppliedFilters.setVisibility(View.GONE);
        mSearchItemDetail = searchitemDetail;
        view.findViewById(R.id.second).setVisibility(View.GONE);
        view.findViewById(R.id.category_layout).setVisibility(View.GONE);
        appliedCategory.setVisibility(View.GONE);
        view.findViewById(R.id.price_layout).setVisibility(View.GONE);
        view.findViewById(R.id.line1).setVisibility(View.GONE);
        if (searchitemDetail.getFilterNameToDisplay().equalsIgnoreCase("Minimum Rating")) {
            if (mSelectedUserRating != -1) {
                mRatingList.get(5 - mSelectedUserRating).isSelected = true;
            }
            RatingFilterAdapter mAdapter = new RatingFilterAdapter(mRatingList, activity);
            recyclerView.setAdapter(mAdapter);
            header.setText(searchitemDetail.getFilterNameToDisplay());
            setListHeight(mRatingList.size());
        } else {
            String result = "All";
            if (searchitemDetail.getValues().size() > 15) {
                view.findViewById(R.id.filter_search_layout).setVisibility(View.VISIBLE);
                mSearchheaderTextLayout.setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.filter_search_layout).setVisibility(View.GONE);
                mSearchheaderTextLayout.setVisibility(View.GONE);
            }
            Integer valuescount = 0;

            for (int j = 0; j < searchitemDetail.getValues().size(); j++) {
                valuescount = valuescount + (Integer.parseInt(searchitemDetail.getValues().get(j).getCount()));
            }
            if(valuescount > 500){
                result += "(500+)";
                result = searchitemDetail.getFilterNameToDisplay() + ":" + result;
            }
            else{
                result += "(" + valuescount + ")";
                result = searchitemDetail.getFilterNameToDisplay() + ":" + result;
            }
            TextView allText = (TextView) view.findViewById(R.id.search_head);
            allText.setText(result);

            String sellerString = "Sears and Other Sellers";
            if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears")) {
                sellerString = "Sears and Other Sellers";
            } else if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Kmart")) {
                sellerString = "Sellers";
            }

            // The seller filter, matched by its store-specific display name, is laid out by
            // setSellerFilterUI instead of a plain list.
            if (searchitemDetail.getFilterNameToDisplay().equalsIgnoreCase(sellerString)) {
                mSearchText.setHint(getString(R.string.sellers_hint));

                setSellerFilterUI(searchitemDetail, valuescount);
            } else {
                SearchMultiSelectionAdapter mAdapter = new SearchMultiSelectionAdapter(searchitemDetail.getValues(), kind, activity);
                recyclerView.setAdapter(mAdapter);
                header.setText(searchitemDetail.getFilterNameToDisplay());
                setListHeight(searchitemDetail.getValues().size());
                // Scrolling is left to the outer ScrollView, since setListHeight sized the list to
                // hold every value.
                final CustomLinearLayoutManager mLayoutManager = new CustomLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(mLayoutManager);
            }
        }
    }

    /**
     * Opens a deals or promos filter's values as a multi-choice list, showing "BrandName" as
     * "Brand" in the header.
     */
    @Override
    public void dealsItemClick(View v, Filter refineParameter) {

        mAppliedFiltersLayout.setVisibility(View.GONE);
        view.findViewById(R.id.second).setVisibility(View.GONE);
        view.findViewById(R.id.price_layout).setVisibility(View.GONE);
        SearchMultiSelectionAdapter mAdapter = new SearchMultiSelectionAdapter((ArrayList<Value>) refineParameter.getValues(), activity);
        recyclerView.setAdapter(mAdapter);
        String catergoryName = refineParameter.getName();
        if(catergoryName != null && catergoryName.equalsIgnoreCase("BrandName")){
            catergoryName = "Brand";
        }
        header.setText(catergoryName);
        setListHeight(refineParameter.getValues().size());
        final CustomLinearLayoutManager mLayoutManager = new CustomLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

    }

    /**
     * Lists the store's own seller entries (the labels matched below) as checkbox rows at the top
     * and moves them to the front of the value list; the remaining sellers go in the RecyclerView,
     * with a search box above 15. Over two values the header shows the total, or "All
     * Sellers(500+)" above 500.
     */
    private void setSellerFilterUI(SearchFilters searchitemDetail, Integer valuescount) {

        mSellersLayout.setVisibility(View.VISIBLE);
        if (searchitemDetail.getValues().size() > 2) {
            String allSellerString;
            if(valuescount > 500)
                allSellerString = "All Sellers(500+)";
            else
                allSellerString = "All Sellers:" + valuescount;
            mSearchheaderTextLayout.setVisibility(View.VISIBLE);
            TextView textView = (TextView) view.findViewById(R.id.search_head);
            textView.setText(allSellerString);
        } else {
            mSearchheaderTextLayout.setVisibility(View.GONE);
        }
        int ite = 0;
        int countF = searchitemDetail.getValues().size();
        Logger.i("Refinedialogfragment", "count filter " + countF);
        ArrayList<SearchFilterValues> favSellersList = new ArrayList<>();
        for (int i = 0; i < searchitemDetail.getValues().size(); i++) {
            SearchFilterValues itemRefine = searchitemDetail.getValues().get(i);
            if (itemRefine.getLabel().equalsIgnoreCase("sears")) {
                Logger.i("Refinedialogfragment", itemRefine.getLabel() + itemRefine.getCount());
                favSellersList.add(itemRefine);
                searchitemDetail.getValues().remove(i);
                searchitemDetail.getValues().add(ite, itemRefine);
                ite++;
            } else if (itemRefine.getLabel().equalsIgnoreCase("kmart")) {
                favSellersList.add(itemRefine);
                searchitemDetail.getValues().remove(i);
                searchitemDetail.getValues().add(ite, itemRefine);
                ite++;
            }
        }
        Logger.i("Refinedialogfragment", "after count filter " + favSellersList.size());


        mSellersLayout.removeAllViews();
        for (int i = 0; i < favSellersList.size(); i++) {
            View child = LayoutInflater.from(getActivity()).inflate(R.layout.filter_multi_cell_layout, null);
            setFilterValuesForSellers(child, favSellersList.get(i));
            mSellersLayout.addView(child);
        }
        // Because the own-store entries were moved to the front, the sublist after them holds only
        // the other sellers.
        if (searchitemDetail.getValues().size() > favSellersList.size()) {
            ArrayList<SearchFilterValues> othersellerValues = new ArrayList<>(searchitemDetail.getValues().subList(favSellersList.size(), searchitemDetail.getValues().size()));
            if (othersellerValues.size() > 15) {
                view.findViewById(R.id.filter_search_layout).setVisibility(View.VISIBLE);
                mSearchheaderTextLayout.setVisibility(View.VISIBLE);
                mOtherSellersText.setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.filter_search_layout).setVisibility(View.GONE);
                mSearchheaderTextLayout.setVisibility(View.GONE);
                mOtherSellersText.setVisibility(View.GONE);
            }
            SearchMultiSelectionAdapter mAdapter = new SearchMultiSelectionAdapter(othersellerValues, kind, activity);
            recyclerView.setAdapter(mAdapter);
            setListHeight(searchitemDetail.getValues().size());
        } else {
            view.findViewById(R.id.filter_search_layout).setVisibility(View.GONE);
            mSearchheaderTextLayout.setVisibility(View.GONE);
            mOtherSellersText.setVisibility(View.GONE);
            recyclerView.setAdapter(null);
            setListHeight(0);
        }
        header.setText(searchitemDetail.getFilterNameToDisplay());
    }

    /**
     * Fills one seller row as "label(count)", capping counts above 500 as "500+"; the checkbox
     * flips isSelected on the shared value object, which selectedCategoryItem reads when results
     * are shown.
     */
    private void setFilterValuesForSellers(View child, final SearchFilterValues searchFilterValues) {
        TextView name = (TextView) child.findViewById(R.id.filter_name);
        CheckBox checkBox = (CheckBox) child.findViewById(R.id.filter_check);
        checkBox.setClickable(true);
        ImageView mImageView = (ImageView) child.findViewById(R.id.image);
        String count = searchFilterValues.getCount();
        if(Integer.parseInt(count) > 500)
            count = "500+";
        String countnew = "("+ count + ")";
        name.setText(searchFilterValues.getLabel() + countnew);
        if (searchFilterValues.isSelected) {
            checkBox.setSelected(true);
            checkBox.setChecked(true);
        } else {
            checkBox.setSelected(false);
            checkBox.setChecked(false);
        }
        checkBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                boolean checked;
                if (searchFilterValues.isSelected) {
                    checked = false;
                    searchFilterValues.isSelected = checked;
                } else {
                    checked = true;
                    searchFilterValues.isSelected = checked;
                }
            }
        });

    }

    /**
     * Search context for the refine queries; call it before showing the dialog so updateRefineApi
     * and getAdditionalParams have the search type, category path and store.
     */
    public void setApiParams(int searchType, boolean isNearestStoreTab, String catGroupPath, StoreLocationModel store, String catGroupId) {

        this.mSearchType = searchType;
        this.catGroupId = catGroupId;
        this.isNearestStoreTab = isNearestStoreTab;
        this.catGroupPath = catGroupPath;
        this.store = store;

    }

    /**
     * Price spinner changes. In search mode a maximum change re-queries only when maxCallapi is
     * already true, while deals and promos mode always re-fetch with end "1". A minimum change
     * rebuilds the maximum list and re-queries only when the minimum index differs from the last
     * one recorded.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
        Logger.e("onItemSelected", "RefineDialogFragment");
        switch (adapterView.getId()) {

            case R.id.max:
                Logger.e("onItemSelected","max");
                if(!isFromDeals && !isFromPromos){
                    if (maxCallapi) {
                        updateRefineApi(true);
                        filtersEligibleForSendingRequest = true;
                        lastAppliedFilter = getString(R.string.price);
                    } else {
                        maxCallapi = true;
                    }
                }else if (isFromDeals){
                    mSelectedMaxPriceForDeals = String.valueOf(maxPrice.getSelectedItem());
                    mSelectedMaxmaxPrice = String.valueOf(maxPrice.getSelectedItem());
                    lastAppliedFilter = getString(R.string.price);
                    updateRefineApiForDeals();

                }else if (isFromPromos){
                    mSelectedMaxPriceForPromos = String.valueOf(maxPrice.getSelectedItem());
                    mSelectedMaxmaxPrice = String.valueOf(maxPrice.getSelectedItem());
                    lastAppliedFilter = getString(R.string.price);
                    updateRefineApiForDeals();

                }
                break;

            case R.id.minimum:
                Logger.e("onItemSelected", "minimum   " + pos);
                Logger.e("onItemSelected", "maximum   " + mSelectedMaxmaxPrice);

                if (mMaxPriceItemVal == null) {
                    mMaxPriceItemVal = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.price_tags)));
                } else {
                    mMaxPriceItemVal.clear();
                    mMaxPriceItemVal.addAll(Arrays.asList(getResources().getStringArray(R.array.price_tags)));
                }

                // Removes the chosen minimum and every tag before it: minimum index 2 removes
                // three entries, so the maximum list starts just above the minimum.
                for (int i = 0; i <= pos; i++) {
                    mMaxPriceItemVal.remove(0);
                }
                if (mMaxPriceDataAdapter == null) {
                    // The adapter needs a context; without one the dialog backs out instead of
                    // building the spinner.
                    if (activity == null) {
                        backPressed();
                        return;
                    }
                    mMaxPriceDataAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, mMaxPriceItemVal);
                    mMaxPriceDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    maxPrice.setAdapter(mMaxPriceDataAdapter);
                } else {
                    mMaxPriceDataAdapter.notifyDataSetChanged();
                }

                for (int j = 0; j < mMaxPriceItemVal.size(); j++) {
                    // Reselects the saved maximum if it is still in the list, otherwise stops at
                    // "$2000+"; whichever appears first wins, so a saved maximum now below the
                    // minimum falls to "$2000+".
                    if (mMaxPriceDataAdapter.getItem(j).equalsIgnoreCase(mSelectedMaxmaxPrice) || mMaxPriceDataAdapter.getItem(j).equalsIgnoreCase("$2000+")) {
                        // Cleared so the callback from this programmatic selection does not start
                        // its own search.
                        maxCallapi = false;
                        maxPrice.setSelection(j);
                        if (RefineHelper.mLastIndexMinPriceSpinner != pos) {
                            // only refresh when the minimum price index actually changed
                            RefineHelper.mLastIndexMinPriceSpinner = pos;
                            if(!isFromDeals && !isFromPromos){
                                updateRefineApi(true);
                            }else if(isFromPromos){
                                mSelectedMinPriceForPromos = String.valueOf(minPrice.getSelectedItem());
                                updateRefineApiForDeals();
                            }else {
                                mSelectedMinPriceForDeals = String.valueOf(minPrice.getSelectedItem());
                                updateRefineApiForDeals();
                            }
                            lastAppliedFilter = getString(R.string.price);
                            filtersEligibleForSendingRequest = true;
                        }
                        Logger.e("onItemSelected", "run updateRefineApi in loop  " + j);
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isSettingMaxPriceFirstTime = true;
    }

    /**
     * Shows the no-results message for the latest price or rating change; for any other change
     * nothing is shown.
     */
    private void showNoResultsForAlliedFiltersDialog() {
        if (getActivity() != null && isAdded()) {
            if (lastAppliedFilter.equalsIgnoreCase("Price")) {
                showFilterNotAvailableDialog(getString(R.string.no_results_found), getString(R.string.no_result_found_on_filter_msg, getString(R.string.price)));
            } else if (lastAppliedFilter.equalsIgnoreCase(getString(R.string.user_ratings))) {
                showFilterNotAvailableDialog(getString(R.string.no_results_found), getString(R.string.no_result_found_on_filter_msg, getString(R.string.user_ratings)));
            }
        }
    }

    /**
     * Keeps only one error dialog: any earlier one is dismissed first, and this fragment is passed
     * in, whose onClick handles R.id.ok_btn.
     */
    private void showFilterNotAvailableDialog(String title, String errorMessage) {
        if (mErrorDialogFragment != null) {
            mErrorDialogFragment.dismiss();
        }
        mErrorDialogFragment = ErrorCodeDialogFragment.newInstance(title, errorMessage, this);
        mErrorDialogFragment.show(getFragmentManager(), "error_dialog");
    }

    /**
     * Search request for refining, always starting at index 1 and ending at endIndex, with a
     * blocking progress dialog while it runs.
     */
    public class SearchItemTask extends GetSearchResultTask {

        ProgressDialog dialog;
        boolean showTopFilter;

        public SearchItemTask(Context activity, boolean mShowTopFilterBar, HashMap<String, Object> params) {
            // mSearchType and endIndex are read now, so updateRefineApi must finish setting them
            // before creating the task.
            super(activity, RefineDialogFragment.this.mSearchType, 1, RefineDialogFragment.this.endIndex, params);
            showTopFilter = mShowTopFilterBar;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(activity);
            dialog.setMessage("Please wait...");
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        /**
         * On 200 it clears lastAppliedFilter, replaces the category hierarchy (keeping an "Any
         * Category" choice), rebuilds the filters and marks the current choices on the new
         * objects. A 404 whose message contains the no-results text shows the no-results dialog,
         * other 404s are only logged, and any other result shows the no-results dialog.
         */
        @Override
        protected void onPostExecute(SALResponseModel salResponseModel) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (salResponseModel != null && salResponseModel.getResponseCode() == 200) {
                lastAppliedFilter = "";
                SearchModel searchModel = (SearchModel) salResponseModel;
                if (searchModel != null && searchModel.getSearchMetaData() != null) {

                    if (searchModel.getSearchMetaData().getPageType() != null) {
                        if (searchModel.getSearchMetaData().getPageType().equalsIgnoreCase("category")) {
                            mSearchType = 1;
                        }
                    }
                    if (searchModel.getProductHierarchy() != null) {
                        // Whether "Any Category" was selected is noted before the hierarchy is
                        // replaced, since the new list holds fresh objects without that flag.
                        Boolean flag = false;
                        if (mProductHierarchy != null && mProductHierarchy.size() > 0) {
                            if (mProductHierarchy.get(0).getDisplayCategoryName().equalsIgnoreCase("Any Category")) {
                                if (mProductHierarchy.get(0).isSelected) {
                                    flag = true;
                                    selectedCategory = null;
                                }
                            }
                        }
                        mProductHierarchy = searchModel.getProductHierarchy();

                        if (mProductHierarchy.size() > 0) {

                            if (flag) {
                                view.findViewById(R.id.category_applied_filter).setVisibility(View.GONE);
                            } else if (selectedCategory != null && !selectedCategory.getDisplayCategoryName().equalsIgnoreCase("Any Category")) {
                                view.findViewById(R.id.category_applied_filter).setVisibility(View.VISIBLE);

                            } else {
                                view.findViewById(R.id.category_layout).setVisibility(View.VISIBLE);
                            }
                            if (isAppliedFiltersListVisible) {
                                view.findViewById(R.id.category_layout).setVisibility(View.GONE);
                            }
                            if (!mProductHierarchy.get(0).getDisplayCategoryName().equalsIgnoreCase("Any Category")) {
                                SearchProductHierarchy catgeory = new SearchProductHierarchy();
                                catgeory.setCategoryName("Any Category");
                                catgeory.setCount("0");
                                mProductHierarchy.add(0, catgeory);

                            }

                        } else {

                            view.findViewById(R.id.category_layout).setVisibility(View.GONE);
                            appliedCategory.setVisibility(View.GONE);

                        }

                    }

                    if (searchModel.getSearchMetaData().getFilters() != null && searchModel.getSearchMetaData().getFilters().size() > 0) {
                        ArrayList<SearchFilters> filterList = searchModel.getSearchMetaData().getFilters();
                        setFilterList(filterList, mProductHierarchy, activity);

                        // Only a refresh started with true redraws the top-level filter list;
                        // otherwise the open sub-list stays on screen.
                        if (showTopFilter) {
                            adapter = new TopFilterAdapter(mFilters, mAppliedFilters, activity);
                            adapter.setNotifyClickListener(RefineDialogFragment.this);
                            recyclerView.setAdapter(adapter);
                            setListHeight(mFilters.size());
                        }
                    }
                    // The new filter and category objects come unmarked from the response, so the
                    // current choices are applied to them again.
                    RefineHelper.reApplyAppliedFilters(mAppliedFilters, mFilters);
                    RefineHelper.reApplySelectedCategory(selectedCategory, mProductHierarchy);

                } else {
                    Logger.e(LoggerTags.TAG_FILTERS, salResponseModel.getErrorMessage());
                }
            } else if (salResponseModel != null && salResponseModel.getResponseCode() == 404) {
                String noResultsFoundStr = getResources().getString(R.string.no_results_found).toLowerCase();
                if (salResponseModel.getErrorMessage() != null && salResponseModel.getErrorMessage().toLowerCase().contains(noResultsFoundStr.toLowerCase())) {
                    showNoResultsForAlliedFiltersDialog();
                } else {
                    String errorMessage = null;
                    if (salResponseModel != null) {
                        errorMessage = salResponseModel.getErrorMessage();
                    } else {
                        errorMessage = getString(R.string.search_error_msg);
                    }

                    Logger.e(LoggerTags.TAG_FILTERS, errorMessage);

                }
            } else {
                showNoResultsForAlliedFiltersDialog();
            }
        }
    }

    private void hideKeyBoard() {
        if (mSearchText != null) {

            InputMethodManager imm =  (InputMethodManager)
                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mSearchText.getWindowToken(), 0);
        }
    }

    /**
     * Builds the search parameters for the current search type. The query has spaces turned into
     * "%20" and "/" into "["; type 1 with a path sends catGroupPath, type 6 sends tagLabel, and
     * other types send q with optional discovery and path values. searchString must not be null.
     */
    private HashMap<String, Object> getAdditionalParams(String filters) {
        String catGroup = "";
        String storeId = null;
        String query = searchString.replace(" ", "%20");
        if (query.contains("/"))
            query = query.replace("/", "[");

        String product = null;
        String mSearchString = null;

        HashMap<String, Object> params = new HashMap<>();

        if(isNearestStoreTab == false)
            params.put("shopMyStoreInd", "false");
        if(isNearestStoreTab){
            if(store!=null) {
                storeId = store.getStoreNumber();
                params.put("unitNumber", storeId);
            }
        }

        if (mSearchType == 1 && !TextUtils.isEmpty(catGroupPath)) {
            // Set before SearchItemTask is created, so the task asks for 12 results on this path.
            endIndex = 12;

            catGroup = Search.urlEncode(catGroupPath);
            catGroup = catGroup.replaceAll("%2C", ",");
            params.put("catGroupPath", catGroup);
            product = query;

            if ("keyword".equalsIgnoreCase(pageType)) {
                params.put("q", product);
            }
            // The catGroupId is sent only when no real category is chosen, since a chosen category
            // is already in the path.
            if(selectedCategory == null || selectedCategory.getDisplayCategoryName().equalsIgnoreCase("Any Category")){
                params.put("catGroupId",catGroupId);
            }


        } else if (mSearchType == 6) {
            if ("tag".equalsIgnoreCase(pageType)) {
                mSearchString = query;
                params.put("tagLabel", mSearchString);
            } else if ("category".equalsIgnoreCase(pageType)) {
                params.put("tagLabel", query);
                if(!TextUtils.isEmpty(catGroupPath)) {
                    catGroup = Search.urlEncode(catGroupPath);
                    catGroup = catGroup.replaceAll("%2C", ",");
                    params.put("catGroupPath", catGroup);
                }
            }
        } else {
            endIndex = 10;
            if (!query.isEmpty()) {
                params.put("q", query);
            }
            if(mSearchType == 0) {
                params.put("discoverySearchInd", true);
            }

            if(catGroupId != null) {
                if(catGroupPath != null) {
                    catGroup = Search.urlEncode(catGroupPath);
                    catGroup = catGroup.replaceAll("%2C", ",");
                    params.put("catGroupPath", catGroup);
                }
            }

        }
        // These four flags are sent on every refine query, whatever the search type.
        params.put("catRecommendationInd", true);
        params.put("filterOnly", true);
        params.put("includeCategoriesInd", true);
        params.put("includeFiltersInd", true);
        String encodedFilterparams;
        try {
            String filterStr = filters;
            // The filter string is URL-encoded, then "%24" is turned back into "$" so dollar signs
            // go out unencoded; if encoding fails the "filter" parameter is left out.
            encodedFilterparams = URLEncoder.encode(filterStr, "utf-8");
            if (encodedFilterparams.contains("%24")) {
                encodedFilterparams = encodedFilterparams.replace("%24", "$");
            }
            params.put("filter", encodedFilterparams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String orderBy = "ORIGINAL_SORT_ORDER";


        // "recommended" maps to "ORIGINAL_SORT_ORDER"; the other labels get their API keys, and an
        // unknown label keeps "ORIGINAL_SORT_ORDER".
        if(sortby.getText().toString().equalsIgnoreCase("recommended")){
            orderBy = "ORIGINAL_SORT_ORDER";
            params.put("sortBy",orderBy);
        }
        else if(!sortby.getText().toString().equalsIgnoreCase("recommended")) {

            String selectedValue = sortby.getText().toString();
            switch (selectedValue) {
                case "Price(Low to High)":
                    orderBy = "PRICE_LOW_TO_HIGH";
                    break;
                case "Price(High to Low)":
                    orderBy = "PRICE_HIGH_TO_LOW";
                    break;
                case "Top Rated":
                    orderBy = "RATING_HIGH_TO_LOW";
                    break;
                case "Top Seller":
                    orderBy = "UNITS_HIGH_TO_LOW";
                    break;
                case "Most Viewed":
                    orderBy = "VIEWS_HIGH_TO_LOW";
                    break;
            }
            params.put("sortBy", orderBy);

        }
        return params;
    }

    /**
     * Reads the parent category path from the search results fragment found by its tag, or returns
     * "" when that fragment is not present.
     */
    private String getParentCategoryGrpPath() {
        SearchResultFragment searchFragment = (SearchResultFragment) getActivity().getSupportFragmentManager().findFragmentByTag(FragmentsTags.SEARCH_RESULT_SCREEN);
        String catGrpPath = "";
        if (searchFragment != null) {
            catGrpPath = searchFragment.getParentCategoryGrpPath();
        }
        return catGrpPath;
    }

}
