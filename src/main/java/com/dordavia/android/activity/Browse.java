/*
 * Lists the top-level browse entries. onCreate starts LoadVerticals, which fetches the verticals
 * in the background and then copies each NavGroup's display name and vertical into two arrays with
 * matching indices. Tapping a row opens BrowseGroupActivity with that row's name and vertical. A
 * fetch error shows an alert whose OK closes the screen.
 */
package com.dordavia.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dordavia.android.R;
import com.dordavia.android.Utility;
import com.dordavia.android.common.action.browseAction.FetchVerticals;
import com.dordavia.android.common.action.browseAction.NavGroup;
import com.dordavia.android.common.util.ParserLibException;

import java.util.ArrayList;

public class Browse extends BaseActivity {

	/**
	 * browseOptions and browseClick are parallel arrays: index i of each comes from the same
	 * NavGroup. Both stay null when no groups come back.
	 */
	private String[] browseOptions;
	private String[] browseClick;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utility.omnitureTracking(this, "Sears2go:Android:Browse");
		setContentView(R.layout.browse);
		// The fetch runs off the UI thread. The list is filled only in onPostExecute.
		new LoadVerticals().execute();
	}

	/**
	 * Fetches the verticals and lists them.
	 */
	private class LoadVerticals extends AsyncTask<Void, Void, FetchVerticals>
	{
	/**
	 * Set in doInBackground when the fetch fails and checked in onPostExecute.
	 */
	ParserLibException exc;
	@Override
	protected FetchVerticals doInBackground(Void... none)
	{
		FetchVerticals fetcher = new FetchVerticals();
		
		try {
			fetcher.fetchVerticals("SEARS");
		} catch(ParserLibException e) {
			exc=e;
		}
		// The fetcher is returned even after a failure, and onPostExecute still reads its groups.
		return fetcher;
	}

	@Override
	protected void onPostExecute(FetchVerticals fetcher)
	{
		if(exc!=null) {
			showAlert("Error in connecting to service",  new Runnable() {
				@Override
				public void run() {
					finish();
				}
			});
		}
		ArrayList<NavGroup> navGroups=fetcher.getNavGroups();
		// When the fetcher has no groups, both arrays stay null and no adapter is set below.
		if( navGroups!= null){
		    browseOptions = new String[navGroups.size()];
		    browseClick = new String[navGroups.size()];
			for (int iLoop = 0; iLoop <navGroups.size(); iLoop++){
				browseOptions[iLoop]=navGroups.get(iLoop).getBrowseLeftNavCatName();
				browseClick[iLoop]=navGroups.get(iLoop).getVertical();
			}
		}
		ArrayList<View> browseList = new ArrayList<View>();
		final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);       
		ListView lv = (ListView) findViewById(R.id.lvBrowseCatgs);
		// The adapter is set only when there is at least one entry. Otherwise the list stays
		// empty.
		if (browseOptions != null && browseOptions.length > 0)
			lv.setAdapter(new ArrayAdapter<String>(Browse.this, R.layout.browse_item, browseOptions ) {
				public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.browse_item, null);
				}
				TextView tv = (TextView) convertView.findViewById(R.id.browseCatgName);
				tv.setText(browseOptions[position]);
				return convertView;
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView parent, View v, int position, long id) {
			Intent i = new Intent(Browse.this, BrowseGroupActivity.class);
			i.putExtra("BrowseName", browseOptions[position] );
			// Example: tapping "Office Products" sends TypeIndicator "category", VerticalName
			// "Computers & Electronics" and Category "Office Products" instead of the row's own
			// vertical.
			if(browseOptions[position].equals("Office Products")){
				i.putExtra("TypeIndicator","category");
				i.putExtra("VerticalName", "Computers & Electronics");
				i.putExtra("Category", "Office Products" );
			}else{
				i.putExtra("VerticalName", browseClick[position] );
				i.putExtra("TypeIndicator","vertical");
			}
			startActivity(i);
		    }
		});
	}
	}
}
