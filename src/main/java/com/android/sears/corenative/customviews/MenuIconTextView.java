/*
 * Text view that sets the icon font from the assets file shc-enterprise-icons.ttf in each of its
 * constructors, so the characters it shows are drawn in that font instead of the theme's.
 */
package com.android.sears.corenative.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MenuIconTextView extends AppCompatTextView {

	/**
	 * One typeface shared by every instance: the first view built loads it from the assets, and
	 * later views reuse it without reading the file again.
	 */
	public static Typeface FONT_NAME;

	public MenuIconTextView(Context context) {
		super(context);
		init(context);
	}

	public MenuIconTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MenuIconTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		if (FONT_NAME == null)
			FONT_NAME = Typeface.createFromAsset(context.getAssets(),
					"shc-enterprise-icons.ttf");
		setTypeface(FONT_NAME);
	}

}
