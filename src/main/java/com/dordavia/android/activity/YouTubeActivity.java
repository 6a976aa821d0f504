/*
 * Builds a centred table with one clickable row per entry in videoOptions, each followed by a
 * one-pixel light gray divider. Tapping a row opens YouTubeListActivity with the matching
 * videoSelected value as the "selectedVideoOption" extra. Rows are tied to the arrays only by
 * their id, which is the array index. So the two arrays must keep the same length and order.
 */
package com.dordavia.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dordavia.android.R;
import com.dordavia.android.Utility;

public class YouTubeActivity extends BaseActivity implements View.OnClickListener,View.OnFocusChangeListener
{
	
	private TableLayout videoOptionTable = null;
	
	private String[] videoOptions = {"Sears","Craftsman","Kenmore"};
	/**
	 * Parallel to videoOptions by index; this value is passed on, while the other is only
	 * displayed.
	 */
	private String[] videoSelected = {"sears","craftsman","Kenmore"};
	Utility utility = new Utility();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_options);
		videoOptionTable = (TableLayout) findViewById(R.id.video_options);
		videoOptionTable.setGravity(Gravity.CENTER);
		appendVideoOptionsRow();
	}
	
	private void appendVideoOptionsRow()
	{
		
		for(int i=0;i<videoOptions.length;i++)
		{ 			
			TableRow row = new TableRow(this);
			row.setClickable(true);
			row.setOnClickListener(this);
			row.setBackgroundResource(R.drawable.single_click);
			// The row id is the array index, which onClick matches to find the chosen option.
			row.setId(i);
		
			TextView details = new TextView(this);
			details.setText("\n"+videoOptions[i]+"\n");
			details.setTextColor(Color.parseColor("#08457B"));
			details.setTextSize(13);
			details.setWidth(320);
			details.setPadding(10, 0, 0, 0);
			details.setTypeface(Typeface.SANS_SERIF,Typeface.BOLD);
			View v = new View(this);
			v.setMinimumHeight(1);
			v.setBackgroundColor(Color.LTGRAY);
			
			row.addView(details,new TableRow.LayoutParams());
			
			videoOptionTable.addView(row,new TableLayout.LayoutParams());
			videoOptionTable.addView(v,new TableLayout.LayoutParams());
		}
		
	}

	@Override
	public void onClick(View v) {
		String selectedVideoOption = null;
		// A view whose id matches no index leaves the extra null, but the list screen still opens.
		for(int i=0;i<videoOptions.length;i++)
		{
			if(v.getId() == i)
			{
				String videoOption = videoOptions[i];
				selectedVideoOption = videoSelected[i];
				break;
			}
		}
		
		Intent intent = new Intent(this,YouTubeListActivity.class);
		intent.putExtra("selectedVideoOption", selectedVideoOption);
		startActivity(intent);
	    
	}

	/**
	 * Shows a light highlight colour while a view has focus and resets it to white when focus
	 * leaves.
	 */
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus)
		v.setBackgroundColor(Color.parseColor("#eee9e9"));
		else
		v.setBackgroundColor(Color.WHITE);
		
	}
}
