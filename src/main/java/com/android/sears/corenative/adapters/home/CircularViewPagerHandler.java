package com.android.sears.corenative.adapters.home;

import androidx.viewpager.widget.ViewPager;

/**
 * Makes a pager wrap around: scrolling past the last page shows the first one, and back past the
 * first shows the last.
 */
public class CircularViewPagerHandler implements ViewPager.OnPageChangeListener {

    private final ViewPager mViewPager;
    private int mCurrentPosition;
    private int mScrollState;
    private boolean mPastEdge;

    public CircularViewPagerHandler(final ViewPager viewPager) {
        mViewPager = viewPager;
    }

    @Override
    public void onPageSelected(final int position) {
        mCurrentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && mScrollState == ViewPager.SCROLL_STATE_DRAGGING && mPastEdge) {
            int lastPosition = mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount() - 1;
            if (mCurrentPosition == lastPosition) {
                mViewPager.setCurrentItem(0, false);
            } else if (mCurrentPosition == 0) {
                mViewPager.setCurrentItem(lastPosition, false);
            }
        }
        mPastEdge = false;
        mScrollState = state;
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        // An offset of zero while dragging means the pager could not move further: an edge.
        if (mScrollState == ViewPager.SCROLL_STATE_DRAGGING && positionOffsetPixels == 0) {
            mPastEdge = true;
        }
    }
}
