/*
 * Shows vehicle models in a ListView, one automotive_row per ModelModal with its returnDesc text.
 * Each row is tagged with an AutomotiveViewHolder of type MODEL, which lets a recycled row skip
 * the view lookup. Its layout matches the year, make, trim and engine lists.
 */
package com.android.sears.corenative.adapters.automotive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.android.sears.corenative.modals.automotiveFitment.ModelModal;
import com.dordavia.android.R;

import java.util.ArrayList;

public class ModelListAdapter extends ArrayAdapter<ModelModal> {

    /**
     * Only points at the holder of the row last bound; each row keeps its own in its tag.
     */
    AutomotiveViewHolder automotiveViewHolder;
    ArrayList<ModelModal> modelModalArrayList;
    public ModelListAdapter(Context context, ArrayList<ModelModal> modelModalList){
        super(context, 0, modelModalList);
        modelModalArrayList=modelModalList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ModelModal modelModal=getItem(position);
        // Inflation and tagging happen once per row. Recycled rows take their holder from the tag.
        if(null==convertView){
            automotiveViewHolder=new AutomotiveViewHolder();
            convertView= LayoutInflater.from(getContext()).inflate(R.layout.automotive_row, parent, false);
            automotiveViewHolder.setAutomotiveText(convertView.findViewById(R.id.automotiveText));
            automotiveViewHolder.setAutomotiveType(AutomotiveViewHolder.MODEL);
            convertView.setTag(automotiveViewHolder);
        }else{
            automotiveViewHolder=(AutomotiveViewHolder)convertView.getTag();
        }
        automotiveViewHolder.getAutomotiveText().setText(modelModal.returnDesc());
        // The type is set again on every bind, so a holder always reads MODEL whatever changed it
        // before.
        automotiveViewHolder.setAutomotiveType(AutomotiveViewHolder.MODEL);
        return convertView;
    }
}
