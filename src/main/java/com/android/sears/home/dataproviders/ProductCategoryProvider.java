/*
 * Shows the suggested top categories as one grid row. The view holder hides a header view and sets
 * up a three-column grid. Binding converts the categories into CardModal items and installs a new
 * adapter, but only when the response status is SUCCESS.
 */
package com.android.sears.home.dataproviders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.adapters.generic.RecyclerCustomViewAdapter;
import com.android.sears.corenative.modals.ui.CardModal;
import com.android.sears.home.models.SuggestedCategories;
import com.android.sears.services.ResponseStatus;
import com.android.sears.services.Status;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.List;

public class ProductCategoryProvider extends RowDataProvider<ProductCategoryProvider.ViewHolder, ResponseStatus<SuggestedCategories>> {

    Context context;

    public ProductCategoryProvider(ResponseStatus<SuggestedCategories> setSuggestCatsStatus, Context context) {
        super(setSuggestCatsStatus);
        this.context = context;
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        View itemView = getInflatedView(parent);
        return new ViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        if (mDataSet.status == Status.SUCCESS) {

            // A new adapter is built on every bind, so the grid always reflects the current
            // mDataSet.
            ArrayList<CardModal> magicCards = getUICards(mDataSet.data.getTopCategories());
            RecyclerCustomViewAdapter customViewAdapter = new RecyclerCustomViewAdapter(magicCards, context,
                    RecyclerCustomViewAdapter.SHOP_DEPARTMENTS);
            // Matches the span count of 3 that the GridLayoutManager in the view holder uses.
            customViewAdapter.setColumnCount(3);
            holder.recyclerView.setAdapter(customViewAdapter);
        }
    }

    /**
     * Maps each category, in order, to a CardModal holding its image, click URL, title and an
     * empty fourth argument, then copies the asap URL onto it. An empty list gives an empty
     * result, and a null list throws.
     */
    public static ArrayList<CardModal> getUICards(List<SuggestedCategories.Category> suggestedCategoryModels) {
        ArrayList<CardModal> itemModels = new ArrayList<>();
        for(SuggestedCategories.Category category: suggestedCategoryModels)
        {
            CardModal itemModel = new CardModal(category.getImage(),category.getClickUrl(),category.getTitle(),"");
            itemModel.setAsapUrl(category.getAsapUrl());
            itemModels.add(itemModel);
        }
        return itemModels;
    }

    @Override
    public int getLayout() {
        return R.layout.grid_layout;
    }

    @Override
    public int getItemCount() {
        // Always returns one row, even when the status is not SUCCESS; in that case bindViewHolder
        // sets no adapter and the grid stays empty.
        return 1;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The layout's top-department header is hidden in this row.
            View view = itemView.findViewById(R.id.rl_top_department);
            view.setVisibility(View.GONE);
            recyclerView = itemView.findViewById(R.id.recycler_grid);
            RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 3);

            recyclerView.setLayoutManager(gridLayoutManager);
        }
    }
}
