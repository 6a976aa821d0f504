/*
 * Feeds a horizontal strip of media thumbnails on a product page and tracks which one is selected.
 * Each image entry loads at 80% of the screen size. Each video entry loads its YouTube thumbnail
 * and shows a play icon over it. Tapping a row stores its position as selected and scrolls the
 * static ProductImageFragment.viewPager to the same index, so this list and the pager's list must
 * be in the same order.
 */
package com.android.sears.corenative.adapters.pdp;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.fragment.ProductImageFragment;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PdpMediaRecyclerAdapter extends RecyclerView.Adapter<PdpMediaRecyclerAdapter.ViewHolder> {
	private int selectedPosition = 0;
	private int mReqImageWidth = 400;
	private int mReqImageHeight = 400;

	/**
	 * pos is the row highlighted at first, and the list is kept by reference.
	 */
	public PdpMediaRecyclerAdapter(Activity context, ArrayList<PdpMediaSwipeAdapter.AdapterData> imageUrls, int pos){
		this.ctx = context;
		this.selectedPosition = pos;
		this.urls = imageUrls;
		calculateImgWidthAndHeight();
	}

	/**
	 * Caches the thumbnail view and the play icon view of one row; the play icon is hidden for
	 * images and shown for videos.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder{
		public ImageView image_recycler;
		public ImageView image_play_icon;

		public ViewHolder(View itemView) {
			super(itemView);
			itemView.setClickable(true);
			image_recycler = (ImageView)itemView.findViewById(R.id.image_recycler);
			image_play_icon = (ImageView) itemView.findViewById(R.id.image_player);
		}
	}

	/**
	 * Only stores the index; nothing is notified, so rows show the new selection when they are
	 * next bound.
	 */
	public void setSelectedPosition(int position)
	{
		this.selectedPosition = position;
	}

	ArrayList<PdpMediaSwipeAdapter.AdapterData> urls;
	private Activity ctx;


	/**
	 * Sizes image requests to 80% of the display on each axis, rounded down; a 1080 by 1920 screen
	 * gives 864 by 1536.
	 */
	private void calculateImgWidthAndHeight() {
		Display display = this.ctx.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		int height = size.y;
		this.mReqImageWidth = (int)Math.floor(width * 0.8);
		this.mReqImageHeight = (int)Math.floor(height * 0.8);
	}



	/**
	 * The selected row gets type 1 and every other row type 0, so RecyclerView keeps them in
	 * separate recycling pools even though onCreateViewHolder inflates the same layout for both.
	 */
	@Override
	public int getItemViewType(int position) {
		int type = 0;
		if (this.selectedPosition == position)
			type = 1;
		return type;
	}

	@Override
	public PdpMediaRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pdp_media_row_layout,parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final PdpMediaRecyclerAdapter.ViewHolder holder, final int position) {
		// Skips loading when the position is past the current list size.
		if (position < getItemCount() && holder != null) {
			holder.itemView.setSelected(true);
			// When isImage is false the url is a YouTube link, so its video id is extracted to
			// build a thumbnail URL instead of a sized image URL.
			if (urls.get(position).isImage) {
                String url = Util.appendWidthHeightToImageUrl(urls.get(position).url, mReqImageWidth, mReqImageHeight);
				Picasso.get().load(url).into(holder.image_recycler);
				holder.image_play_icon.setVisibility(View.GONE);
			} else {
				String videoId = Util.getYoutubeVideoId(urls.get(position).url);
				String url = Util.getYoutubeVideoThumbnail(videoId);
				Picasso.get().load(url).into(holder.image_recycler);
				holder.image_play_icon.setVisibility(View.VISIBLE);
			}

			// Replaces the unconditional setSelected(true) above, so only the row at
			// selectedPosition ends up highlighted.
			if (position == selectedPosition)
				holder.itemView.setSelected(true);
			else
				holder.itemView.setSelected(false);
		}

		holder.itemView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// Acts only when the finger lifts, and returns false in every case so the event is
				// not consumed and the click listener below still runs.
				if (motionEvent.getActionMasked() != MotionEvent.ACTION_UP)
					return false;

				selectedPosition = position;

				holder.itemView.setSelected(true);
				ProductImageFragment.viewPager.setCurrentItem(position, true);
				return false;
			}
		});

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedPosition = position;
				holder.itemView.setSelected(true);
				ProductImageFragment.viewPager.setCurrentItem(position, true);
			}
		});
	}

	/**
	 * A null list gives zero rows.
	 */
	@Override
	public int getItemCount() {
		if (this.urls == null)
			return 0;
		return this.urls.size();
	}

	/**
	 * Pairs a media URL with a flag that is true for an image and false for a video link.
	 */
	public static class AdapterData {
		public boolean isImage;
		public String url;

		public AdapterData(String url, boolean isImage)
		{
			this.url = url;
			this.isImage = isImage;
		}
	}

}
