/*
 * Shows one fixed row with a barcode image and the text "Scan", whatever data the adapter holds.
 */
package com.android.sears.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordavia.android.R;

public class ScanAdapter extends ArrayAdapter<String> {

	public Context context;
	int selectedpos =-1;

	public ScanAdapter(Context id){
		super(id, R.layout.search_layout);
		context=id;
		
		
	}
	
	@Override
	public int getCount()
	{
		// Always one row, regardless of any items in the ArrayAdapter.
		return 1;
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
			convertView = inflater.inflate(R.layout.scanbtn_row, null);
		}
		ImageView scanImage = (ImageView)convertView.findViewById(R.id.scanImage);
		// The image and text are set again on every call, so a reused row shows the same content.
		scanImage.setImageResource(R.drawable.barcode);
		TextView scan = (TextView) convertView.findViewById(R.id.scan);
		scan.setText("Scan");
		return convertView;
	}
	
}
