/*
 * Shows suggested categories as title-and-image tiles in a RecyclerView and opens the tapped one
 * in the activity's web view. Image and click URLs are built by putting the home URL for the store
 * named in AndroidConstants.STORE_NAME in front of the item's relative paths. Each ViewHolder
 * passes its adapter position to a listener created in onCreateViewHolder. That listener looks up
 * the item in the shared list and hands it to startDetails.
 */
package com.android.sears.corenative.adapters.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.constants.NetworkUrls;
import com.android.sears.corenative.modals.home.SuggestedCategoryModel;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DapViewAdapter extends RecyclerView.Adapter<DapViewAdapter.ViewHolder> {

    /**
     * Holds the caller's list reference, so getItemCount and each bind track the caller's current
     * contents.
     */
    private ArrayList<SuggestedCategoryModel> mGridViewModels;
    Context context;

    public DapViewAdapter(ArrayList<SuggestedCategoryModel> mGridViewModels, Context context) {
        this.mGridViewModels = mGridViewModels;
        this.context = context;
    }

    @Override
    public DapViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dap_item, parent, false);
        return new ViewHolder(itemLayoutView, new DapViewAdapter.ViewHolder.IMyViewHolderClicks() {
            @Override
            public void onItemClick(View caller, int position) {
                startDetails(context, mGridViewModels.get(position));
            }
        });
    }

    @Override
    public void onBindViewHolder(DapViewAdapter.ViewHolder customViewHolder, int i) {
        customViewHolder.mTitle.setText(mGridViewModels.get(i).title);
        // Image paths get a "/" between the home URL and imageUrl. For a store name other than
        // SEARS or KMART, no image is loaded.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            Picasso.get().load(NetworkUrls.SEARS_HOME + "/" + mGridViewModels.get(i).imageUrl).into(customViewHolder.mImg);
        } else if (AndroidConstants.STORE_NAME.equalsIgnoreCase("KMART")) {
            Picasso.get().load(NetworkUrls.KMART_HOME + "/" + mGridViewModels.get(i).imageUrl).into(customViewHolder.mImg);
        }
    }

    @Override
    public int getItemCount() {
        return this.mGridViewModels.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView mTitle;
        public ImageView mImg;

        public interface IMyViewHolderClicks {
            public void onItemClick(View caller, int position);
        }

        public DapViewAdapter.ViewHolder.IMyViewHolderClicks mListener;

        public ViewHolder(View itemLayoutView, DapViewAdapter.ViewHolder.IMyViewHolderClicks mImgViewHolderClicks) {
            super(itemLayoutView);
            mListener = mImgViewHolderClicks;
            mTitle = (TextView) itemLayoutView.findViewById(R.id.grid_title);
            mImg = (ImageView) itemLayoutView.findViewById(R.id.grid_img);
            itemLayoutView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The adapter position goes straight to the listener, which uses it as a list index.
            mListener.onItemClick(view, getAdapterPosition());
        }
    }


    /**
     * Requires the context to be a MenuDrawerActivity. Any store other than SEARS uses the KMART
     * home URL here. clickUrl is appended with no separator, unlike the image path in
     * onBindViewHolder.
     */
    public void startDetails(Context context, SuggestedCategoryModel gridModels) {
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            ((MenuDrawerActivity) context).loadWebView(NetworkUrls.SEARS_HOME + gridModels.clickUrl);
        } else {
            ((MenuDrawerActivity) context).loadWebView(NetworkUrls.KMART_HOME + gridModels.clickUrl);
        }
    }

}
