/*
 * Wraps another PagerAdapter so that its pages seem to loop. In infinite mode it reports the real
 * count times LOOPS and forwards each position-based call with the position modulo the real count.
 * Calls that take no position, and saving or restoring state, go straight to the wrapped adapter.
 * The observer registered in the constructor passes the wrapped adapter's data changes on to this
 * one.
 */
package com.android.sears.corenative.adapters.home;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Wraps a PagerAdapter so that its pages repeat without end (for InfiniteViewPager); every
 * position is handed to the wrapped adapter as its real position, position % real count.
 */
public class InfinitePagerAdapter extends PagerAdapter {

    /**
     * This is the repeat factor. With 5 real pages the pager sees 5000 positions, and position
     * 1234 maps to real page 1234 % 5 = 4.
     */
    private static final int LOOPS = 1000;

    private final PagerAdapter adapter;
    private boolean infinite = true;
    private boolean oneItemMode;

    public InfinitePagerAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        // Without this relay, a change in the wrapped data would not notify this adapter's own
        // observers.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public int getRealCount() {
        return adapter.getCount();
    }

    /** A single page then stands alone instead of repeating. */
    public void setOneItemMode() {
        oneItemMode = true;
    }

    public void enableInfinitePages(boolean infinite) {
        this.infinite = infinite;
    }

    public boolean isInfinite() {
        int real = getRealCount();
        // Looping needs three things: it is enabled, there are real pages, and it is not a lone
        // page in one-item mode. For one page, one-item mode gives a count of 1; without that mode
        // the count is 1000.
        return infinite && real > 0 && !(oneItemMode && real == 1);
    }

    public int getRealPosition(int position) {
        int real = getRealCount();
        // With no real pages this returns 0, so the modulo never divides by zero.
        return real == 0 ? 0 : position % real;
    }

    @Override
    public int getCount() {
        // With looping off, the real count passes through unchanged and each position equals its
        // real position.
        return isInfinite() ? getRealCount() * LOOPS : getRealCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return adapter.instantiateItem(container, getRealPosition(position));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        adapter.destroyItem(container, getRealPosition(position), object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        adapter.setPrimaryItem(container, getRealPosition(position), object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        adapter.startUpdate(container);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        adapter.finishUpdate(container);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public int getItemPosition(Object object) {
        return adapter.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return adapter.getPageTitle(getRealPosition(position));
    }

    @Override
    public float getPageWidth(int position) {
        return adapter.getPageWidth(getRealPosition(position));
    }

    @Override
    public Parcelable saveState() {
        // The wrapped adapter saves and restores its own state, which is not tied to the inflated
        // positions.
        return adapter.saveState();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        adapter.restoreState(state, loader);
    }
}
