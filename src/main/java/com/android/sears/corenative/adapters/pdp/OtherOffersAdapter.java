/*
 * Renders the offers on a product page as a RecyclerView list in which each AdapterModal row is
 * either a title header or a selectable offer card. getItemViewType maps isHeader to view type 0
 * and every other row to 1, and onCreateViewHolder and onBindViewHolder branch on that same number
 * to pick the layout and the holder class. Offer cards take their price, shipping, condition,
 * description, seller and photo link from the row's Offer, and colour the selected card by
 * AndroidConstants.STORE_NAME. Taps on a card, its radio button or its seller link go to the
 * listener from setMyItemClickListener, which each holder copies when it is created, so it must be
 * set before holders are built.
 */
package com.android.sears.corenative.adapters.pdp;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.customviews.CustomTypefaceSpan;
import com.android.sears.corenative.fragment.pdp.ShowImageDialog;
import com.android.sears.corenative.modals.pdp.otheroffers.Offer;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class OtherOffersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Rows in display order; the adapter keeps the caller's list itself, and a null list reports
     * no rows through getItemCount.
     */
    private ArrayList<AdapterModal> dataList;
    /**
     * Gives shipping prices exactly two decimals, e.g. 5.5 is shown as 5.50 and 7 as 7.00.
     */
    private final DecimalFormat df = new DecimalFormat("0.00");
    /**
     * May stay null; holders check for null before calling it.
     */
    private IMyItemClickListener myItemClickListener;


    public OtherOffersAdapter(Context context, ArrayList<AdapterModal> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setMyItemClickListener(IMyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pdp_offers_title, parent, false);
            viewHolder = new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pdp_other_offers_item, parent, false);
            viewHolder = new ViewHolder(view, myItemClickListener);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Header rows are type 0 and all other rows are type 1.
        return dataList.get(position).isHeader ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The view type is computed again for this position, so the cast below matches the holder
        // class that onCreateViewHolder made for it.
        final AdapterModal modal = dataList.get(position);
        if (getItemViewType(position) == 0)
            ((HeaderViewHolder) holder).title.setText(modal.headerText);
        else {
            ViewHolder normalHolder = (ViewHolder) holder;

            // Holders are recycled, so both branches set the radio state and the border colour;
            // otherwise a card that was once selected would keep its look.
            if (modal.isSelected) {
                normalHolder.radioButton.setChecked(true);
                // The selected border takes the brand colour chosen from STORE_NAME, the same
                // choice the radio tint makes in ViewHolder.
                if (AndroidConstants.STORE_NAME.equalsIgnoreCase("KMART")) {
                    normalHolder.borderLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.red_kmart));
                } else {
                    normalHolder.borderLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.blue_sears));
                }

            } else {
                normalHolder.radioButton.setChecked(false);
                normalHolder.borderLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }

            // Mapped offers whose seller id is one of the two store ids show a prompt to select
            // the offer instead of a price; other mapped offers and all unmapped ones show the
            // price through Util.currencyDecimalFormat.
            if (modal.isMapped) {
                if (modal.offer.getSellerId().equalsIgnoreCase("SEARS") ||
                        modal.offer.getSellerId().equalsIgnoreCase("KMART"))
                    normalHolder.price.setText("Select to see price");
                else
                    normalHolder.price.setText(Util.currencyDecimalFormat(modal.offer.getPrice()));
            } else {
                normalHolder.price.setText(Util.currencyDecimalFormat(modal.offer.getPrice()));
            }

            String shippingCost = modal.offer.getShippingPrice();
            // A null shipping price, or exactly "0.0", clears the shipping text. Any other value must
            // parse as a double, e.g. "5.5" is shown as 5.50 through df.
            if (shippingCost != null && !shippingCost.equalsIgnoreCase("0.0")) {
                normalHolder.shipping.setText(context.getString(R.string.pdp_lbl_shipping, df.format(Double.parseDouble(shippingCost))));

            } else {
                normalHolder.shipping.setText("");
            }
            String conditionVal = modal.offer.getItemCondition() != null ? modal.offer.getItemCondition().replaceAll("_", " ") : null;
            String offerCondStr = context.getString(R.string.pdp_lbl_other_offers_condition);
            // The spans below apply this semibold font to the leading label of the description,
            // condition and sold-by text.
            Typeface robotoFont = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf");
            if (modal.offer.getCondition() != null && modal.offer.getCondition().getComments() != null) {
                // The description label and the comments are joined with one space, and the first
                // 12 characters get the semibold span.
                String descriptionString = context.getString(R.string.description) + ' ' + modal.offer.getCondition().getComments();
                SpannableStringBuilder ssb = new SpannableStringBuilder(descriptionString);
                ssb.setSpan(new CustomTypefaceSpan("", robotoFont), 0, 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                normalHolder.description.setText(ssb);
            }
            // The description is hidden only when a condition exists but has no comments; with no
            // condition at all the layout stays visible.
            if (modal.offer.getCondition() != null && modal.offer.getCondition().getComments() == null) {
                normalHolder.descriptionLayout.setVisibility(View.GONE);
            } else {
                normalHolder.descriptionLayout.setVisibility(View.VISIBLE);
            }
            // The raw condition is sentence-cased and its underscores become spaces, e.g. LIKE_NEW
            // becomes "Like_new" and then "Like new". The first 10 characters of the labelled text
            // are semibold.
            if (modal.offer.getItemCondition() != null) {

                conditionVal = modal.offer.getItemCondition();
                String formattedString = conditionVal.substring(0, 1).toUpperCase() + conditionVal.substring(1).toLowerCase();
                String condString = context.getString(R.string.pdp_lbl_other_offers_condition) + ' ' + formattedString.replaceAll("_", " ");
                SpannableStringBuilder ssb = new SpannableStringBuilder(condString);
                ssb.setSpan(new CustomTypefaceSpan("", robotoFont), 0, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                normalHolder.condition.setText(ssb);
            }
            // Sold-by starts from the label plus the seller name, or is empty when there is no
            // name.
            String soldBy = modal.offer.getSellerName() != null ? context.getString(R.string.pdp_other_offers_soldby) + ' ' + modal.offer.getSellerName() : "";
            // For the two store seller ids, the text uses the seller id and the preferred markers,
            // divider and seller-site link are hidden. Other sellers show the divider, show the
            // link only when a store URL exists, and show the preferred markers only when
            // getPreferredSeller is true.
            if (modal.offer.getSellerId().equalsIgnoreCase("SEARS") || modal.offer.getSellerId().equalsIgnoreCase("KMART")) {
                if (modal.offer.getSellerId() != null) {
                    soldBy = context.getString(R.string.pdp_other_offers_soldby) + ' ' + modal.offer.getSellerId();
                }
                normalHolder.prefIcon.setVisibility(View.GONE);
                normalHolder.prefTextView.setVisibility(View.GONE);
                normalHolder.line.setVisibility(View.GONE);
                normalHolder.sellerSite.setVisibility(View.GONE);
            } else {
                normalHolder.line.setVisibility(View.VISIBLE);
                normalHolder.sellerSite.setVisibility(modal.offer.getSellerStoreUrl() == null ? View.GONE : View.VISIBLE);
                if (modal.offer.getPreferredSeller()) {
                    normalHolder.prefIcon.setVisibility(View.VISIBLE);
                    normalHolder.prefTextView.setVisibility(View.VISIBLE);
                } else {
                    normalHolder.prefIcon.setVisibility(View.GONE);
                    normalHolder.prefTextView.setVisibility(View.GONE);

                }
            }
            SpannableStringBuilder ssb = new SpannableStringBuilder(soldBy);
            // The first 8 characters are set in semibold when soldBy is at least 8 characters
            // long.
            if (soldBy.length() >= 8)
                ssb.setSpan(new CustomTypefaceSpan("", robotoFont), 0, 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            normalHolder.soldBy.setText(ssb);
            // The photo link is shown only when the condition has an image, which the link's click
            // handler reads.
            if (modal.offer.getCondition() != null && modal.offer.getCondition().getImg() != null) {
                normalHolder.seeItemPhoto.setVisibility(View.VISIBLE);
            } else {
                normalHolder.seeItemPhoto.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Holder for an offer card. Its click handlers read the row through getAdapterPosition when
     * tapped, so they act on the row bound at that moment, not on the row present at creation.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RadioButton radioButton;
        TextView price;
        TextView shipping;
        TextView condition;
        TextView seeItemPhoto;
        TextView description;
        TextView soldBy;
        TextView sellerSite;

        LinearLayout descriptionLayout;
        RelativeLayout borderLayout;
        View prefIcon, line;
        View prefTextView;

        IMyItemClickListener myItemClickListener;

        public ViewHolder(@NonNull View itemView, final IMyItemClickListener myItemClickListener) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.radioButton);
            borderLayout = itemView.findViewById(R.id.borderlayout);
            price = itemView.findViewById(R.id.tv_offer_price);
            shipping = itemView.findViewById(R.id.tv_shipping_price);
            condition = itemView.findViewById(R.id.tv_condition);
            seeItemPhoto = itemView.findViewById(R.id.tv_see_photo);
            description = itemView.findViewById(R.id.tv_description);
            descriptionLayout = itemView.findViewById(R.id.descriptionlayout);
            soldBy = itemView.findViewById(R.id.tv_sold_by);
            prefIcon = itemView.findViewById(R.id.iv_preferred);
            prefTextView = itemView.findViewById(R.id.tv_preferred);
            line = itemView.findViewById(R.id.line);
            sellerSite = itemView.findViewById(R.id.tv_seller_url);
            // The radio tint is set only on API 21 (LOLLIPOP) and up, where setButtonTintList
            // exists, using the same brand colour as the selected border.
            if ((Integer.valueOf(Build.VERSION.SDK).intValue() >= Build.VERSION_CODES.LOLLIPOP)) {
                if (AndroidConstants.STORE_NAME.equalsIgnoreCase("KMART")) {
                    radioButton.setButtonTintList(ContextCompat.getColorStateList(context, R.color.red_kmart));
                } else {
                    radioButton.setButtonTintList(ContextCompat.getColorStateList(context, R.color.blue_sears));
                }
            }
            if (AndroidConstants.STORE_NAME.equalsIgnoreCase("KMART")) {
                sellerSite.setTextColor(ContextCompat.getColor(context, R.color.red_kmart));
            } else {
                sellerSite.setTextColor(ContextCompat.getColor(context, R.color.blue_sears));
            }
            // While the holder is being built it is not yet bound, so getAdapterPosition returns
            // -1 here and the link starts visible; onBindViewHolder then sets its real visibility.
            if (getAdapterPosition() > -1 && dataList.get(getAdapterPosition()).offer.getSellerStoreUrl() == null) {
                sellerSite.setVisibility(View.GONE);
            } else {
                sellerSite.setVisibility(View.VISIBLE);
            }
            // Passes the bound row's seller store URL to the listener given to the constructor.
            sellerSite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myItemClickListener != null) {
                        myItemClickListener.OnUrlClick(dataList.get(getAdapterPosition()).offer.getSellerStoreUrl());
                    }
                }
            });
            radioButton.setOnClickListener(this);
            // Opens ShowImageDialog with the condition image source under the key MainUrl. The
            // context must be a BaseActivity, because its support fragment manager hosts the
            // dialog.
            seeItemPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowImageDialog imageDialog = new ShowImageDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("MainUrl", dataList.get(getAdapterPosition()).offer.getCondition().getImg().getSrc());
                    imageDialog.setArguments(bundle);
                    imageDialog.show(((BaseActivity) context).getSupportFragmentManager(), imageDialog.getClass().getSimpleName());
                }
            });

            itemView.setOnClickListener(this);
            this.myItemClickListener = myItemClickListener;
        }

        @Override
        public void onClick(View view) {
            // A tap on the card or its radio button checks the radio at once and reports the row's
            // Offer. isSelected and the other rows are not changed here, so they update only when
            // rows are bound again.
            radioButton.setChecked(true);
            if (myItemClickListener != null)
                myItemClickListener.onItemClick(dataList.get(getAdapterPosition()).offer);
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
     * One row of either adapter: a header (isHeader and headerText), a footer (isFooter and
     * footerText), or an offer with selection and mapped flags. Both adapters read the fields
     * directly.
     */
    public static class AdapterModal {
        public boolean isHeader;
        public String headerText;
        public Offer offer;
        public boolean isSelected;
        public boolean isMapped;
        public String footerText;
        public boolean isFooter;

        /**
         * Header row; offer stays null.
         */
        public AdapterModal(String headerText) {
            isHeader = true;
            this.headerText = headerText;
        }

        /**
         * Footer row; OtherOffersAdapterNew maps rows with isFooter set to view type 2.
         */
        public AdapterModal(String footerText, boolean isFooter) {
            this.isFooter = isFooter;
            this.footerText = footerText;
        }

        /**
         * Offer row with isMapped left false, so OtherOffersAdapter shows its price.
         */
        public AdapterModal(Offer offer, boolean isSelected) {
            isHeader = false;
            this.offer = offer;
            this.isSelected = isSelected;
        }

        /**
         * With isMap true, offers from the two store sellers show the select prompt instead of a
         * price.
         */
        public AdapterModal(Offer offer, boolean isSelected, boolean isMap) {
            isHeader = false;
            this.offer = offer;
            this.isSelected = isSelected;
            this.isMapped = isMap;
        }
    }

    /**
     * onItemClick receives the tapped Offer, and OnUrlClick receives only the seller store URL
     * string.
     */
    public interface IMyItemClickListener {
        void onItemClick(Offer offer);

        void OnUrlClick(String url);
    }

}
