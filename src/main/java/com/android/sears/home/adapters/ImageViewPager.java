/*
 * A FrameLayout that inflates a layout holding a ViewPager and a circle page indicator, and drives
 * them with an ImageSliderPagerAdapter. Every constructor ends in init, which finds both child
 * views. The first setImagesURLs call creates the adapter and links the indicator, and later calls
 * only replace the URL list. setImageClickListener uses the adapter directly, so it must come
 * after the first setImagesURLs call.
 */
package com.android.sears.home.adapters;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.android.sears.corenative.adapters.home.CircularViewPagerHandler;
import com.android.sears.corenative.customviews.InfiniteCirclePageIndicator;
import com.dordavia.android.R;

import java.util.List;

public class ImageViewPager extends FrameLayout {

    Context context;
    ViewPager imageViewPager;
    InfiniteCirclePageIndicator pageIndicator;
    ImageSliderPagerAdapter imageAdapter;

    public ImageViewPager(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ImageViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    // This constructor is available from Android Lollipop 21 and above only
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ImageViewPager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        // Passing this as the root attaches the inflated layout to this view and returns this
        // view, so the two lookups search its new children.
        View rootLayout = mInflater.inflate(R.layout.layout_image_slide, this);
        imageViewPager = rootLayout.findViewById(R.id.imageSlider);
        pageIndicator = rootLayout.findViewById(R.id.carousel_indicator);
    }

    public void addCircularViewPagerHandler() {
        // Each call registers another CircularViewPagerHandler, so calling this twice leaves two
        // handlers on the pager.
        imageViewPager.addOnPageChangeListener(new CircularViewPagerHandler(imageViewPager));
    }

    public void setImageClickListener(AdapterClickListener adapterClickListener) {
        imageAdapter.setAdapterClickListener(adapterClickListener);
    }

    public void setImagesURLs(List<String> imageURLs) {
        // A null adapter marks the first call; only then are the adapter created and the indicator
        // configured.
        if (imageAdapter == null) {
            imageAdapter = new ImageSliderPagerAdapter(this.context, imageURLs);
            imageViewPager.setAdapter(imageAdapter);
            pageIndicator.setSnap(true);
            // The content description is set to the page count only here, so it keeps the first
            // list's count after later calls replace the URLs.
            pageIndicator.setContentDescription(String.valueOf(imageAdapter.getCount()));
            pageIndicator.setViewPager(imageViewPager);
        } else {
            imageAdapter.setImageURLs(imageURLs);
        }
    }
}
