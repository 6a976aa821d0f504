/*
 * Renders the product-page offer list as a title header, offer cards and a trailing footer, using
 * OtherOffersAdapter.AdapterModal as the row model. The constructor adds the header at index 0 and
 * the footer at the end of the caller's own list, so that list grows by two. getItemViewType maps
 * header rows to 0, footer rows to 2 and the rest to 1, and onCreateViewHolder and
 * onBindViewHolder both branch on those numbers. Card and seller-link taps go to the listener from
 * setMyItemClickListener, which each holder copies when it is created.
 */
package com.android.sears.corenative.adapters.pdp;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.modals.pdp.otheroffers.Offer;
import com.dordavia.android.R;

import java.util.ArrayList;

public class OtherOffersAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    ArrayList<OtherOffersAdapter.AdapterModal> dataList;
    private IMyItemClickListener myItemClickListener;
    private int lastSelectedPosition = -1;

    public OtherOffersAdapterNew(Context context, ArrayList<OtherOffersAdapter.AdapterModal> dataList) {
        this.context = context;
        this.dataList = dataList;
        // Runs after context is assigned, because the footer text comes from a string resource.
        addHeaderAndFooter();
    }

    public void setMyItemClickListener(IMyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 2 inflates the footer layout; any type other than 0 or 2 gets an offer card.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pdp_offers_title, parent, false);
            viewHolder = new HeaderViewHolder(view);
        } else if (2 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pdp_offers_footer, parent, false);
            viewHolder = new FooterViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pdp_other_offers_item_new, parent, false);
            viewHolder = new ViewHolder(view, myItemClickListener);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final OtherOffersAdapter.AdapterModal modal = dataList.get(position);
        if (getItemViewType(position) == 0) {
            ((OtherOffersAdapterNew.HeaderViewHolder) holder).title.setText(modal.headerText);
        } else if (getItemViewType(position) == 2) {
            ((OtherOffersAdapterNew.FooterViewHolder) holder).title.setText(modal.footerText);
        } else {
            // Rows without an Offer are skipped.
            if (null != modal && null != modal.offer) {
                OtherOffersAdapterNew.ViewHolder normalHolder = (ViewHolder) holder;
                if (modal.isSelected) {
                    normalHolder.selectedRadioBtn.setChecked(true);
                } else {
                    normalHolder.selectedRadioBtn.setChecked(false);
                }

                // The price is shown as "$" followed by the value getPrice returns, with no
                // two-decimal formatting, unlike the shipping price below.
                normalHolder.salePrice.setText("$" + modal.offer.getPrice());
                // Shipping: an empty or null value hides the row, exactly "0.0" in any case shows
                // Free, and any other value must parse as a double and is shown with two decimals,
                // e.g. "4.5" is shown as $4.50.
                if (TextUtils.isEmpty(modal.offer.getShippingPrice())) {
                    normalHolder.shippingPricelayout.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(modal.offer.getShippingPrice()) && modal.offer.getShippingPrice().equalsIgnoreCase("0.0")) {
                    normalHolder.shippingPricelayout.setVisibility(View.VISIBLE);
                    normalHolder.shippingPrice.setText("Free");
                } else {
                    normalHolder.shippingPricelayout.setVisibility(View.VISIBLE);
                    normalHolder.shippingPrice.setText("$" + String.format("%.2f", Double.parseDouble(modal.offer.getShippingPrice())));
                }
                normalHolder.itemCondition.setText(modal.offer.getItemCondition());

                // When htsElig is present, one matched value sets the sold_by label plus a store
                // name, another sets a fixed store name, and the third or any unmatched value
                // leaves the text unchanged. Without htsElig the offer's soldBy is shown.
                String str = modal.offer.getHtsElig();
                if (null != str) {
                    Log.i("OtherOffersAdapterNew", ">> htsElig" + str);
                    if (str.equalsIgnoreCase("Hometown and Sears")) {
                        normalHolder.tvShopName.setText(TextUtils.concat(context.getString(R.string.sold_by) + " Sears"));
                    } else if (str.equalsIgnoreCase("Hometown Store Exclusive")) {
                    } else if (str.equalsIgnoreCase("Sold by Hometown")) {
                        normalHolder.tvShopName.setText(TextUtils.concat("Sears Hometown Store"));
                    }
                } else {
                    normalHolder.tvShopName.setText(modal.offer.getSoldBy());
                }

                // The aggregator logo is shown only when the aggregator id equals the checked id,
                // ignoring case.
                if (!TextUtils.isEmpty(modal.offer.getAggregatorId()) && modal.offer.getAggregatorId().equalsIgnoreCase("ebay")) {
                    normalHolder.ebaySellerLayout.setVisibility(View.VISIBLE);
                } else {
                    normalHolder.ebaySellerLayout.setVisibility(View.GONE);
                }
                // The seller-details link is shown only when a store URL exists.
                if (dataList.get(position).offer.getSellerStoreUrl() == null) {
                    normalHolder.viewSellerLayout.setVisibility(View.GONE);
                } else {
                    normalHolder.viewSellerLayout.setVisibility(View.VISIBLE);
                }
                // A new listener is attached on each bind, so a recycled link reports this row's
                // Offer; the whole Offer is passed, not just the URL.
                normalHolder.viewSellerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != myItemClickListener) myItemClickListener.OnUrlClick(dataList.get(position).offer);

                    }
                });
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Header is checked before footer; rows that are neither become offer cards.
        if (dataList.get(position).isHeader) {
            return 0;
        } else if (dataList.get(position).isFooter) {
            return 2;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Holder for an offer card. A tap on the card or its radio button checks the radio and reports
     * the Offer at the current adapter position, and isSelected and the other rows are left
     * unchanged.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView salePrice, shippingPrice, itemCondition, viewSellerDetails, tvShopName;
        RadioButton selectedRadioBtn;
        LinearLayout shippingPricelayout, viewSellerLayout, ebaySellerLayout;

        OtherOffersAdapterNew.IMyItemClickListener myItemClickListener;

        public ViewHolder(@NonNull View itemView, OtherOffersAdapterNew.IMyItemClickListener myItemClickListener) {
            super(itemView);

            salePrice = itemView.findViewById(R.id.sale_price_val);
            shippingPrice = itemView.findViewById(R.id.shipping_price_val);
            itemCondition = itemView.findViewById(R.id.item_condition_val);
            viewSellerDetails = itemView.findViewById(R.id.view_seller_details);
            selectedRadioBtn = itemView.findViewById(R.id.selected_radio_btn);
            tvShopName = itemView.findViewById(R.id.tv_shop_name);
            ebaySellerLayout = itemView.findViewById(R.id.ebay_seller_logo_layout);
            shippingPricelayout = itemView.findViewById(R.id.shipping_price_layout);
            viewSellerLayout = itemView.findViewById(R.id.view_seller_details_layout);
            selectedRadioBtn.setOnClickListener(this);
            itemView.setOnClickListener(this);

            this.myItemClickListener = myItemClickListener;
        }

        @Override
        public void onClick(View v) {
            selectedRadioBtn.setChecked(true);
            if (myItemClickListener != null) myItemClickListener.onItemClick(dataList.get(getAdapterPosition()).offer);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Footer rows show their footerText in the footer_text view.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.footer_text);
        }
    }

    /**
     * The header text is the fixed string New Offers, and the footer text comes from
     * R.string.marketplace_seller_set_own_pricing. For a list of three offers the result has five
     * rows: the header, the three offers in order, then the footer.
     */
    private void addHeaderAndFooter() {
        OtherOffersAdapter.AdapterModal headerObj = new OtherOffersAdapter.AdapterModal("New Offers");
        dataList.add(0, headerObj);

        OtherOffersAdapter.AdapterModal footerObj = new OtherOffersAdapter.AdapterModal(context.getString(R.string.marketplace_seller_set_own_pricing), true);
        dataList.add(footerObj);
    }
    /**
     * OnUrlClick receives the whole Offer whose store URL made the seller link visible.
     */
    public interface IMyItemClickListener {
        void onItemClick(Offer offer);
        void OnUrlClick(Offer offer);
    }
}
