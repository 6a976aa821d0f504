/*
 * Shows one deal product: title, promotion dates and fine print, regular and sale prices, extra
 * deal information, price qualifier and an image. A button added in code leads either to product
 * details or to the store locator, chosen by the product's online-availability flag. The label
 * written in createView is the same string onClick compares to pick the action, so the two must
 * change together. An image that is absent or fails to load is replaced by a bundled drawable.
 */
package com.dordavia.android.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordavia.android.BaseView;
import com.dordavia.android.HandlerImpl;
import com.dordavia.android.R;
import com.dordavia.android.UiLoadThread;
import com.dordavia.android.Utility;
import com.dordavia.android.activity.ProductDetailsView;
import com.dordavia.android.activity.StoreLocator;
import com.dordavia.android.common.SearsAppException;
import com.dordavia.android.common.action.dealsAction.DealsProduct;

public class OfferDetailsView extends BaseView implements View.OnClickListener,
		View.OnFocusChangeListener, View.OnKeyListener {

	private Button btnProductDetails = null;
	private Utility utility = new Utility();
	/**
	 * Copies of product fields made in createView; availableOnline and imageURL decide the button
	 * label and the image.
	 */
	String imageURL, strProductDetails, availableOnline, strProductName;
	String strSalePrice, strRegularPrice, strFineprint;
	private ImageView productImage;
	private TextView regularprice, salePrice, productDetails, productName,
			additionaldealinfo, pricequalifier, labelSale, labelRegular;
	/**
	 * Set by the constructor and read by createView and onClick, so it must be non-null before
	 * createView runs.
	 */
	DealsProduct dealsProduct;
	/**
	 * Stays null when there is no URL or loading fails, which selects the placeholder image.
	 */
	private Bitmap bitmap = null;

	public OfferDetailsView(DealsProduct dealsProduct) {
		this.dealsProduct = dealsProduct;
	}

	@Override
	public void createView() {

		rootView = searsActivity.getLayoutInflater().inflate(
				R.layout.offer_details, null);

		// offer_details holds no button (activity.OfferDetailsView shares it), so the view adds its own
		btnProductDetails = new Button(searsActivity);
		((ViewGroup) ((ViewGroup) rootView).getChildAt(0)).addView(btnProductDetails);
		btnProductDetails.setOnClickListener(this);
		btnProductDetails.setFocusable(true);

		availableOnline = dealsProduct.getStrAvailableOnline();
		// A flag other than Y or N leaves the button without a label, and onClick then matches
		// neither action and does nothing.
		if (availableOnline.equalsIgnoreCase("Y")) {
			btnProductDetails.setText("Product Details");
		} else if (availableOnline.equalsIgnoreCase("N")) {
			btnProductDetails.setText("Store Finder");
		}
		productName = (TextView) rootView.findViewById(R.id.productname);
		productName.setOnKeyListener(this);
		productName.setText(dealsProduct.getStrTitle());

		productDetails = (TextView) rootView.findViewById(R.id.timedetails);
		productDetails.setOnKeyListener(this);

		// Missing fine print becomes empty so the text below does not show the word null.
		strFineprint = dealsProduct.getStrFineprint();
		if (strFineprint == null)
			strFineprint = "";

		// Yields the start date, " to ", the end date, a blank line, the fine print and a trailing
		// blank line.
		productDetails.setText(dealsProduct.getStrpromotionpoststartdate()
				+ " to " + dealsProduct.getStrpromotionenddate() + "\n\n"
				+ strFineprint + "\n\n");

		regularprice = (TextView) rootView.findViewById(R.id.regularprice);
		regularprice.setOnKeyListener(this);

		labelRegular = (TextView) rootView.findViewById(R.id.regular);
		labelRegular.setOnKeyListener(this);

		// A missing or empty price hides both the value and its label, so no bare label is left on
		// screen.
		if (dealsProduct.getStrOriginalPrice() == null
				|| dealsProduct.getStrOriginalPrice().equals("")) {
			regularprice.setVisibility(View.GONE);
			labelRegular.setVisibility(View.GONE);
		} else {
			regularprice.setText(dealsProduct.getStrOriginalPrice());
		}

		salePrice = (TextView) rootView.findViewById(R.id.saleprice);
		salePrice.setOnKeyListener(this);

		labelSale = (TextView) rootView.findViewById(R.id.sale);
		labelSale.setOnKeyListener(this);

		if (dealsProduct.getStrPrice() == null
				|| dealsProduct.getStrPrice().equals("")) {
			salePrice.setVisibility(View.GONE);
			labelSale.setVisibility(View.GONE);
		} else {
			salePrice.setText(dealsProduct.getStrPrice());
		}

		additionaldealinfo = (TextView) rootView.findViewById(R.id.additionalinfo);
		additionaldealinfo.setOnKeyListener(this);
		additionaldealinfo.setText(dealsProduct.getStrAdditionaldealinfo());
		
		pricequalifier = (TextView) rootView.findViewById(R.id.pricequalifier);
		pricequalifier.setOnKeyListener(this);
		pricequalifier.setText(dealsProduct.getStrPricequalifier());

		// Sets the image to the imageview
		productImage = (ImageView) rootView.findViewById(R.id.image);
		imageURL = dealsProduct.getStrImgURL();

		// The image is fetched on the calling thread; a SearsAppException is swallowed and leaves
		// bitmap null.
		if (imageURL != null) {

			try {
				bitmap = utility.BitmapLoader(imageURL);
			} catch (SearsAppException e) {
				e.getMessage();
			}

		}
		if (bitmap == null) {
			Drawable myImage = searsActivity.getResources().getDrawable(
					R.drawable.myimage);
			productImage.setImageDrawable(myImage);
		} else {
			productImage.setImageBitmap(bitmap);
		}

		// Keeps the image's aspect ratio while capping it at 78 pixels wide and 80 high.
		productImage.setAdjustViewBounds(true);
		productImage.setMaxHeight(80);
		productImage.setMaxWidth(78);

		rootView.setOnTouchListener(this);

		rootView.setOnKeyListener(this);

	}

	@Override
	public void displayView() {
		searsActivity.getViewStack().add(this);
		searsActivity.setContentView(rootView);
	}

	@Override
	public boolean onKeyDownBehaviour(int keyCode, KeyEvent event) {

		return false;
	}

	@Override
	public void onClick(View v) {

		InputMethodManager imm = (InputMethodManager) searsActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

		if (v == btnProductDetails) {
			// The button label set in createView decides the action.
			String strBtnText = (String) btnProductDetails.getText();

			if (strBtnText.equalsIgnoreCase("Product Details")) {
				// An empty part number does nothing. One not ending in B or P gets 000P appended,
				// so 12345 becomes 12345000P.
				String partNum = dealsProduct.getStrPartNum().toString();
				if (partNum.length() == 0)
					return;

				if (!(partNum.endsWith("B") || partNum.endsWith("P")))
					partNum = partNum + "000P";

				// When utility.returnView gives no view, the ProductDetailsView activity is
				// started with the part number and Deals as the activity name; otherwise that view
				// is loaded on a UiLoadThread.
				BaseView view = utility.returnView(partNum, "Deals");
				if (view == null) {
					Intent i = new Intent(searsActivity,
							ProductDetailsView.class);
					i.putExtra("partnumber", partNum);
					i.putExtra("activityName", "Deals");
					searsActivity.startActivity(i);
				} else {
					searsActivity.getLoadDialog().show();
					new UiLoadThread(searsActivity, view, new HandlerImpl(view,
							searsActivity)).start();
				}

			} else if (strBtnText.equalsIgnoreCase("Store Finder")) {
				// The store locator receives the stored zip code as the zipcode extra.
				Intent iStoreLocator = new Intent(searsActivity.getBaseContext(),StoreLocator.class);
				iStoreLocator.putExtra("zipcode", BaseView.getiZipCode());
				searsActivity.startActivity(iStoreLocator);
			}
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// A focused view gets a light background and returns to white when focus moves away.
		if (hasFocus) {
			v.setBackgroundColor(Color.parseColor("#eee9e9"));
		} else {
			v.setBackgroundColor(Color.WHITE);
		}

	}

	/**
	 * Shows checkLoc as a string resource id by passing a null message.
	 */
	private void handleMessage(int checkLoc) {

		showAlert(null, checkLoc);

	}

	private void showAlert(String message, int checkLoc) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(searsActivity);
		alertDialog.setPositiveButton("OK", null);

		// A null message selects the resource-id form of setMessage; otherwise the text is shown
		// as given.
		if (message == null)
			alertDialog.setMessage(checkLoc);
		else
			alertDialog.setMessage(message);

		alertDialog.show();
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Consumes no key, so every key event continues to default handling.
		return false;
	}

}
