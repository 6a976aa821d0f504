/*
 * Lists product-hierarchy entries as radio rows, and each tap leaves exactly one entry selected. A
 * tap reaches the callback from onCreateViewHolder, which clears isSelected on every model, sets
 * it on the tapped one, rebinds all rows and raises
 * RefineDialogFragment.filtersEligibleForSendingRequest. onBindViewHolder mirrors each model's
 * isSelected into its RadioButton. It adds a count suffix to the name only when isCategory is
 * true.
 */
package com.android.sears.corenative.adapters.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.fragment.RefineDialogFragment;
import com.android.sears.corenative.modals.home.SuggestedCategoryModel;
import com.android.sears.corenative.modals.search.SearchProductHierarchy;
import com.dordavia.android.R;

import java.util.ArrayList;

public class SearchSingleSelectionAdapter extends RecyclerView.Adapter<SearchSingleSelectionAdapter.ViewHolder> {
    private ArrayList<SearchProductHierarchy> mFilters;
    Context context;
    /**
     * When true, row titles carry the item count. When false, only the display name is shown.
     */
    private boolean isCategory;

    public SearchSingleSelectionAdapter(ArrayList<SearchProductHierarchy> models, Context mContext,boolean isCategory) {
        this.mFilters = models;
        this.context = mContext;
        this.isCategory = isCategory;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_single_cell_layout, parent, false);
        return new ViewHolder(v, new ViewHolder.IMyViewHolderClicks() {
            @Override
            public void onItemClick(View view, int pos) {

                // Clearing every flag first keeps the selection single. Without this loop, earlier
                // choices would stay checked next to the new one.
                for (int i = 0; i < mFilters.size(); i++) {
                            mFilters.get(i).isSelected = false;
                }
                mFilters.get(pos).isSelected = true;
                notifyDataSetChanged();
                // This static flag is shared with RefineDialogFragment and is set on every tap,
                // including a tap on the row that is already selected.
                RefineDialogFragment.filtersEligibleForSendingRequest = true;
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


        if(isCategory) {
            String sEntryText = mFilters.get(position).getDisplayCategoryName();

            // The count must be numeric text. A zero count leaves the plain name. Counts below 500
            // are appended with no space, so "Tools" with "42" gives "Tools(42)", while 500 or
            // more gives "Tools(500+)".
            if (Integer.parseInt(mFilters.get(position).getCount()) != 0) {
                if (Integer.parseInt(mFilters.get(position).getCount()) < 500)
                    sEntryText = sEntryText + "(" + mFilters.get(position).getCount() + ")";
                else
                    sEntryText = sEntryText + "(" + "500+" + ")";
            }

            holder.mTitle.setText(sEntryText);
        }else {
            holder.mTitle.setText(mFilters.get(position).getDisplayCategoryName());
        }
        // Both states are written in each branch so a recycled holder never keeps the radio state
        // of another row.
        if (mFilters.get(position).isSelected == true) {
            holder.mRadio.setSelected(true);
            holder.mRadio.setChecked(true);
        } else {
            holder.mRadio.setSelected(false);
            holder.mRadio.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return mFilters.size();
    }

    public void startDetails(Context context, SuggestedCategoryModel model) {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView mTitle;
        public RadioButton mRadio;
        public IMyViewHolderClicks mListener;

        public ViewHolder(@NonNull View itemView, IMyViewHolderClicks listener) {
            super(itemView);
            mListener = listener;
            mTitle = itemView.findViewById(R.id.filter_name);
            mRadio = itemView.findViewById(R.id.filter_radio);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Taps on a holder with no adapter position are ignored, so the callback never indexes
            // mFilters with -1.
            int pos = getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                mListener.onItemClick(view, pos);
            }
        }

        public interface IMyViewHolderClicks {
            void onItemClick(View view, int postion);
        }
    }
}
