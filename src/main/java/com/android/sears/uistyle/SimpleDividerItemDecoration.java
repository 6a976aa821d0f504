/*
 * Paints a light grey bar over the bottom edge of each laid-out child of a RecyclerView except the
 * final one.
 */
package com.android.sears.uistyle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a thin grey line below every item of a list except the last.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;

    public SimpleDividerItemDecoration(Context context) {
        paint.setColor(Color.LTGRAY);
        // One density-independent pixel in device pixels, at least 1: a density of 2.625 rounds to
        // 3, and 0.4 rounds to 0 and is raised to 1.
        height = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Stopping one short skips the last attached child, not necessarily the adapter's last
        // item.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            canvas.drawRect(left, top, right, top + height, paint);
        }
    }
}
