/*
 * Redeems the first available offer for the user and reports the result. showOfferRedem starts a
 * GetOffersTask; when that returns HTTP 200 with at least one offer, the first offer's campaignId
 * and the id read from OfferPreferences start a RedeemOfferTask. Its callback writes the
 * eligibility flags to the default shared preferences and either opens OfferDetailsActivity or
 * shows a dialog. A null or non-200 response at either step ends the flow without any message.
 */
package com.android.sears.offers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.sears.activity.OfferDetailsActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.login.presenter.LoginPresenter;
import com.android.sears.offers.model.Offers;
import com.android.sears.offers.model.RedeemedOffers;
import com.android.sears.offers.task.GetOffersTask;
import com.android.sears.offers.task.RedeemOfferTask;
import com.dordavia.android.R;

import java.net.HttpURLConnection;

public class FiveDollarOffer {

    private static final String TAG = FiveDollarOffer.class.getName();
    /**
     * Serves as the context for preferences, string lookups, the details intent and building the
     * dialogs.
     */
    Context mBaseactivity;

    public FiveDollarOffer(Context baseactivity) {

        this.mBaseactivity = baseactivity;

    }

    GetOffersTask mOffersTask;

    public void showOfferRedem() {
        mOffersTask = new GetOffersTask() {

            @Override
            protected void onPostExecute(SALResponseModel responseModel) {
                // Only an HTTP 200 response is handled; anything else leaves without redeeming or
                // informing the user.
                if ((responseModel != null) && (responseModel.getResponseCode() == HttpURLConnection.HTTP_OK)) {
                    mOffers = (Offers) responseModel;
                    if ((mOffers == null) || (mOffers.offers == null) || mOffers.offers.isEmpty()) {
                        Log.i(TAG, "Exiting. Error retrieving available offers.");
                        return;
                    }
                    OfferPreferences prefs = new OfferPreferences(mBaseactivity);
                    // Only the first offer is redeemed, even when several are returned.
                    startRedeemOfferTask(prefs.getShopYourWayId(), mOffers.offers.get(0).campaignId);
                }
            }
        };
        mOffersTask.execute();
    }

    RedeemedOffers mRedeemedOffers;
    RedeemOfferTask mRedeemOfferTask;

    private void startRedeemOfferTask(String suyaId, String campaign) {
        mRedeemOfferTask = new RedeemOfferTask(suyaId, campaign) {

            @Override
            protected void onPostExecute(SALResponseModel responseModel) {
                // The task reference is cleared as soon as the task reports back.
                mRedeemOfferTask = null;
                if ((responseModel != null) && (responseModel.getResponseCode() == HttpURLConnection.HTTP_OK)) {
                    mRedeemedOffers = (RedeemedOffers) responseModel;
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mBaseactivity).edit();
                    if (mRedeemedOffers == null) {
                        Log.i(TAG, "Error redeeming eligible offer.");
                    } else if (mRedeemedOffers.count > 0 && isRedeemedSuccessfully(mRedeemedOffers)) {
                        Intent offerIntent = new Intent(mBaseactivity, OfferDetailsActivity.class);
                        editor.putBoolean("isOfferSuccessfulRedemption", true);
                        editor.putBoolean("isOfferEligible", false);
                        offerIntent.putExtra("header", mBaseactivity.getString(R.string.offer_header));
                        offerIntent.putExtra("subheader", mBaseactivity.getString(R.string.offer_sub_header));
                        offerIntent.putExtra("secondaryheader", mBaseactivity.getString(R.string.offer_secondary_header));
                        offerIntent.putExtra("disclaimertext", mRedeemedOffers.offers.get(0).disclaimer);
                        LoginPresenter.isUserRegister = false;
                        mBaseactivity.startActivity(offerIntent);
                    } else if (mRedeemedOffers.success) {
                        editor.putBoolean("isOfferEligible", false);
                        LoginPresenter.isUserRegister = false;
                        showOfferDialog(mBaseactivity.getString(R.string.offer_redemption_failure));
                    } else {
                        editor.putBoolean("isOfferSuccessfulRedemption", false);
                        editor.putBoolean("isOfferEligible", true);
                        showOfferDialog(mBaseactivity.getString(R.string.offer_redemption_error));
                    }
                    // commit writes synchronously; in the null branch nothing was put, so no value
                    // changes.
                    editor.commit();
                }
            }
        };
        mRedeemOfferTask.execute();
    }

    /**
     * The count check repeats the caller's, so this method alone decides whether the success
     * branch runs.
     */
    private static boolean isRedeemedSuccessfully(RedeemedOffers redeemed) {
        return (redeemed.count > 0) && redeemed.success && (redeemed.offers != null) && !redeemed.offers.isEmpty();
    }

    private void showOfferDialog(String errorMsg) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mBaseactivity);
        builder.setMessage(errorMsg);
        builder.setPositiveButton(R.string.button_ok, null);
        final AlertDialog alert = builder.create();
        // Text size is set in onShow because the positive button is only available once the dialog
        // is shown.
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(15);
            }
        });
        alert.show();
    }

    private Offers mOffers;

}
