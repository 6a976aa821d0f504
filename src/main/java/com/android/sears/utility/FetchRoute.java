/*
 * Builds the absolute URLs the app opens from the values in RoutingConstants. Most page methods
 * join the site index to a path through getIndexWithPath. The four methods taking appName choose
 * between two paths, and the category methods join the API index to the category-service pieces. A
 * few return a constant as it is. The methods compute their result on each call, so they follow
 * whatever the routing constants hold at that moment.
 */
package com.android.sears.utility;

import com.android.sears.constants.RoutingConstants;

/**
 * Full URLs of the site's pages and APIs that the app opens, built from the routing constants at
 * call time (after AppConfigManager.appInit has set INDEX and API_INDEX).
 */
public class FetchRoute {

    /**
     * The page that ends the web session's native skip; fixed when this class is first loaded.
     */
    public static String nativeSkipURL = RoutingConstants.getIndexWithPath(RoutingConstants.MWEB_INIT);

    /**
     * A fixed address that is not built from the routing constants.
     */
    private static final String FINDYOURWAY_API_URL = "https://findyourway.shop.example/";

    private static boolean isKmart(String appName) {
        // A null name gives false. The match ignores case, so any app name containing the word in
        // any case selects the first path in the methods below.
        return appName != null && appName.toLowerCase().contains("kmart");
    }

    public static String getLogin() {
        // For example, this returns the site index joined with the LOGIN path by getIndexWithPath.
        return RoutingConstants.getIndexWithPath(RoutingConstants.LOGIN);
    }

    public static String getCart() {
        return RoutingConstants.getIndexWithPath(RoutingConstants.CART);
    }

    public static String getOrderCenter() {
        return RoutingConstants.getIndexWithPath(RoutingConstants.ORDERCENTER);
    }

    public static String getAccountInfoURL() {
        return RoutingConstants.getIndexWithPath(RoutingConstants.ACCOUNTINFO);
    }

    public static String getChangePassword() {
        return RoutingConstants.getIndexWithPath(RoutingConstants.CHANGEPASSWORD);
    }

    public static String getPointsHistory() {
        return RoutingConstants.getIndexWithPath(RoutingConstants.POINTS_HISTORY);
    }

    public static String getPointsRedemptionCenter() {
        return RoutingConstants.getIndexWithPath(RoutingConstants.POINTS_REDEMPTION);
    }

    public static String getLinkCard() {
        return RoutingConstants.getIndexWithPath(RoutingConstants.LINKCARD);
    }

    public static String getPreferredStores() {
        return RoutingConstants.getIndexWithPath(RoutingConstants.PREFERRED_STORES);
    }

    public static String getProductQA() {
        return RoutingConstants.getIndexWithPath(RoutingConstants.PRODUCTQA);
    }

    public static String getProductReviews() {
        return RoutingConstants.getIndexWithPath(RoutingConstants.PRODUCT_REVIEWS);
    }

    public static String getRecentlyViewed() {
        return RoutingConstants.getIndexWithPath(RoutingConstants.recentlyViewed);
    }

    public static String getStoreFinder() {
        return RoutingConstants.getIndexWithPath(RoutingConstants.STOREFINDER);
    }

    public static String getDeals() {
        return RoutingConstants.getIndexWithPath(RoutingConstants.DEALS);
    }

    public static String getGiftRegistry() {
        return RoutingConstants.getIndexWithPath(RoutingConstants.GIFT_REGISTRY);
    }

    public static String getHolidayGiftURL() {
        return RoutingConstants.getIndexWithPath(RoutingConstants.HOLIDAYGIFTS);
    }

    public static String getEmailaGiftCard() {
        return RoutingConstants.getIndexWithPath(RoutingConstants.EMAILAGIFTCARD);
    }

    public static String getMailaGiftCard() {
        return RoutingConstants.getIndexWithPath(RoutingConstants.MAILAGIFTCARD);
    }

    public static String getCheckBalance() {
        return RoutingConstants.getIndexWithPath(RoutingConstants.CHECKBALANCE);
    }

    public static String getSearsCardUrl() {
        return RoutingConstants.getIndexWithPath(RoutingConstants.SEARSCARD);
    }

    public static String getContactUs() {
        // Returned as stored, without the site index that the methods above prefix.
        return RoutingConstants.CONTACTUS;
    }

    public static String getCareers() {
        return RoutingConstants.CAREERS;
    }

    public static String getAboutMarketPlace(String appName) {
        // When isKmart(appName) is true the first path is used; anything else, null included,
        // gives the second. getNewPrivacy, getNewTerms and getNewCalifornia choose the same way.
        return RoutingConstants.getIndexWithPath(isKmart(appName)
                ? RoutingConstants.K_ABOUT_MARKETPLACE : RoutingConstants.S_ABOUT_MARKETPLACE);
    }

    public static String getNewPrivacy(String appName) {
        return RoutingConstants.getIndexWithPath(isKmart(appName)
                ? RoutingConstants.NEW_POLICY : RoutingConstants.NEW_POLICY_SEARS);
    }

    public static String getNewTerms(String appName) {
        return RoutingConstants.getIndexWithPath(isKmart(appName)
                ? RoutingConstants.NEW_TERMS : RoutingConstants.NEW_TERMS_FOR_SEARS);
    }

    public static String getNewCalifornia(String appName) {
        return RoutingConstants.getIndexWithPath(isKmart(appName)
                ? RoutingConstants.NEW_CALIFORNIA : RoutingConstants.NEW_CALIFORNIA_SEARS);
    }

    /**
     * The department page of a beacon use case: 0 apparel, 1 appliances, 2 footwear, 3 tools.
     */
    public static String getCaseRouting(int useCase) {
        // useCase must lie within the bounds of UseCase3, or the array access throws
        // ArrayIndexOutOfBoundsException.
        return RoutingConstants.UseCase3[useCase];
    }

    public static String getVerticalsUrl(String storeId) {
        // The pieces are joined in order with nothing inserted between them, and storeId= follows
        // NLEVEL_SHOP_DEPT directly. Any separators must therefore already be part of the
        // constants.
        return RoutingConstants.getApiIndex() + RoutingConstants.NLEVEL_BASE + RoutingConstants.NLEVEL_SHOP_DEPT
                + "storeId=" + storeId;
    }

    public static String getCatBrowseUrl(String category, String storeId) {
        // The category sits between NLEVEL_CAT1 and NLEVEL_CAT2, and STORE_ID comes right before
        // the store id. Again, no separators are added here.
        return RoutingConstants.getApiIndex() + RoutingConstants.NLEVEL_BASE + RoutingConstants.NLEVEL_CAT1
                + category + RoutingConstants.NLEVEL_CAT2 + RoutingConstants.STORE_ID + storeId;
    }

    public static String getGeofencingApiUrl() {
        return FINDYOURWAY_API_URL;
    }

    public static String getGeofencingDevApiUrl() {
        // Read from RoutingConstants, unlike the fixed address that getGeofencingApiUrl returns.
        return RoutingConstants.FINDYOURWAY_DEV_API_URL;
    }
}
