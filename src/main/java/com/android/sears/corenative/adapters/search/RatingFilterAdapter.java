/*
 * Lists rating filter options as single-choice rows, each with a name, a RatingBar and a radio
 * button. The selection is kept in the isSelected flag of the SearchProductHierarchy models, in
 * the list shared with the caller, so the caller reads the choice from that same list. A row tap
 * goes from ViewHolder.onClick through IMyViewHolderClicks to the callback built in
 * onCreateViewHolder. That callback clears every flag, sets the tapped one and rebinds all rows.
 */
package com.android.sears.corenative.adapters.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.modals.search.SearchProductHierarchy;
import com.dordavia.android.R;

import java.util.ArrayList;

public class RatingFilterAdapter extends RecyclerView.Adapter<RatingFilterAdapter.ViewHolder> {
    Context context;
    private ArrayList<SearchProductHierarchy> mFilters;

    /* *
     * DataModel initiation here.
     * */
    public RatingFilterAdapter(ArrayList<SearchProductHierarchy> models, Context mContext) {
        mFilters = models;
        context = mContext;
    }

    /* *
     * ViewHolder class instantiated here.
     * */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        /* *
         * Specify the layout that is to be used for dynamic view generation.
         * */
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_rating_cell_layout,parent,false);
        // Each holder gets its own callback, but all of them change the shared mFilters. Clearing
        // every flag first keeps at most one option selected. Tapping the row that is already
        // selected leaves it selected rather than toggling it off.
        return new ViewHolder(view, new RatingFilterAdapter.ViewHolder.IMyViewHolderClicks() {
            @Override
            public void onItemClick(View view, int pos) {
                for (int i = 0; i < mFilters.size(); i++) {
                    mFilters.get(i).isSelected = false;
                }
                mFilters.get(pos).isSelected = true;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.mTitle.setText(mFilters.get(position).getDisplayCategoryName());
        // The count string is parsed as the number of stars, so "4" shows 4.0. A non-numeric value
        // throws NumberFormatException during binding.
        holder.mRating.setRating(Float.parseFloat(mFilters.get(position).getCount()));

        // Both branches set selected and checked so that a recycled row never keeps the previous
        // row's radio state.
        if(mFilters.get(position).isSelected) {
            holder.mRadio.setSelected(true);
            holder.mRadio.setChecked(true);
        }else {
            holder.mRadio.setSelected(false);
            holder.mRadio.setChecked(false);
        }
    }


    /* *
     * This method returns the number of items present in the list
     * */
    @Override
    public int getItemCount() {
        return mFilters.size();
    }


    /* *
     * A ViewHolder describes an item view and metadata about its place within the RecyclerView.
     * */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView mTitle;
        public RadioButton mRadio;
        public RatingBar mRating;
        /**
         * The holder class is static, so it reaches the adapter's data only through this callback.
         */
        public IMyViewHolderClicks mListener;

        /* *
         * ViewHolder Constructor
         * */
        public ViewHolder(View v, IMyViewHolderClicks listener) {
            super(v);
            mListener = listener;
            mTitle = v.findViewById(R.id.filter_name);
            mRadio = (RadioButton) v.findViewById(R.id.filter_radio);
            mRating = (RatingBar) v.findViewById(R.id.rating_bar);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View view)
        {
            int pos = getAdapterPosition();
            // NO_POSITION is returned while the holder is being removed or the layout is still
            // pending. Returning early avoids indexing mFilters with -1.
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            mListener.onItemClick(view, pos);
        }

        /**
         * Callback Method for onItem click
         */
        public interface IMyViewHolderClicks
        {
            void onItemClick(View caller, int pos);
        }
    }
}
