/*
 * RecyclerView adapter for member-message rows using one layout, fed either by Strategyitem
 * objects or by child-item maps keyed by field name. Each row shows a title and a details link
 * whose label comes from the disclaimer flag or the second call-to-action. BottomViewHolder
 * catches row clicks and calls back into the adapter. The adapter looks up that row's map and
 * forwards it to the IOnItemClickListener set through setOnItemClickListener. Row values are
 * staged in static fields during each bind, so all instances share them.
 */
package com.android.sears.corenative.member_messaging;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.modals.tec.member.message.Strategyitem;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class L2MemberMessagingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the clicked view and that row's child-item map; while null, clicks do nothing.
     */
    public IOnItemClickListener onClickListener;

    private int TYPE_L2_MSG_VIEW = 0;
    private int TYPE_BOTTOM_VIEW=1;
    private int TYPE_L4_MSG_VIEW=2;

    /**
     * Static, so shared by every adapter instance; each bind writes the values it reads before
     * using them.
     */
    private static String mLegalCopy,mTemplateId,mTitle,mCallToAction,mActionUrl,mDescription,mEndDate,mEndDateTime,mImage,mSurprisePoints,mCountDown,mOfferEndsMsg,messageType;


    public interface IOnItemClickListener {
        void onClickListener(View v, Map<String, String> s);
    }


    /**
     * Holder for the single row layout; it listens for clicks on the whole row and reports the
     * adapter position.
     */
    public static class BottomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView mL3MsgTitle,mL3MsgDetails;
        public ImageView mL3MsgImg;
        private final IOnItemClickListener onItemClickListener;

        public BottomViewHolder(View itemView, IOnItemClickListener onItemClickListener) {
            super(itemView);
            mL3MsgTitle = itemView.findViewById(R.id.app_message_title);
            mL3MsgDetails = itemView.findViewById(R.id.app_message_see_details);
            this.onItemClickListener = onItemClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (this.onItemClickListener!=null && getAdapterPosition() != RecyclerView.NO_POSITION){
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the holder is
            // being removed, and such clicks are ignored.
            onItemClickListener.onItemClick(v, getAdapterPosition());}
        }

        public interface IOnItemClickListener {
            void onItemClick(View view, int position);
        }
    }

    private ArrayList<Strategyitem> mStrategyitemArrayList;
    private List<Map> mChildItemsList;
    Context context;

    /**
     * Strategy-item source; the child list stays null.
     */
    public L2MemberMessagingAdapter(Context context, ArrayList<Strategyitem> strategyItems) {
        this.context = context;
        this.mStrategyitemArrayList = strategyItems;
    }


    /**
     * Map source; the click lookup in onCreateViewHolder reads this list.
     */
    public L2MemberMessagingAdapter(Context context, List<Map> childItems) {
        this.context = context;
        this.mChildItemsList = childItems;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every view type inflates the same layout, and the click callback passes the map at the
        // clicked position from mChildItemsList.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.l2_member_messaging_layout, parent, false);

        RecyclerView.ViewHolder holder = new BottomViewHolder(view,new BottomViewHolder.IOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (onClickListener != null) {
                    onClickListener.onClickListener(view,mChildItemsList.get(position));
                }
            }
        });
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Map data is used when the position falls within the child list; otherwise the row is
        // read from the strategy list at the same position.
        if (mChildItemsList != null && position < mChildItemsList.size()) {
            if (mChildItemsList!=null && mChildItemsList.size()>0) {
                Map attributes1 = mChildItemsList.get(position);

                // Each map value is cast to String, so a non-string value under these keys throws
                // ClassCastException.
                mTemplateId = (String) (attributes1.get("templateId"));
                mTitle = (String) (attributes1.get("title"));
                mDescription = (String) (attributes1.get("description"));
                mCallToAction = (String) (attributes1.get("callToAction2"));
                mActionUrl = (String) (attributes1.get("actionUrl2"));
                mEndDate = (String) (attributes1.get("endDate"));
                mEndDateTime = (String) (attributes1.get("endDateTime"));
                mLegalCopy = (String) (attributes1.get("printDisclaimer"));
                mImage = (String) (attributes1.get("imageUrl"));
                if (attributes1.get("countDown") != null){
                    mCountDown = (String) (attributes1.get("countDown"));
                }
                mOfferEndsMsg = (String) (attributes1.get("offerEndsMsg"));
                mSurprisePoints = (String) (attributes1.get("surprisePointsWorth"));
            } else {
                mTitle = mStrategyitemArrayList.get(position).getTitle();
                mImage = mStrategyitemArrayList.get(position).getImageUrl();
                mLegalCopy = mStrategyitemArrayList.get(position).getPrintDisclaimer();
                mCallToAction = mStrategyitemArrayList.get(position).getCallToAction2();
                mActionUrl = mStrategyitemArrayList.get(position).getActionUrl2();
            }
        } else {
            mTitle = mStrategyitemArrayList.get(position).getTitle();
            mImage = mStrategyitemArrayList.get(position).getImageUrl();
            mLegalCopy = mStrategyitemArrayList.get(position).getPrintDisclaimer();
            mCallToAction = mStrategyitemArrayList.get(position).getCallToAction2();
            mActionUrl = mStrategyitemArrayList.get(position).getActionUrl2();
        }

        MemberMessagingHelper memberMessagingHelper = new MemberMessagingHelper();
        BottomViewHolder bottomViewHolder = (BottomViewHolder) holder;
            // A title the helper does not accept is cleared rather than left alone, since reused
            // holders would otherwise show an earlier row's title.
            if (memberMessagingHelper.checkForEmptyOrNull(mTitle)){
                bottomViewHolder.mL3MsgTitle.setText(mTitle);
            }else{
                bottomViewHolder.mL3MsgTitle.setText("");
            }
            // Visibility is reset on each bind for the same reuse reason. The link shows the
            // see-details string for a "yes" disclaimer, the call-to-action text when the helper
            // accepts the action URL, and is hidden otherwise.
            bottomViewHolder.mL3MsgDetails.setVisibility(View.VISIBLE);
            if (mLegalCopy != null && mLegalCopy.equalsIgnoreCase("yes")){
                bottomViewHolder.mL3MsgDetails.setText(context.getString(R.string.mm_see_details));
            }else if (memberMessagingHelper.checkForEmptyOrNull(mActionUrl)){
                bottomViewHolder.mL3MsgDetails.setText(mCallToAction);
            }else{
                bottomViewHolder.mL3MsgDetails.setVisibility(View.GONE);
            }

    }

        public void setOnItemClickListener(IOnItemClickListener onItemClickListener) {
        this.onClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {

        // The strategy list takes precedence over the child list. An empty strategy list with no
        // child list reports no rows.
        if (mStrategyitemArrayList !=null && mStrategyitemArrayList.size()==0 && mChildItemsList == null){
            return 0;
        }
        // For example, 3 strategy items give 3 rows whatever the child list holds, and a null
        // strategy list with 2 maps gives 2 rows.
        if (mStrategyitemArrayList != null && mStrategyitemArrayList.size() > 0) {
            return mStrategyitemArrayList.size();
        } else if (mChildItemsList != null && mChildItemsList.size() > 0) {
            return mChildItemsList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position uses one type, matching the single layout inflated in onCreateViewHolder.
        return TYPE_L4_MSG_VIEW;
    }
}
