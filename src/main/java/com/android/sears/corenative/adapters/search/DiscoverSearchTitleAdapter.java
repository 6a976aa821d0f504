/*
 * Renders one list of CategoryModel as two sections: the first half of the positions become title
 * cards and the second half become category rows, each holding a horizontal list of items.
 * getItemViewType splits positions at getItemCount()/2, onCreateViewHolder inflates the layout for
 * that type, and onBindViewHolder casts the holder back to match it. Each bound row gets a fresh
 * DiscoverSearchHorizantalAdapter from updateHorizatalRCV, which shares the same listener. Taps on
 * a title card or a row's "see more" label report the CategoryModel at the tapped position through
 * IdiscoverSearchAdapterListner.
 */
package com.android.sears.corenative.adapters.search;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.corenative.modals.search.CategoryItemModel;
import com.android.sears.corenative.modals.search.CategoryModel;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.List;

public class DiscoverSearchTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private IdiscoverSearchAdapterListner listner;
    private ArrayList<CategoryModel> categoryModels;
    private BaseActivity context;
    private String searchString;

    public DiscoverSearchTitleAdapter(String searchString, ArrayList<CategoryModel> categoryModelArrayList, IdiscoverSearchAdapterListner adapterListner, BaseActivity context) {
        this.categoryModels = categoryModelArrayList;
        this.searchString = searchString;
        this.listner = adapterListner;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Integer division sets the split. With 6 models, positions 0–2 return 0 and positions 3–5
        // return 1. With 5 models the split is 5/2 = 2, so only positions 0–1 are titles and 2–4
        // are rows.
        if (position < getItemCount() / 2) {
            return 0;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.discover_cat_title_item, parent, false);
            viewHolder = new TopViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.disc_cat_item_view, parent, false);
            viewHolder = new BottomViewHolder(view);
        }

        return viewHolder;
    }

    /**
     * First half of the list holds the category titles, second half the category item rows.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The type is worked out again from the holder's adapter position, so the cast below must
        // agree with the holder class that onCreateViewHolder chose for that type.
        if (getItemViewType(holder.getAdapterPosition()) == 0) {
            TopViewHolder topViewHolder = (TopViewHolder) holder;

            topViewHolder.titleName.setText(categoryModels.get(holder.getAdapterPosition()).getName());
            // Only the first title shows the summary header. Its count argument is
            // categoryModels.size()/2, the number of title positions, so 6 models give 3.
            if (holder.getAdapterPosition() == 0) {
                topViewHolder.textView.setVisibility(View.VISIBLE);
                topViewHolder.textView.setText(String.format(context.getResources().getString(R.string.we_found_s_in_s_categories), searchString, (categoryModels.size() / 2)));
            } else {
                // Holders are recycled, so the header is hidden explicitly. Otherwise a holder
                // reused from position 0 would keep showing it.
                topViewHolder.textView.setVisibility(View.GONE);
            }
        } else {
            BottomViewHolder bottomViewHolder = (BottomViewHolder) holder;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


            // The first row of the bottom section gets a 20dp top margin that sets it apart from
            // the titles. applyDimension converts dp to pixels, so on a density-2.0 screen this is
            // 40px.
            if (holder.getAdapterPosition() == (getItemCount() / 2)) {
                layoutParams.setMargins(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics()), 0, 0);
                bottomViewHolder.catItemView.setLayoutParams(layoutParams);
            } else {
                // The margin is reset to zero because a recycled holder may still carry the 20dp
                // margin from the first bottom row.
                layoutParams.setMargins(0, 0, 0, 0);
                bottomViewHolder.catItemView.setLayoutParams(layoutParams);
            }

            bottomViewHolder.catItemName.setText(categoryModels.get(holder.getAdapterPosition()).getName());
            List<CategoryItemModel> catItems = categoryModels.get(holder.getAdapterPosition()).getItems();
            // A new inner adapter and layout manager are created on every bind of a row.
            updateHorizatalRCV(bottomViewHolder, categoryModels.get(holder.getAdapterPosition()), catItems);
        }
    }

    /**
     * Shows at most the first four items, plus a trailing empty CategoryItemModel as the "see
     * more" cell when the last item has a part number. catItems must hold at least one item. The
     * extra cell is always added to a copy, never to the model's own list.
     */
    private void updateHorizatalRCV(BottomViewHolder viewHolder, CategoryModel categoryModel, List<CategoryItemModel> catItems) {
        // For 7 items the copy holds items 0–3. For 3 items it holds all 3. Either way the result
        // is a new ArrayList that can be appended to.
        if (catItems.size() > 4) {
            // copy so the trailing "see more" item is not inserted into the model's list
            catItems = new ArrayList<>(catItems.subList(0, 4));
        } else {
            catItems = new ArrayList<>(catItems);
        }
        // an empty item at the end acts as the "see more" cell
        if (catItems.get(catItems.size() - 1).getPartNumber() != null) {
            catItems.add(new CategoryItemModel());
        }
        // The inner adapter receives the category and the same listener given to this adapter.
        DiscoverSearchHorizantalAdapter horizantalAdapter = new DiscoverSearchHorizantalAdapter(categoryModel, catItems, context, listner);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        viewHolder.innerRecyclerView.setLayoutManager(linearLayoutManager);
        viewHolder.innerRecyclerView.setAdapter(horizantalAdapter);
    }

    @Override
    public int getItemCount() {

        return categoryModels.size();
    }


    /**
     * Only the title card is wired for clicks. The header text is display-only.
     */
    public class TopViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView titleName, textView;
        private CardView titleCardView;

        public TopViewHolder(@NonNull View itemView) {
            super(itemView);

            titleName = (TextView) itemView.findViewById(R.id.discover_cat_name);
            titleCardView = (CardView) itemView.findViewById(R.id.title_card_view);
            textView = (TextView)itemView.findViewById(androidx.work.R.id.title);
            titleCardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.title_card_view) {
                // Reports the model at the holder's current adapter position, not the position it
                // had when it was bound.
                listner.cardClicked(categoryModels.get(getAdapterPosition()));
            }
        }

    }

    /**
     * Only the "see more" label is wired here. Taps on items go to the inner horizontal list.
     */
    public class BottomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView catItemName;
        private TextViewSansBold seeMore;
        private RecyclerView innerRecyclerView;
        private LinearLayout catItemView;

        public BottomViewHolder(@NonNull View itemView) {
            super(itemView);

            catItemName = (TextView) itemView.findViewById(R.id.cat_item_name);
            seeMore = (TextViewSansBold) itemView.findViewById(R.id.see_more);
            innerRecyclerView = (RecyclerView) itemView.findViewById(R.id.disc_product_rc);
            catItemView = (LinearLayout) itemView.findViewById(R.id.cat_item_view);
            seeMore.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.see_more) {
                listner.seeMoreClick(categoryModels.get(getAdapterPosition()));
            }
        }
    }

    /**
     * cardClicked comes from title cards and seeMoreClick from a row's "see more" label. showPdp
     * is not called in this class; the listener is handed down to DiscoverSearchHorizantalAdapter.
     */
    public interface IdiscoverSearchAdapterListner {
        void cardClicked(CategoryModel categoryModel);

        void seeMoreClick(CategoryModel categoryModel);

        void showPdp(CategoryItemModel itemModel);
    }
}
