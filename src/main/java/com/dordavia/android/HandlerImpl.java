/*
 * Handler that, on any message, displays the stored next view and then hides the activity's
 * loading dialog. setNextView changes which view the next message shows.
 */
package com.dordavia.android;

import android.os.Handler;
import android.os.Message;

public class HandlerImpl extends Handler{
	
	private BaseView nextView;
	private SearsActivity searsActivity;
	
	
	/**
	 * @param nextView the nextView to set
	 */
	public void setNextView(BaseView nextView) {
		this.nextView = nextView;
	}

	/**
	 * constructor
	 * 
	 * @param nextView
	 * @param searsActivity
	 */
	public HandlerImpl(BaseView nextView, SearsActivity searsActivity) {
		this.nextView=nextView;
		this.searsActivity=searsActivity;
		
	}

	public void handleMessage(Message msg){
	
		nextView.displayView();
		searsActivity.getLoadDialog().hide();
	}
	
	}
