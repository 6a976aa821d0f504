/*
 * Lists store locations for a store picker, each row showing distance, a cleaned-up store name, a
 * formatted address and the ZIP code. Tapping a row saves that store through Util as both the
 * selected store and the IVPU store. It then asks the hosting BaseActivity to switch its current
 * store by ZIP code, sets IVPUHelper.isFromStoreFinder, and finally notifies
 * IonStoreChangeListener. The Context given to the constructor is cast to BaseActivity on tap. The
 * listener is called without a null check, so both must be in place before rows are tapped.
 */
package com.android.sears.corenative.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.ivpu.IVPUHelper;
import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.List;

public class IVPUStoreAdapter extends RecyclerView.Adapter<com.android.sears.corenative.adapters.IVPUStoreAdapter.ViewHolder> {

    private List<StoreLocationModel> storesList;
    /**
     * Used for string resources and for the BaseActivity cast in the tap handler.
     */
    private Context activity;
    private boolean isNearestStoreSelected = false;
    private boolean isSoonestStoreSelected = false;

    /**
     * Called last in the tap handler, after the store has been saved and the activity updated.
     */
    private IonStoreChangeListener ionStoreChangeListener;

    public interface IonStoreChangeListener {
        void onStoreChanged();
    }

    public IonStoreChangeListener getIonStoreChangeListener() {
        return ionStoreChangeListener;
    }

    public void setIonStoreChangeListener(IonStoreChangeListener ionStoreChangeListener) {
        this.ionStoreChangeListener = ionStoreChangeListener;
    }

    public IVPUStoreAdapter(List<StoreLocationModel> locationList, Context context) {
        storesList = locationList;
        activity = context;
    }

    /**
     * Replaces the list reference and redraws every row. notifyDataSetChanged gives no per-item
     * animations.
     */
    public void updateStoresList(ArrayList<StoreLocationModel> stores_list) {
        storesList = stores_list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public com.android.sears.corenative.adapters.IVPUStoreAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pdp_product_availability_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull com.android.sears.corenative.adapters.IVPUStoreAdapter.ViewHolder holder, final int position) {
        // Captured for the tap handler, which uses it for setStoreForIVPU.
        final StoreLocationModel locationInfo = storesList.get(position);
        String storeDistance = activity.getString(R.string.store_distance_ivpu);
        String storeAddress = activity.getString(R.string.store_address);
        // A distance that is the literal text "null" is treated like a missing one and blanks the
        // field. Setting "" also clears any distance a recycled row showed before.
        if (null != locationInfo.getStoreDistance() && !locationInfo.getStoreDistance().equalsIgnoreCase("null")) {
            holder.storeDistance.setText(String.format(storeDistance, locationInfo.getStoreDistance()));
        } else {
            holder.storeDistance.setText("");
        }

        String storeName = locationInfo.getStoreName();
        // Parentheses are stripped before the name is passed to makeFirstLetterToUpperCase. For
        // example, "(Main St)" becomes "Main St". An empty name hides store_id instead.
        if (!storeName.equalsIgnoreCase("")) {
            if (storeName.contains("(")) {
                storeName = storeName.replace("(", "");
            }
            if (storeName.contains(")")) {
                storeName = storeName.replace(")", "");
            }
            holder.storeId.setText(Util.makeFirstLetterToUpperCase(storeName));
            holder.storeId.setVisibility(View.VISIBLE);
        } else {
            holder.storeId.setVisibility(View.GONE);
        }

        // The name is shown in store_id, so the layout's store_name view is hidden on every row.
        holder.storeName.setVisibility(View.GONE);
        // The store_address resource is a format string filled with address, city and state code,
        // in that order.
        holder.storeAddress.setText(
                String.format(storeAddress, Util.makeFirstLetterToUpperCase(locationInfo.getStoreAddress()),
                        Util.makeFirstLetterToUpperCase(locationInfo.getStoreCity()),
                        locationInfo.getStoreStateCode()));
        holder.storeZipCode.setText(locationInfo.getStoreZipCode());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler reads storesList.get(position) with the position from bind time,
                // while locationInfo is the object captured then. The two are the same store
                // unless the list was replaced without rebinding. The setCurrentStore callback is
                // left empty.
                Util.setSelectedStore(activity, storesList.get(position), true, false);
                Util.setStoreForIVPU(activity, locationInfo);
                ((BaseActivity) activity).setCurrentStore(storesList.get(position).getStoreZipCode(), new InitialOfferActivity.UpdateCurrentStoreListener() {
                    @Override
                    public void storeUpdated() {
                    }
                });

                // The flag is set before the listener runs, so code reacting to onStoreChanged
                // already sees it as true.
                IVPUHelper.isFromStoreFinder = true;
                ionStoreChangeListener.onStoreChanged();
            }
        });
    }


    @Override
    public int getItemCount() {
        return storesList.size();
    }

    /**
     * Holds the six text views of a pdp_product_availability_item row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView storeDistance;
        TextView storeName;
        TextView storeAddress;
        TextView storeZipCode;
        TextView storeId;
        TextView nearestSoonestStore;

        public ViewHolder(View itemView) {
            super(itemView);

            storeDistance = itemView.findViewById(R.id.storeDistance);
            storeId = itemView.findViewById(R.id.store_id);
            storeName = itemView.findViewById(R.id.store_name);
            storeAddress = itemView.findViewById(R.id.store_address);
            storeZipCode = itemView.findViewById(R.id.store_zip_code);
            nearestSoonestStore = itemView.findViewById(R.id.nearest_store);
            // The nearest/soonest badge from the shared layout is hidden once per inflated row,
            // and nothing in this adapter shows it again.
            nearestSoonestStore.setVisibility(View.GONE);
        }
    }
}
