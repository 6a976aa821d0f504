/*
 * Fills a list view of store locations from an ArrayAdapter, recycling each row's views through a
 * holder kept in the view's tag. Each row shows the store name twice (plain and dash-prefixed),
 * the distance and two address lines, all title-cased by capitalize. The store returned by
 * Util.getSelectedStore at construction has its row show the selected label in place of the
 * distance.
 */
package com.android.sears.corenative.adapters.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StoreLocationListAdapter extends ArrayAdapter<StoreLocationModel> {
    ArrayList<StoreLocationModel> locationArrayList;
    ViewHolderItem viewHolder;
    /**
     * Read once in the constructor, so a store chosen later is not reflected until a new adapter
     * is built.
     */
    StoreLocationModel selectedStore;

    public StoreLocationListAdapter(Context context, ArrayList<StoreLocationModel> locationArrayList) {
        super(context, 0, locationArrayList);
        this.locationArrayList = locationArrayList;
        selectedStore = Util.getSelectedStore(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StoreLocationModel locationModel = getItem(position);
        if (convertView == null) {
            viewHolder = new ViewHolderItem();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.location_list_item, parent, false);
            viewHolder.tvStoreTitle = convertView.findViewById(R.id.tv_title);
            viewHolder.tvStoreName = convertView.findViewById(R.id.storeTitle);
            viewHolder.tvStoreDistance = convertView.findViewById(R.id.storeDistance);
            viewHolder.tvStoreAdd1 = convertView.findViewById(R.id.storeAddress1);
            viewHolder.tvStoreAdd2 = convertView.findViewById(R.id.storeAddress2);
            viewHolder.tvSelected = convertView.findViewById(R.id.tv_selected);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }

        // Parentheses are stripped before casing is applied, so "BIG (MAIN)" ends up shown as "Big
        // Main".
        String storeName = locationModel.getStoreName().replaceAll("[()]", "");
        viewHolder.tvStoreTitle.setText(capitalize(storeName));
        viewHolder.tvStoreName.setText("-" + capitalize(storeName));
        // Capitalizing first is what lets the case-sensitive replace match: "2.5 MILES" becomes
        // "2.5 Miles" and then "2.5 mi".
        viewHolder.tvStoreDistance.setText(capitalize(locationModel.getStoreDistance()).replace("Miles", "mi"));
        viewHolder.tvStoreAdd1.setText(capitalize(locationModel.getStoreAddress()));
        // The second address line is set only when city, state code and zip are all present;
        // otherwise it is cleared.
        if (locationModel.getStoreCity() != null && locationModel.getStoreStateCode() != null && locationModel.getStoreZipCode() != null)
            viewHolder.tvStoreAdd2.setText(capitalize(locationModel.getStoreCity()) + ", " + capitalize(locationModel.getStoreStateCode()) + " " + capitalize(locationModel.getStoreZipCode()));
        else
            viewHolder.tvStoreAdd2.setText("");

        // With no saved store, both views keep whatever visibility they already had; otherwise
        // rows are matched by store number, and the matching row swaps the distance for the
        // selected label.
        if (selectedStore != null) {
            if (locationModel.getStoreNumber().equals(selectedStore.getStoreNumber())) {
                viewHolder.tvSelected.setVisibility(View.VISIBLE);
                viewHolder.tvStoreDistance.setVisibility(View.GONE);
            } else {
                viewHolder.tvSelected.setVisibility(View.GONE);
                viewHolder.tvStoreDistance.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return locationArrayList.size();
    }

    /**
     * Title-cases each run of ASCII letters on its own and leaves digits, spaces and punctuation
     * as they are: "123 MAIN ST" gives "123 Main St", and "5TH AVE" gives "5Th Ave" because the
     * letter run starts after the digit. The replacement holds only letters, so appendReplacement
     * needs no escaping of dollar signs or backslashes.
     */
    private String capitalize(String capString) {
        StringBuffer capBuffer = new StringBuffer();
        Matcher capMatcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(capString);
        while (capMatcher.find()) {
            capMatcher.appendReplacement(capBuffer, capMatcher.group(1).toUpperCase() + capMatcher.group(2).toLowerCase());
        }

        return capMatcher.appendTail(capBuffer).toString();
    }

    static class ViewHolderItem {
        TextView tvStoreName, tvStoreDistance, tvStoreAdd1, tvStoreAdd2, tvSelected, tvStoreTitle;
    }
}
