/*
 * Plain profile row that inflates a layout into itself and shows one string in its txt_data view.
 * Subclasses pass their own layout, which must contain that id.
 */
package com.dordavia.android.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordavia.android.R;

public class ProfileItem extends LinearLayout {

    protected TextView mText;

    public ProfileItem(Context context) {
        this(context, R.layout.myprofile_item);
    }

    public ProfileItem(Context context, int layout) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(layout, this);

        mText = (TextView) findViewById(R.id.txt_data);
    }

    public void setName(String data) {
        mText.setText(data);
    }

}
