/*
 * A fragment for the coupon center landing screen. It registers its back-stack tag in `onCreate`
 * and removes it in `onDestroy`. `onCreateView` builds the view, starts an async banner fetch,
 * creates a `CouponCenterHelper`, and shows either the in-store/online tabs or a login prompt;
 * both paths ask the helper to load offers into `dataLayout`. When the helper reports back through
 * `onTaskCompleted`, the fragment re-selects the remembered tab and restores the saved scroll
 * offset. Tab choice is shared with the helper through its static `mCurrentTab`, and
 * `setLoadCouponScreen` swaps in a `LoadedCouponsFragment` that shows a given offer list.
 */
package com.android.sears.CouponCenter.fragments;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.sears.CouponCenter.helpers.CouponCenterHelper;
import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.DapResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.LoadedCouponsFragment;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.modals.deals.Offer;
import com.android.sears.corenative.tasks.layoutapis.BannerTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.view.LoginActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.List;

public class CouponCenterFragment extends Fragment implements CouponCenterHelper.AsyncListenerInterface {

    private Button inStoreButton, onlineButton;
    private LinearLayout mOffersButtonsLayout;
    private final String TAG = "CouponCenterFragment";
    private LinearLayout dataLayout;
    private LinearLayout trackerLayout;
    private ImageView specialCouponView, freeFridayCouponView,imagebannerView;
    private CouponCenterHelper couponCenterHelper;
    /**
     * Set false when a view is created and true in `onDestroyView`; the banner callback checks it
     * so it does not touch the activity's progress bar after the view is gone.
     */
    private boolean isDestroyed;
    View view;
    private LinearLayout couponsErrorLayout;
    private ProgressBar mSpinner;
    /**
     * Null until a logged-in view is first created or a tab is switched. Because fragment fields
     * outlive the view, a recreated view keeps the last tab, and `onTaskCompleted` uses it to
     * return to "Clipped Coupons".
     */
    private String currentTab;
    private Context mBaseactivity;
    private View trackerView;
    NestedScrollView scrollView;
    /**
     * Holds the last promo found by `addSpecialCoupon`. The mystery bag is checked after Free
     * Friday, so when both are available the value ends up as "mysterybag".
     */
    private String promoSelected = "";
    /**
     * Saved in `onPause`, reset to 0 on every tab switch, and applied in `onTaskCompleted`; 0
     * means no scroll restore.
     */
    int scrollPosition = 0;


    public CouponCenterFragment() {
    }

    /**
     * The hosting activity must be a `MenuDrawerActivity`, or the cast used to hide the app
     * message throws.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseactivity = getActivity();
        NavigationHelper.addbackStackRecord(FragmentsTags.COUPON_CENTER_LANDING_SREEN);
        ((MenuDrawerActivity) mBaseactivity).hideAppMessage();
    }

    /**
     * Pops the same tag that `onCreate` pushed, so the record lives exactly as long as the
     * fragment instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NavigationHelper.popFromBackStack(FragmentsTags.COUPON_CENTER_LANDING_SREEN);
    }


    /**
     * Runs on every view creation, including returning from the back stack. All views are looked
     * up again, and the offers are reloaded each time.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        isDestroyed = false;
        ((BaseActivity) getActivity()).hideProgressBar();
        view = inflater.inflate(R.layout.coupon_center_fragment, container, false);
        scrollView = view.findViewById(R.id.parentView);
        LinearLayout notLoginCouponLayout = view.findViewById(R.id.not_login_coupon_include);
        mOffersButtonsLayout = view.findViewById(R.id.login_coupon_include);
        dataLayout = view.findViewById(R.id.dataArea);
        trackerLayout = view.findViewById(R.id.coupon_tracker);
        specialCouponView = view.findViewById(R.id.special_coupon_banner);
        freeFridayCouponView  = view.findViewById(R.id.promo_friday_banner);
        imagebannerView = view.findViewById(R.id.sears_hero_banner);
        couponsErrorLayout = view.findViewById(R.id.coupon_error_text_layout);
        // Starts the banner request before the rest of the setup; its result is applied later, on
        // the callback.
        getCouponBanner(imagebannerView);
        mSpinner = view.findViewById(R.id.loading_spinner);
        inStoreButton = view.findViewById(R.id.instore_btn);
        onlineButton = view.findViewById(R.id.online_btn);
        onlineButton.setVisibility(View.VISIBLE);
        Util.setDealsConfig(mBaseactivity);
        // The helper is built after `setDealsConfig` has run and is given the online button, the
        // same button passed to `loadOffersData` on the initial load below.
        couponCenterHelper = new CouponCenterHelper(mBaseactivity, this, onlineButton);

        // The special coupon banners and their click handlers are wired only when the store name
        // is "Kmart", compared without regard to case.
        if(AndroidConstants.STORE_NAME.equalsIgnoreCase("Kmart")) {
            addSpecialCoupon();

            // A logged-out user is sent to the profile/login flow tagged with the selected promo,
            // in both `LoginActivity.from` and the call argument; with no promo selected, the tag
            // is empty. A logged-in user always gets the mystery-bag details screen.
            specialCouponView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!IRPSessionUtils.isMemberLoggedIn()) {
                        String from = "";
                        if(promoSelected.equals("mysterybag")) {
                            LoginActivity.from = "mysterybag";
                            from = "mysterybag";
                        } else if(promoSelected.equals("freefriday")) {
                            from = "freefriday";
                            LoginActivity.from = "freefriday";
                        }
                        ((MenuDrawerActivity) getActivity()).executeProfileClicked(from, false);
                    } else {
                        ((BaseActivity)getActivity()).showCouponDetailsFragment(null, null, null, null, "mysterybag", false, false, null, null);
                    }
                }
            });

            // Same split as the banner above, but always tagged "freefriday"; the details call
            // passes true where the mystery-bag call passes false.
            freeFridayCouponView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!IRPSessionUtils.isMemberLoggedIn()) {
                        LoginActivity.from = "freefriday";
                        String from = "freefriday";
                        ((MenuDrawerActivity) getActivity()).executeProfileClicked(from, false);
                    } else {
                        ((BaseActivity)getActivity()).showCouponDetailsFragment(null, null, null, null, "freefriday", true, false, null, null);
                    }

                }
            });
        }
        inStoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadInstoreTab();
            }
        });

        onlineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadOnlineTab();
               }
          });

        // Logged in: the in-store tab starts selected and disabled, so tapping it again does
        // nothing, while online stays tappable. An existing `currentTab` is kept so that
        // `onTaskCompleted` can switch back to clipped coupons.
        if (IRPSessionUtils.isMemberLoggedIn()) {
            notLoginCouponLayout.setVisibility(View.GONE);
            mOffersButtonsLayout.setVisibility(View.VISIBLE);
            inStoreButton.setEnabled(false);
            inStoreButton.setSelected(true);
            onlineButton.setEnabled(true);
            onlineButton.setSelected(false);
            CouponCenterHelper.mCurrentTab = "All Coupons";
            if(currentTab == null)
                currentTab = "All Coupons";

            couponCenterHelper.loadOffersData(onlineButton, dataLayout, mSpinner, couponsErrorLayout);
        } else {
            notLoginCouponLayout.setVisibility(View.VISIBLE);
            mOffersButtonsLayout.setVisibility(View.GONE);
            TextView viewMoreTxt = view.findViewById(R.id.view_more_button);
            viewMoreTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AndroidConstants.isLoginFromNative = true;
                    ((MenuDrawerActivity) mBaseactivity).executeProfileClicked(false);
                }
            });
            // Logged out: the helper's shared tab and data flag are cleared before loading, so
            // state left by a logged-in session is not reused.
            CouponCenterHelper.mCurrentTab = "";
            CouponCenterHelper.isDataAvailable = false;


            couponCenterHelper.loadOffersData(onlineButton, dataLayout, mSpinner, couponsErrorLayout);
        }
        return view;

    }

    /**
     * Loads the Free Friday and mystery-bag images from the helper's static URLs and shows each
     * banner only when the helper's matching flag is set; `promoSelected` records the last one
     * found.
     */
    private void addSpecialCoupon() {
        Logger.i(TAG, "addSpecialCoupon-->");


        if(CouponCenterHelper.isFreeFridayAvailable) {
            promoSelected = "freefriday";
            Offer offer =  new Offer();
            offer.setTitle("Free Friday Offer");
            offer.setSaved(false);
            Picasso.get().load(CouponCenterHelper.mFreeFridayUrl).into(freeFridayCouponView);
            offer.setEligibility("In-Store");
            offer.setCategory("All");
            offer.setOfferId("freefriday");
            freeFridayCouponView.setVisibility(View.VISIBLE);
        }

        if(CouponCenterHelper.isMysteryBagAvailable) {
            Offer offer =  new Offer();
            promoSelected = "mysterybag";
            offer.setTitle("Mystery Bag Offer");
            offer.setSaved(false);
            Picasso.get().load(CouponCenterHelper.mMysteryBagUrl).into(specialCouponView);
            offer.setEligibility("In-Store");
            offer.setCategory("All");
            offer.setOfferId("mysterybag");
            specialCouponView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirrors `loadInstoreTab` for the clipped coupons tab. The old rows are removed before
     * reloading, so the two tabs' lists never mix, and the scroll offset is reset so
     * `onTaskCompleted` does not scroll the new list.
     */
    private void loadOnlineTab() {
        scrollPosition = 0;
        currentTab = "Clipped Coupons";
        onlineButton.setEnabled(false);
        onlineButton.setSelected(true);
        inStoreButton.setEnabled(true);
        inStoreButton.setSelected(false);
        CouponCenterHelper.mCurrentTab = "Clipped Coupons";
        dataLayout.removeAllViews();
        couponCenterHelper.loadOffersData(onlineButton, dataLayout, mSpinner, couponsErrorLayout);
    }
    /**
     * Public so callers outside the fragment can force the in-store tab; it passes `inStoreButton`
     * to the helper, where the online tab passes `onlineButton`.
     */
    public void loadInstoreTab() {
        scrollPosition = 0;
        currentTab = "All Coupons";
        inStoreButton.setEnabled(false);
        inStoreButton.setSelected(true);
        onlineButton.setEnabled(true);
        onlineButton.setSelected(false);
        CouponCenterHelper.mCurrentTab = "All Coupons";
        dataLayout.removeAllViews();
        couponCenterHelper.loadOffersData(inStoreButton, dataLayout, mSpinner, couponsErrorLayout);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Captures the scroll offset so that the next `onTaskCompleted` can return the user to the
        // same place.
        scrollPosition = scrollView.getScrollY();
    }

    //get the coupon banner data from the DAP service.
    private void getCouponBanner(ImageView imagebannerView){
        // Overrides only `onPostExecute` of the task, which applies the response to the banner on
        // completion.
        new BannerTask(getContext()) {
            @Override
            protected void onPostExecute(DapResponseModel stringreturn) {
                setCouponBanner(stringreturn, imagebannerView);
                // Hides the progress bar only while the activity is alive and this fragment still
                // has a view, since the task can finish after either is gone.
                if ((getActivity() != null && !getActivity().isFinishing()) && !isDestroyed) {
                    ((BaseActivity) getActivity()).hideProgressBar();
                }
            }
        }.execute();
    }
    //set the banner on the Offers screen from the service response
    private void setCouponBanner(DapResponseModel stringreturn, ImageView imagebannerView) {
        String imageUrl;
        boolean redirectUrl = false;
        // A null model or body shows the bundled banner and sets no click handler.
        if (stringreturn != null && stringreturn.getResponseString() != null) {
            JsonParser parser = new JsonParser();
            // A body that is not a JSON object falls back to the bundled banner drawable.
            JsonObject object;
            try {
                object = parser.parse(stringreturn.getResponseString()).getAsJsonObject();
            } catch (RuntimeException e) {
                imagebannerView.setImageResource(R.drawable.coupon_landing_banner);
                return;
            }
            // A missing `imageUrl` key becomes an empty string, which sends the code to the
            // bundled banner below.
            if(object.has("imageUrl")) {
                imageUrl = object.get("imageUrl").getAsString();
            }else{
                imageUrl = "";
            }
            if (imageUrl != null && !imageUrl.isEmpty()) {
                Picasso.get().load(imageUrl).into(imagebannerView);
            } else {
                imagebannerView.setImageResource(R.drawable.coupon_landing_banner);
            }

            // `clickUrl` is read as a boolean flag and not as a URL; without the key it stays
            // false.
            if(object.has("clickUrl")) {
                redirectUrl = object.get("clickUrl").getAsBoolean();
            }
            // The banner becomes a login shortcut only when the flag is true and no member is
            // logged in; it then also clears the helper's shared tab state, as the logged-out path
            // in `onCreateView` does.
            if ((redirectUrl) && !IRPSessionUtils.isMemberLoggedIn()) {
                imagebannerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AndroidConstants.isLoginFromNative = true;
                        ((MenuDrawerActivity) mBaseactivity).executeProfileClicked(false);

                    }
                });
                CouponCenterHelper.mCurrentTab = "";
                CouponCenterHelper.isDataAvailable = false;
            }
            // On API 16 and above the public setter turns off crop-to-padding. Older versions set
            // the private `mCropToPadding` field through reflection, and any failure is only
            // printed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && imagebannerView != null) {
                imagebannerView.setCropToPadding(false);
            }else {
                try {
                    Field mCropToPadding = ImageView.class.getDeclaredField("mCropToPadding");
                    mCropToPadding.setAccessible(true);
                    mCropToPadding.set(imagebannerView, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            imagebannerView.setImageResource(R.drawable.coupon_landing_banner);
        }
    }


    /**
     * Returns the screen width times 1.5, rounded down; for a 1080-pixel-wide display that is
     * floor(1620.0) = 1620.
     */
    private int getImageWidth() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
       return (int) Math.floor((double) size.x *1.5);
    }

    /**
     * Reuses a `LoadedCouponsFragment` already registered under its tag, or creates one, and gives
     * it the helper and the list before the transaction runs.
     */
    public void setLoadCouponScreen(List<Offer> receivedOfferList) {
        LoadedCouponsFragment loadCouponsFragment;
        Logger.i(TAG, "setLoadCouponScreen");
        FragmentManager supportFragmentManager = ((MenuDrawerActivity) mBaseactivity).getSupportFragmentManager();
        Fragment fragmentByTag = supportFragmentManager.findFragmentByTag(FragmentsTags.COUPON_CENTER_LOADED_COUPONS_SCREEN);
        if (fragmentByTag != null) {
            loadCouponsFragment = (LoadedCouponsFragment) fragmentByTag;
        } else {
            loadCouponsFragment = new LoadedCouponsFragment();
        }

        loadCouponsFragment.loadFragmentData(couponCenterHelper, receivedOfferList);
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // A fragment that is not added replaces the container content. One that is already added
        // is detached and re-attached, which rebuilds its view with the new data.
        if (!loadCouponsFragment.isAdded()) {
            fragmentTransaction.replace(R.id.container_fragment, loadCouponsFragment, FragmentsTags.COUPON_CENTER_LOADED_COUPONS_SCREEN);
        } else {
            fragmentTransaction.detach(fragmentByTag).attach(fragmentByTag);
        }
        // Pushes a back-stack entry only if this screen is not already on top, so repeated calls
        // do not stack duplicate entries.
        if(!((MenuDrawerActivity)mBaseactivity).isfragmentAtTopOfBackStack(supportFragmentManager, FragmentsTags.COUPON_CENTER_LOADED_COUPONS_SCREEN))
        fragmentTransaction.addToBackStack(FragmentsTags.COUPON_CENTER_LOADED_COUPONS_SCREEN);
        // Commits even after the activity has saved its state, which avoids an exception at the
        // cost of possibly losing this transaction on restore.
        fragmentTransaction.commitAllowingStateLoss();
        ((MenuDrawerActivity) mBaseactivity).showExistingNativeScreen();
    }

    @Override
    public void onTaskCompleted() {
        // Waits 500 ms on the current thread's looper before adjusting the tab and scroll
        // position.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // When the user was on clipped coupons, that tab is reloaded only if the helper
                // counts at least one loaded offer; with zero, it falls back to the in-store tab.
                if(null != currentTab && currentTab.contains("Clipped Coupons")) {
                    if(couponCenterHelper.getLoadedCountFromOffersList()>0) {
                        loadOnlineTab();
                    }else{
                        loadInstoreTab();
                    }

                }

                // Restores the offset saved in `onPause`; a tab switch above sets `scrollPosition`
                // to 0 first, so this is skipped after one.
                if(scrollPosition != 0) {
                    scrollView.smoothScrollTo(0, scrollPosition);
                }
            }
        }, 500);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Marks the view as gone for the pending banner callback; the fragment instance and its
        // other fields stay.
        isDestroyed = true;
    }

}
