/*
 * Frame layout that draws a fading edge on one side only, chosen with setFadeDirection.
 * Construction turns on vertical fading edges, sets a 64 dp edge length converted to pixels, and
 * selects the bottom side. The strength overrides then return 1 for the chosen side and 0 for the
 * others, so the framework draws the fade only there. Only vertical fading is turned on here, so
 * the left and right strengths have an effect only if horizontal fading edges are also enabled.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * Frame layout that fades out one of its edges.
 */
public class FadingFrameLayout extends FrameLayout {
    /**
     * Side whose strength getter returns 1. It is set to BOTTOM_SIDE during construction, and
     * every strength getter dereferences it, so it must not be set to null.
     */
    private FadeSide mFadeSide;
    /**
     * Kept so that getPixels can read the display metrics.
     */
    private Context context;

    public FadingFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public FadingFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public FadingFrameLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Enable the fading edge and assign fading length and fade direction.
     */
    private void init() {
        setVerticalFadingEdgeEnabled(true);
        // At density 1.0 this gives 64 px; at density 2.0 it gives 128 px.
        setEdgeLength(64);
        setFadeDirection(FadeSide.BOTTOM_SIDE);
    }

    public enum FadeSide {
        RIGHT_SIDE, LEFT_SIDE, BOTTOM_SIDE
    }

    public void setFadeDirection(FadeSide side) {
        mFadeSide = side;
    }

    public void setEdgeLength(int length) {
        int pxlength = getPixels(length);
        setFadingEdgeLength(pxlength);
    }

    @Override
    public boolean hasOverlappingRendering() {
        return true;
    }

    /**
     * Returning false leaves alpha to the framework instead of this view's own drawing.
     */
    @Override
    public boolean onSetAlpha(int alpha) {
        return false;
    }

    @Override
    protected float getLeftFadingEdgeStrength() {
        return mFadeSide.equals(FadeSide.LEFT_SIDE) ? 1 : 0;
    }

    @Override
    protected float getRightFadingEdgeStrength() {
        return mFadeSide.equals(FadeSide.RIGHT_SIDE) ? 1 : 0;
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        return mFadeSide.equals(FadeSide.BOTTOM_SIDE) ? 1 : 0;
    }

    /**
     * returns the px value for given dp
     */
    private int getPixels(int dip)
    {
        Resources r = context.getResources();
        // applyDimension scales by display density and the cast truncates. For example, 10 dp at
        // density 1.5 gives 15.0, so 15 px, and 3 dp at 1.5 gives 4.5, so 4 px.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, r.getDisplayMetrics());
        return px;
    }
}
