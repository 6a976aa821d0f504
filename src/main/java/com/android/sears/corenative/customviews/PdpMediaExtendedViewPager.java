package com.android.sears.corenative.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** The full-screen media pager: while a page's TouchImageView is zoomed, a drag pans the image, not the pager. */
public class PdpMediaExtendedViewPager extends ViewPager {

    public PdpMediaExtendedViewPager(Context context) {
        super(context);
    }

    public PdpMediaExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof TouchImageView && ((TouchImageView) v).isZoomed()) {
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // a pinch that lifts a pointer the pager was tracking
            return false;
        }
    }
}
