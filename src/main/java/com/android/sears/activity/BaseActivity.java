/*
 * Routes the app between two containers: a native fragment container and a web view container.
 * Each show method either reuses the fragment found by its tag or creates one, and most then call
 * nativeFragmentOperations to place it in container_fragment and add a back-stack entry named by
 * that tag. Keyword and tag searches are parsed into parameters and run on SearchItemTask. That
 * task's response decides between a redirect, a category discovery screen, a product page, a
 * results list and a no-results screen. onBackPressed keeps NavigationHelper.backStack, the
 * WebView history and the fragment back stack in step. Static fields such as mTabId,
 * mNativeToMwebURL and backStackRemovedList are shared by every instance, and onCreate registers
 * the activity so that reconnecting calls refreshHomeContainer.
 */
package com.android.sears.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebBackForwardList;

import androidx.appcompat.app.ActionBar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.sears.CouponCenter.fragments.CouponCenterFragment;
import com.android.sears.CouponCenter.fragments.CouponDetailsFragment;
import com.android.sears.CouponCenter.helpers.CouponCenterHelper;
import com.android.sears.SearsApp;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.beacons.models.MasterCardFragment;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.constants.NetworkUrls;
import com.android.sears.corenative.customviews.builders.pdp.OtherOffersViewBuilder;
import com.android.sears.corenative.fragment.CategoryLandingFragment;
import com.android.sears.corenative.fragment.DealsLandingFragment;
import com.android.sears.corenative.fragment.DepartmentFragment;
import com.android.sears.corenative.fragment.DiscoverSearchFragment;
import com.android.sears.corenative.fragment.HomeFragment;
import com.android.sears.corenative.fragment.IVPULandingFragment;
import com.android.sears.corenative.fragment.MemberRewardsFragment;
import com.android.sears.corenative.fragment.NativeDialogFragment;
import com.android.sears.corenative.fragment.NoSearchResultFragment;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.ProductImageFragment;
import com.android.sears.corenative.fragment.PromosCategoryFragment;
import com.android.sears.corenative.fragment.RateAppDialogFragment;
import com.android.sears.corenative.fragment.SearchResultFragment;
import com.android.sears.corenative.fragment.SurprisePointsFragment;
import com.android.sears.corenative.fragment.UserAccountFragment;
import com.android.sears.corenative.fragment.pdp.AskAQuestionFragment;
import com.android.sears.corenative.fragment.pdp.OtherOffersPanelDialog;
import com.android.sears.corenative.fragment.pdp.SellerDetailsFragment;
import com.android.sears.corenative.fragment.pdp.wishlists.ListItemDetailsFragment;
import com.android.sears.corenative.fragment.pdp.wishlists.ManageListsFragment;
import com.android.sears.corenative.fragment.ratings_review.RatingsAndReviewFragment;
import com.android.sears.corenative.helpers.CategoryHelper;
import com.android.sears.corenative.helpers.DealsHelper;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.helpers.RefineHelper;
import com.android.sears.corenative.helpers.SearchHelper;
import com.android.sears.corenative.layaway.LayawayLandingFragment;
import com.android.sears.corenative.member_messaging.MemberMessagingHelper;
import com.android.sears.corenative.modals.app.BackStackRecord;
import com.android.sears.corenative.modals.deals.PromosFeaturedDeals;
import com.android.sears.corenative.modals.pdp.FulfillmentDetails;
import com.android.sears.corenative.modals.pdp.otheroffers.OtherOffers;
import com.android.sears.corenative.modals.profile.getprofile.UserProfileModel;
import com.android.sears.corenative.modals.search.AppliedFilters;
import com.android.sears.corenative.modals.search.SearchItemDetail;
import com.android.sears.corenative.modals.search.SearchModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.personal_information.PersonalInformationHomeFragment;
import com.android.sears.corenative.receivers.NetworkChangeUtil;
import com.android.sears.corenative.tasks.sal.profile.GetProfileTask;
import com.android.sears.corenative.tasks.sal.search_refine.GetSearchResultTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.corenative.utils.Util;
import com.android.sears.helpers.RateAppHelper;
import com.android.sears.login.view.LoginActivity;
import com.android.sears.utility.FetchRoute;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.gson.JsonObject;
import com.dordavia.android.R;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

/**
 * Several methods cast this to MenuDrawerActivity, so every concrete subclass must be a
 * MenuDrawerActivity, or those calls throw ClassCastException.
 */
public abstract class BaseActivity extends InitialOfferActivity implements InitialOfferActivity.OnConnectedRefreshListener {
    /**
     * Static, so it is shared by all instances; each search started through the nine-argument
     * showSearchResultFragment overwrites it with the WebView's current url, and it starts as
     * "blank".
     */
    public static String mNativeToMwebURL = "blank";
    public static boolean guestCart = false;
    /**
     * Marker inside a search string: when present it is removed, isAutomotiveSearchFlow is set and
     * the search type becomes 2.
     */
    public static final String AUTO_TOKEN = "++++automotiveSearch++++";
    /**
     * Path segment tested in onBackPressed against both the current and the previous WebView url
     * to choose between showing the native screen and stepping the web history back.
     */
    public static String BUNDLE_SELECTION = "bundle-selection";
    public static final String adobeCoreAndroidSdk = "YOUR_ADOBE_CORE_SDK_ID";
    public static final String branchSdk = "YOUR_BRANCH_SDK_ID";
    public static final String adMobAndroidSdk = "YOUR_ADMOB_SDK_ID";
    public static final String firebaseAndroidAnalytics = "YOUR_FIREBASE_ANALYTICS_SDK_ID";
    /**
     * Maps a back-stack entry name to a remaining count; the ManageListsFragment branch of
     * onBackPressed decrements the count for the entry under the top one and removes the key once
     * the count reaches zero.
     */
    public static HashMap<String, Integer> backStackRemovedList = new HashMap<>();
    /**
     * Cleared whenever a search starts with no results fragment present; a value equal to
     * "NearestStore", ignoring case, marks the search as coming from the nearest-store tab and is
     * also handed to showNoResultFragment.
     */
    public static String mTabId;
    final String TAG = "BaseActivity";
    /**
     * Only ever set to true in this class, when a search string carries AUTO_TOKEN.
     */
    public static boolean isAutomotiveSearchFlow;
    /**
     * Set after SearchItemTask commits a SearchResultFragment from a successful item response.
     */
    public static boolean mIsSearchRequestFiredFromBase;
    public BroadcastReceiver userInteractionReceiver;
    public static boolean isOpenL3=false;
    /**
     * Refine parameter string built from the filter list in showSearchResultFragmentwithCategory
     * and saved to preferences under "filters_for_search".
     */
    private String mFilterParams;
    /**
     * Holds the filterList argument of tag searches; it is sent with the search parameters and
     * later put in the results Bundle after "&branch_used=true" is stripped from it.
     */
    private String tagLabel = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        // Registers with the listener field inherited from InitialOfferActivity, so a connectivity
        // change reaches onConnectedRefresh and rebuilds the home screen.
        connectedRefreshListener = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!TextUtils.isEmpty(OmnitureConstants.OMN_TRACKING_ID)) {
            HashMap<String, String> videoParam = new HashMap<String, String>();
            videoParam.put("vid", OmnitureConstants.OMN_TRACKING_ID);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Pops everything above the home entry and reuses the tagged HomeFragment or creates one. It
     * then resets the navigation record stack to a single home record and shows the fragment
     * through nativeFragmentOperations.
     */
    public  void initHomeScreen() {
        ((MenuDrawerActivity) this).setPreferenceIfShowingFeedback(getString(R.string.isShowFeedback), true);
        AndroidConstants.isHomeScreenVisible = true;
        prefNotification.setVisibility(View.GONE);
        removeAllFragments(false);
        FragmentManager fmgr = getSupportFragmentManager();
        final Fragment fragment1 = fmgr.findFragmentByTag(FragmentsTags.HOME_SREEN);
        HomeFragment fragment = fragment1 != null ? (HomeFragment) fragment1 : new HomeFragment();
        // Resetting here makes home the bottom of the navigation history; onBackPressed only
        // compares records when the stack holds more than one.
        NavigationHelper.backStack=new Stack<>();
        NavigationHelper.addbackStackRecord(FragmentsTags.HOME_SREEN);
        nativeFragmentOperations(fragment, fmgr, FragmentsTags.HOME_SREEN);
    }
    /**
     * Swaps the fragment in directly rather than through nativeFragmentOperations, so it always
     * adds a back-stack entry and does not check whether the activity is finishing.
     */
    public  void initIVPScreen(boolean show_msg_not_instore) {
        mContainer.setVisibility(View.VISIBLE);
        mWebContainer.setVisibility(View.GONE);
        prefNotification.setVisibility(View.GONE);
        ((MenuDrawerActivity) this).hideAppMessage();
        FragmentManager fmgr = getSupportFragmentManager();
        IVPULandingFragment fragment = IVPULandingFragment.newInstance(show_msg_not_instore,webView);
        FragmentTransaction ft = fmgr.beginTransaction();
        ft.replace(R.id.container_fragment, fragment, FragmentsTags.IVPU_LANDING_SREEN);
        ft.addToBackStack(FragmentsTags.IVPU_LANDING_SREEN);
        ft.commitAllowingStateLoss();
    }



/**
 * Only acts when an action bar exists; it unlocks the drawer again and stores false under
 * "firstLaunch".
 */
public void showActionBar(){
     ActionBar actionBar =getSupportActionBar();
    if(actionBar != null){
        actionBar.show();
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        Util.setBooleanSharedPreference(this, "firstLaunch", false);
    }
}
    /**
     * Locks the drawer closed so it cannot be swiped open while the bar is hidden; showActionBar
     * undoes this.
     */
    public void hideActionBar(){
        ActionBar actionBar =getSupportActionBar();
        if(actionBar != null){
            actionBar.hide();
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }
    /**
     * Path one applies when a home fragment exists and no login reload is pending. Online with a
     * thin home list, it removes and rebuilds home; otherwise it pops back to home and hides the
     * keyboard. Either way it then makes the native container visible. Any other case clears the
     * reload flag and builds home from scratch, and the user details are refreshed at the end in
     * both paths.
     */
    public  void showHomeContainer() {
        if (AndroidConstants.isFromZipDialog) {
            AndroidConstants.isFromZipDialog = false;
        }
        AndroidConstants.isHomeScreenVisible = true;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FragmentsTags.HOME_SREEN);
        Logger.i(LoggerTags.TAG_HOME,"Home reload boolean-->"+AndroidConstants.isHomeReloadForLogin);
        if (fragment!=null && !AndroidConstants.isHomeReloadForLogin) {
            Logger.i(LoggerTags.TAG_HOME,"Home reloading-->");
            HomeFragment homefragment = (HomeFragment) fragment;
                if(RestClient.isOnline(this)) {
                    // Fewer than three adapter items counts as an incomplete home: with 2 items
                    // home is removed and rebuilt, and with 3 the existing screen is kept.
                    if (homefragment!=null && homefragment.adapter!=null  && homefragment.adapter.getItemCount() < 3) {
                        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                        initHomeScreen();
                    } else{
                        Logger.e("BaseActivity", "InitHomeScreen not called in showHomeContainer");
                        // The static flag is raised on both non-rebuilding paths, before the back
                        // stack is popped to home.
                        MenuDrawerActivity.isLoginCalledSecondTime =true;
                        removeAllFragments(false);
                        hideKeyBoard();

                    }

                }else{
                    Logger.e("BaseActivity", "InitHomeScreen not called in showHomeContainer");
                    MenuDrawerActivity.isLoginCalledSecondTime =true;
                    removeAllFragments(false);
                    hideKeyBoard();
                }
            prefNotification.setVisibility(View.GONE);
            mContainer.setVisibility(View.VISIBLE);
            mWebContainer.setVisibility(View.GONE);

        } else {
            AndroidConstants.isHomeReloadForLogin=false;
            if (fragment!=null)
                initHomeScreen();
            else
                initHomeScreen();

        }
        setUpUserDetails();

    }

    /**
     * Runs on reconnect. Unlike showHomeContainer, it rebuilds an existing home whenever the
     * device is online, whatever its item count; offline it only switches to the native container.
     */
    public  void refreshHomeContainer() {
        if (AndroidConstants.isFromZipDialog) {
            AndroidConstants.isFromZipDialog = false;
        }
        AndroidConstants.isHomeScreenVisible = true;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FragmentsTags.HOME_SREEN);
        if (fragment!=null && !AndroidConstants.isHomeReloadForLogin) {
            if (RestClient.isOnline(this)) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                initHomeScreen();
            }
            prefNotification.setVisibility(View.GONE);
            mContainer.setVisibility(View.VISIBLE);
            mWebContainer.setVisibility(View.GONE);

        } else {
            AndroidConstants.isHomeReloadForLogin=false;
            if (fragment!=null)
                initHomeScreen();
            else
                initHomeScreen();

        }
        setUpUserDetails();

    }

    /**
     * With false, the pop stops at the entry named HOME_SREEN and keeps it, because the flags are
     * 0. With true, the name is null and the flag is inclusive, so the whole fragment back stack
     * is cleared. popBackStackImmediate throws IllegalStateException once state is saved; that
     * exception is logged and the stack is left as it was.
     */
    public  void removeAllFragments(boolean isTobeRemoved) {
        FragmentManager fmgr = getSupportFragmentManager();
        String fragmentTobeRemoved = FragmentsTags.HOME_SREEN;
        try {
            if (isTobeRemoved) {
                fragmentTobeRemoved = null;
            }

            fmgr.popBackStackImmediate(fragmentTobeRemoved,
                    isTobeRemoved ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);

        } catch (IllegalStateException expection) {
            Logger.e("REMOVE_FRAGMENT",expection.getMessage());
        }
    }

    /**
     * Tag urls (containing "tagLabel" or "/tag") treat filterList as the tag label and read
     * filters and category levels from the search string itself. Only the "/tag" form also reads a
     * sort option when "&sortOption" is present. Any other string reads filters and category path
     * from filterList and goes through the category variant.
     */
    public void showSearchResultFragment(String searchString, String filterList) {
        if (searchString.contains("tagLabel")) {
            tagLabel = filterList;
            mfilterList = SearchHelper.getAppliedFilterListFromUrl(searchString);
            catGroupPath = SearchHelper.getCatLevelsFromCat(searchString);
            hideKeyBoard();
            showSearchResultFragment(searchString);
        }else if(searchString.contains("/tag")){
            tagLabel = filterList;
            catGroupPath = SearchHelper.getCatLevelsFromCat(searchString);
            mfilterList = SearchHelper.getAppliedFilterListFromUrl(searchString);
            hideKeyBoard();
            if(searchString!=null && searchString.contains("&sortOption")){
                sortBy = SearchHelper.getSortOption(searchString);}
            showSearchResultFragment(searchString);
        }
        else {
            mfilterList = SearchHelper.getAppliedFilterListFromUrl(filterList);
            catGroupPath = SearchHelper.getCatLevelsFromUrlForSearchUrl(filterList);
            hideKeyBoard();
            showSearchResultFragmentwithCategory(searchString, catGroupPath, mfilterList);
        }
    }

    /**
     * Last parsed filter list; SearchItemTask reads it when it fills the results Bundle, so it
     * must be set before the task completes.
     */
    private ArrayList<AppliedFilters> mfilterList;
    /**
     * Category path from the last parse; the one-argument search only uses it to decide whether
     * catLevels is cleared.
     */
    String catGroupPath;

    /**
     * Works out the search type and the keyword, persists the term and then delegates with page
     * type "keyword", the current sortBy and no flow.
     */
    public void showSearchResultFragment(String searchString) {
        int searchtype = 0;
        // Tag urls get search type 6. The keyword is the value of q= when present, otherwise of
        // taglabel=. Only lowercase "taglabel" is matched here, case-sensitively. For example,
        // "/tag?q=shoes&x=1" yields "q=shoes&x=1" after the split, then "shoes&x=1", and finally
        // "shoes".
        if (searchString.contains("tag=") || searchString.contains("tag?") || searchString.contains("tagLabel=")) {
            searchtype = 6;
            // The pattern matches one literal question mark, so index 1 holds everything between
            // the first and second '?'.
            String[] splitByQue = searchString.split("[?]{1}");
            if (splitByQue.length > 1 && (splitByQue[1].contains("taglabel") || splitByQue[1].contains("q="))) {
                String str = "taglabel=";
                if (splitByQue[1].contains("q=")) {
                    str = "q=";
                }
                int qStartIndex = splitByQue[1].indexOf(str);
                String afterEqualto = splitByQue[1].substring(qStartIndex + str.length());
                if (afterEqualto.contains("&")) {
                    searchString = afterEqualto.substring(0, afterEqualto.indexOf("&"));
                } else {
                    searchString = afterEqualto;
                }

            } else {
                searchtype = 6;
            }
        }
        String catLevels = null;
        String catGroupId = null;
        if (searchString.contains("tagLabel") && searchString.contains("b-")) {
            String[] splites = searchString.split("/");
            try {
                catLevels = splites[3];
                String s = splites[4];
                String[] splites1 = s.split("\\?");
                String[] splites3 = splites1[0].split("-");
                catGroupId = splites3[1];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(catLevels) && !TextUtils.isEmpty(catGroupPath)) {
            catLevels = null;
        }
        if (null != searchString) {
            // Stored before AUTO_TOKEN is stripped below, so the saved term still contains the
            // marker for automotive searches.
            Util.setStringSharedPreference(this, "search_term", searchString);
        }
        if (searchString != null && searchString.contains(AUTO_TOKEN)) {
            searchString = searchString.replace(AUTO_TOKEN, "");
            isAutomotiveSearchFlow = true;
            searchtype = 2;
        }

        FragmentManager fmgr = getSupportFragmentManager();
        Fragment fragment = fmgr.findFragmentByTag(FragmentsTags.SEARCH_RESULT_SCREEN);
        // With no results screen present, a tab chosen on an earlier results screen is forgotten
        // before this search decides whether it is a nearest-store search.
        if (fragment == null) {
            mTabId = null;
        }
        boolean isNearestStoreTab = mTabId != null && mTabId.equalsIgnoreCase("NearestStore") ? true : false;
        showSearchResultFragment(searchString, catLevels, searchtype, "keyword", sortBy, null, mfilterList, isNearestStoreTab, catGroupId);
    }

    /**
     * Repeats the keyword and type parsing of the one-argument overload, but passes the caller's
     * catGroupPath as the category levels. It also saves the generated refine parameters to
     * preferences whenever the filter list is non-empty.
     */
    public void showSearchResultFragmentwithCategory(String searchString, String catGroupPath, ArrayList<AppliedFilters> mfilterList) {
        int searchtype = 0;
        if (searchString.contains("tag=") || searchString.contains("tag?") || searchString.contains("tagLabel=")) {
            searchtype = 6;
            String[] splitByQue = searchString.split("[?]{1}");
            if (splitByQue.length > 1 && (splitByQue[1].contains("taglabel") || splitByQue[1].contains("q="))) {
                String str = "taglabel=";
                if (splitByQue[1].contains("q=")) {
                    str = "q=";
                }
                int qStartIndex = splitByQue[1].indexOf(str);
                String afterEqualto = splitByQue[1].substring(qStartIndex + str.length());
                if (afterEqualto.contains("&")) {
                    searchString = afterEqualto.substring(0, afterEqualto.indexOf("&"));
                } else {
                    searchString = afterEqualto;
                }

            } else {
                searchtype = 6;
            }
        }
        String catLevels = null;
        String catGroupId = null;
        if (searchString.contains("tagLabel") && searchString.contains("b-")) {
            String[] splites = searchString.split("/");
            try {
                catLevels = splites[3];
                String s = splites[4];
                String[] splites1 = s.split("\\?");
                String[] splites3 = splites1[0].split("-");
                catGroupId = splites3[1];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(catLevels) && !TextUtils.isEmpty(catGroupPath)) {
            catLevels = null;
        }
        if (null != searchString) {
            Util.setStringSharedPreference(this, "search_term", searchString);
        }
        if (searchString != null && searchString.contains(AUTO_TOKEN)) {
            searchString = searchString.replace(AUTO_TOKEN, "");
            isAutomotiveSearchFlow = true;
            searchtype = 2;
        }

        FragmentManager fmgr = getSupportFragmentManager();
        Fragment fragment = fmgr.findFragmentByTag(FragmentsTags.SEARCH_RESULT_SCREEN);
        if (fragment == null) {
            mTabId = null;
        }
        boolean isNearestStoreTab = mTabId != null && mTabId.equalsIgnoreCase("NearestStore") ? true : false;
        if (mfilterList != null && mfilterList.size() > 0) {
            mFilterParams = RefineHelper.generateRefineParams(mfilterList, -1, null, null);
            Util.setStringSharedPreferenceForSearch(getApplicationContext(), "filters_for_search", mFilterParams);
        }
        showSearchResultFragment(searchString, catGroupPath, searchtype, "keyword", sortBy, null, mfilterList, isNearestStoreTab, catGroupId);
    }

    /**
     * Records the WebView url and builds refine parameters only for a non-empty filter list.
     * isFilterExist is true only when both that string and the list are non-empty. It then starts
     * a SearchItemTask with page 1 and keeps it in searchItemTask so that onDestroy can cancel it.
     */
    public void showSearchResultFragment(String searchString, String catLevels, int searchtype, String searchPageType, String sortBy,
                                         String flow, ArrayList<AppliedFilters> Filterlist, boolean isNearestStoreTab, String catID) {

        if (webView!= null) {
            mNativeToMwebURL = webView.getUrl();
        }
        String mFilterParam =null;
        if(Filterlist!=null&& Filterlist.size()>0){
            mFilterParam = RefineHelper.generateRefineParams(Filterlist, -1,null,null);}
        Boolean isFilterExist =false;
        if(mFilterParam!=null && mFilterParam.length()>0 && Filterlist!=null  && Filterlist.size()>0){

            isFilterExist=true;

        }
        HashMap<String, Object> params = SearchHelper.getAdditionalParams(getApplicationContext(), searchString, catLevels, catID,
                searchtype, searchPageType, sortBy, 1, mFilterParam ,isFilterExist,isNearestStoreTab,
                Util.getSelectedStore(this), null, this.tagLabel);
        // Each new search replaces the reference without cancelling the previous task, so only the
        // latest task is tracked.
        searchItemTask = new SearchItemTask(this, searchString, searchtype, flow, isNearestStoreTab, params);
        // THREAD_POOL_EXECUTOR runs this task in parallel with other AsyncTasks instead of queuing
        // it behind them on the default serial executor.
        searchItemTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Default sort; it is only overwritten by the "/tag" branch when the url carries
     * "&sortOption", and the new value then applies to later searches in this instance.
     */
    String sortBy = "ORIGINAL_SORT_ORDER";

    /**
     * A stored IS_ASAP_DOWN value of "true", ignoring case, routes the click url to search
     * results; a missing or other value opens the category landing page with no web url.
     */
    public void showAsapPage(String categoryId, String categoryName, String categoryUrl, String clickurl, String categoryNameInCurrentNode ,String titleLink) {
        String isAsapDown = Util.getStringSharedPreference(this, AndroidConstants.IS_ASAP_DOWN);
        if (isAsapDown != null && isAsapDown.equalsIgnoreCase("true")) {
            SearchHelper.showSearchFragmentForUrl(this, clickurl);

        } else {
            showCategoryLandingPage(categoryId, categoryName, categoryUrl, null, categoryNameInCurrentNode,titleLink);
        }
    }

    public void showCategoryLandingPage(String ID, String name, String Url, String urlFromWeb, String nameInCurrentNode) {

        showCategoryLandingPage(ID,name,Url,urlFromWeb,nameInCurrentNode,null);
    }


    /**
     * Reuses the tagged CategoryLandingFragment so its state survives, updates its category info
     * and shows it through nativeFragmentOperations.
     */
    public void showCategoryLandingPage(String ID, String name, String Url, String urlFromWeb, String nameInCurrentNode,String titleLink) {
        Log.i(TAG, ">> categoryName: " + name);
        Log.i(TAG, ">> categoryNameCurrentNode " + nameInCurrentNode);
        FragmentManager fmgr = getSupportFragmentManager();
        Fragment firstFragment = fmgr.findFragmentByTag(FragmentsTags.CATEGORY_LANDING_SREEN);
        CategoryLandingFragment fragment = null;
        if (firstFragment != null) {
            fragment = (CategoryLandingFragment) firstFragment;
        } else {
            fragment = new CategoryLandingFragment();
        }
        // a missing or "null" category id is taken from the web url instead
        if ((TextUtils.isEmpty(ID) || ID.contains("null")) && !TextUtils.isEmpty(urlFromWeb)) {
            ID = SearchHelper.getCatGroupIdFromUrl(urlFromWeb);
        }
        fragment.setCategoryInfo(ID, name, Url, nameInCurrentNode,titleLink);
        nativeFragmentOperations(fragment, fmgr, FragmentsTags.CATEGORY_LANDING_SREEN);

        prefNotification.setVisibility(View.GONE);
    }

    /**
     * An existing home fragment is only made visible, without any transaction; a missing one is
     * built through initHomeScreen.
     */
    public void setNativeHomeVisible() {
        FragmentManager fmgr = getSupportFragmentManager();
        Fragment homeFragment = fmgr.findFragmentByTag(FragmentsTags.HOME_SREEN);
        if(homeFragment!=null){
            prefNotification.setVisibility(View.GONE);
            mContainer.setVisibility(View.VISIBLE);
            mWebContainer.setVisibility(View.GONE);
        } else {
            initHomeScreen();

        }

    }

    public void showLoginScreen(boolean isRegister) { showLoginScreen(isRegister, null); }

     /**
      * Opens LoginActivity for a result with request code 2330, sliding up. A "forgottenpass"
      * origin sends the flag and the origin as "url", then sends "from" as an empty string.
      */
     public void shownewLogin(boolean isRegister, String from){
        if(!TextUtils.isEmpty(from)&&from.contains("homeregistry")){
            // Asks the page script to pass its stored post-login redirect url to the AndroidHybrid
            // bridge before the login screen covers the WebView.
            webView.loadUrl("javascript:AndroidHybrid.getLoginSuccessRedirectURL(sessionStorage.getItem('loginSuccessRedirectURL'));");
        }
        Intent loginIntent = new Intent(this, LoginActivity.class);
        loginIntent.putExtra("isRegister", isRegister);
        if(from != null && from.contains("forgottenpass"))
        {
            loginIntent.putExtra("forgottenpass", true);
            loginIntent.putExtra("url",from);
            from ="";
        }
        loginIntent.putExtra("from", from);

        startActivityForResult(loginIntent, 2330);
        overridePendingTransition(R.anim.slide_up, R.anim.stay);
    }

    /**
     * Launches login first, then turns the feedback preference off and hides the notification and
     * feedback views, which are also hidden on the way back.
     */
    public void showLoginScreen(boolean isRegister, String from) {
        shownewLogin(isRegister, from);
        SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = pre.edit();
        String key = getString(R.string.isShowFeedback);
        editor.putBoolean(key, false);
        // commit writes the preference synchronously, so the value is on disk before this method
        // returns.
        editor.commit();
        prefNotification.setVisibility(View.GONE);
        if(feedbackContent != null)
        {
            feedbackContent.setVisibility(View.GONE);
        }
    }


    /**
     * Reads the default seller object. The soldBy, storeFrontUrlName and sellerId keys must be
     * present, and a JSON null becomes an empty string. aggregatorId is optional and stays null
     * when the key is absent or null.
     */
    public void showSellerFrontPage(FulfillmentDetails fulfillmentDetails) {
        String soldBy = "";
        String storeFrontUrlName = "";
        String sellerId = "";
        JsonObject defaultSellerObj = fulfillmentDetails.getDefaultSeller();
        if (!defaultSellerObj.get("soldBy").isJsonNull()) {
            soldBy = defaultSellerObj.get("soldBy").getAsString();
        }
        if (!defaultSellerObj.get("storeFrontUrlName").isJsonNull())
            storeFrontUrlName = defaultSellerObj.get("storeFrontUrlName").getAsString();
        if (!defaultSellerObj.get("sellerId").isJsonNull())
            sellerId = defaultSellerObj.get("sellerId").getAsString();
        String aggregatorId = null;
        if(defaultSellerObj.has("aggregatorId") &&
                !defaultSellerObj.get("aggregatorId").isJsonNull())
            aggregatorId = defaultSellerObj.get("aggregatorId").getAsString();
        showSellerFrontPage(soldBy, storeFrontUrlName, aggregatorId, sellerId);

    }

   /**
    * Always creates a new SellerDetailsFragment, tagged by its simple class name.
    */
   public void showSellerFrontPage(String sellerName, String sellerUrl, String aggregatorId, String sellerId) {
        FragmentManager fmgr = getSupportFragmentManager();
        SellerDetailsFragment fragment =  SellerDetailsFragment.newInstance(sellerName, sellerUrl , aggregatorId, sellerId);
        nativeFragmentOperations(fragment, fmgr, fragment.getClass().getSimpleName());
    }

    /**
     * Cancelling with interruption makes a running search finish through onCancelled instead of
     * onPostExecute, so no fragment transaction is attempted after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
        if (searchItemTask != null && searchItemTask.getStatus() == AsyncTask.Status.RUNNING) {
            searchItemTask.cancel(true);
        }
    }


    /**
     * Set by onDestroy, and refreshed from Activity.isDestroyed() before transactions on API 17
     * and later; on older versions only onDestroy sets it.
     */
    public boolean isDestroyed = false;

    /**
     * Does nothing once the activity is finishing or destroyed. A fragment that is not yet added
     * replaces the container content under fragmentTag. An added HomeFragment is only shown unless
     * updateHome is set. Any other added fragment is detached and reattached, which rebuilds its
     * view. The transaction is committed allowing state loss and the native container is then
     * shown.
     */
    public  void nativeFragmentOperations(Fragment fragment, FragmentManager fmgr, String fragmentTag) {

        int SDK_INT = android.os.Build.VERSION.SDK_INT;
        if (SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) isDestroyed = isDestroyed();
        if (!isFinishing() && !isDestroyed) {
            FragmentTransaction ft = fmgr.beginTransaction();
            if (!fragment.isAdded()) {

                ft.replace(R.id.container_fragment, fragment, fragmentTag);
            } else if (fragment instanceof HomeFragment&&!AndroidConstants.updateHome) {
                ft.show(fragment);
            } else {
                // The detach-attach pair keeps the same instance but recreates its view hierarchy;
                // updateHome is cleared on this path whatever the fragment type.
                ft.detach(fragment).attach(fragment);
                AndroidConstants.updateHome=false;
            }
            // Avoids duplicate entries: with a stack of HOME then CATEGORY, reopening CATEGORY
            // adds nothing, so one back press still leaves it.
            if (!isfragmentAtTopOfBackStack(fmgr, fragmentTag)) {
                ft.addToBackStack(fragmentTag);
            }
            ft.commitAllowingStateLoss();
            showExistingNativeScreen();
        }

    }

    /**
     * Always a fresh instance; if the manage-lists entry is already on top, the replace still
     * happens but no second entry is pushed.
     */
    public  void showManageListsFragment(){
        FragmentManager fmgr = getSupportFragmentManager();
        ManageListsFragment managelistfragment = new ManageListsFragment();
        BaseActivity.this.nativeFragmentOperations(managelistfragment, fmgr, FragmentsTags.MANAGE_LISTS_SCREEN);}

    public void showNewPersonalInfoScreen(){
        FragmentManager fmgr = getSupportFragmentManager();
        PersonalInformationHomeFragment  perInfoHomeFragment  = new PersonalInformationHomeFragment();
        BaseActivity.this.nativeFragmentOperations(perInfoHomeFragment, fmgr, FragmentsTags.PERSONAL_INFORMATION_SCREEN);    }

    public  void showMasterCardFragment() {
        FragmentManager fmgr = getSupportFragmentManager();
        MasterCardFragment fragment = new MasterCardFragment();
        nativeFragmentOperations(fragment, fmgr, FragmentsTags.MASTER_CARD_SCREEN);
    }

    /**
     * The shared isDataAvailable flag is cleared before showing, both for a reused fragment and
     * for a new one.
     */
    public void showCouponCenterFragment(){
        FragmentManager fmgr = getSupportFragmentManager();
        Fragment couponCenterFragment = fmgr.findFragmentByTag(FragmentsTags.COUPON_CENTER_LANDING_SREEN);
        CouponCenterFragment fragment = null;
        CouponCenterHelper.isDataAvailable = false;
        if (couponCenterFragment != null) {
            fragment = (CouponCenterFragment) couponCenterFragment;
        } else {
            fragment = new CouponCenterFragment();
        }
        nativeFragmentOperations(fragment, fmgr, FragmentsTags.COUPON_CENTER_LANDING_SREEN);
    }


    /**
     * Shows nothing directly; the member messaging helper is asked for the "PointsPage" content
     * and decides what to open.
     */
    public void showSurprisePointsLandingFragment() {
        MemberMessagingHelper helper = new MemberMessagingHelper(this,((MenuDrawerActivity)this),"false");
        helper.memberMessagingModel("PointsPage");
    }

    /**
     * Also clears CouponCenterHelper.isDataAvailable, then reuses or creates the tagged rewards
     * fragment.
     */
    public void showMemberRewardsLandingFragment() {
        FragmentManager fmgr = getSupportFragmentManager();
        Fragment memberRewardRLandingFrag = fmgr.findFragmentByTag(FragmentsTags.MEMBER_REWARDS_LANDING_SREEN);
        MemberRewardsFragment memberRewardsLandingFragment = null;
        CouponCenterHelper.isDataAvailable = false;
        if (memberRewardRLandingFrag != null) {
            memberRewardsLandingFragment = (MemberRewardsFragment) memberRewardRLandingFrag;
        } else {
            memberRewardsLandingFragment = new MemberRewardsFragment();
        }
        nativeFragmentOperations(memberRewardsLandingFragment, fmgr, FragmentsTags.MEMBER_REWARDS_LANDING_SREEN);
    }


    public void showHotDealsFragment(String dealFullUrl) {

        mWebContainer.setVisibility(View.GONE);
        DealsHelper dealsHelper = new DealsHelper(this);
        String URLParams = "";

        if(dealFullUrl!=null && dealFullUrl.contains("?")) {
            URLParams = dealFullUrl.split("\\?")[1];
            if (URLParams.contains("#")) {
                URLParams = URLParams.split("#")[0];
            }
        }

        if(dealFullUrl.contains("promos/deals-of-the-day")) {
            dealsHelper.getPromos(dealFullUrl, false);
        } else if(dealFullUrl.contains("/promos/")) {
            dealsHelper.getPromos(dealFullUrl, false);
        }else {
            dealsHelper.frameurl("","Hot Deals",URLParams);
        }
    }




    /**
     * Hides the app message banner, then reuses the tagged layaway fragment or creates one.
     */
    public void showLayawayLandingFragment() {
        ((MenuDrawerActivity) this).hideAppMessage();
        FragmentManager fmgr = getSupportFragmentManager();
        Fragment layawayLandingFragment = fmgr.findFragmentByTag(FragmentsTags.LAYAWAY_SCREEN);
        LayawayLandingFragment fragment = null;
        if (layawayLandingFragment != null) {
            fragment = (LayawayLandingFragment) layawayLandingFragment;
        } else {
            fragment = new LayawayLandingFragment();
        }
        nativeFragmentOperations(fragment, fmgr, FragmentsTags.LAYAWAY_SCREEN);
    }


    /**
     * A reused fragment first gets the new deals through setFeaturedDeals. A missing or empty
     * title becomes "Hot Deals", and a null refine leaves any earlier "appliedFilter" value in
     * place.
     */
    public  void showPromosFragment(PromosFeaturedDeals featuredDeals, String title,AppliedFilters dealRefine,String isPromoFlow) {

        FragmentManager fmgr = getSupportFragmentManager();
        Fragment promosFragment = fmgr.findFragmentByTag(FragmentsTags.PROMOS_SCREEN);
        PromosCategoryFragment fragment = null;

        if (null != isPromoFlow && !isPromoFlow.equalsIgnoreCase("") && isPromoFlow.contains("promo")) {
            FragmentManager mgr = getSupportFragmentManager();
            Fragment currentTopFragment = mgr.findFragmentByTag(FragmentsTags.PROMOS_SCREEN);
        }
        if (promosFragment != null) {
            fragment = (PromosCategoryFragment) promosFragment;
            fragment.setFeaturedDeals(featuredDeals);
        } else {
            fragment = new PromosCategoryFragment();
        }
        Bundle mBundle = new Bundle();
        // A reused fragment's own argument Bundle is changed in place and setArguments is only
        // called for a new fragment, because a fragment that is already added cannot take new
        // arguments once its state is saved.
        if(fragment.getArguments()!=null) {
            mBundle = fragment.getArguments();
        }
        mBundle.putSerializable("DealsNfilter", featuredDeals);
        if(dealRefine!=null)
            mBundle.putSerializable("appliedFilter", dealRefine);
        if(title!=null && !title.isEmpty()) {
            mBundle.putString("title", title);
        }else {
            mBundle.putString("title","Hot Deals");

        }
        if (promosFragment==null){
            fragment.setArguments(mBundle);}
        nativeFragmentOperations(fragment, fmgr, FragmentsTags.PROMOS_SCREEN);

    }

    /**
     * Checks every back-stack entry name against the tag and returns false for an empty stack; the
     * tag must not be null, because equals is called on it.
     */
    public boolean isfragmentInBackStack(final FragmentManager fragmentManager, final String fragmentTagName) {
        int stackCount = fragmentManager.getBackStackEntryCount();
        boolean isfragmentFound = false;

        if (stackCount > 0) { // if stackCount is zero it means there is no fragment in the BackStack

            for (int index = 0; index < stackCount; index++) {

                if (fragmentTagName.equals(fragmentManager.getBackStackEntryAt(index).getName())) {
                    isfragmentFound = true;
                }
            }
        }
        return isfragmentFound;
    }

    /**
     * Looks only at the newest entry: with three entries it compares the name at index 2.
     */
    public boolean isfragmentAtTopOfBackStack(final FragmentManager fragmentManager, final String fragmentTagName) {
        int stackCount = fragmentManager.getBackStackEntryCount();
        boolean isfragmentAtTopOfBackStack = false;

        if (stackCount > 0) { // if stackCount is zero it means there is no fragment in the BackStack

            if (fragmentTagName.equals(fragmentManager.getBackStackEntryAt(stackCount - 1).getName())) {
                isfragmentAtTopOfBackStack = true;
            }

        }
        return isfragmentAtTopOfBackStack;
    }

    /**
     * A reused fragment must still hold an arguments Bundle, which holds when it was created here;
     * its values are overwritten in place, and a new fragment gets a fresh Bundle.
     */
    public  void showCouponDetailsFragment(String storeCouponCode, String offerId, String offerUuid, String offerSource, String PromoCoupon, boolean isSaved, boolean disableLoad, String CAT_LEVELS_COUPON, String sywrCode) {
        FragmentManager fmgr = getSupportFragmentManager();
        Fragment couponDetailsFragment = fmgr.findFragmentByTag(FragmentsTags.COUPON_DETAILS_LANDING_SCREEN);
        CouponDetailsFragment fragment;

        if (couponDetailsFragment != null) {
            fragment = (CouponDetailsFragment) couponDetailsFragment;
            Bundle bundle = fragment.getArguments();
            setArgumentsForCouponDetails(bundle, storeCouponCode, offerId, offerUuid, offerSource, PromoCoupon, isSaved, disableLoad, CAT_LEVELS_COUPON, sywrCode);
        } else {
            fragment = new CouponDetailsFragment();
            Bundle bundle = new Bundle();
            setArgumentsForCouponDetails(bundle, storeCouponCode, offerId, offerUuid, offerSource, PromoCoupon, isSaved, disableLoad, CAT_LEVELS_COUPON, sywrCode);
            fragment.setArguments(bundle);
        }

        nativeFragmentOperations(fragment, fmgr,FragmentsTags.COUPON_DETAILS_LANDING_SCREEN);
    }

    /**
     * A non-null store code writes the store-coupon keys with isPromoCoupon false; a null code
     * writes only promoCoupon with isPromoCoupon true. A reused Bundle keeps keys left over from
     * the other form.
     */
    private Bundle setArgumentsForCouponDetails(Bundle b, String storeCouponCode, String offerId, String OfferUuid, String offerSource, String PromoCoupon, boolean isSaved, boolean disableLoad, String CAT_LEVELS_COUPON, String sywrCode) {
        if (storeCouponCode != null) {
            b.putString("offerCode", storeCouponCode);
            b.putString("offerId", offerId);
            b.putString("offerUuid", OfferUuid);
            b.putString("offerSource", offerSource);
            b.putBoolean("isPromoCoupon", false);
            b.putBoolean("isSaved", isSaved);
            b.putBoolean("disableLoad", disableLoad);
            b.putString("offerType", CAT_LEVELS_COUPON);
            b.putString("sywrCode", sywrCode);
        } else {
            b.putBoolean("isPromoCoupon", true);
            b.putBoolean("isSaved", isSaved);
            b.putBoolean("disableLoad", disableLoad);
            b.putString("promoCoupon", PromoCoupon);
        }
        return b;
    }

    /**
     * Runs in four stages. Error pages end the activity. The navigation record stack is reconciled
     * with what is on screen. The visible container decides the action. Finally the fragment stack
     * and the home record are brought back in line.
     */
    @Override
    public void onBackPressed() {
        Logger.d(LoggerTags.TAG_BACK_PRESS, "user Pressed back Button");
        // A visible network or data error page leaves nothing to go back to, so the activity
        // finishes.
        if (mWebContainer.getVisibility() == View.VISIBLE && webView.getUrl()!=null && (webView.getUrl().equalsIgnoreCase(
                NetworkUrls.NETWORK_ERROR)
                || webView.getUrl().equalsIgnoreCase(NetworkUrls.DATA_ERROR)))  {
           Logger.d(LoggerTags.TAG_BACK_PRESS, "mWEB view visible,No network URL so Exiting app");
            finish();
            return;
        }

        // currentHistoryUrl is the url of the entry before the current one, and stays empty at the
        // first entry, where getItemAtIndex returns null for index -1.
        WebBackForwardList webBackForwardList = webView.copyBackForwardList();
        String currentHistoryUrl="";
        if(webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() - 1)!=null)
             currentHistoryUrl= webBackForwardList.getItemAtIndex(
                webBackForwardList.getCurrentIndex() - 1).getUrl();
        Fragment currentNativeFragment = getSupportFragmentManager().findFragmentById(
                R.id.container_fragment);
        int goCount =1;
        Boolean  isRestoredFromStackBck = false;
        // Popping, peeking and pushing back reads the record under the top one without changing
        // the stack; the size check guarantees that record exists.
        if(NavigationHelper.backStack.size() > 1)
        {
            BackStackRecord currentBackStackRecord = NavigationHelper.backStack.pop();
            BackStackRecord previousblackStackRecord = NavigationHelper.backStack.peek();
            NavigationHelper.backStack.add(currentBackStackRecord);
            String currentFragmenttag ="";
            if(currentNativeFragment!=null)
                currentFragmenttag =currentNativeFragment.getTag();
            // the top record is the native screen on display
            if(currentBackStackRecord.getNative() && currentBackStackRecord.getUrl().equalsIgnoreCase
                    (currentFragmenttag) )
            {
                // The top record is the visible native fragment, so it is dropped. When the record
                // under it is a web page, the web container is restored and isRestoredFromStackBck
                // later pops the fragment entry and may reload the page.
                NavigationHelper.backStack.pop();
                if(!previousblackStackRecord.getNative() ) {
                    // Example for the count: history A, B, B, B gives goCount 3, because entries 2
                    // and 1 match B and entry 0 stops the loop. goBackOrForward(-3) then lands on
                    // A instead of a repeat of B.
                    if(webBackForwardList.getSize() >=2) {
                        String top= webBackForwardList.getCurrentItem().getUrl();
                        // count the trailing history entries repeating the current url
                        for (int i = webBackForwardList.getSize() - 1; i > 0; i--){
                            // An about:blank current page takes the previous entry's url, which
                            // then matches at once: A, about:blank gives goCount 2.
                            if(top.equalsIgnoreCase("about:blank")){
                                top=webBackForwardList.getItemAtIndex(i - 1).getUrl();
                            }
                            if(top.equalsIgnoreCase((webBackForwardList.getItemAtIndex(i - 1)).getUrl())){
                                goCount++;
                              }
                            else{
                                break;
                            }
                           }
                    }

                    showWebContainer();
                    isRestoredFromStackBck = true;
                }
            }
            else if(!currentBackStackRecord.getNative() && webView.getUrl() !=null && webView.getUrl().equalsIgnoreCase(currentBackStackRecord.getUrl()))
             {NavigationHelper.backStack.pop();}

            else if(!currentBackStackRecord.getNative() && currentBackStackRecord.getUrl().contains("javascript:redirectToSALCart")){NavigationHelper.backStack.pop();}
            else if(!currentBackStackRecord.getNative() && webView.getUrl()!=null && webView.getUrl().contains("promos")){NavigationHelper.backStack.pop();}

        }

         // The native container wins whenever it is visible, and the visible fragment's type
         // chooses the action. Home closes the whole task through finishAffinity, and a native
         // dialog screen finishes only this activity.
         if(mContainer.getVisibility() == View.VISIBLE) {
            if (currentNativeFragment instanceof HomeFragment) {
                 Logger.d(LoggerTags.TAG_BACK_PRESS, "mNative container visible,Home Fragment so exiting app");
                finishAffinity();
            }

              else if (currentNativeFragment instanceof NativeDialogFragment) {
                  finish();
            }

          else if (currentNativeFragment instanceof ProductDetailFragment) {
               Logger.d(LoggerTags.TAG_BACK_PRESS, "mNative container visible,PDP Fragment so handle webview back if video is playing");
                ((ProductDetailFragment) currentNativeFragment).backPressed();
            }else if (currentNativeFragment instanceof ProductImageFragment) {
               Logger.d(LoggerTags.TAG_BACK_PRESS, "mNative container visible,PDP Fragment so handle webview back if video is playing");
              ((ProductImageFragment) currentNativeFragment).backPressed();
          }
          else if (currentNativeFragment instanceof DepartmentFragment) {
                ((DepartmentFragment) currentNativeFragment).backPressed();
           }
           else if (currentNativeFragment instanceof SurprisePointsFragment) {
               // super.onBackPressed pops the fragment back stack first, and the fragment's own
               // backPressed runs afterwards.
               super.onBackPressed();
               ((SurprisePointsFragment) currentNativeFragment).backPressed();
           }
           else if (currentNativeFragment instanceof MemberRewardsFragment) {
               super.onBackPressed();
               ((MemberRewardsFragment) currentNativeFragment).backPressed();
           }
           else if(currentNativeFragment instanceof RatingsAndReviewFragment){
                // These screens hide the action bar, so it and the drawer are restored before the
                // default back behaviour pops them.
                showActionBar();
               super.onBackPressed();
            }
          else if(currentNativeFragment instanceof SellerDetailsFragment){
               showActionBar();
               super.onBackPressed();
            }
           else if ( currentNativeFragment instanceof AskAQuestionFragment ) {
               showActionBar();
               super.onBackPressed();
           }

         else if(currentNativeFragment instanceof  ManageListsFragment){
             // When counts are recorded and more than two entries exist, the entry under the top
             // one is checked. A counted entry is decremented; for example 2 becomes 1 and 1
             // removes the key. If that entry's fragment is not added, the stack is popped up to
             // and including that entry; otherwise only the top is popped. The tagged fragment
             // must still exist in the manager.
             FragmentManager fragment = getSupportFragmentManager();
             int backCount = fragment.getBackStackEntryCount();

                   if (!backStackRemovedList.isEmpty() && backCount > 2) {
                       String previousLastBackStack = fragment.getBackStackEntryAt(backCount - 2).getName();
                       if (backStackRemovedList.get(previousLastBackStack) != null) {
                           int size = backStackRemovedList.get(previousLastBackStack) - 1;
                           if (size > 0) {
                               backStackRemovedList.remove(previousLastBackStack);
                               backStackRemovedList.put(previousLastBackStack, size);

                           } else {
                               backStackRemovedList.remove(previousLastBackStack);
                           }
                           if (!fragment.findFragmentByTag(previousLastBackStack).isAdded()){
                               fragment.popBackStack(previousLastBackStack, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                          }
                           else{
                               getSupportFragmentManager().popBackStack();
                           }
                       }else {
                           getSupportFragmentManager().popBackStack();
                       }

                   } else {
                       getSupportFragmentManager().popBackStack();
                   }
             }
           else if (currentNativeFragment  instanceof ListItemDetailsFragment ){
              ((ListItemDetailsFragment) currentNativeFragment).onBackPressed();

          }else if(currentNativeFragment  instanceof CategoryLandingFragment )
          {

              ((CategoryLandingFragment )currentNativeFragment).onBackPressed();
          }
          else {
              Logger.d(LoggerTags.TAG_BACK_PRESS, "mNative container visible,Other Fragment so popBackStack");
              getSupportFragmentManager().popBackStack();
          }

        }else if(mWebContainer.getVisibility() == View.VISIBLE && isHomeUrl(currentHistoryUrl)){
            Logger.d(LoggerTags.TAG_BACK_PRESS, "mWEB container visible,History URL--> home url,So show Native container");
            showHomeContainer();
          if (webView!=null && webView.canGoBack())webView.goBack();



        }
        else if(mWebContainer.getVisibility() == View.VISIBLE && currentNativeFragment!=null &&
                currentNativeFragment instanceof CouponCenterFragment&& ! isRestoredFromStackBck )
        {
            Logger.d(LoggerTags.TAG_BACK_PRESS, "mWEB container visible,previous frag is CouponCenterFragment,So show CouponCenterFragment");
            showCouponCenterFragment();
        }
        else if(mWebContainer.getVisibility() == View.VISIBLE && currentNativeFragment!=null &&
                currentNativeFragment instanceof DepartmentFragment&& ! isRestoredFromStackBck )
        {
            Logger.d(LoggerTags.TAG_BACK_PRESS, "mWEB container visible,previous frag is CouponCenterFragment,So show CouponCenterFragment");
            showExistingNativeScreen();
        }

            else if(prefNotification !=null && prefNotification.getVisibility() == View.VISIBLE && ! isRestoredFromStackBck){
            Logger.d(LoggerTags.TAG_BACK_PRESS, "AppSettings Page onBackPressed");
                prefNotification.setVisibility(View.GONE);
                showExistingNativeScreen();
            }
        else if (webView!=null && webView.canGoBack()) {

            if (webView.getUrl() != null && webView.getUrl().contains("sweeps")) {
                showHomeContainer();
            } else if (verifyNatveToWebCallingUrl() || verifyNativeToWebCallingUrl2()) {
               InitialOfferActivity.mNativeToWebCallingURL = "blank";
                if (currentHistoryUrl.contains(BUNDLE_SELECTION) && webView.getUrl().contains(BUNDLE_SELECTION)) {
                    showExistingNativeScreen();
                } else if (currentHistoryUrl.contains(BUNDLE_SELECTION)) {
                    webView.goBack();
                }
                else{
                    Logger.d(LoggerTags.TAG_BACK_PRESS, "Current URl loaded from Native screen,So showing Native container");
                    showExistingNativeScreen(); }
            }
            else if(webView.getUrl()!=null && (webView.getUrl().contains("backFromInternalLink")
                    || webView.getUrl().contains("captcha")|| currentHistoryUrl.contains("captcha"))) {
                showExistingNativeScreen();
                webView.goBack();

            }
            else if(webView.getUrl()!=null && webView.getUrl().contains("dontroute")) {
                showExistingNativeScreen();

            }
            else if (currentHistoryUrl.contains("login") || currentHistoryUrl.contains("native/skip") || currentHistoryUrl.contains("register?from=checkout")) {
                Logger.d(LoggerTags.TAG_BACK_PRESS,"mWEB container visible,History URL--> login url,So popbackstack");
                if (!(currentNativeFragment instanceof ProductDetailFragment) && getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    getSupportFragmentManager().popBackStack();
                    NavigationHelper.popFromBackStack(FragmentsTags.LOGIN_SREEN);

                }
                if (NavigationHelper.backStack.peek().getNative()) {
                    showExistingNativeScreen();
                } else if (currentHistoryUrl.contains("login")) {
                    if (IRPSessionUtils.isMemberLoggedIn()) {
                        webView.loadUrl("javascript:sessionStorage.setItem('isExpress', 'false');");
                        String cartURl = FetchRoute.getCart();

                        Logger.i("HEADER", "Cart is clicked: going to cart url " + cartURl);
                        loadWebView(cartURl);
                    } else {
                        showExistingNativeScreen();
                    }
                } else
                    showExistingNativeScreen();

            }
            else if (PreferenceManager.getDefaultSharedPreferences(this).getString("cartid", "").equalsIgnoreCase("") && currentHistoryUrl.contains("wlcc") && webView.getUrl().contains("wlcc")) {
                webView.clearHistory();
                if (!(currentNativeFragment instanceof ProductDetailFragment) && getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    getSupportFragmentManager().popBackStack();
                }
                showHomeContainer();
            }
             else if (webView.getUrl().contains("404") || webView.getUrl().contains("about:blank")) {
                showExistingNativeScreen();
                NavigationHelper.backStack.pop();
                webView.clearHistory();
            } else if (goCount>1){
                webView.goBackOrForward(-goCount);
            }
            else if(webView.getUrl()!=null && webView.getUrl().contains("/dap/"))
            {
                webView.clearHistory();

                showExistingNativeScreen();

                NavigationHelper.backStack.pop();
            }
            else {
                if(webView.canGoBack()) webView.goBack();
            }
        }
        else if (mWebContainer.getVisibility() == View.VISIBLE && isRestoredFromStackBck) {
            webView.reload();
        }
        else if (mWebContainer.getVisibility() == View.VISIBLE) {
            if (currentNativeFragment!=null && currentNativeFragment instanceof DepartmentFragment) {
                 Logger.d(LoggerTags.TAG_BACK_PRESS, "mWEB container visible,No previous url to load,Current native container department so pop back");
                getSupportFragmentManager().popBackStack();
                 showExistingNativeScreen();
            }
            if (currentNativeFragment!=null && currentNativeFragment instanceof ListItemDetailsFragment ) {
                showExistingNativeScreen();
                ((ListItemDetailsFragment) currentNativeFragment).backPress();


            }
            else{
                Logger.d(LoggerTags.TAG_BACK_PRESS, "mWEB container visible,No previous url to load,Showing existing native screen");
                showExistingNativeScreen();
            }
            if (currentNativeFragment!=null && (currentNativeFragment instanceof  SellerDetailsFragment || currentNativeFragment instanceof OtherOffersPanelDialog)) {
                hideActionBar();

            }
        }
        else {

            // Nothing is showing, so back falls through to the default behavior. The activity then
            // finishes with RESULT_OK.
            setResult(RESULT_OK);
            super.onBackPressed();
           finish();
        }


        // Restoring the web page from a native record also removes the matching native fragment
        // entry, so both back stacks agree.
        if(isRestoredFromStackBck)
        {   getSupportFragmentManager().popBackStack();
        }


        // popBackStack is queued rather than immediate, so this lookup can still see the fragment
        // shown before this press; a visible home resets the record stack to home alone.
        FragmentManager fm = getSupportFragmentManager();

        Fragment fragment=  fm.findFragmentById(
                R.id.container_fragment);
        if(fragment instanceof HomeFragment && mContainer.getVisibility() == View.VISIBLE ){
            NavigationHelper.backStack=new Stack<>();
            NavigationHelper.addbackStackRecord(FragmentsTags.HOME_SREEN);
        }

    }



    /**
     * True when the current url and mNativeToWebCallingURL contain one another, subject to the
     * check on the character right after the match. Both urls must be non-null, since "blank" is the
     * reset value rather than null.
     */
    private boolean verifyNatveToWebCallingUrl() {
        String url = webView.getUrl();
        int indexOf = url.indexOf(InitialOfferActivity.mNativeToWebCallingURL);
        if (url.contains(InitialOfferActivity.mNativeToWebCallingURL) || InitialOfferActivity.mNativeToWebCallingURL.contains(url)) {
            int matchEnd = indexOf + InitialOfferActivity.mNativeToWebCallingURL.length();
            if (url.length() > matchEnd) {
                String charAfter = "" + url.charAt(matchEnd);
                if (charAfter.equalsIgnoreCase("/") || charAfter.equalsIgnoreCase("?")
                        || charAfter.isEmpty()) {
                    return true;
                }
                else
                {
                    return false;
                }
            }
            return true;
        }

        return false;
    }

    private boolean verifyNativeToWebCallingUrl2() {

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container_fragment);
        if (fragment != null && fragment instanceof UserAccountFragment ||
        fragment != null && fragment instanceof HomeFragment || fragment != null && fragment instanceof DealsLandingFragment)
        {
            try
            {
                String url= webView.getUrl();
                String notificationUrl =URLDecoder.decode(InitialOfferActivity.mNativeToWebCallingURL, "UTF-8");
                if(notificationUrl == null)
                    notificationUrl = InitialOfferActivity.mNativeToWebCallingURL;
                if(notificationUrl.equalsIgnoreCase(url))
                    return  true;

            }
            catch (Exception e)
            {
                Logger.e(e);
            }
        }
        return false;
    }


    /**
     * Dismisses any base progress dialog before switching to the web container.
     */
    public  void showNetworkError() {
        dismissBaseProgressDialog();
        showWebContainer();
    }

    /**
     * Restores the app bar and hides both empty-state views.
     */
    public void hideNetworkError() {
        appBar.setVisibility(View.VISIBLE);
        emptyStateView.setVisibility(View.GONE);
        NetworkChangeUtil.hideEmptyState(llEmptyState);
    }

    /**
     * Case-sensitive: both uppercase words must appear somewhere in the url, and the url must not
     * be null.
     */
    public  boolean isAbandonCartUrl(String url) {
        return url.contains("ABANDON") && url.contains("CART");
    }


    public boolean isHomeUrl(String url) {
        boolean isHomeUrl = false;
        if (TextUtils.isEmpty(url)) {
            return isHomeUrl;
        }
        url = url.replace("http://", "https://");
        url = url.replace("www.", "m.");
        String[] spt = url.split("\\?");
        url = spt[0];
        if (url.equalsIgnoreCase(NetworkUrls.KMART_HOME) || url.equalsIgnoreCase(NetworkUrls.KMART_HOME + "/") || url.equalsIgnoreCase(NetworkUrls.SEARS_HOME) || url.equalsIgnoreCase(NetworkUrls.SEARS_HOME + "/"))
            isHomeUrl = true;
        if(url.equalsIgnoreCase(RoutingConstants.INDEX) || url.replaceAll("/","").equalsIgnoreCase(RoutingConstants.INDEX.replaceAll("/",""))
                || url.equalsIgnoreCase(RoutingConstants.INDEX+"home") ||  url.equalsIgnoreCase(RoutingConstants.INDEX+"home/"))
            isHomeUrl = true;
        // ends with /home for kmart and sears
        if (url.equalsIgnoreCase(NetworkUrls.KMART_HOME + "/home") || url.equalsIgnoreCase(NetworkUrls.KMART_HOME + "/home/") || url.equalsIgnoreCase(NetworkUrls.SEARS_HOME + "/home") || url.equalsIgnoreCase(NetworkUrls.SEARS_HOME + "/home/"))
            isHomeUrl = true;

        return isHomeUrl;
    }


    @Override
    public  void hideKeyBoard() {
        // The decor view's window token hides the keyboard whichever view holds focus.
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public static String getmTabId() {
        return mTabId;
    }

    /**
     * Static, so the tab id set by one screen is what the next search started from any instance
     * reads.
     */
    public static void setCurrentFragmentTabId(String tabId) {
        mTabId = tabId;
    }


    @Override
    public void onConnectedRefresh(boolean isConnect) {
        refreshHomeContainer();
    }
    /**
     * The panel is added over the current fragment rather than replacing it, so the product screen
     * stays underneath and one back press removes only the panel. The selection callback is held
     * as a field and not in the argument Bundle.
     */
    public void showOtherOffersDialog(OtherOffers mOtherOffers,int fBMMerchantcount,
                                      String lowestPrice,String MainUrl,String uid, String selectedSellerId,String selectedItemPartNum,String map,OtherOffersViewBuilder.IOtherOffersSelectionCallback callback)
    {
        OtherOffersPanelDialog otherOffersPanelDialog = new OtherOffersPanelDialog();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("allofferlist",mOtherOffers);
        mBundle.putInt("MerchantCount",fBMMerchantcount);
        mBundle.putString("LowestPrice",lowestPrice);
        mBundle.putString("MainUrl",MainUrl);
        mBundle.putString("Uid",uid);
        mBundle.putString("SellerId",selectedSellerId);
        mBundle.putString("selectedPartNum",selectedItemPartNum);
        mBundle.putString("mapSetting",map);
        otherOffersPanelDialog.setArguments(mBundle);
        otherOffersPanelDialog.setOtherOffersSelectionCallback(callback);
        FragmentManager fmgr = getSupportFragmentManager();
        FragmentTransaction ft = fmgr.beginTransaction();
        ft.add(R.id.container_fragment, otherOffersPanelDialog, FragmentsTags.OTHER_OFFERS_DIALOG);
        ft.addToBackStack(FragmentsTags.OTHER_OFFERS_DIALOG);
        ft.commitAllowingStateLoss();
    }

    private void redirectUrlOnWebView(String url) {
        String urlBase  = RoutingConstants.API_INDEX;
        if (url.startsWith("/") && urlBase.endsWith("/")) {
            urlBase = urlBase.substring(0, urlBase.length() - 1);
        }

        String urlToLoad = urlBase;
        if (!url.contains("http")) {
            url = urlToLoad + url;
        }
        if (url != null && url.length() > 0)
            loadWebView(url);

    }
    /**
     * A nearest-store search with no results still opens SearchResultFragment flagged
     * NoResultForNearestTab; other searches get NoSearchResultFragment. The back-stack names are
     * the ones SearchItemTask pops before the next result, and any exception is logged.
     */
    private void showNoResultFragment(String searchString,FragmentTransaction ft,String nearestStoreTab,String pageType) {
        try {
            int SDK_INT = android.os.Build.VERSION.SDK_INT;
            if (SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) isDestroyed = isDestroyed();
            if (!isFinishing() && !isDestroyed) {
                Util.hideWebViewContainer(this);
                if(nearestStoreTab!= null && nearestStoreTab.equalsIgnoreCase("NearestStore")){
                    SearchResultFragment frag = new SearchResultFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("SearchString", searchString);
                    bundle.putBoolean("NoResultForNearestTab",true);
                    if(pageType!= null)
                        bundle.putString("PageType",pageType);
                    frag.setArguments(bundle);
                    ft.replace(R.id.container_fragment, frag, FragmentsTags.SEARCH_RESULT_SCREEN);
                    ft.addToBackStack("SearchResultFragment");
                    ft.commitAllowingStateLoss();

                }
                else{
                    NoSearchResultFragment frag = new NoSearchResultFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("SearchString", searchString);
                    frag.setArguments(bundle);
                    ft.replace(R.id.container_fragment, frag, FragmentsTags.NO_SEARCH_RESULT_SCREEN);
                    ft.addToBackStack("NoSearchResultFragment");
                    ft.commitAllowingStateLoss();

                }

            }
        }catch(Exception e)
        {
            Logger.e(e);
        }

    }
    /**
     * The dialog is added with a tag only, not into a container, and only when the helper says to
     * prompt and the activity is alive; exceptions while adding it are ignored.
     */
    public void triggerRateApp(boolean bypass) {

        RateAppHelper rateApp = new RateAppHelper(this);
        int SDK_INT = android.os.Build.VERSION.SDK_INT;
        if (SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            isDestroyed = isDestroyed();
        if (!isFinishing() && !isDestroyed && rateApp.promptToRateApp(bypass)) {
            try {
                RateAppDialogFragment frag = new RateAppDialogFragment();
                frag.newInstance(this);
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(frag, "RateApp");
                ft.commitAllowingStateLoss();

            } catch (Exception e) {
            }
        }
    }
    /**
     * Blocks input with a non-cancelable progress dialog until the profile returns. On code 200
     * the first name is saved under FIRST_NAME and shown in the drawer; any other result only
     * dismisses the dialog.
     */
    public void getUserProfile() {
        GetProfileTask getProfileTask = new GetProfileTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showNonCancelableBaseProgressDialog();
            }

            @Override
            protected void onPostExecute(SALResponseModel result) {
                super.onPostExecute(result);
                dismissBaseProgressDialog();
                if (result != null && result.getResponseCode() == 200) {
                    UserProfileModel model = (UserProfileModel) result;
                    String firstName = model.getFirstName();
                    SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = pre.edit();
                    editor.putString("FIRST_NAME", firstName).commit();
                    setUserFirstNameInMenuDrawer(firstName);


                }
            }


        };
        getProfileTask.execute();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        FragmentManager fm = getSupportFragmentManager();
       ProductDetailFragment fragment = (ProductDetailFragment) fm
                    .findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
       if(fragment!=null)
           fragment.hidePriceBar();
        return super.dispatchTouchEvent(event);
    }

    /**
     * Posting through runOnUiThread lets the profile callback or any background thread update the
     * text view.
     */
    public void setUserFirstNameInMenuDrawer(final String firstname) {
        runOnUiThread(() -> {
            mUserNameTextView.setText(firstname);
        });

    }

    /**
     * Only the most recently started search is kept; onDestroy cancels it if it is still running.
     */
    private SearchItemTask searchItemTask;

    /**
     * Inner class, so it holds the activity and reads its current tagLabel, mfilterList and sortBy
     * when the result arrives, not when the task started.
     */
    public class SearchItemTask extends GetSearchResultTask {

        String searchString;
        boolean isNearestStoreTab;
        String flow;

        public SearchItemTask(Context context, String searchString, int searchtype, String flow, boolean isNearestStoreTab, HashMap<String, Object> params) {
            super(context, searchtype, 1, 10,params);
            this.searchString = searchString;
            this.flow = flow;
            this.isNearestStoreTab = isNearestStoreTab;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressBar();

        }

        /**
         * A null result, a non-200 code or an unknown payload all end on the no-results screen. A
         * 200 response is checked in order for a redirect url, categories, items and cached
         * redirect data.
         */
        @Override
        protected void onPostExecute(SALResponseModel result) {
            hideProgressBar();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            String pageType=null;
            if (result != null) {
                if (result.getResponseCode() == 200) {
                    try {
                        // Earlier search, product and messaging screens are popped at once so that
                        // the new result replaces them; a failure, such as one after state is
                        // saved, is logged and the result is still shown.
                        fm.popBackStackImmediate("SearchResultFragment",
                                FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        fm.popBackStackImmediate("CategorySearchFragment",
                                FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        fm.popBackStackImmediate("NoSearchResultFragment",
                                FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        fm.popBackStackImmediate("NoSearchResultsForRefineFilters", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        fm.popBackStackImmediate(FragmentsTags.MEMBER_MSG_CENTER_FRAGMENT,FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        fm.popBackStackImmediate(FragmentsTags.PRODUCT_DETAIL_SCREEN,FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    } catch (Exception e) {
                        Logger.i("BaseActivity","IllegalStateException");
                    }

                    SearchModel response = (SearchModel) result;
                    if(response!=null && response.getSearchMetaData() != null)
                        pageType = response.getSearchMetaData().getPageType();
                    if (BaseActivity.this != null &&
                            response.getSearchMetaData() != null &&
                            !TextUtils.isEmpty(response.getSearchMetaData().getRedirectUrl()))
                    {
                        String till = "";
                        // The redirect from the metadata is relative and is joined to API_INDEX
                        // before the category page check.
                        String redirectUrl = RoutingConstants.API_INDEX + response.getSearchMetaData().getRedirectUrl();
                        CategoryHelper.shouldREdirectToBLP(BaseActivity.this, redirectUrl, till);

                    } else if (response.getCategories() != null) {
                        DiscoverSearchFragment frag = new DiscoverSearchFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("SearchString", searchString);
                        bundle.putParcelableArrayList("CategoryList", response.getCategories());
                        frag.setArguments(bundle);
                        ft.replace(R.id.container_fragment, frag, FragmentsTags.DISCOVER_SEARCH_SCREEN);
                        ft.addToBackStack(FragmentsTags.DISCOVER_SEARCH_SCREEN);
                        ft.commitAllowingStateLoss();

                    } else if (response.getItems() != null){

                        // Exactly one item from a search action opens its product page directly.
                        // The flag is cleared first, so the next search lists its results.
                        if(response.getItems().size() == 1 && MenuDrawerActivity.isFromSearchAction) {
                            SearchItemDetail searchProdItem = response.getItems().get(0);
                            MenuDrawerActivity.isFromSearchAction = false;
                            if (searchProdItem != null) {
                                String currentPageUrl = "";
                                // Bundle items use INDEX plus "bundle-selection/" plus the part
                                // number. Other items use the SEO url with one leading slash
                                // removed, so "/p/abc" becomes INDEX plus "p/abc". The SEO url
                                // must not be empty, since its first character is read.
                                if(Util.isBundle(searchProdItem.getAdditionalAttributes().getItemType())){
                                    currentPageUrl = RoutingConstants.INDEX+"bundle-selection/"+searchProdItem.getPartNum();
                                }else{
                                    String type = String.valueOf(searchProdItem.getAdditionalAttributes().getSeoUrl().charAt(0));
                                    if (type.equalsIgnoreCase("/"))
                                        currentPageUrl = RoutingConstants.INDEX + searchProdItem.getAdditionalAttributes().getSeoUrl().substring(1);
                                    else
                                        currentPageUrl = RoutingConstants.INDEX + searchProdItem.getAdditionalAttributes().getSeoUrl();
                                }
                                if (currentPageUrl != null && currentPageUrl.length() > 0) {
                                    ProductDetailFragment.showPdpScreen(BaseActivity.this, searchProdItem.getPartNum(), currentPageUrl, false, false);
                                }
                            }
                        }else{
                        int SDK_INT = android.os.Build.VERSION.SDK_INT;
                        if (SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                            isDestroyed = isDestroyed();
                        if (!isFinishing() && !isDestroyed) {
                            SearchResultFragment frag = new SearchResultFragment();
                            Bundle bundle = new Bundle();
                            // Tag searches pass the cleaned label and filters with type 6. A label
                            // on a non-tag search also sends the sort and filter flags, and the
                            // price flag relies on AppliedFilters equality for the "Price" test.
                            if(tagLabel!=null && searchString.contains("tag")){
                                if(tagLabel.contains("&branch_used=true"))tagLabel = tagLabel.replace("&branch_used=true","");
                                bundle.putString("tagLabel", tagLabel);
                                if(mfilterList!=null)
                                    bundle.putSerializable("mFilters",mfilterList);
                                bundle.putString("SearchString", searchString);
                                bundle.putInt("SearchType", 6);
                            }else if(tagLabel!=null && !tagLabel.isEmpty()){
                                if(tagLabel.contains("&branch_used=true")) tagLabel = tagLabel.replace("&branch_used=true","");
                                if(mfilterList!=null){
                                    bundle.putSerializable("mFilters",mfilterList);
                                    bundle.putSerializable("sortBy",sortBy);
                                    if(mfilterList.contains(new AppliedFilters("Price"))){
                                        bundle.putSerializable("hasPriceFilter",true);
                                    }
                                    bundle.putSerializable("haveFilters",true);
                                }

                                bundle.putString("tagLabel", tagLabel);
                                bundle.putString("SearchString", searchString);
                                bundle.putInt("SearchType", 6);
                            }else{
                                bundle.putString("SearchString", searchString);
                            }
                            // The full response rides in the arguments next to the page type and
                            // flow.
                            bundle.putSerializable("baseActivityResponse", result);
                            if(response!= null && response.getSearchMetaData()!= null &&
                                    response.getSearchMetaData().getPageType()!= null)
                                bundle.putString("PageType",response.getSearchMetaData().getPageType());
                            bundle.putString("flow", flow);

                            frag.setArguments(bundle);
                            ft.replace(R.id.container_fragment, frag, FragmentsTags.SEARCH_RESULT_SCREEN);
                            ft.addToBackStack("SearchResultFragment");
                            ft.commitAllowingStateLoss();
                            mIsSearchRequestFiredFromBase = true;
                        }
                    }}else if(response.getWhiteListCacheData() != null){
                        String redirectUrl ="";
                        redirectUrl = response.getWhiteListCacheData().getRedirectURL();
                        if(!redirectUrl.equalsIgnoreCase("") && redirectUrl.lastIndexOf("b-") >-1){
                            CategoryHelper helper = new CategoryHelper();
                            helper.shouldREdirectToBLP(BaseActivity.this, redirectUrl,"");
                        }else if(!redirectUrl.contains("/search=") && (redirectUrl.equalsIgnoreCase("") || redirectUrl.lastIndexOf("b-")<= -1))
                        {
                            redirectUrlOnWebView(redirectUrl);
                        }
                        else
                        {
                            SearchHelper.showSearchFragmentForUrl(BaseActivity.this, redirectUrl);
                        }

                    } else {
                        showNoResultFragment(searchString, ft,mTabId,pageType);
                    }

                } else {
                    Logger.e(LoggerTags.TAG_SEARCH,result.getErrorMessage());
                    showNoResultFragment(searchString,ft,mTabId,null);
                }
            }
            else {

                showNoResultFragment(searchString,ft,mTabId,null);
            }
        }
    }

    /**
     * The advertising id lookup blocks, and the Play services client refuses to run on the main
     * thread, so this must be posted to a background thread; any failure is printed and leaves
     * GOGGLE_AD_ID unchanged.
     */
    Runnable advertisingIdRunnable = () -> {
        try {
            AndroidConstants.GOGGLE_AD_ID = AdvertisingIdClient.getAdvertisingIdInfo(SearsApp.getContext()).getId();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    };
}
