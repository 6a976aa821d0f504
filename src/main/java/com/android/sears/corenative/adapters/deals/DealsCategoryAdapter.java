/*
 * Shows a list of deal products as cards, followed by one footer row with view-more and
 * back-to-top buttons unless both are hidden. The two hide flags are set by setButtonVisiblity
 * (from the list size and totalCount) and by setBackToTopButtonValue, and they drive getItemCount
 * and getItemViewType, so the footer is the position just past the last deal. Card taps pass their
 * Deal to the listener given to setNotifyClickListener, and footer button taps pass null. getIndex
 * turns the current list size and totalCount into the next page range for the caller to fetch.
 */
package com.android.sears.corenative.adapters.deals;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.components.Dialog;
import com.android.sears.corenative.helpers.MapPricingIndicatorHelper;
import com.android.sears.corenative.modals.deals.Deal;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter Class to populate a list of products related to a particular deal reference number
 */
public class DealsCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * View type for a deal card, returned for every position below the list size and, when both
     * footer buttons are hidden, for all positions.
     */
    public static final int TYPE_NORMAL_UI = 0;
    public static final int TYPE_VIEW_MORE_UI = 1;

    /**
     * Number of deals available in total, compared with dealsList.size() to decide whether more
     * can be loaded and to cap getIndex.
     */
    int totalCount;

    /**
     * Requested image size in pixels; the constructor replaces these defaults, and they are
     * appended to each image URL in onBindViewHolder.
     */
    int imgWidth = 150;
    int imgHeight = 150;
    Context context;
    INotifyClick notifyClick;

    /**
     * Bound by reference from the constructor; onBindViewHolder, getItemCount and getIndex all
     * read this same list.
     */
    ArrayList<Deal> dealsList = new ArrayList<>();
    /**
     * Holds the map values of the most recently bound card only; each bind that reaches the map
     * branch overwrites it.
     */
    private JSONObject mapPricing;
    private boolean mHideViewMore = false;
    private boolean mHideBackToTop = false;

    /**
     * The list is kept as given, not copied, so later size changes are seen on the next refresh.
     */
    public DealsCategoryAdapter(Context context, int width, int height, ArrayList<Deal> list, int total) {
        this.context = context;
        this.imgWidth = width;
        this.imgHeight = height;
        dealsList = list;
        totalCount = total;

    }

    /**
     * Function to update the total count in the adapter and refresh the list
     *
     * @param dealsSearchList
     * @param search_total
     */

    public void updateData(ArrayList<Deal> dealsSearchList, int search_total) {
        // Stores the new total and rebinds; the footer flags are then recomputed from the current
        // dealsList size against this total.
        this.totalCount = search_total;
        notifyDataSetChanged();
        setButtonVisiblity();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_NORMAL_UI) {
            // The see-details view gets the adapter as listener here, but onBindViewHolder
            // replaces it with a per-deal listener whenever the deal has details.
            View v = LayoutInflater.from(context).inflate(R.layout.deals_item_layout, parent, false);
            v.findViewById(R.id.deals_see_details_text).setOnClickListener(this);
            holder = new ItemViewHolder(v);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.search_view_more, parent, false);
            v.findViewById(R.id.btn_back_to_top).setOnClickListener(this);
            v.findViewById(R.id.btn_view_more).setOnClickListener(this);
            // Recomputes both flags whenever a footer is created, which resets any value set
            // earlier through setBackToTopButtonValue.
            setButtonVisiblity();
            holder = new BottomBarViewHolder(v);
        }
        return holder;

    }

    /**
     * The first block hides both buttons only for an empty list; the second then decides view-more
     * on its own, hiding it once every deal is loaded. Example: 20 of 45 loaded shows both
     * buttons, 45 of 45 hides view-more and keeps back-to-top.
     */
    private void setButtonVisiblity() {
        if (dealsList != null && dealsList.size() == 0) {
            mHideViewMore = true;
            mHideBackToTop = true;
        } else {
            mHideViewMore = false;
            mHideBackToTop = false;
        }
        if (dealsList != null && (dealsList.size() == totalCount)) {
            mHideViewMore = true;
        } else {
            mHideViewMore = false;
        }

    }

    /**
     * A true argument hides back-to-top; if view-more is also hidden, getItemCount drops the
     * footer row entirely.
     */
    public void setBackToTopButtonValue(Boolean showHide) {
        mHideBackToTop = showHide;
        notifyDataSetChanged();

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        String imgSpec;

        // Positions below the list size are cards; the single position past the end is the footer.
        if (position < dealsList.size()) {
            final ItemViewHolder viewHolder = (ItemViewHolder) holder;
            final Deal deal = dealsList.get(position);

            viewHolder.dealsCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyClick.onItemClick(v, deal);
                }
            });
            if (deal.getDescriptionName() != null) {
                viewHolder.description.setText(Html.fromHtml(deal.getDescriptionName()));
                viewHolder.description.setVisibility(View.VISIBLE);
            } else {
                viewHolder.description.setVisibility(View.GONE);
            }

            if (deal.getDealDisplay() != null) {
                // Reads the "message" entry of the deal display map, and an absent or empty
                // message hides the view.
                String message = (String) deal.getDealDisplay().get("message");
                if (!TextUtils.isEmpty(message)) {
                    viewHolder.dealDisplayMessage.setVisibility(View.VISIBLE);
                    viewHolder.dealDisplayMessage.setText(message);
                } else {
                    viewHolder.dealDisplayMessage.setVisibility(View.GONE);
                }
            } else {
                viewHolder.dealDisplayMessage.setVisibility(View.GONE);
            }

            // Example: width 150 loads the sized URL and scales it to 75 px wide, with height 0
            // letting Picasso keep the aspect ratio.
            imgSpec = Util.appendWidthHeightToImageUrl(deal.getMainImageUrl(), imgWidth, imgHeight);
            Picasso.get().load(imgSpec).resize(imgWidth / 2, 0).into(viewHolder.productImg);

            viewHolder.salePrice.setText(Util.getFormattedPrice(deal.getSalePrice()));
            viewHolder.salePrice.setVisibility(View.VISIBLE);
            // The sale price is always shown in red here; the map pricing branch below may hide it
            // again.
            viewHolder.salePrice.setTextColor(ContextCompat.getColor(context, R.color.red_color));

            if (deal.getRegularPrice() != null) {
                viewHolder.cutPrice.setText(Util.getFormattedPrice(deal.getRegularPrice()));
                // Adds strike-through to the existing paint flags so other flags on the view are
                // kept.
                viewHolder.cutPrice.setPaintFlags(viewHolder.cutPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                viewHolder.cutPrice.setText("");
            }
            // Display rating
            Float rating = null;
            try {
                // A null or empty rating is parsed as "0". A string that cannot be parsed leaves
                // rating null, so "4.5" shows four and a half stars while "abc" or "0" hides the
                // bar.
                rating = Float.parseFloat((deal.getRating() != null) && !deal.getRating().toString().isEmpty()
                        ? deal.getRating().toString() : "0");
            } catch (Exception ex) {
            }
            if (rating == null || rating == 0) {
                viewHolder.rating.setVisibility(View.GONE);
            } else {
                viewHolder.rating.setRating(rating);
                viewHolder.rating.setVisibility(View.VISIBLE);

            }

            // Savings also controls the regular price view, so a regular price without savings
            // text stays hidden.
            if (deal.getSavings() != null && !"".equals(deal.getSavings())) {
                viewHolder.savingPrice.setText(String.format(context.getString(R.string.deals_saving), deal.getSavings()));
                viewHolder.savingPrice.setVisibility(View.VISIBLE);
                viewHolder.cutPrice.setVisibility(View.VISIBLE);
            } else {
                viewHolder.savingPrice.setVisibility(View.GONE);
                viewHolder.cutPrice.setVisibility(View.GONE);
            }

            if (deal.getExtraDescription() != null || deal.getBonusMemberMessaging() != null) {
                // Details are shown when either extra text exists, and the listener reads both
                // fields again on click.
                viewHolder.seeDetails.setVisibility(View.VISIBLE);
                viewHolder.seeDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String contents;
                        final String extraDescription = deal.getExtraDescription();
                        final String bonusMemberMessaging = deal.getBonusMemberMessaging();
                        if (extraDescription != null && bonusMemberMessaging != null) {
                            // When both texts exist they are joined with a line break into one
                            // dialog body.
                            contents = extraDescription + "\r\n" + bonusMemberMessaging;
                        } else if (extraDescription == null && bonusMemberMessaging != null) {
                            contents = bonusMemberMessaging;
                        } else if (extraDescription != null && bonusMemberMessaging == null) {
                            contents = extraDescription;
                        } else {
                            contents = "";
                        }
                        displayOfferView(contents);

                    }
                });
            } else {
                viewHolder.seeDetails.setVisibility(View.GONE);
            }

            // Map pricing runs only when the deal has a mapped price indicator and a non-empty
            // price story; otherwise the map text is hidden and the prices set above stay as they
            // are.
            if (deal.getMappedPriceInd() != null) {

                String mapCopy = "R" ;
                String display_message = deal.getMapDisplay() ;

                if( deal.getMapPriceStory()!= null ) {
                    mapCopy = deal.getMapPriceStory() ;
                }
                if(deal.getMapPriceStory()!= null &&  !deal.getMapPriceStory().equalsIgnoreCase("")) {

                    // The helper receives the price story and the indicator and yields a JSON
                    // object of display flags.
                    MapPricingIndicatorHelper mapHelper = new MapPricingIndicatorHelper(mapCopy,
                            deal.getMappedPriceInd());

                    try {
                        mapPricing = mapHelper.getMapValues();

                        // All four price views are hidden first, so only the flags below that
                        // equal "true" bring a price back.
                        viewHolder.cutPrice.setVisibility(View.GONE);
                        viewHolder.salePrice.setVisibility(View.GONE);
                        viewHolder.savingPrice.setVisibility(View.GONE);
                        viewHolder.mapPriceView.setVisibility(View.GONE);

                        if (mapPricing != null) {
                            // Regular strike-through is added only for the value "true"; an absent
                            // key or any other value clears it.
                            if (mapPricing.has("strikeThroughRegular")
                                    && mapPricing.get("strikeThroughRegular").toString().equals("true")) {
                                viewHolder.cutPrice.setPaintFlags(viewHolder.cutPrice.getPaintFlags() |
                                        Paint.STRIKE_THRU_TEXT_FLAG);
                            } else {
                                viewHolder.cutPrice.setPaintFlags(viewHolder.cutPrice.getPaintFlags() &
                                        (~Paint.STRIKE_THRU_TEXT_FLAG));
                            }

                            // Sale strike-through changes only when the key is present: "true"
                            // adds it and "false" clears it on both sale and savings views, and
                            // any other value leaves the previous paint flags.
                            if (mapPricing.has("strikeThroughSale")) {
                                if (mapPricing.get("strikeThroughSale").toString().equals("true")) {
                                    viewHolder.salePrice.setPaintFlags(viewHolder.salePrice.getPaintFlags() |
                                            Paint.STRIKE_THRU_TEXT_FLAG);
                                    viewHolder.savingPrice.setPaintFlags(viewHolder.savingPrice.getPaintFlags() |
                                            Paint.STRIKE_THRU_TEXT_FLAG);
                                }
                            }

                            if (mapPricing.has("strikeThroughSale")) {
                                if (mapPricing.get("strikeThroughSale").toString().equals("false")) {

                                    viewHolder.salePrice.setPaintFlags(viewHolder.salePrice.getPaintFlags() &
                                            (~Paint.STRIKE_THRU_TEXT_FLAG));
                                    viewHolder.savingPrice.setPaintFlags(viewHolder.savingPrice.getPaintFlags() &
                                            (~Paint.STRIKE_THRU_TEXT_FLAG));

                                }
                            }
                            if (mapPricing.has("showRegularPrice")) {
                                if (mapPricing.get("showRegularPrice").toString().equals("true")) {
                                    viewHolder.cutPrice.setVisibility(View.VISIBLE);
                                }
                            }
                            if (mapPricing.has("showSalePrice")) {
                                if (mapPricing.get("showSalePrice").toString().equals("true")) {
                                    viewHolder.salePrice.setVisibility(View.VISIBLE);
                                    viewHolder.savingPrice.setVisibility(View.VISIBLE);
                                }
                            }

                        }
                        // The deal's own map display text wins over the helper's displayMessage,
                        // except when the indicator parses to 7; then no map text is shown and the
                        // view stays hidden from above.
                        if(display_message == null) {

                            if (mapPricing != null && mapPricing.has("displayMessage")) {
                                viewHolder.mapPriceView.setText(mapPricing.get("displayMessage").toString());
                                viewHolder.mapPriceView.setVisibility(View.VISIBLE);
                            }
                        }
                        else {
                            if(!(Integer.parseInt(deal.getMappedPriceInd())==7)) {
                                viewHolder.mapPriceView.setText(display_message);
                                viewHolder.mapPriceView.setVisibility(View.VISIBLE);
                            }
                        }

                    } catch (JSONException e) {
                        // On a JSON error the views keep whatever state they reached before the
                        // failing call.
                        e.printStackTrace();
                    }
                } else {
                    viewHolder.mapPriceView.setVisibility(View.GONE);
                }
            } else {

                viewHolder.mapPriceView.setVisibility(View.GONE);
            }

        } else {
            // Footer row: each button follows its hide flag as last computed.
            final BottomBarViewHolder viewHolder = (BottomBarViewHolder) holder;
            if (mHideViewMore) {
                viewHolder.mBtnViewMore.setVisibility(View.GONE);
            } else {
                viewHolder.mBtnViewMore.setVisibility(View.VISIBLE);
            }

            if (mHideBackToTop) {
                viewHolder.mBtnBackToTop.setVisibility(View.GONE);
            } else {
                viewHolder.mBtnBackToTop.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Inflates the offer layout, renders the contents as HTML and shows it in a layer dialog; a
     * null string shows nothing. The adapter's context must be a BaseActivity, because its
     * fragment manager hosts the dialog.
     */
    public void displayOfferView(String contents) {
        final View layout = LayoutInflater.from(context).inflate(R.layout.pdp_sepcial_offers_dialog, null);
        if (contents != null) {
            TextView contentsView = layout
                    .findViewById(R.id.contents_text_view);
            contentsView.setText(Html.fromHtml(contents));
            Dialog dialog = new Dialog();
            dialog.initDialog(Dialog.DIALOG_TYPE.LAYER, layout, "Details");
            dialog.show(((BaseActivity) context).getFragmentManager(), "Details Dialog");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With both buttons hidden there is no footer row, so every position is a card.
        if (mHideViewMore && mHideBackToTop) {
            return TYPE_NORMAL_UI;
        } else {
            if (position < dealsList.size()) {
                return TYPE_NORMAL_UI;
            } else {
                return TYPE_VIEW_MORE_UI;
            }
        }

    }

    @Override
    public int getItemCount() {
        // An empty or null list yields no rows at all, not even the footer. Example: 20 deals with
        // a visible button give 21 rows.
        if (dealsList == null || dealsList.size() == 0) {
            return 0;
        } else if (mHideViewMore && mHideBackToTop) {
            return dealsList.size();
        } else {
            return dealsList.size() + 1;
        }
    }

    @Override
    public void onClick(View v) {
        // Both footer buttons forward a null deal, so the listener must tell them apart by the
        // view's id.
        switch (v.getId()) {
            case R.id.btn_view_more:
            case R.id.btn_back_to_top:
                notifyClick.onItemClick(v, null);

        }
    }

    /**
     * @return start and end index of the next page of deals
     */

    public String[] getIndex() {
        // A null list yields the first page, "0" to "20".
        String startIndex = "0";
        String endIndex = "20";
        String[] index = new String[2];
        if (dealsList == null) {
            index[0] = startIndex;
            index[1] = endIndex;
        } else {
            startIndex = String.valueOf(dealsList.size());
            // Pages are 20 items long, capped at totalCount. Example: 20 loaded of 45 gives
            // ["20","40"] and 40 loaded gives ["40","45"].
            endIndex = String.valueOf(((dealsList.size() + 20) <= totalCount) ? (dealsList.size() + 20) : totalCount);
            index[0] = startIndex;
            index[1] = endIndex;
        }

        return index;
    }

    /**
     * Must be set before the user taps a card or footer button, since both click paths call this
     * listener directly.
     */
    public void setNotifyClickListener(INotifyClick listener) {
        notifyClick = listener;
    }


    //ViewHolder class responsible for displaying Product info
    class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looks up every card view once per inflated layout, so binding only sets values on these
         * references.
         */
        private final TextView salePrice;
        private final TextView description;
        private final TextView cutPrice;
        private final TextView savingPrice;
        private final RatingBar rating;
        private final TextView seeDetails;
        private final TextView mapPriceView;
        private ImageView productImg;
        private LinearLayout dealsCard;
        private final TextView dealDisplayMessage;

        public ItemViewHolder(View itemView) {
            super(itemView);
            dealsCard = (LinearLayout) itemView.findViewById(R.id.deals_item_card);
            description = (TextView) itemView.findViewById(R.id.deal_description_text);
            salePrice = (TextView) itemView.findViewById(R.id.deal_sale_price_text);
            cutPrice = (TextView) itemView.findViewById(R.id.deal_cut_price_text);
            savingPrice = (TextView) itemView.findViewById(R.id.deal_saving_price_text);
            rating = itemView.findViewById(R.id.prdRating);
            productImg = (ImageView) itemView.findViewById(R.id.deals_item_image);
            seeDetails = (TextView) itemView.findViewById(R.id.deals_see_details_text);
            mapPriceView = (TextView) itemView.findViewById(R.id.deals_map_Price_text);
            dealDisplayMessage = (TextView) itemView.findViewById(R.id.deal_display_message);

        }
    }


    //View Holder class to enable the back to top and view more button
    class BottomBarViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both buttons are looked up once, and onBindViewHolder toggles their visibility from the
         * hide flags.
         */
        private final Button mBtnBackToTop;
        private final Button mBtnViewMore;

        public BottomBarViewHolder(View itemView) {
            super(itemView);
            mBtnBackToTop = (Button) itemView.findViewById(R.id.btn_back_to_top);
            mBtnViewMore = (Button) itemView.findViewById(R.id.btn_view_more);
        }
    }


    //Interface to be implemented by the Activity
    public interface INotifyClick {
        /**
         * The deal is the tapped card's item, or null when a footer button was tapped.
         */
        void onItemClick(View view, Deal deal);
    }

}
