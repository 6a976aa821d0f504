/*
 * A check box whose label always uses OpenSans-Semibold from assets, whatever the store. Every
 * constructor calls init to apply it.
 */
package com.android.sears.corenative.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class CheckBoxOpenSans extends AppCompatCheckBox {

	/**
	 * Static and filled lazily: the asset is read once, by the first instance, then shared by all
	 * instances of this class.
	 */
	public static Typeface FONT_NAME;

	public CheckBoxOpenSans(Context context) {
		super(context);
		init(context);
	}

	public CheckBoxOpenSans(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CheckBoxOpenSans(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		if (FONT_NAME == null)
			FONT_NAME = Typeface.createFromAsset(context.getAssets(),
					"fonts/OpenSans-Semibold.ttf");
		setTypeface(FONT_NAME);
	}

}
