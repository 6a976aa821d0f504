/*
 * Holds the string keys the app uses for values such as user and session ids, cart state, login
 * and membership data, points balances and one-time dialog flags. The class has no methods or
 * state. Each member is a public static final String, so the compiler copies its literal into
 * every caller, and changing a value means recompiling the code that uses it. All values in the
 * class are distinct, so no two constants name the same key.
 */
package com.android.sears.corenative.constants;

public class PreferenceKeys {

	/**
	 * Only the literal on the right matters to any lookup. Renaming a constant leaves its key
	 * unchanged, while editing a literal changes the key it names.
	 */
	public static final String USERID_KEY = "userId";
	public static final String PSID_KEY = "psId";
	public static final String UUID_KEY = "uuId";
	public static final String CERTONA_SESSION_ID = "certona_sessionid";
	public static final String CERTONA_TRACKING_ID_NEW = "certona_trackingid_new";
	public static final String LAYAWAY_ID = "layawayid";
	public static final String CAPTCHA = "captcha";
	public static final String CART_ID = "cartid";
	public static final String CART_COUNT = "cartCount";
	/**
	 * Keys here mix spaces, underscores and camel case. The class imposes no format, so a new key
	 * only needs to differ from every existing literal.
	 */
	public static final String CART_ERROR_MESSAGE = "cart error";
	public static final String LOGIN_ERROR_MESSAGE = "login error";
	public static final String STORE_SELECTED_IVPU = "storeSelectedIVPU";
	public static final String LOGINSTATUS = "loginstatus";
	public static final String MEMBER_TYPE = "membertype";
	public static final String IS_MEMBER = "ismember";
	public static final String POINTS = "points";
	public static final String CASTGT = "castgt";
	public static final String LOYALTY_TYPE = "loyaltytype";
	public static final String PIN = "pin";
	public static final String SYWR_NUMBER = "SYWR_NUMBER";
	public static final String ENCRYPT_SYWR_KEY = "encryptedSywr";
	public static final String COUPON_CLIP_COUNT = "couponClipCount";
	public static final String IS_EULA_ACCEPTED = "isEulaAccepted";
	public static final String IS_Default_ZIP = "isDefaultZipCode";
	public static final String DONT_SHOW_PRICE_CHANGE_DIALOG = "priceChangeDialog";
	public static final String PDP_VISITED_PRODUCTS = "visitedPDP";
	public static final String ZIPCODE = "zipcode";
	/**
	 * These literals do not follow their constant names letter for letter. The key is the literal
	 * exactly as written, so copy it rather than retype it from the name.
	 */
	public static final String SURPRISE_POINTS = "surpisePoints";
	public static final String SURPRISE_POINTS_COUNT = "surpirsePointsCount";
	public static final String POINTS_EXPIRATION = "pointsExpiration";
	public static final String POINTS_TO_EXPIRE = "pointsToExpire";
	public static final String VIP_TIER = "viptier";
	public static final String MEMBER_SINCE_DATE = "membersincedate";
	public static final String IRP_COOKIE = "IRP_COOKIE";
	public static final String CRAFTSMAN_STATUS_KEY = "craftsmanClubStatus";
	public static final String APIERRORSTATUS = "apiErrorStatus";
	public static final String SSL_ERROR_PROCEED = "sslError";
	public static final String PROMPT_FOR_PERMISSIONS = "permissionPrompt";
	public static final String SHOULD_SHOW_INTROSCREENS = "shouldShowIntroScreens";
	public static final String APP_LAUNCH_COUNT = "appLaunchCount";
	public static final String RATED_APP_VERSION = "ratedAppVersion";

	/**
	 * As above, the literal is spelled differently from the constant name, and it is the literal
	 * that acts as the key.
	 */
	public static final String GAME_STAGE = "gmaeStage";

	public static final String AVAILABLE_POINTS_DECIMAL = "availablePointsDecimal";
	public static final String AVAILABLE_POINTS = "availablePoints";
	public static final String AVAILABLE_DOLLARS = "availableDollars";
	public static final String LOGIN_EMAIL_KEY = "Login Email";
	public static final String LOGIN_PASSWORD_KEY = "Login Password";
	public static final String REMEMBER_EMAIL_KEY = "Remember Email";
	public static final String LOGIN_EVENT_TIME_KEY = "Login Event";

	public static final String MEMBER_STATUS = "Member Status";

	public static final String IS_BONUS_MEMBER_BTS = "is bonus member";
	public static final String IS_SHOW_BONUS_MEMBER_DIALOG = "Show Bonus Member Dialog";
	public static final String IS_SHOW_BLUELIGHT_AGAIN_DIALOG = "Show Bluelight Again Dialog";
	public static final String SHC_ASSOCIATE = "shc associate";
	public static final String SPEND_NEXT_TIER_LEVEL = "Spend Next Tier Level";

	public static final String IS_SHOW_COUPON_AFTER_LOGIN_DIALOG = "Show Coupon After Login Dialog";

	public static final String LAST_FILTER_FOR_SEARCH = "filters_for_search";
	public static final String LAST_SEARCH_TERM = "search_term";

	public static final String LISTS_INTRODUCTION = "How it Works Container";

	public static final String MAXFREE_ACTIVE_USER = "MaxFree Active User";



}
