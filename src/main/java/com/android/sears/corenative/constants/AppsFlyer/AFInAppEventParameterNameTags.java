/*
 * Parameter-name keys for in-app analytics events, kept as string constants. Every value is a
 * lowercase snake_case key beginning with af_. Constant names and values do not always match word
 * for word, so callers must rely on the values.
 */
package com.android.sears.corenative.constants.AppsFlyer;

public class AFInAppEventParameterNameTags {
	public static final String AF_PARAM_1 = "af_param_1";
	public static final String AF_DESCRIPTION = "af_description";
	public static final String AF_CONTENT_TYPE = "af_content_type";
	public static final String AF_CONTENT_ID = "af_content_id";
	public static final String AF_CUSTOMER_USER_ID = "af_customer_user_id";
	public static final String AF_ORDER_ID = "af_order_id";
	public static final String AF_COUPONS_TITLE = "af_coupon_title";
	/**
	 * The value is the bare af_success key, with no coupon part.
	 */
	public static final String AF_COUPONS_PAGE_SUCCESS = "af_success";
	public static final String AF_COUPONS_OFFERID = "af_coupon_offerid";
	public static final String AF_COUPONS_OFFERCODE = "af_coupon_offercode";
	public static final String AF_LOGIN_ERRORCODE = "af_login_errorcode";
	public static final String AF_LOGIN_ERRORMESSAGE = "af_coupon_errormessage";
	public static final String AF_ORDER_ITEM= "af_order_item";

}
