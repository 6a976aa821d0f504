/*
 * Builds request URLs from base addresses held in mutable static fields plus fixed path and query
 * fragments. INDEX, API_INDEX, API_SERVER and ASAP_INDEX start empty, and the getters only join
 * them with the constants. Class initialization calls SearsApp.getContext() to read a string
 * resource, so the application context must already exist when this class is first used.
 * getIndexWithPath joins a base URL and a path, keeping any query string from the base.
 */
package com.android.sears.constants;

import android.text.TextUtils;

import com.android.sears.SearsApp;
import com.android.sears.corenative.utils.Logger;
import com.dordavia.android.R;

public class RoutingConstants {
	
	/**
	 * Base URLs, empty until assigned; every getter below reads their current values at call time.
	 */
	public static String INDEX = "";
	public static String API_INDEX = "";
	public static String API_SERVER = "";
	public static String ASAP_INDEX = "";
	public static String SCAN_INDEX = "";
	/**
	 * Evaluated when the class loads, so it calls SearsApp.getContext() before any other member of
	 * this class can be used.
	 */
	public static String AEM_INDEX = SearsApp.getContext().getString(R.string.aem_prod_url);
	/**
	 * Null until assigned.
	 */
	public static String previousRoute ;
	private static final String CCIL_SERVER = "ccil/api";

	//url constants
	public static final String LOGIN = "login";
	public static final String HOME = "home";
	public static final String GIFT_REGISTRY = "homeregistry";
	public static final String GIFT_REGISTRY_DETAILS = "registry/detail/";
	public static final String LISTS = "lists";
	public static final String LAYAWAYCENTER = "user/layaway/center";
	public static final String ACCOUNTINFO = "profile/accountinfo";
	public static final String POINTS_HISTORY = "profile/points_history";
	public static final String POINTS_REDEMPTION = "profile/pointredemptioncenter";
	public static final String LINKCARD = "profile/sywr_link";
	public static final String CJ_BASE_URL = "https://t.mplxtms.com/syncEvent/";
	public static final String STOREFINDER = "store/nearStores";
	public static final String ORDERCENTER = "ordercenter";
	public static final String CART = "cart/viewcart/";
	public static final String DEALS = "deals";

	public static final String TERMS = "help/tac";
	public static final String PRIVACYPOLICY = "help/privacy";
	public static final String feedbackSubmit = "https://survey.confirmit.com/wix/0/p3078474690.aspx?";
	public static final String recentlyViewed = "recently_viewed_items";
	public static final String FEEDBACK = "feedback";
	public static final String APPFEEDBACK = "appfeedback";
	public static final String HOLIDAYGIFTS = "dap/smobile/gifts/holidaygiftguide";
	public static final String EMAILAGIFTCARD = "giftCard/emailCard";
	public static final String MAILAGIFTCARD = "giftCard/mailCard";
	public static final String CHECKBALANCE = "giftCard/checkBalance";
	public static final String DEALS_OF_THE_DAY = "promos/deals-of-the-day";
	public static final String LOCALADS = "promos/your-local-ad";
	public static final String SHOPPINGLIST = "local-ad-shopping-list";
	public static final String PREFERRED_STORES = "profile/preferredStore";
	public static final String REWARDS = "profile/rewardsmembership";
	public static final String PRODUCTQA = "profile/product_qa";
	public static final String PRODUCT_REVIEWS = "profile/reviews";
	/**
	 * Fragments that start with "&" are meant to be appended after an existing query string,
	 * followed by a value.
	 */
	public static final String CATALOG_ID = "&catalogId=";
	public static final String FROM_ASK_QUESTION = "Ask Question";
	public static final String FROM_WRITE_REVIEW = "Write Review";
	public static final String hotDeals = "hot-deals";
	/**
	 * Ends with "?" so that query parameters can be added directly.
	 */
	public static final String NLEVEL_SHOP_DEPT = "departments?";
	public static final String NLEVEL_CAT1 = "category?catGroupId=";
	public static final String NLEVEL_CAT2 = "&cpcDisableInd=true";
	public static final String NLEVEL_CAT_SEARCH = "catGroupPath=";
	/**
	 * Non-final, unlike the surrounding paths.
	 */
	public static String NLEVEL_BASE = "/v3/products/browse/";
	public static final String INVEHICLE_PICKUP = "dfdm/inVehicle/#/?";
	public static final String INVEHICLE_PICKUP_API_INDEX = "https://m.shop.example/";
	public static final String CUSTSERVICE = "custservice";
	public static final String CONTACTUS = "https://support.shop.example/";
	public static final String CAREERS = "http://jobs.shop.example";
	public static final String CAPTCHA = "captcha";
	/**
	 * Has a leading slash, unlike most paths here; getIndexWithPath strips leading slashes, so it
	 * joins the same way.
	 */
	public static final String SEARSCARD = "/searscard";
	public static final String FINDYOURWAY_DEV_API_URL = "http://findyourway.dev.shop.example/";
	public static String MWEB_INIT = "native/skip";

	public static final String S_ABOUT_MARKETPLACE = "/en_us/marketplace/what-is-marketplace";
	public static final String K_ABOUT_MARKETPLACE = "dap/kmobile/marketplace/ataglance";
	public static String BROWSEPATH = "";
	public static final String CHANGEPASSWORD = "profile/resetpass";

	public static final String NEW_POLICY = "en_us/customer-service/Policies/privacy-policy";
	public static final String NEW_POLICY_SEARS = "en_us/customer-service/policies/privacy-policy";
	public static final String NEW_TERMS = "en_us/customer-service/Policies/terms-of-use";
	public static final String NEW_TERMS_FOR_SEARS = "en_us/customer-service/policies/terms-of-use";
	public static final String NEW_CALIFORNIA = "en_us/customer-service/Policies/california-privacypolicy";
	public static final String NEW_CALIFORNIA_SEARS = "en_us/customer-service/policies/california-privacypolicy";
	/**
	 * The concatenation runs once, at class initialization, with whatever API_SERVER holds then;
	 * later assignments to API_SERVER do not change this value.
	 */
	public static final String NLEVEL_BASE_CS = RoutingConstants.API_SERVER + "/v2/products/categorysearch?";
	public static final String PRODUCT_COMPARE = "v2/recommendations/products?";
	public static final String CPC_DISABLE_IND = "&cpcDisableInd=true";
	public static final String DISABLE_BUNDLE_IND = "&disableBundleInd=false";
	/**
	 * Fixed paging: start index 1, end index 10, browse search type.
	 */
	public static final String SEARCH_TYPE = "&endIndex=10&searchType=Browse&startIndex=1";
	public static final String STORE_ID = "&storeId=";

	public static String getApiIndex()
	{
		// Plain concatenation with no separator added, so any slash between the two parts must
		// already be in one of them.
		return API_INDEX+API_SERVER;
	}

	public static boolean isProdApiIndex()
	{
		// Case-insensitive exact match against the PROD_URL resource; any other difference, such
		// as a trailing slash, counts as not production.
		return API_INDEX.equalsIgnoreCase(SearsApp.getContext().getString(R.string.PROD_URL));
	}

	public static String getCCILApiIndex()
	{
		return API_INDEX+CCIL_SERVER;
	}


	/**
	 * Uses the current value of INDEX as the base.
	 */
	public static String getIndexWithPath( String path ){
		return getIndexWithPath( INDEX, path );
	}

	/**
	 * Four entries; indexes 0 and 2 hold the same URL.
	 */
	public static final String[] UseCase3  = {"http://m.shop.example/clothing-shoes-jewelry/b-1325032343?subCatView=true&isBeacon=true",
			"http://m.shop.example/appliances/b-1020003?subCatView=true&isBeacon=true",
			"http://m.shop.example/clothing-shoes-jewelry/b-1325032343?subCatView=true&isBeacon=true",
			"http://m.shop.example/tools/b-1020000?subCatView=true&isBeacon=true"};

	/**
	 * Returns API_SERVER alone, without the API_INDEX prefix that getApiIndex adds.
	 */
	public static String getMobileApi(){
		Logger.i("ROUTING CONSTANTS","getting api server "+ API_SERVER );
		return API_SERVER ;
	}

	public static String getIndexWithPath( String index, String path ) {
		// A null or empty path returns the index unchanged.
		if( TextUtils.isEmpty(path))return index;
		// Strips every leading slash; a path that is just "/" becomes "", so the result is index
		// with one "/" added.
		while(path.startsWith("/") ){
			if( path.length()==1){path = ""; break;}
			path = path.substring(1);

		}
		if( index.contains("?")){
			String parts[] = index.split("\\?", -1);
			return getIndexWithPath( parts[0], path) + ( path.endsWith("/")?"?":"/?" ) + parts[1];
		}
		// Adds a "/" only when the index does not already end with one, so no double slash forms.
		if( index.endsWith("/"))return index + path;
		return index + "/" + path ;
	}


	/**
	 * Appends "/content/shc" with its own leading slash, so AEM_INDEX is expected not to end in
	 * "/".
	 */
	public static String getAemIndex() {
		return AEM_INDEX + "/content/shc";

	}
}
