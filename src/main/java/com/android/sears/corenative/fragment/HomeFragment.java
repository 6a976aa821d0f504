/*
 * Runs the home screen: onCreate resets the shared navigation back stack to the home tag and sets
 * up a fragment-scoped HomeViewModel, and onCreateView inflates the layout and swaps
 * LaunchWebSiteFragment into the activity's container. onPause and onResume stop and restart the
 * banner animation handler held statically by HomeViewBuilder, and onResume may schedule a delayed
 * member-messaging request. loadHomeLayout turns a list of layout types into adapter rows, and the
 * row providers get this fragment as their click listener, so banner, store, welcome, list, offer
 * and upgrade clicks come back here and are routed to methods on the host activity. setAsapView
 * must run after onCreateView because it needs webView; it installs a client that routes links and
 * injects a page data script, then fetches the page off the main thread. loadCertona later passes
 * a recommendation response into that page.
 */
package com.android.sears.corenative.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.SearsApp;
import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.HomeViewModel;
import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.SplashPendingNotify;
import com.android.sears.beacons.TurnOffActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.customviews.builders.HomeViewBuilder;
import com.android.sears.corenative.customviews.builders.aem.AemBuilder;
import com.android.sears.corenative.fragment.pdp.wishlists.ListItemDetailsFragment;
import com.android.sears.corenative.fragment.pdp.wishlists.ManageListsFragment;
import com.android.sears.corenative.helpers.CategoryHelper;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.helpers.SearchHelper;
import com.android.sears.corenative.member_messaging.MemberMessagingHelper;
import com.android.sears.corenative.modals.home.HomeLayoutModel;
import com.android.sears.corenative.utils.CertonaUtil;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.corenative.utils.Util;
import com.android.sears.home.HomeInterface;
import com.android.sears.home.RecyclerAdapter;
import com.android.sears.home.RelatedItemsDataProvider;
import com.android.sears.home.dataproviders.AppUpgradeClickListener;
import com.android.sears.home.dataproviders.AppVersionDataProvider;
import com.android.sears.home.dataproviders.DapViewDataProvider;
import com.android.sears.home.dataproviders.FiveDollarBannerClickListener;
import com.android.sears.home.dataproviders.FiveDollarBannerDataProvider;
import com.android.sears.home.dataproviders.HomeInstoreBeaconBannerDataProvider;
import com.android.sears.home.dataproviders.HomeInstoreProvider;
import com.android.sears.home.dataproviders.HomeListsViewDataProvider;
import com.android.sears.home.dataproviders.HomePricingAndAvailabilityDataProvider;
import com.android.sears.home.dataproviders.HomePricingAvailabilityClickListener;
import com.android.sears.home.dataproviders.ProductCategoryProvider;
import com.android.sears.home.dataproviders.ProductSuggestionDataProvider;
import com.android.sears.home.dataproviders.SecondaryBannerDataProvider;
import com.android.sears.home.dataproviders.WelcomeMessageDataProvider;
import com.android.sears.home.models.HomeBanner;
import com.android.sears.login.view.LoginActivity;
import com.android.sears.offers.FiveDollarOffer;
import com.android.sears.scanmodule.BarcodeScanActivity;
import com.android.sears.security.Permissions;
import com.android.sears.services.ListDataSource;
import com.android.sears.task.listener.StoreChangeListener;
import com.android.sears.utility.ActivityUtils;
import com.android.sears.utility.LocationServiceAvailibility;
import com.android.sears.utility.OmnitureUtils;
import com.android.sears.utility.SetUpUtils;
import com.android.sears.utility.Variables;
import com.android.sears.webinterface.WebViewClient_21;
import com.dordavia.android.R;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.Stack;

import sears.com.uxlibrary.global.Utils;

public class HomeFragment extends Fragment implements HomeViewBuilder.BannerClickedListener, HomeInstoreProvider.OnStoreOptionClickListener,
        HomeInterface.welcomeMsgClickInterface, HomePricingAvailabilityClickListener, StoreChangeListener, ZipCodeDialogFragment.ZipCodeChangeListener, HomeListsViewDataProvider.ListsListItemClicked, FiveDollarBannerClickListener, AppUpgradeClickListener {

    /**
     * Captured in onCreate; handlers cast it to MenuDrawerActivity, BaseActivity or
     * InitialOfferActivity, so a host activity of another type makes those casts throw
     * ClassCastException.
     */
    public Activity mBaseactivity;
    public boolean loadBGTasks = false;
    public RelativeLayout mMemberMessagingLayout;
    public boolean isLoadingData = false;
    public String TAG = HomeFragment.class.getSimpleName();
    LinearLayout heroBannerHolder;
    RecyclerView recycerView;
    /**
     * Scoped to this fragment by ViewModelProviders.of(this), so it survives configuration
     * changes; it supplies the banners, lists and recommendation data that addDynamicView passes
     * to the row providers.
     */
    public HomeViewModel homeViewModel;
    /**
     * Row providers are added to it in addDynamicView, and it is fully rebound by
     * notifyDataSetChanged when the store or zip code changes.
     */
    public RecyclerAdapter adapter;
    /**
     * Torn down and cleared in onDestroyView.
     */
    HomeViewBuilder viewBuilder;
    /**
     * Bound in onCreateView; setAsapView, loadPath and loadCertona all use it, so none of them may
     * run before the view exists.
     */
    private WebView webView;
    private NestedScrollView nestedscrollview;
    /**
     * Set to true by onResume in place of calling memberMessagingCall when a stored "castgt" value
     * exists but no member is logged in.
     */
    private boolean callMmApiAfterAutoLoggedIn;
    /**
     * Set in onPause once the animation runnable has been removed; onResume restarts the animation
     * only when this is true.
     */
    private boolean handlerPaused = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Also captures the host activity, resets navigation history and sets up the view model,
        // all before any view exists.
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        mBaseactivity = getActivity();
        // A fresh static stack seeded with the home tag means navigation history starts again at
        // home each time this fragment is created.
        NavigationHelper.backStack = new Stack<>();
        NavigationHelper.addbackStackRecord(FragmentsTags.HOME_SREEN);
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        homeViewModel.setResourceProvider(SearsApp.getSearsApplication().getResourceProvider());
        // The file name is the package name plus "_preferences", the same name the platform uses
        // for an app's default shared preferences, so both read and write the same values.
        homeViewModel.setPreferences(getContext().getSharedPreferences(getContext().getPackageName() + "_preferences", Context.MODE_PRIVATE));
        // Registering the view model as a lifecycle observer lets it receive this fragment's
        // lifecycle events without the fragment forwarding them.
        getLifecycle().addObserver(homeViewModel);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it, as the fragment contract requires; the
        // framework adds it to the container.
        View view = inflater.inflate(R.layout.home_layout, container, false);
        webView = (WebView) view.findViewById(R.id.homeWebView);
        nestedscrollview = (NestedScrollView) view.findViewById(R.id.nestedscrollview);
        // Each time the view is created, LaunchWebSiteFragment replaces whatever fills the
        // activity's fragment_container; the transaction goes on the back stack, so Back reverses
        // it. commit() runs asynchronously.
        LaunchWebSiteFragment launchWebsitePage = new LaunchWebSiteFragment();
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, launchWebsitePage, "").addToBackStack(null).commit();
        return view;
    }

    /**
     * The web view is detached from its parent before the dialog is shown. The positive button
     * sends an ACTION_VIEW intent for the mobile site, so the system picks an external handler,
     * usually a browser.
     */
    public void displayAlertDialog(WebView webView) {
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null)
            parent.removeView(webView);

        AlertDialog.Builder builder = new AlertDialog.Builder(mBaseactivity).setMessage("we are working on improving the shopping experience for you. You can continue shopping on our website  www.shop.example to get all of our great deals!").setPositiveButton("www.shop.example", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://m.shop.example"));
                startActivity(intent);
            }
        });
        builder.show();
    }

    /**
     * Builds a vertical LinearLayout, full width and content height; its params are FrameLayout
     * params, so they apply as intended only when it is added to a FrameLayout parent.
     */
    private ViewGroup getFrameLayout() {
        LinearLayout frameLayout = new LinearLayout(getContext());
        frameLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frameLayout.setLayoutParams(params);
        return frameLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d(TAG, "--onResume--");
        if (!AppFlagModel.getFlag("loadAemHP").equalsIgnoreCase("true")) {
            //resume animation
            if (handlerPaused && HomeViewBuilder.handler != null && HomeViewBuilder.animateViewPager != null) {
                Logger.d(TAG, "--Resumed animation handler--");
                // Removing the pending runnable before posting keeps a single copy queued, so the
                // pager never advances twice per cycle; it then restarts after 4000 ms.
                HomeViewBuilder.handler.removeCallbacks(HomeViewBuilder.animateViewPager);
                HomeViewBuilder.handler.postDelayed(HomeViewBuilder.animateViewPager, 4000);
            }

            // With a stored "castgt" value but no logged-in member, the messaging request is
            // deferred by flag instead of being sent as a guest.
            if (Utils.getSharedPreferenceValue(SearsApp.getContext(), "castgt") != null && !(IRPSessionUtils.isMemberLoggedIn())) {
                callMmApiAfterAutoLoggedIn = true;
            } else {
                memberMessagingCall();
            }
        }
    }

    /**
     * Called from onResume and onZipCodeChanged. It only does work when the "appMessaging" flag is
     * "true", and then posts the request 3000 ms later on a Handler bound to the calling thread's
     * looper. Inside the runnable, getActivity() is cast to MenuDrawerActivity. After the request
     * the static showMemberMessage flag is set to true.
     */
    private void memberMessagingCall() {
        if (AppFlagModel.getFlag("appMessaging").equalsIgnoreCase("true")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    new MemberMessagingHelper(mBaseactivity, (MenuDrawerActivity) getActivity(), "false")
                            .memberMessagingModel("home");
                    InitialOfferActivity.showMemberMessage = true;
                }
            }, 3000);
        }
    }

    @Override
    public void onPause() {
        Logger.d(TAG, "--onPause--");
        super.onPause();
        ((BaseActivity) getActivity()).hideProgressBar();

        //stop animation
        if (HomeViewBuilder.handler != null && HomeViewBuilder.animateViewPager != null) {
            handlerPaused = true;
            Logger.d(TAG, "--Removed animation handler--");
            HomeViewBuilder.handler.removeCallbacks(HomeViewBuilder.animateViewPager);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any failure while tearing down the builder is caught and logged, so view destruction
        // still completes.
        try {
            viewBuilder.onDestroy();
            viewBuilder = null;
        } catch (Exception exception) {
            Logger.e(TAG, "could not destroy viewBuilder" + exception.toString());
        }
    }

    /**
     * Sets the uuid on the shared web view first, then adds rows in the same order as the layout
     * items, one addDynamicView call per item.
     */
    public void loadHomeLayout(List<HomeLayoutModel> mHomeLayoutItems) {
        Logger.d(TAG, "--loadHomeLayout--");

        ActivityUtils.setUuid(Variables.getWebView(), mBaseactivity);
        for (int i = 0; i < mHomeLayoutItems.size(); i++) {
            addDynamicView(mHomeLayoutItems.get(i).type);
        }
    }

    /**
     * The type string picks a row provider. "HomeInstoreBanner" and "L4MemberMessage" only log,
     * and unknown types are ignored. Two types go through addAllRowProvider instead of
     * addRowProvider. Providers given `this` send their clicks back to this fragment's callbacks.
     * A null type throws NullPointerException, because that is how a switch on a String behaves.
     */
    public void addDynamicView(String type) {
        switch (type) {
            case "HomeInstoreBanner":
                Logger.d(TAG, "--ADDing HomeInstoreBanner--");
                break;
            case "HomeSecondaryBanner":
                Logger.d(TAG, "--ADDing HomeSecondaryBanner--");
                adapter.addRowProvider(new SecondaryBannerDataProvider(homeViewModel.banners, getContext(), this));
                break;
            case "HomeInstoreBeaconBanner":
                Logger.d(TAG, "--ADDing HomeInstoreBeaconBanner--");
                adapter.addRowProvider(new HomeInstoreBeaconBannerDataProvider(homeViewModel.banners));
                break;
            case "HomePricingAndAvailability":
                Logger.d(TAG, "--ADDing HomePricingAndAvailability--");
                adapter.addRowProvider(new HomePricingAndAvailabilityDataProvider(this));
                break;
            case "HomeDap":
                Logger.d(TAG, "--ADDing HomeDap--");
                adapter.addRowProvider(new DapViewDataProvider(homeViewModel.dapModelResponse));
                break;
            case "HomeSuggestedProducts":
                Logger.d(TAG, "--ADDing HomeSuggestedProducts--");
                adapter.addRowProvider(new ProductSuggestionDataProvider(homeViewModel.recommendedProducts));
                break;
            case "HomeSuggestedCategoriesTable":
                Logger.d(TAG, "--ADDing HomeSuggestedCategoriesTable--");
                adapter.addRowProvider(new ProductCategoryProvider(homeViewModel.suggestedCategories, getContext()));
                break;
            case "HomeWelcomeMessage":
                Logger.d(TAG, "--ADDing HomeWelcomeMessage--");
                adapter.addRowProvider(new WelcomeMessageDataProvider(SearsApp.userDataResponseStatus, this));
                break;
            case "HomeWishListView":
                Logger.d(TAG, "--ADDing HomePageWishListsView");
                adapter.addRowProvider(new HomeListsViewDataProvider(homeViewModel.getLists(), getContext(), this));
                break;
            case "HomeRelatedItemsCarousel":
                Logger.d(TAG, "--ADDing HomeRelatedItemsCarousel--");
                adapter.addAllRowProvider(new RelatedItemsDataProvider(homeViewModel.resonanceResponseStatus));
                break;
            case "AppIncentiveOffer":
                adapter.addAllRowProvider(new FiveDollarBannerDataProvider(getContext(), this));
                break;
            case "L4MemberMessage":
                Logger.d(TAG, "--ADDing L4MemberMessage--");
                break;
            case "HomeAppVersion":
                Logger.d(TAG, "--ADDing HomeAppVersion--");
                adapter.addRowProvider(new AppVersionDataProvider(getContext(), this));
                break;
            default:
                break;

        }
    }

    @Override
    public void onBannerClicked(int positionId, HomeBanner dataModel, String omnitureStrategy, int positionInList) {
        String strLtk = dataModel.getClickURL();
        OmnitureUtils.trackOfferBannerClicked(positionInList, positionId, omnitureStrategy, "ASAP", dataModel.getName());
        String taglabel = "";
        // A tag URL goes to search results with a label taken from the query; if parsing fails,
        // the label stays empty and the search still opens.
        if (strLtk.contains("/tag?")) {
            ((MenuDrawerActivity) mBaseactivity).dismissBaseProgressDialog();
            if (strLtk.contains("?")) {
                try {
                    // Splits at each literal "?"; index 1 is the text between the first and second
                    // "?". An exception, such as having nothing after the "?", is caught and
                    // printed, leaving the label empty.
                    String[] arrStrfinalUrl = strLtk.split("[?]{1}");
                    if (arrStrfinalUrl.length > 0 && (arrStrfinalUrl[1].contains("taglabel") || arrStrfinalUrl[1].contains("q="))) {
                        String labelPk = "taglabel=";
                        // A "q=" in the query switches the key to "q=", so "/tag?q=tv&page=2"
                        // gives "tv", while "/tag?taglabel=shoes&x=1" gives "shoes".
                        if (arrStrfinalUrl[1].contains("q="))
                            labelPk = "q=";
                        int startIndex = arrStrfinalUrl[1].indexOf(labelPk);
                        taglabel = arrStrfinalUrl[1].substring(startIndex + labelPk.length());
                        if (taglabel.contains("&")) {
                            int endIndex = taglabel.indexOf("&");
                            taglabel = taglabel.substring(0, endIndex);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ((BaseActivity) mBaseactivity).showSearchResultFragment(strLtk, taglabel);
        } else if (strLtk.contains("b-") && strLtk.contains("tagLabel=")) {
            ((MenuDrawerActivity) mBaseactivity).dismissBaseProgressDialog();
            // This branch matches "tagLabel" with a capital L, unlike the lowercase "taglabel" key
            // of the tag branch above.
            if (strLtk.contains("?")) {
                try {
                    // Splits the whole URL at "&" and keeps the value after the first "=" of the
                    // last piece holding "tagLabel". Example: "/b-1?tagLabel=tv&sort=x" gives the
                    // pieces "/b-1?tagLabel=tv" and "sort=x"; the first splits into
                    // "/b-1?tagLabel" and "tv", so the label is "tv".
                    String[] arrStrfinalUrl = strLtk.split("\\&");
                    for (int i = 0; i < arrStrfinalUrl.length; i++) {
                        if (arrStrfinalUrl[i].contains("tagLabel")) {
                            taglabel = arrStrfinalUrl[i];
                            if (taglabel.contains("tagLabel=")) {
                                String[] tagLabelParts = taglabel.split("=");
                                taglabel = tagLabelParts[1];
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ((BaseActivity) mBaseactivity).showSearchResultFragment(strLtk, taglabel);
        } else if (SearchHelper.isSellerSearchUrl(strLtk)) {
            SearchHelper.viewAllSellerProduct(((BaseActivity) getContext()), strLtk);
        } else if (strLtk.contains("search=")) {
            Logger.d(LoggerTags.TAG_REROUTE, "route is search show native search page");
            SearchHelper.showSearchFragmentForUrl(((BaseActivity) getContext()), strLtk);
        } else if (strLtk.contains("/b-")) {
            // route to blp
            CategoryHelper.shouldREdirectToBLP(mBaseactivity, strLtk, dataModel.getClickURL());

        } else if (strLtk.contains("promo=freefriday")) {//free friday banner
            // A logged-out member first has LoginActivity.from set to the promo key, so the login
            // flow knows where it came from, and then goes to login. A logged-in member goes
            // straight to the coupon details for that promo.
            if (!IRPSessionUtils.isMemberLoggedIn()) {
                LoginActivity.from = "freefriday";
                ((MenuDrawerActivity) mBaseactivity).executeProfileClicked("freefriday",false);
            } else {
                ((BaseActivity) mBaseactivity).showCouponDetailsFragment(null, null, null, null, "freefriday", true,false,null,null);
            }
        } else if (strLtk.contains("promo=mysterybag")) {//mystery bag
            if (!IRPSessionUtils.isMemberLoggedIn()) {
                LoginActivity.from = "mysterybag";
                ((MenuDrawerActivity) mBaseactivity).executeProfileClicked("mysterybag",false);
            } else {
                ((BaseActivity) mBaseactivity).showCouponDetailsFragment(null, null, null, null, "mysterybag", true,false,null
                ,null);
            }
        } else if (((MenuDrawerActivity) mBaseactivity).isHomeUrl(strLtk)) {
            // home requested do nothing
        } else if (Boolean.valueOf(((MenuDrawerActivity) mBaseactivity).navigateToNativeScreen(strLtk))) {
            // handled by a native screen
        } else {
            ((MenuDrawerActivity) mBaseactivity).loadWebView(strLtk);
        }
    }

    @Override
    public void onStoreOptionClickedListener(int id) {

        // Ids 0 to 4 each start one in-store action; any other id does nothing.
        switch (id) {
            case 0:
                // With Bluetooth off, a dialog asks to enable it; Enable turns it on and recreates
                // the activity, so the screen is rebuilt. With Bluetooth on and a non-empty stored
                // store id, the click is tracked and one of two screens opens, chosen by member
                // opt-in. If Bluetooth is on but no store id is stored, nothing happens.
                if (!com.android.sears.beacons.Utils.isBluetoothOn(SearsApp.getContext())) {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
                    builder.setTitle("Turn Bluetooth ON");
                    builder.setMessage("Get the deals and points while you shop in-store.");
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton("Enable", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            com.android.sears.beacons.Utils.setBluetooth(true);
                            //recreate the activity
                            getActivity().recreate();

                        }
                    });
                    // Not cancellable, so Back and taps outside cannot close it; the user must
                    // choose Cancel or Enable.
                    builder.setCancelable(false);
                    builder.create();
                    builder.show();
                } else if (com.android.sears.beacons.Utils.getStoreId(SearsApp.getContext()) != null && com.android.sears.beacons.Utils.getStoreId(SearsApp.getContext()).length() > 0) {
                    OmnitureUtils.trackBasicClick(com.android.sears.beacons.Utils.getWelcomeSid(SearsApp.getContext()) + " > InStore Mode Clicked", "");
                    Intent intent;
                    if (com.android.sears.beacons.Utils.isMemberOptIn(SearsApp.getContext())) {
                        intent = new Intent(getContext(), TurnOffActivity.class);
                        intent.putExtra("STORENAME", com.android.sears.beacons.Utils.getStoreName(SearsApp.getContext()));
                        intent.putExtra("STORECLOSETIME", com.android.sears.beacons.Utils.getStoreClosingTime(SearsApp.getContext()));
                    } else {
                        intent = new Intent(getContext(), SplashPendingNotify.class);
                        intent.putExtra("STORENAME", com.android.sears.beacons.Utils.getStoreName(SearsApp.getContext()));
                        intent.putExtra("STORECLOSETIME", com.android.sears.beacons.Utils.getStoreClosingTime(SearsApp.getContext()));
                    }
                    // Started from the activity rather than the fragment, so the result with
                    // request code 8 goes to the activity's onActivityResult.
                    getActivity().startActivityForResult(intent, 8);

                }
                break;

            case 1:
                // A logged-out member gets the IVP screen. A logged-in member with neither the GPS
                // nor the network location provider enabled gets a location prompt, and the
                // activity's ivpMenuClicked flag is set; otherwise onClickedIVP runs.
                if (!IRPSessionUtils.isMemberLoggedIn()) {
                        ((MenuDrawerActivity) getActivity()).initIVPScreen(false);
                } else {
                    LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);

                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                        LocationServiceAvailibility locationServiceAvailibility = new LocationServiceAvailibility(((MenuDrawerActivity) getActivity()));
                        locationServiceAvailibility.checkIfProvidersAvailable(R.string.gps_not_found_message, true);
                        ((MenuDrawerActivity) getActivity()).ivpMenuClicked = true;
                    } else {
                        if (IRPSessionUtils.isMemberLoggedIn()) {
                            ((MenuDrawerActivity) getActivity()).onClickedIVP();
                        }
                    }
                }
                break;

            case 2:
                ((MenuDrawerActivity) getActivity()).storeSavings();
                break;

            case 3:
                showScanWindow();
                break;

            case 4:
                goToSeeDetails();
                break;
        }
    }

    /**
     * If Permissions.isGranted returns false, nothing is scanned or tracked. Otherwise the scanner
     * starts from the activity with request code 5, also passed as the "RequestCode" extra, and a
     * page view is tracked.
     */
    public void showScanWindow() {
        if (!Permissions.isGranted(getActivity(), Manifest.permission.CAMERA, 5)) {
            return;
        }

        Intent i = new Intent(getActivity(), BarcodeScanActivity.class);
        i.putExtra("RequestCode", 5);
        getActivity().startActivityForResult(i, 5);
        OmnitureUtils.trackBasicPageView("scan page", "scan page",
                OmnitureUtils.getSid(), "");
    }

    public void goToSeeDetails() {
        // Shown with the tag "freeShippingDetailsDialog" on this fragment's fragment manager.
        new InstoreFreeShippingDetailsDialog().show(getFragmentManager(), "freeShippingDetailsDialog");
    }

    @Override
    public void welcomeMsgOnClick(String str) {
        if (!TextUtils.isEmpty(str) && "register".equalsIgnoreCase(str)) {
            ((MenuDrawerActivity) getActivity()).executeProfileClicked(true);
        } else if (!TextUtils.isEmpty(str) && "login".equalsIgnoreCase(str)) {
            AndroidConstants.isLoginFromNative = true;
            ((MenuDrawerActivity) getActivity()).executeProfileClicked(false);
        }

        OmnitureConstants.GETLOGINLOCATION = "home msg bar";

    }

    @Override
    public void elligbleItemShopOnClick(String strLtk) {
        String label = "";
        if (strLtk.contains("?")) {
            try {
                String[] arrStrfinalUrl = strLtk.split("[?]{1}");
                if (arrStrfinalUrl.length > 0 && (arrStrfinalUrl[1].contains("taglabel") || arrStrfinalUrl[1].contains("q="))) {
                    String labelPk = "taglabel=";
                    if (arrStrfinalUrl[1].contains("q="))
                        labelPk = "q=";
                    int startIndex = arrStrfinalUrl[1].indexOf(labelPk);
                    label = arrStrfinalUrl[1].substring(startIndex + labelPk.length());
                    if (label.contains("&")) {
                        int endIndex = label.indexOf("&");
                        label = label.substring(0, endIndex);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ((BaseActivity) mBaseactivity).showSearchResultFragment(strLtk, label);
    }

    @Override
    public void surprisePointsOnClick(String str) {
        if (!TextUtils.isEmpty(str) && "member rewards".equalsIgnoreCase(str)) {
            ((MenuDrawerActivity) getActivity()).showMemberRewardsLandingFragment();
        } else if (!TextUtils.isEmpty(str) && "surprise points".equalsIgnoreCase(str)) {
            AndroidConstants.isLoginFromNative = true;
            ((MenuDrawerActivity) getActivity()).showSurprisePointsLandingFragment();
        }
    }


    @Override
    public void onClick() {
        String zipcode = Util.getZipCode(getContext());
        ZipCodeDialogFragment frag;
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS"))
            frag = ZipCodeDialogFragment.newInstance(zipcode, this);
        else
            frag = ZipCodeDialogFragment.newInstance(zipcode, this);
        frag.setStoreChangeListener(this);
        frag.show(getFragmentManager(), "zipCode");
    }

    @Override
    public void onStoreChanged(boolean showStoreName) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onZipCodeChanged() {        //refresh member messages and the home view
        // Still subject to the "appMessaging" flag and the 3000 ms delay in memberMessagingCall.
        memberMessagingCall();

        adapter.notifyDataSetChanged();
    }

    @Override
    public void itemClicked() {
        // Opens list management with "Home Page" as the source label.
        ManageListsFragment.showManageListsFragment(((BaseActivity) getActivity()), null, "Home Page");
    }

    @Override
    public void showListDetailsScreen(Context mcontext, String ListId, ArrayList<com.android.sears.corenative.list.modal.List> mLists) {
        // Ignores the given context and lists and passes the static ListDataSource.listData.data
        // instead.
        ListItemDetailsFragment.showListDetailsFragment(((BaseActivity) getActivity()), ListId, ListDataSource.listData.data);
    }

    @Override
    public void onBannerFiveDollarBannerClicked() {
        if (!IRPSessionUtils.isMemberLoggedIn()) {
            LoginActivity.from = "fivedollar";
            ((MenuDrawerActivity) mBaseactivity).executeProfileClicked(false);
        } else {
            new FiveDollarOffer(mBaseactivity).showOfferRedem();

        }

    }

    @Override
    public void featureUpgradeAction(String message) {
        NativeDialogFragment nativeDialogFragment = new NativeDialogFragment(getContext(), "AppFeatureUpgrade");
        nativeDialogFragment.show(getActivity().getSupportFragmentManager(), "AppFeatureUpgrade");
    }

    @Override
    public void hardUpgradeAction(String message) {
        NativeDialogFragment nativeDialogFragment = new NativeDialogFragment(mBaseactivity, "AppHardUpgrade", message);
        nativeDialogFragment.show(((InitialOfferActivity) mBaseactivity).getSupportFragmentManager(), "AppHardUpgrade");
    }
    /**
     * Applies the shared web view settings plus overview mode and installs the routing client
     * before loadPath starts, so the first page load already goes through that client.
     */
    public void setAsapView(){
        SetUpUtils.setupWebViewSettings(webView.getSettings());
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient_21() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The view is made visible only once a page finishes, so a partly loaded page is
                // never shown.
                view.setVisibility(View.VISIBLE);
                // getContext() returns null once the fragment is detached, so this falls back to
                // the view's context and then to the application context, and the recommendation
                // URL can still be built.
                Context context = getContext();
                if (context == null) {
                    context = view.getContext();
                    if(context == null)
                        context = SearsApp.getContext();
                }
                homeViewModel.loadCertonaRecommendations(CertonaUtil.getHomeRecommendationUrl(context));
                // A store name equal to "kmart", ignoring case, gets the first site id; every
                // other name gets the second.
                String source = "\nvar siteId = \"" + (AndroidConstants.STORE_NAME.equalsIgnoreCase("kmart") ? "kmartandroid" : "searsandroid") + "\"";
                String pageUrl = "\ndigitalData.pageURL = \"https://m." + AndroidConstants.STORE_NAME.toLowerCase() + ".com\";";
                // The zip code is written into the script as a quoted JavaScript string.
                String zip = Util.getZipCode(view.getContext());
                // A null zip code becomes an empty string, so the script never contains the text
                // null.
                String geoLocatedZip = "\ndigitalData.geoLocatedZip = \"" + (zip == null ? "" : zip) + "\";";
                // Builds digitalData, exposes it as window.bt, then dispatches a "btready" event
                // on the body, so page scripts listening for that event read the filled object.
                String digitalData = "javascript:var digitalData = {}" + source + pageUrl + geoLocatedZip +
                        "\ndigitalData.emailId = \"\";\n" +
                        "digitalData.emailIdMD5 = \"\";\n" +
                        "digitalData.pageType = \"Home Page\";\n" +
                        "digitalData.siteId = siteId;\n" +
                        "window.bt = digitalData\n" +
                        "window.eventbt = new CustomEvent('btready');\n" +
                        "document.querySelector('body').dispatchEvent(window.eventbt);";
                // The null callback means the script's result is discarded.
                view.evaluateJavascript(digitalData, null);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.d(TAG, "shouldOverrideUrlLoading: " + request.getUrl());
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, "shouldOverrideUrlLoading: " + url);
                String host = Uri.parse(url).getHost();
                if (host != null &&
                        ((host.equals("") || host.equalsIgnoreCase("www." + AndroidConstants.STORE_NAME + ".com")))) {
                    if (!((MenuDrawerActivity) getActivity()).navigateToNativeScreen(url)) {
                        //load the url in the webview
                        try {
                            URL urlData = new URL(url);
                            String relativeUrl = urlData.getPath();
                            if (!TextUtils.isEmpty(urlData.getQuery())) {
                                relativeUrl = urlData.getPath() + "?" + urlData.getQuery();
                            }
                            String m_url = RoutingConstants.API_INDEX;
                            if (relativeUrl.startsWith("/")) {
                                m_url = RoutingConstants.API_INDEX.substring(0, RoutingConstants.API_INDEX.length() - 1);
                            }
                            ((MenuDrawerActivity) getActivity()).loadWebView(m_url + relativeUrl);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                    }
                    return true;

                } else {
                    // Any off-site URL whose path ends in ".pdf" is handed to an external
                    // viewer with the application/pdf type.
                    String path = Uri.parse(url).getPath();
                    // With no PDF viewer installed, a short toast is shown; either way true is
                    // returned, so the web view does not try to load the PDF.
                    if (path != null && path.toLowerCase().endsWith(".pdf")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.parse(url), "application/pdf");
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            mBaseactivity.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(mBaseactivity, "There is no any PDF Viewer", Toast.LENGTH_SHORT).show();
                        }
                        return true;
                    } else {
                        // Other off-site URLs return false, so the web view loads them itself.
                        return false;
                    }

                }
            }
        });
        // Loads the page after the client is set; the page is fetched on a background thread.
        loadPath();
    }
    /**
     * Fetches the page URL plus ".html" on a new thread, because network access on the main thread
     * throws NetworkOnMainThreadException. The "\A" delimiter makes the Scanner read the whole
     * stream as one token. An empty response has no token, so nothing is loaded.
     */
    private void loadPath(){
        AemBuilder aemBuilder = new AemBuilder(mBaseactivity);
        final String url = aemBuilder.getPageUrl() + ".html";
        new Thread(new Runnable() {
            @Override
            public void run() {
                Scanner s = null;
                try {

                    s = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A");
                    if (s.hasNext()) {

                        String data = s.next();
                        data = data.replace("#GNF_INCLUDES#", "");
                        data = data.replace("#GNF_HEADER#", "");
                        // Removing this script address leaves its tag with src="", which the next
                        // replaceAll then removes, so the order of these two steps matters.
                        data = data.replace("//c.shld.net/staticassets/Assets_0.90/js/aem-shcGlobalCombine-min.js", "");
                        data = data.replaceAll("<script type=\"text/javascript\" src=\"\"></script>","");
                        final String page = data;
                        // WebView methods must run on its UI thread, so the load is posted back
                        // there. AEM_INDEX is the base URL against which relative links in the
                        // page resolve.
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadDataWithBaseURL(RoutingConstants.AEM_INDEX, page, "text/html", "utf-8", null);
                            }
                        });

                    }
                } catch (IOException e) {
                    // On a read failure the error is printed and the web view keeps its current
                    // content; finally closes the Scanner, which also closes the stream.
                    e.printStackTrace();
                } finally {
                    if (s != null) {
                        s.close();
                    }
                }
            }
        }).start();
    }

    /**
     * Escapes the response so it fits inside a double-quoted JavaScript string that JSON.parse
     * then reads. The backslash goes first so the backslashes added later are not doubled.
     * Example: {"a":1} becomes {\"a\":1}, which the JavaScript string turns back into {"a":1}.
     */
    public void loadCertona(String cResponse) {
        cResponse = cResponse.replace("\\", "\\\\");
        cResponse = cResponse.replace("\t", "\\t");
        cResponse = cResponse.replace("\b", "\\b");
        cResponse = cResponse.replace("\n", "\\n");
        cResponse = cResponse.replace("\r", "\\r");
        cResponse = cResponse.replace("\f", "\\f");
        cResponse = cResponse.replace("'", "\\'");
        cResponse = cResponse.replace("\"", "\\\"");
        // Defines the stub globals s, with an empty s.tl, and window.certona before the page's
        // recommendations function is called.
        webView.loadUrl("javascript:var s = {}; window.certona = {pageType:\"\"}; s.tl  = function() {}");
        // The callback is empty, so whatever the script returns is discarded.
        webView.evaluateJavascript("javascript:window.certonaRecommendations(JSON.parse(\"" + cResponse + "\"));", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {

            }
        });
    }

    @Override
    public void onZipCodeDialogShown() {
    }

}
