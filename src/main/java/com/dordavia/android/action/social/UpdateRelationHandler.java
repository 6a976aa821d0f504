/*
 * Handles the end of a relation update sent by UpdateRelationThread, reading failure from that
 * class's static flag. On success it pops a SocialInfoView from the top of the view stack and
 * records the new like, dislike, own or want flag in the shared ProdDetailsSocial. A saved like or
 * dislike instead starts a second UpdateRelationThread that removes the opposite relation, and
 * that request's new handler carries on from there. In every other case it refetches the product's
 * social info on a background thread, then posts a load of a new SocialInfoView back to this
 * handler's looper.
 */
package com.dordavia.android.action.social;

import android.os.Handler;
import android.os.Message;

import com.dordavia.android.BaseView;
import com.dordavia.android.HandlerImpl;
import com.dordavia.android.SearsActivity;
import com.dordavia.android.UiLoadThread;
import com.dordavia.android.Utility;
import com.dordavia.android.common.SearsAppException;
import com.dordavia.android.views.SocialInfoView;

import org.json.JSONException;

class UpdateRelationHandler extends Handler {
	/**
	 * relation and update are set by UpdateRelationThread before it sends a success message,
	 * because the success branch calls equals on both. They are not set on failure, where they go
	 * unread.
	 */
	private String errorMsg = null;
	private String relation = null;
	private String update = null;
	/**
	 * Read once, when the handler is constructed.
	 */
	SearsActivity searsActivity = BaseView.getSearsActivity();

	@Override
	public void handleMessage(Message msg) {
		
		if(UpdateRelationThread.isFailure)
		{
			// Cleared before alerting, so later updates start out as successes.
			UpdateRelationThread.isFailure = false;
			searsActivity.getLoadDialog().hide();
			Utility.showAlert("Error in connection", searsActivity);
		}else{
			
			searsActivity.getLoadDialog().hide();
			
			int size = searsActivity.getViewStack().size();
			// Pops only when more than one view is stacked, so the bottom view stays, and only if
			// the top view is a SocialInfoView, which is rebuilt below.
			if(size > 1)
			{
				BaseView prevViewList = searsActivity.getViewStack().get(size-1);
				if(prevViewList instanceof SocialInfoView)
				{
					searsActivity.getViewStack().remove(size-1);
				}
			}
			ProdDetailsSocial details = SocialParamsSingleton.getInstance().getDetails();
			// Example: save with "like" sets like true and starts a remove of "dislike". Its
			// success reaches a fresh handler with update "remove", which sets dislike false and
			// then refetches.
			if(update.equals("save"))
			{
				// Saving "like" or "dislike" removes the opposite relation first
				if(relation.equals("like"))
				{
					details.setLike(true);
					searsActivity.getLoadDialog().show();
					UpdateRelationThread thread = new UpdateRelationThread(details.getPartNum(), "dislike", "remove");
					thread.start();
					// Returning skips the refetch here, so it runs only once, after the remove
					// completes.
					return;
					
				}else if (relation.equals("own")) {
					details.setOwn(true);
				}else if (relation.equals("want")) {
					details.setWant(true);
				}else if (relation.equals("dislike")) {
					details.setDisLike(true);
					searsActivity.getLoadDialog().show();
					UpdateRelationThread thread = new UpdateRelationThread(details.getPartNum(), "like", "remove");
					thread.start();
					return;
				}
			}else{
				if(relation.equals("like"))
				{
					details.setLike(false);
				}else if (relation.equals("own")) {
					details.setOwn(false);
				}else if (relation.equals("want")) {
					details.setWant(false);
				}else if (relation.equals("dislike")) {
					details.setDisLike(false);
				}
			}
						
			// Refetches the product's social info after the change, off the UI thread. Failures are
			// only logged, and the view still reloads with whatever details holds.
			searsActivity.getLoadDialog().show();
			new Thread(new Runnable() {
				public void run() {
			try {
				FetchProductSocialInfo fetchProdSocialInfo = new FetchProductSocialInfo();
				fetchProdSocialInfo.FetchProductSocial();
				
				// Stores the fetched info on details and writes details back into the singleton.
				details.setProdSocialInfoBean(fetchProdSocialInfo.getProductSetsSocialInfo());
				SocialParamsSingleton.getInstance().setDetails(details);
				
				int currentSize = searsActivity.getViewStack().size();
				if (currentSize > 1) {
					for (int iLoop = currentSize - 1; iLoop > 0; iLoop--) {
						BaseView view = searsActivity.getViewStack().get(
								iLoop);
					}
				}
			} catch (SearsAppException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// The view is loaded from the looper this handler runs on.
			post(new Runnable() {
				public void run() {
			// A new SocialInfoView is built each time and loaded through UiLoadThread with a
			// HandlerImpl.
			BaseView view = new SocialInfoView();
			new UiLoadThread(searsActivity, view, new HandlerImpl(
					view, searsActivity)).start();
				}
			});
				}
			}).start();
		}

	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	
	public void setRelation(String relation) {
		this.relation = relation;
	}
	
	public void setUpdate(String update) {
		this.update = update;
	}


}
