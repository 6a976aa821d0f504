/*
 * Fills a ListView of saved vehicles. Each row shows the vehicle description and one action button
 * labelled delete or change according to holderType. The button and the whole item view share the
 * single click listener passed in. Each carries an AutomotiveViewHolder tag whose type (VEHICLE
 * for the item, holderType for the button) and position tell that listener what was tapped and for
 * which item.
 */
package com.android.sears.corenative.adapters.automotive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.modals.automotiveFitment.AutoVehicleModal;
import com.dordavia.android.R;

import java.util.ArrayList;

public class AutoVehicleListAdaper extends ArrayAdapter<AutoVehicleModal> {
    private ArrayList<AutoVehicleModal> autoVehicleModalList;
    private View.OnClickListener buttonClickListener;
    private int holderType;
    /**
     * These fields only point at the holders of the row most recently passed through getView. Each
     * row's own holders live in its view tags.
     */
    private AutomotiveViewHolder buttonHolder;
    private AutomotiveViewHolder textHolder;

    public AutoVehicleListAdaper(Context context, ArrayList<AutoVehicleModal> autoVehicleModalArrayList, int holderType, View.OnClickListener buttonListener){
        super(context, 0, autoVehicleModalArrayList);
        autoVehicleModalList=autoVehicleModalArrayList;
        this.holderType=holderType;
        this.buttonClickListener=buttonListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AutoVehicleModal autoModal=getItem(position);
        // A new row gets two holders. The text holder is tagged on both the row and its item view,
        // the button holder on the button, so a recycled row can recover both from tags.
        if(null==convertView){
            textHolder=new AutomotiveViewHolder();
            buttonHolder=new AutomotiveViewHolder();
            convertView= LayoutInflater.from(getContext()).inflate(R.layout.automotive_vehicle_row, parent, false);
            textHolder.setAutomotiveText(convertView.findViewById(R.id.automotiveholderText));
            textHolder.setAutomotiveType(AutomotiveViewHolder.VEHICLE);

            buttonHolder.setAutomotiveText((TextViewOpenSansRegular) convertView.findViewById(R.id.automotiveholdertextButton));
            buttonHolder.setAutomotiveType(holderType);
            convertView.findViewById(R.id.automotiveholdertextButton).setOnClickListener(buttonClickListener);
            convertView.findViewById(R.id.automotiveholdertextButton).setTag(buttonHolder);
            convertView.findViewById(R.id.automotiveitemview).setOnClickListener(buttonClickListener);
            convertView.findViewById(R.id.automotiveitemview).setTag(textHolder);
            convertView.setTag(textHolder);
        }else{
            // A recycled row's holders come back from its tags. Text, type and position are
            // rewritten below because the row may now show a different item.
            textHolder=(AutomotiveViewHolder)convertView.getTag();
            buttonHolder=(AutomotiveViewHolder) convertView.findViewById(R.id.automotiveholdertextButton).getTag();
        }
        textHolder.getAutomotiveText().setText(autoModal.returnDesc());
        textHolder.setAutomotiveType(AutomotiveViewHolder.VEHICLE);
        // Any other holderType leaves the button text as the layout or a previous bind left it.
        if(holderType==AutomotiveViewHolder.DELETE_VEHICLE){
            buttonHolder.getAutomotiveText().setText(R.string.automotive_delete_vehicle);
        }else if(holderType==AutomotiveViewHolder.CHANGE_VEHICLE){
            buttonHolder.getAutomotiveText().setText(R.string.automotive_change_vehicle);
        }
        buttonHolder.setAutomotiveType(holderType);
        // Positions are refreshed on every bind so the shared listener reads the item the row
        // shows now, not the one it was created for.
        buttonHolder.setPosition(position);
        textHolder.setPosition(position);
        return convertView;
    }
}
