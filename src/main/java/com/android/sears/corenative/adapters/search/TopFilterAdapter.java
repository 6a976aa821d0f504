/*
 * Lists the top-level filters as tappable rows and passes each tap to an outside notifyFilterClick
 * listener instead of handling it here. In deals mode the rows show Filter names. In search mode
 * they show SearchFilters names, and filters that already have applied values use a second layout
 * that lists those values. The search constructor collects applied ids once through RefineHelper,
 * and getItemViewType uses them to pick type 1 or 0. onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder builds the title and applied-value text. setNotifyClickListener
 * must be called before any row is tapped, because the click callback calls notifyClick directly.
 */
package com.android.sears.corenative.adapters.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.helpers.RefineHelper;
import com.android.sears.corenative.modals.deals.Filter;
import com.android.sears.corenative.modals.search.AppliedFilters;
import com.android.sears.corenative.modals.search.SearchFilters;
import com.dordavia.android.R;

import java.util.ArrayList;

public class TopFilterAdapter extends RecyclerView.Adapter<TopFilterAdapter.ViewHolder> {

    Context context;
    private notifyFilterClick notifyClick;
    private ArrayList<SearchFilters> mFilters;
    private ArrayList<AppliedFilters> mAppliedFilters;
    /**
     * Filled only by the search constructor and left null in deals mode, which getItemViewType
     * checks before using it.
     */
    private ArrayList<String> appLiedFilterIds;
    private ArrayList<Filter> mFiltersforDeals;
    private boolean isFromDeals = false;

    public TopFilterAdapter(Context context, ArrayList<Filter> filters) {
        this.context = context;
        this.isFromDeals = true;
        this.mFiltersforDeals = filters;
    }

    public TopFilterAdapter(ArrayList<SearchFilters> models, ArrayList<AppliedFilters> appliedFilters, Context mContext) {
        this.mFilters = models;
        this.context = mContext;
        this.isFromDeals = false;
        this.mAppliedFilters = appliedFilters;
        this.appLiedFilterIds = RefineHelper.getAppliedFilterIds(appliedFilters);
    }

    // 1 = filter that has applied values, 0 = plain filter
    @Override
    public int getItemViewType(int position) {
        // In deals mode the null id list makes every row type 0. A search row is type 1 when its
        // id is among the applied ids. A null id gets past the contains test only if the list
        // holds null, and then the filter's kind is checked against RefineHelper's applied kinds
        // instead.
        if (appLiedFilterIds != null && appLiedFilterIds.size() > 0 && appLiedFilterIds.contains((mFilters.get(position).getId()))) {
            if (mFilters.get(position).getId() != null) {
                return 1;
            } else if (mFilters.get(position).getKind() != null) {
                ArrayList<String> allFiltersKind = RefineHelper.getAppliedFilterKindForAll(mAppliedFilters);
                if (allFiltersKind != null && allFiltersKind.size() > 0 && allFiltersKind.contains((mFilters.get(position).getKind()))) {
                    return 1;
                }
            }
        }
        return 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Type 0 uses the plain cell. Any other type uses the applied cell, which holds the
        // filter_value text under the name.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_top_cell_layout, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.applied_filter_top_cell, parent, false);
        }

        return new ViewHolder(view, new ViewHolder.IMyViewHolderClicks() {
            @Override
            public void onItemClick(View view, int pos) {
                // Both modes pass the tapped model, not its position, to notifyClick.
                if (isFromDeals) {
                    notifyClick.dealsItemClick(view, mFiltersforDeals.get(pos));
                } else {
                    notifyClick.onItemClick(view, mFilters.get(pos));
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String sEntryText = "";
        if (isFromDeals) {
            // Deals names are used exactly as given, apart from the two renames below.
            sEntryText = mFiltersforDeals.get(position).getName();
            // "MinPrice" gets an empty name, so the title is blank for that row. "BrandName"
            // shows as "Brand".
            if (sEntryText.equalsIgnoreCase("MinPrice")) {
                sEntryText = "";
            } else if (sEntryText.equalsIgnoreCase("BrandName")) {
                sEntryText = "Brand";
            }
        } else {

            // The name is trimmed so that the equalsIgnoreCase mappings below still match when the
            // source adds surrounding spaces.
            sEntryText = mFilters.get(holder.getAdapterPosition()).getName().trim();

            if (holder.getItemViewType() == 1) {
                String appliedFilterValue = "";
                // Applied entries matched by id add their labels joined with ", ", so "Red" and
                // "Blue" build "Red, Blue, ". Entries matched only by kind are rating labels "1"
                // to "5" turned into star text, and any other label adds nothing.
                for (AppliedFilters appliedFilters : mAppliedFilters) {
                    if (appliedFilters.getId() != null && appliedFilters.getId().equalsIgnoreCase(mFilters.get(holder.getAdapterPosition()).getId())) {
                        appliedFilterValue = appliedFilterValue + appliedFilters.getFilterValue().getLabel() + ", ";
                    } else if (appliedFilters.getKind() != null && appliedFilters.getKind().equalsIgnoreCase(mFilters.get(holder.getAdapterPosition()).getKind())) {

                        switch (appliedFilters.getFilterValue().getLabel()) {
                            case "1":
                                appliedFilterValue += "1 Star or better";
                                break;
                            case "2":
                                appliedFilterValue += "2 Stars or better";
                                break;
                            case "3":
                                appliedFilterValue += "3 Stars or better";
                                break;
                            case "4":
                                appliedFilterValue += "4 Stars or better";
                                break;
                            case "5":
                                appliedFilterValue += "5 Stars only";
                                break;
                        }
                    }
                }
                if (appliedFilterValue.length() > 0) {
                    // Star text carries no trailing separator, so only id-built text loses its
                    // last two characters, turning "Red, Blue, " into "Red, Blue". When nothing
                    // was collected, the details text is left untouched.
                    if (appliedFilterValue.contains("Star")) {
                        holder.filterDetails.setText(appliedFilterValue + "");
                    } else {
                        holder.filterDetails.setText(appliedFilterValue.substring(0, appliedFilterValue.length() - 2) + "");
                    }
                }

            }
            // Internal filter names map to display titles. Names that match none of them are shown
            // as trimmed.
            if (sEntryText.equalsIgnoreCase("offer")) {
                sEntryText = "Offers";
            } else if (sEntryText.equalsIgnoreCase("discount")) {
                sEntryText = "Discount";
            } else if (sEntryText.equalsIgnoreCase("new")) {
                sEntryText = "New Arrivals";
            } else if (sEntryText.equalsIgnoreCase("itemCondition")) {
                sEntryText = "Condition";
            } else if (sEntryText.equalsIgnoreCase("Store Pickup & Delivery")) {
                sEntryText = "Store Pickup & Delivery";
            } else if (sEntryText.equalsIgnoreCase("storeOrigin")) {
                // The storeOrigin title depends on AndroidConstants.STORE_NAME. For any other
                // store name the raw filter name stays.
                if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears"))
                    sEntryText = "Sears and Other Sellers";
                else if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Kmart")) {
                    sEntryText = "Sellers";
                }
            }
        }
        if (sEntryText != "") {
            holder.mTitle.setText(sEntryText);
        } else {
            holder.mTitle.setText("");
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

    /**
     * Sets the receiver of all row taps. This must be done before the first tap reaches
     * onItemClick.
     */
    public void setNotifyClickListener(notifyFilterClick notify) {
        this.notifyClick = notify;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView mTitle;
        private TextView filterDetails;
        private ImageView mImg;
        public IMyViewHolderClicks mListener;

        public ViewHolder(@NonNull View itemView, IMyViewHolderClicks listener) {
            super(itemView);
            mListener = listener;
            mTitle = itemView.findViewById(R.id.filter_name);
            mImg = itemView.findViewById(R.id.filter_right_arrow);
            filterDetails = itemView.findViewById(R.id.filter_value);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Taps on a holder that has no adapter position are dropped before any list lookup.
            int post = getAdapterPosition();
            if (post == RecyclerView.NO_POSITION) {
                return;
            }
            mListener.onItemClick(view, post);
        }

        public interface IMyViewHolderClicks {
            void onItemClick(View view, int postion);
        }
    }

    /**
     * Implemented by the screen hosting the list, with one callback per mode: onItemClick for
     * search filters and dealsItemClick for deal filters.
     */
    public interface notifyFilterClick {
        void onItemClick(View view, SearchFilters searchFilters);

        void dealsItemClick(View view, Filter searchFilters);

    }
}
