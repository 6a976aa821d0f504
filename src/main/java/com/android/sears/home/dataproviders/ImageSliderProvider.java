/*
 * Supplies a single carousel row of hero banners to a RecyclerView once the mobile promotions
 * response has succeeded, keeping only banners whose isAndroid is true. The view holder sets up an
 * infinite ViewPager, a page indicator and optional arrow buttons, then starts an auto-advance
 * loop built from a Handler and a Runnable. Touch events pause that loop during a drag and restart
 * it after release, and the lifecycle pause and resume callbacks remove and re-post the pending
 * tick. The loop state (handler, animateViewPager, stopSliding, handlerPaused) lives on the
 * provider and is shared with its view holder, so creating a new holder replaces any earlier loop.
 */
package com.android.sears.home.dataproviders;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.sears.SearsApp;
import com.android.sears.corenative.adapters.home.CarouselPagerAdapter;
import com.android.sears.corenative.adapters.home.CircularViewPagerHandler;
import com.android.sears.corenative.adapters.home.InfinitePagerAdapter;
import com.android.sears.corenative.customviews.InfiniteCirclePageIndicator;
import com.android.sears.corenative.customviews.InfiniteViewPager;
import com.android.sears.corenative.customviews.builders.HomeViewBuilder;
import com.android.sears.corenative.utils.Util;
import com.android.sears.home.models.HomeBanner;
import com.android.sears.home.models.MobileProms;
import com.android.sears.services.ResponseStatus;
import com.android.sears.services.Status;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.List;

public class ImageSliderProvider extends RowDataProvider<ImageSliderProvider.ViewHolder, ResponseStatus<MobileProms>> implements LifecycleObserver {

    /**
     * Delay in milliseconds before auto-advance resumes after the user lifts a finger from the
     * pager.
     */
    public static final long ANIM_VIEWPAGER_DELAY_USER_VIEW = 4000; //User4000
    public Handler handler;
    public Runnable animateViewPager;
    /**
     * Set by stopSlider; startSlider re-posts the tick only when this is true, so a resume without
     * an earlier pause changes nothing.
     */
    boolean handlerPaused;
    /**
     * Interval in milliseconds between automatic page advances, also used as the first delay after
     * the loop is built.
     */
    private static final long ANIM_VIEWPAGER_DELAY = 4000; //Auto4000

    private List<HomeBanner> heroBanners;
    /**
     * Read by every tick: while true, run() neither advances nor re-posts itself, which ends the
     * loop. It is set during drags and in automation mode.
     */
    private boolean stopSliding = false;

    final HomeViewBuilder.BannerClickedListener bannerClickedListener;

    public ImageSliderProvider(ResponseStatus<MobileProms> responseStatus, HomeViewBuilder.BannerClickedListener bannerClickedListener) {
        super(responseStatus);
        this.bannerClickedListener = bannerClickedListener;
    }

    /**
     * Filters lazily and caches the result. The first call after a SUCCESS status builds the
     * Android-only list, and later calls return that cache even if setDataSet replaces the data.
     * It returns null while the status is not SUCCESS and nothing has been cached yet.
     */
    public List<HomeBanner> getHeroBanners() {
        if (mDataSet.status == Status.SUCCESS) {
            if (heroBanners == null) {
                List<HomeBanner> androidBanners = new ArrayList<>();
                for (HomeBanner homeBanner : mDataSet.data.getHeroBanners()) {
                    if (homeBanner.isAndroid()) {
                        androidBanners.add(homeBanner);
                    }
                }

                heroBanners = androidBanners;
            }
        }
        return heroBanners;
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        View itemView = getInflatedView(parent);
        ViewHolder viewHolder = new ViewHolder(itemView);
        Log.i("HOME", "Creating Hero Banner View holder");
        return viewHolder;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        if (mDataSet.status == Status.SUCCESS) {
            Log.i("HOME", "Binding Hero Banner");
            List<String> strings = new ArrayList<>();
            // Calling getHeroBanners here fills the heroBanners field before the next lines pass
            // it to the carousel adapter; without this call the field could still be null.
            for (HomeBanner homeBanner : getHeroBanners()) {
                strings.add(homeBanner.getImage());
            }

            holder.carouselPagerAdapter.addData(heroBanners);
            holder.carouselPagerAdapter.notifyDataSetChanged();
            holder.adapter.notifyDataSetChanged();
            // Resets the indicator's description to the real count now that data has been added,
            // replacing the value set when the holder was built.
            holder.pageIndicator.setContentDescription(String.valueOf(holder.adapter.getRealCount()));


        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void startSlider() {
        // Only restarts a loop that stopSlider paused, clearing any queued tick first so that no
        // two ticks are pending at once.
        if (handlerPaused) {
            if (handler != null && animateViewPager != null) {
                handler.removeCallbacks(animateViewPager);
                handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
                handlerPaused = false;
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void stopSlider() {
        // Marks the slider as paused only when a loop exists, which lets startSlider know there is
        // something to restart.
        if (handler != null && animateViewPager != null) {
            handlerPaused = true;
            handler.removeCallbacks(animateViewPager);
        }
    }

    @Override
    public int getItemCount() {
        // The whole carousel is a single row, shown only when the response succeeded.
        if (mDataSet.status == Status.SUCCESS) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getLayout() {
        return R.layout.carousel_layout;
    }

    /**
     * Non-static inner class, so it reads and replaces the provider's handler, runnable and flags
     * directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        InfiniteCirclePageIndicator pageIndicator;
        InfiniteViewPager viewPager;
        InfinitePagerAdapter adapter;
        CarouselPagerAdapter carouselPagerAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            this.setupCarousalViewPager(itemView, itemView.getContext());

        }

        private void setupCarousalViewPager(View itemView, Context context) {
            viewPager = itemView.findViewById(R.id.carousel_pager);

            // The context must be an Activity, or this cast throws. Width and height are both set
            // to the screen width, making the pager square.
            int screenWidth = Util.getDisplayWidth((Activity) context);
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) viewPager.getLayoutParams();
            mlp.height = screenWidth;
            mlp.width = screenWidth;

            viewPager.addOnPageChangeListener(new CircularViewPagerHandler(viewPager));


            //For Left and Right Nav Buttons
            ImageButton leftNav = itemView.findViewById(R.id.left_nav);
            ImageButton rightNav = itemView.findViewById(R.id.right_nav);
            // In automation mode the arrows are shown and stopSliding is set, so the pager never
            // auto-advances and each arrow click scrolls one page.
            if (SearsApp.isAutomation) {
                leftNav.setVisibility(View.VISIBLE);
                rightNav.setVisibility(View.VISIBLE);
                stopSliding = true;
                leftNav.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.arrowScroll(View.FOCUS_LEFT);
                    }
                });
                rightNav.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.arrowScroll(View.FOCUS_RIGHT);
                    }
                });
            } else {
                leftNav.setVisibility(View.GONE);
                rightNav.setVisibility(View.GONE);
            }

            pageIndicator = itemView.findViewById(R.id.carousel_indicator);
            // Wraps the provider's listener so that a null listener makes clicks do nothing
            // instead of failing.
            carouselPagerAdapter = new CarouselPagerAdapter(context, new HomeViewBuilder.BannerClickedListener() {
                @Override
                public void onBannerClicked(int position, HomeBanner dataModel, String bannerType, int nonUiCardFlag) {
                    if (bannerClickedListener != null) {
                        bannerClickedListener.onBannerClicked(position, dataModel, bannerType, nonUiCardFlag);
                    }
                }
            });
            adapter = new InfinitePagerAdapter(carouselPagerAdapter);

            // Set again in bindViewHolder after the banners are added to the carousel adapter.
            pageIndicator.setContentDescription(String.valueOf(adapter.getRealCount()));

            adapter.setOneItemMode();
            viewPager.setAdapter(adapter);
            pageIndicator.setSnap(true);
            pageIndicator.setViewPager(viewPager);
            viewPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Request Parent View not to intercept touch events
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            break;
                        case MotionEvent.ACTION_UP:
                            // Outside automation mode, cancels the pending tick, builds a fresh loop
                            // sized to the real banner count and waits the user delay before the next
                            // auto-advance.
                            if (heroBanners != null && heroBanners.size() != 0 && !SearsApp.isAutomation) {
                                if (handler != null && animateViewPager != null) {
                                    handler.removeCallbacks(animateViewPager);
                                }
                                stopSliding = false;
                                // runnable() replaces the handler and the runnable with new
                                // instances, sized here to the real banner count.
                                runnable(heroBanners.size(), viewPager);
                                handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY_USER_VIEW);
                            }
                            break;

                        case MotionEvent.ACTION_MOVE:
                            // Stop runnable Handler on move
                            if (handler != null) {
                                // Removes the tick only once per drag. Setting stopSliding also
                                // keeps any tick that is already running from re-posting itself.
                                if (!stopSliding) {
                                    stopSliding = true;
                                    handler.removeCallbacks(animateViewPager);
                                }
                            }
                            break;

                        case MotionEvent.ACTION_CANCEL:
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
            // A holder created while an earlier loop exists stops that loop and drops its
            // references, so only one loop runs across holders.
            if (handler != null && animateViewPager != null) {
                stopSliding = true;
                handler.removeCallbacks(animateViewPager);
                handler = null;
                animateViewPager = null;
            }

            // Start From auto animate in running Mode IF Automation mode on and off at runtime
            if (!SearsApp.isAutomation) {
                stopSliding = false;
                // Here the loop size is adapter.getCount(), the wrapping adapter's count, while
                // the touch-release path uses heroBanners.size().
                runnable(adapter.getCount(), viewPager);
            }

            // The handler stays null in automation mode, so nothing is posted.
            if (handler != null) {
                handler.removeCallbacks(animateViewPager);
                handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
            }

        }

        /**
         * Builds a new Handler on the calling thread's Looper and a self-re-posting Runnable. With
         * size 5, each tick moves 0→1→2→3→4 with animation, then jumps from 4 back to 0 without
         * animation. The re-post reads the handler and animateViewPager fields, not locals.
         */
        private void runnable(final int size, final ViewPager mViewPager) {

            handler = new Handler();
            animateViewPager = new Runnable() {
                public void run() {
                    if (!stopSliding) {
                        if (mViewPager.getCurrentItem() == size - 1) {
                            mViewPager.setCurrentItem(0, false);
                        } else {
                            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                        }
                        handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
                    }
                }
            };
        }
    }
}
