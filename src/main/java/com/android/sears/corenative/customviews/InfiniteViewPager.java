package com.android.sears.corenative.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.sears.corenative.adapters.home.InfinitePagerAdapter;

/**
 * A ViewPager whose InfinitePagerAdapter pages repeat both ways. It starts in the middle of the
 * repeated pages; getCurrentItem and setCurrentItem speak in real positions (0 .. real count - 1).
 */
public class InfiniteViewPager extends ViewPager {

    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        InfinitePagerAdapter infinite = infiniteAdapter();
        if (infinite != null) {
            super.setCurrentItem(infinite.getCount() / 2 - infinite.getCount() / 2 % infinite.getRealCount(), false);
        }
    }

    /** With false the pages run from the first to the last once, as in a plain ViewPager. */
    public void enableInfinitePages(boolean enable) {
        if (getAdapter() instanceof InfinitePagerAdapter) {
            int item = getCurrentItem();
            InfinitePagerAdapter adapter = (InfinitePagerAdapter) getAdapter();
            adapter.enableInfinitePages(enable);
            setAdapter(adapter);
            setCurrentItem(item, false);
        }
    }

    @Override
    public int getCurrentItem() {
        InfinitePagerAdapter infinite = infiniteAdapter();
        return infinite == null ? super.getCurrentItem() : infinite.getRealPosition(super.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(toVirtual(item));
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(toVirtual(item), smoothScroll);
    }

    /** A real position maps into the current round of pages; the pager's own paging passes through. */
    private int toVirtual(int item) {
        InfinitePagerAdapter infinite = infiniteAdapter();
        if (infinite == null || item < 0 || item >= infinite.getRealCount()) {
            return item;
        }
        int virtual = super.getCurrentItem();
        return virtual - infinite.getRealPosition(virtual) + item;
    }

    private InfinitePagerAdapter infiniteAdapter() {
        PagerAdapter adapter = getAdapter();
        return adapter instanceof InfinitePagerAdapter && ((InfinitePagerAdapter) adapter).isInfinite()
                ? (InfinitePagerAdapter) adapter : null;
    }
}
