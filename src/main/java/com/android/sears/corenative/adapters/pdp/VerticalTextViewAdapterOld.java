/*
 * Shows compare attributes as header and value rows in plain text, padding the list to at least
 * three rows. The constructor appends blank Attributes to the same list it was given, so the
 * caller's list grows too, and the blank rows show "NA" in both columns. Rows take no taps. When
 * displayHeader is false the header is hidden but keeps its space.
 */
package com.android.sears.corenative.adapters.pdp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.modals.pdp.product_compare.Attributes;
import com.dordavia.android.R;

import java.util.ArrayList;

public class VerticalTextViewAdapterOld extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    boolean displayHeader;
    ArrayList<Attributes> attributesArrayList;

    public VerticalTextViewAdapterOld(ArrayList<Attributes> attributesArrayList, boolean displayHeader){
        this.attributesArrayList = attributesArrayList;
        this.displayHeader = displayHeader;
        // Padding runs once, here. For example, a list of one item gets two blank Attributes
        // added, giving three rows.
        if(attributesArrayList.size() < 3){
            addDummyData();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i){
        // infalte the item Layout
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.compare_product_detail_item_text_view, parent, false);
        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position){

        ViewHolder viewHolder = (ViewHolder)holder;

        if(attributesArrayList!= null && attributesArrayList.size() > 0){
            Attributes attributes = attributesArrayList.get(position);


            // Any row gets "NA" where its name or value is null, which covers every padded row.
            if(attributes.getName() == null){
                viewHolder.attrHeader.setText("NA");
            }else {
                viewHolder.attrHeader.setText(attributes.getName());
            }
            if(attributes.getValue() == null ){
                viewHolder.attrVal.setText("NA");
            }else {
                // Values are set as plain text, so any markup shows literally.
                viewHolder.attrVal.setText(attributes.getValue());
            }

        }
        // INVISIBLE keeps the header's space, unlike GONE.
        if(!displayHeader ){
            viewHolder.attrHeader.setVisibility(View.INVISIBLE);
        }else {
            viewHolder.attrHeader.setVisibility(View.VISIBLE);
        }
    }

    // total number of cells
    @Override
    public int getItemCount() {
        // After the constructor's padding this is at least 3, unless the list is shrunk later.
        if(attributesArrayList.size() > 0){
            return attributesArrayList.size();
        }

        return 0;
    }

    private void addDummyData(){
        int newLeftListSize = attributesArrayList.size();
        while (newLeftListSize < 3){
            Attributes attributes = new Attributes();
            attributesArrayList.add(attributes);

            newLeftListSize ++;
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder{

        public TextView attrHeader;
        public TextView attrVal;

        public ViewHolder(View itemView){
            super(itemView);
            attrHeader = itemView.findViewById(R.id.attr_header);
            attrVal = itemView.findViewById(R.id.attr_value);
        }
    }

}
