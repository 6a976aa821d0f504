/*
 * Builds a credits screen as a table of rows from a fixed array. Each link entry is shown as
 * clickable HTML, followed by the plain description stored after it in the array.
 */
package com.dordavia.android.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dordavia.android.R;

/** The Class CreditsActivity shows the credits information. */
public class CreditsActivity extends BaseActivity {


	/**
	 * Holds pairs of entries: each even index is an HTML anchor and the odd index after it is that
	 * service's description, so the ten slots make five pairs.
	 */
	private String[] creditsData = { "<a href=\"http://www.yahoo.com\";>yahoo!</a>", "Weather information uses Yahoo Weather services.", "<a href=\"http://www.google.com\";>Google</a>",
			"Location geo-coding and Reverse-geo-coding uses Google Service.", "<a href=\"http://www.twitter.com\";>Twitter</a>", "Twitter feature uses Twitter API services.", "<a href=\"http://www.facebook.com\";>Facebook</a>",
			"Facebook feature uses Facebook API services.", "<a href=\"http://www.youtube.com\";>YouTube</a>", "YouTube feature uses YouTube API services." };

	private TableLayout creditsTable = null;
	
	private TextView tvCredits = null;
	

	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dordavia.android.activity.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.credits);
		
		tvCredits = (TextView) findViewById(R.id.txt_credits);
		tvCredits.setText("Credits");
		creditsTable = (TableLayout) findViewById(R.id.credits);
		creditsTable.setGravity(Gravity.CENTER);
		
		
		appendCreditsRow();
	}

	/**
	 * Append credits row.
	 */
	private void appendCreditsRow() {
		TextView tvCreditLink = null;
		// The body also increments i, so the loop steps by two: i=0 shows the link at 0 and the
		// description at 1, then i=2, and so on up to 8 and 9.
		for (int i = 0; i <= 9; i++) {

			TableRow row = new TableRow(this);
			row.setBackgroundColor(Color.WHITE);

			tvCreditLink = new TextView(this);
			tvCreditLink.setText(Html.fromHtml(creditsData[i]));
			// LinkMovementMethod makes taps on the anchor span open its link.
			tvCreditLink.setMovementMethod(LinkMovementMethod.getInstance());
			tvCreditLink.setTextColor(Color.BLACK);
			tvCreditLink.setTextSize(15);
			tvCreditLink.setPadding(10, 5, 2, 0);
			row.addView(tvCreditLink, new TableRow.LayoutParams());
			creditsTable.addView(row, new TableLayout.LayoutParams());
			// Moves i to the description slot before its row is added; together with the loop's
			// own increment this reaches the next pair's link index.
			i++;
			appendCreditsSubRow(i);

		}

	}

	/**
	 * Append credits sub row.
	 * 
	 * @param i
	 *            index of the detail text in creditsData
	 */
	private void appendCreditsSubRow(int i) {
		TableRow row = new TableRow(this);
		row.setBackgroundColor(Color.WHITE);
		TextView tvCreditDetails = new TextView(this);
		// Uses plain setText, not fromHtml, because the description entries hold no markup.
		tvCreditDetails.setText(creditsData[i]);
		tvCreditDetails.setTextColor(Color.parseColor("#08457B"));
		tvCreditDetails.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
		tvCreditDetails.setTextSize(12);
		tvCreditDetails.setWidth(295);
		tvCreditDetails.setPadding(10, 2, 2, 5);
		View v = new View(this);
		v.setMinimumHeight(1);
		v.setBackgroundColor(Color.LTGRAY);
		row.addView(tvCreditDetails, new TableRow.LayoutParams());
		creditsTable.addView(row, new TableLayout.LayoutParams());
	}
	
	}
