/*
 * Builds key/value maps that describe screen views and user actions, and finishes them through two
 * private steps. Click-style methods fill a HashMap and pass it to trackClickAction, which adds
 * the visitor id, previous page, site id and a padded store id. Page-view methods fill a context
 * map and a second tealiumData map and pass both to trackPageView, which moves the current page
 * into prevPage, stores the new page and channel, and adds the device, network, zip, store and
 * login fields. The static fields form one shared state for all callers: sid and branchURLParam
 * are attached to the next page view and then cleared, and itemMap set by trackPDPPage is merged
 * into later add-to-cart maps.
 */
package com.android.sears.utility;

import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.android.sears.SearsApp;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.corenative.constants.TecConfig;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.modals.CurrentUser;
import com.android.sears.corenative.modals.search.SearchItemDetail;
import com.android.sears.corenative.modals.search.SearchModel;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.forter.mobile.fortersdk.ForterSDK;
import com.forter.mobile.fortersdk.models.TrackType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * OmnitureUtils class contains all the methods/utilities for Adobe Tracking
 */
public class OmnitureUtils {


    /**
     * Page name from the view before the current one. trackPageView shifts currentPage into it
     * only when a page view with a different name arrives, and it is copied into every click and
     * page-view map as omn.previouspagename.
     */
    private static String prevPage = "";
    /**
     * Name of the last page passed to trackPageView. Several click methods read it to prefix their
     * click text, so its value depends on which page view ran most recently.
     */
    private static String currentPage = "";
    /**
     * Channel of the current page. It is taken from omn.sitesections only when the page actually
     * changes and that key is present; otherwise the old channel stays.
     */
    private static String currentChannel = "";
    /**
     * Campaign id waiting for the next page view. trackPageView consumes it once and then nulls
     * it, but trackLeasingClick and trackRatingsReviewMediaClick only read it and leave it set.
     */
    private static String sid;
    /**
     * Branch link value from setSidFromUrl, attached once as omn.branchtracking by the next page
     * view that lacks that key, then cleared.
     */
    private static String branchURLParam;
    /**
     * Copied as is into every page view under omn.appuserstatus. It defaults to an empty string so
     * the put never stores null unless a caller sets null.
     */
    private static String pushSettings = "";
    /**
     * Copied as is into every page view under omn.abtest.
     */
    private static String experiments = "";
    /**
     * Account id last seen at login. trackLoginPageView overwrites it from the profile, and
     * trackPageView prefers it over TecConfig.getUserId() for sso_id when a member is logged in.
     */
    private static String userID="";
    /**
     * Extra entries that trackPageView copies key by key into each tealiumData map. A null or
     * empty map is skipped there, so setting null is tolerated.
     */
    private static Map<String, String> appFlyerData = new HashMap<>();

    /**
     * Item attributes saved by trackPDPPage and merged into later trackAddToCart and
     * trackCrossSellAddToCart maps. Merging happens after the standard keys are set, so any
     * matching key here wins.
     */
    private static HashMap<String,String> itemMap = new HashMap<>();

    public static String getPrevPage() {
        return prevPage;
    }

    public static void setPrevPage(String prevPage) {
        OmnitureUtils.prevPage = prevPage;
    }

    public static String getCurrentPage() {
        return currentPage;
    }

    public static void setCurrentPage(String currentPage) {
        OmnitureUtils.currentPage = currentPage;
    }

    public static String getCurrentChannel() {
        return currentChannel;
    }

    public static void setCurrentChannel(String currentChannel) {
        OmnitureUtils.currentChannel = currentChannel;
    }

    public static String getSid() {
        return sid;
    }

    /**
     * Normally filled by setSidFromUrl; passing null cancels a pending campaign id before any page
     * view uses it.
     */
    public static void setSid(String sid) {
        OmnitureUtils.sid = sid;
    }

    public static String getBranchURLParam() {
        return branchURLParam;
    }

    public static void setBranchURLParam(String branchURLParam) {
        OmnitureUtils.branchURLParam = branchURLParam;
    }

    public static String getPushSettings() {
        return pushSettings;
    }

    public static void setPushSettings(String pushSettings) {
        OmnitureUtils.pushSettings = pushSettings;
    }

    public static String getExperiments() {
        return experiments;
    }

    public static void setExperiments(String experiments) {
        OmnitureUtils.experiments = experiments;
    }
    public static Map<String, String> getAppFlyerData() {
        return appFlyerData;
    }

    /**
     * Replaces the map reference itself, so later changes the caller makes to the passed map show
     * up in following page views.
     */
    public static void setAppFlyerData(Map<String, String> appFlyerData) {
        OmnitureUtils.appFlyerData = appFlyerData;
    }

    public static String getUserID() {
        return userID;
    }

    public static void setUserID(String userID) {
        OmnitureUtils.userID = userID;
    }

    public static HashMap<String, String> getItemMap() {
        return itemMap;
    }

    /**
     * Stores the reference without copying. trackAddToCart calls isEmpty on it, so a null set here
     * would fail on the next add to cart.
     */
    public static void setItemMap(HashMap<String, String> itemMap) {
        OmnitureUtils.itemMap = itemMap;
    }

    /**
     * Returns OMN_TRACKING_ID as is, whether the length check passes or not, so callers may
     * receive null or an empty string.
     */
    public static String returnOmnTrackingId() {
        if (OmnitureConstants.OMN_TRACKING_ID != null && OmnitureConstants.OMN_TRACKING_ID.length() > 0) {
            return OmnitureConstants.OMN_TRACKING_ID;
        }
        return OmnitureConstants.OMN_TRACKING_ID;
    }

    /**
     * Smallest click event: only the click text under omn.clickaction, plus the common fields that
     * trackClickAction adds.
     */
    public static void trackBasicClick(String clickedEvent) {
        HashMap<String, String> contextData = new HashMap<String, String>();
        contextData.put("omn.clickaction", clickedEvent);
        trackClickAction(contextData);
    }

    /**
     * Gathers first-launch values into a raw map under fixed keys. The device id comes from
     * DeviceUtils, and cjevt is stored under both eventId and cjevent.
     */
    public static void onFirstLaunch(String userAgent,
                                     String ipAddress,
                                     String cjevt, String siteID) {
        HashMap data = new HashMap();
        data.put("deviceId", DeviceUtils.getId());
        data.put("eventName", "firstOpen");
        data.put("eventId", cjevt);
        data.put("eventGroup", "firstOpen");
        data.put("userAgent", userAgent);
        data.put("IpAddress", ipAddress);
        data.put("cjevent", cjevt);
        data.put("siteId", siteID);

    }

    /**
     * Puts the text under omn.trackimpression rather than omn.clickaction, so the key test in
     * trackClickAction takes its impression branch.
     */
    public static void trackMemberMessageClick(String clickedEvent) {
        HashMap<String, String> contextData = new HashMap<String, String>();
        contextData.put("omn.trackimpression", clickedEvent);
        trackClickAction(contextData);
    }

    /**
     * Sends both an events value and an impression code. trackClickAction sees omn.trackimpression
     * before it checks events, so its log follows the impression branch.
     */
    public static void trackEventAndPageLauchFrom(String events, String omnTrackImpCode) {
        HashMap<String, String> contextData = new HashMap<String, String>();
        contextData.put("events", events);
        contextData.put("omn.trackimpression", omnTrackImpCode);
        trackClickAction(contextData);
    }

    /**
     * The click text is fixed to the coupon load button; the caller's value goes only into
     * omn.coupontracking.
     */
    public static void trackBasicCouponClick(String clickedEvent) {
        HashMap<String, String> contextData = new HashMap<String, String>();
        contextData.put("omn.clickaction", "Coupon Center Home Page > Load Coupon Button Clicked");
        contextData.put("omn.coupontracking", clickedEvent);
        trackClickAction(contextData);
    }

    /**
     * The campaign id is added only when non-null and non-empty, so an empty id leaves
     * omn.appcampaignid out entirely instead of sending a blank.
     */
    public static void trackBasicClick(String clickedEvent, String campaignId) {
        HashMap<String, String> contextData = new HashMap<String, String>();
        contextData.put("omn.clickaction", clickedEvent);
        if (campaignId != null && campaignId.length() > 0) {
            contextData.put("omn.appcampaignid", campaignId);
        }
        trackClickAction(contextData);

    }

    /**
     * Prefixes the label with "Menu > ", so "Tools" is recorded as "Menu > Tools", and logs that
     * text before building the map.
     */
    public static void trackBrowseClick(String clickedEvent) {

        String omnitureEventMessage = "Menu > " + clickedEvent;
        Log.i("Adobe", omnitureEventMessage);
        HashMap<String, String> contextData = new HashMap<String, String>();
        contextData.put("omn.clickaction", omnitureEventMessage);
        trackClickAction(contextData);
    }

    public static void trackUpdate(String clickedEvent, String compatibilityFlag) {
        // For flag "optional" and event "Later" the click text is "Home Page - Native>Native
        // popup-Force Update-optional > Later".
        String omnitureEventMessage = "Home Page - Native>Native popup-Force Update-" + compatibilityFlag + " > " + clickedEvent;
        HashMap<String, String> contextData = new HashMap<String, String>();
        contextData.put("omn.clickaction", omnitureEventMessage);
        trackClickAction(contextData);
    }

    /**
     * Records the login click first, then records an account-login action with the Forter SDK
     * singleton, so every call reports to both.
     */
    public static void trackLoginAction(String pageName, String clickedevent) {
        HashMap<String, String> contextData = new HashMap<String, String>();
        contextData.put("omn.clickaction", pageName + " > " + clickedevent);
        trackClickAction(contextData);
        Log.i("Native Omniture", "pagename:" + pageName + ": event" + clickedevent);
        ForterSDK.getInstance().trackAction(TrackType.ACCOUNT_LOGIN);

    }

    /**
     * Sends only the flag "true" under LocalAdPricingFlag, with no click text; trackClickAction
     * therefore logs none of its branches.
     */
    public static void trackWeeklyAdPrice() {
        HashMap<String, String> contextData = new HashMap<String, String>();
        contextData.put("LocalAdPricingFlag", String.valueOf(true));
        trackClickAction(contextData);
    }

    /**
     * Builds a promo click record whose first field is a slot number chosen by page type. Known
     * page types replace the caller's position; any other type keeps it. pageType must be non-null
     * because equalsIgnoreCase is called on it.
     */
    public static void trackOfferBannerClicked(int position, int promocodePosition, String pageType, String fpmParam, String promocode) {
        // The type match ignores case, so "herobanner-native" still maps to 9. A type outside the
        // nine listed keeps the incoming position.
        if (pageType.equalsIgnoreCase("SecondaryBanner-Native")) {
            position = 1;
        } else if (pageType.equalsIgnoreCase("seasonalpromo")) {
            position = 2;
        } else if (pageType.equalsIgnoreCase("PopularItemsBanner-Native")) {
            position = 3;
        } else if (pageType.equalsIgnoreCase("TopCategoriesBanner-Native")) {
            position = 4;
        } else if (pageType.equalsIgnoreCase("SponsoredProducts-Native")) {
            position = 5;
        } else if (pageType.equalsIgnoreCase("accuweather")) {
            position = 6;
        } else if (pageType.equalsIgnoreCase("trendingproducts")) {
            position = 7;
        } else if (pageType.equalsIgnoreCase("marketplacebrandsbanner")) {
            position = 8;
        } else if (pageType.equalsIgnoreCase("HeroBanner-Native")) {
            position = 9;
        }
        HashMap<String, String> contextData = new HashMap<String, String>();
        // Fields are joined with colons, for example position 3, promo slot 2 on page "Home" gives
        // "3:2:PopularItemsBanner-Native:Home:fpm:CODE", and the click text adds ":Banner
        // Clicked".
        String promoClickDetail = position + ":" + promocodePosition + ":" + pageType + ":" + getCurrentPage() + ":" + fpmParam + ":" + promocode;
        String clickedEvent = promoClickDetail + ":Banner Clicked";
        contextData.put("omn.promoclickdetail", promoClickDetail);
        contextData.put("omn.clickaction", clickedEvent);


        // Slot 3 is the popular-items banner, recorded as a recommendation widget click with list
        // and widget names built from the current page and channel. Every other slot records
        // pageType and fpmParam as the finding method.
        if (position == 3) {
            contextData.put("omn.productfindingmethod", "AOV Widgets");
            contextData.put("omn.list3", "CRTNA:ProductRecommendationEngine: " + getCurrentPage() + ":" + getCurrentChannel());
            contextData.put("omn.widgetc", "CRTNA:ProductRecommendationEngine: " + getCurrentPage() + ":" + getCurrentChannel());
            contextData.put("omn.widgetclicks", String.valueOf(1));
            contextData.put("omn.widgetexpiry", String.valueOf(1));
        } else {
            contextData.put("omn.productfindingmethod", pageType + ":" + fpmParam);
        }
        Logger.i("OmnitureUtils", ":" + promoClickDetail);
        trackClickAction(contextData);
    }

    /**
     * Records a geofence store entry with the current page repeated under every page-level key.
     */
    public static void trackGeoLocation(String mpuStoreID) {
        HashMap<String, String> contextData = new HashMap<String, String>();
        contextData.put("omn.clickaction", "APPIM > GF > User entered store");
        // trackClickAction writes omn.storeid again from MenuDrawerActivity.mpuStoreID when that
        // is set, so this raw value survives only when the shared store id is null or empty.
        contextData.put("omn.storeid", mpuStoreID);
        contextData.put("pageName", getCurrentPage());
        contextData.put("omn.sitesections", getCurrentPage());
        contextData.put("omn.level1", getCurrentPage());
        contextData.put("omn.level2", getCurrentPage());
        contextData.put("omn.level3", getCurrentPage());
        contextData.put("omn.pagetype", getCurrentPage());
        contextData.put("omn.pagetypebyvertical", getCurrentPage());
        trackClickAction(contextData);
    }

    /**
     * Fixed click text for a received push; the spelling "Recieved" is part of the recorded value.
     */
    public static void trackPushNotificationReceipt() {
        HashMap<String, String> contextData = new HashMap<String, String>();
        contextData.put("omn.clickaction", "APPIM > Push Notification > Recieved");
        trackClickAction(contextData);
    }

    /**
     * Unlike trackPageView, this reads the campaign id from its parameter and does not touch the
     * stored sid.
     */
    public static void trackPushNotificationClick(String sid) {
        HashMap<String, String> contextData = new HashMap<String, String>();
        if (!TextUtils.isEmpty(sid)) {
            contextData.put("omn.appcampaignid", sid);
        }
        contextData.put("omn.clickaction", "APPIM > Push Notification > Clicked");
        trackClickAction(contextData);
    }

    /**
     * The list must be non-null. Empty gives "ooo"; one or two items are appended, so ["A","B"]
     * gives "ooo > A > B"; three or more collapse to "Temporarily out of stock".
     */
    public static void trackOutOfStockError(ArrayList<String> outOfStockItems) {
        String omnitureOutOfStockEventString = "ooo";
        if (outOfStockItems.size() > 2) {
            omnitureOutOfStockEventString = "Temporarily out of stock";
        } else if (outOfStockItems.size() > 0) {
            for (int i = 0; i < outOfStockItems.size(); i++) {
                omnitureOutOfStockEventString += " > " + outOfStockItems.get(i);
            }
        }
        HashMap<String, String> contextData = new HashMap<String, String>();
        contextData.put("omn.clickaction", getCurrentPage() + " > " + OmnitureConstants.OMN_FULFILLMENT);
        contextData.put("omn.errortrackinglistprop", omnitureOutOfStockEventString);
        trackClickAction(contextData);
    }

    /**
     * The accordion label and the action type are joined by a single space after the current page,
     * for example "PDP > Specs open".
     */
    public static void trackPDPAccordion(String clickedEvent, String actionType) {

        HashMap<String, String> contextData = new HashMap<String, String>();
        contextData.put("omn.clickaction", getCurrentPage() + " > " + clickedEvent + " " + actionType);
        trackClickAction(contextData);

    }

    /**
     * Builds the products string for a cart add and the revenue and unit fields. productIds with
     * models describe several items; otherwise the single productId and modelNum are used. The two
     * lists are walked by the same index, so models must be at least as long as productIds.
     */
    public static void trackAddToCart(String productId, String productPrice, String productQty, String fulfillmentMethod, String modelNum, ArrayList<String> productIds, boolean fromAddToMultipleList, boolean isLeasingSelected, String sellerName, boolean isFuturePayQualifer, ArrayList<String> models) {
        HashMap<String, String> contextData = new HashMap<String, String>();
        contextData.put("omn.clickaction", getCurrentPage() + " > " + OmnitureConstants.OMN_ATC);
        // Drops one trailing "p", so "12345p" becomes "12345". A product id without it is kept as
        // is; a null id fails here.
        if (productId.endsWith("p")) {
            productId = productId.substring(0, productId.length() - 1);
        }
        ArrayList<String> custom_Link_Value = new ArrayList<String>();
        // List adds tag eVar18 with the current page plus ":list"; leasing overrides that with
        // "PDP:Leasing" in both branches.
        if (fromAddToMultipleList) {
            String cjevent = getCurrentPage() + ":list";
            if (isLeasingSelected) {
                cjevent = "PDP:Leasing";
            }
            // Both lists must be non-empty to use the multi-item path; if either is null or empty,
            // one entry is built from productId and modelNum.
            if ((productIds != null && productIds.size() > 0) && (models != null && models.size() > 0)) {
                for (int i = 0; i < productIds.size(); i++) {
                    custom_Link_Value.add(";" + productIds.get(i) + ";;;;eVar18=" + cjevent + "|eVar46=" + fulfillmentMethod + "|eVar50=" + models.get(i) + "|eVar35=" + sellerName);
                }
            } else {
                custom_Link_Value.add(";" + productId + ";;;;eVar18=" + cjevent + "|eVar46=" + fulfillmentMethod + "|eVar50=" + modelNum + "|eVar35=" + sellerName);
            }
            // ArrayList.toString gives "[a, b]"; removing the first and last character leaves
            // entries separated by ", ", for example ";1;;;;eVar18=...|eVar35=x,
            // ;2;;;;eVar18=...".
            String products = custom_Link_Value.toString();
            products = products.substring(1, products.length() - 1);
            contextData.put("omn.products", products);
            // Clears the shared origin marker on ProductDetailFragment after a list add; the
            // non-list path leaves it untouched.
            ProductDetailFragment.From = "";
        } else {
            // Outside the list flow, eVar18 is the current page name alone unless leasing was
            // selected.
            String event = getCurrentPage();
            if (isLeasingSelected) {
                event = "PDP:Leasing";
            }
            if ((productIds != null && productIds.size() > 0) && (models != null && models.size() > 0)) {
                for (int i = 0; i < productIds.size(); i++) {
                    custom_Link_Value.add(";" + productIds.get(i) + ";;;;eVar18=" + event + "|eVar46=" + fulfillmentMethod + "|eVar50=" + models.get(i) + "|eVar35=" + sellerName);
                }
            } else {
                custom_Link_Value.add(";" + productId + ";;;;eVar18=" + event + "|eVar46=" + fulfillmentMethod + "|eVar50=" + modelNum + "|eVar35=" + sellerName);
            }
            String products = custom_Link_Value.toString();
            products = products.substring(1, products.length() - 1);
            contextData.put("omn.products", products);
        }

        // Price and quantity are written both with and without the omn. prefix, four keys in all.
        contextData.put("omn.potentialrevenueevent", productPrice);
        contextData.put("omn.potentialunitsevent", productQty);
        contextData.put("potentialrevenueevent", productPrice);
        contextData.put("potentialunitsevent", productQty);
        contextData.put("omn.cartadditionsevent", "1");
        contextData.put("omn.cartopenevent", "1");

        // Attributes saved by the last trackPDPPage call are merged last, so a key they share with
        // the entries above replaces them.
        if(!getItemMap().isEmpty()){
            contextData.putAll(getItemMap());
        }
        // event202 is added only for future-pay qualified items; otherwise the key is absent
        // rather than false.
        if(isFuturePayQualifer){
            contextData.put("event202", "event202");
        }
        trackClickAction(contextData);
    }

    /**
     * Add to cart of a single product, or to a list when fromAddToMultipleList is set, as
     * AddToCartBuilder reports it: no other products, no leasing, no seller.
     */
    public static void trackAddToCart(String productId, String productPrice, String productQty, String fulfillmentMethod, String modelNum, boolean fromAddToMultipleList) {
        // Passes null lists so the single-product branch is always taken, with leasing and future
        // pay off and an empty seller name.
        trackAddToCart(productId, productPrice, productQty, fulfillmentMethod, modelNum, null, fromAddToMultipleList, false, "", false, null);
    }

    /**
     * The current page is prefixed, so the error appears as "<page> > <text>" under
     * omn.errormessage.
     */
    public static void trackErrorAction(String clickedEvent) {

        HashMap<String, String> contextData = new HashMap<String, String>();
        contextData.put("omn.errormessage", getCurrentPage() + " > " + clickedEvent);
        trackClickAction(contextData);

    }

    /**
     * The product id goes under both omn.productid and SSIN.
     */
    public static void trackShareClick(String clickedEvent, String productId) {
        HashMap<String, String> contextData = new HashMap<String, String>();
        contextData.put("omn.clickaction", clickedEvent);
        contextData.put("omn.productid", productId);
        contextData.put("SSIN", productId);
        trackClickAction(contextData);

    }

    /**
     * Shared last step for every click map. It adds the visitor id, previous page and site id,
     * overwriting any value a caller put under those keys, and logs which kind of event the map
     * holds.
     */
    private static void trackClickAction(HashMap<String, String> contextData) {

        contextData.put("omn.visitorid", OmnitureConstants.OMN_TRACKING_ID);
        contextData.put("omn.previouspagename", getPrevPage());
        contextData.put("omn.siteid", AndroidConstants.SITEID);
        // A store id is added only when the shared store id has text, and it is zero-padded by
        // padStoreID first.
        if (MenuDrawerActivity.mpuStoreID != null && MenuDrawerActivity.mpuStoreID.length() > 0) {
            contextData.put("omn.storeid", padStoreID());
        }

        // The checks run in order, so a map that has both omn.clickaction and omn.errormessage
        // logs as a click.
        if (contextData.containsKey("omn.clickaction")) {

            Log.i("Native Omniture", "sending click action");
        } else if (contextData.containsKey("omn.errormessage")) {
            Log.i("Native Omniture", "sending error action");
        } else if (contextData.containsKey("omn.trackimpression")) {
            Log.i("Native Omniture", "sending error action");
        } else if (contextData.containsKey("events")) {
        }


    }

    /**
     * Reports a product page view for a lease-eligible item, with the caller's page name as
     * impressionTracking and the fixed PDP page name for both page names.
     */
    public static void trackLeaseElligiblePDPView(String pageName) {
        HashMap<String, String> contextData = new HashMap<String, String>();
        HashMap<String, Object> tealiumData = new HashMap<String, Object>();
        tealiumData.put("OmnipageName", OmnitureConstants.OMN_PDP_PAGE);
        contextData.put("impressionTracking", pageName);
        trackPageView(OmnitureConstants.OMN_PDP_PAGE, contextData, OmnitureConstants.OMN_PDP_PAGE, tealiumData);
    }

    /**
     * Standard page view with optional campaign id and promo impression. pageName keeps the
     * caller's text for the context map and page tracking, while page may be renamed for
     * tealiumData.
     */
    public static void trackBasicPageView(String page, String channel, String campaignIds, String btLoc) {
        HashMap<String, String> contextData = new HashMap<String, String>();
        HashMap<String, Object> tealiumData = new HashMap<String, Object>();
        // Only "New Home Page-Native", in any case, is renamed, and only for tealiumData: the
        // context map and currentPage keep the original text.
        String pageName = page;
        if(page.equalsIgnoreCase("New Home Page-Native")){
            page = "Home Page";
        }
        tealiumData.put("OmnipageName", page);
        contextData.put("omn.sitesections", channel);
        tealiumData.put("omn.sitesections", channel);

        contextData.put("omn.level1", pageName);
        contextData.put("omn.level2", pageName);
        contextData.put("omn.level3", pageName);

        contextData.put("omn.pagetype", pageName);
        tealiumData.put("pageType", page);

        contextData.put("omn.pagetypebyvertical", pageName);
        tealiumData.put("pageTypeBU", page);

        contextData.put("omn.productfindingmethod", pageName);
        tealiumData.put("omnpfm", page);
        // A campaign id given here stops trackPageView from using the stored sid, which then stays
        // pending for a later page view.
        if (campaignIds != null && campaignIds.length() > 0) {
            contextData.put("omn.appcampaignid", campaignIds);
        }
        // btLoc is recorded as the promo impression only when non-null and non-empty.
        if(btLoc!=null && !btLoc.isEmpty()){
            contextData.put("omn.promoimpression", btLoc);
        }

        trackPageView(pageName, contextData, page, tealiumData);
    }

    /**
     * Page view for a failed barcode scan. It marks the search unsuccessful, reads the stored sid
     * without clearing it, and writes the error under three keys.
     */
    public static void trackBarcodeScanErrorPageView(String page, String channel, String omnbarcode, String errorCode, String errorMessage) {
        HashMap<String, String> contextData = new HashMap<String, String>();
        HashMap<String, Object> tealiumData = new HashMap<String, Object>();
        String pageName = page;
        if(page.equalsIgnoreCase("New Home Page-Native")){
            page = "Home Page";
        }
        tealiumData.put("OmnipageName", page);
        contextData.put("omn.sitesections", channel);
        tealiumData.put("omn.sitesections", channel);

        contextData.put("omn.level1", pageName);
        contextData.put("omn.level2", pageName);
        contextData.put("omn.level3", pageName);

        contextData.put("omn.pagetype", pageName);
        tealiumData.put("pageType", page);

        contextData.put("omn.pagetypebyvertical", pageName);
        tealiumData.put("pageTypeBU", page);

        contextData.put("omn.productfindingmethod", pageName);
        tealiumData.put("omnpfm", page);
        // Reads the shared sid directly; because omn.appcampaignid is then present, trackPageView
        // neither repeats nor clears it.
        String campaignIds = OmnitureUtils.sid;
        if (campaignIds != null && campaignIds.length() > 0) {
            contextData.put("omn.appcampaignid", OmnitureUtils.sid);
        }
        // Counts the scan as an unsuccessful search with the value "1".
        contextData.put("omn.unsuccessfulevent", String.valueOf(1));
        contextData.put("omn.internalsearchkeyword", omnbarcode);
        contextData.put("omn.internalsearchkeyword", omnbarcode);
        // omn.internalsearchkeyword ends up holding errorCode when it is non-empty, otherwise
        // errorMessage, since each put replaces the previous value for the key.
        if(errorCode!=null && !errorCode.isEmpty()){
            contextData.put("omn.internalsearchkeyword", errorCode);
        }else{
            contextData.put("omn.internalsearchkeyword", errorMessage);
        }

        contextData.put("omn.errortrackinglistprop", errorMessage);

        contextData.put("omn.errormessage", errorMessage);
        trackPageView(pageName, contextData, page, tealiumData);
    }

    /**
     * Page view for a list page that also records the list name and count; this variant adds
     * campaign id and promo impression support.
     */
    public static void trackListPageView(String page, String channel, String campaignIds, String btLoc, String prop65) {
        HashMap<String, String> contextData = new HashMap<String, String>();
        HashMap<String, Object> tealiumData = new HashMap<String, Object>();
        String pageName = page;
        if(page.equalsIgnoreCase("New Home Page-Native")){
            page = "Home Page";
        }
        tealiumData.put("OmnipageName", page);
        contextData.put("omn.sitesections", channel);
        tealiumData.put("omn.sitesections", channel);

        contextData.put("omn.level1", pageName);
        contextData.put("omn.level2", pageName);
        contextData.put("omn.level3", pageName);

        // prop65 goes only into the context map here, while the three-argument trackListPageView
        // also copies it into tealiumData.
        contextData.put("omn.listNameandCount", prop65);

        contextData.put("omn.pagetype", pageName);
        tealiumData.put("pageType", page);

        contextData.put("omn.pagetypebyvertical", pageName);
        tealiumData.put("pageTypeBU", page);

        contextData.put("omn.productfindingmethod", pageName);
        tealiumData.put("omnpfm", page);
        if (campaignIds != null && campaignIds.length() > 0) {
            contextData.put("omn.appcampaignid", campaignIds);
        }
        if(btLoc!=null && !btLoc.isEmpty()){
            contextData.put("omn.promoimpression", btLoc);
        }

        trackPageView(pageName, contextData, page, tealiumData);
    }

    /**
     * Page view with optional recommendation-widget and promo-points fields. cerOnFlag is a boxed
     * Boolean, so null fails when it is unboxed in the if.
     */
    public static void trackBasicPageView(String page, String channel, Boolean cerOnFlag, float promoPts, String trackImressionValue) {
        HashMap<String, Object> tealiumData = new HashMap<String, Object>();
        HashMap<String, String> contextData = new HashMap<String, String>();
        String pageName = page;
        if(page.equalsIgnoreCase("New Home Page-Native")){
            page = "Home Page";
        }
        tealiumData.put("OmnipageName", page);
        contextData.put("omn.sitesections", channel);
        tealiumData.put("omn.sitesections", channel);

        contextData.put("omn.level1", pageName);
        contextData.put("omn.level2", pageName);
        contextData.put("omn.level3", pageName);

        contextData.put("omn.pagetype", pageName);
        tealiumData.put("pageType", page);

        contextData.put("omn.pagetypebyvertical", pageName);
        tealiumData.put("pageTypeBU", page);

        contextData.put("omn.productfindingmethod", pageName);
        tealiumData.put("omnpfm", page);

        // When the recommendation flag is on, a widget impression is recorded with list3 built
        // from the original page name used twice.
        if (cerOnFlag) {
            contextData.put("omn.list3", ("CRTNA:ProductRecommendationEngine: "+ pageName+ ":"+ pageName));
            contextData.put("omn.widgetimp", String.valueOf(1));
            contextData.put("omn.widgetexpiry", String.valueOf(1));
        }
        // Points of 0.01 or less are treated as none; for example 0.5 adds event241 and the
        // impression text, 0.0 adds neither.
        if(promoPts>0.01){
            contextData.put("event241", "event241");
            contextData.put("omn.trackimpression", trackImressionValue);
        }

        trackPageView(pageName, contextData, page, tealiumData);
    }

    /**
     * Plainest page view: channel and page name only, with the home-page rename applied to
     * tealiumData.
     */
    public static void trackBasicPageView(String page, String channel) {
        HashMap<String, String> contextData = new HashMap<String, String>();
        HashMap<String, Object> tealiumData = new HashMap<String, Object>();
        String pageName = page;
        if(page.equalsIgnoreCase("New Home Page-Native")){
            page = "Home Page";
        }
        tealiumData.put("OmnipageName", page);
        contextData.put("omn.sitesections", channel);
        tealiumData.put("omn.sitesections", channel);

        contextData.put("omn.level1", pageName);
        contextData.put("omn.level2", pageName);
        contextData.put("omn.level3", pageName);

        contextData.put("omn.pagetype", pageName);
        tealiumData.put("pageType", page);

        contextData.put("omn.pagetypebyvertical", pageName);
        tealiumData.put("pageTypeBU", page);

        contextData.put("omn.productfindingmethod", pageName);
        tealiumData.put("omnpfm", page);

        trackPageView(pageName, contextData, page, tealiumData);
    }

    /**
     * Same as the two-argument trackBasicPageView except that page type and page type by vertical
     * come from the channel instead of the page.
     */
    public static void trackBasicPageViewBTS(String page, String channel) {
        HashMap<String, String> contextData = new HashMap<String, String>();
        HashMap<String, Object> tealiumData = new HashMap<String, Object>();
        String pageName = page;
        if(page.equalsIgnoreCase("New Home Page-Native")){
            page = "Home Page";
        }
        tealiumData.put("OmnipageName", page);
        contextData.put("omn.sitesections", channel);
        tealiumData.put("omn.sitesections", channel);

        contextData.put("omn.level1", pageName);
        contextData.put("omn.level2", pageName);
        contextData.put("omn.level3", pageName);

        // The channel, not the page name, is used for both page type keys in both maps.
        contextData.put("omn.pagetype", channel);
        tealiumData.put("pageType", channel);

        contextData.put("omn.pagetypebyvertical", channel);
        tealiumData.put("pageTypeBU", channel);

        contextData.put("omn.productfindingmethod", pageName);
        tealiumData.put("omnpfm", page);

        trackPageView(pageName, contextData, page, tealiumData);
    }

    /**
     * Page view carrying a member message; no product finding method is set here.
     */
    public static void trackBasicPageViewMemberMessaging(String page, String channel, String clickMessage) {
        HashMap<String, String> contextData = new HashMap<String, String>();
        HashMap<String, Object> tealiumData = new HashMap<String, Object>();
        String pageName = page;
        if(page.equalsIgnoreCase("New Home Page-Native")){
            page = "Home Page";
        }
        tealiumData.put("OmnipageName", page);
        contextData.put("omn.sitesections", channel);
        tealiumData.put("omn.sitesections", channel);

        contextData.put("omn.level1", pageName);
        contextData.put("omn.level2", pageName);
        contextData.put("omn.level3", pageName);

        contextData.put("omn.pagetype", pageName);
        tealiumData.put("pageType", page);

        contextData.put("omn.pagetypebyvertical", pageName);
        tealiumData.put("pageTypeBU", page);
        // The message is stored only in tealiumData, under both the impression and click keys; the
        // context map does not get it.
        tealiumData.put("omn.trackimpression", clickMessage);
        tealiumData.put("omn.clickaction", clickMessage);
        trackPageView(pageName, contextData, page, tealiumData);

    }

    /**
     * Standard page view with the error text added under omn.errormessage.
     */
    public static void trackPageViewError(String page, String channel, String errorMessage) {
        HashMap<String, String> contextData = new HashMap<String, String>();
        HashMap<String, Object> tealiumData = new HashMap<String, Object>();
        String pageName = page;
        if(page.equalsIgnoreCase("New Home Page-Native")){
            page = "Home Page";
        }
        tealiumData.put("OmnipageName", page);
        contextData.put("omn.sitesections", channel);
        tealiumData.put("omn.sitesections", channel);

        contextData.put("omn.level1", pageName);
        contextData.put("omn.level2", pageName);
        contextData.put("omn.level3", pageName);
        contextData.put("omn.errormessage", errorMessage);

            contextData.put("omn.pagetype", pageName);
        tealiumData.put("pageType", page);

        contextData.put("omn.pagetypebyvertical", pageName);
        tealiumData.put("pageTypeBU", page);

        contextData.put("omn.productfindingmethod", pageName);
        tealiumData.put("omnpfm", page);

        trackPageView(pageName, contextData, page, tealiumData);

    }

    /**
     * One-level browse page: the navigation name fills every level, the page type is fixed to
     * "Vertical", and the page is tracked under that same name.
     */
    public static void trackBrowsePageView(String childNavigation) {
        HashMap<String, String> contextData = new HashMap<String, String>();
        HashMap<String, Object> tealiumData = new HashMap<String, Object>();
        contextData.put("omn.sitesections", childNavigation);
        tealiumData.put("omn.sitesections", childNavigation);
        contextData.put("omn.level1", childNavigation);
        contextData.put("omn.level2", childNavigation);
        contextData.put("omn.level3", childNavigation);
        contextData.put("omn.pagetype", "Vertical");
        contextData.put("omn.pagetypebyvertical", childNavigation+ " > Vertical");
        tealiumData.put("OmnipageName", childNavigation);
        tealiumData.put("pageType",  "Vertical");
        tealiumData.put("pageTypeBU", childNavigation+ " > Vertical");
        tealiumData.put("levels", childNavigation);
        trackPageView(childNavigation, contextData, childNavigation, tealiumData);
    }

    /**
     * Category page two levels deep. The page name "<parent> > <child>" is used for tracking and
     * for both page-name keys, and the level ids go only into tealiumData.
     */
    public static void trackBrowsePageView(String parentNavigation, String childNavigation, String categoryIdsVal, String clickMessage, String fnlevel3Val) {
        // For parent "Tools" and child "Drills" the page name is "Tools > Drills", and tealiumData
        // levels becomes "Tools_Drills".
        String pageName= parentNavigation+" > "+childNavigation;
        HashMap<String, String> contextData = new HashMap<String, String>();
        HashMap<String, Object> tealiumData = new HashMap<String, Object>();
        contextData.put("omn.sitesections", parentNavigation);
        tealiumData.put("omn.sitesections", parentNavigation);

        contextData.put("omn.level1", parentNavigation);
        contextData.put("omn.level2", parentNavigation+" > "+childNavigation);
        contextData.put("omn.level3", parentNavigation+" > "+childNavigation);

        contextData.put("omn.pagetype", "Category");
        contextData.put("omn.pagetypebyvertical", parentNavigation+ " > Category");
        contextData.put("eVar116", fnlevel3Val+ " > Category");

        tealiumData.put("OmnipageName", pageName);
        tealiumData.put("pageType",  "Category");
        tealiumData.put("pageTypeBU", parentNavigation+ " > Category");
        tealiumData.put("levels", parentNavigation+"_"+childNavigation);
        tealiumData.put("levelIds", categoryIdsVal);
        // The last character of the sku text is dropped, for example "a,b," becomes "a,b"; an
        // empty string adds no skus key, and null fails on length().
        if(clickMessage.length()>0){
            tealiumData.put("skus", clickMessage.substring(0,clickMessage.length()-1));
        }
        trackPageView(pageName, contextData, pageName, tealiumData);
    }

    /**
     * Three-level subcategory page with the same shape as the two-level category view, using
     * "Subcategory" as the page type and "Sub Category" in eVar116.
     */
    public static void trackBrowsePageView(String parentNavigation, String mainChildNavigation, String childNavigation, String categoryIdsVal, String clickMessage, String fnlevel3Val) {
        String pageName= parentNavigation+" > "+mainChildNavigation+" > "+childNavigation;
        HashMap<String, String> contextData = new HashMap<String, String>();
        HashMap<String, Object> tealiumData = new HashMap<String, Object>();
        contextData.put("omn.sitesections", parentNavigation);
        tealiumData.put("omn.sitesections", parentNavigation);

        contextData.put("omn.level1", parentNavigation);
        contextData.put("omn.level2", parentNavigation+" > "+mainChildNavigation);
        contextData.put("omn.level3", parentNavigation+" > "+mainChildNavigation+" > "+childNavigation);

        contextData.put("omn.pagetype", "Subcategory");
        contextData.put("omn.pagetypebyvertical", parentNavigation+ " > "+ mainChildNavigation+" > Subcategory");
        contextData.put("eVar116", fnlevel3Val+ " > Sub Category");

        tealiumData.put("OmnipageName", pageName);
        tealiumData.put("pageType",  "Subcategory");
        tealiumData.put("pageTypeBU", parentNavigation+ " > "+ mainChildNavigation+" > Subcategory");
        tealiumData.put("levels", parentNavigation+"_"+ mainChildNavigation+"_"+childNavigation);
        tealiumData.put("levelIds", categoryIdsVal);
        // Same trimming as the category view: one trailing character removed, key omitted when the
        // text is empty.
        if(clickMessage.length()>0){
            tealiumData.put("skus", clickMessage.substring(0,clickMessage.length()-1));
        }

        trackPageView(pageName, contextData, pageName, tealiumData);
    }

    /**
     * Search results page view. The result count chooses the success or failure event, and the
     * page name given is used for every page-level key in both maps.
     */
    public static void trackSearchResultsPage(String searchKeyWord,int numberOfItems, String pageName, String channel, boolean isAutoFill, String campaignIds, String clickMessage, String fnlevel3Val, String omn_list3) {

        HashMap<String, String> contextData = new HashMap<String, String>();
        HashMap<String, Object> tealiumData = new HashMap<String, Object>();
        tealiumData.put("OmnipageName", pageName);
        contextData.put("omn.sitesections", channel);
        tealiumData.put("omn.sitesections", channel);
        // list3 is written only when a value is given; an empty string is still written.
        if (omn_list3 != null) {
            contextData.put("omn.list3", omn_list3);
            tealiumData.put("omn.list3", omn_list3);
        }
        contextData.put("omn.level1", pageName);
        contextData.put("omn.level2", pageName);
        contextData.put("omn.level3", pageName);

        contextData.put("omn.internalsearchkeyword", searchKeyWord);
        tealiumData.put("keyWord", searchKeyWord);

        contextData.put("omn.pagetype", pageName);
        tealiumData.put("pageType", pageName);

        contextData.put("omn.pagetypebyvertical", pageName);
        tealiumData.put("pageTypeBU", pageName);

        contextData.put("omn.numberofsearchresults", String.valueOf(numberOfItems));
        // tealiumData keeps the count as an Integer, while the context map holds it as text.
        tealiumData.put("productCount", numberOfItems);

        contextData.put("omn.productfindingmethod", pageName);

        contextData.put("eVar116", fnlevel3Val+ " > "+ channel);
        if (isAutoFill) {
            contextData.put("omn.autofill", "New AutoFill > Selected");

        }
        if (campaignIds != null && campaignIds.length() > 0) {
            contextData.put("omn.appcampaignid", campaignIds);
        }
        // Zero or a negative count records an unsuccessful search; any positive count records a
        // successful one.
        if(numberOfItems <= 0){
            contextData.put("omn.unsuccessfulevent", String.valueOf(1));
        }else{
            contextData.put("omn.successfulevent", String.valueOf(1));
        }
        // Drops the final character of the sku text, as in the browse views; clickMessage must be
        // non-null.
        if(clickMessage.length()>0) {
            tealiumData.put("skus", clickMessage.substring(0, clickMessage.length() - 1));
        }

        trackPageView(pageName, contextData, pageName, tealiumData);
    }

    /**
     * List page view without campaign or promo inputs; prop65 is written to both maps.
     */
    public static void trackListPageView(String page, String channel, String prop65) {
        HashMap<String, String> contextData = new HashMap<String, String>();
        HashMap<String, Object> tealiumData = new HashMap<String, Object>();
        String pageName = page;
        if(page.equalsIgnoreCase("New Home Page-Native")){
            page = "Home Page";
        }
        tealiumData.put("OmnipageName", page);
        contextData.put("omn.sitesections", channel);
        tealiumData.put("omn.sitesections", channel);

        contextData.put("omn.level1", pageName);
        contextData.put("omn.level2", pageName);
        contextData.put("omn.level3", pageName);

        contextData.put("omn.pagetype", pageName);
        tealiumData.put("pageType", page);

        contextData.put("omn.pagetypebyvertical", pageName);
        tealiumData.put("pageTypeBU", page);

        contextData.put("omn.productfindingmethod", pageName);
        tealiumData.put("omnpfm", page);

        contextData.put("omn.listNameandCount", prop65);
        tealiumData.put("listNameandCount", prop65);

        trackPageView(pageName, contextData, page, tealiumData);
    }

    /**
     * Records a member message impression as a page view, with the original page name under
     * omn.trackimpression in both maps.
     */
    public static void trackMemberMessagingPageView(String page) {

        HashMap<String, String> contextData = new HashMap<String, String>();
        HashMap<String, Object> tealiumData = new HashMap<String, Object>();
        String pageName = page;
        if(page.equalsIgnoreCase("New Home Page-Native")){
            page = "Home Page";
        }
        tealiumData.put("OmnipageName", page);

        contextData.put("omn.trackimpression", pageName);
        tealiumData.put("omn.trackimpression", pageName);

        trackPageView(pageName, contextData, page, tealiumData);
    }

    /**
     * Login or register result page. On error, the error text and a fixed click text are recorded;
     * otherwise, for a non-null user, the success event, login location, user id and loyalty
     * number are recorded. With no error and a null user only the page level is set.
     */
    public static void trackLoginPageView(String page, boolean isRegisterFromLoginPage, CurrentUser currentUser,String errorMessage, boolean isErrorOccured, String emailID) {

        HashMap<String, String> contextData = new HashMap<String, String>();
        HashMap<String, Object> tealiumData = new HashMap<String, Object>();
        contextData.put("omn.level1", page);
        if (isErrorOccured) {
            contextData.put("omn.errormessage", errorMessage);
            contextData.put("omn.clickaction", "login error messgage");
            // The visitor id put here is set again by trackPageView with the same constant.
            contextData.put("omn.visitorid", OmnitureConstants.OMN_TRACKING_ID);
            tealiumData.put("OmniVID", OmnitureConstants.OMN_TRACKING_ID);
            Logger.i("LOGIN_ERROR_OMNITURE: isErrorOccured "+ isErrorOccured+": "+emailID, errorMessage);

        } else if (currentUser != null) {
            String regNum = "";
            String encryptedSYWR = "";

            // Takes the loyalty number of the first loyalty entry only after checking each step
            // for null or emptiness, so a missing profile leaves regNum as "".
            if (currentUser.getProfileModal() != null && currentUser.getProfileModal().getLoyalty() != null && !currentUser.getProfileModal().getLoyalty().isEmpty() && currentUser.getProfileModal().getLoyalty().get(0) != null)
                regNum = currentUser.getProfileModal().getLoyalty().get(0).getLoyaltyNum();

            // The encrypted member number comes from the first member of the lookup data, with the
            // same null and empty checks.
            if (currentUser.getLookUpModal() != null && currentUser.getLookUpModal().getMembers() != null && !currentUser.getLookUpModal().getMembers().isEmpty() && currentUser.getLookUpModal().getMembers().get(0) != null)
                encryptedSYWR = currentUser.getLookUpModal().getMembers().get(0).getEncryptedMemberNumber();

            // Updates the shared userID only when the profile supplies one; otherwise the id from
            // an earlier login is kept and sent.
            if (currentUser.getProfileModal() != null && currentUser.getProfileModal().getUserId() != null) {
                setUserID(currentUser.getProfileModal().getUserId());
            }

            // Registration from the login page records a register event instead of a login event;
            // only one of the two keys is set.
            String event = "omn.successfuloginevent";
            if (isRegisterFromLoginPage)
                event = "omn.successfulregisterevent";

            // The location label comes from getPreviousLocation, which reads
            // OmnitureConstants.GETLOGINLOCATION.
            String previousLocation = getPreviousLocation();
            contextData.put("omn.onsiteloginregisterlocation", previousLocation);

            contextData.put(event, String.valueOf(1));
            contextData.put("omn.userid", userID);
            contextData.put("omn.userid", userID);
            // When the member is logged in, trackPageView later puts the stored SYWR_NUMBER
            // preference under this same key, replacing regNum.
            contextData.put("omn.sywrid", regNum);
            tealiumData.put("SywId", encryptedSYWR);
            Logger.i("omniture login", "previousLocation: "+previousLocation+ " userID:"+ userID+" SYWRNUM"+regNum);
        }
        // Runs on both paths, so the page view, and the page-name change in trackPageView, happen
        // even on a login error.
        trackPageView(page, contextData, page, tealiumData);
    }

    /**
     * Leasing click on a product page, with the category path as three levels, the product and
     * brand in the products string, and the login state as user type.
     */
    public static void trackLeasingClick(String clickMessage, String verticle, String category, String subCategory, String pid, String brand) {


        HashMap<String, String> contextData = new HashMap<String, String>();

        // Reads the pending campaign id but leaves it set, so the next page view still attaches
        // it.
        if (!TextUtils.isEmpty(sid)) {
            contextData.put("omn.appcampaignid", sid);
        }

        contextData.put("omn.level1", verticle);
        contextData.put("omn.level2", verticle+" > "+category);
        contextData.put("omn.level3", verticle+" > "+category+" > "+subCategory);


        // Products entry in the form ";<pid>;;;;eVar43=<brand>", for example
        // ";123;;;;eVar43=Acme".
        contextData.put("omn.products", ";" + pid + ";;;;eVar43=" + brand);

        contextData.put("omn.clickaction", clickMessage);
        contextData.put("omn.pagetype", OmnitureConstants.OMN_PDP_PAGE);
        contextData.put("omn.sitesections", OmnitureConstants.OMN_PDP_PAGE);

        // The user type is decided at call time from the member session, not from any stored
        // value.
        if (IRPSessionUtils.isMemberLoggedIn()) {
            contextData.put("omn.usertype", "Registered");
        } else {
            contextData.put("omn.usertype", "Anonymous");
        }

        trackClickAction(contextData);
    }

    /**
     * Same fields as trackLeasingClick plus the product id under omn.productid.
     */
    public static void trackRatingsReviewMediaClick(String clickMessage, String verticle, String category, String subCategory, String pid, String brand) {


        HashMap<String, String> contextData = new HashMap<String, String>();

        if (!TextUtils.isEmpty(sid)) {
            contextData.put("omn.appcampaignid", sid);
        }
        contextData.put("omn.productid", pid);

        contextData.put("omn.level1", verticle);
        contextData.put("omn.level2", verticle+" > "+category);
        contextData.put("omn.level3", verticle+" > "+category+" > "+subCategory);


        contextData.put("omn.products", ";" + pid + ";;;;eVar43=" + brand);

        contextData.put("omn.clickaction", clickMessage);
        contextData.put("omn.pagetype", OmnitureConstants.OMN_PDP_PAGE);
        contextData.put("omn.sitesections", OmnitureConstants.OMN_PDP_PAGE);

        if (IRPSessionUtils.isMemberLoggedIn()) {
            contextData.put("omn.usertype", "Registered");
        } else {
            contextData.put("omn.usertype", "Anonymous");
        }

        trackClickAction(contextData);
    }
    /**
     * Product page view. pdpData is the caller's map and is filled in place, and itemMap is both
     * copied into it and saved as the shared item map for later add-to-cart events. type must be
     * non-null because equalsIgnoreCase is called on it.
     */
    public static void trackPDPPage(String fnlevel1, String fnlevel3, String fnlevel5, String clickMessage, ArrayList<String> pids, String fnlevel4, HashMap itemMap, HashMap pdpData, String sellerName,String type) {

        HashMap<String, String> contextData = new HashMap<String, String>();
        // Writes into the caller's map, so the caller sees the PDP page name, levels and item
        // attributes added after this call.
        pdpData.put("OmnipageName", OmnitureConstants.OMN_PDP_PAGE);
        pdpData.put("pageType", "Product Details");
        contextData.put("omn.sitesections", fnlevel1);
        pdpData.put("omn.sitesections",  fnlevel1);

        ArrayList<String> custom_Link_Value = new ArrayList<String>();
        // Several product ids each get an entry with the same brand and seller; with none,
        // clickMessage is used as the single product id.
        if (pids != null && pids.size() > 0) {
            for (int i = 0; i < pids.size(); i++) {
                custom_Link_Value.add(";" + pids.get(i) + ";;;;eVar43=" + fnlevel4+" | eVar35="+sellerName);
            }
        } else {
            custom_Link_Value.add(";" + clickMessage + ";;;;eVar43=" + fnlevel4+" | eVar35="+sellerName);
        }
        // Strips the brackets from ArrayList.toString, leaving entries joined by ", ".
        String products = custom_Link_Value.toString();
        products = products.substring(1, products.length() - 1);
        contextData.put("omn.products", products);

        // This products value keeps only the main id and brand, without the seller field.
        pdpData.put("omnproductid", ";" + clickMessage + ";;;;eVar43=" + fnlevel4);
        contextData.put("omn.level1", fnlevel1);
        contextData.put("omn.level2", fnlevel1+" > "+fnlevel3+" > "+fnlevel5);
        contextData.put("omn.level3", fnlevel4);

        pdpData.put("levels", fnlevel1+"_"+fnlevel3+"_"+fnlevel5);

        contextData.put("omn.productid", clickMessage);
        pdpData.put("parentPartNumber", clickMessage);

        contextData.put("omn.pagetype", OmnitureConstants.OMN_PDP_PAGE);
        contextData.put("omn.pagetypebyvertical", fnlevel1+" > "+OmnitureConstants.OMN_PDP_PAGE);

        contextData.put("omn.productviewcustomevent", "1");
        contextData.put("omn.listpageclickthroughevent", "1");
        // Cross-sell products add a third recommendation list to list3; every other type records
        // only the top and bottom lists.
        if(type.equalsIgnoreCase("CROSS_SELL")){
            contextData.put("omn.list3", "CRTNA:ProductRecommendationEngineTop: Product Summary:"+fnlevel1+
                    "|CRTNA:ProductRecommendationEngineBottom: Product Summary:"+fnlevel1+
                    "|SAL:ProductRecommendationEngine-Cross Sell: Product Summary:"+fnlevel1);
        }else{
            contextData.put("omn.list3", "CRTNA:ProductRecommendationEngineTop: Product Summary:"+fnlevel1+
                    "|CRTNA:ProductRecommendationEngineBottom: Product Summary:"+fnlevel1);
        }
        contextData.put("omn.widgetimp", String.valueOf(1));
        contextData.put("omn.widgetexpiry", String.valueOf(1));
        // currentPage is checked before trackPageView sets it to the PDP name, so it still names
        // the page the user came from; coming from search results records rank 1 and slot L1,
        // anything else 0 and L0.
        if(getCurrentPage().equalsIgnoreCase(OmnitureConstants.SEARCH_RESULTS)) {
            contextData.put("omn.listpagerankevent", "1");
            contextData.put("omn.slotposition", "L1");
        }else {
            contextData.put("omn.listpagerankevent", "0");
            contextData.put("omn.slotposition", "L0");
        }
        contextData.put("omn.widgetexpiry", String.valueOf(1));
        // The charity check is written as a constant compare, so a null type reaches here without
        // failing, but the earlier equalsIgnoreCase call already needs it non-null.
        if("CHRTY".equalsIgnoreCase(type)){
            contextData.put("event203", "event203");
        }
        // Saving the same map shares it with later add-to-cart calls, so changes the caller makes
        // to it afterward also show up there.
        pdpData.putAll(itemMap);
        setItemMap(itemMap);
        trackPageView(OmnitureConstants.OMN_PDP_PAGE, contextData, OmnitureConstants.OMN_PDP_PAGE, pdpData);
    }

    /**
     * Shared last step for every page view. It updates the page history, attaches any pending
     * campaign and branch values once, and fills both maps with the visitor, device, location,
     * store and login fields, overwriting any matching keys the caller set.
     */
    private static void trackPageView(String pageName, HashMap<String, String> contextData, String tealiumPageName, HashMap<String, Object> tealiumData) {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(SearsApp.getContext());


        // The instance is created with the app context ahead of the static
        // NetworkAvailability.getNetworktype() reads below.
        new NetworkAvailability(SearsApp.getContext());

        // The compare ignores case, so repeating the same page does not shift it into prevPage;
        // prevPage then keeps the page before the repeated one.
        if (!pageName.equalsIgnoreCase(getCurrentPage())) {
            setPrevPage(getCurrentPage());
            setCurrentPage(pageName);
            if (contextData.containsKey("omn.sitesections")) {
                setCurrentChannel(contextData.get("omn.sitesections").toString());
            }

        }

        // The pending sid is used and cleared only when the map has no campaign id of its own; if
        // the caller supplied one, sid stays pending for a later page view.
        if (getSid() != null) {
            if (!contextData.containsKey("omn.appcampaignid")) {
                contextData.put("omn.appcampaignid", getSid());
                setSid(null);
            }
        }
        // Handled the same way as sid: attached once, then nulled, unless the map already has
        // omn.branchtracking.
        if (getBranchURLParam() != null) {
            if (!contextData.containsKey("omn.branchtracking")) {
                contextData.put("omn.branchtracking", getBranchURLParam());
                setBranchURLParam(null);
            }
        }

        // Set after the caller's values, so these common keys always reflect the shared state
        // rather than anything passed in.
        contextData.put("omn.visitorid", OmnitureConstants.OMN_TRACKING_ID);
        tealiumData.put("OmniVID", OmnitureConstants.OMN_TRACKING_ID);
        contextData.put("omn.siteid", AndroidConstants.SITEID);
        tealiumData.put("siteId", AndroidConstants.SITEID);

        contextData.put("omn.previouspagename", getPrevPage());
        tealiumData.put("omnpreviousPageName", getPrevPage());
        // The previous page name fills both the previous name and previous type keys in
        // tealiumData.
        tealiumData.put("omnpreviousPageType", getPrevPage());

        // Built as "<store name>:Android:<network type>", the same value in both maps.
        contextData.put("omn.devicetypeandconnectiontype", AndroidConstants.STORE_NAME + ":Android:" + NetworkAvailability.getNetworktype());
        tealiumData.put("devicetypeandconnectiontype", AndroidConstants.STORE_NAME + ":Android:" + NetworkAvailability.getNetworktype());
        contextData.put("omn.appuserstatus", getPushSettings());
        contextData.put("omn.abtest", getExperiments());

        // The zip code is looked up from the app context each time.
        contextData.put("omn.zipcode", Util.getZipCode(SearsApp.getContext()));
        tealiumData.put("zipcode", Util.getZipCode(SearsApp.getContext()));
        // The store id is padded twice, once per map, from the same shared value.
        if (MenuDrawerActivity.mpuStoreID != null && MenuDrawerActivity.mpuStoreID.length() > 0) {
            contextData.put("omn.storeid", padStoreID());
            tealiumData.put("StoreId", padStoreID());
        }

        // A logged-in member is reported as SYWR with the stored member number and encrypted
        // number from default shared preferences, missing values becoming "". Anonymous users get
        // neither.
        if (IRPSessionUtils.isMemberLoggedIn()) {
            contextData.put("omn.profilestatus", "SYWR");
            tealiumData.put("profileStatus", "SYWR");
            contextData.put("omn.sywrid", preferences.getString("SYWR_NUMBER", ""));
            tealiumData.put("SywId", preferences.getString("encryptedSywr", ""));
            contextData.put("omn.usertype", "Registered");
            tealiumData.put("userType", "Registered");
            // The account id saved in this class is preferred; TecConfig's user id is the
            // fallback, and sso_id is left out when neither has text.
            if (getUserID() != null && getUserID().length()>0) {
                tealiumData.put("sso_id", getUserID());
            }else if (TecConfig.getUserId() != null && TecConfig.getUserId().length()>0) {
                tealiumData.put("sso_id", TecConfig.getUserId());
            }
        } else {
            contextData.put("omn.profilestatus", "Anonymous");
            tealiumData.put("profileStatus", "Anonymous");
            contextData.put("omn.usertype", "Anonymous");
            tealiumData.put("userType", "Anonymous");
        }

        Log.i("Native Omniture", "sending page view");
        // Extra values are copied last among the shared fields, so a key that matches one set
        // above replaces it.
        if (getAppFlyerData()!=null && !getAppFlyerData().isEmpty()){
            for (String key : getAppFlyerData().keySet()) {
                tealiumData.put(key, getAppFlyerData().get(key));
            }
        }
        // The ad id is added only when it is non-null.
        if(AndroidConstants.GOGGLE_AD_ID!=null) {
            tealiumData.put("DeviceAdid", AndroidConstants.GOGGLE_AD_ID);
        }
        // Every tealiumData map ends with nativeApp set to "TRUE".
        tealiumData.put("nativeApp", "TRUE");
    }

    /**
     * Maps the stored login origin text to a label by substring match. The checks run in order and
     * are case-sensitive, so text holding both "checkout" and "cart" gives "Checkout Flow", and
     * text matching none gives "Buddy Icon".
     */
    private static String getPreviousLocation() {
        String location = "Buddy Icon";
        // "order center" is tested before "account", so "order center account" gives "Menu > Order
        // Center".
        if (OmnitureConstants.GETLOGINLOCATION.contains("gift registry"))
            location = "Gift Registry";
        else if (OmnitureConstants.GETLOGINLOCATION.contains("order center"))
            location = "Menu > Order Center";
        else if (OmnitureConstants.GETLOGINLOCATION.contains("account"))
            location = "Menu > Account";
        else if (OmnitureConstants.GETLOGINLOCATION.contains("layaway"))
            location = "Layaway";
        else if (OmnitureConstants.GETLOGINLOCATION.contains("checkout"))
            location = "Checkout Flow";
        else if (OmnitureConstants.GETLOGINLOCATION.contains("cart"))
            location = "Cart Add/Remove Coupons";
        else if (OmnitureConstants.GETLOGINLOCATION.contains("buddy icon"))
            location = "Buddy Icon";
        else if (OmnitureConstants.GETLOGINLOCATION.contains("home msg bar"))
            location = "Home Page-Native Message Bar";
        return location;
    }

    /**
     * Zero-pads the shared store id to seven characters. Blank or whitespace-only ids are returned
     * unchanged, including null.
     */
    private static String padStoreID() {
        String paddedValue;
        if (MenuDrawerActivity.mpuStoreID != null && !MenuDrawerActivity.mpuStoreID.trim().equals("")) {
            // "%7s" right-aligns the trimmed id in seven spaces, then every space becomes '0':
            // "123" gives "0000123". Ids of seven or more characters are unchanged, and a space
            // inside the id also becomes '0'.
            paddedValue = String.format("%7s", MenuDrawerActivity.mpuStoreID.trim()).replace(' ', '0');

        } else {
            paddedValue = MenuDrawerActivity.mpuStoreID;
        }
        return paddedValue;
    }

    /**
     * Reads the campaign id and branch value from a link's query string and stores them for the
     * next page view. A missing parameter leaves the stored value as it was rather than clearing
     * it.
     */
    public static void setSidFromUrl(String urlpath) {
        String sidVal = null;
        String branchVal = null;
        try {
            Uri u = Uri.parse(urlpath);
            // The upper-case SID parameter wins when both spellings are present; parameter names
            // are otherwise matched exactly.
            if (u.getQueryParameterNames().contains("SID")) {
                sidVal = u.getQueryParameter("SID");
            } else if (u.getQueryParameterNames().contains("sid")) {
                sidVal = u.getQueryParameter("sid");
            }
            // Branch is read the same way, with "Branch" taking priority over "branch".
            if (u.getQueryParameterNames().contains("Branch")) {
                branchVal = u.getQueryParameter("Branch");
            } else if (u.getQueryParameterNames().contains("branch")) {
                branchVal = u.getQueryParameter("branch");
            }
        } catch (Exception exception) {
            // A null path or a URI without a query part (for example "mailto:") makes the Uri
            // calls throw; the error is logged and whatever was read before it is still applied
            // below.
            Logger.e(exception);

        }
        // Only values actually found are stored, so a link without SID keeps any earlier pending
        // sid.
        if (sidVal != null) {
            setSid(sidVal);
        }
        if (branchVal != null) {
            setBranchURLParam(branchVal);
        }
    }
    /**
     * Joins page and event with ">" and no spaces, for example "Cart>Share", unlike
     * trackLoginAction which uses " > ".
     */
    public static void trackShareAction(String pageName, String clickedevent) {
        HashMap<String, String> contextData = new HashMap<String, String>();
        contextData.put("omn.clickaction", pageName + ">" +clickedevent);
        trackClickAction(contextData);
        Log.i("Native Omniture", "pagename:" + pageName + ": event" + clickedevent);
    }

    /**
     * For page "List" and event "Wishlist" the text is "List> Move To Modal > List to Wishlist".
     */
    public static void trackMoveEntireListAction(String pageName, String clickedevent) {
        HashMap<String, String> contextData = new HashMap<String, String>();
        contextData.put("omn.clickaction", pageName + "> Move To Modal > List to " + clickedevent);
        trackClickAction(contextData);
        Log.i("Native Omniture", "pagename:" + pageName + ": event" + clickedevent);
    }

    /**
     * Text uses lower-case "to" in "Move to Modal", for example "List> Move to Modal > Multiple
     * Items to Cart".
     */
    public static void trackMoveMultipleItemsAction(String pageName, String clickedevent) {
        HashMap<String, String> contextData = new HashMap<String, String>();
        contextData.put("omn.clickaction", pageName + "> Move to Modal > Multiple Items to " + clickedevent);
        trackClickAction(contextData);
        Log.i("Native Omniture", "pagename:" + pageName + ": event" + clickedevent);
    }

    /**
     * For page "Schedule" and event "Submit" the text is "DTS > Schedule > Submit".
     */
    public static void trackDTSAction(String pageName, String clickedevent) {
        HashMap<String, String> contextData = new HashMap<String, String>();
        contextData.put("omn.clickaction", "DTS" + " > " + pageName + " > " + clickedevent);
        trackClickAction(contextData);
    }

    /**
     * The error prefix is fixed to the register flow: code 401 with "Bad" gives "Login > Page >
     * Register > Error:401|Bad".
     */
    public static void trackErrorAction(String errorCode, String errorMessage) {
        HashMap<String, String> contextData = new HashMap<String, String>();
        contextData.put("omn.errormessage", "Login > Page > Register > " + "Error:" + errorCode + "|" + errorMessage);
        trackClickAction(contextData);
    }

    /**
     * Builds "DTS > <page> > Error:<code>|<message>" under omn.errormessage.
     */
    public static void trackDTSErrorAction(String pageName, String errorCode, String errorMessage) {
        HashMap<String, String> contextData = new HashMap<String, String>();
        contextData.put("omn.errormessage", "DTS" + " > " + pageName + " > " + "Error:" + errorCode + "|" + errorMessage);
        trackClickAction(contextData);
    }

    /**
     * Builds one impression string for a page of list results, one entry per item that is not a
     * sponsored hook-logic item. A null model or item list sends nothing; an empty list sends an
     * empty impression string.
     */
    public static void trackOmniturePLPImpression(SearchModel searchModel, int previousItemCount){
        if(searchModel!=null && searchModel.getItems()!=null){
            StringBuilder trackImpressionValue = new StringBuilder();
            HashMap<String, String> contextData = new HashMap<>();
            boolean chrtytflag=false;
            // Items are walked from last to first, so entries appear in reverse order in the
            // string.
            for (int i=searchModel.getItems().size()-1;i >=0;i--) {
                SearchItemDetail item = searchModel.getItems().get(i);
                // Sponsored items are skipped but still use up their index, so the positions of
                // the remaining items are not renumbered.
                if(!item.isHookLogicItem()) {
                    String ratings = "0";
                    String numReviews = "";
                    String price="";
                    if (item.getAdditionalAttributes() != null) {
                        if (!TextUtils.isEmpty(item.getAdditionalAttributes().getRating())) {
                            ratings = item.getAdditionalAttributes().getRating();
                        }
                        if (!TextUtils.isEmpty(item.getAdditionalAttributes().getNumReview())) {
                            numReviews = item.getAdditionalAttributes().getNumReview();
                        }
                        if (!TextUtils.isEmpty(item.getAdditionalAttributes().getSalePrice())) {
                            price = item.getAdditionalAttributes().getSalePrice();
                        }
                        // event203 is added at most once, for the first charity-fulfilled item met
                        // in the backward walk.
                        if("CHRTY".equalsIgnoreCase(item.getAdditionalAttributes().getDefaultFulfillment())
                                && !chrtytflag){
                            contextData.put("event203", "event203");
                            chrtytflag=true;
                        }
                    }
                    // Position is previousItemCount minus the index: with previousItemCount 20 and
                    // three items, index 2 gives "P:18", index 0 gives "P:20". Missing values fall
                    // back to "0" for rating and "" for reviews and price.
                    trackImpressionValue.append("P:"+(previousItemCount-i)+":"+ item.getPartNum()+":"+price+":"+ratings+":"+numReviews+";");
                }
            }
            contextData.put("omn.trackimpression", trackImpressionValue.toString());
            trackClickAction(contextData);
        }

    }

    /**
     * Fills a map for a cross-sell tap that opens a small product view, with widget click, slot
     * and recommendation list fields; values here are Objects, so the widget counts stay Integers.
     */
    public static void trackCrossSellNavigateMiniPdp(String clickMessage, String fnlevel1, String fnlevel3, String fnlevel5, String fnlevel4, String slotposition) {
        HashMap<String, Object> contextData = new HashMap<String, Object>();
        contextData.put("pageName", OmnitureConstants.OMN_PDP_PAGE);
        contextData.put("omn.sitesections", fnlevel1);

        contextData.put("omn.widgetclicks", 1);
        contextData.put("omn.widgetexpiry", 1);
        contextData.put("omn.products", ";"+clickMessage);
        contextData.put("omn.slotposition", slotposition);
        contextData.put("omn.list1", "SAL:ProductRecommendationEngine-Cross Sell: "+OmnitureConstants.OMN_PDP_PAGE+":"+fnlevel1);
        contextData.put("omn.widgetc", "SAL:ProductRecommendationEngine-Cross Sell: "+OmnitureConstants.OMN_PDP_PAGE+":"+fnlevel1);
        contextData.put("omn.productfindingmethod", "AOV Widgets");
        contextData.put("omn.level1", fnlevel1+" > "+fnlevel3);
        contextData.put("omn.level2", fnlevel1+" > "+fnlevel3+" > "+fnlevel5);
        contextData.put("omn.level3", fnlevel4);
        contextData.put("omn.pagetype", OmnitureConstants.OMN_PDP_PAGE);
        contextData.put("omn.pagetypebyvertical", fnlevel1+" > "+OmnitureConstants.OMN_PDP_PAGE);
    }

    /**
     * Builds one products string for several cross-sell items added to the cart. Ids gain a
     * trailing "p" if missing, which is the opposite of trackAddToCart. An empty list leaves
     * products null.
     */
    public static void trackCrossSellAddToCart(ArrayList<String> productIds, String fnlevel1, String fnlevel3, String fnlevel5, String fnlevel4) {
        HashMap<String, String> contextData = new HashMap<String, String>();
        String products = null;
        for (int i=0; i<productIds.size();i++){
            String productId = productIds.get(i);
            // "123" becomes "123p", while "456p" is kept as is.
            if (!productId.endsWith("p")) {
                productId+="p";
            }
            // each entry is appended to the ones before it
            String previous = products != null ? products : "";
            // Every entry but the last ends with ", ": ["1","2"] gives ";1p;;;;eVar18=CrossSell
            // PDP |eVar46= Delivery, ;2p;;;;eVar18=CrossSell PDP |eVar46= Delivery".
            if(i!=productIds.size()-1){
                products = previous + ";"+productId+";;;;eVar18=CrossSell PDP |eVar46= Delivery, ";
            }else {
                products = previous + ";"+productId+ ";;;;eVar18=CrossSell PDP |eVar46= Delivery";
            }
        }

        contextData.put("pageName", OmnitureConstants.OMN_PDP_PAGE);
        contextData.put("omn.sitesections", fnlevel1);
        contextData.put("omn.widgetclicks", String.valueOf(1));
        contextData.put("omn.widgetexpiry", String.valueOf(1));
        contextData.put("omn.clickaction", "AOV Add to Cart");
        contextData.put("omn.products", products);
        contextData.put("omn.list1", "SAL:ProductRecommendationEngine-Cross Sell: "+OmnitureConstants.OMN_PDP_PAGE+":"+fnlevel1);
        contextData.put("omn.widgetc", "SAL:ProductRecommendationEngine-Cross Sell: "+OmnitureConstants.OMN_PDP_PAGE+":"+fnlevel1);
        contextData.put("omn.productfindingmethod", "AOV Widgets");
        contextData.put("omn.level1", fnlevel1+" > "+fnlevel3);
        contextData.put("omn.level2", fnlevel1+" > "+fnlevel3+" > "+fnlevel5);
        contextData.put("omn.level3", fnlevel4);
        contextData.put("omn.pagetype", OmnitureConstants.OMN_PDP_PAGE);
        contextData.put("omn.pagetypebyvertical", fnlevel1+" > "+OmnitureConstants.OMN_PDP_PAGE);
        // Item attributes saved by the last trackPDPPage call are merged last and may replace the
        // keys above.
        if(!getItemMap().isEmpty()) {
            contextData.putAll(getItemMap());
        }
        trackClickAction(contextData);
    }

    /**
     * Click on a cross-sell item, with the zip code and login state added here directly, since
     * trackClickAction adds neither.
     */
    public static void trackCrossSellItemClick(String productId, String fnlevel1, String fnlevel3, String fnlevel5, String fnlevel4, String clickMessage) {
        HashMap<String, String> contextData = new HashMap<String, String>();
        contextData.put("omn.sitesections", fnlevel1);
        contextData.put("omn.products", ";"+productId);
        contextData.put("omn.level1", fnlevel1);
        contextData.put("omn.level2", fnlevel1+" > "+fnlevel3+" > "+fnlevel5);
        contextData.put("omn.level3", fnlevel4);
        contextData.put("omn.pagetype", OmnitureConstants.OMN_PDP_PAGE);
        contextData.put("omn.pagetypebyvertical", fnlevel1+" > "+OmnitureConstants.OMN_PDP_PAGE);
        contextData.put("omn.zipcode", Util.getZipCode(SearsApp.getContext()));

        if (IRPSessionUtils.isMemberLoggedIn()) {
            contextData.put("omn.usertype", "Registered");
        } else {
            contextData.put("omn.usertype", "Anonymous");
        }

        contextData.put("omn.clickaction", clickMessage);
        trackClickAction(contextData);

    }
    /**
     * Member rewards click with a fixed channel and event240 always set.
     */
    public static void trackConnectingPoint(String clickedEvent, String pagetype) {
        HashMap<String, String> contextData = new HashMap<>();
        contextData.put("omn.clickaction", clickedEvent);
        contextData.put("omn.sitesections", OmnitureConstants.OMN_MEMBER_REWARDS_CHANNEL);
        contextData.put("omn.pagetype", pagetype);
        contextData.put("event240", "event240");
        trackClickAction(contextData);
    }
}
