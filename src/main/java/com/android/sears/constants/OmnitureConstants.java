/*
 * Holds the strings reported to analytics as page, channel and click names, along with two mutable
 * switches. Nearly every field is a final string, so renaming a constant is harmless, but editing
 * a string changes the name that analytics receives. GETLOGINLOCATION and OMN_LOGGING are the only
 * non-final fields. They are shared static state that any code in the app may read or overwrite.
 */
package com.android.sears.constants;

/**
 * Page names, channels and click names sent to analytics, the analytics on/off switch, and where
 * the last sign-in was started from.
 */
public class OmnitureConstants {

    /**
     * This field is not final and starts empty. Because it is static, each assignment replaces the
     * value for every reader in the app, so it holds only the most recent sign-in origin that was
     * set.
     */
    public static String GETLOGINLOCATION = "";
    public static final String NO_SEARCH_RESULTS = "no search results";
    /**
     * Most names here are lowercase words separated by spaces and are sent exactly as written.
     */
    public static final String OMN_ATC = "atc";
    public static final String OMN_CONNECT_POINT_HOME = "connect point home";
    public static final String OMN_CONNECT_POINT_MEMBER_REWARD = "connect point member reward";
    public static final String OMN_CROSS_SELL_MINI_PDP_SPECIFICATION = "cross sell mini pdp specification";
    public static final String OMN_CROSS_SELL_SEE_DETAILS = "cross sell see details";
    public static final String OMN_CROSS_SELL_SELECT = "cross sell select";
    public static final String OMN_FULFILLMENT = "fulfillment";
    /**
     * The intro pages follow their own "Intro > Page n" pattern, numbered 1 to 4, unlike the
     * lowercase names around them.
     */
    public static final String OMN_INTRO_PAGE_1 = "Intro > Page 1";
    public static final String OMN_INTRO_PAGE_2 = "Intro > Page 2";
    public static final String OMN_INTRO_PAGE_3 = "Intro > Page 3";
    public static final String OMN_INTRO_PAGE_4 = "Intro > Page 4";
    public static final String OMN_IVPU_LANDING_PAGE = "ivpu landing page";
    public static final String OMN_LIST_CREATE_NEW = "list create new";
    public static final String OMN_LIST_HP_LIST_AVAILABLE = "list hp list available";
    public static final String OMN_LIST_HP_SEE_LIST = "list hp see list";
    public static final String OMN_LIST_HP_VIEW_ALL = "list hp view all";
    public static final String OMN_LIST_MANAGE = "list manage";
    public static final String OMN_LIST_MOVE_CLOSE = "list move close";
    public static final String OMN_LIST_MOVE_CREATE = "list move create";
    public static final String OMN_LIST_MOVE_ITEM = "list move item";
    public static final String OMN_LIST_MOVE_SUBMIT = "list move submit";
    public static final String OMN_LIST_MOVE_TO_CART = "list move to cart";
    public static final String OMN_LIST_MOVE_TO_LAYAWAY = "list move to layaway";
    public static final String OMN_LIST_MOVE_TO_USER_LISTS = "list move to user lists";
    public static final String OMN_LIST_MTM_CART = "list mtm cart";
    public static final String OMN_LIST_MTM_LAYAWAY = "list mtm layaway";
    public static final String OMN_LIST_MTM_LIST = "list mtm list";
    public static final String OMN_LIST_MTM_RADIO = "list mtm radio";
    public static final String OMN_LIST_OTHER_SAVE_LISTS = "list other save lists";
    public static final String OMN_LIST_SUBMIT_CREATE = "list submit create";
    public static final String OMN_LIST_SUBMIT_SELECTED = "list submit selected";
    /**
     * Not final, so logging can be switched at run time. It starts false, and every reader shares
     * the one static value.
     */
    public static boolean OMN_LOGGING = false;
    public static final String OMN_MANAGE_LIST_CHANNEL = "manage list channel";
    public static final String OMN_MANAGE_LIST_DETAIL_PAGE = "manage list detail page";
    public static final String OMN_MANAGE_LIST_PAGE = "manage list page";
    public static final String OMN_MEMBER_MSG_PAGE = "member msg page";
    public static final String OMN_MEMBER_REWARDS_CALCUATE_POINTS = "member rewards calcuate points";
    public static final String OMN_MEMBER_REWARDS_CHANNEL = "member rewards channel";
    public static final String OMN_MEMBER_REWARDS_LINKACARD = "member rewards linkacard";
    public static final String OMN_MEMBER_REWARDS_MEMBER_COUPONS = "member rewards member coupons";
    public static final String OMN_MEMBER_REWARDS_PAGE = "member rewards page";
    public static final String OMN_MEMBER_REWARDS_SHOW_CRAFTMAN = "member rewards show craftman";
    public static final String OMN_MEMBER_REWARDS_VIEW_POINTS_HISTORY = "member rewards view points history";
    public static final String OMN_NBY_CLICK = "nby click";
    public static final String OMN_PDP_ATL = "pdp atl";
    public static final String OMN_PDP_PAGE = "pdp page";
    public static final String OMN_SHOP_DEPARTMENTS_CH = "shop departments ch";
    public static final String OMN_SHOP_DEPARTMENTS_PAGE = "shop departments page";
    public static final String OMN_TRACKING_ID = "android-app";
    public static final String SEARCH_RESULTS = "search results";
    public static final String SEARCH_RESULTS_CHANNEL = "search results channel";
}
