/*
 * Builds a search request URL from the request type, page window and extra parameters, fetches it,
 * and turns the reply into a search model, then starts background cashback lookups for the items
 * found. parse() drives the flow: it calls serviceAPI(), which builds the URL through getUrl() and
 * issues a GET with the base task's headers, and only afterwards reads requestType to pick the
 * parser, because building the URL can rewrite requestType, automotiveSearchType and the shared
 * BaseActivity.isAutomotiveSearchFlow flag. On a 200 reply with items, getCashBackData starts one
 * thread that launches a GetSearchCashBack request per item with a UPC. Each finished request
 * raises CASHBACKINDEX, and when it matches CASHBACKTOTAL the search list fragment is refreshed on
 * the UI thread.
 */
package com.android.sears.corenative.tasks.sal.search_refine;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.Search;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.Parser.SearchParser;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.constants.NetworkUrls;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.fragment.AutomotiveFitmentDialogFragment;
import com.android.sears.corenative.fragment.SearchListFragment;
import com.android.sears.corenative.modals.automotiveFitment.AutoVehicleModal;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.search.FitmentProductsResponse;
import com.android.sears.corenative.modals.search.SearchItemDetail;
import com.android.sears.corenative.modals.search.SearchModel;
import com.android.sears.corenative.modals.search.SearchcashBackModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Calls the search api. The request type (brat, category, automotive tires or batteries, seller, tag) decides
 * the url that is built and how the response is parsed. On success the parsed search model is returned,
 * otherwise the parsed error response.
 */
public class GetSearchResultTask extends SALApiTask {
    /**
     * Values compared against requestType in getSearchURL; SEARCH_AUTOMOTIVE_TIRES and
     * SEARCH_AUTOMOTIVE_BATTERIES are compared against automotiveSearchType instead, and any
     * unmatched requestType, SEARCH_CATEGORY included, takes the category URL branch.
     */
    public static final int SEARCH_BRAT = 0;
    public static final int SEARCH_CATEGORY = 1;
    public static final int SEARCH_AUTOMOTIVE = 2;
    public static final int SEARCH_AUTOMOTIVE_TIRES = 3;
    public static final int SEARCH_AUTOMOTIVE_BATTERIES = 4;
    public static final int SEARCH_SELLER = 5;
    public static final int TAG_SEARCH = 6;
    /**
     * Category values that are already URL-encoded; they are concatenated into the fitment URL
     * without further encoding, so they must stay in encoded form.
     */
    public static String SEARCH_BATTERIES = "Automotive%7CBatteries%7CCar+Batteries";
    public static String SEARCH_TIRES = "Automotive%7CTires+%26+Wheels%7CTires";
    private static final String TAG = "GetSearchResultTask";
    /**
     * Appended only by the tire branch that falls back to a category search; with the default
     * empty value the URL gets a bare "&catGroupId=".
     */
    private String catGroupId = "";
    int requestType;
    /**
     * Every entry iterated in getSearchURL is removed, so the caller's map is consumed by the
     * first URL build; the automotive branches also remove "unitNumber" after using it.
     */
    HashMap<String, Object> additionalParam;
    /**
     * CASHBACKINDEX counts finished cashback requests and CASHBACKTOTAL counts started ones; the
     * list refresh fires when the two are equal.
     */
    public int CASHBACKINDEX = 0;
    public int CASHBACKTOTAL = 0;
    public int automotiveSearchType;
    /**
     * With the defaults the page window is items 0 to 9, since endIndex is inclusive.
     */
    private int pageSize = 10;
    private int pageStartIndex = 0;
    /**
     * The caller's context is held weakly and is only used after the cashback calls to reach the
     * activity; appContext is held strongly for resources, zip code and shared preferences.
     */
    private WeakReference<Context> context = null;
    private Context appContext;

    public GetSearchResultTask() {
    }

    /**
     * Dereferences context at once, so it must not be null; requestType stays 0, which is
     * SEARCH_BRAT.
     */
    public GetSearchResultTask(final Context context, final int pageStartindex, final int pageSize,
                               HashMap<String, Object> additionalParam) {
        this.context = new WeakReference<Context>(context);
        this.appContext = context.getApplicationContext();
        this.pageStartIndex = pageStartindex;
        this.pageSize = pageSize;
        this.additionalParam = additionalParam;
        CASHBACKINDEX = 0;
    }

    public GetSearchResultTask(final Context context, int requestType, int pageStartIndex, int pageSize, HashMap<String,
            Object> additionalParam) {
        this(context, pageStartIndex, pageSize, additionalParam);
        this.requestType = requestType;
    }

    /**
     * Used for automotive searches: automotiveSearchType selects the tire or battery branch, and
     * partialcatGroupId feeds the category fallback.
     */
    public GetSearchResultTask(final Context context, int requestType, int pageStartIndex, int pageSize, HashMap<String,
            Object> additionalParam, int automotiveSearchType, String partialcatGroupId) {
        this(context, requestType, pageStartIndex, pageSize, additionalParam);
        this.automotiveSearchType = automotiveSearchType;
        this.catGroupId = partialcatGroupId;
    }

    @Override
    protected String getUrl() {
        return getSearchURL();
    }

    /**
     * Worked example: a brat search with pageStartIndex 20 and pageSize 10 yields the base query
     * URL plus "&startIndex=20&endIndex=29", then the zip code and every additional parameter.
     */
    private String getSearchURL() {
        StringBuilder url = null;
        if (requestType == SEARCH_BRAT) {
            url = new StringBuilder(
                    RoutingConstants.getApiIndex() + appContext.getResources().getString(R.string.SEARCH_PRODUCT_URL) + NetworkUrls
                            .SEARCH_QUERY_URL);
        } else if (requestType == TAG_SEARCH) {
            url = new StringBuilder(
                    RoutingConstants.getApiIndex() + appContext.getResources().getString(R.string.SEARCH_PRODUCT_URL) + NetworkUrls
                            .SEARCH_TAG_QUERY_URL);
        } else if (requestType == SEARCH_AUTOMOTIVE) {
            // Tire search has three outcomes: no saved vehicle gives a brat search, a vehicle
            // lacking tire size data outside the automotive flow gives a category search, and
            // otherwise a fitment query is built from the vehicle's tire sizes.
            if (automotiveSearchType == SEARCH_AUTOMOTIVE_TIRES) {
                AutoVehicleModal autoVehicleModal = AutomotiveFitmentDialogFragment.getSavedCurrentVehicle(appContext);
                if (autoVehicleModal == null) { // no saved vehicle, fall back to brat search
                    // Resetting both fields and the global flag makes parse() use the generic
                    // parser and stops later automotive checks from treating this as a fitment
                    // search.
                    requestType = SEARCH_BRAT;
                    automotiveSearchType = SEARCH_BRAT;
                    BaseActivity.isAutomotiveSearchFlow = false;
                    url = new StringBuilder(
                            RoutingConstants.getApiIndex() + appContext.getResources().getString(R.string.SEARCH_PRODUCT_URL) +
                                    NetworkUrls.SEARCH_QUERY_URL);
                } else if (!BaseActivity.isAutomotiveSearchFlow && (TextUtils.isEmpty(autoVehicleModal.getTireId()) ||
                        TextUtils.isEmpty(autoVehicleModal.getTireRatio()) || TextUtils.isEmpty
                        (autoVehicleModal.getTireWidth()))) {
                    // automotiveSearchType stays TIRES here, so the zip code and additional
                    // parameters are still appended below; only batteries skip them.
                    requestType = SEARCH_BRAT;
                    url = new StringBuilder(RoutingConstants.getApiIndex() + appContext.getResources()
                            .getString(R.string.CAT_SEARCH_PRODUCT_URL) +
                            NetworkUrls.CAT_SEARCH_QUERY_URL + "&catGroupId=" + catGroupId);
                } else {
                    // A store unit number, when supplied, narrows the fitment query to that store.
                    if (additionalParam.get("unitNumber") != null) {
                        url = new StringBuilder(RoutingConstants.getApiIndex() + SALServiceEndpoints
                                .AUTOMOTIVE_GET_FITMENT_PRODUCTS + "&category=" + SEARCH_TIRES + "&tireDiameter=" +
                                autoVehicleModal.getWheelDiameter() + "&tireRatio=" + autoVehicleModal.getTireRatio() +
                                "&tireWidth=" + autoVehicleModal.getTireWidth() + "&storeUnitNumber=" + additionalParam
                                .get("unitNumber"));
                    } else {
                        url = new StringBuilder(RoutingConstants.getApiIndex() + SALServiceEndpoints
                                .AUTOMOTIVE_GET_FITMENT_PRODUCTS + "&category=" + SEARCH_TIRES + "&tireDiameter=" +
                                autoVehicleModal.getWheelDiameter() + "&tireRatio=" + autoVehicleModal.getTireRatio() +
                                "&tireWidth=" + autoVehicleModal.getTireWidth());
                    }
                    // Removed so the generic parameter loop below does not append it a second
                    // time.
                    additionalParam.remove("unitNumber");

                }
            } else if (automotiveSearchType == SEARCH_AUTOMOTIVE_BATTERIES) {
                // Battery fitment uses engine, model, sub-model, make and year instead of tire
                // sizes; without a saved vehicle it falls back to brat search as for tires.
                AutoVehicleModal autoVehicleModal = AutomotiveFitmentDialogFragment.getSavedCurrentVehicle(appContext);
                if (autoVehicleModal == null) {
                    automotiveSearchType = SEARCH_BRAT;
                    requestType = SEARCH_BRAT;
                    BaseActivity.isAutomotiveSearchFlow = false;
                    url = new StringBuilder(RoutingConstants.getApiIndex() + appContext.getResources()
                            .getString(R.string.SEARCH_PRODUCT_URL) +
                            NetworkUrls.SEARCH_QUERY_URL);
                } else {
                    // Model and sub-model have spaces replaced by "+" and are joined with ";",
                    // while only the make goes through Search.urlEncode.
                    if (additionalParam.get("unitNumber") != null) {
                        url = new StringBuilder(RoutingConstants.getApiIndex() + SALServiceEndpoints
                                .AUTOMOTIVE_GET_FITMENT_PRODUCTS + "&category=" + SEARCH_BATTERIES + "&engSize=" +
                                autoVehicleModal.getEngineDescForFitmentCall() + "&model=" + autoVehicleModal
                                .getModelName().replace(' ', '+') +
                                ";" + autoVehicleModal.getSubModelName().replace(' ', '+') + "&make=" + Search
                                .urlEncode(autoVehicleModal.getMakeName()) + "&year=" + autoVehicleModal
                                .getYearId() +
                                "&storeUnitNumber=" + additionalParam.get("unitNumber"));
                    } else {
                        url = new StringBuilder(RoutingConstants.getApiIndex() + SALServiceEndpoints
                                .AUTOMOTIVE_GET_FITMENT_PRODUCTS + "&category=" + SEARCH_BATTERIES + "&engSize=" +
                                autoVehicleModal.getEngineDescForFitmentCall() + "&model=" + autoVehicleModal
                                .getModelName().replace(' ', '+') +
                                ";" + autoVehicleModal.getSubModelName().replace(' ', '+') + "&make=" + Search
                                .urlEncode(autoVehicleModal.getMakeName()) + "&year=" + autoVehicleModal
                                .getYearId());
                    }
                    // Because the battery path skips the parameter loop, any other entries stay in
                    // additionalParam.
                    additionalParam.remove("unitNumber");

                }
            } else {
                // handled by Brat search
                url = new StringBuilder(
                        RoutingConstants.getApiIndex() + appContext.getResources().getString(R.string.SEARCH_PRODUCT_URL) + NetworkUrls
                                .SEARCH_QUERY_URL);
                // Any other automotive type is downgraded to a plain brat search, clearing the
                // shared automotive flag as well.
                requestType = SEARCH_BRAT;
                BaseActivity.isAutomotiveSearchFlow = false;
                automotiveSearchType = SEARCH_BRAT;
            }
        } else if (requestType == SEARCH_SELLER) {
            url = new StringBuilder(RoutingConstants.getApiIndex() + SALServiceEndpoints.SELLER_SEARCH);
        } else {
            // Category search, and the path for every request type not matched above.
            url = new StringBuilder(RoutingConstants.getApiIndex() + appContext.getResources()
                    .getString(R.string.CAT_SEARCH_PRODUCT_URL) +
                    NetworkUrls.CAT_SEARCH_QUERY_URL);
        }
        url.append("&startIndex=" + pageStartIndex);
        // endIndex is inclusive, hence the minus one: start 0 and size 10 give 0 to 9.
        url.append("&endIndex=" + (pageStartIndex + pageSize - 1));
        // Battery fitment requests carry neither the zip code nor the additional parameters.
        if (automotiveSearchType != SEARCH_AUTOMOTIVE_BATTERIES) {
            url.append("&zipCode=" + Util.getZipCode(appContext));
        }
        if (additionalParam != null && automotiveSearchType != SEARCH_AUTOMOTIVE_BATTERIES) {
            Iterator<Map.Entry<String, Object>> entries = additionalParam.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, Object> entry = entries.next();
                Object obj = entry.getValue();
                // Only String, Boolean and Integer values are written, as raw text without
                // encoding; values of other types are dropped but still removed from the map.
                if (obj instanceof String) {
                    url.append("&" + entry.getKey() + "=" + entry.getValue());
                } else if (obj instanceof Boolean) {
                    boolean param = (Boolean) obj;
                    if (param) {
                        url.append("&" + entry.getKey() + "=true");
                    } else {
                        url.append("&" + entry.getKey() + "=false");
                    }
                } else if (obj instanceof Integer) {
                    Integer param = (Integer) obj;
                    url.append("&" + entry.getKey() + "=" + param);
                }
                // Removing through the iterator avoids a ConcurrentModificationException and
                // leaves the map empty after the loop.
                entries.remove();
            }
        }
        Logger.e(TAG, url.toString());
        return url.toString();
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            String url = getUrl();
            Log.d(TAG, "serviceAPI: " + url);
            if (url != null) {
                return RestClient.httpGet(url, getRequestHeaders());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected SALResponseModel parse() {
        SALResponseModel searchResponseModel = null;
        SearchParser searchParser = new SearchParser();
        RestClientResponseModel responseModel = serviceAPI();
        if (responseModel != null && responseModel.responseCode == HttpURLConnection.HTTP_OK) {
            // Still SEARCH_AUTOMOTIVE only when a fitment URL was built, i.e. a tire vehicle with
            // full size data or a battery vehicle; the fitment result from parser mode 30 is cast
            // to FitmentProductsResponse and converted into a search model.
            if (this.requestType == SEARCH_AUTOMOTIVE) {
                Logger.i("getsearchresulttask for fitment Products", ":" + responseModel.toString());
                searchResponseModel = FitmentProductsResponse.toSearchModel((FitmentProductsResponse) searchParser
                        .parse(30, responseModel));
                Logger.i("getsearchresulttask for fitment Products", ":" + searchResponseModel.toString());
            } else {
                Logger.i("getsearchresulttask", ":" + responseModel.toString());
                searchResponseModel = searchParser.parse(6, responseModel);
                Logger.i("getsearchresulttask", ":" + searchResponseModel.toString());
            }
            // fetch cashback for the found items
            if (searchResponseModel != null && searchResponseModel instanceof SearchModel) {
                SearchModel searchModel = (SearchModel) searchResponseModel;
                // Cashback is fetched only when there is at least one item; the model is returned
                // without waiting for it.
                if (searchModel.getItems() != null && searchModel.getItems().size() > 0) {
                    getCashBackData(searchResponseModel, searchModel.getItems());
                }
            }
        } else {
            if (responseModel != null) {
                // A non-200 reply is parsed as an error model; a null reply leaves the result
                // null.
                searchResponseModel = searchParser.parseErrorResponse(responseModel);
            }
        }
        return searchResponseModel;
    }

    /**
     * Returns at once; the category check and the per-item requests run on a new thread and later
     * write cashback prices into the same item objects held by the returned model.
     */
    public void getCashBackData(final SALResponseModel searchResponseModel, final List<SearchItemDetail> itemDetails) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isAllowedCat = false;
                SearchModel searchModel1 = (SearchModel) searchResponseModel;
                // Cashback runs only when the "cashBackFlag" app flag equals "true", ignoring
                // case.
                boolean cashbackflag = ((AppFlagModel.getFlag("cashBackFlag")).equalsIgnoreCase("true")) ? true : false;
                if (searchModel1 != null && cashbackflag && searchModel1.getSearchMetaData().getCatGroupPath() != null) {

                    // A piped category path is split and allowed if any segment is in
                    // cashbackCategoryArray; for example "A|B|C" qualifies when "B" is listed. A
                    // path without a pipe must match an entry as a whole.
                    if (searchModel1.getSearchMetaData().getCatGroupPath().indexOf("|") >= 0) {
                        String[] array = searchModel1.getSearchMetaData().getCatGroupPath().split("\\|", -1);
                        if (array != null && array.length > 0) {
                            for (int i = 0; i < array.length; i++) {
                                if (AppFlagModel.cashbackCategoryArray.contains(array[i])) {
                                    isAllowedCat = true;
                                    break;
                                }
                            }
                        }
                    } else if (AppFlagModel.cashbackCategoryArray.contains(searchModel1.getSearchMetaData()
                            .getCatGroupPath())) {
                        isAllowedCat = true;
                    }
                }
                if (cashbackflag == true && isAllowedCat) {
                    // The total counts only items with a non-empty UPC, since only those get a
                    // request.
                    CASHBACKTOTAL = 0;
                    for (int j = 0; j < itemDetails.size(); j++) {
                        final SearchItemDetail searchItem = itemDetails.get(j);
                        if (!TextUtils.isEmpty(searchItem.getUpc())) {
                            CASHBACKINDEX = 0;
                            CASHBACKTOTAL = CASHBACKTOTAL + 1;
                            GetSearchCashBack cashBack = new GetSearchCashBack(appContext, searchItem, searchModel1
                                    .getSearchMetaData().getCatGroupPath(), j);
                            cashBack.execute();
                        }
                    }

                }
            }
        }).start();
    }


    /**
     * Extracts a category group id from a URL: a "catGroupId" query parameter wins; otherwise the
     * first path segment starting with "b-" is used without that prefix. Example:
     * "/tools/b-1020?x=1" gives "1020", while "/tools/b-1020?catGroupId=55" gives "55". With no
     * match the result is an empty string.
     */
    public static String getCatGroupIdFromUrl(String url) {
        String catGroupId = "";
        if (url != null && url.contains("b-")) {
            String[] arr = null;
            // The query string is cut off first so a "b-" inside it cannot be mistaken for a path
            // segment.
            String urlPath = url.contains("?") ? url.substring(0, url.indexOf("?")) : url;
            if (urlPath.length() > 0) {
                arr = urlPath.split("/");
                if (arr != null && arr.length > 0) {
                    for (String item : arr) {
                        if (item.contains("b-") && item.startsWith("b-")) {
                            int index = item.indexOf("b-");
                            catGroupId = item.substring(index + 2);
                            break;
                        }
                    }
                }
            } else {
                Logger.e("BaseActivity", "urlPath length less then 0");
            }
        }
        return url != null && url.contains("catGroupId") ? Uri.parse(url).getQueryParameter("catGroupId") : catGroupId;
    }

    /**
     * Inner class, so each request updates the outer task's cashback counters and reaches its
     * weakly held context.
     */
    public class GetSearchCashBack {
        private Context appContext;
        private int position;
        private SearchItemDetail searchItem;
        private String catGroupPath;

        public GetSearchCashBack(final Context context, final SearchItemDetail searchItem, String catGroupPath, int
                position) {
            this.position = position;
            this.searchItem = searchItem;
            this.catGroupPath = catGroupPath;
            this.appContext = context;
        }

        /**
         * Builds fixed JSON headers, then runs the GET on a new thread; on a 200 reply the item's
         * cashback price is set from the parsed model, or to "No_Value" when the body is empty or
         * the literal "null".
         */
        public void execute() {
            HashMap<String, String> requestHeaders;
            requestHeaders = new HashMap<String, String>();
            requestHeaders.put("Authorization", SALConfig.getAuthorization());
            requestHeaders.put("User-Agent", SALConfig.getUserAgent());
            requestHeaders.put("Connection", "close");
            requestHeaders.put("Accept-Encoding", "");
            requestHeaders.put("Accept", "application/json");
            requestHeaders.put("Content-Type", "application/json;charset=UTF-8");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        RestClientResponseModel responseModel = RestClient.httpGet(getUrl(), requestHeaders);
                        if (responseModel != null && responseModel.responseCode == HttpURLConnection.HTTP_OK) {
                            Log.e("Search Cashback", ":" + responseModel.responseString);
                            if (responseModel != null && !TextUtils.isEmpty(responseModel.toString())) {
                                // unwrap the JSONP callback
                                if (responseModel.responseString.contains("callbackFunction")) {
                                    // Takes the text between the first "(" and the first ")":
                                    // "callbackFunction123({\"cashback\":\"2\"})" becomes
                                    // "{\"cashback\":\"2\"}".
                                    int start = responseModel.responseString.indexOf("(");
                                    int end = responseModel.responseString.indexOf(")");
                                    responseModel.responseString = responseModel.responseString.substring(start + 1, end);
                                }

                                if (!responseModel.responseString.equalsIgnoreCase("null")) {
                                    SearchParser searchParser = new SearchParser();
                                    SearchcashBackModel cashbackmodel = (SearchcashBackModel) searchParser
                                            .parse(46, responseModel);
                                    searchItem.setCashBackPrice(cashbackmodel.getCashback());
                                    Log.e("search", "cashback " + cashbackmodel.getCashback());
                                } else {
                                    searchItem.setCashBackPrice("No_Value");
                                }
                            } else {
                                searchItem.setCashBackPrice("No_Value");
                            }
                        }
                        // Counted after every completed request, whatever the status code, so a
                        // non-200 reply still moves the count toward the total.
                        CASHBACKINDEX = CASHBACKINDEX + 1;
                        // The caller's context is cast to MenuDrawerActivity; once the weak
                        // reference is cleared, no refresh runs.
                        final MenuDrawerActivity activity = (MenuDrawerActivity) context.get();
                        if (CASHBACKTOTAL == CASHBACKINDEX && activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The refresh reaches the list only when the search result
                                    // fragment exists and its first child fragment is a
                                    // SearchListFragment.
                                    Fragment currentfragment = activity
                                            .getSupportFragmentManager().findFragmentByTag(FragmentsTags
                                                    .SEARCH_RESULT_SCREEN);
                                    if (currentfragment != null && currentfragment.getChildFragmentManager() != null) {
                                        List<Fragment> fragments = currentfragment.getChildFragmentManager()
                                                .getFragments();
                                        if (fragments != null && fragments.size() > 0 && fragments
                                                .get(0) instanceof SearchListFragment) {
                                            ((SearchListFragment) fragments.get(0)).updateCashBackdataOnList();
                                        }
                                    }
                                }
                            });
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }

        /**
         * The host is chosen by routing: production or a routing index containing "stag.ch4" uses
         * one endpoint, everything else the other. Pipes in the category path become underscores
         * before encoding, so "A|B" is sent as "A_B".
         */
        protected String getUrl() {
            StringBuilder url = new StringBuilder();
            if (RoutingConstants.isProdApiIndex() || RoutingConstants.API_INDEX.contains("stag.ch4")) {
                url.append("https://cashback.example/tellurideAS/GAO?");
            } else {
                url.append(" https://cashback-test.example:9043/tellurideAS/offerIssuance?");
            }
            try {
                // The field itself is overwritten; a second call finds no pipes and yields the
                // same value.
                catGroupPath = catGroupPath.replace("|", "_");
                url.append("api=productPoints");
                url.append("&sywr=" + Util.getStringSharedPreference(appContext, "encryptedSywr"));
                url.append("&upc=" + searchItem.getUpc());
                url.append("&pid=" + searchItem.getPartNum());
                url.append("&location=" + "search");
                url.append("&category=" + URLEncoder.encode(catGroupPath, "UTF-8"));
                url.append("&uuid=" + Util.getStringSharedPreference(appContext, "psId"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The source parameter depends on the configured store name, compared
            // case-insensitively.
            if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
                url.append("&source=mobilesears");
            } else {
                url.append("&source=androidkmart");
            }
            // Seller, price, map, offer and callback parameters are appended only when the item
            // has additional attributes.
            if (searchItem.getAdditionalAttributes() != null) {
                if (searchItem.getAdditionalAttributes().getStoreOrigin() != null) {
                    url.append("&soldBy=" + searchItem.getAdditionalAttributes().getStoreOrigin().get(0));
                    // marketplace is "n" when the first store origin matches the app's store name
                    // and "y" otherwise.
                    url.append("&marketplace=" + ((AndroidConstants.STORE_NAME.equalsIgnoreCase(searchItem
                            .getAdditionalAttributes()
                            .getStoreOrigin().get(0))) ? "n" : "y"));
                }

                if (searchItem.getAdditionalAttributes() != null) {
                    url.append("&price=" + searchItem.getAdditionalAttributes().getSalePrice());
                    url.append("&mapInd=" + searchItem.getAdditionalAttributes().getMapInd());
                    url.append("&mapMessage=" + searchItem.getAdditionalAttributes().getMapMessage());
                    url.append("&mapPriceDesc=" + searchItem.getAdditionalAttributes().getMapPriceDesc());
                    url.append("&mapPriceStory=" + searchItem.getAdditionalAttributes().getMapPriceStory());
                }
                if (searchItem.getPrice() != null) {
                    url.append("&offerId=" + searchItem.getPrice().getOffer());
                }
                if (!TextUtils.isEmpty(searchItem.getUpc())) {
                    // The callback name embeds the UPC, producing the "callbackFunction" wrapper
                    // that execute() strips before parsing.
                    url.append("&callback=callbackFunction" + searchItem.getUpc());
                } else {
                    url.append("&callback=callbackFunction" + System.currentTimeMillis());
                }
            }
            return url.toString();
        }
    }

}
