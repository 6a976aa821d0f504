/*
 * Shows one level of the browse tree. onCreate turns the launching intent's extras into a request
 * map and starts LoadGroups, which calls FetchBrowseDetails in the background. onPostExecute takes
 * the related groups of the first group typed "ShopByCategoryGroup" and lists their names. Tapping
 * an entry of type "subcategory" or "product" opens BrowseProductList. Any other non-null type
 * opens another BrowseGroupActivity, so each tap can go one level deeper. A missing result shows a
 * system-error alert.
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
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dordavia.android.R;
import com.dordavia.android.common.action.browseAction.BrowseGroup;
import com.dordavia.android.common.action.browseAction.BrowseRelatedGroup;
import com.dordavia.android.common.action.browseAction.FetchBrowseProd;

import java.util.ArrayList;
import java.util.HashMap;

public class BrowseGroupActivity extends BaseActivity  {
	/**
	 * Shared between the threads: the background call fills it and onPostExecute reads the groups
	 * from it.
	 */
	private FetchBrowseProd fetchBrowseProd = new FetchBrowseProd();
	/**
	 * Stays null until a ShopByCategoryGroup is found. The click listener reads entries from it by
	 * position.
	 */
	private ArrayList<BrowseRelatedGroup> browseRelatedGroups = null;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
          setContentView(R.layout.generic_search);

        // Extras the intent lacks go into the map as null values. store, catalogId and authID are
        // fixed for every request.
        HashMap<String,String> urlData = new HashMap<String, String>();
		
		Intent i = getIntent();
		urlData.put("searchType", i.getStringExtra("TypeIndicator"));
		urlData.put("verticalName", i.getStringExtra("VerticalName"));
		urlData.put("categoryName",i.getStringExtra("Category"));
		urlData.put("subCategoryName",i.getStringExtra("SubCategory"));
		urlData.put("shopByFilter",i.getStringExtra("ShopByFilter"));
		urlData.put("shopByValue",i.getStringExtra("ShopByValue"));
		urlData.put("keyword",i.getStringExtra("EnteredKeyword"));
		urlData.put("store", "Sears");
		urlData.put("catalogId",  "12605");
		urlData.put("authID",  "YOUR_AUTH_ID");

		TextView tvHeader = (TextView)findViewById(R.id.header);
	    // A launch must carry Category or BrowseName, because the chosen one has toString called
	    // on it directly. Browse and the recursive launch below both pass BrowseName.
	    if (i.getStringExtra("Category") != null) {
        	tvHeader.setText(i.getStringExtra("Category").toString());
        } else {
        	tvHeader.setText(i.getStringExtra("BrowseName").toString());
        }   
	    
		// The fetch runs off the UI thread. The list is filled only in onPostExecute.
		new LoadGroups().execute(urlData);
	}

	/**
	 * Fetches this level's groups and lists the category group's entries.
	 */
	private class LoadGroups extends AsyncTask<HashMap<String,String>, Void, Void>
	{
	@Override
	protected Void doInBackground(HashMap<String,String>... urlData)
	{
		fetchBrowseProd.FetchBrowseDetails(urlData[0] );
		return null;
	}

	@Override
	protected void onPostExecute(Void none)
	{
		ListView  lv = (ListView) findViewById(R.id.search_prods);

		ArrayList<BrowseGroup> browsegroups = fetchBrowseProd.getAlBrowseGroup(); 
		// check if something went wrong in web service
		if(fetchBrowseProd.getAlBrowseGroup()== null) {
			showAlert(getString(R.string.catg_system_error));
		return;
		}
		
		// The first ShopByCategoryGroup wins because of the break. If none matches,
		// browseRelatedGroups stays null and the alert below is shown.
		for (BrowseGroup browseGroup : browsegroups) {
			String grouptype =browseGroup.getGrouptype();
			if(grouptype.equals("ShopByCategoryGroup")){
				browseRelatedGroups = browseGroup.getAlBrowseRelatedGroup();
				break;
			}
		}
		
		if(browseRelatedGroups == null) {
			showAlert(getString(R.string.catg_system_error));
		return;
		}else{
			
			lv.setAdapter(new myAdapter(BrowseGroupActivity.this,browseRelatedGroups ));
		}
			
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View v, int position, long id) {
				 BrowseRelatedGroup browseObj = browseRelatedGroups.get(position);
				 String strTypeIndicator = browseObj.getStrTypeIndicator();
			     String strFilterName = browseObj.getStrFilterValue();
			     String strPrevCatName = browseObj.getStrCategory();
			     if(strTypeIndicator!=null){ 
					 // Example: a "subcategory" entry opens BrowseProductList. VerticalName and
					 // Category are copied from this screen's intent, and SubCategory comes from
					 // the entry.
					 if ( strTypeIndicator.equals("subcategory") || strTypeIndicator.equals("product")) {
						Intent intent = new Intent(BrowseGroupActivity.this, BrowseProductList.class);
					    Intent curIntent = getIntent();
			            intent.putExtra("TypeIndicator",strTypeIndicator );
		                intent.putExtra("SearchType", curIntent.getStringExtra("SearchType"));
						intent.putExtra("VerticalName", curIntent.getStringExtra("VerticalName"));
			            intent.putExtra("Category",curIntent.getStringExtra("Category"));
			            intent.putExtra("SubCategory", browseObj.getStrSubCategory());
       					startActivity(intent);
					}else{
						if (strTypeIndicator.equals("category")) {
							if (strPrevCatName != null ) {
								// For a category entry with a category name, that name is stored
								// through BrowseGroup's static setter before going one level
								// deeper.
								BrowseGroup.setPrevCategoryName(browseObj.getStrCategory());
							} 
						}
						// Opens this same activity one level down. The new screen's header uses
						// the entry's category, or its name when the category is null.
						Intent i = new Intent(BrowseGroupActivity.this, BrowseGroupActivity.class);
						i.putExtra("VerticalName", getIntent().getStringExtra("VerticalName"));
						i.putExtra("Category", browseObj.getStrCategory());
						i.putExtra("TypeIndicator", browseObj.getStrTypeIndicator());
						i.putExtra("BrowseName", browseObj.getStrName());
                        startActivity(i);
					}
			     }
			}
        });
	}
	}
		
    /**
     * Holds the row's text view, so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView listitemtext1;
    }

     public class myAdapter extends BaseAdapter {
		private ArrayList<BrowseRelatedGroup> browseRelatedGroups;
		private LayoutInflater inflater;

		public myAdapter(	Context context,ArrayList<BrowseRelatedGroup> browseRelatedGroups) {
			super();
			this.browseRelatedGroups = browseRelatedGroups;
			this.inflater = LayoutInflater.from(context);
		}
		
		public int getCount() {
			// A null list counts as zero rows. getItemId simply returns the position.
			return (browseRelatedGroups == null) ? 0 : browseRelatedGroups.size();
		}

		public Object getItem(int indx) {
			return this.browseRelatedGroups.get(indx);
		}

		public long getItemId(int indx) {
			return indx;
		}

			
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.browse_item, null);
					holder = new ViewHolder();
					holder.listitemtext1 = (TextView)convertView.findViewById(R.id.browseCatgName);
					convertView.setTag(holder);
				} else {
					// A reused row already has a holder, which was set as its tag when the row was
					// first inflated.
					holder = (ViewHolder) convertView.getTag();
				}


				BrowseRelatedGroup bg = (BrowseRelatedGroup)getItem(position);
				
				
				holder.listitemtext1.setText(bg.getStrName());
			   return convertView;
		}

	}
}
