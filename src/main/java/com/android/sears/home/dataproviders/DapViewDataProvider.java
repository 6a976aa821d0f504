/*
 * Renders one suggested-category tile in the home list from a promotions response. The row exists
 * only when the response status is SUCCESS. Binding takes the title and the image path from the
 * response's category list and loads the image with Picasso from a base URL chosen by the build's
 * store name.
 */
package com.android.sears.home.dataproviders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.constants.NetworkUrls;
import com.android.sears.corenative.modals.home.HomeSuggestedDapModel;
import com.android.sears.corenative.modals.home.SuggestedCategoryModel;
import com.android.sears.services.ResponseStatus;
import com.android.sears.services.Status;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DapViewDataProvider extends RowDataProvider<DapViewDataProvider.ViewHolder, ResponseStatus<HomeSuggestedDapModel>> {


    public DapViewDataProvider(ResponseStatus<HomeSuggestedDapModel> responseStatus) {
        super(responseStatus);
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        final View root = getInflatedView(parent);
        return new ViewHolder(root);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        // Any other status leaves the holder unbound; getItemCount also returns 0 in that case.
        if (mDataSet.status == Status.SUCCESS) {
            // position indexes this list; because getItemCount returns 1, only element 0 is ever
            // used.
            ArrayList<SuggestedCategoryModel> suggestedCategoryModelsList = mDataSet.data.daps;
            // A null or empty list leaves the tile blank rather than failing on get(0).
            if (suggestedCategoryModelsList != null && suggestedCategoryModelsList.size() > 0) {
                holder.mTitle.setText(suggestedCategoryModelsList.get(position).title);
                // The store-name constant selects the base URL, and the relative image path is
                // joined to it with "/". Any other store name loads no image.
                if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
                    Picasso.get().load(NetworkUrls.SEARS_HOME + "/" + suggestedCategoryModelsList.get(position).imageUrl).into(holder.mImg);
                } else if (AndroidConstants.STORE_NAME.equalsIgnoreCase("KMART")) {
                    Picasso.get().load(NetworkUrls.KMART_HOME + "/" + suggestedCategoryModelsList.get(position).imageUrl).into(holder.mImg);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count ignores the list size, so a successful response with no categories still
        // yields one, blank, row.
        if (mDataSet.status == Status.SUCCESS) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.dap_item;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView mTitle;
        public ImageView mImg;

        public ViewHolder(View v) {
            super(v);
            mTitle = v.findViewById(R.id.grid_title);
            mImg = v.findViewById(R.id.grid_img);
        }
    }
}
