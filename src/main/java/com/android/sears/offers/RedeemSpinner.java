package com.android.sears.offers;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * The progress dialog shown while an offer is being redeemed (InitialOfferActivity's redemption
 * callbacks show and dismiss it); it cannot be cancelled by the user.
 */
public class RedeemSpinner extends DialogFragment {

    public static RedeemSpinner newInstance() {
        RedeemSpinner spinner = new RedeemSpinner();
        spinner.setCancelable(false);
        return spinner;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setView(new ProgressBar(requireContext()))
                .create();
    }
}
