/*
 * Dialog that reports an offer's issuance result, built from an Offer and a background image URL.
 * newInstance stores the offer as Gson JSON under "offer" and the URL under "background" in its
 * arguments. onViewCreated loads the background, sets the header and sub-header, relabels the
 * positive button and hides the negative one, and shows the offer-details button only when the
 * preferences record a successful redemption of this offer. The host activity is cast to
 * BaseActivity for the positive button and to Listener for the details button, so it must be both.
 */
package com.android.sears.offers;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.customviews.builders.HomeViewBuilder;
import com.android.sears.offers.model.Offer;
import com.google.gson.Gson;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

public class IssuanceResultModal extends OfferModal {

    HomeViewBuilder viewBuilder;

    public IssuanceResultModal() {
    }

    public static IssuanceResultModal newInstance(Offer offer, String backgroundUrl) {
        IssuanceResultModal modal = new IssuanceResultModal();

        Bundle args = new Bundle();

        String offerJsonString = new Gson().toJson(offer);
        args.putString("offer", offerJsonString);
        args.putString("background", backgroundUrl);

        modal.setArguments(args);

        return modal;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        ImageView background = (ImageView) view.findViewById(R.id.img_background);

        Picasso.get()
                .load(getBackground())
                .into(background);

        getHeader().setText(getOffer().getIssuanceResultHeaderText(getActivity()));
        getSubHeader().setText(getOffer().getIssuanceResultSubHeaderText(getActivity()));

        ((TextView) getPositiveBtn()).setText(R.string.button_start_shopping);

        getNegativeBtn().setVisibility(View.GONE);

        OfferPreferences prefs = new OfferPreferences(getActivity());
        if (prefs.isSuccessfulRedemption(getOffer()))
            getOfferDetailsBtn().setVisibility(View.VISIBLE);
        else
            getOfferDetailsBtn().setVisibility(View.GONE);

        new OfferPreferences(getActivity()).isEligible = false; // consider the current active offer as redeemed.
    }

    @Override
    protected void onPositiveClicked() {
        ((BaseActivity) getActivity()).initHomeScreen();
        dismiss();
    }

    @Override
    protected void onOfferDetailsClicked() {
        ((Listener) getActivity()).onDisplayOfferDetails();
        dismiss();
    }

    /**
     * Implemented by the host activity; onOfferDetailsClicked casts getActivity to it and calls it
     * before dismissing.
     */
    public interface Listener {
        void onDisplayOfferDetails();
    }
}
