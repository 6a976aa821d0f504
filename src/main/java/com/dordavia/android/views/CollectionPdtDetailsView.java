/*
 * createView fetches the collection with an HTTP GET, parses the XML into a
 * CollectionProductContainer, inflates the layout and pushes the view on the activity's view
 * stack. displayView then fills in the name, the description and one list row for each product
 * description. A failed fetch or parse leaves container null, and displayView then shows an error
 * text above an empty list.
 */
package com.dordavia.android.views;

import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dordavia.android.BaseView;
import com.dordavia.android.R;
import com.dordavia.android.common.action.collproddetailsAction.CollectionProduct;
import com.dordavia.android.common.action.collproddetailsAction.CollectionProductContainer;
import com.dordavia.android.common.parser.xml.sax.XmlParser;
import com.dordavia.android.common.util.ExecServiceUrl;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.common.util.Utility;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Details of a product collection: its name, description and the products it holds.
 */
public class CollectionPdtDetailsView extends BaseView {

	private final String partNumber;
	private final String activityName;
	/**
	 * Null until createView parses an answer; it stays null after any ParserLibException.
	 */
	private CollectionProductContainer container;

	/**
	 * @param partNumber part number of the collection
	 * @param activityName the list the collection was opened from
	 */
	public CollectionPdtDetailsView(String partNumber, String activityName) {
		this.partNumber = partNumber;
		this.activityName = activityName;
	}

	@Override
	public void createView() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appID", "MOB");
		params.put("store", "Sears");
		params.put("catalogId", "12605");
		// The part number is encoded before it goes in, since ExecServiceUrl appends key=value
		// pairs to the query as they are.
		params.put("partNumber", Utility.encode(partNumber));
		InputStream in = null;
		try {
			in = new ExecServiceUrl(params,
					"https://webservices.shop.example/shcapi/CollectionProductDetails?").OpenHttpConnection();
			// The network call and the parse both run on the thread that calls createView, so the
			// layout is inflated only after the answer arrives or the failure is logged.
			container = (CollectionProductContainer) new Utility().InvokeParser(in,
					XmlParser.COLLECTION_PRODUCT_PARSER, null);
		} catch (ParserLibException e) {
			Utility.Log("Collection " + partNumber + " from " + activityName + " not loaded: " + e.getMessage());
		} finally {
			if (in != null) {
				// Closed in finally so the stream is released on both success and failure; a
				// failed close is only logged and does not stop the view from being built.
				try {
					in.close();
				} catch (IOException e) {
					Utility.Log("Collection " + partNumber + " stream not closed: " + e.getMessage());
				}
			}
		}
		rootView = searsActivity.getLayoutInflater().inflate(R.layout.collection_pdt_details, null);
		searsActivity.getViewStack().add(this);
	}

	@Override
	public void displayView() {
		TextView name = (TextView) rootView.findViewById(R.id.collectionName);
		TextView description = (TextView) rootView.findViewById(R.id.collectionDescription);
		ListView products = (ListView) rootView.findViewById(R.id.collectionProducts);
		ArrayList<String> rows = new ArrayList<String>();
		if (container != null) {
			name.setText(container.getDescriptionName());
			description.setText(container.getMainDescription());
			if (container.getCollectionProduct() != null) {
				for (CollectionProduct product : container.getCollectionProduct()) {
					rows.add(product.getProdDescription());
				}
			}
		} else {
			// The description and the list stay empty here, and the adapter below still gets the
			// empty row list.
			name.setText("Error in connecting to service");
		}
		products.setAdapter(new ArrayAdapter<String>(searsActivity, android.R.layout.simple_list_item_1, rows));
		searsActivity.setContentView(rootView);
	}

	@Override
	public boolean onKeyDownBehaviour(int keyCode, KeyEvent event) {
		return false;
	}
}
