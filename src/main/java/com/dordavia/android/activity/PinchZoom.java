/*
 * Shows a large offer image with its name, sale price and original price from the intent extras.
 * The texts are set at once. An inline AsyncTask loads the image from itemImageUrl off the main
 * thread and sets it only when a bitmap came back. If loading fails, the image view keeps its
 * layout content and no alert shows.
 */
package com.dordavia.android.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordavia.android.R;
import com.dordavia.android.Utility;
import com.dordavia.android.common.SearsAppException;

/**
 * Large image of an offer (extras itemImageUrl, itemProductName, itemSalePrice,
 * itemOriginalPrice, partNumber).
 */
public class PinchZoom extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pinch_zoom);
		((TextView) findViewById(R.id.productname)).setText(getIntent().getStringExtra("itemProductName"));
		((TextView) findViewById(R.id.salePrice)).setText(getIntent().getStringExtra("itemSalePrice"));
		((TextView) findViewById(R.id.originalPrice)).setText(getIntent().getStringExtra("itemOriginalPrice"));
		new AsyncTask<String, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(String... url) {
				try {
					// A SearsAppException from the loader gives null, which onPostExecute ignores.
					return Utility.BitmapLoader(url[0]);
				} catch (SearsAppException e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				if (bitmap != null) {
					((ImageView) findViewById(R.id.productImage)).setImageBitmap(bitmap);
				}
			}
		}.execute(getIntent().getStringExtra("itemImageUrl"));
	}
}
