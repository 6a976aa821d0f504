/*
 * A list row that shows a video's title, description and thumbnail. setup inflates the layout into
 * this LinearLayout and styles the two text views. setVideoThumbnail asks LazyLoader for the
 * image. A cached drawable is returned at once; otherwise a background thread downloads it and a
 * Handler later passes it to the callback, which sets the thumbnail.
 */
package com.dordavia.android.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordavia.android.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;

public class VideoListItem extends LinearLayout {  

	private TextView title, description;  
	private ImageView thumbNail;
	/**
	 * Each item has its own loader, so the cache is shared only across calls on the same row.
	 */
	LazyLoader mLazyLoader = new LazyLoader();

	public VideoListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(context);
	}

	public VideoListItem(Context context) {
		super(context);
		this.setup(context);
	}

	private void setup(Context context) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.video_list_item, this);

		title = (TextView) findViewById(R.id.txtTitle);
		description = (TextView) findViewById(R.id.txtDesc);
		thumbNail = (ImageView) findViewById(R.id.videothumbnail);

		title.setTextColor(Color.BLACK);
		title.setTextSize(13.0F);
		title.setTypeface(Typeface.SANS_SERIF,Typeface.BOLD);
		description.setTextSize(13.0F);
		description.setTextColor(Color.BLACK);		
		description.setTypeface(Typeface.SANS_SERIF,Typeface.NORMAL);
		setClickable(true);
	}

	public void setTitle(CharSequence text) {  
		title.setText(text);  
	}

	public void setDescription(CharSequence text) {  
		description.setText(text); 
	}

	public void setVideoThumbnail(String imageDir) {  


		Drawable localImage = mLazyLoader.loadDrawable(imageDir, new ImageCallback(){

			public void imageLoaded(Drawable imageDrawable, String imageUrl) {

				// The callback only runs after a download completes. A null drawable means the
				// image could not be decoded, so the fallback background is used.
				if(imageDrawable != null)
					thumbNail.setImageDrawable(imageDrawable);
				else
					thumbNail.setBackgroundResource(R.drawable.myimage);
			}});

		// On a cache miss localImage is null, which clears any previous thumbnail until the
		// callback runs.
		thumbNail.setImageDrawable(localImage);  
	}
	class LazyLoader{

		/**
		 * Soft references let the garbage collector reclaim drawables under memory pressure; an
		 * entry whose referent was cleared is treated as a miss and downloaded again.
		 */
		private HashMap<String,SoftReference<Drawable>> imageCache;
		private boolean fileNotFound;

		public LazyLoader(){
			fileNotFound=false;
			imageCache = new HashMap<String,SoftReference<Drawable>>();
		}

		public Drawable loadDrawable(final String imageUrl,final ImageCallback imageCallback){

			if(imageCache.containsKey(imageUrl)){
				SoftReference<Drawable> softReference = imageCache.get(imageUrl);
				Drawable drawable = softReference.get();

				if(drawable!=null){
					return drawable;
				}
			}

			// This Handler binds to the calling thread's Looper, so loadDrawable must be called
			// from a thread that has one, such as the UI thread.
			final Handler handler = new Handler(){
				@Override
				public void handleMessage(Message message){
					// A null result is cached as well; on the next lookup get() returns null, so
					// the image is fetched again.
					imageCache.put(imageUrl, new SoftReference<Drawable>((Drawable)message.obj));
					imageCallback.imageLoaded((Drawable)message.obj,imageUrl);
				}
			};

			// download in the background; the handler delivers the result on the UI thread
			Thread thread = new Thread(){

				public void run(){
					try{
						Drawable drawable = loadImageFromUrl(imageUrl);
						Message message = handler.obtainMessage(0,drawable);
						handler.sendMessage(message);
					}catch(RuntimeException e){
						e.printStackTrace();
						fileNotFound=true;
					}
				}
			};

			thread.start();
			return null;
		}

		/**
		 * The IOException is rethrown unchecked so the download thread's catch handles it. The
		 * finally block closes the stream even if decoding throws.
		 */
		public Drawable loadImageFromUrl(String url){
			try {
				InputStream stream = new URL(url).openStream();
				try {
					return Drawable.createFromStream(stream,"src");
				} finally {
					stream.close();
				}
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	}

	interface ImageCallback{
		public void imageLoaded(Drawable imageDrawable,String imageUrl);
	}

}
