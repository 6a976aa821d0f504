/*
 * Shows a fixed menu of account entries as one-line text rows, and sends each tap to a screen
 * chosen only by the row's position. onCreateViewHolder gives every row a click callback, and each
 * ViewHolder passes its own adapter position back to it. A switch on that position opens a native
 * screen or loads a web page through the hosting activity. The labels in mAccountList are only
 * shown as text, so the list order must match the switch cases or taps will open the wrong screen.
 */
package com.android.sears.corenative.adapters.generic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.corenative.fragment.pdp.wishlists.ManageListsFragment;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.utility.FetchRoute;
import com.dordavia.android.R;

import java.util.List;

/**
 * The Context passed to the constructor is cast to BaseActivity for rows 0 and 3 and to
 * MenuDrawerActivity for the other rows, so it must be an activity of that type.
 */
public class AccountListAdapter extends RecyclerView.Adapter<AccountListAdapter.ViewHolder> {

    private List<String> mAccountList;

    Context context;


    public AccountListAdapter(List<String> models, Context mContext) {
        mAccountList = models;
        context = mContext;
    }

    /**
     * A static holder, so it cannot reach adapter state; it only reports the tapped position to
     * the listener it was given.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public interface IMyViewHolderClicks {
            void onItemClick(View caller, int pos);
        }

        public TextView mTitle;
        public IMyViewHolderClicks mListener;

        public ViewHolder(View v, IMyViewHolderClicks listener) {
            super(v);
            mListener = listener;
            mTitle = v.findViewById(R.id.grid_title);
            v.setOnClickListener(this);
        }

        /**
         * This method fires when one of the Views in this ViewHolder is clicked
         */
        @Override
        public void onClick(View view) {
            // The position is read at click time rather than stored at bind, so it stays correct
            // after items move; when the holder is no longer bound it is -1, which matches no case
            // below.
            int adapterPosition = getAdapterPosition();
            mListener.onItemClick(view, adapterPosition);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_list_item, parent, false);
        // Actions are keyed to positions 0 through 8; any other position falls through the switch
        // and does nothing.
        return new ViewHolder(view, new ViewHolder.IMyViewHolderClicks() {
            public void onItemClick(View caller, int position) {
                switch (position) {
                    case 0: {
                        // The static flag is set before the screen is requested so
                        // MenuDrawerActivity can read it while showing the personal info screen.
                        MenuDrawerActivity.mIsWebviewDelayNeeded=true;
                        ((BaseActivity) context).showNewPersonalInfoScreen();
                        break;
                    }
                    case 1: {
                        // The cookie is set before loadWebView so that it is already in place when
                        // the points redemption page starts loading.
                        IRPSessionUtils.setCookieToPointsRedemptionWebview(OmnitureConstants.OMN_TRACKING_ID);
                        ((MenuDrawerActivity) context).loadWebView(FetchRoute.getPointsRedemptionCenter());
                        break;
                    }
                    case 2: {
                        ((MenuDrawerActivity) context).showMemberRewardsLandingFragment();
                        break;
                    }
                    case 3: {
                        // Passes null as the second argument and "Account Page" as the source
                        // label.
                        ManageListsFragment.showManageListsFragment(
                                (BaseActivity) context, null, "Account Page");
                        break;
                    }
                    case 4: {
                        ((MenuDrawerActivity) context).loadWebView(FetchRoute.getSearsCardUrl());
                        break;
                    }
                    case 5: {
                        ((MenuDrawerActivity) context).loadWebView(FetchRoute.getPreferredStores());
                        break;
                    }
                    case 6: {
                        ((MenuDrawerActivity) context).loadWebView(FetchRoute.getProductReviews());
                        break;
                    }
                    case 7: {
                        ((MenuDrawerActivity) context).loadWebView(FetchRoute.getProductQA());
                        break;
                    }
                    case 8: {
                        ((MenuDrawerActivity) context).loadWebView(FetchRoute.getChangePassword());
                        break;
                    }
                }
            }
        });
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the label is bound here; what the row does is fixed by its position in
        // onCreateViewHolder, not by this text.
        holder.mTitle.setText(mAccountList.get(position));
    }

    @Override
    public int getItemCount() {
        return mAccountList.size();
    }
}
