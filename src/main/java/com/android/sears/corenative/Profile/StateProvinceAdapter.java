/*
 * Shows a single-choice list of state or province names, each row a label plus a radio button. The
 * row whose name matches selectedState is checked. A tap on either the button or the label reports
 * that row's name through the ProfileRadioButtonSelected callback. The adapter's own code never
 * changes selectedState, so the checked row moves only when the caller changes the selection and
 * the rows are bound again.
 */
package com.android.sears.corenative.Profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dordavia.android.R;

import java.util.ArrayList;

public class StateProvinceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Required: the click handlers call it without a null check.
     */
    ProfileContract.ProfileRadioButtonSelected radioButtonSelected;
    Context context;
    String selectedState;
    ArrayList<String> stateList;

    public StateProvinceAdapter(Context context, String selectedState, ArrayList<String> stateList,
                                ProfileContract.ProfileRadioButtonSelected radioButtonSelected) {
        this.context = context;
        this.selectedState = selectedState;
        this.stateList = stateList;
        this.radioButtonSelected = radioButtonSelected;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.add_list_item_view,parent,false);
        return new StateProvinceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        StateProvinceViewHolder stateProvinceViewHolder = (StateProvinceViewHolder) holder;

        if(stateList != null) {
            stateProvinceViewHolder.name.setText(stateList.get(position));

            // Matching ignores case, so a selectedState of "ontario" checks the row "Ontario". A
            // null entry is never checked, and a null selectedState checks nothing. Both branches
            // set the button because a recycled row may still be checked from its previous item.
            if(stateList.get(position) != null && stateList.get(position).equalsIgnoreCase(selectedState))
                stateProvinceViewHolder.radioButton.setChecked(true);
            else
                stateProvinceViewHolder.radioButton.setChecked(false);

            // The button and the label report the same name, so a tap on the text selects just
            // like a tap on the button. The position is the one captured when the row was bound.
            stateProvinceViewHolder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    radioButtonSelected.onRadioButtonSelect(stateList.get(position));
                }
            });

            stateProvinceViewHolder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    radioButtonSelected.onRadioButtonSelect(stateList.get(position));
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which keeps onBindViewHolder from being reached with no
        // list.
        if(stateList == null)
            return 0;
        return stateList.size();
    }

    /**
     * Caches the label and radio button of one add_list_item_view row.
     */
    public class StateProvinceViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        RadioButton radioButton;

        public StateProvinceViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_List_name);
            radioButton = itemView.findViewById(R.id.item_radio_button);
        }
    }

}
