/*
 * Builds query URLs for a recommendation and data-collection web service, and for the fire
 * variants sends them as background GET requests. Every page-specific builder except
 * getProductCompareURL delegates to getDataCollectionRecommendationUrl, passing a page type, an
 * event, an item id, a scheme list and part numbers. That method adds an app id chosen from the
 * store string resource, an analytics tracking id, a session id kept in shared preferences and the
 * saved login email. Builders that pass a non-empty scheme also request JSON output, while those
 * without one only report an event. The product-compare URL is assembled separately with its own
 * fixed app id and extra block parameters.
 */
package com.android.sears.corenative.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.helpers.SearchHelper;
import com.android.sears.corenative.modals.search.SearchItemDetail;
import com.android.sears.corenative.modals.search.SearchModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CertonaUtil {
    public static final String CERTONA_TAG = "CERTONA_TAG";

    public static final int REQUEST_TYPE_HOME = 1;
    public static final int REQUEST_TYPE_SEARCH = 2;
    public static final int REQUEST_TYPE_PDP = 3;
    public static final int REQUEST_TYPE_THANK_REVIEW = 4;
    public static final int REQUEST_TYPE_CATEGORY = 5;
    public static final int REQUEST_TYPE_NO_SEARCH_RESULT = 6;
    public static final int REQUEST_PRODUCT_COMPARE = 7;
    /**
     * The base already ends with '?', so the first parameter appended after it must not start with
     * '&'.
     */
    public static final String CERTONA_BASE_URL = "https://www.res-x.com/ws/r2/resonance.aspx?";

    /**
     * Creates a random UUID on first use, or after clearContextData emptied it, and stores it, so
     * every URL shares one session id until it is cleared.
     */
    public static String getSessionId(Context context) {
        String sessionId = Util.getStringSharedPreference(context, "certona_sessionid");
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = UUID.randomUUID().toString();
            Util.setStringSharedPreference(context, "certona_sessionid", sessionId);
        }

        return sessionId;
    }

    public static void clearContextData(Context context) {
        // Storing an empty string is enough, because getSessionId treats an empty value as missing
        // and mints a new id.
        Util.setStringSharedPreference(context, "certona_sessionid", "");
    }

    public static String getTrackingId(Context context) {
        return OmnitureUtils.returnOmnTrackingId();
    }

    public static String getCustomerId(Context context) {
        // When this stored value is empty or null, getDataCollectionRecommendationUrl leaves out
        // the customerId parameter.
        String tbtId = Util.getStringSharedPreference(context, "Login Email");

        return tbtId;
    }

    public static String getAppId(Context context) {
        String appId = "";
        // The store resource is compared case-insensitively, and any value other than the matching
        // one gets the second app id.
        if (context.getString(R.string.store).equalsIgnoreCase("sears")) {
            appId = "YOUR_CERTONA_APP_ID_STORE_A";
        } else
            appId = "YOUR_CERTONA_APP_ID_STORE_B";

        return appId;
    }

    /**
     * Uses page type search with no event, item or scheme, so the request only records which parts
     * the results showed.
     */
    public static String getSearchDataCollectionUrl(Context context, List<String> partNumbers) {
        String dataCollectionUrl = getDataCollectionRecommendationUrl(context, "search", "", null, "", partNumbers, null);

        return dataCollectionUrl;
    }

    /**
     * Collects one part number per search item. Hook-logic items have theirs parsed from the
     * decoded product URL of their ad, and the others use getPartNum. If parsing one hook-logic
     * item throws, the error is logged and that item is skipped, so the links list can be shorter
     * than the result set.
     */
    public static void fireSearchDataCollectionUrl(Context context, SearchModel searchModel) {
        List<String> partNumberList = new ArrayList<>();
        for (SearchItemDetail searchItemDetail : searchModel.getItems()) {
            if (searchItemDetail.isHookLogicItem()) {
                try {
                    String product_id = ProductDetailFragment.getPartNumberFromUrl(
                            URLDecoder.decode(SearchHelper.getProductUrlForHookLogicItem(
                                    searchItemDetail.getSearchHookItem().getProductAd())));
                    partNumberList.add(product_id);
                } catch (Exception e) {
                    Logger.e(e);
                }
            } else
                partNumberList.add(searchItemDetail.getPartNum());
        }

        String url = getSearchDataCollectionUrl(context, partNumberList);
        fireUrlOnThread(url);
    }

    public static String getAddToCartDataCollectionUrl(Context context, String partNumber) {
        List<String> partNosList = new ArrayList<String>();
        partNosList.add(partNumber);

        // The part is sent both as itemid and as the only entry in links, together with the
        // addtocart_op event.
        String dataCollectionUrl = getDataCollectionRecommendationUrl(context, "product", "addtocart_op", partNumber, "", partNosList, null);

        return dataCollectionUrl;
    }

    public static String getCategoryRecommendationUrl(Context context, String categoryId) {
        String dataCollectionUrl = getDataCollectionRecommendationUrl(context, "category", "category", null, "category1_rr", null, null);
        // categoryid is appended after the builder's closing url=category, so it becomes the last
        // parameter.
        dataCollectionUrl = new StringBuilder(dataCollectionUrl).append("&categoryid=").append(categoryId).toString();

        return dataCollectionUrl;
    }

    public static void fireAddToCartDataCollectionUrl(Context context, String partNumber) {
        String url = getAddToCartDataCollectionUrl(context, partNumber);
        fireUrlOnThread(url);
    }

    public static String getNoSearchDataCollectionUrl(Context context) {
        return getDataCollectionRecommendationUrl(context, "nosearch", "", null, "", null, null);
    }

    public static void fireNoSearchDataCollectionUrl(Context context) {
        String url = getNoSearchDataCollectionUrl(context);
        fireUrlOnThread(url);
    }

    public static String getCartDataCollectionUrl(Context context, String partNumber) {
        // The part goes only into itemid; no links list is sent for the cart view.
        return getDataCollectionRecommendationUrl(context, "cart", "viewcart", partNumber, "", null, null);
    }

    public static void fireCartDataCollectionUrl(Context context, String partNumber) {
        String url = getCartDataCollectionUrl(context, partNumber);
        fireUrlOnThread(url);
    }

    public static String getOCPDataCollectionUrl(Context context, String partNumber, String qty, String price, String total, String transactionid) {
        String dataCollectionUrl = getDataCollectionRecommendationUrl(context, "purchase", "purchase", partNumber, "", null, null);
        // These four values are concatenated as given without URL encoding, so a null argument
        // appears as the text "null" in the query.
        dataCollectionUrl = new StringBuilder(dataCollectionUrl).append("&qty=" + qty).append("&price=" + price).append("&total=" + total).append("&transactionid=" + transactionid).toString();
        return dataCollectionUrl;
    }

    public static void fireOCPDataCollectionUrl(Context context, String partNumber, String qty, String price, String total, String transactionid) {
        String dataCollectionUrl = getOCPDataCollectionUrl(context, partNumber, qty, price, total, transactionid);
        fireUrlOnThread(dataCollectionUrl);
    }

    /**
     * Each call starts a new thread so the caller never waits for the network. The response is
     * discarded and an IOException is only logged. Only null is filtered here; an empty string, as
     * returned for a null context, is still passed to RestClient.httpGet.
     */
    private static void fireUrlOnThread(final String url) {
        if (url != null) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        RestClient.httpGet(url);
                    } catch (IOException e) {
                        Logger.e(e);
                    }
                }
            };
            Thread thread = new Thread(runnable);
            thread.start();
        }
    }

    public static String getHomeRecommendationUrl(Context context) {
        // There are no links or item; the home1_rr scheme makes this a JSON recommendation request
        // for the home page.
        return getDataCollectionRecommendationUrl(context, "home", "", null, "home1_rr", null, null);
    }

    public static String getPDPDataCollectionRecommendationUrl(Context context, String partNumber) {
        List<String> partNosList = new ArrayList<String>();
        partNosList.add(partNumber);

        // Two schemes joined by ';' request two recommendation blocks in one call, with the part
        // sent as both itemid and links.
        String dataCollectionUrl = getDataCollectionRecommendationUrl(context, "product", "product", partNumber, "product1_rr;product2_rr", partNosList, null);

        return dataCollectionUrl;
    }

    public static String getReviewDataCollectionRecommendationUrl(Context context, String partNumber) {
        List<String> partNosList = new ArrayList<String>();

        // With a null part number the list stays empty, so the builder writes no links and no
        // itemid.
        if (partNumber != null)
            partNosList.add(partNumber);

        String dataCollectionUrl = getDataCollectionRecommendationUrl(context, "product", "product", partNumber, "product1_rr", partNosList, null);

        return dataCollectionUrl;
    }

    /**
     * Parameters always come in this order: links if a list was given, then appid, trackingId and
     * sessionId, then customerId, event, itemid and exitemid when non-empty, then scheme with
     * output=json, and finally url, which names the page type. Values are appended without URL
     * encoding. A null context returns an empty string instead of a URL.
     */
    public static String getDataCollectionRecommendationUrl(Context context, String url, String event, String itemid, String scheme, List<String> partNumbers, String exitemid) {
        if (context == null)
            return "";

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(CERTONA_BASE_URL);

        String appId = getAppId(context);
        String trackingId = getTrackingId(context);
        String sessionId = getSessionId(context);
        String customerId = getCustomerId(context);
        boolean links_passed = false;

        // Non-empty part numbers are joined with ';' and empty ones are skipped without leaving a
        // gap, so ["A", "", "B"] gives links=A;B. A non-empty list whose entries are all empty
        // still writes links= with no value.
        if (partNumbers != null && partNumbers.size() > 0) {
            StringBuilder partNumberBuilder = new StringBuilder();
            int counter = 0;
            for (String partNo : partNumbers) {
                if (!TextUtils.isEmpty(partNo)) {
                    if (counter == 0)
                        partNumberBuilder.append(partNo);
                    else {
                        partNumberBuilder.append(";");
                        partNumberBuilder.append(partNo);
                    }
                    counter++;
                }
            }
            stringBuilder.append("links=");
            stringBuilder.append(partNumberBuilder.toString());
            links_passed = true;
        }

        // links_passed decides whether appid needs a leading '&', because the base URL ends with
        // '?'.
        if (links_passed) {
            stringBuilder.append("&appid=");
            stringBuilder.append(appId);
        } else {
            stringBuilder.append("appid=");
            stringBuilder.append(appId);
        }

        stringBuilder.append("&trackingId=");
        stringBuilder.append(trackingId);

        stringBuilder.append("&sessionId=");
        stringBuilder.append(sessionId);

        if (!TextUtils.isEmpty(customerId)) {
            stringBuilder.append("&customerId=");
            stringBuilder.append(customerId);
        }


        if (!TextUtils.isEmpty(event)) {
            stringBuilder.append("&event=");
            stringBuilder.append(event);
        }

        if (!TextUtils.isEmpty(itemid)) {
            stringBuilder.append("&itemid=");
            stringBuilder.append(itemid);
        }

        if (!TextUtils.isEmpty(exitemid)) {
            stringBuilder.append("&exitemid=");
            stringBuilder.append(exitemid);
        }
        // output=json is requested only together with a scheme, so pure event calls carry neither
        // parameter.
        if (!TextUtils.isEmpty(scheme)) {
            stringBuilder.append("&scheme=");
            stringBuilder.append(scheme);
            stringBuilder.append("&output=");
            stringBuilder.append("json");
        }

        // url is always present and always last; callers such as getCategoryRecommendationUrl rely
        // on appending after it.
        stringBuilder.append("&url=");
        stringBuilder.append(url);
        Logger.d(CertonaUtil.CERTONA_TAG, "getDataCollectionRecommendationUrl URL:: " + stringBuilder.toString());
        Log.d("TAG", "Prod Issue: After Add To cart recommendation API called Step 2");
        return stringBuilder.toString();
    }

    /**
     * Unlike the shared builder, this one uses a fixed app id, sends no customer id or links,
     * always adds number=10;3;3 and output=json, and appends prdNo, blockNo and blockType even
     * when they are null, which gives the text "null".
     */
    public static String getProductCompareURL(Context context, String url, String event, String itemid,
                                               String scheme, String category, String prdNo, String blockNo, String blockType) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(CERTONA_BASE_URL);

        String appId = "YOUR_CERTONA_PRODUCT_COMPARE_APP_ID";
        String trackingId = getTrackingId(context);
        String sessionId = getSessionId(context);

        stringBuilder.append("appid=");
        stringBuilder.append(appId);

        stringBuilder.append("&trackingId=");
        stringBuilder.append(trackingId);

        stringBuilder.append("&sessionId=");
        stringBuilder.append(sessionId);


        if (!TextUtils.isEmpty(scheme)) {
            stringBuilder.append("&scheme=");
            stringBuilder.append(scheme);
        }

        if (!TextUtils.isEmpty(event)) {
            stringBuilder.append("&event=");
            stringBuilder.append(event);
        }

        if (!TextUtils.isEmpty(itemid)) {
            stringBuilder.append("&itemid=");
            stringBuilder.append(itemid);
        }
        stringBuilder.append("&number=10;3;3");

        if (!TextUtils.isEmpty(category)) {
            stringBuilder.append("&category=");
            stringBuilder.append(category);
        }
        stringBuilder.append("&url=");
        stringBuilder.append(url);

        stringBuilder.append("&prdNo=");
        stringBuilder.append(prdNo);

        stringBuilder.append("&blockNo=");
        stringBuilder.append(blockNo);

        stringBuilder.append("&blockType=");
        stringBuilder.append(blockType);

        stringBuilder.append("&output=json");

        Logger.d(CertonaUtil.CERTONA_TAG, "getProductCompare URL:: " + stringBuilder.toString());
        return stringBuilder.toString();
    }

    public static String getNoSearchResultProductRecommendationUrl(Context context) {
        // Uses the same page type as getNoSearchDataCollectionUrl but adds a scheme, so this call
        // returns JSON recommendations instead of only logging the event.
        String dataCollectionUrl = getDataCollectionRecommendationUrl(
                context,
                "nosearch",
                "",
                null,
                "nosearch_rr",
                null,
                null);

        return dataCollectionUrl;
    }

}
