/*
 * Shows search or browse results either as two tabbed result lists (all results, and nearest or
 * selected store) or as a single list. The choice is made in onCreate from the arguments. The
 * header count, search label, refine button and optional banner sit above the lists. onCreateView
 * reads the argument bundle into the search, category, filter and price fields, then setupTabs
 * builds the child SearchListFragment instances, each getting its own bundle. The refine button
 * opens RefineDialogFragment seeded with the current state, and its callbacks OnsetRefinedValues
 * and setViewType push new state into whichever child list is showing. getSearchRequestData packs
 * that state back into a bundle using the keys onCreateView reads.
 */
package com.android.sears.corenative.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;
import androidx.fragment.app.FragmentTransaction;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.customviews.builders.SearchViewBuilder;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.helpers.RefineHelper;
import com.android.sears.corenative.member_messaging.MemberMessagingHelper;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.search.AppliedFilters;
import com.android.sears.corenative.modals.search.SearchFilters;
import com.android.sears.corenative.modals.search.SearchMetaDataModel;
import com.android.sears.corenative.modals.search.SearchModel;
import com.android.sears.corenative.modals.search.SearchProductHierarchy;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends Fragment implements TabHost.OnTabChangeListener, RefineDialogFragment.Listener {

    TextView tvSearchCount = null;
    protected TextView tvSearchString;
    private SALResponseModel responseData;
    /**
     * Static, so the static hideRefineBtn can reach it; it holds the button from the most recent
     * onCreateView of any instance.
     */
    private static Button mRefineBtn;
    Context context;
    private FragmentTabHost mTabHost;
    private boolean isLoggedInOnSearch;
    /**
     * Carries the delayed member-message task posted by showMemberMessage; onPause clears it so
     * the task cannot run after the screen pauses.
     */
    private final Handler mMemberMessageHandler = new Handler();

    public FragmentTabHost getTabHost() {
        return mTabHost;
    }

    ArrayList<AppliedFilters> mAppliedFilters;
    ArrayList<SearchFilters> mFilters;
    ArrayList<SearchProductHierarchy> mProductHierarchy;
    /**
     * Last category returned by the refine dialog; OnsetRefinedValues compares it by display name,
     * ignoring case, to detect a repeat pick.
     */
    SearchProductHierarchy mSelectedCategory;
    /**
     * These defaults hold until a bundle or a refine result replaces them; prices are kept as
     * strings with a leading "$".
     */
    String mSelectedSortedBy = "Recommended";
    String mSelectedMinPrice = "$0";
    String mSelectedMaxmaxPrice = "$2000";
    private String mFilterParams;
    private boolean mIsRefine;
    String searchString;
    /**
     * The value 6 switches bundle parsing, header labelling and whether the query is shared with
     * SearchHeaderFragment.
     */
    int searchType = 0;
    private boolean isBrowseFlow;
    String catSearchPath;
    String catGroupId, tagLabel;
    /**
     * Starts empty so the first setSearchFilter call with a non-null path records it; later paths
     * leave it unchanged, and a null path sets it to null for good.
     */
    String mParentCatGroupPath = "";
    private boolean searchWithInCategory;
    /**
     * Static, so the chosen view type is shared by every instance and survives recreation of this
     * fragment.
     */
    public static String mSelectedViewType = "Large";
    private Bundle initialBundle;
    private boolean showTabs = false;
    private ImageView searchResultBanner;
    private String pageType, promoId, sellerId;
    private final String TAG = "SearchResultFragment";
    /**
     * Stays -1 until the arguments or a refine result supply a rating.
     */
    private int mSelectedUserRating = -1;
    private boolean isNoResultForNearestTab = false;
    private boolean isSellerSearch = false;
    private String seoUrlPath;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Login state is remembered here so showMemberMessage can refresh cash-back data if it
        // changes while this screen exists.
        isLoggedInOnSearch = IRPSessionUtils.isMemberLoggedIn();
        showTabs = true;
        // A seller search always uses the single-list layout and later passes the seller id to the
        // refine dialog instead of the query.
        sellerId = getArguments().getString("sellerId");
        if (!TextUtils.isEmpty(sellerId)) {
            showTabs = false;
            isSellerSearch = true;
        }
        seoUrlPath = getArguments().getString("seoUrlPath");
        context = getActivity();
        // For the configured store name tested here, an SEO path containing "home-mattresses" also
        // drops the tabs.
        if ((AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) && !TextUtils.isEmpty(seoUrlPath)
                && seoUrlPath.contains("home-mattresses")) {
            showTabs = false;
        }

        // The host activity must be a MenuDrawerActivity; the casts throw otherwise. These steps
        // show the native container and hide the web container and notification preference view.
        if (((MenuDrawerActivity) context).mContainer != null) {
            ((MenuDrawerActivity) context).mContainer.setVisibility(View.VISIBLE);
        }
        if (((MenuDrawerActivity) context).mWebContainer != null) {
            ((MenuDrawerActivity) context).mWebContainer.setVisibility(View.GONE);
        }
        if (((MenuDrawerActivity) context).prefNotification != null) {
            ((MenuDrawerActivity) context).prefNotification.setVisibility(View.GONE);
        }

        isBrowseFlow = getArguments().getBoolean("isBrowseFlow");

        searchWithInCategory = getArguments().getBoolean("searchWithInCategory");
        // Registers this screen on the navigation back stack; onDestroy pops the same tag.
        NavigationHelper.addbackStackRecord(FragmentsTags.SEARCH_RESULT_SCREEN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View vw;
        // The tab layout must supply android.R.id.tabhost, and both layouts must supply
        // R.id.tabcontent, the label, count, refine button and banner views used below.
        if (showTabs) {
            vw = inflater.inflate(R.layout.fragment_search_result, container, false);
        } else {
            vw = inflater.inflate(R.layout.fragment_search_result_no_tabs, container, false);
        }
        initialBundle = getArguments();
        if (initialBundle.containsKey("baseActivityResponse")) {
            responseData = (SALResponseModel) initialBundle.getSerializable("baseActivityResponse");
        }
        searchString = initialBundle.getString("SearchString");
        if (initialBundle.containsKey("SearchType")) {
            searchType = initialBundle.getInt("SearchType");
        }
        if (initialBundle.containsKey("tagLabel")) {
            tagLabel = initialBundle.getString("tagLabel");
        }

        // Every search type except 6 publishes its query through the static
        // SearchHeaderFragment.stringQuery.
        if (searchType != 6) {
            SearchHeaderFragment.stringQuery = searchString;
        }
        if (initialBundle.containsKey("CatGroupPath")) {
            catSearchPath = initialBundle.getString("CatGroupPath");
        }
        if (initialBundle.containsKey("CatGroupId")) {
            catGroupId = initialBundle.getString("CatGroupId");
        }
        if (initialBundle.containsKey("promoId")) {
            promoId = initialBundle.getString("promoId");
        } else {
            promoId = "";
        }
        // Category id and path from the response metadata take precedence over the ones in the
        // arguments; responseData is assumed to be a SearchModel.
        if ((responseData != null) && (((SearchModel) responseData).getSearchMetaDataModel() != null)) {
            if (((SearchModel) responseData).getSearchMetaDataModel().getCatGroupId() != null) {
                catGroupId = ((SearchModel) responseData).getSearchMetaDataModel().getCatGroupId();
            }

            if (((SearchModel) responseData).getSearchMetaDataModel().getCatGroupPath() != null) {
                catSearchPath = ((SearchModel) responseData).getSearchMetaDataModel().getCatGroupPath();
            }
        }
        if (initialBundle.containsKey("SelectedUserRating")) {
            mSelectedUserRating = initialBundle.getInt("SelectedUserRating");
        }

        pageType = initialBundle.getString("PageType");

        // Type 6 with an "mFilters" entry restores the applied filters and sort and starts in
        // refine mode.
        if (searchType == 6 && initialBundle.containsKey("mFilters")) {
            mAppliedFilters = (ArrayList<AppliedFilters>) initialBundle.getSerializable("mFilters");
            mSelectedSortedBy = initialBundle.getString("sortBy");
            mIsRefine = true;
        }

        if (searchType == 6 && mAppliedFilters != null) {
            try {
                if (initialBundle.containsKey("hasPriceFilter") && initialBundle.getBoolean("hasPriceFilter", false)) {
                    // Finds the price entry using AppliedFilters.equals against an instance built
                    // from "Price"; a result of -1 leaves the default prices.
                    int hasPriceInFilterIndex = mAppliedFilters.indexOf(new AppliedFilters("Price"));
                    if (hasPriceInFilterIndex > -1) {
                        String priceInFilter = mAppliedFilters.get(hasPriceInFilterIndex).getFilterValue().getLabel();
                        // Example: label "$10-$50" gives min "$10", kept as is, and max "$50",
                        // stripped and re-prefixed to "$50". Label "10$-50$" gives min "$10"
                        // through the endsWith branch and max "$50". A label without "-" keeps
                        // "$0" and "$2000".
                        if (priceInFilter.contains("-")) {
                            String[] amountRange = priceInFilter.split("-");
                            mSelectedMaxmaxPrice = amountRange[1];
                            mSelectedMinPrice = amountRange[0];
                            if (mSelectedMinPrice.endsWith("$")) {
                                mSelectedMinPrice = mSelectedMinPrice.replace("$", "");
                                mSelectedMinPrice = "$" + mSelectedMinPrice;
                            } else if (!mSelectedMinPrice.contains("$")) {
                                mSelectedMinPrice = "$" + mSelectedMinPrice;
                            }
                            if (mSelectedMaxmaxPrice.contains("$"))
                                mSelectedMaxmaxPrice = mSelectedMaxmaxPrice.replace("$", "");
                            mSelectedMaxmaxPrice = "$" + mSelectedMaxmaxPrice;
                        }
                    }
                }
                // Builds the search API filter string from filters, rating and both prices; a
                // NullPointerException from missing filter data is printed and leaves
                // mFilterParams unset without stopping view creation.
                mFilterParams = RefineHelper.generateRefineParams(mAppliedFilters, mSelectedUserRating, mSelectedMaxmaxPrice, mSelectedMinPrice);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        seoUrlPath = initialBundle.getString("seoUrlPath");
        // Keys in this block match those written by getSearchRequestData. When "haveFilters" is
        // true, they override the search type, filters, refine flag, params, prices and sort read
        // above.
        if (initialBundle.containsKey("haveFilters") && initialBundle.getBoolean("haveFilters")) {
            if (initialBundle.containsKey("appliedFilters")) {
                mAppliedFilters = (ArrayList<AppliedFilters>) initialBundle.getSerializable("appliedFilters");
            }
            if (initialBundle.containsKey("SearchType")) {
                searchType = initialBundle.getInt("SearchType");
            }
            if (initialBundle.containsKey("isRefine")) {
                mIsRefine = initialBundle.getBoolean("isRefine");
            }
            if (initialBundle.containsKey("filterParams")) {
                mFilterParams = initialBundle.getString("filterParams");
            }
            if (initialBundle.containsKey("SelectedMaxPrice")) {
                mSelectedMaxmaxPrice = initialBundle.getString("SelectedMaxPrice");
            }
            if (initialBundle.containsKey("SelectedMinPrice")) {
                mSelectedMinPrice = initialBundle.getString("SelectedMinPrice");
            }
            if (initialBundle.containsKey("SelectedSortedBy")) {
                mSelectedSortedBy = initialBundle.getString("SelectedSortedBy");
            }
        }

        isNoResultForNearestTab = initialBundle.getBoolean("NoResultForNearestTab");

        tvSearchString = vw.findViewById(R.id.lbl_search_string);
        tvSearchCount = vw.findViewById(R.id.lbl_search_item_count);
        // Label and count stay hidden until setSearchStringView and setSearchCount reveal them.
        tvSearchString.setVisibility(View.INVISIBLE);
        tvSearchCount.setVisibility(View.INVISIBLE);
        if (showTabs) {
            // Only the tab layout has a tab host; without tabs mTabHost stays null, so every later
            // use checks showTabs or null first.
            mTabHost = vw.findViewById(android.R.id.tabhost);
        }
        // setupTabs reads initialBundle and responseData, so it must run after they are set above.
        setupTabs();

        mRefineBtn = vw.findViewById(R.id.btn_refine);
        Typeface font = Typeface.createFromAsset(
                getActivity().getAssets(), "fonts/OpenSans-Light.ttf");
        mRefineBtn.setTypeface(font);

        // Hidden until setSearchCount reports a count.
        mRefineBtn.setVisibility(View.INVISIBLE);
        mRefineBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new dialog is built on each click, seeded with the current filter, sort,
                // price, view type and rating state.
                RefineDialogFragment refindFragment = new RefineDialogFragment();


                refindFragment.setFilterList(mFilters, mProductHierarchy, getActivity());

                StoreLocationModel selectedStoreInfo =
                        Util.getSelectedStore(getActivity());

                if (isSellerSearch) {
                    refindFragment.setSellerId(sellerId);
                } else {
                    refindFragment.setSearchString(searchString);
                    refindFragment.setPageType(pageType);
                }
                boolean isNearestStoreTab = false;
                // Index 1 is the store tab, as added second in setupTabs.
                if (showTabs && mTabHost.getCurrentTab() == 1) {
                    isNearestStoreTab = true;
                }
                refindFragment.setApiParams(searchType, isNearestStoreTab, catSearchPath, selectedStoreInfo, catGroupId);

                refindFragment.setAppliedFilters(mAppliedFilters, mSelectedCategory,
                        mSelectedSortedBy, mSelectedMinPrice, mSelectedMaxmaxPrice, mSelectedViewType, mSelectedUserRating);
                // The dialog reports its choices back through OnsetRefinedValues and setViewType
                // on this fragment.
                refindFragment.setListener(SearchResultFragment.this);
                if (promoId != null && !promoId.isEmpty()) {
                    refindFragment.setPromoId(promoId);
                }

                // Shown through the activity's fragment manager rather than this fragment's child
                // manager.
                refindFragment.show(((MenuDrawerActivity) context).getSupportFragmentManager().beginTransaction(), "Refine");
            }
        });

        searchResultBanner = vw.findViewById(R.id.search_banner_image);
        if ((responseData != null) && (((SearchModel) responseData).getSearchMetaDataModel() != null)) {
            String bannerImageUrl;
            // A null or empty banner value from the metadata hides the banner. With no metadata
            // the banner keeps its layout visibility.
            if ((bannerImageUrl = Util.getAdBannerFromSearchMetadata(((SearchModel) responseData).getSearchMetaDataModel())) != null && !bannerImageUrl.isEmpty()) {
                setAdBanner(bannerImageUrl);
            } else {
                searchResultBanner.setVisibility(View.GONE);
            }
        }

        return vw;
    }

    /**
     * Runs from onCreateView and again from reloadTab after the tabs are cleared.
     */
    public void setupTabs() {
        if (showTabs) {
            mTabHost.setup(getActivity(), getChildFragmentManager(), R.id.tabcontent);

            // One bundle is edited between addTab calls. Each tab receives a copy, so All Results
            // keeps NearestStoreTab false and tab type 0 while the store tab gets true and 1.
            Bundle bAllResults = new Bundle();
            bAllResults.putBoolean("NearestStoreTab", false);
            bAllResults.putInt(SearchViewBuilder.TAB_TYPE, 0);
            bAllResults.putBoolean("isBrowseFlow", isBrowseFlow);
            if (initialBundle != null) {
                bAllResults.putString("flow", initialBundle.getString("flow"));
            }
            bAllResults.putSerializable("baseActivityResponse", responseData);

            mTabHost.addTab(mTabHost.newTabSpec("AllResults")
                            .setIndicator(getTabIndicator("All Results")),
                    SearchListFragment.class, new Bundle(bAllResults));
            bAllResults.putBoolean("NearestStoreTab", true);
            bAllResults.putInt(SearchViewBuilder.TAB_TYPE, 1);
            bAllResults.putBoolean("NoResultForNearestTab", isNoResultForNearestTab);

            // Both variants use tag "NearestStore", so tag lookups elsewhere work whichever label
            // is shown; "Selected Store" appears only when the user chose the store.
            if (Util.getSelectedStore(getActivity()) != null &&
                    Util.isStoreSelectedByUser(getActivity())) {
                mTabHost.addTab(mTabHost.newTabSpec("NearestStore")
                                .setIndicator(getTabIndicator("Selected Store")),
                        SearchListFragment.class, new Bundle(bAllResults));
            } else {
                mTabHost.addTab(mTabHost.newTabSpec("NearestStore")
                                .setIndicator(getTabIndicator("Nearest Store")),
                        SearchListFragment.class, new Bundle(bAllResults));
            }

            mTabHost.setOnTabChangedListener(this);
            // Opens on the store tab when the arguments flag NoResultForNearestTab or the
            // activity's remembered tab id is "NearestStore".
            if (isNoResultForNearestTab || (BaseActivity.mTabId != null && BaseActivity.mTabId.equalsIgnoreCase("NearestStore"))) {
                mTabHost.setCurrentTab(1);
            }
        } else {
            // Without tabs a single list goes into tabcontent under SEARCH_RESULT_LIST_SCREEN, the
            // tag setViewType and getSelectedSearchTab look up. Unlike the tab bundles, this one
            // also carries the search type and seller id.
            FragmentManager fm = getChildFragmentManager();
            SearchListFragment listFragment = new SearchListFragment();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putInt("SearchType", searchType);
            bundle.putBoolean("NearestStoreTab", false);
            bundle.putInt(SearchViewBuilder.TAB_TYPE, 0);
            bundle.putBoolean("isBrowseFlow", isBrowseFlow);
            bundle.putSerializable("baseActivityResponse", responseData);
            bundle.putString("sellerId", initialBundle.getString("sellerId"));
            listFragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.tabcontent, listFragment, FragmentsTags.SEARCH_RESULT_LIST_SCREEN);
            // commitAllowingStateLoss does not throw if the activity state has already been saved.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    private View getTabIndicator(String title) {
        // Inflated without a parent; the tab host attaches it as the tab's indicator.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_indicator, null);
        TextView tv = view.findViewById(R.id.tv_tab_title);
        tv.setText(title);
        return view;
    }


    /**
     * Parses the banner HTML and takes the last span of any type. A last span that is not an
     * ImageSpan throws ClassCastException, which the catch turns into a hidden banner.
     */
    protected void setAdBanner(String searchBannerHtml) {
        try {
            Spanned mSpanned = Html.fromHtml(searchBannerHtml);
            SpannableStringBuilder builder = new SpannableStringBuilder(mSpanned);
            Object[] spans = builder.getSpans(0, builder.length(), Object.class);
            if (spans != null && spans.length > 0) {
                ImageSpan span = (ImageSpan) spans[spans.length - 1];
                String url = span.getSource();
              // Width is set to the screen width and height 0, so Picasso scales the height to
              // keep the image's aspect ratio.
              Picasso.get().load(url)
                        .resize(com.android.sears.corenative.utils.Util.getScreenWidth(context), 0)
                        .into(searchResultBanner);
                searchResultBanner.setVisibility(View.VISIBLE);
            } else {
                searchResultBanner.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            searchResultBanner.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    protected void hideAdBanner() {
        searchResultBanner.setVisibility(View.GONE);
    }

    @Override
    public void OnsetRefinedValues(ArrayList<AppliedFilters> currentlySelectedFilters,
                                   String asdSearchApiFilterParams,
                                   SearchProductHierarchy hierarchy,
                                   String currentSortSelectedOption,
                                   String minPrice,
                                   String maxPrice, int mSelectedRatingBar) {

        SearchListFragment searchLstFragment;

        Logger.e(TAG, " : FilterParams  " + asdSearchApiFilterParams);

        mAppliedFilters = currentlySelectedFilters;

        // Picking the same category again, for example stored "Tools" and returned "tools", passes
        // a null hierarchy to the list and keeps the stored one. A different pick replaces it.
        if ((mSelectedCategory != null) && (hierarchy != null)) {
            if (mSelectedCategory.getDisplayCategoryName().equalsIgnoreCase(hierarchy.getDisplayCategoryName()))
                hierarchy = null;
            else
                mSelectedCategory = hierarchy;
        } else
            mSelectedCategory = hierarchy;
        mSelectedSortedBy = currentSortSelectedOption;
        mSelectedMinPrice = minPrice;
        mSelectedMaxmaxPrice = maxPrice;
        mSelectedUserRating = mSelectedRatingBar;
        mFilterParams = asdSearchApiFilterParams;

        // Example: params "" with category "Any Category" and sort null gives false. The same with
        // sort "Price" gives true. Any non-empty params give true.
        if ((asdSearchApiFilterParams != null && asdSearchApiFilterParams.length() > 0)) {
            mIsRefine = true;
        } else if ((mSelectedCategory == null || mSelectedCategory.getDisplayCategoryName().equalsIgnoreCase("Any Category")) && mSelectedSortedBy == null) {
            mIsRefine = false;
        } else {
            mIsRefine = true;
        }
        // Only the visible list is refreshed: the view type first, then the refine parameters,
        // then a reload.
        searchLstFragment = getSelectedSearchTab();
        if (searchLstFragment != null) {
            searchLstFragment.loadSearchViews(mSelectedViewType);
            searchLstFragment.setRefineFlowParams(mIsRefine, mAppliedFilters, asdSearchApiFilterParams, hierarchy, mSelectedSortedBy, mSelectedMinPrice, mSelectedMaxmaxPrice, catSearchPath, mSelectedUserRating);
            searchLstFragment.loadData();
        }
    }

    @Override
    public void setViewType(String viewType) {

        try {
            mSelectedViewType = viewType;
            if (showTabs) {
                if (mTabHost.getCurrentTab() == 0) {
                    SearchListFragment allTabFragment = (SearchListFragment) ((MenuDrawerActivity) context).getSupportFragmentManager()
                            .findFragmentByTag(FragmentsTags.SEARCH_RESULT_SCREEN).getChildFragmentManager().findFragmentByTag("AllResults");
                    if (allTabFragment != null) {
                        allTabFragment.loadSearchViews(mSelectedViewType);
                    }
                } else {
                    if (getActivity() != null) {
                        SearchListFragment nearestStoreFragment = (SearchListFragment) getActivity()
                                .getSupportFragmentManager()
                                .findFragmentByTag(FragmentsTags.SEARCH_RESULT_SCREEN).getChildFragmentManager()
                                .findFragmentByTag("NearestStore");
                        if (nearestStoreFragment != null) {
                            nearestStoreFragment.loadSearchViews(mSelectedViewType);
                        }
                    }

                }
            } else {
                SearchListFragment searchListFragment = (SearchListFragment) getChildFragmentManager()
                        .findFragmentByTag(FragmentsTags.SEARCH_RESULT_LIST_SCREEN);
                if (searchListFragment != null)
                    searchListFragment.loadSearchViews(mSelectedViewType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
       ((MenuDrawerActivity) context).hideAppMessage();
        // AppFlagModel.getFlag must not return null here, since equalsIgnoreCase is called on its
        // result.
        if (AppFlagModel.getFlag("appMessaging").equalsIgnoreCase("true")) {

            InitialOfferActivity.showMemberMessage = true;

            showMemberMessage();
        }
    }

    /**
     * The member-message task runs 3000 ms after posting, with the response's category path when
     * one exists, for the "search" context; onPause cancels it if it has not run.
     */
    public void showMemberMessage() {
        final Handler handler = mMemberMessageHandler;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MemberMessagingHelper memberMessagingHelper;

                memberMessagingHelper = new MemberMessagingHelper(context, (MenuDrawerActivity) context, "false");
                if (responseData != null && ((SearchModel) responseData).getSearchMetaDataModel() != null
                        && ((SearchModel) responseData).getSearchMetaDataModel().getCatGroupPath() != null) {
                    memberMessagingHelper.setCategory(((SearchModel) responseData).getSearchMetaDataModel().getCatGroupPath());
                }

                memberMessagingHelper.memberMessagingModel("search");
            }
        }, 3000);

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // Assumes this fragment is registered under SEARCH_RESULT_SCREEN; in tab mode the first
        // child is the first tab's list.
        List<Fragment> fragmentList = fragmentManager.findFragmentByTag(FragmentsTags.SEARCH_RESULT_SCREEN).getChildFragmentManager().getFragments();

        // refresh cash back data when the login state changed since the search was shown
        if (isLoggedInOnSearch != IRPSessionUtils.isMemberLoggedIn() &&
                fragmentList != null &&
                fragmentList.size() > 0 &&
                fragmentList.get(0) instanceof SearchListFragment) {


            ((SearchListFragment) fragmentList.get(0)).updateCashBackdata();
            // Stores the new login state so the refresh runs once per change.
            isLoggedInOnSearch = IRPSessionUtils.isMemberLoggedIn();

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null removes every pending callback on this handler; onResume schedules the message
        // again.
        mMemberMessageHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onTabChanged(String tabId) {

        // The new tab reveals the header again through setSearchCount and setSearchStringView.
        tvSearchString.setVisibility(View.INVISIBLE);
        tvSearchCount.setVisibility(View.INVISIBLE);
        if (mRefineBtn != null)
            mRefineBtn.setVisibility(View.INVISIBLE);

        // Records "NearestStore" only for the store tab and null for all others, so the activity
        // knows which tab was last open.
        if (showTabs && tabId != null && tabId.equalsIgnoreCase("NearestStore"))
            BaseActivity.setCurrentFragmentTabId("NearestStore");
        else
            BaseActivity.setCurrentFragmentTabId(null);
    }

    protected void setSearchCount(int count) {

        if (tvSearchCount != null) {
            tvSearchCount.setVisibility(View.VISIBLE);
            String countStr = String.valueOf(count);

            // Example: 742 shows "500+", but the plural form is still chosen for 742. Zero gets
            // the zero-count form.
            if (count > 500) {
                countStr = "500+";
            }
            final String quntity = getActivity().getResources().getQuantityString(R.plurals.search_count, count, countStr);
            tvSearchCount.setText("" + quntity);
            // Showing a count also reveals the refine button; setNoScreenResult hides it again
            // afterwards.
            mRefineBtn.setVisibility(View.VISIBLE);
        }
    }

    protected void setSearchStringView(String tempString) {
        if (tvSearchString != null) {
            try {
                // For type 6 the header is not the query. When the query contains "b-" it is the
                // last "|" segment of the category path, URL-decoded and HTML-parsed, so
                // "Home|Kitchen%20Tools" shows "Kitchen Tools". Otherwise it is the tag label.
                if (searchType == 6) {
                    tvSearchString.setVisibility(View.VISIBLE);
                    if (searchString.contains("b-")) {
                        if (catSearchPath != null) {
                            String[] labelinSearch = catSearchPath.split("\\|");
                            String headerLale = labelinSearch[labelinSearch.length - 1];
                            tvSearchString.setText(" " + Html.fromHtml(URLDecoder.decode(headerLale, "UTF-8")));
                        }
                    } else {
                        if (tagLabel != null) {
                            String headerLabel = tagLabel;
                            tvSearchString.setText(" " + Html.fromHtml(URLDecoder.decode(headerLabel, "UTF-8")));
                        }
                    }
                } else if (tempString != null) {
                    tvSearchString.setVisibility(View.VISIBLE);
                    // Example: "red running SHOES" becomes "Red Running Shoes " with a trailing
                    // space, and "TV" becomes "Tv". Failures such as an empty word are printed and
                    // leave the earlier text.
                    tempString = tempString.toLowerCase();
                    tempString = Character.toString(tempString.charAt(0)).toUpperCase() + tempString.substring(1);
                    String[] tempWords = tempString.split(" ");
                    String capital = "";
                    if (tempWords.length > 1) {
                        for (int i = 0; i < tempWords.length; i++) {
                            capital += Character.toString(tempWords[i].charAt(0)).toUpperCase()
                                    + tempWords[i].substring(1) + " ";
                        }
                        tempString = capital;
                    }
                    tvSearchString.setText(" " + Html.fromHtml(URLDecoder.decode(tempString, "UTF-8")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            tvSearchString.setText("");
        }
    }

    /**
     * Shows the raw keyword at once, then rebuilds on the current tab, or tab 0 without a tab
     * host.
     */
    public void reloadTab(String searchKeyword) {
        this.searchString = searchKeyword;
        tvSearchString.setText(searchString);
        reloadTab(mTabHost != null ? mTabHost.getCurrentTab() : 0);
    }

    /**
     * Does nothing without a tab host. Otherwise it rebuilds the tab set and returns to the given
     * index.
     */
    public void reloadTab(int selectTabIndex) {
        if (mTabHost != null) {
            setSearchStringView(searchString);
            mTabHost.clearAllTabs();
            setupTabs();
            mTabHost.setCurrentTab(selectTabIndex);
        }
    }

    protected void setSearchFilter(SearchMetaDataModel searchMetaData, ArrayList<SearchProductHierarchy> mProductHierarchy, int type,
                                   String pageType) {
        // Filters from earlier metadata are kept when the new metadata has none; the hierarchy is
        // always replaced, even with null.
        if ((searchMetaData != null) && (searchMetaData.getFilters() != null)) {
            this.mFilters = searchMetaData.getFilters();
        }
        this.mProductHierarchy = mProductHierarchy;
        if ((searchMetaData != null) && (searchMetaData.getCatGroupPath() != null))
            this.catSearchPath = searchMetaData.getCatGroupPath();

        // Example: first path "A|B" while the parent is "" sets the parent to "A|B"; a later
        // "A|B|C" leaves it; a null path sets it to null.
        if (this.catSearchPath == null) {
            this.mParentCatGroupPath = null;
        } else if ((this.mParentCatGroupPath) != null && (this.mParentCatGroupPath.length() == 0))
            this.mParentCatGroupPath = this.catSearchPath;

        this.searchType = type;
        this.pageType = pageType;
    }


    public void setNoResultsSearchString(String searchString) {
        this.searchString = searchString;

    }

    public void setNoResultSearchLbl(String lblText) {

        if (tvSearchString != null) {
            tvSearchString.setText(lblText);
        }

    }

    public void setNoResultCount() {

        if (tvSearchCount != null) {
            tvSearchCount.setText("0");
        }
    }

    /**
     * GONE, unlike the INVISIBLE used elsewhere, also frees the button's space; setSearchCount
     * makes it visible again.
     */
    public static void hideRefineBtn() {
        if (mRefineBtn != null)
            mRefineBtn.setVisibility(View.GONE);

    }

    public void setNoScreenResult() {
        // setSearchCount(0) reveals the refine button, so hideRefineBtn must follow it for the
        // button to end up hidden.
        setSearchCount(0);
        hideRefineBtn();
        setSearchStringView(searchString);

    }

    public Bundle getInitialBundle() {
        return initialBundle;
    }

    public Bundle getSearchRequestData() {
        Bundle bundle = new Bundle();
        bundle.putString("SearchString", searchString);
        // The search type is written under two keys; onCreateView reads "SearchType".
        bundle.putInt("SearchCatGroupPathType", searchType);
        if (tagLabel != null) {
            bundle.putString("tagLabel", tagLabel);
        }

        bundle.putBoolean("isRefine", mIsRefine);
        bundle.putInt("SearchType", searchType);
        // The category path is sent only for an in-category search, refine mode or a "category"
        // page; otherwise the key is absent.
        if (searchWithInCategory || mIsRefine || "category".equalsIgnoreCase(pageType))
            bundle.putString("CatGroupPath", catSearchPath);
        bundle.putString("CatGroupId", catGroupId);
        bundle.putString("SelectedSortedBy", mSelectedSortedBy);
        // Filter, price and page type entries are included only in refine mode, matching what
        // onCreateView restores under "haveFilters".
        if (mIsRefine) {
            bundle.putSerializable("appliedFilters", mAppliedFilters);
            bundle.putString("filterParams", mFilterParams);
            bundle.putString("SelectedMaxPrice", mSelectedMaxmaxPrice);
            bundle.putString("SelectedMinPrice", mSelectedMinPrice);

            bundle.putString("sortBy", mSelectedSortedBy);
            bundle.putString("PageType", pageType);
        }
        bundle.putString("seoUrlPath", seoUrlPath);
        return bundle;
    }

    public String getParentCategoryGrpPath() {
        return mParentCatGroupPath;
    }

    /**
     * Returns null when this fragment is not added, when this screen's tag is not found, or when
     * the chosen tab's list has not been created yet.
     */
    public SearchListFragment getSelectedSearchTab() {
        SearchListFragment searchLstFragment = null;
        if (!isAdded()) {
            return null;
        }
        // Tab index 1 maps to the "NearestStore" list and any other index to "AllResults".
        if (showTabs) {
            if (context != null && ((MenuDrawerActivity) context).getSupportFragmentManager() != null
                    && ((MenuDrawerActivity) context).getSupportFragmentManager()
                    .findFragmentByTag(FragmentsTags.SEARCH_RESULT_SCREEN) != null)
                searchLstFragment = (SearchListFragment) (mTabHost.getCurrentTab() == 1

                        ? (SearchListFragment) ((MenuDrawerActivity) context).getSupportFragmentManager().findFragmentByTag(FragmentsTags.SEARCH_RESULT_SCREEN).getChildFragmentManager().findFragmentByTag("NearestStore")

                        : ((MenuDrawerActivity) context).getSupportFragmentManager()
                        .findFragmentByTag(FragmentsTags.SEARCH_RESULT_SCREEN).getChildFragmentManager()
                        .findFragmentByTag("AllResults")
                );
        } else {
            if (context != null && getChildFragmentManager() != null && getChildFragmentManager()
                    .findFragmentByTag(FragmentsTags.SEARCH_RESULT_LIST_SCREEN) != null) {
                searchLstFragment = (SearchListFragment) getChildFragmentManager()
                        .findFragmentByTag(FragmentsTags.SEARCH_RESULT_LIST_SCREEN);
            }
        }

        return searchLstFragment;
    }

    @Override
    public void onDestroy() {
        // Collapses the activity's search view, hides the progress bar and pops the back-stack
        // record added in onCreate.
        if (((MenuDrawerActivity) getActivity()).searchFragment != null) {
            ((MenuDrawerActivity) getActivity()).searchFragment.collapseSearchView();
        }
        super.onDestroy();
      ((BaseActivity) getActivity()).hideProgressBar();
        NavigationHelper.popFromBackStack(FragmentsTags.SEARCH_RESULT_SCREEN);
    }

}
