/*
 * An AppCompatTextView that sets a store-dependent bold typeface from app assets in each of its
 * three constructors. It keeps its own static FONT_NAME cache, separate from the one in
 * NewTextViewMenuItem, so each class reads its asset once per process.
 */
package com.android.sears.corenative.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.android.sears.constants.AndroidConstants;

public class PTSansBoldTextView extends AppCompatTextView {

	public static Typeface FONT_NAME;

	public PTSansBoldTextView(Context context, AttributeSet attrs,
                              int defStyle) {
		super(context, attrs, defStyle);
		// The store-name comparison ignores case. Any name other than the one checked here selects
		// the narrow-bold asset instead.
		if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
			if (FONT_NAME == null)
				FONT_NAME = Typeface.createFromAsset(context.getAssets(),
						"fonts/OpenSans-Semibold.ttf");
		} else {
			if (FONT_NAME == null)
				FONT_NAME = Typeface.createFromAsset(context.getAssets(),
						"fonts/pt-sans-narrow-bold.ttf");
		}
		// setTypeface runs on every construction even though loading happens once, so each
		// instance gets the cached face.
		setTypeface(FONT_NAME);
	}

	public PTSansBoldTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
			if (FONT_NAME == null)
				FONT_NAME = Typeface.createFromAsset(context.getAssets(),
						"fonts/OpenSans-Semibold.ttf");
		} else {
			if (FONT_NAME == null)
				FONT_NAME = Typeface.createFromAsset(context.getAssets(),
						"fonts/pt-sans-narrow-bold.ttf");
		}
		setTypeface(FONT_NAME);
	}

	public PTSansBoldTextView(Context context) {
		super(context);
		if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
			if (FONT_NAME == null)
				FONT_NAME = Typeface.createFromAsset(context.getAssets(),
						"fonts/OpenSans-Semibold.ttf");
		} else {
			if (FONT_NAME == null)
				FONT_NAME = Typeface.createFromAsset(context.getAssets(),
						"fonts/pt-sans-narrow-bold.ttf");
		}
		setTypeface(FONT_NAME);
	}

}
