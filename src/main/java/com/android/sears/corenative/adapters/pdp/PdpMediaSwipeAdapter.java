/*
 * Supplies the full-size pages of a product media pager. Image entries become an image view filled
 * through Picasso at 80% of screen size, and other entries become a WebView playing an embedded
 * YouTube video. The list can grow through insertData, which returns a URL's index so a caller can
 * move the pager to it. Each page view is added to the container and returned as its own key,
 * which isViewFromObject and destroyItem rely on. Video WebViews are also registered in the static
 * ProductImageFragment.sRunningWebviewContainer.
 */
package com.android.sears.corenative.adapters.pdp;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.android.sears.corenative.fragment.ProductImageFragment;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class PdpMediaSwipeAdapter extends PagerAdapter implements Serializable {

	ArrayList<AdapterData> urls;
	private Activity ctx;
	private int mReqImageWidth = 400;
	private int mReqImageHeight = 400;
	private static final String TAG = "PdpMediaSwipeAdapter";



	/**
	 * The caller's list is kept by reference, so entries added through insertData also appear in
	 * it.
	 */
	public PdpMediaSwipeAdapter(Activity context, ArrayList<AdapterData> imageUrls){
		this.ctx = context;
		this.urls = new ArrayList<>();
		this.urls = imageUrls;
		calculateImgWidthAndHeight();
	}

	/**
	 * videoUrl is set only by the three-argument constructor; displayVideo reads url.
	 */
	public static class AdapterData implements Serializable{
		public boolean isImage;
		public String url;
		public String videoUrl;

		public AdapterData(String url, boolean isImage)
		{
			this.url = url;
			this.isImage = isImage;
		}

		public AdapterData(String url, String videoUrl, boolean isImage)
		{
			this.url = url;
			this.videoUrl = videoUrl;
			this.isImage = isImage;
		}
	}

public ArrayList<AdapterData> getUrls()
{
	return urls;
}
	/**
	 * Runs a case-insensitive linear search. With [a, b], "B" stops at index 1 and adds nothing.
	 * "c" runs past the end to index 2, is appended there and triggers notifyDataSetChanged, so
	 * the returned value is the entry's position either way.
	 */
	public int insertData(String url) {
		if (urls == null) {
			urls = new ArrayList<AdapterData>();
		}
		int index = 0;
		Iterator<AdapterData> iterator = urls.iterator();
		// next() is called only while hasNext() holds, so index counts the entries passed before a
		// match.
		while (iterator.hasNext() && !iterator.next().url.equalsIgnoreCase(url)) {
			index++;
		}
		if (index >= urls.size()) {
			urls.add(new AdapterData(url, true));
			notifyDataSetChanged();
		}
		return index;
	}


	@Override
	public int getCount() {
		if (this.urls == null)
			return 0;
		return this.urls.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The pager asks only for positions below getCount, so urls is non-null here.
		if(urls.get(position).isImage) {
			LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			View layout =  inflater.inflate(R.layout.pdp_media_swipe_layout, container, false);
			String url = Util.appendWidthHeightToImageUrl(urls.get(position).url, mReqImageWidth, mReqImageHeight);
			Picasso.get().load(url).into((ImageView) layout.findViewById(R.id.touch_image_view));
			container.addView(layout);
			return layout;
		} else {
			final LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			View videoItemView =  inflater.inflate(R.layout.pdp_large_video_item,
					container, false);
			WebView videoWebView = (WebView) videoItemView.findViewById(R.id.videoWebView);
			displayVideo(videoWebView, urls.get(position));
			container.addView(videoItemView);
			return videoItemView;
		}
	}

	/**
	 * Builds an HTML page whose iframe fills the view and points at the YouTube embed URL for the
	 * extracted video id, with player controls on and the fullscreen button off.
	 */
	private void displayVideo(WebView videoWebView, AdapterData data) {
		ProductImageFragment.sRunningWebviewContainer.add(videoWebView);
		Logger.i("PDPCarousalAdapter", ":" + data.url);
		String html = "<html>\n" +
				"<body>\n" +
				"<iframe width=\"100%\" height=\"100%\"\n" +
				"src=\"https://www.youtube.com/embed/" +
				Util.getYoutubeVideoId(data.url) + "?controls=1&fs=0&modestbranding=1&rel=0" + "\"\n" +
				"allowfullscreen=\"\" frameborder=\"0\"></iframe>\n" +
				"</body>\n" +
				"</html>";
		// Every navigation the page attempts is cancelled and the current page is reloaded, so the
		// WebView stays on the embed.
		videoWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view,
													WebResourceRequest request) {
				view.reload();
				return true;
			}
		});
		videoWebView.setInitialScale(0);
		WebSettings settings = videoWebView.getSettings();
		// The embedded player needs JavaScript; the next settings also let it open windows and
		// start playback without a tap.
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setPluginState(WebSettings.PluginState.ON);
		settings.setMediaPlaybackRequiresUserGesture(false);
		videoWebView.loadData(html, "text/html", "utf-8");
		videoWebView.setVisibility(View.VISIBLE);
	}

	private void calculateImgWidthAndHeight() {
		Display display = this.ctx.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		int height = size.y;
		this.mReqImageWidth = (int)Math.floor(width * 0.8);
		this.mReqImageHeight = (int)Math.floor(height * 0.8);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}


}
