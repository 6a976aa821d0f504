/*
 * Event-type names for in-app analytics events. Most begin with af_, but the page-view and order
 * names do not.
 */
package com.android.sears.corenative.constants.AppsFlyer;

public class AFInAppEventTypeTags {
	public static final String AF_PDP = "PDP_page";
	public static final String AF_REGISTER = "af_register";
	public static final String AF_ORDER = "order_placed";
	public static final String AF_COUPONS_PAGE = "af_coupon_page";
	public static final String AF_LOGIN = "af_login";
	public static final String AF_COUPONS_LOAD = "af_coupon_load";
	public static final String AF_BROWSE = "af_list_view";
	/**
	 * This value is separate from af_coupon_load above; the two differ in word order.
	 */
	public static final String AF_LOAD_COUPONS ="af_load_coupon";
}
