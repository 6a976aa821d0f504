/*
 * Shows engine options in a ListView, one automotive_row per EngineModal with its returnDesc text.
 * Each row is tagged with an AutomotiveViewHolder of type ENGINE so it can be reused without
 * another view lookup. getCount guards against a null backing list.
 */
package com.android.sears.corenative.adapters.automotive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.android.sears.corenative.modals.automotiveFitment.EngineModal;
import com.dordavia.android.R;

import java.util.ArrayList;

public class EngineListAdapter extends ArrayAdapter<EngineModal> {

    /**
     * Only points at the holder of the row last bound; each row's own holder is in its tag.
     */
    AutomotiveViewHolder automotiveViewHolder;
    ArrayList<EngineModal> engineModalArrayList;
    public EngineListAdapter(Context context,  ArrayList<EngineModal> engineModalList){
        super(context, 0, engineModalList);
        engineModalArrayList=engineModalList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EngineModal engineModal=getItem(position);
        // A new row is inflated and tagged once. A recycled row recovers its holder from the tag
        // and is only re-texted.
        if(null==convertView){
            automotiveViewHolder=new AutomotiveViewHolder();
            convertView= LayoutInflater.from(getContext()).inflate(R.layout.automotive_row, parent, false);
            automotiveViewHolder.setAutomotiveText(convertView.findViewById(R.id.automotiveText));
            automotiveViewHolder.setAutomotiveType(AutomotiveViewHolder.ENGINE);
            convertView.setTag(automotiveViewHolder);
        }else{
            automotiveViewHolder=(AutomotiveViewHolder)convertView.getTag();
        }
        automotiveViewHolder.getAutomotiveText().setText(engineModal.returnDesc());
        automotiveViewHolder.setAutomotiveType(AutomotiveViewHolder.ENGINE);
        return convertView;
    }

    @Override
    public int getCount(){
        // A null list gives zero rows. Otherwise ArrayAdapter's own count is used, which tracks
        // adds and removes made through the adapter.
        return engineModalArrayList==null?0:super.getCount();
    }
}
