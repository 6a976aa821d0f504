/*
 * Supplies a list with exactly one row, a centered label from the deletehistory_row layout,
 * whatever items are added to it. The label's text color is chosen once in the constructor from
 * the configured store name and applied on every bind.
 */
package com.android.sears.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.sears.constants.AndroidConstants;
import com.dordavia.android.R;

public class DeleteHistoryAdapter extends ArrayAdapter<String> {

	/**
	 * The context.
	 */
	public Context context;
	int selectedpos=-1;
	int textColor=0;

	public DeleteHistoryAdapter(Context context) {
		super(context,R.layout.search_layout);
		this.context=context;
		// The comparison ignores case; any store name other than "Sears" gets the red Kmart color.
		if(AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears"))
			textColor=context.getResources().getColor(R.color.blue_sears);
		else 
			textColor=context.getResources().getColor(R.color.red_kmart);
	}

	/**
	 * Records a position and asks the attached list to redraw its rows.
	 */
	public void setSelectedPosition(int pos){
		selectedpos = pos;

		// inform the view of this change
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View rowView = convertView;
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.deletehistory_row, null);

		}
		// Gravity and color are set on every call, so a recycled row gets them too.
		TextView tv = (TextView)rowView.findViewById(R.id.deleteHistory);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(textColor);
		return rowView;

	}

	@Override
	public int getCount() {
		// Always reports one row, regardless of the items the ArrayAdapter holds.
		return 1;
	}
	
	
}
