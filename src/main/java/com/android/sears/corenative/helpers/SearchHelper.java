/*
 * Turns web URLs and screen state into search screens and search request parameters. The URL
 * parsers pull out a search term, category group id, levels, filters, promo id, sort option and
 * SEO path. showSearchFragmentForUrl passes these to showSearchFragmentForParams, which pops
 * earlier search entries off the back stack, packs the values into a Bundle and swaps in a new
 * SearchResultFragment. getAdditionalParams and getSellerSearchParams build the key/value maps for
 * search requests, mapping sort labels to sort codes and URL-encoding filter strings. Seller URLs
 * take a parallel path through getSellerId and viewAllSellerProduct.
 */
package com.android.sears.corenative.helpers;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.Search;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.SearchListFragment;
import com.android.sears.corenative.fragment.SearchResultFragment;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.search.AppliedFilters;
import com.android.sears.corenative.modals.search.ProductAd;
import com.android.sears.corenative.modals.search.SearchFilterValues;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Holds only static methods and no fields of its own; the shared state it touches is
 * SearchListFragment.scrollToTop and the values in AndroidConstants and RoutingConstants.
 */
public class SearchHelper {
    /**
     * Reloads the selected tab of the search result fragment, if it is shown.
     *
     * @param activity BaseActivity instance
     */
    public static void showSearchResultFragment(BaseActivity activity) {
        // Nothing happens unless a fragment tagged SEARCH_RESULT_SCREEN is present and is a
        // SearchResultFragment.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(FragmentsTags.SEARCH_RESULT_SCREEN);
        if (fragment != null && fragment instanceof SearchResultFragment) {
            // Sets the shared static flag on SearchListFragment before the reload below, so the
            // flag is in place when loadData runs.
            SearchListFragment.scrollToTop = true;
            SearchResultFragment fragment1 = (SearchResultFragment) fragment;
            final SearchListFragment searchTab;


            {
                searchTab = fragment1.getSelectedSearchTab();
            }

            if (searchTab != null) {
                if (fragment1.getTabHost() != null) {
                    int i = fragment1.getTabHost().getCurrentTab();
                    fragment1.getTabHost().setCurrentTab(i);
                }
                // The reload runs only when the result screen reports a selected tab; with no
                // selected tab the flag above stays set and nothing is reloaded.
                searchTab.loadData();
            }
        }

    }

    /**
     * Method is used to show search fragment according to WebView URL
     *
     * @param activity        BaseActivity instance
     * @param mWebResourceUrl String url to be used to parse
     */
    public static void showSearchFragmentForUrl(BaseActivity activity, String mWebResourceUrl) {
        String catLevels = getCatLevelsFromUrl(mWebResourceUrl);
        String catGroupId = getCatGroupIdFromUrl(mWebResourceUrl);
        String searchTerm = getSearchTermFromUrl(mWebResourceUrl);
        boolean isBrowseFlow = false;
        // A URL is a browse flow when it has neither a "search=" nor a "q=" marker but does yield
        // a category group id or levels, e.g. ".../tools/b-1025" gives catGroupId "1025" and no
        // search marker, so isBrowseFlow is true.
        if (!mWebResourceUrl.contains("search=")
                && !mWebResourceUrl.contains("q=")
                && (!TextUtils.isEmpty(catGroupId) || !TextUtils.isEmpty(catLevels))) {
            isBrowseFlow = true;
        }
        String promoId = null;
        // The promoId is read wherever it appears in the query, including as the first parameter.
        if (mWebResourceUrl != null && mWebResourceUrl.contains("promoId")) {
            promoId = getPromoId(mWebResourceUrl);
        }
        String sortBy = null;
        // The sort option is read only when "&sortOption" appears, so a URL whose first query
        // parameter is sortOption leaves sortBy null.
        if (mWebResourceUrl != null && mWebResourceUrl.contains("&sortOption")) {
            sortBy = getSortOption(mWebResourceUrl);
        }
        String seoUrlPath = getSeoUrlPath(mWebResourceUrl);
        // getSeoUrlPath returns "" rather than null when nothing matches, so startsWith is safe
        // here; "/tools/b-1025" becomes "tools/b-1025".
        if (seoUrlPath.startsWith("/")) {
            seoUrlPath = seoUrlPath.substring(1, seoUrlPath.length());
        }
        ArrayList<AppliedFilters> filters = getAppliedFilterListFromUrl(mWebResourceUrl);
        // searchWithInCategory is true exactly when a non-empty levels value was found.
        showSearchFragmentForParams(activity, searchTerm, catGroupId, catLevels, seoUrlPath, filters, isBrowseFlow,
                !TextUtils.isEmpty(catLevels), promoId, sortBy);
    }

    /**
     * Method is used to show search fragment according to parameters
     */
    public static void showSearchFragmentForParams(BaseActivity activity, String searchTerm, String catGroupId,
                                                   String catLevels, String seoUrlPath, ArrayList<AppliedFilters> filters, boolean isBrowseFlow,
                                                   boolean searchWithInCategory, String promoId, String sortBy) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // popBackStack only enqueues its pop, so the pops below and this transaction's later
        // commit run in the order they were enqueued, and the old screens are removed before the
        // new one is added.
        FragmentTransaction ft = fm.beginTransaction();
        activity.getSupportFragmentManager().findFragmentByTag(FragmentsTags.SEARCH_RESULT_SCREEN);
        try {
            // Each inclusive pop removes the named entry and everything above it; a name with no
            // entry on the stack is ignored. IllegalStateException is thrown when the state has
            // already been saved, and it is caught so the new screen is still committed.
            fm.popBackStack("SearchResultFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fm.popBackStack("CategorySearchFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fm.popBackStack("NoSearchResultFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fm.popBackStack("NoSearchResultsForRefineFilters", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fm.popBackStack(FragmentsTags.MEMBER_MSG_CENTER_FRAGMENT, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (IllegalStateException e) {
            Logger.i("BaseActivity", "IllegalStateException");
        }

        Bundle bundle = new Bundle();
        SearchResultFragment searchResultFragment = new SearchResultFragment();
        // A promo id is passed both as a plain "promoId" argument and as an extra AppliedFilters
        // entry of kind "promoId". This means it is also written into filterParams. The caller's
        // filters list is changed in place when it is not null.
        if (promoId != null && !promoId.isEmpty()) {
            bundle.putString("promoId", promoId);
            AppliedFilters appliedFilter = new AppliedFilters();
            appliedFilter.setFilterType("promoId");
            appliedFilter.setId("promoId");
            appliedFilter.setKind("promoId");
            SearchFilterValues searchFilterValues = new SearchFilterValues();
            searchFilterValues.setLabel(promoId);
            searchFilterValues.setId(promoId);
            appliedFilter.setFilterValue(searchFilterValues);
            if (filters != null) {
                filters.add(appliedFilter);
            } else {
                // A new list is made when none was passed, so a promo id on its own still enters
                // the filter block below.
                filters = new ArrayList<>();
                filters.add(appliedFilter);
            }

        }
        if (!TextUtils.isEmpty(catGroupId)) {
            bundle.putString("CatGroupId", catGroupId);
        }

        bundle.putBoolean("isBrowseFlow", isBrowseFlow);

        if (isBrowseFlow) {
            bundle.putInt("SearchType", 1);
        }

        bundle.putString("SearchString", searchTerm);
        bundle.putString("seoUrlPath", seoUrlPath);
        bundle.putBoolean("searchWithInCategory", searchWithInCategory);
        // The filter arguments, including "sortBy", are set only when at least one filter exists;
        // RefineHelper.generateRefineParams turns the list into the filter string the result
        // screen receives.
        if (filters != null && filters.size() > 0) {
            bundle.putSerializable("appliedFilters", filters);
            bundle.putString("filterParams", RefineHelper.generateRefineParams(filters, -1, null, null));
            bundle.putString("sortBy", sortBy);
            bundle.putBoolean("isRefine", true);
            bundle.putBoolean("haveFilters", true);
        }

        if (!TextUtils.isEmpty(catLevels)) {
            bundle.putString("CatGroupPath", catLevels);
        }

        // The sort choice is also passed as "SelectedSortedBy" whenever it is non-empty, whether
        // or not filters exist.
        if (!TextUtils.isEmpty(sortBy)) {
            bundle.putString("SelectedSortedBy", sortBy);
        }

        // This choice decides the final SearchType, replacing any value put earlier. A term
        // "drill" with isBrowseFlow false gives 0/"keyword"; an empty term or a browse flow gives
        // 1/"category".
        if (!TextUtils.isEmpty(searchTerm) && !isBrowseFlow) {
            bundle.putInt("SearchType", 0);
            bundle.putString("PageType", "keyword");
        } else {
            bundle.putInt("SearchType", 1);
            bundle.putString("PageType", "category");
        }

        searchResultFragment.setArguments(bundle);
        // The back stack name matches the first name popped above, so repeated searches replace
        // the earlier result screen instead of stacking copies.
        ft.replace(R.id.container_fragment, searchResultFragment, FragmentsTags.SEARCH_RESULT_SCREEN);
        ft.addToBackStack("SearchResultFragment");
        // commitAllowingStateLoss does not throw after the state is saved, but the transaction can
        // then be lost if the activity is restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * Method is used to return search term from url
     *
     * @param url String url to be used to parse
     * @return String search term
     */
    public static String getSearchTermFromUrl(String url) {
        String searchTerm = "";
        if (url.contains("search=")) {
            try {
                if (url.contains("?")) {
                    searchTerm = url.substring(url.indexOf("=") + 1, url.indexOf("?"));
                } else if (url.contains("%3F")) {
                    searchTerm = url.substring(url.indexOf("=") + 1, url.indexOf("%3F"));
                } else {
                    searchTerm = url.substring(url.indexOf("=") + 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return searchTerm;
    }

    public static String getCatGroupIdFromUrl(String url) {
        String cat = "";
        // Only the path part before "?" is searched, split on "/", and the first segment starting
        // with "b-" wins: "/tools/b-1025?x=1" gives "1025".
        if (url != null && url.contains("b-")) {
            String urlPath;
            if (url.contains("?")) {
                urlPath = url.substring(0, url.indexOf("?"));
            } else {
                urlPath = url;
            }

            if (urlPath.length() > 0) {
                String[] segments = urlPath.split("/");
                if (segments != null && segments.length > 0) {
                    for (String str : segments) {
                        if (str.contains("b-") && str.startsWith("b-")) {
                            int index = str.indexOf("b-") + 2;
                            cat = str.substring(index);
                            break;
                        }
                    }
                }

            } else {
                Logger.e("BaseActivity", "urlPath length less then 0");

            }
        }
        // A catGroupId query parameter takes priority over the path segment. Uri.getQueryParameter
        // decodes the value and returns null when the text appears in the URL but not as a
        // parameter name.
        if (url.contains("catGroupId")) {
            Uri uri = Uri.parse(url);
            return uri.getQueryParameter("catGroupId");
        }
        return cat;
    }

    public static String getCatLevelsFromUrl(String url) {
        String catLevels = "";
        Uri uri = Uri.parse(url);
        // The check is a plain substring match on "levels", and the returned value is the decoded
        // parameter or null, e.g. "?levels=Tools_Drills" gives "Tools_Drills".
        if (url.contains("levels")) {
            return uri.getQueryParameter("levels");
        }
        if (url.contains("redirectType")) {
            String rdt = uri.getQueryParameter("redirectType");
            if ("SKIP_LEVEL".equalsIgnoreCase(rdt)) {
                return "";
            }
        }
        return catLevels;
    }

    /**
     * Works like getCatLevelsFromUrl but, when no levels are present and the redirect is not
     * SKIP_LEVEL, falls back to the "Category" query parameter.
     */
    public static String getCatLevelsFromUrlForSearchUrl(String url) {
        String catLevels = "";
        Uri uri = Uri.parse(url);
        if (url.contains("levels")) {
            return uri.getQueryParameter("levels");
        }
        if (url.contains("redirectType")) {
            String rdt = uri.getQueryParameter("redirectType");
            if ("SKIP_LEVEL".equalsIgnoreCase(rdt)) {
                return "";
            }
        }
        // As with "levels", a URL that contains "Category" only outside the query makes this
        // return null rather than "".
        if (url.contains("Category")) {
            return uri.getQueryParameter("Category");
        }
        return catLevels;
    }

    /**
     * Works like getCatLevelsFromUrlForSearchUrl without the "levels" lookup, so only the redirect
     * check and the "Category" parameter apply.
     */
    public static String getCatLevelsFromCat(String url) {
        String catLevels = "";
        Uri uri = Uri.parse(url);
        if (url.contains("redirectType")) {
            String rdt = uri.getQueryParameter("redirectType");
            if ("SKIP_LEVEL".equalsIgnoreCase(rdt)) {
                return "";
            }
        }
        if (url.contains("Category")) {
            return uri.getQueryParameter("Category");
        }
        return catLevels;
    }

    private static String getSeoUrlPath(String webResourceUrl) {
        try {
            // http is raised to https only when RoutingConstants.INDEX is https, so that the INDEX
            // prefix strip below can match.
            if (webResourceUrl.contains("http://")
                    && RoutingConstants.INDEX.startsWith("https://")) {
                webResourceUrl = webResourceUrl.replaceAll("http://", "https://");
            }

            if (webResourceUrl.contains("/b-")) {
                String STORE_BASE_URL = "https://www.kmart.com/";
                if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
                    STORE_BASE_URL = "https://www.dordavia.com/";
                }
                if (webResourceUrl.contains(STORE_BASE_URL)) {
                    webResourceUrl = webResourceUrl.replace(STORE_BASE_URL, "");
                }

                if (webResourceUrl.startsWith("file:///")) {
                    webResourceUrl = webResourceUrl.replace("file:///", "");
                }

                if (webResourceUrl.startsWith(RoutingConstants.INDEX)) {
                    webResourceUrl = webResourceUrl.replace(RoutingConstants.INDEX, "");
                }

                int endIndex;
                // Tag-label and BRAT_RULE redirect URLs are returned with their query intact,
                // because the query is needed later.
                if (webResourceUrl.contains("tagLabel") || webResourceUrl.contains("redirectType=BRAT_RULE")) {
                    return webResourceUrl;
                }
                if (webResourceUrl.contains("?")) {
                    endIndex = webResourceUrl.indexOf("?");
                } else {
                    endIndex = webResourceUrl.length();
                }
                if (endIndex > 0) {

                    // strip the query parameters
                    String seoUrlPath = webResourceUrl.substring(0, endIndex);
                    return seoUrlPath;
                }
            }

            else if (webResourceUrl.toLowerCase().contains("car batteries")
                    || webResourceUrl.toLowerCase().contains("tires")) {
                return webResourceUrl;
            }

        } catch (Exception e) {
            Logger.e(e);
        }
        return "";
    }


    /**
     * Returns null when there is no non-empty filterList parameter, and otherwise a list that may
     * be empty. filterList names other query parameters, split on "|", and each value of each
     * named parameter becomes one AppliedFilters of that kind.
     */
    public static ArrayList<AppliedFilters> getAppliedFilterListFromUrlForNarrowBy(String url) {
        if (url.contains("%20")) {
            // "%20" becomes "+" before parsing; URLDecoder below turns each "+" back into a space.
            url = url.replaceAll("%20", "+");
        }
        Uri uri = Uri.parse(url);
        ArrayList<AppliedFilters> appliedFilterArrayList = null;
        if (url != null && url.contains("filterList") && uri != null) {
            String filterParamsList = uri.getQueryParameter("filterList");
            if (filterParamsList != null && !filterParamsList.isEmpty()) {
                String splitter = "\\|";
                String[] filterItem = filterParamsList.split(splitter);
                if (filterItem != null && filterItem.length > 0) {
                    appliedFilterArrayList = new ArrayList<>();
                    for (String str : filterItem) {
                        if (!TextUtils.isEmpty(str)) {
                            List<String> list = uri.getQueryParameters(str);
                            for (String fv : list) {
                                if (TextUtils.isEmpty(fv)) {
                                    continue;
                                }
                                // A price range with no "$" gets one after its lower bound:
                                // "10-50" becomes "10$-50". Only the first two parts of the split
                                // are kept.
                                if (str.equalsIgnoreCase("Price") && !fv.contains("$")) {
                                    String[] strings = fv.split("-");
                                    if (strings != null && strings.length > 1) {
                                        fv = strings[0] + "$" + "-" + strings[1];
                                    }
                                }
                                AppliedFilters selectedFilter = new AppliedFilters();
                                selectedFilter.setKind(str);
                                SearchFilterValues filterValue = new SearchFilterValues();
                                try {
                                    // If decoding fails, the value is kept undecoded rather than
                                    // the entry being dropped.
                                    fv = URLDecoder.decode(fv, "utf-8");
                                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                                    e.printStackTrace();
                                }
                                filterValue.setLabel(fv);
                                filterValue.setId(fv);
                                selectedFilter.setFilterValue(filterValue);
                                appliedFilterArrayList.add(selectedFilter);
                            }
                        }
                    }
                }

            }
        }
        return appliedFilterArrayList;

    }

    /**
     * Same filter parsing as getAppliedFilterListFromUrlForNarrowBy, but spaces and "+" are
     * handled differently and every value is marked selected. Returns null when filterList is
     * missing or empty.
     */
    public static ArrayList<AppliedFilters> getAppliedFilterListFromUrl(String url) {
        if (url.contains(" ")) {
            // Raw spaces are escaped so the URL parses as one piece with Uri.parse.
            url = url.replaceAll(" ", "%20");

        }
        if (url.contains("%20")) {

        }
        Uri uri = Uri.parse(url);
        ArrayList<AppliedFilters> appliedFilterArrayList = null;
        if (url != null && url.contains("filterList") && uri != null) {
            String filterParamsList = uri.getQueryParameter("filterList");
            if (filterParamsList != null && !filterParamsList.isEmpty()) {
                String splitter = "\\|";
                // "filterList=Brand|Price&Brand=Acme&Price=10-50" yields two filters: Brand "Acme"
                // and Price "10$-50".
                String[] filterItem = filterParamsList.split(splitter);
                if (filterItem != null && filterItem.length > 0) {
                    appliedFilterArrayList = new ArrayList<>();
                    for (String str : filterItem) {
                        if (!TextUtils.isEmpty(str)) {
                            List<String> list = uri.getQueryParameters(str);
                            // If getQueryParameters finds no values but getQueryParameter returns
                            // a non-empty one, that single value is used.
                            if (list.size() == 0 && uri.getQueryParameter(str) != null && !uri.getQueryParameter(str).isEmpty()) {
                                list = Arrays.asList(uri.getQueryParameter(str));
                            }
                            for (String fv : list) {
                                if (TextUtils.isEmpty(fv)) {
                                    continue;
                                }
                                if (str.equalsIgnoreCase("Price") && !fv.contains("$")) {
                                    String[] strings = fv.split("-");
                                    if (strings != null && strings.length > 1) {
                                        fv = strings[0] + "$" + "-" + strings[1];
                                    }
                                }

                                // encode first so that the decode below keeps the + in filter values
                                if (fv.contains("+")) {
                                    try {
                                        fv = URLEncoder.encode(fv, "utf-8");
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                }

                                AppliedFilters selectedFilter = new AppliedFilters();
                                selectedFilter.setKind(str);
                                SearchFilterValues filterValue = new SearchFilterValues();
                                try {
                                    fv = URLDecoder.decode(fv, "utf-8");
                                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                                    e.printStackTrace();
                                }
                                filterValue.setLabel(fv);
                                filterValue.setId(fv);
                                // Filters from this method start out selected, unlike those from
                                // the narrow-by variant.
                                filterValue.isSelected = true;
                                selectedFilter.setFilterValue(filterValue);
                                appliedFilterArrayList.add(selectedFilter);
                            }
                        }
                    }
                }

            }
        }
        return appliedFilterArrayList;

    }

    /**
     * Builds the request parameters for a search call.
     */
    public static HashMap<String, Object> getAdditionalParams(Context context, String mSearchString,
                                                              String mCategoryPath, String mCategoryId, int mSearchType, String mPageType, String mSelectedSortedBy,
                                                              int mPageStartIndex, String mFilterParams, boolean mIsRefineFlow, boolean isNearestStoreTabs,
                                                              StoreLocationModel mStoreAdapterModel, String seoUrlPath, String tagLabel) {
        // store begins as the configured store name and is cleared in the refine flow and for
        // category searches; it is sent only if it survives to the end.
        String store = AndroidConstants.STORE_NAME;
        HashMap<String, Object> additionalParams = new HashMap<String, Object>();
        // Outside the nearest-store tabs shopMyStoreInd is "false". Inside them the unit number is
        // sent instead, if a store model is given.
        if (!isNearestStoreTabs) {
            additionalParams.put("shopMyStoreInd", "false");
        }
        if (isNearestStoreTabs && mStoreAdapterModel != null) {
            additionalParams.put("unitNumber", mStoreAdapterModel.getStoreNumber());
        }

        // storeId is added only for search type 2 outside the nearest-store tabs.
        if (!isNearestStoreTabs && mSearchType == 2
                && mStoreAdapterModel != null) {
            additionalParams.put("storeId", mStoreAdapterModel.getStoreNumber());
        }

        String searchString = mSearchString;
        String searchQuery = null;
        // Spaces become "%20" and "/" becomes "[", so "nuts/bolts kit" is sent as
        // "nuts[bolts%20kit". A null search string leaves searchQuery null, and HashMap then
        // stores null for "q".
        if (searchString != null) {
            searchQuery = searchString.replace(" ", "%20");
            if (searchQuery.contains("/")) {
                searchQuery = searchQuery.replace("/", "[");
            }
        }

        if (mCategoryPath != null) {
            // Any "%2C" the encoder produces is turned back into a comma, so comma-separated
            // category levels reach the request with literal commas.
            String category = Search.urlEncode(mCategoryPath);
            category = category.replaceAll("%2C", ",");
            additionalParams.put("catGroupPath", category);
        }



        if (!TextUtils.isEmpty(seoUrlPath)) {
            additionalParams.put("seoURLPath", seoUrlPath);
        }

        // In the refine flow, type 6 sends the tag label; a category path or id sends "q" only for
        // keyword pages and switches to type 1; otherwise "q" is sent as type 0. mSearchType is a
        // local copy, so the switch affects only the branch chosen below.
        if (mIsRefineFlow) {
            if (mSearchType == 6) {
                additionalParams.put("tagLabel", tagLabel);
                additionalParams.put("includeFiltersInd", "true");
            } else if (mCategoryPath != null || mCategoryId != null) {
                if ("keyword".equalsIgnoreCase(mPageType)) {
                    additionalParams.put("q", searchQuery);
                }
                mSearchType = 1;
            } else {
                additionalParams.put("q", searchQuery);
                mSearchType = 0;
            }

            if (mFilterParams != null && mFilterParams.length() > 0) {
                try {
                    // the filter value keeps $ unescaped
                    String mFilterParamsEncoded = URLEncoder.encode(mFilterParams, "utf-8");
                    if (mFilterParamsEncoded.contains("%24")) {
                        mFilterParamsEncoded = mFilterParamsEncoded.replace("%24", "$");
                    }
                    additionalParams.put("filter", mFilterParamsEncoded);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            additionalParams.put("refineFlow", true);
            store = null;
        }

        // Sort labels match ignoring case; unknown labels are passed through unchanged, and an
        // empty or null label gives "ORIGINAL_SORT_ORDER".
        if (!TextUtils.isEmpty(mSelectedSortedBy)) {
            if (mSelectedSortedBy.equalsIgnoreCase("Recommended")) {
                additionalParams.put("sortBy", "ORIGINAL_SORT_ORDER");
            } else if (mSelectedSortedBy.equalsIgnoreCase("Price(Low to High)")) {
                additionalParams.put("sortBy", "PRICE_LOW_TO_HIGH");
            } else if (mSelectedSortedBy.equalsIgnoreCase("Price(High to low)")) {
                additionalParams.put("sortBy", "PRICE_HIGH_TO_LOW");
            } else if (mSelectedSortedBy.equalsIgnoreCase("Top Seller")) {
                additionalParams.put("sortBy", "UNITS_HIGH_TO_LOW");
            } else if (mSelectedSortedBy.equalsIgnoreCase("Most Viewed")) {
                additionalParams.put("sortBy", "VIEWS_HIGH_TO_LOW");
            } else if (mSelectedSortedBy.equalsIgnoreCase("Top Rated")) {
                additionalParams.put("sortBy", "RATING_HIGH_TO_LOW");
            } else {
                additionalParams.put("sortBy", mSelectedSortedBy);
            }
        } else {
            additionalParams.put("sortBy", "ORIGINAL_SORT_ORDER");
        }

        // Category searches (type 1) send catGroupId only when no category path is given, since
        // the path was already added above.
        if (mSearchType == 1) {
            additionalParams.put("regPriceInd", true);
            additionalParams.put("discoverySearchInd", "false");

            additionalParams.put("includeFiltersInd", "true");
            if (mCategoryPath == null && mCategoryId != null) {
                additionalParams.put("catGroupId", mCategoryId);
            }
            store = null;
        } else if (mSearchType == 6) {
            additionalParams.put("discoverySearchInd", "true");
            additionalParams.put("includeFiltersInd", "true");
            additionalParams.put("tagLabel", tagLabel);

            if (mCategoryPath != null) {
                String category = Search.urlEncode(mCategoryPath);
                category = category.replaceAll("%2C", ",");
                additionalParams.put("catGroupPath", category);
            }
            if (mCategoryId != null) {
                additionalParams.put("catGroupId", mCategoryId);
            }

        } else if (mPageStartIndex > 1) {
            additionalParams.put("discoverySearchInd", "false");
            if (mSearchType != 6) {
                additionalParams.put("q", searchQuery);
            } else {
                additionalParams.put("tagLabel", tagLabel);
            }
            additionalParams.put("includeFiltersInd", "true");

            if (TextUtils.isEmpty(mCategoryId) && TextUtils.isEmpty(mCategoryPath)) {
                additionalParams.put("whiteListCacheLoad", "true");
            }

            if (mFilterParams != null && mFilterParams.length() > 0) {
                try {
                    // the filter value keeps $ unescaped
                    String mFilterParamsEncoded = URLEncoder.encode(mFilterParams, "utf-8");
                    if (mFilterParamsEncoded.contains("%24")) {
                        mFilterParamsEncoded = mFilterParamsEncoded.replace("%24", "$");
                    }
                    additionalParams.put("filter", mFilterParamsEncoded);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            additionalParams.put("refineFlow", true);
            Log.d("getAdditionalParams:", "FilterForViewMoreClick: " + mFilterParams);
        } else {
            additionalParams.put("includeFiltersInd", "true");

            if (mCategoryPath != null) {
                additionalParams.put("discoverySearchInd", "false");
            } else {
                additionalParams.put("discoverySearchInd", "true");

            }
            if (mSearchType != 6) {
                additionalParams.put("q", searchQuery);
            } else {
                additionalParams.put("tagLabel", tagLabel);
            }
            if (TextUtils.isEmpty(mCategoryId) && TextUtils.isEmpty(mCategoryPath)) {
                additionalParams.put("whiteListCacheLoad", "true");
            }

        }

        // "store" is sent only when neither the refine flow nor a category search cleared it, and
        // when the configured name is not null.
        if (store != null) {
            additionalParams.put("store", store);
        }
        return additionalParams;
    }

    /**
     * Returns true if the url is a search url within a seller page.
     */
    public static boolean isSellerSearchUrl(String url) {
        // Both markers must be present: "/seller/" in the path and a "search=" term.
        return (url.contains("/seller/") && url.contains("search=")) ? true : false;
    }

    public static String getSellerId(Context context, String url) {
        if (url.contains("/seller/")) {
            // Skips the 8 characters of "/seller/". A "/" or "?" must follow the id, otherwise
            // substring throws.
            int startIndex = url.indexOf("/seller/");
            // ".../seller/AB12/search=x" gives "AB12", and ".../seller/AB12?x=1" also gives "AB12"
            // because the earlier of "/" and "?" ends the id. Returns null when the URL has no
            // "/seller/".
            startIndex += 8;
            int endIndex = url.indexOf("/", startIndex);
            int queryIndex = url.indexOf("?", startIndex);
            if (queryIndex != -1 && (endIndex == -1 || queryIndex < endIndex)) {
                endIndex = queryIndex;
            }
            return url.substring(startIndex, endIndex);
        }
        return null;
    }

    public static HashMap<String, Object> getSellerSearchParams(Context context, String sellerId, String mCategoryPath, String mSelectedSortedBy, String mFilterParams, boolean viewAllSellers) {
        HashMap<String, Object> additionalParams = new HashMap<String, Object>();
        // One storeId/catalogId pair is used when the store string resource matches one name,
        // ignoring case, and the other pair for every other value.
        String storeId = "10151";
        String catalogId = "10104";
        if (!context.getResources().getString(R.string.store).equalsIgnoreCase("kmart")) {
            storeId = "10153";
            catalogId = "12605";
        }

        additionalParams.put("storeId", storeId);
        additionalParams.put("catalogId", catalogId);

        additionalParams.put("sellerId", sellerId);

        if (!TextUtils.isEmpty(mCategoryPath)) {
            String category = Search.urlEncode(mCategoryPath);
            category = category.replaceAll("%2C", ",");
            additionalParams.put("catGroupPath", category);
        }


        // This value is always replaced by the mapping below. Unlike getAdditionalParams, unknown
        // or empty sort labels fall back to "ORIGINAL_SORT_ORDER" here instead of being passed
        // through.
        if (!TextUtils.isEmpty(mSelectedSortedBy)) {
            additionalParams.put("sortBy", mSelectedSortedBy);
        }

        if (mSelectedSortedBy != null) {
            if (mSelectedSortedBy.equalsIgnoreCase("Recommended")) {
                additionalParams.put("sortBy", "ORIGINAL_SORT_ORDER");
            } else if (mSelectedSortedBy.equalsIgnoreCase("Price(Low to High)")) {
                additionalParams.put("sortBy", "PRICE_LOW_TO_HIGH");
            } else if (mSelectedSortedBy.equalsIgnoreCase("Price(High to low)")) {
                additionalParams.put("sortBy", "PRICE_HIGH_TO_LOW");
            } else if (mSelectedSortedBy.equalsIgnoreCase("Top Seller")) {
                additionalParams.put("sortBy", "UNITS_HIGH_TO_LOW");
            } else if (mSelectedSortedBy.equalsIgnoreCase("Most Viewed")) {
                additionalParams.put("sortBy", "VIEWS_HIGH_TO_LOW");
            } else if (mSelectedSortedBy.equalsIgnoreCase("Top Rated")) {
                additionalParams.put("sortBy", "RATING_HIGH_TO_LOW");
            } else {
                additionalParams.put("sortBy", "ORIGINAL_SORT_ORDER");
            }
        } else {
            additionalParams.put("sortBy", "ORIGINAL_SORT_ORDER");
        }
        // includeFiltersInd is a Boolean here but the string "true" in getAdditionalParams.
        additionalParams.put("includeFiltersInd", true);

        if (viewAllSellers) {
            // filterOnly is added only when all sellers are being viewed.
            additionalParams.put("filterOnly", true);
        }

        if (mFilterParams != null && mFilterParams.length() > 0) {
            try {
                // the filter value keeps $ unescaped
                String mFilterParamsEncoded = URLEncoder.encode(mFilterParams, "utf-8");
                if (mFilterParamsEncoded.contains("%24")) {
                    mFilterParamsEncoded = mFilterParamsEncoded.replace("%24", "$");
                }
                additionalParams.put("filter", mFilterParamsEncoded);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return additionalParams;
    }

    public static void viewAllSellerProduct(BaseActivity activity, String url) {
        // The seller id is read before any fragment work, so a URL that makes getSellerId throw
        // fails before the back stack is touched. A URL without "/seller/" passes a null id.
        String sellerId = getSellerId(activity, url);

        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        try {
            // Uses the same pop order and catch as showSearchFragmentForParams, so a seller screen
            // replaces any earlier search screens.
            fm.popBackStack("SearchResultFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fm.popBackStack("CategorySearchFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fm.popBackStack("NoSearchResultFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fm.popBackStack("NoSearchResultsForRefineFilters", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fm.popBackStack(FragmentsTags.MEMBER_MSG_CENTER_FRAGMENT, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (IllegalStateException e) {
            Logger.i("BaseActivity", "IllegalStateException");
        }

        SearchResultFragment searchResultFragment = new SearchResultFragment();
        Bundle bundle = new Bundle();

        bundle.putString("sellerId", sellerId);
        // SearchType 5 with only a seller id tells the result screen to run a seller search.
        bundle.putInt("SearchType", 5);
        searchResultFragment.setArguments(bundle);
        ft.replace(R.id.container_fragment, searchResultFragment, FragmentsTags.SEARCH_RESULT_SCREEN);
        ft.addToBackStack("SearchResultFragment");
        ft.commitAllowingStateLoss();
    }

    public static Double getformatedPrice(Context context, String price) {
        // Double.parseDouble throws NumberFormatException when the digits-only text from
        // Util.getOnlyDigits is empty or not a number.
        Double formattedPrice = Double.parseDouble(Util.getOnlyDigits(price));
        return formattedPrice;
    }

    public static String getProductUrlForHookLogicItem(ProductAd productAd) {
        String url = "";
        String productUrl = productAd.getProductPage();
        // Returns "" unless the product page has a "&dest=" parameter. The destination is the text
        // after the first "&dest=" up to the next "&", with the encoded store base prefix removed
        // and RoutingConstants.INDEX put in front.
        if (productUrl.contains("&dest=")) {
            String siteBaseUrl = "http%3a%2f%2fwww.kmart.com%2f";
            if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
                siteBaseUrl = "http%3a%2f%2fwww.dordavia.com%2f";
            } else if (AndroidConstants.STORE_NAME.equalsIgnoreCase("KMART")) {

            }

            String[] urlTokens = productUrl.split("&dest=");
            if (urlTokens != null && urlTokens.length >= 2) {
                String destProduct = urlTokens[1];
                if (destProduct.contains("&")) {
                    int startIndex = 0;
                    int endIndex = destProduct.indexOf("&");
                    destProduct = destProduct.substring(startIndex, endIndex);
                }
                // String.replace is case-sensitive, so only the lowercase-escaped prefix is
                // stripped; "...&dest=<encoded base>tool-p-9&x=1" gives INDEX + "tool-p-9".
                destProduct = destProduct.replace(siteBaseUrl, "");
                url = RoutingConstants.INDEX + destProduct;
            }
        }
        return url;
    }

    /**
     * Returns the promoId query value of the url, or null if there is none.
     */
    public static String getPromoId(String mWebResourceUrl) {
        String promoId = null;

        if (mWebResourceUrl != null && !mWebResourceUrl.isEmpty() && mWebResourceUrl.contains("promoId")) {

            try {
                // With no "?" the index is -1, so the whole URL is tokenized. Tokens are matched
                // by containment, the last matching token wins, and its value after the first "="
                // is returned undecoded, e.g. "?a=1&promoId=77" gives "77".
                String tempStoreUrlStr = mWebResourceUrl.substring(mWebResourceUrl.indexOf("?") + 1);
                StringTokenizer tokens = new StringTokenizer(tempStoreUrlStr, "&");
                while (tokens.hasMoreTokens()) {
                    String token = tokens.nextToken();
                    if (token != null && token.contains("promoId")) {
                        if (token.contains("=")) {
                            promoId = token.substring(token.indexOf("=") + 1, token.length());
                        }
                    }
                }
            } catch (Exception e) {

            }
        }

        return promoId;
    }

    /**
     * Returns the sortOption query value of the url, or null if there is none.
     */
    public static String getSortOption(String mWebResourceUrl) {
        String sortOn = null;
        if (mWebResourceUrl != null && !mWebResourceUrl.isEmpty() && mWebResourceUrl.contains("sortOption")) {

            try {
                // Parsed the same way as getPromoId: "?q=tv&sortOption=Top%20Rated" gives
                // "Top%20Rated" undecoded, and any exception leaves the result null.
                String tempStoreUrlStr = mWebResourceUrl.substring(mWebResourceUrl.indexOf("?") + 1);
                StringTokenizer tokens = new StringTokenizer(tempStoreUrlStr, "&");
                while (tokens.hasMoreTokens()) {
                    String token = tokens.nextToken();
                    if (token != null && token.contains("sortOption")) {
                        if (token.contains("=")) {
                            sortOn = token.substring(token.indexOf("=") + 1, token.length());
                        }
                    }
                }
            } catch (Exception e) {

            }
        }

        return sortOn;
    }
}
