/*
 * Builds the coupon landing screen by inflating its layout, starting an asynchronous banner fetch
 * and passing offer loading to a CouponCenterHelper, which reports back through onTaskCompleted
 * and setLoadCouponScreen. The login state checked in onCreateView picks which of two included
 * layouts is visible and which offers load first. The in-store and online buttons switch tabs:
 * each resets the scroll, flips the button states, writes the tab name into the helper's
 * mCurrentTab and reloads dataLayout. scrollPosition is saved in onPause and restored after the
 * next load completes, and the clipped tab is reopened if it was the active one.
 */
package com.android.sears.corenative.fragment;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.DapResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.constants.NetworkUrls;
import com.android.sears.corenative.helpers.CouponCenterHelper;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.modals.deals.Offer;
import com.android.sears.corenative.tasks.layoutapis.BannerTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.android.sears.third_party_utils.Analytics.AppsflyerTracking;
import com.androidquery.AQuery;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dordavia.android.R;

import java.lang.reflect.Field;
import java.util.List;

public class CouponCenterFragment extends Fragment implements CouponCenterHelper.AsyncListenerInterface {
    private final String TAG  = "CouponCenterFragment";
    /**
     * Last promo named by addSpecialCoupon; when both promos are available it ends as "mysterybag"
     * because that flag is checked second. The special banner's logged-out click reads it.
     */
    private String promoSelected = "";
    /**
     * Holds the host activity from onCreate; later casts need it to be a MenuDrawerActivity (and
     * BaseActivity), or they throw ClassCastException.
     */
    private Context mBaseactivity;
    private LinearLayout dataLayout;
    private LinearLayout mOffersButtonsLayout;
    private LinearLayout trackerLayout;
    private ImageView specialCouponView;
    private ImageView freeFridayCouponView;
    private ImageView imagebannerView;
    private Button inStoreButton;
    private Button onlineButton;
    private CouponCenterHelper couponCenterHelper;
    View view;
    NestedScrollView scrollView;
    /**
     * Scroll offset saved in onPause and zeroed on every tab switch; only a nonzero value makes
     * onTaskCompleted restore the scroll.
     */
    int scrollPosition = 0;
    /**
     * Fragment-side tab name, null until the logged-in path or a tab switch sets it;
     * onTaskCompleted compares it with the helper's mCurrentTab to tell whether the clipped tab
     * must be reopened.
     */
    private String currentTab;
    AQuery aQuery;
    private ProgressBar mSpinner;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBaseactivity = getActivity();
        // Paired with popFromBackStack in onDestroy so the record holds this screen's tag only
        // while the fragment exists.
        NavigationHelper.addbackStackRecord(FragmentsTags.COUPON_CENTER_LANDING_SREEN);
        ((MenuDrawerActivity) mBaseactivity).hideAppMessage();
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        NavigationHelper.popFromBackStack(FragmentsTags.COUPON_CENTER_LANDING_SREEN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).hideProgressBar();
        view = inflater.inflate(R.layout.coupon_center_fragment, container, false);
        scrollView = (NestedScrollView) view.findViewById(R.id.parentView);

        final LinearLayout mOffersNotLoggedLayout = (LinearLayout) view.findViewById(R.id.not_login_coupon_include);
        mOffersButtonsLayout = (LinearLayout) view.findViewById(R.id.login_coupon_include);
        dataLayout = (LinearLayout) view.findViewById(R.id.dataArea);
        trackerLayout = (LinearLayout) view.findViewById(R.id.coupon_tracker);
        specialCouponView = (ImageView) view.findViewById(R.id.special_coupon_banner);
        freeFridayCouponView = (ImageView) view.findViewById(R.id.promo_friday_banner);
        imagebannerView = (ImageView) view.findViewById(R.id.sears_hero_banner);
        // Runs asynchronously, so the banner may arrive after the rest of the view is built;
        // setCouponBanner makes its own AQuery rather than using aQuery, which is assigned later.
        getCouponBanner(imagebannerView);

        aQuery = new AQuery(mBaseactivity);
        mSpinner = ((ProgressBar) view.findViewById(R.id.loading_spinner));

        inStoreButton = (Button) view.findViewById(R.id.instore_btn);
        onlineButton = (Button) view.findViewById(R.id.online_btn);
        // The online button starts hidden; it is the tab button passed to most loadOffersData
        // calls below.
        onlineButton.setVisibility(View.GONE);

        Util.setDealsConfig(mBaseactivity);

        // The helper gets this fragment as its listener, so its loads end in onTaskCompleted or
        // setLoadCouponScreen here.
        couponCenterHelper = new CouponCenterHelper(mBaseactivity, this);

        // Only when the configured store name matches ignoring case; addSpecialCoupon reads the
        // helper's promo flags as they stand right after construction.
        if(AndroidConstants.STORE_NAME.equalsIgnoreCase("Kmart")) {
            addSpecialCoupon();
            specialCouponView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged out: records which promo to return to, then opens the profile/login
                    // flow. Logged in: always opens the mystery bag details, whatever
                    // promoSelected holds.
                    if (!IRPSessionUtils.isMemberLoggedIn()) {
                        if (promoSelected.equals("mysterybag"))
                            LoginBaseFragment.from = "mysterybag";
                        else if (promoSelected.equals("freefriday"))
                            LoginBaseFragment.from = "freefriday";
                        ((MenuDrawerActivity) getActivity()).executeProfileClicked(false);
                    } else {
                        ((BaseActivity) getActivity()).showCouponDetailsFragment(null, null, null, null, "mysterybag", false, false,null, null);
                    }
                }
            });

            freeFridayCouponView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!IRPSessionUtils.isMemberLoggedIn()) {
                        LoginBaseFragment.from = "freefriday";
                        ((MenuDrawerActivity) getActivity()).executeProfileClicked(false);
                    } else {
                        ((BaseActivity) getActivity()).showCouponDetailsFragment(null, null, null, null, "freefriday", true, false,null, null);
                    }
                }
            });

            // This load fills trackerLayout; the login branch below makes a second load into
            // dataLayout, so this store issues two loads.
            couponCenterHelper.loadOffersData(onlineButton, trackerLayout, mSpinner);
        }



        inStoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadInstoreTab();
            }
        });

        onlineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadOnlineTab();
            }
        });

        // Logged in, the screen opens on the in-store tab with its button disabled so pressing it
        // again does not reload; an existing currentTab is kept so a clipped tab can be restored
        // later.
        if(IRPSessionUtils.isMemberLoggedIn()){
            mOffersNotLoggedLayout.setVisibility(View.GONE);
            mOffersButtonsLayout.setVisibility(View.VISIBLE);
            inStoreButton.setEnabled(false);
            inStoreButton.setSelected(true);
            onlineButton.setEnabled(true);
            onlineButton.setSelected(false);
            couponCenterHelper.mCurrentTab = "All Coupons";
            if(currentTab == null)
                currentTab = "All Coupons";
            couponCenterHelper.loadOffersData(onlineButton, dataLayout, mSpinner);
        }else{
            mOffersNotLoggedLayout.setVisibility(View.VISIBLE);
            mOffersButtonsLayout.setVisibility(View.GONE);
            TextView viewMore = (TextView)view.findViewById(R.id.view_more_button);
            viewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AndroidConstants.isLoginFromNative = true;
                    ((MenuDrawerActivity)mBaseactivity).executeProfileClicked(false);
                }
            });
            // Logged out, the tab name is cleared and the data flag reset before the offers load.
            couponCenterHelper.mCurrentTab="";
            couponCenterHelper.isDataAvailable = false;
            couponCenterHelper.loadOffersData(onlineButton, dataLayout, mSpinner);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tracks only a fresh creation, not a restore from saved state.
        if(savedInstanceState == null)
            AppsflyerTracking.appsFlyerCouponPageTracking(mBaseactivity, true);
    }

    /**
     * Sets each promo banner's image from the helper's URL and shows it when the helper's matching
     * flag is set; banners whose flag is false stay as the layout left them.
     */
    private void addSpecialCoupon() {
        Logger.i(TAG, "addSpecialCoupon-->");

        if (couponCenterHelper.isFreeFridayAvailable) {
            promoSelected = "freefriday";
            final Offer freeFridayItem = new Offer();

            freeFridayItem.setTitle("Free Friday Offer");
            freeFridayItem.setSaved(false);
            aQuery.id(freeFridayCouponView).image(couponCenterHelper.mFreeFridayUrl);

            freeFridayItem.setEligibility("In-Store");
            freeFridayItem.setCategory("All");
            freeFridayItem.setOfferId("freefriday");
            freeFridayCouponView.setVisibility(View.VISIBLE);
        }

        if (couponCenterHelper.isMysteryBagAvailable) {
            final Offer mysteryBagItem = new Offer();
            promoSelected = "mysterybag";
            mysteryBagItem.setTitle("Mystery Bag Offer");
            mysteryBagItem.setSaved(false);
            aQuery.id(specialCouponView).image(couponCenterHelper.mMysteryBagUrl);
            mysteryBagItem.setEligibility("In-Store");
            mysteryBagItem.setCategory("All");
            mysteryBagItem.setOfferId("mysterybag");
            specialCouponView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches to "Clipped Coupons"; dataLayout is emptied first so the previous tab's rows do not
     * stay above the new ones.
     */
    private void loadOnlineTab() {
        scrollPosition = 0;
        currentTab = "Clipped Coupons";
        onlineButton.setEnabled(false);
        onlineButton.setSelected(true);
        inStoreButton.setEnabled(true);
        inStoreButton.setSelected(false);
        couponCenterHelper.mCurrentTab = "Clipped Coupons";
        dataLayout.removeAllViews();
        couponCenterHelper.loadOffersData(onlineButton, dataLayout, mSpinner);
    }

    /**
     * Mirror of loadOnlineTab for "All Coupons", except the in-store button is the one passed to
     * the helper.
     */
    private void loadInstoreTab() {
        scrollPosition = 0;
        currentTab = "All Coupons";
        inStoreButton.setEnabled(false);
        inStoreButton.setSelected(true);
        onlineButton.setEnabled(true);
        onlineButton.setSelected(false);
        couponCenterHelper.mCurrentTab = "All Coupons";
        dataLayout.removeAllViews();
        couponCenterHelper.loadOffersData(inStoreButton, dataLayout, mSpinner);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the offset that onTaskCompleted scrolls back to once the rebuilt view has loaded
        // its offers.
        scrollPosition = scrollView.getScrollY();
    }

    /**
     * The progress bar is shown before the request and hidden afterwards even if the fragment was
     * detached; the banner is applied only while the fragment is still added.
     */
    private void getCouponBanner(final ImageView imagebannerView){
        final BannerTask bannerTask = new BannerTask(){
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((BaseActivity)getActivity()).showProgressBar();
            }

            @Override
            protected void onPostExecute(DapResponseModel responseModel) {
                if (isAdded())
                    setCouponBanner(responseModel, imagebannerView);
                ((BaseActivity)mBaseactivity).hideProgressBar();
            }
        };
        bannerTask.execute(NetworkUrls.COUPON_PROMO_ASAP);
    }

    private void setCouponBanner(DapResponseModel promoDataModel, ImageView imagebannerView){
        AQuery aquery = new AQuery(getContext());
        // A null model or null body falls through to the bundled banner drawable at the end.
        if(promoDataModel != null && promoDataModel.getResponseString() != null){
            JsonParser parser = new JsonParser();
            JsonObject  obj;
            // A body that is not a JSON object falls back to the bundled banner.
            try {
                obj = parser.parse(promoDataModel.getResponseString()).getAsJsonObject();
            } catch (RuntimeException e) {
                imagebannerView.setImageResource(R.drawable.coupon_landing_banner);
                return;
            }
            // A missing or empty "imageUrl" keeps the bundled drawable instead of loading a remote
            // image.
            String imageUrl = "";
            boolean isClickUrl = false;
            if(obj.has("imageUrl"))
                imageUrl = obj.get("imageUrl").getAsString();
            if(imageUrl != null && !imageUrl.isEmpty())
                aquery.id(imagebannerView).image(imageUrl);
            else
                imagebannerView.setImageResource(R.drawable.coupon_landing_banner);

            // A missing "clickUrl" leaves isClickUrl false, so the banner gets no click handler.
            if(obj.has("clickUrl"))
                isClickUrl = obj.get("clickUrl").getAsBoolean();
            // For a logged-out user with a clickable banner, tapping it opens login, and the
            // logged-out offer load from onCreateView runs again with a cleared tab.
            if(isClickUrl && !IRPSessionUtils.isMemberLoggedIn()){
                imagebannerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AndroidConstants.isLoginFromNative = true;
                        ((MenuDrawerActivity)mBaseactivity).executeProfileClicked(false);
                    }
                });
                couponCenterHelper.mCurrentTab="";
                couponCenterHelper.isDataAvailable = false;
                couponCenterHelper.loadOffersData(onlineButton, dataLayout, mSpinner);
            }

            // setCropToPadding is only public from API 16; otherwise set the field via reflection
            if (Build.VERSION.SDK_INT >= 16 && imagebannerView != null) {
                imagebannerView.setCropToPadding(false);
            } else {
                try {
                    Field cropToPadding = ImageView.class.getDeclaredField("mCropToPadding");
                    cropToPadding.setAccessible(true);
                    cropToPadding.set(imagebannerView, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else
            imagebannerView.setImageResource(R.drawable.coupon_landing_banner);
    }

    /**
     * Screen width in pixels times 1.5, rounded down; for a 1080 px wide display this returns
     * 1620.
     */
    private int getImageWidth(){
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        return (int)Math.floor(width * 1.5);
    }

    /**
     * Shows the loaded-coupons screen, reusing the fragment already registered under its tag or
     * creating one, and gives it the helper and offer list before the transaction runs.
     */
    public void setLoadCouponScreen(List<Offer> receivedOfferList) {
        Logger.i(TAG,"setLoadCouponScreen");
        FragmentManager frMng = ((MenuDrawerActivity)mBaseactivity).getSupportFragmentManager();
        Fragment fr = frMng.findFragmentByTag(FragmentsTags.COUPON_CENTER_LOADED_COUPONS_SCREEN);
        LoadedCouponsFragment loadedCouponsFragment = fr != null ? (LoadedCouponsFragment)fr : new LoadedCouponsFragment();
        loadedCouponsFragment.loadFragmentData(couponCenterHelper, receivedOfferList);
        FragmentTransaction fragmentTransaction = frMng.beginTransaction();
        // A fragment that is already added is detached and attached again, which rebuilds its view
        // with the new data instead of replacing it.
        if (!loadedCouponsFragment.isAdded())
            fragmentTransaction.replace(R.id.container_fragment, loadedCouponsFragment, FragmentsTags.COUPON_CENTER_LOADED_COUPONS_SCREEN);
        else
            fragmentTransaction.detach(fr).attach(fr);

        // Adds a back stack entry only when that screen is not already on top, so repeated loads
        // do not stack duplicate entries.
        if(!((MenuDrawerActivity)mBaseactivity).isfragmentAtTopOfBackStack(frMng, FragmentsTags.COUPON_CENTER_LOADED_COUPONS_SCREEN)){
            fragmentTransaction.addToBackStack(FragmentsTags.COUPON_CENTER_LOADED_COUPONS_SCREEN);
        }
        // Allows the commit even after the activity has saved its state, at the cost of that
        // transaction possibly not being kept in the saved state.
        fragmentTransaction.commitAllowingStateLoss();
        ((MenuDrawerActivity)mBaseactivity).showExistingNativeScreen();

    }

    @Override
    public void onTaskCompleted() {
        // new Handler() binds to the calling thread's looper, so this callback must run on a
        // looper thread such as the main thread.
        final Handler handler = new Handler();
        // Example: the user scrolls to 800 on the clipped tab and leaves, and the rebuilt view
        // opens on "All Coupons". After the load and a 500 ms delay to let the layout fill, the
        // view scrolls to 800 and the clipped tab is reopened.
        if (scrollPosition != 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.smoothScrollTo(0, scrollPosition);
                    if (currentTab != null && currentTab.contains("Clipped Coupons")
                            && !"Clipped Coupons".equals(couponCenterHelper.mCurrentTab)) {
                        // loadOnlineTab zeroes scrollPosition, so the value is kept here and
                        // written back; its own load then reaches the else branch because the
                        // helper's tab already reads "Clipped Coupons", which stops a repeated
                        // switch.
                        int currentPostion = scrollPosition;
                        loadOnlineTab();
                        scrollPosition = currentPostion;
                        scrollView.smoothScrollTo(0, scrollPosition);
                    } else {
                        scrollView.smoothScrollTo(0, scrollPosition);
                    }
                }
            }, 500);
        }
    }


}
