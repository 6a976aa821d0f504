package com.dordavia.android.personalShopper;

import android.os.Bundle;

/**
 * Moves and scales the photo just taken: the photo in a Zoom view, resized with the D-pad.
 */
public class MoveActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new Zoom(this));
	}
}
