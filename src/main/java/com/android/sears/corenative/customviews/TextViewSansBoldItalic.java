/*
 * Text view that applies a bold italic font chosen by store in every constructor:
 * OpenSans-BoldItalic.ttf for a "sears" STORE_NAME in any case, and pt-sans-bold-italic.ttf for
 * any other store.
 */
package com.android.sears.corenative.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.android.sears.constants.AndroidConstants;

public class TextViewSansBoldItalic extends AppCompatTextView {

	/**
	 * Cached across all instances. It is loaded when the first view is built, and the store choice
	 * made then holds for every view created later, whatever STORE_NAME becomes.
	 */
	public static Typeface FONT_NAME;

	public TextViewSansBoldItalic(Context context) {
		super(context);
		init(context);
	}

	public TextViewSansBoldItalic(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TextViewSansBoldItalic(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		if (FONT_NAME == null)
			FONT_NAME = Typeface.createFromAsset(context.getAssets(),
					AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")
					? "fonts/OpenSans-BoldItalic.ttf" : "fonts/pt-sans-bold-italic.ttf");
		setTypeface(FONT_NAME);
	}

}
