/*
 * Shows one offer as a full-screen dialog over a background image loaded with Picasso. The offer
 * travels in the fragment arguments as Gson JSON, so the dialog can be rebuilt from its arguments
 * alone. The three buttons send the choice to the hosting activity's Listener. Opting in either
 * reports the offer or asks for login, depending on whether a login ID is stored. Opting out is
 * saved to OfferPreferences before the activity is told. The dialog cannot be cancelled, so the
 * user must press a button to close it.
 */
package com.android.sears.offers;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.android.sears.offers.model.Offer;
import com.google.gson.Gson;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

public class OfferModal extends DialogFragment implements View.OnClickListener
{
    @NonNull
    public static OfferModal newInstance(@NonNull Offer offer, @NonNull String background)
    {
        OfferModal modal = new OfferModal();

        Bundle args = new Bundle();
        args.putString("offer", new Gson().toJson(offer));
        args.putString("background", background);
        modal.setArguments(args);
        return modal;
    }

    @NonNull
    public Offer getOffer()
    {
        // Parses the JSON again on every call, so each call returns a new Offer object; compare
        // offers by toStorageString, not by reference.
        return new Gson().fromJson(getArguments().getString("offer"), Offer.class);
    }

    protected String getBackground()
    {
        return getArguments().getString("background");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // STYLE_NO_FRAME with the offers theme drops the default dialog frame, so the layout sets
        // the whole look.
        setStyle(STYLE_NO_FRAME, R.style.OffersTheme);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.offer_modal, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        ImageView backgroundImage = view.findViewById(R.id.img_background);
        // Picasso loads the URL in the background and sets the image when it arrives, so the
        // dialog can appear before the picture does.
        Picasso.get()
                .load(getBackground())
                .into(backgroundImage);

        // offerDisplayDetails may be null; header and subHeader are checked as well.
        if (getOffer().offerDisplayDetails != null && getOffer().offerDisplayDetails.header !=null){
            // When the details or header are missing, the view keeps the text defined in the
            // layout.
            getHeader().setText(
                    getOffer().offerDisplayDetails.header
            );
        }
        if (getOffer().offerDisplayDetails != null && getOffer().offerDisplayDetails.subHeader !=null){
            getSubHeader().setText(
                    getOffer().offerDisplayDetails.subHeader
            );
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Runs after onViewCreated, so getView is non-null when the buttons are looked up.
        getPositiveBtn().setOnClickListener(this);
        getNegativeBtn().setOnClickListener(this);
        getOfferDetailsBtn().setOnClickListener(this);
    }

    protected TextView getHeader()
    {
        // Looks the view up on every call, so this works only while the fragment's view exists.
        return getView().findViewById(R.id.txt_header);
    }

    protected TextView getSubHeader()
    {
        return getView().findViewById(R.id.txt_subheader);
    }

    protected View getPositiveBtn()
    {
        return getView().findViewById(R.id.btn_positive);
    }

    protected View getNegativeBtn()
    {
        return getView().findViewById(R.id.btn_negative);
    }

    protected View getOfferDetailsBtn()
    {
        return getView().findViewById(R.id.btn_details);
    }

    @Override
    public void onClick(View v)
    {
        // Clicks on any other view id are ignored.
        switch (v.getId())
        {
            case R.id.btn_positive:
                onPositiveClicked();
                break;
            case R.id.btn_negative:
                onNegativeClicked();
                break;
            case R.id.btn_details:
                onOfferDetailsClicked();
                break;
        }
    }

    protected void onPositiveClicked()
    {
        // A fresh preference object reads the stored login ID; the hosting activity must implement
        // OfferModal.Listener or the cast fails.
        if(new OfferPreferences(getActivity()).isLoggedIn())
        {
            ((Listener) getActivity()).onOfferOptIn(getOffer());
        }
        else
        {
            ((Listener) getActivity()).onRequestLogin(getOffer());
        }
        dismiss();
    }

    protected void onNegativeClicked()
    {
        OfferPreferences preferences = new OfferPreferences(getActivity());
        // Saved before the activity is notified, so any code the activity runs next already sees
        // the offer as opted out, and getEligible skips it.
        preferences.saveOptedOut(getOffer());
        ((Listener) getActivity()).onOfferOptOut(getOffer());
        dismiss();
    }

    protected void onOfferDetailsClicked()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // With no display details the message is null. The OK button has a null listener, so
        // pressing it only closes the alert.
        builder.setMessage(getOffer().offerDisplayDetails != null ? getOffer().offerDisplayDetails.termsAndConditions : null);
        builder.setPositiveButton(R.string.button_ok,null);
        final AlertDialog alert = builder.create();

        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The button exists only once the alert is shown, hence the show listener;
                // setTextSize with one float uses scaled pixels.
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(15);

            }
        });
        alert.show();

    }

    public interface Listener
    {
        void onOfferOptIn(Offer offer);

        void onOfferOptOut(Offer offer);

        void onRequestLogin(Offer offer);
    }
}
