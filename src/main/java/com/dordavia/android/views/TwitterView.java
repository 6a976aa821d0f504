/*
 * Builds the text "Check out this deal: " followed by a link, hands it to the system chooser as an
 * ACTION_SEND, then finishes at once without showing a screen of its own.
 */
package com.dordavia.android.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Shares an offer (extras producturl, CATEGORYID, STOREUNITNUMBER) through the sharing apps of
 * the device, then closes.
 */
public class TwitterView extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String url = getIntent().getStringExtra("producturl");
		// Without producturl, the link is built from the category and store unit extras; a missing
		// extra is appended as "null".
		if (url == null) {
			url = "http://www.store.example/shc/s/WeeklyAdDept?storeId=10153&catalogId=12605&categoryId="
					+ getIntent().getStringExtra("CATEGORYID") + "&storeUnitNumber="
					+ getIntent().getStringExtra("STOREUNITNUMBER");
		}
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT, "Check out this deal: " + url);
		startActivity(Intent.createChooser(share, "Share"));
		finish();
	}
}
