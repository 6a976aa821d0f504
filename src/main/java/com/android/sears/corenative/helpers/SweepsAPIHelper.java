/*
 * Starts sweepstakes service tasks, each built with this helper's campaign and env, and turns
 * response codes into calls on a SweepsAPIListener. Every call creates and runs a new task;
 * nothing is kept for cancelling. mContext must be a MenuDrawerActivity, because the callbacks
 * cast it to show or dismiss the base progress dialog.
 */
package com.android.sears.corenative.helpers;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.BasicResponseModel;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.WebFragment;
import com.android.sears.corenative.listeners.SweepsAPIListener;
import com.android.sears.corenative.modals.sweeps.PromotionWinnerStatusModel;
import com.android.sears.corenative.modals.sweeps.getswyr.UserSYWIDModel;
import com.android.sears.corenative.modals.sweeps.userprogress.UserProgressModel;
import com.android.sears.corenative.tasks.sweepstakes.ExternalActionTask;
import com.android.sears.corenative.tasks.sweepstakes.PromotionWinnerTask;
import com.android.sears.corenative.tasks.sweepstakes.UserProgressTask;
import com.android.sears.corenative.tasks.sweepstakes.UserSYWIDTask;
import com.android.sears.corenative.utils.Logger;
import com.telromex.fragments.BTSCampaignFragment;

public class SweepsAPIHelper {

	private final String env, campaign;
	private SweepsAPIListener listener;
	private Context mContext;

	public SweepsAPIHelper(Context mContext, SweepsAPIListener listener, String campaign, String env) {
		this.listener = listener;
		this.campaign = campaign;
		this.env = env;
		this.mContext = mContext;
	}

	/**
	 * A pending enrollment reports only currentEnrollmentPending(true); otherwise false is
	 * reported first, followed by an enrollment-enabled or enrollment-disabled call. when and
	 * fragment are passed through to the listener unchanged.
	 */
	public void getUserProgress(String ssoID, final String when, final WebFragment fragment) {
		UserProgressTask userProgressTask = new UserProgressTask(campaign, env) {

			@Override
			protected void onPostExecute(BasicResponseModel responseModal) {
				super.onPostExecute(responseModal);
				((MenuDrawerActivity) mContext).dismissBaseProgressDialog();
				if (responseModal != null && responseModal.getResponseCode() == 200) {
					UserProgressModel userProgressModel = (UserProgressModel) responseModal;
					if (userProgressModel.getCurrentEnrollmentViewPending()) {
						Logger.e("BTS_LOGGER: CurrentEnroll", "true");
						listener.currentEnrollmentPending(true, when, fragment);
					} else {
						listener.currentEnrollmentPending(false, when, fragment);
						if (userProgressModel.getNewEntryAllowed().getEnabled()) {
							Logger.e("BTS_LOGGER: NewEntryAllowed", "true");
							listener.newEnrollmentEnabled();
						} else {
							// when must be non-null here; "closewidget" in any case selects the
							// just-completed variant.
							if (when.equalsIgnoreCase("closewidget"))
								listener.newEnrollmentDisabledWithSweepJustCompleted();
							else
								listener.newEnrollmentDisabled();
						}
					}
				} else {
					if (responseModal == null)
						Logger.e("BTS_LOGGER", "responseModal is null");
					else
						Logger.e("BTS_LOGGER", "responseCode not 200: " + responseModal.getResponseCode()
								+ responseModal.getResponseString());
					// Both a null response and any non-200 code report userProgressFail.
					listener.userProgressFail();
				}
			}
		};
		userProgressTask.execute(ssoID);
	}

	public void fireExternalAction(final Context context, String ssoID) {
		ExternalActionTask externalActionTask = new ExternalActionTask(campaign, env) {

			@Override
			protected void onPostExecute(BasicResponseModel responseModal) {
				super.onPostExecute(responseModal);
				((MenuDrawerActivity) mContext).dismissBaseProgressDialog();
				// Only 204 counts as success; any other result, including null, makes no listener
				// call.
				if (responseModal != null && responseModal.getResponseCode() == 204) {
					Logger.e("BTS_LOGGER: ExternalAction", "success");
					listener.externalActionSuccess();
				} else {
					
					// The context parameter, not mContext, is used for the fragment lookup, so it
					// must also be a MenuDrawerActivity.
					final Fragment btsFrag = ((MenuDrawerActivity) context).getSupportFragmentManager()
							.findFragmentByTag(FragmentsTags.BTS_SCREEN);
					// The landing page is shown only if the BTS screen is currently attached under
					// its tag.
					if (btsFrag != null && btsFrag instanceof BTSCampaignFragment) {
						((BTSCampaignFragment) btsFrag)
								.showSweepsCompletedLandingPage("sweep not available");
					}
				}
			}
		};
		externalActionTask.execute(ssoID);
	}

	public void getSYWUserId() {
		UserSYWIDTask userSYWIDTask = new UserSYWIDTask(campaign, env) {
			@Override
			protected void onPostExecute(BasicResponseModel responseModal) {
				super.onPostExecute(responseModal);
				// 200 passes the id to the listener, 404 reports not found, and anything else,
				// including null, reports failure.
				if (responseModal != null && responseModal.getResponseCode() == 200) {
					UserSYWIDModel userSYWIDModel = (UserSYWIDModel) responseModal;
					Logger.e("BTS_LOGGER: getSYWUserId: sywId", userSYWIDModel.getSywId());
					listener.getSYWIdSuccess(userSYWIDModel.getSywId());
				} else if (responseModal != null && responseModal.getResponseCode() == 404) {
					Logger.e("BTS_LOGGER: getSYWUserId:", "404");
					listener.sywIdNotFound();
				} else {
					if (responseModal == null)
						Logger.e("BTS_LOGGER: getSYWUserId", "responseModal is null");
					else
						Logger.e("BTS_LOGGER: getSYWUserId", "responseCode not 200: " + responseModal.getResponseCode()
								+ responseModal.getResponseString());
					listener.getSYWIdFail();
				}
			}

		};
		userSYWIDTask.execute();
	}

	public void firePromotionWinnerStatusTask(Context context, String syw_Id) {
		PromotionWinnerTask promotionWinnerTask = new PromotionWinnerTask(campaign, env, syw_Id) {

			protected void onPreExecute() {
				super.onPreExecute();
				((MenuDrawerActivity) mContext).showNonCancelableBaseProgressDialog();
			};

			protected void onPostExecute(BasicResponseModel responseModal) {
				super.onPostExecute(responseModal);
				((MenuDrawerActivity) mContext).dismissBaseProgressDialog();
				// Only a 200 response notifies the listener; other results just close the dialog.
				if (responseModal != null && responseModal.getResponseCode() == 200) {
					Logger.d("BTS_LOGGER: firePromotionWinnerStatusTask",
							"200: execute promotionWinnerStatusSuccess");
					PromotionWinnerStatusModel promotionWinnerStatusModel = (PromotionWinnerStatusModel) responseModal;
					listener.promotionWinnerStatusSuccess();
				}
			};

		};
		promotionWinnerTask.execute();
	}
}
