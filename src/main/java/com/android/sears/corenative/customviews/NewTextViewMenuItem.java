/*
 * A TextView that applies one store-dependent typeface, loaded from app assets, in each of its
 * three constructors. The typeface is cached in the static FONT_NAME, so only the first instance
 * in the process reads the asset and every later one reuses it.
 */
package com.android.sears.corenative.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.android.sears.constants.AndroidConstants;

public class NewTextViewMenuItem extends TextView {

	/**
	 * Public and mutable: assigning it from outside changes the font of every instance created
	 * afterwards, and once it is set the null check skips loading.
	 */
	public static Typeface FONT_NAME;

	public NewTextViewMenuItem(Context context, AttributeSet attrs,
							   int defStyle) {
		super(context, attrs, defStyle);
		// The store check ignores case, and any other store name selects the second asset.
		if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
			if (FONT_NAME == null)
				FONT_NAME = Typeface.createFromAsset(context.getAssets(),
						"fonts/OpenSans-Semibold.ttf");
		} else {
			if (FONT_NAME == null)
				FONT_NAME = Typeface.createFromAsset(context.getAssets(),
						"fonts/KmartScriptBold.otf");
		}
		setTypeface(FONT_NAME);
	}

	public NewTextViewMenuItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
			if (FONT_NAME == null)
				FONT_NAME = Typeface.createFromAsset(context.getAssets(),
						"fonts/OpenSans-Semibold.ttf");
		} else {
			if (FONT_NAME == null)
				FONT_NAME = Typeface.createFromAsset(context.getAssets(),
						"fonts/KmartScriptBold.otf");
		}
		setTypeface(FONT_NAME);
	}

	public NewTextViewMenuItem(Context context) {
		super(context);
		if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
			if (FONT_NAME == null)
				FONT_NAME = Typeface.createFromAsset(context.getAssets(),
						"fonts/OpenSans-Semibold.ttf");
		} else {
			if (FONT_NAME == null)
				FONT_NAME = Typeface.createFromAsset(context.getAssets(),
						"fonts/KmartScriptBold.otf");
		}
		setTypeface(FONT_NAME);
	}

}
