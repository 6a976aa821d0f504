/*
 * Lists deal landing entries by title and routes a tap to a screen chosen by substrings of that
 * entry's link. Each ViewHolder reports its adapter position, and the callback set up in
 * onCreateViewHolder reads the model at that position. Links containing "promos/ecoupons" open the
 * coupon center, links containing "deals-of-the-day" open the hot deals screen with the link, and
 * any other link is loaded in a web view. The Context must be a MenuDrawerActivity because every
 * branch casts it to one.
 */
package com.android.sears.corenative.adapters.generic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.modals.deals.landing.DealsLandingList;
import com.dordavia.android.R;

import java.util.List;

public class DealsLandingListViewAdapter extends RecyclerView.Adapter<DealsLandingListViewAdapter.ViewHolder> {

    private List<DealsLandingList> mGridViewModels;

    Context context;


    public DealsLandingListViewAdapter(List<DealsLandingList> models, Context mContext) {
        mGridViewModels = models;
        context = mContext;
    }

    /**
     * A static holder, so it reports only the clicked position; the adapter turns that position
     * back into a model.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public interface IMyViewHolderClicks {
            void onItemClick(View caller, int pos);
        }

        public TextView mTitle;
        public IMyViewHolderClicks mListener;

        public ViewHolder(View v, IMyViewHolderClicks listener) {
            super(v);
            mListener = listener;
            mTitle = v.findViewById(R.id.grid_title);
            v.setOnClickListener(this);
        }

        /**
         * This method fires when one of the Views in this ViewHolder is clicked
         */
        @Override
        public void onClick(View view) {
            int adapterPosition = getAdapterPosition();
            mListener.onItemClick(view, adapterPosition);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.deals_list_item, parent, false);
        return new ViewHolder(view, new ViewHolder.IMyViewHolderClicks() {
            public void onItemClick(View caller, int position) {
                // The checks run in order, so a link containing both substrings goes to the coupon
                // center, and the comparison is case sensitive.
                if (mGridViewModels.get(position).getLink().contains("promos/ecoupons")){
                    {
                        ((MenuDrawerActivity) context).showCouponCenterFragment();
                    }
                }else if (mGridViewModels.get(position).getLink().contains("deals-of-the-day"))
                {
                    ((MenuDrawerActivity) context).showHotDealsFragment(mGridViewModels.get(position).getLink());
                }
                else {
                    ((MenuDrawerActivity) context).loadWebView(RoutingConstants.INDEX+mGridViewModels.get(position).getLink());

                }
            }
        });
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTitle.setText(mGridViewModels.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return mGridViewModels.size();
    }
}
