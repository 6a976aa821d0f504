/*
 * Pages through a review's media at large size, one page per list item. Items whose type is
 * "video" become a WebView player, and all others become a captioned image. instantiateItem
 * inflates the page, adds it to the container and returns the page view itself as its key;
 * isViewFromObject matches that key by identity, and destroyItem removes it. A video page fills a
 * raw HTML template with the embed form of the item's URL. An image page loads through Picasso at
 * 400 by 400 into a Target that falls back to a placeholder.
 */
package com.android.sears.corenative.fragment.ratings_review;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.modals.pdp.reviewrating.ImageAndVideoData;
import com.android.sears.corenative.modals.pdp.reviewrating.ImageDetail;
import com.android.sears.corenative.utils.Util;
import com.android.sears.webinterface.WebViewClient_21;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

    private Context mContext;

    private ReviewContract reviewContract;

    private ArrayList<ImageAndVideoData> imageAndVideoList;

    public ImagePagerAdapter(Context context, ArrayList<ImageAndVideoData> imageAndVideoList, ReviewContract reviewContract) {

        mContext = context;
        this.imageAndVideoList = imageAndVideoList;
        this.reviewContract = reviewContract;
    }
    /**
     * This form leaves reviewContract null.
     */
    public ImagePagerAdapter(Context context, ArrayList<ImageAndVideoData> imageAndVideoList) {

        mContext = context;
        this.imageAndVideoList = imageAndVideoList;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {

        final ImageAndVideoData imageAndVideoData = imageAndVideoList.get(position);
        // The type is compared without regard to case, and a null type goes to the image branch.
        if(imageAndVideoData.getType() != null && imageAndVideoData.getType().equalsIgnoreCase("video")){
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View v  = inflater.inflate(R.layout.pdp_large_video_item, collection, false);
            WebView vidView = v.findViewById(R.id.videoWebView);
            displayVideo(vidView, imageAndVideoData);
            collection.addView(v);
            return v;
        }else {
            ViewGroup layout = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.ratings_and_reviews_img_viewpager, collection, false);
            ImageView imageView = layout.findViewById(R.id.detailed_img);
            // Image pages always use the first image detail, while the thumbnails prefer the
            // second. Any item reaching this branch must have at least one detail.
            final ImageDetail imageDetail = imageAndVideoList.get(position).getImageDetails().get(0);
            String imgUrl = Util.appendWidthHeightToImageUrl(imageDetail.getUrl(), 400, 400);

            // A loaded bitmap is shown. Otherwise the detail's own type, not the item's, picks the
            // video placeholder or the blur placeholder.
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    } else if (imageDetail.getType().equalsIgnoreCase("video")) {
                        imageView.setImageResource(R.drawable.placeholder_video);
                    } else {
                        imageView.setImageResource(R.drawable.placeholder_blur_img);
                    }
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    if (imageDetail.getType().equalsIgnoreCase("video")) {
                        imageView.setImageResource(R.drawable.placeholder_video);
                    } else {
                        imageView.setImageResource(R.drawable.placeholder_blur_img);
                    }
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };
            // The tag holds the Target so Picasso's weak reference does not let it be collected
            // before the image arrives.
            imageView.setTag(target);
            Picasso.get().load(imgUrl).into(target);

            TextView caption_txt = layout.findViewById(R.id.caption_text);
            // The caption is set only when present, so a page without one keeps the layout's
            // default text.
            if (imageDetail.getCaption() != null) {
                caption_txt.setText(imageDetail.getCaption().toString());
            }

            collection.addView(layout);
            return layout;
        }
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        // view is the page returned by instantiateItem for this position.
        collection.removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are their own keys, so an identity comparison identifies them.
        return view == object;
    }
    @Override
    public int getCount() {

        // There is no null check here, so the list must be non-null whenever the pager asks for a
        // count.
        return imageAndVideoList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions are zero-based, so one is added and the first of three pages reads "1 of 3".
        return String.valueOf(position + 1) + " of " + String.valueOf(getCount() );
    }
    /**
     * Returning false from shouldOverrideUrlLoading keeps link navigation inside this WebView.
     * mContext must be a BaseActivity, because the template is read through that cast.
     */
    private void displayVideo(WebView vidView, ImageAndVideoData imageAndVideoData){
        vidView.setWebViewClient(new WebViewClient_21() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            }
        });
        String finalUrl = createEmbedUrl(imageAndVideoData);
        vidView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = vidView.getSettings();
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSaveFormData(true);
        String htmlData = "<!DOCTYPE HTML>" + new Util().readTextFromResource((BaseActivity) mContext, R.raw.youtube);

        // The literal placeholder text in the template is replaced with the HTML-escaped embed
        // URL, so an "&" in the URL becomes an entity inside the markup. A null base URL loads the
        // page without a real origin.
        vidView.loadDataWithBaseURL(null,
                htmlData.replace("YOUTUBE_URL_HERE", TextUtils.htmlEncode(finalUrl)),
                "text/html",
                "UTF-8",
                null);
        vidView.setVisibility(View.VISIBLE);
    }
    // Turns a "/v" video link into its "/embed" form
    private String createEmbedUrl(ImageAndVideoData imageAndVideoData){
        // Each replaceFirst changes only the first match. Example: a path "/v/abc&start=5" becomes
        // "/embed/abc?start=5". The first "/v" anywhere in the URL is rewritten, and the url must
        // be non-null.
        String finalUrl = imageAndVideoData.getUrl();
            finalUrl = finalUrl.replaceFirst("/v","/embed");
            finalUrl = finalUrl.replaceFirst("&","?");
      return finalUrl;
    }

}
