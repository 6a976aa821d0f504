/*
 * Shows a contact screen whose phone and e-mail rows are built in code and added to a centered
 * table. Each value is linkified, so a tap opens the matching app. The services button opens
 * ServicesActivity. The feedback button hides the keyboard and offers a chooser of apps to send a
 * plain-text e-mail to a fixed feedback address.
 */
package com.dordavia.android.activity;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dordavia.android.R;

public class ContactActivity extends BaseActivity implements View.OnClickListener {
	private TableLayout contactsTable;
	private Button servicesBtn, feedbackBtn; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact);
		
		servicesBtn = (Button) findViewById(R.id.btn_services);
		servicesBtn.setOnClickListener(this);
		
		feedbackBtn = (Button) findViewById(R.id.btn_feedback);
		feedbackBtn.setOnClickListener(this);
		
		contactsTable = (TableLayout) this.findViewById(R.id.contacts);
		contactsTable.setGravity(Gravity.CENTER);
		
		displayContacts();
	
		
	}
	
	/**
	 * Each row pairs a bold, colored label with a value view that Linkify turns into a tappable
	 * link; both texts start with a newline, which pushes label and value down by one line
	 * together.
	 */
	private void displayContacts() {
		
		//Table layout for Phone**********
		//Box
		TableRow dispPhoneRow=new TableRow(this);
		dispPhoneRow.setBackgroundColor(Color.WHITE);
		
		//Left text
		TextView tvDispPhone=new TextView(this);
		tvDispPhone.setText("\n\t\tPhone:  ");
		tvDispPhone.setTextColor(Color.parseColor("#08457B"));
		tvDispPhone.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);		
		
		//Link
		TextView tvDispPhoneLink = new TextView(this);
		tvDispPhoneLink.setText("\n1-800-555-0100");
		Linkify.addLinks(tvDispPhoneLink, Linkify.PHONE_NUMBERS); //calls default android dialer
		
		//Combine above two as single row...
		dispPhoneRow.addView(tvDispPhone, new TableRow.LayoutParams()); //no special reqd for parameters
		dispPhoneRow.addView(tvDispPhoneLink, new TableRow.LayoutParams()); //no special reqd for parameters
		
		//Table for display Mail**********
		
		//Box
		TableRow dispMailRow = new TableRow(this);
		dispMailRow.setBackgroundColor(Color.WHITE);
		
		//Left text
		TextView tvDispMail = new TextView(this);
		tvDispMail.setText("\n\t\tE-mail:  ");
		tvDispMail.setTextColor(Color.parseColor("#08457B"));
		tvDispMail.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
		
		//Link
		TextView tvDispMailLink = new TextView(this);
		tvDispMailLink.setText("\ncontact@company.example\n");
		Linkify.addLinks(tvDispMailLink, Linkify.EMAIL_ADDRESSES); //calls default android mailer
	
		//Combine above two as single row...
		dispMailRow.addView(tvDispMail, new TableRow.LayoutParams()); //no special reqd for parameters
		dispMailRow.addView(tvDispMailLink, new TableRow.LayoutParams()); //no special reqd for parameters
		
		
		// Rows are added in order, so phone appears above e-mail.
		contactsTable.addView(dispPhoneRow, new TableLayout.LayoutParams());
		contactsTable.addView(dispMailRow, new TableLayout.LayoutParams());
	}

	@Override
	public void onClick(View v) {
		if (v == servicesBtn) {
			Intent i = new Intent(this, ServicesActivity.class);
			startActivity(i);
		} else if (v == feedbackBtn) {
			sendEmail(v); 
		}
	}
	
	/**
	 * The view is used only for its window token, to hide the keyboard.
	 */
	public void sendEmail(View v)
	{
		InputMethodManager imm = (InputMethodManager)getSystemService(Service.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

		// ACTION_SEND with text/plain and EXTRA_EMAIL pre-fills the recipient, and createChooser
		// lets the user pick the app each time instead of relying on a default.
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@company.example" });
		startActivity(Intent.createChooser(i, "Email"));
	}
}
