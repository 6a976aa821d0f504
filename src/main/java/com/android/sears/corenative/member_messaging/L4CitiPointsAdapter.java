/*
 * Shows one selectable checkbox row per entry in the given string list and reports which row the
 * user picks. Rows bind unchecked until the first checkbox tap sets isClickFirstTime. After that,
 * a row is checked only when its position equals a shared static selected position held on another
 * class, which this adapter reads but does not write. A checkbox tap checks its own row, redraws
 * every row and then calls the item-selected listener with the tapped position.
 */
package com.android.sears.corenative.member_messaging;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.customviews.CustomSelectCheckboxSquareButton;
import com.android.sears.corenative.fragment.pdp.L4CitiPoint;
import com.android.sears.corenative.modals.tec.member.message.Strategyitem;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.List;

public class L4CitiPointsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    private String[] btnDetails;
    private ArrayList textNumberList;
    ArrayList<Strategyitem> mStrategyItem;
    private ItemSelectListener itemListener;
    private int TYPE_L4_MSG_VIEW = 2;
    private ItemSelectListener onItemSelectedListener;

    List<String> strings;
    private SparseBooleanArray itemStateArray = new SparseBooleanArray();
    /**
     * Public so callers can reset it; while false, every row binds unchecked.
     */
    public boolean isClickFirstTime = false;

    /**
     * The row count comes from strings, not from the strategy item list.
     */
    public L4CitiPointsAdapter(Context context, ArrayList<Strategyitem> mStrategyItem ,List<String> strings,int position ,ItemSelectListener onItemSelectedListener) {

        this.context = context;
        this.mStrategyItem = mStrategyItem;
        this.onItemSelectedListener=onItemSelectedListener;
        this.strings = strings;
    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.l4_citipoints_recycleview_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((L4CitiPointsAdapter.ViewHolder) holder).bindView(position);
    }

    public SparseBooleanArray getItemStateArray() {
        return itemStateArray;
    }


    /**
     * Replaces both listener fields; onClick calls only onItemSelectedListener.
     */
    public void setOnItemSelectListener(ItemSelectListener categoryItemClickListener) {
        this.itemListener = categoryItemClickListener;
        this.onItemSelectedListener = categoryItemClickListener;
    }

    @Override
    public int getItemCount() {
        return strings.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so the view type is constant.
        return TYPE_L4_MSG_VIEW;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        CustomSelectCheckboxSquareButton customSelectCheckboxSquareButton;

        public ViewHolder(View itemView)
        {

            super(itemView);
            // The row and its checkbox both send clicks to onClick, but only a click whose view id
            // is the checkbox id is acted on.
            itemView.setOnClickListener(this);
            customSelectCheckboxSquareButton = (CustomSelectCheckboxSquareButton) itemView.findViewById(R.id.btn_select_25);
            customSelectCheckboxSquareButton.getmCheckBox().setOnClickListener(this);
        }


        public void bindView(final int position) {
            // only the currently selected position is checked once the user has made a choice
            if (isClickFirstTime){
                if (L4CitiPoint.CURRENT_SELECTED_PERCENTAGE_POSITION  == position) {
                    customSelectCheckboxSquareButton.updateSelectStatus(true, position, strings);
                } else {
                    customSelectCheckboxSquareButton.updateSelectStatus(false, position, strings);
                }
            } else {
                customSelectCheckboxSquareButton.updateSelectStatus(false, position, strings);
            }


        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();

            int id = v.getId();
            if(R.id.checkbox == id) {
                isClickFirstTime = true;
                customSelectCheckboxSquareButton.updateSelectStatus(true, position, strings);
                // Rebinds all rows, so a row checked earlier is redrawn from the shared selected
                // position rather than left checked.
                notifyDataSetChanged();
                // Only the most recently given listener is notified, and it must be non-null.
                onItemSelectedListener.onItemSelected(position);

            }

        }

    }

    public interface ItemSelectListener {
        void onItemClicked(View v , int position);
        void checkItemAvailibility(int position,int availability);
        public void onItemSelected(int position);
    }


    }
