/*
 * Shows one offer's details from intent extras: name, dates, regular and sale prices, extra info
 * and price qualifier, each set once in onCreate. Two background loads fill in the rest.
 * DownloadFinePrintTask writes the fine print into its TextView when a listing id is present, and
 * ImageDownloadAsyncTask fetches the product image behind a progress dialog. onDestroy dismisses
 * that dialog if the activity goes away before the image task finishes. The text views register
 * this class as their key listener, and onKey lets every key pass through.
 */
package com.dordavia.android.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordavia.android.DownloadFinePrintTask;
import com.dordavia.android.R;
import com.dordavia.android.Utility;
import com.dordavia.android.common.SearsAppException;
import com.dordavia.android.common.util.ActivityParamSingleton;

public class OfferDetailsView extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener        {
	String strRegularPrice = null, strSalePrice = null, strProductName = null, promotionpoststartdate = null, promotionenddate = null,strpricequalifier = null,additionalinfo = null,image = null;
private TextView regularprice = null, salePrice = null, productName = null,labelRegular = null,labelSale = null,productDetails = null,additionaldealinfo = null,pricequalifier = null;
private ImageView productImage = null;
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.offer_details);
	Intent i = getIntent();
	strRegularPrice = i.getStringExtra("regularprice");
	strSalePrice = i.getStringExtra("saleprice");
	strProductName = i.getStringExtra("productname");
	promotionpoststartdate = i.getStringExtra("promotionpoststartdate");
	promotionenddate = i.getStringExtra("promotionenddate");
	additionalinfo = i.getStringExtra("additionalinfo");
	strpricequalifier = i.getStringExtra("pricequalifier");
	image = i.getStringExtra("image");
	 // listingId is read here but declared further down in the class; it decides whether the
	 // fine-print download starts.
	 listingId=i.getStringExtra("listingId");

	productName = ((TextView)findViewById(R.id.productname));
	productName.setOnKeyListener(this);
	productName.setText(strProductName);
	
	productDetails = ((TextView)findViewById(R.id.timedetails));
	productDetails.setOnKeyListener(this);
	// The dates are joined as "start to end" followed by two blank lines. A missing extra appears
	// as the word null, since string concatenation turns null into that text.
	productDetails.setText(promotionpoststartdate+" to "+promotionenddate+"\n\n");
	
	
	
	
	regularprice = ((TextView)findViewById(R.id.regularprice));
	regularprice.setOnKeyListener(this);
	labelRegular = ((TextView)findViewById(R.id.regular));
	labelRegular.setOnKeyListener(this);
	// An empty or missing price hides both the value and its label, so no bare heading is left on
	// screen.
	if(strRegularPrice!=null&&!strRegularPrice.equals(""))
	{
		regularprice.setText(strRegularPrice);
	}
	else
	{
		regularprice.setVisibility(View.GONE);
		labelRegular.setVisibility(View.GONE);
	}
	
	
	salePrice = ((TextView)findViewById(R.id.saleprice));
	salePrice.setOnKeyListener(this);
	labelSale = ((TextView)findViewById(R.id.sale));
	labelSale.setOnKeyListener(this);
	if(strSalePrice!=null&&!strSalePrice.equals(""))
	{
		salePrice.setText(strSalePrice);
	}
	else
	{
		salePrice.setVisibility(View.GONE);
		labelSale.setVisibility(View.GONE);
	}
	
	
	
	
	offerfineprintTxt = (TextView)findViewById(R.id.offerfineprintTxt);
	// This placeholder stays if listingId is null or blank, because no task is started to replace
	// it.
	offerfineprintTxt.setText("Loading...");
	if(listingId!=null && listingId.trim().length()>0){
		
		String zipCode = getActivityParamSingleton().getZipCode();
		
		DownloadFinePrintTask downloadFinePrintTask = new DownloadFinePrintTask();
		downloadFinePrintTask.setTextView(this, offerfineprintTxt);		
	    // The arguments go in this order: listing id, then the zip code from the singleton.
	    downloadFinePrintTask.execute(listingId,zipCode);
	}
	
	additionaldealinfo = ((TextView)findViewById(R.id.additionalinfo));
	additionaldealinfo.setOnKeyListener(this);
	additionaldealinfo.setText(additionalinfo);
	
	pricequalifier = ((TextView)findViewById(R.id.pricequalifier));
	pricequalifier.setOnKeyListener(this);
	pricequalifier.setText(strpricequalifier);
	
	productImage = (ImageView) findViewById(R.id.image);
	
	imageURL = image;
	imageDownloadAsyncTask = new ImageDownloadAsyncTask();
	// A null image extra still starts the task. doInBackground then skips loading, and
	// onPostExecute shows the default drawable.
	imageDownloadAsyncTask.execute(imageURL);	
	
	
	
}
String imageURL;
private String listingId;

private TextView offerfineprintTxt;

private ImageDownloadAsyncTask imageDownloadAsyncTask;

@Override
protected void onDestroy() {
	// Each part is checked because pd is set only once onPreExecute has run, and the dialog may
	// already be dismissed.
	if (imageDownloadAsyncTask != null && imageDownloadAsyncTask.pd != null && imageDownloadAsyncTask.pd.isShowing()) {
		imageDownloadAsyncTask.pd.dismiss();
	}
	super.onDestroy();
}

private ActivityParamSingleton getActivityParamSingleton() {
	return ActivityParamSingleton.getInstance();
}

/**
 * Returns its argument unchanged.
 */
private String getViewedCategory(String str) {
	return str;
}



public void onClick(View arg0) {
	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	 // Hides the soft keyboard using the clicked view's window token.
	 imm.hideSoftInputFromWindow(arg0.getWindowToken(), 0);
}





public void onFocusChange(View v, boolean hasFocus) {
	if(hasFocus){
		// A focused view gets a light grey background, which goes back to white when focus leaves.
		v.setBackgroundColor(Color.parseColor("#eee9e9"));
	}
	else{
		v.setBackgroundColor(Color.WHITE);
	}
}

//Shows an alert for the given message resource
private void handleMessage(int checkLoc)
{
	showAlert(null,checkLoc);
}
//Displays an alert with either the given text or the message resource
private void showAlert(String object,int checkLoc)
{
AlertDialog.Builder  alertDialog= new  AlertDialog.Builder(this);
// A null listener means OK just closes the dialog.
alertDialog.setPositiveButton("OK", null);
if (object == null){
	// With no text given, the int is used as a string resource id.
	alertDialog.setMessage(checkLoc);
}
else{
	alertDialog.setMessage(object);	
}

alertDialog.show();

}



private class ImageDownloadAsyncTask extends AsyncTask<String, Void, Bitmap> {
	ProgressDialog pd;

	@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			System.out.println("IN LoadCategories PreExecute-----------------");
            pd = new ProgressDialog(OfferDetailsView.this);
            pd.setMessage("Loading..");
			pd.show();
		}

		protected Bitmap doInBackground(String... partNumber) {
			String imgUrl = partNumber[0];
			Utility.Log("<< :: SAM : OfferDetailsView ImageDownloadAsyncTask +doInBackground<bit>+ > " +  imgUrl);
			Bitmap bit=null;

			if(imgUrl != null){
				try {
					bit = utility.BitmapLoader(imgUrl);
				} catch (SearsAppException e) {
					// The exception is dropped, leaving bit null so the default image is shown.
					e.getMessage();
				}
			}
			
			return bit;
		}

		protected void onPostExecute(Bitmap bit) {
			Utility.Log("<< :: ALEX : +doInBackground<bit>+ > " +  bit);
			if(bit==null)
			{
				Drawable myImage = getResources().getDrawable(R.drawable.myimage);
				productImage.setImageDrawable(myImage);
			}
			else
			{
				productImage.setImageBitmap(bit);
			}
			productImage.setAdjustViewBounds(true);
			// With adjustViewBounds on, the image is scaled to fit within 78 by 80 pixels while
			// keeping its aspect ratio.
			productImage.setMaxHeight(80);
			productImage.setMaxWidth(78);
			pd.dismiss();
		}

}

/**
 * This instance is used by doInBackground for BitmapLoader, while logging goes through the static
 * Utility.Log.
 */
private Utility utility = new Utility();

public boolean onKey(View v, int keyCode, KeyEvent event) {
	// Returning false leaves every key to the view's normal handling.
	return false;
}



}
