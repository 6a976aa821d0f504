/*
 * Receives the message that ThingsIThread sends when its fetch ends and first hides the loading
 * dialog. If the fetch failed, it shows a connection alert. Otherwise it shows the dialog again
 * and loads a ThingsIView through UiLoadThread.
 */
package com.dordavia.android.action.social;

import android.os.Handler;
import android.os.Message;

import com.dordavia.android.BaseView;
import com.dordavia.android.HandlerImpl;
import com.dordavia.android.SearsActivity;
import com.dordavia.android.UiLoadThread;
import com.dordavia.android.Utility;
import com.dordavia.android.views.ThingsIView;

class ThingsIHandler extends Handler {
	/**
	 * Read once, when the handler is constructed.
	 */
	SearsActivity searsActivity = BaseView.getSearsActivity();

	public ThingsIHandler() {
	}

	@Override
	public void handleMessage(Message msg) {
		searsActivity.getLoadDialog().hide();
		if(ThingsIThread.isFailure)
		{
			Utility.showAlert("Error in connection", searsActivity);
			// Resets the shared static flag so the next fetch starts out as a success.
			ThingsIThread.isFailure = false;
		}
		else{
			BaseView thingsIView = new ThingsIView();
			searsActivity.getLoadDialog().show();
			new UiLoadThread(searsActivity,
					thingsIView,
					new HandlerImpl(
							thingsIView, searsActivity)).start();
		}
	}

}
