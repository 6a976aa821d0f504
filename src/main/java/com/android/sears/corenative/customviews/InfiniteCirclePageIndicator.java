/*
 * setViewPager attaches it as the pager's listener. onPageScrolled follows the swipe offset unless
 * snap is set, while onPageSelected always jumps. Positions from an InfinitePagerAdapter run past
 * the real count, so each is folded into 0..count-1 by modulo. onMeasure and onDraw use the same
 * spacing of three radii per page. setVideoVisibility supplies the positions drawn as play
 * triangles.
 */
package com.android.sears.corenative.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.sears.corenative.adapters.home.InfinitePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One dot per real page of a (possibly infinite) ViewPager, the current one filled. Pages that
 * hold a video are drawn as a small play triangle instead of a dot.
 */
public class InfiniteCirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private boolean snap;
    private boolean showVideos;
    private List<Integer> videoPositions = new ArrayList<>();
    private int currentPage;
    private float pageOffset;

    public InfiniteCirclePageIndicator(Context context) {
        this(context, null);
    }

    public InfiniteCirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfiniteCirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The radius is 4dp in pixels: at density 2 it is 8px, with a 2px outline.
        radius = 4 * getResources().getDisplayMetrics().density;
        fillPaint.setColor(Color.DKGRAY);
        strokePaint.setColor(Color.GRAY);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(radius / 4);
    }

    public void setViewPager(ViewPager pager) {
        // Detaches from the previous pager so that its page changes stop moving this view's
        // marker.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        // realPosition reads the count through viewPager, so the field must be assigned before
        // this call.
        currentPage = realPosition(pager.getCurrentItem());
        requestLayout();
        invalidate();
    }

    /** With snap the filled dot jumps on a page change instead of following the swipe. */
    public void setSnap(boolean snap) {
        this.snap = snap;
        invalidate();
    }

    public void setVideoVisibility(boolean visible, ArrayList<Integer> positions) {
        showVideos = visible;
        // A null list becomes empty so that the contains checks in onDraw always have a list. A
        // non-null list is kept as given, not copied.
        videoPositions = positions == null ? new ArrayList<Integer>() : positions;
        invalidate();
    }

    private int getCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        // For an infinite adapter the real count is used, so there is one dot per real page.
        if (adapter instanceof InfinitePagerAdapter) {
            return ((InfinitePagerAdapter) adapter).getRealCount();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    private int realPosition(int position) {
        int count = getCount();
        // A zero count returns 0 instead of taking a modulo by zero, which would throw. With 5
        // pages, position 1002 gives 2.
        return count == 0 ? 0 : position % count;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each page takes a step of 3r (a 2r dot plus an r gap), with one extra r. With 5 pages
        // and r = 8 that is 128px plus padding.
        int width = (int) (getPaddingLeft() + getPaddingRight() + getCount() * 3 * radius + radius);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        float step = 3 * radius;
        // left is the first dot's centre, chosen to centre the row. For width 128, 5 pages and r =
        // 8: (128 - 120 + 8)/2 + 8 = 16, so the centres fall at 16, 40, 64, 88 and 112.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - count * step + radius) / 2 + radius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float cx = left + i * step;
            // A video page's triangle is filled when it is the current page and outlined
            // otherwise; every other page gets an outlined circle.
            if (showVideos && videoPositions.contains(i)) {
                Path play = new Path();
                play.moveTo(cx - radius, cy - radius);
                play.lineTo(cx + radius, cy);
                play.lineTo(cx - radius, cy + radius);
                play.close();
                canvas.drawPath(play, i == currentPage ? fillPaint : strokePaint);
            } else {
                canvas.drawCircle(cx, cy, radius, strokePaint);
            }
        }
        // On a video page the triangle is already filled, so no moving dot is drawn over it.
        if (!(showVideos && videoPositions.contains(currentPage))) {
            float offset = snap ? 0 : pageOffset;
            // The marker slides between centres. Page 1 with offset 0.5 lands at 16 + 1.5 × 24 =
            // 52.
            canvas.drawCircle(left + (currentPage + offset) * step, cy, radius, fillPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (!snap) {
            currentPage = realPosition(position);
            // On the last real page the offset is held at 0, because a swipe there wraps to page
            // 0. With 5 pages, page 4 and offset 0.3, the dot would otherwise be drawn past the
            // row.
            pageOffset = currentPage == getCount() - 1 ? 0 : positionOffset;
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = realPosition(position);
        // Clears any leftover swipe offset so the marker rests exactly on the selected dot.
        pageOffset = 0;
        invalidate();
    }

    /**
     * Scroll state isn't needed; position and offset come from the other two callbacks.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
