/*
 * getSize reserves the badge's width in the line, and draw reuses that same figure as the circle's
 * diameter. It then paints the text over the circle and restores the paint.
 */
package com.android.sears.corenative.customviews;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/** Draws its text centred in a filled circle (a count badge). */
public class CircleBackgroundSpan extends ReplacementSpan {

	private final int backgroundColor;
	private final int textColor;

	public CircleBackgroundSpan(int backgroundColor, int textColor) {
		this.backgroundColor = backgroundColor;
		this.textColor = textColor;
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
		// The width is at least one text size, plus half a text size of margin. With text size 20,
		// a "3" measuring 11 gives max(11, 20) + 10 = 30; a "12" measuring 22 gives 32.
		return Math.round(Math.max(paint.measureText(text, start, end), paint.getTextSize()) + paint.getTextSize() / 2);
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		float diameter = getSize(paint, text, start, end, null);
		int oldColor = paint.getColor();
		paint.setColor(backgroundColor);
		// The radius is capped at half the line height, so the circle never overflows the line. It
		// is centred vertically between top and bottom.
		canvas.drawCircle(x + diameter / 2, (top + bottom) / 2f, Math.min(diameter, bottom - top) / 2, paint);
		paint.setColor(textColor);
		// Centres the text horizontally inside the reserved width and draws it on the line's own
		// baseline y.
		canvas.drawText(text, start, end, x + (diameter - paint.measureText(text, start, end)) / 2, y, paint);
		// The paint is shared with the rest of the text, so its colour must go back to what it
		// was.
		paint.setColor(oldColor);
	}
}
