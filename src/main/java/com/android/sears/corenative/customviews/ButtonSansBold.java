/*
 * A button that draws its text in an asset font: OpenSans-Bold when AndroidConstants.STORE_NAME
 * equals "sears" ignoring case, otherwise pt-sans-bold. Every constructor ends in init, so the
 * font applies whether the view comes from code or from a layout.
 */
package com.android.sears.corenative.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.android.sears.constants.AndroidConstants;

public class ButtonSansBold extends AppCompatButton {

	/**
	 * Shared by every instance of this class. The first button built reads the asset and later
	 * ones reuse it, so the store name is checked only that once.
	 */
	public static Typeface FONT_NAME;

	public ButtonSansBold(Context context) {
		super(context);
		init(context);
	}

	public ButtonSansBold(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ButtonSansBold(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		if (FONT_NAME == null)
			FONT_NAME = Typeface.createFromAsset(context.getAssets(),
					AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")
					? "fonts/OpenSans-Bold.ttf" : "fonts/pt-sans-bold.ttf");
		setTypeface(FONT_NAME);
	}

}
