/*
 * Pages through a search result's extra image URLs in a ViewPager, showing at most six pages. Each
 * page inflates a carousel item, appends the requested size to the image URL, and has Picasso
 * scale the image to half the requested width. A tap on any page reports the whole
 * SearchItemDetail through INotifyClick. Pages are plain Views: instantiateItem adds them to the
 * container and destroyItem removes them, so isViewFromObject can compare by identity.
 */
package com.android.sears.corenative.adapters.search;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.android.sears.corenative.modals.search.SearchItemAdditionalAttributeModel;
import com.android.sears.corenative.modals.search.SearchItemDetail;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SearchCarouselPagerAdapter extends PagerAdapter {
    private static final int MAX_CAROUSEL_ITEM = 6;
    private final Activity mContext;
    private final SearchItemDetail mSearchItemDetail;
    private ArrayList<SearchItemAdditionalAttributeModel.ImageUrl> mImgUrlList;
    private final int mReqImageWidth;
    private final int mReqImageHeight;
    private final SearchListViewAdapter.INotifyClick mNotifyClick;


    public SearchCarouselPagerAdapter(Activity context, SearchItemDetail searchItemDetail, int reqImageWidth, int reqImageHeight, SearchListViewAdapter.INotifyClick listener) {

        this.mSearchItemDetail = searchItemDetail;
        // The URL list is read once at construction. getCount and instantiateItem both index into
        // this reference.
        this.mImgUrlList = searchItemDetail.getAdditionalAttributes().getImageURLS();
        this.mContext=context;
        this.mReqImageWidth = reqImageWidth;
        this.mReqImageHeight = reqImageHeight;
        this.mNotifyClick = listener;

    }



    @Override
    public int getCount() {
        // With 9 URLs there are 6 pages; with 4 URLs there are 4.
        return mImgUrlList.size() >= MAX_CAROUSEL_ITEM ? MAX_CAROUSEL_ITEM : mImgUrlList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.search_carousel_item, container, false);

        String imageUrl = Util.appendWidthHeightToImageUrl(mImgUrlList.get(position).getImageUrl(), mReqImageWidth, mReqImageHeight);

        // A height of 0 in resize lets Picasso keep the aspect ratio. A requested width of 600
        // scales the image to 300px wide.
        Picasso.get()
                .load(imageUrl)
                 .resize(mReqImageWidth/2,0).into
                       ((ImageView) itemView.findViewById(R.id.carouselProductImage));

        ((ImageView) itemView.findViewById(R.id.carouselProductImage)).setContentDescription(position + ","+imageUrl);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap reports the item rather than the page index, so every page of one result
                // gives the same callback.
                mNotifyClick.onItemClick(v, mSearchItemDetail);
            }
        });
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }
}
