/*
 * Builds a table of about-screen entries, one clickable row and a grey divider for each string in
 * aboutOptions, and routes each row click by the row's id. Rows 0 to 4 open AboutWebActivity with
 * a page address in the "url" extra. Rows 5 and 6 open the credits and license screens. The last
 * row has no branch in onClick, so clicking it does nothing.
 */
package com.dordavia.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dordavia.android.R;

public class AboutActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * Order matters: each entry's index becomes its row id, and onClick maps that id to a
	 * destination, so inserting or reordering entries shifts every target.
	 */
	private String [] aboutOptions = {"Terms of Use","Privacy Policy","Children\ufffds Privacy Policy",
			"California Privacy Rights","License Info","Credits","License agreement","\u00A9 2011 Example Retail Company"};
	private TableLayout aboutTable;
	
	 	@Override
	    protected void onCreate(Bundle savedInstanceState) 
	 	{
	 		super.onCreate(savedInstanceState);
	        setContentView(R.layout.credits);
	        aboutTable = (TableLayout) findViewById(R.id.credits);
	        aboutTable.setGravity(Gravity.CENTER);
	        appendAboutRow();
	    }
	 	
	 	private void appendAboutRow()
	 	{
	 		for(int i=0;i<aboutOptions.length;i++)
			{
				// Each row is made clickable and uses this activity as its listener, so every
				// click arrives in onClick with the row as the view.
				final TableRow row= new TableRow(this);
				row.setClickable(true);
				row.setOnClickListener(this);

				row.setBackgroundResource(R.drawable.single_click);
				row.setId(i);
				TextView tvAboutOptions = new TextView(this);				
				// The leading and trailing newlines add a blank line above and below the label,
				// which gives the row its height.
				tvAboutOptions.setText("\n"+aboutOptions[i]+"\n");
				tvAboutOptions.setTextColor(Color.parseColor("#08457B"));
				tvAboutOptions.setTypeface(Typeface.SANS_SERIF,Typeface.BOLD);
				tvAboutOptions.setTextSize(13);
				// The width is a fixed 320 pixels and is not scaled for screen density.
				tvAboutOptions.setWidth(320);
				tvAboutOptions.setPadding(10, 0, 0, 0);
				
				// A one-pixel light grey view is added after each row and serves as the separator
				// line.
				View v =new View(this);	
				v.setMinimumHeight(1);
				v.setBackgroundColor(Color.LTGRAY);
				
				ViewGroup.LayoutParams params= new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				tvAboutOptions.setLayoutParams(params);
				
				row.addView(tvAboutOptions, new TableRow.LayoutParams());
				
				aboutTable.addView(row, new TableLayout.LayoutParams());
				aboutTable.addView(v, new TableLayout.LayoutParams());
	 		}
	 	}

	 	/**
	 	 * Matches on the id set in appendAboutRow. An id with no branch, such as 7, falls through
	 	 * and nothing happens.
	 	 */
	 	public void onClick(View v) 
	 	{
	 		if(v.getId()==0)
	 		{
	 			Intent i = new Intent(this,AboutWebActivity.class);
	 			i.putExtra("url", "http://m.retailer.example/store_TermsofUse.jsp");
	 			startActivity(i);
	 		}
	 		else if(v.getId()==1)
	 		{
	 			Intent i = new Intent(this,AboutWebActivity.class);
	 			i.putExtra("url", "http://m.retailer.example/store_Privacy_Policy.jsp");
	 			startActivity(i);
	 		}
	 		
	 		else if(v.getId()==2)
	 		{
	 			Intent i = new Intent(this,AboutWebActivity.class);
	 			i.putExtra("url", "http://m.retailer.example/store_Childrens_Privacy_Policy.jsp");
	 			startActivity(i);
	 		}
	 		
	 		else if(v.getId()==3)
	 		{
	 			Intent i = new Intent(this,AboutWebActivity.class);
	 			i.putExtra("url", "http://m.retailer.example/store_California_Privacy_Policy.jsp");
	 			startActivity(i);
	 		}
	 		
	 		else if(v.getId()==4)
	 		{
	 			Intent i = new Intent(this,AboutWebActivity.class);
	 			i.putExtra("url", " http://m.retailer.example/store_License_Information.jsp");
	 			startActivity(i);
	 		}
	 		
	 		else if(v.getId()==5)
	 		{
	 			Intent i = new Intent(this,CreditsActivity.class);
	 			startActivity(i);
	 		}
	 		
	 		else if(v.getId()==6)
	 		{
	 			Intent i = new Intent(this,LicenseActivity.class);
	 			startActivity(i);
	 		}
		}
		
		public void onFocusChange(View v, boolean hasFocus) 
		{
			if(hasFocus)
			{
				v.setBackgroundColor(Color.parseColor("#eee9e9"));
			}
			else
			{
				v.setBackgroundColor(Color.WHITE);	
			}		
		}
 	
}
