/*
 * Feeds a ViewPager one page per HomeBanner. Each page inflates an image view, loads the banner
 * picture with Picasso and reports taps to an optional banner listener. The adapter keeps its own
 * list, which the second constructor fills and addData replaces. Each page's root view is the key
 * passed between instantiateItem, isViewFromObject and destroyItem.
 */
package com.android.sears.corenative.adapters.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.android.sears.corenative.customviews.builders.HomeViewBuilder;
import com.android.sears.home.models.HomeBanner;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CarouselPagerAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * A private list: addAll copies the element references, so later changes to the caller's list
     * do not change the pages.
     */
    private ArrayList<HomeBanner> mCarouselDataModels = new ArrayList<>();
    private final HomeViewBuilder.BannerClickedListener bannerClickListener;

    public CarouselPagerAdapter(Context context, HomeViewBuilder.BannerClickedListener bannerClickListener) {
        mContext = context;
        this.bannerClickListener = bannerClickListener;
    }

    public CarouselPagerAdapter(Context context, List<HomeBanner> carouselDataModels,
                                HomeViewBuilder.BannerClickedListener bannerClickListener) {
        mContext = context;
        mCarouselDataModels.addAll(carouselDataModels);
        this.bannerClickListener = bannerClickListener;
    }

    public void addData(List<HomeBanner> carouselDataModels) {
        // Clearing first makes addData replace the banners rather than append to them; it does not
        // notify the pager itself.
        mCarouselDataModels.clear();
        mCarouselDataModels.addAll(carouselDataModels);
    }


    @Override
    public int getCount() {
        return mCarouselDataModels.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so the key and the view are the same
        // object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.carousel_item, container, false);
        ImageView carouselImage = (ImageView) view.findViewById(R.id.carousel_image);
        final HomeBanner model = mCarouselDataModels.get(position);
        // An empty image string loads the placeholder drawable directly instead of a URL.
        if (!model.getImage().isEmpty()) {
            Picasso.get().load(model.getImage()).placeholder(R.drawable.default_loading_image).into(carouselImage);
        } else {
            Picasso.get().load(R.drawable.default_loading_image).into(carouselImage);
        }
        // The description joins position and click URL, for example "2,/deals".
        carouselImage.setContentDescription(String.valueOf(position) + "," + model.getClickURL());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, taps are ignored.
                if (bannerClickListener != null) {
                    bannerClickListener.onBannerClicked(position, model, "HeroBanner-Native", 0);
                }
            }
        });
        // The page is added to the container here, and destroyItem later removes this same view.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
