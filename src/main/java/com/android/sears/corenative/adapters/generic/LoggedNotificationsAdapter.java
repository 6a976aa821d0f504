package com.android.sears.corenative.adapters.generic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.modals.login.UserNotificationModel;
import com.dordavia.android.R;

import java.util.ArrayList;

/**
 * Shows one row per notification with its title. The caller's list is held directly, so changes to
 * it appear after a notify call.
 */
public class LoggedNotificationsAdapter extends RecyclerView.Adapter<LoggedNotificationsAdapter.ViewHolder> {

    private ArrayList<UserNotificationModel> mDataSet;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView notificationIcon;
        public TextView notificationText;

        public ViewHolder(View v) {
            super(v);
            notificationIcon = (ImageView) v.findViewById(R.id.icon);
            notificationText = (TextView) v.findViewById(R.id.message);
        }
    }

    /**
     * data must not be null; getItemCount reads its size.
     */
    public LoggedNotificationsAdapter(ArrayList<UserNotificationModel> data) {
        mDataSet = data;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public LoggedNotificationsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                    int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.logged_notification_item, parent, false);
        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        UserNotificationModel notificationModel = mDataSet.get(position);
        // A null title shows as empty text.
        holder.notificationText.setText(notificationModel.title);

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataSet.size();
    }
}
