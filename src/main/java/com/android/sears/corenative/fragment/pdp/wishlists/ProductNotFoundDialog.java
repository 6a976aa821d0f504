package com.android.sears.corenative.fragment.pdp.wishlists;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Tells the shopper that the product asked for (from a list, a link or a scan) is not sold any
 * more; the product page then goes back.
 */
public class ProductNotFoundDialog extends DialogFragment {

    public static ProductNotFoundDialog newInstance() {
        return new ProductNotFoundDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("Sorry, this product is no longer available.")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
