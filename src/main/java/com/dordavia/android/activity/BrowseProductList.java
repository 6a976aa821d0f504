/*
 * Lists products for a keyword search or a subcategory browse. onCreate sets the header to the
 * keyword, or to the subcategory when there is no keyword, and runs SearchTask. The task picks its
 * request from the TypeIndicator extra and stores the result in the shared ActivityParamSingleton.
 * It then fills the list with one row per product. The products field backs those rows, so a tap
 * at a position opens ProductDetailsView for the product at the same index.
 */
package com.dordavia.android.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dordavia.android.R;
import com.dordavia.android.common.action.searchAction.FetchKeywordSearchProd;
import com.dordavia.android.common.action.searchAction.SearchProdContainer;
import com.dordavia.android.common.action.searchAction.SearchProduct;
import com.dordavia.android.common.parser.json.BrowseProdListJsonParser;
import com.dordavia.android.common.util.ActivityParamSingleton;
import com.dordavia.android.common.util.ExecServiceUrl;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.common.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Products found for a keyword (TypeIndicator "keyword", extra SearchKeyword) or listed in a
 * subcategory (TypeIndicator "subcategory" or "product", extras VerticalName, Category and
 * SubCategory). A product opens its details.
 */
public class BrowseProductList extends BaseActivity {

	/**
	 * Starts empty and is replaced only when the result carries a product list, so the rows are
	 * always built from this list and positions match its indices.
	 */
	private ArrayList<SearchProduct> products = new ArrayList<SearchProduct>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.generic_search);
		Intent i = getIntent();
		String keyword = i.getStringExtra("SearchKeyword");
		((TextView) findViewById(R.id.header)).setText(keyword != null ? keyword : i.getStringExtra("SubCategory"));
		ListView list = (ListView) findViewById(R.id.search_prods);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent details = new Intent(BrowseProductList.this, ProductDetailsView.class);
				details.putExtra("partnumber", products.get(position).getStrDivItemSku());
				details.putExtra("activityName", "BrowseProductList");
				startActivity(details);
			}
		});
		new SearchTask().execute();
	}

	class SearchTask extends AsyncTask<Void, Void, SearchProdContainer> {
		@Override
		protected SearchProdContainer doInBackground(Void... none) {
			Intent i = getIntent();
			HashMap<String, String> urlData = new HashMap<String, String>();
			urlData.put("store", "Sears");
			urlData.put("catalogId", "12605");
			urlData.put("authID", "YOUR_AUTH_ID");
			// A keyword search goes through FetchKeywordSearchProd and adds verticalName only when
			// that extra is present. Any other TypeIndicator, such as "subcategory" or "product",
			// calls the BrowseProductList service with URL-encoded vertical, category and
			// subcategory names.
			if ("keyword".equals(i.getStringExtra("TypeIndicator"))) {
				urlData.put("keyword", i.getStringExtra("SearchKeyword"));
				if (i.getStringExtra("VerticalName") != null) {
					urlData.put("verticalName", i.getStringExtra("VerticalName"));
				}
				FetchKeywordSearchProd fetcher = new FetchKeywordSearchProd();
				fetcher.FetchSearchData(urlData);
				return fetcher.getProductContainer();
			}
			urlData.put("appID", "MOB");
			urlData.put("searchType", i.getStringExtra("TypeIndicator"));
			urlData.put("verticalName", Utility.encode(i.getStringExtra("VerticalName")));
			urlData.put("categoryName", Utility.encode(i.getStringExtra("Category")));
			urlData.put("subCategoryName", Utility.encode(i.getStringExtra("SubCategory")));
			try {
				BrowseProdListJsonParser parser = new BrowseProdListJsonParser();
				parser.invokeParser(new ExecServiceUrl(urlData,
						"https://webservices.shop.example/shcapi/BrowseProductList?").OpenHttpConnection());
				return (SearchProdContainer) parser.getParsedObject();
			} catch (ParserLibException e) {
				Utility.Log(e.getMessage());
				return null;
			}
		}

		@Override
		protected void onPostExecute(SearchProdContainer result) {
			if (result == null) {
				showAlert("Error in connecting to service");
				return;
			}
			// The whole container is shared through the singleton before the rows are built.
			ActivityParamSingleton.getInstance().setSearchProdCont(result);
			if (result.getProductsCont() != null) {
				products = result.getProductsCont();
			}
			ArrayList<String> rows = new ArrayList<String>();
			for (SearchProduct product : products) {
				// Each row is the description, with the display price on a second line when one is
				// set. A null description is shown as the text "null" by string concatenation.
				rows.add(product.getStrDescription() + (product.getStrDisplayPrice() != null ? "\n" + product.getStrDisplayPrice() : ""));
			}
			// An empty result shows the alert and still sets an empty adapter.
			if (rows.isEmpty()) {
				showAlert("No products found");
			}
			((ListView) findViewById(R.id.search_prods)).setAdapter(new ArrayAdapter<String>(BrowseProductList.this,
					android.R.layout.simple_list_item_1, rows));
		}
	}
}
