/*
 * Lists the values of one variant attribute so the user can pick one. The constructor pulls the
 * row models and the map setting from a SoftVariantSelection once. Each bound row shows the value,
 * a price when allowed, a not-available marker and an optional image loaded with Picasso. A tap
 * sends that row's variant name and value to the IMyItemClickListener captured by its ViewHolder,
 * so the listener must be set before the holders are created.
 */
package com.android.sears.corenative.adapters.pdp;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.helpers.pdp.SoftVariantSelection;
import com.android.sears.corenative.modals.pdp.UId;
import com.android.sears.corenative.utils.Logger;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SoftlineVariantAttibuteAdapter extends RecyclerView.Adapter<SoftlineVariantAttibuteAdapter.ViewHolder> {


    private final Context context;
    String attributeName;
    List<UId> filteredUids;
    List<AdapterDataModel> adapterDataModels;
    private SoftVariantSelection softVariantSelection;
    private IMyItemClickListener myItemClickListener;
    /**
     * Read once in the constructor. When it is non-empty, prices are hidden on every row.
     */
    String mapSetting;

    public IMyItemClickListener getMyItemClickListener() {
        return myItemClickListener;
    }

    public void setMyItemClickListener(IMyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    public SoftlineVariantAttibuteAdapter(Context context, String attributeName, SoftVariantSelection softVariantSelection) {
        this.attributeName = attributeName;
        this.softVariantSelection = softVariantSelection;
        mapSetting = softVariantSelection.getMapSetting();
        Logger.d("mapsetting", mapSetting);
        // Rows are fetched only here, and no method of this adapter fetches them again.
        adapterDataModels = softVariantSelection.getAttributeValuesForAdapter(attributeName);
        filteredUids = softVariantSelection.getFilteredUids();

        this.context = context;
    }





    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i){
        // infalte the item Layout
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.soft_variant_dialog_item, parent, false);
        // Each holder keeps the listener that is current when it is created, so
        // setMyItemClickListener affects only holders created after that call.
        return new ViewHolder(v, myItemClickListener);
    }

    // Replace the contents of a view (invoked by the layout manager)


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position){

        AdapterDataModel adapterDataModel = adapterDataModels.get(position);

        viewHolder.tvAttributeValue.setText(adapterDataModel.variantValue);

        // The price shows only when it is non-null and mapSetting is empty. For example, a price
        // "$10" is shown as " - $10" after the value.
        if(adapterDataModel.price != null){

            if(mapSetting.isEmpty()){
                viewHolder.tvPrice.setText(" - "+adapterDataModel.price);
                viewHolder.tvPrice.setVisibility(View.VISIBLE);
            }else {
                viewHolder.tvPrice.setVisibility(View.GONE);
            }

        }else {
            viewHolder.tvPrice.setVisibility(View.GONE);
        }

        // When isAvaliable is false the not-available text is shown, and when true it is hidden.
        // Both branches are needed because rows are recycled.
        if(adapterDataModel.isAvaliable){
            viewHolder.tvNotAvaliable.setVisibility(View.GONE);
        }else {
            viewHolder.tvNotAvaliable.setVisibility(View.VISIBLE);

        }



        // TextUtils.isEmpty treats null and "" alike. In that case the view is hidden without a
        // load, so a recycled row may still hold an old image, just not visible.
        if(TextUtils.isEmpty(adapterDataModel.imageUrl)){
            viewHolder.imageView.setVisibility(View.GONE);
        }else {
            viewHolder.imageView.setVisibility(View.VISIBLE);
            Picasso.get().load(adapterDataModel.imageUrl).into(viewHolder.imageView);
        }

    }

    // total number of cells
    @Override
    public int getItemCount() {

        // A null row list counts as empty instead of failing.
        if(adapterDataModels == null){
            return 0;
        }
        return adapterDataModels.size();
    }


    /**
     * ViewHolder is non-static so onClick can read the adapter's row list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tvAttributeValue;
        public TextView tvPrice;
        public TextView tvNotAvaliable;
        public ImageView imageView;
        IMyItemClickListener myItemClickListener;
        public ViewHolder(View itemView,IMyItemClickListener iMyItemClickListener){
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
            tvAttributeValue = itemView.findViewById(R.id.tv_product_attribute_value);
            tvPrice = itemView.findViewById(R.id.tv_product_price);
            tvNotAvaliable = itemView.findViewById(R.id.tv_not_avaliable);
            itemView.setOnClickListener(this);
            this.myItemClickListener = iMyItemClickListener;
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the row is not currently tied to an adapter position, for example
            // while it is being removed, so the tap is ignored.
            if(myItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION){
               myItemClickListener.onItemClick(adapterDataModels.get(getAdapterPosition()).variantName,
                       adapterDataModels.get(getAdapterPosition()).variantValue);
            }

        }
    }

    /**
     * Holds one row. onBindViewHolder reads every field except variantName, which only the click
     * callback uses.
     */
    public static class AdapterDataModel{
        public String variantValue;
        public String variantName;
        public String imageUrl;
        public boolean isAvaliable;
        public String price;

        public AdapterDataModel(String variantName, String variantValue, String imageUrl, boolean isAvaliable, String price) {
            this.variantName = variantName;
            this.variantValue = variantValue;
            this.imageUrl = imageUrl;
            this.isAvaliable = isAvaliable;
            this.price = price;
        }

    }
    public interface IMyItemClickListener{
        public void onItemClick(String variantName, String variantValue);
    }

}
