/*
 * Shows vehicle makes in a ListView, one automotive_row per MakeModal with its returnDesc text.
 * Each row is tagged with an AutomotiveViewHolder of type MAKE, which lets a recycled row skip the
 * view lookup. Its layout matches the year, model, trim and engine lists.
 */
package com.android.sears.corenative.adapters.automotive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.android.sears.corenative.modals.automotiveFitment.MakeModal;
import com.dordavia.android.R;

import java.util.ArrayList;

public class MakeListAdapter extends ArrayAdapter<MakeModal> {

    /**
     * Only points at the holder of the row last bound; each row keeps its own in its tag.
     */
    AutomotiveViewHolder automotiveViewHolder;
    ArrayList<MakeModal> makeModalArrayList;
    public MakeListAdapter(Context context, ArrayList<MakeModal> makeModalList){
        super(context, 0, makeModalList);
        makeModalArrayList=makeModalList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MakeModal makeModal=getItem(position);
        // Inflation and tagging happen once per row. Recycled rows take their holder from the tag.
        if(null==convertView){
            automotiveViewHolder=new AutomotiveViewHolder();
            convertView= LayoutInflater.from(getContext()).inflate(R.layout.automotive_row, parent, false);
            automotiveViewHolder.setAutomotiveText(convertView.findViewById(R.id.automotiveText));
            automotiveViewHolder.setAutomotiveType(AutomotiveViewHolder.MAKE);
            convertView.setTag(automotiveViewHolder);
        }else{
            automotiveViewHolder=(AutomotiveViewHolder)convertView.getTag();
        }
        automotiveViewHolder.getAutomotiveText().setText(makeModal.returnDesc());
        // The type is set again on every bind, so a holder always reads MAKE whatever changed it
        // before.
        automotiveViewHolder.setAutomotiveType(AutomotiveViewHolder.MAKE);
        return convertView;
    }
}
