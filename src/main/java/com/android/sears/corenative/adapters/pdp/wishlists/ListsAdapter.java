/*
 * Shows the names of the user's other saved lists as RecyclerView rows. A row tap records an
 * analytics click for that position and asks the ListDetailsPresenter to reload the fragment for
 * the tapped list name. upDateListArray replaces the rows in place and redraws them.
 */
package com.android.sears.corenative.adapters.pdp.wishlists;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.corenative.list.ListContracts;
import com.android.sears.corenative.list.ListDetailsPresenter;
import com.android.sears.corenative.list.modal.List;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;

import java.util.ArrayList;

/**
 * This adapter is for managing the list view.
 */

public class ListsAdapter extends RecyclerView.Adapter<ListsAdapter.ViewHolder> {

    private ArrayList<List> listArrayList = new ArrayList<>();
    private Context mContext;
    private ListDetailsPresenter listDetailsPresenter;
    private ListContracts.IgetAllItemsFromList igetAllItemsFromList;

    public ListsAdapter(ArrayList<List> itemArrayList1, ListDetailsPresenter listDetailsPresenter, BaseActivity context,
                        String activityName) {
        // Keeps the caller's list object, so upDateListArray clears and refills that same list.
        listArrayList = itemArrayList1;
        this.listDetailsPresenter = listDetailsPresenter;
        mContext = context;

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView listName;
        LinearLayout cardView;
        View horizantal_view;
        RelativeLayout itemContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            this.cardView = itemView.findViewById(R.id.card_view);
            this.listName = itemView.findViewById(R.id.item_List_name_Manage);
            this.itemContainer = itemView.findViewById(R.id.item_container);
            this.horizantal_view = itemView.findViewById(R.id.horizantal_view);

            Typeface face = Typeface.createFromAsset(mContext.getAssets(),
                    "fonts/OpenSans-Regular.ttf");
            listName.setTypeface(face);
            // Returning true consumes every touch on the row root after notifying the presenter;
            // taps still reach the inner container's click listener.
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    listDetailsPresenter.touchEvent();
                    return true;
                }
            });

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.other_saved_lists_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The divider is hidden on the first row only, so dividers appear between rows.
        if (position == 0) {
            holder.horizantal_view.setVisibility(View.GONE);
        } else {
            holder.horizantal_view.setVisibility(View.VISIBLE);
        }

        // The name is read at the holder's current adapter position, which equals position during
        // a normal bind.
        String listName = listArrayList.get(holder.getAdapterPosition()).getListName();
        holder.listName.setText(listName);

        holder.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // The row's position is formatted into the analytics click name before the list is
                // opened.
                OmnitureUtils.trackBasicClick(String.format(OmnitureConstants.OMN_LIST_OTHER_SAVE_LISTS, holder.getAdapterPosition()));
                listDetailsPresenter.refreshFragment(listArrayList.get(holder.getAdapterPosition()).getListName());
            }
        });

    }


    @Override
    public int getItemCount() {
        return listArrayList.size();
    }

    /**
     * The new entries are copied into the existing list before every row is redrawn.
     */
    public void upDateListArray(ArrayList<List> arrayList) {

        listArrayList.clear();
        listArrayList.addAll(arrayList);
        notifyDataSetChanged();
    }
}
