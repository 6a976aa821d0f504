/*
 * Builds one bold, centred TextView per pager page inside a horizontal strip and keeps the tabs
 * and pager in step both ways. A tap on a tab sets the pager's current item, and the pager's
 * page-change callback marks the matching tab. Call setDistributeEvenly before setViewPager,
 * because tab widths are fixed when the tabs are built; the colorizer, by contrast, is read again
 * on every selection.
 */
package com.android.sears.login.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs over a ViewPager, one per page titled by the adapter. Tapping a tab shows its
 * page; the tab of the shown page is underlined in the colorizer's indicator colour.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /** Colours of the selected-tab indicator and of the dividers, by position. */
    public interface TabColorizer {
        int getIndicatorColor(int position);

        int getDividerColor(int position);
    }

    /**
     * The scroll view's only child. It holds only the TextViews built in setViewPager, which
     * updateTitle relies on when it casts.
     */
    private final LinearLayout tabStrip;
    private ViewPager viewPager;
    private boolean distributeEvenly;
    private TabColorizer tabColorizer;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Lets the strip fill the view's width, which the equal weights of evenly spread tabs need
        // in order to share it out.
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        this.tabColorizer = tabColorizer;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Old tabs are dropped first, so a null pager leaves the strip empty.
        tabStrip.removeAllViews();
        if (viewPager == null) {
            return;
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTypeface(Typeface.DEFAULT_BOLD);
            // Twelve density-independent pixels converted to pixels: at density 2.0 this gives 24
            // on every side.
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(padding, padding, padding, padding);
            tab.setText(adapter.getPageTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SlidingTabLayout.this.viewPager.setCurrentItem(position);
                }
            });
            // When spread evenly, each tab gets zero width and weight 1, so three tabs take a
            // third of the strip apiece; otherwise each tab is as wide as its text.
            LinearLayout.LayoutParams params = distributeEvenly
                    ? new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tabStrip.addView(tab, params);
        }
        // Marks the tab of the page already shown, because no page-change event reports that page.
        selectTab(viewPager.getCurrentItem());
    }

    /**
     * Replaces the tab titles, in tab order; extra titles are ignored.
     */
    public void updateTitle(String[] titles) {
        for (int i = 0; titles != null && i < titles.length && i < tabStrip.getChildCount(); i++) {
            ((TextView) tabStrip.getChildAt(i)).setText(titles[i]);
        }
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            tab.setSelected(i == position);
            if (tabColorizer != null) {
                // The selected tab gets the indicator colour and the rest get the divider colour.
                // With position 1 of two tabs, tab 0 is painted getDividerColor(0) and tab 1
                // getIndicatorColor(1). Without a colorizer, backgrounds are left alone.
                tab.setBackgroundColor(i == position ? tabColorizer.getIndicatorColor(i) : tabColorizer.getDividerColor(i));
            }
        }
    }
}
