/*
 * Shows the strategy items of one recommendation in a member-message model as clickable cards in a
 * RecyclerView. The constructor keeps the item list of the first recommendation whose campaign
 * equals "MM_APPS_PRIORITY", ignoring case, and getItemCount reports zero when none matched. A row
 * click goes from the holder's view listener, which reports the adapter position, to a listener
 * built in onCreateViewHolder. That listener passes the Strategyitem at that position to the
 * optional IOnClickListener set through setOnItemClickListener.
 */
package com.android.sears.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.modals.tec.member.message.MemberMessageModel;
import com.android.sears.corenative.modals.tec.member.message.Recommendation;
import com.android.sears.corenative.modals.tec.member.message.Strategyitem;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Adapter CLass For Message Center
 *
 */
public class MemberMsgCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	private final Activity mContext;
	private IOnClickListener onClickListener;

	/**
	 * Callback that receives the clicked row view and the Strategyitem at its position.
	 */
	public interface IOnClickListener
	{
		void onClickListener(View v, Strategyitem strategyitem);
	}

	private final String mLocation;
	private final List<Recommendation> mRecommendations;
	/**
	 * Items shown in the list. This is null when no recommendation matched, and getItemCount turns
	 * that into an empty list.
	 */
	private List<Strategyitem> mStrategyitems;
	private int itemCount = 0;


	public MemberMsgCenterAdapter(MemberMessageModel mMemberMsgModelCenter, Activity context) {
		mRecommendations = mMemberMsgModelCenter.getRecommendations();
		mLocation = mMemberMsgModelCenter.getLocation();
		// Order matters here: mRecommendations must be assigned before it is scanned.
		mStrategyitems = getStrategyItems(mRecommendations);
		mContext = context;
	}

	/**
	 * Linear scan that returns the strategy items of the first match. For example, campaigns [X,
	 * mm_apps_priority, MM_APPS_PRIORITY] yield the second entry's list. It returns null when the
	 * list is empty or nothing matches.
	 */
	private List<Strategyitem> getStrategyItems(List<Recommendation> recommendations) {
		for (int i = 0; i < recommendations.size(); i++) {
			String campaign = recommendations.get(i).getCampaign();
			if(!campaign.isEmpty() && campaign.equalsIgnoreCase("MM_APPS_PRIORITY")){
				return recommendations.get(i).getStrategyitems();
			}
		}
		return null;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_center_item,parent,false);
		// Looks up the item by position only when the row is clicked, not when it is bound.
		ViewHolder.IOnItemClickListener listener = new ViewHolder.IOnItemClickListener() {
			@Override
			public void onItemClick(View view, int position)
			{
				// The outer listener is optional, so clicks do nothing until
				// setOnItemClickListener has been called.
				if(onClickListener != null) {
					onClickListener.onClickListener(view, mStrategyitems.get(position));
				}
			}
		};

		return new ViewHolder(v, listener);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
	{
		ViewHolder vh = (ViewHolder) holder;
		vh.mMsgTitleTxtView.setText(mStrategyitems.get(position).getTitle());

		// An empty description hides the text view. The else branch must set VISIBLE again because
		// a recycled holder may still be GONE from an earlier row.
		if (mStrategyitems.get(position).getDescription().isEmpty()){
			vh.mMsgDescTxtView.setVisibility(View.GONE);
		} else {
			vh.mMsgDescTxtView.setVisibility(View.VISIBLE);
			vh.mMsgDescTxtView.setText(mStrategyitems.get(position).getDescription());
		}

		String url = mStrategyitems.get(position).getImageUrl();
		// Same hide-or-show rule for the image. Picasso loads the URL into the view
		// asynchronously.
		if (url.isEmpty()) {
			vh.mMsgImg.setVisibility(View.GONE);
		} else {
			vh.mMsgImg.setVisibility(View.VISIBLE);
			Picasso.get().load(url).into(vh.mMsgImg);
		}
	}

	@Override
	public int getItemCount()
	{
		if (mStrategyitems == null) {
			return 0;
		}
		return mStrategyitems.size();
	}

	/**
	 * Can be set after rows exist, because each holder's listener reads this field at click time.
	 */
	public void setOnItemClickListener(IOnClickListener clickListener) {
		this.onClickListener = clickListener;
	}

	/**
	 * Holds one card's views and turns a tap anywhere on the row into an adapter-position
	 * callback.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
	{
		private final TextView mMsgTitleTxtView;
		private final TextView mMsgDescTxtView;
		private final CardView mMsgCenterCardView;
		private final ImageView mMsgImg;
		private final IOnItemClickListener onItemClickListener;

		public interface IOnItemClickListener {
			void onItemClick(View view, int position);
		}

		public ViewHolder(View pItemView, IOnItemClickListener itemClickListener)
		{
			super(pItemView);
			onItemClickListener = itemClickListener;

			mMsgTitleTxtView = (TextView) pItemView.findViewById(R.id.msgTitle);
			mMsgDescTxtView = (TextView) pItemView.findViewById(R.id.msgDescription);
			mMsgCenterCardView = (CardView)pItemView.findViewById(R.id.msgCenterCardView);
			mMsgImg = (ImageView)pItemView.findViewById(R.id.msgImg);

			// The whole row is the click target, and onClick forwards it with the holder's current
			// adapter position.
			pItemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (onItemClickListener != null) {
				onItemClickListener.onItemClick(v, getAdapterPosition());
			}
		}
	}

}
