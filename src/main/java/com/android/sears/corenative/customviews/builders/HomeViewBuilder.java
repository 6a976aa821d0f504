/*
 * Builds the home screen's sections and adds each to a container the caller passes in. It covers a
 * hero banner carousel that advances by itself, a pricing line showing the zip code or a city and
 * state, an in-store banner, a lists section, an offer banner and an app version or upgrade
 * notice. The carousel is built empty first and filled later by a LiveData observer, which also
 * starts a static Handler and Runnable pair that turns the pages; touches pause and restart that
 * loop, and onDestroy ends it. The static pricing method stores its TextView inside any listener
 * that is a HomeViewBuilder, so later zip or store changes can rebuild the same text through
 * updateZip.
 */
package com.android.sears.corenative.customviews.builders;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.sears.SearsApp;
import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.HomeViewModel;
import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.coremodule.models.AppUpgradeModel;
import com.android.sears.corenative.adapters.generic.ImageTextCardAdapter;
import com.android.sears.corenative.adapters.home.CarouselPagerAdapter;
import com.android.sears.corenative.adapters.home.CircularViewPagerHandler;
import com.android.sears.corenative.adapters.home.InfinitePagerAdapter;
import com.android.sears.corenative.adapters.pdp.wishlists.ManageListsAdapter;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.customviews.InfiniteCirclePageIndicator;
import com.android.sears.corenative.customviews.InfiniteViewPager;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.corenative.fragment.HomeFragment;
import com.android.sears.corenative.fragment.NativeDialogFragment;
import com.android.sears.corenative.fragment.ZipCodeDialogFragment;
import com.android.sears.corenative.fragment.pdp.wishlists.ListItemDetailsFragment;
import com.android.sears.corenative.fragment.pdp.wishlists.ManageListsFragment;
import com.android.sears.corenative.list.ListContracts;
import com.android.sears.corenative.list.ListNetworkOpsImpl;
import com.android.sears.corenative.list.modal.ListViewTypeModel;
import com.android.sears.corenative.list.modal.Lists;
import com.android.sears.corenative.modals.StoreInfoModal;
import com.android.sears.corenative.modals.home.SuggestedCategoryModel;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.location.ZipCodeLocationModal;
import com.android.sears.corenative.modals.ui.CardModal;
import com.android.sears.corenative.tasks.sal.store.ZipCodeLocationTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.android.sears.home.models.HomeBanner;
import com.android.sears.home.models.MobileProms;
import com.android.sears.login.presenter.LoginPresenter;
import com.android.sears.login.view.LoginActivity;
import com.android.sears.offers.FiveDollarOffer;
import com.android.sears.services.ResponseStatus;
import com.android.sears.services.Status;
import com.android.sears.task.listener.StoreChangeListener;
import com.android.sears.tasks.StoreInfoTask;
import com.android.sears.utility.ActivityUtils;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sears.com.uxlibrary.global.Utils;

/**
 * Implements both listener interfaces so a zip dialog opened from the pricing line can call back
 * into updateZip; an instance can only refresh the pricing text once bindPricingView has given it
 * a context and a view.
 */
public class HomeViewBuilder implements StoreChangeListener, ZipCodeDialogFragment.ZipCodeChangeListener {
    /**
     * The zip dialog listener requires this callback; nothing needs to happen when the dialog
     * appears.
     */
    @Override
    public void onZipCodeDialogShown() {

    }

    /**
     * Given unchanged to every CarouselPagerAdapter built here; this class never calls it itself.
     */
    public interface BannerClickedListener {
        void onBannerClicked(int index, HomeBanner clickData, String bannerType, int position);
    }

    public static final int WIDGET_RELATED_ITEMS = 0;
    public static final int WIDGET_SPONSORED_PRODUCTS = 1;
    public static final int WIDGET_RECOMMENDED_PRODUCTS = 2;
    private final BannerClickedListener bannerClickListener;
    private final int mRequiredWidth;
    private final HomeViewModel homeViewModel;
    /**
     * Gate for the auto-advance runnable. While it is true, a tick returns without moving or
     * reposting, which ends the loop. Automation mode, a drag and onDestroy set it; a finger
     * release and a fresh load outside automation clear it.
     */
    private boolean stopSliding = false;
    /**
     * Interval between automatic page turns, in milliseconds, and also the delay before the first
     * turn after a load.
     */
    private static final long ANIM_VIEWPAGER_DELAY = 4000;
    /**
     * Delay before auto-advance resumes after the user lifts a finger; it equals the tick
     * interval, so a release restarts the loop on the same 4-second rhythm.
     */
    public static final long ANIM_VIEWPAGER_DELAY_USER_VIEW = 4000;
    /**
     * Holds the real banner pages; loadCarouselView adds the fetched banners to it.
     */
    CarouselPagerAdapter carouselPagerAdapter;
    private InfiniteViewPager viewPager;
    /**
     * Wraps carouselPagerAdapter so the pager sees an endless page range; getRealCount gives the
     * unwrapped banner count.
     */
    InfinitePagerAdapter adapter;
    InfiniteCirclePageIndicator pageIndicator;
    /**
     * Static and shared by every instance, so a newer load cancels and replaces the pair an older
     * builder left running; loadCarouselView nulls both before making a new pair.
     */
    public static Handler handler;
    public static Runnable animateViewPager;
    private static String TAG = "HomeViewBuilder";
    /**
     * Set only when a list fetch succeeds; showListDetailsScreen and createDefaultList read it, so
     * it is null before the first successful fetch.
     */
    private Lists mWishLists;
    private String mSurprisePointsOffers, mSurprisePointsWorth;
    /**
     * showAppVersion assigns these; the upgrade message methods use them, so those methods must
     * run after showAppVersion has inflated the layout.
     */
    LinearLayout appUpgradeLayout;
    TextViewOpenSansRegular versionDescription;
    /**
     * Filled by bindPricingView and used by updateZip, which reads both without a null check, so
     * binding has to happen first.
     */
    private Context pricingViewContext;
    private TextView pricingView;
    private View welcomeMessageView;
    private static StoreChangeListener storeChangeListener;

    /**
     * Returns the static field as it stands at the moment of the call.
     */
    public static StoreChangeListener getStoreChangeListener() {
        return storeChangeListener;
    }

    /**
     * Null until addCarouselView has set up the pager.
     */
    public InfiniteViewPager getViewPager() {
        return viewPager;
    }

    /**
     * The context argument is not kept; each builder method takes the context it needs as its own
     * argument.
     */
    public HomeViewBuilder(HomeViewModel homeViewModel, Context context, BannerClickedListener clicked, int requiredWidth) {
        this.bannerClickListener = clicked;
        this.mRequiredWidth = requiredWidth;
        this.homeViewModel = homeViewModel;
    }

    /**
     * Only SUCCESS updates reach the carousel. Loading or error states leave the placeholder page
     * or the earlier banners in place.
     */
    Observer<ResponseStatus<MobileProms>> heroBannerObserver = new Observer<ResponseStatus<MobileProms>>() {
        @Override
        public void onChanged(ResponseStatus<MobileProms> responseStatus) {
            if (responseStatus.status == Status.SUCCESS) {

                loadCarouselView(getHeroBanners(responseStatus.data));
            }
        }
    };

    /**
     * Inserts at index 0, so the carousel sits at the top of the container whatever sections were
     * added before it.
     */
    public void addCarouselView(final Context mBaseactivity, final ViewGroup container, final HomeFragment homeFragment) {

        LayoutInflater inflater = LayoutInflater.from(mBaseactivity);
        View carouselView = inflater.inflate(R.layout.carousel_layout, container, false);
        container.addView(carouselView, 0);
        setupCarousalViewPager(carouselView, mBaseactivity);
        // Observation starts only after setup, because loadCarouselView writes into the adapters,
        // pager and indicator that setupCarousalViewPager creates.
        homeViewModel.banners.observe(homeFragment, heroBannerObserver);
    }

    /**
     * Makes the pager a square as wide as the display; on a 1080-pixel-wide screen it becomes 1080
     * by 1080. It then attaches the adapters and the indicator.
     */
    private void setupCarousalViewPager(View carousalView, Context context) {
        viewPager = carousalView.findViewById(R.id.carousel_pager);
        int tileWidth = Util.getDisplayWidth((Activity) context);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewPager.getLayoutParams();
        layoutParams.height = tileWidth;
        layoutParams.width = tileWidth;
        viewPager.addOnPageChangeListener(new CircularViewPagerHandler(viewPager));

        ImageButton leftNav = (ImageButton) carousalView.findViewById(R.id.left_nav);
        ImageButton rightNav = (ImageButton) carousalView.findViewById(R.id.right_nav);



        // In automation mode the arrow buttons appear and page the carousel, and stopSliding is
        // set so no automatic tick can move it; loadCarouselView also skips creating the runnable
        // in this mode.
        if (SearsApp.isAutomation) {
                    leftNav.setVisibility(View.VISIBLE);
                    rightNav.setVisibility(View.VISIBLE);
                    stopSliding = true;
                    leftNav.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            viewPager.arrowScroll(View.FOCUS_LEFT);
                        }
                    });
                    rightNav.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            viewPager.arrowScroll(View.FOCUS_RIGHT);
                        }
                    });
        } else {
            // Outside automation the arrows stay hidden, and paging happens by swipe or by the
            // timer.
            leftNav.setVisibility(View.GONE);
            rightNav.setVisibility(View.GONE);
        }
        //Show wrap CirclePageIndicator
        pageIndicator = carousalView.findViewById(R.id.carousel_indicator);
        // Before the banners have loaded, the adapter starts with one empty HomeBanner, so the
        // pager has a page to show until the observer delivers data.
        if(homeViewModel.banners.status != Status.SUCCESS) {
            HomeBanner nativeBanner = new HomeBanner();
            carouselPagerAdapter = new CarouselPagerAdapter(context, Collections.singletonList(nativeBanner), bannerClickListener);

        } else {
            carouselPagerAdapter = new CarouselPagerAdapter(context, getHeroBanners(homeViewModel.banners.data), bannerClickListener);
        }
        // The pager gets the wrapping adapter, not carouselPagerAdapter directly.
        adapter = new InfinitePagerAdapter(carouselPagerAdapter);
        // The indicator's content description carries the real page count: three banners give "3",
        // however many wrapped positions the pager reports.
        pageIndicator.setContentDescription(String.valueOf(adapter.getRealCount()));

        adapter.setOneItemMode();
        viewPager.setAdapter(adapter);
        pageIndicator.setSnap(true);
        // The indicator is attached only after the pager has its adapter, so it reads the right
        // page count.
        pageIndicator.setViewPager(viewPager);
    }

    /**
     * Returns a new list holding only the hero banners flagged for Android, in their original
     * order. A promotion with five banners, two of them flagged, returns those two.
     */
    public List<HomeBanner> getHeroBanners(MobileProms mobileProms) {
        List<HomeBanner> heroBannersList = new ArrayList<>();
        List<HomeBanner> heroBanners = mobileProms.getHeroBanners();
        for (HomeBanner banner: heroBanners) {
            if (banner.isAndroid())
                heroBannersList.add(banner);
        }
        return heroBannersList;
    }
    /**
     * A null or empty list does nothing at all, so the placeholder page and any loop already
     * running stay as they were.
     */
    private void loadCarouselView(final List<HomeBanner> heroBanners) {

        Logger.d(TAG, "Carousel loading task called");

        if (heroBanners != null && heroBanners.size() > 0) {
            carouselPagerAdapter.addData(heroBanners);
            carouselPagerAdapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
            pageIndicator.setContentDescription(String.valueOf(adapter.getRealCount()));
            // Each load installs a new touch listener, replacing the one from the previous load.
            viewPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Keeps a scrolling parent from taking the gesture, so horizontal swipes reach
                    // the pager. Returning false still lets the pager handle the event itself.
                    v.getParent().requestDisallowInterceptTouchEvent(true);

                    switch (event.getAction()) {
                        // The first move while the loop runs sets the flag and drops the pending
                        // tick; the flag check avoids repeating this on every later move event.
                        case MotionEvent.ACTION_MOVE:

                                if (handler != null) {
                                    if(!stopSliding) {
                                        stopSliding = true;
                                        handler.removeCallbacks(animateViewPager);
                                    }
                                }

                            break;
                        // Outside automation mode, on release the pending tick is cancelled, a fresh
                        // handler and runnable replace the static pair, and the first tick comes
                        // ANIM_VIEWPAGER_DELAY_USER_VIEW ms later.
                        case MotionEvent.ACTION_UP:

                            // In automation mode, or with no banners, a release never restarts the
                            // loop.
                            if (heroBanners == null || heroBanners.size() == 0 || SearsApp.isAutomation) {
                                return false;
                            }
                            // The old pending tick is removed before runnable() replaces the
                            // static pair, so two loops never run side by side.
                            if (handler != null && animateViewPager != null) {
                                handler.removeCallbacks(animateViewPager);
                            }
                            stopSliding = false;
                                runnable(heroBanners.size(), viewPager);
                                handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY_USER_VIEW);

                            break;
                    }
                    return false;
                }
            });

      

            // Ends any loop left from an earlier load, including one another builder started,
            // since the pair is static. Both fields are nulled so the check below posts only when
            // a new pair has just been made.
            if (handler != null && animateViewPager != null) {
                stopSliding = true;
                handler.removeCallbacks(animateViewPager);
                handler = null;
                animateViewPager = null;

            }

            // In automation mode no pair is made, so handler stays null and the carousel never
            // moves by itself.
            if (!SearsApp.isAutomation) {
                stopSliding = false;
                runnable(heroBanners.size(), viewPager);
            }
            // Clears any pending tick before the first post, so exactly one tick is queued.
            if (handler != null) {
                handler.removeCallbacks(animateViewPager);
                handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
            }
        }
    }



    /**
     * Builds the Handler and Runnable pair but does not post it; callers post the first tick. new
     * Handler() binds to the calling thread's Looper, so this has to run on the UI thread.
     */
    private void runnable(final int size, final ViewPager mViewPager) {

        handler = new Handler();
        animateViewPager = new Runnable() {
            public void run() {
                if (!stopSliding) {
                    // With size 3 the pages are 0, 1 and 2: from 2 the pager jumps back to 0
                    // without animation, and from any other page it slides forward by one.
                    if (mViewPager.getCurrentItem() == size - 1) {
                        mViewPager.setCurrentItem(0, false);
                    } else {
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                    }
                    // Each tick posts the next one, so the loop keeps going until a tick finds
                    // stopSliding true or the callback is removed.
                    handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
                }
            }
        };
    }


    /**
     * A zip change redraws only the zip text and does no city or state lookup.
     */
    @Override
    public void onZipCodeChanged() {
        updateZip(false);
    }

    /**
     * Removing the observer stops later banner updates from touching these views. With the flag
     * set, a tick that is already posted still runs once, then returns without posting another.
     */
    public void onDestroy() {
        homeViewModel.banners.removeObserver(heroBannerObserver);
        stopSliding = true;
    }


    /**
     * Makes one card per suggested category, in the same order, with an empty fourth argument. The
     * asap URL is set separately after construction. An empty input gives an empty list.
     */
    public static ArrayList<CardModal> getUICards(ArrayList<SuggestedCategoryModel> suggestedCategoryModels) {
        ArrayList<CardModal> cardModals = new ArrayList<>();
        for (SuggestedCategoryModel suggestedCategoryModel : suggestedCategoryModels) {
            CardModal cardModal = new CardModal(suggestedCategoryModel.imageUrl, suggestedCategoryModel.clickUrl, suggestedCategoryModel.title, "");
            cardModal.setAsapUrl(suggestedCategoryModel.getAsapUrl());
            cardModals.add(cardModal);
        }
        return cardModals;
    }

    /**
     * Appends a titled, horizontally scrolling RecyclerView of product cards to the end of the
     * container.
     */
    public static void setCardGallery(Context context, ViewGroup container, List visibleProducts, int widgetType, String title, int PAGE_TYPE) {
        final LinearLayout allTypesHorizontalScroll = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.custom_titled_horizontal_scroll, container, false);

        final RecyclerView rv = (RecyclerView) allTypesHorizontalScroll.findViewById(R.id.rv);
        LinearLayoutManager lLayout = new LinearLayoutManager(context);
        lLayout.setOrientation(RecyclerView.HORIZONTAL);
        rv.setLayoutManager(lLayout);
        TextView titleTextView = (TextView) allTypesHorizontalScroll.findViewById(R.id.horizontal_scroll_title);
        ImageTextCardAdapter imageTextCardAdapter = new ImageTextCardAdapter(visibleProducts, context, PAGE_TYPE, 4);
        // The title is parsed as HTML, so inline markup in it is rendered rather than shown as
        // text.
        titleTextView.setText(Html.fromHtml(title));
        rv.setAdapter(imageTextCardAdapter);
        container.addView(allTypesHorizontalScroll);
    }


    /**
     * The shorter overload passes false for capORstoreloc, which shows the zip code alone with no
     * city or state lookup.
     */
    public static void getPricingAndAvailabilityView(final Context context, final Fragment fragment,
                                                     final TextView pricingView,
                                                     final boolean isFromSearch, StoreChangeListener storeChangeListener, final ZipCodeDialogFragment.ZipCodeChangeListener zipCodeChangeListener) {
        getPricingAndAvailabilityView(context, fragment, pricingView, isFromSearch, storeChangeListener, zipCodeChangeListener, false);
    }

    /**
     * The text is the welcome string, a space, then the zip code in the highlight colour. With
     * "Showing prices for" and zip "12345", the zip starts at index 19 and the colour covers
     * indices 19 to 24.
     */
    public static void getPricingAndAvailabilityView(final Context context, final Fragment fragment,
                                                     final TextView pricingView,
                                                     final boolean isFromSearch, StoreChangeListener storeChangeListener, final ZipCodeDialogFragment.ZipCodeChangeListener zipCodeChangeListener, boolean capORstoreloc) {
        String message = context.getString(R.string.wel_pricing_availability);
        String zipcodeText = Util.getZipCode(context);

        // Build the message with the zip code shown in a different color
       final SpannableStringBuilder messageToDisplay = new SpannableStringBuilder(message + " " + zipcodeText);
        // The colour span starts at the first occurrence of the zip inside the combined text.
        final int startIndex = messageToDisplay.toString().indexOf(zipcodeText);
        messageToDisplay.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.welcome_message_blue_color)),
                startIndex, startIndex + zipcodeText.length(), 0);
        pricingView.setText(messageToDisplay);
        // Both listeners are offered, because either one may be a HomeViewBuilder; that instance
        // then keeps this context and view for its later updateZip calls.
        bindPricingView(storeChangeListener, context, pricingView);
        bindPricingView(zipCodeChangeListener, context, pricingView);

        // A tap opens the zip dialog. The global isFromSearch flag is set first. When STORE_NAME
        // matches the literal tested here and the tap comes from search, the dialog gets the
        // current tab id; in every other case it gets the zip change listener.
        pricingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("Click on price ", "clicked");
                ZipCodeDialogFragment dialog;
                String zipCode = Util.getZipCode(context);
                AndroidConstants.isFromSearch = isFromSearch;
                String tabId = isFromSearch ? BaseActivity.getmTabId() : null;
                if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
                    if (isFromSearch) {
                        dialog = ZipCodeDialogFragment.newInstance(zipCode, tabId);
                    } else {
                        dialog = ZipCodeDialogFragment.newInstance(zipCode, zipCodeChangeListener);
                    }
                } else{
                    dialog = ZipCodeDialogFragment.newInstance(zipCode, zipCodeChangeListener);

                }
                // When a store listener is present, a store change made in the dialog reaches it
                // as well, for example onStoreChanged on this class.
                if (storeChangeListener != null) {
                    dialog.setStoreChangeListener(storeChangeListener);
                }
                // The dialog is shown through the fragment's own FragmentManager under the tag
                // "zipCode".
                dialog.show(fragment.getFragmentManager(), "zipCode");

            }
        });

        // With the flag set, the method tries to replace the zip code with a city and state name.
        if (capORstoreloc) {

            StoreLocationModel storeLocModal = Util.getSelectedStore(context);
            String selectedStoreZipcode = "";
            if (storeLocModal != null) {
                selectedStoreZipcode = storeLocModal.getStoreZipCode();
            }

            // Shortcut with no network call: when the saved store's zip equals the current zip
            // (case ignored) and STORE_NAME matches the literal, the city and state come from the
            // saved store.
            if (selectedStoreZipcode != null && storeLocModal != null && zipcodeText != null &&
                    AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS") &&
                    selectedStoreZipcode.equalsIgnoreCase(zipcodeText)) { // Only for sears we need to display city state code
                String storeTitle = Util.makeFirstLetterToUpperCase(storeLocModal.getStoreCity()) + ", " + storeLocModal.getStoreStateCode();
                // Everything from the zip's start to the end of the text is replaced, so "Showing
                // prices for 12345" becomes "Showing prices for City, ST". The colour span covered
                // the replaced range.
                messageToDisplay.replace(startIndex, messageToDisplay.length(), storeTitle);
                pricingView.setText(messageToDisplay);
            } else {
                // Otherwise the zip is looked up on the thread pool, and onPostExecute runs on the
                // UI thread. The tail is replaced with the city and state only when STORE_NAME
                // matches the literal; a null result or another store keeps the zip text.
                new ZipCodeLocationTask(context) {
                    @Override
                    protected void onPostExecute(ZipCodeLocationModal zipCodeLocation) {
                        super.onPostExecute(zipCodeLocation);

                        // TextView keeps its own copy of spanned text by default, so every change
                        // to messageToDisplay is followed by a fresh setText.
                        if (zipCodeLocation != null) {
                            Log.d("HomeViewBuilder", "zipCodeLocation not null " + zipCodeLocation.getCity());
                            if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
                                if (zipcodeText != null) {
                                    String zipcodeTitle = Util.makeFirstLetterToUpperCase(zipCodeLocation.getCity()) + ", " + zipCodeLocation.getState();
                                    messageToDisplay.replace(startIndex, messageToDisplay.length(), zipcodeTitle);
                                }

                                pricingView.setText(messageToDisplay);
                            } else {
                                pricingView.setText(messageToDisplay);
                            }
                        } else {
                            Log.d("HomeViewBuilder", "zipCodeLocation null");
                            pricingView.setText(messageToDisplay);
                        }

                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Util.getZipCode(context));
            }
        } else {
            // Without the flag, the text set above stays, showing the zip code alone.
            pricingView.setText(messageToDisplay);
        }

    }


    /**
     * Adds an in-store view only when GPS or network location is enabled and the stored
     * geofence-entry flag is true. The store id comes from the default preferences key
     * "store_name", with an empty string when it is missing.
     */
    public void addInStoreBannerMessageView(final Context mBaseactivity, final ViewGroup container, final HomeFragment homeFragment,String messagetype) {

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mBaseactivity);
        final String savedStoreid = sharedPreferences.getString("store_name","");
        final boolean geofence_entered = sharedPreferences.getBoolean("GEOFENCE_TRANSITION_ENTER", false);


        final LocationManager manager = (LocationManager) mBaseactivity.getSystemService(Context.LOCATION_SERVICE);
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            Log.d(TAG,"Location :true");

            if(geofence_entered){

                // Store details are fetched off the UI thread; the view is added in onPostExecute,
                // after this method has returned.
                new StoreInfoTask(mBaseactivity,savedStoreid) {
                    @Override
                    protected void onPostExecute(StoreInfoModal storeinfoModal) {
                        super.onPostExecute(storeinfoModal);
                        // toDisplayCase turns a name like "MAIN ST-NORTH" into "Main St-North".
                        String storeTitle = toDisplayCase(storeinfoModal.storeName);
                        String storecloseTime = storeinfoModal.storeClosingTime;
                        String storeopenTime = storeinfoModal.storeOpeningTime;
                        Utils.getSharedPreferenceValue(SearsApp.getContext(), "StoreOpen");
                        Utils.getSharedPreferenceValue(SearsApp.getContext(), "StoreClose");

                        Log.d(TAG, "Store Modal :" + storeTitle);
                        // A blank store name, or a time outside the opening and closing hours,
                        // means nothing is added.
                        if (storeTitle != null && !storeTitle.isEmpty() && com.android.sears.beacons.Utils.isStoreHours(storeopenTime, storecloseTime)) {

                            InstoreModeViewBuilder mInstoreModeViewBuilder = new InstoreModeViewBuilder(mBaseactivity,homeFragment,storeTitle,storeinfoModal);
                            container.addView(mInstoreModeViewBuilder.getStoreModeView());
                        }
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

        }

    }


    public void showManageListFragment(BaseActivity baseActivity) {
        ManageListsFragment.showManageListsFragment(baseActivity, null, "Home Page Logged in user");
    }

    /**
     * Passes the cached lists, which are null until wishlistsView has fetched them successfully.
     */
    public void showListDetailsScreen(BaseActivity baseActivity, String listID) {
        ListItemDetailsFragment.showListDetailsFragment(baseActivity, listID, mWishLists);
    }

    /**
     * Shows at most the first two lists. With two or more, the RecyclerView is shown with a header
     * row; with fewer than two, the banner is shown. Five lists give the first two plus the
     * header, three rows in all; a single list shows the banner.
     */
    private void setWishListRecyclerView(ArrayList<com.android.sears.corenative.list.modal.List> listArrayList, HomeFragment homeFragment, final BaseActivity baseActivity, final ViewGroup container, RelativeLayout wishlistsView) {

        ArrayList<com.android.sears.corenative.list.modal.List> mWishListArray = new ArrayList<>();

        if (listArrayList != null && listArrayList.size() > 0) {
            if (listArrayList.size() <= 2 && listArrayList.size() > 0) {
                mWishListArray.addAll(listArrayList);
            } else {
                mWishListArray.add(listArrayList.get(0));
                mWishListArray.add(listArrayList.get(1));

            }

        }

        if (mWishListArray.size() > 1) {
            RecyclerView mWishListRecyclerview = (RecyclerView) wishlistsView.findViewById(R.id.list_recycler_view);

            ListViewTypeModel listViewTypeModel = new ListViewTypeModel();
            listViewTypeModel.setViewType(1); // send view header
            // The header row, view type 1, is inserted after trimming, so it does not count toward
            // the two-list limit.
            mWishListArray.add(0, listViewTypeModel);
            // Create an adapter and supply the data to be displayed.
            ManageListsAdapter mWishlistsAdapter = new ManageListsAdapter(mWishListArray, baseActivity, FragmentsTags.HOME_SREEN, "Home Page Lists");
            // Connect the adapter with the RecyclerView.
            mWishlistsAdapter.setHasStableIds(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(baseActivity, LinearLayoutManager.VERTICAL, false);
            mWishListRecyclerview.setVisibility(View.VISIBLE);
            mWishListRecyclerview.setLayoutManager(linearLayoutManager);
            // Nested scrolling is off, so the list moves with the enclosing page instead of
            // scrolling on its own.
            mWishListRecyclerview.setNestedScrollingEnabled(false);
            mWishListRecyclerview.setAdapter(mWishlistsAdapter);
        } else {
            showWishListBanner(baseActivity, container, wishlistsView);
        }

    }

    /**
     * Hides the list, shows a banner image chosen by STORE_NAME, and opens the manage-lists screen
     * tagged "Home Page" on tap.
     */
    private void showWishListBanner(final BaseActivity baseActivity, final ViewGroup container, RelativeLayout wishlistsView) {
        ImageView mBannerView = wishlistsView.findViewById(R.id.banner_image_view);
        RecyclerView mWishListRecyclerview = (RecyclerView) wishlistsView.findViewById(R.id.list_recycler_view);

        mWishListRecyclerview.setVisibility(View.GONE);
        mBannerView.setVisibility(View.VISIBLE);
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears")) {
            mBannerView.setImageResource(R.drawable.sears_banner);
        } else {
            mBannerView.setImageResource(R.drawable.kmart_lists_banner);
        }

        mBannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ManageListsFragment.showManageListsFragment(baseActivity, null, "Home Page");

            }
        });
    }


    /*
    creates the default list for a user who has none
     */
    private void createDefaultList(final BaseActivity commonbaseActivity, String ListName, final HomeFragment homeFragment, final ViewGroup wishlistlay, final RelativeLayout wishlistsView) {
        // Asks the backend to create a list with the given name, then redraws the section from the
        // reply.
        ListNetworkOpsImpl listNetworkOps = new ListNetworkOpsImpl();
        listNetworkOps.createList(ListName, new ListContracts.NetworkListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompletion(SALResponseModel data) {

                // A 201 reply is taken to be the new List. It is appended to the cached lists, or
                // to a fresh list when none are cached, and the combined lists are drawn, trimmed
                // to two.
                if (data.getResponseCode() == 201) {
                    com.android.sears.corenative.list.modal.List list = (com.android.sears.corenative.list.modal.List) data;
                    ArrayList<com.android.sears.corenative.list.modal.List> singlelist = new ArrayList<>();
                    if (mWishLists != null && mWishLists.getList().size() > 0) {
                        singlelist = (ArrayList) mWishLists.getList();

                    }
                    singlelist.add(list);
                    setWishListRecyclerView(new ArrayList<com.android.sears.corenative.list.modal.List>(singlelist), homeFragment, commonbaseActivity, wishlistlay, wishlistsView);
                } else {
                    if (mWishLists != null && mWishLists.getList().size() > 0) {
                        setWishListRecyclerView(new ArrayList<com.android.sears.corenative.list.modal.List>(mWishLists.getList()), homeFragment, commonbaseActivity, wishlistlay, wishlistsView);
                    }
                }

            }
        });


    }

    /**
     * Inflates the lists section and attaches it at once; the network callbacks fill it in later.
     * Members see their lists, or a default list is created for them; non-members see the banner.
     */
    public void wishlistsView(final BaseActivity commonbaseActivity, final ViewGroup wishlistlay, final HomeFragment homeFragment) {

        if (Boolean.valueOf(true)) {
            if (commonbaseActivity != null) {

                /*  Shows the lists for a logged in member, else just the login banner */

                //Add Lists view
                LayoutInflater inflater2 = LayoutInflater.from(commonbaseActivity);
                final RelativeLayout wishlistsView = (RelativeLayout) inflater2.inflate(R.layout.manage_lists_layout, wishlistlay, false);

                if (IRPSessionUtils.isMemberLoggedIn()) {
                    ListNetworkOpsImpl listNetworkOps = new ListNetworkOpsImpl();
                    listNetworkOps.retrieveAllLists(new ListContracts.NetworkListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onCompletion(SALResponseModel data) {
                            // 200 with a Lists body draws the lists once a default list is found.
                            // 404 creates the default list, and any other code falls back to the
                            // banner.
                            if (data.getResponseCode() == 200) {
                                if (Lists.class.isInstance(data)) {
                                    mWishLists = (Lists) data;
                                    // Both helpers rewrite the fetched data before the
                                    // default-list search, and their results replace the cached
                                    // value.
                                    mWishLists = Util.interceptgetAllListsData(commonbaseActivity, mWishLists);
                                    mWishLists = Util.removeLayawayFromListsData(mWishLists);
                                    boolean isDefldt = false;

                                    // When the stored save-for-later flag is exactly "false" (case
                                    // ignored), the default list is the one named "Wish List".
                                    // Otherwise, including when the flag is null, either
                                    // save-for-later name counts.
                                    String isSFL = Util.getStringSharedPreference(commonbaseActivity, AndroidConstants.IS_SAVE_FOR_LATER_LIST_ON);
                                    if (isSFL != null && isSFL.equalsIgnoreCase("false")) {
                                        for (int i = 0; i < mWishLists.getList().size(); i++) {

                                            if (mWishLists.getList().get(i).getListName().equals("Wish List")) {
                                                isDefldt = true;


                                                setWishListRecyclerView(new ArrayList<com.android.sears.corenative.list.modal.List>(mWishLists.getList()), homeFragment, commonbaseActivity, wishlistlay, wishlistsView);
                                                break;
                                            }
                                        }


                                    } else {
                                        for (int i = 0; i < mWishLists.getList().size(); i++) {

                                            // A matching list is renamed in place to the front-end
                                            // save-for-later name before drawing, so the section
                                            // shows that label.
                                            if (mWishLists.getList().get(i).getListName().equals(commonbaseActivity.getString(R.string.save_for_later_BE)) || mWishLists.getList().get(i).getListName().equals(commonbaseActivity.getString(R.string.save_for_later_FE))) {
                                                mWishLists.getList().get(i).setListName(commonbaseActivity.getString(R.string.save_for_later_FE));
                                                isDefldt = true;


                                                setWishListRecyclerView(new ArrayList<com.android.sears.corenative.list.modal.List>(mWishLists.getList()), homeFragment, commonbaseActivity, wishlistlay, wishlistsView);
                                                break;
                                            }
                                        }
                                    }


                                    // No default list among the fetched lists means one is
                                    // created, and the section is drawn from the creation reply.
                                    if (!isDefldt) {
                                        createDefaultList(commonbaseActivity, Util.getDefaultBEListName(commonbaseActivity), homeFragment, wishlistlay, wishlistsView);
                                    }
                                }

                            } else if (data.getResponseCode() == 404) {
                                createDefaultList(commonbaseActivity, Util.getDefaultBEListName(commonbaseActivity), homeFragment, wishlistlay, wishlistsView);

                            } else {
                                showWishListBanner(commonbaseActivity, wishlistlay, wishlistsView);
                            }

                        }
                    });


                } else {
                    showWishListBanner(commonbaseActivity, wishlistlay, wishlistsView);

                }

                // Added before any network reply, so the callbacks change a view that is already
                // on screen.
                wishlistlay.addView(wishlistsView);


            }
        }
    }

    /*
    displaying $5 offers banner...
     */


    public void offerBannerView(final Context mBaseactivity, final ViewGroup container) {
        // Adds the offer banner; it is hidden only when the stored isOfferEligible is false,
        // unless the member is logged in and LoginPresenter.isUserRegister is set. A missing key
        // counts as eligible.
        LayoutInflater inflater = LayoutInflater.from(mBaseactivity);
        ImageView bannerView = (ImageView) inflater.inflate(R.layout.banner_layout, container, false);
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mBaseactivity);
        boolean offerEligible = sharedPreferences.getBoolean("isOfferEligible", true);
        Log.d(TAG, "offerEligible :" + offerEligible);

        // A logged-in member who is also flagged as registered always sees the banner, whatever
        // the eligibility flag says.
        if (IRPSessionUtils.isMemberLoggedIn() && LoginPresenter.isUserRegister) {
            bannerView.setImageResource(R.drawable.fivedollar_banner);
            bannerView.setVisibility(View.VISIBLE);
        } else if (IRPSessionUtils.isMemberLoggedIn()) {
            if (offerEligible == false) {
                bannerView.setVisibility(View.GONE);
            } else {
                bannerView.setImageResource(R.drawable.fivedollar_banner);
                bannerView.setVisibility(View.VISIBLE);
            }

        } else if (!IRPSessionUtils.isMemberLoggedIn() && offerEligible == false) {
            // A user who is not logged in and not eligible gets the banner hidden; it is still
            // added to the container.
            bannerView.setVisibility(View.GONE);
        } else {
            bannerView.setImageResource(R.drawable.fivedollar_banner);
            bannerView.setVisibility(View.VISIBLE);
        }

        bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A guest tap records "fivedollar" as the login origin, then starts the profile
                // flow, which needs the context to be a MenuDrawerActivity. A member tap opens the
                // offer redemption.
                if (!IRPSessionUtils.isMemberLoggedIn()) {
                    LoginActivity.from = "fivedollar";
                    ((MenuDrawerActivity) mBaseactivity).executeProfileClicked(false);
                } else {
                    FiveDollarOffer fiveDollarOffer = new FiveDollarOffer(mBaseactivity);
                    fiveDollarOffer.showOfferRedem();

                }


            }
        });
        container.addView(bannerView);
    }

    /**
     * Shows the version name, and when the appUpgrade flag is "true", compares versions and may
     * show an upgrade notice. The context must be an InitialOfferActivity.
     */
    public void showAppVersion(final Context mBaseactivity, final ViewGroup container, final HomeFragment homeFragment) {
        LayoutInflater versioninflater = LayoutInflater.from(mBaseactivity);
        appUpgradeLayout = (LinearLayout) versioninflater.inflate(R.layout.menu_version_layout, container, false);
        final TextViewSansBold versionName = appUpgradeLayout.findViewById(R.id.menu_version);
        versionDescription = appUpgradeLayout.findViewById(R.id.menu_version_description);


        try {
            // Any failure in this block is caught and printed, for example a non-numeric version
            // part or a context of another type, and then the layout is never added.
            final String version = mBaseactivity.getPackageManager().getPackageInfo(mBaseactivity.getPackageName(), 0).versionName;
            final InitialOfferActivity appUpdatecontext = (InitialOfferActivity) mBaseactivity;
            appUpdatecontext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    versionName.setText("Version " + version);
                }
            });

            if (AppFlagModel.getFlag("appUpgrade").equalsIgnoreCase("true")) {

                String[] upgradeversion = AppUpgradeModel.getUpgradeVersion().split("\\.");
                String[] currentversion = version.split("\\.");

                // Compares only the major part, then the minor part. Upgrade "5.3" against current
                // "5.2.1" shows the notice because 3 is greater than 2; "5.2.9" against "5.2.1"
                // does not, because the third part is ignored.
                if(Integer.parseInt(upgradeversion[0])>Integer.parseInt(currentversion[0])||(Integer.parseInt(upgradeversion[0])==Integer.parseInt(currentversion[0])&& Integer.parseInt(upgradeversion[1])> Integer.parseInt(currentversion[1]))){
                    // The upgrade type picks the presentation; an unknown type shows no message
                    // and leaves the layout as inflated.
                    switch (AppUpgradeModel.getUpgradeType()) {
                        case "feature":
                            showFeatureUpgradeMessage(AppUpgradeModel.getUpgradeMessage(), mBaseactivity);
                            break;
                        case "hard":
                            showHardUpgradeMessage(AppUpgradeModel.getUpgradeMessage(), mBaseactivity);
                            break;
                        case "soft":
                            showSoftUpgradeMessage(AppUpgradeModel.getUpgradeMessage(), mBaseactivity);
                            break;
                    }
                }else{
                    // The layout is hidden when the advertised version is not newer.
                    appUpgradeLayout.setVisibility(View.GONE);
                }
            }
            // Added after the check; when the upgrade flag is not "true", no comparison is made
            // and the layout keeps its inflated visibility.
            container.addView(appUpgradeLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A hard upgrade uses a dialog tagged "AppHardUpgrade" instead of the inline text.
     */
    private void showHardUpgradeMessage(String msg, final Context appUpdatecontext) {

        Logger.i("InitialOffer", "in hard, type: " + AppUpgradeModel.getUpgradeType() + " : " + AppUpgradeModel.getUpgradeMessage());
        NativeDialogFragment nativeDialogFragment = new NativeDialogFragment(appUpdatecontext, "AppHardUpgrade", msg);
        // The cast means the context must be an InitialOfferActivity to reach its support
        // FragmentManager.
        FragmentManager appupdatefread = ((InitialOfferActivity) appUpdatecontext).getSupportFragmentManager();
        nativeDialogFragment.show(appupdatefread, "AppHardUpgrade");

    }

    /**
     * Appends the fixed link text to the message in the link colour. Tapping the description opens
     * the app's store listing. Both the layout and the description view must already exist.
     */
    private void showSoftUpgradeMessage(String upgradeMessage, final Context appupgradecontext) {
        SpannableStringBuilder messageToDisplay = new SpannableStringBuilder(upgradeMessage + " " + "Google Play Store");
        final int startIndex = messageToDisplay.toString().indexOf("Google Play Store");
        messageToDisplay.setSpan(new ForegroundColorSpan(appUpgradeLayout.getResources().getColor(R.color.login_text_color)),
                startIndex, startIndex + "Google Play Store".length(), 0);

        // UI changes go through runOnUiThread on the activity, so this method can be called from a
        // background thread.
        InitialOfferActivity appUpdatecontext = (InitialOfferActivity) appupgradecontext;
        appUpdatecontext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                versionDescription.setText(messageToDisplay);
                appUpgradeLayout.setVisibility(View.VISIBLE);
                versionDescription.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.launchPlayStore(appupgradecontext);

                    }
                });
            }
        });
    }

    /**
     * Appends the fixed link text and "Learn more", and colours only "Learn more". Tapping the
     * description opens the "AppFeatureUpgrade" dialog.
     */
    private void showFeatureUpgradeMessage(String upgradeMessage, final Context appupgradecontext) {
        SpannableStringBuilder messageToDisplay = new SpannableStringBuilder(upgradeMessage + " " + "Google Play Store" + ". " + "Learn more");
        final int startIndex = messageToDisplay.toString().indexOf("Learn more");
        messageToDisplay.setSpan(new ForegroundColorSpan(appUpgradeLayout.getResources().getColor(R.color.login_text_color)),
                startIndex, startIndex + "Learn more".length(), 0);


        InitialOfferActivity appUpdatecontext = (InitialOfferActivity) appupgradecontext;
        appUpdatecontext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                versionDescription.setText(messageToDisplay);
                appUpgradeLayout.setVisibility(View.VISIBLE);
                versionDescription.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NativeDialogFragment nativeDialogFragment = new NativeDialogFragment(appupgradecontext, "AppFeatureUpgrade");
                        FragmentManager appupdatefread = ((InitialOfferActivity) appupgradecontext).getSupportFragmentManager();
                        nativeDialogFragment.show(appupdatefread, "AppFeatureUpgrade");

                    }
                });
            }
        });
    }

    /**
     * Uppercases the first character and every character after a space, apostrophe, hyphen or
     * slash, and lowercases all others. Null gives an empty string, and "O'BRIEN-SMITH" gives
     * "O'Brien-Smith".
     */
    public static String toDisplayCase(String s) {

        final String ACTIONABLE_DELIMITERS = " '-/"; // these cause the character following to be capitalized

        if (s == null) {
            s = "";
        }

        StringBuilder sb = new StringBuilder();
        boolean capNext = true;

        // The delimiter test looks at the character after conversion; delimiters are unchanged by
        // case, so the result is the same.
        for (char c : s.toCharArray()) {
            c = (capNext)
                    ? Character.toUpperCase(c)
                    : Character.toLowerCase(c);

            // Append this char to the result.
            sb.append(c);

            // Set capNext for the next loop. If the current char is an actionable delimiter, then capNext = true
            capNext = (ACTIONABLE_DELIMITERS.indexOf((int) c) >= 0);
        }

        return sb.toString();

    }
    /**
     * Passes the flag through, so a store change can show the city and state where a plain zip
     * change cannot.
     */
    @Override
    public void onStoreChanged(boolean capORstoreloc) {
        updateZip(capORstoreloc);
    }

    /**
     * Takes Object so one helper can serve both listener types. Only a HomeViewBuilder gets the
     * context and view; anything else, null included, is ignored.
     */
    private static void bindPricingView(Object listener, Context context, TextView pricingView) {
        if (listener instanceof HomeViewBuilder) {
            ((HomeViewBuilder) listener).pricingViewContext = context;
            ((HomeViewBuilder) listener).pricingView = pricingView;
        }
    }

    /**
     * Rebuilds the pricing text on the bound view in the same way as
     * getPricingAndAvailabilityView, minus the click handler. It needs bindPricingView to have run
     * first.
     */
    private void updateZip(boolean capORstoreloc) {
        String message = pricingViewContext.getString(R.string.wel_pricing_availability);
        String zipcodeText = Util.getZipCode(pricingViewContext);

        // Build the message with the zip code shown in a different color
        final SpannableStringBuilder messageToDisplay = new SpannableStringBuilder(message + " " + zipcodeText);
        final int startIndex = messageToDisplay.toString().indexOf(zipcodeText);
        messageToDisplay.setSpan(new ForegroundColorSpan(pricingViewContext.getResources().getColor(R.color.welcome_message_blue_color)),
                startIndex, startIndex + zipcodeText.length(), 0);
        // With capORstoreloc false, this zip-only text is the final result.
        pricingView.setText(messageToDisplay);

        if (capORstoreloc) {

            StoreLocationModel storeLocModal = Util.getSelectedStore(pricingViewContext);
            String selectedStoreZipcode = "";
            if (storeLocModal != null) {
                selectedStoreZipcode = storeLocModal.getStoreZipCode();
            }

            // The shortcut uses the saved store's city and state when its zip matches the current
            // zip and STORE_NAME matches the literal.
            if (storeLocModal != null && AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS") &&
                    selectedStoreZipcode.equalsIgnoreCase(zipcodeText)) { // Only for sears we need to display city state code
                String storeTitle = Util.makeFirstLetterToUpperCase(storeLocModal.getStoreCity()) + ", " + storeLocModal.getStoreStateCode();
                messageToDisplay.replace(startIndex, messageToDisplay.length(), storeTitle);
                pricingView.setText(messageToDisplay);
            } else {
                // Otherwise the city and state come from an async zip lookup, applied on the UI
                // thread in onPostExecute.
                new ZipCodeLocationTask(pricingViewContext) {
                    @Override
                    protected void onPostExecute(ZipCodeLocationModal zipCodeLocation) {
                        super.onPostExecute(zipCodeLocation);

                        if (zipCodeLocation != null) {
                            Log.d("HomeViewBuilder", "zipCodeLocation not null " + zipCodeLocation.getCity());
                            if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
                                if (zipcodeText != null) {
                                    String zipcodeTitle = Util.makeFirstLetterToUpperCase(zipCodeLocation.getCity()) + ", " + zipCodeLocation.getState();
                                    messageToDisplay.replace(startIndex, messageToDisplay.length(), zipcodeTitle);
                                }

                                pricingView.setText(messageToDisplay);
                            } else {
                                pricingView.setText(messageToDisplay);
                            }
                        } else {
                            Log.d("HomeViewBuilder", "zipCodeLocation null");
                            pricingView.setText(messageToDisplay);
                        }

                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Util.getZipCode(pricingViewContext));
            }
        }
    }

}
