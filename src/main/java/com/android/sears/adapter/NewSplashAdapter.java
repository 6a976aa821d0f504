/*
 * Fills each row of an array-backed list with an item's title and icon, reusing a recycled row
 * when the list offers one.
 */
package com.android.sears.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.sears.activity.SplashAdapter;
import com.dordavia.android.R;

import java.util.List;

/**
 * The rows of the new-product pop-up (NewLaunchNotify): one option each, its title and its icon.
 */
public class NewSplashAdapter extends ArrayAdapter<SplashAdapter.SplashItem> {

    public NewSplashAdapter(Context context, List<SplashAdapter.SplashItem> items) {
        super(context, R.layout.template_options_pending_newlaunch, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given, so every field the row shows must be set
        // again below.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.template_options_pending_newlaunch, parent, false);
        SplashAdapter.SplashItem item = getItem(position);
        ((TextView) row.findViewById(R.id.template_options_text)).setText(item.getTitle());
        ImageView icon = row.findViewById(R.id.actionbutton_options_template);
        // -1 marks no icon. The image is then cleared so that a recycled row does not keep the
        // previous item's icon.
        if (item.getIcon() != -1) {
            icon.setImageResource(item.getIcon());
        } else {
            icon.setImageDrawable(null);
        }
        return row;
    }
}
