/*
 * Guesses whether the soft keyboard is up rather than asking the system. Gaining focus sets the
 * flag, losing focus clears it, and a Back key release that reaches the view before the keyboard
 * clears it too.
 */
package com.android.sears.corenative.customviews;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/** The refine dialog's filter box; it tracks whether the soft keyboard is up for it. */
public class FilterSearchEditText extends AppCompatEditText {

	private boolean keyBoardVisible;

	public FilterSearchEditText(Context context) {
		super(context);
	}

	public FilterSearchEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FilterSearchEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public boolean isKeyBoardVisible() {
		// Needs the flag and current focus. After Back hides the keyboard, focus stays but the
		// flag is false, so this returns false.
		return keyBoardVisible && hasFocus();
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		keyBoardVisible = focused;
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		// Only the key-up half of Back counts, so a single press clears the flag once. The event
		// is still passed on, so the keyboard closes as usual.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			keyBoardVisible = false;
		}
		return super.onKeyPreIme(keyCode, event);
	}
}
