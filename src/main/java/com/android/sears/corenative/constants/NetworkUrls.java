package com.android.sears.corenative.constants;

/**
 * Fixed URLs: the two store sites (image and click bases of the home grids), the ASAP/DAP feeds
 * of the home page and coupon banners, the query tails of the product search, and the local
 * pages shown when the network or the data fails.
 */
public class NetworkUrls {

    public static final String SEARS_HOME = "https://www.shop.example";
    public static final String KMART_HOME = "https://www.store.example";

    public static final String NETWORK_ERROR = "file:///android_asset/network_error.html";
    public static final String DATA_ERROR = "file:///android_asset/data_error.html";

    public static final String SEARCH_QUERY_URL = "&searchType=keyword&endIndex=48&startIndex=1";
    public static final String SEARCH_TAG_QUERY_URL = "&searchType=tag&endIndex=48&startIndex=1";
    public static final String CAT_SEARCH_QUERY_URL = "&searchType=category&endIndex=48&startIndex=1";

    public static final String HOME_SHOP_CATEGORY = "https://www.shop.example/dap/common/android/homeShopCategories.json";
    public static final String COUPON_PROMO_ASAP = "https://www.shop.example/asap/core/promos/coupons.json";
    public static final String KMART_BLUELIGHT_PROMO = "https://www.store.example/asap/core/promos/bluelight.json";
    public static final String SEARS_PROMO_BACKUP = "https://www.shop.example/dap/common/android/promos.json";
    public static final String KMART_PROMO_BACKUP = "https://www.store.example/dap/common/android/promos.json";

    public static final String PROTECTION_AGREEMENT_URL = "https://www.shop.example/protection-agreements";
}
