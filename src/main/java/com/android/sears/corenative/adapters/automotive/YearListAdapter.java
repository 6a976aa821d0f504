/*
 * Shows model years in a ListView, one automotive_row per YearModal with its returnDesc text. Each
 * row is tagged with an AutomotiveViewHolder of type YEAR, which lets a recycled row skip the view
 * lookup. Its layout matches the make, model, trim and engine lists.
 */
package com.android.sears.corenative.adapters.automotive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.android.sears.corenative.modals.automotiveFitment.YearModal;
import com.dordavia.android.R;

import java.util.ArrayList;

public class YearListAdapter extends ArrayAdapter<YearModal> {

    /**
     * Only points at the holder of the row last bound; each row keeps its own in its tag.
     */
    AutomotiveViewHolder automotiveViewHolder;
    ArrayList<YearModal> yearModalArrayList;
    public YearListAdapter(Context context, ArrayList<YearModal> YearModalList){
        super(context, 0, YearModalList);
        yearModalArrayList=YearModalList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        YearModal yearModal=getItem(position);
        // Inflation and tagging happen once per row. Recycled rows take their holder from the tag.
        if(null==convertView){
            automotiveViewHolder=new AutomotiveViewHolder();
            convertView= LayoutInflater.from(getContext()).inflate(R.layout.automotive_row, parent, false);
            automotiveViewHolder.setAutomotiveText(convertView.findViewById(R.id.automotiveText));
            automotiveViewHolder.setAutomotiveType(AutomotiveViewHolder.YEAR);
            convertView.setTag(automotiveViewHolder);
        }else{
            automotiveViewHolder=(AutomotiveViewHolder)convertView.getTag();
        }
        automotiveViewHolder.getAutomotiveText().setText(yearModal.returnDesc());
        // The type is set again on every bind, so a holder always reads YEAR whatever changed it
        // before.
        automotiveViewHolder.setAutomotiveType(AutomotiveViewHolder.YEAR);
        return convertView;
    }
}
