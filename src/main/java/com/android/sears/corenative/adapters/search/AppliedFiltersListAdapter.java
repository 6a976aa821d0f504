/*
 * Shows the user's applied search filters as a RecyclerView list, one row per AppliedFilters
 * entry, and reports row taps to an optional listener. Two values fixed at construction steer
 * everything: the tag picks the row layout and the no-results variant of the text, and isFromDeals
 * picks between showing the deal filter type and label as they are or turning refine-filter kinds
 * and codes into readable text. Taps go from the row view to the ViewHolder, then to the callback
 * built in onCreateViewHolder, then to whatever IOnItemClickListener is set at that moment, so
 * setOnItemClickListener may be called before or after rows exist.
 */
package com.android.sears.corenative.adapters.search;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.fragment.RefineDialogFragment;
import com.android.sears.corenative.modals.home.SuggestedCategoryModel;
import com.android.sears.corenative.modals.search.AppliedFilters;
import com.dordavia.android.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class AppliedFiltersListAdapter extends RecyclerView.Adapter<AppliedFiltersListAdapter.ViewHolder> {
    private ArrayList<AppliedFilters> mAppliedFilters;
    /**
     * When it equals "NoSearchResultsForRefineFilters", ignoring case, rows use the remove-filter
     * layout, a rating filter shows its label as text instead of stars, and the title gets a ": "
     * suffix; null or any other value gives the normal layout and text.
     */
    private final String mTag;
    private IOnItemClickListener onItemClickListener;
    /**
     * True selects the deals binding, which shows getFilterType and the deals label unchanged and
     * skips every kind-specific mapping below.
     */
    private boolean isFromDeals;
    Context context;

    public AppliedFiltersListAdapter(String tag, ArrayList<AppliedFilters> filterData, Activity mContext,boolean isFromDeals) {
        this.mAppliedFilters = filterData;
        this.context = mContext;
        this.mTag = tag;
        this.isFromDeals = isFromDeals;

    }
    public void startDetails(Context context, SuggestedCategoryModel suggestedCategories) {
    }

    /**
     * The field is read at tap time rather than at view creation, so replacing or clearing it also
     * affects rows already on screen; with no listener set, taps are dropped.
     */
    public void setOnItemClickListener(IOnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    @Override
    public AppliedFiltersListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // create a new view

        View v;
        // The binding below touches the title, value and rating views whichever layout is chosen,
        // so both layouts need the ids the ViewHolder looks up.
        if (mTag != null && mTag.equalsIgnoreCase("NoSearchResultsForRefineFilters")) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.remove_applied_filters_item, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_applied_filters_layout, parent, false);

        }

        AppliedFiltersListAdapter.ViewHolder vh = new AppliedFiltersListAdapter.ViewHolder(v,
                new ViewHolder.IMyViewHolderClicks() {
                    @Override
                    public void onItemClick(View caller, int position) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(caller, position);
                        }
                    }
                });
        return vh;
    }

    @Override
    public void onBindViewHolder(AppliedFiltersListAdapter.ViewHolder holder, int position) {
        String displayString;
        String filterValueToDisplay;
        String key = "";
        if(isFromDeals)
        {
            // A null or empty list leaves the row untouched, though getItemCount reports zero rows
            // in both cases, so binding is not reached then.
            if (mAppliedFilters != null && mAppliedFilters.size() > 0) {
                key = mAppliedFilters.get(position).getFilterType();
                filterValueToDisplay = mAppliedFilters.get(position).getDealsFilterValue().getLabel();

                holder.mFilterTitle.setText(key);
                holder.mFilterValue.setText(filterValueToDisplay);
            }

        }else {
            // The title comes from checkFilterNameToDisplay applied to the kind; in the no-results
            // layout it is rewritten further down with a trailing colon.
            displayString = RefineDialogFragment.checkFilterNameToDisplay(mAppliedFilters.get(position).getKind());

            holder.mFilterTitle.setText(displayString);
//When filter type is rating bar
            if (mAppliedFilters.get(position).getKind().equalsIgnoreCase("User Ratings")) {

//When no search results found
                if (mTag != null && mTag.equalsIgnoreCase("NoSearchResultsForRefineFilters")) {
                    holder.mFilterValue.setVisibility(View.VISIBLE);
                    holder.mRating.setVisibility(View.GONE);
                    filterValueToDisplay = mAppliedFilters.get(position).getFilterValue().getLabel();
                    holder.mFilterValue.setText(filterValueToDisplay);
                } else {
                    holder.mFilterValue.setVisibility(View.GONE);
                    holder.mRating.setVisibility(View.VISIBLE);
                    filterValueToDisplay = mAppliedFilters.get(position).getFilterValue().getLabel();
                    // The label must be a number string here, e.g. "4" gives 4.0 stars; a
                    // non-numeric label makes Float.parseFloat throw NumberFormatException.
                    Float rating = Float.parseFloat(filterValueToDisplay);
                    holder.mRating.setRating(rating);
                }

            } else {
                // Both visibilities are reset on every bind because a recycled holder may come
                // from a rating row that had the text hidden.
                holder.mFilterValue.setVisibility(View.VISIBLE);
                holder.mRating.setVisibility(View.GONE);

                filterValueToDisplay = mAppliedFilters.get(position).getFilterValue().getLabel();
                key = mAppliedFilters.get(position).getKind();
                // Kind-specific labels become phrases, e.g. kind new with "30" gives "30 days or
                // less", discount with "1" gives "All Discounted Items" and discount with "25"
                // gives "25% off and more".
                if (key.equalsIgnoreCase("new")) {
                    filterValueToDisplay = mAppliedFilters.get(position).getFilterValue().getLabel() + " days or less";

                } else if (key.equalsIgnoreCase("discount")) {
                    if (mAppliedFilters.get(position).getFilterValue().getLabel().equalsIgnoreCase("1")) {
                        filterValueToDisplay = "All Discounted Items";

                    } else {
                        filterValueToDisplay = mAppliedFilters.get(position).getFilterValue().getLabel() + "% off and more";

                    }

                } else if (key.equalsIgnoreCase("Store Pickup & Delivery")) {
                    // Delivery codes map to readable names by case-insensitive match; a code not
                    // listed falls through and is shown as its raw label.
                    if (mAppliedFilters.get(position).getFilterValue().getLabel().equalsIgnoreCase("freeDelivery")) {
                        filterValueToDisplay = "Free Delivery";

                    } else if (mAppliedFilters.get(position).getFilterValue().getLabel().equalsIgnoreCase("freeShipping")) {
                        filterValueToDisplay = "Free Shipping";

                    } else if (mAppliedFilters.get(position).getFilterValue().getLabel().equalsIgnoreCase("layAway")) {
                        filterValueToDisplay = "Layaway";

                    } else if (mAppliedFilters.get(position).getFilterValue().getLabel().equalsIgnoreCase("shipping")) {
                        filterValueToDisplay = "Shipping";

                    } else if (mAppliedFilters.get(position).getFilterValue().getLabel().equalsIgnoreCase("spuEligible")) {
                        filterValueToDisplay = "Store Pickup";

                    } else if (mAppliedFilters.get(position).getFilterValue().getLabel().equalsIgnoreCase("delivery")) {
                        filterValueToDisplay = "Delivery";

                    }


                }

                try {
                    // Text with a percent sign is shown as is, which keeps phrases like "25% off
                    // and more" away from URLDecoder, since a '%' not followed by two hex digits
                    // makes it throw IllegalArgumentException; other text is decoded, so
                    // "Red+Shoes" shows as "Red Shoes".
                    if (filterValueToDisplay.contains("%")) {
                        holder.mFilterValue.setText(filterValueToDisplay);
                    } else {
                        holder.mFilterValue.setText(URLDecoder.decode(filterValueToDisplay, "UTF-8"));
                    }
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is a charset every Java platform must support, so this branch is not
                    // expected to run; it would show the undecoded text.
                    holder.mFilterValue.setText(filterValueToDisplay);
                }
            }
            if (mTag != null && mTag.equalsIgnoreCase("NoSearchResultsForRefineFilters")) {

                // For example a title of "Brand" becomes "Brand: ".
                holder.mFilterTitle.setText(displayString + ": ");
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any filter data does.
        if (mAppliedFilters == null) {
            return 0;
        }
        return mAppliedFilters.size();
    }

    /**
     * Holds the row's views, found by id once per inflated row, and forwards taps on the whole row
     * view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public TextView mFilterTitle;
        public TextView mFilterValue;
        public TextView mClearButton;
        public RatingBar mRating;
        public IMyViewHolderClicks mListener;

        public ViewHolder(View v, IMyViewHolderClicks listener) {
            super(v);
            mListener = listener;
            mFilterTitle = v.findViewById(R.id.filter_title);
            mFilterValue = v.findViewById(R.id.filter_value);
            mClearButton = v.findViewById(R.id.filter_clear);
            mRating = v.findViewById(R.id.rating_bar);

            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, so it reflects inserts or removals made after the
            // row was bound.
            int position = getAdapterPosition();
            mListener.onItemClick(v, position);
        }

        public interface IMyViewHolderClicks {
            void onItemClick(View caller, int pos);
        }
    }

    /**
     * Public callback for row taps, receiving the tapped row view and its adapter position.
     */
    public interface IOnItemClickListener {
        void onItemClick(View v, int pos);
    }

}
