/*
 * Binds a review's images and videos into a grid of thumbnails that all use the same card layout.
 * Each cell is loaded by Picasso straight into its ImageView at 135 by 135. A tap on any cell
 * hands the whole list to the ReviewContract rather than the tapped item.
 */
package com.android.sears.corenative.fragment.ratings_review;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.modals.pdp.reviewrating.ImageAndVideoData;
import com.android.sears.corenative.modals.pdp.reviewrating.Review;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;

    Review review;

    ReviewContract reviewContract;
    ArrayList<ImageAndVideoData> imageAndVideoDataList;

    /**
     * reviewContract receives every cell tap and must be non-null before the first tap.
     */
    public ImageGridAdapter(Context context, Review review, ArrayList<ImageAndVideoData> imageAndVideoData,ReviewContract reviewContract) {
        this.context = context;
        this.review = review;
        imageAndVideoDataList = imageAndVideoData;
        this.reviewContract = reviewContract;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ratings_and_reviews_2x2_card, viewGroup, false);
        return new TwoImgViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TwoImgViewHolder viewHolder = (TwoImgViewHolder) holder;
        // getItemCount returns 0 for a null list, so binding only reaches this point with a
        // non-null list.
        if (imageAndVideoDataList != null) {
            ImageAndVideoData imageAndVideoData = imageAndVideoDataList.get(position);
            // A null entry loads no image, but the click listener below is still set for it.
            if (imageAndVideoData != null) {
                // The same picture as the review's thumbnails: the second image detail when there
                // are two or more, otherwise the item's own url.
                String url = imageAndVideoData.getImageDetails() != null && imageAndVideoData.getImageDetails().size() > 1
                        ? imageAndVideoData.getImageDetails().get(1).getUrl() : imageAndVideoData.getUrl();
                // Picasso loads directly into the ImageView, so no tag is needed to keep a Target
                // alive, unlike the thumbnail row.
                Picasso.get().load(Util.appendWidthHeightToImageUrl(url, 135, 135)).into(viewHolder.imageView);
            }

            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The full list is passed, so this call does not say which cell was tapped.
                    reviewContract.onItemClick(imageAndVideoDataList);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return imageAndVideoDataList == null ? 0 : imageAndVideoDataList.size();
    }

    public class TwoImgViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public TwoImgViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.review_image_2);
        }
    }
}
