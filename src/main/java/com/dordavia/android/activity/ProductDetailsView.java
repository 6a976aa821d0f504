/*
 * Shows one product and its actions. onCreate wires four buttons and runs DetailsTask for the
 * intent's part number. The result fills the name, price and seller and is kept both in the
 * product field and in the shared singleton. onClick ignores every button until that result
 * arrives. The buttons open the long description or the store availability view, fetch reviews
 * through ReviewTask, or add one unit to the cart on a worker thread. AddToCartHandler then reads
 * the static failure flags and the response code of whichever cart object was used.
 */
package com.dordavia.android.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dordavia.android.BaseView;
import com.dordavia.android.R;
import com.dordavia.android.JSON.JSONParser;
import com.dordavia.android.SearsActivity;
import com.dordavia.android.common.SearsAppException;
import com.dordavia.android.common.action.productdetailsAction.AddToCartDetails;
import com.dordavia.android.common.action.productdetailsAction.AddToCartGuestDetails;
import com.dordavia.android.common.action.productdetailsAction.ProductDetails;
import com.dordavia.android.common.action.productdetailsAction.ProductReview;
import com.dordavia.android.common.parser.xml.sax.XmlParser;
import com.dordavia.android.common.util.ActivityParamSingleton;
import com.dordavia.android.common.util.ExecServiceUrl;
import com.dordavia.android.common.util.Utility;
import com.dordavia.android.views.VendorAddToCartProdThread;

import java.util.HashMap;

/**
 * Details of one product (extra "partnumber"; "activityName" names the screen it came from):
 * name, price and seller, its description, in-store availability, reviews, and adding it to
 * the cart.
 */
public class ProductDetailsView extends BaseActivity implements View.OnClickListener {

	private ProductDetails product;
	private AddToCartGuestDetails addToCartGuest;
	private AddToCartDetails addToCart;
	private ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_details_view);
		for (int id : new int[] { R.id.btn_proddetails, R.id.addToCart, R.id.storeAvailability, R.id.avg_rating }) {
			findViewById(id).setOnClickListener(this);
		}
		pd = ProgressDialog.show(this, "", "Loading...");
		new DetailsTask().execute(getIntent().getStringExtra("partnumber"));
	}

	/** Fetches the product details (ProductDetailsParser) of a part number. */
	class DetailsTask extends AsyncTask<String, Void, ProductDetails> {
		@Override
		protected ProductDetails doInBackground(String... partNumber) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("appID", "MOB");
			params.put("store", "Sears");
			params.put("catalogId", "12605");
			// The part number is URL-encoded before it goes into the query.
			params.put("partNumber", Utility.encode(partNumber[0]));
			try {
				return (ProductDetails) new Utility().InvokeParser(new ExecServiceUrl(params,
						"https://webservices.shop.example/shcapi/ProductDetails?").OpenHttpConnection(),
						XmlParser.PRODUCT_DETAILS_PARSER, null);
			} catch (Exception e) {
				// Any failure is logged and gives null, which closes the dialog and shows a
				// connection error.
				Utility.Log(e.getMessage());
				return null;
			}
		}

		@Override
		protected void onPostExecute(ProductDetails result) {
			if (pd.isShowing()) {
				pd.dismiss();
			}
			if (result == null) {
				showAlert("Error in connecting to service");
				return;
			}
			// Stored in the field only on success, so a failed load leaves onClick ignoring all
			// buttons.
			product = result;
			ActivityParamSingleton.getInstance().setProdBean(result);
			((TextView) findViewById(R.id.productname)).setText(result.getDescriptionName());
			((TextView) findViewById(R.id.priceTxt)).setText(result.getSalePrice() != null ? "$" + result.getSalePrice()
					: result.getRegularPrice() != null ? "$" + result.getRegularPrice() : "");
			((TextView) findViewById(R.id.soldByTxt)).setText(result.getSold() != null ? "Sold by " + result.getSold() : "");
		}
	}

	@Override
	public void onClick(View v) {
		if (product == null) {
			return;
		}
		int id = v.getId();
		if (id == R.id.btn_proddetails) {
			Intent i = new Intent(this, ProductDetailsDescription.class);
			// The long description is preferred, with the short one used when it is null.
			i.putExtra("description", product.getLongDescription() != null ? product.getLongDescription()
					: product.getShortDescription());
			startActivity(i);
		} else if (id == R.id.storeAvailability) {
			Intent i = new Intent(this, SearsActivity.class);
			i.putExtra("strViewToShow", "CheckAvailabilityView");
			i.putExtra("partNum", product.getPartNumber());
			i.putExtra("automotive", product.getAutomotive());
			startActivity(i);
		} else if (id == R.id.avg_rating) {
			new ReviewTask().execute(product.getPartNumber());
		} else if (id == R.id.addToCart) {
			pd = ProgressDialog.show(this, "", "Adding to cart...");
			// A guest's first item opens a guest cart; a signed-in member or a guest with a cart adds to that cart.
			if (BaseView.getSessionKey() == null) {
				// addToCart is set to null so the handler reads the guest object's response code,
				// not one left over from an earlier add.
				addToCartGuest = new AddToCartGuestDetails();
				addToCart = null;
				new ProductThread(new AddToCartHandler(), addToCartGuest, product.getCatEntryId(), "1", "").start();
			} else {
				// Both paths send quantity "1" for the product's catalog entry id.
				addToCart = new AddToCartDetails();
				new VendorAddToCartProdThread(new AddToCartHandler(), addToCart, product.getCatEntryId(), "1",
						BaseView.getSessionKey()).start();
			}
		}
	}

	/** Fetches the reviews of the product, then shows them. */
	class ReviewTask extends AsyncTask<String, Void, ProductReview> {
		@Override
		protected ProductReview doInBackground(String... partNumber) {
			try {
				// The URL carries the encoded part number, while the raw part number goes in as
				// the second argument.
				return new JSONParser().getProductReview(
						"https://webservices.shop.example/shcapi/ProductReviews?pid=" + Utility.encode(partNumber[0]),
						partNumber[0]);
			} catch (SearsAppException e) {
				Utility.Log(e.getMessage());
				return null;
			}
		}

		@Override
		protected void onPostExecute(ProductReview review) {
			// Any failure, including a SearsAppException, shows as "No reviews found".
			if (review == null) {
				showAlert("No reviews found");
				return;
			}
			// The review is handed over through the singleton because the review view is started
			// with only its view name.
			ActivityParamSingleton.getInstance().setProdReview(review);
			Intent i = new Intent(ProductDetailsView.this, SearsActivity.class);
			i.putExtra("strViewToShow", "ProductReviewView");
			startActivity(i);
		}
	}

	/** Shows the outcome of adding the product to the cart. */
	class AddToCartHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			if (pd.isShowing()) {
				pd.dismiss();
			}
			// Both static failure flags are read and then cleared, so an earlier failure does not
			// carry into the next add.
			boolean failed = ProductThread.urlResultFailed || VendorAddToCartProdThread.urlAddToCartFailed;
			ProductThread.urlResultFailed = false;
			VendorAddToCartProdThread.urlAddToCartFailed = false;
			if (failed || !"0".equals(addToCart != null ? addToCart.getResponseCode() : addToCartGuest.getResponseCode())) {
				showAlert("Error in adding to cart. Please try again.");
			} else {
				// Only the guest path stores the session key from the guest response, so later
				// adds find a session key and take the member cart path.
				if (addToCart == null) {
					BaseView.setSessionKey(addToCartGuest.getSessionKey());
				}
				showAlert("Successfully added to cart");
			}
		}
	}
}
