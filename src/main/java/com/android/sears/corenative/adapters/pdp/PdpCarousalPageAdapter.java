package com.android.sears.corenative.adapters.pdp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Custom pager adapter for PDP
 */
public class PdpCarousalPageAdapter extends PagerAdapter
{
    Activity context;

    /**
     * Shared with callers through getUrls(). Changes made there need notifyDataSetChanged() before
     * the pager sees them.
     */
    ArrayList<AdapterData> urls;    // This contains all the data required inside the pageadapter for display. From here any data is added or deleted

    private int imageWidth;
    private int imageHeight;
    /**
     * These defaults are replaced in the constructor by calculateImgWidthAndHeight().
     */
    private int mReqImageWidth = 400;
    private int mReqImageHeight = 400;
    private INotifyPageClick pageClickListener;
    private WebView displayVideo;
    /**
     * True only after onPageFinished. It is reset to false whenever a navigation is intercepted.
     * reloadVideo() checks it.
     */
    public boolean isWebViewLoaded = false;

    public void registerCallback(INotifyPageClick listener)
    {
        pageClickListener = listener;
    }


    public ArrayList<AdapterData> getUrls()
    {
        return urls;
    }

    /**
     * Constructor
     * @param ctx context
     * @param adapterDataArrayList object of adapter data
     */
    public PdpCarousalPageAdapter(Activity ctx, ArrayList<AdapterData> adapterDataArrayList) {
        context = ctx;
        urls = adapterDataArrayList;
        calculateImgWidthAndHeight();
    }



    /**
     * This method checks if the given URL is already present in the adapter or not
     * @param url
     * @return true: present false: Not present
     */
    public boolean isUrlInAdapter( String url)
    {
        // Comparison ignores case. Entries with a null url are skipped, and a null list gives
        // false.
        boolean returnVal = false;
        if(urls == null)
            return returnVal;

        for(AdapterData adapterDataObj: urls)
        {
            if (adapterDataObj.url != null)
            {
                if (adapterDataObj.url.equalsIgnoreCase(url))
                {
                    returnVal = true;
                    break;
                }
            }
        }
        return returnVal;
    }


    /**
     * This method inserts given url in the adapter list and returns the index at which it was inserted.
     * It it is already present in the list, it returns the index at which is present
     * @param url
     * @return Index at which present
     */
    public int insertData( String url)
    {
        // Ends as the match index, or as urls.size() when nothing matched. With 3 entries and no
        // match it returns 3, the index the new entry takes.
        int i = 0;

        if(urls == null)
            urls = new ArrayList<AdapterData>();

        for(AdapterData adapterDataObj: urls)
        {
            if (adapterDataObj.url != null)
            {
                if (adapterDataObj.url.equalsIgnoreCase(url))
                {
                    break;      // present
                }
            }
            i++;
        }

        if(i >= urls.size())      // reached end of the adapter data, thus it is not present
        {
            // A null url adds nothing, yet the method still returns the list size, which is not a
            // valid index then. New entries are always images.
            if(url != null)
            {
                // make a object of the AdapterData , and add it to the array
                AdapterData newdata = new AdapterData(url, true);
                urls.add(newdata);
                // Lets the ViewPager pick up the new count.
                notifyDataSetChanged();
            }
        }
        return i;
    }





    @Override
    public int getCount() {
        if(urls == null)
            return 0;

        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page uses its inflated view as the key object, which destroyItem later removes.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // Videos use a different view than images inside the carousal
        if(urls.get(position).isImage)
        {
            LayoutInflater layoutInflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.search_carousel_item, container, false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // registerCallback() must have been called before any page is clicked.
                    pageClickListener.onPageClick();
                }
            });

            String imgUrl = urls.get(position).url;
            if(imgUrl != null)
            {
                ImageView imgView = view.findViewById(R.id.carouselProductImage);
                // Both sides use mReqImageWidth, so the box is square at 58% of the screen width.
                LinearLayout.LayoutParams layoutParams
                        = new LinearLayout.LayoutParams(mReqImageWidth, mReqImageWidth);
                layoutParams.gravity = Gravity.CENTER;
                imgView.setLayoutParams(layoutParams);
                // The URL asks the server for the size derived by Util, not the on-screen box
                // size.
                String finalImageURl = Util.appendWidthHeightToImageUrl(imgUrl, imageWidth, imageHeight);
                Picasso.get()
                        .load(finalImageURl)
                        .into(imgView);

                container.addView(view);
            }
            return view;
        }
        else
        {
            LayoutInflater layoutInflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.pdp_video_item, container, false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pageClickListener.onPageClick();
                }
            });

            WebView videoViewString = view.findViewById(R.id.videoWebView);

            displayVideo(videoViewString, urls.get(position));

            container.addView(view);

            return view;
        }
    }




    /**
     * This method displays the video of the given adapter data in a YouTube iframe.
     * @param videoURL WebView that shows the video
     * @param adobj adapter data holding the YouTube URL
     */
    private void displayVideo(WebView videoURL, AdapterData adobj)
    {
        // Only the most recently instantiated video page is kept. play, pause, reload and
        // getWebView all act on that one.
        displayVideo = videoURL;
        displayVideo.setVisibility(View.VISIBLE);
        ProductDetailFragment.sRunningWebviewContainer.add(displayVideo);

        Logger.i("PDPCarousalAdapter", ":" + adobj.url);

        displayVideo.setWebViewClient(new WebViewClient()
        {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Reload the embedded video instead of navigating away
                isWebViewLoaded = false;
                view.reload();
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                    super.onPageFinished(view, url);
                    isWebViewLoaded = true;
            }
        });

        // Transparent, so the carousel background shows around the player.
        displayVideo.setBackgroundColor(0x00000000);

        WebSettings settings = displayVideo.getSettings();
        // The embedded YouTube player needs JavaScript and DOM storage.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        // Lets media start without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);

        // The video id comes from adobj.url, not videoURL. fs=0 hides the player's fullscreen
        // button.
        String frameVideo = "<html>\n" +
                "<body>\n" +
                "<iframe width=\"100%\" height=\"100%\"\n" +
                "src=\"https://www.youtube.com/embed/" +
                Util.getYoutubeVideoId(adobj.url) +"?controls=1&fs=0&modestbranding=1&rel=0\"\n" +
                "allowfullscreen=\"\" frameborder=\"0\"></iframe>\n" +
                "</body>\n" +
                "</html>";


        displayVideo.loadData(frameVideo, "text/html", "utf-8");
    }


    /**
     * This method is used for calculating Height and Width
     * for Image from the Window Size
     */
    private void calculateImgWidthAndHeight() {
        // Example: a 1080x1920 screen gives 626x1113 (58%, rounded down) before Util adjusts the
        // values.
        Display display = context.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;

        mReqImageWidth = (int)Math.floor(screenWidth * 0.58);
        mReqImageHeight = (int)Math.floor(screenHeight * 0.58);
        imageWidth = Util.calculateImageWidth(mReqImageWidth);
        imageHeight = Util.calculateImageHeight(mReqImageHeight);
    }





    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void reloadVideo() {
        // Skips a reload while the first load is still running.
        if(displayVideo != null && isWebViewLoaded) {
            displayVideo.reload();
        }
    }

    /**
     * isImage picks the carousel layout: true for an image, false for a YouTube video. The
     * two-argument constructor leaves videoURL null.
     */
    public static class AdapterData
    {
        public String url;
        public String videoURL;
        public boolean isImage;

        public AdapterData(String url, String vurl, boolean flag)
        {
            this.url = url;
            videoURL = vurl;
            isImage = flag;
        }

        public AdapterData(String url, boolean flag)
        {
            this.url = url;
            isImage = flag;
        }
    }

    public interface INotifyClick
    {
        void onItemClick(View view);
    }

    public void playWebViewVideo() {
        // Resumes or pauses only the last video page's WebView.
        if(displayVideo != null)
            displayVideo.onResume();
    }

    public void pauseWebViewVideo() {
        if(displayVideo != null)
            displayVideo.onPause();
    }

    public WebView getWebView() {
        return displayVideo;
    }
}
