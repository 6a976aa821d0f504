/*
 * Binds a list of recommended products on a product page. Each row shows a sized image, a two-line
 * title, a current price and, when present, a struck-through regular price. Tapping a row pops the
 * given FragmentManager's back stack and then opens the product page for the item's URL through
 * ProductDetailFragment.showPdpScreen. Images are requested at 80% of the screen's width and
 * height, computed once in the constructor.
 */
package com.android.sears.corenative.adapters.pdp;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.modals.certona.Item;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PdpReviewSimilaritemsAdapter extends RecyclerView.Adapter<PdpReviewSimilaritemsAdapter.ViewHolder> {
	private ArrayList<Item> productList;
	private Activity ctx;
	private int mReqImageWidth = 400;
	private int mReqImageHeight = 400;
	FragmentManager manager;

	/**
	 * The image size is read from the activity's display, so context must be non-null; manager is
	 * the FragmentManager whose back stack is popped on a tap.
	 */
	public PdpReviewSimilaritemsAdapter(Activity context, ArrayList<Item> productList, FragmentManager manager) {
		this.productList = productList;
		this.ctx = context;
		calculateImgWidthAndHeight();
		this.manager = manager;
	}

	@Override
	public PdpReviewSimilaritemsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pdp_reviews_youmayalso_like,parent, false);
		return new PdpReviewSimilaritemsAdapter.ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(PdpReviewSimilaritemsAdapter.ViewHolder holder, int position) {
		// product is final so the click listener can still read it after binding.
		final Item product = productList.get(position);

		String url = Util.appendWidthHeightToImageUrl(product.getImage(), mReqImageWidth, mReqImageHeight);
		Picasso.get().load(url).into(holder.imageView);
		holder.productName.setText(product.getTitle());

		if (null == product.getStrikePrice() || product.getStrikePrice().isEmpty()) {			//strike price
			holder.regPrice.setVisibility(View.GONE);
		} else {
			holder.regPrice.setVisibility(View.VISIBLE);
			holder.regPrice.setText("$" + product.getStrikePrice());
			// The strike-through flag is OR'd into the existing paint flags, so other text styling
			// stays; a recycled row keeps the flag, and regPrice is visible only in this branch.
			holder.regPrice.setPaintFlags(holder.regPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}

		// Without a price, curPrice is cleared.
		if (null != product.getPrice() && !product.getPrice().isEmpty()) {
			holder.curPrice.setText("$" + product.getPrice());
		} else {
			holder.curPrice.setText("");
		}

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Pops the top back-stack entry before opening the new product page; ctx is cast
				// to BaseActivity, so it must be one.
				manager.popBackStack();
				ProductDetailFragment.showPdpScreen((BaseActivity) ctx, "", product.getUrl(), false, false);
			}
		});
	}

	@Override
	public int getItemCount() {
		return productList.size();
	}

	/**
	 * Caches the row's image and three text views, and limits the title to two lines.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {
		ImageView imageView;
		TextView productName, curPrice, regPrice;

		public ViewHolder(View itemView) {
			super(itemView);

			imageView = (ImageView)itemView.findViewById(R.id.image_thumbnail);
			productName = (TextView)itemView.findViewById(R.id.productName);
			productName.setMaxLines(2);
			curPrice = (TextView)itemView.findViewById(R.id.curPrice);
			regPrice = (TextView)itemView.findViewById(R.id.regPrice);
		}
	}

	/**
	 * Floors 80% of each display dimension; a 720 by 1280 screen gives 576 by 1024.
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
}
