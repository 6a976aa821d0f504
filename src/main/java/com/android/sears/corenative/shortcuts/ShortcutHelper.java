/*
 * Routes an app-shortcut launch to a screen of the host activity. checkAppShortcutAction reads the
 * action of the activity's launching intent and, if it matches a known shortcut action, opens the
 * coupon center, the lists screen, the order center page, the scan window or the weekly ad page.
 * The action strings are stored bare and get a package prefix at the start of that call, chosen by
 * the activity's appName.
 */
package com.android.sears.corenative.shortcuts;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.utility.FetchRoute;
import com.dordavia.android.R;

public class ShortcutHelper {

    private final MenuDrawerActivity mContext;

    private String COUPON_CENTER_INTENT = "COUPON_CENTER";
    private String YOUR_LIST_INTENT = "LIST";
    private String ORDER_HISTORY_INTENT = "ORDER_HISTORY";
    private String BLUELIGHT_SPECIAL_INTENT = "BLUELIGHT";
    private String SCAN_INTENT = "SCAN";
    private String WEEKLYAD_INTENT = "WEEKLYAD";
    private String SEARS_PACKAGE = "com.dordavia.android.";
    private String KMART_PACKAGE = "com.kmart.android.";
    private String DEBUG = "debug.";

    private static final String TAG = "TAG";

    public ShortcutHelper(MenuDrawerActivity context) {
        mContext = context;
    }

    public void checkAppShortcutAction() {

        // Only the exact brand string tested here takes the first prefix, and any other appName,
        // including one differing only in case, takes the second. The two branches prefix
        // different sets of fields. The fields are rewritten in place, so a second call on the
        // same instance would add the prefix again and no action would match.
        if (mContext.appName.equals("Sears")) {
            COUPON_CENTER_INTENT = SEARS_PACKAGE + COUPON_CENTER_INTENT;
            YOUR_LIST_INTENT = SEARS_PACKAGE + YOUR_LIST_INTENT;
            WEEKLYAD_INTENT = SEARS_PACKAGE + WEEKLYAD_INTENT;
            ORDER_HISTORY_INTENT = SEARS_PACKAGE + ORDER_HISTORY_INTENT;
            SCAN_INTENT = SEARS_PACKAGE + SCAN_INTENT;
        } else {
            COUPON_CENTER_INTENT = KMART_PACKAGE + COUPON_CENTER_INTENT;
            YOUR_LIST_INTENT = KMART_PACKAGE + YOUR_LIST_INTENT;
            BLUELIGHT_SPECIAL_INTENT = KMART_PACKAGE + BLUELIGHT_SPECIAL_INTENT;
            ORDER_HISTORY_INTENT = KMART_PACKAGE + ORDER_HISTORY_INTENT;
            SCAN_INTENT = KMART_PACKAGE + SCAN_INTENT;
        }

        // Actions are tested in this order and at most one screen opens. An unmatched or null
        // action opens nothing, because equals is called on the field and not on the action.
        if (COUPON_CENTER_INTENT.equals((mContext.getIntent().getAction()))) {
            mContext.showCouponCenterFragment();
        } else if(YOUR_LIST_INTENT.equals((mContext.getIntent().getAction()))) {
            mContext.showManageListsFragment();
        } else if(ORDER_HISTORY_INTENT.equals((mContext.getIntent().getAction()))) {
            mContext.loadWebView(FetchRoute.getOrderCenter());
        } else if(SCAN_INTENT.equals(mContext.getIntent().getAction())) {
            mContext.searchFragment.showScanWindow(mContext);
        } else if(WEEKLYAD_INTENT.equals(mContext.getIntent().getAction())) {
            // The weekly ad URL is the routing index with the weekly ad link resource appended.
            mContext.loadWebView(RoutingConstants.INDEX+mContext.getString(R.string.weeklyad_link));
        }
    }
}
