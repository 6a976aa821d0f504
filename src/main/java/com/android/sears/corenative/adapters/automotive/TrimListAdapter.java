/*
 * Shows trim options in a ListView, one automotive_row per TrimModal with its returnDesc text.
 * Each row is tagged with an AutomotiveViewHolder of type TRIM, which lets a recycled row skip the
 * view lookup. Its layout matches the year, make, model and engine lists.
 */
package com.android.sears.corenative.adapters.automotive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.android.sears.corenative.modals.automotiveFitment.TrimModal;
import com.dordavia.android.R;

import java.util.ArrayList;

public class TrimListAdapter extends ArrayAdapter<TrimModal> {

    /**
     * Only points at the holder of the row last bound; each row keeps its own in its tag.
     */
    AutomotiveViewHolder automotiveViewHolder;
    ArrayList<TrimModal> trimModalArrayList;
    public TrimListAdapter(Context context, ArrayList<TrimModal> trimModalList){
        super(context, 0, trimModalList);
        trimModalArrayList=trimModalList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TrimModal trimModal=getItem(position);
        // Inflation and tagging happen once per row. Recycled rows take their holder from the tag.
        if(null==convertView){
            automotiveViewHolder=new AutomotiveViewHolder();
            convertView= LayoutInflater.from(getContext()).inflate(R.layout.automotive_row, parent, false);
            automotiveViewHolder.setAutomotiveText(convertView.findViewById(R.id.automotiveText));
            automotiveViewHolder.setAutomotiveType(AutomotiveViewHolder.TRIM);
            convertView.setTag(automotiveViewHolder);
        }else{
            automotiveViewHolder=(AutomotiveViewHolder)convertView.getTag();
        }
        automotiveViewHolder.getAutomotiveText().setText(trimModal.returnDesc());
        // The type is set again on every bind, so a holder always reads TRIM whatever changed it
        // before.
        automotiveViewHolder.setAutomotiveType(AutomotiveViewHolder.TRIM);
        return convertView;
    }
}
