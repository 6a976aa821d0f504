/*
 * Renders sponsored products as a titled, horizontally scrolling card strip when the ad response
 * succeeded with at least one item, then fires the response's page beacon. Without items the row
 * is collapsed, and without success it is hidden. The view holder owns the horizontal RecyclerView
 * and the header text; setCardGallery installs a fresh card adapter on each bind.
 */
package com.android.sears.home.dataproviders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.adapters.generic.ImageTextCardAdapter;
import com.android.sears.corenative.helpers.HookLogicHelper;
import com.android.sears.corenative.modals.product.ads.AdvertisingAdsModel;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.services.ResponseStatus;
import com.android.sears.services.Status;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.List;

public class ProductSuggestionDataProvider extends RowDataProvider<ProductSuggestionDataProvider.ViewHolder, ResponseStatus<AdvertisingAdsModel>> {

    public ProductSuggestionDataProvider(ResponseStatus<AdvertisingAdsModel> homeSuggestedProductsStatus) {
        super(homeSuggestedProductsStatus);
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        View itemView = getInflatedView(parent);
        return new ViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {

        if (mDataSet.status == Status.SUCCESS) {
            AdvertisingAdsModel advertisingAdsModel = mDataSet.data;
            // A null item list and an empty one are treated the same way and collapse the row.
            if (advertisingAdsModel.getHooklogicItems() != null && advertisingAdsModel.getHooklogicItems().size() > 0) {
                // The cards are built from the whole response model and shown under a fixed header
                // with page type 1.
                setCardGallery(holder, AdvertisingAdsModel.getUICards(advertisingAdsModel, 0), "Sponsored products", 1);
                if (advertisingAdsModel.getPageBeacon() != null) {
                    // Beacon failures are caught and logged so they cannot stop the bind. The
                    // beacon fires on every bind, so each rebind fires it again.
                    try {
                        Logger.i("HOOKLOGIC", "Firing Home Page Beacon" + advertisingAdsModel.getPageBeacon());
                        HookLogicHelper.fireBeaconUrl(advertisingAdsModel.getPageBeacon());
                    } catch (Exception e) {
                        Logger.e("HOOKLOGIC", "Home Failure with exception " + e);
                    }
                } else {
                    Logger.i("HOOKLOGIC", "Home Page Beacon null");

                }
            } else {
                // The row is hidden and its height is set to 0 so that it takes no space in the
                // list.
                holder.itemView.setVisibility(View.GONE);
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                lp.height = 0;
            }
        } else {
            // Only the visibility changes here; unlike the empty-items case, the height is left as
            // it was.
            holder.itemView.setVisibility(View.GONE);
        }

    }

    /**
     * Replaces the holder's adapter with a new one on each call, discarding the one created in the
     * constructor. The page type is set before the cards are added.
     */
    private void setCardGallery(ViewHolder viewHolder, List uiCards, String headerText, int pageType) {
        viewHolder.imageTextCardAdapter = new ImageTextCardAdapter(new ArrayList(), viewHolder.itemView.getContext(),1,3);
        viewHolder.imageTextCardAdapter.setPageType(pageType);
        viewHolder.imageTextCardAdapter.addAll(uiCards);
        viewHolder.imageTextCardAdapter.notifyDataSetChanged();

        viewHolder.itemTextView.setText(headerText);
        viewHolder.cardGallery.setAdapter(viewHolder.imageTextCardAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.custom_titled_horizontal_scroll;
    }

    @Override
    public int getItemCount() {
        // No row is offered until the response succeeds; after that there is one row, which
        // bindViewHolder may still collapse.
        if (mDataSet.status == Status.SUCCESS) {
            return 1;
        }
        return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView cardGallery;
        TextView itemTextView;

        ImageTextCardAdapter imageTextCardAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            cardGallery = itemView.findViewById(R.id.rv);
            // The layout manager is horizontal, so the cards scroll sideways within one row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            cardGallery.setLayoutManager(layoutManager);
            itemTextView = itemView.findViewById(R.id.horizontal_scroll_title);
            imageTextCardAdapter = new ImageTextCardAdapter(new ArrayList(), itemView.getContext(),1,3);
        }

    }

}
