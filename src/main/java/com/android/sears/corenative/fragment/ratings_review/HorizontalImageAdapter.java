/*
 * Shows the media attached to one review as a horizontal row of thumbnails. The layout is a two-up
 * card when the list has at most two items and a three-up card otherwise. getItemViewType reads
 * only the list size, never the position, so every row of one adapter gets the same holder type.
 * Each bind picks an image URL from the item, loads it through Picasso into a Target whose
 * callbacks switch between the image and the video view, and sets a click that opens
 * ImagesAndVideosGridDialogFragment for the whole review and sends an analytics event. The context
 * passed in must be a BaseActivity, because the click handler casts it to reach a FragmentManager.
 */
package com.android.sears.corenative.fragment.ratings_review;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.reviewrating.ImageAndVideoData;
import com.android.sears.corenative.modals.pdp.reviewrating.ImageDetail;
import com.android.sears.corenative.modals.pdp.reviewrating.Review;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

public class HorizontalImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;

    Review review;

    /**
     * The constructor stores the caller's list itself, so changes the caller makes to it are seen
     * by getItemCount, getItemViewType and the next bind.
     */
    private ArrayList<ImageAndVideoData> imageAndVideoList;

    SofthardProductdetail productdetail;

    /**
     * Passed to Util.appendWidthHeightToImageUrl for every thumbnail, with imgHeight given before
     * imgWidth.
     */
    int imgWidth;

    int imgHeight;

    /**
     * The image binding reads neither review nor productdetail: review is handed to the dialog on
     * click, and productdetail feeds the analytics call in onImageOrVideoClick.
     */
    public HorizontalImageAdapter(Context context, Review review, ArrayList<ImageAndVideoData> imageAndVideoData, SofthardProductdetail productdetail) {
        this.context = context;
        this.review = review;
        imageAndVideoList = imageAndVideoData;
        this.productdetail = productdetail;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // viewType comes from getItemViewType: 0 for lists of up to two items, 1 for longer ones.
        if (viewType == 0) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ratings_and_reviews_2x2_card, viewGroup, false);
            return new TwoImgViewHolder(v);
        } else if (viewType == 1) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ratings_and_reviews_3x3_image_card, viewGroup, false);
            return new ThreeImgViewHolder(v);
        }
        // getItemViewType returns only 0 or 1, so this fallback is not reached.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The switch uses the holder's own type, so each cast matches the layout that
        // onCreateViewHolder inflated for that type.
        switch (holder.getItemViewType()) {
            case 0:
                TwoImgViewHolder viewHolder = (TwoImgViewHolder) holder;
                // RecyclerView binds only positions below getItemCount, so once the list is
                // non-empty, get(position) stays in range.
                if (imageAndVideoList != null && imageAndVideoList.size() > 0) {
                    final ImageAndVideoData imageAndVideoData = imageAndVideoList.get(position);
                    String url = null;
                    // With two or more image details the second one (index 1) is used. With zero
                    // or one, the item's own url is used, and if that is null too, url stays null.
                    // Example: three details give details[1]; one detail gives getUrl().
                    if (imageAndVideoData.getImageDetails() != null && imageAndVideoData.getImageDetails().size() > 1) {
                        ImageDetail imageDetail = imageAndVideoData.getImageDetails().get(1);
                        url = Util.appendWidthHeightToImageUrl(imageDetail.getUrl(), imgHeight, imgWidth);
                    } else if (imageAndVideoData.getUrl() != null) {
                        url = Util.appendWidthHeightToImageUrl(imageAndVideoData.getUrl(), imgHeight, imgWidth);
                    }

                    final TwoImgViewHolder finalViewHolder = viewHolder;
                    // A loaded bitmap shows the image and hides the video view. Without a bitmap,
                    // an item whose type is "video" hides the image and shows the video view, and
                    // any other type hides the video view and shows the blur placeholder.
                    Target target = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            if (bitmap != null) {
                                finalViewHolder.imageView.setImageBitmap(bitmap);
                                finalViewHolder.imageView.setVisibility(View.VISIBLE);
                                finalViewHolder.videoView.setVisibility(View.GONE);

                            } else if (imageAndVideoData.getType().equalsIgnoreCase("video")) {
                                finalViewHolder.imageView.setVisibility(View.GONE);
                                finalViewHolder.videoView.setVisibility(View.VISIBLE);
                            } else {
                                finalViewHolder.videoView.setVisibility(View.GONE);
                                finalViewHolder.imageView.setImageResource(R.drawable.placeholder_blur_img);
                            }
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                            if (imageAndVideoData.getType().equalsIgnoreCase("video")) {
                                finalViewHolder.imageView.setVisibility(View.GONE);
                                finalViewHolder.videoView.setVisibility(View.VISIBLE);
                            } else {
                                finalViewHolder.videoView.setVisibility(View.GONE);
                                finalViewHolder.imageView.setImageResource(R.drawable.placeholder_blur_img);
                            }
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {

                        }
                    };

                    // No load is started when neither source gave a url.
                    if (url != null) {
                        // Picasso keeps only a weak reference to a Target, so storing it as the
                        // view's tag keeps it reachable until the load completes. Without the tag
                        // the callbacks might never run. Binding again replaces the tag with the
                        // new Target.
                        viewHolder.imageView.setTag(target);
                        Picasso.get().load(url).into(target);
                    }
                    // The tap opens the grid for the whole review, not just this item. It then
                    // logs whether the tapped item's type is "video", compared without regard to
                    // case.
                    viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final FragmentManager fm = ((BaseActivity) context).getSupportFragmentManager();
                            ImagesAndVideosGridDialogFragment.newInstance(review).show(fm, ImagesAndVideosGridDialogFragment.class.getName());
                            onImageOrVideoClick(imageAndVideoData.getType().equalsIgnoreCase("video"));
                        }
                    });
                }
                break;

            case 1:
                // Same steps as the two-up case, except the three-up card has only an image view,
                // so a video item that gets no bitmap just hides the image.
                final ThreeImgViewHolder viewHolder3 = (ThreeImgViewHolder) holder;
                if (imageAndVideoList != null && imageAndVideoList.size() > 0) {
                    final ImageAndVideoData imageAndVideoData = imageAndVideoList.get(position);
                    String url = null;
                    if (imageAndVideoData.getImageDetails() != null && imageAndVideoData.getImageDetails().size() > 1) {
                        ImageDetail imageDetail = imageAndVideoData.getImageDetails().get(1);
                        url = Util.appendWidthHeightToImageUrl(imageDetail.getUrl(), imgHeight, imgWidth);
                    } else if (imageAndVideoData.getUrl() != null) {
                        url = Util.appendWidthHeightToImageUrl(imageAndVideoData.getUrl(), imgHeight, imgWidth);
                    }

                    Target target = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            if (bitmap != null) {

                                viewHolder3.imageView.setImageBitmap(bitmap);
                                viewHolder3.imageView.setVisibility(View.VISIBLE);
                            } else if (imageAndVideoData.getType().equalsIgnoreCase("video")) {
                                viewHolder3.imageView.setVisibility(View.GONE);
                            } else {
                                viewHolder3.imageView.setImageResource(R.drawable.placeholder_blur_img);
                            }
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                            if (imageAndVideoData.getType().equalsIgnoreCase("video")) {
                                viewHolder3.imageView.setVisibility(View.GONE);
                            } else {
                                viewHolder3.imageView.setImageResource(R.drawable.placeholder_blur_img);
                            }
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {

                        }
                    };

                    // The tag keeps this Target reachable for the same reason as in the two-up
                    // case.
                    viewHolder3.imageView.setTag(target);
                    Picasso.get().load(url).into(target);
                    viewHolder3.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final FragmentManager fm = ((BaseActivity) context).getSupportFragmentManager();
                            ImagesAndVideosGridDialogFragment.newInstance(review).show(fm, ImagesAndVideosGridDialogFragment.class.getName());
                            onImageOrVideoClick(imageAndVideoData.getType().equalsIgnoreCase("video"));
                        }
                    });
                }
                break;

            default:
                break;
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so no binding happens.
        return imageAndVideoList == null ? 0 : imageAndVideoList.size();
    }

    // More than two items switch to the 3x3 card layout
    @Override
    public int getItemViewType(int position) {
        // Example: two items give 0 (two-up card), three items give 1 (three-up card), and a null
        // list gives 0.
        if (imageAndVideoList != null && imageAndVideoList.size() > 2) {
            return 1;
        }
        return 0;
    }
    /**
     * Picks the page name from the media type, then sends it with the first three values from
     * Util.getOminitureDetailsFromProduct plus the product's part number and brand. That list must
     * hold at least three entries and productdetail must be non-null.
     */
    private void onImageOrVideoClick(boolean isVideo) {
        String pageName;
        if (isVideo) {
            pageName = "PDP > Ratings and Reviews > Video Clicked";
        } else {
            pageName = "PDP > Ratings and Reviews > Galley Image Clicked";
        }
        List<String> list = Util.getOminitureDetailsFromProduct(productdetail);
        OmnitureUtils.trackRatingsReviewMediaClick(pageName, list.get(0), list.get(1),
                list.get(2), productdetail.getPartNum(), productdetail.getBrandName());

    }
    /**
     * Holder for the two-up card: an image view and a separate video view, whose visibility the
     * Target callbacks swap.
     */
    public class TwoImgViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        LinearLayout videoView;

        public TwoImgViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.review_image_2);
            videoView = itemView.findViewById(R.id.review_video_2);
        }
    }

    /**
     * Holder for the three-up card, which has only an image view and no video view.
     */
    public class ThreeImgViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public ThreeImgViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.review_image_3);
        }
    }

}
