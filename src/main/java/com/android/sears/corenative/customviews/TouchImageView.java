/*
 * Image view that a pinch zooms between 1x and MAX_SCALE around the fingers' midpoint, and that a
 * one-finger drag pans while zoomed. The first zoom step switches the view to the MATRIX scale
 * type, starting from the image matrix that the fit type had produced. Returning to exactly 1x
 * restores that fit type. PdpMediaExtendedViewPager reads isZoomed to decide whether a drag pans
 * the image or turns the page.
 */
package com.android.sears.corenative.customviews;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/** An image that zooms with a pinch (1x to 3x) around the fingers, and pans while zoomed. */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 3f;

    private final Matrix zoomMatrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    /**
     * Current zoom relative to the fitted image; onScale keeps it within 1 to MAX_SCALE.
     */
    private float scale = 1f;
    /**
     * The scale type to go back to at 1x, saved just before switching to MATRIX.
     */
    private ScaleType fitScaleType = ScaleType.FIT_CENTER;
    /**
     * Position of the tracked pointer from the previous touch event, used as the origin of the
     * next pan step.
     */
    private float lastX, lastY;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the target zoom first, then turns it into the step to apply. Example: at
                // scale 2.5 a gesture factor of 1.5 targets 3.75, which is clamped to 3, giving a
                // step of 3 / 2.5 = 1.2. At scale 1.2 a factor of 0.5 targets 0.6, which is
                // clamped to 1, giving a step of 1 / 1.2.
                float factor = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor())) / scale;
                // On the first step after fitting, the matrix is seeded from what is on screen, so
                // the zoom starts from the fitted image and does not jump.
                if (getScaleType() != ScaleType.MATRIX) {
                    fitScaleType = getScaleType();
                    zoomMatrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                scale *= factor;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Back at 1x, the saved fit type is restored instead of keeping the matrix. The
                // next pinch then takes the branch above again and reseeds the matrix.
                if (scale == 1f) {
                    setScaleType(fitScaleType);
                } else {
                    setImageMatrix(zoomMatrix);
                }
                return true;
            }
        });
    }

    /** True while zoomed: the pager then leaves the swipe to the image. */
    public boolean isZoomed() {
        return scale > 1f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Pans only while zoomed and no pinch is in progress, so moves during a pinch change only
        // the scale.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && isZoomed() && !scaleDetector.isInProgress()) {
            zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            setImageMatrix(zoomMatrix);
        }
        // When the first pointer lifts, the remaining one (index 1) is tracked, so the next move's
        // delta is measured from that finger rather than from the lifted one.
        int i = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        lastX = event.getX(i);
        lastY = event.getY(i);
        // Every event is consumed so the view keeps receiving the rest of the gesture.
        return true;
    }
}
