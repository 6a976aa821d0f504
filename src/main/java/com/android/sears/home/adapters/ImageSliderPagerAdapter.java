/*
 * Pages through a list of image URLs, showing one full-width ImageView per page loaded with
 * Picasso, and reports taps by page index to an optional listener. The ImageView itself is the
 * page object that instantiateItem returns. isViewFromObject compares it by identity, and
 * destroyItem removes it from the container. setImageURLs swaps the list, and because
 * getItemPosition returns POSITION_NONE, the pager rebuilds every page from the new list.
 */
package com.android.sears.home.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ImageSliderPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> mImageURLs;
    private AdapterClickListener adapterClickListener;
    protected static final String TAG = "ImageSliderPagerAdapter";

    public ImageSliderPagerAdapter(Context context,List<String> imageURLs){
       mImageURLs=imageURLs;
       mContext=context;
    }

    @Override
    public int getCount() {
        return mImageURLs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(mContext);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Picasso loads the image asynchronously, so the empty view is added to the container now
        // and shows the image once loading finishes.
        Picasso.get().load(mImageURLs.get(position)).into(imageView);
        Log.d(TAG,"Image Url:: "+mImageURLs.get(position));
        container.addView(imageView);
        imageView.setClickable(true);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // The listener field is read at tap time, so a listener set after the page was built
            // still receives the click; with no listener set, a tap does nothing.
            if(adapterClickListener != null){
                adapterClickListener.onClick(position);
            }
            }
        });
        return imageView;
    }

    public void setAdapterClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt after the URL list changes, so each shows its current image and position.
        return POSITION_NONE;
    }

    public void setImageURLs(List<String> imageURLs) {
        // The caller's list is stored by reference, not copied, and the notify call triggers the
        // rebuild of all pages.
        mImageURLs = imageURLs;
        notifyDataSetChanged();
    }
}
