/*
 * Runs the offer flow for the hosting activity as a retained fragment with no view. Each call to
 * updateState runs a fixed chain of checks, and the first check that returns true ends that pass.
 * The checks share the fetched offers, the chosen offer, its background URL, the redeem flag and
 * the redemption result, so each step relies on the earlier ones having set them. The two tasks
 * clear their own field and call updateState again when they finish. Outside calls come from
 * setCanRedeemOffer and from a change to the login key while logged in.
 */
package com.android.sears.offers;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.offers.model.Offer;
import com.android.sears.offers.model.Offers;
import com.android.sears.offers.model.RedeemedOffers;
import com.android.sears.offers.task.GetOffersTask;
import com.android.sears.offers.task.RedeemOfferTask;
import com.android.sears.utility.NetworkAvailability;

public class OfferManager extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener
{
    @Nullable
    private Listener mListener;
    /**
     * Set true by setCanRedeemOffer for a matching offer, or by needsNotifyUserAboutOffer when it
     * has no modal to show. It is cleared as soon as a redemption task starts, so the same offer
     * is not redeemed twice in a row.
     */
    private boolean mCanRedeemOffer;
    private boolean mHasDisplayedOffer;
    /**
     * Null until a fetch returns a 200 response, so needsAvailableOffers keeps asking for a fetch
     * on every pass until one succeeds.
     */
    private Offers mOffers;
    private RedeemedOffers mRedeemedOffers;
    /**
     * The offer picked by OfferPreferences.getEligible; it stays set through display and
     * redemption and is cleared only after the result modal is shown.
     */
    @Nullable
    private Offer mOffer;
    /**
     * Background image URL of mOffer; null means the background step has not yet run for the
     * current offer.
     */
    private String mOfferImage;
    private OfferPreferences mPreferences;

    /**
     * Non-null only while the task runs; onPostExecute nulls it first so the following updateState
     * is not stopped by hasRunningTasks.
     */
    @Nullable
    private GetOffersTask mOffersTask;
    @Nullable
    private RedeemOfferTask mRedeemOfferTask;
    private NetworkAvailability mNetwork;

    public static OfferManager newInstance()
    {
        return new OfferManager();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key)
    {
        // Only the login ID key matters here, so changes to the offer sets written by
        // OfferPreferences do not restart the flow.
        if(!"SYWR_NUMBER".equalsIgnoreCase(key))
        {
            return;
        }
        if(!mPreferences.isLoggedIn())
        {
            return;
        }
        updateState();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The retained fragment keeps the fetched offers and running tasks across activity
        // recreation; the null checks below stop a second onCreate from creating or registering
        // again.
        setRetainInstance(true);

        if(mPreferences == null)
        {
            mPreferences = new OfferPreferences(getActivity());
            mPreferences.register(this);
            li("registering preference");
        }

        if(mNetwork == null)
        {
            mNetwork = new NetworkAvailability(getActivity().getApplicationContext());
        }
    }

    private void setOfferImage(@Nullable String offerImage)
    {
        mOfferImage = offerImage;

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Pairs with the register call in onCreate, so the preference object stops calling back
        // into this fragment once it is destroyed.
        mPreferences.unregister(this);
        li("unregistering preference");
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The hosting activity must implement Listener or this cast throws. Between onPause and
        // onResume the field is null, so steps that need the UI return true and wait for a later
        // updateState.
        mListener = (Listener) getActivity();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        mListener = null;
    }

    /**
     * Synchronized because task callbacks, preference changes and setCanRedeemOffer can all start
     * a pass. Typical order: fetch offers, pick an eligible one, set its background, show the
     * offer modal, redeem once setCanRedeemOffer allows it, then show the result.
     */
    public synchronized void updateState()
    {
        if(hasRunningTasks())
        {
            li("Exiting. Tasks running.");
            return;
        }

        if(needsOfferRedeemed())
        {
            return;
        }

        if(needsAvailableOffers())
        {
            return;
        }

        if(needsEligibleOffer())
        {
            return;
        }

        if(needsEligibleOfferBackground())
        {
            return;
        }

        if(needsNotifyUserAboutOffer())
        {
            return;
        }

        if(needsNotifyUserAboutRedemption())
        {
            return;
        }

        li("FINISHED!");
    }

    private boolean hasRunningTasks()
    {
        // Updates the spinner on every pass, whether or not a task is running, so the spinner
        // matches the state of the redemption task.
        if(mRedeemOfferTask != null)
        {
            if(mListener != null)
            {
                mListener.onDisplayRedemptionSpinner();
            }
        }
        else
        {
            if(mListener != null)
            {
                mListener.onDismissRedemptionSpinner();
            }

        }
        return mOffersTask != null || mRedeemOfferTask != null;
    }

    private boolean needsOfferRedeemed()
    {
        if(mOffer == null || !mCanRedeemOffer)
        {
            return false;
        }
        // Redemption needs both a visible activity for the spinner and a login ID. If either is
        // missing, it returns false and the flag stays set, so a later pass can try again.
        if(mListener != null && mPreferences.isLoggedIn())
        {
            mListener.onDisplayRedemptionSpinner();
            startRedeemOfferTask(mPreferences.getShopYourWayId(), mOffer.campaignId);

            mCanRedeemOffer = false;
            li("Exiting. Redeeming eligible offer: " + mOffer.toStorageString());
            return true;
        }

        li("Exiting. Eligible offer cannot be redeemed at this time.");
        return false;
    }

    private boolean needsAvailableOffers()
    {
        if(mOffers != null)
        {
            return false;
        }

        // Returning true while offline ends the pass without starting a task; nothing retries
        // until updateState is called again.
        if(!NetworkAvailability.isNetworkAvailable())
        {
            li("Exiting. Available offers cannot be retrieved at this time.");
            return true;
        }

        startGetOffersTask();
        li("Exiting. Retrieving available offers.");
        return true;
    }

    private boolean needsEligibleOffer()
    {
        if(mOffer != null)
        {
            return false;
        }

        // mOffers is non-null here because needsAvailableOffers returned true otherwise. Picking a
        // new offer resets the image, flags and last result so no state from a previous offer
        // carries over.
        mOffer = mPreferences.getEligible(mOffers.offers);
        li("preference" + mPreferences.getEligible(mOffers.offers) );
        setOfferImage(null);
        mHasDisplayedOffer = false;
        mCanRedeemOffer = false;
        mRedeemedOffers = null;
        // True when every offer is opted out or already redeemed, which ends the pass with nothing
        // to show.
        return mOffer == null;
    }

    private boolean needsEligibleOfferBackground()
    {
        if(mOffer == null || mOfferImage != null)
        {
            return false;
        }

        // The URL is used only when it is non-empty and the network is up. In every other case
        // mOfferImage stays null, so the next pass runs this step again.
        if(mOffer.offerDisplayDetails != null && !TextUtils.isEmpty(mOffer.offerDisplayDetails.backgroundImageUrl))
        {
            if(NetworkAvailability.isNetworkAvailable())
            {
                mOfferImage = mOffer.offerDisplayDetails.backgroundImageUrl;
                li("Exiting. Retrieving eligible offer background.");
                return true;
            }
        }

        li("Exiting. Eligible offer background cannot be retrieved at this time.");
        // Always ends the pass, even after a URL is stored; the offer modal is shown on a later
        // call to updateState.
        return true;
    }

    private boolean needsNotifyUserAboutOffer()
    {
        // isEligible is set true only by saveRedemptionSuccess on this preference object. After a
        // successful redemption this path is taken, which sets the redeem flag so that
        // needsNotifyUserAboutRedemption can show the result.
        if(mOffer == null || mOfferImage == null || mPreferences.isEligible)
        {
            mCanRedeemOffer = true;
            return false;
        }

        li("mHasDisplayedOffer" + mPreferences.isEligible );
        if(mOffer == null && mOfferImage == null)
        {
            return true;
        }

        if(mListener == null)
        {
            return true;
        }

        // The offer and image are both non-null here, matching the NonNull parameters of the
        // listener method.
        mListener.onDisplayOfferModal(mOffer, mOfferImage);
        mHasDisplayedOffer = false;

        return true;
    }

    private boolean needsNotifyUserAboutRedemption()
    {
        // Runs only after a redemption task has stored a result, which happens only on a 200
        // response.
        if(mOffer == null || mOfferImage == null || mRedeemedOffers == null)
        {
            return false;
        }

        if(!mCanRedeemOffer)
        {
            return false;
        }

        if(mListener == null)
        {
            li("Exiting. Redemption result cannot be displayed at this time.");
            return true;
        }
        mListener.onDisplayIssuanceResultModal(mOffer, mOfferImage);

        li("Exiting. Displaying issuance result SUCCESS?" + mPreferences.isSuccessfulRedemption(mOffer));
        // Clearing the offer sends the next pass back to needsEligibleOffer, which skips offers
        // already saved as redeemed.
        mRedeemedOffers = null;
        mCanRedeemOffer = false;
        mOffer = null;
        return true;
    }

    public synchronized void setCanRedeemOffer(Offer offer)
    {
        // Matches on the storage string, ignoring case, not on object identity, since the offer
        // passed in may be a separate copy. offer must be non-null.
        if(mOffer != null && mOffer.toStorageString().equalsIgnoreCase(offer.toStorageString()))
        {
            li("Setting flag to redeem offer.");
            mCanRedeemOffer = true;
        }
        else
        {
            li("This offer " + offer.toStorageString() + " cannot be redeemed.");
        }
        updateState();
    }

    private static boolean isRedeemedSuccessfully(RedeemedOffers redeemedOffers)
    {
        // All four must hold; for example count 1 with success true but an empty offers list
        // counts as a failure.
        return redeemedOffers.count > 0
                && redeemedOffers.success
                && redeemedOffers.offers != null
                && !redeemedOffers.offers.isEmpty();
    }

    private void startGetOffersTask()
    {
        li("Executing fetch available offers task.");
        mOffersTask = new GetOffersTask()
        {
            @Override
            protected void onPostExecute(SALResponseModel response)
            {
                mOffersTask = null;
                // A null or non-200 response leaves mOffers null and does not call updateState, so
                // the next pass fetches again.
                if(response == null || response.getResponseCode()!=200)
                {
                    return;
                }
                mOffers = (Offers) response;
                if(mOffers== null)
                {
                    li("Exiting. Error retrieving available offers.");
                    return;
                }
                updateState();
            }

        };
        mOffersTask.execute();
    }

    private void startRedeemOfferTask(@NonNull String shopYourWayId, @NonNull String campaignId)
    {
        li("Executing offer redemption task SYWId: " + shopYourWayId + " campaignId:" + campaignId);
        mRedeemOfferTask = new RedeemOfferTask(shopYourWayId, campaignId)
        {
            @Override
            protected void onPostExecute(SALResponseModel response)
            {
                mRedeemOfferTask = null;
                if(response == null ||response.getResponseCode()!=200)
                {
                    // Any null or non-200 response is treated as a failed redemption.
                    mRedeemedOffers = null;
                }
                else
                {
                    mRedeemedOffers = (RedeemedOffers)response ;
                }
                // On error no outcome is saved to preferences and updateState is not called. The
                // result modal is shown directly, and only when an activity is attached.
                if(mRedeemedOffers== null)
                {
                    li("Error redeeming eligible offer.");
                    if(mListener == null)
                    {
                        li("Exiting. Cannot display redemption ERROR at this time");
                        return;
                    }
                    mListener.onDismissRedemptionSpinner();
                    mListener.onDisplayIssuanceResultModal(mOffer, mOfferImage);
                    li("Exiting. Redemption ERROR displayed to the user.");
                    return;
                }
                // Saving the outcome before updateState makes getEligible skip this offer later,
                // whether the redemption succeeded or failed.
                if(isRedeemedSuccessfully(mRedeemedOffers))
                {
                    mPreferences.saveRedemptionSuccess(mOffer);
                }
                else
                {
                    mPreferences.saveRedemptionFailure(mOffer);
                }

                updateState();
            }
        };
        mRedeemOfferTask.execute();
    }




    /**
     * Callbacks the hosting activity provides; onResume casts the activity to this type.
     */
    public interface Listener
    {
        boolean isReadyForModal();

        void onDisplayOfferModal(@NonNull Offer offer, @NonNull String background);

        void onDisplayIssuanceResultModal(@NonNull Offer offer, @NonNull String background);

        void onDisplayRedemptionSpinner();

        void onDismissRedemptionSpinner();
    }

    /**
     * Logs at info level under the tag OfferManager.
     */
    private static void li(String message)
    {
        Log.i(OfferManager.class.getSimpleName() , message);
    }
}
