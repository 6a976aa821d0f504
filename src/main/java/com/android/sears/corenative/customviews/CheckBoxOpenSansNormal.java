/*
 * A check box whose label always uses OpenSans-Regular from assets, with no store check. Each
 * constructor applies it through init.
 */
package com.android.sears.corenative.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class CheckBoxOpenSansNormal extends AppCompatCheckBox {

	/**
	 * Loaded on the first construction and kept for all later instances. It is separate from
	 * CheckBoxNormal's cache although it may name the same file.
	 */
	public static Typeface FONT_NAME;

	public CheckBoxOpenSansNormal(Context context) {
		super(context);
		init(context);
	}

	public CheckBoxOpenSansNormal(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CheckBoxOpenSansNormal(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		if (FONT_NAME == null)
			FONT_NAME = Typeface.createFromAsset(context.getAssets(),
					"fonts/OpenSans-Regular.ttf");
		setTypeface(FONT_NAME);
	}

}
