/*
 * Button that draws its text in the semibold font from the app assets. Every constructor ends in
 * init, and the typeface is read from the assets only while the static field is still null, so all
 * instances share the first loaded copy.
 */
package com.dordavia.android.enterprisepattern.TextViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class EnterpriseButton extends AppCompatButton {

	public static Typeface FONT_NAME;

	public EnterpriseButton(Context context) {
		super(context);
		init(context);
	}

	public EnterpriseButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public EnterpriseButton(Context context, AttributeSet attrs, int defStyle) {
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
