/*
 * Builds a help menu by adding a bold black label to each of three table rows from the layout. The
 * activity itself is every row's click listener, and its onClick starts the screen that matches
 * the clicked row.
 */
package com.dordavia.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TableRow;
import android.widget.TextView;

import com.dordavia.android.R;

/**
 * Help screen with rows leading to contacts, the personal shopper and the about page.
 */
public class HelpActivity extends BaseActivity implements OnClickListener {

	private TableRow contacts;
	private TableRow personal_shopper;
	private TableRow about;

	private TextView tvContacts;
	private TextView tv_ps;
	private TextView tvAbout;
	

	/**
	 * Builds the clickable help rows.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.helpscreen);

		// Each label is made in code, 15 units in size and opaque black, and added to its row,
		// which gets a click background drawable.
		contacts = (TableRow) findViewById(R.id.contacts);
		tvContacts = new TextView(this);
		tvContacts.setText("Contacts");
		tvContacts.setTextSize(15);
		tvContacts.setTextColor(0xff000000);
		tvContacts.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
		tvContacts.setPadding(10, 10, 0, 10);
		contacts.addView(tvContacts);
		contacts.setClickable(true);
		contacts.setOnClickListener(this);
		contacts.setBackgroundResource(R.drawable.single_click);
		
		personal_shopper = (TableRow) findViewById(R.id.personal_shopper);
		tv_ps = new TextView(this);
		tv_ps.setText("Personal Shopper");
		tv_ps.setTextSize(15);
		tv_ps.setTextColor(0xff000000);
		tv_ps.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
		tv_ps.setPadding(10, 10, 0, 10);
		personal_shopper.addView(tv_ps);
		personal_shopper.setClickable(true);
		personal_shopper.setOnClickListener(this);
		personal_shopper.setBackgroundResource(R.drawable.single_click);
		
		about = (TableRow) findViewById(R.id.about);
		tvAbout = new TextView(this);
		tvAbout	.setText("About Sears");
		tvAbout.setTextSize(15);
		tvAbout.setTextColor(0xff000000);
		tvAbout.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
		tvAbout.setPadding(10, 10, 0, 10);
		about.addView(tvAbout);
		about.setClickable(true);
		about.setOnClickListener(this);
		about.setBackgroundResource(R.drawable.single_click);
		

	}

	/**
	 * Opens the screen belonging to the clicked row.
	 */
	public void onClick(View v) {
		// Compares by identity against the stored rows, so clicks from any other view start
		// nothing.
		if (v == contacts) {
			Intent intent = new Intent(this, ContactActivity.class);
			startActivity(intent);
		} else if (v == personal_shopper) {
			Intent intent = new Intent(this, com.dordavia.android.personalShopper.HomeActivity.class);
			startActivity(intent);
		}
		else if (v == about) {
			Intent intent = new Intent(this, AboutActivity.class);
			startActivity(intent);
		}
	}

	/** 
	 * Highlights a view while it has focus.
	 */
	public void onFocusChange(View v, boolean hasFocus) {
		// Light grey while focused and white otherwise; the row's click drawable is replaced
		// either way.
		if (hasFocus) {
			v.setBackgroundColor(Color.parseColor("#eee9e9"));
		} else {
			v.setBackgroundColor(Color.WHITE);
		}
	}
}
