/*
 * Shows the member's save-for-later list. ListTask runs in the background: it first deletes the
 * named item when given one, then reads the list with ViewSaveForLater. onCreate starts it with a
 * null name, which only loads the list. A long tap starts it with that row's item name, so the
 * list is read again after each removal. A tap opens the product at that position in
 * ProductDetailsView.
 */
package com.dordavia.android.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dordavia.android.R;
import com.dordavia.android.common.action.productdetailsAction.DeleteSaveForLater;
import com.dordavia.android.common.action.productdetailsAction.ProductDetails;
import com.dordavia.android.common.action.productdetailsAction.ViewSaveForLater;
import com.dordavia.android.common.util.ParserLibException;

import java.util.ArrayList;

/**
 * The member's save-for-later list: a tap opens the product, a long tap removes it from the list.
 */
public class FavoritesList extends BaseActivity {

	/**
	 * Replaced on each successful load, so row positions match the indices of this list.
	 */
	private ArrayList<ProductDetails> products = new ArrayList<ProductDetails>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		ListView list = (ListView) findViewById(R.id.lvLists);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent details = new Intent(FavoritesList.this, ProductDetailsView.class);
				details.putExtra("partnumber", products.get(position).getPartNumber());
				details.putExtra("activityName", "FavoritesList");
				startActivity(details);
			}
		});
		list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
				new ListTask().execute(products.get(position).getItemName());
				// Returning true consumes the long tap, so no ordinary tap follows it.
				return true;
			}
		});
		new ListTask().execute((String) null);
	}

	/** Removes the named item (when given), then reads the list again. */
	class ListTask extends AsyncTask<String, Void, ArrayList<ProductDetails>> {
		@Override
		protected ArrayList<ProductDetails> doInBackground(String... itemName) {
			String sessionKey = getApp().getSessionKey();
			// A failed deletion returns null and skips the reload, so a connection error shows and
			// the old rows stay.
			if (itemName[0] != null) {
				try {
					new DeleteSaveForLater().deleteData(itemName[0], sessionKey, "12605", "Sears", "MOB", "YOUR_AUTH_ID");
				} catch (ParserLibException e) {
					return null;
				}
			}
			ViewSaveForLater view = new ViewSaveForLater();
			view.viewData(sessionKey, "12605", "Sears", "MOB", "YOUR_AUTH_ID");
			return view.getProductList();
		}

		@Override
		protected void onPostExecute(ArrayList<ProductDetails> result) {
			if (result == null) {
				showAlert("Error in connecting to Service");
				return;
			}
			products = result;
			ArrayList<String> rows = new ArrayList<String>();
			for (ProductDetails product : products) {
				// A row shows the description name, or the item name when the description name is
				// null.
				rows.add(product.getDescriptionName() != null ? product.getDescriptionName() : product.getItemName());
			}
			((ListView) findViewById(R.id.lvLists)).setAdapter(new ArrayAdapter<String>(FavoritesList.this,
					android.R.layout.simple_list_item_1, rows));
		}
	}
}
