/*
 * Shows one Strategyitem's offers in a dialog list, followed by a bottom row. When the item has
 * child maps, each one becomes an offer row built from its "title", "description", "legalCopy",
 * "callToAction", "actionUrl" and "endDate" entries, and the last position is the bottom view.
 * With no children, position 0 shows the item's own description, end date and legal copy.
 * getItemViewType and getItemCount decide which positions exist and which holder each gets, and
 * onBindViewHolder repeats the same position checks to cast the holder. Offer buttons pass their
 * action URL to the IOnClickListener set through setOnClickListener.
 */
package com.android.sears.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.modals.tec.member.message.Strategyitem;
import com.dordavia.android.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class OffersDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private final Strategyitem mStrategyitem;
    private final List<Map> mChildItemsList;
    private final Activity mContext;
    /**
     * Only the value 100 is tested, in getItemCount.
     */
    private final int mMsgType;
    private IOnClickListener mClick;
    /**
     * View-type ids. L2 and L4 share the offer layout and ViewHolder; only the bottom type uses
     * BottomViewHolder.
     */
    private int TYPE_L2_MSG_VIEW = 0;
    private int TYPE_BOTTOM_VIEW = 1;
    private int TYPE_L4_MSG_VIEW = 2;

    public OffersDialogAdapter(Strategyitem strategyitem, Activity mContext, int msgType) {
        this.mStrategyitem = strategyitem;
        // The child list is read once here and then used by the count, type and bind methods.
        this.mChildItemsList = strategyitem.getChilditems();
        this.mMsgType = msgType;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Both offer types inflate the same item layout; every other type gets the bottom layout.
        if (viewType == TYPE_L2_MSG_VIEW || viewType == TYPE_L4_MSG_VIEW) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.offers_dialog_item_layout, parent, false);
            holder = new ViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.offers_dialog_bottom_view, parent, false);
            holder = new BottomViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Any exception during binding is caught and printed, which leaves that row partly bound
        // instead of failing the whole list.
        try {
            if (mChildItemsList.size() != 0) {
                // Positions below the child count are offers; position equal to the count is the
                // bottom row, matching getItemViewType.
                if (position < mChildItemsList.size()) {

                    ViewHolder vh = (ViewHolder) holder;
                    Map map = mChildItemsList.get(position);
                    vh.mOffersTitle.setText((CharSequence) map.get("title"));
                    vh.mOffersDesc.setText((CharSequence) map.get("description"));
                    vh.mOfferLegalDesc.setText((CharSequence) map.get("legalCopy"));


                    // The button shows only when actionUrl is non-empty and callToAction matches
                    // the find_store or shop_now string, ignoring case. Its label is the
                    // callToAction text itself.
                    String callToActionStr = (String) map.get("callToAction");
                    String actionUrl = (String) map.get("actionUrl");
                    if ((!actionUrl.isEmpty() && callToActionStr.equalsIgnoreCase(mContext.getString(R.string.find_store))) ||
                            (!actionUrl.isEmpty() && callToActionStr.equalsIgnoreCase(mContext.getString(R.string.shop_now)))) {
                        vh.mFindStoreBtn.setVisibility(View.VISIBLE);
                        vh.mFindStoreBtn.setText((CharSequence) callToActionStr);

                        // The click reads actionUrl from the map again. mClick must be set through
                        // setOnClickListener before any button is tapped.
                        vh.mFindStoreBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mClick.onClick(view, (String) map.get("actionUrl"));
                            }
                        });
                    } else {
                        vh.mFindStoreBtn.setVisibility(View.GONE);
                    }

                    // Toggles the legal copy and swaps the end arrow: visible becomes GONE with a
                    // down arrow, otherwise it becomes VISIBLE with an up arrow. The switch only
                    // handles the exclusionApply id, which is the view this listener is attached
                    // to.
                    vh.mExclusionToggle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.exclusionApply:
                                    if (vh.mOfferLegalDesc.getVisibility() == View.VISIBLE) {
                                        vh.mOfferLegalDesc.setVisibility(View.GONE);
                                        vh.mExclusionToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dark_gray_arrow_down, 0);
                                    } else {
                                        vh.mOfferLegalDesc.setVisibility(View.VISIBLE);
                                        vh.mExclusionToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dark_gray_arrow_up, 0);
                                    }
                            }
                        }
                    });

                    String offerEndDate = (String) map.get("endDate");
                    // The end date is expected as yyyyMMdd; see setExpiryDate.
                    setExpiryDate(offerEndDate, vh.mOffersEndDate);
                } else {
                    ((BottomViewHolder) holder).mSYWRBottomView.setVisibility(View.VISIBLE);
                }
            } else if (mChildItemsList.size() == 0 && position == 0) {
                // No children and position 0: the row shows the parent item with its title hidden,
                // and the button is left unchanged.
                final ViewHolder vh = (ViewHolder) holder;
                vh.mOffersTitle.setVisibility(View.GONE);
                vh.mOffersDesc.setText(mStrategyitem.getDescription());
                String offerEndDate = mStrategyitem.getEndDate();
                setExpiryDate(offerEndDate, vh.mOffersEndDate);
                vh.mOfferLegalDesc.setText(mStrategyitem.getLegalCopy());

                vh.mExclusionToggle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.exclusionApply:
                                if (vh.mOfferLegalDesc.getVisibility() == View.VISIBLE) {
                                    vh.mOfferLegalDesc.setVisibility(View.GONE);
                                    vh.mExclusionToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dark_gray_arrow_down, 0);
                                } else {
                                    vh.mOfferLegalDesc.setVisibility(View.VISIBLE);
                                    vh.mExclusionToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dark_gray_arrow_up, 0);
                                }
                        }
                    }
                });
            } else {
                ((BottomViewHolder) holder).mSYWRBottomView.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits yyyyMMdd into "MM dd, yyyy", parses it, and formats it as "MMM d, yyyy" inside
     * R.string.expiry_date. The day loses its leading zero and the month becomes its short name in
     * the default locale. Any other length leaves the TextView empty.
     */
    private void setExpiryDate(String offerEndDate, TextView mOffersEndDate) {
        try {
            // Cleared first so a recycled row never keeps an earlier date when parsing is skipped
            // or fails.
            mOffersEndDate.setText("");
            // expects yyyyMMdd
            if (!offerEndDate.isEmpty() && offerEndDate.length() == 8) {
                // Splits the string at fixed offsets. The default lenient parser accepts
                // out-of-range parts such as month 13 by rolling into the next year. Non-digit
                // text makes parse throw, and the text stays empty.
                String yr = offerEndDate.substring(0, 4);
                String month = offerEndDate.substring(4, 6);
                String date = offerEndDate.substring(6, 8);

                String parseDateStr = month + " " + date + ", " + yr;

                SimpleDateFormat sdf = new SimpleDateFormat("MM dd, yyyy");
                SimpleDateFormat output = new SimpleDateFormat("MMM d, yyyy");
                try {
                    Date d = sdf.parse(parseDateStr);
                    String formattedTime = output.format(d);
                    mOffersEndDate.setText(mContext.getString(R.string.expiry_date, formattedTime));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // This outer catch also covers a null offerEndDate, which leaves the text empty.
            e.printStackTrace();
        }
    }

    /**
     * Replaces the URL callback. Rows already bound read this field at click time, so they use the
     * new callback.
     */
    public void setOnClickListener(IOnClickListener onClick) {
        this.mClick = onClick;
    }

    @Override
    public int getItemCount() {
        // With no children and message type 100 there are two rows: the parent item and the bottom
        // view. Otherwise the count is children plus one bottom row, so 3 children give 4 rows.
        // With no children and any other type there is 1 row, which getItemViewType marks as the
        // L4 view.
        if (mMsgType == 100 && mChildItemsList.size() == 0) {
            return 2;
        } else {
            return mChildItemsList.size() + 1;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with onBindViewHolder's position checks, because bind casts the holder based
        // on the same conditions.
        if (mChildItemsList.size() != 0) {
            if (position < mChildItemsList.size()) {
                return TYPE_L2_MSG_VIEW;
            } else {
                return TYPE_BOTTOM_VIEW;
            }
        } else {
            if (position == 0) {
                return TYPE_L4_MSG_VIEW;
            } else {
                return TYPE_BOTTOM_VIEW;
            }
        }
    }

    /**
     * Receives the tapped button and the offer's actionUrl.
     */
    public interface IOnClickListener
    {
        void onClick(View v, String url);
    }

    /**
     * Holder shared by both offer row types; it looks up the row's views once, when the row is
     * inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        private final TextView mOffersTitle;
        private final TextView mOffersDesc;
        private final TextView mOfferLegalDesc;
        private final Button mFindStoreBtn;
        private final TextView mExclusionToggle;
        private final TextView mOffersEndDate;

        public ViewHolder(View pItemView) {
            super(pItemView);
            mOffersTitle = (TextView) pItemView.findViewById(R.id.offersTitle);
            mOffersDesc = (TextView) pItemView.findViewById(R.id.offersDescription);
            mOfferLegalDesc = (TextView) pItemView.findViewById(R.id.legalDescription);
            mFindStoreBtn = (Button) pItemView.findViewById(R.id.findStore);
            mExclusionToggle = (TextView) pItemView.findViewById(R.id.exclusionApply);
            mOffersEndDate = (TextView) pItemView.findViewById(R.id.offersEndDate);
        }
    }

    /**
     * Holds only the container that binding makes visible.
     */
    public static class BottomViewHolder extends RecyclerView.ViewHolder
    {
        private final View mSYWRBottomView;

        public BottomViewHolder(View view) {
            super(view);
            mSYWRBottomView =  view.findViewById(R.id.sywrContainer);
        }
    }
}
