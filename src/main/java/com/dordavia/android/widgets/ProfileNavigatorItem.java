/*
 * Profile row with an arrow that acts as one tap target. Setting a click listener attaches it to
 * the row, its label and its arrow. A touch listener on the row also calls the listener directly,
 * but only for a press released with no move events in between.
 */
package com.dordavia.android.widgets;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dordavia.android.R;

public class ProfileNavigatorItem extends ProfileTwoItem {
    protected ImageView mArrow;

    public ProfileNavigatorItem(Context context, boolean showRemoveBtn) {
        this(context);
        if (showRemoveBtn) {
            showRemoveButton();
        }
    }

    public ProfileNavigatorItem(Context context, int layout) {
        super(context, layout);
        mArrow = (ImageView) this.findViewById(R.id.img_arow);
        mArrow.setFocusable(true);
    }

    public ProfileNavigatorItem(Context context) {
        this(context, R.layout.myprofile_item_nav);

    }

    /**
     * The touch listener returns true for every event, which consumes the row's touches. Row taps
     * therefore go through the ACTION_UP branch, not the normal click path. DOWN then UP fires
     * once. DOWN, MOVE, UP fires nothing, however small the move. Each call installs a new touch
     * listener with its own flag.
     */
    @Override
    public void setOnClickListener(final OnClickListener l) {
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.setClickable(true);
        super.setOnClickListener(l);
        mText.setOnClickListener(l);
        mArrow.setOnClickListener(l);

        this.setOnTouchListener(new OnTouchListener() {
            boolean fireClick = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    if (v == ProfileNavigatorItem.this) {
                        if (fireClick) {
                            l.onClick(v);
                        }
                        fireClick = false;
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    if (v == ProfileNavigatorItem.this) {
                        fireClick = true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (v == ProfileNavigatorItem.this) {
                        fireClick = false;
                    }
                    break;

                }

                return true;
            }
        });

    }

}
