/*
 * Only string constants, with no state. A request URL is a base plus one of these, followed by ids
 * or query text. A trailing "?" expects query parameters, a trailing "/" or "=" expects a value,
 * and %s is where String.format puts an id. Paths without a leading slash need a base that ends in
 * one.
 */
package com.android.sears.corenative.constants;

/**
 * Paths of the SAL (service access layer) API, appended to RoutingConstants.getApiIndex() (or to
 * INDEX / getCCILApiIndex() where the caller says so). Entries with %s are String.format patterns.
 */
public class SALServiceEndpoints {

    /**
     * Format first, then add the query: String.format(PDP, "123") gives "/v1/products/123?", ready
     * for parameters.
     */
    public static final String PDP = "/v1/products/%s?";
    public static final String VARIANT_DETAILS = "/v1/products/variants?";
    public static final String ONLINE_PRICE = "/v1/products/prices";
    public static final String INVENTORY_CHECK = "/v1/products/inventory";
    public static final String SHOWROOM_ELIGIBLE = "/v1/products/showroom";
    /**
     * Has no leading slash or /v1 part, unlike most paths here. VIEW_CART and AUTH are the same,
     * so they join only to a base ending in "/".
     */
    public static final String EXCLUSIVE_PA = "api/pa/exclusive/";
    public static final String GET_CONSUMER_REPORTS = "/v1/products/consumerreports?";
    public static final String GIFT_REGISTRY = "/v1/giftregistry?";
    public static final String GET_APPLICABLE_OFFERS = "/v1/offers/applicable";
    public static final String CITI_SPECIAL_OFFERS = "/v1/offers/special/";
    public static final String PRODUCT_RECOMMEDATIONS = "/v1/products/";
    public static final String REVIEW_RECOMMEDATIONS = "/v1/reviews/";
    public static final String SELLER_SEARCH = "/v1/sellers/search?";
    public static final String ADVERTISING_ADS = "/v1/ads?";

    public static final String QUESTION_ANSWER = "/v1/questions?";
    public static final String ASK_QUESTION = "/v1/questions";
    public static final String SUBMIT_ANSWER = "/v1/questions/%s/answers";
    public static final String WRITE_REVIEWS = "/v1/reviews";

    public static final String VIEW_CART = "cart/viewcart/";
    public static final String ADD_ITEMS_TO_CART = "/v1/carts/";
    /**
     * Same value as ADD_ITEMS_TO_CART, so both names reach one path.
     */
    public static final String ADD_BUNDLE_ITEMS_TO_CART = "/v1/carts/";
    /**
     * %s fills the carts segment and the item follows the trailing slash:
     * String.format(DELETE_CART_ITEM, "c1") + "i9" gives "/v1/carts/c1/items/i9".
     */
    public static final String DELETE_CART_ITEM = "/v1/carts/%s/items/";
    public static final String DELETE_BUNDLE_CART_ITEM = "/v1/carts/%s/bundleitems/";
    public static final String CART_OPTIONS = "/v1/carts/%s/options";
    public static final String CCIL_ADD_ITEMS_TO_CART = "/cart/";

    public static final String NORMAL_AUTH = "/v1/auth";
    public static final String REAUTH = "/v1/auth/reauth";
    public static final String AUTH = "auth";
    public static final String CHECKOUT_AUTH = "/v1/checkout/";
    public static final String CHECKOUT_REGISTER = "/v1/checkout/%s/register";
    public static final String SIGNUP_URL = "/v1/profile/signup";
    public static final String GET_PROFILE = "/v1/profile";
    public static final String PROFILE_ASSOCIATE_DISCOUNT_INFO = "/v1/profile/associatediscount";
    public static final String REWARD_BALANCE = "/v1/rewards/balance";
    /**
     * Already ends in "?store=", so the store value is appended directly and any further parameter
     * starts with "&".
     */
    public static final String VERIFY_EMAIL = "/v1/verify/email?store=";
    public static final String VERIFY_MESSAGE = "/v1/verify/message?store=";
    public static final String VERIFY_MOBILE_NUMBER = "/v1/verify/mobile?store=";

    public static final String LOCATION_BY_ZIPCODE = "/v1/location/zipcode/";
    public static final String STORE_LOCATION_BY_ZIPCODE = "/v1/stores/zipcode/";

    public static final String AUTOMOTIVE = "/v1/automotive";
    /**
     * From here to AUTOMOTIVE_ENGINES the values are fragments, not full paths. AUTOMOTIVE +
     * AUTOMOTIVE_MAKE gives "/v1/automotive/makes", and AUTOMOTIVE_YEARS ends in "/" so a value
     * follows it.
     */
    public static final String AUTOMOTIVE_YEARS = "/years/";
    public static final String AUTOMOTIVE_MAKE = "/makes";
    public static final String AUTOMOTIVE_GROUP = "/group";
    public static final String AUTOMOTIVE_SUBMODELS = "/submodels";
    public static final String AUTOMOTIVE_MODEL_TIRES = "/tires";
    public static final String AUTOMOTIVE_ENGINES = "/engines";
    /**
     * Carries its own query, so further parameters are added with "&", not "?".
     */
    public static final String AUTOMOTIVE_GET_FITMENT_PRODUCTS = "/v1/automotive/products?searchType=fitment";
    public static final String AUTOMOTIVE_CHECK_TIRE_MATCH = "/v1/automotive/tirematch";
    public static final String AUTOMOTIVE_CHECK_NON_TIRE_MATCH = "/v1/automotive/partmatch";

    // product page, cart and store requests
    public static final String PRODUCT_REVIEWS = "/v1/reviews/";
    public static final String OTHER_OFFERS = "/v1/products/%s/offers";
    public static final String LONG_DESCRIPTION = "/v1/products/%s/longdescription";
    /**
     * Built in two steps: String.format(ECO_REBATES, "123") + "12345" gives
     * "/v1/products/123/rebates?zipCode=12345".
     */
    public static final String ECO_REBATES = "/v1/products/%s/rebates?zipCode=";
    public static final String SELLER_DETAILS = "/v1/sellers/%s";
    public static final String GIFT_REGISTRY_ITEMS = "/v1/giftregistry/%s/items";
    public static final String LAYAWAY_LISTS = "/v1/layaway/lists";
    public static final String LAYAWAY_PERSIST = "/v1/carts/layaway/persist";
    public static final String CURRENT_CART = "/v1/carts/current";
}
