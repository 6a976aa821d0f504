/*
 * Shows an enlarged static map centred on and marked at the latitude and longitude strings from
 * the intent. A loading icon is set on the same view handed to the download task.
 */
package com.dordavia.android.activity;

import android.os.Bundle;
import android.view.Display;
import android.widget.ImageView;

import com.dordavia.android.DownloadImageTask;
import com.dordavia.android.R;

public class StoreDetailsMap extends BaseActivity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String longitude = getIntent().getStringExtra("longitude");
		String latitude = getIntent().getStringExtra("latitude");

		setContentView(R.layout.storemap);

		ImageView map = (ImageView) findViewById(R.id.enlargedmap);
		map.setImageDrawable(getResources().getDrawable(
				R.drawable.loading_icon));
		
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();

		// Screen width picks the size: up to 400 pixels gives 400x400, 401 to 599 gives 500x500,
		// and 600 or more gives 600x600.
		String imgDimens = "500x500";
		if (width <= 400)
			imgDimens = "400x400";
		else if (width > 400 && width < 600)
			imgDimens = "500x500";
		else if (width >= 600)
			imgDimens = "600x600";
		
		DownloadImageTask downloadImageTask = new DownloadImageTask();
		downloadImageTask.setImageView(this, map);
		downloadImageTask
				.execute("http://maps.google.com/staticmap?"
						+ "center="
						+ latitude
						+ ","
						+ longitude
						+ "&"
						+ "zoom=15&size="
						+ imgDimens
						+ "&maptype=mobile&"
						+ "format=png16&"
						+ "markers="
						+ latitude
						+ ","
						+ longitude
						+ "&key=YOUR_MAPS_API_KEY");
	}
}
