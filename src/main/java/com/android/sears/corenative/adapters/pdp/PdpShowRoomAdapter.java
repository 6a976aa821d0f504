/*
 * Shows the stores where a product can be seen in a showroom, one card per store with brand,
 * distance, name and address. Tapping a card's details view builds a state/city/store-number path
 * and places it into the store detail URL resource after RoutingConstants.API_INDEX. The hosting
 * activity then opens that URL in its web view, so the context passed in must be a BaseActivity.
 */
package com.android.sears.corenative.adapters.pdp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.modals.pdp.ShowRoomEligible.Store;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;

import java.util.ArrayList;

public class PdpShowRoomAdapter extends RecyclerView.Adapter<PdpShowRoomAdapter.ViewHolder> {
    private ArrayList<Store> storeArrayList;
    private Context context;


    /**
     * The list is kept by reference, and getItemCount reads its size directly, so it must be
     * non-null.
     */
    public PdpShowRoomAdapter(ArrayList<Store> storeArrayList, Context context) {
        this.storeArrayList = storeArrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public PdpShowRoomAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pdp_show_room_store_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PdpShowRoomAdapter.ViewHolder holder, int position) {
        final Store store = storeArrayList.get(position);
        // Both strings are format resources: the distance fills one placeholder, and the address
        // line takes the city, then the state.
        String storeDistance = context.getString(R.string.store_distance);
        String storeAddress = context.getString(R.string.show_room_store_address);
        holder.storeBrand.setText(store.getStoreBrand());
        holder.storeDistance.setText(String.format(storeDistance, store.getDistance()));
        holder.storeName.setText(store.getInfo().getStoreName());
        // The street address passes through Util.makeFirstLetterToUpperCase before display, while
        // the zip code is shown as stored.
        holder.streetAddress.setText(Util.makeFirstLetterToUpperCase(store.getInfo().getStoreAddress().getStreetAddress()));
        holder.storeAddress.setText(String.format(storeAddress, store.getInfo().getStoreAddress().getCity(), store.getInfo().getStoreAddress().getState()));
        holder.storeZipCode.setText(store.getInfo().getStoreAddress().getZipCode());
        // Each bind sets a new listener, so a recycled card opens the store it currently shows.
        holder.storeDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToStoreDetails(store);
            }
        });
    }

    /**
     * With state TX, city Austin and store number 100, the path is TX/Austin/100.html, which fills
     * the placeholder of STORE_DETAIL_URL.
     */
    private void goToStoreDetails(Store store) {
        StringBuilder path = new StringBuilder();
        path.append(store.getInfo().getStoreAddress().getState()).append("/").append(store.getInfo().getStoreAddress().getCity())
                .append("/").append(store.getInfo().getStoreNumber()).append(".html");
        // The result is API_INDEX followed by the formatted detail URL, and the cast below fails
        // with ClassCastException unless context is a BaseActivity.
        String fullPath = RoutingConstants.API_INDEX + String.format(context.getResources().getString(R.string.STORE_DETAIL_URL),
                path.toString());
        ((BaseActivity) context).loadWebView(fullPath);
    }

    @Override
    public int getItemCount() {
        return storeArrayList.size();
    }


    /**
     * Caches the seven text views of a store card; storeDetails is the one wired to the click.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView storeBrand, storeDistance, storeName, streetAddress, storeAddress, storeZipCode, storeDetails;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            storeBrand = (TextView) itemView.findViewById(R.id.storeBrand);
            storeDistance = (TextView) itemView.findViewById(R.id.storeDistance);
            storeName = (TextView) itemView.findViewById(R.id.storeName);
            streetAddress = (TextView) itemView.findViewById(R.id.streetAddress);
            storeAddress = (TextView) itemView.findViewById(R.id.store_address);
            storeZipCode = (TextView) itemView.findViewById(R.id.store_zip_code);
            storeDetails = (TextView) itemView.findViewById(R.id.storeDetails);
        }
    }
}
