/*
 * Receives the result of a part-number search on the thread that created it and decides what to
 * show. It reads the static flags left by ViewPdtDetailsThread: a failure or a missing product
 * shows an alert and hides the loading dialog. Otherwise it tries to reuse a view for the part
 * number; it launches ProductDetailsView when none comes back, or loads the reused view through
 * UiLoadThread. setProductDetails must be called before the message arrives.
 */
package com.dordavia.android.views;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.dordavia.android.BaseView;
import com.dordavia.android.HandlerImpl;
import com.dordavia.android.SearsActivity;
import com.dordavia.android.UiLoadThread;
import com.dordavia.android.Utility;
import com.dordavia.android.activity.ProductDetailsView;
import com.dordavia.android.common.action.productdetailsAction.ProductDetails;

class ViewPdtDetailsHandler extends Handler {

	private ProductDetails productDetails = null;

	public void handleMessage(Message msg) {

		SearsActivity searsActivity = BaseView.getSearsActivity();

		// Failure is tested first, because on a failed fetch productFound keeps whatever value it
		// had before.
		if (ViewPdtDetailsThread.isFailure) {
			searsActivity.getLoadDialog().hide();
			Utility
					.showAlert("Error in connection",
							searsActivity);
			ViewPdtDetailsThread.isFailure = false;
		} else if (ViewPdtDetailsThread.productFound == false) {
			searsActivity.getLoadDialog().hide();
			Utility
					.showAlert("This product is currently not available",
							searsActivity);
			ViewPdtDetailsThread.productFound = false;

		} else {
			
			Utility utility = new Utility();
			BaseView baseView = utility.returnView(this.productDetails.getPartNumber(), "ThingIView");
			
			// With no view from returnView, a new product-details activity is started with the
			// part number and "ThingIView" as extras.
			if ( baseView == null ) {
				Intent i = new Intent(searsActivity,
						ProductDetailsView.class);
				i.putExtra("partnumber", this.productDetails.getPartNumber());
				i.putExtra("activityName",
						"ThingIView");
				searsActivity.startActivity(i);
			} else {
				
				searsActivity.getLoadDialog().show();
				new UiLoadThread(searsActivity, baseView,
						new HandlerImpl(baseView, searsActivity)).start();
			}
		
		}

	}

	public void setProductDetails(ProductDetails productDetails) {
		this.productDetails = productDetails;
	}
}
