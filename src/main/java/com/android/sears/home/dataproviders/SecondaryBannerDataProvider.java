/*
 * Shows one image row per secondary banner whose isAndroid is true. Each image is loaded with
 * Picasso and scaled to the screen width, and a click reports the row's position and banner to the
 * listener. getItemCount fills the cached banner list through getBanners, and bindViewHolder and
 * the click handler then read that cached field directly, so they depend on getItemCount having
 * run first.
 */
package com.android.sears.home.dataproviders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.customviews.builders.HomeViewBuilder;
import com.android.sears.corenative.utils.Util;
import com.android.sears.home.models.HomeBanner;
import com.android.sears.home.models.MobileProms;
import com.android.sears.services.ResponseStatus;
import com.android.sears.services.Status;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SecondaryBannerDataProvider extends RowDataProvider<SecondaryBannerDataProvider.ViewHolder, ResponseStatus<MobileProms>> {
    private final Context mContext;
    final HomeViewBuilder.BannerClickedListener bannerClickedListener;

    private List<HomeBanner> banners;

    /**
     * Filters lazily and caches the result. It returns null until the status is SUCCESS, and
     * setDataSet does not refresh the cache.
     */
    public List<HomeBanner> getBanners() {
        if (mDataSet.status == Status.SUCCESS) {
            if (banners == null) {
                List<HomeBanner> androidBanners = new ArrayList<>();
                for (HomeBanner b : mDataSet.data.getSecondaryBanners())
                    if (b.isAndroid())
                        androidBanners.add(b);
                banners = androidBanners;
            }
        }
        return banners;
    }

    public SecondaryBannerDataProvider(ResponseStatus<MobileProms> status, Context context, HomeViewBuilder.BannerClickedListener bannerClickedListener) {
        super(status);
        mContext = context;
        this.bannerClickedListener = bannerClickedListener;
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        View view = getInflatedView(parent);
        ViewHolder viewHolder = new ViewHolder(view);
        setClickListener(viewHolder);
        return viewHolder;
    }

    /**
     * Reads vh.position when the click happens, so after a holder is rebound the click reports the
     * banner at its new position.
     */
    private void setClickListener(final ViewHolder vh) {
        vh.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bannerClickedListener != null) {
                    bannerClickedListener.onBannerClicked(vh.position, banners.get(vh.position), "SecondaryBanner-Native", 1);
                }
            }
        });
    }

    @Override
    public void bindViewHolder(final ViewHolder holder, int position) {
        if (mDataSet.status == Status.SUCCESS) {
            // Stores the adapter position for the click listener set in createViewHolder.
            holder.position = position;
            // A target height of 0 makes Picasso keep the image's aspect ratio while matching the
            // screen width.
            Picasso.get().load(banners.get(position).getImage())
                    .resize(Util.getScreenWidth(mContext), 0).into(holder.imageView);
        }
    }

    @Override
    public int getItemCount() {
        if (mDataSet.status == Status.SUCCESS) {
            // Calling getBanners here fills the cache that bindViewHolder reads.
            return getBanners().size();
        }
        return 0;
    }

    @Override
    public int getLayout() {
        return R.layout.layout_secondary_image_row;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        /**
         * Adapter position from the last bind, read by the click listener.
         */
        int position;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            imageView.setClickable(true);
        }
    }
}
