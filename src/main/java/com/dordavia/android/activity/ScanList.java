/*
 * Takes the barcode the scan screen returns, records it, and opens the product list with that
 * barcode as its search keyword.
 */
package com.dordavia.android.activity;

import android.content.Intent;

import com.android.sears.scanmodule.BarcodeScanActivity;
import com.dordavia.android.BaseView;
import com.dordavia.android.scan.ScanActivity;

/**
 * Scans a product barcode and lists the products found for it.
 */
public class ScanList extends ScanActivity {

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled scans, other request codes and empty results leave this screen open; only a
		// successful scan starts the search and closes it.
		if (requestCode == SCAN_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
			String barcode = data.getStringExtra(BarcodeScanActivity.EXTRA_BARCODE);
			BaseView.setBarcode(barcode);
			Intent i = new Intent(this, BrowseProductList.class);
			i.putExtra("SearchKeyword", barcode);
			i.putExtra("TypeIndicator", "keyword");
			startActivity(i);
			finish();
		}
	}
}
