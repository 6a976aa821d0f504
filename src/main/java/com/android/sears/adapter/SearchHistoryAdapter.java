/*
 * Shows search-history strings as text rows, one for each entry of the list passed to the
 * constructor. Each row's text color is reset to the default text color every time it is bound.
 */
package com.android.sears.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.sears.constants.AndroidConstants;
import com.dordavia.android.R;

import java.util.ArrayList;

public class SearchHistoryAdapter extends ArrayAdapter<String> {

	public Context context;
	ArrayList<String> items = new ArrayList<String>();
	int selectedpos =-1;
	int textColor = 0;
	public SearchHistoryAdapter(Context id,ArrayList<String> values){
		super(id, R.layout.search_layout,values);
		context=id;
		items = values;
		// Chooses one of two color resources by a case-insensitive comparison of the store-name
		// constant with a fixed name.
		if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears")) {
			textColor = context.getResources().getColor(
					R.color.blue_sears);
		} else {
			textColor = context.getResources().getColor(
					R.color.red_kmart);
		}
		
	}
	
	@Override
	public int getCount()
	{
		// The row count follows items, so changes to that list show up after notifyDataSetChanged.
		return items.size();
	}
	
	public void setSelectedPosition(int pos){
		selectedpos = pos;
		notifyDataSetChanged();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with a null parent, so the root layout parameters from the XML are not
			// applied.
			convertView = inflater.inflate(R.layout.search_history_list_row, null);
		}
		TextView viewtv = (TextView)convertView.findViewById(R.id.savedsearchItem);
		viewtv.setText(items.get(position));
		setupImage(viewtv,position,convertView);
		return convertView;
	}
	
	/**
	 * Sets the default text color on every bind, so a reused row never keeps a color applied
	 * elsewhere.
	 */
	private void setupImage(TextView viewtv, int position, View convertView) {
		String title = items.get(position);
		viewtv.setTextColor(context.getResources().getColor(R.color.default_text_color));
	}
	
}
