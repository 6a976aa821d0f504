/*
 * Forwards a press on a TextView's right compound drawable to onDrawableTouch. Any other touch
 * returns false, so the view handles it normally.
 */
package com.android.sears.task.listener;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Touch listener of a text box that hands a tap on its right-hand drawable to onDrawableTouch.
 */
public abstract class RightDrawableOnTouchListener implements View.OnTouchListener {

    private final Drawable drawable;

    public RightDrawableOnTouchListener(TextView view) {
        super();
        final Drawable[] drawables = view.getCompoundDrawables();
        // Index 2 of getCompoundDrawables is the right drawable. It is read only once, so a
        // drawable set later is never seen.
        drawable = drawables.length == 4 ? drawables[2] : null;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && drawable != null) {
            final int x = (int) event.getX();
            final int y = (int) event.getY();
            // For example, with a width of 300, right padding of 10 and a drawable 40 wide, x is
            // accepted from 250 to 290.
            if (x >= v.getWidth() - v.getPaddingRight() - drawable.getBounds().width()
                    && x <= v.getWidth() - v.getPaddingRight()
                    && y >= v.getPaddingTop() && y <= v.getHeight() - v.getPaddingBottom()) {
                return onDrawableTouch(event);
            }
        }
        return false;
    }

    public abstract boolean onDrawableTouch(final MotionEvent event);
}
