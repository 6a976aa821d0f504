/*
 * Shows search suggestion strings as rows of single text views. The same list passed to the
 * constructor backs the count, the items and the row text, so changes to it appear on the next
 * refresh. Suggestions that begin with four spaces and then "in" are drawn in grey; all others are
 * drawn in black.
 */
package com.android.sears.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dordavia.android.R;

import java.util.ArrayList;

public class SearchSuggestionsAdapter extends ArrayAdapter<String>{

	public Context context;
	int selectedpos = -1;
	
	ArrayList<String> items = new ArrayList<String>();

	/**
	 * The list is shared with the superclass, not copied, so the caller's later edits become
	 * visible after notifyDataSetChanged.
	 */
	public SearchSuggestionsAdapter(Context c , ArrayList<String> itemnames){
		super(c, R.layout.search_layout, itemnames);
		this.context = c;
		items = itemnames;
	}

	
	
	public void setSelectedPosition(int pos){
		selectedpos = pos;
		// inform the view of this change
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public String getItem(int position) {
		return items.get(position);
	}

	// the getView method is important. It returns a customized view of each row.
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Inflate the layout we created.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.search_suggestions_rowlayout, null);
		}

		// Rows are recycled, so the text and its colour must both be set again on every call.
		TextView textview = (TextView) convertView.findViewById(R.id.searchSuggestions);

		textview.setText(items.get(position));
		setupImage(textview, position, convertView);


		return convertView;
	}

	private void setupImage(TextView textview, int position, View rowView) {

		String menuText = items.get(position);

		// The else branch resets a recycled grey row to black. For example, "    in Tools" is
		// grey, but "in Tools" is black because it lacks the leading spaces.
		if(menuText.startsWith("    in")){
			Log.i("SEARCHSUGGESTIONS TEST","menuText is: "+menuText);
			textview.setTextColor(Color.GRAY);
		}else{
			textview.setTextColor(Color.BLACK);
		}
	}
}
