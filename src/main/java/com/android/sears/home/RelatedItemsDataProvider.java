/*
 * Builds one home-screen row that shows recommendation cards in a horizontal gallery under a
 * title, using a Resonance response. The row exists only when the response status is SUCCESS. In
 * that case getItemCount reports 1 and bindViewHolder fills the row; for any other status the
 * count is 0 and binding does nothing. createViewHolder inflates the layout named by getLayout,
 * and the ViewHolder sets up a horizontal list. bindData walks the schemes in the response and
 * passes each non-empty card list to setCardGallery.
 */
package com.android.sears.home;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.adapters.generic.ImageTextCardAdapter;
import com.android.sears.corenative.modals.certona.Resonance;
import com.android.sears.corenative.modals.certona.Scheme;
import com.android.sears.home.dataproviders.RowDataProvider;
import com.android.sears.services.ResponseStatus;
import com.android.sears.services.Status;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.List;

public class RelatedItemsDataProvider extends RowDataProvider<RelatedItemsDataProvider.ViewHolder, ResponseStatus<Resonance>> {

    public RelatedItemsDataProvider(ResponseStatus<Resonance> data) {
        super(data);
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        View view = getInflatedView(parent);
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        if (mDataSet.status == Status.SUCCESS) {
            bindData(holder);
        }
    }

    private void bindData(ViewHolder holder) {
        Resonance data = mDataSet.data;
        // A new adapter is made on every bind, so cards from an earlier bind of this holder are
        // dropped, and every scheme below adds its cards to this one adapter.
        holder.imageTextCardAdapter = new ImageTextCardAdapter(new ArrayList<>(), holder.itemView.getContext(), 0, 4);
        if (mDataSet.data != null && mDataSet.data.getSchemes() != null && mDataSet.data.getSchemes().size() > 0) {
            for (int i = 0; i < mDataSet.data.getSchemes().size(); i++) {
                String itemTitle = data.getSchemes().get(i).getExplanation();
                // TextUtils.isEmpty is true for both null and empty text, so a missing explanation
                // falls back to the fixed default title and the trim below never sees null.
                if (TextUtils.isEmpty(itemTitle)) {
                    itemTitle = "You Viewed, You might like";
                }
                itemTitle = itemTitle.trim();
                List cards;
                int pageType = 0;
                // pageType stays 0 unless the scheme name equals this literal, in which case it
                // becomes 2; both branches call getUICards with the same limit of 20.
                if (data.getSchemes().get(i).getScheme().equals("home2_rr")) {
                    cards = Scheme.getUICards(data.getSchemes().get(i).getItems(), 20);
                    pageType = 2;
                } else {
                    cards = Scheme.getUICards(data.getSchemes().get(i).getItems(), 20);
                }
                // Each scheme with cards appends to the shared adapter and overwrites the title
                // and page type. With two such schemes, the gallery holds both card sets under the
                // second scheme's title.
                if (cards != null && cards.size() > 0) {
                    setCardGallery(holder, cards, itemTitle, pageType);
                }
            }


        }
    }


    /**
     * Sets the page type before adding cards, then notifies and attaches the adapter so the
     * gallery shows the adapter's whole current list.
     */
    private void setCardGallery(ViewHolder holder, List cards, String title, int pageType) {
        holder.imageTextCardAdapter.setPageType(pageType);
        holder.imageTextCardAdapter.addAll(cards);
        holder.imageTextCardAdapter.notifyDataSetChanged();
        holder.itemTextView.setText(title);
        holder.cardGallery.setAdapter(holder.imageTextCardAdapter);
    }

    @Override
    public int getItemCount() {
        if (mDataSet.status == Status.SUCCESS) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Holds the row's title view, its horizontal gallery and the gallery's adapter; the adapter
     * built in the constructor is replaced by bindData on each successful bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView itemTextView;
        RecyclerView cardGallery;
        ImageTextCardAdapter imageTextCardAdapter;


        public ViewHolder(View itemView) {
            super(itemView);
            cardGallery = (RecyclerView) itemView.findViewById(R.id.rv);
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            cardGallery.setLayoutManager(layoutManager);
            itemTextView = (TextView) itemView.findViewById(R.id.horizontal_scroll_title);

            imageTextCardAdapter = new ImageTextCardAdapter(new ArrayList<>(), itemView.getContext(), 0, 4);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.custom_titled_horizontal_scroll;
    }

}
