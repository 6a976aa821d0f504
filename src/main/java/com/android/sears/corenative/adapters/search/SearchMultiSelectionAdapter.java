/*
 * Lists filter values as checkbox rows in a RecyclerView, where each tap toggles one value's
 * selected flag in place. The constructor chooses one of two backing lists, deal values (Value) or
 * search values (SearchFilterValues), and isFromDeals sends every method to that list. A tap
 * travels from ViewHolder.onClick to the callback built in onCreateViewHolder, which flips the
 * flag on the model and asks for a rebind. onBindViewHolder then reads the flag back into the
 * checkbox. The adapter keeps the caller's list references, so the toggled flags are seen by
 * whoever passed those lists in.
 */
package com.android.sears.corenative.adapters.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.modals.deals.Value;
import com.android.sears.corenative.modals.home.SuggestedCategoryModel;
import com.android.sears.corenative.modals.search.SearchFilterValues;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SearchMultiSelectionAdapter extends RecyclerView.Adapter<SearchMultiSelectionAdapter.ViewHolder> {

    Context context;
    private ArrayList<SearchFilterValues> mFilters;
    private ArrayList<Value> mFiltersforDeals;
    /**
     * True only for the deals constructor; only the list that matches this flag is assigned, and
     * the other stays null.
     */
    private boolean isFromDeals = false;
    /**
     * Filter kind used in search mode; onBindViewHolder calls equalsIgnoreCase on it, so it must
     * be non-null there.
     */
    private String kind;

    /**
     * Deals mode: rows show only the label and checked state, with no count and no swatch image.
     */
    public SearchMultiSelectionAdapter(ArrayList<Value> dealsFilters, Context mContext) {
        mFiltersforDeals = dealsFilters;
        context = mContext;
        isFromDeals = true;
    }


    /**
     * Search mode: kind decides how each label is worded in onBindViewHolder.
     */
    public SearchMultiSelectionAdapter(ArrayList<SearchFilterValues> models, String kind, Context mContext) {
        mFilters = models;
        context = mContext;
        this.kind = kind;
        isFromDeals = false;
    }

    @NonNull
    @Override
    public SearchMultiSelectionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_multi_cell_layout, parent, false);
        return new SearchMultiSelectionAdapter.ViewHolder(v, new ViewHolder.IMyViewHolderClicks() {
            @Override
            public void onItemClick(View view, int pos) {
                if (isFromDeals) {
                    // Deals mode toggles one value and rebinds just that row through
                    // notifyItemChanged.
                    if (mFiltersforDeals.get(pos).isChecked() == true) {
                        mFiltersforDeals.get(pos).setChecked(false);
                        notifyItemChanged(pos);
                    } else {
                        mFiltersforDeals.get(pos).setChecked(true);
                        notifyItemChanged(pos);
                    }
                } else {
                    // Search mode flips the flag in one step and rebinds every visible row.
                    mFilters.get(pos).isSelected = !mFilters.get(pos).isSelected;
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(SearchMultiSelectionAdapter.ViewHolder holder, final int position) {
        if (isFromDeals) {
            String sEntryText = mFiltersforDeals.get(position).getLabel();
            holder.mTitle.setText(sEntryText);
            if (mFiltersforDeals.get(position).isChecked() == true) {
                holder.mCheck.setSelected(true);
                holder.mCheck.setChecked(true);
            } else {
                holder.mCheck.setSelected(false);
                holder.mCheck.setChecked(false);
            }
            holder.mImageView.setVisibility(View.GONE);
        } else {
            // The count must be numeric text, because parseInt throws NumberFormatException
            // otherwise. Counts above 500 are capped, so "732" becomes "500+" while "500" stays
            // "500".
            String strCount = mFilters.get(position).getCount();
            if (Integer.parseInt(strCount) > 500) {
                strCount = "500+";
            }
            // Default wording is "label (count)", for example "Red (12)". The kind checks below
            // may replace it.
            String sEntryText = mFilters.get(position).getLabel() + " (" + strCount + ")";
            if (kind.equalsIgnoreCase("new")) {
                // For example, label "30" with count "8" gives "30 days or less (8)".
                sEntryText = mFilters.get(position).getLabel() + " days or less (" + strCount + ")";
            }
            if (kind.equalsIgnoreCase("discount")) {
                // Label "1" stands for every discounted item. Any other label is read as a
                // percentage, so "20" gives "20% off and more (n)".
                if (mFilters.get(position).getLabel().equalsIgnoreCase("1")) {
                    sEntryText = "All Discounted Items (" + strCount + ")";
                } else {
                    sEntryText = mFilters.get(position).getLabel() + "% off and more (" + strCount + ")";
                }
            }
            if (kind.equalsIgnoreCase("Store Pickup & Delivery")) {
                // Fixed keys map to display names. A label that matches none of them keeps the
                // default text.
                if (mFilters.get(position).getLabel().equalsIgnoreCase("freeShipping")) {
                    sEntryText = "Free Shipping" + " (" + strCount + ")";
                } else if (mFilters.get(position).getLabel().equalsIgnoreCase("freeDelivery")) {
                    sEntryText = "Free Delivery" + " (" + strCount + ")";
                } else if (mFilters.get(position).getLabel().equalsIgnoreCase("layAway")) {
                    sEntryText = "Layaway" + " (" + strCount + ")";
                } else if (mFilters.get(position).getLabel().equalsIgnoreCase("shipping")) {
                    sEntryText = "Shipping" + " (" + strCount + ")";
                } else if (mFilters.get(position).getLabel().equalsIgnoreCase("spuEligible")) {
                    sEntryText = "Store Pickup" + " (" + strCount + ")";
                } else if (mFilters.get(position).getLabel().equalsIgnoreCase("delivery")) {
                    sEntryText = "Delivery" + " (" + strCount + ")";
                }
            }
            holder.mTitle.setText(sEntryText);
            // Both selected and checked state are set in each branch so that a recycled holder
            // drops whatever state the previous row left on it.
            if (mFilters.get(position).isSelected == true) {
                holder.mCheck.setSelected(true);
                holder.mCheck.setChecked(true);
            } else {
                holder.mCheck.setSelected(false);
                holder.mCheck.setChecked(false);
            }
            // The swatch shows only for a non-null, non-empty URL and is hidden otherwise, so a
            // recycled row never shows an earlier row's image. Picasso fills the ImageView
            // asynchronously.
            if (mFilters.get(position).getColorSwatchUrl() != null && mFilters.get(position).getColorSwatchUrl().length() > 0) {
                holder.mImageView.setVisibility(View.VISIBLE);
                Picasso.get().load(mFilters.get(position).getColorSwatchUrl()).into(holder.mImageView);
            } else {
                holder.mImageView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (isFromDeals) {
            return mFiltersforDeals.size();
        } else {
            return mFilters.size();
        }

    }

    public void startDetails(Context context, SuggestedCategoryModel model) {
    }

    /**
     * Finds the title, checkbox and image once per holder and sends taps anywhere on the row to
     * the listener.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView mTitle;
        public CheckBox mCheck;
        public IMyViewHolderClicks mListener;
        public ImageView mImageView;

        public ViewHolder(@NonNull View itemView, IMyViewHolderClicks listener) {
            super(itemView);
            mListener = listener;
            mTitle = itemView.findViewById(R.id.filter_name);
            mCheck = itemView.findViewById(R.id.filter_check);
            mImageView = itemView.findViewById(R.id.image);
            itemView.setOnClickListener(this);
        }


        public interface IMyViewHolderClicks {
            void onItemClick(View view, int postion);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION while the row is being removed or is not yet
            // laid out. Such taps are dropped so that list lookups never receive -1.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                mListener.onItemClick(v, position);
            }
        }
    }
}
