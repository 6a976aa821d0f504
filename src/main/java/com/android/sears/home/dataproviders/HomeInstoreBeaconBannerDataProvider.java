/*
 * Shows one in-store message row in the home list once the promotions response has succeeded. The
 * response only gates the row; the content comes from beacon state that Utils reads through the
 * application context. When the beacon-message flag is set, or the current store has no stored
 * notifications, an "all set" message is shown if its flag is on. That message fades out over ten
 * seconds, then the view hides and the flag is cleared, so later binds keep it hidden. Every other
 * path leaves the message view GONE.
 */
package com.android.sears.home.dataproviders;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.SearsApp;
import com.android.sears.activity.SplashPendingNotify;
import com.android.sears.beacons.Utils;
import com.android.sears.beacons.models.NotificationObject;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.home.models.MobileProms;
import com.android.sears.services.ResponseStatus;
import com.android.sears.services.Status;
import com.dordavia.android.R;

import java.util.ArrayList;

public class HomeInstoreBeaconBannerDataProvider extends RowDataProvider<HomeInstoreBeaconBannerDataProvider.ViewHolder, ResponseStatus<MobileProms>> {


    public HomeInstoreBeaconBannerDataProvider(ResponseStatus<MobileProms> responseStatus) {
        super(responseStatus);
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        final View root = getInflatedView(parent);
        return new ViewHolder(root);
    }

    @Override
    public void bindViewHolder(final ViewHolder holder, int position) {
        // Only the status is checked; the response's data is never read here.
        if (mDataSet.status == Status.SUCCESS) {
            String storeId = Utils.getStoreId(SearsApp.getContext());
            // Notifications are looked up for the store id saved in beacon state.
            ArrayList<NotificationObject> list = Utils.getNotifications(SearsApp.getContext(), storeId);
            // A null or empty notification list takes the same path as a set beacon-message flag.
            if (Utils.getBeaconMessageFlag(SearsApp.getContext()) || list == null || list.size() == 0) {
                if (Utils.getAllSetBool(SearsApp.getContext())) {
                    holder.messageView.setBackground(holder.itemView.getResources().getDrawable(R.drawable.instore_beacon_shape_rectangle));
                    holder.messageView.setTextColor(holder.itemView.getResources().getColor(R.color.light_green));
                    // Raw pixels, matching getDimensionPixelSize.
                    holder.messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.itemView.getResources().getDimensionPixelSize(R.dimen.txt_14sp));
                    holder.messageView.setText(SplashPendingNotify.allSetString);
                    // Removes any click listener left on the view, since the "all set" message is
                    // not clickable.
                    holder.messageView.setOnClickListener(null);
                    holder.messageView.setVisibility(View.VISIBLE);
                    // Alpha is reset to 1 first, because an earlier fade leaves the view at 0 and
                    // a rebind would otherwise animate from invisible.
                    holder.messageView.setAlpha(1.0f);
                    // Fades to transparent over 10000 ms.
                    holder.messageView.animate().alpha(0.0f).setDuration(10000).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            holder.messageView.setVisibility(View.GONE);
                            // Clearing the flag sends the next bind to the hidden branch, so the
                            // message appears once per time the flag is set.
                            Utils.setAllSetBool(false, SearsApp.getContext());
                        }
                    });
                } else {
                    holder.messageView.setVisibility(View.GONE);
                }
            } else {
                // When stored notifications exist, every sub-branch here ends by setting the
                // message GONE.
                if (Utils.getStoreId(SearsApp.getContext()) != null && Utils.getStoreId(SearsApp.getContext()).length() > 0 && !Utils.isMemberOptIn(SearsApp.getContext())
                        && Utils.getStoreId(SearsApp.getContext()) != null && Utils.getStoreId(SearsApp.getContext()).length() != 0) {
                    if (!Utils.isMemberOptIn(SearsApp.getContext())) {
                        holder.messageView.setVisibility(View.VISIBLE);
                    }
                    holder.messageView.setVisibility(View.GONE);
                } else {
                    holder.messageView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // At most one row, and only after a successful response.
        if (mDataSet.status == Status.SUCCESS) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.instore_mode_layout_message;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The only view this row changes; binding sets its visibility, style, text and fade.
         */
        TextViewSansBold messageView;

        public ViewHolder(View view) {
            super(view);
            messageView = view.findViewById(R.id.instore_mode_message);
        }


    }
}
