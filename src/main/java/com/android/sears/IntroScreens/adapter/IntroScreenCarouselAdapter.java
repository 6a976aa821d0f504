/*
 * Serves a ViewPager one inflated page per drawable id in the list, each page showing that image,
 * and removes pages when the pager drops them.
 */
package com.android.sears.IntroScreens.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dordavia.android.R;

import java.util.ArrayList;

/**
 * The pages of the intro carousel: one slide_intro_screen page per drawable, in list order.
 */
public class IntroScreenCarouselAdapter extends PagerAdapter {

    private final Context context;
    private final ArrayList<Integer> introScreens;

    public IntroScreenCarouselAdapter(Context context, ArrayList<Integer> introScreens) {
        this.context = context;
        this.introScreens = introScreens;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages, so the pager shows nothing instead of failing.
        return introScreens == null ? 0 : introScreens.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check matches a
        // key to its view.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching so that the page is added explicitly below, since the pager
        // expects instantiateItem to add its own view.
        View page = LayoutInflater.from(context).inflate(R.layout.slide_intro_screen, container, false);
        ImageView image = page.findViewById(R.id.image);
        image.setImageResource(introScreens.get(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
